/*
 * Connects the scan-record fragment's fields to the views of its inflated layout and routes clicks
 * on the upload button and both selector rows to one handler. The constructor looks up every view
 * by id inside source, casts it to its field's type and stores it on the fragment. Three of those
 * views also get a click listener. unbind reverses this: it nulls the fragment's fields, detaches
 * the listeners and may run only once per binding.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.SelectionPopupView;

public class ScanRecordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses null here to mark the binding as
   * already cleared.
   */
  private ScanRecordFragment target;

  /**
   * These three clickable views are kept here as well as on the fragment, so unbind can still
   * detach their listeners after the fragment's fields are nulled.
   */
  private View viewBtnUpload;
  private View viewLlSelectTime;
  private View viewLlSelectWareHouse;

  public ScanRecordFragment_ViewBinding(final ScanRecordFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails with an IllegalStateException naming this field and method if the id is
    // absent from source, so a layout change that drops the view breaks binding at once.
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    viewBtnUpload = view;
    // A debouncing listener ignores a further click until the current one has been handled on the
    // main thread, so a double tap does not upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked, so the fragment must tell them apart by
        // the id of the view it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectTime, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
    viewLlSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and a view of the wrong type
    // fails here.
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectWareHouse, "field 'llSelectWareHouse' and method 'onViewClicked'");
    target.llSelectWareHouse = Utils.castView(view, R.id.llSelectWareHouse, "field 'llSelectWareHouse'", LinearLayout.class);
    viewLlSelectWareHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectWareHouse = Utils.findRequiredViewAsType(source, R.id.tvSelectWareHouse, "field 'tvSelectWareHouse'", TextView.class);
    target.popupWareHouse = Utils.findRequiredViewAsType(source, R.id.popupWareHouse, "field 'popupWareHouse'", SelectionPopupView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.popupTime = Utils.findRequiredViewAsType(source, R.id.popupTime, "field 'popupTime'", SelectionPopupView.class);
  }

  @Override
  public void unbind() {
    ScanRecordFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpload = null;
    target.llSelectTime = null;
    target.tvSelectTime = null;
    target.llSelectWareHouse = null;
    target.tvSelectWareHouse = null;
    target.popupWareHouse = null;
    target.smartRefreshLayout = null;
    target.rvList = null;
    target.popupTime = null;

    // The listeners capture the fragment, so removing them keeps the views from holding the
    // fragment after it is unbound.
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
    viewLlSelectTime.setOnClickListener(null);
    viewLlSelectTime = null;
    viewLlSelectWareHouse.setOnClickListener(null);
    viewLlSelectWareHouse = null;
  }
}
