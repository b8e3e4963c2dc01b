/*
 * Binds and releases PdaDispatchActivity's rvOrderList RecyclerView, looking it up in the
 * activity's window decor view or in a given root view.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class PdaDispatchActivity_ViewBinding implements Unbinder {
  private PdaDispatchActivity target;

  public PdaDispatchActivity_ViewBinding(PdaDispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdaDispatchActivity_ViewBinding(PdaDispatchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source view or the view is not a
    // RecyclerView.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PdaDispatchActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
