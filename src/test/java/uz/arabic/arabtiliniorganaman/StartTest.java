/*
 * Runs the first-run path under Robolectric: the launcher opens the book dialog, the dialog's
 * forced pick saves book 0, and the theory and practice tabs list its lessons; a second case walks
 * the main menu. Each case starts from TestSupport.reset, so the database helper is new and
 * AsyncTask work runs in place. After each step idle() drains the main looper, so posted fragment
 * and dialog work has finished before the checks.
 */
package uz.arabic.arabtiliniorganaman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.arabic.arabtiliniorganaman.ui.activity.AboutUsActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.AlphabetListActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.DictionaryActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.InstructionsActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.LettersActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.MainActivity;
import uz.arabic.arabtiliniorganaman.ui.fragment.BookListFragment;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Starts the manifest's launcher as on a fresh install and prints what its first screen holds.
     */
    @Test
    public void freshInstallOpensBookDialogAndListsTheFirstBook() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent rather than being named here, so the
        // case follows whichever activity the manifest launches.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        TestSupport.idle();

        // Looked up by the tag the dialog is shown with; a null here means no dialog was added on
        // the first start.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("book_list_dialog");
        assertNotNull("the book dialog opens on the first run", dialog);
        assertTrue(dialog.getDialog().isShowing());
        System.out.println("Book dialog: " + TestSupport.texts(dialog.getDialog().getWindow().getDecorView()));

        // No book was tapped, so the saved book here comes from the dialog's forced selection of
        // the first book, id 0.
        assertNotNull(PreferencesManager.with().getCurrentBook());
        assertEquals(0, PreferencesManager.with().getCurrentBookId());

        RecyclerView theory = activity.findViewById(R.id.recyclerFragment);
        assertEquals(29, theory.getAdapter().getItemCount());
        System.out.println("Назарий: " + TestSupport.texts(activity.findViewById(R.id.fragmentContainer)));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Selecting tab 1 runs showLessons, which replaces the fragment; after idle the list is
        // looked up again, because the earlier RecyclerView belonged to the replaced fragment.
        tabs.getTabAt(1).select();
        TestSupport.idle();
        RecyclerView practice = activity.findViewById(R.id.recyclerFragment);
        assertEquals("without the theory lessons 213 and 214", 27, practice.getAdapter().getItemCount());
        System.out.println("Амалий: " + TestSupport.texts(activity.findViewById(R.id.fragmentContainer)));
    }

    @Test
    public void menuOpensTheBookDialogAndTheOtherScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        int[] items = {R.id.action_dictionary, R.id.action_alphabet, R.id.action_letters, R.id.action_instructions, R.id.action_about};
        Class<?>[] screens = {DictionaryActivity.class, AlphabetListActivity.class, LettersActivity.class, InstructionsActivity.class, AboutUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns what onOptionsItemSelected returned, and
            // getNextStartedActivity takes the oldest unread started intent off the queue, so each
            // pass sees only the screen its own item opened.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("book_list_dialog")).dismiss();
        TestSupport.idle();
        // The first-run dialog was dismissed beforehand, so a dialog found under the tag
        // afterwards must be the one the books item opened.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_books));
        TestSupport.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("book_list_dialog") instanceof BookListFragment);
    }
}
