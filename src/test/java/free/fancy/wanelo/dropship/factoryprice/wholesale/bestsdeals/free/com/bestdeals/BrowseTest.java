/*
 * Drives the start screen under Robolectric: a ViewPager of category pages, each holding a product
 * grid, plus a filter drawer at the end edge and a menu. start() gives each test a fresh start
 * screen. grid() always reads the grid of whichever page is current, so a test that switches pages
 * must idle before reading it. The drawer helpers stand in for drawing and touch, so open and
 * close slides actually finish and a tap outside reaches the drawer.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.column;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.idle;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The start, more on scroll, the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private BaseAcitvity activity;
    private ViewPager pager;

    @Before
    public void start() {
        activity = Screens.open(BaseAcitvity.class, null);
        pager = activity.findViewById(R.id.viewpager);
    }

    /**
     * Asks the adapter for the fragment at the current position and searches its view. That view
     * must already exist, so the page has to have been shown and the looper idled.
     */
    private RecyclerView grid() {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        return pages.getItem(pager.getCurrentItem()).getView().findViewById(R.id.recycler_view);
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would. */
    private static void slide(DrawerLayout drawer) {
        // Each round moves the main looper on by 300 ms before stepping the scroller, so ten
        // rounds cover three seconds of slide.
        for (int i = 0; i < 10; i++) {
            idle();
            drawer.computeScroll();
        }
    }

    /**
     * Down and up share one time and one point, so the drawer sees a tap with no movement. The
     * coordinates are in the drawer's own pixels.
     */
    private static void tap(DrawerLayout drawer, float x, float y) {
        long now = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void startShowsEachCategoryWithItsProducts() {
        String[][] products = {
                {"Cotton Shirt", "Linen Shirt", "Denim Jeans"},
                {"Running Shoes", "Canvas Sneakers", "Leather Sandals"},
                {"Travel Backpack", "Tote Bag", "School Backpack"},
                {"Steel Watch", "Silk Scarf", "Sport Watch"}};
        String[] titles = {"Clothing", "Footwear", "Bags", "Accessories"};
        // Each switch is followed by idle, so the newly selected page has created its view before
        // grid() reads it.
        for (int i = 0; i < titles.length; i++) {
            pager.setCurrentItem(i);
            idle();
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertEquals(Arrays.asList(products[i]), column(grid(), R.id.textView5));
        }
        // The loop leaves the pager on the last page, so this is the third price there, the one
        // for Sport Watch.
        assertEquals(Arrays.asList("$27.49"), column(grid(), R.id.textView6).subList(2, 3));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        RecyclerView grid = grid();
        assertEquals(3, grid.getAdapter().getItemCount());
        // 5000 px is more than three rows. It pushes the list to its end, which starts the next
        // page load.
        grid.scrollBy(0, 5000);
        idle();
        // The next page reloads the rows with an ad slot in front of them.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Cotton Shirt", "Linen Shirt", "Denim Jeans"), column(grid, R.id.textView5));
    }

    @Test
    public void applyShowsOnlyTheTickedSubcategoryAndGenderAndCancelShowsAll() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Menu item 0 opens the filter drawer. Without slide the drawer would still be mid-slide
        // and would not count as visible.
        shadowOf(activity).clickMenuItem(0);
        slide(drawer);
        assertTrue(drawer.isDrawerVisible(GravityCompat.END));
        RecyclerView drawerList = activity.findViewById(R.id.sub_cat_recycle);
        // Only the subcategories of the first category, Clothing, are listed.
        assertEquals(Arrays.asList("shirts", "jeans"), column(drawerList, R.id.textView2));

        row(drawerList, R.id.textView2, "shirts").performClick();
        // A refreshed list still shows the tick.
        drawerList.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(View.VISIBLE, row(drawerList, R.id.textView2, "shirts").findViewById(R.id.imageView4).getVisibility());
        // With shirts ticked, clicking checkBox3 and then button8 narrows the two shirts down to
        // one, so both choices count in the result.
        drawerList.findViewById(R.id.checkBox3).performClick();
        drawerList.findViewById(R.id.button8).performClick();
        slide(drawer);
        assertEquals(Collections.singletonList("Cotton Shirt"), column(grid(), R.id.textView5));
        assertFalse(drawer.isDrawerVisible(GravityCompat.END));

        // Unticking without Apply, then tapping outside the drawer, keeps the applied filter.
        shadowOf(activity).clickMenuItem(0);
        slide(drawer);
        row(drawerList, R.id.textView2, "shirts").performClick();
        // Point (5, 5) lies at the top left, away from the end-side drawer, so this is a tap on
        // the content behind it.
        tap(drawer, 5, 5);
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.END));
        // Moving two pages away and back makes page 0 show its grid again. The applied filter must
        // survive that.
        pager.setCurrentItem(2, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(Collections.singletonList("Cotton Shirt"), column(grid(), R.id.textView5));

        // button7 is found through the drawer list. Clicking it clears the filter, and the grid
        // returns to all three products even though the drawer is closed.
        drawerList.findViewById(R.id.button7).performClick();
        idle();
        assertEquals(Arrays.asList("Cotton Shirt", "Linen Shirt", "Denim Jeans"), column(grid(), R.id.textView5));
    }

    @Test
    public void menuOpensSearchCartAndOrders() {
        Class<?>[] screens = {SearchActivity.class, CartActivity.class, MyOrderActivity.class};
        // Opening the start screen started nothing, so each next() below returns exactly the
        // intent from the click before it.
        assertNull(Screens.next());
        for (int i = 0; i < screens.length; i++) {
            // Menu positions 1 to 3 map in order to the three screens in the array.
            shadowOf(activity).clickMenuItem(i + 1);
            Intent started = Screens.next();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
