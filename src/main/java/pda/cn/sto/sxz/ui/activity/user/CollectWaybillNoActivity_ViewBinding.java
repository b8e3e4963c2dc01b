/*
 * Binds CollectWaybillNoActivity's four view fields to views looked up by id in a given root, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root, so the activity's content must already be set. Each lookup fails if its id is absent or
 * the view is of another type.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class CollectWaybillNoActivity_ViewBinding implements Unbinder {
  private CollectWaybillNoActivity target;

  public CollectWaybillNoActivity_ViewBinding(CollectWaybillNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectWaybillNoActivity_ViewBinding(CollectWaybillNoActivity target, View source) {
    this.target = target;

    target.etWayBillNum = Utils.findRequiredViewAsType(source, R.id.etWayBillNum, "field 'etWayBillNum'", StoScanEditText.class);
    target.tvCarListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvCarListTitle2, "field 'tvCarListTitle2'", TextView.class);
    target.rvArriveCar = Utils.findRequiredViewAsType(source, R.id.rvArriveCar, "field 'rvArriveCar'", RecyclerView.class);
    target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
  }

  @Override
  public void unbind() {
    CollectWaybillNoActivity target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etWayBillNum = null;
    target.tvCarListTitle2 = null;
    target.rvArriveCar = null;
    target.ibUpLoad = null;
  }
}
