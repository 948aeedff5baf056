/*
 * Checks the helper classes that hold settings and catalogue data by calling them directly,
 * opening a screen only where a stored setting must show up in one. Currency keeps the chosen code
 * across instances, so a new Currency and the start screen both see it. RatingDb and TinyDb are
 * queried and their rows counted through count(), which closes each cursor. The catalogue
 * expectations rest on TinyDb's starting data of twelve products.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.PICTURE;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.column;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.count;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.RatingDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The public calls with no screen of their own. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void currencyKeepsTheChoiceAndConvertsThePrices() {
        Currency currency = new Currency(app);
        assertEquals("USD", currency.getDefaultCurrency());
        // An unknown code falls back to the dollar sign and a multiplier of "1", which means no
        // conversion.
        assertEquals("$", currency.getCurrencySign("XYZ"));
        assertEquals("1", currency.getMultiply("XYZ"));
        // Prices are rounded to two places, 3.456 to 3.46, and a trailing zero is dropped, 12.50
        // to 12.5.
        assertEquals("3.46", currency.getPrice(3.456));
        assertEquals("12.5", currency.getPrice(12.50));

        currency.SetDefaultCurrency("GBP");
        // A fresh instance reads GBP, so the choice is stored rather than held in the object.
        assertEquals("GBP", new Currency(app).getDefaultCurrency());
        BaseAcitvity start = Screens.open(BaseAcitvity.class, null);
        RecyclerView grid = start.findViewById(R.id.recycler_view);
        // The first price on the start screen, the Cotton Shirt's, now shows in pounds.
        assertEquals("£9.09", column(grid, R.id.textView6).get(0));
    }

    @Test
    public void ratingsAreListedAndLookedUpByExactTitle() {
        RatingDb ratings = new RatingDb(app);
        ratings.insertData("Tote Bag", "4.3");
        ratings.insertData("Silk Scarf", "4.2");
        // Titles come back in insertion order.
        assertEquals(Arrays.asList("Tote Bag", "Silk Scarf"), ratings.getAlldata());
        Cursor rating = ratings.getRating("Tote Bag");
        rating.moveToFirst();
        assertEquals("4.3", rating.getString(rating.getColumnIndex("rating")));
        rating.close();
        // The lookup is exact and case-sensitive: lower-case "tote bag" finds no row.
        assertEquals(0, count(ratings.getRating("tote bag")));
    }

    @Test
    public void catalogueQueries() {
        TinyDb tinyDb = new TinyDb(app);
        assertEquals(Arrays.asList("backpacks", "totes"), tinyDb.getSubCat("bags"));
        // The two bag subcategories together hold three products.
        assertEquals(3, count(tinyDb.GetDataByTopic("bags", "0", new ArrayList<>(Arrays.asList("backpacks", "totes")))));
        // Narrowing to backpacks and gender F leaves one product.
        assertEquals(1, count(tinyDb.GetDataByTopic_Gender("bags", "0", "F", new ArrayList<>(Arrays.asList("backpacks")))));
        // A product's first picture maps to its side picture. An unknown picture gives an empty
        // string, not null.
        assertEquals(PICTURE + "bags_side", tinyDb.getCover1Image(PICTURE + "bags_1"));
        assertEquals("", tinyDb.getCover2Image(PICTURE + "missing"));
        // The price is matched as text, so 21.250 finds nothing even though it is the same number.
        assertEquals(1, count(tinyDb.GetItemDetail("Tote Bag", "21.25")));
        assertEquals(0, count(tinyDb.GetItemDetail("Tote Bag", "21.250")));

        tinyDb.DeleteData("Tote Bag");
        // Twelve catalogue products, the same number the search screen lists for an empty query,
        // minus the deleted one.
        assertEquals(11, count(tinyDb.GetSearchData()));
    }
}
