/*
 * Opens the About and Instructions screens and checks the content each one shows. It also checks
 * that selecting the action bar's home item puts each screen into the finishing state.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Job 12: the About page is styled by the mobile.css asset; home returns. */
    @Test
    public void aboutShowsItsPageAndHomeReturns() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) activity.findViewById(R.id.webDetail)).getLastLoadDataWithBaseURL();
        // With the asset folder as base URL, the relative mobile.css link in the loaded HTML
        // resolves to a file in the app's assets.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("<link href=\"mobile.css\""));
        assertTrue(page.data.contains("Дастур икки қисмга: Назарий ва амалийга бўлинади."));
        // AssetManager.open throws IOException when the asset does not exist, so opening and
        // closing it proves the linked stylesheet is packaged.
        activity.getAssets().open("mobile.css").close();

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /** Job 13: the Instructions page shows its text; home returns. */
    @Test
    public void instructionsShowTheirTextAndHomeReturns() {
        InstructionsActivity activity = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        // The instructions string resource must be among the texts TestSupport.texts gathers from
        // the decor view, so it may sit anywhere in the window's view tree.
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.instructions_text)));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
