// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;

/** Keeps the API key and the user's privacy consent the app hands over; the stand-in calls no server with them. */
public final class MapsInitializer {
    private static String apiKey;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
        privacyShown = contains && shown;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    private MapsInitializer() {
    }
}
