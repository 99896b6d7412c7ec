/*
 * Shows one multiple-choice question per row and grades taps in place. onBindViewHolder fills the
 * question and four answer buttons from the item's TestModel as HTML and sets button size and case
 * by the current book. It then repaints a saved answer and shows viewTest on an answered row. A
 * tap records the chosen letter and its correctness on the TestItem, and the holder's
 * correctAnswerClick or inCorrectAnswerClick colors the buttons and reports to TestClickListener.
 * Answer state lives on the TestItem objects, so a row re-bound after scrolling shows the same
 * marks.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.model.TestModel;
import uz.arabic.arabtiliniorganaman.model.TestItem;
import uz.arabic.arabtiliniorganaman.ui.base.BaseAdapter;
import uz.arabic.arabtiliniorganaman.ui.interfaces.TestClickListener;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

public class TestAdapter extends BaseAdapter<TestItem, TestAdapter.MyHolder> {

    /**
     * Receives each graded attempt and the running correct and incorrect tallies from the holders.
     */
    TestClickListener testClickListener;

    /**
     * Built from the constructor's context and read on every bind to pick the button text style.
     */
    PreferencesManager preferencesManager;

    /**
     * The item list and context go to BaseAdapter, which supplies the getItem and inflater used
     * below.
     */
    public TestAdapter(Context context, ArrayList<TestItem> items, TestClickListener listener) {
        super(context, items);
        this.testClickListener = listener;
        preferencesManager = new PreferencesManager(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new MyHolder(inflater.inflate(R.layout.row_test_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        TestItem item = getItem(position);

        TestModel data = item.getTestData();

        // A new ScrollingMovementMethod on each bind lets a long question scroll inside its
        // TextView.
        holder.tvQuestion.setMovementMethod(new ScrollingMovementMethod());
        // Question and options are parsed as HTML, so markup in the stored text is rendered as
        // spans.
        holder.tvQuestion.setText(Html.fromHtml(data.getQuestion()), TextView.BufferType.SPANNABLE);
        holder.btnA.setText(Html.fromHtml(data.getA()), TextView.BufferType.SPANNABLE);
        holder.btnB.setText(Html.fromHtml(data.getB()), TextView.BufferType.SPANNABLE);
        holder.btnC.setText(Html.fromHtml(data.getC()), TextView.BufferType.SPANNABLE);
        holder.btnD.setText(Html.fromHtml(data.getD()), TextView.BufferType.SPANNABLE);

        holder.tvProgressPercent.setText(data.getDonePercent() + "");
        holder.circularProgressBar.setProgressWithAnimation(data.getDonePercent());

        // Button style by current book: a nahv book gives 20 sp in normal case, any other book
        // that is not muallimiSoniy gives 16 sp in all caps, and a muallimiSoniy book gives 18 sp
        // in normal case.
        float size = 20;
        boolean allCaps = false;

        // getCurrentBook() is read on every bind, so a book change takes effect as rows are
        // re-bound.
        boolean nahv = preferencesManager.getCurrentBook().isNahv();
        if (nahv) {
            size = 20;
        } else {
            if (!preferencesManager.getCurrentBook().isMuallimiSoniy()) {
                size = 16;
                allCaps = true;
            } else {
                size = 18;
                allCaps = false;
            }
        }
        holder.btnA.setTextSize(size);
        holder.btnB.setTextSize(size);
        holder.btnC.setTextSize(size);
        holder.btnD.setTextSize(size);
        holder.btnA.setAllCaps(allCaps);
        holder.btnB.setAllCaps(allCaps);
        holder.btnC.setAllCaps(allCaps);
        holder.btnD.setAllCaps(allCaps);

        // Every bind first resets all four buttons to the default background and black text, since
        // a recycled holder may still carry another question's answered colors.
        holder.btnA.setBackgroundColor(holder.colorTestBtnBc);
        holder.btnB.setBackgroundColor(holder.colorTestBtnBc);
        holder.btnC.setBackgroundColor(holder.colorTestBtnBc);
        holder.btnD.setBackgroundColor(holder.colorTestBtnBc);
        holder.btnA.setTextColor(holder.colorBlack);
        holder.btnB.setTextColor(holder.colorBlack);
        holder.btnC.setTextColor(holder.colorBlack);
        holder.btnD.setTextColor(holder.colorBlack);

        // Repaints a saved answer. Example: correct letter "b" and user letter "d" turn btnB
        // colorCorrect; userAnswerColor becomes colorIncorrect and btnD takes it, both with white
        // text. When the user was right, only the user's button is painted, in colorCorrect. A
        // letter outside a–d leaves those buttons at the defaults set above.
        if (item.isAnswered()) {
            // Starts as colorCorrect and becomes colorIncorrect only when the stored answer was
            // wrong.
            int userAnswerColor = holder.colorCorrect;
            if (!item.isCurrentAnswerIsTrue()) {
                switch (data.getAnswerCharacter()) {
                    case "a":
                        holder.btnA.setBackgroundColor(holder.colorCorrect);
                        holder.btnA.setTextColor(holder.colorWhite);
                        break;
                    case "b":
                        holder.btnB.setBackgroundColor(holder.colorCorrect);
                        holder.btnB.setTextColor(holder.colorWhite);
                        break;
                    case "c":
                        holder.btnC.setBackgroundColor(holder.colorCorrect);
                        holder.btnC.setTextColor(holder.colorWhite);
                        break;
                    case "d":
                        holder.btnD.setBackgroundColor(holder.colorCorrect);
                        holder.btnD.setTextColor(holder.colorWhite);
                        break;
                }
                userAnswerColor = holder.colorIncorrect;
            }

            switch (item.getUserAnswerCharacter()) {
                case "a":
                    holder.btnA.setBackgroundColor(userAnswerColor);
                    holder.btnA.setTextColor(holder.colorWhite);
                    break;
                case "b":
                    holder.btnB.setBackgroundColor(userAnswerColor);
                    holder.btnB.setTextColor(holder.colorWhite);
                    break;
                case "c":
                    holder.btnC.setBackgroundColor(userAnswerColor);
                    holder.btnC.setTextColor(holder.colorWhite);
                    break;
                case "d":
                    holder.btnD.setBackgroundColor(userAnswerColor);
                    holder.btnD.setTextColor(holder.colorWhite);
                    break;
            }
            // viewTest marks the row as answered; the click handler below also shows it after a
            // tap.
            holder.viewTest.setVisibility(View.VISIBLE);
        } else {
            holder.viewTest.setVisibility(View.GONE);
        }

        // Built anew on each bind, so the captured item, data and holder always belong to the row
        // just bound. The clicked view's id picks the letter.
        View.OnClickListener testOnClickListener = v -> {
            switch (v.getId()) {
                case R.id.btnA:
                    // The letter is stored before grading so that a later bind can repaint this
                    // choice.
                    item.setUserAnswerCharacter("a");

                    if (data.aIsCorrect()) {
                        // The count rises before getDonePercent is read, so the text and the ring
                        // show the new percent. Wrong taps leave both unchanged.
                        data.increaseCorrectAttemptCount();
                        item.setCurrentAnswerIsTrue(true);
                        holder.tvProgressPercent.setText(data.getDonePercent() + "");
                        holder.circularProgressBar.setProgressWithAnimation(data.getDonePercent());
                        // Paints the clicked button and reports the correct attempt and tally to
                        // the listener.
                        holder.correctAnswerClick(holder.btnA, item);

                        item.setCurrentAnswerIsTrue(true);
                    } else {
                        item.setCurrentAnswerIsTrue(false);

                        // No count change here; the holder paints this button as incorrect,
                        // highlights the right option and reports the miss.
                        holder.inCorrectAnswerClick(holder.btnA, data.getA(), item);
                    }

                    break;
                case R.id.btnB:
                    item.setUserAnswerCharacter("b");
                    if (data.bIsCorrect()) {
                        data.increaseCorrectAttemptCount();
                        holder.tvProgressPercent.setText(data.getDonePercent() + "");
                        holder.circularProgressBar.setProgressWithAnimation(data.getDonePercent());
                        item.setCurrentAnswerIsTrue(true);
                        holder.correctAnswerClick(holder.btnB, item);
                    } else {
                        item.setCurrentAnswerIsTrue(false);
                        holder.inCorrectAnswerClick(holder.btnB, data.getB(), item);
                    }
                    break;
                case R.id.btnC:
                    item.setUserAnswerCharacter("c");
                    if (data.cIsCorrect()) {
                        data.increaseCorrectAttemptCount();
                        holder.tvProgressPercent.setText(data.getDonePercent() + "");
                        holder.circularProgressBar.setProgressWithAnimation(data.getDonePercent());
                        item.setCurrentAnswerIsTrue(true);
                        holder.correctAnswerClick(holder.btnC, item);
                    } else {
                        item.setCurrentAnswerIsTrue(false);
                        holder.inCorrectAnswerClick(holder.btnC, data.getC(), item);
                    }
                    break;
                case R.id.btnD:
                    item.setUserAnswerCharacter("d");
                    if (data.dIsCorrect()) {
                        data.increaseCorrectAttemptCount();
                        holder.tvProgressPercent.setText(data.getDonePercent() + "");
                        holder.circularProgressBar.setProgressWithAnimation(data.getDonePercent());
                        item.setCurrentAnswerIsTrue(true);
                        holder.correctAnswerClick(holder.btnD, item);
                    } else {
                        item.setCurrentAnswerIsTrue(false);
                        holder.inCorrectAnswerClick(holder.btnD, data.getD(), item);
                    }
                    break;
            }
            // Set visible after either outcome, matching what a bind shows for an answered item.
            holder.viewTest.setVisibility(View.VISIBLE);
        };
        // All four buttons share one listener; the switch tells them apart by view id.
        holder.btnA.setOnClickListener(testOnClickListener);
        holder.btnB.setOnClickListener(testOnClickListener);
        holder.btnC.setOnClickListener(testOnClickListener);
        holder.btnD.setOnClickListener(testOnClickListener);

        // swallows clicks so answered tests can't be touched again
        holder.viewTest.setOnClickListener(v -> {

        });

        // Question text is 62 sp when the current book id is 0 and 20 sp otherwise. This reads
        // PreferencesManager.with(), not the adapter's own instance.
        float questionSize = 20;
        if (PreferencesManager.with().getCurrentBookId() == 0) {
            questionSize = 62;
        }
        holder.tvQuestion.setTextSize(questionSize);
    }

    /**
     * Inner, not static, so its click helpers can call the adapter's testClickListener.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvQuestion)
        TextView tvQuestion;

        @BindView(R.id.btnA)
        Button btnA;

        @BindView(R.id.btnB)
        Button btnB;

        @BindView(R.id.btnC)
        Button btnC;

        @BindView(R.id.btnD)
        Button btnD;

        @BindView(R.id.viewTest)
        View viewTest;

        @BindView(R.id.circularProgressBar)
        CircularProgressBar circularProgressBar;

        @BindView(R.id.tvProgressPercent)
        TextView tvProgressPercent;

        @BindColor(R.color.colorWhite)
        int colorWhite;

        @BindColor(R.color.colorBlack)
        int colorBlack;

        @BindColor(R.color.correctAnswer)
        int colorCorrect;

        @BindColor(R.color.incorrectAnswer)
        int colorIncorrect;

        @BindColor(R.color.colorBackground)
        int colorTestBtnBc;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills every @BindView and @BindColor field. It must run before the holder is used,
            // and a missing view throws here.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports a correct attempt with the test's lesson id and id, paints only the clicked
         * button, then bumps the correct tally. Other buttons keep their current colors.
         */
        public void correctAnswerClick(Button btn, final TestItem item) {
            testClickListener.updateAttemptCount(item.getTestData().getLessonId(),
                    item.getTestData().getId(),
                    true);
            btn.setBackgroundColor(colorCorrect);
            btn.setTextColor(colorWhite);
            testClickListener.addCorrectAnswer();
        }

        /**
         * answerText is the clicked option's HTML text (data.getA() and so on), not its letter.
         * Only the first correct option in a–d order is highlighted. If none is correct, only the
         * clicked button changes.
         */
        public void inCorrectAnswerClick(Button btn, String answerText, TestItem item) {
            // Records a wrong attempt for this lesson and test before touching any colors.
            testClickListener.updateAttemptCount(item.getTestData().getLessonId(),
                    item.getTestData().getId(),
                    false);
            btn.setBackgroundColor(colorIncorrect);
            btn.setTextColor(colorWhite);
            if (item.getTestData().aIsCorrect()) {
                btnA.setBackgroundColor(colorCorrect);
                btnA.setTextColor(colorWhite);
            } else if (item.getTestData().bIsCorrect()) {
                btnB.setTextColor(colorWhite);
                btnB.setBackgroundColor(colorCorrect);
            } else if (item.getTestData().cIsCorrect()) {
                btnC.setTextColor(colorWhite);
                btnC.setBackgroundColor(colorCorrect);
            } else if (item.getTestData().dIsCorrect()) {
                btnD.setTextColor(colorWhite);
                btnD.setBackgroundColor(colorCorrect);
            }
            // Receives the full TestModel and the clicked option's text after the buttons are
            // repainted.
            testClickListener.addInCorrectAnswer(item.getTestData(), answerText);
        }
    }
}
