/*
 * Drives a UHF RFID reader module over a serial port and exposes it through the UHFFunction
 * interface. Most command methods set CmdType, send one request through SerialHelper with the
 * shared callbackListener, and then wait. Some sleep a fixed 100 to 200 ms; others poll a volatile
 * flag (writeType or Type) that the callback sets. Each then reads the result field the callback
 * filled and resets it, so a later call that gets no reply sees the default value. The callback
 * picks its parsing branch from CmdType, so only one command may be in flight at a time, and calls
 * from different threads must not overlap. Inventory works differently: startInventoryTag routes
 * tag replies to rfid_callbacklistener, which queues them in Alstr under lockobj, and
 * readTagFromBuffer drains that queue from the front; powerOn must open the port before any
 * command is sent.
 */
package rm.rfidlib;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidex.RFIDInterface;
import androidex.SerialHelper;

import com.cyd.serialport.SerialPortControl;
import com.daltavel.base.UHFFunction;
import com.daltavel.base.UHFManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import slr.rfidlib.EPCData;

/**
 * rm模组的相关API
 *
 */

public class RMLib extends UHFManager implements UHFFunction {
    /**
     * Memory bank numbers 0 to 3; writeDataToEpc passes the EPC value 1 as the bank to write.
     */
    public final int RESERVED = 0, EPC = 1, TID = 2, USR = 3;
    private SerialHelper serialHelper = new SerialHelper();
    /**
     * Selects which branch of callbackListener interprets the next reply; -1 matches no case, so
     * that reply is ignored.
     */
    private int CmdType = -1;//命令类型
    Lock lockobj = new ReentrantLock();
    /**
     * Set to -1 before a lock, unlock, write, kill or read and set to 1 by the callback when the
     * matching reply arrives; volatile because the callback thread writes it while the calling
     * thread polls it.
     */
    private volatile int writeType = -1;
    private int getPower = -1;
    private boolean setPower = false;
    private boolean SetfrequencyMode = false;
    private int GetfrequencyMode = -1;
    private boolean filter = false;
    private boolean Lock = false;
    private boolean write = false;
    private boolean kill = false;
    /**
     * Completion flag for the firmware upgrade wait, used the same way as writeType.
     */
    private volatile int Type = -1;
    private boolean ifUpgrade = false;
    private int setFrequenceRange = 0;//1.操作成功，否则为0
    private int[] getFrequenceRange;
    private boolean setInventoryWaitTime = false;//设置占空比
    private int[] getInventoryWaitTime = new int[2];
    private String ReadBuf;
    private String hardwareVer;
    private String firmwareVer;
    private String[] Buffer;
    private boolean setPowercompensationr = false;
    private int lossPower;//损耗功率
    private int[] getPowercompensationr;
    /**
     * Parses replies by looking for fixed Chinese substrings in the message text, then stores the
     * parsed value in the field that the waiting method reads back.
     */
    RFIDInterface.CallbackListener callbackListener = new RFIDInterface.CallbackListener() {
        @Override
        public void callback(boolean success, String msg) {
            switch (CmdType) {
                case 0://读取功率
                    if (msg.contains("功率") && success) {
                        String[] striPower = msg.split(":");
                        // Takes the text between the first and second colon, e.g. "功率:26" gives
                        // getPower 26.
                        getPower = Integer.parseInt(striPower[1]);
                    }
                    break;
                case 1://设置天线功率
                    if (msg.contains("设置天线")) {
                        setPower = success;
                    }
                    break;
                case 2://设置工作频率
                    if (msg.contains("设置射频工作频率")) {
                        SetfrequencyMode = success;
                    }
                    break;
                case 3://读取射频工作频率
                    // Region names map to codes CHINA-1→0, CHINA-2→1, ETSI→2, FCC→3, 自定义→4; the
                    // checks are independent ifs, so a later match overwrites an earlier one.
                    if (msg.contains("地域索引") && success) {
                        if (msg.contains("CHINA-2"))
                            GetfrequencyMode = 1;
                        if (msg.contains("CHINA-1"))
                            GetfrequencyMode = 0;
                        if (msg.contains("FCC"))
                            GetfrequencyMode = 3;
                        if (msg.contains("ETSI"))
                            GetfrequencyMode = 2;
                        if (msg.contains("自定义"))
                            GetfrequencyMode = 4;
                    }
                    break;
                case 4:
                    // Unlike the other cases, the message text is not checked here; any reply
                    // while CmdType is 4 sets the result.
                    filter = success;
                    break;
                case 5:
                    if (msg.contains("锁定解锁")) {
                        Lock = success;
                        // writeType is set only when the message matches, so an unrelated reply
                        // does not end the caller's wait early.
                        writeType = 1;
                    }
                    break;
                case 6:
                    if (msg.contains("写入")) {
                        write = success;
                        writeType = 1;
                    }
                    break;
                case 7:
                    if (msg.contains("灭活")) {
                        kill = success;
                        writeType = 1;
                    }
                    break;
                case 8://读取硬件版本
                    if (success) {
                        if (msg.contains(",")) {
                            // Uses the part before the first comma and takes the text after its
                            // colon, e.g. "A:1.0,B:2.0" gives hardwareVer "1.0"; any other shape
                            // yields null.
                            String[] Buf = msg.split(",");
                            if (Buf[0].contains(":")) {
                                String[] verstr = Buf[0].split(":");
                                hardwareVer = verstr[1];
                            } else {
                                hardwareVer = null;
                            }
                        } else {
                            hardwareVer = null;
                        }
                    } else {
                        hardwareVer = null;
                    }
                    break;
                case 9://读取固件版本
                    if (success) {
                        if (msg.contains(",")) {
                            String[] Buf = msg.split(",");
                            // Same parsing as case 8 but on the second comma-separated part, so
                            // "A:1.0,B:2.0" gives firmwareVer "2.0".
                            if (Buf[1].contains(":")) {
                                String[] verstr = Buf[1].split(":");
                                firmwareVer = verstr[1];
                            } else {
                                firmwareVer = null;
                            }
                        } else {
                            firmwareVer = null;
                        }
                    } else {
                        firmwareVer = null;
                    }
                    break;
                case 10:
                    // The failure text is checked first; either outcome sets Type, which ends the
                    // wait in updateFirmwareRm.
                    if (msg.contains("升级失败")) {
                        ifUpgrade = false;
                        Type = 1;
                    } else if (msg.contains("升级成功")) {
                        ifUpgrade = true;
                        Type = 1;
                    }
                    break;
                case 11://读取频率点
                    if (success) {
                        if (msg.contains(",")) {
                            String[] strings = msg.split(",");
                            // Every comma-separated field becomes one int, e.g. "1,5,9" gives
                            // {1,5,9}; a reply with no comma yields null.
                            getFrequenceRange = new int[strings.length];
                            for (int i = 0; i < strings.length; i++) {
                                getFrequenceRange[i] = Integer.parseInt(strings[i]);
                            }
                        } else {
                            getFrequenceRange = null;
                        }
                    } else {
                        getFrequenceRange = null;
                    }
                    break;
                case 12://设置频率点
                    if (success) {
                        setFrequenceRange = 1;
                    } else {
                        setFrequenceRange = 0;
                    }
                    break;
                case 13://设置占空比
                    if (msg.contains("占空比")) {
                        setInventoryWaitTime = success;
                    }
                    break;
                case 14://读取占空比
                    Log.e("TAG", "callback: " + msg);
                    if (success) {
                        if (msg.contains(",")) {
                            getInventoryWaitTime = new int[2];
                            String[] strings = msg.split(",");
                            // Only the first two fields are used, e.g. "50,200" gives {50,200}.
                            getInventoryWaitTime[0] = Integer.valueOf(strings[0]);
                            getInventoryWaitTime[1] = Integer.valueOf(strings[1]);
                        } else {
                            getInventoryWaitTime = null;
                        }
                    } else {
                        getInventoryWaitTime = null;
                    }
                    break;
                case 15:
                    if (success) {
                        // The whole message must be a single integer.
                        lossPower = Integer.valueOf(msg);
                    } else {
                        lossPower = 0;
                    }
                    break;
                case 16://读取功率补偿值
                    if (success) {
                        if (msg.contains(",")) {
                            // Exactly six comma-separated values are read into positions 0 to 5.
                            getPowercompensationr = new int[6];
                            String[] strings = msg.split(",");
                            Log.e("TAG", "callback: " + Arrays.toString(strings));
                            getPowercompensationr[0] = Integer.valueOf(strings[0]);
                            getPowercompensationr[1] = Integer.valueOf(strings[1]);
                            getPowercompensationr[2] = Integer.valueOf(strings[2]);
                            getPowercompensationr[3] = Integer.valueOf(strings[3]);
                            getPowercompensationr[4] = Integer.valueOf(strings[4]);
                            getPowercompensationr[5] = Integer.valueOf(strings[5]);
                        } else {
                            getPowercompensationr = null;
                        }
                    } else {
                        getPowercompensationr = null;
                    }
                    break;
                case 17:
                    //设置功率补偿值
                    setPowercompensationr = success;
                    break;
            }
        }
    };
    /**
     * The Read callbacklistener.
     */
    RFIDInterface.Read_Callbacklistener read_callbacklistener = new RFIDInterface.Read_Callbacklistener() {
        @Override
        public void read_Callback(Boolean success, String data) {
            // writeType is set to 1 on both outcomes, so readTag stops waiting either way; ReadBuf
            // stays null on failure.
            if (success) {
                ReadBuf = data;
                writeType = 1;
            } else {
                ReadBuf = null;
                writeType = 1;
            }
        }
    };
    /**
     * Tag lines queued by rfid_callbacklistener and removed by readTagFromBuffer; every access
     * holds lockobj because the two sides run on different threads.
     */
    private ArrayList<String> Alstr = new ArrayList<>();
    /**
     * The Rfid callbacklistener.
     */
    RFIDInterface.RFID_Callbacklistener rfid_callbacklistener = new RFIDInterface.RFID_Callbacklistener() {
        @Override
        public void rfid_Callback(boolean success, String tag) {
            if (success) {
                // The end-of-inventory notice and failed callbacks are not queued, so only tag
                // lines reach readTagFromBuffer.
                if (!tag.contains("盘点结束")) {
                    lockobj.lock();
                    Alstr.add(tag);
                    lockobj.unlock();
                }
            }
        }
    };

