// Stands in for the Baidu location SDK's BDLocation (not on Maven Central): a result, either a network fix
// (TypeNetWorkLocation, with coordinates and an address) or "no fix" (TypeCriteriaException).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private String locTypeDescription = "无法获取有效定位依据，定位失败";
    private double latitude = 4.9E-324;
    private double longitude = 4.9E-324;
    private String addrStr;

    public BDLocation() {
    }

    /** A network fix at the given place. */
    BDLocation(double latitude, double longitude, String addrStr) {
        this.locType = TypeNetWorkLocation;
        this.locTypeDescription = "NetWork location successful!";
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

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
