/*
 * Holds one RFID query record as public String fields plus a selection flag. None of the fields is
 * validated or converted, so each stays null until assigned.
 */
package cn.jaldavo.sxz.core.gosdk.model;

public class QueryRfidEntity {

    /**
     * Starts false on every new instance, independent of the record's own status fields.
     */
    public boolean isSelect = false;

    public String uuid;
    public String branchSiteCode;
    public String brachSiteName;
    public String image;
    public String opTime;
    public String orgCode;
    public String orgName;
    public String operateTime;
    public String operateType;
    public String waybillNo;
    public String packageNo;
    public String repairSiteCode;
    public String repairSiteName;
    public String rfid;
    public String status;
    public String repairStatus;
    public String cause;
    public String remarks;
    public String upFail;
    public String taskId;
    public String userCode;
    public String userName;
    public String toSiteCode;

}
