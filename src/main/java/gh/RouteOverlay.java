package gh;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws one driving path on the map: the route line from start to end, optionally a node marker
 * at the start of every step and a turn arrow at every step change, plus the route's distance and
 * time. The start, end and stop markers themselves are left to the caller.
 */
public class RouteOverlay {

    private AMap aMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private List<LatLonPoint> throughPoints;
    private boolean nodeIconVisible = true;
    private boolean turnArrowVisible = false;

    private List<LatLng> routePoints = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();
    private List<NavigateArrow> arrows = new ArrayList<>();

    public RouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                        LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisible(boolean nodeIconVisible) {
        this.nodeIconVisible = nodeIconVisible;
    }

    public void setTurnArrowVisible(boolean turnArrowVisible) {
        this.turnArrowVisible = turnArrowVisible;
    }

    public void addToMap() {
        removeFromMap();
        routePoints.add(startPoint);
        List<DriveStep> steps = drivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            DriveStep step = steps.get(i);
            List<LatLonPoint> stepPoints = step.getPolyline();
            if (stepPoints == null || stepPoints.isEmpty()) {
                continue;
            }
            if (nodeIconVisible) {
                markers.add(aMap.addMarker(new MarkerOptions()
                        .position(toLatLng(stepPoints.get(0)))
                        .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                        .snippet(step.getInstruction())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
            }
            for (LatLonPoint point : stepPoints) {
                routePoints.add(toLatLng(point));
            }
            if (turnArrowVisible && i + 1 < steps.size()) {
                addTurnArrow(stepPoints, steps.get(i + 1).getPolyline());
            }
        }
        routePoints.add(endPoint);
        polylines.add(aMap.addPolyline(new PolylineOptions()
                .addAll(routePoints)
                .width(18f)
                .color(Color.parseColor("#537EDC"))));
    }

    /**
     * Arrow over the last two points of one step and the second point of the next, where the
     * turn is made.
     */
    private void addTurnArrow(List<LatLonPoint> stepPoints, List<LatLonPoint> nextPoints) {
        if (stepPoints.size() < 2 || nextPoints == null || nextPoints.size() < 2) {
            return;
        }
        arrows.add(aMap.addNavigateArrow(new NavigateArrowOptions()
                .add(toLatLng(stepPoints.get(stepPoints.size() - 2)),
                        toLatLng(stepPoints.get(stepPoints.size() - 1)),
                        toLatLng(nextPoints.get(1)))
                .width(20f)
                .topColor(Color.WHITE)
                .sideColor(Color.parseColor("#537EDC"))
                .zIndex(1f)));
    }

    public void zoomToSpan() {
        if (startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                builder.include(toLatLng(point));
            }
        }
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Shows the whole route's distance and estimated time in an info window at the middle of the
     * route line.
     */
    public void showRouteInfo() {
        if (routePoints.isEmpty()) {
            return;
        }
        String info = String.format(Locale.CHINA, "全程%.1f公里 约%d分钟",
                drivePath.getDistance() / 1000f, (drivePath.getDuration() + 59) / 60);
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(routePoints.get(routePoints.size() / 2))
                .title(info)
                .alpha(0f));
        markers.add(marker);
        marker.showInfoWindow();
    }

    private void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (NavigateArrow arrow : arrows) {
            arrow.remove();
        }
        polylines.clear();
        markers.clear();
        arrows.clear();
        routePoints.clear();
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
