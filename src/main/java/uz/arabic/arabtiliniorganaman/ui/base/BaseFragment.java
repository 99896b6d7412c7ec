/*
 * Base fragment that creates a preferences helper, tracks through a saved flag whether it was
 * recreated, and shows long toasts from either a plain string or a string resource id.
 */
package uz.arabic.arabtiliniorganaman.ui.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

public class BaseFragment extends Fragment {

    /**
     * Subclasses can read this after super.onCreate; it is false on first creation and true after
     * a saved-state recreation.
     */
    protected boolean restored = false;
    protected PreferencesManager mPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPreferences = new PreferencesManager(getContext());

        if (savedInstanceState != null) {
            restored = savedInstanceState.getBoolean("restore");
        }else {
            restored = false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("restore", true);
    }

    public final void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * message is a string resource id, not a number to print.
     */
    public final void showToast(int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
