/*
 * Shows a book's theory lessons in a RecyclerView and opens a reader activity for the tapped
 * lesson. loadLessonList uses the parameterless loadLessonList query on a background AsyncTask,
 * whatever the book id. initLessonList then builds an adapter from the Cursor on the main thread.
 * The book id from the arguments only changes display and navigation: book 2 names have '#'
 * replaced by a line break and tab, and book 0 routes lessons by id between LetterTheoryActivity
 * and TheoryActivity.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uz.arabic.arabtiliniorganaman.MyApplication;
import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.ui.activity.LetterTheoryActivity;
import uz.arabic.arabtiliniorganaman.ui.activity.TheoryActivity;
import uz.arabic.arabtiliniorganaman.ui.adapter.TheoryListAdapter;
import uz.arabic.arabtiliniorganaman.ui.base.BaseFragment;

public class TheoryListFragment extends BaseFragment {
    @BindView(R.id.recyclerFragment) protected RecyclerView recyclerLessons;

    /**
     * Set from the arguments in onCreate; getLong gives 0 when the key is absent.
     */
    private long currentBookId = 0L;

    public static TheoryListFragment newInstance(long bookId) {
        TheoryListFragment fragment = new TheoryListFragment();
        // The book id goes in the arguments, which outlive a recreation by the system; onCreate
        // reads it back.
        Bundle args = new Bundle();
        args.putLong("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without arguments, so instances are
        // expected to come from newInstance.
        currentBookId = requireArguments().getLong("bookId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_theory_list, container, false);
        ButterKnife.bind(this, v);
        // There is no onResume override here, so the list shows the data read when the view was
        // created unless loadLessonList is called again.
        loadLessonList();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    public void loadLessonList() {
        new AsyncTask<Void, Void, Cursor>() {
            @Override
            protected Cursor doInBackground(Void... params) {
                return DatabaseHelper.getInstance(getContext()).loadLessonList();
            }

            @Override
            protected void onPostExecute(Cursor cursor) {
                // onPostExecute runs on the main thread, where the RecyclerView may be changed.
                initLessonList(cursor);
            }
        }.execute();
    }

    private void initLessonList(Cursor cursor) {

        List<LessonModel> list = LessonModel.getListFromCursor(cursor);
        if (currentBookId == 2) {
            for (LessonModel m: list) {
                // '#' is literal in this regex, so "x#y" is shown as x, a newline, a tab, then y.
                m.setName(m.getName().replaceAll("#", "\n\t"));
            }
        }

        // Each call sets a new adapter, layout manager and divider. The click lambda forwards the
        // id, name and lock flag to openActivity.
        TheoryListAdapter adapter = new TheoryListAdapter(getActivity(), list, (id, name, isLocked) -> openActivity(id, name, isLocked));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerLessons.setLayoutManager(layoutManager);
        // getContext is null once the fragment is detached; the application context still lets the
        // divider be built then.
        if (getContext() != null) {
            recyclerLessons.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        } else {
            recyclerLessons.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), layoutManager.getOrientation()));
        }
        recyclerLessons.setAdapter(adapter);
    }

    private void openActivity(int lessonId, String lessonName, boolean isLocked) {
        // For book 0, id 212 opens LetterTheoryActivity and id 213 opens TheoryActivity. Every
        // other book goes to TheoryActivity. isLocked is not consulted, so locked lessons open as
        // well.
        if (currentBookId == 0) {
            // Lessons before id 213 are letter lessons
            if (lessonId < 213) {
                Intent i = new Intent(getContext(), LetterTheoryActivity.class);
                i.putExtra("id", lessonId);
                i.putExtra("name", lessonName);
                startActivity(i);
            } else {
                Intent i = new Intent(getContext(), TheoryActivity.class);
                i.putExtra("id", lessonId);
                i.putExtra("name", lessonName);
                startActivity(i);
            }
        } else if (currentBookId == 1) {
            Intent i = new Intent(getContext(), TheoryActivity.class);
            i.putExtra("id", lessonId);
            i.putExtra("name", lessonName);
            startActivity(i);
        } else {
            Intent i = new Intent(getContext(), TheoryActivity.class);
            i.putExtra("id", lessonId);
            i.putExtra("name", lessonName);
            startActivity(i);
        }
    }

}