    /**
     * Instantiates a new Rm lib.
     */
    public RMLib() {

    }

    /**
     * Instantiates a new Rm lib.
     *
     * @param context the context
     */
    public RMLib(Context context) {
        // Keeps the application context rather than the caller's, so the stored reference lasts as
        // long as the app.
        con = context.getApplicationContext();
    }

    @Override
    public boolean powerOn() {
        boolean flag = false;
        // The port is opened even when super.powerOn fails; if either step fails, an opened port
        // is closed again and false is returned, so true means both succeeded.
        boolean powered = super.powerOn();
        serialHelper.setPort(mKeyInfo.getSerialPortName());
        // The module is driven at a fixed 115200 baud.
        serialHelper.setBaudRate(115200);
        try {
            serialHelper.open();
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }
        if (!flag || !powered) {
            if (flag) {
                serialHelper.close();
            }
            return false;
        }
        return flag;
    }

    @Override
    public boolean powerOff() {
        // Always returns true, whatever the superclass call does.
        super.powerOff();
        serialHelper.close();
        return true;
    }


    @Override
    public int powerGet() {
        // Returns -1 when no matching reply arrives within the 100 ms sleep.
        CmdType = 0;
        serialHelper.HSURM_Get_ANT_PWR(callbackListener);
        SystemClock.sleep(100);

        // Resetting to -1 keeps a stale reading from being returned by the next call.
        int getPower_ = getPower;
        getPower = -1;
        return getPower_;
    }

