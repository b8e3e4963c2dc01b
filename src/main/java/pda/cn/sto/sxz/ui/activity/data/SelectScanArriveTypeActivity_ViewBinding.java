/*
 * Binds the two arrival buttons of SelectScanArriveTypeActivity to its onViewClicked handler
 * through debouncing click listeners, and keeps the views so unbind can detach them. Construction
 * looks up each view in the given source and fails if one is missing. unbind may be called only
 * once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanArriveTypeActivity_ViewBinding implements Unbinder {
  private SelectScanArriveTypeActivity target;

  private View btnArriveView;
  private View btnBagArriveView;

  @UiThread
  public SelectScanArriveTypeActivity_ViewBinding(SelectScanArriveTypeActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectScanArriveTypeActivity_ViewBinding(final SelectScanArriveTypeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnArrive, "method 'onViewClicked'");
    btnArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBagArrive, "method 'onViewClicked'");
    btnBagArriveView = view;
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
    btnArriveView.setOnClickListener(null);
    btnArriveView = null;
    btnBagArriveView.setOnClickListener(null);
    btnBagArriveView = null;
  }
}
