package uz.arabic.arabtiliniorganaman.database.model;

import android.database.Cursor;

/**
 * A row of the books table. Ids are the books' list positions: 0 is Муаллими соний, 4 is Наҳв.
 * Kept in the preferences as Gson JSON.
 */
public class BookModel {
    private long id;
    private String imageBook;

    public BookModel() {
    }

    /**
     * Reads the row the cursor is on.
     */
    public static BookModel getFromCursor(Cursor cursor) {
        BookModel item = new BookModel();
        item.id = cursor.getLong(cursor.getColumnIndex("_id"));
        item.imageBook = cursor.getString(cursor.getColumnIndex("book_image_name"));
        return item;
    }

    public long getId() {
        return id;
    }

    /**
     * The name of the book's cover drawable.
     */
    public String getImageBook() {
        return imageBook;
    }

    public boolean isMuallimiSoniy() {
        return id == 0;
    }

    public boolean isNahv() {
        return id == 4;
    }
}
