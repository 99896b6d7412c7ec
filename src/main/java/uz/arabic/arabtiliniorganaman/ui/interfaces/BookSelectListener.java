/*
 * Callback with two entry points: onBookSelect passes the originating BookListFragment along with
 * the book, onBookForcedSelected passes only the book.
 */
package uz.arabic.arabtiliniorganaman.ui.interfaces;

import uz.arabic.arabtiliniorganaman.database.model.BookModel;
import uz.arabic.arabtiliniorganaman.ui.fragment.BookListFragment;

public interface BookSelectListener {
    void onBookSelect(BookListFragment fragment, BookModel book);

    void onBookForcedSelected(BookModel book);
}
