/*
 * Binds DraftsActivity's indicator, pager, upload button and title fields to their views. It also
 * routes clicks on three more views to the activity's onViewClicked method. Each click listener is
 * a DebouncingOnClickListener, so rapid repeated taps are collapsed. The three clicked views are
 * kept in fields so unbind can detach their listeners. unbind then clears every bound field and
 * may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View ivRightIcon;

  private View llAllBtn;

  private View tvLeftBtn;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    target.tvAllTitle = Utils.findRequiredViewAsType(source, R.id.tvAllTitle, "field 'tvAllTitle'", TextView.class);
    View view;
    // Each lookup throws if the id is missing from the layout. All three views share one handler,
    // which tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_rightIcon, "method 'onViewClicked'");
    ivRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAllBtn, "method 'onViewClicked'");
    llAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeftBtn, "method 'onViewClicked'");
    tvLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.ibUpLoad = null;
    target.tvAllTitle = null;

    // Listeners are removed as well as references, so these views stop calling into the activity
    // after unbinding.
    ivRightIcon.setOnClickListener(null);
    ivRightIcon = null;
    llAllBtn.setOnClickListener(null);
    llAllBtn = null;
    tvLeftBtn.setOnClickListener(null);
    tvLeftBtn = null;
  }
}
