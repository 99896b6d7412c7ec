/*
 * Parcelable holder for one letter entry: a resource id, a raw resource name and a display label.
 * writeToParcel and the Parcel constructor both handle them in that order.
 */
package uz.arabic.arabtiliniorganaman.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LetterModel implements Parcelable {
    private int resId;
    private String rawName;
    private String label;

    /**
     * The filename argument is stored as rawName and returned by getRawName.
     */
    public LetterModel(int resId, String filename, String label) {
        this.resId = resId;
        this.rawName = filename;
        this.label = label;
    }

    /**
     * Must read resId, rawName and label in the order writeToParcel writes them; otherwise values
     * land in the wrong fields.
     */
    protected LetterModel(Parcel in) {
        resId = in.readInt();
        rawName = in.readString();
        label = in.readString();
    }

    public static final Creator<LetterModel> CREATOR = new Creator<LetterModel>() {
        @Override
        public LetterModel createFromParcel(Parcel in) {
            return new LetterModel(in);
        }

        @Override
        public LetterModel[] newArray(int size) {
            return new LetterModel[size];
        }
    };

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRawName() {
        return rawName;
    }

    public void setRawName(String rawName) {
        this.rawName = rawName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(resId);
        parcel.writeString(rawName);
        parcel.writeString(label);
    }
}
