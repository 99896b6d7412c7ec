/*
 * Base for the app's screens: onCreate gives each subclass a PreferencesManager bound to this
 * activity, and the toolbar helpers make a toolbar the action bar, whose home item
 * onOptionsItemSelected turns into finish().
 */
package uz.arabic.arabtiliniorganaman.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

/**
 * Base activity with a PreferencesManager and a toolbar whose home button closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected PreferencesManager mPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is built only after super.onCreate, so subclasses may read mPreferences once their
        // own super.onCreate call has returned, as MainActivity does.
        mPreferences = new PreferencesManager(this);
    }

    /**
     * Makes the toolbar the action bar, with the home button shown.
     */
    protected final void initToolbarWithHomeButton(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only after setSupportActionBar above, so these
        // calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.toolbar_home);
    }

    protected final void initToolbarWithHomeButton(Toolbar toolbar, String title) {
        initToolbarWithHomeButton(toolbar);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishCurrentActivity();
            return true;
        }
        // Other ids go up to the framework, so a subclass that overrides this method and calls
        // super keeps the home handling.
        return super.onOptionsItemSelected(item);
    }

    protected final Context getCurrentContext() {
        return this;
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected final void finishCurrentActivity() {
        finish();
    }
}
