/*
 * Drives an R2000 reader on C40/C43 devices through ReaderHelper. The constructor stores the port
 * and rate and sets the helper context. connect powers the PSAM slot, opens the port, and on first
 * success wires the handler into ReaderHelper and caches its setting and inventory buffer. scan
 * prepares the shared InventoryBuffer for real-time looping and sets the work antenna. Messages
 * with arg1 1013 then either report the first tag and stop (single mode) or report every
 * unreported tag on a pool thread. stop shuts the pool, blocks further callbacks and resets the
 * buffer.
 */
package cn.jaldavo.android.rfid.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.dev.C43DevAPI;
import com.android.dev.PSAMAPI;
import com.jaldavo.common.utils.LogUtils;
import com.daltavel.r2000.UHFUtil;
import com.daltavel.r2000.reader.base.ReaderBase;
import com.daltavel.r2000.reader.helper.InventoryBuffer;
import com.daltavel.r2000.reader.helper.ReaderHelper;
import com.daltavel.r2000.reader.helper.ReaderSetting;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * C40/C43机型RFID扫描实现
 */
public class C40_LDR2000Impl implements IStoRFID {
    /**
     * Static, yet assigned per instance, so the last constructed instance decides which PSAM API
     * every instance's connect uses; port and rate behave the same way.
     */
    private static boolean isC40;
    private RfidCallBack rfidCallBack;

