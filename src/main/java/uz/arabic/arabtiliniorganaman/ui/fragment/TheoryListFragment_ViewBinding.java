/*
 * Connects TheoryListFragment's recyclerLessons field to the RecyclerView with id recyclerFragment
 * in the inflated layout, and sets that field back to null on unbind.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.arabic.arabtiliniorganaman.R;

public class TheoryListFragment_ViewBinding implements Unbinder {
  private TheoryListFragment target;

  public TheoryListFragment_ViewBinding(TheoryListFragment target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the layout has no such view or it is not a
    // RecyclerView.
    target.recyclerLessons = Utils.findRequiredViewAsType(source, R.id.recyclerFragment, "field 'recyclerLessons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TheoryListFragment target = this.target;
    // Because target is cleared below, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLessons = null;
  }
}
