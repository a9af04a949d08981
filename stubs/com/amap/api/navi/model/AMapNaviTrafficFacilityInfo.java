// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.navi.model;

/** Named by the navigation listener's callbacks; the stand-in's navigator sends none of them. */
public class AMapNaviTrafficFacilityInfo {
}
