/*
 * Turns each IScanner call into an Android broadcast: a setter builds an Intent with one fixed
 * action string, adds its arguments as named extras and hands it to sendBroadcast, which limits
 * delivery to one receiver package. Callers get the shared instance from getScannerInerface, which
 * creates it on first use under double-checked locking. Setters share one pattern: a null Context
 * makes them return silently, and then a debug-gated logI call runs. Only enableFunction and
 * disableFunction pause for 100 ms after sending. isUhfWorking is the one method that returns a
 * value; it reads a system setting directly instead of broadcasting.
 */
package com.priderex.scanner.utility;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.priderex.scanner.IScanner;

/**
 * Package-private implementation of IScanner; the private constructor means the only instance
 * comes from getScannerInerface.
 */
class ScannerNewActionUtility implements IScanner {

    /**
     * Stays null until the first getScannerInerface call, then holds the instance that every later
     * call returns.
     */
    private static ScannerNewActionUtility scannerInerface;

    //----------------------------------------------------------------------------------------------
    /**
     * 动态广播 打开使能键盘助手总开关
     */
    private static final String ACTION_OPEN = "com.priderex.scanner.action.OPEN_BARCODE_RFID";
    /**
     * 动态广播 关闭使能键盘助手总开关
     */
    private static final String ACTION_CLOSE = "com.priderex.scanner.action.CLOSE_BARCODE_RFID";
    /**
     * 动态广播 开始扫描或读RFID
     */
    private static final String ACTION_START = "com.priderex.scanner.action.START_BARCODE_RFID";
    /**
     * 动态广播 停止扫描或读RFID
     */
    private static final String ACTION_STOP = "com.priderex.scanner.action.STOP_BARCODE_RFID";
    /**
     * 动态广播 成功提示音使能开关
     */
    private static final String ACTION_SUCCESS_SOUND = "com.priderex.scanner.action.SUCCESS_SOUND_BARCODE_RFID";
    /**
     * 动态广播 失败提示音使能开关
     */
    private static final String ACTION_FAIL_SOUND = "com.priderex.scanner.action.FAIL_SOUND_BARCODE_RFID";
    /**
     * 动态广播 振动提示所使能开关
     */
    private static final String ACTION_VIBRATE = "com.priderex.scanner.action.VIBRATE_BARCODE_RFID";
    /**
     * 动态广播 设置输出模式
     */
    private static final String ACTION_OUTPUT = "com.priderex.scanner.action.OUTPUT_BARCODE_RFID";
    /**
     * 动态广播 设置条码编码格式
     */
    private static final String ACTION_FORMAT_BARCODE = "com.priderex.scanner.action.FORMAT_BARCODE";
    /**
     * 动态广播 设置RFID编码格式
     */
    private static final String ACTION_FORMAT_RFID = "com.priderex.scanner.action.FORMAT_RFID";
    /**
     * 动态广播 是否添加回车
     */
    private static final String ACTION_ENABLE_ENTER = "com.priderex.scanner.action.ENABLE_ENTER_BARCODE_RFID";
    /**
     * 动态广播 是否添加TAB
     */
    private static final String ACTION_ENABLE_TAB = "com.priderex.scanner.action.ENABLE_TAB_BARCODE_RFID";
    /**
     * 动态广播 设置后缀字符
     */
    private static final String ACTION_SUFFIX_CHARACTER = "com.priderex.scanner.action.SUFFIX_CHARACTER_BARCODE_RFID";
    /**
     * 动态广播 设置前缀字符
     */
    private static final String ACTION_PREFIX_CHARACTER = "com.priderex.scanner.action.PREFIX_CHARACTER_BARCODE_RFID";
    /**
     * 动态广播 截取左边字符串
     */
    private static final String ACTION_TRIM_LEFT_CHARACTER = "com.priderex.scanner.action.TRIM_LEFT_CHARACTER_BARCODE_RFID";
    /**
     * 动态广播 截取右边字符串
     */
    private static final String ACTION_TRIM_RIGHT_CHARACTER = "com.priderex.scanner.action.TRIM_RIGHT_CHARACTER_BARCODE_RFID";
    /**
     * 动态广播 设置条码扫描超时时间
     */
    private static final String ACTION_TIMEOUT = "com.priderex.scanner.action.TIMEOUT_BARCODE_RFID";
    /**
     * 动态广播 设置条码过滤字符
     */
    private static final String ACTION_FILTER_CHARACTER = "com.priderex.scanner.action.FILTER_CHARACTER_BARCODE_RFID";

