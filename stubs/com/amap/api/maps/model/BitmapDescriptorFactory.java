// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
    public static final float HUE_AZURE = 210.0F;

    public static BitmapDescriptor fromResource(int resource) {
        return new BitmapDescriptor(resource, 0);
    }

    /** A dot of this hue (0 to 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, Color.HSVToColor(new float[] {hue, 1f, 0.9f}));
    }

    private BitmapDescriptorFactory() {
    }
}