    /*C40_LDR2000相关变量*/
    private static ReaderSetting m_curReaderSetting;
    /**
     * Filled in by connect; the handler and runnable read its lsTagList directly.
     */
    public static InventoryBuffer m_curInventoryBuffer;
    public ReaderHelper mReaderHelper;
    private ReaderBase mReader;
    private static String port;
    private static int rate;
    private boolean isSingle;
    private volatile boolean isConnect = false;
    /**
     * compareAndSet in scan and stop makes sure only one setup and one teardown happen per scan
     * cycle.
     */
    AtomicBoolean isBusying = new AtomicBoolean(false);
    /**
     * Set by stop and cleared by scan; the runnable checks it between tags so a stop takes effect
     * mid-list.
     */
    private volatile boolean isNeedBreak =false;
    private volatile boolean isBusyinginfoeach =false;
    /**
     * In single mode this ensures only one tag is reported, even when several messages arrive
     * before stop completes.
     */
    AtomicBoolean hasCall = new AtomicBoolean(false);
    ScheduledThreadPoolExecutor pingExecutor;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.arg1 == 1013) {//(回调标识)
                // Messages that arrive before any tag is in the list are ignored.
                if (m_curInventoryBuffer.lsTagList == null || m_curInventoryBuffer.lsTagList.isEmpty()) {
                    LogUtils.print("handle回调 list为空");
                    return;
                }
                if (isSingle) {
                    LogUtils.print("handle回调 hasCall：" + hasCall);
                    if (hasCall.compareAndSet(false, true)) {
                        if (rfidCallBack != null)
                            rfidCallBack.onSuccess(m_curInventoryBuffer.lsTagList.get(0).getStrEPC(), null);//返回数据
                        stop();
                    }
                } else {
                    if (rfidCallBack != null) {
                        // The pool is created lazily because stop discards it; each batch message
                        // submits one pass over the list.
                        if (pingExecutor==null){
                            pingExecutor = new ScheduledThreadPoolExecutor(10);
                        }
                        pingExecutor.submit(runnable);
                    }
                }
            }
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // An earlier pass that is still running makes this submission return, so the list is
            // never walked twice at once.
            if (isNeedBreak||isBusyinginfoeach){//跳出条件
                LogUtils.print("rfid时间感应被终止3"+" isNeedBreak："+isNeedBreak+" isBusying:"+isBusyinginfoeach);
                return;
            }
            isBusyinginfoeach = true;
            LogUtils.print("rfid时间批扫sdk总数："+m_curInventoryBuffer.lsTagList.size());
            try {
                for (int index = 0; index < m_curInventoryBuffer.lsTagList.size(); index++) {
                    if (isNeedBreak){//跳出条件
                        LogUtils.print("rfid感应被终止1");
                        return;
                    }
                    // Only entries still at 0 are reported; marking them 2 stops later passes from
                    // reporting the same tag again.
                    if (m_curInventoryBuffer.lsTagList.get(index).isUIHandler == 0) {
                        if (isNeedBreak){//跳出条件
                            LogUtils.print("rfid感应被终止2");
                            return;
                        }
                        m_curInventoryBuffer.lsTagList.get(index).isUIHandler = 2;
                        // A local copy keeps a concurrent stop, which nulls the field, from
                        // clearing it between the check and the call.
                        RfidCallBack callBack = rfidCallBack;
                        if (callBack != null)
                            callBack.onSuccess(m_curInventoryBuffer.lsTagList.get(index).getStrEPC(), null);//返回数据
                    }
                }
            } finally {
                // The flag is reset even when a break returns early or a callback throws, so later
                // passes can run.
                isBusyinginfoeach = false;
            }
        }
    };

    public C40_LDR2000Impl(Context context, String mPort, int maudtRate, boolean isC40) {
        super();
        port = mPort;
        rate = maudtRate;
        this.isC40 = isC40;
        //初始化ReaderHelper上下文
        try {
            // A failure here is only printed; connect then fails when it reaches getDefaultHelper.
            ReaderHelper.setContext(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean connect() {
        if (isConnect || isBusying.get()) {
            return true;
        }
        /***  M1(PSAM卡上电)*/
        if (isC40) {
            PSAMAPI.PsamPowerOn();//上电
        } else {
            C43DevAPI.PsamPowerOn();//上电
        }

        /*** LDR2000 */
        isConnect = UHFUtil.getInstance().openPort(port, rate);
        if (isConnect) {//打开读写器成功
            // Helper wiring happens once, so a later connect after disconnect reuses the cached
            // reader and buffers.
            if (mReaderHelper == null || mReader == null) {
                try {
                    mReaderHelper = ReaderHelper.getDefaultHelper();
                    mReader = mReaderHelper.getReader();
                    mReaderHelper.mHandler = handler;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Resetting the flag lets the next connect retry.
                    isConnect = false;
                    return false;
                }
                m_curReaderSetting = mReaderHelper.getCurReaderSetting();//获取读取器 设置信息
                m_curInventoryBuffer = mReaderHelper.getCurInventoryBuffer();//获取读取器 扫描设置和扫描数据
            }
        }
        return isConnect;
    }

    @Override
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public boolean disconnect() {
        if (isConnect){
            // Only stops scanning and clears the flag; nothing here closes the port opened in
            // connect.
            stop();
            isConnect=false;
            return true;
        }
        return false;
    }

    @Override
    public String getPower() {
        String powerStr = "";
        if (mReader == null) {
            LogUtils.print("getPower error");
            return powerStr;
        }
        powerStr = String.valueOf(mReader.getOutputPower(m_curReaderSetting.btReadId));
        return powerStr;
    }

    @Override
    public boolean setPower(byte power) {
        if (mReader == null) {
            return false;
        }
        // 5 <= power <= 33
        if (power < 5)
            power = 5;
        // For example, 40 is sent as 33 and 2 as 5.
        if (power > 33)
            power = 33;
        mReader.setOutputPower(m_curReaderSetting.btReadId, power);
        // Keeps the cached setting in step with the value sent to the reader.
        m_curReaderSetting.btAryOutputPower = new byte[] { power };
        return true;
    }


    @Override
    public void setFrequency(int model) {
    }

    @Override
    public void release() {
        //断开连接
        disconnect();
    }

    @Override
    public void stop() {
        // signOut is called even when no scan is running.
        if (mReader!=null)
            mReader.signOut();
        if (pingExecutor!=null){
            pingExecutor.shutdown();
        }
        // A shut-down executor rejects new tasks, so the field is nulled and the next batch
        // message creates a fresh pool.
        pingExecutor = null;
        isNeedBreak = true;
        isBusyinginfoeach = false;
        // With the callback gone, any message still in flight reports nothing.
        rfidCallBack = null;
        LogUtils.print("Stop状态isBusying："+isBusying+" isNeedBreak:"+isNeedBreak);
        // Resets the buffer only if a scan was in progress, so a repeated stop does only the flag
        // work above.
        if(isBusying.compareAndSet(true, false)) {
            m_curInventoryBuffer.clearInventoryPar();
            m_curInventoryBuffer.bLoopInventoryReal = true;
            m_curInventoryBuffer.btRepeat = 0;
            // Parsing "1" gives 1, which replaces the 0 set just above.
            byte btRepeat = (byte) Integer.parseInt(("1" ));
            m_curInventoryBuffer.btRepeat = btRepeat;
            m_curInventoryBuffer.bLoopCustomizedSession = false;
            mReaderHelper.clearInventoryTotal();
            mReaderHelper.setInventoryFlag(false);
            m_curInventoryBuffer.bLoopInventoryReal = false;
        }
    }

    @Override
    public boolean isBusying() {
        return isBusying.get();
    }

    @Override
    public void scan(boolean isSingle, RfidCallBack rfidCallBack) {
        // Cleared before the null check, so even a scan that returns early re-enables the
        // runnable.
        isNeedBreak = false;
        if (mReader == null) {
            return;
        }
        mReader.StartWait();
        LogUtils.print("状态isBusying："+isBusying);
        // A scan while already busy keeps the first scan's callback and mode.
        if (isBusying.compareAndSet(false, true)) {
            this.rfidCallBack = rfidCallBack;
            this.isSingle = isSingle;
            if (isSingle)
                hasCall.set(false);
            m_curInventoryBuffer.clearInventoryPar();
            mReaderHelper.clearTotalScanCount();
            // With nIndexAntenna at 0, this entry makes the work antenna below 0.
            m_curInventoryBuffer.lAntenna.add((byte) 0);
            m_curInventoryBuffer.bLoopInventoryReal = true;
            m_curInventoryBuffer.btRepeat = 1;
            m_curInventoryBuffer.bLoopCustomizedSession = false;
            m_curInventoryBuffer.clearInventoryRealResult();
            mReaderHelper.setInventoryFlag(true);
            mReaderHelper.clearInventoryTotal();
            // Falls back to 0 when the list is null or too short, and a negative entry such as -1
            // also becomes 0 on the next line.
            byte workAntenna =
                    m_curInventoryBuffer.lAntenna != null
                            && m_curInventoryBuffer.lAntenna.size() > m_curInventoryBuffer.nIndexAntenna
                            ? m_curInventoryBuffer.lAntenna.get(m_curInventoryBuffer.nIndexAntenna)
                            : 0;
            workAntenna = workAntenna >= 0 ? workAntenna : 0;
            mReader.setWorkAntenna(m_curReaderSetting.btReadId, workAntenna);
            m_curReaderSetting.btWorkAntenna = workAntenna;
        }
    }

    @Override
    public boolean isSupportBatch() {
        return true;
    }

    @Override
    public int getFd() {
        return -1;
    }

    @Override
    public String getHz() {
        return "0";
    }

}
