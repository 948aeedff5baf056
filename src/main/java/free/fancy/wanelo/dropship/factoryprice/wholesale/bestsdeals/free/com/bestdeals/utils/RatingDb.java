/*
 * Stores pairs of title and rating text in one SQLite table and reads them back. The constructor
 * opens the writable database at once, so the table is created or rebuilt before any insert or
 * query runs. Every method then works through that one shared handle. getAlldata returns only the
 * titles, while getRating hands back a cursor of full rows for one title.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;

public class RatingDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 8;
    private static final String DATABASE_NAME = "db";
    SQLiteDatabase db;
    public static String UID = "uid ";
    Context mcontext;
    public static String NAME = "title";
    public static String RATING = "rating";
    public static String TABLE_NAME = "rating_table";
    static String CREATE_TABLE = " CREATE TABLE  " + TABLE_NAME + " ( " + UID + "  INTEGER PRIMARY KEY  AUTOINCREMENT  , " + NAME + " TEXT , " + RATING + " TEXT ); ";

    public RatingDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mcontext = context;
        // Opening the database here runs onCreate on first use and onUpgrade when the stored
        // version differs from 8.
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops the table and recreates it empty, so every stored rating is
        // lost.
        sqLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        Toast.makeText(mcontext, "ON UPGRADE " + i + " " + i1, Toast.LENGTH_LONG).show();
        onCreate(sqLiteDatabase);
    }

    public void insertData(String name, String rating) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name);
        contentValues.put(RATING, rating);
        db.insert(TABLE_NAME, null, contentValues);
    }

    public ArrayList<String> getAlldata() {
        ArrayList<String> alldata = new ArrayList<>();

        // The list comes back empty when the table has no rows.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ", null);
        if (cursor.moveToFirst()) {
            do {
                alldata.add(cursor.getString(cursor.getColumnIndex(NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return alldata;
    }

    public Cursor getRating(String name) {


        // The title is bound as a parameter and must match exactly. The caller owns the returned
        // cursor and must close it.
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + NAME + " = ?", new String[]{String.valueOf(name)});
    }

}
