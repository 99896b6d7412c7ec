/*
 * Holds one lesson's name, theory text and test progress, builds instances from database cursor
 * rows, and passes them between Android components as a Parcelable. getListFromCursor walks a
 * cursor and hands each index to getItemFromCursor, which reads the progress columns. The derived
 * getters then turn those counts into lock, unlock-next and completion flags and into display
 * strings. Parcel writing and reading share one fixed field order.
 */
package uz.arabic.arabtiliniorganaman.database.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import uz.arabic.arabtiliniorganaman.ui.base.BaseModel;

public class LessonModel extends BaseModel implements Parcelable {
    private int id;
    private int bookId;
    private String name;
    private String content;

    private int testCount;
    private int testDone;
    private int testDonePercent;

    private int lockStatus;

    public LessonModel() {
    }

    /**
     * Leaves name and content null, for callers that need only progress and lock data.
     */
    public LessonModel(int id, int bookId, int testCount, int testDone, int testDonePercent, int lockStatus) {
        this.id = id;
        this.bookId = bookId;
        this.testCount = testCount;
        this.testDone = testDone;
        this.testDonePercent = testDonePercent;
        this.lockStatus = lockStatus;
    }

    /**
     * Leaves every counter and lockStatus at 0, so isLocked returns true for such an item.
     */
    public LessonModel(int id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    /**
     * Reads in exactly the order writeToParcel writes; bookId is not part of the parcel, so it
     * comes back as 0.
     */
    protected LessonModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        content = in.readString();
        testCount = in.readInt();
        testDone = in.readInt();
        testDonePercent = in.readInt();
        lockStatus = in.readInt();
    }

    public static final Creator<LessonModel> CREATOR = new Creator<LessonModel>() {
        @Override
        public LessonModel createFromParcel(Parcel in) {
            return new LessonModel(in);
        }

        @Override
        public LessonModel[] newArray(int size) {
            return new LessonModel[size];
        }
    };

    /**
     * The running index makes getItemFromCursor move to the row the loop is already on. That call
     * leaves the cursor there, so moveToNext advances correctly. An empty cursor returns an empty
     * list.
     */
    public static List<LessonModel> getListFromCursor(Cursor cursor) {
        List<LessonModel> list = new ArrayList<>();
        cursor.moveToFirst();
        int position = 0;
        while (!cursor.isAfterLast()) {
            list.add(getItemFromCursor(cursor, position));
            position++;
            cursor.moveToNext();
        }
        return list;
    }

    public static LessonModel getItemFromCursor(Cursor cursor, int position) {
        LessonModel item = new LessonModel();
        boolean moved = false;
        // An index outside 0..getCount()-1 falls back to the first row; if the cursor has no rows,
        // moved is false and the item keeps its default values.
        if (position > -1 && position < cursor.getCount()) {
            moved = cursor.moveToPosition(position);
        } else {
            moved = cursor.moveToFirst();
        }
        if (moved) {
            // Content and bookId are not read here, so they stay at their defaults.
            item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            item.setName(cursor.getString(cursor.getColumnIndex("name")));
            item.setTestCount(cursor.getInt(cursor.getColumnIndex("test_count")));
            item.setTestDone(cursor.getInt(cursor.getColumnIndex("test_done")));
            item.setTestDonePercent(cursor.getInt(cursor.getColumnIndex("test_done_percent")));
            item.setLockStatus(cursor.getInt(cursor.getColumnIndex("lesson_lock_status")));
        }
        return item;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheoryContent() {
        return parseHtml(content);
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public void setTestDone(int testDone) {
        this.testDone = testDone;
    }

    public void setTestDonePercent(int testDonePercent) {
        this.testDonePercent = testDonePercent;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    /**
     * A stored status of 0 means locked; every other value counts as unlocked.
     */
    public boolean isLocked() {
        return this.lockStatus == 0;
    }

    public boolean isCanUnlockNextLesson() {
        // The test is strictly greater than 55: 55 percent gives false and 56 gives true.
        return this.testDonePercent > 55;
    }

    public boolean isFullFinished() {
        // Integer percent of done over total: 9 of 10 gives 90 and false, and 10 of 10 gives 100
        // and true. With no tests the percent is 0, so the result is false.
        int currPercent = testCount > 0 ? (testDone * 100) / testCount : 0;
        return currPercent >= 100;
    }

    public String getTestDoneResult() {
        // With testDone 3 and testCount 10 this yields the fixed prefix followed by 3/10.
        return "Бажарилди " + testDone + "/" + testCount;
    }

    public String getTestDonePercentAsString() {
        return testDonePercent + "%";
    }

    public int getTestDonePercent() {
        return testDonePercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(content);
        parcel.writeInt(testCount);
        parcel.writeInt(testDone);
        parcel.writeInt(testDonePercent);
        parcel.writeInt(lockStatus);
    }

    public boolean hasTest() {
        return testCount > 0;
    }
}
