/*
 * Stores cart lines in the SQLite database "cart" at version 2, one row per insert, with name,
 * price, image, quantity and size as text. The constructor opens the writable db that every method
 * shares. updateQuantity and deleteorder find rows by name, so they affect every row with that
 * name, while AllTable collapses rows to one per name.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

public class CartDb extends SQLiteOpenHelper {

    Context mcontext;
    public static String TABLE_NAME="cart_table";
    public static String UID="uid ";  // UID is used as primary Key.
    public static String NAME="name";
    public static String PRICE="price";
    public static String IMAGE="image";
    public static String QUANTITY="quantity";
    public static String SIZE="size";
    SQLiteDatabase db;
    private static final String DATABASE_NAME="cart";
    private static final int DATABASE_VERSION=2;

    public CartDb(Context context) {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
        mcontext=context;
        db=getWritableDatabase();
    }

    static String CREATE_TABLE=" CREATE TABLE  "+TABLE_NAME+" ( "+UID+"  INTEGER PRIMARY KEY  AUTOINCREMENT  , "+ NAME +" TEXT , "+ PRICE+" TEXT , "+ IMAGE+" TEXT , "+ QUANTITY+" TEXT , "+ SIZE+" TEXT ); ";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving from an older version such as 1 to version 2 drops and recreates the table, which
        // empties the cart.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        Toast.makeText(mcontext,"ON UPGRADE "+oldVersion+" "+newVersion,Toast.LENGTH_LONG).show();
        onCreate(db);
    }

    public void insertData(String name,String price,String image,String quantity,String size){
        ContentValues cv=new ContentValues();
        cv.put(NAME,name);
        cv.put(PRICE,price);
        cv.put(IMAGE,image);
        cv.put(QUANTITY,quantity);
        cv.put(SIZE,size);
        db.insert(TABLE_NAME,null,cv);
    }

    /**
     * Quantity is bound through the ? placeholder. The name is quoted by sqlEscapeString, which
     * doubles inner quotes, so O'Neil becomes 'O''Neil'. The logged string is built separately and
     * is not the statement that runs.
     */
    public void updateQuantity(String quantity,String name) {
        Log.e("check query ","UPDATE "+TABLE_NAME+" SET "+QUANTITY +" = '"+quantity+"'  where "+NAME +" = "+ DatabaseUtils.sqlEscapeString(name));
        String updateQuery="UPDATE "+TABLE_NAME+" SET "+QUANTITY +" = ?  where "+NAME +" = "+ DatabaseUtils.sqlEscapeString(name);
        db.execSQL(updateQuery, new Object[]{quantity});
    }

    public boolean deleteorder(String name){
        String where=NAME+"="+ DatabaseUtils.sqlEscapeString(name);
        // True when at least one row with that name was removed.
        return db.delete(TABLE_NAME,where,null)>0;
    }

    public Cursor AllTable(){
        // With GROUP BY and no aggregate, SQLite returns one row per name and fills the other
        // columns from one row of each group. The caller must close the cursor.
        return db.rawQuery("SELECT * FROM "+TABLE_NAME+" group by "+NAME+" ",null);
    }

}
