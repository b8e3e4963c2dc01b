/*
 * Binds the activity's rvOrderList from a root view, which defaults to the window's decor view,
 * and nulls it again on unbind.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class LoadBagDestinationActivity_ViewBinding implements Unbinder {
  private LoadBagDestinationActivity target;

  public LoadBagDestinationActivity_ViewBinding(LoadBagDestinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadBagDestinationActivity_ViewBinding(LoadBagDestinationActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoadBagDestinationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
