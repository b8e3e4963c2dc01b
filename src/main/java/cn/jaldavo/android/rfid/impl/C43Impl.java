/*
 * Wraps a serial UHF RFID reader behind ModuleControl and chooses how the module is powered by
 * Android API level. On level 27 (O_MR1), connect opens a ScanDevice and a UHFDevice and release
 * stops them; on any other level, the C43DevAPI PSAM power calls do this instead. After power-up,
 * connect opens a handle with the port and baud rate and confirms it with a status query. Every
 * later call passes fd and the static flagCrc, while the shared ScanDataThread polls for tags.
 */
package cn.jaldavo.android.rfid.impl;

import android.content.Context;
import android.hardware.ScanDevice;
import android.hardware.UHFDevice;
import android.os.Build;

import java.util.Locale;

import cn.jaldavo.android.rfid.RFIDUtils;
import cn.jaldavo.android.rfid.ScanDataThread;

import com.android.dev.C43DevAPI;
import com.raylinks.ModuleControl;
import com.jaldavo.common.utils.LogUtils;

public class C43Impl implements IStoRFID {

    public static final String TAG = "RFID:";
    private static String port;
    private static int baudRate;
    private static byte flagCrc = (byte) 0x00;


    /**
     * port and baudRate are static, so each new instance replaces them for every existing one;
     * context is kept for creating the devices in connect.
     */
    public C43Impl(Context context, String port, int baudRate) {
        this.context = context;
        C43Impl.port = port;
        C43Impl.baudRate = baudRate;
    }

    /**
     * Held as fields so release can stop them; they stay null until connect runs on API level 27.
     */
    ScanDevice mScanDevice;

    /**
     * Per instance here, unlike the static handle in C40_R600Impl; -1 means no handle.
     */
    private int fd = -1;
    UHFDevice mUHFDevice;
    private Context context;

    @Override
    public boolean connect() {

        // This version test must match the one in release so that the same power path that was
        // opened is the one closed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            mScanDevice = new ScanDevice( context);
            mScanDevice.openScan();
            mUHFDevice = new UHFDevice(context);
            mUHFDevice.UhfOpen();
        } else {
            C43DevAPI.PsamPowerOn();
        }

