/*
 * Connects the record-search fragment to its waybill input, cancel text and result list. Taps on
 * cancel are forwarded to onViewClicked. unbind clears the three fields and the cancel listener,
 * and a second unbind throws.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class SearchRecordFragment_ViewBinding implements Unbinder {
  private SearchRecordFragment target;

  /**
   * Kept so that unbind can remove the listener even after the fragment's tvCancel field has been
   * nulled.
   */
  private View viewTvCancel;

  public SearchRecordFragment_ViewBinding(final SearchRecordFragment target, View source) {
    this.target = target;

    View view;
    target.etWaybillNo = Utils.findRequiredViewAsType(source, R.id.etWaybillNo, "field 'etWaybillNo'", StoScanEditText.class);
    // Fails with an exception naming the field and method if the layout has no tvCancel.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Debounced, so repeated taps before the first is handled reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWaybillNo = null;
    target.tvCancel = null;
    target.rvResult = null;

    // Removing the listener releases the fragment captured by the anonymous class.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
