// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps.model;

import java.util.Arrays;
import java.util.List;

/** A turn arrow over a few points: drawn as a line of its top colour. */
public final class NavigateArrowOptions {
    private List<LatLng> points;
    private float width = 10f;
    private int topColor = 0xFFFFFFFF;

    public NavigateArrowOptions add(LatLng... points) {
        this.points = Arrays.asList(points);
        return this;
    }

    public NavigateArrowOptions width(float width) {
        this.width = width;
        return this;
    }

    public NavigateArrowOptions topColor(int color) {
        this.topColor = color;
        return this;
    }

    public NavigateArrowOptions sideColor(int color) {
        return this;
    }

    public NavigateArrowOptions zIndex(float zIndex) {
        return this;
    }

    public PolylineOptions asLine() {
        return new PolylineOptions().addAll(points).width(width).color(topColor);
    }
}
