/*
 * Keeps the list rcy and the refreshLayout of SelectJXDCompanyActivity filled between construction
 * and unbind.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;

public class SelectJXDCompanyActivity_ViewBinding implements Unbinder {
  private SelectJXDCompanyActivity target;

  /**
   * The lookups search the whole window from its decor view, so the content view must be set
   * before this constructor runs.
   */
  public SelectJXDCompanyActivity_ViewBinding(SelectJXDCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectJXDCompanyActivity_ViewBinding(SelectJXDCompanyActivity target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectJXDCompanyActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity this
    // binding has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.refreshLayout = null;
  }
}
