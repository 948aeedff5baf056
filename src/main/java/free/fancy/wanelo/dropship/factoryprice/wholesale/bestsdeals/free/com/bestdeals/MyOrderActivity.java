/*
 * Reads every row of OrdersDb into memory and shows each order as a card with its name, its price
 * with the default currency sign, payment type, picture and quantity. A cancel passes the order's
 * name to deleteorder and then rebuilds the whole adapter from a fresh query. The list therefore
 * reflects the table rather than being edited in place. One OrdersDb stays open for the life of
 * the screen and is shared by the first load and every cancel.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.OrdersDb;

import java.util.ArrayList;

/**
 * The placed orders from OrdersDb, each with a button that cancels it.
 */
public class MyOrderActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private OrdersDb ordersDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Needs a theme with an action bar; without one, getSupportActionBar returns null.
        getSupportActionBar().setTitle("My Orders");
        ordersDb = new OrdersDb(this);
        recyclerView = findViewById(R.id.order_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showOrders();
    }

    /**
     * Replacing the adapter, rather than notifying the old one, reruns the query and rebinds every
     * row.
     */
    private void showOrders() {
        recyclerView.setAdapter(new OrderAdapter(ordersDb.AllTable()));
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {
        /**
         * Each entry holds name, price, payment type, image and quantity in that order;
         * onBindViewHolder reads them by those indexes.
         */
        private ArrayList<String[]> orders = new ArrayList<>();
        private Currency currency = new Currency(MyOrderActivity.this);

        OrderAdapter(Cursor cursor) {
            // moveToFirst is false for an empty result, so having no orders gives an empty list
            // rather than a failed read.
            if (cursor.moveToFirst()) {
                do {
                    orders.add(new String[]{cursor.getString(cursor.getColumnIndex(OrdersDb.NAME)),
                            cursor.getString(cursor.getColumnIndex(OrdersDb.PRICE)),
                            cursor.getString(cursor.getColumnIndex(OrdersDb.PAYMENT_TYPE)),
                            cursor.getString(cursor.getColumnIndex(OrdersDb.IMAGE)),
                            cursor.getString(cursor.getColumnIndex(OrdersDb.QUANTITY))});
                } while (cursor.moveToNext());
            }
            // The rows are copied out first, so the cursor can be closed here and the adapter
            // never reads it again.
            cursor.close();
        }

        @Override
        public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_row, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderHolder holder, int position) {
            final String[] order = orders.get(position);
            holder.name.setText(order[0]);
            // The stored price is shown as it is, with only the currency sign put in front and no
            // rate applied.
            holder.price.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + order[1]);
            holder.payment.setText(order[2]);
            Picasso.with(MyOrderActivity.this).load(order[3]).into(holder.imageView);
            holder.quantity.setText("Quantity: " + order[4]);
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the name is passed to deleteorder, so orders that share a name cannot
                    // be told apart here.
                    ordersDb.deleteorder(order[0]);
                    // Reloads the list so the cancelled row disappears.
                    showOrders();
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }

    /**
     * Static, so the holder keeps no reference to the activity. It caches the row's views, looked
     * up once per inflated row.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name, price, payment, quantity;
        Button cancel;

        OrderHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView5);
            name = itemView.findViewById(R.id.textView5);
            price = itemView.findViewById(R.id.textView6);
            payment = itemView.findViewById(R.id.textView22);
            quantity = itemView.findViewById(R.id.textView9);
            cancel = itemView.findViewById(R.id.button9);
        }
    }
}
