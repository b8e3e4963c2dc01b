/*
 * Binds the activity's rvArriveCar field to the view with id rvArriveCar through ButterKnife's
 * Unbinder contract. The one-argument constructor searches the window's decor view. unbind nulls
 * the field and throws if called a second time, because target is cleared on the first call.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class LoadCarDestinationActivity_ViewBinding implements Unbinder {
  private LoadCarDestinationActivity target;

  public LoadCarDestinationActivity_ViewBinding(LoadCarDestinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadCarDestinationActivity_ViewBinding(LoadCarDestinationActivity target, View source) {
    this.target = target;

    target.rvArriveCar = Utils.findRequiredViewAsType(source, R.id.rvArriveCar, "field 'rvArriveCar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoadCarDestinationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArriveCar = null;
  }
}
