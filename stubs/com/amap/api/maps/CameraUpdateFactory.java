// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }

    private CameraUpdateFactory() {
    }
}