    // 以下是RFID相关协议

    /**
     * 动态广播 设置连续扫描是否开启(RFID)
     */
    private static final String ACTION_CONTINUOUS_SCAN_RFID = "com.priderex.scanner.action.CONTINUOUS_SCAN_RFID";
    /**
     * 动态广播 设置连续扫描时间间隔
     */
    private static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID = "com.priderex.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_RFID";
    /**
     * 动态广播 设置连续扫描超时时间
     */
    private static final String ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID = "com.priderex.scanner.action.CONTINUOUS_SCAN_TIMEOUT_RFID";

    /**
     * 动态广播 设置UHF功率
     */
    private static final String ACTION_UHF_POWER = "com.priderex.scanner.action.UHF_POWER";

    /**
     * 动态广播 设置连续扫描是否开启(条码)
     */
    private static final String ACTION_CONTINUOUS_SCAN = "com.priderex.scanner.action.CONTINUOUS_SCAN_BARCODE_RFID";
    /**
     * 动态广播 功能开关使能
     */
    private static final String ACTION_ENABLE_FUNCTION = "com.priderex.scanner.action.ENABLE_FUNCTION_BARCODE_RFID";
    /**
     * 动态广播 功能开关禁用
     */
    private static final String ACTION_DISABLE_FUNCTION = "com.priderex.scanner.action.DISABLE_FUNCTION_BARCODE_RFID";
    /**
     * 动态广播 设置连续扫描时间间隔
     */
    private static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME = "com.priderex.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_BARCODE_RFID";
    /**
     * 动态广播 设置连续扫描超时时间
     */
    private static final String ACTION_CONTINUOUS_SCAN_TIMEOUT = "com.priderex.scanner.action.CONTINUOUS_SCAN_TIMEOUT_BARCODE_RFID";

    /**
     * 动态广播 恢复出厂设置
     */
    private static final String ACTION_RESET_CONFIG = "com.priderex.scanner.action.RESET_CONFIG_BARCODE_RFID";

    /**
     * 动态广播 设置扫描键值
     */
    private static final String ACTION_SCAN_KEY_CONFIG = "com.priderex.scanner.action.SCAN_KEY_CONFIG_BARCODE_RFID";

    /**
     * 动态广播 扫描失败是否发广播
     */
    private static final String ACTION_SCAN_FAILURE_BROADCAST = "com.priderex.scanner.action.SCAN_FAILURE_BROADCAST";

    /**
     * 动态广播 扫描结果是否发广播
     */
    private static final String ACTION_SCAN_RESULT_BROADCAST = "com.priderex.scanner.action.SCAN_RESULT_BROADCAST";

    /**
     * 动态广播 扫描结果(RFID)是否发广播
     */
    private static final String ACTION_SCAN_RESULT_BROADCAST_RFID = "com.priderex.scanner.action.SCAN_RESULT_BROADCAST_RFID";

    private static final String ACTION_SCAN_BEGIN_SCANING = "com.priderex.scanner.action.SCAN_BEGIN_SCANING";

    private static final String ACTION_SCAN_END_SCANING = "com.priderex.scanner.action.SCAN_END_SCANING";

    /**
     * new 动态广播
     */
    private static final String ACTION_SCAN_BEGIN_SCANING_NEW = "com.priderex.SCAN_BEGIN_SCANING";

