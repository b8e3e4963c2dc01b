/*
 * Base class for scan screens: it drives the hardware scanner through the JNI object, accepts each
 * scanned code, checks it with either the Go checker or the Java rule checker, and reacts to the
 * checker's verdicts. A raw result enters through onScanResults and is trimmed and handed to the
 * subclass's parseScanResult. Validation starts at parseBill, which checks clock skew, then
 * continueParseWeight validates the weight field, and continueParseBillNo claims the shared
 * checkingScan flag and runs the check on an io thread. Each verdict callback clears checkingScan
 * so the next code can be checked. Intercept replies block scanning through interceptDialogShow
 * until the user answers, and a connectivity receiver and ping events keep the network bar
 * current.
 */
package pda.cn.sto.sxz.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.bloom.domain.OnlineCheckDirection;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.gosdk.GoCodeCheckManager;
import cn.jaldavo.sxz.core.gosdk.callback.FeedbackClickResult;
import cn.jaldavo.sxz.core.gosdk.callback.ScanDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.rule.ScanRuleCallBack;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.JavaCodeCheckManager;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;
import cn.jaldavo.sxz.core.utils.InterceptUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.VolumeHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.analytics.PdaScanInterceptAnalytics;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.manager.UnUpLoadHintManager;
import pda.cn.sto.sxz.ui.activity.autosortor.AutoSortorBindingActivity;
import pda.cn.sto.sxz.ui.activity.rfid.RfidBindInActivity;
import pda.cn.sto.sxz.ui.activity.scan.AirArriveActivity;
import pda.cn.sto.sxz.ui.activity.scan.BaseScanNetSendActivity;
import pda.cn.sto.sxz.ui.activity.scan.BatchReportActivity;
import pda.cn.sto.sxz.ui.activity.scan.CenterSendActivity;
import pda.cn.sto.sxz.ui.activity.scan.ScanCollectSendActivity;
import pda.cn.sto.sxz.ui.activity.scan.bag.ElectronicBagActivity;
import pda.cn.sto.sxz.ui.activity.scan.car.LoadCarCollectActivity;
import pda.cn.sto.sxz.ui.activity.scan.car.LoadCarDestinationActivity;
import pda.cn.sto.sxz.ui.activity.user.PdaLoginActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import sto.android.app.StoJNI;
import sto.android.app.StoTongJNI;

/**
 * 扫描页面基类：扫描开关、扫描结果校验回调、干预弹窗与网络状态显示
 */
