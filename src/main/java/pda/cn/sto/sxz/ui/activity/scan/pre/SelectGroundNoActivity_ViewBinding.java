/*
 * Connects SelectGroundNoActivity's views: the RecyclerView with id rvList goes into the
 * activity's field. The right-hand title button gets a debounced listener that forwards the
 * clicked view to onViewClicked. unbind nulls the list field, detaches the listener and clears the
 * target. It can succeed only once.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectGroundNoActivity_ViewBinding implements Unbinder {
  private SelectGroundNoActivity target;

  private View viewTvRightClickBtn;

  public SelectGroundNoActivity_ViewBinding(SelectGroundNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGroundNoActivity_ViewBinding(final SelectGroundNoActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rightClickBtn, "method 'onViewClicked'");
    viewTvRightClickBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectGroundNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Removing the listener before dropping the reference stops late clicks from reaching the
    // unbound activity.
    viewTvRightClickBtn.setOnClickListener(null);
    viewTvRightClickBtn = null;
  }
}
