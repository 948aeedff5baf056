/*
 * Loads all searchable products once from TinyDb into a SearchAdapter, then narrows that adapter's
 * list through its Filter each time the search text changes. The database is closed right after
 * the load, so filtering works only on the data the adapter holds.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter.SearchAdapter;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils.TinyDb;

/**
 * Lists every product and narrows the list by name as the shopper types.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        RecyclerView recyclerView = findViewById(R.id.search_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TinyDb tinyDb = new TinyDb(this);
        final SearchAdapter adapter = new SearchAdapter(this, tinyDb.GetSearchData());
        tinyDb.close();
        recyclerView.setAdapter(adapter);
        EditText searchText = findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {
            // Only onTextChanged does any work; the other two callbacks are required by
            // TextWatcher and left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. Android's Filter does the work off the main thread and
                // drops pending requests when a newer one arrives, so the list ends up matching
                // the latest text.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
