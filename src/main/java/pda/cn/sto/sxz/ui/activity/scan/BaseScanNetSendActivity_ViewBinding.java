/*
 * Binds the list view of BaseScanNetSendActivity by id, searching either the window's decor view
 * or a given root, and fails if the view is missing; unbind clears the field and may run only
 * once, since a second call throws.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class BaseScanNetSendActivity_ViewBinding implements Unbinder {
  private BaseScanNetSendActivity target;

  @UiThread
  public BaseScanNetSendActivity_ViewBinding(BaseScanNetSendActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseScanNetSendActivity_ViewBinding(BaseScanNetSendActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScanNetSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
