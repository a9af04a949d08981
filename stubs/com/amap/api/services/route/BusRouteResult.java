// Stand-in for the AMap search SDK (com.amap.api:search, which asks AMap's servers): only the members this app calls.
package com.amap.api.services.route;

/** A bus route answer: the stand-in computes driving routes only, so none is ever made. */
public class BusRouteResult {
}
