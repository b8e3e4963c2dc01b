/*
 * Connects the activity to its layout. It looks up all seven buttons under a source view, stores
 * three of them in the activity's fields, and gives each one a debouncing listener that forwards
 * to onViewClicked. The views are kept so that unbind can detach the listeners. unbind clears the
 * target and may be called only once.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class RfidMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private RfidMainActivity target;

  /**
   * The views are held only so unbind can remove their listeners.
   */
  private View rfidFixView;
  private View rfidInbindView;
  private View rfidPowerView;
  private View rfidOutbindView;
  private View rfidChangeView;
  private View rfidDispatchView;

  private View rfidRecordsView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public RfidMainActivity_ViewBinding(RfidMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RfidMainActivity_ViewBinding(final RfidMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rfid_fix, "field 'rfidFix' and method 'onViewClicked'");
    target.rfidFix = Utils.castView(view, R.id.rfid_fix, "field 'rfidFix'", AppCompatButton.class);
    rfidFixView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rfid_inbind, "field 'rfidinbind' and method 'onViewClicked'");
    target.rfidinbind = Utils.castView(view, R.id.rfid_inbind, "field 'rfidinbind'", AppCompatButton.class);
    rfidInbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rfid_power, "field 'rfidpower' and method 'onViewClicked'");
    target.rfidpower = Utils.castView(view, R.id.rfid_power, "field 'rfidpower'", AppCompatButton.class);
    rfidPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // These four buttons have no field in the activity and only receive a click listener.
    View rfid_outbind = Utils.findRequiredView(source, R.id.rfid_outbind, "method 'onViewClicked'");
    rfidOutbindView = rfid_outbind;
    rfidOutbindView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View rfid_change = Utils.findRequiredView(source, R.id.rfid_change, "method 'onViewClicked'");
    rfidChangeView = rfid_change;
    rfidChangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View rfid_dispatch = Utils.findRequiredView(source, R.id.rfid_dispatch, "method 'onViewClicked'");
    rfidDispatchView = rfid_dispatch;
    rfidDispatchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View rfid_records = Utils.findRequiredView(source, R.id.rfid_records, "method 'onViewClicked'");
    rfidRecordsView = rfid_records;
    rfidRecordsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RfidMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any re-entrant unbind call fails fast.
    this.target = null;

    target.rfidFix = null;
    target.rfidinbind = null;
    target.rfidpower = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbind.
    rfidFixView.setOnClickListener(null);
    rfidFixView = null;
    rfidInbindView.setOnClickListener(null);
    rfidInbindView = null;
    rfidPowerView.setOnClickListener(null);
    rfidPowerView = null;
    rfidOutbindView.setOnClickListener(null);
    rfidOutbindView = null;
    rfidChangeView.setOnClickListener(null);
    rfidChangeView = null;
    rfidDispatchView.setOnClickListener(null);
    rfidDispatchView = null;
    rfidRecordsView.setOnClickListener(null);
    rfidRecordsView = null;
  }
}
