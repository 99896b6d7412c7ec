package uz.arabic.arabtiliniorganaman;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;

/**
 * Shared steps of the tests: a fresh database helper for each test's new app folder, AsyncTask
 * work run in place, and the texts a view tree shows.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        if (DatabaseHelper.instance != null) {
            DatabaseHelper.instance.close();
        }
        DatabaseHelper.instance = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Holds AsyncTask work back, as on a slow device, until the caller runs the returned tasks.
     */
    public static List<Runnable> holdBackgroundWork() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * The texts of the shown TextViews under root, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
