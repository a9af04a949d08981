// Stand-in for the AMap location SDK (com.amap.api:location, which needs the device's position and AMap's servers): only the members this app calls.
package com.amap.api.location;

/** How to locate; the stand-in's one fix is the same whatever is asked, so the choices are not kept. */
public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
