/*
 * Wraps one private SharedPreferences file and exposes typed accessors for app state: a first-run
 * flag, the stored data version, the current book and current test item as Gson JSON, a list of
 * test results, and a cycling night-mode value. Each instance opens the file and a single editor
 * in its constructor, and every setter puts its value and commits synchronously. Object getters
 * decode JSON and return null when the key is missing or decoding fails. ContentSetting in the
 * same package reads and writes through pref and editor directly.
 */
package uz.arabic.arabtiliniorganaman.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.BuildConfig;
import uz.arabic.arabtiliniorganaman.MyApplication;
import uz.arabic.arabtiliniorganaman.database.model.BookModel;
import uz.arabic.arabtiliniorganaman.database.model.TestModel;
import uz.arabic.arabtiliniorganaman.model.ErrorDetails;

public class PreferencesManager {

    // Preferences file
    private static final String PREF_NAME = "arabtiliniorganaman";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String CURRENT_BOOK = "current_book";
    private static final String DATA_VERSION = "data_version";

    private static final String CURRENT_TEST = "CURRENT_TEST";
    private static final String TEST_RESULTS = "TEST_RESULTS";
    // Shared Preferences mode

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String NIGHT_MODE_STATE = "night_mode_state";

    // Shared preferences
    SharedPreferences pref;
    /**
     * Package-private so ContentSetting can share this editor and the same preferences file.
     */
    SharedPreferences.Editor editor;

    Gson gson;

    Context _context;

    public PreferencesManager(Context context) {
        _context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        gson = new Gson();
    }

    /**
     * Builds a new instance on every call from the application-wide context; all instances read
     * and write the same named file.
     */
    public static PreferencesManager with() {
        return new PreferencesManager(MyApplication.getAppContext());
    }

    /**
     * Returns the SHA-1 digest of the string's bytes in the platform default charset as lowercase
     * hex; BigInteger drops leading zeros, so the result can be shorter than 40 characters.
     * Returns null if SHA-1 is unavailable.
     */
    public String keyHash(String key) {
        String keyHash = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] keyBytes = key.getBytes();

            messageDigest.update(keyBytes, 0, keyBytes.length);
            keyHash = new BigInteger(1, messageDigest.digest()).toString(16);

        } catch (NoSuchAlgorithmException noSuchAlgorithm) {
            noSuchAlgorithm.printStackTrace();
        }

        return keyHash;
    }

    public boolean isFirstRun() {
        // Defaults to true, so a flag that was never written counts as a first launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstRun(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isLastVersionOfDb() {
        // A missing key reads as 0, so a fresh install is never current; setDataVersion writes the
        // same version compared here.
        long dbVersion = pref.getLong(DATA_VERSION, 0);
        return dbVersion == BuildConfig.DATA_VERSION;
    }

    public void setDataVersion() {
        editor.putLong(DATA_VERSION, BuildConfig.DATA_VERSION);
        editor.commit();
    }

    /**
     * Returns 0 when no book is stored or its JSON cannot be decoded.
     */
    public long getCurrentBookId() {
        BookModel book = getCurrentBook();
        if (book != null) {
            return book.getId();
        }
        return 0;
    }

    public BookModel getCurrentBook() {
        Type type = new TypeToken<BookModel>() {
        }.getType();
        String json = pref.getString(CURRENT_BOOK, "");
        // A missing key reads as the empty default and returns null without parsing.
        if (!json.equals("")) {

            try {
                BookModel book = gson.fromJson(json, type);
                if (book != null) {
                    return book;
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }


    public void saveCurrentBook(BookModel book) {
        // Serializes the whole model; a null book is stored as the JSON text null, which
        // getCurrentBook decodes back to null.
        String json = gson.toJson(book);
        editor.putString(CURRENT_BOOK, json);
        // commit changes
        editor.commit();
    }

    // current test
    public TestModel getCurrentTestItem() {
        Type type = new TypeToken<TestModel>() {
        }.getType();
        String json = pref.getString(CURRENT_TEST, "");
        if (!json.equals("")) {

            try {
                TestModel test = gson.fromJson(json, type);
                if (test != null) {
                    return test;
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }


    public void saveCurrentTestItem(TestModel test) {
        String json = gson.toJson(test);
        editor.putString(CURRENT_TEST, json);
        // commit changes
        editor.commit();
    }

    /**
     * Returns null rather than an empty list when nothing is stored or decoding fails, so callers
     * must check for null.
     */
    public ArrayList<ErrorDetails> getTestResults() {

        // The TypeToken keeps the generic element type so Gson builds ErrorDetails objects rather
        // than generic maps.
        Type type = new TypeToken<ArrayList<ErrorDetails>>() {
        }.getType();
        String json = pref.getString(TEST_RESULTS, "");
        if (!json.equals("")) {

            try {
                ArrayList<ErrorDetails> results = gson.fromJson(json, type);
                if (results != null) {
                    return results;
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public void saveTestresults(ArrayList<ErrorDetails> results) {
        String json = gson.toJson(results);
        editor.putString(TEST_RESULTS, json);
        // commit changes
        editor.commit();
    }

    /**
     * Advances the stored mode through the cycle 0, 1, 2 and back to 0; from the default 2 the
     * first call stores 0. Any other stored value is written back unchanged.
     */
    public void setNightMode() {
        int mode = getNightMode();
        switch (mode) {
            case 0:
                mode = 1;
                break;
            case 1:
                mode = 2;
                break;
            case 2:
                mode = 0;
                break;
        }
        editor.putInt(NIGHT_MODE_STATE, mode);
        editor.commit();
    }

    public int getNightMode() {
        return pref.getInt(NIGHT_MODE_STATE, 2);
    }

    public boolean isNightModeEnabled() {
        // Any value above 0 counts as enabled; with the default 2 a fresh install reports enabled.
        return pref.getInt(NIGHT_MODE_STATE, 2) > 0;
    }
}
