/*
 * Routes clicks on the two pickup buttons of SelectScanCollectTypeActivity to onViewClicked
 * through debouncing listeners. It stores each button view so unbind can remove the listener
 * again. A missing view fails the constructor, and unbind may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanCollectTypeActivity_ViewBinding implements Unbinder {
  private SelectScanCollectTypeActivity target;

  private View btnCollectView;
  private View btnCollectByRealNameView;

  @UiThread
  public SelectScanCollectTypeActivity_ViewBinding(SelectScanCollectTypeActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectScanCollectTypeActivity_ViewBinding(final SelectScanCollectTypeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCollect, "method 'onViewClicked'");
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCollectByRealName, "method 'onViewClicked'");
    btnCollectByRealNameView = view;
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
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnCollectByRealNameView.setOnClickListener(null);
    btnCollectByRealNameView = null;
  }
}
