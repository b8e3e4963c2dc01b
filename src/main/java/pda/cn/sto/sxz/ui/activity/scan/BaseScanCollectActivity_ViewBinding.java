/*
 * Fills BaseScanCollectActivity.rvOrderList from the view with id rvOrderList, taken from the
 * given view or by default the window's decor view, failing if that view is absent. unbind nulls
 * the field, and calling it twice throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class BaseScanCollectActivity_ViewBinding implements Unbinder {
  private BaseScanCollectActivity target;

  public BaseScanCollectActivity_ViewBinding(BaseScanCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseScanCollectActivity_ViewBinding(BaseScanCollectActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseScanCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
