/*
 * Fills the three Button fields of a SelectScanRoleDialog.ViewHolder by looking each one up by id
 * under a source view, and clears them again on unbind. Each lookup is required and typed, so a
 * missing id or a view of another type fails with an exception that names the field. unbind works
 * only once, because a second call finds no target and throws IllegalStateException.
 */
package pda.cn.sto.sxz.pdaview;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanRoleDialog$ViewHolder_ViewBinding implements Unbinder {
  private SelectScanRoleDialog.ViewHolder target;

  public SelectScanRoleDialog$ViewHolder_ViewBinding(SelectScanRoleDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.btnNet = Utils.findRequiredViewAsType(source, R.id.btnNet, "field 'btnNet'", Button.class);
    target.btnAir = Utils.findRequiredViewAsType(source, R.id.btnAir, "field 'btnAir'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
  }

  @Override
  public void unbind() {
    SelectScanRoleDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNet = null;
    target.btnAir = null;
    target.btnClose = null;
  }
}
