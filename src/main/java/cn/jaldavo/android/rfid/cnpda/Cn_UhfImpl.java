/*
 * Adapts a UHFManager reader module to IStoRFID, and init must run first to fetch the manager and
 * the shared GetRFIDThread. connect powers the module on in a ThreadUtil pool task and sets
 * isConnect only after power-on and a version probe finish. scan clears the per-scan EPC count
 * map, registers a BackResult on the thread, enables posting and starts inventory. Each new EPC
 * reaches the RfidCallBack once; repeats are only counted. stop and release halt inventory and
 * turn off the thread's result posting.
 */
package cn.jaldavo.android.rfid.cnpda;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.android.rfid.impl.RfidCallBack;

import com.jaldavo.common.utils.LogUtils;
import com.daltavel.base.UHFManager;
import com.daltavel.base.UHFModuleType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cn_UhfImpl implements IStoRFID {
    private static final String TAG = "Cn_UhfImpl";
    private boolean isSupportPs;
    private volatile boolean isConnect = false;
    private UHFManager mUHFManager;
    boolean isBusying = false;
    private Map<String, Integer> mDataMap = new ConcurrentHashMap<>();
    private RfidCallBack mRfidCallBack;
    private boolean mIsSingle;
    private boolean mHasScan;
    private GetRFIDThread rfidThread;
    /**
     * Static, so the version probe of any instance sets the power cap for all of them: 33 when
     * true, 25 when false.
     */
    private static boolean ifSupportR2000Fun = true;

    public Cn_UhfImpl(boolean isSupportPs) {
        this.isSupportPs = isSupportPs;
    }

    public void init() {
        mUHFManager = UHFManager.getUHFImplSigleInstance(UHFModuleType.valueOf(UHFModuleType.UM_MODULE.name()));
        rfidThread = GetRFIDThread.getInstance();
    }

    private void getModuleInfo() {
        // This runs on the pool thread, so the three-second sleep delays only when isConnect turns
        // true, not the caller of connect.
        SystemClock.sleep(3000);
        if (UHFModuleType.UM_MODULE == UHFManager.getType()) {
            String strVer = mUHFManager.hardwareVerGet();
            if (!TextUtils.isEmpty(strVer)) {
                char C=strVer.charAt(0);
                // A version such as "7…" enables the 33 cap and "3…" selects 25; an empty version
                // keeps the previous value.
                ifSupportR2000Fun=(C=='7'||C=='4'||C=='5');
                LogUtils.print("ifMode = " + ifSupportR2000Fun + " ver =" + strVer);
            }
        }
    }

    @Override
    public boolean connect() {
        LogUtils.print(TAG + " : connect");
        // Returns true without doing anything while already connected or scanning. The path below
        // also returns true before power-on has finished, so callers must poll isConnect.
        if (isConnect || isBusying) {
            return true;
        } else {
            ThreadUtil.getInstance().getExService().execute(new Runnable() {
                @Override
                public void run() {
                    boolean bpowerOn = mUHFManager.powerOn();
                    LogUtils.print("powerOn = " + bpowerOn);
                    getModuleInfo();
                    // Set last, so isConnect reflects powerOn only after getModuleInfo has run.
                    isConnect = bpowerOn;

                }
            });
        }
        return true;
    }

    @Override
    public boolean disconnect() {
        LogUtils.print(TAG + " : disconnect");
        // Only the flag is cleared here; the module is not powered off.
        if (isConnect) {
            isConnect = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public String getPower() {
        int power=mUHFManager.powerGet();
        // The reported value is capped, not validated; for example 30 on a non-R2000 module
        // returns "25".
        power=ifSupportR2000Fun?Math.min(power,33):Math.min(power,25);
        return "" + power;
    }

    @Override
    public boolean setPower(byte power) {
        LogUtils.print(TAG + " power = " + power);
        // Clamps to 5..33 or 5..25; for example 40 becomes 33 on the R2000 path and 3 becomes 5 on
        // either path.
        power = (byte) (ifSupportR2000Fun?Math.min(33, Math.max(5, power)):Math.min(25, Math.max(5, power)));
        LogUtils.print(TAG + " power = " + power);
        return mUHFManager.powerSet(power);
    }

    @Override
    public void setFrequency(int model) {
        // The model argument is ignored and mode 1 is always set.
        mUHFManager.frequencyModeSet(1);
    }

    @Override
    public void stop() {
        LogUtils.print(TAG + " : stop");
        mUHFManager.stopInventory();
        rfidThread.setIfPostMsg(false);
        isBusying = false;
    }

    @Override
    public void release() {
        LogUtils.print(TAG + " : release");
        disconnect();
        rfidThread.setIfPostMsg(false);
        // After this call mUHFManager is null, so every method that uses it fails until init runs
        // again.
        rfidThread.stopThread();
        mUHFManager.stopInventory();
        mUHFManager.changeConfig(false);
        mUHFManager = null;
        mRfidCallBack = null;
    }

    @Override
    public boolean isSupportBatch() {
        return isSupportPs;
    }

    @Override
    public boolean isBusying() {
        return isBusying;
    }

    @Override
    public void scan(boolean isSingle, final RfidCallBack rfidCallBack) {
        LogUtils.print(TAG + " : scan , isSingle = " + isSingle);
        // Clearing the map lets every EPC be reported again in the new scan.
        mDataMap.clear();
        mRfidCallBack = rfidCallBack;
        mIsSingle = isSingle;
        mHasScan = false;
        LogUtils.print("rfidThread isAlive: " + rfidThread.isAlive() + " , isInterrupted: " + rfidThread.isInterrupted());
        rfidThread.startThread();
        // Posting is switched on only after this handler is set, so rows go to the current scan's
        // callback.
        rfidThread.setBackResult(new BackResult() {
            @Override
            public void postResult(String[] data) {
                String epc = data[1];
                LogUtils.print(TAG + " 扫描结果epc: " + epc);
                // In single mode the first new EPC is reported, and the next row of any kind
                // triggers stop, so at most one onSuccess call occurs.
                if (mIsSingle && mHasScan) {
                    stop();
                } else {
                    Integer times = mDataMap.get(epc);
                    if (times == null) {//第一次,需要返回
                        mDataMap.put(epc, 1);
                        if (mRfidCallBack != null) {
                            mRfidCallBack.onSuccess(epc, "");
                        }
                        mHasScan = true;
                    } else {
                        // Repeat sightings only increase the count; the callback is not called
                        // again for that EPC.
                        times++;
                        mDataMap.put(epc, times);
                    }
                }
            }

            @Override
            public void postInventoryRate(long tagCount) {

            }
        });
        rfidThread.setIfPostMsg(true);
        mUHFManager.startInventoryTag();
        isBusying = true;
    }

    @Override
    public int getFd() {
        return 0;
    }

    @Override
    public String getHz() {
        return null;
    }
}
