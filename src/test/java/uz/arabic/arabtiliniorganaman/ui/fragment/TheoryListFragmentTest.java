/*
 * Taps rows of the theory list on the main screen and checks which activity each tap starts, with
 * the lesson id and name it passes. Book 0's first lesson opens the letter lesson screen and its
 * 28th lesson the text lesson screen. Book 1's first row, its introduction, opens the text lesson
 * screen.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.ui.activity.LetterTheoryActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.MainActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.TheoryActivity;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TheoryListFragmentTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Job 3: a tap on a lesson of the theory list opens the screen for its kind. */
    @Test
    public void tapOpensLetterOrTheoryLesson() {
        MainActivity book0 = openBook(0);
        RecyclerView list = book0.findViewById(R.id.recyclerFragment);
        assertOpens(book0, list, 0, LetterTheoryActivity.class, 186, "1-дарс. Алиф ва ба ҳарфлари");
        // Position 27 is the last of book 0's theory rows checked here and opens TheoryActivity,
        // while position 0 opens LetterTheoryActivity.
        assertOpens(book0, list, 27, TheoryActivity.class, 213, "28-дарс. Ҳаракатлар ва белгилар");

        MainActivity book1 = openBook(1);
        list = book1.findViewById(R.id.recyclerFragment);
        assertEquals(4, list.getAdapter().getItemCount());
        // Book 1's theory list keeps its introduction, lesson id 1, which the test list of that
        // book leaves out.
        assertOpens(book1, list, 0, TheoryActivity.class, 1, "1-дарс. Кириш");
    }

    private static MainActivity openBook(int n) {
        PreferencesManager.with().saveCurrentBook(
                DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).loadAllBooks().get(n));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static void assertOpens(MainActivity activity, RecyclerView list, int position,
                                    Class<?> screen, int id, String name) {
        // Scrolling first lays out the row, since findViewHolderForAdapterPosition returns null
        // for rows off screen.
        list.scrollToPosition(position);
        TestSupport.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Takes the intent the tap queued on this activity; a row that starts nothing would fail
        // here with a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The default -1 makes a missing id extra fail, because no lesson in these checks has that
        // id.
        assertEquals(id, started.getIntExtra("id", -1));
        assertEquals(name, started.getStringExtra("name"));
    }
}
