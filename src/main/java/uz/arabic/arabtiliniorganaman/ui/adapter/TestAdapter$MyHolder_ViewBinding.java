/*
 * Binds a TestAdapter.MyHolder to its row view. The constructor finds each required child of
 * source by id and casts it to the field's type, then resolves five color resources through the
 * source view's context into the holder's int fields. unbind may run only once per binding: it
 * drops the target reference and nulls the eight view fields, while the color ints stay set.
 */
package uz.arabic.arabtiliniorganaman.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import uz.arabic.arabtiliniorganaman.R;

public class TestAdapter$MyHolder_ViewBinding implements Unbinder {
  private TestAdapter.MyHolder target;

  public TestAdapter$MyHolder_ViewBinding(TestAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is of another class; the quoted field
    // name goes into that error message.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.btnA = Utils.findRequiredViewAsType(source, R.id.btnA, "field 'btnA'", Button.class);
    target.btnB = Utils.findRequiredViewAsType(source, R.id.btnB, "field 'btnB'", Button.class);
    target.btnC = Utils.findRequiredViewAsType(source, R.id.btnC, "field 'btnC'", Button.class);
    target.btnD = Utils.findRequiredViewAsType(source, R.id.btnD, "field 'btnD'", Button.class);
    target.viewTest = Utils.findRequiredView(source, R.id.viewTest, "field 'viewTest'");
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.tvProgressPercent = Utils.findRequiredViewAsType(source, R.id.tvProgressPercent, "field 'tvProgressPercent'", TextView.class);
    // Colors are resolved once per holder here, not on each bind.
    Context context = source.getContext();
    target.colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
    target.colorBlack = ContextCompat.getColor(context, R.color.colorBlack);
    target.colorCorrect = ContextCompat.getColor(context, R.color.correctAnswer);
    target.colorIncorrect = ContextCompat.getColor(context, R.color.incorrectAnswer);
    target.colorTestBtnBc = ContextCompat.getColor(context, R.color.colorBackground);
  }

  @Override
  public void unbind() {
    TestAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above and throws.
    this.target = null;

    target.tvQuestion = null;
    target.btnA = null;
    target.btnB = null;
    target.btnC = null;
    target.btnD = null;
    target.viewTest = null;
    target.circularProgressBar = null;
    target.tvProgressPercent = null;
  }
}
