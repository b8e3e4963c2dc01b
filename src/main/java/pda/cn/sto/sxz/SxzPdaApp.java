/*
 * Sets up the handheld terminal when the app process starts and serves the terminal's data to
 * shared base code. Work happens only in the main process. It first tunes the device hardware
 * through the JNI wrapper from getStoJni: touch keys, screen lock, status bar and scanner
 * parameters, chosen by brand and board. It then starts routing, crash and log handling, sounds,
 * analytics, patch loading, a network probe, a screen-off receiver and block detection. It also
 * answers base-application queries such as host config, terminal code and system time. As a
 * BloomDataCallback it posts tips, alerts and query timings to the main thread, and on to the
 * current activity when its type matches. Static fields hold device name and network state for
 * other classes.
 */
package pda.cn.sto.sxz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.oss.BloomDataCallback;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.utils.CpassUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.moduth.blockcanary.BlockCanary;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.IHostConfig;
import com.jaldavo.common.utils.CrashHandler;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wanjian.cockroach.Cockroach;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import pda.cn.sto.sxz.broadcast.ScreenLockReceiver;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.utils.Helper;

import sto.android.app.NorbetoJNI;
import sto.android.app.StoJNI;
import sto.android.app.StoTongJNI;

public class SxzPdaApp extends BaseApplication implements BloomDataCallback {

    /**
     * Bound to the main looper so that callbacks arriving on any thread can touch toasts and
     * activities; statistics, callTime, tip and alert all post through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public static final String CHECK_ENV = "check_env";
    /**
     * Set by initLinkSdk during onCreate; stays null when no terminal code could be read.
     */
    public static String deviceName;
    public static boolean sLastPingState;
    /**
     * Holds "-1" until the background ping in initNetWorkState delivers a result.
     */
    public static String pingTime = "-1";
    public static long sLastNetworkChangeDialogTime;

