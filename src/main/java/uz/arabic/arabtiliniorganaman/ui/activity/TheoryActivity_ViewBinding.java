/*
 * Fills the view fields of a TheoryActivity by looking up each id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as source, so
 * any view in the activity's layout can be found. It must therefore run after the layout has been
 * set.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uz.arabic.arabtiliniorganaman.R;

public class TheoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so a second unbind can be detected.
   */
  private TheoryActivity target;

  public TheoryActivity_ViewBinding(TheoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TheoryActivity_ViewBinding(TheoryActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with an exception
    // naming the quoted field, instead of leaving the field null.
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.webDetail, "field 'webDetail'", WebView.class);
    target.imgColorWhite = Utils.findRequiredViewAsType(source, R.id.imgColorWhite, "field 'imgColorWhite'", ImageView.class);
    target.imgColorSepia = Utils.findRequiredViewAsType(source, R.id.imgColorSepia, "field 'imgColorSepia'", ImageView.class);
    target.imgColorBlack = Utils.findRequiredViewAsType(source, R.id.imgColorBlack, "field 'imgColorBlack'", ImageView.class);
    target.imgColorBlackDark = Utils.findRequiredViewAsType(source, R.id.imgColorBlackDark, "field 'imgColorBlackDark'", ImageView.class);
    target.tvFontSerifLabel = Utils.findRequiredViewAsType(source, R.id.tvFontSerifLabel, "field 'tvFontSerifLabel'", TextView.class);
    target.tvFontSerif = Utils.findRequiredViewAsType(source, R.id.tvFontSerif, "field 'tvFontSerif'", TextView.class);
    target.tvFontRobotoLabel = Utils.findRequiredViewAsType(source, R.id.tvFontRobotoLabel, "field 'tvFontRobotoLabel'", TextView.class);
    target.tvFontRoboto = Utils.findRequiredViewAsType(source, R.id.tvFontRoboto, "field 'tvFontRoboto'", TextView.class);
    target.tvFontSize18 = Utils.findRequiredViewAsType(source, R.id.tvFontSize18, "field 'tvFontSize18'", TextView.class);
    target.tvFontSize22 = Utils.findRequiredViewAsType(source, R.id.tvFontSize22, "field 'tvFontSize22'", TextView.class);
    target.tvFontSize26 = Utils.findRequiredViewAsType(source, R.id.tvFontSize26, "field 'tvFontSize26'", TextView.class);
    target.tvFontSize30 = Utils.findRequiredViewAsType(source, R.id.tvFontSize30, "field 'tvFontSize30'", TextView.class);
    // detailSettingsParent is kept as a plain View, so no type is checked for it.
    target.detailSettingsParent = Utils.findRequiredView(source, R.id.detailSettingsParent, "field 'detailSettingsParent'");
  }

  @Override
  public void unbind() {
    TheoryActivity target = this.target;
    // A second unbind throws. The reference is cleared before the fields, so the binding no longer
    // holds the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, so the activity must not use these views after unbind.
    target.webDetail = null;
    target.imgColorWhite = null;
    target.imgColorSepia = null;
    target.imgColorBlack = null;
    target.imgColorBlackDark = null;
    target.tvFontSerifLabel = null;
    target.tvFontSerif = null;
    target.tvFontRobotoLabel = null;
    target.tvFontRoboto = null;
    target.tvFontSize18 = null;
    target.tvFontSize22 = null;
    target.tvFontSize26 = null;
    target.tvFontSize30 = null;
    target.detailSettingsParent = null;
  }
}
