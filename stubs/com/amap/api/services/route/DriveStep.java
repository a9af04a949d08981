// Stand-in for the AMap search SDK (com.amap.api:search, which asks AMap's servers): only the members this app calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** One leg of a driving path: straight on from one given point to the next. */
public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance;

    DriveStep(LatLonPoint from, LatLonPoint to, float distance) {
        this.polyline = Arrays.asList(from, to);
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getAction() {
        return "直行";
    }

    /** The stand-in knows no road names. */
    public String getRoad() {
        return "";
    }

    public String getInstruction() {
        return String.format(Locale.CHINA, "直行%d米", Math.round(distance));
    }
}
