/*
 * Lists the items in the cart, read from a cursor, and lets the user change each item's quantity
 * or remove it. Both changes are written to the cart database, and each time the owning
 * CartActivity is asked to recompute its price. The constructor copies rows into four parallel
 * lists, fills the quantity choices one to nine and opens a writable database. Removal edits all
 * four lists at the same index and then rebinds every row.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.squareup.picasso.Picasso;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.CartActivity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.CartDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> name = new ArrayList<>();
    private ArrayList<String> cover_image = new ArrayList<>();
    private ArrayList<String> price = new ArrayList<>();
    private ArrayList<String> quantity = new ArrayList<>();
    private Context context;
    Cursor cursor;
    Currency currency;
    CartDb cartDb;
    CartActivity cartActivity;
    SQLiteDatabase db;

    /**
     * Reads every cursor row into the four lists and closes the cursor, so the caller must not
     * reuse it. list_quant is declared further down, but its initializer runs before this
     * constructor body, so the additions here find a list already built.
     */
    public CartAdapter(Context context, Cursor cursor, CartActivity cartActivity) {
        this.context = context;
        this.cursor = cursor;
        this.cartActivity=cartActivity;
        this.currency=new Currency(context);
        if (this.cursor.moveToFirst()) {
            do {
                name.add(this.cursor.getString(this.cursor.getColumnIndex("name")));
                price.add(this.cursor.getString(this.cursor.getColumnIndex("price")));
                quantity.add(this.cursor.getString(this.cursor.getColumnIndex("quantity")));
                cover_image.add(this.cursor.getString(this.cursor.getColumnIndex("image")));

            } while (this.cursor.moveToNext());
        }
        cursor.close();
        list_quant.add("1");
        list_quant.add("2");
        list_quant.add("3");
        list_quant.add("4");
        list_quant.add("5");
        list_quant.add("6");
        list_quant.add("7");
        list_quant.add("8");
        list_quant.add("9");

        this.cartDb=new CartDb(this.context);
        db=this.cartDb.getWritableDatabase();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_row, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * Static and shared by every instance; each new holder resets it to "1", and each spinner
     * selection sets it to the picked value.
     */
    static String quant_value = "1";
    String string;
    public class RecyclerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public TextView text2;
        public TextView payment;
        public RelativeLayout cardView;
        Button cancelbutton;
        MaterialSpinner spinner;

        /**
         * Each spinner gets the one-to-nine choices and a dropdown height cap of 350.
         */
        public RecyclerHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView5);
            this.textView = itemView.findViewById(R.id.textView5);
            this.text2 = itemView.findViewById(R.id.textView6);
            this.payment = itemView.findViewById(R.id.textView22);
            this.cardView = itemView.findViewById(R.id.relativell);
            this.cancelbutton = itemView.findViewById(R.id.button9);
            this.spinner = itemView.findViewById(R.id.spinner1);
            spinner.setDropdownMaxHeight(350);
            spinner.setItems(list_quant);
            quant_value = list_quant.get(0);
        }
    }
    ArrayList<String> list_quant = new ArrayList<>();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        RecyclerHolder holder = (RecyclerHolder) viewHolder;
        Picasso.with(context).load(cover_image.get(i)).into(holder.imageView);
        holder.text2.setText(currency.getCurrencySign(currency.getDefaultCurrency())+price.get(i));
        holder.textView.setText(name.get(i));
        holder.textView.setSelected(true);
        // Shows the stored quantity in the spinner: quantity "3" selects index 2.
        holder.spinner.setSelectedIndex(getvalue(quantity.get(i)));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // A new choice updates the in-memory list, then the database row matched by item
                // name, then the activity's total, in that order so the total is computed after
                // the database is updated.
                quant_value = list_quant.get(position);
                quantity.set(i, quant_value);
                cartDb.updateQuantity(quant_value,name.get(i));
                cartActivity.updatePrice();
            }
        });
        holder.cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database delete runs first, keyed on the item name; the four lists drop
                // index i whether or not it succeeded, and the toast appears only on success.
                Boolean deleted=cartDb.deleteorder(name.get(i));
                name.remove(i);
                cover_image.remove(i);
                price.remove(i);
                quantity.remove(i);

                if (deleted){
                    Toast.makeText(context, "Item Removed from Cart", Toast.LENGTH_SHORT).show();
                }
                cartActivity.updatePrice();
                // A full rebind is needed because removing index i shifts later items down, and
                // each row's listeners captured its old position.
                notifyDataSetChanged();


            }
        });


    }
    /**
     * Returns the index in list_quant whose text matches quant, ignoring case. Any other value,
     * such as "12" or "", falls back to 0, so the spinner shows "1".
     */
    private int getvalue(String quant) {
        int value = 0;
        for (int j = 0; j < list_quant.size(); j++) {
            if (quant.equalsIgnoreCase(list_quant.get(j))) {

                value = j;
            }

        }
        Log.e("index", value + "");
        return value;
    }

    @Override
    public int getItemCount() {
        // Counts the name list, which shrinks as items are removed.
        return name.size();
    }
}
