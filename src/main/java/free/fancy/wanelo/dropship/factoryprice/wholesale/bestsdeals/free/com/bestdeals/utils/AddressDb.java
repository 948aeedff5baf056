/*
 * Keeps delivery addresses in a one-table SQLite database named "address" at version 1. The
 * constructor opens a writable database into db, which insertData, AllTable and getList all share,
 * so an instance can be used as soon as it is built. Every address field is stored as TEXT, and
 * rows are keyed by an autoincrementing integer.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class AddressDb extends SQLiteOpenHelper {

    Context mcontext;
    public static String TABLE_NAME="address_table";
    /**
     * The trailing space only ends up inside CREATE_TABLE, where whitespace separates tokens, so
     * the column is named uid.
     */
    public static String UID="uid ";  // UID is used as primary Key.
    public static String NAME="name";
    public static String PHONE="phone";
    public static String CITY="city";
    public static String BUILDING="building";
    public static String AREA="area";
    public static String PINCODE="pincode";
    public static String STATE="state";
    SQLiteDatabase db;
    private static final String DATABASE_NAME="address";
    private static final int DATABASE_VERSION=1;

    public AddressDb(Context context) {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
        mcontext=context;
        // Opening here runs onCreate on first use, so the table exists before any method runs.
        db=getWritableDatabase();
    }

    static String CREATE_TABLE=" CREATE TABLE  "+TABLE_NAME+" ( "+UID+"  INTEGER PRIMARY KEY  AUTOINCREMENT  , "+ NAME +" TEXT , "+ PHONE +" TEXT , "+ CITY +" TEXT , "+ BUILDING +" TEXT , "+ AREA +" TEXT , "+ PINCODE +" TEXT ,"+ STATE +" TEXT ); ";


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so stored addresses are lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        Toast.makeText(mcontext,"ON UPGRADE "+oldVersion+" "+newVersion,Toast.LENGTH_LONG).show();
        onCreate(db);
    }

    /**
     * Phone and pincode are stored as text, so leading zeros as in 0123 are kept. The new row id
     * is not passed back to the caller.
     */
    public void insertData(String address_name,String address_phone,String address_city,String address_building,String address_area,String address_pincode,String address_state){
        ContentValues cv=new ContentValues();

        cv.put(NAME,address_name);
        cv.put(PHONE,address_phone);
        cv.put(CITY,address_city);
        cv.put(BUILDING,address_building);
        cv.put(AREA,address_area);
        cv.put(PINCODE,address_pincode);
        cv.put(STATE,address_state);
        db.insert(TABLE_NAME,null,cv);
    }

    /**
     * The first query only logs name, phone and pincode, and that cursor is closed. The caller
     * gets a second cursor over all columns and owns it.
     */
    public Cursor AllTable(){
        String[] columns={NAME, PHONE, PINCODE};
        Cursor cursor=db.query(TABLE_NAME,columns,null,null,null,null,null);
        // Starting from before the first row, moveToNext visits every row, and an empty table logs
        // nothing.
        while(cursor.moveToNext())
        {
            String name = cursor.getString(0);
            String num = cursor.getString(1);
            String pincode = cursor.getString(2);
            Log.e("Asda",name+"      "+num+pincode);
        }
        cursor.close();
        return db.rawQuery("SELECT * FROM "+TABLE_NAME+" ",null);
    }

    /**
     * Returns names in query order with duplicates kept, or an empty list when the table has no
     * rows.
     */
    public ArrayList<String> getList() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT "+NAME+" FROM "+TABLE_NAME+" ",null);

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex(NAME)));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}