    private static final String ACTION_SCAN_END_SCANING_NEW = "com.priderex.SCAN_END_SCANING";

    /**
     * Public, unlike most action strings here, so code outside this class can refer to the UHF
     * mode action that setUHFMode sends.
     */
    public static final String ACTION_UHF_MODE = "com.priderex.scanner.action.UHF_MODE";

    /**
     * Public action that setBarcodeContinuousMode sends with an int "mode" extra.
     */
    public static final String ACTION_BARCODE_CONTINUOUS_MODE = "com.priderex.scanner.action.BARCODE_CONTINUOUS_MODE"; //连续扫描模式

    /**
     * 新动广播 扫描头设置参数
     */
    private static final String ACTION_SCAN_ZEBRA_PARAM_SET = "com.priderex.scanner.action.SCAN_ZEBRA_PARAM_SET";
    /**
     * 动广播 是否去掉扫描的GS组分分隔符
     */
    private static final String ACTION_SCAN_GROUPSEPARATOR = "com.priderex.scanner.action.SCAN_GROUPSEPARATOR";
    /**
     * 动广播 松开扫描键是否停止扫描
     */
    private static final String ACTION_SCAN_RELEASESCAN = "com.priderex.scanner.action.SCAN_RELEASESCAN";

    /**
     * 动广播 是否打开扫描辅助灯
     */
    private static final String ACTION_SCAN_AUXILIARYLIGHT = "com.priderex.scanner.action.SCAN_AUXILIARYLIGHT";

    /**
     * 动广播 是否开启条码重复约束
     */
    private static final String ACTION_BARCODE_NOT_REPEAT = "com.priderex.scanner.action.BARCODE_NOT_REPEAT";

    /**
     * 动态广播 拦截扫描按键
     */
    public static final String ACTION_BLOCK_SCANKEY = "com.priderex.scanner.action.BLOCK_SCANKEY";

    private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST = "com.priderex.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";
    private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE = "com.priderex.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESPONSE";
    private static final String ACTION_BARCODE_PHOTO = "com.priderex.scanner.action.BARCODE_PHOTO"; //获取扫描头图片;



    /**
     * Tag passed to every logI call in this class.
     */
    private String TAG = "ScannerInerface";
    /**
     * Guards the logI calls in the setters; no method here assigns it, so as written those guarded
     * calls are skipped.
     */
    private boolean isDebug = false;

    /**
     * Private so instances can only be made inside this class, through getScannerInerface.
     */
    private ScannerNewActionUtility() {
        // do nothing
    }

    /**
     * Lazy singleton accessor: the first caller creates the instance and later callers get the
     * same object back.
     */
    static ScannerNewActionUtility getScannerInerface() {
        // First check without the lock keeps later calls cheap once the instance exists.
        if (null == scannerInerface) {
            // Locks on the class object so only one thread at a time can enter the creation step.
            synchronized (ScannerNewActionUtility.class) {
                // Checked again inside the lock, because another thread may have created the
                // instance between the first check and taking the lock.
                if (null == scannerInerface) {
                    scannerInerface = new ScannerNewActionUtility();
                }
            }
        }
        return scannerInerface;
    }

