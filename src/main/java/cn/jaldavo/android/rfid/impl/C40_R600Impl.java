/*
 * Drives a UHF RFID module over a serial port through the ModuleControl calls, with PSAM power
 * switched on in connect and off in release. connect opens a handle and checks it with a
 * power-amplifier status query. Every later call passes that handle (fd) and flagCrc back to
 * ModuleControl. Tag reading itself runs on the ScanDataThread singleton, which is handed this
 * object and the callback. port, baudRate and fd are static, so all instances share one handle and
 * the last constructor's settings.
 */
package cn.jaldavo.android.rfid.impl;

import cn.jaldavo.android.rfid.RFIDUtils;
import cn.jaldavo.android.rfid.ScanDataThread;

import com.android.dev.PSAMAPI;
import com.raylinks.ModuleControl;
import com.jaldavo.common.utils.LogUtils;

import java.util.Locale;

public class C40_R600Impl implements IStoRFID {


    private static String port;
    private static int baudRate;

    /**
     * Overwrites the static port and baud rate, so constructing a second instance changes what any
     * earlier instance connects to.
     */
    public C40_R600Impl(String port, int baudRate) {
        C40_R600Impl.port = port;
        C40_R600Impl.baudRate = baudRate;
    }

    byte flagCrc = (byte) 0x00;


    /**
     * -1 means no open handle; connect, disconnect and release all reset it to -1, and release
     * only closes a handle that differs from -1.
     */
    public static int fd = -1;

    @Override
    public boolean connect() {
        // Power goes on before the reader is opened and stays on if connect fails; only release
        // turns it off.
        PSAMAPI.PsamPowerOn();

        fd = ModuleControl.UhfReaderConnect(port, baudRate, flagCrc);

        LogUtils.print("=======00  port:" + port + "  baudRate:" + baudRate+"fd:"+fd);
        // An open handle is not enough: the status query must also succeed, otherwise the handle
        // is closed and fd reset so release will not close it again.
        if (fd != -1) {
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
        // Any running operation is stopped before disconnecting; fd is reset only when the
        // disconnect succeeds, so a failed one leaves the handle for release to close.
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
            return String.valueOf(( byte ) (temp[0] & 0x7F));
        } else {
            return "";
        }
    }

    @Override
    public boolean setPower(byte power) {
        return ModuleControl.UhfSetPower(fd, ( byte ) 1, power, flagCrc);
    }

    @Override
    public void setFrequency(int index) {
        //起始频点 MSB、LSB
        byte[] startFrePoint = { ( byte ) 0x72, ( byte ) 0x41 };
        // The hopping setup is fixed and the result is only logged, so callers cannot tell whether
        // it was applied.
        boolean result = ModuleControl.UhfSetFrequency(fd, (byte)4, (byte)0, startFrePoint, (byte)12 , (byte)5, (byte)0, flagCrc);
        if(true == result) {
            LogUtils.print("设置频率成功");
        }
        else{
            LogUtils.print("设置频率失败");
        }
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
            int startFrequencyDot = 0;  //起始频率-频点 (KHz)
            int endFrequency = 0;  //终止频率（MHz)
            int endFrequencyDot = 0;  //终止频率-频点 (KHz)
            String hz = "";//频率显示
            if (unit[0] == 0x00) {
                //每一个频点为50KHz
                startFrequencyDot = (mLSB & 0x1F) * 50;//起始频率-频点 (KHz)
                // The span above the start is amount × step × (grid − 1) kHz plus the start
                // offset; % 1000 keeps the kHz remainder and / 1000 carries whole MHz. Example
                // with 50 kHz steps, offset 250, amount 4, grid 3: 4 × 50 × 2 + 250 = 650, so
                // nothing carries and the end reads 906.650.
                endFrequencyDot = (amount[0] * 50 * (grid[0] - 1) + startFrequencyDot) % 1000;
                endFrequency = startFrequency + (amount[0] * 50 * (grid[0] - 1) + startFrequencyDot) / 1000;
            } else {
                //每一个频点为125KHz
                startFrequencyDot = (mLSB & 0x1F) * 125;//起始频率-频点 (KHz)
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
        ScanDataThread.getInstance().stopThread();
    }

    /**
     * Closes an open handle with UhfReaderDisconnect, drops it and powers off.
     */
    @Override
    public void release() {
        if (fd != -1) {
            ModuleControl.UhfReaderDisconnect(fd, flagCrc);
        }
        fd = -1;
        PSAMAPI.PsamPowerOff();
    }

    @Override
    public void scan(boolean isSingle, RfidCallBack rfidCallBack) {

        LogUtils.print("scaning");
        if (RFIDUtils.getInstance().isBusying) {
            LogUtils.print("scaning and busying then return ");
            return;
        }

        // The thread is rebuilt only when dead or interrupted, and only then are this object and
        // rfidCallBack bound to it; a live thread keeps the callback from its earlier start.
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
