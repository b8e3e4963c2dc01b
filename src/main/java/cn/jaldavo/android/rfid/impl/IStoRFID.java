/*
 * Contract each reader implements: open and check the link, read or set power and frequency, start
 * scanning with a callback, and stop or release.
 */
package cn.jaldavo.android.rfid.impl;

public interface IStoRFID {
    public boolean connect();

    public boolean isConnect();

    public boolean disconnect();

    public String getPower();

    public boolean setPower(byte power);

    public void setFrequency(int index);

    public String getHz();

    void stop();//不释放资源，停止查询

    void release();//释放资源

    void scan(boolean isSingle, RfidCallBack rfidCallBack);

    int getFd();

    boolean isBusying();

    boolean isSupportBatch();
}
