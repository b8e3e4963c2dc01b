/*
 * Assigns the five view fields of a SignConfirmDialog by looking each one up by id under a source
 * view, and sets them back to null on unbind. The one-argument constructor searches the decor view
 * of the dialog's window. Each lookup is required and typed, so it fails with an exception that
 * names the field if the id is missing or the view has another type. unbind works once and throws
 * IllegalStateException on a second call.
 */
package pda.cn.sto.sxz.pdaview;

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

  public SignConfirmDialog_ViewBinding(SignConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignConfirmDialog_ViewBinding(SignConfirmDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.toolbar = null;
    target.llContainer = null;
  }
}
