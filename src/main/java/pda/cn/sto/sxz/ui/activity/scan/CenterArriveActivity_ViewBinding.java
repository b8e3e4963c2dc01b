/*
 * Binds rvOrderList of CenterArriveActivity from a root view and clears it on unbind; the
 * one-argument constructor uses the activity window's decor view as that root.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class CenterArriveActivity_ViewBinding implements Unbinder {
  private CenterArriveActivity target;

  public CenterArriveActivity_ViewBinding(CenterArriveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterArriveActivity_ViewBinding(CenterArriveActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CenterArriveActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
