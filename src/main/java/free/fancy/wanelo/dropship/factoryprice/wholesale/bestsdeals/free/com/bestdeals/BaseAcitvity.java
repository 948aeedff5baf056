/*
 * Hosts four category pages in a ViewPager, with an end-side drawer listing the subcategories of
 * whichever page is showing. Selecting a page reloads the drawer's list from TinyDb for that
 * page's category. Ticking entries in the drawer calls OnItemClicked, which pushes the choice into
 * the current page fragment and then detaches and reattaches it so its view is rebuilt. TITLES,
 * CATEGORIES and pages are all indexed by the same page position, so they must stay in the same
 * order. An options menu opens the drawer or starts the search, cart and order screens, and a
 * nested decoration spaces grid cells evenly.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.SubcategoryAdapter;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.fragments.Accessories;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.fragments.Bags;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.fragments.Clothing;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.fragments.Footwear;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;

import java.util.ArrayList;

/**
 * The launcher: one page per category, and a drawer that filters the current page by its
 * subcategories and gender.
 */
public class BaseAcitvity extends AppCompatActivity implements SubcategoryAdapter.InfoAdapterInterface {

    /**
     * Tab titles, indexed by page position in the same way as CATEGORIES and pages.
     */
    private static final String[] TITLES = {"Clothing", "Footwear", "Bags", "Accessories"};
    /**
     * Category keys passed to TinyDb.getSubCat. The entry at each index must be the category of
     * pages at that same index.
     */
    private static final String[] CATEGORIES = {"clothing", "footwear", "bags", "accessories"};
    /**
     * The pager adapter hands out these same instances rather than creating new ones. That is what
     * lets OnItemClicked reach the live fragment through the pager's current index.
     */
    private final Fragment[] pages = {new Clothing(), new Footwear(), new Bags(), new Accessories()};
    private DrawerLayout drawerLayout;
    private RecyclerView subCategories;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        drawerLayout = findViewById(R.id.drawer_layout);
        subCategories = findViewById(R.id.sub_cat_recycle);
        subCategories.setLayoutManager(new LinearLayoutManager(this));
        viewPager = findViewById(R.id.viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed;
        // neighbouring pages are created but kept at the started state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSubCategories(position);
            }
        });
        // Fills the drawer for page 0 here, because the page-change listener only fires when the
        // selection changes.
        showSubCategories(0);
    }

    /**
     * Builds a new SubcategoryAdapter for the drawer on each call, from a fresh TinyDb that is
     * closed as soon as the list is read. position indexes CATEGORIES, so it must be from 0 to 3.
     */
    private void showSubCategories(int position) {
        TinyDb tinyDb = new TinyDb(this);
        ArrayList<String> list = tinyDb.getSubCat(CATEGORIES[position]);
        tinyDb.close();
        subCategories.setAdapter(new SubcategoryAdapter(list, this, this));
    }

    /**
     * Hands the ticked subcategories to the current page and rebuilds its grid.
     */
    @Override
    public void OnItemClicked(ArrayList<String> subcategory) {
        // Copies the list so the page keeps its own filter even if the drawer later changes the
        // list it passed in.
        subcategory = new ArrayList<>(subcategory);
        Fragment page = pages[viewPager.getCurrentItem()];
        // Each page type has its own setFilter. Any page not matched by the first three checks is
        // cast to Accessories.
        if (page instanceof Clothing) {
            ((Clothing) page).setFilter(subcategory);
        } else if (page instanceof Footwear) {
            ((Footwear) page).setFilter(subcategory);
        } else if (page instanceof Bags) {
            ((Bags) page).setFilter(subcategory);
        } else {
            ((Accessories) page).setFilter(subcategory);
        }
        // Detaching and then reattaching, each with commitNow, destroys and recreates the page's
        // view at once. The grid is therefore rebuilt with the new filter before this method
        // returns.
        getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        getSupportFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /**
     * Closes the drawer on the END side, the same side the Filter menu item opens it from.
     */
    public void CloseDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each array index doubles as the item id and its order, and onOptionsItemSelected
        // switches on those ids: 0 Filter, 1 Search, 2 Cart, 3 My orders.
        String[] entries = {"Filter", "Search", "Cart", "My orders"};
        for (int i = 0; i < entries.length; i++) {
            menu.add(Menu.NONE, i, i, entries[i]).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                drawerLayout.openDrawer(GravityCompat.END);
                return true;
            case 1:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case 2:
                startActivity(new Intent(this, CartActivity.class));
                return true;
            case 3:
                startActivity(new Intent(this, MyOrderActivity.class));
                return true;
            default:
                // Ids not added in onCreateOptionsMenu, such as the home button, fall through to
                // the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Even gaps between the cells of a grid of spanCount columns, and on its outer edges when
     * includeEdge is set.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // position is the cell's adapter position. column is its index within its row, from 0
            // to spanCount - 1; integer division can leave a pixel uneven when spacing is not a
            // multiple of spanCount.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // With edges, the insets of two neighbouring cells sum to spacing, and each outer
                // edge also gets spacing. Example with spanCount 3 and spacing 30: column 0 gets
                // left 30 and right 10, column 1 left 20 and right 20, column 2 left 10 and right
                // 30. Every gap and both edges are then 30 wide.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets a top inset, while every row gets a bottom one, so the
                // vertical gaps also equal spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, the outer sides get 0 and the inner gaps still total spacing.
                // With spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1
                // left 10 and right 10, column 2 left 20 and right 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Rows after the first get a top inset, which forms the gap between rows; the
                // first row sits flush with the top.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
