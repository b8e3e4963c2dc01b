/*
 * Carries one small item's tracking number, reason code and operation time as strings. Only the
 * tracking number has a getter; the other two can only be set.
 */
package cn.jaldavo.scan.db;

/**
 * 国际问题件的小件信息
 */
public class IssueFeatureBean {
    // 小件号
    private String trackingNumber;
    // 问题原因代码
    private String exceptionCode;
    // 操作时间
    private String operateTime;

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
