/*
 * Binds a mixed list for a category grid: Ad_product_model entries become product cells, and null
 * entries become blank placeholder views, chosen through getItemViewType. Prices are converted at
 * bind time by multiplying the stored base price by the default currency's rate and formatting the
 * result with Currency. Tapping a cell opens ProductDetailActivity with the product's fields, the
 * converted price and mrp, the category this adapter was built for, and a rating looked up in
 * TinyDb by title and base price.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.ProductDetailActivity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Ad_product_model;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;

import java.util.List;

/**
 * The grid of one category page: a product cell for each Ad_product_model, and an empty ad slot
 * for each null item.
 */
public class DemoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int PRODUCT = 0;
    private static final int AD_SLOT = 1;
    private Context context;
    /**
     * A mixed list of Ad_product_model and null. Any other non-null type would fail the cast in
     * onBindViewHolder.
     */
    private List<Object> items;
    private String category;
    Currency currency;

    public DemoAdapter(Context context, List<Object> items, String category) {
        this.context = context;
        this.items = items;
        this.category = category;
        this.currency = new Currency(context);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? AD_SLOT : PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_SLOT) {
            // RecyclerView.ViewHolder is abstract, so an anonymous subclass wraps an empty View
            // that fills the slot with no content.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder holders have nothing to bind.
        if (!(viewHolder instanceof RecyclerHolder)) {
            return;
        }
        RecyclerHolder holder = (RecyclerHolder) viewHolder;
        final Ad_product_model product = (Ad_product_model) items.get(position);
        // The rate is stored as text, and parseDouble throws NumberFormatException if it is not a
        // number. Example: a base price of 10 and a rate of 75 give 750 before formatting.
        final double rate = Double.parseDouble(currency.getMultiply(currency.getDefaultCurrency()));
        final String price = currency.getPrice(rate * Double.parseDouble(product.getPrice()));
        Picasso.with(context).load(product.getImage()).into(holder.imageView);
        holder.title.setText(product.getTitle());
        holder.price.setText(currency.getCurrencySign(currency.getDefaultCurrency()) + price);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TinyDb tinyDb = new TinyDb(context);
                // Uses the unconverted base price from the model, not the converted price shown in
                // the cell.
                Cursor detail = tinyDb.GetItemDetail(product.getTitle(), product.getPrice());
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("name", product.getTitle());
                intent.putExtra("image", product.getImage());
                // The converted, formatted price is passed on, so the detail screen and the cart
                // row it writes use it without converting again.
                intent.putExtra("price", price);
                // Passes an empty rating when no row matches.
                intent.putExtra("rating", detail.moveToFirst() ? detail.getString(detail.getColumnIndex("rating")) : "");
                intent.putExtra("category", category);
                intent.putExtra("desc", product.getDesc());
                intent.putExtra("subcategory", product.getSubcategory());
                intent.putExtra("mrp", currency.getPrice(rate * Double.parseDouble(product.getMrp())));
                intent.putExtra("gender", product.getGender());
                // Closed only after every value has been copied into the intent.
                detail.close();
                tinyDb.close();
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the image, title and price views of one demo_row.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView price;

        RecyclerHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView5);
            title = itemView.findViewById(R.id.textView5);
            price = itemView.findViewById(R.id.textView6);
        }
    }
}
