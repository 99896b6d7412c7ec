/*
 * Looks up the dictionary screen's search box and word list in a root view and assigns them to the
 * activity's fields, with the window's decor view as the default root; unbind nulls both fields
 * and throws on a second call.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.arabic.arabtiliniorganaman.R;

public class DictionaryActivity_ViewBinding implements Unbinder {
  private DictionaryActivity target;

  @UiThread
  public DictionaryActivity_ViewBinding(DictionaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictionaryActivity_ViewBinding(DictionaryActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if either view is absent or of another type.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.listWords = Utils.findRequiredViewAsType(source, R.id.listWords, "field 'listWords'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.listWords = null;
  }
}
