// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.navi.model;

/** A route calculation's outcome as the navigator hands it over; the app reads nothing from it. */
public class AMapCalcRouteResult {
}
