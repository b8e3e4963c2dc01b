/*
 * Holds one shared UHF reader object and the power and serial settings of the device it runs on.
 * The static factories build one concrete library object per module type (MyLib, SLRLib or RMLib)
 * and keep returning it until clearConfigInfo drops it. Each new instance runs initInfo from its
 * constructor, which reads the device code from a system property and fills the shared DeviceInfo
 * with power-on/off command bytes, the power-control device path and the serial port name. powerOn
 * and powerOff then either send system broadcasts (trigger devices) or write each command byte to
 * the power-control device.
 */
package com.daltavel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cyd.serialport.SerialPortControl;
import com.daltavel.bean.DeviceInfo;

import realid.rfidlib.CommonUtil;
import realid.rfidlib.MyLib;

import rm.rfidlib.RMLib;

import slr.rfidlib.SLRLib;

/**
 * @Description UHFManager
 **/
public abstract  class UHFManager implements UHFFunction{

    /**
     * Shared by both factory overloads and read or written only under the UHFManager.class lock.
     */
    private static UHFManager manager;

    /**
     * Module type the current manager was built for; it is compared against later requests so a
     * different type is refused.
     */
    private static UHFModuleType type = null;
    public static UHFModuleType getType(){
        return type;
    }
    /**
     * The factories do not assign it, yet changeConfig and the broadcast helpers dereference it,
     * so it must be set before powerOn/powerOff on trigger devices or before changeConfig runs.
     */
    public static Context con;


    /**
     * Only drops both references so the next factory call builds a fresh instance, possibly of
     * another type; it does not power off the old module.
     */
    public static synchronized void clearConfigInfo() {
        type=null;
        manager=null;
    }


    /**
     * Example: a first call with SLR_MODULE builds an SLRLib; a later SLR_MODULE call returns that
     * same object, while an RM_MODULE call throws until clearConfigInfo is called. The inner
     * synchronized takes the same lock again and adds no extra guarding.
     */
    public static UHFManager getUHFImplSigleInstance(UHFModuleType type) {
        synchronized (UHFManager.class) {
            if (type == null) {
                throw new RuntimeException("UHFModuleType can't not be null");
            }
            if (manager == null) {
                synchronized (UHFManager.class) {
                    // Set before the constructor runs; if construction throws, manager stays null
                    // and the next call retries and overwrites it.
                    UHFManager.type = type;
                    Log.e("getUHFImplSigleInstance", "type =  " + type);
                    switch (type) {
                        case UM_MODULE:
                            manager = new MyLib();
                            break;
                        case SLR_MODULE:
                            manager = new SLRLib();
                            break;
                        case RM_MODULE:
                            manager = new RMLib();
                            break;
                        default:
                            throw new RuntimeException("UnKnown UHFModuleType instance ,please use the correct object");
                    }
                }
            }else {
                if(type != UHFManager.type){
                    throw new RuntimeException("Please use the 'clearConfigInfo' function to clear the current instance first");
                }
            }

            return manager;
        }

    }

    /**
     * Same rules as the overload above; the context reaches only the constructor of the first
     * instance, and later calls with another context get the earlier object back.
     */
    public static UHFManager getUHFImplSigleInstance(UHFModuleType type, Context context) {
        synchronized (UHFManager.class) {
            if (type == null) {
                throw new RuntimeException("UHFModuleType can't not be null");
            }
            if (manager == null) {
                synchronized (UHFManager.class) {
                    UHFManager.type = type;
                    switch (type) {
                        case UM_MODULE:
                            manager = new MyLib(context);
                            break;
                        case SLR_MODULE:
                            manager = new SLRLib(context);
                            break;
                        case RM_MODULE:
                            manager = new RMLib(context);
                            break;
                        default:
                            throw new RuntimeException("UnKnown UHFModuleType instance ,please use the correct object");
                    }
                }
            }else {
                if(type != UHFManager.type){
                    throw new RuntimeException("Please use the 'clearConfigInfo' function to clear the current instance first");
                }
            }
            return manager;
        }

    }


    /**
     * Device codes matched by initKeyInfo against the code stored in DeviceInfo.
     */
    private final String A25_Device = "A25V200";//二维
    private final String A28_Device = "A28V200";//二维 稍大
    private final String A20_Device = "A20V200";//二维 无屏 M702
    private final String M102_Device = "M102";//激光
    private final String H102_Device = "H102";//huMMIngBird 激光
    private final String M107_Device = "M107";//二维
    private final String L107_Device = "L107";//二维
    private final String M116_Device = "M116";//二维

