/*
 * Wires RangeActivity to its layout. The constructor looks up three required views into the
 * activity's fields and gives three clickable views debounced listeners that all forward to
 * onViewClicked, and unbind undoes all of it. The one-argument constructor searches the window's
 * decor view, so the content view must already be set, and unbind may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class RangeActivity_ViewBinding implements Unbinder {
  private RangeActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View view1494;

  private View view947;

  private View view860;

  public RangeActivity_ViewBinding(RangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RangeActivity_ViewBinding(final RangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    // findRequiredView fails if the layout lacks this id, so all three click targets must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.llSelectCity, "method 'onViewClicked'");
    view1494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClearHistory, "method 'onViewClicked'");
    view947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInquire, "method 'onViewClicked'");
    view860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RangeActivity target = this.target;
    // A second call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCity = null;
    target.rvHot = null;
    target.rvHistory = null;

    view1494.setOnClickListener(null);
    view1494 = null;
    view947.setOnClickListener(null);
    view947 = null;
    view860.setOnClickListener(null);
    view860 = null;
  }
}
