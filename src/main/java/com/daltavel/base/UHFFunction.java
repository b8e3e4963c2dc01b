package com.daltavel.base;

import slr.rfidlib.EPCData;

/**
 * @Description UHF功能接口
 **/
public interface UHFFunction {

    /* 标签存储区 */
    int RESERVED = 0;
    /**
     * Bank numbers for the bank and lockBank arguments; 0 to 3 match the lockBank values listed on
     * lockMen.
     */
    int EPC = 1;
    int TID = 2;
    int USR = 3;


    /**
     * 设置模块近远程值，0：近；1：远
     */
    boolean slrInventoryModeSet(int flag);

    /**
     * @return 返回模块近远程值，0：近；1：远
     */
    int slrInventoryModelGet();

    /**
     * @return 返回模块型号
     */
    String getUHFModuleType();

    /**
     * @param readerData 设置要操作的标签数据
     */
    void slrSetEPCData(EPCData readerData);

    /**
     * The module temperature comes back as text, not as a number.
     */
    String getModuleTemp();

    /**
     * @return 返回频率模式
     */
    int frequencyModeGet();

    /**
     * 风扇的打开，关闭
     */
    boolean openFan();

    /**
     * Counterpart of openFan; the result tells whether the fan was switched off.
     */
    boolean closeFan();
    /**
     * 设置频率模式
     */
    boolean frequencyModeSet(int mode);


    /**
     * @param mode : 0:锁定  1:清除
     * @param lockBank : 0:password area ，1:EPC ，2:TID，3:USR area
     */
    boolean lockMen(String accessCode,int mode, int lockBank,int startAddress,String strCode ,int masklen, int maskadr);

    /**
     * Takes the same argument list as lockMen, including the mode and lockBank values documented
     * there.
     */
    boolean unlockMen(String accessCode,int mode, int lockBank,int startAddress,String strCode ,int masklen, int maskadr);


    /**
     * @return 返回扇序
     */
    int sessionModeGet();
    /**
     * 设置扇序
     */
    boolean sessionModeSet(int mode);

    /**
     * 设置标签截图
     */
    boolean readTagModeSet(int accessPassword, int beginAddr, int cnt, int epcLen);
    /**
     * 获取标签截图
     */
    int readTagModeGet();


    /**
     * 设置盘存间隔
     */
    boolean inventoryWaitTime_Set(int time0, int time , boolean flag);

    /**
     * @return 获取盘存间隔
     */
    int[] inventoryWaitTime_Get();


    /**
     * 盘存开关设置
     */
    boolean inventoryModelSet(int mode, boolean isSingle);
    /**
     * @return 盘存模式
     */
    int inventoryModelGet();

    /**
     * 设置S值
     */
    boolean filterSet(int mode, int invert, int bank, String hexStr, int clearFlag);


    /**
     * 设置读写器功率
     */
    boolean powerSet(int power);
    /**
     * @return 返回读写器功率（dbm）
     */
    int powerGet();


    /**
     * @param filePath 文件路径以 `/` 结尾
     * @param fileName 文件名称
     * @return 返回是否升级成功
     */
    boolean updateFirmware(String filePath, String fileName);


    /**
     * @param filePath 文件路径以 `/` 结尾
     * @param fileName 文件名称
     * @return 返回是否升级成功
     */
    boolean updateFirmwareRm(String filePath, String fileName);


    /**
     * @return 返回固件版本
     */
    String firmwareVerGet();

    /**
     * @return 返回硬件版本
     */
    String hardwareVerGet();

    /**
     * @return 返回频率范围
     */
    int[] frequenceRange_Get();

    /**
     * 配置频率范围
     */
    int frequenceRange_Set(int band, int max, int[] freqs ,int freInterval);


    /**
     * @return 返回频率模式
     */
    int frequencyModeGetNotFixedFreq();

    /**
     * Read side of setPowerCompensationr, whose compensation fields are passed one by one.
     */
    int[] getPowerCompensationr();
    /**
     * 配置补偿开关
     */
    boolean setPowerCompensationr(int n, int ifChannelOpen, int dBm, int Frequency_KHz, int Antenna_cm, int SWR);

    int getLossPower(int power);

    /**
     * 启动盘点
     */
    boolean startInventoryTag();

    /**
     * 停止盘点
     */
    boolean stopInventory();


    /**
     * @return 读取标签
     */
    String[] readTagFromBuffer();


    /**
     * @return 读取TID或USER区
     */
    String readTag(String AccessPassString, int type, int addr, int len, String out, int mamType,int maskAdr, int maskLen);


    /**
     * 写TID或USER区
     */
    boolean writeTag(String AccessPassString, int bank, int addr, int len, String data, int bank2,int MaskAdr, int MaskLen, String MaskData);


    /**
     * 销毁标签
     */
    boolean killTag(String accessCode,int addr, int len,int bankNum,String strCode);


    /**
     * 写EPC
     */
    boolean writeDataToEpc(String accessCode, int setAddress, int lengths, String str ) ;

    /**
     * 获取模块协议 标准
     */
    void getRFIDProtocolStandard();

    /**
     * Library version, kept apart from firmwareVerGet and hardwareVerGet, which report the module
     * itself.
     */
    String getLibVer();


}
