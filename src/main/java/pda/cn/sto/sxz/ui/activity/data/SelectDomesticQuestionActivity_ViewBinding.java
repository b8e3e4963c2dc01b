/*
 * Fills the two RecyclerView fields of SelectDomesticQuestionActivity by view ID, failing if
 * either view is missing, and nulls them again on unbind. The one-argument constructor searches
 * from the activity window's decor view.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectDomesticQuestionActivity_ViewBinding implements Unbinder {
  private SelectDomesticQuestionActivity target;

  @UiThread
  public SelectDomesticQuestionActivity_ViewBinding(SelectDomesticQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDomesticQuestionActivity_ViewBinding(SelectDomesticQuestionActivity target,
      View source) {
    this.target = target;

    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
    target.rvQuestionChild = Utils.findRequiredViewAsType(source, R.id.rvQuestionChild, "field 'rvQuestionChild'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDomesticQuestionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;
    target.rvQuestionChild = null;
  }
}
