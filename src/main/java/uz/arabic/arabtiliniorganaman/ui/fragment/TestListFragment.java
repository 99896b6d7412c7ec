/*
 * Shows the test lessons of one book in a RecyclerView and opens TestActivityNew when an unlocked
 * lesson is tapped. The book id from the arguments picks the query in loadLessonList. That query
 * runs on a background AsyncTask, which hands its Cursor to initLessonList on the main thread. The
 * list is loaded when the view is created and again on every onResume: the first result builds the
 * adapter and later results reuse it through updateData. For book 2, each '#' in a name becomes a
 * line break and tab before display.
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
import uz.arabic.arabtiliniorganaman.ui.activity.TestActivityNew;
import uz.arabic.arabtiliniorganaman.ui.adapter.TestListAdapter;
import uz.arabic.arabtiliniorganaman.ui.base.BaseFragment;

public class TestListFragment extends BaseFragment {
    @BindView(R.id.recyclerFragment) protected RecyclerView recyclerLessons;

    /**
     * Set from the arguments in onCreate; getLong gives 0 when the key is absent.
     */
    private long currentBookId = 0L;
    /**
     * Created by the first initLessonList for a view and kept so that later reloads can hand new
     * data to the same adapter.
     */
    TestListAdapter adapter;

    public static TestListFragment newInstance(long bookId) {
        TestListFragment fragment = new TestListFragment();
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
        View v = inflater.inflate(R.layout.fragment_test_list, container, false);
        ButterKnife.bind(this, v);
        // onResume also calls loadLessonList, so on first display the query runs twice. Whichever
        // result arrives second goes through updateData.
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
                // Book 1 and book 0 pass fixed id lists, spaces included, to the query. Any other
                // book id uses the parameterless overload.
                if (currentBookId == 1) {
                    return DatabaseHelper.getInstance(getContext()).loadLessonList(" 1 ");
                } else if (currentBookId == 0) {
                    return DatabaseHelper.getInstance(getContext()).loadLessonList(" 213, 214 ");
                }
                return DatabaseHelper.getInstance(getContext()).loadLessonList();
            }

            @Override
            protected void onPostExecute(Cursor cursor) {
                // onPostExecute runs on the main thread, so initLessonList may change the
                // RecyclerView.
                initLessonList(cursor);
            }
        }.execute();
    }


    @Override
    public void onResume() {
        super.onResume();
        loadLessonList();
    }

    private void initLessonList(Cursor cursor) {

        List<LessonModel> list = LessonModel.getListFromCursor(cursor);
        // replaceAll takes a regex, but '#' is literal in one, so a name "a#b" is shown as "a", a
        // newline, a tab, then "b".
        if (currentBookId == 2) {
            for (LessonModel m: list) {
                m.setName(m.getName().replaceAll("#", "\n\t"));
            }
        }

        // The adapter, layout manager and divider are set up once for each new view. Later reloads
        // only swap the data, so repeated onResume calls do not stack dividers.
        if (recyclerLessons.getAdapter() == null) {
            adapter = new TestListAdapter(getActivity(), list, (id, name, isLocked) -> {
                // Tapping a locked lesson does nothing here.
                if (!isLocked) {
                    openActivity(id, name);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerLessons.setLayoutManager(layoutManager);

            // getContext is null once the fragment is detached; the application context still lets
            // the divider be built then.
            if (getContext() != null) {
                recyclerLessons.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
            } else {
                recyclerLessons.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), layoutManager.getOrientation()));
            }
            recyclerLessons.setAdapter(adapter);
        } else {
            adapter.updateData(list);
        }
    }

    /**
     * Starts TestActivityNew with the lesson id and name as the extras "id" and "name".
     */
    private void openActivity(int lessonId, String lessonName) {
        if (currentBookId == 1) {
            Intent i = new Intent(getContext(), TestActivityNew.class);
            i.putExtra("id", lessonId);
            i.putExtra("name", lessonName);
            startActivity(i);
        } else {
            Intent i = new Intent(getContext(), TestActivityNew.class);
            i.putExtra("id", lessonId);
            i.putExtra("name", lessonName);
            startActivity(i);
        }
    }
}