public abstract class BaseScanActivity extends BaseShowDialogActivity implements StoJNI.ScanCallBack, ScanRuleCallBack,
        ScanDataCallBack {
    /**
     * Last code passed to parseScanResult. onScanResults uses it to spot an immediate repeat, and
     * keycode_scan resets it to null so the next trigger counts as a new code.
     */
    protected String currentCode;
    /**
     * Pause, in milliseconds, between stopping and restarting the scanner in scanRuleFinish when
     * continuous scanning is on. It is read from preferences and defaults to 150.
     */
    private int scantime = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("pda_scan_interval_time", 150);
    /**
     * Set on the first scanRuleFinish so that the un-uploaded hint timer is started once per
     * screen instance.
     */
    protected boolean isFirstScanWayBillNo = false;
    /**
     * 是否开启未上传提示功能
     */
    protected boolean openUnUploadHint = true;
    /**
     * Loaded from preferences in init with a default of false, which replaces the field's initial
     * true.
     */
    protected boolean useNewInteraction = true;
    /**
     * True while an intercept dialog waits for an answer. parseBill drops new codes and scanSwitch
     * refuses to start the scanner while it is set.
     */
    protected boolean interceptDialogShow = false;
    /**
     * Op codes whose scans go to the Go checker in continueParseBillNo. Any other op code goes to
     * the Java rule checker.
     */
    protected List<String> goSdkOpCodes = Helper.getGoSdkOpCode();

    /**
     * Created and registered in onCreate, and unregistered in onDestroy.
     */
    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Set by NetworkChangeReceiver. While false, showBloomRt and eventMain leave the "not
     * connected" text in place instead of showing RT.
     */
    protected boolean hasNetWork = false;
    protected TextView tvNetStatus;
    // 23位的包号
    protected String bagCode23 = "";
    /**
     * pda型号
     */
    public String pdaBrand;
    /**
     * Derived in init from the login user's company category code. It stays null for admins and on
     * the login screen.
     */
    protected String orgType;
    /**
     * Read from preferences in init with a default of true.
     */
    protected boolean canScanOrgCode;

    /**
     * 延迟重新开启扫描、延迟解析重复单号
     */
    private Handler scanHandler = new Handler();
    /**
     * Created lazily in scanRuleFinish, so onDestroy only cancels it when a scan actually finished
     * on this screen.
     */
    private UnUpLoadHintManager unUpLoadHintManager;

    /**
     * Registers the connectivity receiver before anything else, so network changes update the
     * status bar for the whole life of the screen. The bluetooth button and the weight checkbox
     * are only wired when the subclass layout provides them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 网络状体监听广播
        IntentFilter intentFilter = new IntentFilter();
        // Matches the platform's connectivity-change broadcast, the same value as
        // ConnectivityManager.CONNECTIVITY_ACTION.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
        tvNetStatus = (TextView) findViewById(R.id.tvNetStatus);
        // 打开蓝牙设置页
        if (getBlueTooth() != null) {
            // Opens the bluetooth settings route with needScannerOff set to false.
            getBlueTooth()
                    .setOnClickListener(v -> ARouter.getInstance().build("/system/setting/bluetooth").withBoolean("needScannerOff", false).navigation());
        }
        // 底部锁定图标
        if (findViewById(R.id.idHome) != null) {
            ((ImageCenterButton) findViewById(R.id.idHome))
                    .setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable
                            .icon_pda_bottom_lock_white), null, null, null);
        }
        if (getCbControlWeightInput() != null) {
            // Unchecking the box clears any typed weight and disables the field, so
            // continueParseWeight then sees an empty weight. Checking it enables manual entry and
            // switches the background drawable.
            getCbControlWeightInput().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (getWeight() != null) {
                    if (!isChecked) {
                        getWeight().setText("");
                    }
                    getWeight().setEnabled(isChecked);
                    getWeight().setBackgroundResource(isChecked ?
                            R.drawable.pda_realname_dialog_edittext_bg_select :
                            R.drawable.pda_realname_dialog_edittext_fouce_bg);
                }
            });
        }
    }

    /**
     * Loads user and scanner settings and powers the scanner on. A non-admin screen other than the
     * login screen finishes at once when no user is logged in, so the rest of init does not run
     * there.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        norbetoJNI = SxzPdaApp.getStoJni();
        // 配置文件
        SPUtils spUtils = SPUtils.getInstance(getContext(), "SP_PdaUtil");
        isAdmin = spUtils.getBoolean("pda_Admin", false);
        if (!isAdmin) {
            loginUser = LoginUserManager.getInstance().getUser();
            if (!(this instanceof PdaLoginActivity)) {
                if (loginUser == null) {
                    finish();
                    return;
                }
                setTvLeftText(loginUser.getRealName());
                orgType = Helper.getUserOrgType(loginUser.getCompanyCategoryCode());
                // Only reached for a logged-in non-admin user, because initTimeOutPage needs the
                // user's scan role.
                initTimeOutPage();
            }
        }
        // 是否连扫
        isContinue = spUtils.getBoolean("isContinue", true);
        openUnUploadHint = spUtils.getBoolean("un_upload_hint_switch", true);
        useNewInteraction = spUtils.getBoolean("scan_use_new_interaction_switch", false);
        pdaBrand = StoTongJNI.getPdaBrand();
        canScanOrgCode = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("isScanOrgCode", true);
        // For one brand the scanner is powered on after a delay of 1000 ms; every other brand
        // powers on at once.
        if (!TextUtils.equals("xiaomiPDA", pdaBrand)) {
            norbetoJNI.SetScannerOn();
        } else {
            // xiaomiPDA 延迟1秒打开扫描
            new Handler().postDelayed(() -> {
                norbetoJNI.SetScannerOn();
            }, 1000);
        }
        // The continuous-scan mode is pushed to the scanner right after power-on, using the
        // preference loaded above (default true).
        setScanContinue(isContinue);
        // Upper bound for manual weight in continueParseWeight, with a default of 100 kg.
        maxWeight = Float.parseFloat(spUtils.getString("pda_maxWeight", "100"));
        refreshNoLoadCount();
    }

    /**
     * Subclasses can call this to change continuous mode at runtime. Note that it does not update
     * the isContinue field.
     */
    protected void setScanContinue(boolean isContinue) {
        // 是否连扫
        norbetoJNI.setScanContinue(isContinue);
    }

    /**
     * Sets up the screen-off watcher that later sends the user back to the scan page. It is
     * skipped for the center and air scanner roles, when the preference switch is off, and for any
     * op code outside the six listed.
     */
    private void initTimeOutPage() {
        if (loginUser == null) {
            return;
        }
        String scanRole = loginUser.getScanRole();
        if (TextUtils.equals(scanRole, ScanRoleEnum.CENTER_SCANNER.getScanRole()) ||
                TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())) {//中心、航空扫描员不需要
            return;
        }
        if (!SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("exit_scan_page_switch", true)) {
            return;
        }
        if (TextUtils.equals(getOpCode(), "110") ||
                TextUtils.equals(getOpCode(), "120") ||
                TextUtils.equals(getOpCode(), "210") ||
                TextUtils.equals(getOpCode(), "520") ||
                TextUtils.equals(getOpCode(), "710") ||
                TextUtils.equals(getOpCode(), "795")) {
            // Registered only here, so onDestroy unregisters it only when the op-code check
            // passed.
            screenBroadcastReceiver = new BaseScanParamActivity.ScreenBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(screenBroadcastReceiver, intentFilter);
            // 熄屏多长时间后返回扫描页面
            scanTimeOut = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("exit_scan_page_timeout_time", 30);
        }
    }

    /**
     * 扫描开
     */
    @Override
    public void scanOpen() {
        // Decides how to start scanning by device. The five brands listed return without touching
        // the scanner. The listed models, and K7 on version 7, always schedule a start. Any other
        // device starts only when the scanner is not already scanning.
        final String model = Build.MODEL;
        if (TextUtils.equals("rongxin", pdaBrand) || TextUtils.equals("wangfeng", pdaBrand) || TextUtils.equals(
                "xiaomiPDA", pdaBrand) || TextUtils.equals("xingdin", pdaBrand) || TextUtils.equals("DDJC", pdaBrand)) {
            return;
        }
        if ("K2".equals(model) || "W170".equals(model) || "K9".equals(model) || "570".equals(model) || Helper
                .isK7AndVersion7()) {
            scanSwitch(true);
            return;
        }
        if (!scanStatus()) {
            scanSwitch(true);
        }
        // 扫描机已在扫描状态则不处理
    }

    /**
     * Switches the scanner after a 200 ms timer on the main thread. Even with open true, it stops
     * instead of starting while a hint dialog is shown or an intercept dialog is pending. So
     * scanOpen called during a dialog turns the scanner off.
     */
    private void scanSwitch(final boolean open) {
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).compose(bindToLifecycle()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long o) {
                // Both conditions are read when the timer fires, not when the switch is requested.
                if (open && isHintDialogDismiss() && !BaseScanActivity.this.interceptDialogShow) {
                    startScan();
                } else {
                    endScan();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void scanOff() {
        scanSwitch(false);
    }

    /**
     * Does nothing when the JNI object is absent. For one brand, non-continuous mode uses a
     * retrigger call instead of a plain start.
     */
    private void startScan() {
        if (norbetoJNI != null) {
            // IWRIST 非连扫模式需重新触发扫描
            if (TextUtils.equals("IWRIST", pdaBrand)) {
                if (isContinue) {
                    norbetoJNI.SetScannerStart();
                } else {
                    norbetoJNI.SetScannerRetriger();
                }
            } else {
                norbetoJNI.SetScannerStart();
            }
        }
    }

    @Override
    public void scanOpenRX() {
        if (Helper.isK7AndVersion7()) {
            scanSwitch(true);
            return;
        }
        if (!scanStatus()) {
            scanSwitch(true);
        }
        // 扫描机已在扫描状态则不处理
    }

    @Override
    public void keycode_scan() {
        currentCode = null;
        if (Helper.isK7AndVersion7()) {
            scanSwitch(true);
            return;
        }
        if (!scanStatus()) {
            scanSwitch(true);
        } else {
            scanSwitch(false);
        }
    }

    public void endScan() {
        if (norbetoJNI != null)
            norbetoJNI.SetScannerStop();
    }

    public boolean scanStatus() {
        // A missing JNI object counts as not scanning, so scanOpen then tries to start.
        return norbetoJNI != null && norbetoJNI.GetScannerIsScanning();
    }

    /**************************************************  校验结果接口    **************************************************/

    /**
     * 空运单
     *
     * @param scanDataWrapper
     */
    @Override
    public void empty(ScanDataWrapper scanDataWrapper) {
        // Each verdict callback below clears checkingScan. Without that, continueParseBillNo's
        // compareAndSet would keep failing and every later code would be ignored.
        checkingScan.set(false);
    }

    /**
     * 运单重复 提示弹窗，阻止用户继续扫描
     *
     * @param scanDataWrapper
     */
    @Override
    public void repeat(ScanDataWrapper scanDataWrapper) {
        // The toast shows the waybill number cut to 15 characters, then the repeat text.
        showRepeatDialog(scanDataWrapper.waybillNo);
        checkingScan.set(false);
    }

    /**
     * 运单重复 不提示弹窗，无声
     *
     * @param scanDataWrapper
     */
    @Override
    public void repeat2Second(ScanDataWrapper scanDataWrapper) {
        // Same verdict as repeat, but with no toast or sound.
        checkingScan.set(false);
    }

    /**
     * 非法输入
     *
     * @param scanDataWrapper
     */
    @Override
    public void illegal(ScanDataWrapper scanDataWrapper) {
        // Error toast with sound, then the flag is released for the next code.
        Helper.showSoundToast(getString(R.string.pda_error_code), false);
        checkingScan.set(false);
    }

    /**
     * 单号成功并继续扫下一单
     * @param scanDataWrapper
     */
    @Override
    public void next(ScanDataWrapper scanDataWrapper) {
        // Also reached from interceptClick after the user answers a Java intercept, so a confirmed
        // intercepted waybill plays the same success sound.
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        checkingScan.set(false);
    }

    /**
     * 包号成功
     * @param scanDataWrapper
     */
    @Override
    public void bagNext(ScanDataWrapper scanDataWrapper) {
        // Called directly from interceptClick for op code 221 when the code is a bag number.
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        checkingScan.set(false);
    }

    /**
     * 封签成功
     * @param scanDataWrapper
     */
    @Override
    public void sealOk(ScanDataWrapper scanDataWrapper) {
        checkingScan.set(false);
    }

    /**
     * 拦截单号
     * @param scanDataWrapper
     */
    @Override
    public void ebay(ScanDataWrapper scanDataWrapper) {
        // Error toast with sound, then the flag is released.
        Helper.showSoundToast(getString(R.string.pda_no_ebay_wayBillNo), false);
        checkingScan.set(false);
    }

    /**
     * JAVA和GOSDK 都需要走到这个方法 来刷新界面
     */
    @Override
    public void scanRuleFinish() {
        // Runs after every check on both the Java and Go paths. It restarts the scanner and starts
        // the un-uploaded hint timer once.
        LogUtils.print("间隔时间：" + scantime);
        // These two brands are left as they are. On every other device the scanner is stopped, and
        // in continuous mode it is restarted after scantime ms, for example 150 ms with the
        // default preference.
        if ("LIGHTPDA".equals(pdaBrand) || "WEICL".equals(pdaBrand)) {

        } else {
            // 是否连扫
            endScan();
            if (isContinue) {
                scanHandler.postDelayed(() -> {
                    startScan();
                }, scantime);
            }
        }
        /**
         * 扫描第一单后启动未上传提示定时器
         */
        if (!openUnUploadHint) {
            return;
        }
        if (loginUser == null) {
            return;
        }
        // The timer is created only once per screen instance, on the first finished scan, keyed by
        // user code and this screen's op code.
        if (!isFirstScanWayBillNo) {
            isFirstScanWayBillNo = true;
            unUpLoadHintManager = new UnUpLoadHintManager(getContext());
            unUpLoadHintManager.startUnUploadHintTimer(loginUser.getCode(), getOpCode());
        }
    }

    /**
     * java层扫描干预
     *
     * @param wrapper
     * @param vo
     */
    @Override
    public void interceptWaybill(ScanDataWrapper wrapper, OnlineCheckResponse vo) {
        // Handles a Java-path intercept. It releases the check flag, stops the scanner, logs an
        // analytics event when a source is mapped for this op code, and then shows the first
        // direction in the response.
        LogUtils.print("java干预解析 interceptWaybill");
        if (isFinishing()) {
            return;
        }
        // Cleared before returning on an empty response, so a reply with no directions still
        // releases the flag. The scanner stays off in that case.
        checkingScan.set(false);
        scanOff();

        String source = PdaScanInterceptAnalytics.getInstance().getAnalyticsSource(getOpCode());
        if (!TextUtils.isEmpty(source)) {
            Map<String, String> map = new HashMap<>();
            map.put("source", source);
            MobclickAgent.onEvent(getContext(), "w2-stopPop", map);
        }

        /**
         * 实时返回数据为空不进行干预逻辑
         */
        if (vo == null || vo.getDirectionList() == null || vo.getDirectionList().isEmpty()) {
            return;
        }
        // Set before any sound or dialog so parseBill and scanSwitch ignore input while the user
        // decides. interceptClick clears it.
        interceptDialogShow = true;
        OnlineCheckDirection dto = vo.getDirectionList().get(0);
        String businessType = dto.getBusinessType();
        LogUtils.print("java干预businessType:" + businessType);
        playInterceptSound(businessType, dto.getVoicePrompt());
        Map<String, String> directionElement = dto.getDirectionElement();

        // Reports that the tip was shown, with no chosen option.
        InterceptUtils.eventFeedBack("TIPS", null, wrapper, dto);
        // With no options the direction text is only toasted, and interceptClick runs with a null
        // entry, which leads to next or bagNext.
        if (directionElement == null) {
            Helper.showSoundToast(dto.getDirectionContent(), false);
            interceptClick(null, dto, wrapper);
            return;
        }

        // Options become an array in the map's iteration order, which decides which option lands
        // on which button.
        Map.Entry<String, String>[] entrys = directionElement.entrySet().toArray(
                new Map.Entry[directionElement.size()]);

        if (entrys.length == 0) {
            Helper.showSoundToast(dto.getDirectionContent(), false);
            interceptClick(null, dto, wrapper);
            return;
        }

        // Exactly two options give a two-button dialog. Any other count (one, or three or more)
        // gives a one-button dialog that uses only the first option.
        boolean isTwoAction = entrys.length == 2;
        String msg = dto.getDirectionContent();
        LogUtils.print("java干预msg:" + msg);
        final Map.Entry<String, String>[] finalEntrys = entrys;
        final ScanDataWrapper finalWrapper = wrapper;
        final OnlineCheckDirection finalDto = dto;
        if (isTwoAction) {
            // The second option goes on the first button and the first option on the second
            // button. Each button logs the click and passes its own entry to interceptClick.
            PdaDialogHelper.showCommonDialog(getContext(), "提示", msg, false, finalEntrys[1].getValue(),
                    (s, dialog) -> {
                        dialog.dismiss();
                        InterceptUtils.eventFeedBack("CLICK_TIPS", finalEntrys[1], finalWrapper,
                                finalDto);
                        interceptClick(finalEntrys[1], finalDto, finalWrapper);
                    }, finalEntrys[0].getValue(), (s, dialog) -> {
                        dialog.dismiss();
                        InterceptUtils.eventFeedBack("CLICK_TIPS", finalEntrys[0], finalWrapper,
                                finalDto);
                        interceptClick(finalEntrys[0], finalDto, finalWrapper);
                    });
        } else {
            // Extra options beyond the first are not shown.
            PdaDialogHelper.showOneActionDialog(getContext(), msg, false, finalEntrys[0].getValue(),
                    (s, dialog) -> {
                        dialog.dismiss();
                        InterceptUtils.eventFeedBack("CLICK_TIPS", finalEntrys[0], finalWrapper,
                                finalDto);
                        interceptClick(finalEntrys[0], finalDto, finalWrapper);
                    });
        }
    }

    /**
     * go干预
     */
    @Override
    public void intercept(OnlineCheckResponse vo, ScanDataEntity scanDataEntity, FeedbackClickResult feedbackClickResult) {
        // Go-path intercept. It works like interceptWaybill, but answers go back through
        // feedbackClickResult, and after an answer it reopens the scanner itself when continuous
        // scanning is on.
        LogUtils.print("go干预解析 intercept");
        if (isFinishing()) {
            return;
        }
        scanOff();
        String source = PdaScanInterceptAnalytics.getInstance().getAnalyticsSource(getOpCode());
        if (!TextUtils.isEmpty(source)) {
            Map<String, String> map = new HashMap<>();
            map.put("source", source);
            MobclickAgent.onEvent(getContext(), "w2-stopPop", map);
        }
        checkingScan.set(false);
        /**
         * 实时返回数据为空不进行干预逻辑
         */
        if (vo == null || vo.getDirectionList() == null || vo.getDirectionList().isEmpty()) {
            return;
        }
        interceptDialogShow = true;
        OnlineCheckDirection dto = vo.getDirectionList().get(0);
        String businessType = dto.getBusinessType();
        LogUtils.print("go干预businessType:" + businessType);
        playInterceptSound(businessType, dto.getVoicePrompt());
        Map<String, String> directionElement = dto.getDirectionElement();
        // The feedback event is sent only when a scan entity is present, built from its waybill
        // number and op code.
        if (scanDataEntity != null) {
            InterceptUtils.eventFeedBack("TIPS", null, new ScanDataWrapper(scanDataEntity.detailDo.getWaybillNo(), scanDataEntity.detailDo.getOpCode()), dto);
        }
        // No options: the dialog flag is cleared right away, the text is toasted only if
        // non-empty, and the Go SDK gets a null choice. The scanner is not reopened here.
        if (directionElement == null) {
            interceptDialogShow = false;
            if (!TextUtils.isEmpty(dto.getDirectionContent())) {
                Helper.showSoundToast(dto.getDirectionContent(), false);
            }
            feedbackClickResult.click(null);
            return;
        }
        Map.Entry<String, String>[] entrys = directionElement.entrySet().toArray(
                new Map.Entry[directionElement.size()]);
        if (entrys.length == 0) {
            interceptDialogShow = false;
            if (!TextUtils.isEmpty(dto.getDirectionContent())) {
                Helper.showSoundToast(dto.getDirectionContent(), false);
            }
            feedbackClickResult.click(null);
            return;
        }
        boolean isTwoAction = entrys.length == 2;
        String msg = dto.getDirectionContent();
        LogUtils.print("go干预msg:" + msg);
        // Both buttons report their entry, clear the dialog flag, apply the exception flag check
        // and reopen scanning in continuous mode. The button order matches the Java path.
        if (isTwoAction) {
            PdaDialogHelper.showCommonDialog(BaseScanActivity.this.getContext(), "提示", msg, false,
                    entrys[1].getValue(), (s, dialog) -> {
                        dialog.dismiss();
                        feedbackClickResult.click(entrys[1]);
                        interceptDialogShow = false;
                        // addExcFlagGo reads entrys[1], which is only safe here, where exactly two
                        // options exist.
                        addExcFlagGo(scanDataEntity, entrys);
                        if (isContinue) {
                            scanOpen();
                        }
                    }, entrys[0].getValue(), (s, dialog) -> {
                        dialog.dismiss();
                        feedbackClickResult.click(entrys[0]);
                        interceptDialogShow = false;
                        addExcFlagGo(scanDataEntity, entrys);
                        if (isContinue) {
                            scanOpen();
                        }
                    });
        } else {
            // With a single option, business type "GY-TO" plus key "0" is answered automatically
            // with no dialog. Any other single-option case shows a one-button dialog.
            if (businessType.equals("GY-TO") && entrys[0].getKey().equals("0")) {
                // GY-TO 且选项键为0时直接反馈，不弹窗
                feedbackClickResult.click(entrys[0]);
                interceptDialogShow = false;
                if (isContinue) {
                    scanOpen();
                }
            } else {
                PdaDialogHelper.showOneActionDialog(BaseScanActivity.this.getContext(), msg, false,
                        entrys[0].getValue(), (s, dialog) -> {
                            dialog.dismiss();
                            feedbackClickResult.click(entrys[0]);
                            interceptDialogShow = false;
                            if (isContinue) {
                                scanOpen();
                            }
                        });
            }
        }
    }

    /**
     * 第二个选项键为201且操作码为210、511、520时标记异常
     */
    private void addExcFlagGo(ScanDataEntity scanDataEntity, Map.Entry<String, String>[] keyWaybillTrFlag) {
        // Marks the scan entity's detail as exceptional when the second option's key is "201" and
        // its op code is one of the three listed. Because both buttons call it, the mark depends
        // on the option keys and not on which button was pressed.
        if (scanDataEntity != null) {
            String scanDataEntityOpCode = scanDataEntity.detailDo.getOpCode();
            if ("201".equals(keyWaybillTrFlag[1].getKey()) &&
                    ("210".equals(scanDataEntityOpCode) || "511".equals(scanDataEntityOpCode) || "520".equals(scanDataEntityOpCode))) {
                scanDataEntity.detailDo.setExcFlag("1");
            }
        }

    }

    /**
     * 播放干预声音
     *
     * @param businessType
     * @param voicePrompt
     */
    private void playInterceptSound(String businessType, String voicePrompt) {
        // For one business type the voice prompt picks a more specific sound key. A prompt not
        // listed keeps the original type, which then falls to the default sound.
        if ("AXPS-PQDL".equals(businessType)) {
            switch (voicePrompt) {
                case "抖音上门件":
                    businessType = "AXPS-PQD-DYSM";
                    break;
                case "优先送":
                    businessType = "AXPS_PQDL_YXS";
                    break;
                case "上门件":
                    businessType = "AXPS-PQDL-SMJ";
                    break;
                case "当日签":
                    businessType = "AXPS-PQDL-DRQ";
                    break;
                case "要求电联":
                    businessType = "AXPS-PQDL-DLJ";
                    break;
            }
        }
        // Both volumes are captured before playing, so onFinish restores the level the user had
        // and onStart raises it to maximum.
        int defaultVolume = VolumeHelper.getInstance(getApplicationContext()).getMediaVolume();
        int maxVolume = VolumeHelper.getInstance(getApplicationContext()).getMediaMaxVolume();
        // Types listed here play the sound registered under their own key. Every other type plays
        // the "GY_NOT_SET_VOICE" sound with the same volume boost.
        switch (businessType) {
            case "NIC-CQ":
            case "YS-CP-LJ":
            case "YS-ZCJ":
            case "AXPS_PQDL_YXS":
            case "AXPS-PQD-DYSM":
            case "AXPS-PQDL-DLJ":
            case "AXPS-PQDL-DRQ":
            case "AXPS-PQDL-SMJ":
            case "DF":
            case "DS":
            case "LJ":
            case "YS":
            case "YS-CB":
            case "YS-JB":
                SoundManager.getInstance(getApplicationContext()).
                        playSound(businessType, new SoundManager.SoundPlayListener() {
                            @Override
                            public void onStart() {
                                VolumeHelper.getInstance(getApplicationContext()).setMediaVolume(maxVolume);
                            }

                            @Override
                            public void onFinish() {
                                VolumeHelper.getInstance(getApplicationContext()).setMediaVolume(defaultVolume);
                            }
                        });
                break;
            default:
                SoundManager.getInstance(getApplicationContext()).
                        playSound("GY_NOT_SET_VOICE", new SoundManager.SoundPlayListener() {
                            @Override
                            public void onStart() {
                                VolumeHelper.getInstance(getApplicationContext()).setMediaVolume(maxVolume);

                            }

                            @Override
                            public void onFinish() {
                                VolumeHelper.getInstance(getApplicationContext()).setMediaVolume(defaultVolume);
                            }
                        });
                break;
        }
    }

    /**
     * 干预点击后处理
     *
     * @param entry
     * @param dto
     * @param scanDataWrapper
     */
    private void interceptClick(Map.Entry<String, String> entry, OnlineCheckDirection dto, ScanDataWrapper
            scanDataWrapper) {
        // A choice with key "1" on a direction whose in-DB-after-confirm flag is "1" counts as
        // "keep scanning". That requires a non-null entry and dto, so the no-options case always
        // takes the other branch.
        boolean isContinue2ScanBagNo = entry != null && dto != null && TextUtils
                .equals(entry.getKey(), "1") && TextUtils.equals(dto.getInDbAfterConfirm(), "1");

        // Cleared before next or bagNext so scanning can resume when those callbacks run.
        interceptDialogShow = false;
        if (!isContinue2ScanBagNo) {
            // Confirming a 221 scan of a bag number is treated as a bag success. Anything else is
            // a waybill success.
            if (TextUtils.equals(scanDataWrapper.opCode, "221") && StoRuleUtils.isBagNoJava(
                    scanDataWrapper.waybillNo)) {
                bagNext(scanDataWrapper);
            } else {
                // Choosing key "201" on op code 231 sets the wrapper's exception flag before next
                // runs.
                if (entry != null && "201".equals(entry.getKey()) && TextUtils.equals(scanDataWrapper.opCode, "231")) {
                    scanDataWrapper.excFlag = "1";
                }

                next(scanDataWrapper);
            }
        } else {
            // In this branch next is not called. The scanner is reopened directly in continuous
            // mode and an intercept record is written with the current time and the waybill
            // number.
            if (isContinue) {//连扫继续扫描打开扫描
                scanOpen();
            }
            //记录拦截流水
            ScanDataInsertHelper.getInterceptRecord(System.currentTimeMillis(), scanDataWrapper.waybillNo, "");
        }
    }

    /**
     * 运单重复提示
     */
    public void showRepeatDialog(String msg) {
        // Cuts the number to its first 15 characters, so a 20-character code shows only its first
        // 15 before the repeat text.
        if (msg.length() > 15) {
            msg = msg.substring(0, 15);
        }
        Helper.showSoundToast(msg + getString(R.string.pda_repeat_content), false);
    }

    /**
     * 处理扫描输入的单号 校验
     *
     * @param ScanCode
     * @param etWeight
     * @param etWayBillNum
     */
    public synchronized void parseBill(final String ScanCode, final EditText etWeight, final StoScanEditText etWayBillNum) {
        // Entry point for validating a code. It is synchronized, so two callers cannot run it at
        // the same time. bagCode23 is updated even when the code is dropped by the next check.
        bagCode23 = StoRuleUtils.isBagNoJava(ScanCode) ? ScanCode : "";
        // Codes arriving while an intercept or hint dialog is shown are discarded, not queued.
        if (interceptDialogShow || !isHintDialogDismiss()) {
            return;
        }
        long accurateCurrentTimeMillis = System.currentTimeMillis();
        // Compares the synced server time with the device clock. When the offset is -11 minutes or
        // lower, the user must pick between continuing anyway and syncing.
        long offectMinutes = TimeUtil.getOffectMinutes(TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), accurateCurrentTimeMillis);
        if (offectMinutes <= -11) {
            // The continue button still runs the full weight and number checks. The sync button
            // ends this scan, and the code is not checked.
            PdaDialogHelper.showCommonDialog(getContext(), "提醒", "时间同步失败,请手动同步时间", "继续扫描", (s, dialog) -> {
                // 继续扫描也要去扫
                dialog.dismiss();
                continueParseWeight(ScanCode, etWeight, etWayBillNum);
            }, "同步时间", (s, dialog) -> {
                dialog.dismiss();
                timeSync();
            });
            return;
        }
        continueParseWeight(ScanCode, etWeight, etWayBillNum);
    }

    /**
     * 继续扫描去解析出重量
     *
     * @param ScanCode
     * @param etWeight
     * @param etWayBillNum
     */
    private void continueParseWeight(String ScanCode, EditText etWeight, StoScanEditText etWayBillNum) {
        /**
         * 获取不到用户 阻断当前操作
         */
        if (loginUser == null) {
            // Stops here without touching checkingScan, so the flag keeps whatever value it had.
            return;
        }
        if (TextUtils.isEmpty(ScanCode)) {
            return;
        }
        // The trimmed code is what later goes to the checker and appears in error messages.
        String ScanCodeTrim = ScanCode.trim();
        String weightInput = "";
        // Weight checks only apply when the screen passes a weight field. Screens without one go
        // straight to continueParseBillNo with an empty weight.
        if (etWeight != null) {
            String weightInputStart = etWeight.getText().toString();
            if (!TextUtils.isEmpty(weightInputStart)) {
                // On every rejection path below, the scanner is stopped, the flag is released and
                // the field is cleared before returning, so the user must enter the weight and
                // scan again.
                if (!StoRuleUtils.isNumber(weightInputStart)) {
                    scanOff();
                    checkingScan.set(false);
                    etWeight.setText("");
                    Helper.showSoundToast("请录入有效的物品重量", false);
                    return;
                }
                try {
                    // Order of checks, with maxWeight at its default of 100: "150" is refused as
                    // over 100, "35" asks for confirmation, "0" or "-2" is refused as out of
                    // range, and "12.5" is accepted. A maxWeight below 30 refuses anything between
                    // maxWeight and 30.
                    double weightInt = Double.parseDouble(weightInputStart);
                    if (weightInt > 100.0) {
                        scanOff();
                        checkingScan.set(false);
                        etWeight.setText("");
                        SoundManager.getInstance(getApplicationContext()).playSound("3");
                        MyToastUtils.showErrorToast("【" + ScanCodeTrim + "】此件已超过100KG，禁止录入");
                        return;
                    } else if (weightInt > 30.0) {
                        // 超过30KG 需确认后再继续
                        scanOff();
                        checkingScan.set(false);
                        etWeight.setText("");
                        SoundManager.getInstance(getApplicationContext()).playSound("4");
                        // Cancel leaves the scan dropped. Confirm continues with the raw text, and
                        // that path does not apply the 0–maxWeight check.
                        PdaDialogHelper.showCommonDialog(getContext(), "提醒", "【" + ScanCodeTrim
                                + "】此件已超过30KG，请确认重量是否准确", "取消", null, "确定", (s, dialog) -> {
                            continueParseBillNo(etWeight, etWayBillNum, ScanCodeTrim, weightInputStart);
                            dialog.dismiss();
                        });
                        return;//有弹框，等下一个方法处理
                    } else if (weightInt <= 0 || weightInt > maxWeight) {
                        // 不在 0-maxWeight 之间 不让录入
                        scanOff();
                        checkingScan.set(false);
                        etWeight.setText("");
                        Helper.showSoundToast("物品重量值需在0-" + maxWeight + "kg之间", false);
                        return;
                    } else {
                        // 符合规定 无需处理
                        weightInput = weightInputStart;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 非法内容 提示以及有问题
                    checkingScan.set(false);
                    scanOff();
                    etWeight.setText("");
                    Helper.showSoundToast("请录入有效的物品重量", false);
                    return;
                }
            }
            /**
             * 重量为空 并且 蓝牙是打开的 则提示去连接蓝牙
             */
            if (TextUtils.isEmpty(weightInput)) {
                // With the field empty and the bluetooth scale open, the scan is refused because
                // no weight was read. With the scale closed, an empty weight is allowed.
                if (bluetoothWeightHelper.isOpen()) {
                    Helper.showSoundToast("重量为空，请连接蓝牙称或关闭蓝牙切换为手动模式", false);
                    checkingScan.set(false);
                    scanOff();
                    return;
                }
            }
        }
        continueParseBillNo(etWeight, etWayBillNum, ScanCodeTrim, weightInput);
    }

    /**
     * @param etWeight
     * @param etWayBillNum
     * @param ScanCodeTrim
     * @param weightInput
     */
    private void continueParseBillNo(EditText etWeight, StoScanEditText etWayBillNum, String
            ScanCodeTrim, String weightInput) {
        // The flag admits one check at a time. A code arriving while a check runs skips the
        // edit-text update and the check entirely, and only the weight reset below happens.
        if (checkingScan.compareAndSet(false, true)) {
            // A 23-character code is cut to its first 13 characters before display and checking.
            // The full code was already kept in bagCode23 by parseBill.
            if ((ScanCodeTrim.length() == 23)) {
                ScanCodeTrim = ScanCodeTrim.substring(0, 13);
            }
            if (etWayBillNum != null) {
                etWayBillNum.setText(ScanCodeTrim);
                if (etWayBillNum.getText() != null)
                    etWayBillNum.setSelection(etWayBillNum.getText().length());
            }
            // 在io线程走go或java校验
            String billNo = ScanCodeTrim;
            // The check runs on an io thread. The op code picks the Go or Java checker, and the
            // verdict comes back through the callbacks above.
            Observable.just(weightInput).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String weightInput) {
                            if (goSdkOpCodes.contains(getOpCode())) {
                                ScanDataEntity scanDataEntity = getScanDataEntity(billNo, weightInput);
                                GoCodeCheckManager.getInstance().check(scanDataEntity, BaseScanActivity.this);
                            } else {
                                ScanDataWrapper scanDataWrapper = getScanDataWrapper(billNo, weightInput);
                                JavaCodeCheckManager.getInstance(
                                                getApplicationContext())
                                        .handlerScanCode(scanDataWrapper, BaseScanActivity.this);
                            }
                        }
                    }, Throwable::printStackTrace);
            // The number field is cleared and refocused right after the check is submitted,
            // without waiting for the verdict.
            if (etWayBillNum != null) {
                etWayBillNum.setText("");
                etWayBillNum.requestFocus();
            }
        }
        // With the bluetooth scale open, the weight is reset after every attempt, even when the
        // check was skipped.
        if (etWeight != null && bluetoothWeightHelper.isOpen())
        {
            resetWeightValue();
        }
    }

    /**
     * Triggers a time sync. On result 200 it shows the system-time dialog; on any other result it
     * toasts the message carried in the Message object.
     */
    private void timeSync() {
        TimeSyncManager.getInstance(getApplicationContext()).timeSync(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 200) {
                    showIllegalSysTimeDialog();
                } else {
                    MyToastUtils.showInfoToast((String) msg.obj);
                }
                return false;
            }
        });
    }

    /**
     * 显示网络RT
     *
     * @param rt
     */
    public void showBloomRt(long rt) {
        // The RT is shown only while the connectivity receiver reports a network. An RT of -1 is
        // drawn in red and any other value in green.
        if (hasNetWork) {
            setNetState(String.format("当前网络RT：%sms", rt), TextUtils.equals("-1",
                    String.valueOf(rt)) ? R.color.color_ff0000 : R.color.pda_color_66CC66);
        }
    }

    /**
     * ping结果更新网络状态
     * @param messageEvent
     */
    @Override
    public void eventMain(MessageEvent messageEvent) {
        // Only events with request code 8 are handled. The text uses the app-wide ping time, and
        // the network-change dialog is rate limited across all screens by app-level static fields.
        if (messageEvent.requestCode == 8) {
            if (hasNetWork) {
                setNetState(String.format("当前网络RT：%sms", SxzPdaApp.pingTime),
                        TextUtils.equals("-1", SxzPdaApp.pingTime) ? R.color.color_ff0000 : R.color.pda_color_66CC66);
            }
            boolean isReachable = !TextUtils.equals(SxzPdaApp.pingTime, "-1");
            if (isReachable != SxzPdaApp.sLastPingState) {
                long now = System.currentTimeMillis();
                // 网络变化弹窗至少间隔5分钟
                if (now - SxzPdaApp.sLastNetworkChangeDialogTime > 5 * 60 * 1000) {
                    showNetWorkChangeDialog(isReachable);//更新ui操作
                    SxzPdaApp.sLastNetworkChangeDialogTime = now;
                    SxzPdaApp.sLastPingState = isReachable; // 更新状态快照
                }
            }
        }
    }

    /**
     * 根据连接状态更改不同的背景颜色
     *
     * @param msg
     */
    public void setNetState(String msg, int netstate) {
        // Requires tvNetStatus from the layout. NetworkChangeReceiver checks for that view before
        // calling this method.
        tvNetStatus.setBackgroundColor(ContextCompat.getColor(getContext(), netstate));//更新ui操作
        tvNetStatus.setText(msg);
    }

    /**************************************************  go校验接口    **************************************************/
    protected ScanDataEntity getScanDataEntity(String wayBillNo, String weightInput) {
        // Builds the Go checker's input: number, weight as both weight and input weight, a fresh
        // 32-character UUID, op code, goods type, network flag and the current device time.
        ScanDataEntity scanDateEntity = new ScanDataEntity();
        scanDateEntity.detailDo.setWaybillNo(wayBillNo);
        scanDateEntity.detailDo.setWeight(weightInput);
        scanDateEntity.detailDo.setInputWeight(weightInput);
        scanDateEntity.detailDo.setUuid(ScanDataInsertHelper.get32UUID());
        scanDateEntity.detailDo.setOpCode(getOpCode());
        scanDateEntity.detailDo.setGoodsType(goodsType);
        scanDateEntity.detailDo.setOpFlag(getNetStatus());
        scanDateEntity.detailDo.setOpTime(ScanDataInsertHelper.getStringDate(System.currentTimeMillis()));
        // Every op code except 221 sends the last 23-character bag number as the container. It is
        // empty when the scanned code was not a bag number.
        if (!TextUtils.equals(getOpCode(), "221")) {//操作码221以外都带上23位包号
            scanDateEntity.detailDo.setContainerNo(bagCode23);
        }
        return scanDateEntity;
    }

    public String getNetStatus() {
        // Returns "2" when the device reports no network (status 0) and "1" otherwise.
        return DeviceUtils.getNetStatus(BaseApplication.getAppInstance()) == 0 ? "2" : "1";
    }

    @Override
    public void tips(ScanDataEntity scanDataEntity, String tips) {
        // Go-path warning verdict: the message is toasted with sound and the flag is released.
        Helper.showSoundToast(tips, false);
        checkingScan.set(false);
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        // Go-path success verdict, with the same sound as next on the Java path.
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        checkingScan.set(false);
    }

    /**
     * @param wayBillNo
     * @param weightInput
     * @return
     */
    protected ScanDataWrapper getScanDataWrapper(String wayBillNo, String weightInput) {
        // The Java checker's input carries the synced server time, unlike the Go entity, which
        // uses device time.
        return new ScanDataWrapper(wayBillNo, getOpCode(), weightInput, TimeSyncManager.getInstance
                (getApplicationContext()).getServerTime());
    }

    /**
     * 是否需要监听eventBus
     *
     * @return
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Updates the status bar on each connectivity broadcast, but only on screens whose layout
     * contains tvNetStatus. It also sets hasNetWork, which gates the RT displays elsewhere.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BaseScanActivity.this.findViewById(R.id.tvNetStatus) != null) {
                int network = DeviceUtils.getNetStatus(BaseScanActivity.this.getContext());
                if (network == 0) {
                    BaseScanActivity.this.hasNetWork = false;
                    BaseScanActivity.this.setNetState("当前网络未连接，请前去连接", R.color.color_ff0000);
                } else {
                    BaseScanActivity.this.setNetState(String.format("当前网络RT：%sms", SxzPdaApp.pingTime),
                            TextUtils.equals("-1", SxzPdaApp.pingTime) ? R.color.color_ff0000 : R.color.pda_color_66CC66);
                    BaseScanActivity.this.hasNetWork = true;
                }
            }
        }
    }

    /**
     * Hook for onDestroy. A subclass returning false keeps the scanner powered after the screen
     * closes; it is still stopped.
     */
    protected boolean needScannerOff() {
        return true;
    }

    @Override
    public void onScanResults(String str, int type) {
    }

    @Override
    public void onScanResults(String result) {
        // Results are ignored while the app is in the background.
        if (!Helper.isAppForeground(getContext())) {
            return;
        }
        LogUtils.print("扫描数据发送0: [" + result + "]");
        String finalResult = result != null ? result.trim() : null;
        // Parsing runs on the UI thread. An empty or null result is dropped there.
        runOnUiThread(() -> {
            if (TextUtils.isEmpty(finalResult)) {
                return;
            }
            // A code different from the last one is parsed at once. A repeat of the last code is
            // parsed after 50 ms on scanHandler, so a duplicate is still handed to the subclass,
            // just delayed.
            if (!TextUtils.equals(currentCode, finalResult)) {
                currentCode = finalResult;
                LogUtils.print("扫描数据发送1: [" + finalResult + "]");
                parseScanResult(finalResult);
            } else {
                scanHandler.postDelayed(() -> {
                    LogUtils.print("扫描数据发送2: [" + finalResult + "]");
                    parseScanResult(finalResult);
                }, 50);// 与上次相同的单号延迟50ms再解析

            }
        });
    }

    public abstract void parseScanResult(String result);

    @Override
    protected void onResume() {
        super.onResume();
        // The scan callback is registered only while this screen is in the foreground. onPause
        // clears it so results do not reach a paused screen.
        norbetoJNI.setmScanCB(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        norbetoJNI.setmScanCB(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen receiver is non-null only when initTimeOutPage registered it.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        if (screenBroadcastReceiver != null) {
            unregisterReceiver(screenBroadcastReceiver);
        }
        if (unUpLoadHintManager != null) {
            unUpLoadHintManager.cancel();
        }
        try {
            Activity activity = HttpManager.getInstance().currentActivity();
            // When the current activity is one of these, onDestroy returns here, and the scanner
            // is neither stopped nor powered off. If the lookup throws, the exception is logged and
            // shutdown continues.
            if (activity != null && (activity instanceof AutoSortorBindingActivity
                    || activity instanceof ElectronicBagActivity
                    || activity instanceof AirArriveActivity
                    || activity instanceof RfidBindInActivity
                    || activity instanceof BaseScanNetSendActivity
                    || activity instanceof BatchReportActivity
                    || activity instanceof CenterSendActivity
                    || activity instanceof ScanCollectSendActivity
                    || activity instanceof LoadCarDestinationActivity
                    || activity instanceof LoadCarCollectActivity
            )) {
                LogUtils.print("不需要关闭扫描的页面：" + activity.getClass().getName());
                return;
            }
        } catch (Exception e) {
            LogUtils.print("activity获取异常：" + e.getMessage() + " " + e.toString());
        }
        // Reached only when the current activity is not one of the listed types. The scanner is
        // stopped, and powered off only if needScannerOff allows it and the JNI object exists.
        endScan();
        if (needScannerOff() && (norbetoJNI != null))
        {
            norbetoJNI.SetScannerOff();
        }
    }
}