    @Override
    public boolean powerSet(int power) {
        CmdType = 1;
        serialHelper.HSURM_Set_ANT_PWR(power, callbackListener);
        SystemClock.sleep(100);
        boolean setPower_ = setPower;
        setPower = false;
        return setPower_;
    }

    @Override
    public boolean frequencyModeSet(int mode) {
        CmdType = 2;
        // The first argument per mode uses the same mapping as region in frequenceRange_Set: 0→5, 1→0,
        // 2→4, 3→1. Other modes send nothing and return false.
        if (mode == 0) {
            serialHelper.HSURM_Multi_Set_Fre(5, "840.125", 250, 20, callbackListener);
        } else if (mode == 1) {
            serialHelper.HSURM_Multi_Set_Fre(0, "920.125", 250, 20, callbackListener);
        } else if (mode == 2) {
            serialHelper.HSURM_Multi_Set_Fre(4, "865.700", 600, 4, callbackListener);
        } else if (mode == 3) {
            serialHelper.HSURM_Multi_Set_Fre(1, "902.750", 500, 50, callbackListener);
        }
        // A mode outside 0 to 3 sends nothing, so the reset false is returned after the sleep.
        SystemClock.sleep(100);
        boolean SetfrequencyMode_ = SetfrequencyMode;
        SetfrequencyMode = false;
        return SetfrequencyMode_;
    }

