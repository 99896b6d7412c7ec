/*
 * Shows a searchable word list. Each edit of the search box queries the database helper for
 * matching words and hands the resulting Cursor to one DictionaryAdapter, which is created on the
 * first search and reused afterwards. Until the user types, no adapter is set and the list stays
 * empty. On destroy the adapter is given a null cursor.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.ui.adapter.DictionaryAdapter;

public class DictionaryActivity extends BaseActivity {
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.listWords)
    ListView listWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        // Binding must follow setContentView, since it looks up editSearch and listWords in the
        // inflated layout.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbarWithHomeButton(toolbar);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, deletions included, so clearing the box still queries with
                // an empty key.
                loadWords(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no selection falls through to the superclass handling.
        return true;
    }

    DictionaryAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor closes the last search's cursor.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }

    private void loadWords(String key) {
        setWordList(DatabaseHelper.getInstance(getApplicationContext()).loadWords(key));
    }

    public void setWordList(Cursor wordCursor) {
        // The first cursor creates the adapter; later cursors are swapped into that same adapter
        // instead of building a new one.
        if (adapter == null)
            adapter = new DictionaryAdapter(this, wordCursor, true);
        else
            adapter.changeCursor(wordCursor);
        // Re-set on every search; on the first call this is what attaches the adapter to the list.
        listWords.setAdapter(adapter);
    }
}
