/*
 * Routes clicks on the presale out-scan and in-scan buttons of SelectScanPreWayBillNoActivity to
 * onViewClicked through debouncing listeners, and keeps both views for unbinding. A missing view
 * fails the constructor, and unbind may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanPreWayBillNoActivity_ViewBinding implements Unbinder {
  private SelectScanPreWayBillNoActivity target;

  private View btnOutScanView;
  private View btnInScanView;

  @UiThread
  public SelectScanPreWayBillNoActivity_ViewBinding(SelectScanPreWayBillNoActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectScanPreWayBillNoActivity_ViewBinding(final SelectScanPreWayBillNoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOutScan, "method 'onViewClicked'");
    btnOutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInScan, "method 'onViewClicked'");
    btnInScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners and dropping the view references lets the activity be released.
    btnOutScanView.setOnClickListener(null);
    btnOutScanView = null;
    btnInScanView.setOnClickListener(null);
    btnInScanView = null;
  }
}
