/*
 * Binds CarOperateActivity's RecyclerView field from its layout by R.id.rvCarOperate, failing if
 * the view is missing, and clears the field on unbind.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class CarOperateActivity_ViewBinding implements Unbinder {
  private CarOperateActivity target;

  public CarOperateActivity_ViewBinding(CarOperateActivity target) {
    // With one argument, the view is looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarOperateActivity_ViewBinding(CarOperateActivity target, View source) {
    this.target = target;

    target.rvCarOperate = Utils.findRequiredViewAsType(source, R.id.rvCarOperate, "field 'rvCarOperate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarOperateActivity target = this.target;
    // Because target is nulled after the first unbind, a second call throws. Clearing the field
    // drops the activity's reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarOperate = null;
  }
}
