/*
 * Fills six view fields of PdaMainActivity: the header image, the user name, the RoundText
 * tvUnUploadCount, the scan list, and the drawer with its navigation view. Only rl_menu gets a
 * listener, which passes the clicked view to onViewClicked(View). That view is kept in a private
 * field so unbind can remove its listener. unbind clears all six fields and the listener, and a
 * second call throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.home;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.common.view.RoundText;

import pda.cn.sto.sxz.R;

/**
 * Binds the home screen's header, tile grid and drawer; the menu area rl_menu opens and closes the
 * drawer through onViewClicked.
 */
public class PdaMainActivity_ViewBinding implements Unbinder {
  private PdaMainActivity target;

  /**
   * Holds the rl_menu view for unbind, since rl_menu has no field on the activity.
   */
  private View view2131427640;

  public PdaMainActivity_ViewBinding(PdaMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdaMainActivity_ViewBinding(final PdaMainActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // The layout id rt_unUpload_count differs from the field name tvUnUploadCount, and the view
    // under that id must be a RoundText.
    target.tvUnUploadCount = Utils.findRequiredViewAsType(source, R.id.rt_unUpload_count, "field 'tvUnUploadCount'", RoundText.class);
    target.rvScan = Utils.findRequiredViewAsType(source, R.id.rvScan, "field 'rvScan'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerNavigation = Utils.findRequiredViewAsType(source, R.id.drawerNavigation, "field 'drawerNavigation'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'onViewClicked'");
    view2131427640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PdaMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvUserName = null;
    target.tvUnUploadCount = null;
    target.rvScan = null;
    target.drawerLayout = null;
    target.drawerNavigation = null;

    // Removing the listener lets go of the activity reference captured by the anonymous listener.
    view2131427640.setOnClickListener(null);
    view2131427640 = null;
  }
}
