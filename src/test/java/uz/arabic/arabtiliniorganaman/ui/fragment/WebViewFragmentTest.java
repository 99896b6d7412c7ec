/*
 * Opens lesson 213 in the web view dialog from the main screen and checks the page it loads. The
 * test checks the base URL, the lesson title and which stylesheet the page links. It then checks
 * that the linked stylesheet exists among the assets. A second test recreates the activity while
 * the dialog's background load is held back, then lets that load finish.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.ui.activity.MainActivity;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Job 14: the lesson dialog uses the night stylesheet while night mode is on, else mobile.css. */
    @Test
    public void lessonDialogFollowsNightMode() throws Exception {
        PreferencesManager.with().saveCurrentBook(
                DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).loadAllBooks().get(0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        DialogFragment dialog = show(activity);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("28-дарс. Ҳаракатлар ва белгилар",
                ((Toolbar) dialog.getView().findViewById(R.id.toolbar)).getTitle().toString());
        // The first dialog, shown before setNightMode is called, links nigh_default.css.
        assertPage(dialog, "nigh_default.css");
        dialog.dismiss();

        // After setNightMode, a new dialog for the same lesson links mobile.css instead.
        PreferencesManager.with().setNightMode();
        assertPage(show(activity), "mobile.css");
    }

    /** Turned before the lesson had loaded: the new dialog loads it instead of failing. */
    @Test
    public void recreatedBeforeTheLessonLoadedLoadsItThen() throws Exception {
        PreferencesManager.with().saveCurrentBook(
                DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).loadAllBooks().get(0));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        // Work held from here on includes the dialog's lesson load, which is run only after
        // recreate has replaced the activity.
        List<Runnable> held = TestSupport.holdBackgroundWork();
        WebViewFragment.makeDialog(main.get(), 213);
        TestSupport.idle();
        // The dialog is restored in the new activity under its "web_view" tag, and that restored
        // dialog is the one checked.
        main.recreate();
        held.forEach(Runnable::run);
        TestSupport.idle();
        assertPage((DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("web_view"), "nigh_default.css");
    }

    private static DialogFragment show(MainActivity activity) {
        WebViewFragment.makeDialog(activity, 213);
        TestSupport.idle();
        // makeDialog adds the dialog under the "web_view" tag; idling lets it show and load its
        // page.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("web_view");
    }

    private static void assertPage(DialogFragment dialog, String css) throws Exception {
        View web = dialog.getView().findViewById(R.id.webDetail);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) web).getLastLoadDataWithBaseURL();
        // The asset base URL lets the relative stylesheet link resolve against the app's assets.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("<link href=\"" + css + "\""));
        assertTrue(page.data.contains("<p><mequran_title>Ҳаракатлар ва белгилар</mequran_title></p>"));
        // AssetManager.open throws IOException for an absent asset, so this fails when the linked
        // stylesheet is not packaged.
        dialog.requireContext().getAssets().open(css).close();
    }
}
