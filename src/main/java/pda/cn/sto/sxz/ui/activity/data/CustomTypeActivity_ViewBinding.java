/*
 * Connects CustomTypeActivity's rvCustomList field to the view with id rvCustomList and clears it
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class CustomTypeActivity_ViewBinding implements Unbinder {
  private CustomTypeActivity target;

  public CustomTypeActivity_ViewBinding(CustomTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomTypeActivity_ViewBinding(CustomTypeActivity target, View source) {
    this.target = target;

    target.rvCustomList = Utils.findRequiredViewAsType(source, R.id.rvCustomList, "field 'rvCustomList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomTypeActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCustomList = null;
  }
}
