// Stands in for the Baidu location SDK's BDLocation (not on Maven Central): a result; the stand-in only ever has "no fix".
package com.baidu.location;

public class BDLocation {
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private String locTypeDescription = "无法获取有效定位依据，定位失败";
    private double latitude = 4.9E-324;
    private double longitude = 4.9E-324;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