    private final String V4G95_Device = "KBA2KV100";//外接模块
    private final String X118_Device = "X118";//mappingbird
    private final String M118_Device = "M118";//two mapping
    public final String X108_Device = "X108";//X108
    private final String VR2_70Device = "70VR2V100";//VR2_70
    private final String NX2_A5V1Device = "KB3A5V100";//NX2 低频 高频标签 上面用的是kba2k
    private final String YF_70Device = "YFA7V100";//pj21 70w 9709

    public final String A5_Device = "A5VR2V100";// a5

    public final String V4G_95Device = "KBA2KV100";// v4g 95
    private final String V5_95VDevice = "KB172V100";//v5 95
    private final String W4G_95Device = "95VR2V100";//w4g 95

    /**
     * Becomes true only when the device code is A25, A28 or A20.
     */
    private boolean ifJ06=false;

    protected DeviceInfo mKeyInfo;

    /**
     * Any subclass override of initKeyInfo runs here, before that subclass's own field
     * initializers.
     */
    public UHFManager() {
        initInfo();
    }

    /**
     * 设备参数信息
     */

    protected void initInfo() {
        // DeviceInfo is shared, so the code is read from properties only while empty and then
        // persists across instances.
        mKeyInfo = DeviceInfo.getInstance();
        if (TextUtils.isEmpty(mKeyInfo.getDeviceCode())) {
            // Below Android 9 the code comes from persist.idata.device.code; from Android 9 on,
            // from ro.idata.product.hardware.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                mKeyInfo.setDeviceCode(CommonUtil.getSystemProp("persist.idata.device.code"));
            } else {
                mKeyInfo.setDeviceCode(CommonUtil.getSystemProp("ro.idata.product.hardware"));
            }
        }
        try {
            initKeyInfo(mKeyInfo.getDeviceCode());
        }
        catch (Exception e) {
            // An empty code lands here and is only printed; powerOn and powerOff then return false
            // because the code is still empty.
            e.printStackTrace();
        }
    }
    public boolean ifJ06() {
        return ifJ06;
    }

    /**
     * 获取扫描设备参数信息
     */
    public DeviceInfo getDeviceInfo() {
        return mKeyInfo;
    }

    /**
     * 配置设备参数
     */
    protected void initKeyInfo(String deviceCode) throws Exception {
        // Also rejects null, which the String switch below would otherwise fail on.
        if (TextUtils.isEmpty(deviceCode))
            throw new Exception("DeviceCode is null ");

        Log.e("cyd", "deviceCode = " + deviceCode);
        switch (deviceCode) {
            case A25_Device:
            case A28_Device:
            case A20_Device: {
                ifJ06=true;
                mKeyInfo.setPowerOnCMD(new byte[] {0x22, 0x24});//上电
                mKeyInfo.setPowerOffCMD(new byte[] {0x25, 0x23});//下电
                mKeyInfo.setPowerManagerName("/dev/scandev");
                mKeyInfo.setSerialPortName("/dev/ttyMT0");
                break;
            }
            case M102_Device:
            case H102_Device: {//激光
                mKeyInfo.setIfHaveTrigger(true);
                // Only M102 or H102 reach this case, so the port is always /dev/ttyS1.
                mKeyInfo.setSerialPortName(deviceCode.equals(M102_Device) || deviceCode.equals(H102_Device) ? "/dev/ttyS1" : "/dev/ttyMT2");
                break;
            }
            case M107_Device:
            case L107_Device:
            case X108_Device:
            case M116_Device: {//二维
                mKeyInfo.setPowerOnCMD(new byte[] {0x5});//上电
                mKeyInfo.setPowerOffCMD(new byte[] {0x06});//下电
                mKeyInfo.setPowerManagerName("/dev/idata_uhf");
                // M116 uses /dev/ttyS1; M107, L107 and X108 use /dev/ttyS0.
                mKeyInfo.setSerialPortName(deviceCode.equals(M116_Device) ? "/dev/ttyS1" : "/dev/ttyS0");
                break;
            }
            case X118_Device:
            case M118_Device: {//二维
                mKeyInfo.setPowerOnCMD(new byte[]{0x01});//上电
                mKeyInfo.setPowerOffCMD(new byte[]{0x00});//下电
                mKeyInfo.setPowerManagerName("/dev/uhf_dev");
                mKeyInfo.setSerialPortName("/dev/ttyS1");
                break;
            }
            case V4G95_Device: {//外接模块
                mKeyInfo.setPowerOnCMD(new byte[] {0x03, 0x15});//上电
                mKeyInfo.setPowerOffCMD(new byte[] {0x04, 0x16});//下电
                mKeyInfo.setPowerManagerName("/dev/scandev");
                mKeyInfo.setSerialPortName("/dev/ttyMT2");
                break;
            }
            // Any unlisted code is handled as a trigger device powered by broadcasts; M102 and
            // H102 are matched earlier, so the port here is always /dev/ttyMT2.
            default: {
                mKeyInfo.setIfHaveTrigger(true);
                mKeyInfo.setSerialPortName(deviceCode.equals(M102_Device) || deviceCode.equals(H102_Device) ? "/dev/ttyS1" : "/dev/ttyMT2");
                break;
            }
        }
    }

    /**
     * Acts only on M102 devices; every other code, or an empty one, leaves settings untouched.
     */
    public void changeConfig(boolean ifSingle) {
        String deviceCode = mKeyInfo.getDeviceCode();
        if (!TextUtils.isEmpty(deviceCode)) {
            if (deviceCode.equals(M102_Device)) {
                String camType = CommonUtil.replaceBlank(CommonUtil.getSystemProp("persist.idata.camtype"));
                if (TextUtils.isEmpty(camType)) {
                    // Falls back to the read-only property when the persistent one is empty.
                    camType = CommonUtil.replaceBlank(CommonUtil.getSystemProp("ro.idata.camtype"));
                }
                // True when camType is empty or outside 1..9, e.g. "3" gives false and "12" gives
                // true; a non-numeric value makes parseInt throw NumberFormatException.
                boolean isHardwareDecode = TextUtils.isEmpty(camType) || Integer.parseInt(camType) < 1 || Integer.parseInt(camType) > 9;
                Log.e("UHFManager", " changeConfig   camType = " + camType);
                Log.e("UHFManager", " changeConfig   isHardwareDecode = " + isHardwareDecode);
                // The scan service is switched on when not in single mode and off when single.
                CommonUtil.switchIScan(con, !ifSingle);
                String name = CommonUtil.getSystemProp("persist.idata.device.code");
                Log.e("UHFManager", " changeConfig   name = " + name);
                // Key-code remapping applies only to the 50S-V01-R01 variant.
                if(name.equals("50S-V01-R01")){
                    CommonUtil.changKeyCodeMapping(con, ifSingle);
                }
            }
        }
    }

    /**
     * 上电
     */
    public boolean powerOn() {
        boolean ifHaveTrigger = mKeyInfo.isIfHaveTrigger();
        if (TextUtils.isEmpty(mKeyInfo.getDeviceCode())) {
            return false;
        }
        // Trigger devices report success without any confirmation from the broadcasts.
        boolean isOpen = ifHaveTrigger;
        if (ifHaveTrigger) {
            enableUartComm_UHF(true);
            setPowerState_UHF(true);
        } else {
            // Bytes are written in array order; the first failed write returns false, otherwise
            // the result of the last write is returned. An empty command array leaves isOpen
            // false.
            for (byte ioVla : mKeyInfo.getPowerOnCMD()) {
                isOpen = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), ioVla);
                Log.e("cyd", "powerOn: ioVla = " + ioVla + " flag = " + isOpen);
                if (!isOpen) {
                    return false;
                }
            }
        }
        return isOpen;
    }

    /**
     * 下电
     */

    public boolean powerOff() {
        if (TextUtils.isEmpty(mKeyInfo.getDeviceCode())) {
            return false;
        }
        // Starts true, so an empty power-off array reports success; a failing byte stops the loop
        // and false is returned.
        boolean isOpen = true;
        if (mKeyInfo.isIfHaveTrigger()) {
            enableUartComm_UHF(false);
            setPowerState_UHF(false);
        } else {
            for (byte ioVla : mKeyInfo.getPowerOffCMD()) {
                isOpen = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), ioVla);
                if (!isOpen) {
                    break;
                }
            }
        }
        return isOpen;
    }


    protected void enableUartComm_UHF(boolean enable) {
        Intent localIntent = new Intent("android.intent.extra.EMSH_REQUEST");
        localIntent.putExtra("cmd", "emsh.REQUEST_ENABLE_UHF_COMM");
        // arg1 is 1 to enable UART communication with the module and 0 to disable it.
        localIntent.putExtra("arg1", enable ? 1 : 0);
        con.sendBroadcast(localIntent);
    }

    protected void setPowerState_UHF(boolean enable) {
        android.content.Intent executeCMD = new android.content.Intent("android.intent.extra.EMSH_REQUEST");
        executeCMD.putExtra("cmd", "emsh.REQUEST_SET_POWER_MODE");
        // Power-on sends mode 2 and power-off sends mode 0 in arg1.
        executeCMD.putExtra("arg1", enable ? 2 : 0);
        con.sendBroadcast(executeCMD);
    }
}
