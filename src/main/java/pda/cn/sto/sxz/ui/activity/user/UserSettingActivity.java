/*
 * Settings screen for the handheld scanner app. The rows it shows depend on a login type passed in
 * the launch intent: not logged in, staff or admin. init reads that type, hides or shows each row
 * and, for staff, loads the current user, checks for a newer version, shows the auto-upload
 * interval and decides whether the intercept (bloom) row appears. onViewClicked sends each button
 * to a route, a system settings screen, a dialog or a background task. Most settings are stored in
 * the "SP_PdaUtil" preferences and written back as soon as they change. The isUpdate flag set by
 * checkVersion decides whether the version button does anything. For admin, back and home ask for
 * confirmation before returning to login.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.bloom.domain.CacheDataVo;
import cn.jaldavo.android.bloom.oss.BloomDataCallback;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.FileUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.ManifestUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.NetWorkFlowUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.DiskBean;
import pda.cn.sto.sxz.bean.NewVersionBean;
import pda.cn.sto.sxz.bean.VersionBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaQmuiDialogBuilder;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchButton;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SearchCacheUtils;
import pda.cn.sto.sxz.utils.VersionHandler;

import retrofit2.Call;

import sto.android.app.StoTongJNI;

/**
 * Registered at the same path that getRouterUrl returns, so the router and the base class refer to
 * one address.
 */
@Route(path = "/user/setting")
public class UserSettingActivity extends BasePdaActivity {
    /**
     * These three values are read from the "user_setting_type" intent extra in init; when the
     * extra is absent the screen treats the user as not logged in.
     */
    public static final int TYPE_NOT_LOGGED_IN = 1;//未登录状态
    public static final int TYPE_LOGGED_IN = 2;//普通员工登录状态
    public static final int TYPE_ADMIN = 3;//管理员登录状态

    /**
     * Login type read once in init; row visibility, key handling and the back and home buttons all
     * branch on it.
     */
    private int mType;
    /**
     * Filled only for the staff type, from LoginUserManager; for the other types it stays null,
     * and the disk-check dialog then shows an empty user code.
     */
    private User user;
    AppCompatButton btnInterceptUpdate;
    /**
     * Can be null, so initInterceptStatus checks it before writing the build status.
     */
    TextView tvInterceptUpdateStatus;
    AppCompatButton btnChangeApp;
    /**
     * Always set to GONE in init, so the environment switch button is not reachable through this
     * row.
     */
    LinearLayout llChangeApp;

