/*
 * Connects the breakage screen's layout to RfidFixActivity. The constructor finds each required
 * view by id under the source view and assigns it to the activity's fields. Only the choose button
 * gets a click listener, a debouncing one that calls onViewClicked. unbind nulls those fields,
 * removes that listener and refuses to run a second time.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

/** 破损登记 */
public class RfidFixActivity_ViewBinding implements Unbinder {
  private RfidFixActivity target;

  /**
   * Kept so unbind can detach the choose button's listener, which captures the activity.
   */
  private View btnChooseView;

  /**
   * Uses the window's decor view as the source, so every id must be found under the activity's
   * whole window.
   */
  public RfidFixActivity_ViewBinding(RfidFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RfidFixActivity_ViewBinding(final RfidFixActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all nine bound views.
    target.setFix = Utils.findRequiredViewAsType(source, R.id.set_fix, "field 'setFix'", StoScanEditText.class);
    target.setBag = Utils.findRequiredViewAsType(source, R.id.set_bag, "field 'setBag'", StoScanEditText.class);
    target.setRfid = Utils.findRequiredViewAsType(source, R.id.set_rfid, "field 'setRfid'", StoScanEditText.class);
    target.setScanCount = Utils.findRequiredViewAsType(source, R.id.set_scan_count, "field 'setScanCount'", StoScanEditText.class);
    target.tvListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvListTitle2, "field 'tvListTitle2'", TextView.class);
    target.tvListTitle3 = Utils.findRequiredViewAsType(source, R.id.tvListTitle3, "field 'tvListTitle3'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    target.rgSelectType = Utils.findRequiredViewAsType(source, R.id.rgSelectType, "field 'rgSelectType'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onViewClicked'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
    btnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RfidFixActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setFix = null;
    target.setBag = null;
    target.setRfid = null;
    target.setScanCount = null;
    target.tvListTitle2 = null;
    target.tvListTitle3 = null;
    target.rvOrderList = null;
    target.rgSelectType = null;
    target.btnChoose = null;

    // The listener is detached before its view reference is dropped, since it captures the
    // activity.
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
  }
}
