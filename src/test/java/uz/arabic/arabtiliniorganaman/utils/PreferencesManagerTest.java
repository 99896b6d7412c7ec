/*
 * Robolectric tests for PreferencesManager that check its defaults and round trips: the first-run
 * flag, the night-mode cycle, saving and reloading a test item and its error list, key hashing,
 * and the current book id. After each write, a test fetches the manager again through with(), so
 * stored values must survive across separate with() calls.
 */
package uz.arabic.arabtiliniorganaman.utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.TestModel;
import uz.arabic.arabtiliniorganaman.model.ErrorDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

    @Before
    public void setUp() {
        // Runs before every test so that each one starts from the defaults the assertions expect,
        // such as first run being true, night mode 2 and no saved test item.
        TestSupport.reset();
    }

    @Test
    public void firstRunHoldsUntilSetFalse() {
        assertTrue(PreferencesManager.with().isFirstRun());
        PreferencesManager.with().setFirstRun(false);
        assertFalse(PreferencesManager.with().isFirstRun());
    }

    @Test
    public void nightModeStartsOnAndCycles() {
        PreferencesManager prefs = PreferencesManager.with();
        assertEquals(2, prefs.getNightMode());
        assertTrue(prefs.isNightModeEnabled());
        // Starting from 2, each setNightMode call steps through 0, 1, 2 in turn, so three calls
        // wrap back to the start; only mode 0 reads as disabled.
        int[] next = {0, 1, 2};
        for (int mode : next) {
            prefs.setNightMode();
            assertEquals(mode, PreferencesManager.with().getNightMode());
            assertEquals(mode > 0, PreferencesManager.with().isNightModeEnabled());
        }
    }

    @Test
    public void savedTestItemAndResultsComeBack() {
        assertNull(PreferencesManager.with().getCurrentTestItem());
        assertNull(PreferencesManager.with().getTestResults());

        TestModel test = new TestModel();
        test.setId(12);
        // The @ and # marks come back as blue font markup around the text between them, as
        // asserted below.
        test.setQuestion("q@x#");
        test.setA("alif");
        test.setB("ba");
        // Stored as the letter b, yet the reloaded item's getAnswer and the error's correct answer
        // both yield option B's text "ba".
        test.setAnswer("b");
        test.setAttemptCount(3);
        ArrayList<ErrorDetails> errors = new ArrayList<>();
        errors.add(new ErrorDetails(test, "alif"));
        PreferencesManager.with().saveCurrentTestItem(test);
        PreferencesManager.with().saveTestresults(errors);

        TestModel item = PreferencesManager.with().getCurrentTestItem();
        assertEquals(12, item.getId());
        assertEquals("q<font color='blue'>x</font>", item.getQuestion());
        assertEquals("ba", item.getAnswer());
        assertEquals(3, item.getAttemptCount());
        ArrayList<ErrorDetails> results = PreferencesManager.with().getTestResults();
        assertEquals(1, results.size());
        assertEquals(12, results.get(0).getId());
        assertEquals("alif", results.get(0).getUserAnswer());
        assertEquals("ba", results.get(0).getCorrectAnswer());
    }

    @Test
    public void keyHashIsSha1Hex() {
        // Compares against a fixed lowercase 40-digit hex digest, so any change to the hash
        // algorithm or its encoding fails here.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", PreferencesManager.with().keyHash("abc"));
    }

    @Test
    public void currentBookIdIsZeroUntilABookIsSaved() {
        assertEquals(0, PreferencesManager.with().getCurrentBookId());
        // The expected 3 relies on the book at index 3 of loadAllBooks carrying id 3.
        PreferencesManager.with().saveCurrentBook(
                DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).loadAllBooks().get(3));
        assertEquals(3, PreferencesManager.with().getCurrentBookId());
    }
}
