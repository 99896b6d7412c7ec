/*
 * Snapshot of a wrongly answered question, built from a TestModel and the user's choice and passed
 * between components as a Parcelable. Parcel fields are written and read in the same order: id,
 * number, question, user answer, correct answer.
 */
package uz.arabic.arabtiliniorganaman.model;

import android.os.Parcel;
import android.os.Parcelable;

import uz.arabic.arabtiliniorganaman.database.model.TestModel;
import uz.arabic.arabtiliniorganaman.ui.base.BaseModel;

public class ErrorDetails extends BaseModel implements Parcelable {
    private int id;
    private int number;
    private String question;
    private String userAnswer;
    private String correctAnswer;

    public ErrorDetails(TestModel testModel, String userAnswer) {
        this.id = testModel.getId();
        this.number = testModel.getNumber();
        // Values are taken at construction, so later swapVariants or setNumber calls on the test
        // do not change this object.
        this.question = testModel.getQuestion();
        this.userAnswer = userAnswer;
        // Stores the text of the variant named by the test's answer letter at this moment, not the
        // letter itself.
        this.correctAnswer = testModel.getAnswer();
    }

    protected ErrorDetails(Parcel in) {
        id = in.readInt();
        number = in.readInt();
        question = in.readString();
        userAnswer = in.readString();
        correctAnswer = in.readString();
    }

    public static final Creator<ErrorDetails> CREATOR = new Creator<ErrorDetails>() {
        @Override
        public ErrorDetails createFromParcel(Parcel in) {
            return new ErrorDetails(in);
        }

        @Override
        public ErrorDetails[] newArray(int size) {
            return new ErrorDetails[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getQuestion() {
        // The stored question has already passed through TestModel.getQuestion, and parseHtml is
        // applied again on read.
        return parseHtml(question);
    }

    public String getUserAnswer() {
        return this.userAnswer;
    }

    public String getCorrectAnswer() {
        return this.correctAnswer;
    }

    public int getNumber() {
        return this.number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(number);
        parcel.writeString(question);
        parcel.writeString(userAnswer);
        parcel.writeString(correctAnswer);
    }
}
