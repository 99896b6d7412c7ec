/*
 * Fixes the rules of TestModel, LessonModel and ErrorDetails with worked values: answer letters,
 * the marker-to-HTML text rules, attempt counts and percentages, the unlock, finish and lock rules
 * of a lesson, and ErrorDetails across a Parcel. test() builds one fixed question, so only the
 * answer letter changes.
 */
package uz.arabic.arabtiliniorganaman.model;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.database.model.TestModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    private static TestModel test(String answer) {
        TestModel t = new TestModel();
        t.setId(7);
        t.setNumber(2);
        // Text between @ and # turns blue, so "a@b#c" reads back as a<font color='blue'>b</font>c
        // and "@ta#" as a blue ta.
        t.setQuestion("a@b#c");
        t.setA("alif");
        t.setB("ba");
        t.setC("@ta#");
        t.setD("sa");
        t.setAnswer(answer);
        return t;
    }

    @Test
    public void answerLettersPickTheVariant() {
        TestModel t = test("\u0430"); // Cyrillic а
        assertTrue(t.aIsCorrect());
        assertFalse(t.bIsCorrect() || t.cIsCorrect() || t.dIsCorrect());
        assertEquals("alif", t.getAnswer());
        assertEquals("ba", test("b").getAnswer());
        assertEquals("<font color='blue'>ta</font>", test("\u0441").getAnswer()); // Cyrillic с
        assertTrue(test("c").cIsCorrect());
        assertEquals("sa", test("d").getAnswer());
        // Cyrillic а and с pick the same variants as Latin a and c; a letter such as x picks none
        // and gives an empty answer.
        assertEquals("", test("x").getAnswer());
        assertEquals("a<font color='blue'>b</font>c", t.getQuestion());
    }

    @Test
    public void swapVariantsKeepsTheAnswerOnTheCorrectText() {
        Set<String> slots = new HashSet<>();
        // Over 400 shuffles the answer stays on the correct text and the four texts stay the same
        // set, and the answer letter must land on each of a to d at least once.
        for (int i = 0; i < 400; i++) {
            TestModel t = test("a").swapVariants();
            assertEquals("alif", t.getAnswer());
            assertEquals(new HashSet<>(Arrays.asList("alif", "ba", "<font color='blue'>ta</font>", "sa")),
                    new HashSet<>(Arrays.asList(t.getA(), t.getB(), t.getC(), t.getD())));
            slots.add(t.getAnswerCharacter());
        }
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c", "d")), slots);
    }

    @Test
    public void attemptCountsAndDonePercent() {
        TestModel t = test("a");
        t.setAttemptCount(3);
        // 3 becomes 4 on a right answer and stays 3 on a wrong one; -2 becomes 1 on a right one,
        // and 0 becomes -1 on a wrong one.
        assertEquals(4, t.getNewAttemptCount(true));
        assertEquals(3, t.getNewAttemptCount(false));
        t.setAttemptCount(-2);
        assertEquals(1, t.getNewAttemptCount(true));
        t.setAttemptCount(0);
        assertEquals(-1, t.getNewAttemptCount(false));

        t.setCorrectAttemptCount(2);
        t.setShowingRequired(3);
        // 2 of 3 right gives 66, so the fraction is cut off, not rounded.
        assertEquals(66, t.getDonePercent());
    }

    @Test
    public void lessonUnlockFinishAndLockRules() {
        // With all else equal, 56 percent unlocks the next lesson and 55 does not, so the limit is
        // strictly over 55.
        assertTrue(new LessonModel(1, 0, 10, 6, 56, 1).isCanUnlockNextLesson());
        assertFalse(new LessonModel(1, 0, 10, 6, 55, 1).isCanUnlockNextLesson());

        LessonModel nineOfTen = new LessonModel(1, 0, 10, 9, 90, 0);
        assertFalse(nineOfTen.isFullFinished());
        assertTrue(new LessonModel(1, 0, 10, 10, 100, 0).isFullFinished());
        assertFalse(new LessonModel(1, 0, 0, 0, 0, 0).isFullFinished());

        // A last argument of 0 means locked; the done text reads the fourth and third arguments as
        // 9/10.
        assertTrue(nineOfTen.isLocked());
        assertFalse(new LessonModel(1, 0, 10, 0, 0, 1).isLocked());
        assertEquals("Бажарилди 9/10", nineOfTen.getTestDoneResult());
    }

    @Test
    public void theoryMarkersBecomeTagsLongestRunFirst() {
        // Runs of four, three, two and one # or @ mark four different tags, so the longest run is
        // matched first and #### is not read as two ##.
        assertEquals("<p><qcf_p214_content>x</qcf_p214_content></p>",
                new LessonModel(1, "n", "####x@@@@").getTheoryContent());
        assertEquals("<p><mequran_title>t</mequran_title></p><p><mequran_content>p</mequran_content></p>"
                        + "<p><qcf_bsml_content>q</qcf_bsml_content></p>",
                new LessonModel(1, "n", "##t@@#p@###q@@@").getTheoryContent());
    }

    @Test
    public void errorDetailsSurviveAParcel() {
        ErrorDetails sent = new ErrorDetails(test("b"), "alif");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ErrorDetails got = ErrorDetails.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7, got.getId());
        assertEquals(2, got.getNumber());
        assertEquals("a<font color='blue'>b</font>c", got.getQuestion());
        assertEquals("alif", got.getUserAnswer());
        assertEquals("ba", got.getCorrectAnswer());
    }
}
