/*
 * Connects WebViewFragment's webDetail and toolbar fields to the views with the ids webDetail and
 * toolbar in its layout, checking each view's type. On unbind it sets both fields back to null.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.arabic.arabtiliniorganaman.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or of another type, so a layout
    // lacking either view fails at bind time.
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.webDetail, "field 'webDetail'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // Because target is cleared below, a repeated unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webDetail = null;
    target.toolbar = null;
  }
}
