/*
 * Shows the checkout summary and submits the order. onCreate reads every cart row once into five
 * parallel string lists, each entry ending in "@". It fills the address, payment and total views
 * from extras of the launching intent, then opens the discount dialog. Tapping pay posts a form to
 * the order server through the app's shared Volley queue, and getParams flattens each list with
 * getCorrectList and reads the same intent extras and login preferences. On success EmptyTable
 * moves the cart rows into the orders table and clears the cart, then the activity opens
 * MyOrderActivity and finishes; on failure the button is turned back on for another try.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.CheckoutAdapter;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.CartDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.FancyGifDialog;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.FancyGifDialogListener;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.NetworkManager;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.OrdersDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.ProgressBarHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Check_outActivity extends AppCompatActivity {
    /**
     * The five lists are filled in the same cursor order, so index i in each one describes the
     * same cart row; every entry ends with "@" so getCorrectList can join them.
     */
    private ArrayList<String> name_array = new ArrayList<>();
    private ArrayList<String> cover_image_array = new ArrayList<>();
    private ArrayList<String> price_array = new ArrayList<>();
    private ArrayList<String> quant_array = new ArrayList<>();
    private ArrayList<String> size_array = new ArrayList<>();


    NetworkManager networkManager;
    ProgressBarHandler progressBarHandler;
    SharedPreferences prefs;
    Currency currency;
    TextView size;

    public TextView name;
    public TextView number;
    public TextView flat;
    public TextView city;
    public TextView state_pincode;
    public TextView payment_type;
    public TextView tot_amount;
    Intent intent;
    static String payment_option = "";
    int grand_total;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        currency = new Currency(this);
        intent = getIntent();
        // The title goes through Html.fromHtml so the font tag renders the checkout title in
        // black.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "black" + "\">" + getString(R.string.checkout) + "</font>"));

        // Mode 0 is MODE_PRIVATE; getParams reads the login values sent with the order from this
        // file.
        prefs = getSharedPreferences("login_details", 0);
        networkManager = new NetworkManager(this);
        progressBarHandler = new ProgressBarHandler(this);
        //cart data
        CartDb cartDb = new CartDb(this);
        cartDb.getWritableDatabase();

        RecyclerView recyclerView = findViewById(R.id.check_out_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given one AllTable cursor, and the loop below takes the cursor from a
        // second call, which it closes once the lists are filled.
        CheckoutAdapter adapter = new CheckoutAdapter(this, cartDb.AllTable());
        recyclerView.setAdapter(adapter);

        Cursor cur = cartDb.AllTable();
        if (cur.moveToFirst()) {
            do {
                name_array.add(cur.getString(cur.getColumnIndex("name")) + "@");
                // Each price is prefixed with the value of currency.getDefaultCurrency(), so the
                // server receives one combined string per item.
                price_array.add(currency.getDefaultCurrency() + cur.getString(cur.getColumnIndex("price")) + "@");
                cover_image_array.add(cur.getString(cur.getColumnIndex("image")) + "@");
                quant_array.add(cur.getString(cur.getColumnIndex("quantity")) + "@");
                size_array.add(cur.getString(cur.getColumnIndex("size")) + "@");
            } while (cur.moveToNext());
        }
        // Closing is safe here because the lists already hold copies of every row's values; on an
        // empty cart moveToFirst is false and all five lists stay empty.
        cur.close();
        //end cart section

        name = findViewById(R.id.textView23);
        number = findViewById(R.id.textView24);
        flat = findViewById(R.id.textView25);
        city = findViewById(R.id.textView26);
        state_pincode = findViewById(R.id.textView27);

        // These extras must be set by the activity that starts checkout; getParams reads the same
        // keys again when the request is sent.
        name.setText(intent.getStringExtra("cusname"));
        number.setText(intent.getStringExtra("cusnumber"));
        flat.setText(intent.getStringExtra("flat"));
        city.setText(intent.getStringExtra("city"));
        state_pincode.setText(intent.getStringExtra("state"));

        payment_type = findViewById(R.id.textView16);
        payment_type.setText(intent.getStringExtra("paymenttype"));

        tot_amount = findViewById(R.id.textView18);
        // total_amount is shown as given, and the Invite button of Discount_Dialog may later
        // replace this text with half of it.
        tot_amount.setText(intent.getStringExtra("total_amount"));

        // Called only after tot_amount is bound, because the Invite handler writes to that view.
        Discount_Dialog();

        final Button paybutton = findViewById(R.id.button5);
        paybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before any check keeps repeated taps from queueing
                // duplicate orders while a request is in flight; each path that stays on this
                // screen turns it back on.
                paybutton.setEnabled(false);
                paybutton.setClickable(false);

                // With no network no request is built, and the button is enabled again at once.
                if (!networkManager.isNetworkAvailable()) {
                    Toast.makeText(Check_outActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    paybutton.setEnabled(true);
                    paybutton.setClickable(true);
                } else {
                    // The progress bar is hidden again in both the success listener and the error
                    // listener.
                    progressBarHandler.show();
                    // The order server's address is a setting: the system property "order.server".
                    String url = System.getProperty("order.server", "https://shop.example") + "/best_deals/new_version/new_order.php";
                    StringRequest str = new StringRequest(Request.Method.POST,
                            url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("response", response);
                            // The body is only logged, not parsed, so any reply Volley delivers as
                            // a success is treated as a placed order.
                            Toast.makeText(Check_outActivity.this, "Order placed successfully.", Toast.LENGTH_LONG).show();
                            // Cart rows are copied to orders and deleted before this screen is
                            // left, and the progress bar is hidden before finish().
                            EmptyTable();
                            progressBarHandler.hide();
                            // This local intent shadows the activity's intent field only inside
                            // onResponse; getParams still reads the field.
                            Intent intent = new Intent(Check_outActivity.this, MyOrderActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error path leaves the cart untouched and re-enables the button,
                            // so a retry sends the same data.
                            Toast.makeText(getApplicationContext(), "Some internal error, Please try again.", Toast.LENGTH_LONG).show();
                            progressBarHandler.hide();
                            paybutton.setEnabled(true);
                            paybutton.setClickable(true);
                            Log.e("eroore", error.toString());

                        }
                    }) {
                        // Volley calls getParams when it builds the POST body and form-encodes the
                        // map, so values are read at send time from the lists filled in onCreate.
                        @Override
                        protected Map<String, String> getParams() {

                            Map<String, String> parms = new HashMap<>();
                            parms.put("name", intent.getStringExtra("cusname"));
                            parms.put("number", intent.getStringExtra("cusnumber"));
                            // Both login values fall back to "NA" when the login_details file
                            // lacks them.
                            parms.put("email", prefs.getString("email", "NA"));
                            parms.put("password", prefs.getString("password", "NA"));
                            parms.put("state_pincode", intent.getStringExtra("state"));
                            parms.put("city", intent.getStringExtra("city"));
                            parms.put("flat", intent.getStringExtra("flat"));
                            // Joins state, city and flat with spaces plus a trailing space, e.g.
                            // "Delhi 110001", "New Delhi", "12B" give "Delhi 110001 New Delhi 12B
                            // ".
                            parms.put("full_address", intent.getStringExtra("state") + " " + intent.getStringExtra("city") + " " + intent.getStringExtra("flat") + " ");
                            // Shipping is always sent as the fixed text "FREE SHIPPING".
                            parms.put("product_shipping", "FREE SHIPPING");
                            // Each list is flattened the same way, e.g. names [Shirt@, Shoe@] are
                            // sent as "Shirt@ Shoe".
                            parms.put("product_name", getCorrectList(name_array.toString()));
                            parms.put("product_size", getCorrectList(size_array.toString()));
                            parms.put("cover_image", getCorrectList(cover_image_array.toString()));
                            parms.put("price", getCorrectList(price_array.toString()));
                            parms.put("quantity", getCorrectList(quant_array.toString()));
                            // The payment mode sent is the same extra that is shown in
                            // payment_type and stored with each order row.
                            parms.put("payment_mode", intent.getStringExtra("paymenttype"));
                            return parms;

                        }
                    };
                    // The shared queue sends the request asynchronously, and Volley runs the
                    // listeners above later on the main thread.
                    MyApp.getInstance().addToRequestQueue(str);
                }
            }
        });
    }


    // Turns "[a@, b@]" into the "@"-separated form the server expects.
    private String getCorrectList(String data) {
        // Trace for ["a@", "b@"]: toString gives "[a@, b@]", removing "[" gives "a@, b@]", the "@,
        // " swap gives "a@ b@]", and cutting the last two characters drops "@]", leaving "a@ b".
        String total = data;
        total = total.replace("[", "");
        total = total.replace("@, ", "@ ");
        // Precondition: the list has at least one element; an empty list gives "[]", which is "]"
        // by this point, and substring(0, -1) throws StringIndexOutOfBoundsException.
        total = total.substring(0, total.length() - 2);
        total = total.trim();
        return total;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font injection applies to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Copies the cart into the orders table, then empties the cart.
    private void EmptyTable() {
        // Called only from the success listener, after the order server has replied.
        CartDb cartDb = new CartDb(this);
        SQLiteDatabase db = cartDb.getWritableDatabase();
        OrdersDb ordersDb = new OrdersDb(this);
        ordersDb.getWritableDatabase();

        Cursor cursor = cartDb.AllTable();
        if (cursor.moveToFirst()) {
            do {
                // Each cart row becomes one order row holding name, price, the payment type from
                // the intent, image and quantity; size is not passed, and price is the raw column
                // value without the currency prefix.
                ordersDb.insertData(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("price")), intent.getStringExtra("paymenttype"), cursor.getString(cursor.getColumnIndex("image")), cursor.getString(cursor.getColumnIndex("quantity")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Deleting every row empties the cart only after all rows were copied above; doing these
        // steps in the other order would copy nothing.
        String deleteQuery = "delete from " + CartDb.TABLE_NAME;
        db.execSQL(deleteQuery);
        // Both database helpers opened in this method are closed before it returns.
        cartDb.close();
        ordersDb.close();
    }


    //show alert dialog
    private void ShowDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(Check_outActivity.this).create();
        alertDialog.setTitle("Return Policy");
        alertDialog.setMessage("Please read these conditions carefully before placing an order for any products with the Sellers (\"We\" or \"Our\" or \"Us\", wherever applicable) on the Factory Price App. These conditions signify your agreement to be bound by these conditions." +
                "\n\n\n\n1. Conditions Relating to the Sale of Products to You" +
                "\n\nThis section deals with conditions relating to the sale of products on the website by us to you." +
                "\n\n2. Our Contract" +
                "\n\nYour order is an offer to us to buy the product(s) in your order. The Order Confirmation is acknowledgement that we have received your order, and does not confirm acceptance of your offer to buy the product(s) ordered. We only accept your offer, and conclude the contract of sale for a product ordered by you, when the product is dispatched to you and an e-mail confirmation is sent to you that the product has been dispatched to you (the \"Dispatch Confirmation E-mail\"). If your order is dispatched in more than one package, you may receive a separate Dispatch Confirmation E-mail for each package, and each Dispatch Confirmation E-mail and corresponding dispatch will conclude a separate contract of sale between you and us for the product(s) specified in that Dispatch Confirmation E-mail." +
                "\n\n\n\n" +
                " You authorize us to declare and provide declaration to any governmental authority on your behalf stating the aforesaid purpose of the products ordered by you on the website." +
                "\n\n\n\n" +
                "You can cancel your order for a product at no cost any time before we send the Dispatch Confirmation E-mail relating to that product." +
                "\n\n\n\n" +
                "Please note that we sell products only in quantities which correspond to the typical needs of an average household. This applies both to the number of products ordered within a single order and the placing of several orders for the same product where the individual orders comprise a quantity typical for a normal household." +
                "\n\n\n\n" +
                "3. Returns" +
                "\n\nPlease review our Returns Policy, which applies to products sold by us." +
                "\n\n4. Pricing and availability" +
                "\n\nWe list availability information for products sold by us on the website, including on each product information page. Beyond what we say on that page or otherwise on the website, we cannot be more specific about availability. Please note that dispatch estimates are just that. They are not guaranteed dispatch times and should not be relied upon as such. " +
                "\n\n\n\n" +
                "All prices are inclusive of VAT/CST, service tax, Goods and Services Tax (\"GST\"), duties and cesses as applicable - unless stated otherwise." +
                "\n\n5. Taxes" +
                "\n\nYou shall be responsible for payment of all fees/costs/charges associated with the purchase of products from us and you agree to bear any and all applicable taxes including but not limited to VAT/CST, service tax, GST, duties and cesses etc." +
                "\n\n6. Health & Safety" +
                "\n\nBy purchasing any product from our Home & Kitchen shop, you acknowledge that you have read and understood our Health & Safety Guidelines." +
                "\n\n7. Children" +
                "\n\nUse of shop.example is available only to persons who can form a legally binding contract under the Indian Contract Act, 1872. If you are a minor i.e. under the age of 18 years, you may purchase only with the involvement of a parent or guardian." +
                "\n\n8. Communications" +
                "\n\nWhen you send e-mails to us, you are communicating with us electronically. You will be required to provide a valid phone number while placing an order with us. We may communicate with you by e-mail, SMS, phone call or by posting notices on the website or by any other mode of communication. For contractual purposes, you consent to receive communications including SMS, e-mails or phone calls from us with respect to your order." +
                "\n\n9. Losses" +
                "\n\nWe will not be responsible for any business loss (including loss of profits, revenue, contracts, anticipated savings, data, goodwill or wasted expenditure) or any other indirect or consequential loss that is not reasonably foreseeable to both you and us when a contract for the sale of goods by us to you was formed." +
                "\n\n10. Alteration or Amendments to the Conditions" +
                "\n\nWe reserve the right to make changes to our policies, and these Conditions of Sale at any time. You will be subject to the policies and Conditions of Sale in force at the time you order goods from us, unless any change to those policies or these conditions is required to be made by law or government authority (in which case it will apply to orders previously placed by you). If any of these conditions is deemed invalid, void, or for any reason unenforceable, that condition will be deemed severable and will not affect the validity and enforceability of any remaining condition." +
                "\n\n11. Events beyond our reasonable control" +
                "\n\nWe will not be held responsible for any delay or failure to comply with our obligations under these conditions if the delay or failure arises from any cause which is beyond our reasonable control. This condition does not affect your statutory rights." +
                "\n\n12. Waiver" +
                "\n\nIf you breach these conditions and we take no action, we will still be entitled to use our rights and remedies in any other situation where you breach these conditions." +
                "\n\n13. Governing Law and Jurisdiction" +
                "\n\nThese conditions are governed by and construed in accordance with the laws of India, and the application of the United Nations Convention on Contracts for the International Sale of Goods is expressly excluded. You agree, as we do, to submit to the exclusive jurisdiction of the courts at Delhi.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }


    // Discount dialog: inviting friends halves the displayed total.
    private void Discount_Dialog() {
        new FancyGifDialog.Builder(this)
                .setTitle("Special Discount")
                .setMessage("\nInvite your friends to get additional 50% discount on this order. \n\n")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground("#FF4081")
                .setPositiveBtnText("Invite")
                .setNegativeBtnBackground("#FFA9A7A8")
                .setGifResource(R.drawable.fifty_off_)
                .isCancellable(false)
                .OnPositiveClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        // The share chooser starts first, and the total below is halved right
                        // after, whether or not anything is shared.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Factory Price App");
                        String shareBody = "Check out this amazing shopping application to find wide range of clothes and shoes at affordable prize. To check out more items like this download this app http://store.example";
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share using"));

                        //update amount.
                        String total_price = Check_outActivity.this.intent.getStringExtra("total_amount").replaceAll("[^0-9.]", "");
                        Log.e("number only.", total_price);
                        Currency currency = new Currency(Check_outActivity.this);
                        // "1200.50" halves to 600.25 before getPrice and the currency sign are
                        // applied; the intent extra keeps the full amount, so a second Invite tap
                        // shows the same half again.
                        tot_amount.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + currency.getPrice(Double.parseDouble(total_price) / 2));
                    }
                })
                .OnNegativeClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {


                    }
                })
                .build();
    }




}
