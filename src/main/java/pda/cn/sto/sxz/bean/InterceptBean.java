/*
 * Request of intercept feedback that has setters only. Values flow one way, from the caller into
 * the object, and this class reads none of them back.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

/**
 * Feedback of intercepted waybills that were handled.
 */
public class InterceptBean {

    /**
     * One feedback carries many waybill numbers that share a single status, organization, operator
     * and source.
     */
    private List<String> waybillNo;
    private String orgCode;
    private String empCode;
    private String interceptStatus;
    private String pushSource;
    private String scanCode;

    public void setWaybillNo(List<String> waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setInterceptStatus(String interceptStatus) {
        this.interceptStatus = interceptStatus;
    }

    public void setPushSource(String pushSource) {
        this.pushSource = pushSource;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }
}
