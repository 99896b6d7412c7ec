/*
 * Fills the five view fields of TestActivityNew by finding their ids under a root view, and clears
 * them again on unbind. The required lookups fail with an error naming the field when a view is
 * missing or of the wrong type, so the activity's layout must contain all five ids.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import uz.arabic.arabtiliniorganaman.R;

public class TestActivityNew_ViewBinding implements Unbinder {
  private TestActivityNew target;

  @UiThread
  public TestActivityNew_ViewBinding(TestActivityNew target) {
    // The default root is the window's decor view, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivityNew_ViewBinding(TestActivityNew target, View source) {
    this.target = target;

    target.recyclerTest = Utils.findRequiredViewAsType(source, R.id.recyclerTest, "field 'recyclerTest'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.parentMessage = Utils.findRequiredView(source, R.id.parentMessage, "field 'parentMessage'");
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnYes, "field 'btnYes'", MaterialButton.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btnNo, "field 'btnNo'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivityNew target = this.target;
    // Bindings can be released only once; a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTest = null;
    target.progressBar = null;
    target.parentMessage = null;
    target.btnYes = null;
    target.btnNo = null;
  }
}
