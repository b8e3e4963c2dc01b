/*
 * Looks up the six views of the car licence dialog and stores them into
 * SelectCarLicenseDialog.ViewHolder: close button, licence display, province and character grids,
 * commit button and last-plate button. unbind clears them all.
 */
package pda.cn.sto.sxz.pdaview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jaldavo.android.view.RoundText;

import pda.cn.sto.sxz.R;

public class SelectCarLicenseDialog$ViewHolder_ViewBinding implements Unbinder {
  private SelectCarLicenseDialog.ViewHolder target;

  @UiThread
  public SelectCarLicenseDialog$ViewHolder_ViewBinding(SelectCarLicenseDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view has another
    // type, and names the quoted field in the message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.rtCarLicense = Utils.findRequiredViewAsType(source, R.id.rtCarLicense, "field 'rtCarLicense'", RoundText.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rvProvince, "field 'rvProvince'", RecyclerView.class);
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rvNum, "field 'rvNum'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.btnLastCarNo = Utils.findRequiredViewAsType(source, R.id.btnLastCarNo, "field 'btnLastCarNo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarLicenseDialog.ViewHolder target = this.target;
    // Unbinding twice is refused, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.rtCarLicense = null;
    target.rvProvince = null;
    target.rvNum = null;
    target.btnCommit = null;
    target.btnLastCarNo = null;
  }
}
