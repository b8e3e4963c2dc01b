/*
 * Wires MilaVanBatchDispatchActivity to its layout. It finds rvBatch and ibUpLoad in the root view
 * and sends clicks on iv_rightIcon and btnAdd to onViewClicked. Both clicked views are kept so
 * unbind can detach their listeners. The one-argument constructor takes the activity window's
 * decor view as the root.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class MilaVanBatchDispatchActivity_ViewBinding implements Unbinder {
  private MilaVanBatchDispatchActivity target;

  /**
   * Kept only so unbind can remove the click listener from the iv_rightIcon view.
   */
  private View view7f090181;

  /**
   * Kept only so unbind can remove the click listener from the btnAdd view.
   */
  private View view7f090042;

  public MilaVanBatchDispatchActivity_ViewBinding(MilaVanBatchDispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MilaVanBatchDispatchActivity_ViewBinding(final MilaVanBatchDispatchActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rvBatch, "field 'rvBatch'", RecyclerView.class);
    target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    // findRequiredView throws when the id is not in source; the text names the method the view was
    // needed for.
    view = Utils.findRequiredView(source, R.id.iv_rightIcon, "method 'onViewClicked'");
    view7f090181 = view;
    // The debouncing listener drops a click that comes right after another, on top of the
    // isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    view7f090042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MilaVanBatchDispatchActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBatch = null;
    target.ibUpLoad = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // back into the activity.
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
