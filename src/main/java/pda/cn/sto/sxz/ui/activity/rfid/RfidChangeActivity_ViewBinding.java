/*
 * Binds RfidChangeActivity's five view fields to their layout views by ID and releases them again.
 * The constructor looks up each view under a root view and fails if a required view is missing or
 * of the wrong type. unbind nulls every field and may run only once.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class RfidChangeActivity_ViewBinding implements Unbinder {
  private RfidChangeActivity target;

  @UiThread
  public RfidChangeActivity_ViewBinding(RfidChangeActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RfidChangeActivity_ViewBinding(RfidChangeActivity target, View source) {
    this.target = target;

    target.oldrfid = Utils.findRequiredViewAsType(source, R.id.oldrfid, "field 'oldrfid'", StoScanEditText.class);
    target.newrfid = Utils.findRequiredViewAsType(source, R.id.newrfid, "field 'newrfid'", StoScanEditText.class);
    target.tvListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvListTitle2, "field 'tvListTitle2'", TextView.class);
    target.tvListTitle3 = Utils.findRequiredViewAsType(source, R.id.tvListTitle3, "field 'tvListTitle3'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RfidChangeActivity target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldrfid = null;
    target.newrfid = null;
    target.tvListTitle2 = null;
    target.tvListTitle3 = null;
    target.rvOrderList = null;
  }
}
