/*
 * Opens the theory lesson with id 213 and checks the HTML loaded into its WebView. It changes the
 * reading settings through the settings panel and checks that the choice is saved and applied,
 * both to the open page and to a page opened later. A second test recreates the screen while its
 * background load is held back, then lets that load finish.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.utils.ContentSetting;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TheoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Job 4: lesson HTML in the WebView; the reading panel's choices are kept and applied. */
    @Test
    public void readsLessonAndKeepsReadingSettings() {
        TheoryActivity activity = open();
        String page = page(activity);
        assertTrue(page.contains("<p><mequran_title>Ҳаракатлар ва белгилар</mequran_title></p>"));
        assertTrue(page.contains("<p><mequran_content>Араб ёзувида унли товушлар"));
        assertTrue(page.contains("<p><qcf_p214_content>بَ   بِ   بُ</qcf_p214_content></p>"));
        // The body class of the first page holds the reading defaults: serif font, white colour,
        // size 22.
        assertTrue(page.contains("class='fontSerif colorWhite size22'"));

        // Selecting the settings menu item shows the settings panel, where each click picks a
        // size, a colour or a font.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reading_settings));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detailSettingsParent).getVisibility());
        activity.findViewById(R.id.tvFontSize26).performClick();
        activity.findViewById(R.id.imgColorSepia).performClick();
        activity.findViewById(R.id.tvFontRobotoLabel).performClick();

        ContentSetting saved = new ContentSetting(PreferencesManager.with());
        // A fresh ContentSetting reads the saved choices back from preferences and joins them as
        // font, colour and size.
        assertEquals("fontRoboto colorSepia size26", saved.getBodyClass());
        // The open page is restyled through JavaScript with the same class string rather than
        // being loaded again.
        assertEquals("changeBodyClass('fontRoboto colorSepia size26');",
                shadowOf((WebView) activity.findViewById(R.id.webDetail)).getLastEvaluatedJavascript());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        // A screen opened after this one finishes starts with the saved class in its page.
        assertTrue(page(open()).contains("class='fontRoboto colorSepia size26'"));
    }

    /** Turned before the lesson had loaded: the new screen loads it instead of failing. */
    @Test
    public void recreatedBeforeTheLessonLoadedLoadsItThen() {
        // The work held here is run only after recreate, so it finishes after the first screen has
        // already been replaced.
        List<Runnable> held = TestSupport.holdBackgroundWork();
        ActivityController<TheoryActivity> screen = Robolectric.buildActivity(TheoryActivity.class, intent()).setup();
        screen.recreate();
        held.forEach(Runnable::run);
        TestSupport.idle();
        assertTrue(page(screen.get()).contains("<mequran_title>Ҳаракатлар ва белгилар</mequran_title>"));
    }

    /**
     * Lesson 213 is a theory lesson, which the theory list test also opens with this name.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), TheoryActivity.class)
                .putExtra("id", 213).putExtra("name", "28-дарс. Ҳаракатлар ва белгилар");
    }

    private static TheoryActivity open() {
        TheoryActivity activity = Robolectric.buildActivity(TheoryActivity.class, intent()).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String page(TheoryActivity activity) {
        // Reads the HTML of the most recent loadDataWithBaseURL call on the WebView.
        return shadowOf((WebView) activity.findViewById(R.id.webDetail)).getLastLoadDataWithBaseURL().data;
    }
}
