// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

/** The map SDK's checked failure; the stand-in has none to report. */
public class AMapException extends Exception {
}
