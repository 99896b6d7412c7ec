/*
 * Checks DatabaseHelper against the bundled data under Robolectric. The first getInstance copies
 * the asset to books.db, queries follow the current book saved in PreferencesManager, answers
 * raise counts and lesson progress, and a changed data_version forces a fresh copy. Each case
 * begins with TestSupport.reset, which closes and drops the singleton, so getInstance runs its
 * start-up again on a new app folder. The helpers read through the helper's connection, while
 * write changes the same file through one of its own.
 */
package uz.arabic.arabtiliniorganaman.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import uz.arabic.arabtiliniorganaman.TestSupport;
import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;

    @Before
    public void setUp() {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartCopiesTheAssetAndReadsLessonsTestsPagesAndWords() {
        File file = context.getDatabasePath("books.db");
        // A fresh app folder has no database yet, so the copy checked below can only have been
        // made by getInstance.
        assertFalse(file.exists());
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        assertTrue("the asset is copied where the app opens it", file.exists());

        // The argument lists lesson ids to leave out, spaces allowed; without 213 and 214 the list
        // holds 27 lessons, starting at 186.
        Cursor lessons = db.loadLessonList(" 213, 214 ");
        assertEquals(27, lessons.getCount());
        assertTrue(lessons.moveToFirst());
        assertEquals(186, lessons.getInt(lessons.getColumnIndex("_id")));
        lessons.close();
        assertEquals(3, count(db.loadTests(187)));
        assertEquals(2, count(db.loadAlphabetItems(186)));
        assertEquals("كِتَابٌ#|#китоб", column(db.loadWords("китоб"), "word"));

        LessonModel lesson = db.loadLessonContent(186);
        assertEquals("1-дарс. Алиф ва ба ҳарфлари", lesson.getName());
        String html = lesson.getTheoryContent();
        assertTrue(html, html.startsWith("<p><mequran_title>Алиф ва ба</mequran_title></p><p><mequran_content>Алиф (ا)"));
        assertTrue(html, html.endsWith("<p><qcf_p214_content>ا   ب   بَ</qcf_p214_content></p>"));

        // Saving book 1 as current is enough for the queries below to answer for book 1 instead of
        // book 0.
        PreferencesManager.with().saveCurrentBook(db.loadAllBooks().get(1));
        db = DatabaseHelper.getInstance(context);
        assertEquals("lessons of book 1 without lesson 1", "2,3,4", column(db.loadLessonList("1"), "_id"));
        assertEquals("book 0's questions are not book 1's", 0, count(db.loadTests(187)));
    }

    @Test
    public void aNewDataVersionCopiesTheAssetAgainWhileTheCurrentOneKeepsProgress() {
        // One wrong answer on the first question sets attempt_count to 1; reopening with the
        // stored data_version unchanged keeps it.
        DatabaseHelper.getInstance(context).updateAttemptCount(186, testIds(186)[0], false);
        reopen();
        assertEquals("1", row("SELECT SUM(attempt_count) FROM test WHERE lesson_id = 186"));

        context.getSharedPreferences("arabtiliniorganaman", Context.MODE_PRIVATE)
                .edit().putLong("data_version", 5L).commit();
        // A stored data_version of 5 is not taken as current, so the asset is copied over
        // books.db, the count returns to 0 and the stored version is brought up to date.
        reopen();
        assertEquals("0", row("SELECT SUM(attempt_count) FROM test WHERE lesson_id = 186"));
        assertTrue(PreferencesManager.with().isLastVersionOfDb());
    }

    @Test
    public void answersCountAndOnlyOverFiftyFivePercentUnlocksTheNextLesson() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        int[] q = testIds(212);
        // 10 of 18 already right on the first question; the three together need 20.
        write("UPDATE test SET showing_required = 18, correct_attempt_count = 10 WHERE _id = " + q[0]);

        // The other two questions together need 2 right answers; a wrong answer adds an attempt
        // only and leaves the lesson at 0 done and 0 percent.
        db.updateAttemptCount(212, q[1], false);
        assertEquals("a wrong answer counts an attempt only", "1,0", row("SELECT attempt_count, correct_attempt_count FROM test WHERE _id = " + q[1]));
        assertEquals("0,0", row("SELECT test_done, test_done_percent FROM lesson WHERE _id = 212"));

        // One right answer gives 11 of 20, which is 55 percent, and one question done, but 55 is
        // not over the limit, so lesson 213 stays locked at 0.
        db.updateAttemptCount(212, q[1], true);
        assertEquals("2,1", row("SELECT attempt_count, correct_attempt_count FROM test WHERE _id = " + q[1]));
        assertEquals("11 of 20 is 55 %", "1,55,0", row("SELECT l.test_done, l.test_done_percent, n.lesson_lock_status FROM lesson l, lesson n WHERE l._id = 212 AND n._id = 213"));

        // A second right answer gives 12 of 20, which is 60 percent, over 55, and sets lesson
        // 213's lock status to 1.
        db.updateAttemptCount(212, q[2], true);
        assertEquals("12 of 20 unlocks 213", "2,60,1", row("SELECT l.test_done, l.test_done_percent, n.lesson_lock_status FROM lesson l, lesson n WHERE l._id = 212 AND n._id = 213"));
    }

    @Test
    public void theLastLessonOfABookUnlocksNothingInAnotherBook() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        // No book's last id + 1 exists in the data, so a lesson 404 of book 4 is added for the case.
        write("INSERT INTO lesson (_id, book_id, name) VALUES (404, 4, 'x')");
        // Answering every question of 403 right once brings it to 3 of 3 at 100 percent, the
        // strongest case for unlocking.
        for (int id : testIds(403)) {
            db.updateAttemptCount(403, id, true);
        }
        assertEquals("3,100", row("SELECT test_done, test_done_percent FROM lesson WHERE _id = 403"));
        // Lesson 404 stays locked, so the next-lesson step does not reach into a lesson of another
        // book even when id + 1 exists.
        assertEquals("0", row("SELECT lesson_lock_status FROM lesson WHERE _id = 404"));
    }

    @Test
    public void clearTestResultResetsCountsAndProgressButKeepsTheLocks() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        int[] q = testIds(186);
        db.updateAttemptCount(186, q[0], true);
        db.updateAttemptCount(186, q[1], true);
        // After two right answers loadTests returns 1 of the lesson's 3 questions, the one not yet
        // answered right.
        assertEquals(1, count(db.loadTests(186)));

        // Clearing zeroes the counts and the lesson's progress but no lock status: 186 and 187
        // both stay unlocked, and all 3 questions come back.
        db.clearTestResult(186);
        assertEquals("0,0", row("SELECT SUM(attempt_count), SUM(correct_attempt_count) FROM test WHERE lesson_id = 186"));
        assertEquals("0,0,1", row("SELECT test_done, test_done_percent, lesson_lock_status FROM lesson WHERE _id = 186"));
        assertEquals("1", row("SELECT lesson_lock_status FROM lesson WHERE _id = 187"));
        assertEquals(3, count(db.loadTests(186)));
    }

    private void reopen() {
        // Dropping the singleton makes the next getInstance run the start-up version check again,
        // as a new app start would.
        TestSupport.reset();
        DatabaseHelper.getInstance(context);
    }

    /** A setup write through a connection of the test's own. */
    private void write(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("books.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql);
        db.close();
    }

    /** The first row's columns, comma-joined. */
    private String row(String sql) {
        Cursor c = DatabaseHelper.getInstance(context).rawQuery(sql, null);
        // An empty result fails the case with the query as its message.
        assertTrue(sql, c.moveToFirst());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < c.getColumnCount(); i++) {
            out.append(i > 0 ? "," : "").append(c.getString(i));
        }
        c.close();
        return out.toString();
    }

    /** One column of every row, comma-joined. */
    private static String column(Cursor c, String name) {
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            out.append(out.length() > 0 ? "," : "").append(c.getString(c.getColumnIndex(name)));
        }
        c.close();
        return out.toString();
    }

    private static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    private int[] testIds(int lessonId) {
        // Ordered by _id, so index 0 is the lowest id, which the cases treat as the first
        // question.
        Cursor c = DatabaseHelper.getInstance(context).rawQuery("SELECT _id FROM test WHERE lesson_id = " + lessonId + " ORDER BY _id", null);
        int[] ids = new int[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            ids[i] = c.getInt(0);
        }
        c.close();
        return ids;
    }
}
