/*
 * Follows a shopper from product lists to the cart: search results filtered as the query changes,
 * a product's detail screen and its add-to-cart, and the picture pager that opens a full-screen
 * view. Search filtering and picture loading finish off the main thread, so those steps poll with
 * waitFor and then idle before reading rows. Each test builds its own screens. openFirstProduct is
 * the shared way into the detail screen of Cotton Shirt, the first product on the start screen.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.PICTURE;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.column;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.follow;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.text;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.materialspinner.MaterialSpinner;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.CartDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.viewpager.Tab2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** Search, product detail with add to cart, the full-screen picture. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Taps the first product of the start screen and opens its detail. */
    private static ProductDetailActivity openFirstProduct() {
        BaseAcitvity start = Screens.open(BaseAcitvity.class, null);
        RecyclerView grid = start.findViewById(R.id.recycler_view);
        // Clicking the grid's first child starts the detail screen. follow() checks that the
        // started intent names ProductDetailActivity.
        grid.getChildAt(0).performClick();
        return (ProductDetailActivity) follow(ProductDetailActivity.class);
    }

    @Test
    public void searchListsProductsWhoseNameMatches() throws Exception {
        SearchActivity search = Screens.open(SearchActivity.class, null);
        final RecyclerView results = search.findViewById(R.id.search_recycle);
        EditText query = search.findViewById(R.id.search_text);
        // Matching ignores case, so "SHIRT" finds the two shirts.
        query.setText("SHIRT");
        // The count changes once the background filter posts its result. idle then lays out the
        // rows that column() reads.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        Screens.idle();
        assertEquals(Arrays.asList("Cotton Shirt", "Linen Shirt"), column(results, R.id.textView5));

        query.setText("");
        // An empty query lists all twelve products.
        waitFor(() -> results.getAdapter().getItemCount() == 12);

        query.setText("scarf");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        Screens.idle();
        // The click target is the row's inner layout, relativell, not the row itself.
        results.getChildAt(0).findViewById(R.id.relativell).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) follow(ProductDetailActivity.class);
        assertEquals("Silk Scarf", text(detail.getWindow().getDecorView(), R.id.detail_name));
        // The detail intent carries the product's gender, F for the scarf, and opening it finishes
        // the search screen.
        assertEquals("F", detail.getIntent().getStringExtra("gender"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void addToCartStoresTheLineWithTheChosenSizeAndShowsTheCart() {
        ProductDetailActivity detail = openFirstProduct();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Cotton Shirt", text(screen, R.id.detail_name));
        assertEquals("$12.99", text(screen, R.id.detail_price));
        assertEquals("MRP $19.99", text(screen, R.id.detail_mrp));
        assertEquals("Rating: 4.5", text(screen, R.id.detail_rating));

        ((MaterialSpinner) detail.findViewById(R.id.spinner1)).setSelectedIndex(2);
        detail.findViewById(R.id.add_to_cart).performClick();
        CartActivity cart = (CartActivity) follow(CartActivity.class);

        // The cart table holds one line with the unit price, the first picture, quantity 1 and the
        // chosen size.
        Cursor line = new CartDb(RuntimeEnvironment.getApplication()).AllTable();
        assertEquals(1, line.getCount());
        line.moveToFirst();
        assertEquals("12.99", line.getString(line.getColumnIndex("price")));
        assertEquals(PICTURE + "clothing_1", line.getString(line.getColumnIndex("image")));
        assertEquals("1", line.getString(line.getColumnIndex("quantity")));
        assertEquals("L", line.getString(line.getColumnIndex("size")));
        line.close();

        // Two seconds of main-thread time pass before the cart list is read, as in openCart of
        // CheckoutTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView lines = cart.findViewById(R.id.checkout_recycle);
        assertEquals(Arrays.asList("Cotton Shirt"), column(lines, R.id.textView5));
    }

    @Test
    public void tappingADetailPictureShowsItFullScreen() throws Exception {
        ProductDetailActivity detail = openFirstProduct();
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screens.idle();
        // The pages are fragments of the detail screen's own manager, and only a Tab2Fragment gets
        // the click.
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof Tab2Fragment) {
                page.getView().findViewById(R.id.imageview_top).performClick();
            }
        }
        FullScreenImage full = (FullScreenImage) follow(FullScreenImage.class);
        // The full-screen screen gets the picture as a resource URI in the image extra.
        assertEquals(PICTURE + "clothing_side", full.getIntent().getStringExtra("image"));
        // The first child of its content view is the ImageView.
        final ImageView picture = (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        // Idling inside the condition lets the picture, loaded off the main thread, be posted back
        // and set.
        waitFor(() -> {
            Screens.idle();
            return picture.getDrawable() != null;
        });
    }
}
