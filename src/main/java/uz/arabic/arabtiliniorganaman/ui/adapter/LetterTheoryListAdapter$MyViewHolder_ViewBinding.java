/*
 * Wires up and clears the three text views of LetterTheoryListAdapter's holder. The constructor
 * looks up each view by id in the row and assigns it to the matching field. unbind sets them back
 * to null and can run only once.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.arabic.arabtiliniorganaman.R;

public class LetterTheoryListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private LetterTheoryListAdapter.MyViewHolder target;

    public LetterTheoryListAdapter$MyViewHolder_ViewBinding(LetterTheoryListAdapter.MyViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // names the field in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvLetterDescription, "field 'tvTitle'", TextView.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetterSingle, "field 'tvLetter'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        LetterTheoryListAdapter.MyViewHolder target = this.target;
        // A second unbind call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvLetter = null;
        target.tvDesc = null;
    }
}