    @Override
    public int frequencyModeGet() {
        CmdType = 3;
        return 0;
    }

    @Override
    public int frequencyModeGetNotFixedFreq() {
        // Returns -1 when no reply arrives or when no known region name appears in the message.
        CmdType = 3;
        serialHelper.HSURM_Multi_Get_Fre(callbackListener);
        SystemClock.sleep(100);
        int GetfrequencyMode_ = GetfrequencyMode;
        GetfrequencyMode = -1;
        return GetfrequencyMode_;
    }

    @Override
    public boolean startInventoryTag() {
        // Old tags are cleared first so the queue holds only tags from this inventory run.
        lockobj.lock();
        Alstr.clear();
        lockobj.unlock();
        // CmdType -1 makes callbackListener ignore the protocol mask reply; only the 200 ms pause
        // before inventory depends on it.
        CmdType = -1;
        serialHelper.GET_PROTO_MASK(callbackListener);//不判断结果
        SystemClock.sleep(200);
        // Starts continuous inventory; each tag is delivered to rfid_callbacklistener until
        // stopInventory is called.
        serialHelper.HSURM_INVENTORYISO_CONTINUE(0, 0, rfid_callbacklistener);
        return true;
    }

    @Override
    public boolean stopInventory() {
        serialHelper.HSURM_STOP_INVENTORY();
        // Gives the module 100 ms to stop; the result is not checked and true is always returned.
        SystemClock.sleep(100);
        return true;
    }

    @Override
    public void slrSetEPCData(EPCData epcData) {

    }

    @Override
    public String[] readTagFromBuffer() {
        // Returns null when the queue is empty; otherwise removes the oldest line and returns it
        // split at commas, e.g. "A,B" gives {"A","B"}.
        lockobj.lock();
        if (Alstr.size() == 0) {
            lockobj.unlock();
            return null;
        }
        String[] PCandEPC = Alstr.get(0).split(",");
        Alstr.remove(0);
        lockobj.unlock();
        return PCandEPC;
    }

    @Override
    public boolean filterSet(int area, int start, int length, String mask, int flag) {
        CmdType = -1;
        serialHelper.GET_PROTO_MASK(callbackListener);
        SystemClock.sleep(100);
        CmdType = 4;
        serialHelper.HSURM_SELECTMASK(mask, area, callbackListener);
        SystemClock.sleep(100);
        boolean filter_ = filter;
        filter = false;
        return filter_;
    }

    @Override
    public boolean lockMen(String password, int filterBank, int filterStart, int filterLength, String filterData, int memBank, int lockType) {
        // 锁定操作的过滤区域编号为 8~11，其它值原样传入
        int bank = filterBank;
        switch (filterBank) {
            case 0:
                bank = 8;
                break;
            case 1:
                bank = 9;
                break;
            case 2:
                bank = 10;
                break;
            case 3:
                bank = 11;
                break;
        }
        // The filter must be set before the lock command; if it fails, the lock is not attempted.
        if (!filterSet(bank, 0, 0, filterData, 0)) {
            return false;
        }
        SystemClock.sleep(100);
        // Both flags are cleared just before sending so the wait below ends only on this command's
        // reply.
        writeType = -1;
        CmdType = 5;
        Lock = false;
        // The third argument is 2 for lock and 0 for unlock; lockType, filterStart and
        // filterLength are not used.
        serialHelper.HSURM_LOCKISO_TAG(password, memBank, 2, callbackListener);
        // 等待回调返回结果. The wait gives up after about 2 seconds, and then the reset result is
        // returned, as the fixed-delay getters do when no reply came.
        for (int i = 0; writeType < 0 && i < 1000; i++)
            SystemClock.sleep(2);
        // Reset so the next operation starts its wait from -1.
        writeType = -1;
        boolean Lock_ = Lock;
        Lock = false;
        return Lock_;
    }

