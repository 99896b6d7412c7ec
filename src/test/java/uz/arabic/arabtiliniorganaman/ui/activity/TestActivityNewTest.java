/*
 * Exercises the quiz screen end to end against the test database. The helpers open a lesson's
 * quiz, answer a given page rightly or wrongly, and read back per-question attempt counts and a
 * lesson's lock status with raw SQL. The main test checks, in order, the button colours, the move
 * to the next page, the saved counts, the unlock of the following lesson and the result screen it
 * starts. The second test starts from a lesson whose questions are all answered correctly and
 * checks the offer to reset them.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.TestModel;
import uz.arabic.arabtiliniorganaman.model.TestItem;
import uz.arabic.arabtiliniorganaman.ui.adapter.TestAdapter;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivityNewTest {

    /**
     * Option button ids in answer order, so index 0 to 3 matches the position of the answer letter
     * in "abcd".
     */
    private static final int[] BUTTONS = {R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD};
    private Context context;

    @Before
    public void setUp() {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
        // Makes the first book in loadAllBooks the current one before each test, so lessons 186
        // and 187 belong to the current book.
        PreferencesManager.with().saveCurrentBook(DatabaseHelper.getInstance(context).loadAllBooks().get(0));
    }

    /**
     * Starts the quiz for one lesson with the id and name extras it reads, then idles so the
     * questions load before the test touches the list.
     */
    private TestActivityNew open(int lessonId) {
        Intent intent = new Intent(context, TestActivityNew.class).putExtra("id", lessonId).putExtra("name", "1-дарс");
        TestActivityNew activity = Robolectric.buildActivity(TestActivityNew.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * Answers the question on the shown page, rightly or not, and waits for the next page.
     */
    private Button answer(TestActivityNew activity, int position, boolean right) {
        TestModel test = ((TestAdapter) activity.recyclerTest.getAdapter()).getItem(position).getTestData();
        // Maps the answer letter to a button index, for example 'c' gives 2; a letter outside
        // "abcd" would give -1.
        int correct = "abcd".indexOf(test.getAnswerCharacter());
        View page = activity.recyclerTest.findViewHolderForAdapterPosition(position).itemView;
        // A wrong answer takes the option after the right one, wrapping around: if the right index
        // is 3, (3 + 1) % 4 gives 0.
        Button button = page.findViewById(BUTTONS[right ? correct : (correct + 1) % 4]);
        button.performClick();
        // Advances the main looper clock by two seconds so delayed work posted by the click runs,
        // which includes moving to the next page as the "moved on" check relies on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return button;
    }

    private int[] counts(int questionId) {
        // Column 0 is the attempt count and column 1 the correct-attempt count. moveToFirst is not
        // checked, so an unknown id fails when the first column is read.
        Cursor c = DatabaseHelper.getInstance(context).rawQuery("SELECT attempt_count, correct_attempt_count FROM test WHERE _id = ?", new String[]{"" + questionId});
        c.moveToFirst();
        int[] out = {c.getInt(0), c.getInt(1)};
        c.close();
        return out;
    }

    private int lockStatus(int lessonId) {
        Cursor c = DatabaseHelper.getInstance(context).rawQuery("SELECT lesson_lock_status FROM lesson WHERE _id = ?", new String[]{"" + lessonId});
        c.moveToFirst();
        int status = c.getInt(0);
        c.close();
        return status;
    }

    private int color(int res) {
        return ContextCompat.getColor(context, res);
    }

    @Test
    public void answersColourSaveCountsUnlockTheNextLessonAndOpenTheResult() {
        TestActivityNew activity = open(186);
        List<TestItem> items = ((TestAdapter) activity.recyclerTest.getAdapter()).getItems();
        assertEquals(3, items.size());

        Button right = answer(activity, 0, true);
        assertEquals(color(R.color.correctAnswer), ((ColorDrawable) right.getBackground()).getColor());
        assertEquals("moved on", 1, ((LinearLayoutManager) activity.recyclerTest.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        int first = items.get(0).getTestData().getId();
        assertEquals(1, counts(first)[0]);
        assertEquals(1, counts(first)[1]);

        TestModel wrongOne = items.get(1).getTestData();
        Button wrong = answer(activity, 1, false);
        assertEquals(color(R.color.incorrectAnswer), ((ColorDrawable) wrong.getBackground()).getColor());
        assertEquals(1, counts(wrongOne.getId())[0]);
        assertEquals(0, counts(wrongOne.getId())[1]);
        // At this point one of three answers is right, about 33 %, below the 55 % in the message,
        // so lesson 187 stays locked with status 0.
        assertEquals("one of three is not past 55 %", 0, lockStatus(187));

        // a recycled row shows only the colours of the answered question bound to it now
        RecyclerView.Adapter adapter = activity.recyclerTest.getAdapter();
        // Builds a fresh holder and binds it first to the wrongly answered page and then to the
        // first page, the way a recycled row would be. Every button must then show only the first
        // page's colours: green for its correct option and the plain background for the rest.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(activity.recyclerTest, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0);
        int correct = "abcd".indexOf(items.get(0).getTestData().getAnswerCharacter());
        for (int option = 0; option < 4; option++) {
            Button button = recycled.itemView.findViewById(BUTTONS[option]);
            assertEquals(color(option == correct ? R.color.correctAnswer : R.color.colorBackground),
                    ((ColorDrawable) button.getBackground()).getColor());
        }

        answer(activity, 2, true);
        // Two right out of three is about 67 %, past the threshold, so lesson 187 turns to status
        // 1 while lesson 302 of another book keeps 0.
        assertEquals(1, lockStatus(187));
        assertEquals("other books stay as they were", 0, lockStatus(302));

        // The last answer starts ResultActivity, and its intent is replayed to build that screen
        // with the same extras.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        TestSupport.idle();
        assertEquals("Тўғри жавоблар: 2", ((TextView) screen.findViewById(R.id.tvCorrect)).getText().toString());
        assertEquals("Нотўғри жавоблар: 1", ((TextView) screen.findViewById(R.id.tvIncorrect)).getText().toString());
        RecyclerView errors = screen.findViewById(R.id.recyclerErrors);
        assertEquals(1, errors.getAdapter().getItemCount());
        List<String> shown = TestSupport.texts(errors);
        assertTrue(shown.contains("2-савол"));
        // Html.fromHtml strips the markup, so the shown question and right answer are compared as
        // plain text, alongside the label of the button that was chosen.
        assertTrue(shown.contains(Html.fromHtml(wrongOne.getQuestion()).toString()));
        assertTrue(shown.contains(wrong.getText().toString()));
        assertTrue(shown.contains(Html.fromHtml(wrongOne.getAnswer()).toString()));
        assertEquals("1-дарс", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void noQuestionsLeftAsksToResetAndYesLoadsThemAgain() {
        for (int question = 1; question <= 3; question++) {
            // Records a correct attempt for all three questions of lesson 186, so none are left to
            // ask when the quiz opens.
            DatabaseHelper.getInstance(context).updateAttemptCount(186, question, true);
        }
        TestActivityNew activity = open(186);
        // With no questions left, the message panel is shown instead of the quiz.
        assertEquals(View.VISIBLE, activity.parentMessage.getVisibility());
        activity.btnYes.performClick();
        TestSupport.idle();
        assertEquals(View.GONE, activity.parentMessage.getVisibility());
        assertEquals(3, activity.recyclerTest.getAdapter().getItemCount());
        // Yes reloads all three questions and sets question 1's correct count back to 0, while
        // lesson 187 keeps the unlock it earned before.
        assertEquals(0, counts(1)[1]);
        assertNotEquals(0, lockStatus(187));
    }
}
