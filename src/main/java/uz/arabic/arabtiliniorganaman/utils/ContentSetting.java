/*
 * Keeps the reader's font size, font family and background color in memory, loading them once from
 * the PreferencesManager's shared preferences in the constructor and writing each back in its
 * setter. getBodyClass joins the three values into one space-separated class string, and the
 * isBackgroundColor checks compare the stored color name.
 */
package uz.arabic.arabtiliniorganaman.utils;

/**
 * Used to store the content display settings (font size, font family and
 * background color) in the shared preferences.
 */
public class ContentSetting {
    private PreferencesManager preferences;

    // default setting
    private Integer fontSize = 22;
    private String fontFamily = "fontSerif";
    private String bodyColor = "colorWhite";

    /**
     * Preference keys; the values stored under them survive restarts and are read back by the
     * constructor.
     */
    private String PREF_FONT = "body_font1";
    private String PREF_SIZE = "body_size1";
    private String PREF_COLOR = "body_color1";

    public ContentSetting(PreferencesManager preferences){
        this.preferences = preferences;
        // Each read falls back to the field's default when the key is absent, so a fresh install
        // gets size 22, fontSerif and colorWhite.
        fontSize = this.preferences.pref.getInt(PREF_SIZE, fontSize);
        fontFamily = this.preferences.pref.getString(PREF_FONT, fontFamily);
        bodyColor = this.preferences.pref.getString(PREF_COLOR, bodyColor);
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
        // The field is updated before the write, so getters see the new value even if commit
        // reports failure; commit writes synchronously before returning.
        this.preferences.editor.putInt(PREF_SIZE, fontSize);
        this.preferences.editor.commit();
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
        this.preferences.editor.putString(PREF_FONT, fontFamily);
        this.preferences.editor.commit();
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(String bodyColor) {
        this.bodyColor = bodyColor;
        this.preferences.editor.putString(PREF_COLOR, bodyColor);
        this.preferences.editor.commit();
    }

    /**
     * CSS class list built from this.fontFamily/this.bodyColor/this.fontSize
     */
    public String getBodyClass() {
        // With the defaults this yields "fontSerif colorWhite size22"; the size is prefixed so it
        // forms a single token such as size22.
        return this.fontFamily + " " + this.bodyColor + " " + "size" + fontSize;
    }

    public boolean isBackgroundColorWhite() {
        // Exact, case-sensitive match on the stored name; any other name makes all four background
        // checks false.
        return bodyColor.equals("colorWhite");
    }

    public boolean isBackgroundColorSepia() {
        return bodyColor.equals("colorSepia");
    }

    public boolean isBackgroundColorBlack() {
        return bodyColor.equals("colorBlack");
    }

    public boolean isBackgroundColorBlackDark() {
        return bodyColor.equals("colorBlackDark");
    }
}
