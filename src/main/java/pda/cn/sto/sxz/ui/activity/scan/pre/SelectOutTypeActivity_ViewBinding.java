/*
 * Binds `rvList` of `SelectOutTypeActivity` by id, from the window's decor view when given only
 * the activity. `findRequiredViewAsType` throws if the view is missing. `unbind` nulls the field,
 * and a second call throws.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectOutTypeActivity_ViewBinding implements Unbinder {
  private SelectOutTypeActivity target;

  public SelectOutTypeActivity_ViewBinding(SelectOutTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectOutTypeActivity_ViewBinding(SelectOutTypeActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectOutTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
