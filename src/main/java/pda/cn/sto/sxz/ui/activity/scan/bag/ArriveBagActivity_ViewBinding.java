/*
 * Attaches an ArriveBagActivity's rvOrderList from a view tree, by default the window's decor
 * view, and detaches it again on unbind.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class ArriveBagActivity_ViewBinding implements Unbinder {
  private ArriveBagActivity target;

  public ArriveBagActivity_ViewBinding(ArriveBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArriveBagActivity_ViewBinding(ArriveBagActivity target, View source) {
    this.target = target;
    // Throws if source holds no view with this id of type RecyclerView.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArriveBagActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
