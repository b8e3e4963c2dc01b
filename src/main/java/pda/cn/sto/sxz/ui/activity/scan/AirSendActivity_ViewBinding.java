/*
 * Fills AirSendActivity.rvOrderList from the view with id rvOrderList, looked up in the given view
 * or, by default, the window's decor view, and fails if it is absent. unbind clears the field, and
 * a second unbind throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AirSendActivity_ViewBinding implements Unbinder {
  private AirSendActivity target;

  public AirSendActivity_ViewBinding(AirSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirSendActivity_ViewBinding(AirSendActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
