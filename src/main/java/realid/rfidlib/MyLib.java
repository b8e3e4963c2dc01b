package realid.rfidlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.example.rfid.driver.Driver;
import cn.com.example.rfid.driver.RfidDriver;

import com.cyd.serialport.SerialPortControl;
import com.daltavel.base.UHFManager;

import slr.rfidlib.EPCData;

public class MyLib extends UHFManager {
    /**
     * Memory bank numbers used by filterSet, readTag and the write calls.
     */
    public final int RESERVED = 0;
    public final int EPC = 1;
    public final int TID = 2;
    public final int USR = 3;
    private Driver driver;


    /**
     * 初始化驱动类
     */
    public MyLib() {
        driver = new RfidDriver();
    }

    public MyLib(Context context) {
        driver = new RfidDriver();
        // Only the application context is kept in the static field. Unlike an activity context, it
        // does not tie a screen's lifetime to this object.
        UHFManager.con = context.getApplicationContext();
    }

    @Override
    public boolean powerOn() {
        boolean powerOn = super.powerOn();
        // Both steps always run, because the results are combined only after each call. The port
        // is opened at a fixed 115200 baud on the serial port named by the device key info.
        boolean startFlag = openSerialPort(mKeyInfo.getSerialPortName(), 115200);//连接串口开始写入操作
        return powerOn && startFlag;
    }

    @Override
    public boolean powerOff() {
        boolean powerFlag = super.powerOff();
        // Because && short-circuits, free() is called only when super.powerOff() returns true.
        return powerFlag && free();
    }

    /**
     * 打开一个串口
     *
     * @return true 打开成功 false 打开失败
     */
    private boolean openSerialPort(String serialname, int baudrate) {
        int portHandle = driver.initRFID(serialname, baudrate);
        // The driver reports a successful open as 1000, not 0 or 1.
        return 1000 == portHandle;
    }

    private boolean free() {
        // Close_Com returns 0 on success.
        return 0 == driver.Close_Com();
    }


    /**
     * 获取读写器功率
     *
     * @return -1 获取失败 数字:表示读写其功率 单位dbm
     */
    @Override
    public int powerGet() {
        String power = driver.GetTxPower();
        if ("-1000".equals(power) || "-1020".equals(power)) {
            return -1;
        }
        // The power is the integer after the first ':' and before the next ','. For example,
        // "...:30,..." gives 30. A reply without ':' throws instead of returning -1.
        return Integer.valueOf(power.split(":")[1].split(",")[0]);
    }

    /**
     * 设置读写器功率
     *
     * @param power 读写器功率 单位dbm
     * @return true 设置成功 false 设置失败
     */
    @Override
    public boolean powerSet(int power) {
        // Success from SetTxPower is 1. The same value is passed for both power arguments.
        return 1 == driver.SetTxPower(power, power, 1, 1);
    }


    /**
     * 设置频率范围
     *
     * @param frequencyMode 设置的频率范围
     * @return true 成功 false 失败
     */
    @Override
    public boolean frequencyModeSet(int frequencyMode) {

        // Maps indexes 0 to 5 to the driver's region codes. Any other value is passed to the
        // driver unchanged.
        switch (frequencyMode) {
            case 0:
                frequencyMode = 1;
                break;
            case 1:
                frequencyMode = 2;
                break;
            case 2:
                frequencyMode = 4;
                break;
            case 3:
                frequencyMode = 8;
                break;
            case 4:
                frequencyMode = 22;
                break;
            case 5:
                frequencyMode = 255;
                break;
            default:
                break;
        }
        return 1 == driver.SetRegion(frequencyMode);
    }


    @Override
    public int frequencyModeGet() {
        String freTable = driver.GetFreqTable();
        // Reads the number after "}" in the frequency table. When it is 3 the method returns 4
        // directly. Otherwise the mode is derived from the region code.
        int maxIndex = Integer.valueOf(freTable.substring(freTable.indexOf("}") + 1));
        if (maxIndex == 3) {
            return maxIndex + 1;
        } else {
            return frequencyModeGetNotFixedFreq();
        }
    }

