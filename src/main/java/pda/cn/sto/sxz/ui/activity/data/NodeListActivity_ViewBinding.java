/*
 * Keeps NodeListActivity's recyclerView and refreshLayout filled from the source view between
 * construction and unbind.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;

public class NodeListActivity_ViewBinding implements Unbinder {
  private NodeListActivity target;

  /**
   * The one-argument form binds against the decor view of the activity's window, so it works only
   * after the content view is in place.
   */
  public NodeListActivity_ViewBinding(NodeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NodeListActivity_ViewBinding(NodeListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
