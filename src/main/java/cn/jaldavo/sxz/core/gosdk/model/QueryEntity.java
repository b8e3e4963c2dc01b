/*
 * Carries one queried scan record as flat public fields. Every value except the selection flag is
 * a String, including weights, dimensions, volume and times, so any arithmetic or date handling
 * needs parsing by the caller. With no constructor or methods, each String field stays null until
 * it is assigned.
 */
package cn.jaldavo.sxz.core.gosdk.model;

public class QueryEntity {
    public String refId;
    public String vehicleId;
    public String expType;
    public String orgCode;
    public String opTime;
    public String lineNo;
    public String containerNo;
    public String lastOrgCode;
    public String lastOrgName;
    public String nextOrgCode;
    public String nextOrgName;
    public String opCode;
    public String opUnifyFlag;
    public String upFail;
    public String uuid;
    public String frequencyNo;
    public String opFlag;
    /**
     * Weight and the dimension fields below are kept as text, so an absent value is null rather
     * than 0.
     */
    public String weight;
    public String imgUrl;
    public String voiceUrl;
    public String empCode;
    public String empName;
    public String waybillNo;
    public String customCode;
    public String sendOnBrandName;
    public String sendOnWaybillNo;
    public String refundType;
    public String refundDesc;
    public String effectiveType;
    public String status;
    public String transportTaskNo;
    public String expressCabinet;
    public String carNo;
    public String goodsType;
    public String desAreaCode;
    public String width;
    public String length;
    public String height;
    public String volume;
    public String inputWeight;
    public String sendMobilePhone;
    public String receiveMobilePhone;
    public String routeCode;
    public String recordTime;
    public String userCode;
    public String userName;
    /**
     * Both coordinates share one String, and its separator format is not defined here.
     */
    public String longitudeAndLatitude;
    public String signoffImg;
    public String recieverSignoff;
    public String issueType;
    public String issueImg;
    public String agentStationBizCode;
    public String agentStationType;
    public String agentStationDeliveryFlag;
    public String agentStationCode;
    /**
     * The only non-String field is this selection flag, which starts false on each new instance.
     */
    public boolean isSelect = false;
}
