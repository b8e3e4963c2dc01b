/*
 * Connects the activity's six view fields to the views found by their ids, and sets them back to
 * null on unbind. Each lookup requires the view to exist and to match the field's type.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class AddBatchDispatchActivity_ViewBinding implements Unbinder {
  private AddBatchDispatchActivity target;

  @UiThread
  public AddBatchDispatchActivity_ViewBinding(AddBatchDispatchActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBatchDispatchActivity_ViewBinding(AddBatchDispatchActivity target, View source) {
    this.target = target;

    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.etBagNum = Utils.findRequiredViewAsType(source, R.id.etBagNum, "field 'etBagNum'", StoScanEditText.class);
    target.tvCarListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvCarListTitle2, "field 'tvCarListTitle2'", TextView.class);
    target.tvCarListTitle3 = Utils.findRequiredViewAsType(source, R.id.tvCarListTitle3, "field 'tvCarListTitle3'", TextView.class);
    // The field rvBatch is filled from the view with id rvArriveCar, so the field name and the id
    // differ.
    target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rvArriveCar, "field 'rvBatch'", RecyclerView.class);
    target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBatchDispatchActivity target = this.target;
    // A second unbind throws. The binding drops its own target reference before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNo = null;
    target.etBagNum = null;
    target.tvCarListTitle2 = null;
    target.tvCarListTitle3 = null;
    target.rvBatch = null;
    target.ibUpLoad = null;
  }
}
