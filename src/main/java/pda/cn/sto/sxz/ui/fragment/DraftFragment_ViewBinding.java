/*
 * Connects the draft fragment's rvDrafts list and refresh layout to the views with those ids in
 * source, and unbind clears both. A missing or mistyped view stops binding with an exception
 * naming the field. Calling unbind twice throws.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;

public class DraftFragment_ViewBinding implements Unbinder {
  private DraftFragment target;

  public DraftFragment_ViewBinding(DraftFragment target, View source) {
    this.target = target;

    target.rvDrafts = Utils.findRequiredViewAsType(source, R.id.rvDrafts, "field 'rvDrafts'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DraftFragment target = this.target;
    // Target doubles as the one-time guard: it is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDrafts = null;
    target.refreshLayout = null;
  }
}
