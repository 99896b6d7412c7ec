/*
 * Runs a timed-free quiz for one lesson. It reads the lesson's tests from the database and shows
 * one per page in a horizontally snapping list, then counts correct and incorrect answers as the
 * adapter reports them through the listener callbacks. Each answer refreshes the progress bar and,
 * 250 ms later, scrolls to the page after currentPosition, which the scroll listener keeps in step
 * with the snapped page. Once the answers add up to the number of loaded tests, the totals and the
 * recorded mistakes go to the result screen and this screen finishes. If the lesson yields no
 * tests, a message offers to clear its results and reload, or to close.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.TestModel;
import uz.arabic.arabtiliniorganaman.model.ErrorDetails;
import uz.arabic.arabtiliniorganaman.model.TestItem;
import uz.arabic.arabtiliniorganaman.ui.adapter.TestAdapter;
import uz.arabic.arabtiliniorganaman.ui.interfaces.TestClickListener;

public class TestActivityNew extends BaseActivity implements TestClickListener {
    /**
     * Set in onCreate, so it always refers to the most recently created instance, and cleared when
     * that instance is destroyed.
     */
    public static TestActivityNew sTestActivity;
    @BindView(R.id.recyclerTest)
    RecyclerView recyclerTest;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.parentMessage)
    protected View parentMessage;
    @BindView(R.id.btnYes)
    protected MaterialButton btnYes;
    @BindView(R.id.btnNo)
    protected MaterialButton btnNo;

    /**
     * Falls back to 1 when the starting intent carries no "id" extra.
     */
    private int currentId = 1;
    private String mTitle = "";
    /**
     * Size of the latest load; when correct plus incorrect answers reach it, the quiz ends.
     */
    private int loadedTestCount = 0;
    ArrayList<TestModel> tests;
    ArrayList<TestItem> testItems;
    private int correctAnswerCount = 0;
    private int incorrectAnswerCount = 0;
    /**
     * Adapter position of the page the snap helper currently shows; openNextQuestion scrolls to
     * the page after it.
     */
    private int currentPosition = 0;
    /**
     * One entry per wrong answer, holding the test and what the user picked; sent whole to the
     * result screen.
     */
    ArrayList<ErrorDetails> errors;
    private TestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_new);
        sTestActivity = this;
        ButterKnife.bind(this);
        currentId = getIntent().getIntExtra("id", currentId);
        mTitle = getIntent().getStringExtra("name");

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbarWithHomeButton(toolbar, mTitle);

        // Created before loadItems so the answer callbacks always have a list to add to.
        errors = new ArrayList<>();
        loadItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sTestActivity == this) {
            sTestActivity = null;
        }
    }

    private void loadItems() {
        tests = new ArrayList<>();
        // Row counter: the third row, for example, is read with index 2 and numbered 3 for
        // display.
        int i = 0;
        Cursor cursor = DatabaseHelper.getInstance(getApplicationContext()).loadTests(currentId);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TestModel test = TestModel.getFromCursor(cursor, i).swapVariants().setNumber(i + 1);
            tests.add(test);
            i++;
            cursor.moveToNext();
        }
        // The cursor is only needed during the loop, so it is closed as soon as all rows are
        // turned into models.
        cursor.close();
        loadedTestCount = tests.size();

        if (loadedTestCount > 0) {
            setupViewPager();
        } else {
            // No tests left: offer to reset the results and start over
            parentMessage.setVisibility(View.VISIBLE);
            // Clearing the lesson's stored results and calling loadItems again rebuilds the list;
            // if it is still empty, the message reappears with fresh listeners.
            btnYes.setOnClickListener(view -> {
                DatabaseHelper.getInstance(getApplicationContext()).clearTestResult(currentId);
                parentMessage.setVisibility(View.GONE);
                loadItems();
            });
            btnNo.setOnClickListener(view -> {
                finishCurrentActivity();
            });
        }
    }

    /**
     * Wraps every loaded test in a page item and sets up a horizontal list that snaps one page at
     * a time.
     */
    private void setupViewPager() {
        testItems = new ArrayList<>();
        for (TestModel testModel : tests) {
            testItems.add(new TestItem(testModel));
        }

        adapter = new TestAdapter(this, testItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurrentContext(), RecyclerView.HORIZONTAL, false);
        recyclerTest.setLayoutManager(layoutManager);
        recyclerTest.setAdapter(adapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerTest);
        // Snaps to the start edge, so the scroll to position 0 leaves the first page aligned with
        // the left side.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getCurrentContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(smoothScroller);
        recyclerTest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View view = snapHelper.findSnapView(layoutManager);
                // Reads the position of whichever page the snap helper picks after each scroll
                // step, so currentPosition follows swipes as well as automatic scrolls.
                currentPosition = layoutManager.getPosition(view);
            }
        });
    }

    @Override
    public void addCorrectAnswer() {
        correctAnswerCount += 1;
        removeOldPages();
        // Only onFinish does anything, so the next page opens about 250 ms after the answer,
        // giving the user a moment to see the choice.
        new OpenNextQuestionTimer(250, 20).start();
    }

    @Override
    public void addInCorrectAnswer(TestModel test, String userAnswer) {
        incorrectAnswerCount += 1;
        errors.add(new ErrorDetails(test, userAnswer));
        removeOldPages();
        new OpenNextQuestionTimer(250, 20).start();
    }

    /**
     * Currently only refreshes progress, which may also end the quiz.
     */
    private void removeOldPages() {
        updateProgressBar();
    }

    private void updateProgressBar() {
        if (correctAnswerCount + incorrectAnswerCount == loadedTestCount) {
            showResultActivity();
        } else {
            // Integer percentage: 3 of 8 answered gives 300 / 8 = 37.
            progressBar.setProgress((correctAnswerCount + incorrectAnswerCount) * 100 / (tests.size()));
        }
    }

    public void showResultActivity() {
        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        intent.putExtra("correct", correctAnswerCount);
        intent.putExtra("incorrect", incorrectAnswerCount);
        intent.putExtra("name", mTitle);
        intent.putExtra("id", currentId);
        intent.putParcelableArrayListExtra("errors", errors);
        startActivity(intent);

        // Finishing here keeps Back on the result screen from returning to a completed quiz.
        finish();
    }

    @Override
    public void updateAttemptCount(int lessonId, int questionId, boolean isAnsweredCorrectly) {
        // Runs the attempt update off the main thread; nothing happens with the result afterwards.
        new AsyncTask<Boolean, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Boolean... booleans) {
                DatabaseHelper.getInstance(getApplicationContext()).updateAttemptCount(lessonId, questionId, isAnsweredCorrectly);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
            }
        }.execute();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, not only Home, so any menu selection counts as handled.
        return true;
    }

    private void openNextQuestion() {
        if (currentPosition < tests.size()) {
            recyclerTest.smoothScrollToPosition(currentPosition + 1);
        }
    }

    /**
     * Countdown used only for its delay; the tick interval has no effect because onTick is empty.
     */
    public class OpenNextQuestionTimer extends CountDownTimer {
        public OpenNextQuestionTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            openNextQuestion();
        }
    }
}