    /**
     * 获取物理地区
     *
     * @return 地区码 -1 获取失败
     */
    @Override
    public int frequencyModeGetNotFixedFreq() {
        String frequencyType = driver.getRegion();
        if ("-1000".equals(frequencyType) || "-1020".equals(frequencyType)) {
            return -1;
        }
        if (frequencyType.length() < 4) {
            return -1;
        }
        // Characters 2 and 3 of the region reply hold the region code in hex. This switch maps it
        // back to the indexes that frequencyModeSet accepts.
        String mode = frequencyType.substring(2, 4);
        int modeTemp = Integer.parseInt(mode, 16);
        switch (modeTemp) {
            case 0x01:
                return 0;
            case 0x04:
                return 2;
            case 0x08:
                return 3;
            case 0xff:
                return 5;
            case 0x02:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * 开始盘存标签
     *
     * @return true 开始盘存 false 盘存失败
     */
    @Override
    public boolean startInventoryTag() {
        // readMore reports a started inventory as 1020.
        return 1020 == driver.readMore(0);
    }

    /**
     * 停止盘存标签
     *
     * @return true
     */
    @Override
    public boolean stopInventory() {
        // Always returns true, whatever stopRead does.
        driver.stopRead();
        return true;
    }

    /**
     * 读取标签
     *
     * @return 标签数据数组，[1] 为 epc；无数据时返回 null
     */
    @Override
    public String[] readTagFromBuffer() {
        String buf = driver.GetBufData();
        Log.e("cyd", "buf = " + buf);
        if (TextUtils.isEmpty(buf) || buf.equals("-1000")) {
            return null;
        }
        // Buffered entries that start with "Temp:" are not tag data and are reported like an empty
        // buffer.
        if (buf.substring(0, 5).equals("Temp:")) {
            return null;
        } else {
            String[] strTmp = new String[3];
            // Drops the 4-character PC word, so str begins with the EPC.
            String str = buf.substring(4);
            // The first two hex characters are the high byte of the PC word. pcLen / 8 gives the
            // EPC length in 16-bit words, and the factor 4 gives hex characters. For example, "30"
            // is 48, which is 6 words, so the EPC is 24 characters.
            int pcLen = Integer.parseInt(buf.substring(0, 2), 16);
            int pcLenInt = 4 * (pcLen / 8);
            // Element 0 is whatever lies between the EPC and the last 6 characters. If the reply
            // is shorter than the PC-derived length, substring throws.
            strTmp[0] = str.substring(pcLenInt, str.length() - 6);
            strTmp[1] = str.substring(0, pcLenInt);
            Log.e("cyd", "buf.len = " + buf.length() + " epc = " + strTmp[1] + "text =" + str);
            // Element 2 is the 4 characters that end 2 characters before the end of the reply.
            strTmp[2] = str.substring(str.length() - 6, str.length() - 2);
            return strTmp;
        }

    }

    /**
     * 设置Filter参数
     *
     * @param area        区域 RESERVED 0 EPC 1 TID 2 USR 3
     * @param startBit    起始位
     * @param bitLen      bit的长度
     * @param filterData  Filter 数据
     * @param isInventory 是否应用到Inventory
     * @return true 配置成功
     */
    @Override
    public boolean filterSet(int area, int startBit, int bitLen, String filterData, int isInventory) {
        // Set_Filter_Data signals success with 1. The lock, write and kill calls signal success
        // with 0.
        if (1 == driver.Set_Filter_Data(area, startBit, bitLen, filterData, isInventory)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 锁Tag接口
     *
     * @param strPwd       访问密码
     * @param lockType     锁类型
     * @param lockMemBank  锁EPC 或者 TID 或者 USR 区域
     * @param lockAction   锁动作类型
     * @param accessPsd    锁的访问密码
     * @param filterArea   Filter 区域
     * @param filterOffset Filter 起始位
     * @return true 锁成功
     */
    @Override
    public boolean lockMen(String strPwd, int lockType, int lockMemBank, int lockAction,
                                     String accessPsd, int filterArea, int filterOffset) {
        // Here 0 means success, unlike the set-type calls, which return 1.
        if (0 == driver.Lock_Tag_Data(strPwd, lockType, lockMemBank, lockAction, accessPsd, filterArea, filterOffset)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 解锁Tag接口
     *
     * @param strPwd       访问密码
     * @param lockType     锁类型
     * @param lockMemBank  锁EPC 或者 TID 或者 USR 区域
     * @param lockAction   锁动作类型
     * @param accessPsd    锁的访问密码
     * @param filterArea   Filter 区域
     * @param filterOffset Filter 起始位
     * @return true 解锁成功
     */
    @Override
    public boolean unlockMen(String strPwd, int lockType, int lockMemBank, int lockAction,
                                       String accessPsd, int filterArea, int filterOffset) {
        return 0 == driver.unLock_Tag_Data(strPwd, lockType, lockMemBank, lockAction, accessPsd, filterArea, filterOffset);
    }


    /**
     * 往epc区域写
     *
     * @param szPwd               访问密码
     * @param nWordAddress        EPC起始地址
     * @param nWordCntPerTimeLock EPC要写多少个Word（1个Word=2个字节）
     * @param szEPCData           EPC码
     * @return true 写入成功
     */
    @Override
    public boolean writeDataToEpc(String szPwd, int nWordAddress, int nWordCntPerTimeLock, String szEPCData) {
        if (0 == driver.Write_Data_Tag(szPwd, 0, 0, 0,
                "", EPC, nWordAddress, nWordCntPerTimeLock, szEPCData)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 给标签区域写数据
     *
     * @param accessPsd    访问密码
     * @param nAddr        起始地址
     * @param nLen         长度：写多少个word
     * @param selectBank   选择Bank
     * @param killPassword 灭活密码
     * @param lockType     标签区域类型
     * @param filterArea   Filter 区域
     * @param filterOffset Filter 起始位
     * @param strData      待写数据
     * @return true 写入成功
     */
    @Override
    public boolean writeTag(String accessPsd, int nAddr, int nLen, int selectBank, String killPassword,
                                      int lockType, int filterArea, int filterOffset, String strData) {
        if (0 == driver.Write_Data_Tag(accessPsd, nAddr, nLen, selectBank, killPassword, lockType, filterArea, filterOffset, strData)) {
            return true;
        } else {
            return false;
        }
    }


    public boolean write1KData(String accessPsd, int nAddr, int nLen, int selectBank, String killPrd,
                                         int lockType, int filterArea, int filterOffset, String strData) {

        return 0 == driver.Write_Data_Tag(accessPsd, nAddr, nLen, selectBank, killPrd, lockType, filterArea, filterOffset, strData);
    }


    /**
     * 读区域数据
     *
     * @param accessPsd    访问密码
     * @param selectBank   选择Bank 如下 RESERVED 0 EPC 1 TID 2 USR 3
     * @param nAddr        起始地址
     * @param nLen         长度：读多少个word
     * @param killPassword 灭活密码
     * @param lockType     标签区域类型
     * @param filterArea   Filter 区域
     * @param filterOffset Filter 起始位
     * @return 读取的结果
     */
    @Override
    public String readTag(String accessPsd, int selectBank, int nAddr, int nLen, String killPassword,
                                    int lockType, int filterArea, int filterOffset) {
        return driver.Read_Data_Tag(accessPsd, selectBank, nAddr, nLen, killPassword, lockType, filterArea, filterOffset);
    }


    /**
     * 灭活标签
     *
     * @param szKillPWD    灭活密码
     * @param selectBank   选择Bank
     * @param nBulk        长度
     * @param nPWDPos      灭活密码起始位
     * @param accessPsd    访问密码
     * @return true 灭活成功
     */
    @Override
    public boolean killTag(String szKillPWD, int selectBank, int nBulk, int nPWDPos, String accessPsd) {
        if (0 == driver.Kill_Tag(szKillPWD, selectBank, nBulk, nPWDPos, accessPsd)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取硬件版本
     *
     * @return 硬件版本
     */
    @Override
    public String hardwareVerGet() {
        String hwVersion = driver.readUM7hwOnce();

        if ("-1000".equals(hwVersion) || "-1020".equals(hwVersion)) {
            return "";
        } else {
            return getDesignatedDecimalData(hwVersion);
        }
    }

    // 将前三个十六进制字节转为 "a.b.c" 形式的版本号
    private String getDesignatedDecimalData(String version) {
        StringBuilder hwBuilder = new StringBuilder();
        for (int i = 0, begin = 0; i < 3; i++, begin += 2) {
            // Each pair of hex characters becomes a decimal field. For example, "010A03..." gives
            // "1.10.3". The reply needs at least 6 characters.
            int data = Integer.parseInt(version.substring(begin, begin + 2), 16);
            hwBuilder.append(data + (i < 2 ? "." : ""));
        }
        return hwBuilder.toString();
    }


    /**
     * 获取软件版本
     *
     * @return 软件版本
     */
    @Override
    public String firmwareVerGet() {
        String fwVersion = driver.readUM7fwOnce();

        if ("-1000".equals(fwVersion) || "-1020".equals(fwVersion)) {
            return "";
        } else {
            return getDesignatedDecimalData(fwVersion);
        }
    }


    /**
     * 升级固件
     *
     * @param fileName   固件名字
     * @param fileLength 文件长度
     * @return true 升级成功
     */
    @Override
    public boolean updateFirmware(String fileName, String fileLength) {
        // Down_LoadFw signals success with 1.
        if (1 == driver.Down_LoadFw(fileName, fileLength)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 设置读写器Continue 状态和 Single 状态
     *
     * @param nStayTime     停留时间
     * @param nRetryTimes   重试次数
     * @param keepSession   是否保存Inventory Status
     * @param isTagFocus    是否启用多标签问题引擎
     * @return true 设置成功
     */
    @Override
    public boolean readTagModeSet(int nStayTime, int nRetryTimes, int keepSession, int isTagFocus) {
        return driver.Read_Tag_Mode_Set(nStayTime, nRetryTimes, keepSession, isTagFocus);
    }


    /**
     * 获取读取模式
     *
     * @return 读取模式
     */
    @Override
    public int readTagModeGet() {
        String strTmp1 = driver.Read_Tag_Mode_Get();
        // The raw reply is parsed as a decimal number. A failure code such as "-1000" comes back
        // as a negative number, and non-numeric text throws NumberFormatException.
        return Integer.valueOf(strTmp1);
    }


    /**
     * 设置Session参数
     *
     * @param  session Session的值 0 1 2 3
     * @return true 设置成功
     *
     */
    @Override
    public boolean sessionModeSet(int  session) {
        if (session < 0 || session > 3) {
            return false;
        }
        int[] gen2Para = new int[10];
        // 步骤1：先获取当前的参数
        String strTmp = driver.GetGen2Para();
        if ("-1000".equals(strTmp) || "-1020".equals(strTmp)) {
            return false;
        }
        // 步骤2：获取到的参数转换为int
        for (int i = 0; i < 8; i++) {
            // Only the first 8 bytes (16 hex characters) are filled from the reply. Elements 8 and
            // 9 are sent as 0.
            gen2Para[i] = Integer.parseInt(strTmp.substring(i * 2, (i + 1) * 2), 16);
        }
        // 步骤3：根据命令重新置session值
        gen2Para[3] &= 0xCF;
        gen2Para[3] += session << 4;
        // 步骤4：发送新参数给读写器并设置生效
        int tmp = driver.SetGen2Para(1, gen2Para);
        // Here -1000 and 0 mean failure. Any other driver value counts as success.
        if (-1000 == tmp || 0 == tmp) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取Session参数
     * @return Session的值，获取失败返回 -1
     */
    @Override
    public int sessionModeGet() {
        String tmp = driver.GetGen2Para();
        if (tmp.equals("-1000") || tmp.equals("-1020")) {
            return -1;
        } else {
            // Character 6 is the high nibble of byte 3, which is where sessionModeSet places the
            // session. For example, byte "2F" gives '2', and & 0x03 gives session 2.
            String indexStr = tmp.substring(6, 7);// 第7个字符含session值
            int index = Integer.parseInt(indexStr, 16);
            return index & 0x03;
        }
    }


    /**
     * 设置盘点模式
     *
     * @param model      盘点模式
     * @param isTagFocus 是否启用多标签问题引擎
     * @return true 设置成功
     */
    @Override
    public boolean inventoryModelSet(int model, boolean isTagFocus) {
        return driver.Inventory_Model_Set(model, isTagFocus);
    }


    /**
     * 获取盘点模式
     *
     * @return 盘点模式，获取失败返回 -1
     */
    @Override
    public int inventoryModelGet() {
        int ret = driver.Inventory_Model_Get();
        // The driver's failure codes -1000 and -1020 are collapsed into -1.
        if (ret == -1000 || ret == -1020) {
            return -1;
        } else {
            return ret;
        }
    }


    /**
     * 设置盘点等待时间
     *
     * @param onTime  打开（发送命令）时间
     * @param offTime 关闭时间
     * @param flag    覆盖写Flash的开关
     * @return true 设置成功
     */
    @Override
    public boolean inventoryWaitTime_Set(int onTime, int offTime, boolean flag) {
        return driver.ScanWaitTime_Set(onTime, offTime, flag);
    }


    /**
     * 获取盘点等待时间
     *
     * @return int[0]:onTime int[1]:offTime
     */
    @Override
    public int[] inventoryWaitTime_Get() {
        String temp = driver.ScanWaitTime_Get();
        if (temp == null || temp.equals("-1000") || temp.equals("-1020")) {
            return null;
        }
        int[] waitTime = new int[2];
        // The first 2 characters are skipped. Then come two big-endian 16-bit hex values. For
        // example, "01F400C8" gives onTime 0x01 * 256 + 0xF4 = 500 and offTime 0x00C8 = 200.
        String waitTimeStr = temp.substring(2);
        int HighOnTime = Integer.parseInt(waitTimeStr.substring(0, 2), 16);
        int lowOnTime = Integer.parseInt(waitTimeStr.substring(2, 4), 16);
        waitTime[0] = HighOnTime * 256 + lowOnTime;

        int HighOffTime = Integer.parseInt(waitTimeStr.substring(4, 6), 16);
        int lowOffTime = Integer.parseInt(waitTimeStr.substring(6, 8), 16);
        waitTime[1] = HighOffTime * 256 + lowOffTime;

        return waitTime;
    }


    /**
     * 开关风扇
     *
     * @return true 设置成功
     */
    @Override
    public boolean closeFan() {
        // Only devices with code M118 or X118 drive the IO line. On other devices no IO is written
        // and the method returns false.
        if (mKeyInfo.getDeviceCode().equals("M118") || mKeyInfo.getDeviceCode().equals("X118")) {
            byte[] ioValues = {0x05};
            for (byte ioVla : ioValues) {
                boolean flag = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), ioVla);
                Log.e("cyd", "powerOn: ioVla = " + ioVla + " flag = " + flag);
                if (!flag) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开关风扇
     * @return true 设置成功
     */
    @Override
    public boolean openFan() {
        if (mKeyInfo.getDeviceCode().equals("M118") || mKeyInfo.getDeviceCode().equals("X118")) {
            byte[] ioValues = {0x06};
            for (byte ioVla : ioValues) {
                boolean flag = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), ioVla);
                Log.e("cyd", "powerOn: ioVla = " + ioVla + " flag = " + flag);
                if (!flag) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 频点设置接口
     *
     * @param nAreaPoint 频点区域
     * @param nTotalCnt  配置总频点个数
     * @param dbNArray   待配置的频点列表
     * @param nPortNum   Antenna
     * @return 驱动返回值
     */
    @Override
    public int frequenceRange_Set(int nAreaPoint, int nTotalCnt, int[] dbNArray, int nPortNum) {
        return driver.SetFreqTable(nAreaPoint, nTotalCnt, dbNArray);
    }


    /**
     * 获取频点
     *
     * @return 频点列表，无频点时返回 null
     */
    @Override
    public int[] frequenceRange_Get() {
        String freTable = driver.GetFreqTable();
        int indexBegin = freTable.indexOf("=");
        int indexEnd = freTable.indexOf("}");
        String strVal = freTable.substring(indexEnd + 1);
        // The text between "=" and the character before "}" is compared with "0". When it matches,
        // the table is empty and null is returned. Otherwise the comma-separated values after "}"
        // are parsed as decimal.
        if (freTable.substring(indexBegin + 1, indexEnd - 1).equals("0")) {
            return null;
        }
        String[] arrVal = strVal.split(",");
        int[] inVal = new int[arrVal.length];
        for (int i = 0; i < arrVal.length; i++) {
            inVal[i] = Integer.valueOf(arrVal[i]);
        }
        return inVal;
    }


    /**
     * 获取模块温度
     *
     * @return 模块温度
     */
    @Override
    public String getModuleTemp() {
        float tmp = driver.Get_Temp();
        // Exact float comparison works here because the failure codes are whole numbers.
        if (tmp == -1000 || tmp == -1020) {
            return null;
        } else {
            return String.valueOf(tmp);
        }
    }

    @Override
    public int getLossPower(int nCable) {
        return 0;
    }

    @Override
    public boolean setPowerCompensationr(int nChannel, int db, int nCount, int nFre1, int nFre2, int nSepera) {
        return false;
    }

    @Override
    public int[] getPowerCompensationr() {
        return new int[0];
    }

    @Override
    public boolean slrInventoryModeSet(int model) {
        return false;
    }

    @Override
    public int slrInventoryModelGet() {
        return -1;
    }

    @Override
    public void slrSetEPCData(EPCData epcMgrJni) {
    }


    @Override
    public String getLibVer() {
        return "1.0";
    }

    @Override
    public void getRFIDProtocolStandard() {

    }

    @Override
    public String getUHFModuleType() {
        return null;
    }


    @Override
    public boolean updateFirmwareRm(String fileName, String validCode) {
        return false;
    }

}
