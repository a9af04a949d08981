// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.navi.model;

import com.amap.api.services.core.LatLonPoint;

/** A point to navigate through, in degrees: the stand-in's navigator routes it as the route search does its points. */
public class NaviLatLng extends LatLonPoint {

    public NaviLatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
