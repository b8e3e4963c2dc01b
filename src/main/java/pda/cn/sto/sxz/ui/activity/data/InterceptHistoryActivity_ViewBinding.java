/*
 * Finds the history RecyclerView in a view tree, assigns it to InterceptHistoryActivity.rvHistory,
 * and clears it on unbind; the one-argument form searches the activity's decor view.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class InterceptHistoryActivity_ViewBinding implements Unbinder {
  private InterceptHistoryActivity target;

  @UiThread
  public InterceptHistoryActivity_ViewBinding(InterceptHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterceptHistoryActivity_ViewBinding(InterceptHistoryActivity target, View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InterceptHistoryActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
  }
}
