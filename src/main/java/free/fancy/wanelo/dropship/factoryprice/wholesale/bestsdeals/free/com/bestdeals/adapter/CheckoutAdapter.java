/*
 * Displays ordered items read once from a cursor as read-only rows. Each row shows name, image,
 * unit price, size, quantity and a line total. The constructor copies five columns into parallel
 * lists that share one index and closes the cursor. Binding prefixes prices with the sign of the
 * default currency.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.OrdersDb;

import java.util.ArrayList;

public class CheckoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> name = new ArrayList<>();
    private ArrayList<String> cover_image = new ArrayList<>();
    private ArrayList<String> price = new ArrayList<>();
    private ArrayList<String> payment_type = new ArrayList<>();
    private ArrayList<String> quant = new ArrayList<>();
    private ArrayList<String> size = new ArrayList<>();
    private Context context;
    Cursor cursor;
    Currency currency;
    OrdersDb ordersDb;
    SQLiteDatabase db;

    /**
     * Every cursor row is copied into the lists before the cursor is closed, so the adapter does
     * not keep the cursor open and the caller must not reuse it. An empty cursor gives an adapter
     * with no rows.
     */
    public CheckoutAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        this.currency=new Currency(context);
        if (this.cursor.moveToFirst()) {
            do {
                name.add(this.cursor.getString(this.cursor.getColumnIndex("name")));
                price.add(this.cursor.getString(this.cursor.getColumnIndex("price")));
                cover_image.add(this.cursor.getString(this.cursor.getColumnIndex("image")));
                quant.add(this.cursor.getString(this.cursor.getColumnIndex("quantity")));
                size.add(this.cursor.getString(this.cursor.getColumnIndex("size")));

            } while (this.cursor.moveToNext());
        }
        cursor.close();
        this.ordersDb=new OrdersDb(this.context);
        db=this.ordersDb.getWritableDatabase();
    }

    String string;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_row, parent, false);
        return new RecyclerHolder(view);
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name_tv;
        public TextView price_tv;
        public TextView size_tv;
        public TextView quant_tv;
        public RelativeLayout cardView;
        public TextView totalprice;

        public RecyclerHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView5);
            this.name_tv = itemView.findViewById(R.id.textView5);
            this.price_tv = itemView.findViewById(R.id.textView6);
            this.size_tv = itemView.findViewById(R.id.textView22);
            this.quant_tv=itemView.findViewById(R.id.textView9);
            this.totalprice=itemView.findViewById(R.id.textView14);
            this.cardView = itemView.findViewById(R.id.relativell);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        RecyclerHolder holder = (RecyclerHolder) viewHolder;
        Picasso.with(context).load(cover_image.get(i)).into(holder.imageView);
        holder.name_tv.setText(name.get(i));
        // The unit price is shown as stored, after the currency sign, with no formatting.
        holder.price_tv.setText("Price: "+currency.getCurrencySign(currency.getDefaultCurrency())+price.get(i));
        holder.size_tv.setText("Size: "+size.get(i));
        holder.quant_tv.setText("Quantity: "+quant.get(i));
        // Price and quantity are stored as text and parsed here, so a non-numeric value throws
        // NumberFormatException during binding. For example, price "250" and quantity "2" give
        // 500.0.
        Double total=Double.parseDouble(price.get(i))*Double.parseDouble(quant.get(i));
        // Unlike the unit price above, the line total is passed through currency.getPrice before
        // display.
        holder.totalprice.setText(currency.getCurrencySign(currency.getDefaultCurrency())+currency.getPrice(total));

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


}


    @Override
    public int getItemCount() {
        // One row per name read from the cursor; the lists never change after construction, so the
        // count stays fixed.
        return name.size();
    }
}
