/*
 * Holds the target activity from construction until unbind. The one-argument constructor searches
 * the activity's decor view, and the two-argument constructor searches whatever root view it is
 * given.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

/**
 * Binds rvDetail for MilaVanBatchDetailActivity; there are no listeners to clear.
 */
public class MilaVanBatchDetailActivity_ViewBinding implements Unbinder {
  private MilaVanBatchDetailActivity target;

  public MilaVanBatchDetailActivity_ViewBinding(MilaVanBatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MilaVanBatchDetailActivity_ViewBinding(MilaVanBatchDetailActivity target, View source) {
    this.target = target;

    // Throws if the source has no view with the id rvDetail or if that view is not a RecyclerView.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MilaVanBatchDetailActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
  }
}
