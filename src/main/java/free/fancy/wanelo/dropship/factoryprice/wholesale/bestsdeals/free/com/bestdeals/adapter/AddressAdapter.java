/*
 * Shows saved delivery addresses from a database cursor as tappable cards between a header and a
 * footer, and turns a tap into a checkout launch. The constructor copies every cursor row into
 * seven parallel lists that share one index, and item rows bind from them one position later to
 * make room for the header. Tapping an address stores its position and parts in static fields,
 * then opens a payment dialog; either button records the payment type and starts the checkout
 * screen with that address and the price carried by the launching intent. The footer card instead
 * reopens the address screen with the same product extras and finishes the current activity.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mikhaellopez.hfrecyclerview.HFRecyclerView;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.AddressActivity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Check_outActivity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.MyApp;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.MyOrderActivity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows come from the parallel lists below, not from the list handed to the base class; position 0
 * is the header, so address row k sits at adapter position k + 1.
 */
public class AddressAdapter extends HFRecyclerView<String> {
    /**
     * The seven lists stay the same length and share one index: entry n of each belongs to the nth
     * cursor row.
     */
    ArrayList<String> name_list = new ArrayList<>();
    ArrayList<String> phone_list = new ArrayList<>();
    ArrayList<String> city_list = new ArrayList<>();
    ArrayList<String> building_list = new ArrayList<>();
    ArrayList<String> area_list = new ArrayList<>();
    ArrayList<String> pincode_list = new ArrayList<>();
    ArrayList<String> state=new ArrayList<>();
    Context context;
    Cursor cursor;
    SQLiteDatabase db;
    String parentsku;
    /**
     * Launching intent whose product extras (name, image, price and others) are forwarded to the
     * next screen.
     */
    Intent intent1;

