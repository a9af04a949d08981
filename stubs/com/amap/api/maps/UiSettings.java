// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

/** The map's controls: the stand-in draws none, so the settings change nothing. */
public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
