// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;
import java.util.Locale;

/**
 * The navigation screen, drawn as the map stand-in draws (MapView): once navigation starts, the
 * route as a line with a dot at its start (green), each way point (orange) and its end (red), and
 * the distance and time left over the start; a button to leave navigation (onNaviCancel).
 */
public class AMapNaviView extends MapView {
    private final AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        super(context, null);
        Button cancel = new Button(context);
        cancel.setText("退出导航");
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviCancel();
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AMapNavi.VIEWS.add(this);
    }

    @Override
    public void onDestroy() {
        AMapNavi.VIEWS.remove(this);
    }

    void show(DrivePath path) {
        AMap map = getMap();
        map.clear();
        PolylineOptions line = new PolylineOptions().width(18f).color(0xFF2E7D32);
        LatLngBounds.Builder box = LatLngBounds.builder();
        List<DriveStep> steps = path.getSteps();
        for (DriveStep step : steps) {
            for (LatLonPoint point : step.getPolyline()) {
                LatLng at = new LatLng(point.getLatitude(), point.getLongitude());
                line.add(at);
                box.include(at);
            }
        }
        map.addPolyline(line);
        List<LatLng> points = line.getPoints();
        for (int i = 1; i < points.size(); i += 2) {
            map.addMarker(new MarkerOptions().position(points.get(i)).icon(BitmapDescriptorFactory.defaultMarker(i == points.size() - 1 ? 0f : 30f)));
        }
        map.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.defaultMarker(120f))
                .title(String.format(Locale.CHINA, "剩余%.1f公里 约%d分钟", path.getDistance() / 1000f, (path.getDuration() + 59) / 60)))
                .showInfoWindow();
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(box.build(), 100));
    }
}
