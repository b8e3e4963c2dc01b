/*
 * Connects BatchDetailActivity's nine header rows and its waybill RecyclerView to the views with
 * matching ids, and nulls each field on unbind. The activity uses these fields when its network
 * callback arrives, so they must be bound before init.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.view.layout.HCommonLinearLayout;

import pda.cn.sto.sxz.R;

public class BatchDetailActivity_ViewBinding implements Unbinder {
  private BatchDetailActivity target;

  @UiThread
  public BatchDetailActivity_ViewBinding(BatchDetailActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchDetailActivity_ViewBinding(BatchDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the quoted field when the id is missing
    // from the layout or the view has another type, so a layout change shows up here at bind time.
    target.llBatchNo = Utils.findRequiredViewAsType(source, R.id.llBatchNo, "field 'llBatchNo'", HCommonLinearLayout.class);
    target.llBagCount = Utils.findRequiredViewAsType(source, R.id.llBagCount, "field 'llBagCount'", HCommonLinearLayout.class);
    target.llEmpName = Utils.findRequiredViewAsType(source, R.id.llEmpName, "field 'llEmpName'", HCommonLinearLayout.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", HCommonLinearLayout.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.llVolume, "field 'llVolume'", HCommonLinearLayout.class);
    target.llCheckOutTime = Utils.findRequiredViewAsType(source, R.id.llCheckOutTime, "field 'llCheckOutTime'", HCommonLinearLayout.class);
    target.llScanTime = Utils.findRequiredViewAsType(source, R.id.llScanTime, "field 'llScanTime'", HCommonLinearLayout.class);
    target.llUploadTime = Utils.findRequiredViewAsType(source, R.id.llUploadTime, "field 'llUploadTime'", HCommonLinearLayout.class);
    target.llUploadResult = Utils.findRequiredViewAsType(source, R.id.llUploadResult, "field 'llUploadResult'", HCommonLinearLayout.class);
    target.rvWaybillNo = Utils.findRequiredViewAsType(source, R.id.rvWaybillNo, "field 'rvWaybillNo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BatchDetailActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a new bound field needs a matching line
    // in both places.
    target.llBatchNo = null;
    target.llBagCount = null;
    target.llEmpName = null;
    target.llWeight = null;
    target.llVolume = null;
    target.llCheckOutTime = null;
    target.llScanTime = null;
    target.llUploadTime = null;
    target.llUploadResult = null;
    target.rvWaybillNo = null;
  }
}
