/*
 * Looks up the main region list, the second list (hotRV, id rv_hot), the selected-area container
 * and the title in the region sheet layout. It stores them into RegionDialogHelper.ViewHolder and
 * nulls them on unbind.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public final class RegionDialogHelper$ViewHolder_ViewBinding implements Unbinder {
  private RegionDialogHelper.ViewHolder target;

  @UiThread
  public RegionDialogHelper$ViewHolder_ViewBinding(RegionDialogHelper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type; the quoted name appears in
    // the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.hotRV = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'hotRV'", RecyclerView.class);
    target.ll_selected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'll_selected'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionDialogHelper.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hotRV = null;
    target.ll_selected = null;
    target.tv_title = null;
  }
}