    @Override
    public boolean unlockMen(String password, int filterBank, int filterStart, int filterLength, String filterData, int memBank, int lockType) {
        // 解锁操作的过滤区域编号为 8~11，其它值原样传入
        int bank = filterBank;
        switch (filterBank) {
            case 0:
                bank = 8;
                break;
            case 1:
                bank = 9;
                break;
            case 2:
                bank = 10;
                break;
            case 3:
                bank = 11;
                break;
        }
        if (!filterSet(bank, 0, 0, filterData, 0)) {
            return false;
        }
        SystemClock.sleep(100);
        writeType = -1;
        CmdType = 5;
        Lock = false;
        // Same sequence as lockMen, except that 0 is passed as the third argument.
        serialHelper.HSURM_LOCKISO_TAG(password, memBank, 0, callbackListener);
        // Waits about 2 seconds at most for the lock callback, as in lockMen.
        for (int i = 0; writeType < 0 && i < 1000; i++)
            SystemClock.sleep(2);
        writeType = -1;
        boolean Lock_ = Lock;
        Lock = false;
        return Lock_;
    }

    @Override
    public boolean writeDataToEpc(String password, int start, int length, String data) {
        // Sets the filter with area 0 and mask "0" before writing, then always writes to bank 1
        // (EPC).
        if (!filterSet(0, 0, 0, "0", 0)) {
            return false;
        }
        SystemClock.sleep(100);
        writeType = -1;
        write = false;
        CmdType = 6;
        serialHelper.HSURM_WRITEISO_TAG(password, 1, start, length, data, callbackListener);
        // Waits up to 1000 polls of 2 ms for the write callback; on timeout the cleared false is
        // returned.
        for (int i = 0; writeType < 0 && i < 1000; i++)
            SystemClock.sleep(2);
        boolean write_ = write;
        write = false;
        writeType = -1;
        return write_;
    }

    @Override
    public boolean writeTag(String password, int filterBank, int filterStart, int filterLength, String filterData, int memBank, int start, int length, String data) {
        // 写入操作的过滤区域编号为 12~15，其它值原样传入
        int bank = filterBank;
        switch (filterBank) {
            case 0:
                bank = 12;
                break;
            case 1:
                bank = 13;
                break;
            case 2:
                bank = 14;
                break;
            case 3:
                bank = 15;
                break;
        }
        if (!filterSet(bank, 0, 0, filterData, 0)) {
            return false;
        }
        SystemClock.sleep(100);
        writeType = -1;
        write = false;
        CmdType = 6;
        serialHelper.HSURM_WRITEISO_TAG(password, memBank, start, length, data, callbackListener);
        // Polls 2000 times at 1 ms, so the nominal limit is also about 2 seconds, checked in finer
        // steps.
        for (int i = 0; writeType < 0 && i < 2000; i++)
            SystemClock.sleep(1);
        boolean write_ = write;
        Log.e("TAG", "writeTag: " + write);
        write = false;
        writeType = -1;
        return write_;
    }

    @Override
    public String readTag(String password, int filterBank, int filterStart, int filterLength, String filterData, int memBank, int start, int length) {
        Log.e("TAG", "readTag: " + filterBank);
        // Filter banks 0 to 3 are sent as areas 0 to 3 unchanged, unlike the 4 to 15 codes the
        // kill, lock and write methods use.
        int bank = filterBank;
        switch (filterBank) {
            case 0:
                bank = 0;
                break;
            case 1:
                bank = 1;
                break;
            case 2:
                bank = 2;
                break;
            case 3:
                bank = 3;
                break;
        }
        if (!filterSet(bank, 0, 0, filterData, 0)) {
            return null;
        }
        SystemClock.sleep(100);
        writeType = -1;
        // Cleared so that null is returned on failure or when the read callback never comes.
        ReadBuf = null;
        // The reply goes to read_callbacklistener, not callbackListener, so CmdType is not set
        // here.
        serialHelper.HSURM_READ_TAG(password, memBank, start, length, read_callbacklistener);
        for (int i = 0; writeType < 0 && i < 1000; i++)
            SystemClock.sleep(2);
        writeType = -1;
        String ReadBuf_ = ReadBuf;
        ReadBuf = null;
        return ReadBuf_;
    }

