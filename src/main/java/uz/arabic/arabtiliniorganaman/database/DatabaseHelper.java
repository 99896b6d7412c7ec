/*
 * Gives the app a shared helper over a prebuilt SQLite database of books, lessons, tests, words
 * and alphabet items that ships in the assets. On construction the asset file is copied into the
 * app's database folder when the file is missing or the stored data version is stale, and then
 * opened read-write. A cached current book id, refreshed from preferences on each getInstance
 * call, filters lesson and test queries. Test answers go through updateAttemptCount, which bumps a
 * question's counters, recomputes the lesson's done count and percent, and may unlock the
 * following lesson; clearTestResult resets those counters.
 */
package uz.arabic.arabtiliniorganaman.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.database.model.BookModel;
import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String COLUMN_WORD = "word",
            COLUMN_UZBEK_WORD = "uzbek_word",
            COLUMN_ARABIC_WORD = "arabic_word",
            COLUMN_A = "a",
            COLUMN_B = "b",
            COLUMN_C = "c",
            COLUMN_D = "d",
            COLUMN_ATTEMPT_COUNT = "attempt_count",
            COLUMN_CORRECT_ATTEMPT_COUNT = "correct_attempt_count",
            COLUMN_SHOWING_REQUIRED = "showing_required",
            COLUMN_REMINDER_SHOWS_COUNT = "reminder_shows_count",
            COLUMN_LESSON_ID = "lesson_id",
            COLUMN_TEST_COUNT = "test_count",
            COLUMN_ID = "_id",
            COLUMN_NAME = "name",
            COLUMN_NAME_UZ = "name_uz",
            COLUMN_TEST_DONE = "test_done",
            COLUMN_BOOK_ID = "book_id",
            COLUMN_CONTENT = "content",
            COLUMN_TEST_DONE_PERCENT = "test_done_percent",
            COLUMN_LESSON_LOCK_STATUS = "lesson_lock_status",
            COLUMN_IMAGE_BOOK = "book_image_name",
            COLUMN_QUESTION = "question",
            COLUMN_TITLE = "title";
    /**
     * Shared helper built by getInstance; the Context of the first caller is the one kept for the
     * life of the instance.
     */
    public static DatabaseHelper instance;
    /**
     * Folder of the database file with a trailing slash, so DB_PATH + DB_NAME is the full file
     * path used by the copy.
     */
    private final String DB_PATH;
    private final String TAG = "db_arab_tili";
    /**
     * Handle opened directly by path in openDatabase; the query methods use it rather than the
     * helper's own getWritableDatabase.
     */
    private SQLiteDatabase mDatabase;
    private static final String DB_NAME = "books.db",
            TABLE_WORDS = "words",
            TABLE_SONIY = "soniy",
            TABLE_LESSON = "lesson",
            TABLE_RULES = "rules",
            TABLE_TEST = "test",
            TABLE_WRONG_WORD = "wrong_word",
            TABLE_BOOKS = "books";
    /**
     * Passed to SQLiteOpenHelper; onUpgrade only changes the schema when the target version is 2.
     */
    private static final int DB_VERSION = 2;
    private Context mContext;
    /**
     * Book filter for lesson and test queries; 0 until it is read from preferences.
     */
    private long bookId = 0;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        bookId = PreferencesManager.with().getCurrentBookId();
        // The copy must run before the open so the file exists, and DB_PATH is set first because
        // checkDataBase builds its file path from it.
        checkDataBase();
        openDatabase();
    }

    public synchronized static DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context);
        // Refreshed on every call, so a book switch stored in preferences affects the next query
        // without rebuilding the helper.
        instance.bookId = PreferencesManager.with().getCurrentBookId();
        return instance;
    }

    private void checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        // Copying overwrites the file, so progress stored in it, such as attempt counts and lock
        // status, is replaced by the asset's values whenever the version check fails.
        if (!dbFile.exists() || !PreferencesManager.with().isLastVersionOfDb()) {
            try {
                // The IOException is only printed; the open that follows then works with whatever
                // file is present.
                copyDataBase(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void copyDataBase(Context context) throws IOException {
        InputStream is = context.getApplicationContext().getAssets().open(DB_NAME);
        File f = new File(DB_PATH);
        if (!f.exists()) {
            f.mkdirs();
        }
        OutputStream os = new FileOutputStream(DB_PATH + DB_NAME);

        byte buffer[] = new byte[1024];
        int length;
        // Copies in 1024-byte chunks; read returns -1 at the end of the asset, which ends the
        // loop.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        os.flush();
        os.close();
        is.close();
        // Reached only after a full copy, so an exception leaves the version flag unchanged and
        // the copy is tried again on the next construction.
        PreferencesManager.with().setDataVersion();
    }

    private void openDatabase() {
        String path = mContext.getDatabasePath(DB_NAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        try {
            // Opening by path goes past SQLiteOpenHelper, so this call does not run the helper's
            // version check, onCreate or onUpgrade. On failure the exception is printed and
            // mDatabase keeps its earlier value.
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void close() {
        // Closes the directly opened handle as well as any handle the base helper holds.
        if (mDatabase != null)
            mDatabase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade() called with: database = [" + database + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        // Adds three integer columns defaulting to 0 to the lesson table when moving to version 2;
        // any other target leaves the schema as it is.
        if (newVersion == 2) {
            // add new columns to lesson
            Log.d(TAG, "onUpgradeDatabase started with oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");

            database.execSQL("ALTER TABLE " + TABLE_LESSON + " ADD COLUMN " + COLUMN_TEST_COUNT + " INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE " + TABLE_LESSON + " ADD COLUMN " + COLUMN_TEST_DONE + " INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE " + TABLE_LESSON + " ADD COLUMN " + COLUMN_LESSON_LOCK_STATUS + " INTEGER DEFAULT 0");

            Log.d(TAG, "onUpgradeDatabase finished with oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        }

    }


    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return mDatabase.query(TABLE_TEST, null, null, null, null, null, null);
    }

    /**
     * Passes SQL and bound arguments straight to the open database; the caller owns the returned
     * cursor and must close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }
    public Cursor loadLessonList() {
        return loadLessonList(null);
    }
    /**
     * ids is placed verbatim inside NOT IN, so it must be a comma-separated id list; with "3,5"
     * lessons 3 and 5 of the current book are left out, and null leaves none out.
     */
    public Cursor loadLessonList(String ids) {
        String allColumns = "_id , name , " + COLUMN_TEST_COUNT + " , " + COLUMN_TEST_DONE + " , " + COLUMN_TEST_DONE_PERCENT +
                " , " + COLUMN_LESSON_LOCK_STATUS;
        String query = " SELECT " + allColumns + " FROM " +
                TABLE_LESSON + " WHERE " + COLUMN_BOOK_ID + " = " + bookId;
        if (ids != null)
            query += " AND " + COLUMN_ID + " NOT IN ( " + ids + " ) ";
        return mDatabase.rawQuery(query, new String[]{});
    }


    /**
     * Opens the database if no handle exists. Expects a lesson with this id: with no row,
     * moveToFirst fails and the following get calls throw.
     */
    public LessonModel loadLessonContent(int lessonId) {
        if (mDatabase == null)
            openDatabase();
        String query = " SELECT " + COLUMN_ID + " ," + COLUMN_NAME + " , " + COLUMN_CONTENT + " FROM lesson where _id = ?";
        Cursor c = mDatabase.rawQuery(query, new String[]{lessonId + ""});
        c.moveToFirst();
        LessonModel lessonModel = new LessonModel(c.getInt(c.getColumnIndex(COLUMN_ID)),
                c.getString(c.getColumnIndex(COLUMN_NAME)),
                c.getString(c.getColumnIndex(COLUMN_CONTENT)));
        c.close();
        return lessonModel;
    }

    public Cursor loadTests(int lessonId) {
        // Returns at most ten questions of the lesson in the current book, least-correct first; a
        // question with showing_required 3 keeps appearing until its correct count reaches 3.
        String query = "SELECT * FROM " + TABLE_TEST + " WHERE " + COLUMN_LESSON_ID + " = " +
                lessonId + " AND " + COLUMN_BOOK_ID + " = " + bookId +
                " AND " + COLUMN_CORRECT_ATTEMPT_COUNT + " < " +
                COLUMN_SHOWING_REQUIRED +   // show only questions that user didn't know properly
                " ORDER BY " +  COLUMN_CORRECT_ATTEMPT_COUNT + " ASC  LIMIT 10";
        Log.d(TAG, "loadTests: " + query);
        return mDatabase.rawQuery(query, new String[]{});
    }

    /**
     * update test question's attempt counts
     * lesson -> update lesson test done percent and done items
     * lesson -> unlock the next lesson if the lesson allows it
     */
    public void updateAttemptCount(int lessonId, int questionId, boolean isCorrect) {
        Log.d(TAG, "updateAttemptCount() called with: lessonId = [" + lessonId + "], questionId = [" + questionId + "], isCorrect = [" + isCorrect + "]");
        // The attempt count always grows by one; the correct count grows only when isCorrect is
        // true.
        String query = " UPDATE " + TABLE_TEST + " SET " +
                COLUMN_ATTEMPT_COUNT + " = " + COLUMN_ATTEMPT_COUNT + " + 1, " +
                COLUMN_CORRECT_ATTEMPT_COUNT + " = " + COLUMN_CORRECT_ATTEMPT_COUNT + (isCorrect ? " + 1 " : " + 0 ") +
                " WHERE " + COLUMN_ID + " = " + questionId;
        Log.d(TAG, "updateAttemptCount: sql" + query);
        mDatabase.execSQL(query, new String[]{});

        // Lesson totals are recomputed only on a correct answer, since a wrong one raises no
        // correct count.
        if (isCorrect) {
            Log.d(TAG, "setting new value of test_done for lesson id [" +
                    lessonId + "]");
            // test_done counts questions whose correct count equals showing_required; the percent
            // uses integer math, e.g. correct counts summing to 6 over required counts summing to
            // 20 give 6*100/20 = 30.
            String lessonTestDoneCountSql = "UPDATE " + TABLE_LESSON + " SET " + COLUMN_TEST_DONE + " = " +
                    "(SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_TEST +
                    " WHERE " + COLUMN_LESSON_ID + " = " + lessonId + " AND " + COLUMN_CORRECT_ATTEMPT_COUNT + " = " +
                    COLUMN_SHOWING_REQUIRED + " )" +
                    "  , " +
                    COLUMN_TEST_DONE_PERCENT + " =  " +
                    "(" +
                    " SELECT SUM (" + COLUMN_CORRECT_ATTEMPT_COUNT +
                    ") FROM " + TABLE_TEST +
                    " WHERE " + COLUMN_LESSON_ID + " = " + lessonId +
                    ") * 100 / " +
                    "(SELECT SUM(" + COLUMN_SHOWING_REQUIRED + ")" +
                    " FROM " + TABLE_TEST +
                    " WHERE " + COLUMN_LESSON_ID + " = " + lessonId +
                    " )" +
                    " WHERE " + COLUMN_ID + " = " + lessonId
                    ;
            Log.d(TAG, "test done: sql" + lessonTestDoneCountSql);
            mDatabase.execSQL(lessonTestDoneCountSql);
            // Reads the lesson back after the update so the model sees the new done count and
            // percent when deciding on unlocking.
            String sql = " SELECT * FROM " + TABLE_LESSON + " where " + COLUMN_ID + " = " + lessonId;
            Cursor c = mDatabase.rawQuery(sql, new String[]{});
            c.moveToFirst();
            LessonModel lessonModel = new LessonModel(c.getInt(c.getColumnIndex(COLUMN_ID)),
                    c.getInt(c.getColumnIndex(COLUMN_BOOK_ID)),
                    c.getInt(c.getColumnIndex(COLUMN_TEST_COUNT)),
                    c.getInt(c.getColumnIndex(COLUMN_TEST_DONE)),
                    c.getInt(c.getColumnIndex(COLUMN_TEST_DONE_PERCENT)),
                    c.getInt(c.getColumnIndex(COLUMN_LESSON_LOCK_STATUS)));
            c.close();
            if (lessonModel.isCanUnlockNextLesson()) {
                // If id lessonId + 1 does not exist or belongs to another book, no row matches and
                // nothing is unlocked.
                String unlockNextLesson = "UPDATE " + TABLE_LESSON + " SET " + COLUMN_LESSON_LOCK_STATUS +
                        " = "  + "1 WHERE " + COLUMN_ID + " = " +
                        (lessonId + 1) + // next lesson in the course
                        " AND " + COLUMN_BOOK_ID + " = " +
                        lessonModel.getBookId()  // to be sure that the next lesson is in the same course
                        ;
                Log.d(TAG, "updateAttemptCount: unlock next lesson with sql = [  " +
                        unlockNextLesson + "  ]");
                mDatabase.execSQL(unlockNextLesson);
            }

        }
    }

    /**
     * Reset lesson's test attempt count and correct attempt count for the
     * current lesson id provided
     */
    public void clearTestResult(int lessonId) {
        // Zeroes both counters of every question of the lesson, so loadTests offers all of them
        // again.
        String query = " UPDATE " + TABLE_TEST + " SET " +
                COLUMN_ATTEMPT_COUNT + " = " + "0 , " +
                COLUMN_CORRECT_ATTEMPT_COUNT + " = " + "0" +
                " WHERE " + COLUMN_LESSON_ID + " = " + lessonId;
        mDatabase.execSQL(query, new String[]{});

        // Resets the lesson's totals but leaves lesson_lock_status, so a lesson that was already
        // unlocked stays unlocked.
        String lessonTestResultsQuery =
                "UPDATE " + TABLE_LESSON +
                        " SET " +
                        COLUMN_TEST_DONE + " = " + 0 + " , " +
                        COLUMN_TEST_DONE_PERCENT + " = " + 0 +
                        " WHERE " + COLUMN_ID + " = " + lessonId;
        mDatabase.execSQL(lessonTestResultsQuery);
    }

    public Cursor loadWords(String word) {
        // A non-empty word matches every row that contains it anywhere; an empty word returns
        // every row.
        if (!word.isEmpty()) {
            String query = "SELECT * FROM "
                    + TABLE_WORDS + ""
                    + " WHERE word LIKE ? ";
            // The term is bound as a parameter, but % or _ inside it still act as LIKE wildcards.
            return mDatabase.rawQuery(query, new String[]{"%" + word + "%"});
        }
        return mDatabase.rawQuery("SELECT * FROM " + TABLE_WORDS, new String[]{});
    }


    /**
     * Returns every column of the soniy rows for the given lesson; the caller closes the cursor.
     */
    public Cursor loadAlphabetItems(int lessonId) {
        String alphabetItemsSql = "SELECT * FROM " + TABLE_SONIY + " WHERE " +
                COLUMN_LESSON_ID + " = " + lessonId;
        return mDatabase.rawQuery(alphabetItemsSql, new String[]{});
    }

    public ArrayList<BookModel> loadAllBooks() {
        ArrayList<BookModel> list = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM "
                + TABLE_BOOKS, new String[]{});
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // BookModel reads the cursor's current row, so the cursor is advanced only after it
            // returns.
            BookModel bookModel = BookModel.getFromCursor(cursor);
            list.add(bookModel);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