    /**
     * A rapid second tap is dropped by the fast-click guard before the view id is read. Each id
     * maps to exactly one action, and ids not listed fall to the default branch and do nothing.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnLogUpload://日志上传
                ARouter.getInstance().build("/user/setting/selectedAndUploadLog").navigation();
                break;
            case R.id.btnQrCodeScan://二维码扫描设置
                // The route opens only from the permission callback, so the QR scan settings
                // screen is reached only after the camera permission has been requested through
                // the base class helper.
                checkAndReqPermission(permissions -> ARouter.getInstance().build("/system/setting/qrCodeScan").navigation(),
                        "扫描二维码需要打开相机的权限", Manifest.permission.CAMERA);
                break;
            case R.id.btnDisplay://显示设置
                // An analytics event is recorded before navigating; the same pattern precedes
                // several other cases below.
                MobclickAgent.onEvent(getContext(),"w1_pu_012");

                ARouter.getInstance().build("/system/setting/display").navigation();
                break;
            case R.id.btnInfo://APP使用说明
                MobclickAgent.onEvent(getContext(),"w1_pu_020");

                ARouter.getInstance().build("/system/setting/info").navigation();
                break;
            case R.id.btnDataClear://数据配置
                clearData();
                break;
            case R.id.btnWLAN://WIFI配置
                MobclickAgent.onEvent(getContext(),"w1_pu_013");

                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.btnScanUseNewInteraction://使用新流程
                ARouter.getInstance().build("/user/setting/useNewInteraction").navigation();
                break;
            case R.id.btnHistoryVersion://历史版本下载
                ARouter.getInstance().build("/system/setting/historyVersionDownload").navigation();
                break;
            case R.id.btnWaybillNoCollect://运单汇总设置
                ARouter.getInstance().build("/user/setting/collectWaybillNo").navigation();
                break;
            case R.id.btnSysSound://通知声音
                MobclickAgent.onEvent(getContext(),"w1_pu_015");

                startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
                break;
            case R.id.btnBlueTooth://蓝牙打印设备设置
                MobclickAgent.onEvent(getContext(),"w1_pu_014");

                // Passes needScannerOff = true to the Bluetooth printer screen as a boolean extra.
                ARouter.getInstance().build("/system/setting/bluetooth").withBoolean("needScannerOff", true).navigation();
                break;
            case R.id.btnSystemBlueTooth://蓝牙设置
                MobclickAgent.onEvent(getContext(),"w1_pu_002");

                // On the one brand string matched here, the Bluetooth button opens the system NFC
                // settings instead of the Bluetooth settings.
                if (TextUtils.equals(StoTongJNI.getPdaBrand(), "xiaomiPDA")) {
                    // ACTION_NFC_SETTINGS exists only from API 16 (JELLY_BEAN); on older systems
                    // this branch opens nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    }
                } else {
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                }
                break;
            case R.id.btnDiskCheck://磁盘空间检测
                // Kept in a field rather than a local so that onDestroy can dismiss it if the
                // screen closes while the scan is running.
                commonLoadingDialog = new CommonLoadingDialog(getContext());
                commonLoadingDialog.show();
                // Starts from a single dummy item so that getDiskData2, which walks the app
                // directory, runs on the io scheduler. The result comes back on the main thread to
                // close the loading dialog and show the report.
                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(integer -> getDiskData2())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(diskBean -> {
                            commonLoadingDialog.dismiss();
                            // The user code falls back to an empty string because user is null on
                            // the types that are not staff.
                            PdaDialogHelper.showOneActionDialog(UserSettingActivity.this,
                                    "用户ID:" + (user != null ? user.getCode() : "") + "\n剩余内存：" + diskBean.getAppSpaceDisk().length + "\nAppData:" + diskBean.getAppDataDisk().length,
                                    "确定");
                        }, Throwable::printStackTrace);
                break;
            case R.id.btnScanPageTimeOut://扫描操作页超时登出
                ARouter.getInstance().build("/system/setting/exitScanPage").navigation();
                break;
            case R.id.llAutoUpLoadTime://自动上传时间
                MobclickAgent.onEvent(getContext(),"w1_pu_017");

                ARouter.getInstance().build("/user/setting/autoUpLoadTime").navigation();
                break;
            case R.id.btn_scantime://扫描时间
                // The dialog is prefilled with the stored scan interval, or 150 when nothing has
                // been stored yet.
                PdaDialogHelper.showScanTimeDialog(this, SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("pda_scan_interval_time", 150), (content, dialog) -> {
                    // An empty entry simply closes the dialog and keeps the current interval.
                    if (TextUtils.isEmpty(content)) {
                        dialog.dismiss();
                        return;
                    }
                    int time = Integer.valueOf(content);
                    // Only 100 to 1000 inclusive is accepted: 50 or 1200 shows a warning and
                    // leaves the dialog open, while 300 is stored and then applied.
                    if (time > 1000 || time < 100) {
                        MyToastUtils.showWarnToast("请选择100-1000之间的时间");
                        return;
                    }
                    SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_scan_interval_time", time);
                    // The new interval is passed to the scanner hardware immediately, so it does
                    // not wait for a restart.
                    SxzPdaApp.getStoJni().SetScannerPara(0, time);
                    dialog.dismiss();
                });
                break;
            case R.id.btnGps://gps
                MobclickAgent.onEvent(getContext(),"w1_pu_008");

                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case R.id.btnSynTime://同步时间
                // Without a network, time sync is refused at once with a toast, and
                // TimeSyncManager is never called.
                if (!NetUtils.haveNetwork(getContext())) {
                    MyToastUtils.showErrorToast("没有网络,无法进行时间同步");
                    return;
                }
                TimeSyncManager timeSyncManager = TimeSyncManager.getInstance(getApplicationContext());
                timeSyncManager.timeSync(msg -> {
                    // A message with what equal to 200 opens the illegal system time dialog; any
                    // other result shows msg.obj, cast to String, as an info toast.
                    if (msg.what == 200) {
                        showIllegalSysTimeDialog();
                    }else {
                        MyToastUtils.showInfoToast((String) msg.obj);
                    }
                    return false;
                });
                break;
            case R.id.btnNetWorkFlow://网络使用情况
                // Both counters are read when the button is tapped and turned into readable sizes
                // by FileUtils.FormetFileSize for the dialog.
                long upload = NetWorkFlowUtils.getUploadFlowStatistics(getContext());
                long download = NetWorkFlowUtils.getDownloadFlowStatistics(getContext());
                PdaDialogHelper.showOneActionDialog(getContext(),
                        "设备开机到现在使用流量\n上传 : " + FileUtils.FormetFileSize(upload)
                                + "\n下载 : " + FileUtils.FormetFileSize(download));
                break;
            case R.id.btnRecording://操作记录
                MobclickAgent.onEvent(getContext(),"w1_pu_005");

                ARouter.getInstance().build("/user/admin/record").navigation();
                break;
            case R.id.btnRevert://恢复出厂设置
                ARouter.getInstance().build("/user/admin/setting/rest").navigation();
                break;
            case R.id.btnVersion://版本更新检查
                //版本检测
                if (isUpdate) {
                    VersionHandler versionHandler = new VersionHandler(getContext(), user);
                    versionHandler.checkVersion();
                }
                break;
            case R.id.btnNetworkCheck://网络检测
                ARouter.getInstance().build("/system/setting/networkCheck").navigation();
                break;
            case R.id.btnResiger://巴枪注册
                regPda();
                break;
            case R.id.btnSQLService://SQL服务
                SQLService();
                break;
            case R.id.btnNetNum://设置网点
                MobclickAgent.onEvent(getContext(),"w1_pu_007");

                setNetNum();
                break;
            case R.id.btnRevertBusiness://恢复作业状态
                MobclickAgent.onEvent(getContext(),"w1_pu_004");

                revertBusiness();
                break;
            case R.id.btnChangeUser://切换员工
                PdaDialogHelper.changeUserDialog(getContext());
                break;
            case R.id.btnBaseInfoUpLoad://基础信息上传
                MobclickAgent.onEvent(getContext(),"w1_pu_019");

                ARouter.getInstance().build("/data/com.jaldavo.common.com.sto.common.base/update").navigation();
                break;
            case R.id.btnInterceptUpdate://构建拦截件
                interceptUpdate();
                break;
            case R.id.btnChangeApp:
                // Handled by changeHttpEnv, which ends the process, so nothing after this case
                // runs for this tap.
                changeHttpEnv();
                break;
            default:
                break;
        }

    }

    /**
     * Set only in the success callback of checkVersion and never reset on this screen.
     */
    private boolean isUpdate = false;

