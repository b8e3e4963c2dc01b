/*
 * Binds the search field etSearch, the list rvRouting and the refreshLayout of
 * SelectExpressTypeActivity. No click listeners are attached here, so the binding holds only the
 * target and unbind only has fields to clear.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class SelectExpressTypeActivity_ViewBinding implements Unbinder {
  private SelectExpressTypeActivity target;

  public SelectExpressTypeActivity_ViewBinding(SelectExpressTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectExpressTypeActivity_ViewBinding(SelectExpressTypeActivity target, View source) {
    this.target = target;

    // etSearch must be a StoScanEditText in the layout. A view of another type under that id makes
    // this typed lookup throw.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", StoScanEditText.class);
    target.rvRouting = Utils.findRequiredViewAsType(source, R.id.rvRouting, "field 'rvRouting'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectExpressTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvRouting = null;
    target.refreshLayout = null;
  }
}
