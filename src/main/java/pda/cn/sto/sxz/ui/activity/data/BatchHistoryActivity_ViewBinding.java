/*
 * Fills BatchHistoryActivity's batch list rvBatch and its refreshLayout from the source view, and
 * unbind sets both back to null.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;

public class BatchHistoryActivity_ViewBinding implements Unbinder {
  private BatchHistoryActivity target;

  /**
   * Binding against the decor view finds nothing unless setContentView has already placed the
   * layout in the window.
   */
  public BatchHistoryActivity_ViewBinding(BatchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchHistoryActivity_ViewBinding(BatchHistoryActivity target, View source) {
    this.target = target;

    target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rvBatch, "field 'rvBatch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatchHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBatch = null;
    target.refreshLayout = null;
  }
}
