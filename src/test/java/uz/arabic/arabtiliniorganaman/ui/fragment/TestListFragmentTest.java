/*
 * Checks the test tab of the main screen, which lists one lesson per row with a done icon, a
 * progress ring or a lock. Attempt counts are first written through DatabaseHelper, then a book is
 * made current and the tab at index 1 is selected. The tests cover which rows open the quiz and
 * the extras they pass, and which lessons book 1 leaves out. They also check that the list
 * survives its view being rebuilt and the activity being recreated.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.ui.activity.MainActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.TestActivityNew;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestListFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The book argument is an index into loadAllBooks, not a book id. Tab 1 holds the test list,
     * and idling lets its rows load.
     */
    private RecyclerView showTestList(int book) {
        PreferencesManager.with().saveCurrentBook(DatabaseHelper.getInstance(context).loadAllBooks().get(book));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        TestSupport.idle();
        return activity.findViewById(R.id.recyclerFragment);
    }

    private View row(RecyclerView list, int position) {
        // Only rows that are laid out have a holder, so positions must be on screen or this throws
        // a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rowsShowProgressLockDoneAndRingAndOnlyUnlockedOnesOpen() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        for (int question = 1; question <= 3; question++) {
            // All three questions of 186 answered correctly makes that lesson done and unlocks
            // lesson 187.
            db.updateAttemptCount(186, question, true); // lesson 186 all done, so 187 unlocks
        }
        // One correct attempt for lesson 187 gives its row partial progress.
        db.updateAttemptCount(187, 4, true);
        RecyclerView list = showTestList(0);
        assertEquals("book 0 without 213 and 214", 27, list.getAdapter().getItemCount());

        ImageView done = row(list, 0).findViewById(R.id.imgLockStatus);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(R.drawable.ic_done_adapter, shadowOf(done.getDrawable()).getCreatedFromResId());

        View ring = row(list, 1);
        assertEquals("Бажарилди 1/3", ((TextView) ring.findViewById(R.id.tvCount)).getText().toString());
        // One of three questions done shows as 33%, the fraction rounded down.
        assertEquals("33%", ((TextView) ring.findViewById(R.id.tvProgressPercent)).getText().toString());
        assertEquals(View.VISIBLE, ring.findViewById(R.id.circularProgressBar).getVisibility());
        // A row in progress shows the ring and hides the lock icon with INVISIBLE, so the icon
        // keeps its space.
        assertEquals(View.INVISIBLE, ring.findViewById(R.id.imgLockStatus).getVisibility());

        ImageView lock = row(list, 2).findViewById(R.id.imgLockStatus);
        assertEquals(R.drawable.ic_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // A locked row shows the lock icon and drops the ring with GONE.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.circularProgressBar).getVisibility());

        row(list, 2).performClick();
        // getNextStartedActivity takes the next queued intent, so null means the tap on the locked
        // row started nothing.
        assertNull("a locked lesson does not open", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(list, 1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals(187, started.getIntExtra("id", 0));
        // The open row passes its lesson id and full name to the quiz screen.
        assertEquals("2-дарс. Та ва са ҳарфлари", started.getStringExtra("name"));
    }

    @Test
    public void bookOneLeavesOutItsIntroduction() {
        RecyclerView list = showTestList(1);
        // Book 1 lists three test rows starting at its second lesson, while its theory list has
        // four rows.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2-дарс. Сокин нун ва танвин", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aListWhoseViewIsBuiltAgainShowsItsLessons() {
        TestListFragment fragment = FragmentManager.findFragment(showTestList(2));
        // Detach destroys the fragment's view and attach builds it again; commitNow runs each step
        // at once, so the rebuilt view must load its lessons again.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        TestSupport.idle();
        assertEquals(3, fragment.recyclerLessons.getAdapter().getItemCount());
    }

    /** Both lists keep their book when the system builds them again after a turn. */
    @Test
    public void rebuiltListsKeepTheirBook() {
        PreferencesManager.with().saveCurrentBook(DatabaseHelper.getInstance(context).loadAllBooks().get(2));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both lists are added under their own tags with book index 2 passed to newInstance, so
        // after recreate each can be found by tag and read.
        main.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TestListFragment.newInstance(2), "tests")
                .add(android.R.id.content, TheoryListFragment.newInstance(2), "theory").commitNow();
        // Recreating rebuilds both fragments from saved state. Each must still show book 2's first
        // lesson.
        main.recreate();
        TestSupport.idle();
        for (String tag : new String[]{"tests", "theory"}) {
            Fragment list = main.get().getSupportFragmentManager().findFragmentByTag(tag);
            RecyclerView lessons = list.getView().findViewById(R.id.recyclerFragment);
            assertEquals(tag, "1-дарс\n\tЎтган замон феъли",
                    ((TextView) row(lessons, 0).findViewById(R.id.tvName)).getText().toString());
        }
    }
}
