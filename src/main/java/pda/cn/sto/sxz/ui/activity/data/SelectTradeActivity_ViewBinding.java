/*
 * Finds rvTrade in the inflated layout and assigns it to the activity; unbind clears it again.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectTradeActivity_ViewBinding implements Unbinder {
  private SelectTradeActivity target;

  public SelectTradeActivity_ViewBinding(SelectTradeActivity target) {
    // With no explicit root view, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTradeActivity_ViewBinding(SelectTradeActivity target, View source) {
    this.target = target;

    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rvTrade, "field 'rvTrade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTradeActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrade = null;
  }
}
