/*
 * Full-screen dialog that shows every book from DatabaseHelper in a horizontal, snapping carousel
 * and reports the chosen one to a BookSelectListener. initBookList does the setup from
 * onCreateView: it picks the start position from the stored current book, scrolls there, and adds
 * a scroll listener that keeps currentPosition on the snapped book and shows that book's name and
 * description. The select button hands the book at currentPosition to the listener, which comes
 * from makeDialog or Builder or, after a recreation, from the host activity.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.BookModel;
import uz.arabic.arabtiliniorganaman.ui.adapter.BookListAdapter;
import uz.arabic.arabtiliniorganaman.ui.base.BaseDialogFragment;
import uz.arabic.arabtiliniorganaman.ui.custom.CenterZoomLayoutManager;
import uz.arabic.arabtiliniorganaman.ui.interfaces.BookSelectListener;

public class BookListFragment extends BaseDialogFragment {

    /**
     * Index in the loaded list of the book under the snap point, read by the select button.
     */
    private int currentPosition = 0;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.recyclerBooks)
    protected RecyclerView recyclerBooks;

    @BindView(R.id.tvBookName)
    protected TextView tvBookName;

    @BindView(R.id.tvBookInfo)
    protected TextView tvBookInfo;

    @BindView(R.id.btnSelectBook)
    protected MaterialButton btnSelectBook;

    private BookSelectListener bookSelectListener;

    /**
     * The listener is only set on this instance; a dialog the system recreates takes its activity
     * as the listener instead. The activity must be a FragmentActivity, or the cast throws.
     */
    public static void makeDialog(Activity activity, BookSelectListener bookSelectListener) {
        BookListFragment dialog = new BookListFragment();
        dialog.bookSelectListener = bookSelectListener;
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager().beginTransaction(), "book_list_dialog");
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment from saved state.
     */
    public BookListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so this full-screen light theme replaces the base dialog
        // style.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which happens
        // after this returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list, container, false);
        ButterKnife.bind(this, view);

        // The dialog exists by this point, which setStatusbarColor needs.
        setStatusbarColor();
        toolbar.setNavigationIcon(R.drawable.toolbar_home);
        toolbar.setNavigationOnClickListener(v -> getDialog().dismiss());
        toolbar.setTitle(getResources().getText(R.string.title_book_list));

        initBookList();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initBookList() {
        ArrayList<BookModel> list = DatabaseHelper.getInstance(getCurrentContext()).loadAllBooks();
        // Fallback for a recreated dialog: the host activity must implement BookSelectListener or
        // the cast throws.
        if (bookSelectListener == null) {
            bookSelectListener = (BookSelectListener) getActivity();
        }
        long bookId = 0L;
        // With no stored book the first book is forced on the listener, so the list must hold at
        // least one book or list.get(0) throws.
        if (mPrefManager.getCurrentBook() == null) {
            currentPosition = 0;
            bookId = 0L;
            bookSelectListener.onBookForcedSelected(list.get(0));
        } else {
            bookId = mPrefManager.getCurrentBookId();
            // The stored book id is used directly as the list index, so ids must match positions:
            // id 3 starts on the fourth book.
            currentPosition = (int) bookId;
        }

        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(getCurrentContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerBooks.setLayoutManager(layoutManager);
        // The adapter gets the stored id, or 0 when no book is saved.
        BookListAdapter adapter = new BookListAdapter(getCurrentContext(), list, bookId);
        recyclerBooks.setAdapter(adapter);
        layoutManager.scrollToPosition(currentPosition);

        // Snapping settles scrolling on one item, which findSnapView below reports.
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerBooks);

        // Center the first item horizontally once the list is laid out
        recyclerBooks.post(() -> {
            View view = recyclerBooks.getChildAt(0);
            int padding = (recyclerBooks.getWidth() - view.getWidth()) / 2;
            recyclerBooks.scrollBy(-padding, 0);
        });
        layoutManager.scrollToPosition(currentPosition);

        recyclerBooks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View centerView = snapHelper.findSnapView(linearLayoutManager);
                // The snap view is the item nearest the center, so the shown text follows
                // whichever book would settle there.
                currentPosition = linearLayoutManager.getPosition(centerView);
                // Names and descriptions are fixed per position for the first five books; a book
                // at index 5 or more leaves the previous text in place.
                switch (currentPosition) {
                    case 0:
                        tvBookName.setText("Муаллиму соний");
                        tvBookInfo.setText("Ушбу Муаллиму соний китоби Қуръони Каримни хатосиз тиловат қилишда ва тажвид қоидаларини ўрганишда ёрдам беради. Дастур араб ҳарфларини ва калималарини аудио шаклида ўқиб беради.");
                        break;
                    case 1:
                        tvBookName.setText("Тартил");
                        tvBookInfo.setText("Ушбу Тартил китоби Қуръони Каримни хатосиз тиловат қилишда ва тажвид қоидаларини мукаммал ўрганишда хизмат қилади.");
                        break;
                    case 2:
                        tvBookName.setText("Тасриф");
                        tvBookInfo.setText("Ушбу Тасриф китоби сарф фанига оид китоб бўлиб, ушбу қўлланма араб калималарини тузилишини, турланишини ва елол қоидаларини ўрганишда ёрдам беради.");
                        break;
                    case 3:
                        tvBookName.setText("Жаноҳ ут-Толиб");
                        tvBookInfo.setText("Ушбу Жаноҳ ут-Толиб китоби сарф фанига оид китоб бўлиб, ушбу қўлланма араб калималарини тузилишини, турланишини ва елол қоидаларини ўрганишда ёрдам беради.");
                        break;
                    case 4:
                        tvBookName.setText("Наҳв");
                        tvBookInfo.setText("Ушбу наҳв дарслиги «Мабда ул-қираоат» китоби асосида араб тилининг наҳв ва таркиб қоидаларини жуда осон ва тушунарли ҳолда машқларда қўлланишигача ифодалаб берган.");
                        break;
                }
            }
        });

        btnSelectBook.setOnClickListener(view -> {
            // Passes this dialog along with the book; the dialog is not dismissed here.
            bookSelectListener.onBookSelect(this, list.get(currentPosition));
        });
    }

    /**
     * Collects the activity and an optional listener, then defers to makeDialog; leaving the
     * listener unset passes null, so initBookList falls back to the activity.
     */
    public static class Builder {

        private Activity activity;
        private BookSelectListener bookSelectListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBookSelectListener(BookSelectListener listener) {
            bookSelectListener = listener;
            return this;
        }

        public void show() {
            makeDialog(activity, bookSelectListener);
        }
    }
}
