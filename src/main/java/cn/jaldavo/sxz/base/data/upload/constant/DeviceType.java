/*
 * Device type strings; CommonScanDataUpload sends ANDROID from phones and PDA from other devices.
 */
package cn.jaldavo.sxz.base.data.upload.constant;

public class DeviceType {
    public static final String ANDROID = "ANDROID";
    public static final String PDA = "PDA";
    public static final String APP = "APP";
    public static final String KDG = "KDG";
    public static final String ZDFJ = "ZDFJ";
}
