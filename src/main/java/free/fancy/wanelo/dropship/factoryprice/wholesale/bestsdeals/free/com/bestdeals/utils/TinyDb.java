/*
 * Keeps a local SQLite catalogue of products, storing every field as text. Each row holds a title,
 * a main image link, price, description, rating, category, subcategory, gender, MRP and two cover
 * image links. The constructor opens the writable database, so the table exists before any call,
 * and all methods share that handle. Rows go in through insertData and are read back by category,
 * by category and gender, by a subcategory list, by title and price, or in full. Cover lookups are
 * keyed by the trimmed main image link, and callers must close any returned Cursor.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class TinyDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 9;
    private static final String DATABASE_NAME = "books_record";
    SQLiteDatabase db;
    public static String UID = "uid ";
    Context mcontext;
    public static String NAME = "title";
    public static String IMAGE_LINK = "image";
    public static String PRICE = "price";
    public static String DESCRIPTION = "desc";
    public static String RATING = "rating";
    public static String TABLE_NAME = "product_table";
    public static String CATEGORY = "category";
    public static String SUBCATEGORY = "subcategory";
    public static String GENDER = "gender";
    public static String MRP = "mrp";
    public static String COVER1 = "image1";
    public static String COVER2 = "image2";
    static String CREATE_TABLE = " CREATE TABLE  " + TABLE_NAME + " ( " +
            UID + "  INTEGER PRIMARY KEY  AUTOINCREMENT  , " +
            NAME + " TEXT , " +
            IMAGE_LINK + " TEXT , " +
            PRICE + " TEXT , " +
            DESCRIPTION + " TEXT , " +
            RATING + " TEXT , " +
            CATEGORY + " TEXT , " +
            SUBCATEGORY + " TEXT , " +
            GENDER + " TEXT , " +
            MRP + " TEXT , " +
            COVER1 + " TEXT , " +
            COVER2 + " TEXT " +

            "); ";

    public TinyDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mcontext = context;
        // Opening the database here runs onCreate on first install and onUpgrade when the stored
        // version differs from 9.
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops the product table and recreates it empty, so all products must
        // be inserted again. A long toast shows the old and new version numbers.
        sqLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        Toast.makeText(mcontext, "ON UPGRADE " + i + " " + i1, Toast.LENGTH_LONG).show();
        onCreate(sqLiteDatabase);
    }

    /**
     * Each call adds a new row with its own uid, so inserting the same product twice gives two
     * rows.
     */
    public void insertData(String name, String image, String price, String desc, String rating, String category, String subcategory, String gender, String mrp, String cover1, String cover2) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name);
        contentValues.put(IMAGE_LINK, image);
        contentValues.put(PRICE, price);
        contentValues.put(DESCRIPTION, desc);
        contentValues.put(RATING, rating);
        contentValues.put(CATEGORY, category);
        contentValues.put(SUBCATEGORY, subcategory);
        contentValues.put(GENDER, gender);
        contentValues.put(MRP, mrp);
        contentValues.put(COVER1, cover1);
        contentValues.put(COVER2, cover2);

        db.insert(TABLE_NAME, null, contentValues);
    }

    public String getCover1Image(String img) {
        String cover = "";

        // The stored image link is trimmed before comparing but the argument is not, so the caller
        // must pass a trimmed link. With LIMIT 1 the loop runs at most once, and an empty string
        // comes back when nothing matches.
        Cursor cursor = db.rawQuery("SELECT " + COVER1 + " FROM " + TABLE_NAME + " WHERE TRIM(" + IMAGE_LINK + ") = ? LIMIT 1", new String[]{String.valueOf(img)});
        if (cursor.moveToFirst()) {
            do {
                cover = cursor.getString(cursor.getColumnIndex(COVER1));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return cover;
    }

    public String getCover2Image(String img) {
        String cover = "";

        Cursor cursor = db.rawQuery("SELECT " + COVER2 + " FROM " + TABLE_NAME + " WHERE TRIM(" + IMAGE_LINK + ") = ? LIMIT 1", new String[]{String.valueOf(img)});
        if (cursor.moveToFirst()) {
            do {
                cover = cursor.getString(cursor.getColumnIndex(COVER2));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return cover;
    }

    public Cursor GetDataByTopic1(String topic, String offset) {


        // offset is not used. The stored category is trimmed before matching.
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE TRIM(" + CATEGORY + ") = ?   ", new String[]{String.valueOf(topic)});
    }

    public Cursor GetDataByTopic_Gender1(String topic, String offset, String gender) {


        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE TRIM(" + CATEGORY + ") = ? AND " + GENDER + " = ?  ", new String[]{String.valueOf(topic), String.valueOf(gender)});
    }

    public Cursor GetDataByTopic(String topic, String offset, ArrayList<String> sub) {
        String selection = "";
        // The list is turned into its toString form and the brackets are cut off, then the text is
        // split on commas. For [Shirts, Jeans] this gives "Shirts, Jeans", then "Shirts" and "
        // Jeans", and the loop strips the one leading space so that Shirts and Jeans are bound.
        // The list must hold at least one item, because an empty list yields one empty piece and
        // charAt(0) on it throws. A name that itself contains a comma is split into two values.
        String array = sub.toString().substring(1, sub.toString().length() - 1);
        String[] split = array.split(",");
        ArrayList<String> placeholders = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        for (String c : split) {


            if (Character.isWhitespace(c.charAt(0)))
                c = c.substring(1);

            args.add(c);

            placeholders.add("?");
        }
        // One placeholder per subcategory keeps the values bound rather than written into the SQL.
        selection = SUBCATEGORY + " IN (" + TextUtils.join(", ", placeholders) + ")";


        // Here the stored category is compared without trimming. Topic is added last because it
        // fills this last placeholder.
        selection = selection + " AND " + CATEGORY + " = ? ";
        args.add(String.valueOf(topic));
        Log.e("GetDataByTopic: ", selection);

        // The cursor holds nine columns, so uid and both cover links are absent from it.
        return db.query(TABLE_NAME, new String[]{NAME, IMAGE_LINK, PRICE, DESCRIPTION, RATING, CATEGORY, GENDER, MRP, SUBCATEGORY}, selection, args.toArray(new String[0]), null, null, null);
    }

    public Cursor GetDataByTopic_Gender(String topic, String offset, String gender, ArrayList<String> subList) {
        String selection = "";
        String array = subList.toString().substring(1, subList.toString().length() - 1);
        String[] split = array.split(",");
        ArrayList<String> placeholders = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        for (String c : split) {


            if (Character.isWhitespace(c.charAt(0)))
                c = c.substring(1);

            args.add(c);

            placeholders.add("?");
        }
        selection = SUBCATEGORY + " IN (" + TextUtils.join(", ", placeholders) + ")";


        // Here the stored category is trimmed before matching, while gender is compared exactly.
        selection = selection + " AND TRIM(" + CATEGORY + ") = ? AND " + GENDER + " = ?  ";
        // Binding order matters: topic fills the category placeholder and gender fills the gender
        // placeholder.
        args.add(String.valueOf(topic));
        args.add(String.valueOf(gender));

        Log.e("selection with gen", selection);
        return db.query(TABLE_NAME, new String[]{NAME, IMAGE_LINK, PRICE, DESCRIPTION, RATING, CATEGORY, GENDER, MRP, SUBCATEGORY}, selection, args.toArray(new String[0]), null, null, null);
    }


    public ArrayList<String> getSubCat(String name) {
        ArrayList<String> alldata = new ArrayList<>();

        // DISTINCT returns each subcategory once for the trimmed category, and the list is empty
        // when the category has no rows.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + SUBCATEGORY + " FROM " + TABLE_NAME + " WHERE TRIM(" + CATEGORY + ") = ?", new String[]{String.valueOf(name)});
        if (cursor.moveToFirst()) {
            do {
                alldata.add(cursor.getString(cursor.getColumnIndex(SUBCATEGORY)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return alldata;
    }

    public Cursor GetSearchData() {


        String[] columns = {NAME, IMAGE_LINK, PRICE, RATING, CATEGORY, DESCRIPTION, SUBCATEGORY, GENDER, MRP};

        return db.query(TABLE_NAME, columns, null, null, null, null, null);
    }


    public Cursor GetAllTable() {


        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " ", null);
    }


    public Cursor GetItemDetail(String title, String price) {


        // Title and price must both match. The stored title is trimmed, while the price is
        // compared as exact text.
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE TRIM(" + NAME + ") = ? AND " + PRICE + " = ?", new String[]{String.valueOf(title), String.valueOf(price)});
    }


    public void DeleteData(String name) {
        // Every row whose title equals name exactly is removed, not just one, and the toast
        // appears even when nothing matched.
        db.delete(TABLE_NAME, NAME + "=?", new String[]{name});
        Toast.makeText(mcontext, name + " is deleted from database", Toast.LENGTH_LONG).show();
    }
}
