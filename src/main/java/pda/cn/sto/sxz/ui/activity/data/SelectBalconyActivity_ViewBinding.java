/*
 * Sets SelectBalconyActivity's rcv field from the view with id rcv, and clears it again on unbind;
 * the one-argument constructor searches the window's decor view.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectBalconyActivity_ViewBinding implements Unbinder {
  private SelectBalconyActivity target;

  public SelectBalconyActivity_ViewBinding(SelectBalconyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBalconyActivity_ViewBinding(SelectBalconyActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBalconyActivity target = this.target;
    // Unbind works once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
  }
}
