/*
 * Runs RFID reads on one background thread that reads once as soon as it starts, then waits on
 * lockFlag until it is woken. When woken it reads through ModuleControl on the device handle from
 * IStoRFID, unless isBusying is set, and posts any result to the main thread. Call setApi, then
 * startThread, then startScanRFID for each later read. stopThread ends the loop and clears the
 * shared instance, so the next getInstance builds a new thread. The byte buffers are fields that
 * every read reuses.
 */
package cn.jaldavo.android.rfid.util;

import android.os.Handler;
import android.os.Looper;

import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.android.rfid.impl.RfidCallBack;

import com.raylinks.ModuleControl;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScanDataThread extends Thread {
    private static ScanDataThread instance = null;
    private volatile boolean stopFlag = false;

    private volatile Object lockFlag = new Object();
    public static final String TAG = "RFID:";
    private IStoRFID iStoRFID;

    public static ScanDataThread getInstance() {
        if (instance == null) {
            synchronized (ScanDataThread.class) {
                instance = new ScanDataThread();
            }
        }
        return instance;
    }

    //实例以及回调
    public void setApi(IStoRFID iStoRFID, RfidCallBack rfidCallBack) {
        this.iStoRFID = iStoRFID;
        this.rfidCallBack = rfidCallBack;
    }

    //启动读取线程
    public void startThread() {
        LogUtils.print(String.format("%s %s", getDateTimeByPattern(), "start thread read"));
        // A thread can be started only once, so later calls only log; after stopThread a fresh
        // instance is needed.
        if (getState() == State.NEW) {
            start();
        }
    }

    //唤醒线程进行一次RFID读取
    public void startScanRFID() {
        synchronized (lockFlag) {
            LogUtils.print(String.format("%s %s", getDateTimeByPattern(), "start read"));
            // Wakes the thread only if it is already waiting; a call made while a read is running
            // has no later effect.
            lockFlag.notifyAll();
        }
    }

    @Override
    public void run() {
        super.run();
        while (!stopFlag) {
            if (RFIDUtils.getInstance().isBusying) {
                //RFID正在读取，其他地方要读取，直接跳过
                continue;
            } else {
                readRfid();
                // Cleared here because readRfid sets the flag and returns with it still set.
                RFIDUtils.getInstance().isBusying = false;
            }
            synchronized (lockFlag) {
                try {
                    //等待下次读取
                    if (!stopFlag) lockFlag.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 用于停止线程
     */
    public void stopThread() {
        synchronized (lockFlag) {
            stopFlag = true;
            LogUtils.print(String.format("%s %s", getDateTimeByPattern(), "stop thread read"));
            lockFlag.notifyAll();
        }
        // Later getInstance calls create a new thread instead of returning this stopped one.
        instance = null;
    }

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private int readErrorTimeTime = 0;
    private RfidCallBack rfidCallBack;

    private void readRfid() {
        if (RFIDUtils.getInstance().isBusying) {
            LogUtils.print("scaning is busying and return ");
            return;
        }
        RFIDUtils.getInstance().isBusying = true;
        LogUtils.print("scaning ,singer reading ");

        // First tries to read the EPC together with tag data: the first bLenUii[0] bytes of reUii
        // become the EPC hex, and the first bCnt_1 * 2 = 6 bytes of bReadData become the tag hex.
        if (ModuleControl.UhfReadDataFromSingleTag(iStoRFID.getFd(), bAccessPwd, bBank_1, bPtr_1, bCnt_1, bReadData, reUii, bLenUii, bErrorCode, flagCrc)) {
            String datatemp = RFIDUtils.bytesToHexString(reUii, bLenUii[0]);
            String tag = RFIDUtils.bytesToHexString(bReadData, bCnt_1 * 2);
            String data = RFIDUtils.getEpc(datatemp);
            LogUtils.print("datatemp: " + datatemp + " data: " + data + " tag："+tag);
            // Posted through the main-looper handler, so onSuccess runs on the main thread.
            mHandle.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.print("1当前线程："+Thread.currentThread());
                    rfidCallBack.onSuccess(data,tag);
                }
            });
        } else {
            LogUtils.print("读取数据tag失败，只读data");
            // The fallback reads only the EPC, into bUii; on success the callback gets an empty
            // tag, and if this read also fails the callback is not called.
            if (ModuleControl.UhfInventorySingleTag(iStoRFID.getFd(), bLenUii, bUii, flagCrc)) {
                String datatemp = RFIDUtils.bytesToHexString(bUii, 0, bLenUii[0]);
                String data = RFIDUtils.getEpc(datatemp);
                readErrorTimeTime = 0;
                LogUtils.print("datatemp: " + datatemp + "   data: " + data);

                mHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.print("2当前线程："+Thread.currentThread());
                        rfidCallBack.onSuccess(data,"");
                    }
                });
            } else {
                LogUtils.print("读取数据失败");
            }
        }
    }

    private long getTimeSpilt(Date lastTime) {
        Date nowtime = new Date(System.currentTimeMillis());    //获取当前时间
        // Returns lastTime minus now in milliseconds, which is negative for a past time.
        return lastTime.getTime() - nowtime.getTime();
    }

    public String getDateTimeByPattern() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return simpleDateFormat.format(new Date());
    }

    byte[] bLenUii = new byte[1];
    byte[] bUii = new byte[255];
    byte flagCrc = (byte) 0;

    byte[] bAccessPwd = {0x00, 0x00, 0x00, 0x00};
    byte[] bPtr_1 = {0x00, 0x00};
    byte bBank_1 = (byte) 0x00;

    byte bCnt_1 = Byte.parseByte("3");
    byte[] bReadData = new byte[255];

    byte[] reUii = new byte[255];
    byte[] bErrorCode = new byte[1];

    private Handler mHandle = new Handler(Looper.getMainLooper());
}
