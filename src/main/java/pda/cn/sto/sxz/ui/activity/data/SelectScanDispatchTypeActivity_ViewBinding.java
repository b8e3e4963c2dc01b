/*
 * Connects SelectScanDispatchTypeActivity to its layout. It fills the three view fields the
 * activity reads in init and routes clicks on the three buttons to onViewClicked through
 * debouncing listeners. The area and station buttons are both stored in the activity and kept here
 * for unbinding. viewAreaDispatch is only stored, and the plain dispatch button only gets a
 * listener. unbind clears the activity fields as well as the listeners, and may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanDispatchTypeActivity_ViewBinding implements Unbinder {
  private SelectScanDispatchTypeActivity target;

  private View btnAreaDispatchView;
  private View btnStationDispatchView;
  private View btnDispatchView;

  @UiThread
  public SelectScanDispatchTypeActivity_ViewBinding(SelectScanDispatchTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectScanDispatchTypeActivity_ViewBinding(final SelectScanDispatchTypeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAreaDispatch, "field 'btnAreaDispatch' and method 'onViewClicked'");
    // castView checks that the found view is a Button before it is stored in the activity.
    target.btnAreaDispatch = Utils.castView(view, R.id.btnAreaDispatch, "field 'btnAreaDispatch'", Button.class);
    btnAreaDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewAreaDispatch gets no click listener; init only shows or hides it.
    target.viewAreaDispatch = Utils.findRequiredView(source, R.id.viewAreaDispatch, "field 'viewAreaDispatch'");
    view = Utils.findRequiredView(source, R.id.btnStationDispatch, "field 'btnStationDispatch' and method 'onViewClicked'");
    target.btnStationDispatch = Utils.castView(view, R.id.btnStationDispatch, "field 'btnStationDispatch'", Button.class);
    btnStationDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDispatch, "method 'onViewClicked'");
    btnDispatchView = view;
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
    // Reading target into a local first lets the activity fields be cleared after this.target is
    // already set to null.
    SelectScanDispatchTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so any later use of them in the activity sees
    // null.
    target.btnAreaDispatch = null;
    target.viewAreaDispatch = null;
    target.btnStationDispatch = null;

    btnAreaDispatchView.setOnClickListener(null);
    btnAreaDispatchView = null;
    btnStationDispatchView.setOnClickListener(null);
    btnStationDispatchView = null;
    btnDispatchView.setOnClickListener(null);
    btnDispatchView = null;
  }
}
