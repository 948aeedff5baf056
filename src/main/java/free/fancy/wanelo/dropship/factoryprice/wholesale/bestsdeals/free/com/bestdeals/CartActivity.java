/*
 * Shows the shopping cart stored in CartDb, after a two-second delay and an interstitial ad that
 * appears as soon as it loads. With no rows it shows an empty-cart screen whose button goes back
 * to BaseAcitvity. Otherwise it reads each row's price, quantity, name and image into parallel
 * lists and sums price times quantity. It shows that total in three text views and passes it to
 * DefaultAddressActivity. updatePrice reuses the same lists, total, views and CartDb, so it works
 * only after showCart has taken the non-empty branch; the adapter is handed this activity.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.CartAdapter;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.CartDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;

import java.util.ArrayList;

public class CartActivity extends AppCompatActivity {

    RecyclerView cart_recycle;
    Button next_button;
    CartDb cartDb;
    CartAdapter cartadapter;
    /**
     * The four lists run in parallel: index i in each refers to the same cart row. Values stay as
     * the database strings and are parsed only when the total is summed.
     */
    ArrayList<String> update_price = new ArrayList<>();
    ArrayList<String> quantity = new ArrayList<>();
    ArrayList<String> image = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    /**
     * Running total in the default currency's units. showCart only adds to it, and only
     * updatePrice resets it.
     */
    Double tot_price = 0.0;
    TextView price_tv, grandtotal_tv, amount_payable_tv;
    Currency currency;


    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    private InterstitialAd mInterstitialAd;
    int ad_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .build();

        mInterstitialAd.loadAd(adRequest);

        // The ad is shown the moment loading finishes, so it can appear over the cart screen.
        // Closing it does nothing extra.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                showInterstitial();


            }

            @Override
            public void onAdClosed() {

            }
        });

        // No content view is set until this runs, so for the first two seconds the activity shows
        // an empty window. The Handler is created on the main thread, so showCart also runs there
        // and may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCart();
            }
        }, 2000);
    }

    private void showCart() {

        cartDb = new CartDb(this);
        // The returned database object is not kept; every read below goes through AllTable.
        cartDb.getWritableDatabase();

        Cursor cursor2 = cartDb.AllTable();

        // Only the row count of this cursor is used, and the cursor is closed on either branch. A
        // second query below reads the rows.
        if (cursor2.getCount() < 1) {
            cursor2.close();

            // Empty-cart path: the shop button opens BaseAcitvity, and finish() takes this screen
            // off the back stack so Back does not return to an empty cart.
            setContentView(R.layout.emptycart);

            Button shop = findViewById(R.id.button11);
            shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(CartActivity.this, BaseAcitvity.class);
                    startActivity(i);
                    finish();

                }
            });


        } else {
            cursor2.close();

            setContentView(R.layout.activity_cart);
            // The HTML font tag makes the action bar title render in black.
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"black\">Cart</font>"));


            cart_recycle = findViewById(R.id.checkout_recycle);

            TextView return_policy = findViewById(R.id.textView36);

            return_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alertDialog = new AlertDialog.Builder(CartActivity.this).create();
                    alertDialog.setTitle("Return Policy");
                    alertDialog.setMessage("The following general returns policy is applicable to all items sold on FactoryPrice.\n\n" +
                            "An item is eligible for return for up to 30 days from the date of delivery. Products will be collected from your location at no extra cost and a full refund will be issued after checking the item\u2019s condition. \n\n" +
                            "You can return the item and are eligible for a full amount refund for the following reasons :\n\n\n" +
                            "1. Item no longer required. \n\n" +
                            "2. Damaged product received. \n\n" +
                            "3. Product not as described. \n\n" +
                            "4. Wrong item delivered. \n\n" +
                            "5. Item not delivered on time. \n\n\n\n" +
                            "All items are to be returned with their original packaging.");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
                    alertDialog.show();
                }
            });

            price_tv = findViewById(R.id.textView31);
            grandtotal_tv = findViewById(R.id.grand_tv);
            amount_payable_tv = findViewById(R.id.textView35);
            currency = new Currency(CartActivity.this);


            // getColumnIndex returns -1 for a missing column, so the four column names read below
            // must match the cart table.
            Cursor cursor = cartDb.AllTable();

            if (cursor.moveToFirst()) {

                while (cursor.isAfterLast() == false) {



                    update_price.add(cursor.getString(cursor.getColumnIndex("price")));
                    quantity.add(cursor.getString(cursor.getColumnIndex("quantity")));
                    name.add(cursor.getString(cursor.getColumnIndex("name")));
                    image.add(cursor.getString(cursor.getColumnIndex("image")));
                    Log.e("for loop", update_price.toString() + "   " + quantity.toString());

                    cursor.moveToNext();
                }
            }
            cursor.close();


            // Each row adds price times quantity. For example, price "12.99" with quantity "2"
            // adds 25.98. A null or non-numeric string makes parseDouble throw and stops the
            // screen from building.
            for (int i = 0; i < update_price.size(); i++) {

                tot_price += Double.parseDouble(update_price.get(i)) * Double.parseDouble(quantity.get(i));

            }


            // The total is shown through Currency.getPrice, so 12.99 + 3.5 shows as "16.49".
            price_tv.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(tot_price));

            // The same formatted total fills all three views, since no extra charge or discount is
            // applied.
            grandtotal_tv.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(tot_price));

            amount_payable_tv.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(tot_price));

            next_button = findViewById(R.id.button10);
            next_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The name extra is the whole list as one string, for example "[Shirt, Cap]".
                    // The price extra is the formatted cart total, not a single item's price.
                    Intent intent = new Intent(CartActivity.this, DefaultAddressActivity.class);
                    intent.putExtra("name", name.toString());
                    // This is safe to index because this branch needs at least one row, and
                    // updatePrice never clears the image list.
                    intent.putExtra("image", image.get(0));
                    intent.putExtra("price",currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(tot_price));
                    intent.putExtra("rating", "");
                    intent.putExtra("category", "");
                    intent.putExtra("desc", "");
                    intent.putExtra("subcategory", "NA");
                    intent.putExtra("mrp", "");
                    intent.putExtra("gender", "NA");
                    intent.putExtra("add", "no");
                    intent.putExtra("size", "");
                    startActivity(intent);


                    // Finishing here means going back from the address screen skips the cart.
                    finish();


                }
            });

            LinearLayoutManager mLinearLayoutManager
                    = new LinearLayoutManager(CartActivity.this,
                    LinearLayoutManager.VERTICAL, false);

            cart_recycle.setLayoutManager(mLinearLayoutManager);
            // A third cursor is opened for the adapter and is not closed here. The adapter also
            // receives this activity.
            cartadapter = new CartAdapter(CartActivity.this, cartDb.AllTable(), CartActivity.this);
            cart_recycle.setAdapter(cartadapter);

        }


    }

    /**
     * If the ad has not loaded yet, nothing is shown and no later retry is scheduled.
     */
    private void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Re-reads price and quantity for every cart row and recomputes the total into the same three
     * views. It needs cartDb, currency and the text views from showCart's non-empty branch. The
     * name and image lists are not refreshed, so the next button still passes the names read at
     * startup.
     */
    public void updatePrice() {

        update_price.clear();
        quantity.clear();
        // Clearing the lists and total first keeps each row from being counted twice across
        // repeated calls.
        tot_price = 0.0;
        Log.e("tot",tot_price + "   ");

        Cursor u_cursor = cartDb.AllTable();
        if (u_cursor.moveToFirst()) {

            while (u_cursor.isAfterLast() == false) {

                update_price.add(u_cursor.getString(u_cursor.getColumnIndex("price")));
                quantity.add(u_cursor.getString(u_cursor.getColumnIndex("quantity")));

                u_cursor.moveToNext();
            }
        }
        u_cursor.close();

        for (int i = 0; i < update_price.size(); i++) {

            tot_price += Double.parseDouble(update_price.get(i)) * Double.parseDouble(quantity.get(i));
            Log.e("for loop", update_price.toString() + "   " + quantity.toString());

        }

        Log.e("totbelow",tot_price + "   ");

        // Formatting matches showCart, so the three views read the same before and after an
        // update.
        price_tv.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(tot_price));

        grandtotal_tv.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(tot_price));

        amount_payable_tv.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(tot_price));
    }
}