    /**
     * 使能键盘助手总开关
     */
    @Override
    public void open(Context context) {
        // A null Context ends the call with no broadcast and no error, so the caller cannot tell
        // that nothing was sent.
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "打开键盘助手总开关");
        }
        // The action alone carries the request; no extras are attached.
        Intent intent = new Intent(ACTION_OPEN);
        sendBroadcast(context, intent);
    }

    /**
     * 停用键盘助手总开关
     */
    @Override
    public void close(Context context) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "关闭键盘助手总开关");
        }
        // Mirror of open: same extra-less form, with the close action.
        Intent intent = new Intent(ACTION_CLOSE);
        sendBroadcast(context, intent);
    }

    /**
     * 使能功能模块
     */
    @Override
    public void enableFunction(Context context, int function) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "打开功能模块 function=" + function);
        }
        Intent intent = new Intent(ACTION_ENABLE_FUNCTION);
        // The int "function" extra selects which module to enable; disableFunction, startScan and
        // stopScan use the same key, so one value means the same module in all four calls.
        intent.putExtra("function", function);
        sendBroadcast(context,intent);
        // Blocks the calling thread for 100 ms after the broadcast is queued, so back-to-back
        // enable or disable calls reach the receiver at least that far apart; on the main thread
        // this stalls the UI for that time.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // On interruption the stack trace is printed and the method returns normally, as if
            // the full pause had passed.
            e.printStackTrace();
        }
    }

    /**
     * 禁用功能模块
     */
    @Override
    public void disableFunction(Context context, int function) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "关闭功能模块 function=" + function);
        }
        Intent intent = new Intent(ACTION_DISABLE_FUNCTION);
        intent.putExtra("function", function);
        sendBroadcast(context,intent);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动 开始扫描或者读RFID
     */
    @Override
    public void startScan(Context context, int function) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "开始扫描或者读卡 function=" + function);
        }
        // Unlike enableFunction, startScan returns at once after sending, with no pause.
        Intent intent = new Intent(ACTION_START);
        intent.putExtra("function", function);
        sendBroadcast(context,intent);
    }

    /**
     * 停止 停止扫描或读RFID
     */
    @Override
    public void stopScan(Context context, int function) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "停止扫描 function=" + function);
        }
        Intent intent = new Intent(ACTION_STOP);
        // Same "function" key as startScan, so a start and a stop with equal values target the
        // same module.
        intent.putExtra("function", function);
        sendBroadcast(context,intent);
    }

    /**
     * 启停 成功提示音
     *
     * @param context
     * @param successSound
     */
    @Override
    public void enablePlaySuccessSound(Context context, boolean successSound) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "播放提示音 successSound=" + successSound);
        }
        Intent intent = new Intent(ACTION_SUCCESS_SOUND);
        // The receiver reads this boolean under the key "successSound"; renaming the parameter
        // leaves the key unchanged.
        intent.putExtra("successSound", successSound);
        sendBroadcast(context,intent);
    }

    /**
     * 启停 失败提示音
     *
     * @param context
     * @param failureSound
     */
    @Override
    public void enablePlayFailureSound(Context context, boolean failureSound) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "播放提示音  failureSound=" + failureSound);
        }
        Intent intent = new Intent(ACTION_FAIL_SOUND);
        // The key is "failureSound", separate from the success-sound key, so the two tones are
        // switched independently.
        intent.putExtra("failureSound", failureSound);
        sendBroadcast(context,intent);
    }

    /**
     * 启停 扫描成功是否振动
     *
     * @param context
     * @param vibrate
     */
    @Override
    public void enableVibrate(Context context, boolean vibrate) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            if (isDebug) {
                logI(TAG, "扫描成功是否震动提示 vibrate=" + vibrate);
            }
        }
        Intent intent = new Intent(ACTION_VIBRATE);
        // Sends the boolean under "vibrate"; true and false both produce a broadcast, so this call
        // can switch vibration on or off.
        intent.putExtra("vibrate", vibrate);
        sendBroadcast(context,intent);
    }

    /**
     * @param context
     * @param mode    输出模式
     */
    @Override
    public void setOutputMode(Context context, int mode) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "输出模式 mode=" + mode);
        }
        Intent intent = new Intent(ACTION_OUTPUT);
        // The int mode goes out unchecked; this class defines no valid range, so any value reaches
        // the receiver.
        intent.putExtra("mode", mode);
        sendBroadcast(context, intent);
    }

    /**
     * @param context
     * @param format  条码编码格式
     */
    @Override
    public void setBarcodeEncodingFormat(Context context, int format) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置条码编码格式 format=" + format);
        }
        Intent intent = new Intent(ACTION_FORMAT_BARCODE);
        // Sent under "format", the same key setRFIDEncodingFormat uses; the action string is what
        // tells the receiver which reader the format is for.
        intent.putExtra("format", format);
        sendBroadcast(context,intent);
    }

    /**
     * RFID counterpart of setBarcodeEncodingFormat: same "format" extra, different action.
     */
    @Override
    public void setRFIDEncodingFormat(Context context, int format) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置RFID编码格式 format=" + format);
        }
        Intent intent = new Intent(ACTION_FORMAT_RFID);
        intent.putExtra("format", format);
        sendBroadcast(context,intent);
    }

    /**
     * Sends the "enter" boolean on its own broadcast; it does not change the TAB setting sent by
     * enableTAB.
     */
    @Override
    public void enableEnter(Context context, boolean enter) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "是否启用回车 enter=" + enter);
        }
        Intent intent = new Intent(ACTION_ENABLE_ENTER);
        intent.putExtra("enter", enter);
        sendBroadcast(context,intent);
    }

    /**
     * Independent of enableEnter: each call sends only its own "tab" flag under a separate action.
     */
    @Override
    public void enableTAB(Context context, boolean tab) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "是否启用TAB tab=" + tab);
        }
        Intent intent = new Intent(ACTION_ENABLE_TAB);
        intent.putExtra("tab", tab);
        sendBroadcast(context,intent);
    }

    /**
     * The suffix string is sent as given; a null suffix goes out as a null extra, not rejected
     * here.
     */
    @Override
    public void setSuffix(Context context, String suffix) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置后缀字符 suffix=" + suffix);
        }
        Intent intent = new Intent(ACTION_SUFFIX_CHARACTER);
        // Key "suffix"; setPrefix uses "prefix" under another action, so prefix and suffix are set
        // by separate calls.
        intent.putExtra("suffix", suffix);
        sendBroadcast(context,intent);
    }

    @Override
    public void setPrefix(Context context, String prefix) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置前缀字符 prefix=" + prefix);
        }
        Intent intent = new Intent(ACTION_PREFIX_CHARACTER);
        intent.putExtra("prefix", prefix);
        sendBroadcast(context,intent);
    }

    /**
     * The count goes out as "num" with no check, so zero or negative values reach the receiver
     * unchanged.
     */
    @Override
    public void interceptTrimLeft(Context context, int num) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "截取左边字符串 num=" + num);
        }
        Intent intent = new Intent(ACTION_TRIM_LEFT_CHARACTER);
        intent.putExtra("num", num);
        sendBroadcast(context,intent);
    }

    /**
     * Same "num" key as interceptTrimLeft; only the action string tells left trimming from right
     * trimming.
     */
    @Override
    public void interceptTrimRight(Context context, int num) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "截取右边字符串 num=" + num);
        }
        Intent intent = new Intent(ACTION_TRIM_RIGHT_CHARACTER);
        intent.putExtra("num", num);
        sendBroadcast(context,intent);
    }

    /**
     * Sends "time" as a raw int; this class attaches no unit and does no bounds check.
     */
    @Override
    public void setScanOutTime(Context context, int time) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置超时时间 time=" + time);
        }
        Intent intent = new Intent(ACTION_TIMEOUT);
        intent.putExtra("time", time);
        sendBroadcast(context,intent);
    }

    /**
     * The whole chars string is sent under "chars" without being split or checked here.
     */
    @Override
    public void filterCharacter(Context context, String chars) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "过滤字符 chars=" + chars);
        }
        Intent intent = new Intent(ACTION_FILTER_CHARACTER);
        intent.putExtra("chars", chars);
        sendBroadcast(context,intent);
    }

    /**
     * RFID 连续扫描是否开启
     *
     * @param context
     * @param isContinuous
     */
    @Override
    public void setContinuousScanRFID(Context context, boolean isContinuous) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            if (isDebug) {
                logI(TAG, "设置连续扫描 isContinuous=" + isContinuous);
            }
        }
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_RFID);
        // Shares the "isContinuous" key with the barcode setContinuousScan; the RFID action is
        // what keeps the two settings apart.
        intent.putExtra("isContinuous", isContinuous);
        sendBroadcast(context,intent);
    }

    /**
     * RFID 连续扫描间隔时间
     *
     * @param context
     * @param intervalTime
     */
    @Override
    public void setContinuousScanIntervalTimeRFID(Context context, int intervalTime) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            if (isDebug) {
                logI(TAG, "设置连续扫描间隔时间 intervalTime=" + intervalTime);
            }
        }
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID);
        // "intervalTime" is also the key used by the barcode interval setter; they differ only by
        // action string.
        intent.putExtra("intervalTime", intervalTime);
        sendBroadcast(context,intent);
    }

    /**
     * RFID 连续扫描超时间
     *
     * @param context
     * @param timeOut
     */
    @Override
    public void setContinuousScanTimeOutRFID(Context context, int timeOut) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置连续扫描超时时间 intervalTime=" + timeOut);
        }
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID);
        // The key is spelled "timeOut" with a capital O, and the receiver has to read that exact
        // spelling.
        intent.putExtra("timeOut", timeOut);
        sendBroadcast(context,intent);
    }

    /**
     * 设置UHF功率
     *
     * @param context
     * @param power
     */
    @Override
    public void setUHFPower(Context context, int power) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG,"uhf 功率="+power);
        }
        Intent intent = new Intent(ACTION_UHF_POWER);
        // The power level goes out under "power" with no range check in this class.
        intent.putExtra("power", power);
        sendBroadcast(context,intent);
    }

    /**
     * 条码 连续扫描是否开启
     *
     * @param context
     * @param isContinuous
     */
    @Override
    public void setContinuousScan(Context context, boolean isContinuous) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置连续扫描 isContinuous=" + isContinuous);
        }
        // Barcode form of setContinuousScanRFID, using ACTION_CONTINUOUS_SCAN with the same
        // "isContinuous" key.
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN);
        intent.putExtra("isContinuous", isContinuous);
        sendBroadcast(context,intent);
    }

    /**
     * 条码 连续扫描间隔时间
     *
     * @param context
     * @param intervalTime
     */
    @Override
    public void setContinuousScanIntervalTime(Context context, int intervalTime) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置连续扫描间隔时间 intervalTime=" + intervalTime);
        }
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME);
        intent.putExtra("intervalTime", intervalTime);
        sendBroadcast(context,intent);
    }

    /**
     * 条码 连续扫描超时间
     *
     * @param context
     * @param timeOut
     */
    @Override
    public void setContinuousScanTimeOut(Context context, int timeOut) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置连续扫描超时时间 intervalTime=" + timeOut);
        }
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT);
        // Same "timeOut" key as the RFID timeout setter, sent with the barcode action.
        intent.putExtra("timeOut", timeOut);
        sendBroadcast(context,intent);
    }

    /**
     * 恢复出厂设置
     *
     * @param context
     */
    @Override
    public void resetScan(Context context) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "恢复出厂设置");
        }
        // Reset carries no extras; the action itself is the whole request.
        Intent intent = new Intent(ACTION_RESET_CONFIG);
        sendBroadcast(context,intent);
    }

    /**
     * 设置扫描键值
     *
     * @param context
     * @param type
     * @param scanKey 两个以上时只取前两个键值, 各重复一次发送
     */
    @Override
    public void setScanKey(Context context, int type, int[] scanKey) {
        if (null == context) {
            return;
        }
        // With two or more keys, only the first two are kept, and each is repeated once: for
        // example {10, 20, 30} becomes {10, 10, 20, 20} and 30 is dropped. A null array, an empty
        // array or a single key is sent as it is. The reassignment only replaces the local
        // reference, so the caller's array is not modified.
        if (null != scanKey && scanKey.length > 1) {
            int key1 = scanKey[0];
            int key2 = scanKey[1];
            scanKey = new int[]{key1, key1, key2, key2};
        }
        if (isDebug) {
            logI(TAG, "设置扫描按键");
        }
        Intent intent = new Intent(ACTION_SCAN_KEY_CONFIG);
        // The int "type" goes together with the key array in the same intent, so the receiver gets
        // both in one broadcast.
        intent.putExtra("type", type);
        intent.putExtra("scanKey", scanKey);
        sendBroadcast(context,intent);
    }

    /**
     * 设置扫描失败是否发广播
     *
     * @param context
     * @param enable
     */
    @Override
    public void setScanFailureBroadcast(Context context, boolean enable) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "扫描失败是否发送广播  enable" + enable);
        }
        Intent intent = new Intent(ACTION_SCAN_FAILURE_BROADCAST);
        // Sends the "enable" flag that decides whether scan failures produce a broadcast.
        intent.putExtra("enable", enable);
        sendBroadcast(context,intent);
    }

    /**
     * 设置扫描成功是否发送广播
     *
     * @param context
     * @param broadcastAction
     * @param data
     */
    @Override
    public void setScanResultBroadcast(Context context, String broadcastAction, String data) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "扫描结果接收广播  broadcastAction" + broadcastAction + "  data=" + data);
        }
        Intent intent = new Intent(ACTION_SCAN_RESULT_BROADCAST);
        // The target action is stored under "resultAction", not under the parameter name, and
        // "data" holds the second string; either may be null, since neither is checked here.
        intent.putExtra("resultAction", broadcastAction);
        intent.putExtra("data", data);
        sendBroadcast(context,intent);
    }

    /**
     * 设置RFID扫描成功是否发送广播
     *
     * @param context
     * @param broadcastAction
     * @param data
     */
    @Override
    public void setScanResultBroadcastRFID(Context context, String broadcastAction, String data) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "扫描结果接收广播RFID  broadcastAction" + broadcastAction + "  data=" + data);
        }
        Intent intent = new Intent(ACTION_SCAN_RESULT_BROADCAST_RFID);
        // Same two keys as setScanResultBroadcast, but under the RFID result action, so barcode
        // and RFID results are configured separately.
        intent.putExtra("resultAction", broadcastAction);
        intent.putExtra("data", data);
        sendBroadcast(context,intent);
    }

    /**
     * 是否去掉扫描的分组符
     *
     * @param context
     * @param disable false:不去掉GS分组符
     *                true:去掉GS分组符
     */
    @Override
    public void setGroupSeparator(Context context, boolean disable) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            if (isDebug) {
                logI(TAG, "是否去掉扫描分组符  enable" + disable);
            }
        }
        Intent intent = new Intent(ACTION_SCAN_GROUPSEPARATOR);
        // Key "disable": true asks for the GS separator to be removed and false keeps it, as the
        // parameter doc says.
        intent.putExtra("disable", disable);
        sendBroadcast(context,intent);
    }

    /**
     * 松开扫描键是否停止扫描
     *
     * @param context
     * @param enable  false: 松开扫描键不停止扫描
     *                true : 松开扫描键停止扫描
     */
    @Override
    public void setReleaseScan(Context context, boolean enable) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            if (isDebug) {
                logI(TAG, "松开扫描按键是否停止扫描  enable" + enable);
            }
        }
        Intent intent = new Intent(ACTION_SCAN_RELEASESCAN);
        // true means releasing the scan key stops scanning; false lets the scan continue after
        // release.
        intent.putExtra("enable", enable);
        sendBroadcast(context,intent);
    }

    /**
     * 开启扫描辅助灯
     *
     * @param context
     * @param enable  false: 关闭辅助灯
     *                true : 打开辅助灯
     */
    @Override
    public void enableAuxiliaryLight(Context context, boolean enable) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "开启扫描辅助灯  enable" + enable);
        }
        Intent intent = new Intent(ACTION_SCAN_AUXILIARYLIGHT);
        // Sends "enable" to switch the scan auxiliary light on (true) or off (false).
        intent.putExtra("enable", enable);
        sendBroadcast(context,intent);
    }

    /**
     * 开启重复标签约束
     *
     * @param context
     * @param enable  false: 输出重复标签
     *                true : 不允许输出重复标签
     */
    @Override
    public void enableBarcodeNotRepeat(Context context, boolean enable) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            if (isDebug) {
                logI(TAG, "是否可以输出重复标签  enable" + enable);
            }
        }
        Intent intent = new Intent(ACTION_BARCODE_NOT_REPEAT);
        // true asks the receiver not to output repeated tags; false lets repeats through.
        intent.putExtra("enable", enable);
        sendBroadcast(context,intent);
    }

    /**
     * Sends a raw parameter id and value pair for the scan head; this class does no lookup or
     * validation of either number.
     */
    @Override
    public void setParam_zebra(Context context, int ParamId, int paramValue) {
        if (null == context) {
            return;
        }
        // Unlike the other setters, this logI call is not wrapped in the isDebug check.
        logI(TAG, "setParam_zebra paramId=" + ParamId + " ,paramValue=" + paramValue);
        Intent intent = new Intent(ACTION_SCAN_ZEBRA_PARAM_SET);
        // Both ints travel in one intent, so an id and its value always arrive together.
        intent.putExtra("paramId", ParamId);
        intent.putExtra("paramValue", paramValue);
        sendBroadcast(context,intent);
    }

    /**
     * Sends the int "mode" extra under the public ACTION_UHF_MODE action.
     */
    @Override
    public void setUHFMode(Context context, int mode) {
        if (null == context) {
            return;
        }

        if (isDebug) {
            logI(TAG, "设置uhf模式  mode"+mode);
        }
        Intent intent = new Intent(ACTION_UHF_MODE);
        intent.putExtra("mode", mode);
        sendBroadcast(context,intent);
    }

    /**
     * Same "mode" key as setUHFMode; ACTION_BARCODE_CONTINUOUS_MODE marks this one as the barcode
     * continuous mode.
     */
    @Override
    public void setBarcodeContinuousMode(Context context, int mode) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "设置扫描头连续扫描模式  mode"+mode);
        }
        Intent intent = new Intent(ACTION_BARCODE_CONTINUOUS_MODE);
        intent.putExtra("mode", mode);
        sendBroadcast(context, intent);
    }

    /**
     * Sends "enable" under the public ACTION_BLOCK_SCANKEY action to turn blocking of the scan key
     * on or off.
     */
    @Override
    public void enableBlockScankey(Context context, boolean enable) {
        if (null == context) {
            return;
        }
        if (isDebug) {
            logI(TAG, "拦截扫描按键  enable=" + enable);
        }
        Intent intent = new Intent(ACTION_BLOCK_SCANKEY);
        intent.putExtra("enable", enable);
        sendBroadcast(context,intent);
    }

    @Override
    public boolean isUhfWorking(Context context) {
        // Unlike the setters, which return quietly on null, this query throws, because it cannot
        // return an answer without a Context.
        if (context == null) {
            throw new IllegalArgumentException("context is null!");
        }
        // Reads the value synchronously from Settings.System, with 0 when the key is missing. Only
        // exactly 1 gives true: 0, 2 or a missing key all give false. No broadcast is involved, so
        // the result shows whatever was last written to that setting.
        return Settings.System.getInt(context.getContentResolver(), "com_scanner_uhf_inventory_working",0) == 1;
    }

    /**
     * Every action in this class is sent through this method. Setting the package means only
     * receivers in com.priderex.scanner get the intent. The broadcast is asynchronous, so a return
     * from here does not mean the setting has been applied.
     */
    private void sendBroadcast(Context context,Intent intent){
        intent.setPackage("com.priderex.scanner");
        context.sendBroadcast(intent);
    }

    private void logI(String tag, String msg) {
    }

}
