// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigator, one shared instance. Once made it reports onInitNaviSuccess to its listeners (on
 * the main thread, as the SDK's start-up does); a drive route is calculated as the route search
 * stand-in does (DrivePath: straight steps through the start, the way points and the end) and
 * reported to the listeners, or the failure where a start or an end is missing; starting
 * navigation shows that route on the navigation views.
 */
public class AMapNavi {
    /** Any code but success: the app only shows that the calculation failed. */
    private static final int NO_POINTS = 2;

    private static AMapNavi instance;
    /** The navigation views between their onCreate and onDestroy. */
    static final List<AMapNaviView> VIEWS = new ArrayList<>();

    private final Handler handler;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private DrivePath path;
    private int routeId;

    private AMapNavi(Context context) {
        handler = new Handler(context.getMainLooper());
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The stand-in has one way of driving (straight on), so every choice gives strategy 0. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidSpeed, boolean avoidCost, boolean avoidHighway, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from.isEmpty() || to.isEmpty()) {
            handler.post(() -> {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteFailure(NO_POINTS);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            });
            return false;
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(from.get(0));
        points.addAll(wayPoints);
        points.add(to.get(to.size() - 1));
        DrivePath calculated = new DrivePath(points);
        int id = ++routeId;
        handler.post(() -> {
            path = calculated;
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess(new int[] {id});
                listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
            }
        });
        return true;
    }

    /** Shows the route calculated on the navigation views; false where there is none. */
    public boolean startNavi(int type) {
        if (path == null) {
            return false;
        }
        for (AMapNaviView view : VIEWS) {
            view.show(path);
        }
        return true;
    }

    public void stopNavi() {
        path = null;
    }
}
