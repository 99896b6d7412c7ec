/*
 * Checks the book chooser dialog that the main screen shows. It scrolls the horizontal book list
 * so one book sits in the centre, then checks the shown name and the scaling of the centre row
 * against its neighbours. After selecting, the test checks that the book is saved, the dialog
 * closes and the lesson list shows that book. A second test recreates the activity and selects
 * from the restored dialog.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.ui.activity.MainActivity;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookListFragmentTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void choosingAnotherBookSavesItAndTheListsFollow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        BookListFragment dialog = (BookListFragment) activity.getSupportFragmentManager().findFragmentByTag("book_list_dialog");
        // Before any choice, the saved current book id is 0.
        assertEquals("forced first book", 0, PreferencesManager.with().getCurrentBookId());
        assertEquals(5, dialog.recyclerBooks.getAdapter().getItemCount());

        // bring book 2 to the centre of the list, as a swipe would
        RecyclerView books = dialog.recyclerBooks;
        // Scrolling to position 2 first makes its row laid out, so findViewByPosition returns a
        // view for it.
        books.scrollToPosition(2);
        TestSupport.idle();
        View target = books.getLayoutManager().findViewByPosition(2);
        // Scrolls by the distance between the row's centre and the list's centre: a row spanning
        // 300 to 500 in a list 600 wide is moved by 400 − 300 = 100.
        books.scrollBy((target.getLeft() + target.getRight()) / 2 - books.getWidth() / 2, 0);
        TestSupport.idle();
        assertEquals("Тасриф", dialog.tvBookName.getText().toString());
        View left = books.getLayoutManager().findViewByPosition(1);
        View right = books.getLayoutManager().findViewByPosition(3);
        // The centred row is scaled larger than the rows on either side of it.
        assertTrue(target.getScaleX() > left.getScaleX());
        assertTrue(target.getScaleX() > right.getScaleX());

        dialog.btnSelectBook.performClick();
        TestSupport.idle();
        assertEquals(2, PreferencesManager.with().getCurrentBookId());
        // Selecting saves book id 2 and removes the dialog; the lesson list then holds that book's
        // three lessons.
        assertFalse(dialog.isAdded());
        RecyclerView lessons = activity.findViewById(R.id.recyclerFragment);
        assertEquals(3, lessons.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(lessons).contains("1-дарс\n\tЎтган замон феъли"));
    }

    @Test
    public void aDialogTurnedWithTheScreenStillChoosesTheBook() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        // After recreate, the dialog is looked up again in the new activity's fragment manager by
        // its tag.
        main.recreate();
        TestSupport.idle();
        BookListFragment dialog = (BookListFragment) main.get().getSupportFragmentManager().findFragmentByTag("book_list_dialog");
        dialog.btnSelectBook.performClick();
        TestSupport.idle();
        assertFalse(dialog.isAdded());
        // With no scroll after the rebuild, selecting keeps book id 0.
        assertEquals(0, PreferencesManager.with().getCurrentBookId());
    }
}
