/*
 * Connects the user settings layout to its activity. The constructor finds each required view,
 * checks its type and either stores it in an activity field, attaches a debounced click listener,
 * or both. Every listener calls the same onViewClicked, so the activity tells the sources apart by
 * view id. Views that get a listener are also kept in this object's own fields, because many of
 * them have no activity field and unbind still has to remove their listeners. unbind may run once:
 * it nulls the activity fields first and then detaches and forgets each listener-bearing view.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchButton;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * repeated call.
   */
  private UserSettingActivity target;

  /**
   * One entry for each view that receives a click listener (31 in total), whether or not the
   * activity also holds it in a field; unbind walks all of them.
   */
  private View viewBtnInterceptUpdate;
  private View viewBtnChangeApp;
  private View viewBtnDiskCheck;
  private View viewBtnDataClear;
  private View viewBtnScantime;
  private View viewBtnRevert;
  private View viewBtnLogUpload;
  private View viewBtnQrCodeScan;
  private View viewBtnDisplay;
  private View viewBtnInfo;
  private View viewBtnWLAN;
  private View viewBtnScanUseNewInteraction;
  private View viewBtnHistoryVersion;
  private View viewBtnWaybillNoCollect;
  private View viewBtnSysSound;
  private View viewBtnBlueTooth;
  private View viewBtnSystemBlueTooth;
  private View viewBtnScanPageTimeOut;
  private View viewLlAutoUpLoadTime;
  private View viewBtnGps;
  private View viewBtnSynTime;
  private View viewBtnNetWorkFlow;
  private View viewBtnRecording;
  private View viewBtnVersion;
  private View viewBtnNetworkCheck;
  private View viewBtnResiger;
  private View viewBtnSQLService;
  private View viewBtnNetNum;
  private View viewBtnRevertBusiness;
  private View viewBtnChangeUser;
  private View viewBtnBaseInfoUpLoad;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Searches from the window's decor view, which needs the activity's content view to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any required id is missing, findRequiredView throws at that point; fields and listeners
   * bound before it stay assigned, and no binding object is returned to unbind them.
   */
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup so the found view can be cast into a field and kept for
    // unbind.
    View view;
    // The description string only serves to build the error message when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btnInterceptUpdate, "field 'btnInterceptUpdate' and method 'onViewClicked'");
    target.btnInterceptUpdate = Utils.castView(view, R.id.btnInterceptUpdate, "field 'btnInterceptUpdate'", AppCompatButton.class);
    viewBtnInterceptUpdate = view;
    // All listeners are separate debouncing instances that forward to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Status label only: assigned without any listener.
    target.tvInterceptUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tvInterceptUpdateStatus, "field 'tvInterceptUpdateStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeApp, "field 'btnChangeApp' and method 'onViewClicked'");
    target.btnChangeApp = Utils.castView(view, R.id.btnChangeApp, "field 'btnChangeApp'", AppCompatButton.class);
    viewBtnChangeApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llChangeApp is a separate id from btnChangeApp; the field exposes the container, while
    // clicks come only from the button.
    target.llChangeApp = Utils.findRequiredViewAsType(source, R.id.llChangeApp, "field 'llChangeApp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDiskCheck, "field 'btnDiskCheck' and method 'onViewClicked'");
    target.btnDiskCheck = Utils.castView(view, R.id.btnDiskCheck, "field 'btnDiskCheck'", AppCompatButton.class);
    viewBtnDiskCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDataClear, "field 'btnDataClear' and method 'onViewClicked'");
    target.btnDataClear = Utils.castView(view, R.id.btnDataClear, "field 'btnDataClear'", AppCompatButton.class);
    viewBtnDataClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is btn_scantime while the activity field is btnscantime; the description
    // string uses the field name so error messages match the Java side.
    view = Utils.findRequiredView(source, R.id.btn_scantime, "field 'btnscantime' and method 'onViewClicked'");
    target.btnscantime = Utils.castView(view, R.id.btn_scantime, "field 'btnscantime'", AppCompatButton.class);
    viewBtnScantime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRevert, "field 'btnRevert' and method 'onViewClicked'");
    // Unlike the other buttons bound as fields, btnRevert is checked against Button rather than
    // AppCompatButton.
    target.btnRevert = Utils.castView(view, R.id.btnRevert, "field 'btnRevert'", Button.class);
    viewBtnRevert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Switches and containers from here on are only assigned; this binding attaches no listener to
    // any of them.
    target.sbScanMonitor = Utils.findRequiredViewAsType(source, R.id.sbScanMonitor, "field 'sbScanMonitor'", PdaSwitchButton.class);
    target.sbScanOrgCode = Utils.findRequiredViewAsType(source, R.id.sbScanOrgCode, "field 'sbScanOrgCode'", PdaSwitchButton.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // tvNetNum shows a value, while clicks come in through the separate btnNetNum id bound further
    // down.
    target.tvNetNum = Utils.findRequiredViewAsType(source, R.id.tvNetNum, "field 'tvNetNum'", TextView.class);
    target.llNetNum = Utils.findRequiredViewAsType(source, R.id.llNetNum, "field 'llNetNum'", LinearLayout.class);
    target.llNetWorkCheck = Utils.findRequiredViewAsType(source, R.id.llNetWorkCheck, "field 'llNetWorkCheck'", LinearLayout.class);
    target.llScanSetting = Utils.findRequiredViewAsType(source, R.id.llScanSetting, "field 'llScanSetting'", LinearLayout.class);
    target.llDataSetting = Utils.findRequiredViewAsType(source, R.id.llDataSetting, "field 'llDataSetting'", LinearLayout.class);
    target.llRecording = Utils.findRequiredViewAsType(source, R.id.llRecording, "field 'llRecording'", LinearLayout.class);
    target.llScanPageTimeOut = Utils.findRequiredViewAsType(source, R.id.llScanPageTimeOut, "field 'llScanPageTimeOut'", LinearLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
    target.llPdaReg = Utils.findRequiredViewAsType(source, R.id.llPdaReg, "field 'llPdaReg'", LinearLayout.class);
    target.llSynTime = Utils.findRequiredViewAsType(source, R.id.llSynTime, "field 'llSynTime'", LinearLayout.class);
    // llAutoUpLoadTimeRoot is a field only; the click target is the distinct llAutoUpLoadTime id
    // bound later.
    target.llAutoUpLoadTimeRoot = Utils.findRequiredViewAsType(source, R.id.llAutoUpLoadTimeRoot, "field 'llAutoUpLoadTimeRoot'", LinearLayout.class);
    target.llBaseInfoUpLoad = Utils.findRequiredViewAsType(source, R.id.llBaseInfoUpLoad, "field 'llBaseInfoUpLoad'", LinearLayout.class);
    target.llRevert = Utils.findRequiredViewAsType(source, R.id.llRevert, "field 'llRevert'", LinearLayout.class);
    target.tvUpLoadTime = Utils.findRequiredViewAsType(source, R.id.tvUpLoadTime, "field 'tvUpLoadTime'", TextView.class);
    target.llRevertBusiness = Utils.findRequiredViewAsType(source, R.id.llRevertBusiness, "field 'llRevertBusiness'", LinearLayout.class);
    // Like the two other switches, sbSwitchOffline gets no listener here, so toggles reach the
    // activity only through whatever the activity sets itself.
    target.sbSwitchOffline = Utils.findRequiredViewAsType(source, R.id.sbSwitchOffline, "field 'sbSwitchOffline'", PdaSwitchButton.class);
    target.llBloom = Utils.findRequiredViewAsType(source, R.id.llBloom, "field 'llBloom'", LinearLayout.class);
    target.llLogUpload = Utils.findRequiredViewAsType(source, R.id.llLogUpload, "field 'llLogUpload'", LinearLayout.class);
    target.llBlueTooth = Utils.findRequiredViewAsType(source, R.id.llBlueTooth, "field 'llBlueTooth'", LinearLayout.class);
    target.llSystemBlueTooth = Utils.findRequiredViewAsType(source, R.id.llSystemBlueTooth, "field 'llSystemBlueTooth'", LinearLayout.class);
    // From here on, each view is bound for clicks only: the activity gets no field for it, so this
    // object's view field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnLogUpload, "method 'onViewClicked'");
    viewBtnLogUpload = view;
    // The debouncing listener ignores clicks until its re-enable, posted to the main thread, has
    // run, which keeps a double tap from starting an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQrCodeScan, "method 'onViewClicked'");
    viewBtnQrCodeScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDisplay, "method 'onViewClicked'");
    viewBtnDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInfo, "method 'onViewClicked'");
    viewBtnInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWLAN, "method 'onViewClicked'");
    viewBtnWLAN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanUseNewInteraction, "method 'onViewClicked'");
    viewBtnScanUseNewInteraction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHistoryVersion, "method 'onViewClicked'");
    viewBtnHistoryVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWaybillNoCollect, "method 'onViewClicked'");
    viewBtnWaybillNoCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSysSound, "method 'onViewClicked'");
    viewBtnSysSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnBlueTooth and btnSystemBlueTooth are distinct clickable ids, separate from the
    // llBlueTooth and llSystemBlueTooth container fields above.
    view = Utils.findRequiredView(source, R.id.btnBlueTooth, "method 'onViewClicked'");
    viewBtnBlueTooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSystemBlueTooth, "method 'onViewClicked'");
    viewBtnSystemBlueTooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnScanPageTimeOut carries the click, while llScanPageTimeOut is a field only.
    view = Utils.findRequiredView(source, R.id.btnScanPageTimeOut, "method 'onViewClicked'");
    viewBtnScanPageTimeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This clickable view is a layout container rather than a button; its id still reaches
    // onViewClicked the same way.
    view = Utils.findRequiredView(source, R.id.llAutoUpLoadTime, "method 'onViewClicked'");
    viewLlAutoUpLoadTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGps, "method 'onViewClicked'");
    viewBtnGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSynTime, "method 'onViewClicked'");
    viewBtnSynTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNetWorkFlow, "method 'onViewClicked'");
    viewBtnNetWorkFlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecording, "method 'onViewClicked'");
    viewBtnRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVersion, "method 'onViewClicked'");
    viewBtnVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNetworkCheck, "method 'onViewClicked'");
    viewBtnNetworkCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is used exactly as it is spelled in the layout; a rename there must be matched here
    // and in the view field.
    view = Utils.findRequiredView(source, R.id.btnResiger, "method 'onViewClicked'");
    viewBtnResiger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSQLService, "method 'onViewClicked'");
    viewBtnSQLService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on btnNetNum reaches onViewClicked; the network-number label bound above as tvNetNum
    // gets no listener here.
    view = Utils.findRequiredView(source, R.id.btnNetNum, "method 'onViewClicked'");
    viewBtnNetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnRevertBusiness is clickable, while llRevertBusiness is bound separately as a plain field.
    view = Utils.findRequiredView(source, R.id.btnRevertBusiness, "method 'onViewClicked'");
    viewBtnRevertBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeUser, "method 'onViewClicked'");
    viewBtnChangeUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; once the constructor returns, every one of the 31 activity fields and 31
    // listener views is set.
    view = Utils.findRequiredView(source, R.id.btnBaseInfoUpLoad, "method 'onViewClicked'");
    viewBtnBaseInfoUpLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing so the activity's fields can still be nulled after
    // this.target is reset.
    UserSettingActivity target = this.target;
    // A second call throws instead of failing later on already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from touching views that no longer belong to it.
    target.btnInterceptUpdate = null;
    target.tvInterceptUpdateStatus = null;
    target.btnChangeApp = null;
    target.llChangeApp = null;
    target.btnDiskCheck = null;
    target.btnDataClear = null;
    target.btnscantime = null;
    target.btnRevert = null;
    target.sbScanMonitor = null;
    target.sbScanOrgCode = null;
    target.tvVersion = null;
    target.tvNetNum = null;
    target.llNetNum = null;
    target.llNetWorkCheck = null;
    target.llScanSetting = null;
    target.llDataSetting = null;
    target.llRecording = null;
    target.llScanPageTimeOut = null;
    target.llVersion = null;
    target.llPdaReg = null;
    target.llSynTime = null;
    target.llAutoUpLoadTimeRoot = null;
    target.llBaseInfoUpLoad = null;
    target.llRevert = null;
    target.tvUpLoadTime = null;
    target.llRevertBusiness = null;
    target.sbSwitchOffline = null;
    target.llBloom = null;
    target.llLogUpload = null;
    target.llBlueTooth = null;
    target.llSystemBlueTooth = null;

    // Each listener is removed before the reference is dropped; these anonymous listeners hold the
    // activity, so leaving them attached would keep it reachable from the views.
    viewBtnInterceptUpdate.setOnClickListener(null);
    viewBtnInterceptUpdate = null;
    viewBtnChangeApp.setOnClickListener(null);
    viewBtnChangeApp = null;
    viewBtnDiskCheck.setOnClickListener(null);
    viewBtnDiskCheck = null;
    viewBtnDataClear.setOnClickListener(null);
    viewBtnDataClear = null;
    viewBtnScantime.setOnClickListener(null);
    viewBtnScantime = null;
    viewBtnRevert.setOnClickListener(null);
    viewBtnRevert = null;
    viewBtnLogUpload.setOnClickListener(null);
    viewBtnLogUpload = null;
    viewBtnQrCodeScan.setOnClickListener(null);
    viewBtnQrCodeScan = null;
    viewBtnDisplay.setOnClickListener(null);
    viewBtnDisplay = null;
    viewBtnInfo.setOnClickListener(null);
    viewBtnInfo = null;
    viewBtnWLAN.setOnClickListener(null);
    viewBtnWLAN = null;
    viewBtnScanUseNewInteraction.setOnClickListener(null);
    viewBtnScanUseNewInteraction = null;
    viewBtnHistoryVersion.setOnClickListener(null);
    viewBtnHistoryVersion = null;
    viewBtnWaybillNoCollect.setOnClickListener(null);
    viewBtnWaybillNoCollect = null;
    viewBtnSysSound.setOnClickListener(null);
    viewBtnSysSound = null;
    viewBtnBlueTooth.setOnClickListener(null);
    viewBtnBlueTooth = null;
    viewBtnSystemBlueTooth.setOnClickListener(null);
    viewBtnSystemBlueTooth = null;
    viewBtnScanPageTimeOut.setOnClickListener(null);
    viewBtnScanPageTimeOut = null;
    // The container with a click listener is detached the same way as the buttons.
    viewLlAutoUpLoadTime.setOnClickListener(null);
    viewLlAutoUpLoadTime = null;
    viewBtnGps.setOnClickListener(null);
    viewBtnGps = null;
    viewBtnSynTime.setOnClickListener(null);
    viewBtnSynTime = null;
    viewBtnNetWorkFlow.setOnClickListener(null);
    viewBtnNetWorkFlow = null;
    viewBtnRecording.setOnClickListener(null);
    viewBtnRecording = null;
    viewBtnVersion.setOnClickListener(null);
    viewBtnVersion = null;
    viewBtnNetworkCheck.setOnClickListener(null);
    viewBtnNetworkCheck = null;
    viewBtnResiger.setOnClickListener(null);
    viewBtnResiger = null;
    viewBtnSQLService.setOnClickListener(null);
    viewBtnSQLService = null;
    viewBtnNetNum.setOnClickListener(null);
    viewBtnNetNum = null;
    viewBtnRevertBusiness.setOnClickListener(null);
    viewBtnRevertBusiness = null;
    viewBtnChangeUser.setOnClickListener(null);
    viewBtnChangeUser = null;
    // After this last pair, every view field is null, matching the cleared target.
    viewBtnBaseInfoUpLoad.setOnClickListener(null);
    viewBtnBaseInfoUpLoad = null;
  }
}
