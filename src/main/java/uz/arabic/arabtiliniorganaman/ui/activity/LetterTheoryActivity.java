/*
 * Presents one lesson's letter items as a horizontal RecyclerView pager on top of
 * AudioBaseActivity. The lesson id and title come from the launching Intent. The id selects rows
 * from the database, which become SoniyModel objects for the adapter, and together with the
 * current position it forms the audio file name. If the lesson has no items, a dialog offers to
 * clear stored results for that id and load again.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.SoniyModel;
import uz.arabic.arabtiliniorganaman.ui.adapter.LetterTheoryListAdapter;

public class LetterTheoryActivity extends AudioBaseActivity {

    ArrayList<SoniyModel> letters;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_letter_theory;
    }

    int currentId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the Intent has no id extra.
        currentId = getIntent().getIntExtra("id", currentId);
        Toolbar toolbar = findViewById(R.id.toolbar);
        String name = getIntent().getStringExtra("name");
        initToolbarWithHomeButton(toolbar, name);
        loadItems();
    }

    @Override
    protected String getFileName() {
        // Worked example: id 186 at currentPosition 0 gives lesson1_1; ids of 185 or less give
        // zero or negative lesson numbers.
        return "lesson" + (currentId - 185) + "_" + (currentPosition + 1);
    }

    LetterTheoryListAdapter recyclerPagerAdapter;

    private void initViewPager() {
        recyclerPagerAdapter = new LetterTheoryListAdapter(getCurrentContext(), letters);
        recyclerPager.setLayoutManager(new LinearLayoutManager(getCurrentContext(), RecyclerView.HORIZONTAL, false));
        recyclerPager.setAdapter(recyclerPagerAdapter);
        // letters is non-empty here, because loadItems calls this only after finding rows.
        itemCount = letters.size();
        initMediaListeners();
    }

    private void loadItems(
    ) {
        letters = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance(getApplicationContext()).loadAlphabetItems(currentId);
        int i=0;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // i counts rows from 0 and is passed with each row to getFromCursor.
            letters.add(SoniyModel.getFromCursor(cursor, i));
            i++;
        }
        cursor.close();
        if (!letters.isEmpty())
            initViewPager();
        else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.label_you_want_clear_level)
                    .setPositiveButton(R.string.labelBtnYes, (dialog, which) -> {
                        dialog.dismiss();
                        DatabaseHelper.getInstance(getApplicationContext()).clearTestResult(currentId);
                        // Recursive reload: if the query still returns nothing, the same dialog
                        // appears again.
                        loadItems();
                    })
                    .setNegativeButton(R.string.labelBtnNo, ((dialog, which) -> {
                        dialog.dismiss();
                    }))
                    .create()
                    .show();
        }
    }

}
