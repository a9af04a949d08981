// Stand-in for the AMap search SDK (com.amap.api:search, which asks AMap's servers): only the members this app calls.
package com.amap.api.services.core;

/** A point in degrees, as the searches take and give them. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
