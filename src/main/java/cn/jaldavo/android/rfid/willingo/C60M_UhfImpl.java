/*
 * Drives a UHF RFID reader through the IStoRFID interface. connect() powers the device, points the
 * reader library at the device's serial port and fetches the shared UhfReader. scan() then runs an
 * InventoryThread that calls readLabel() every 150 ms while startFlag is set, and each tag's hex
 * EPC goes to the RfidCallBack. In batch mode each EPC is reported once per scan; single mode ends
 * the thread after the first reported tag. stop() pauses polling without ending the thread, and
 * release() closes the reader, stops the device and ends the loop.
 */
package cn.jaldavo.android.rfid.willingo;

import android.content.Context;
import android.hardware.UHFDevice;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.android.rfid.impl.RfidCallBack;

import com.magicrf.uhfreaderlib.reader.Tools;
import com.magicrf.uhfreaderlib.reader.UhfReader;
import com.jaldavo.common.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class C60M_UhfImpl implements IStoRFID {
    private static final String TAG = C60M_UhfImpl.class.getSimpleName();
    private final Context mContext;

    private UHFDevice mUHFDevice;
    private UhfReader mUhfReader;

    /**
     * Set from whether UhfReader.getInstance() returned a reader; disconnect() only clears this
     * flag and leaves the hardware open until release().
     */
    private boolean isConnect = false;
    boolean isBusying = false;
    private boolean mIsSingle;
    private boolean mHasScan;
    private RfidCallBack mRfidCallBack;
    /**
     * EPC hex string to sighting count for the current batch scan, cleared by scan() on the
     * caller's thread and written by the poll thread.
     */
    private final Map<String, Integer> mDataMap = new ConcurrentHashMap<>();
    private Thread mThread;
    /**
     * runFlag keeps the poll loop alive until release(), and startFlag decides whether a pass
     * reads tags; both are volatile because the caller's thread writes them and the poll thread
     * reads them.
     */
    private volatile boolean runFlag = true;
    private volatile boolean startFlag = false;

    public C60M_UhfImpl(Context context) {
        LogUtils.print(TAG + " create");
        this.mContext = context;
    }

    @Override
    public boolean connect() {
        // The device is opened before its serial path is read, and that path is set on UhfReader
        // before the shared instance is fetched.
        mUHFDevice = new UHFDevice(mContext);
        mUHFDevice.UhfOpen();
        String sDev = mUHFDevice.SerialDev();
        UhfReader.setPortPath(sDev);
        mUhfReader = UhfReader.getInstance();
        isConnect = mUhfReader != null;
        // Created here but not started; scan() starts it.
        mThread = new InventoryThread();
        runFlag = true;
        LogUtils.print(TAG + " connect");
        return isConnect;
    }

    @Override
    public boolean disconnect() {
        LogUtils.printD(TAG + " disconnect");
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
    public boolean isSupportBatch() {
        return true;
    }

    @Override
    public boolean setPower(byte power) {
        LogUtils.printD(TAG + " setPower " + power);
        byte minPower = 16;
        // Clamps the requested power to 16..26: a request of 30 becomes min(26, 30) = 26, and 10
        // becomes max(16, 10) = 16.
        power = (byte) Math.min(minPower + 10, power);
        power = (byte) Math.max(minPower, power);
        LogUtils.printD(TAG + " setPower = " + power);
        if (mUhfReader != null) {
            mUhfReader.setOutputPower(power);
        }
        return true;
    }

    @Override
    public String getPower() {
        return null;
    }

    @Override
    public void setFrequency(int frequencyIndex) {

    }

    @Override
    public String getHz() {
        return null;
    }

    @Override
    public void stop() {
        LogUtils.printD(TAG + " stop");
        // Only pauses reading; the thread keeps looping with startFlag false until release()
        // clears runFlag.
        startFlag = false;
        isBusying = false;
    }

    @Override
    public void release() {
        if (mUhfReader != null) {
            mUhfReader.close();
        }
        if (mUHFDevice != null) {
            mUHFDevice.UhfStop();
        }
        mThread = null;
        runFlag = false;
    }

    @Override
    public boolean isBusying() {
        return isBusying;
    }

    @Override
    public void scan(boolean single, RfidCallBack listener) {
        LogUtils.print(TAG + "scan isSingle : " + single);
        // Per-scan state is reset before startFlag is raised, so the poll thread reads the new
        // mode and callback once it sees the flag.
        mDataMap.clear();
        mRfidCallBack = listener;
        mIsSingle = single;
        mHasScan = false;
        startFlag = true;
        isBusying = true;
        // mThread is null before the first scan and after a single scan has ended, so a new
        // InventoryThread is built and started.
        if (mThread == null) {
            mThread = new InventoryThread();
            mThread.start();
        } else if (!mThread.isAlive()) {
            mThread.start();
        }
    }

    class InventoryThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (runFlag) {
                if (startFlag) {
                    // Once a single scan has reported a tag, the thread nulls mThread and exits,
                    // so the next scan() builds a fresh thread.
                    if (mIsSingle && mHasScan) {
                        mThread = null;
                        LogUtils.printD(TAG + " single: stop");
                        break;
                    }
                    readLabel();
                    SystemClock.sleep(150);
                }
            }
        }
    }

    public void readLabel() {
        //获取标签
        List<byte[]> epcList = mUhfReader.inventoryRealTime();
        LogUtils.print(TAG + " readLabel: " + epcList.size());
        if (!epcList.isEmpty()) {
            for (byte[] epc : epcList) {
                String sEpc = Tools.Bytes2HexString(epc, epc.length);
                LogUtils.printD(TAG + " run: " + sEpc);
                if (!TextUtils.isEmpty(sEpc)) {
                    if (!mIsSingle) {
                        //处理数据
                        Integer num = mDataMap.get(sEpc);
                        // A repeat only raises the count and moves on to the next tag without reaching
                        // the callback.
                        if (num != null) {
                            num++;
                            mDataMap.put(sEpc, num);
                            LogUtils.printD(TAG + " 扫描结果epc: " + sEpc + " 重复");
                            continue;
                        }
                        // First sighting in this scan: count starts at 1 and the tag goes on to
                        // the callback.
                        num = 1;
                        mDataMap.put(sEpc, num);
                        LogUtils.printD(TAG + " 扫描结果epc: " + sEpc + " 新条码");
                    }
                    if (mRfidCallBack != null) {
                        mRfidCallBack.onSuccess(sEpc, "");
                    }
                    // Set whenever a tag is reported, even with no callback registered.
                    mHasScan = true;
                    // Single mode skips de-duplication and reports only the first non-empty tag of
                    // the round.
                    if (mIsSingle) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getFd() {
        return 0;
    }
}