    AppCompatButton btnDiskCheck;
    AppCompatButton btnDataClear;
    AppCompatButton btnscantime;
    Button btnRevert;
    PdaSwitchButton sbScanMonitor;
    PdaSwitchButton sbScanOrgCode;
    TextView tvVersion;
    TextView tvNetNum;
    LinearLayout llNetNum;
    LinearLayout llNetWorkCheck;
    LinearLayout llScanSetting;
    LinearLayout llDataSetting;
    LinearLayout llRecording;
    LinearLayout llScanPageTimeOut;
    LinearLayout llVersion;
    LinearLayout llPdaReg;
    LinearLayout llSynTime;
    LinearLayout llAutoUpLoadTimeRoot;
    LinearLayout llBaseInfoUpLoad;
    LinearLayout llRevert;
    TextView tvUpLoadTime;
    LinearLayout llRevertBusiness;
    PdaSwitchButton sbSwitchOffline;
    LinearLayout llBloom;
    LinearLayout llLogUpload;
    LinearLayout llBlueTooth;
    LinearLayout llSystemBlueTooth;

    /**
     * Returning true lets the base class register this activity with the event bus, so eventMain
     * receives MessageEvent posts.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        // requestCode 3 refreshes the displayed auto-upload time; every other code is ignored
        // here, including the code 4 that setNetNum posts.
        if (event.requestCode == 3) {//上传时间回调
            showTvUpLoadTime();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_user_setting;
    }

    @Override
    public String getRouterUrl() {
        return "/user/setting";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_setting));
        // Falls back to TYPE_NOT_LOGGED_IN when the extra is missing, so a bare route to this
        // screen shows the not-logged-in layout.
        mType = getIntent().getIntExtra("user_setting_type", TYPE_NOT_LOGGED_IN);
        // The Bluetooth printer row shows for staff and admin, and the system Bluetooth row only
        // for not logged in, so exactly one of the two is visible for each of the three types.
        llBlueTooth.setVisibility(mType != TYPE_LOGGED_IN && mType != TYPE_ADMIN ? View.GONE : View.VISIBLE);
        llSystemBlueTooth.setVisibility(mType == TYPE_NOT_LOGGED_IN ? View.VISIBLE : View.GONE);
        llPdaReg.setVisibility(mType == TYPE_NOT_LOGGED_IN ? View.VISIBLE : View.GONE);
        llSynTime.setVisibility(mType == TYPE_NOT_LOGGED_IN ? View.VISIBLE : View.GONE);
        //设置来源为未登录/管理员登录，可设置巴枪网点编号
        llNetNum.setVisibility(mType == TYPE_NOT_LOGGED_IN || mType == TYPE_ADMIN ? View.VISIBLE : View.GONE);
        //网络检测(登录可用）
        llNetWorkCheck.setVisibility(mType == TYPE_LOGGED_IN || mType == TYPE_ADMIN ? View.VISIBLE : View.GONE);
        //扫描设置(登录可用）
        llScanSetting.setVisibility(mType == TYPE_LOGGED_IN || mType == TYPE_ADMIN ? View.VISIBLE : View.GONE);
        //数据配置（登录可用）
        llDataSetting.setVisibility(mType == TYPE_LOGGED_IN || mType == TYPE_ADMIN ? View.VISIBLE : View.GONE);
        //操作记录（管理员可用）
        llRecording.setVisibility(mType == TYPE_ADMIN ? View.VISIBLE : View.GONE);
        //基础信息上传（员工登录时显示）
        llBaseInfoUpLoad.setVisibility(mType == TYPE_LOGGED_IN ? View.VISIBLE : View.GONE);
        //扫描超时页（员工登录时显示）
        llScanPageTimeOut.setVisibility(mType == TYPE_LOGGED_IN ? View.VISIBLE : View.GONE);
        //自动上传时间（员工登录时显示）
        llAutoUpLoadTimeRoot.setVisibility(mType == TYPE_LOGGED_IN ? View.VISIBLE : View.GONE);
        // Factory reset is admin only, while restoring the working state is offered only when
        // nobody is logged in.
        llRevert.setVisibility(mType == TYPE_ADMIN ? View.VISIBLE : View.GONE);
        llRevertBusiness.setVisibility(mType == TYPE_NOT_LOGGED_IN ? View.VISIBLE : View.GONE);
        llLogUpload.setVisibility(mType == TYPE_LOGGED_IN ? View.VISIBLE : View.GONE);
        //版本信息（员工登录后显示）
        llVersion.setVisibility(mType == TYPE_LOGGED_IN ? View.VISIBLE : View.GONE);

        //切换环境入口始终隐藏
        llChangeApp.setVisibility(View.GONE);

        // Only staff needs the current user: checkVersion and showTvUpLoadTime both read fields
        // from user, so it must be loaded before them.
        if (mType == TYPE_LOGGED_IN) {
            user = LoginUserManager.getInstance().getUser();
            // A missing user closes every activity and opens the launcher. The return also skips
            // the switch setup further down in init.
            if (user == null) {
                MyToastUtils.showErrorToast("登录信息已过期，请重新登录");
                HttpManager.getInstance().finishAllActivity();
                ARouter.getInstance().build("/home/launcher").navigation();
                return;
            }
            checkVersion();
            showTvUpLoadTime();
            //巴枪是否开启布隆过滤 为1的时候代表关闭功能
            CacheDataVo vo = InterveneBloomClient.getInstance(SxzPdaApp.getAppInstance()).getBloomDataManager().getCacheDataVo();
            llBloom.setVisibility(vo != null && vo.bloomOnoff == 1 ? View.GONE : View.VISIBLE);
        }
        if (mType == TYPE_LOGGED_IN || mType == TYPE_ADMIN) {
            // Both scan switches default to on when no value has been stored yet; setListener
            // writes them back under the same keys.
            sbScanMonitor.setChecked(SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("isContinue", true));
            initInterceptStatus();
            sbScanOrgCode.setChecked(SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("isScanOrgCode", true));
        }
        // The site number defaults to "000000" when none has been stored; regPda reads the same
        // key and default.
        String netNum = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum", "000000");
        tvNetNum.setText(netNum);

        // This switch uses the default SPUtils store rather than "SP_PdaUtil", and setListener
        // writes back to that same default store.
        sbSwitchOffline.setChecked(SPUtils.getInstance(getContext()).getBoolean("auto_switch_offline", true));
    }

    /**
     * Shows the build state of the intercept filter from InterveneBloomClient.isReady, in green
     * text when ready and red otherwise. interceptUpdate calls it again on every progress
     * callback.
     */
    final void initInterceptStatus() {
        if (tvInterceptUpdateStatus == null) {
            return;
        }
        if (InterveneBloomClient.getInstance(getApplicationContext()).isReady()) {
            tvInterceptUpdateStatus.setText("构建成功");
            tvInterceptUpdateStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.pda_color_00ff00));
        } else {
            tvInterceptUpdateStatus.setText("构建失败");
            tvInterceptUpdateStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
        }
    }

    /**
     * Expects user to be set, since it reads the scan role directly. Center and air scanners read
     * "pda_air_center_autoUploadTime" (default 1) and hide the scan-timeout row. Every other role
     * reads "pda_net_autoUploadTime" (default 5) and shows that row.
     */
    private void showTvUpLoadTime() {
        int time;
        String scanRole = user.getScanRole();
        if (!TextUtils.equals(scanRole, ScanRoleEnum.CENTER_SCANNER.getScanRole()) && !TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())) {
            llScanPageTimeOut.setVisibility(View.VISIBLE);
            time = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("pda_net_autoUploadTime", 5);
        } else {
            time = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("pda_air_center_autoUploadTime", 1);
            llScanPageTimeOut.setVisibility(View.GONE);
        }
        tvUpLoadTime.setText(String.valueOf(time));
    }

    @Override
    public void setListener() {
        // Every toggle is saved at once, so there is no separate save step when leaving the
        // screen.
        sbScanMonitor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MobclickAgent.onEvent(getContext(),"w1_pu_016");

            SPUtils.getInstance(getContext(), "SP_PdaUtil").put("isContinue", isChecked);
        });
        sbScanOrgCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance(getContext(), "SP_PdaUtil").put("isScanOrgCode", isChecked);
        });
        sbSwitchOffline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance(getContext()).put("auto_switch_offline", isChecked);
        });
    }

    /**
     * Builds a registration request from the stored site number, the factory name and the device
     * model and code. The request is sent only after the user confirms and every value passes
     * validation.
     */
    private void regPda() {
        final String netNum = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum", "000000");
        String supplierName = Helper.getDeviceFactoryName();
        // An empty model or device code is replaced with the placeholder "未知", which the confirm
        // handler below then rejects.
        String deviceModel = TextUtils.isEmpty(DeviceUtils.getAndroidModel()) ? "未知" : DeviceUtils.getAndroidModel();
        String deviceCode = TextUtils.isEmpty(SxzPdaApp.getAppInstance().getPdaCode()) ? "未知" : SxzPdaApp.getAppInstance().getPdaCode();
        String message = "设备厂家：" + supplierName + "\n设备型号：" + deviceModel + "\n设备编号：" + deviceCode;
        PdaDialogHelper.showCommonDialog(getContext(), getResources().getString(R.string.pda_resiger),
                message,
                false,
                "关闭", (content, dialog) -> {
                    dialog.dismiss();
                    LogUtils.print("巴枪注册: 关闭");
                },
                "确定", (content, dialog) -> {
                    LogUtils.print("巴枪注册: 提交注册");
                    // Validation runs only when confirm is tapped; a rejected device gets a toast
                    // and the dialog stays open.
                    if (TextUtils.equals(supplierName, "其他") || TextUtils.equals(deviceModel, "未知")) {
                        MyToastUtils.showErrorToast("此款巴枪不支持使用");
                        return;
                    }
                    if (TextUtils.equals(deviceCode, "未知")) {
                        MyToastUtils.showErrorToast("无设备编码，请联系厂家售后刷机");
                        return;
                    }
                    // These four keys form the request body that ComRemoteRequest.regPda sends.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("orgCode", netNum);
                    map.put("deviceId", deviceCode);
                    map.put("deviceModelName", deviceModel);
                    map.put("supplierName", supplierName);
                    CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext(), "正在注册...");
                    commonLoadingDialog.show();
                    // On success the confirm dialog is closed. onFinish closes the loading dialog
                    // whether the request succeeds or fails, while a failure leaves the confirm
                    // dialog open for another attempt.
                    ComRemoteRequest.regPda(getRequestId(), map, new StoLinkResultCallBack<String>() {
                        @Override
                        public void success(String s) {
                            MyToastUtils.showSuccessToast("注册成功");
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(int respCode, String msg) {
                            super.onFailure(respCode, msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            commonLoadingDialog.dismiss();
                        }
                    });
                });
    }

    /**
     * Holds the value read just before it is inverted in changeHttpEnv; it is not read anywhere
     * else in the shown code.
     */
    private boolean check_env = false;

    /**
     * Inverts the stored "check_env" flag, re-enables the home and menu keys and status bar
     * expansion through the native layer, closes all activities and clears the intercept client.
     * It then ends the process, so the inverted value survives only in preferences.
     */
    private void changeHttpEnv() {
        check_env = SPUtils.getInstance(getApplicationContext()).getBoolean("check_env", false);
        SPUtils.getInstance(getApplicationContext()).put("check_env", !check_env);
        SxzPdaApp.getStoJni().Enable_home_touch_screen();
        SxzPdaApp.getStoJni().Enable_menu_touch_screen();
        SxzPdaApp.getStoJni().TurnOnStatusBarExpand();
        HttpManager.getInstance().finishAllActivity();
        InterveneBloomClient.getInstance(getApplicationContext()).clear();
        // A Handler built without a looper uses the calling thread's looper, here the main thread;
        // the 500 ms delay comes before both System.exit and killProcess.
        new Handler().postDelayed(() -> {
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                , 500);
    }

    /**
     * After confirmation, deletes all stored login users and resets the "pda_sign_list_data3"
     * search cache.
     */
    private void revertBusiness() {
        PdaDialogHelper.showCommonDialog(getContext(), getText(R.string.pda_delete_login_info).toString(), (content, dialog) -> {
            LoginUserManager.getInstance().deleteAll();
            SearchCacheUtils.reset("pda_sign_list_data3");
            dialog.dismiss();
        });
    }

    /**
     * Only an entry of exactly six characters is accepted: "12345" is rejected with a warning and
     * the dialog stays open. A valid number is shown, saved, clears "pda_custom_type" and is
     * posted as event code 4.
     */
    private void setNetNum() {
        PdaDialogHelper.showSetNetNumDialog(getContext(), (content, dialog) -> {
            if (TextUtils.isEmpty(content) || content.length() != 6) {
                MyToastUtils.showWarnToast(getString(R.string.pda_please_input_six_net_num));
                return;
            }
            tvNetNum.setText(content);
            SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_custom_type", "");
            SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_netNum", content);
            EventBus.getDefault().post(new MessageEvent(4, content));
            dialog.dismiss();
        });
    }

    /**
     * Opens this app's system details page, where its data can be cleared, but only after a
     * password check.
     */
    private void clearData() {
        PdaDialogHelper.showSqlPwdDialog(getContext(), (content, dialog) -> {
            if (TextUtils.isEmpty(content)) {
                MyToastUtils.showWarnToast("请输入密码");
                return;
            }
            // The expected password is a fixed four-digit prefix followed by the server date
            // formatted as MMdd, so it changes every day and follows TimeSyncManager's server time
            // rather than the device clock. SQLService builds it the same way.
            String password = "2170" + TimeUtil.getStringByFormat(TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), "MMdd");
            if (TextUtils.equals(content, password)) {
                dialog.dismiss();
                Uri packageURI = Uri.fromParts("package", getPackageName(), null);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            } else {
                MyToastUtils.showErrorToast("请输入正确密码");
            }
        });
    }

    /**
     * Builds a fuller disk report than getDiskData2, which the disk-check button uses instead. It
     * records free space, the total size of the app directory, any database or shared-prefs file
     * over 1 MiB, and the sizes of the crash folders and of every entry under cache and files.
     */
    public DiskBean getDiskData() {
        DiskBean diskBean = new DiskBean();
        String path = "/data/user/0/" + getPackageName() + "/";
        diskBean.setAppSpaceDisk(new DiskBean.Diskaa("剩余空间", FileUtils.FormetFileSize(DeviceUtils.getRemindSize())));
        File app = new File(path);
        String size = "";
        if (app.exists()) {
            try {
                size = FileUtils.FormetFileSize(FileUtils.getFileSize(app));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        diskBean.setAppDataDisk(new DiskBean.Diskaa("DATA空间", size));
        String databasesPath = path + "databases";
        String sharedPrefsPath = path + "shared_prefs";
        List<File> databases = FileUtils.getFiles(databasesPath, new ArrayList<>());
        List<File> shared_prefs = FileUtils.getFiles(sharedPrefsPath, new ArrayList<>());
        List<File> files = new ArrayList<>();
        files.addAll(databases);
        files.addAll(shared_prefs);
        List<DiskBean.Diskaa> datasbean = new ArrayList<>();
        for (File file : files) {
            long len = file.length();
            // The threshold is 1024 * 1024 = 1,048,576 bytes: a 2 MB database is listed, while a
            // 500 KB preferences file is not.
            if (len > (1024 * 1024)) {
                datasbean.add(new DiskBean.Diskaa(file.getAbsolutePath(), FileUtils.FormetFileSize(len)));
            }
        }
        diskBean.setData(datasbean);


        List<File> temps = new ArrayList<>();
        // Both crash folders are added as single entries, while cache and files contribute each of
        // their direct children instead.
        File crashBugly = new File(path + "app_bugly");
        File crashRecord = new File(path + "app_crashrecord");
        File cache = new File(path + "cache");
        File fs = new File(path + "files");
        if (crashBugly.exists()) {
            temps.add(crashBugly);
        }
        if (crashRecord.exists()) {
            temps.add(crashRecord);
        }
        if (cache.exists()) {
            File[] fileArray = cache.listFiles();
            for (File f : fileArray) {
                temps.add(f);
            }
        }
        if (fs.exists()) {
            File[] fileArray = fs.listFiles();
            for (File f : fileArray) {
                temps.add(f);
            }
        }

        List<DiskBean.Diskaa> fileBean = new ArrayList<>();
        for (File file : temps) {
            // A directory is sized recursively through FileUtils.getFileSize, and a failure there
            // drops only that entry; a plain file uses File.length.
            if (file.isDirectory()) {
                try {
                    fileBean.add(new DiskBean.Diskaa(file.getAbsolutePath(), FileUtils.FormetFileSize(FileUtils.getFileSize(file))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                fileBean.add(new DiskBean.Diskaa(file.getAbsolutePath(), FileUtils.FormetFileSize(file.length())));
            }

        }
        diskBean.setFile(fileBean);
        return diskBean;
    }

    /**
     * Shared between the disk-check button and onDestroy; it is null until the first disk check.
     */
    private CommonLoadingDialog commonLoadingDialog;

    /**
     * Lighter report used by the disk-check button. It gives free space and total app data size,
     * and lists every file over 1 MiB found by FileUtils.getFiles under the whole app directory.
     */
    public DiskBean getDiskData2() {
        DiskBean diskBean = new DiskBean();
        String path = "/data/user/0/" + getPackageName() + "/";
        diskBean.setAppSpaceDisk(new DiskBean.Diskaa("剩余空间", FileUtils.FormetFileSize(DeviceUtils.getRemindSize())));
        File app = new File(path);
        String size = "";
        if (app.exists()) {
            try {
                size = FileUtils.FormetFileSize(FileUtils.getFileSize(app));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        diskBean.setAppDataDisk(new DiskBean.Diskaa("DATA空间", size));
        List<File> files = FileUtils.getFiles(path, new ArrayList<>());
        List<DiskBean.Diskaa> datasbean = new ArrayList<>();
        for (File file : files) {
            long len = file.length();
            if (len > (1024 * 1024)) {
                datasbean.add(new DiskBean.Diskaa(file.getAbsolutePath(), FileUtils.FormetFileSize(len)));
            }
        }
        diskBean.setData(datasbean);
        return diskBean;
    }

    /**
     * Shows a dialog that cannot be cancelled and has two progress bars, one for the hq data and
     * one for the org data, then starts a bloom data load on a new thread. The callbacks may
     * arrive off the main thread, so each UI update is posted through runOnUiThread. The dialog
     * closes only through its "点击关闭" action.
     */
    private void interceptUpdate() {
        PdaQmuiDialogBuilder builder = new PdaQmuiDialogBuilder(this);
        builder.setLayout(R.layout.pda_bloom_progress);
        builder.setTitle("提示");
        builder.setActionDivider(1, R.color.line_default, 0, 0);
        builder.addAction("点击关闭", (dialog1, index) -> dialog1.dismiss());
        final QMUIDialog dialog = builder.create();
        final View v = builder.getContentView();

        final QMUIProgressBar progressBarHq = (QMUIProgressBar) v.findViewById(R.id.hq);
        final QMUIProgressBar progressBarOrg = (QMUIProgressBar) v.findViewById(R.id.org);

        dialog.setCancelable(false);
        dialog.show();

        new Thread(() -> {
            InterveneBloomClient.getInstance(getApplicationContext()).bloomDataLoadTrigger(new BloomDataCallback() {
                @Override
                public void hqCallback(boolean isFullLoad, long currentSize, long totalSize) {
                    runOnUiThread(() -> {
                        // The value is multiplied before dividing so that integer division keeps
                        // the percentage: 30 of 120 gives 3000 / 120 = 25. Because the operands
                        // are long, the product does not overflow for large sizes.
                        int progress = (int) (currentSize * 100 / totalSize);
                        progressBarHq.setMaxValue(100);
                        progressBarHq.setProgress((progress));
                        // The status text is refreshed on every progress step, so it turns to
                        // success as soon as the client reports that it is ready.
                        initInterceptStatus();
                    });
                }

                @Override
                public void orgCallback(boolean isFullLoad, long currentSize, long totalSize) {
                    runOnUiThread(() -> {
                        int progress = (int) (currentSize * 100 / totalSize);
                        progressBarOrg.setMaxValue(100);
                        progressBarOrg.setProgress((progress));
                        initInterceptStatus();
                    });
                }

                @Override
                public void log(String loginType, String log) {
                    runOnUiThread(() -> {
                        LogUtils.print("拦截件log: " + log);
                        // Only the exact string "bloom sdk update ok" counts as success; any other
                        // log text is logged and shown as a build failure.
                        if (TextUtils.equals(log, "bloom sdk update ok")) {
                            MyToastUtils.showSuccessToast(log);
                            // Inside this lambda, this is the anonymous BloomDataCallback, so the
                            // logged class name is that of the callback rather than of the
                            // activity.
                            ScanDataSdk.log(this.getClass().getName() + "," + "布隆构建成功，" + log);
                        } else {
                            ScanDataSdk.log(this.getClass().getName() + "," + "布隆构建失败，原因:" + log);
                            MyToastUtils.showErrorToast(log);
                        }

                    });
                }

                @Override
                public void callTime(long currentTime) {
                    // The call time is only written to the local log and never shown on screen.
                    LogUtils.print("拦截件callTime: " + currentTime);

                }

                @Override
                public void tip(String tip) {
                    LogUtils.print("拦截件tip: " + tip);
                    runOnUiThread(() -> {
                        ScanDataSdk.log(this.getClass().getName() + "," + "布隆构建失败，原因:" + tip);
                        MyToastUtils.showErrorToast(tip);
                    });
                }

                @Override
                public void alert(String tip) {
                    runOnUiThread(() -> {
                        LogUtils.print("拦截件alert: " + tip);
                        ScanDataSdk.log(this.getClass().getName() + "," + "布隆构建失败，原因:" + tip);
                        MyToastUtils.showErrorToast(tip);
                    });
                }
            }, true);
        }).start();
    }

    /**
     * Skips silently when there is no network, which leaves isUpdate false and the version text
     * unchanged. Otherwise it asks the server for the newest version for the user's province and
     * company.
     */
    private void checkVersion() {
        if (!NetUtils.haveNetwork(getContext())) {
            return;
        }
        Call call = ApiFactory.getApiService(StoApi.class).checkNewVersion(user.getProvinceId(), user.getCompanyCode());
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<VersionBean>() {

            @Override
            public void success(VersionBean version) {
                // A null body leaves the version text untouched.
                if (version == null) {
                    return;
                }
                String text = "当前是最新版本";
                NewVersionBean newest = version.getNewest();
                if (newest != null) {
                    String newVersion = newest.getVersion();
                    // Any difference from the installed version name counts as an update,
                    // including a lower version, because the strings are only compared for
                    // equality.
                    if (!TextUtils.equals(ManifestUtils.getVersionName(UserSettingActivity.this.getContext()), newVersion)) {
                        isUpdate = true;
                        text = "有新的版本" + newVersion;
                    }
                }
                if (tvVersion != null) {
                    tvVersion.setText(text);
                }
            }

            @Override
            public void onFailure(String code, String message) {

                // Code "6036" is swallowed without any message; every other failure goes to the
                // callback's default handling.
                if (TextUtils.equals(code, "6036")) {
                } else {
                    super.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Uses the same daily password as clearData, and on a match opens the SQL screen.
     */
    private void SQLService() {
        PdaDialogHelper.showSqlPwdDialog(getContext(), (content, dialog) -> {
            if (TextUtils.isEmpty(content)) {
                MyToastUtils.showWarnToast("请输入密码");
                return;
            }
            String password = "2170" + TimeUtil.getStringByFormat(TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), "MMdd");
            if (TextUtils.equals(content, password)) {
                dialog.dismiss();
                ARouter.getInstance().build("/system/setting/sql").navigation();
            } else {
                MyToastUtils.showErrorToast("请输入正确密码");
            }
        });
    }


    /**
     * Only for admin, the key code is first remapped by the native layer, and a first press of
     * back (action down, repeat count 0) goes to BtnGoBack. The remapped code is also passed to
     * super; if remapping throws, the original code is kept.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mType == TYPE_ADMIN) {
            try {
                keyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        BtnGoBack();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Admin must confirm the user switch, which closes every activity and opens the login route.
     * Other types use the base back behaviour.
     */
    @Override
    public void BtnGoBack() {
        if (mType == TYPE_ADMIN) {
            PdaDialogHelper.showTitleNoMsgDialog(getContext(), "确定切换用户吗?", (s, dialog) -> {
                HttpManager.getInstance().finishAllActivity();
                ARouter.getInstance().build("/user/login").navigation();
                dialog.dismiss();
            });
        } else {
            super.BtnGoBack();
        }
    }

    /**
     * Admin and not logged in both go through BtnGoBack, where the not-logged-in type falls to the
     * base back action; staff use the base home action. Any other type value does nothing.
     */
    @Override
    public void BtnGoHome() {
        if (mType == TYPE_ADMIN || mType == TYPE_NOT_LOGGED_IN) {
            BtnGoBack();
        } else if (mType == TYPE_LOGGED_IN) {
            super.BtnGoHome();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog left open by a disk check, so it does not outlive the activity.
        if (commonLoadingDialog != null) {
            commonLoadingDialog.dismiss();
        }
    }
}
