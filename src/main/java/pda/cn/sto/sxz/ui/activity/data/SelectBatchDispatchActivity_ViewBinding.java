/*
 * Wires SelectBatchDispatchActivity's two batch buttons to onViewClicked and keeps a reference to
 * each button so unbind can detach its listener. Views are looked up in the decor view unless
 * another source view is given. findRequiredView fails if either id is missing from the layout.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectBatchDispatchActivity_ViewBinding implements Unbinder {
  private SelectBatchDispatchActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two buttons.
   */
  private View ebayBatchView;
  private View milaVanBatchView;

  @UiThread
  public SelectBatchDispatchActivity_ViewBinding(SelectBatchDispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBatchDispatchActivity_ViewBinding(final SelectBatchDispatchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnEbayBatch, "method 'onViewClicked'");
    ebayBatchView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, which adds its own fast-click
    // check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMilaVanBatch, "method 'onViewClicked'");
    milaVanBatchView = view;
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
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous listeners that hold the activity as target.
    ebayBatchView.setOnClickListener(null);
    ebayBatchView = null;
    milaVanBatchView.setOnClickListener(null);
    milaVanBatchView = null;
  }
}
