/*
 * Fills the sign-confirmation dialog's toolbar, list, two buttons and container fields from the
 * views with matching ids in source. It attaches no listeners, so the dialog wires its own
 * buttons. unbind nulls the five fields once, and a second call throws.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SignConfirmDialog_ViewBinding implements Unbinder {
  private SignConfirmDialog target;

  public SignConfirmDialog_ViewBinding(SignConfirmDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // The field llContainer maps to the layout id ll_container, so the names differ between code
    // and layout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignConfirmDialog target = this.target;
    // Target is nulled first and then acts as the marker that bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.llContainer = null;
  }
}
