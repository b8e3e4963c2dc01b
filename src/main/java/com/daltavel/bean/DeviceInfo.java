/*
 * Keeps one process-wide DeviceInfo, created empty on the first getInstance call; setters fill it,
 * and every later getInstance caller reads the same values.
 */
package com.daltavel.bean;

/**
 * Shared description of the device's UHF module: device code, power commands, power node and serial port.
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    private String deviceCode;
    /**
     * Both command arrays are kept and returned by reference, so changing an array after setting
     * it changes what the getter returns.
     */
    private byte[] powerOnCMD;
    private byte[] powerOffCMD;
    /**
     * Only the names are stored; nothing here opens or checks them.
     */
    private String powerManagerName;
    private String serialPortName;
    /**
     * False until setIfHaveTrigger(true) runs.
     */
    private boolean ifHaveTrigger;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public byte[] getPowerOnCMD() {
        return powerOnCMD;
    }

    public void setPowerOnCMD(byte[] powerOnCMD) {
        this.powerOnCMD = powerOnCMD;
    }

    public byte[] getPowerOffCMD() {
        return powerOffCMD;
    }

    public void setPowerOffCMD(byte[] powerOffCMD) {
        this.powerOffCMD = powerOffCMD;
    }

    public String getPowerManagerName() {
        return powerManagerName;
    }

    public void setPowerManagerName(String powerManagerName) {
        this.powerManagerName = powerManagerName;
    }

    public String getSerialPortName() {
        return serialPortName;
    }

    public void setSerialPortName(String serialPortName) {
        this.serialPortName = serialPortName;
    }

    public boolean isIfHaveTrigger() {
        return ifHaveTrigger;
    }

    public void setIfHaveTrigger(boolean ifHaveTrigger) {
        this.ifHaveTrigger = ifHaveTrigger;
    }
}
