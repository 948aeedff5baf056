/*
 * Loads every row of the given Cursor into an in-memory list of products when constructed, closes
 * the cursor, and shows that list in a RecyclerView narrowed by a name search. The Filter from
 * getFilter builds a match list from the full product_list and swaps it into mFilteredList;
 * getItemCount and onBindViewHolder read only mFilteredList, so the visible rows always follow the
 * last published filter. Tapping a row converts price and mrp through Currency, opens
 * ProductDetailActivity with the product's fields as extras, then finishes the host, so the
 * context passed in must be an Activity.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.ProductDetailActivity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.ProductModel;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    Cursor cursor;
    /**
     * Full unfiltered product set; every filter pass starts from this list.
     */
    ArrayList<ProductModel> product_list = new ArrayList<>();
    ProductModel product;
    /**
     * List currently on screen; it starts empty and stays empty when the cursor has no rows.
     */
    ArrayList<ProductModel> mFilteredList = new ArrayList<ProductModel>();
    /**
     * Supplies the multiplier and price formatting used when a row is tapped.
     */
    Currency currency ;



    public SearchAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        // moveToFirst returns false for an empty cursor, so the loop is skipped and both lists
        // remain empty.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name; each row yields one ProductModel built from nine
                // strings in this order.
                product = new ProductModel(cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("image")),
                        cursor.getString(cursor.getColumnIndex("price")),
                        cursor.getString(cursor.getColumnIndex("rating")),
                        cursor.getString(cursor.getColumnIndex("category")),
                        cursor.getString(cursor.getColumnIndex("desc")),
                        cursor.getString(cursor.getColumnIndex("subcategory")),
                        cursor.getString(cursor.getColumnIndex("gender")),
                        cursor.getString(cursor.getColumnIndex("mrp"))

                );
                product_list.add(product);
            } while (cursor.moveToNext());
            // The shown list is the same object as the full list here, so every product appears
            // before any search runs.
            mFilteredList = product_list;
        }
        // All data has been copied into product_list by now, so the adapter never reads the cursor
        // after this point.
        cursor.close();
        currency = new Currency(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row_content,parent,false);
        return  new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        RecyclerHolder recyclerHolder = (RecyclerHolder)holder;
        try {
            // The image is loaded asynchronously and resized to 75 by 80 pixels before it goes
            // into the row's ImageView.
            Picasso.with(context).load(mFilteredList.get(position).getImage()).noFade().resize(75,80).into(recyclerHolder.imageView);
            recyclerHolder.text2.setText(mFilteredList.get(position).getCategory());
            recyclerHolder.textView.setText(mFilteredList.get(position).getName());
        } catch (Exception e) {

        }

        recyclerHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored price times the default currency's multiplier; for example, multiplier
                // "2" and price "10" give 20.0, which getPrice then formats. Both strings must
                // parse as doubles or parseDouble throws NumberFormatException.
                double rate = Double.parseDouble(currency.getMultiply(currency.getDefaultCurrency())) * Double.parseDouble(mFilteredList.get(position).getPrice());
                double rate2 = Double.parseDouble(currency.getMultiply(currency.getDefaultCurrency())) * Double.parseDouble(mFilteredList.get(position).getMrp());
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // Only price and mrp are sent converted and formatted; the other extras carry the
                // model's raw strings.
                intent.putExtra("name", mFilteredList.get(position).getName());
                intent.putExtra("image", mFilteredList.get(position).getImage());
                intent.putExtra("price", currency.getPrice(rate));
                intent.putExtra("rating", mFilteredList.get(position).getRating());
                intent.putExtra("category", mFilteredList.get(position).getCategory());
                intent.putExtra("desc", mFilteredList.get(position).getDesc());
                intent.putExtra("subcategory", mFilteredList.get(position).getSubcategory());
                intent.putExtra("mrp", currency.getPrice(rate2));
                intent.putExtra("gender", mFilteredList.get(position).getGender());
                // The detail screen is started first, then the search screen is closed.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list so it always matches the rows onBindViewHolder can
        // index.
        return mFilteredList.size();
    }
    @Override
    public Filter getFilter() {
        // Under the Filter contract, performFiltering runs on a worker thread and publishResults
        // runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                ArrayList<ProductModel> matches;

                // An empty query restores the full product list.
                if (charString.isEmpty()) {

                    matches = product_list;
                } else {

                    ArrayList<ProductModel> filteredList = new ArrayList<>();

                    for (ProductModel item : product_list) {

                        // Case-insensitive substring match on the name only; for example, "sho"
                        // matches "Running Shoes".
                        if (item.getName().toLowerCase().contains(charString.toLowerCase()) ) {

                            filteredList.add(item);
                        }
                    }

                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new list and redraws every row.
                mFilteredList = (ArrayList<ProductModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView text2;
        public TextView textView;
        public RelativeLayout cardView;

        public RecyclerHolder(View view) {
            super(view);
            // imageView5 shows the image, textView5 the name, textView6 the category, and
            // relativell is the tappable row.
            imageView = view.findViewById(R.id.imageView5);
            textView = view.findViewById(R.id.textView5);
            text2 = view.findViewById(R.id.textView6);
            cardView = view.findViewById(R.id.relativell);
        }

    }
}
