/*
 * Drives a UHF RFID reader whose serial device and baud rate come from the platform UHFDevice
 * rather than from constructor arguments. connect opens the scan device and the UHF device, then
 * opens a reader handle and confirms it with a status query. Every later ModuleControl call reuses
 * that handle and the static flagCrc. release closes the handle and stops the UHF device, while
 * stop only halts the shared ScanDataThread.
 */
package cn.jaldavo.android.rfid.impl;

import android.content.Context;
import android.hardware.ScanDevice;
import android.hardware.UHFDevice;

import cn.jaldavo.android.rfid.RFIDUtils;
import cn.jaldavo.android.rfid.ScanDataThread;

import com.raylinks.ModuleControl;
import com.jaldavo.common.utils.LogUtils;

import java.util.Locale;

public class C60Impl implements IStoRFID {

    public static final String TAG = "RFID:";
    private static byte flagCrc = (byte) 0x00;


    /**
     * Only the context is stored; it is needed to create the devices in connect.
     */
    public C60Impl(Context context) {
        this.context = context;
    }

    private int fd = -1;
    /**
     * Set by connect and kept so release can stop it; null before the first connect.
     */
    private UHFDevice MUHFDevice;


    private Context context;

    @Override
    public boolean connect() {

        // The scan device lives only in this method, so release has no reference to it and stops
        // only the UHF device.
        ScanDevice mScanDevice = new ScanDevice(context);
        mScanDevice.openScan();
        MUHFDevice = new UHFDevice(context);
        MUHFDevice.UhfOpen();
        // Port and rate are asked of the UHF device after UhfOpen; each connect creates fresh
        // device objects and replaces MUHFDevice.
        fd = ModuleControl.UhfReaderConnect(MUHFDevice.SerialDev(), MUHFDevice.BaudrateDev_2(), flagCrc);
        if (fd != -1) {
            // A failed status query closes the new handle and resets fd, but the devices opened
            // above stay open until release.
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
        if (ModuleControl.UhfGetPaStatus(fd, temp, flagCrc)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean disconnect() {
        // Any running operation is stopped before the handle is closed; fd is kept if closing
        // fails.
        ModuleControl.UhfStopOperation(fd, flagCrc);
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
                // With 50 kHz steps, offset 250, amount 4, grid 3: 4 × 50 × 2 + 250 = 650, below
                // 1000, so no MHz carries and the end reads 906.650.
                endFrequencyDot = (amount[0] * 50 * (grid[0] - 1) + startFrequencyDot) % 1000;
                endFrequency = startFrequency + (amount[0] * 50 * (grid[0] - 1) + startFrequencyDot) / 1000;
            } else {
                //每一个频点为125KHz
                startFrequencyDot = (mLSB & 0x1F) * 125;//起始频率-频点 (KHz)
                endFrequencyDot = (amount[0] * 125 * (grid[0] - 1) + startFrequencyDot) % 1000;
                endFrequency = startFrequency + (amount[0] * 125 * (grid[0] - 1) + startFrequencyDot) / 1000;
            }
            // %03d keeps leading zeros in the kHz part, so 50 kHz prints as .050 rather than .50.
            hz = String.valueOf(startFrequency) + "." + String.format(Locale.US, "%03d", startFrequencyDot) + "-" +
                    String.valueOf(endFrequency) + "." + String.format(Locale.US, "%03d", endFrequencyDot) + "MHz";
            return hz;
        } else {
            return "";
        }
    }

    @Override
    public void stop() {
        ScanDataThread.getInstance().stopThread();
    }

    @Override
    public void release() {
        // The null check allows release before connect. An open fd is closed with
        // UhfReaderDisconnect before it is dropped.
        if (fd != -1) {
            ModuleControl.UhfReaderDisconnect(fd, flagCrc);
        }
        // UhfStop follows the disconnect, so the reader handle is closed before its device is
        // stopped.
        if (MUHFDevice != null) {
            MUHFDevice.UhfStop();
        }
        fd = -1;
    }

    @Override
    public void scan(boolean isSingle, RfidCallBack rfidCallBack) {

        LogUtils.print("scaning");
        // Busy state comes from RFIDUtils; isBusying below always returns false.
        if (RFIDUtils.getInstance().isBusying) {
            LogUtils.print("scaning and busying then return ");
            return;
        }

        // Only a dead or interrupted thread is replaced and given this object and the callback; a
        // live one keeps its earlier callback, and startScanRFID runs either way.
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
