/*
 * Represents one multiple-choice question with its four variants, an answer letter and
 * per-question attempt statistics. getFromCursor fills it from a cursor row with the correct text
 * in variant A and answer "a". swapVariants can then move that text into B, C or D and update the
 * letter, and the xIsCorrect checks and getAnswer read the letter back. Question and variant
 * getters pass stored text through the BaseModel helper getAsHtml. getNewAttemptCount and
 * getDonePercent derive progress values from the stored counters.
 */
package uz.arabic.arabtiliniorganaman.database.model;

import android.database.Cursor;

import java.util.Random;

import uz.arabic.arabtiliniorganaman.ui.base.BaseModel;

public class TestModel extends BaseModel {
    private int id;
    private String question;
    private String variantA;
    private String variantB;
    private String variantC;
    private String variantD;
    private String answer;
    private int lessonId;

    private int attemptCount;
    private int correctAttemptCount;
    private int showingRequired;
    private int reminderShowsCount;

    /**
     * Not read from the cursor; set through the chainable setNumber.
     */
    private int number;

    public TestModel() {
    }

    public static TestModel getFromCursor(Cursor cursor, int position) {
        TestModel item = new TestModel();
        boolean moved = false;
        // Out-of-range indexes read the first row. An empty cursor leaves every field at its
        // default, including a null answer.
        if (position > -1 && position < cursor.getCount()) {
            moved = cursor.moveToPosition(position);
        } else {
            moved = cursor.moveToFirst();
        }
        if (moved) {
            item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            item.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
            item.setA(cursor.getString(cursor.getColumnIndex("a")));
            item.setB(cursor.getString(cursor.getColumnIndex("b")));
            item.setC(cursor.getString(cursor.getColumnIndex("c")));
            item.setD(cursor.getString(cursor.getColumnIndex("d")));

            // variant A is always stored as the correct one
            item.setAnswer("a");

            item.setLessonId(cursor.getInt(cursor.getColumnIndex("lesson_id")));
            item.setAttemptCount(cursor.getInt(cursor.getColumnIndex("attempt_count")));
            item.setCorrectAttemptCount(cursor.getInt(cursor.getColumnIndex("correct_attempt_count")));
            item.setShowingRequired(cursor.getInt(cursor.getColumnIndex("showing_required")));
            item.setReminderShowsCount(cursor.getInt(cursor.getColumnIndex("reminder_shows_count")));
        }
        return item;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int count) {
        this.attemptCount = count;
    }

    public int getShowingRequired() {
        return showingRequired;
    }

    public void setShowingRequired(int showingRequiredCount) {
        this.showingRequired = showingRequiredCount;
    }

    public int getCorrectAttemptCount() {
        return correctAttemptCount;
    }

    public void setCorrectAttemptCount(int count) {
        this.correctAttemptCount = count;
    }

    public void increaseCorrectAttemptCount() {
        this.correctAttemptCount++;
    }

    public int getReminderShowsCount() {
        return reminderShowsCount;
    }

    public void setReminderShowsCount(int reminderShowsCount) {
        this.reminderShowsCount = reminderShowsCount;
    }

    public boolean aIsCorrect() {
        // Matches the answer by substring and also accepts a second character code for this
        // variant.
        return answer.contains("a") || answer.contains("\u0430");
    }

    public boolean bIsCorrect() {
        return answer.contains("b");
    }

    public boolean cIsCorrect() {
        return answer.contains("c") || answer.contains("\u0441");
    }

    public boolean dIsCorrect() {
        return answer.contains("d");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return getAsHtml(question);
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getA() {
        return getAsHtml(variantA);
    }

    public void setA(String variantA) {
        this.variantA = variantA;
    }

    public String getB() {
        return getAsHtml(variantB);
    }

    public void setB(String variantB) {
        this.variantB = variantB;
    }

    public String getC() {
        return getAsHtml(variantC);
    }

    public void setC(String variantC) {
        this.variantC = variantC;
    }

    public String getD() {
        return getAsHtml(variantD);
    }

    public void setD(String variantD) {
        this.variantD = variantD;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getAnswerCharacter() {
        return answer;
    }

    public String getVariantCharacter() {
        return answer;
    }

    public String getAnswer() {
        // The checks run a, b, c, d in that order, so the first letter found wins. An answer
        // matching none returns an empty string.
        if (aIsCorrect()) {
            return getA();
        } else if (bIsCorrect()) {
            return getB();
        } else if (cIsCorrect()) {
            return getC();
        } else if (dIsCorrect()) {
            return getD();
        }
        return "";
    }

    public int getNumber() {
        return number;
    }

    public TestModel setNumber(int number) {
        this.number = number;
        return this;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getNewAttemptCount(boolean isCorrect) {
        // On a correct answer, a non-negative count grows by one and a negative one resets to 1: 2
        // becomes 3 and -1 becomes 1. On a wrong answer, 0 becomes -1 and any other value is
        // returned unchanged: 3 stays 3 and -1 stays -1.
        if (isCorrect) {
            return attemptCount >= 0 ? attemptCount + 1 : 1;
        }
        return attemptCount == 0 ? -1 : attemptCount;
    }

    public String getTest() {
        // Multi-line text dump with the lesson and question ids, the processed question and
        // variants, and the raw answer letter.
        return "#qism_id_" + getLessonId() + "\n#savol_id_" + getId() + "\nquestion -> " + getQuestion() + "\na -> " + getA() + "\nb -> " + getB() + "\nc -> " + getC() + "\nd -> " + getD() + "\nanswer -> " + getAnswerCharacter();
    }

    /**
     * Expects the correct text to sit in variant A, as getFromCursor leaves it. The chosen slot
     * swaps with A, so the correct text moves there and the answer letter follows it.
     */
    public TestModel swapVariants() {
        String toChangeA = variantA;

        // The inner bound is 16..115, so op falls in 40..154, and adding 40 does not change op %
        // 4. For example, op 45 gives 1, which swaps A with B and sets the answer to b. A
        // remainder of 0 leaves everything unchanged.
        int op = new Random().nextInt(new Random().nextInt(100) + 16) + 40;
        switch (op % 4) {
            case 1:
                this.variantA = this.variantB;
                this.variantB = toChangeA;
                answer = "b";
                break;

            case 2:
                this.variantA = this.variantC;
                this.variantC = toChangeA;
                answer = "c";
                break;

            case 3:
                this.variantA = this.variantD;
                this.variantD = toChangeA;
                answer = "d";
                break;
        }
        return this;
    }

    public int getDonePercent() {
        // Integer percent of correct attempts over required shows: 3 of 4 gives 75 and 2 of 3
        // gives 66.
        return correctAttemptCount * 100 / showingRequired;
    }
}
