/*
 * Keeps a static reference to the running Application so any code can reach it through
 * getInstance. It creates one Volley RequestQueue lazily, on the first addToRequestQueue call. On
 * start it seeds TinyDb from the bundled catalogue resource when the table holds no rows.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.app.Application;
import android.database.Cursor;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The application singleton: one Volley queue for every request, and the catalogue shipped in
 * res/raw loaded into TinyDb when its table is empty.
 */
public class MyApp extends Application {

    private static MyApp mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance returns this object from here on.
        mInstance = this;
        loadCatalogue();
    }

    public static synchronized MyApp getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Created on first use from the application context, so the queue does not hold on to any
        // Activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    // Each line of res/raw/catalogue holds the tab-separated values of TinyDb.insertData.
    private void loadCatalogue() {
        TinyDb tinyDb = new TinyDb(this);
        Cursor cursor = tinyDb.GetAllTable();
        int count = cursor.getCount();
        cursor.close();
        // Only an empty table is seeded, so later launches skip the file and no rows are added
        // twice.
        if (count == 0) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.catalogue), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line needs eleven tab-separated fields. split drops trailing empty
                    // strings, so a line with fewer non-empty trailing fields makes f[10] throw
                    // ArrayIndexOutOfBoundsException.
                    String[] f = line.split("\t");
                    tinyDb.insertData(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10]);
                }
            } catch (IOException e) {
                // A read error is only logged, and rows inserted before it stay in the table.
                Log.e("catalogue", e.toString());
            }
        }
        tinyDb.close();
    }
}
