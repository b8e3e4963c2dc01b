/*
 * Binds WaitInListActivity's views. The RecyclerView with id rvNeedList is stored in the rvList
 * field. The left and right buttons are stored as AppCompatButton fields. Those two buttons and
 * the right-hand title button each get a debounced listener that forwards the clicked view to one
 * shared onViewClicked. All three click views are kept so that unbind can detach their listeners
 * after nulling the fields. A second unbind throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class WaitInListActivity_ViewBinding implements Unbinder {
  private WaitInListActivity target;

  private View viewBtnLeft;
  private View viewBtnRight;
  private View viewTvRightClickBtn;

  public WaitInListActivity_ViewBinding(WaitInListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitInListActivity_ViewBinding(final WaitInListActivity target, View source) {
    this.target = target;

    View view;
    // The layout id rvNeedList differs from the field name rvList; the id must stay in step with
    // the layout.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvNeedList, "field 'rvList'", RecyclerView.class);
    // The view is first found untyped because it serves both as a field and as a click source;
    // castView then checks that it really is an AppCompatButton before it is assigned.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", AppCompatButton.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three views, so it must tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", AppCompatButton.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_rightClickBtn, "method 'onViewClicked'");
    viewTvRightClickBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitInListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Each listener is detached before its reference is dropped, so no view keeps calling the
    // cleared activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewTvRightClickBtn.setOnClickListener(null);
    viewTvRightClickBtn = null;
  }
}