    @Override
    public boolean killTag(String password, int filterBank, int filterStart, int filterLength, String filterData) {
        // 灭活操作的过滤区域编号为 4~7，其它值原样传入
        int bank = filterBank;
        switch (filterBank) {
            case 0:
                bank = 4;
                break;
            case 1:
                bank = 5;
                break;
            case 2:
                bank = 6;
                break;
            case 3:
                bank = 7;
                break;
        }
        if (!filterSet(bank, 0, 0, filterData, 0)) {
            return false;
        }
        SystemClock.sleep(100);
        // The kill command sends only the password; filterStart and filterLength are not used, and
        // the tag is picked by the filter set above.
        CmdType = 7;
        writeType = -1;
        kill = false;
        serialHelper.HSURM_KILLGB_TAG(password, callbackListener);
        for (int i = 0; writeType < 0 && i < 1000; i++)
            SystemClock.sleep(2);
        writeType = -1;
        boolean kill_ = kill;
        kill = false;
        return kill_;
    }

    @Override
    public String getUHFModuleType() {
        return null;
    }

    @Override
    public String getLibVer() {
        return null;
    }

    @Override
    public String hardwareVerGet() {
        // hardwareVerGet and firmwareVerGet send the same info request; CmdType 8 or 9 decides
        // which comma-separated part of the reply is kept.
        CmdType = 8;
        serialHelper.HSURM_GET_INFO(callbackListener);
        SystemClock.sleep(100);
        String hardwareVer_ = hardwareVer;
        hardwareVer = null;
        return hardwareVer_;
    }

    @Override
    public String firmwareVerGet() {
        CmdType = 9;
        serialHelper.HSURM_GET_INFO(callbackListener);
        SystemClock.sleep(100);
        String firmwareVer_ = firmwareVer;
        firmwareVer = null;
        return firmwareVer_;
    }

    @Override
    public boolean inventoryModelSet(int model, boolean flag) {
        return false;
    }

    @Override
    public int inventoryModelGet() {
        return 0;
    }

    @Override
    public int sessionModeGet() {
        return 0;
    }

    @Override
    public boolean sessionModeSet(int mode) {
        return false;
    }

    @Override
    public boolean slrInventoryModeSet(int mode) {
        return false;
    }

    @Override
    public int slrInventoryModelGet() {
        return 0;
    }

    @Override
    public boolean readTagModeSet(int mode, int bank, int start, int length) {
        return false;
    }

    @Override
    public int readTagModeGet() {
        return 0;
    }

    @Override
    public String getModuleTemp() {
        return null;
    }

    @Override
    public boolean inventoryWaitTime_Set(int t1, int t2, boolean flag) {
        CmdType = 13;
        // Each time is capped at 1000, e.g. t1 = 1500 is sent as 1000; values below the cap are
        // sent unchanged.
        if (t1 > 1000)
            t1 = 1000;
        if (t2 > 1000)
            t2 = 1000;
        serialHelper.HSURM_SET_DUTY_CYCLE(t1, t2, flag, callbackListener);
        SystemClock.sleep(100);
        boolean inventoryWaitTime_Set = setInventoryWaitTime;
        setInventoryWaitTime = false;
        return inventoryWaitTime_Set;
    }

    @Override
    public int[] inventoryWaitTime_Get() {
        // Returns null when the reply fails, has no comma, or does not arrive within 100 ms.
        CmdType = 14;
        serialHelper.HSURM_GET_DUTY_CYCLE(callbackListener);
        SystemClock.sleep(100);
        int[] inventoryWaitTime_Get = getInventoryWaitTime;
        getInventoryWaitTime = null;
        return inventoryWaitTime_Get;
    }

    @Override
    public int frequenceRange_Set(int band, int count, int[] points, int region) {
        // Returns 1 on a successful reply and 0 otherwise; band is not used.
        CmdType = 12;
        // points is sorted in place, which reorders the caller's array.
        Arrays.sort(points);
        // The region codes match those frequencyModeSet sends: 0→5, 1→0, 2→4, 3→1. Other region values
        // are passed through unchanged.
        switch (region) {
            case 0:
                region = 5;
                break;
            case 1:
                region = 0;
                break;
            case 2:
                region = 4;
                break;
            case 3:
                region = 1;
                break;
        }
        Log.e("TAG", "frequenceRange_Set: " + Arrays.toString(points));
        // count is sent as given and is not checked against points.length.
        serialHelper.HSURM_SETFREQUENCY_POINT(points, count, region, callbackListener);
        SystemClock.sleep(100);
        int frequenceRange_Set = setFrequenceRange;
        Log.e("TAG", "frequenceRange_Set: " + frequenceRange_Set);
        setFrequenceRange = 0;
        return frequenceRange_Set;
    }

