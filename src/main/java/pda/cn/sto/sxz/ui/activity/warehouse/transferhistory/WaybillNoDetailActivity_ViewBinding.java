/*
 * Looks up the views of a waybill detail screen and stores them in fields of
 * WaybillNoDetailActivity, then clears those fields when unbound. One of the two constructors must
 * run before the activity reads its view fields, and unbind may run only once per binding.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.view.layout.HCommonLinearLayout;

import pda.cn.sto.sxz.R;

public class WaybillNoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value marks the bindings as
   * already cleared.
   */
  private WaybillNoDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's whole view tree is
   * searched.
   */
  public WaybillNoDetailActivity_ViewBinding(WaybillNoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is of another type, and the quoted field
   * name goes into that error message.
   */
  public WaybillNoDetailActivity_ViewBinding(WaybillNoDetailActivity target, View source) {
    this.target = target;
    target.llWaybillNo = Utils.findRequiredViewAsType(source, R.id.llWaybillNo, "field 'llWaybillNo'", HCommonLinearLayout.class);
    target.llBatchNo = Utils.findRequiredViewAsType(source, R.id.llBatchNo, "field 'llBatchNo'", HCommonLinearLayout.class);
    target.llEmpName = Utils.findRequiredViewAsType(source, R.id.llEmpName, "field 'llEmpName'", HCommonLinearLayout.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", HCommonLinearLayout.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.llVolume, "field 'llVolume'", HCommonLinearLayout.class);
    target.llCheckOutTime = Utils.findRequiredViewAsType(source, R.id.llCheckOutTime, "field 'llCheckOutTime'", HCommonLinearLayout.class);
    target.llScanTime = Utils.findRequiredViewAsType(source, R.id.llScanTime, "field 'llScanTime'", HCommonLinearLayout.class);
    target.llUploadTime = Utils.findRequiredViewAsType(source, R.id.llUploadTime, "field 'llUploadTime'", HCommonLinearLayout.class);
    target.llUploadResult = Utils.findRequiredViewAsType(source, R.id.llUploadResult, "field 'llUploadResult'", HCommonLinearLayout.class);
    // These two views use plain Android widget types, unlike the nine row layouts above.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.rlUploadReason = Utils.findRequiredViewAsType(source, R.id.rlUploadReason, "field 'rlUploadReason'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaybillNoDetailActivity target = this.target;
    // A second call fails here instead of silently re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field drops the activity's references to the views.
    target.llWaybillNo = null;
    target.llBatchNo = null;
    target.llEmpName = null;
    target.llWeight = null;
    target.llVolume = null;
    target.llCheckOutTime = null;
    target.llScanTime = null;
    target.llUploadTime = null;
    target.llUploadResult = null;
    target.tvReason = null;
    target.rlUploadReason = null;
  }
}
