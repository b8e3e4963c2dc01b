/*
 * Connects AdminSettingActivity's layout to the activity. The constructor finds each required view
 * in the given root, fills the activity's button and text fields, and gives every clickable view a
 * debouncing listener that calls onViewClicked with the clicked view. The version and
 * bag-scan-count buttons have a listener but no activity field, while the net-number and version
 * labels have a field but no listener. unbind reverses this once, nulling fields and removing
 * listeners; a second call throws.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AdminSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it.
   */
  private AdminSettingActivity target;

  /**
   * These references are kept only so that unbind can remove each click listener.
   */
  private View btnRecordingView;
  private View btnSysSettingView;
  private View btnNetNumView;
  private View btnGpsView;
  private View btnRevertView;
  private View btnChangeUserView;
  private View btnVersionView;
  private View btnBagScanCountView;

  @UiThread
  public AdminSettingActivity_ViewBinding(AdminSettingActivity target) {
    // Searches from the window's decor view, so this constructor works only after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminSettingActivity_ViewBinding(final AdminSettingActivity target, View source) {
    this.target = target;

    View view;
    // Any id absent from the layout makes findRequiredView throw, naming the field and method from
    // this description.
    view = Utils.findRequiredView(source, R.id.btnRecording, "field 'btnRecording' and method 'onViewClicked'");
    // castView checks the found view against AppCompatButton and throws with the field name if it
    // is a different type.
    target.btnRecording = Utils.castView(view, R.id.btnRecording, "field 'btnRecording'", AppCompatButton.class);
    btnRecordingView = view;
    // Each listener forwards the clicked view, and onViewClicked picks the action from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSysSetting, "field 'btnSysSetting' and method 'onViewClicked'");
    target.btnSysSetting = Utils.castView(view, R.id.btnSysSetting, "field 'btnSysSetting'", AppCompatButton.class);
    btnSysSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNetNum, "field 'btnNetNum' and method 'onViewClicked'");
    target.btnNetNum = Utils.castView(view, R.id.btnNetNum, "field 'btnNetNum'", AppCompatButton.class);
    btnNetNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The net-number label is bound as a Button without a click listener; AdminSettingActivity
    // writes to it in onResume and after a valid dialog entry.
    target.tvNetNum = Utils.findRequiredViewAsType(source, R.id.tvNetNum, "field 'tvNetNum'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnGps, "field 'btnGps' and method 'onViewClicked'");
    target.btnGps = Utils.castView(view, R.id.btnGps, "field 'btnGps'", AppCompatButton.class);
    btnGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRevert, "field 'btnRevert' and method 'onViewClicked'");
    target.btnRevert = Utils.castView(view, R.id.btnRevert, "field 'btnRevert'", AppCompatButton.class);
    btnRevertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVersion is also bound as a Button, and its text is set once in init.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnChangeUser, "field 'btnChangeUser' and method 'onViewClicked'");
    target.btnChangeUser = Utils.castView(view, R.id.btnChangeUser, "field 'btnChangeUser'", AppCompatButton.class);
    btnChangeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnVersion and btnBagScanCount are bound only for clicks, so the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnVersion, "method 'onViewClicked'");
    btnVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBagScanCount, "method 'onViewClicked'");
    btnBagScanCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminSettingActivity target = this.target;
    // Guards against a second call, since target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight activity fields, including tvNetNum and tvVersion, which never had
    // listeners.
    target.btnRecording = null;
    target.btnSysSetting = null;
    target.btnNetNum = null;
    target.tvNetNum = null;
    target.btnGps = null;
    target.btnRevert = null;
    target.tvVersion = null;
    target.btnChangeUser = null;

    // All eight stored views have their listeners removed before their references are dropped, so
    // no click after unbind reaches the activity.
    btnRecordingView.setOnClickListener(null);
    btnRecordingView = null;
    btnSysSettingView.setOnClickListener(null);
    btnSysSettingView = null;
    btnNetNumView.setOnClickListener(null);
    btnNetNumView = null;
    btnGpsView.setOnClickListener(null);
    btnGpsView = null;
    btnRevertView.setOnClickListener(null);
    btnRevertView = null;
    btnChangeUserView.setOnClickListener(null);
    btnChangeUserView = null;
    btnVersionView.setOnClickListener(null);
    btnVersionView = null;
    btnBagScanCountView.setOnClickListener(null);
    btnBagScanCountView = null;
  }
}
