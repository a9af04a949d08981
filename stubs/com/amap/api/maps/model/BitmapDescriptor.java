// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps.model;

/** A marker's look: an image resource of the app, or a dot of one colour (resource 0). */
public final class BitmapDescriptor {
    public final int resource;
    public final int color;

    BitmapDescriptor(int resource, int color) {
        this.resource = resource;
        this.color = color;
    }
}
