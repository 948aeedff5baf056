/*
 * Collects a delivery address from seven text fields, refuses to save while any field is blank,
 * writes it through AddressDb and then replaces itself with DefaultAddressActivity. The extras of
 * the intent that opened this screen are copied onto the outgoing intent, so whatever the caller
 * passed along reaches the next screen unchanged.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.AddressDb;

/**
 * The new-address form. Save stores the seven fields and goes back to the address list with the
 * extras this screen was given.
 */
public class AddressActivity extends AppCompatActivity {
    /**
     * The order of these ids is the order of the arguments passed to insertData below: name,
     * phone, city, building, area, pincode, state.
     */
    private static final int[] FIELDS = {R.id.address_name, R.id.address_phone, R.id.address_city,
            R.id.address_building, R.id.address_area, R.id.address_pincode, R.id.address_state};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        findViewById(R.id.address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] values = new String[FIELDS.length];
                for (int i = 0; i < FIELDS.length; i++) {
                    // Values are trimmed, so a field holding only spaces counts as empty.
                    values[i] = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
                    if (values[i].isEmpty()) {
                        Toast.makeText(AddressActivity.this, "Please fill in every field", Toast.LENGTH_SHORT).show();
                        // Returns at the first blank field, before anything is written to the
                        // database.
                        return;
                    }
                }
                AddressDb addressDb = new AddressDb(AddressActivity.this);
                addressDb.insertData(values[0], values[1], values[2], values[3], values[4], values[5], values[6]);
                addressDb.close();
                Intent intent = new Intent(AddressActivity.this, DefaultAddressActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                // finish takes this form off the back stack, so Back from the address list does
                // not return to it.
                finish();
            }
        });
    }
}
