/*
 * Binds the single list rvRecord of BillReleaseRecordActivity and clears it on unbind. A layout
 * without rvRecord makes the constructor throw.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class BillReleaseRecordActivity_ViewBinding implements Unbinder {
  private BillReleaseRecordActivity target;

  public BillReleaseRecordActivity_ViewBinding(BillReleaseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillReleaseRecordActivity_ViewBinding(BillReleaseRecordActivity target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillReleaseRecordActivity target = this.target;
    // Clearing target before the field makes any later unbind stop at the null check above instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
  }
}
