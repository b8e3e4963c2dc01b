/*
 * Looks up the network-check screen's views under a root view by id and stores them in the
 * activity's fields, so the activity can use them directly. Taps on the three buttons all go to
 * the activity's onViewClick. The one-argument constructor uses the window's decor view as that
 * root, so it can only run once the content view is set. unbind undoes all of this and may be
 * called only once.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class NetworkCheckActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind sets it to null and uses that to tell whether bindings
   * were already cleared.
   */
  private NetworkCheckActivity target;

  /**
   * Each clickable view is also kept here, so unbind can still remove its listener after the
   * activity fields are set to null.
   */
  private View view2131296392;

  private View view2131296390;

  private View view2131296391;

  public NetworkCheckActivity_ViewBinding(NetworkCheckActivity target) {
    // The decor view holds the whole window, so any id in the activity's content view can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkCheckActivity_ViewBinding(final NetworkCheckActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field in the quoted text, if the
    // id is missing or the view has another type.
    target.tvNetworkCheckInfo = Utils.findRequiredViewAsType(source, R.id.tvNetworkCheckInfo, "field 'tvNetworkCheckInfo'", TextView.class);
    // The view is found and cast in two steps because the same reference is needed for the field,
    // for the listener and for the unbind record.
    view = Utils.findRequiredView(source, R.id.btnPingSto, "field 'btnPingSto' and method 'onViewClick'");
    target.btnPingSto = Utils.castView(view, R.id.btnPingSto, "field 'btnPingSto'", Button.class);
    view2131296392 = view;
    // The debouncing listener drops a click that arrives right after another bound click, before
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPingBaidu, "field 'btnPingBaidu' and method 'onViewClick'");
    target.btnPingBaidu = Utils.castView(view, R.id.btnPingBaidu, "field 'btnPingBaidu'", Button.class);
    view2131296390 = view;
    // Each button has its own listener, but all three call the same onViewClick, so that method
    // must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The address input gets a field only; no click listener is attached to it.
    target.etPingAddress = Utils.findRequiredViewAsType(source, R.id.etPingAddress, "field 'etPingAddress'", StoScanEditText.class);
    view = Utils.findRequiredView(source, R.id.btnPingStart, "field 'btnPingStart' and method 'onViewClick'");
    target.btnPingStart = Utils.castView(view, R.id.btnPingStart, "field 'btnPingStart'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvNetworkCheck = Utils.findRequiredViewAsType(source, R.id.rvNetworkCheck, "field 'rvNetworkCheck'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetworkCheckActivity target = this.target;
    // A second unbind fails here instead of writing null into fields of an activity that is no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNetworkCheckInfo = null;
    target.btnPingSto = null;
    target.btnPingBaidu = null;
    target.etPingAddress = null;
    target.btnPingStart = null;
    target.rvNetworkCheck = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the view no
    // longer keeps the activity alive.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
