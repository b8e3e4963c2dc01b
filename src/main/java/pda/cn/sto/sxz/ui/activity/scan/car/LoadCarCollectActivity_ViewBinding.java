/*
 * Binds the activity's rvArriveCar field by its view id, using the window decor view when no
 * source is given; unbind clears the field, and a second unbind throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class LoadCarCollectActivity_ViewBinding implements Unbinder {
  private LoadCarCollectActivity target;

  public LoadCarCollectActivity_ViewBinding(LoadCarCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadCarCollectActivity_ViewBinding(LoadCarCollectActivity target, View source) {
    this.target = target;

    target.rvArriveCar = Utils.findRequiredViewAsType(source, R.id.rvArriveCar, "field 'rvArriveCar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoadCarCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArriveCar = null;
  }
}
