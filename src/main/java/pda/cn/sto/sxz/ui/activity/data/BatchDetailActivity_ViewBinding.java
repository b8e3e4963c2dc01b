/*
 * Fills BatchDetailActivity.rvDetail from a view tree and clears it again on unbind.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class BatchDetailActivity_ViewBinding implements Unbinder {
  private BatchDetailActivity target;

  public BatchDetailActivity_ViewBinding(BatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchDetailActivity_ViewBinding(BatchDetailActivity target, View source) {
    this.target = target;

    // Throws if the tree has no view with the id rvDetail or if that view is not a RecyclerView.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BatchDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
  }
}
