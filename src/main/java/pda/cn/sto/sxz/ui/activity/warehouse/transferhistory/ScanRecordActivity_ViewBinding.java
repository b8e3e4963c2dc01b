/*
 * Assigns the scan-record screen's right-side container, tab strip and pager to its activity. The
 * constructor attaches no click listeners, so unbind only clears the three fields, and it may be
 * called once.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class ScanRecordActivity_ViewBinding implements Unbinder {
  private ScanRecordActivity target;

  public ScanRecordActivity_ViewBinding(ScanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanRecordActivity_ViewBinding(ScanRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different type, naming the field in the
    // message.
    target.mrlrightbutton = Utils.findRequiredViewAsType(source, R.id.mrlrightbutton, "field 'mrlrightbutton'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScanRecordActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrlrightbutton = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
