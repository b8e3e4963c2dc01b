/*
 * Finds the history list and the refresh layout under the source view and stores them in
 * BatchHandOverHistoryActivity's fields. findRequiredViewAsType throws at bind time if either id
 * is missing from the layout or its view has another type, so a field is never left null by a bad
 * layout. unbind clears both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;

public class BatchHandOverHistoryActivity_ViewBinding implements Unbinder {
  private BatchHandOverHistoryActivity target;

  public BatchHandOverHistoryActivity_ViewBinding(BatchHandOverHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchHandOverHistoryActivity_ViewBinding(BatchHandOverHistoryActivity target, View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatchHandOverHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.refreshLayout = null;
  }
}
