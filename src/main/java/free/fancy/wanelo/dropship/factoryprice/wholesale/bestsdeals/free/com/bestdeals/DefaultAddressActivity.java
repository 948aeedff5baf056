/*
 * Lists the saved addresses from AddressDb in a vertical RecyclerView with a drawable divider
 * between rows. onCreate keeps the launching intent and hands it to AddressAdapter, together with
 * AddressDb's list and a cursor over its table. Back navigation does not return to the previous
 * screen in the stack. Instead it starts CartActivity with product extras copied from that same
 * intent and finishes this activity.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.AddressAdapter;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.AddressDb;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DefaultAddressActivity extends AppCompatActivity {
    /**
     * Kept from onCreate so onBackPressed can copy its extras; it stays null until onCreate runs.
     */
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_address);
        intent = getIntent();
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "black" + "\">" + getString(R.string.address) + "</font>"));
        AddressDb addressDb = new AddressDb(this);
        addressDb.getWritableDatabase();
        RecyclerView recyclerView = findViewById(R.id.address_recycle);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the default line drawn by DividerItemDecoration.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        AddressAdapter addressAdapter = new AddressAdapter(addressDb.getList(),this, addressDb.AllTable(),intent);
        recyclerView.setAdapter(addressAdapter);
    }


    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent(DefaultAddressActivity.this,CartActivity.class);
        // Ten product extras are copied key by key; a key missing from the incoming intent is
        // passed on as null.
        intent1.putExtra("name",intent.getStringExtra("name"));
        intent1.putExtra("image",intent.getStringExtra("image"));
        intent1.putExtra("price",intent.getStringExtra("price"));
        intent1.putExtra("rating",intent.getStringExtra("rating"));
        intent1.putExtra("category",intent.getStringExtra("category"));
        intent1.putExtra("desc",intent.getStringExtra("desc"));
        intent1.putExtra("subcategory",intent.getStringExtra("subcategory"));
        intent1.putExtra("mrp",intent.getStringExtra("mrp"));
        intent1.putExtra("gender",intent.getStringExtra("gender"));
        intent1.putExtra("size",intent.getStringExtra("size"));
        startActivity(intent1);
        // finish() takes this screen off the stack, so back from the new CartActivity does not
        // return here.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its fonts apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
