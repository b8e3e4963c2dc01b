/*
 * Attaches the all-drafts fragment's list and refresh layout from its inflated view, and unbind
 * nulls both again. Each lookup fails with an exception if the id is missing or has the wrong
 * type. A second unbind throws, because target is cleared on the first.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;

public class DraftAllFragment_ViewBinding implements Unbinder {
  private DraftAllFragment target;

  public DraftAllFragment_ViewBinding(DraftAllFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DraftAllFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.refreshLayout = null;
  }
}
