/*
 * Connects RfidRecordsFragment's layout to its view fields and click handling. The constructor
 * looks up each required view by id in source, assigns it to the matching field on target, and
 * sends clicks on the upload, home and back views to target.onViewClicked through debouncing
 * listeners. unbind reverses this: it sets the fields to null and removes the listeners. A second
 * call throws IllegalStateException because target has already been cleared.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class RfidRecordsFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private RfidRecordsFragment target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners.
   */
  private View ibUpLoadView;

  private View idHomeView;

  private View ibBackView;

  public RfidRecordsFragment_ViewBinding(final RfidRecordsFragment target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    View view;
    // The same ibUpLoad view serves both as a field on the fragment and as a click source.
    view = Utils.findRequiredView(source, R.id.ibUpLoad, "field 'ibUpLoad' and method 'onViewClicked'");
    target.ibUpLoad = Utils.castView(view, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    ibUpLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    // idHome and ibBack have no field on the fragment; only this class holds them, for their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.idHome, "method 'onViewClicked'");
    idHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RfidRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so any later call to unbind hits the guard
    // above.
    this.target = null;

    target.rvRecord = null;
    target.ibUpLoad = null;
    target.llSelectAll = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;
    target.tvTotalNum = null;

    ibUpLoadView.setOnClickListener(null);
    ibUpLoadView = null;
    idHomeView.setOnClickListener(null);
    idHomeView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
