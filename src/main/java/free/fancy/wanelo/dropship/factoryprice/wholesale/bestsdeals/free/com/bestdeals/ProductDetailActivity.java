/*
 * Shows one product from the extras it is started with: name, image, price, mrp, desc and rating.
 * It looks up the two extra pictures for the image in TinyDb and keeps all three pictures in
 * public static fields rather than fragment arguments. As a result, every open detail screen sees
 * the product that was opened last. Add to cart writes a CartDb row with quantity 1 and the chosen
 * size, then opens the cart.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.materialspinner.MaterialSpinner;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.CartDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.Currency;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.viewpager.Tab1Fragment;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.viewpager.Tab2Fragment;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.viewpager.Tab3Fragment;

/**
 * One product: its three pictures, name, prices, description and rating, a size choice and Add to
 * cart. The pictures are read by the tab fragments from the static fields below.
 */
public class ProductDetailActivity extends AppCompatActivity {
    /**
     * Static, so opening a second detail screen overwrites these, and a recreated fragment reads
     * whatever was set last.
     */
    public static String image;
    public static String cover1;
    public static String cover2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        final Intent intent = getIntent();
        Currency currency = new Currency(this);
        String sign = currency.getCurrencySign(currency.getDefaultCurrency());
        TinyDb tinyDb = new TinyDb(this);
        image = intent.getStringExtra("image");
        // The image address is trimmed only for use as the TinyDb key; the untrimmed value stays
        // in image and is what goes into the cart.
        cover1 = tinyDb.getCover1Image(image.trim());
        cover2 = tinyDb.getCover2Image(image.trim());
        tinyDb.close();

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Creates a new fragment per position. FragmentPagerAdapter only asks again when
                // no fragment for that position exists in the manager.
                return position == 0 ? new Tab1Fragment() : position == 1 ? new Tab2Fragment() : new Tab3Fragment();
            }

            @Override
            public int getCount() {
                // Fixed at three pages, matching the three static picture fields.
                return 3;
            }
        });

        ((TextView) findViewById(R.id.detail_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.detail_price)).setText(sign + intent.getStringExtra("price"));
        ((TextView) findViewById(R.id.detail_mrp)).setText("MRP " + sign + intent.getStringExtra("mrp"));
        ((TextView) findViewById(R.id.detail_desc)).setText(intent.getStringExtra("desc"));
        ((TextView) findViewById(R.id.detail_rating)).setText("Rating: " + intent.getStringExtra("rating"));

        // The size labels come from the string array resource R.array.sizes.
        final MaterialSpinner sizes = findViewById(R.id.spinner1);
        sizes.setItems(getResources().getStringArray(R.array.sizes));
        Button addToCart = findViewById(R.id.add_to_cart);
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItems returns the list set above, so the selected index maps back to one of
                // the R.array.sizes labels.
                String size = sizes.getItems().get(sizes.getSelectedIndex()).toString();
                CartDb cartDb = new CartDb(ProductDetailActivity.this);
                // The price extra arrives already converted and formatted by the caller and is
                // stored as text. The quantity is always 1 here.
                cartDb.insertData(intent.getStringExtra("name"), intent.getStringExtra("price"), image, "1", size);
                cartDb.close();
                // This screen stays underneath, so Back from the cart returns to the product.
                startActivity(new Intent(ProductDetailActivity.this, CartActivity.class));
            }
        });
    }
}
