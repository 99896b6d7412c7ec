/*
 * Shows the instructions layout and passes its toolbar to the base activity's
 * initToolbarWithHomeButton; it loads no data and holds no state.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;

public class InstructionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbarWithHomeButton(toolbar);
    }
}
