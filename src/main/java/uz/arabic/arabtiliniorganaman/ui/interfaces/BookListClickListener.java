/*
 * Single-method callback that hands a chosen BookModel to onBookForcedSelected.
 */
package uz.arabic.arabtiliniorganaman.ui.interfaces;

import uz.arabic.arabtiliniorganaman.database.model.BookModel;

public interface BookListClickListener {
    void onBookForcedSelected(BookModel book);
}
