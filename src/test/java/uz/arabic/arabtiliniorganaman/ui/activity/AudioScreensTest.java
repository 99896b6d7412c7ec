/*
 * Drives the audio screens under Robolectric: LetterTheoryActivity for a lesson's pages,
 * AlphabetListActivity's grid, sound run and sliding panel, and LettersActivity's articulation
 * pages. Each case starts from TestSupport.reset, and setUp tells ShadowMediaPlayer that every
 * source lasts 100 ms with no preparation delay, so players start as soon as they are asked to.
 * The checks read the player each screen exposes and compare its source with a raw resource looked
 * up by name.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioScreensTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // MediaInfo takes the duration and the preparation delay in milliseconds; a zero delay
        // lets preparing finish at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Job 5: a letter lesson pages through its soniy rows and plays lesson<id-185>_<page>. */
    @Test
    public void letterLessonPagesAndPlays() {
        LetterTheoryActivity activity = openLetterLesson(186);
        assertEquals(2, activity.recyclerPager.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Алиф", "ا", "алиф – ўзи ҳаракат олмайди, фатҳани чўзади"),
                TestSupport.texts(activity.recyclerPager.getChildAt(0)));
        assertEquals("1/2", activity.tvPosition.getText().toString());

        activity.imgPlayPause.performClick();
        // Lesson 186 maps to lesson1_, since 186 - 185 = 1, and the page number follows, so page 1
        // plays lesson1_1.
        assertPlays(activity, "lesson1_1");
        activity.imgNext.performClick();
        TestSupport.idle();
        // Moving to the next page starts its sound without another tap, so page 2 plays lesson1_2.
        assertEquals("2/2", activity.tvPosition.getText().toString());
        assertPlays(activity, "lesson1_2");
    }

    /** Job 5: a lesson without pages asks whether to clear the level. */
    @Test
    public void emptyLetterLessonAsksToClearLevel() {
        LetterTheoryActivity activity = openLetterLesson(213);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.label_you_want_clear_level),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A lesson with no pages gets no adapter at all, not an empty one.
        assertNull(activity.recyclerPager.getAdapter());
    }

    /** Job 10: grid tap opens the right detail page; the sound item plays letter_1..letter_29. */
    @Test
    public void alphabetOpensLetterAndPlaysAll() {
        AlphabetListActivity activity = Robolectric.buildActivity(AlphabetListActivity.class).setup().get();
        TestSupport.idle();

        // The sound action is called directly with a RoboMenuItem carrying its id.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_alphabet_sound));
        for (int n = 1; n <= 29; n++) {
            MediaPlayer current = activity.player;
            assertEquals(raw(activity, "letter_" + n), shadowOf(current).getSourceResId());
            assertTrue("letter_" + n + " plays", current.isPlaying());
            // Firing the completion listener ends the current letter; for letters 1 to 28 the
            // screen then makes a new player for the next one, and after letter_29 it makes none.
            shadowOf(current).invokeCompletionListener();
            if (n < 29) {
                assertNotSame(current, activity.player);
            } else {
                assertSame("the run stops after letter_29", current, activity.player);
            }
        }

        TestSupport.idle();
        // The first grid cell opens the pager at adapter position 3, shown as 4/29.
        activity.recyclerAlphabet.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The panel only moves when computeScroll runs, so settle drives it frame by frame before
        // its state is read.
        settle(activity.slidingLayout);
        assertEquals(PanelState.EXPANDED, activity.slidingLayout.getPanelState());
        assertEquals("4/29", activity.tvPosition.getText().toString());
        RecyclerView pager = activity.recyclerPager;
        assertEquals(3, pager.getChildAdapterPosition(pager.getChildAt(0)));
        assertEquals("са харфи", TestSupport.texts(pager.getChildAt(0)).get(0));

        // The first back press closes the panel instead of leaving the screen; only the second,
        // with the panel closed, finishes the activity.
        activity.onBackPressed();
        settle(activity.slidingLayout);
        assertFalse(activity.isFinishing());
        PanelState closed = activity.slidingLayout.getPanelState();
        // The panel's height is 0 dp, so it settles as COLLAPSED, which is off screen too.
        assertTrue(closed.toString(), closed == PanelState.HIDDEN || closed == PanelState.COLLAPSED);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Job 11: 27 articulation pages with picture, text and sound. */
    @Test
    public void lettersPagesShowAndPlay() {
        LettersActivity activity = Robolectric.buildActivity(LettersActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(27, activity.recyclerPager.getAdapter().getItemCount());
        ImageView picture = activity.recyclerPager.getChildAt(0).findViewById(R.id.imgLetter);
        assertEquals(R.drawable.harf_1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertTrue(TestSupport.texts(activity.recyclerPager.getChildAt(0)).get(0).startsWith("Ба ب ҳарфи."));

        activity.imgPlayPause.performClick();
        assertPlays(activity, "harf_1");
        activity.imgNext.performClick();
        TestSupport.idle();
        assertEquals("2/27", activity.tvPosition.getText().toString());
        // The page after harf_1 plays harf_3, so page numbers and sound names do not follow the
        // same sequence.
        assertPlays(activity, "harf_3");
    }

    /** Runs the animation frames (computeScroll) a device would draw while the panel slides. */
    private static void settle(SlidingUpPanelLayout panel) {
        // 60 frames of 16 ms give the slide about 960 ms of main-looper time.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            panel.computeScroll();
        }
    }

    private static LetterTheoryActivity openLetterLesson(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterTheoryActivity.class)
                .putExtra("id", id).putExtra("name", "дарс");
        LetterTheoryActivity activity = Robolectric.buildActivity(LetterTheoryActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    /** The current player was made on raw/name and plays (autoplay carries on to the next page). */
    private static void assertPlays(AudioBaseActivity activity, String name) {
        assertEquals(raw(activity, name), shadowOf(activity.player).getSourceResId());
        assertTrue(activity.player.isPlaying());
    }

    private static int raw(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
        // getIdentifier returns 0 when no raw resource has this name, so a missing sound fails
        // here with its name.
        assertTrue(name, id != 0);
        return id;
    }
}
