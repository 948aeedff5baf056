/*
 * Shows the "clothing" product rows from the local TinyDb database in a two-column grid that loads
 * again as the user scrolls. onCreateView wires up the grid, adapter and scroll listener, then
 * loads offset "0". For later pages, loadNextDataFromApi reloads at offset page*8, then inserts
 * null entries at every ninth position and notifies the adapter again. addMenuItemsFromJson
 * selects a query from the static filter and the "gender" preference and rebuilds
 * recyclerViewItems from the cursor rows.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.fragments;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.BaseAcitvity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.DemoAdapter;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.EndlessRecyclerViewScrollListener;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Ad_product_model;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;

import java.util.ArrayList;
import java.util.List;

public class Clothing extends Fragment {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Rebuilt in place by the load methods rather than reassigned, so it stays the list given to
     * DemoAdapter; it can contain nulls after addBannerAds.
     */
    private List<Object> recyclerViewItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Static, so setFilter on one Clothing instance changes the next load of every Clothing
     * instance.
     */
    static boolean filter_flag;
    static ArrayList<String> filter_cat=new ArrayList<>();
    DemoAdapter adapter;
    /**
     * Closed and replaced on every load; it must already be open when the first
     * addMenuItemsFromJson call closes it.
     */
    TinyDb tinyDb;
    Cursor cursor;
    SQLiteDatabase db;
    /**
     * Drives both the GridLayoutManager columns and the spacing decoration.
     */
    int spanCount=2;

    public Clothing() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.mens_fashion, container, false);
        recyclerView =  view.findViewById(R.id.recycler_view);
        // Opened before the first load at the end of this method, because that load begins by
        // closing it.
        tinyDb=new TinyDb(getActivity());
        db=tinyDb.getWritableDatabase();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new BaseAcitvity.GridSpacingItemDecoration(spanCount, dpToPx(5), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created before addMenuItemsFromJson runs, because each load ends with
        // adapter.notifyDataSetChanged().
        adapter=new DemoAdapter(getContext(),recyclerViewItems,"clothing");

        recyclerView.setAdapter(adapter);
        // Passes each page the listener reports to loadNextDataFromApi.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextDataFromApi(page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The first page loads at offset "0" and gets no null slots.
        addMenuItemsFromJson("0");


        return view;
    }
    /**
     * Records the filter for the next load only. An empty list disables filtering, a non-empty
     * list enables it, and a null list throws on size().
     */
    public void setFilter(ArrayList<String> filter_cat) {
        if(filter_cat.size()==0){
            this.filter_flag=false;
            this.filter_cat=filter_cat;
        }else if(filter_cat.size()>0){
            this.filter_flag=true;
            this.filter_cat=filter_cat;
        }
    }
    public void loadNextDataFromApi(int off) {

        // Offset is off*8; for example page 1 gives "8". The list is cleared first, so it then
        // holds only this page's rows.
        addMenuItemsFromJson(off*8+"");
        // Must follow the load, since addMenuItemsFromJson clears the list.
        addBannerAds();
        loadBannerAds();
        // Notifies again because the nulls were added after the load's own notification.
        adapter.notifyDataSetChanged();



    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Rounds to whole pixels; for example 5 dp at a density of 1.5 gives 7.5, which rounds to
        // 8 px.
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

    /**
     * Inserts null at 0, 9, 18 and so on while the index is not past the growing list. For
     * example, 9 rows become 11 entries with null at 0 and 9, and the last row moves to index 10.
     * An empty list still gets one null.
     */
    private void addBannerAds() {

        // Reserve an empty slot every 9 items for a banner ad
        for (int i = 0; i <= recyclerViewItems.size(); i += 9) {
            recyclerViewItems.add(i, null);

        }
    }

    private void loadBannerAds() {
        loadBannerAd(0);
    }

    private void loadBannerAd(int index) {

    }

    /**
     * Rebuilds the grid contents for the "clothing" topic at the given offset, after closing and
     * recreating the database helper.
     */
    private void addMenuItemsFromJson(String offset) {
        tinyDb.close();
        tinyDb = new TinyDb(getContext());
        db = tinyDb.getWritableDatabase();
        recyclerViewItems.clear();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A missing preference gives "", which leads to the queries that do not pass gender.
        String gender = sharedPreferences.getString("gender","");

        // The filtered queries also take filter_cat; otherwise GetDataByTopic_Gender1 or
        // GetDataByTopic1 is used.
        if (filter_flag) {
            if (gender.equalsIgnoreCase("M")) {
                //only filter by m
                cursor =tinyDb.GetDataByTopic_Gender("clothing",offset,gender,filter_cat);
            } else if (gender.equalsIgnoreCase("F")) {
                //only filter by f
                cursor =tinyDb.GetDataByTopic_Gender("clothing",offset,gender,filter_cat);
            } else {
                //filter all
                cursor =tinyDb.GetDataByTopic("clothing",offset,filter_cat);
            }
            // No rows means the loop is skipped and the list stays empty.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are read by name, so each query must return title, desc, price,
                    // subcategory, image, gender and mrp.
                    Ad_product_model ad_product_model = new Ad_product_model(cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("desc")),
                            cursor.getString(cursor.getColumnIndex("price")), cursor.getString(cursor.getColumnIndex("subcategory")), cursor.getString(cursor.getColumnIndex("image")),
                            cursor.getString(cursor.getColumnIndex("gender")), cursor.getString(cursor.getColumnIndex("mrp")));
                    recyclerViewItems.add(ad_product_model);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            if (gender.equalsIgnoreCase("M")) {
                //only filter by m
                cursor =tinyDb.GetDataByTopic_Gender1("clothing",offset,gender);
            } else if (gender.equalsIgnoreCase("F")) {
                //only filter by f
                cursor =tinyDb.GetDataByTopic_Gender1("clothing",offset,gender);
            } else {
                //filter all
                cursor =tinyDb.GetDataByTopic1("clothing",offset);
            }

            // A null cursor leaves the list empty.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Ad_product_model ad_product_model = new Ad_product_model(cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("desc")),
                                cursor.getString(cursor.getColumnIndex("price")), cursor.getString(cursor.getColumnIndex("subcategory")), cursor.getString(cursor.getColumnIndex("image")),
                                cursor.getString(cursor.getColumnIndex("gender")), cursor.getString(cursor.getColumnIndex("mrp")));

                        recyclerViewItems.add(ad_product_model);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        // Reports the whole list as changed, since it was cleared and refilled.
        adapter.notifyDataSetChanged();
    }
}
