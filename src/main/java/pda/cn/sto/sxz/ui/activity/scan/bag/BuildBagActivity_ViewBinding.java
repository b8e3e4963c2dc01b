/*
 * Connects BuildBagActivity's views: the order RecyclerView, the tvCarListTitle2 text and the
 * ll_rfid layout are stored in activity fields. The right-hand title button gets a debounced
 * listener that calls the no-argument onViewClicked. unbind nulls the three fields and detaches
 * the listener, and it throws if it is called again.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class BuildBagActivity_ViewBinding implements Unbinder {
  private BuildBagActivity target;

  /**
   * Kept only for unbind; the button is not exposed as an activity field.
   */
  private View viewTvRightClickBtn;

  public BuildBagActivity_ViewBinding(BuildBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildBagActivity_ViewBinding(final BuildBagActivity target, View source) {
    this.target = target;

    View view;
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    target.tvCarListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvCarListTitle2, "field 'tvCarListTitle2'", TextView.class);
    // The layout id is ll_rfid but the activity field is llrfid; renaming either side breaks this
    // lookup.
    target.llrfid = Utils.findRequiredViewAsType(source, R.id.ll_rfid, "field 'llrfid'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rightClickBtn, "method 'onViewClicked'");
    viewTvRightClickBtn = view;
    // Repeated taps within the debounce window are dropped, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BuildBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.tvCarListTitle2 = null;
    target.llrfid = null;

    // The listener is removed before the reference is cleared, so the button stops calling into
    // the unbound activity.
    viewTvRightClickBtn.setOnClickListener(null);
    viewTvRightClickBtn = null;
  }
}
