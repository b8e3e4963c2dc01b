/*
 * Extends ReqScanData with public fields for the outlet name, outlet type, user name, mobile and
 * city.
 */
package cn.jaldavo.scan.db;

/**
 * 海关上传的用户信息
 */

public class CustomsReceiveReqScanData extends ReqScanData {

    public String orgName;  //网点名称
    public String facilityType;  //网点类型
    public String userName;
    public String mobile;
    public String city;  //城市
}
