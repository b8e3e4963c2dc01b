/*
 * Binds the six view fields of SelectCarLicenseDialog.ViewHolder from a root view by resource id,
 * and clears them again on unbind.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.view.RoundText;

import pda.cn.sto.sxz.R;

public class SelectCarLicenseDialog$ViewHolder_ViewBinding implements Unbinder {
  private SelectCarLicenseDialog.ViewHolder target;

  public SelectCarLicenseDialog$ViewHolder_ViewBinding(SelectCarLicenseDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the failure message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.rtCarLicense = Utils.findRequiredViewAsType(source, R.id.rtCarLicense, "field 'rtCarLicense'", RoundText.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rvProvince, "field 'rvProvince'", RecyclerView.class);
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rvNum, "field 'rvNum'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.btnLastCarNo = Utils.findRequiredViewAsType(source, R.id.btnLastCarNo, "field 'btnLastCarNo'", Button.class);
  }

  @Override
  public void unbind() {
    SelectCarLicenseDialog.ViewHolder target = this.target;
    // Unbinding works once only. A second call throws because target has already been cleared.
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
