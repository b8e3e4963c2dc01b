/*
 * Binds an UploadRecordFragment's views from an inflated layout to the fragment's fields, and
 * sends clicks on four of them to its onViewClicked; unbind undoes both. The constructor finds
 * each view by id and casts it to the field's type. It keeps the clickable views in private fields
 * so unbind can later detach their listeners. unbind may run only once, since a second call
 * throws.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class UploadRecordFragment_ViewBinding implements Unbinder {
  private UploadRecordFragment target;

  /**
   * These references exist apart from the fragment's fields because ibBack has no field on the
   * fragment, yet its listener must still be cleared in unbind.
   */
  private View ibUpLoadView;
  private View idHomeView;
  private View btnToScanView;
  private View ibBackView;

  public UploadRecordFragment_ViewBinding(final UploadRecordFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from source, and the quoted text names the
    // field or method in that error, so a layout mismatch fails at bind time.
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibUpLoad, "field 'ibUpLoad' and method 'onViewClicked'");
    target.ibUpLoad = Utils.castView(view, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    ibUpLoadView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled. All four views share onViewClicked, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idHome, "field 'idHome' and method 'onViewClicked'");
    target.idHome = Utils.castView(view, R.id.idHome, "field 'idHome'", ImageCenterButton.class);
    idHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlToScan = Utils.findRequiredViewAsType(source, R.id.rlToScan, "field 'rlToScan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnToScan, "field 'btnToScan' and method 'onViewClicked'");
    target.btnToScan = Utils.castView(view, R.id.btnToScan, "field 'btnToScan'", Button.class);
    btnToScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    // ibBack gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeat call hits the guard above.
    this.target = null;

    target.rvRecord = null;
    target.ibUpLoad = null;
    target.idHome = null;
    target.rlToScan = null;
    target.btnToScan = null;
    target.llSelectAll = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;
    target.tvTotalNum = null;

    // Removing each listener drops the anonymous class's hold on target, so views that outlive the
    // fragment don't keep it alive.
    ibUpLoadView.setOnClickListener(null);
    ibUpLoadView = null;
    idHomeView.setOnClickListener(null);
    idHomeView = null;
    btnToScanView.setOnClickListener(null);
    btnToScanView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