    @Override
    public int[] frequenceRange_Get() {
        CmdType = 11;
        serialHelper.HSURM_GETFREQUENCY_POINT(callbackListener);
        // Waits 200 ms, longer than most getters here, before taking whatever the callback parsed.
        SystemClock.sleep(200);
        int[] frequenceRange_Get = getFrequenceRange;
        Log.e("TAG", "frequenceRange_Set: " + frequenceRange_Get);
        getFrequenceRange = null;
        return frequenceRange_Get;
    }

    @Override
    public boolean updateFirmware(String path, String name) {
        return false;
    }

    @Override
    public boolean updateFirmwareRm(String path, String name) {
        CmdType = 10;
        Type = -1;
        ifUpgrade = false;
        // The first argument is always null; only name and path come from the caller.
        serialHelper.HSURM_Down_LoadFw(null, name, path, callbackListener);
        // The upgrade wait polls every 100 ms until case 10 of the callback sets Type, for at most
        // 2 minutes; with no reply it returns false.
        for (int i = 0; Type < 0 && i < 1200; i++) {
            SystemClock.sleep(100);
        }
        Type = -1;
        boolean updateFirmwareRm = ifUpgrade;
        ifUpgrade = false;
        return updateFirmwareRm;
    }

    @Override
    public void getRFIDProtocolStandard() {
        // Sends the request without waiting; with CmdType -1 the reply is ignored.
        CmdType = -1;
        serialHelper.GET_PROTO_MASK(callbackListener);
    }

    @Override
    public boolean openFan() {
        // Only device codes M118 and X118 control the fan; any other device returns false without
        // touching the IO line.
        if (!(mKeyInfo.getDeviceCode()).equals("M118")) {
            if (!(mKeyInfo.getDeviceCode()).equals("X118")) {
                return false;
            }
        }
        byte[] bytes = new byte[]{6};
        for (int i = 0; i < bytes.length; i++) {
            byte ioValue = bytes[i];
            // Returns false as soon as an ioControl call is refused.
            boolean flag = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), ioValue);
            Log.e("cyd", "powerOn: ioVla = " + ioValue + " flag = " + flag);
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean closeFan() {
        // Same device check as openFan, with a different IO value written.
        if (!(mKeyInfo.getDeviceCode()).equals("M118")) {
            if (!(mKeyInfo.getDeviceCode()).equals("X118")) {
                return false;
            }
        }
        byte[] bytes = new byte[]{5};
        for (int i = 0; i < bytes.length; i++) {
            byte ioValue = bytes[i];
            boolean flag = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), ioValue);
            Log.e("cyd", "powerOn: ioVla = " + ioValue + " flag = " + flag);
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLossPower(int value) {
        // lossPower falls back to 0 on failure or when no reply arrives within 200 ms, so a result
        // of 0 does not tell a real zero from a failed test.
        CmdType = 15;
        serialHelper.HSURM_LOSSPOWER_TEST(value, callbackListener);
        SystemClock.sleep(200);
        int getLossPower_ = lossPower;
        lossPower = 0;
        return getLossPower_;
    }

    @Override
    public int[] getPowerCompensationr() {
        // Returns the six values parsed by case 16, or null on failure or no reply.
        CmdType = 16;
        serialHelper.HSURM_POWER_SCALE_GET_TEST(callbackListener);
        SystemClock.sleep(200);
        int[] getPowerCompensationr_ = getPowercompensationr;
        getPowercompensationr = null;
        return getPowerCompensationr_;
    }

    @Override
    public boolean setPowerCompensationr(int value1, int value2, int value3, int value4, int value5, int value6) {
        // All six values are sent in one request; the result is the success flag from case 17,
        // false if no reply arrives within 200 ms.
        CmdType = 17;
        serialHelper.HSURM_POWER_SCALE_SET_TEST(value1, value2, value3, value4, value5, value6, callbackListener);
        SystemClock.sleep(200);
        boolean setPowerCompensationr_ = setPowercompensationr;
        setPowercompensationr = false;
        return setPowerCompensationr_;
    }
}
