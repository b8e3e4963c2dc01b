/*
 * Puts the list rcv and the refreshLayout of SelectBagNameListActivity into its fields, and clears
 * them in unbind. Both lookups are required, so a missing id or a view of the wrong type stops
 * binding with an exception. After unbind the binding holds no target and rejects a second call.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;

public class SelectBagNameListActivity_ViewBinding implements Unbinder {
  private SelectBagNameListActivity target;

  public SelectBagNameListActivity_ViewBinding(SelectBagNameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBagNameListActivity_ViewBinding(SelectBagNameListActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectBagNameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.refreshLayout = null;
  }
}