    /**
     * The adapter owns the cursor: it reads every row once and then closes it, so the caller must
     * not use the cursor afterwards. An empty cursor fails moveToFirst and leaves all lists empty.
     */
    public AddressAdapter(ArrayList<String> arrayList, Context context, Cursor cursor, Intent intent) {
        super(arrayList, true, true);
        this.context = context;
        this.cursor = cursor;
        this.intent1 = intent;
        if (this.cursor.moveToFirst()) {
            do {
                name_list.add(this.cursor.getString(this.cursor.getColumnIndex("name")));
                phone_list.add(this.cursor.getString(this.cursor.getColumnIndex("phone")));
                city_list.add(this.cursor.getString(this.cursor.getColumnIndex("city")));
                building_list.add(this.cursor.getString(this.cursor.getColumnIndex("building")));
                area_list.add(this.cursor.getString(this.cursor.getColumnIndex("area")));
                pincode_list.add(this.cursor.getString(this.cursor.getColumnIndex("pincode")));
                state.add(this.cursor.getString(this.cursor.getColumnIndex("state")));

            } while (this.cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // Subtract one for the header: adapter position 1 reads list index 0, position 2 reads
            // index 1, and so on.
            itemViewHolder.name.setText(name_list.get(i - 1));
            itemViewHolder.number.setText(phone_list.get(i - 1));
            // The address line joins building and area with one space, e.g. building "12B" and
            // area "Park Road" give "12B Park Road".
            itemViewHolder.flat.setText(building_list.get(i - 1) + " " + area_list.get(i - 1));
            itemViewHolder.city.setText(city_list.get(i - 1));
            itemViewHolder.state_pincode.setText(state.get(i - 1) + " " + pincode_list.get(i - 1));
           itemViewHolder. cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the card keeps further taps from opening more dialogs; the
                    // dialog's dismiss listener enables it again.
                    itemViewHolder.cardView.setEnabled(false);
                    // counter keeps the adapter position, header offset included, so nextActivity
                    // subtracts one before reading the lists.
                    counter = i;
                    pincode = pincode_list.get(i - 1).trim();
                    building = building_list.get(i - 1);
                    street = area_list.get(i - 1).trim();
                    // The city and state-pincode parts come from the bound text views, not the
                    // lists, and the result ends with a trailing space.
                    address = itemViewHolder.city.getText().toString().trim() + " " + itemViewHolder.state_pincode.getText().toString().trim()+ " ";
                    ShowDialogpayment(itemViewHolder.cardView);

                }
            });


        } else if (viewHolder instanceof HeaderViewHolder) {

        } else if (viewHolder instanceof FooterViewHolder) {
            ((FooterViewHolder) viewHolder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every product extra is copied from the launching intent, so the address
                    // screen can carry the same product onward; "add" is set to "no".
                    Intent intent = new Intent(context, AddressActivity.class);
                    intent.putExtra("name", intent1.getStringExtra("name"));
                    intent.putExtra("image", intent1.getStringExtra("image"));
                    intent.putExtra("price", intent1.getStringExtra("price"));
                    intent.putExtra("rating", intent1.getStringExtra("rating"));
                    intent.putExtra("category", intent1.getStringExtra("category"));
                    intent.putExtra("desc", intent1.getStringExtra("desc"));
                    intent.putExtra("subcategory", intent1.getStringExtra("subcategory"));
                    intent.putExtra("mrp", intent1.getStringExtra("mrp"));
                    intent.putExtra("gender", intent1.getStringExtra("gender"));
                    intent.putExtra("size", intent1.getStringExtra("size"));
                    intent.putExtra("add", "no");
                    context.startActivity(intent);
                    // Casting assumes the context passed in is an Activity, otherwise a
                    // ClassCastException is thrown here. Finishing it removes this list from the
                    // back stack.
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            });
            // Marks this footer holder as not recyclable, so RecyclerView does not reuse it for
            // another position.
            viewHolder.setIsRecyclable(false);

        }

    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.main_address_row, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new HeaderViewHolder(layoutInflater.inflate(R.layout.item_header, viewGroup, false));
    }

    @Override
    protected RecyclerView.ViewHolder getFooterView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new FooterViewHolder(layoutInflater.inflate(R.layout.item_footer, viewGroup, false));
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the footer card that opens the address entry screen.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.footer_card);
        }
    }

    /**
     * Holds the five text views of one address row and the card that receives taps.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView number;
        public TextView flat;
        public TextView city;
        public TextView state_pincode;
        LinearLayout linearLayout;
        CardView cardView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.textView23);
            number = itemView.findViewById(R.id.textView24);
            flat = itemView.findViewById(R.id.textView25);
            city = itemView.findViewById(R.id.textView26);
            state_pincode=itemView.findViewById(R.id.textView27);
            cardView = itemView.findViewById(R.id.row_address);

        }
    }

    /**
     * These fields are static, so all AddressAdapter instances share them and the last tapped
     * address overwrites earlier values.
     */
    static int counter;
    static String pincode;
    static String building;
    static String street, address;
    /**
     * Starts empty and becomes "Cash on Delivery" or "E-Payment on Delivery" once a dialog button
     * is pressed.
     */
    static String payment_option = "";

    private void SendOrderRequest() {
        final SharedPreferences preferences = context.getSharedPreferences("login_details", Context.MODE_PRIVATE);
        String url = "https://203.0.113.10/best_deals/chinabazaar/insertorder.php";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                Toast.makeText(context, "Order placed successfully.", Toast.LENGTH_LONG).show();
                Intent intent=new Intent(context, MyOrderActivity.class);
                context.startActivity(intent);
                Activity activity=(Activity)context;
                activity.finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Please Check your Internet Connection", Toast.LENGTH_LONG).show();
                Log.e("eroore", error.toString());


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("name", preferences.getString("name", "NA"));
                map.put("number", preferences.getString("password", "NA"));
                map.put("email", preferences.getString("email", "NA"));
                map.put("pincode", pincode);
                map.put("building", building);
                map.put("full_address", address+" " + building + " " + street + " " + pincode+" ");
                map.put("area_street", street);
                map.put("product_color", "");
                map.put("product_size", "");
                map.put("product_shipping", "FREE SHIPPING");
                map.put("product_name", intent1.getStringExtra("name"));
                map.put("product_sku", "");
                map.put("product_image", intent1.getStringExtra("image"));
                map.put("payment_key", payment_option);
                return map;
            }
        };
        MyApp.getInstance().addToRequestQueue(request);


    }

    /**
     * Opens the payment-choice dialog for the tapped card. The card is passed in so that it can be
     * re-enabled however the dialog closes.
     */
    private void ShowDialogpayment(final CardView card) {
        final Dialog dialog = new Dialog(context);
        // Dismissing by either button runs this listener, so the card disabled in the click
        // handler becomes tappable again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                card.setEnabled(true);
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog, so it closes only through one
        // of its two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pro_version_dialog);
        Button no_button = dialog.findViewById(R.id.button7);
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // button7 selects cash on delivery; the checkout screen starts before the dialog
                // is dismissed.
                payment_option = "Cash on Delivery";
                nextActivity(payment_option);
                dialog.dismiss();
            }
        });
        Button ok = dialog.findViewById(R.id.button8);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // button8 selects e-payment on delivery and follows the same order: record, launch
                // checkout, dismiss.
                payment_option = "E-Payment on Delivery";
               nextActivity(payment_option);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the checkout intent for the row stored in counter. Its parameter shadows the static
     * payment_option field but holds the same value when the dialog calls it.
     */
    private void nextActivity(String payment_option){
        Currency currency=new Currency(context);
        Intent intent = new Intent(context, Check_outActivity.class);
        // counter - 1 turns the adapter position back into a list index; tapping the first address
        // (position 1) reads index 0.
        intent.putExtra("cusname", name_list.get(counter - 1).trim());
        intent.putExtra("cusnumber", phone_list.get(counter - 1).trim());
        intent.putExtra("paymenttype", payment_option);
        intent.putExtra("flat", building_list.get(counter - 1) + " " + area_list.get(counter - 1));
        intent.putExtra("city", city_list.get(counter - 1));
        intent.putExtra("state", state.get(counter - 1) + " " + pincode_list.get(counter - 1));
        // The total is the default currency value, one space, then the unformatted price extra
        // from the launching intent.
        intent.putExtra("total_amount",currency.getDefaultCurrency()+" "+intent1.getStringExtra("price"));
        context.startActivity(intent);
    }
}
