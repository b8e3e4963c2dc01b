/*
 * Binds JxdWaybillnoToBagActivity's field rcy to the view with id rvOrderList, searching the decor
 * view when no source view is given. Unbinding clears the field, and unbinding a second time
 * throws.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class JxdWaybillnoToBagActivity_ViewBinding implements Unbinder {
  private JxdWaybillnoToBagActivity target;

  public JxdWaybillnoToBagActivity_ViewBinding(JxdWaybillnoToBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JxdWaybillnoToBagActivity_ViewBinding(JxdWaybillnoToBagActivity target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JxdWaybillnoToBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
