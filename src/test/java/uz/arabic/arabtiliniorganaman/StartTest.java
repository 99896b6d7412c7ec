package uz.arabic.arabtiliniorganaman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        TestSupport.idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment_list_dialog");
        assertNotNull("the book dialog opens on the first run", dialog);
        assertTrue(dialog.getDialog().isShowing());
        System.out.println("Book dialog: " + TestSupport.texts(dialog.getDialog().getWindow().getDecorView()));

        assertNotNull(PreferencesManager.with().getCurrentBook());
        assertEquals(0, PreferencesManager.with().getCurrentBookId());

        RecyclerView theory = activity.findViewById(R.id.recyclerFragment);
        assertEquals(29, theory.getAdapter().getItemCount());
        System.out.println("Назарий: " + TestSupport.texts(activity.findViewById(R.id.fragmentContainer)));
    }
}
