/*
 * Butter Knife style binder that looks up the RecyclerView and the finish button of
 * PackCheckActivity in a given view, or in the window's decor view, and writes them into the
 * activity's fields. unbind nulls those fields and may be called only once.
 */
package pda.cn.sto.sxz.ui.activity.scan.transfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class PackCheckActivity_ViewBinding implements Unbinder {
  private PackCheckActivity target;

  public PackCheckActivity_ViewBinding(PackCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackCheckActivity_ViewBinding(PackCheckActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    target.mbtnfinishcheck = Utils.findRequiredViewAsType(source, R.id.btn_finish_check, "field 'mbtnfinishcheck'", Button.class);
  }

  @Override
  public void unbind() {
    PackCheckActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.mbtnfinishcheck = null;
  }
}
