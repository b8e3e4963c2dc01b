/*
 * Binds the activity's rvOrderList field to the view with id rvOrderList. The one-argument
 * constructor searches the window's decor view.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class InternationalQuestionBillActivity_ViewBinding implements Unbinder {
  private InternationalQuestionBillActivity target;

  public InternationalQuestionBillActivity_ViewBinding(InternationalQuestionBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternationalQuestionBillActivity_ViewBinding(InternationalQuestionBillActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InternationalQuestionBillActivity target = this.target;
    // A second unbind throws, because the first one cleared target and the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
