/*
 * Binds LoadCarRouterActivity's rvArriveCar field to the rvArriveCar view through ButterKnife. The
 * other header views are looked up by hand in the activity. unbind clears the field and throws on
 * a second call, because target is nulled on the first.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class LoadCarRouterActivity_ViewBinding implements Unbinder {
  private LoadCarRouterActivity target;

  public LoadCarRouterActivity_ViewBinding(LoadCarRouterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadCarRouterActivity_ViewBinding(LoadCarRouterActivity target, View source) {
    this.target = target;

    target.rvArriveCar = Utils.findRequiredViewAsType(source, R.id.rvArriveCar, "field 'rvArriveCar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoadCarRouterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArriveCar = null;
  }
}
