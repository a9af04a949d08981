// Stand-in for the AMap location SDK (com.amap.api:location, which needs the device's position and AMap's servers): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;

/**
 * Locates the device at the place the system property amap.location gives,
 * "latitude,longitude,province,city,adcode" (e.g. "30.27,120.15,浙江省,杭州市,330100"), reported
 * once to the listener on the main thread, as a one-time location is; where the property is not
 * set (or has fewer parts), the listener gets a location with a non-zero error code.
 */
public class AMapLocationClient {
    /** Any code but 0: the app shows that locating failed. */
    private static final int NO_LOCATION = 1;

    private final Handler handler;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /** The key is for AMap's servers, which the stand-in does not ask. */
    public static void setApiKey(String key) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The one fix is the same whatever the option asks. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        String[] place = System.getProperty("amap.location", "").split(",");
        AMapLocation location = place.length < 5
                ? new AMapLocation(NO_LOCATION, "amap.location is not set", null, null)
                : new AMapLocation(0, "success", place[3].trim(), place[4].trim());
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
