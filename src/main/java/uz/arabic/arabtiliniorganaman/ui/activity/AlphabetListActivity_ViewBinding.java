/*
 * Fills the activity's grid and sliding-panel fields from a view tree after the parent binding has
 * filled the inherited audio controls, and clears them on unbind. The lookups are required, so an
 * absent id or a view of another type fails at bind time.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import uz.arabic.arabtiliniorganaman.R;

public class AlphabetListActivity_ViewBinding extends AudioBaseActivity_ViewBinding {
  private AlphabetListActivity target;

  public AlphabetListActivity_ViewBinding(AlphabetListActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlphabetListActivity_ViewBinding(AlphabetListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerAlphabet = Utils.findRequiredViewAsType(source, R.id.recyclerAlphabet, "field 'recyclerAlphabet'", RecyclerView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
  }

  @Override
  public void unbind() {
    AlphabetListActivity target = this.target;
    // A second unbind throws; the target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAlphabet = null;
    target.slidingLayout = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
