/*
 * Fills BookListFragment's five annotated view fields from the inflated layout and clears them
 * again on unbind. The constructor looks each view up by id and type, and findRequiredViewAsType
 * throws if a view is missing or of another type, so the layout must contain all five.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import uz.arabic.arabtiliniorganaman.R;

public class BookListFragment_ViewBinding implements Unbinder {
  private BookListFragment target;

  @UiThread
  public BookListFragment_ViewBinding(BookListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerBooks = Utils.findRequiredViewAsType(source, R.id.recyclerBooks, "field 'recyclerBooks'", RecyclerView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvBookInfo = Utils.findRequiredViewAsType(source, R.id.tvBookInfo, "field 'tvBookInfo'", TextView.class);
    target.btnSelectBook = Utils.findRequiredViewAsType(source, R.id.btnSelectBook, "field 'btnSelectBook'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    BookListFragment target = this.target;
    // target is set to null below, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.toolbar = null;
    target.recyclerBooks = null;
    target.tvBookName = null;
    target.tvBookInfo = null;
    target.btnSelectBook = null;
  }
}
