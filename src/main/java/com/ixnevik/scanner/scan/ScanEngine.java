/*
 * Base scan engine that turns scan-key events into trigger changes or continuous-scan start and
 * stop calls according to the current scan mode. It also forwards serial-port data to
 * ScannerService.sendScanResult after removing non-printable characters and trimming.
 * initializeEngine stores the engine info and mode and sets the previous mode to match;
 * setScanMode later records the old mode before switching. handleScanKeyEvent and setScanMode both
 * read the mode and share the mContinuousScanning flag. Trigger changes go through the
 * ScanEngineTrigger singleton and raw commands through the SerialPortManager singleton, and each
 * method reports an int status code.
 */
package com.ixnevik.scanner.scan;

import android.view.KeyEvent;

import com.ixnevik.industry.services.ScannerService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫描引擎通用接口，需要不同的扫描引擎方法可继承此类
 */
public class ScanEngine implements SerialPortDataListener {
    //扫描引擎工作激励时间
    public final static int WAKE_UP_TIMEOUT = 20;
    //扫描引擎开机初始化耗时
    public final static int POWER_UP_TIMEOUT = 200;
    //扫描引擎扫描失败重试时间
    public final static int RETRY_TIMEOUT = 300;
    //扫描引擎唤醒命令，一般用0x00来唤醒
    public final static byte[] WAKE_UP = {0x00, 0x00, 0x00};
    /**
     * Negated character class: replaceAll with it deletes each character not in the class, which
     * spans the printable ASCII range from space to '~'. It is compiled once into pattern and
     * shared by every StringFilter call.
     */
    private static final String regEx = "[^  -~]";
    private static final Pattern pattern = Pattern.compile(regEx);
    public static final String TAG = "scanner";

    /**
     * initializeEngine resets this to 1000; otherwise only setScanEngineType changes it.
     */
    private int mScanEngineType = 1000;
    /**扫描引擎信息*/
    protected String mScanEngineInfo;
    /**扫描引擎模式*/
    protected int mScanMode;
    protected int mPrevScanMode;
    /**扫描引擎扫描激光灯超时时间*/
    protected int mLaserTimeout;
    /**
     * 持久化扫描上下文
     */
    protected ScannerService mContext;
    /**
     * Flipped by handleScanKeyEvent on each key press in mode 2, whatever start/stopContinuousScan
     * return, and cleared by setScanMode when mode 2 is left.
     */
    private boolean mContinuousScanning;

    public ScanEngine(ScannerService context) {
        mContext = context;
    }

    /**
     * 初始化扫码引擎，传递所需要的参数，以扩展参数列表实现
     */
    public int initializeEngine(String engineInfo, int scanMode) {
        mScanEngineType = 1000;
        mScanEngineInfo = engineInfo;
        mScanMode = scanMode;
        // Current and previous mode start out equal, so the first setScanMode records this mode as
        // the previous one.
        mPrevScanMode = mScanMode;
        return 257;
    }

    public int getScanEngineType() {
        return mScanEngineType;
    }

    public int setScanEngineType(int type) {
        mScanEngineType = type;
        return 257;
    }

    public String getScanEngineInfo() {
        return mScanEngineInfo;
    }

    public int getScanMode() {
        return mScanMode;
    }

    /**
     * 设置扫描模式
     */
    public int setScanMode(int scanMode) {
        // For an unchanged mode the mode value itself is returned rather than 257, and
        // mPrevScanMode is left as it was.
        if (mScanMode == scanMode) {
            return mScanMode;
        }
        // 离开连续扫描模式时停止正在进行的连续扫描（切到按住扫描模式时除外）
        if (mScanMode == 2) {
            if (mContinuousScanning) {
                // Example: in mode 2 with a scan running, setScanMode(3) skips stopContinuousScan
                // but still clears the flag, while setScanMode(1) calls stopContinuousScan first.
                if (scanMode != 3) {
                    stopContinuousScan();
                }
                mContinuousScanning = false;
            }
        }
        mPrevScanMode = mScanMode;
        mScanMode = scanMode;
        return 257;
    }

    /**
     * 连续扫描
     */
    public int startContinuousScan() {
        // The base implementation does nothing and returns 262. The same holds for
        // stopContinuousScan, both laser timeout accessors and resetFactory.
        return 262;
    }

    /**
     * 停止连续扫描
     */
    public int stopContinuousScan() {
        return 262;
    }

    public int getLaserTimeout() {
        return 262;
    }

    public int setLaserTimeout(int timeout) {
        return 262;
    }

    /**
     * 重置扫码引擎配置到默认出厂设置
     */
    public int resetFactory() {
        return 262;
    }

    public int singleScan() {
        // Drives level 0 and then level 1, the same pair that startKeyHoldScan and stopKeyHoldScan
        // use, so one call acts as a press followed by a release. The trigger results are ignored
        // and 257 is returned.
        this.triggerLevel(0);
        this.triggerLevel(1);
        return 257;
    }

    public int startKeyHoldScan() {
        return this.triggerLevel(0);
    }

    public int stopKeyHoldScan() {
        return this.triggerLevel(1);
    }

    public int triggerLevel(int level) {
        return ScanEngineTrigger.getInstance().triggerLevel(level);
    }

    public int sendCommandToEngine(byte[] command) {
        int count = SerialPortManager.getInstance().sendCommand(command);
        // A positive byte count from SerialPortManager maps to 257; zero or a negative count maps
        // to 260.
        return count > 0 ? 257 : 260;
    }

    public void handleScanKeyEvent(KeyEvent event) {
        // Auto-repeat events from a held key are dropped. Holding the key in mode 2 therefore
        // toggles only once, and in mode 3 it does not drive level 0 again.
        if (event.getRepeatCount() > 0) {
            return;
        }
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // Mode 2 toggles continuous scanning on each press, mode 3 starts a hold scan on
                // press, and any other mode does one singleScan.
                switch (mScanMode) {
                    case 2:
                        if (mContinuousScanning) {
                            stopContinuousScan();
                            mContinuousScanning = false;
                        } else {
                            startContinuousScan();
                            mContinuousScanning = true;
                        }
                        break;
                    case 3:
                        startKeyHoldScan();
                        break;
                    default:
                        singleScan();
                        break;
                }
                break;
            case KeyEvent.ACTION_UP:
                // Key release matters only in mode 3; in every other mode the press has already
                // done all the work.
                if (mScanMode == 3) {
                    stopKeyHoldScan();
                }
                break;
        }
    }

    @Override
    public void onSerialPortData(String data) {
        // Filtering runs before ScannerService sees the data, so a null string reaches
        // sendScanResult as null.
        mContext.sendScanResult(StringFilter(data));
    }

    /**
     * 过滤特殊字符
     *
     * @param str
     * @return
     */
    public static String StringFilter(String str) {
        // Null in gives null out. Otherwise removal runs before trim: a tab, then 'AB C', then CR
        // LF becomes 'AB C', because tab, CR and LF fall outside the class; ' X ' trims to 'X'.
        String dest = null;
        if (str != null) {
            Matcher matcher = pattern.matcher(str);
            dest = matcher.replaceAll("");
            return dest.trim();
        }
        return dest;
    }
}
