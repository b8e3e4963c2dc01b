/*
 * Connects WaitOutListActivity to its layout. The constructor finds the two buttons, the two lists
 * and the refresh text view, assigns the activity's view fields and points each clickable view's
 * debounced listener at onViewClicked. unbind undoes this and may run only once.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class WaitOutListActivity_ViewBinding implements Unbinder {
  private WaitOutListActivity target;

  private View btnLeftView;
  private View btnRightView;
  private View tvRightClickBtnView;

  public WaitOutListActivity_ViewBinding(WaitOutListActivity target) {
    // The window's decor view is the root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WaitOutListActivity_ViewBinding(final WaitOutListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain it. The view is also
    // kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", AppCompatButton.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", AppCompatButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNeedList = Utils.findRequiredViewAsType(source, R.id.rvNeedList, "field 'rvNeedList'", RecyclerView.class);
    target.rvUnNeedList = Utils.findRequiredViewAsType(source, R.id.rvUnNeedList, "field 'rvUnNeedList'", RecyclerView.class);
    // The refresh text view gets only a click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_rightClickBtn, "method 'onViewClicked'");
    tvRightClickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitOutListActivity target = this.target;
    // A second call fails here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.rvNeedList = null;
    target.rvUnNeedList = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvRightClickBtnView.setOnClickListener(null);
    tvRightClickBtnView = null;
  }
}
