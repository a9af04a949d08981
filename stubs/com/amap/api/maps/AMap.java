// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map of one MapView: keeps the markers, lines and arrows the app adds and the camera it sets, and has the view redraw them. */
public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> markers = new ArrayList<>();
    /** Lines and arrows (as lines), in the order added. */
    final List<PolylineOptions> lines = new ArrayList<>();
    /** The marker whose info window shows, or null. */
    MarkerOptions info;
    /** The box the camera shows, or null to show everything on the map. */
    LatLngBounds camera;
    int padding;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        view.changed();
        return new Marker(() -> {
            markers.remove(options);
            info = info == options ? null : info;
            view.changed();
        }, () -> {
            info = options;
            view.changed();
        });
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(add(options));
    }

    public NavigateArrow addNavigateArrow(NavigateArrowOptions options) {
        return new NavigateArrow(add(options.asLine()));
    }

    private Runnable add(PolylineOptions line) {
        lines.add(line);
        view.changed();
        return () -> {
            lines.remove(line);
            view.changed();
        };
    }

    /** Removes every marker, line and arrow; the camera stays. */
    public void clear() {
        markers.clear();
        lines.clear();
        info = null;
        view.changed();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.bounds;
        padding = update.padding;
        view.changed();
    }

    /** The stand-in moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }
}
