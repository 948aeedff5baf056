/*
 * Records orders in the SQLite database "shipping" at version 3, one text row per order with name,
 * price, payment type, image and quantity. The constructor opens the writable db that insertData,
 * deleteorder and AllTable share.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class OrdersDb extends SQLiteOpenHelper {

    Context mcontext;
    public static String TABLE_NAME="orders_table";
    public static String UID="uid ";  // UID is used as primary Key.
    public static String NAME="name";
    public static String PRICE="price";
    public static String PAYMENT_TYPE="payment_type";
    public static String IMAGE="image";
    public static String QUANTITY="quantity";
    SQLiteDatabase db;
    private static final String DATABASE_NAME="shipping";
    private static final int DATABASE_VERSION=3;

    public OrdersDb(Context context) {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
        mcontext=context;
        db=getWritableDatabase();
    }

    static String CREATE_TABLE=" CREATE TABLE  "+TABLE_NAME+" ( "+UID+"  INTEGER PRIMARY KEY  AUTOINCREMENT  , "+ NAME +" TEXT , "+ PRICE+" TEXT , "+ PAYMENT_TYPE+" TEXT , "+ IMAGE+" TEXT , "+ QUANTITY+" TEXT ); ";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops orders_table, so stored orders are discarded rather than
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        Toast.makeText(mcontext,"ON UPGRADE "+oldVersion+" "+newVersion,Toast.LENGTH_LONG).show();
        onCreate(db);
    }

    public void insertData(String name,String price,String payment,String image,String quantity){
        ContentValues cv=new ContentValues();
        cv.put(NAME,name);
        cv.put(PRICE,price);
        cv.put(PAYMENT_TYPE,payment);
        cv.put(IMAGE,image);
        cv.put(QUANTITY,quantity);
        db.insert(TABLE_NAME,null,cv);
    }

    public boolean deleteorder(String name){
        // sqlEscapeString quotes the name, so a quote inside it cannot end the literal. Every
        // order with that name is deleted, and the method returns true if any row was removed.
        String where=NAME+"="+ DatabaseUtils.sqlEscapeString(name);
        return db.delete(TABLE_NAME,where,null)>0;
    }

    public Cursor AllTable(){
        // The query has no ORDER BY, so row order is not guaranteed. The caller must close the
        // cursor.
        return db.rawQuery("SELECT * FROM "+TABLE_NAME+" ",null);
    }

}
