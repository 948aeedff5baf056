/*
 * Shows footwear products from the local database in a two-column grid and pages through them as
 * the user scrolls. onCreateView wires up the grid, the adapter and the endless-scroll listener,
 * then loads offset 0. Each later page request reloads recyclerViewItems from a new offset,
 * inserts null slots every nine positions and calls notifyDataSetChanged. The category filter
 * lives in static fields, so a filter set through any instance applies to every Footwear fragment.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.fragments;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.BaseAcitvity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.DemoAdapter;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.EndlessRecyclerViewScrollListener;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Ad_product_model;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;

import java.util.ArrayList;
import java.util.List;

public class Footwear extends Fragment  {

    /**
     * Reassigned on every load, because each load closes tinyDb and opens a new one.
     */
    SQLiteDatabase db;
    Cursor cursor;
    DemoAdapter adapter;
    TinyDb tinyDb;
    /**
     * The grid layout manager and the spacing decoration both read this column count, so changing
     * it here keeps them in step.
     */
    int spanCount=2;
    private RecyclerView recyclerView;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Handed to the adapter at construction. This code only changes it in place and then calls
     * notifyDataSetChanged; it never swaps in a new list.
     */
    private List<Object> recyclerViewItems =new ArrayList<>();


    /**
     * Static, so it outlives recreation of the fragment and is shared by all instances. It is read
     * only when addMenuItemsFromJson next runs.
     */
    static ArrayList<String> filter_cat = new ArrayList<>();
    /**
     * True only when filter_cat was last set to a non-empty list; it selects the category-filtered
     * queries.
     */
    static boolean filter_flag = false;

    public Footwear() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mens_fashion, container, false);

        recyclerView = v.findViewById(R.id.recycler_view);

        // Must be created before the first load, because addMenuItemsFromJson starts by closing
        // tinyDb.
        tinyDb=new TinyDb(getActivity());
        db=tinyDb.getWritableDatabase();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(mLayoutManager);
        // The gap is 5 dp converted to pixels, which is 10 px at density 2.0.
        recyclerView.addItemDecoration(new BaseAcitvity.GridSpacingItemDecoration(spanCount, dpToPx(5), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DemoAdapter(getContext(), recyclerViewItems,"footwear");
        recyclerView.setAdapter(adapter);
        // The listener reports a page number, and loadNextDataFromApi turns it into a row offset
        // at nine rows per page.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextDataFromApi(page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The first page uses offset "0". Offsets reach the TinyDb queries as strings.
        addMenuItemsFromJson("0");
        return v;
    }

    /**
     * Stores the list itself and triggers no reload, so the new filter applies at the next
     * addMenuItemsFromJson call. An empty list turns filtering off, and a null list throws at
     * size().
     */
    public void setFilter(ArrayList<String> category_list) {
        if(category_list.size()==0) {
            filter_flag=false;
            filter_cat=category_list;
        } else if(category_list.size()>0) {
            filter_flag=true;
            filter_cat=category_list;
        }
    }
    /**
     * Page n maps to offset n*9, so page 2 gives "18". Because addMenuItemsFromJson clears the
     * list first, the list then holds only that page's rows plus the null slots added next.
     */
    public void loadNextDataFromApi(final int i) {
        addMenuItemsFromJson(""+(i*9));
        addBannerAds();
        loadBannerAds();
        // This second notification covers the null slots inserted after the load had already
        // notified.
        adapter.notifyDataSetChanged();
    }
    /**
     * Rounds the density-scaled value: 5 dp at density 2.0 gives 10 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /** Add potential banner ads to the adapter items list. */
    private void addBannerAds() {
        // The bound reads the growing size. With 9 items, nulls go in at 0 (size 10) and at 9
        // (size 11), then i=18 ends the loop. An empty list gets a single null at 0.
        for (int i = 0; i <= recyclerViewItems.size(); i += 9) {
            recyclerViewItems.add(i, null);
        }
    }

    private void loadBannerAds() {
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the load chain once the step of nine runs past the end of the list.
        if (index >= recyclerViewItems.size()) {
            return;
        }

        Object item = recyclerViewItems.get(index);
        // Null placeholder slots also fail this check, so only a position that holds an AdView can
        // be loaded.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadBannerAd(index + 9);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call loadBannerAd to try to load the
                // next ad in the items list.
                Log.e("error code","ad error"+errorCode);
                loadBannerAd(index + 9);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().addTestDevice("687F334F7468EA5A15DFA62FE4210805").build());
    }
    /** Loads footwear products from the local database into the items list. */
    private void addMenuItemsFromJson(String offset) {

        // Closing and reopening on every call gives each page a freshly opened helper, and db is
        // reassigned to match.
        tinyDb.close();
        tinyDb = new TinyDb(getContext());
        db=tinyDb.getWritableDatabase();
        // Clearing here means each call replaces the list's contents rather than appending to
        // them.
        recyclerViewItems.clear();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A missing preference reads as empty, which falls through to the queries that take no
        // gender.
        String gender=pref.getString("gender","");
        if(filter_flag) {
            // The match ignores case, so "m" and "f" also count. Both gender branches pass the
            // stored value through unchanged.
            if(gender.equalsIgnoreCase("M")){
                cursor = tinyDb.GetDataByTopic_Gender("footwear",offset,gender,filter_cat);
            } else if(gender.equalsIgnoreCase("F")){
                cursor = tinyDb.GetDataByTopic_Gender("footwear",offset,gender,filter_cat);
            } else {
                cursor = tinyDb.GetDataByTopic("footwear",offset,filter_cat);
            }
            // moveToFirst returns false on an empty result, so no model is built and the list
            // stays empty.
            if (cursor.moveToFirst()) {
                do {
                    // Arguments follow Ad_product_model's positional order: title, desc, price,
                    // subcategory, image, gender, mrp.
                    Ad_product_model ad_product_model=new Ad_product_model(cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("desc")), cursor.getString(cursor.getColumnIndex("price")),cursor.getString(cursor.getColumnIndex("subcategory")),cursor.getString(cursor.getColumnIndex("image")),cursor.getString(cursor.getColumnIndex("gender")),cursor.getString(cursor.getColumnIndex("mrp")));
                    recyclerViewItems.add(ad_product_model);
                }while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            if(gender.equalsIgnoreCase("M")){
                cursor = tinyDb.GetDataByTopic_Gender1("footwear",offset,gender);
            } else if(gender.equalsIgnoreCase("F")){
                cursor = tinyDb.GetDataByTopic_Gender1("footwear",offset,gender);
            } else {
                cursor = tinyDb.GetDataByTopic1("footwear",offset);
            }
            // If the unfiltered query returns a null cursor, the list stays empty.
            if (cursor!=null) {
                if (cursor.moveToFirst()) {
                    do {
                        Ad_product_model ad_product_model = new Ad_product_model(cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("desc")), cursor.getString(cursor.getColumnIndex("price")), cursor.getString(cursor.getColumnIndex("subcategory")), cursor.getString(cursor.getColumnIndex("image")), cursor.getString(cursor.getColumnIndex("gender")), cursor.getString(cursor.getColumnIndex("mrp")));
                        recyclerViewItems.add(ad_product_model);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        // Notifying after both branches lets the grid show the cleared list even when no rows came
        // back.
        adapter.notifyDataSetChanged();
    }

}
