/*
 * Holds a device id with two address strings, dcsAddress and wcsAddress, stored as given without
 * validation. All three stay null until their setters run.
 */
package pda.cn.sto.sxz.bean;

public class DeviceIpInfoData {

    private String deviceId;
    private String dcsAddress;
    private String wcsAddress;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDcsAddress() {
        return dcsAddress;
    }

    public void setDcsAddress(String dcsAddress) {
        this.dcsAddress = dcsAddress;
    }

    public String getWcsAddress() {
        return wcsAddress;
    }

    public void setWcsAddress(String wcsAddress) {
        this.wcsAddress = wcsAddress;
    }
}
