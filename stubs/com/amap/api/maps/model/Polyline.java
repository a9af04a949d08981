// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps.model;

/** A line on the map, until removed. */
public final class Polyline {
    private final Runnable remove;

    public Polyline(Runnable remove) {
        this.remove = remove;
    }

    public void remove() {
        remove.run();
    }
}
