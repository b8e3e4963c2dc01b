/*
 * Runs one background thread that does a single RFID tag read and delivers the result on the main
 * thread. setApi must supply the reader and callback before startThread launches the thread. The
 * loop reads once at once, clears the shared busy flag, then waits on lockFlag. It wakes when
 * startScanRFID notifies it, or when stopThread sets the stop flag. Each read first tries to read
 * tag data together with the tag's id, and falls back to an id-only inventory. Results are posted
 * to the main looper.
 */
package cn.jaldavo.android.rfid;

import android.os.Handler;
import android.os.Looper;

import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.android.rfid.impl.RfidCallBack;

import com.raylinks.ModuleControl;
import com.jaldavo.common.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc 数据读取线程 单个标签数据读取,
 */

public class ScanDataThread extends Thread {

    public static final String TAG = "RFID:";
    //是否开启，默认关闭，用于线程销毁
    private volatile boolean stopFlag = false;

    //开始读取 判断
    private volatile Object lockFlag = new Object();
    private static volatile ScanDataThread instance;

    private IStoRFID iStoRFID;

    private RfidCallBack rfidCallBack;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * stopThread clears instance, so the next call builds a new thread object, because a Thread
     * that has ended cannot be started again.
     */
    public static ScanDataThread getInstance() {
        if (instance == null) {
            synchronized (ScanDataThread.class) {
                instance = new ScanDataThread();
            }
        }
        return instance;
    }

    /**
     * Must be called before startThread, because readRfid uses iStoRFID without a null check.
     */
    public void setApi(IStoRFID iStoRFID, RfidCallBack rfidCallBack) {
        this.iStoRFID = iStoRFID;
        this.rfidCallBack = rfidCallBack;
    }

    public void startThread() {
        LogUtils.print(String.format("%s %s", getDateTimeByPattern(), "start thread read"));
        // start() may run only once per Thread, so calling this again on a running or ended thread
        // does nothing.
        if(getState()==State.NEW){
            start();
        }
    }

    public void startScanRFID() {
        synchronized (lockFlag) {
            LogUtils.print(String.format("%s %s", getDateTimeByPattern(), "start read"));
            // This has an effect only while the loop is waiting; a call made during a read is not
            // queued.
            lockFlag.notifyAll();
        }
    }


    @Override
    public void run() {
        super.run();
        while (!stopFlag) {
            //正在读取时跳过
            if (RFIDUtils.getInstance().isBusying) {
                continue;
            }
            readRfid();
            //读完一次开始等待
            RFIDUtils.getInstance().isBusying = false;
            //等待
            synchronized (lockFlag) {
                try {
                    // Checked under the lock, so if stopThread already ran, the thread skips a
                    // wait that no notify would end.
                    if (!stopFlag) {
                        lockFlag.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //初始化
    byte[] bLenUii = new byte[1];
    /**
     * These buffers are reused by every read and filled by the ModuleControl calls; bLenUii[0]
     * receives the id length used for hex formatting.
     */
    byte[] bUii = new byte[255];
    byte flagCrc = 0;
    byte[] bAccessPwd = {0x00, 0x00, 0x00, 0x00};//访问密码
    byte[] bPtr_1 = {0x00, 0x00};//开始地址
    byte bBank_1 = (byte) 0x00;//读取区域
    /**
     * 3 words means readRfid formats bCnt_1 * 2 = 6 bytes of tag data, which is 12 hex characters.
     */
    byte bCnt_1 = Byte.parseByte("3");//读取数据字数长度 : 1个字为2个字节
    byte[] bReadData = new byte[255];//返回的标签数据
    byte[] reUii = new byte[255];//所读标签的EPC
    byte[] bErrorCode = new byte[1];//错误代码
    private Handler mHandle = new Handler(Looper.getMainLooper());
    private int readErrorTimeTime = 0;


    private long getTimeSpilt(Date endDate) {
        Date dateCurrent = new Date(System.currentTimeMillis());
        return endDate.getTime() - dateCurrent.getTime();
    }


    private void readRfid() {
        // Returns at once if the flag is already set. Otherwise the flag is set here and left for
        // run() to clear.
        if (RFIDUtils.getInstance().isBusying) {
            LogUtils.print("scaning is busying and return ");
            return;
        } else {
            RFIDUtils.getInstance().isBusying = true;
            LogUtils.print("scaning ,singer reading ");
            //单次读取标签数据
            if (ModuleControl.UhfReadDataFromSingleTag(iStoRFID.getFd(), bAccessPwd, bBank_1, bPtr_1, bCnt_1,
                    bReadData, reUii, bLenUii, bErrorCode, flagCrc)) {
                //uii 转16进制
                String dataTemp = RFIDUtils.bytesToHexString(reUii, bLenUii[0]);
                //标签数据16进制字符串
                String tp4RB = RFIDUtils.bytesToHexString(bReadData, bCnt_1 * 2);
                // data is the EPC cut from the id hex string; tp4RB is the tag data as hex.
                String data = RFIDUtils.getEpc(dataTemp);
                LogUtils.print("datatemp: " + dataTemp + " data: " + data + " tag：" + tp4RB);
                mHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.print("1当前线程：" + Thread.currentThread());
                        // The field is copied into a local before the null check, so a clear from
                        // another thread cannot land between the check and the call.
                        RfidCallBack callBack = rfidCallBack;
                        if (callBack != null) {
                            callBack.onSuccess(data, tp4RB);
                        }
                    }
                });
            } else {
                LogUtils.print("读取数据tag失败，只读data");
                //只盘点单个标签的EPC
                if (ModuleControl.UhfInventorySingleTag(iStoRFID.getFd(), bLenUii, bUii, flagCrc)) {
                    // Uses the start-index overload with start 0, so bLenUii[0] serves as the end
                    // and all bLenUii[0] bytes are formatted.
                    String dataTemp = RFIDUtils.bytesToHexString(bUii, 0, bLenUii[0]);
                    String data = RFIDUtils.getEpc(dataTemp);
                    readErrorTimeTime = 0;
                    LogUtils.print("datatemp: " + dataTemp + "   data: " + data);
                    mHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.print("2当前线程：" + Thread.currentThread());
                            RfidCallBack callBack = rfidCallBack;
                            if (callBack != null) {
                                callBack.onSuccess(data, "");
                            }
                        }
                    });
                } else {
                    // Nothing is delivered on failure; run() still clears the busy flag and waits
                    // for the next start.
                    LogUtils.print("读取数据失败");
                }
            }
        }
    }

    /**
     * Setting the flag under the lock means run() either sees it before waiting or is woken by
     * this notify. A read already under way finishes first, and the thread is not joined.
     */
    public void stopThread() {
        synchronized (lockFlag) {
            stopFlag = true;
            LogUtils.print(String.format("%s %s", getDateTimeByPattern(), "stop thread read"));
            lockFlag.notifyAll();
        }
        //重置销毁
        instance = null;
        // Callbacks already posted to the main looper skip delivery once rfidCallBack is cleared.
        rfidCallBack = null;
    }

    public String getDateTimeByPattern() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return simpleDateFormat.format(new Date());
    }



}
