/*
 * Binds six views of an AudioBaseActivity from a root view into the activity's fields, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content view must already be set before it runs.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.arabic.arabtiliniorganaman.R;

public class AudioBaseActivity_ViewBinding implements Unbinder {
  private AudioBaseActivity target;

  @UiThread
  public AudioBaseActivity_ViewBinding(AudioBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioBaseActivity_ViewBinding(AudioBaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.recyclerPager = Utils.findRequiredViewAsType(source, R.id.recyclerPager, "field 'recyclerPager'", RecyclerView.class);
    target.imgPrev = Utils.findRequiredViewAsType(source, R.id.imgPrev, "field 'imgPrev'", ImageView.class);
    target.imgPlayPause = Utils.findRequiredViewAsType(source, R.id.imgPlayPause, "field 'imgPlayPause'", ImageView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.imgNext, "field 'imgNext'", ImageView.class);
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.imgRepeat, "field 'imgRepeat'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioBaseActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPager = null;
    target.imgPrev = null;
    target.imgPlayPause = null;
    target.imgNext = null;
    target.imgRepeat = null;
    target.tvPosition = null;
  }
}
