// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps.model;

/** A marker on the map, until removed; its info window shows its title. */
public final class Marker {
    private final Runnable remove;
    private final Runnable showInfoWindow;
    private Object object;

    public Marker(Runnable remove, Runnable showInfoWindow) {
        this.remove = remove;
        this.showInfoWindow = showInfoWindow;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        remove.run();
    }

    public void showInfoWindow() {
        showInfoWindow.run();
    }
}
