/*
 * Looks up the RecyclerView with id rvOrderList and assigns it to PortCollectActivity's field of
 * the same name. The lookup starts from the window's decor view unless another root view is passed
 * in. unbind nulls that field and clears the binding's target. Calling unbind a second time throws
 * IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class PortCollectActivity_ViewBinding implements Unbinder {
  private PortCollectActivity target;

  public PortCollectActivity_ViewBinding(PortCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortCollectActivity_ViewBinding(PortCollectActivity target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PortCollectActivity target = this.target;
    // Capturing target locally before nulling the field lets the method still clear the activity's
    // view afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
