// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

/** Where the camera goes: the box to show, with this many pixels around it. */
public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
