/*
 * Exercises the purchase path from cart to placed order: the cart screen, choosing or adding an
 * address, the checkout screen and its discount dialog, payment through a local order server, and
 * the orders list. Each test starts with the same two cart lines, Cotton Shirt at 12.99 and Tote
 * Bag at 3.5, so most totals start at $16.49. An HTTP order server runs on a free port for every
 * test. Its address is handed over through the order.server system property, which is cleared
 * afterwards. Tests mostly open one screen directly with prepared extras, then use follow() to
 * check and open the screen it starts.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.PICTURE;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.column;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.count;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.follow;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.idle;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.next;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.text;
import static free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.sun.net.httpserver.HttpServer;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.AddressDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.CartDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.OrdersDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import orderserver.OrderServer;

/** Cart, address choice, new address, checkout against the order server, my orders. */
@RunWith(RobolectricTestRunner.class)
// Real text measuring, so that the rows take the room they take on a phone.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {
    /**
     * The Robolectric application serves as the context for the databases and as the source of
     * intents and shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void fillCart() throws Exception {
        CartDb cart = new CartDb(app);
        cart.insertData("Cotton Shirt", "12.99", PICTURE + "clothing_1", "1", "M");
        cart.insertData("Tote Bag", "3.5", PICTURE + "bags_2", "1", "S");
        // Port 0 lets the system pick a free port, and the next line reads the real port back.
        server = OrderServer.start(0);
        System.setProperty("order.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        System.clearProperty("order.server");
    }

    private CartActivity openCart() {
        CartActivity cart = Screens.open(CartActivity.class, null);
        // The cart list is read only after two seconds of main-thread time. idle() alone moves the
        // clock by just 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return cart;
    }

    private Check_outActivity openCheckout(String customer) {
        // The extras stand for an already chosen address and payment. total_amount matches the two
        // cart lines: 12.99 + 3.5 = 16.49. The customer name is a parameter because an empty one
        // makes the server refuse the order.
        Intent intent = new Intent(app, Check_outActivity.class).putExtra("cusname", customer)
                .putExtra("cusnumber", "5550101").putExtra("flat", "Flat 4 Main Street")
                .putExtra("city", "Springfield").putExtra("state", "Oregon 12345")
                .putExtra("paymenttype", "Cash on Delivery").putExtra("total_amount", "USD $16.49");
        return Screens.open(Check_outActivity.class, intent);
    }

    @Test
    public void cartTotalFollowsQuantityAndRemoveAndNextChoosesAnAddress() {
        CartActivity cart = openCart();
        View screen = cart.getWindow().getDecorView();
        assertEquals("$16.49", text(screen, R.id.grand_tv));
        RecyclerView lines = cart.findViewById(R.id.checkout_recycle);
        assertEquals(Arrays.asList("Cotton Shirt", "Tote Bag"), column(lines, R.id.textView5));

        MaterialSpinner quantity = lines.getChildAt(0).findViewById(R.id.spinner1);
        // Clicking list position 1 sets the spinner text to 3. The shirt line becomes 3 × 12.99 =
        // 38.97 and the grand total 38.97 + 3.5 = 42.47.
        quantity.getListView().performItemClick(null, 1, 1);
        assertEquals("3", quantity.getText().toString());
        assertEquals("$42.47", text(screen, R.id.grand_tv));

        // Removing the second line, the Tote Bag, leaves 38.97. The shirt's quantity of 3 must
        // survive the list rebinding.
        lines.getChildAt(1).findViewById(R.id.button9).performClick();
        idle();
        assertEquals(Collections.singletonList("Cotton Shirt"), column(lines, R.id.textView5));
        quantity = lines.getChildAt(0).findViewById(R.id.spinner1);
        assertEquals("3", quantity.getText().toString());
        assertEquals("$38.97", text(screen, R.id.textView35));

        // Clicking textView36 opens a dialog; the test only checks that it shows.
        cart.findViewById(R.id.textView36).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        cart.findViewById(R.id.button10).performClick();
        // The price extra carries the total after the removal, not the starting $16.49.
        Intent addresses = next();
        assertEquals(DefaultAddressActivity.class.getName(), addresses.getComponent().getClassName());
        assertEquals("$38.97", addresses.getStringExtra("price"));
    }

    @Test
    public void emptyCartOffersToGoBackShopping() {
        // Clears the two lines fillCart inserted, so the cart opens empty.
        new CartDb(app).getWritableDatabase().delete(CartDb.TABLE_NAME, null, null);
        CartActivity cart = openCart();
        cart.findViewById(R.id.button11).performClick();
        follow(BaseAcitvity.class);
        // Going back to shopping also finishes the cart screen.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void choosingAnAddressAndAPaymentOpensCheckout() {
        // The stored state and pincode come back on checkout joined as "Oregon 12345".
        new AddressDb(app).insertData("Ann Lee", "5550101", "Springfield", "Flat 4", "Main Street", "12345", "Oregon");
        DefaultAddressActivity addresses = Screens.open(DefaultAddressActivity.class,
                new Intent(app, DefaultAddressActivity.class).putExtra("price", "$16.49"));
        RecyclerView list = addresses.findViewById(R.id.address_recycle);
        assertEquals(Collections.singletonList("Ann Lee"), column(list, R.id.textView23));

        // Position 1 holds the single saved address. column() finds only one row with textView23,
        // so the rows before and after it are of another kind.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // button8 in the payment dialog picks E-Payment on Delivery, which checkout then shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.button8).performClick();
        Check_outActivity checkout = (Check_outActivity) follow(Check_outActivity.class);
        View screen = checkout.getWindow().getDecorView();
        assertEquals("Ann Lee", text(screen, R.id.textView23));
        assertEquals("Oregon 12345", text(screen, R.id.textView27));
        assertEquals("E-Payment on Delivery", text(screen, R.id.textView16));
        // The $16.49 price extra reaches checkout prefixed with the USD code.
        assertEquals("USD $16.49", text(screen, R.id.textView18));
        // Back from checkout, the address can be chosen again.
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isEnabled());

        // Position 2, just after the only address, leads to the new-address form.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        follow(AddressActivity.class);
        // Back from the address list returns to the cart.
        addresses.onBackPressed();
        follow(CartActivity.class);
    }

    @Test
    public void savedAddressIsListedAndAnEmptyFieldStoresNothing() {
        AddressActivity form = Screens.open(AddressActivity.class,
                new Intent(app, AddressActivity.class).putExtra("price", "$16.49"));
        int[] fields = {R.id.address_name, R.id.address_phone, R.id.address_city, R.id.address_building,
                R.id.address_area, R.id.address_pincode, R.id.address_state};
        // The state is a single space, which the form must treat as an empty field.
        String[] values = {"Ann Lee", "5550101", "Springfield", "Flat 4", "Main Street", "12345", " "};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.address_save).performClick();
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        // Nothing was stored, and the next line confirms that no screen was started.
        assertTrue(new AddressDb(app).getList().isEmpty());
        assertNull(next());

        ((EditText) form.findViewById(R.id.address_state)).setText("Oregon");
        form.findViewById(R.id.address_save).performClick();
        // Saving leads to the address list, which keeps the price extra that was passed to the
        // form.
        DefaultAddressActivity addresses = (DefaultAddressActivity) follow(DefaultAddressActivity.class);
        assertEquals("$16.49", addresses.getIntent().getStringExtra("price"));
        RecyclerView list = addresses.findViewById(R.id.address_recycle);
        assertEquals(Collections.singletonList("Ann Lee"), column(list, R.id.textView23));
        // State and pincode are shown joined, state first.
        assertEquals(Collections.singletonList("Oregon 12345"), column(list, R.id.textView27));
    }

    @Test
    public void payPlacesTheOrderAndMovesTheCartIntoMyOrders() throws Exception {
        Check_outActivity checkout = openCheckout("Ann Lee");
        RecyclerView lines = checkout.findViewById(R.id.check_out_recycle);
        assertEquals(Arrays.asList("Cotton Shirt", "Tote Bag"), column(lines, R.id.textView5));
        // Opening checkout shows the discount dialog at once. Its negative button closes it and
        // keeps the full total.
        Dialog discount = ShadowDialog.getLatestDialog();
        discount.findViewById(R.id.dialog_negative).performClick();
        assertFalse(discount.isShowing());

        checkout.findViewById(R.id.button5).performClick();
        // Payment goes over HTTP off the main thread. The test polls until a screen has been
        // started rather than idling once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        MyOrderActivity orders = (MyOrderActivity) follow(MyOrderActivity.class);
        // A placed order empties the cart table. Its lines move to the orders table with the
        // chosen payment type.
        assertEquals(0, count(new CartDb(app).AllTable()));
        RecyclerView list = orders.findViewById(R.id.order_recycle);
        assertEquals(Arrays.asList("Cotton Shirt", "Tote Bag"), column(list, R.id.textView5));
        assertEquals(Arrays.asList("Cash on Delivery", "Cash on Delivery"), column(list, R.id.textView22));
    }

    @Test
    public void payWithoutNetworkOrRefusedByTheServerKeepsTheCart() throws Exception {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline half of the test.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        View pay = openCheckout("Ann Lee").findViewById(R.id.button5);
        pay.performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the button usable for another try.
        assertTrue(pay.isEnabled() && pay.isClickable());

        shadowOf(network).setActiveNetworkInfo(connected);
        // The server refuses an order without the customer's name.
        pay = openCheckout("").findViewById(R.id.button5);
        pay.performClick();
        // The refusal comes back from the server asynchronously, so the test waits for its toast.
        waitFor(() -> "Some internal error, Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isEnabled() && pay.isClickable());
        assertNull(next());
        // Both failures keep the two cart lines and store no order.
        assertEquals(2, count(new CartDb(app).AllTable()));
        assertEquals(0, count(new OrdersDb(app).AllTable()));
    }

    @Test
    public void inviteSharesTheAppAndHalvesTheTotal() {
        Check_outActivity checkout = openCheckout("Ann Lee");
        // The positive button shares the app through a chooser and halves the total: 16.49 / 2 =
        // 8.245, shown as $8.25.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        assertEquals("$8.25", text(checkout.getWindow().getDecorView(), R.id.textView18));
    }

    @Test
    public void cancellingAnOrderRemovesIt() {
        OrdersDb orders = new OrdersDb(app);
        orders.insertData("Cotton Shirt", "12.99", "Cash on Delivery", PICTURE + "clothing_1", "2");
        orders.insertData("Tote Bag", "3.5", "E-Payment on Delivery", PICTURE + "bags_2", "1");
        MyOrderActivity screen = Screens.open(MyOrderActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.order_recycle);
        // Prices are shown per unit, 12.99 even for two shirts, with the quantity in its own text.
        assertEquals(Arrays.asList("$12.99", "$3.5"), column(list, R.id.textView6));
        assertEquals(Arrays.asList("Quantity: 2", "Quantity: 1"), column(list, R.id.textView9));

        // button9 on the first row removes Cotton Shirt from both the list and the orders table.
        list.getChildAt(0).findViewById(R.id.button9).performClick();
        idle();
        assertEquals(Collections.singletonList("Tote Bag"), column(list, R.id.textView5));
        assertEquals(1, count(orders.AllTable()));
    }
}
