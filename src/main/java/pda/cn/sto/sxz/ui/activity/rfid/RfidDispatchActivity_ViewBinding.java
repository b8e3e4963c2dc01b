/*
 * Wires the dispatch screen's views into an RfidDispatchActivity. The constructor looks up each
 * required view by id under a source view and stores it in the activity's fields. Clicks on the
 * two mode radio buttons and on the choose and commit buttons go to the activity's onViewClicked
 * through debouncing listeners. unbind reverses this: it nulls the activity's fields and removes
 * the four listeners, and it can run only once per binding.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class RfidDispatchActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private RfidDispatchActivity target;

  /**
   * The four clickable views are kept here, apart from the activity's typed fields, so unbind can
   * still reach them to clear their listeners after it has nulled the activity's fields.
   */
  private View rbTypeInductionView;
  private View rbTypeScanView;
  private View btnChooseView;
  private View btnCommitView;

  /**
   * Binds against the window's decor view, so every id must be found somewhere under the
   * activity's whole window.
   */
  public RfidDispatchActivity_ViewBinding(RfidDispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RfidDispatchActivity_ViewBinding(final RfidDispatchActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type. The
    // quoted description names the field in that error message.
    target.ll_rfid_dispatch_scan_type = Utils.findRequiredViewAsType(source, R.id.ll_rfid_dispatch_scan_type, "field 'll_rfid_dispatch_scan_type'", LinearLayout.class);
    target.setDispatchNum = Utils.findRequiredViewAsType(source, R.id.set_dispatchNum, "field 'setDispatchNum'", StoScanEditText.class);
    target.setGoods = Utils.findRequiredViewAsType(source, R.id.set_goods, "field 'setGoods'", StoScanEditText.class);
    target.setOrg = Utils.findRequiredViewAsType(source, R.id.set_org, "field 'setOrg'", StoScanEditText.class);
    target.setMustCount = Utils.findRequiredViewAsType(source, R.id.set_must_count, "field 'setMustCount'", StoScanEditText.class);
    target.setScanCount = Utils.findRequiredViewAsType(source, R.id.set_scan_count, "field 'setScanCount'", StoScanEditText.class);
    target.tvListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvListTitle2, "field 'tvListTitle2'", TextView.class);
    target.tvListTitle3 = Utils.findRequiredViewAsType(source, R.id.tvListTitle3, "field 'tvListTitle3'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    target.ivBatchStatus = Utils.findRequiredViewAsType(source, R.id.iv_batch_status, "field 'ivBatchStatus'", ImageView.class);
    target.tvBatchStatus = Utils.findRequiredViewAsType(source, R.id.tv_batch_status, "field 'tvBatchStatus'", TextView.class);
    View view;
    // This uses findRequiredView followed by castView instead of the one-step lookup because the
    // untyped view is also needed for the click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rbTypeInduction, "field 'rbTypeInduction' and method 'onViewClicked'");
    target.rbTypeInduction = Utils.castView(view, R.id.rbTypeInduction, "field 'rbTypeInduction'", StoRadioButton.class);
    rbTypeInductionView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. All four clickable views share that one handler, which has to
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTypeScan, "field 'rbTypeScan' and method 'onViewClicked'");
    target.rbTypeScan = Utils.castView(view, R.id.rbTypeScan, "field 'rbTypeScan'", StoRadioButton.class);
    rbTypeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onViewClicked'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
    btnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RfidDispatchActivity target = this.target;
    // The binding is single-use. Calling unbind after the bindings are already cleared fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above instead of touching views that have
    // already been released.
    this.target = null;

    target.ll_rfid_dispatch_scan_type = null;
    target.setDispatchNum = null;
    target.setGoods = null;
    target.setOrg = null;
    target.setMustCount = null;
    target.setScanCount = null;
    target.tvListTitle2 = null;
    target.tvListTitle3 = null;
    target.rvOrderList = null;
    target.ivBatchStatus = null;
    target.tvBatchStatus = null;
    target.rbTypeInduction = null;
    target.rbTypeScan = null;
    target.btnChoose = null;
    target.btnCommit = null;

    // The anonymous listeners capture the activity, so each one is detached before its view
    // reference is dropped.
    rbTypeInductionView.setOnClickListener(null);
    rbTypeInductionView = null;
    rbTypeScanView.setOnClickListener(null);
    rbTypeScanView = null;
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
