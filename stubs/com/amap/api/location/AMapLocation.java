// Stand-in for the AMap location SDK (com.amap.api:location, which needs the device's position and AMap's servers): only the members this app calls.
package com.amap.api.location;

/** A location fix (error code 0) with its city and area code, or the error that stood in its way. */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final String adCode;

    AMapLocation(int errorCode, String errorInfo, String city, String adCode) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
