/*
 * Fills dictionary rows from a database cursor, splitting each row's word column into an Arabic
 * part and an Uzbek part. newView inflates an empty row. bindView, called with the cursor already
 * positioned on that row, fills it.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import java.util.regex.Pattern;

import uz.arabic.arabtiliniorganaman.R;

public class DictionaryAdapter extends CursorAdapter {
    private FragmentActivity fragmentActivity;

    public DictionaryAdapter(FragmentActivity context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.fragmentActivity = context;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.row_dictionary, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tvWordAR = view.findViewById(R.id.tvArabic);
        TextView tvWordUZ = view.findViewById(R.id.tvUzbek);
        String word = cursor.getString(cursor.getColumnIndex("word"));
        // Each word value is expected to hold the Arabic text, then the literal #|#, then the
        // Uzbek text. Pattern.quote makes | match as a plain character rather than as regex
        // alternation.
        String delimiter = "#|#";
        String[] parts = word.split(Pattern.quote(delimiter));
        String ar = parts[0];
        String uz = parts[1];
        tvWordAR.setText(ar);
        tvWordUZ.setText(uz);
    }
}
