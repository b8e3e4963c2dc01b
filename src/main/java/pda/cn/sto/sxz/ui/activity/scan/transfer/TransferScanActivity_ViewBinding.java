/*
 * Binds eight views of a TransferScanActivity layout to that activity's fields, and clears them
 * again. The constructor looks up each id under the source view and casts it to the field's type.
 * By default the source view is the window's decor view. After unbind, every one of these activity
 * fields is null and must not be used.
 */
package pda.cn.sto.sxz.ui.activity.scan.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class TransferScanActivity_ViewBinding implements Unbinder {
  private TransferScanActivity target;

  /**
   * Searches the decor view, so the activity's content view has to be set before this constructor
   * runs.
   */
  public TransferScanActivity_ViewBinding(TransferScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferScanActivity_ViewBinding(TransferScanActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here at bind time, and the error names the
    // quoted field, rather than failing later as a null or cast error.
    target.mibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'mibUpLoad'", ImageCenterButton.class);
    target.mllBitchInfo = Utils.findRequiredViewAsType(source, R.id.ll_Bitch_Info, "field 'mllBitchInfo'", LinearLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.Spinner, "field 'mSpinner'", Spinner.class);
    target.mtvTaskNo = Utils.findRequiredViewAsType(source, R.id.tv_TaskNo, "field 'mtvTaskNo'", TextView.class);
    target.metBatchAndWayBill = Utils.findRequiredViewAsType(source, R.id.et_BatchAndWayBill, "field 'metBatchAndWayBill'", StoScanEditText.class);
    target.mtv_BatchNo = Utils.findRequiredViewAsType(source, R.id.tv_BatchNo, "field 'mtv_BatchNo'", TextView.class);
    target.mtvWeight = Utils.findRequiredViewAsType(source, R.id.tv_Weight, "field 'mtvWeight'", TextView.class);
    target.mtvPackageNum = Utils.findRequiredViewAsType(source, R.id.tv_Package_Num, "field 'mtvPackageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferScanActivity target = this.target;
    // A second unbind throws, so the owner may call it only once per binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mibUpLoad = null;
    target.mllBitchInfo = null;
    target.mSpinner = null;
    target.mtvTaskNo = null;
    target.metBatchAndWayBill = null;
    target.mtv_BatchNo = null;
    target.mtvWeight = null;
    target.mtvPackageNum = null;
  }
}
