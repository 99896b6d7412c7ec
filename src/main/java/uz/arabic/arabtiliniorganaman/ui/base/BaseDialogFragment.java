/*
 * Base dialog fragment that applies a light dialog style, creates a preferences helper for
 * subclasses and records whether it is being recreated from saved state. onSaveInstanceState
 * writes a flag that the next onCreate reads back, so restored is true only after a recreation.
 */
package uz.arabic.arabtiliniorganaman.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

public class BaseDialogFragment extends DialogFragment {

    protected PreferencesManager mPrefManager;

    private boolean restored = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

        // Uses the context, which is available because the fragment is attached before onCreate
        // runs.
        mPrefManager = new PreferencesManager(getContext());

        if (savedInstanceState != null){
            restored = savedInstanceState.getBoolean("restore");
        } else {
            restored = false;
        }
    }

    protected final void setStatusbarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getDialog must already return a dialog, so this is meant for onCreateView or later,
            // as BookListFragment calls it.
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("restore", true);
    }

    protected final Context getCurrentContext() {
        return getContext();
    }
}