    @Override
    public void onCreate() {
        super.onCreate();

        //保证只在主进程调用
        String processName = Helper.getProcessName(this);
        // A null process name also skips all setup, so secondary processes start with none of
        // these services.
        if (processName != null && processName.equals(getPackageName())) {
            ARouter.init(this);
            getStoJni();
            CrashHandler.getInstance().init(this);
            LogUtils.getInstance().init(this.getApplicationContext(), false, false);
            // Runs getPdaCode, which may read the machine code from the JNI wrapper and cache it
            // before anything else needs it.
            initLinkSdk();
            initSoundPool();
            // A KT55 brand skips the whole hardware block, including the screen-lock, status-bar
            // and scanner settings below.
            if (!"KT55".equals(StoTongJNI.getPdaBrand())) {
                // Non-xiaomi devices lose both the home and menu touch keys; xiaomi devices get
                // the home key enabled and the menu key left as it is.
                if (!"xiaomiPDA".equals(StoTongJNI.getPdaBrand())) {
                    getStoJni().Disable_home_touch_screen();
                    getStoJni().Disable_menu_touch_screen();
                } else {
                    getStoJni().Enable_home_touch_screen();
                }
                // The casts throw ClassCastException unless getStoJni returns a NorbetoJNI on this
                // board.
                if (TextUtils.equals(Build.BOARD, "norbeto")) {
                    ((NorbetoJNI) getStoJni()).setRegister();
                    ((NorbetoJNI) getStoJni()).modifyAudio();
                }
                // The lock is turned off only when the device reports status 1.
                if (getStoJni().GetStatusScreenLock() == 1) {
                    getStoJni().TurnOffScreenLock();
                }
                getStoJni().TurnOffStatusBarExpand();

                //特殊处理
                if (TextUtils.equals(StoTongJNI.getPdaBrand(), "xiaomiPDA")
                        ) {
                    getStoJni().SetScannerPara(2609, 100);
                    getStoJni().SetScannerPara(2601, 1);
                }
                // Board checks are independent of the brand checks, so a device can receive both a
                // brand and a board setting.
                if (TextUtils.equals(Build.BOARD, "DDJC") ) {
                    getStoJni().SetScannerPara(0, 500);
                }
                if (TextUtils.equals(Build.BOARD, "WEICL") ||TextUtils.equals(Build.BOARD, "LIGHTPDA")  ) {
                    getStoJni().SetScannerPara(0, 200);
                }

            }

            initUM();
            SophixManager.getInstance().queryAndLoadNewPatch();

            // 初始化网络情况
            initNetWorkState();
            // 息屏上报设备信息
            registerReceiver(new ScreenLockReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
            // 开启 BlockCanary
            BlockCanary.install(this, new AppBlockCanaryContext()).start();
        }
    }


    @Override
    public void onTerminate() {

        super.onTerminate();
    }
    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isPhone() {
        return false;
    }

    @Override
    public boolean isShowHttpLog() {
        return false;
    }

    /**
     * 设置系统时间
     */
    @Override
    public void setSystemTime(String newTime) {
        // A null or empty time is a no-op: nothing is stored and the clock is left alone.
        if (TextUtils.isEmpty(newTime)) {
            return;
        }
        // The string must match yyyy-MM-dd HH:mm:ss and is always read as Shanghai time, whatever
        // the device's own zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        format.setTimeZone(tz);
        try {
            Date date = format.parse(newTime);
            long stime = date.getTime();
            // The epoch milliseconds are stored as a string under "sys_time" before being pushed
            // to the device clock.
            SPUtils.getInstance(getAppInstance(), "SP_PdaUtil").put("sys_time", stime + "");
            getStoJni().SetSystemTime(stime + "");
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.print(e.getMessage());
        }
    }

    @Override
    public boolean isLinkTest() {
        return false;
    }


    @Override
    public IHostConfig[] getHostConfigs() {
        // isDebug returns false here, so this returns the single EXPRESS host config.
        if (isDebug()) {
            return new IHostConfig[]{StoHttpConstant.TEST_EXPRESS};
        } else {
            return new IHostConfig[]{StoHttpConstant.EXPRESS};
        }
    }

    @Override
    public String getPdaCode() {
        // Reads the cached code first. If it is empty, the method reads the machine code, trims it
        // and caches the result. An empty machine code caches "", so the next call reads the
        // hardware again.
        String pdaCode = SPUtils.getInstance(getAppInstance(), "SP_PdaUtil").getString("pda_code");
        if (TextUtils.isEmpty(pdaCode)) {
            String machineCode = getStoJni().GetMachineCode();
            if (TextUtils.isEmpty(machineCode)) {
                pdaCode = "";
            } else {
                pdaCode = machineCode.trim();
            }
            SPUtils.getInstance(getAppInstance(), "SP_PdaUtil").put("pda_code", pdaCode);
        }
        return pdaCode;
    }

    @Override
    public String getOpTerminal() {
        // The operating terminal id is the same value as the terminal code.
        return getPdaCode();
    }

    @Override
    public String getUploadAppId() {
        return "app";
    }


    /**
     * 统计
     */
    @Override
    public void statistics(String id, Map<String, Object> map) {
        // Only the event id reaches MobclickAgent, and the call is posted to the main thread.
        handler.post(() -> MobclickAgent.onEvent(getApplicationContext(), id));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so that the base context is already attached.
        Helper.closeWatchDog();
    }


    /**
     * The load-progress callbacks do nothing here.
     */
    @Override
    public void hqCallback(boolean isFullLoad, long currentSize, long totalSize) {

    }

    @Override
    public void orgCallback(boolean isFullLoad, long currentSize, long totalSize) {

    }

    @Override
    public void postBloomLog() {
    }

    @Override
    public void log(String logType, String log) {
        CpassUtils.log(logType, log);
    }

    @Override
    public void callTime(long ms) {
        // The timing is shown only while the foreground activity is a BaseScanActivity. Any
        // exception from the lookup or display is printed and swallowed, so a callback never
        // crashes the main thread.
        handler.post(() -> {
            //当前是扫描界面时显示查询用时
            try {
                Activity currentActivity = HttpManager.getInstance().currentActivity();
                if (currentActivity instanceof BaseScanActivity) {
                    ((BaseScanActivity) currentActivity).showBloomRt(ms);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void tip(String msg) {

        // Posted because the callback may arrive off the main thread, where toasts cannot be
        // shown.
        handler.post(() -> MyToastUtils.showWarnToast(msg));
    }

    @Override
    public void alert(String msg) {
        // Same pattern as callTime, but the target is any BasePdaActivity and it shows a tip
        // dialog instead of a timing.
        handler.post(() -> {
            try {
                Activity currentActivity = HttpManager.getInstance().currentActivity();
                if (currentActivity instanceof BasePdaActivity) {
                    ((BasePdaActivity) currentActivity).showBloomTip(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initSoundPool() {
        SoundManager.getInstance(this).initSoundPool();
    }

    private void initLinkSdk() {
        String pdaCode = getPdaCode();
        if (TextUtils.isEmpty(pdaCode)) {
            return;
        }
        // For example, brand "Foo", model "Foo X1" and code "ab12" give "Foo_ X1_ab12", which the
        // last step turns into "foo_x1_ab12". When brand equals model, as in "Foo"/"Foo", the
        // result is "foo_foo_ab12".
        String brand = Build.BRAND;
        String model = Build.MODEL;

        if (TextUtils.equals(brand, model)) {
            deviceName = brand + "_" + model + "_" + pdaCode;
        } else {
            deviceName = brand + "_" + model.replace(brand, "") + "_" + pdaCode;
        }
        deviceName = deviceName.toLowerCase().trim().replace(" ", "");
    }

    /**
     * Each call asks StoTongJNI.getIns for the instance, using the application instance as
     * context.
     */
    public static StoJNI getStoJni() {
        return StoTongJNI.getIns(BaseApplication.getAppInstance());
    }


    public void initUM() {
        LogUtils.print("初始化友盟");
        // Registers analytics with the phone device type and the "umeng" channel.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void initNetWorkState() {
        // Any non-zero network status counts as online.
        sLastPingState = DeviceUtils.getNetStatus(this) != 0;

        // The ping is measured on an IO thread. The result is written to pingTime and to
        // preference key "rt" on the main thread.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(v -> Helper.getPingTime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pingtime -> {
                    pingTime = pingtime;
                    SPUtils.getInstance(this).put("rt", pingTime);
                    LogUtils.printD("pingTime 初始化 " + pingTime);
                });

    }

    /**
     * Registers a Cockroach handler that logs the throwable and shows a warning toast on the main
     * thread instead of letting the process die.
     */
    private void install() {
        Cockroach.install(new Cockroach.ExceptionHandler() {

            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {

                saveCrashInfo2File(throwable);

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        LogUtils.print("运行发生异常: " + "onUncaughtExceptionHappened");
                        MyToastUtils.showWarnToast("运行发生异常");
                    }

                });
            }
        });
    }

    /**
     * Writes the stack trace of the throwable and then of each cause in its chain into one string,
     * logs it and returns null.
     */
    private String saveCrashInfo2File(Throwable ex) {

        StringBuffer sb = new StringBuffer();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();

        LogUtils.print("运行发生异常3:   " + sb.append(sw.toString()).toString());

        return null;
    }


}
