/*
 * Supplies ScanDataDetailActivity's rvDetail from the source view. unbind sets it back to null and
 * may be called only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class ScanDataDetailActivity_ViewBinding implements Unbinder {
  private ScanDataDetailActivity target;

  public ScanDataDetailActivity_ViewBinding(ScanDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanDataDetailActivity_ViewBinding(ScanDataDetailActivity target, View source) {
    this.target = target;

    // Throws at bind time if rvDetail is missing from the layout or is not a RecyclerView.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanDataDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
  }
}
