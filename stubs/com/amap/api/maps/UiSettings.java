// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

/** The map's controls: the stand-in draws none, so the settings are only kept. */
public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;
    private int logoBottomMargin;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
