/*
 * Wires InterceptActivity's list, refresh layout, check box cbSelect and update button. Clicks on
 * btnUpdate and on both right-hand icons all go to the same onViewClicked(View). The three
 * clickable views are kept in private fields only so that unbind can detach their listeners, while
 * the activity's own fields hold just the four views found here. unbind must run only once, and
 * after it the activity's view fields are null.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.common.refresh.SmartRefreshLayout;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;

public class InterceptActivity_ViewBinding implements Unbinder {
  private InterceptActivity target;

  /**
   * These references exist so unbind can remove the listeners. The two icons have no field on the
   * activity at all.
   */
  private View viewBtnUpdate;
  private View viewIvRightIcon;
  private View viewIvRightIcon2;

  public InterceptActivity_ViewBinding(InterceptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterceptActivity_ViewBinding(final InterceptActivity target, View source) {
    this.target = target;

    View view;
    target.rvIntercept = Utils.findRequiredViewAsType(source, R.id.rvIntercept, "field 'rvIntercept'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", PdaCheckBox.class);
    // btnUpdate both fills a field and takes a click, so it is found first and then passed to
    // castView, which throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rightIcon, "method 'onViewClicked'");
    viewIvRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rightIcon2, "method 'onViewClicked'");
    viewIvRightIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterceptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIntercept = null;
    target.refreshLayout = null;
    target.cbSelect = null;
    target.btnUpdate = null;

    // Removing the listeners means the anonymous listeners, which hold the activity, no longer
    // stay reachable through the views.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewIvRightIcon.setOnClickListener(null);
    viewIvRightIcon = null;
    viewIvRightIcon2.setOnClickListener(null);
    viewIvRightIcon2 = null;
  }
}
