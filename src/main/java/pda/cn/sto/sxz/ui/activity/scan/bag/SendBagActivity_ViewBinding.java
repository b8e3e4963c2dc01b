/*
 * Binds SendBagActivity's list view from the layout by id, and clears it again on unbind.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SendBagActivity_ViewBinding implements Unbinder {
  private SendBagActivity target;

  public SendBagActivity_ViewBinding(SendBagActivity target) {
    // With no root view given, lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SendBagActivity_ViewBinding(SendBagActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendBagActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
