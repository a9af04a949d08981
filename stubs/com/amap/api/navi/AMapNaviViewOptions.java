// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.navi;

/** The navigation view's options; the app changes none. */
public class AMapNaviViewOptions {
}
