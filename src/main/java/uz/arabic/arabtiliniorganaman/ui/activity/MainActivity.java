/*
 * Shows the current book's lessons in a theory tab and a practice tab, and lets the options menu
 * open the book dialog or the other screens. onCreate reads the saved book from
 * PreferencesManager; with none it opens BookListFragment, whose listener calls onBookSelect or
 * onBookForcedSelected. Both save the book and go through showBook, which stores its id in
 * currentBookId. showLessons passes that id to a new list fragment for the selected tab, and the
 * fragment replaces whatever the container held.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;
import uz.arabic.arabtiliniorganaman.database.model.BookModel;
import uz.arabic.arabtiliniorganaman.ui.fragment.BookListFragment;
import uz.arabic.arabtiliniorganaman.ui.fragment.TestListFragment;
import uz.arabic.arabtiliniorganaman.ui.fragment.TheoryListFragment;
import uz.arabic.arabtiliniorganaman.ui.interfaces.BookSelectListener;

/**
 * The launcher: the current book's theory ("Назарий") and practice ("Амалий") lists in two tabs.
 * Without a saved book it opens the book dialog, which force-selects the first one.
 */
public class MainActivity extends BaseActivity implements BookSelectListener {

    private TabLayout tabLayout;
    /**
     * Starts at 0, the first book's id, and changes only in showBook.
     */
    private long currentBookId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_theory));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_practice));
        // The listener is attached after both tabs are added, so the selection of the first added
        // tab does not call showLessons; the first list appears only once a book reaches showBook.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab change builds a new fragment for the same book; nothing of the previous
                // tab's fragment is kept.
                showLessons();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        BookModel book = mPreferences.getCurrentBook();
        if (book == null) {
            openBookList();
        } else {
            showBook(book);
        }
    }

    private void openBookList() {
        new BookListFragment.Builder(this).setBookSelectListener(this).show();
    }

    private void showBook(BookModel book) {
        currentBookId = book.getId();
        showLessons();
    }

    private void showLessons() {
        // Position 1 is the practice tab; any other value, including -1 when no tab is selected,
        // falls to the theory list.
        Fragment fragment = tabLayout.getSelectedTabPosition() == 1
                ? TestListFragment.newInstance(currentBookId)
                : TheoryListFragment.newInstance(currentBookId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public void onBookSelect(BookListFragment fragment, BookModel book) {
        // The book is saved before the list changes, so the choice outlasts a restart; on this
        // path the listener also dismisses the dialog itself.
        mPreferences.saveCurrentBook(book);
        showBook(book);
        fragment.dismiss();
    }

    @Override
    public void onBookForcedSelected(BookModel book) {
        // The forced path leaves the dialog open and only records and shows the book.
        mPreferences.saveCurrentBook(book);
        showBook(book);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_books:
                openBookList();
                return true;
            case R.id.action_dictionary:
                startActivity(new Intent(this, DictionaryActivity.class));
                return true;
            case R.id.action_alphabet:
                startActivity(new Intent(this, AlphabetListActivity.class));
                return true;
            case R.id.action_letters:
                startActivity(new Intent(this, LettersActivity.class));
                return true;
            case R.id.action_instructions:
                startActivity(new Intent(this, InstructionsActivity.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                return true;
        }
        // Unmatched ids, the home item among them, go on to BaseActivity.
        return super.onOptionsItemSelected(item);
    }
}
