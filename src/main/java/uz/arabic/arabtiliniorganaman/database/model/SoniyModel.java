/*
 * Carries a title plus an Arabic and an Uzbek word. getFromCursor fills it from one cursor row,
 * and it is passed between components as a Parcelable whose constructor reads fields in the order
 * writeToParcel writes them.
 */
package uz.arabic.arabtiliniorganaman.database.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class SoniyModel implements Parcelable {
    private String title;
    private String arabicWord;
    private String uzbekWord;

    public SoniyModel() {
    }

    public SoniyModel(String title, String arabicWord, String uzbekWord) {
        this.title = title;
        this.arabicWord = arabicWord;
        this.uzbekWord = uzbekWord;
    }

    /**
     * The order must match writeToParcel: title, Arabic word, Uzbek word.
     */
    protected SoniyModel(Parcel in) {
        title = in.readString();
        arabicWord = in.readString();
        uzbekWord = in.readString();
    }

    public static final Creator<SoniyModel> CREATOR = new Creator<SoniyModel>() {
        @Override
        public SoniyModel createFromParcel(Parcel in) {
            return new SoniyModel(in);
        }

        @Override
        public SoniyModel[] newArray(int size) {
            return new SoniyModel[size];
        }
    };

    /**
     * Indexes outside 0..getCount()-1 fall back to the first row. On an empty cursor nothing moves
     * and all three strings stay null. The cursor is left on the row that was read.
     */
    public static SoniyModel getFromCursor(Cursor cursor, int position) {
        SoniyModel item = new SoniyModel();
        boolean moved = false;
        if (position > -1 && position < cursor.getCount()) {
            moved = cursor.moveToPosition(position);
        } else {
            moved = cursor.moveToFirst();
        }
        if (moved) {
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            item.setArabicWord(cursor.getString(cursor.getColumnIndex("arabic_word")));
            item.setUzbekWord(cursor.getString(cursor.getColumnIndex("uzbek_word")));
        }
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArabicWord() {
        return arabicWord;
    }

    public void setArabicWord(String arabicWord) {
        this.arabicWord = arabicWord;
    }

    public String getUzbekWord() {
        return uzbekWord;
    }

    public void setUzbekWord(String uzbekWord) {
        this.uzbekWord = uzbekWord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any change to this order must be mirrored in the Parcel constructor.
        parcel.writeString(title);
        parcel.writeString(arabicWord);
        parcel.writeString(uzbekWord);
    }
}