        LogUtils.print("=======00  port:" + port + "  baudRate:" + baudRate);
        // The handle is opened only after power-up; if it fails, the devices or PSAM power stay on
        // until release.
        fd = ModuleControl.UhfReaderConnect(port, baudRate, flagCrc);
        if (fd != -1) {
            // The status query confirms the module answers; if it does not, the handle is closed
            // and fd reset so release skips it.
            if (this.isConnect()) {
                return true;
            } else {
                ModuleControl.UhfReaderDisconnect(fd, flagCrc);
                fd = -1;
                return false;
            }

        }
        return false;
    }

    @Override
    public boolean isConnect() {
        byte[] temp = new byte[1];
        LogUtils.print("=======0  fd:" + fd + "  flagCrc:" + flagCrc);
        if (ModuleControl.UhfGetPaStatus(fd, temp, flagCrc)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean disconnect() {
        ModuleControl.UhfStopOperation(fd, flagCrc);
        // fd keeps its value when the disconnect fails, leaving release to close it.
        boolean bRet = ModuleControl.UhfReaderDisconnect(fd, flagCrc);
        if (bRet) {
            fd = -1;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getPower() {
        byte[] temp = new byte[1];
        //获取模块当前功率
        if (ModuleControl.UhfGetPower(fd, temp, flagCrc)) {
            //读取功率在每一个bit的bit7是保留的
            //所以功率值在bit0~bit6
            //获取值的时候需要"与"0x7F来取功率值
            return String.valueOf((byte) (temp[0] & 0x7F));
        } else {
            return "";
        }
    }

    @Override
    public boolean setPower(byte power) {
        // The second argument is always 1 and only power varies; reading it back through getPower
        // masks off bit 7.
        return ModuleControl.UhfSetPower(fd, (byte) 1, power, flagCrc);
    }

    @Override
    public void setFrequency(int index) {

    }

    @Override
    public String getHz() {
        byte[] unit = new byte[1];//单位
        byte[] startFre = new byte[1];//起始频率
        byte[] startFrePoint = new byte[2];//起始频点
        byte[] grid = new byte[1];//间隔
        byte[] amount = new byte[1];//数量
        byte[] groupTime = new byte[1];//跳频周期
        //获取当前频率范围
        if (ModuleControl.UhfGetFrequency(fd, startFre, unit, startFrePoint, grid, amount, groupTime, flagCrc)) {
            //LSB= (Low byte 低位字节)  b0 - b4
            //MSB= (High byte 高位字节) b5 - b15
            int mMSB = (startFrePoint[0] & 0xFF); //MSB= (High byte 高位字节)
            int mLSB = (startFrePoint[1] & 0xFF); //LSB= (Low byte 低位字节)
            //频率范围
            int startFrequency = (mMSB << 3) + (mLSB >> 5);   //起始频率（MHz)
            int startFrequencyDot;  //起始频率-频点 (KHz)
            int endFrequency;  //终止频率（MHz)
            int endFrequencyDot;  //终止频率-频点 (KHz)
            String hz = "";//频率显示
            if (unit[0] == 0x00) {
                //每一个频点为50KHz
                startFrequencyDot = (mLSB & 0x1F) * 50;//起始频率-频点 (KHz)
                endFrequencyDot = (amount[0] * 50 * (grid[0] - 1) + startFrequencyDot) % 1000;
                endFrequency = startFrequency + (amount[0] * 50 * (grid[0] - 1) + startFrequencyDot) / 1000;
            } else {
                //每一个频点为125KHz
                startFrequencyDot = (mLSB & 0x1F) * 125;//起始频率-频点 (KHz)
                // Example: 125 kHz steps, offset 625, amount 4, grid 3 give 4 × 125 × 2 + 625 =
                // 1625 kHz, so the end is 906 + 1 MHz and 625 kHz, shown as 907.625.
                endFrequencyDot = (amount[0] * 125 * (grid[0] - 1) + startFrequencyDot) % 1000;
                endFrequency = startFrequency + (amount[0] * 125 * (grid[0] - 1) + startFrequencyDot) / 1000;
            }
            hz = String.valueOf(startFrequency) + "." + String.format(Locale.US, "%03d", startFrequencyDot) + "-" +
                    String.valueOf(endFrequency) + "." + String.format(Locale.US, "%03d", endFrequencyDot) + "MHz";
            return hz;
        } else {
            return "";
        }
    }

    @Override
    public void stop() {
        // Stops polling only; fd and device power stay as they are, so scan can resume without
        // connect.
        ScanDataThread.getInstance().stopThread();
    }

    /**
     * An open fd is closed with UhfReaderDisconnect before it is dropped. The null checks cover
     * release being called before connect has run.
     */
    @Override
    public void release() {
        if (fd != -1) {
            ModuleControl.UhfReaderDisconnect(fd, flagCrc);
        }
        fd = -1;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (mScanDevice != null) {
                mScanDevice.stopScan();
            }
            if (mUHFDevice != null) {
                mUHFDevice.UhfStop();
            }
        } else {
            C43DevAPI.PsamPowerOff();
        }
    }

    @Override
    public void scan(boolean isSingle, RfidCallBack rfidCallBack) {

        LogUtils.print("scaning");
        // Checks the busy flag kept by RFIDUtils; this class's own isBusying always answers false.
        if (RFIDUtils.getInstance().isBusying) {
            LogUtils.print("scaning and busying then return ");
            return;
        }

        // A live thread is reused as it is, so rfidCallBack is bound only when the thread is
        // restarted here.
        if (!ScanDataThread.getInstance().isAlive() || ScanDataThread.getInstance().isInterrupted()) {
            ScanDataThread.getInstance().stopThread();
            LogUtils.print("not alive or isInterrupted,and create new thread ");
            ScanDataThread.getInstance().setApi(this, rfidCallBack);
            ScanDataThread.getInstance().startThread();
            LogUtils.print("scaning create new read thread ");

        }

        ScanDataThread.getInstance().startScanRFID();
    }


    @Override
    public int getFd() {
        return fd;
    }


    @Override
    public boolean isBusying() {
        return false;
    }

    @Override
    public boolean isSupportBatch() {
        return false;
    }


}
