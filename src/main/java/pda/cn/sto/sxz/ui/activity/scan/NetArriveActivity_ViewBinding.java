/*
 * Binds NetArriveActivity's rvOrderList to the view with id rvOrderList, searching the decor view
 * when no source view is given. Unbinding clears the field, and unbinding a second time throws.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class NetArriveActivity_ViewBinding implements Unbinder {
  private NetArriveActivity target;

  public NetArriveActivity_ViewBinding(NetArriveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetArriveActivity_ViewBinding(NetArriveActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetArriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
