/*
 * Looks up the activity's spinner, four scan fields and mode radio group by id in the given root
 * view and assigns them to its fields; the one-argument constructor uses the window's decor view.
 * unbind nulls those fields and the stored target, so a second call throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.waybilltobag;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class WayBillToBagActivity_ViewBinding implements Unbinder {
  private WayBillToBagActivity target;

  public WayBillToBagActivity_ViewBinding(WayBillToBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WayBillToBagActivity_ViewBinding(WayBillToBagActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all six views.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.Spinner, "field 'mSpinner'", Spinner.class);
    target.met_BagNo = Utils.findRequiredViewAsType(source, R.id.et_BagNo, "field 'met_BagNo'", StoScanEditText.class);
    target.met_RFIdNo = Utils.findRequiredViewAsType(source, R.id.et_RFIdNo, "field 'met_RFIdNo'", StoScanEditText.class);
    target.met_FirstWayBillNo = Utils.findRequiredViewAsType(source, R.id.et_FirstWayBillNo, "field 'met_FirstWayBillNo'", StoScanEditText.class);
    target.met_EndWayBillNo = Utils.findRequiredViewAsType(source, R.id.et_EndWayBillNo, "field 'met_EndWayBillNo'", StoScanEditText.class);
    target.rgSelectType = Utils.findRequiredViewAsType(source, R.id.rgSelectType, "field 'rgSelectType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    WayBillToBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.met_BagNo = null;
    target.met_RFIdNo = null;
    target.met_FirstWayBillNo = null;
    target.met_EndWayBillNo = null;
    target.rgSelectType = null;
  }
}
