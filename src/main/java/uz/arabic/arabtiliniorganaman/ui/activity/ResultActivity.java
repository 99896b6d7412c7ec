/*
 * Shows a finished test's counts and its wrong answers from intent extras: "name" titles the
 * toolbar, "correct" and "incorrect" fill the two labels, and "errors" is the list handed to
 * ErrorListAdapter.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;
import uz.arabic.arabtiliniorganaman.ui.adapter.ErrorListAdapter;

/**
 * A finished test: the numbers of right and wrong answers and the list of wrong ones, from the
 * extras TestActivityNew puts.
 */
public class ResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbarWithHomeButton(toolbar, getIntent().getStringExtra("name"));

        TextView tvCorrect = findViewById(R.id.tvCorrect);
        TextView tvIncorrect = findViewById(R.id.tvIncorrect);
        // A missing count extra reads as 0, so its label shows zero.
        tvCorrect.setText(getString(R.string.label_correct, getIntent().getIntExtra("correct", 0)));
        tvIncorrect.setText(getString(R.string.label_incorrect, getIntent().getIntExtra("incorrect", 0)));

        RecyclerView recyclerErrors = findViewById(R.id.recyclerErrors);
        recyclerErrors.setLayoutManager(new LinearLayoutManager(this));
        // The list is read back as Parcelable objects, so the sender must put it with
        // putParcelableArrayListExtra under this key.
        recyclerErrors.setAdapter(new ErrorListAdapter(this, getIntent().getParcelableArrayListExtra("errors")));
    }
}
