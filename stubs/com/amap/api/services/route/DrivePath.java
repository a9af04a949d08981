// Stand-in for the AMap search SDK (com.amap.api:search, which asks AMap's servers): only the members this app calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving path through points in order (start, pass-by points, end): a straight step from each
 * to the next, its length the great-circle distance, the time at one fixed speed. The navigation
 * stand-in (com.amap.api.navi.AMapNavi) computes its routes with it too.
 */
public class DrivePath {
    /** Metres per second: 60 km/h. */
    private static final double SPEED = 60 / 3.6;
    private static final double EARTH_RADIUS = 6371000;

    private final List<DriveStep> steps = new ArrayList<>();
    private float distance;

    public DrivePath(List<LatLonPoint> points) {
        for (int i = 1; i < points.size(); i++) {
            float length = (float) greatCircle(points.get(i - 1), points.get(i));
            steps.add(new DriveStep(points.get(i - 1), points.get(i), length));
            distance += length;
        }
    }

    /** Metres from a to b along the earth's surface (haversine). */
    private static double greatCircle(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return Math.round(distance / SPEED);
    }
}
