// Stand-in for the AMap map SDK (com.amap.api:navi-3dmap, which needs native libraries and AMap's servers): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

/**
 * A plain view in place of the map: no tiles, only what the app adds, fitted to the view (the
 * camera's box if one is set, else everything on the map): lines and arrows as lines, markers as
 * their icon or a dot, and the info window that is showing as a text box over its marker.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final TextView info;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE6ECE3);
        info = new TextView(context);
        info.setBackgroundColor(Color.WHITE);
        info.setTextColor(0xFF333333);
        info.setPadding(16, 8, 16, 8);
        info.setVisibility(GONE);
        addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public AMap getMap() {
        return map;
    }

    /** The lifecycle calls the app forwards: the stand-in has no map engine to start, pause or free. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    void changed() {
        info.setVisibility(map.info == null ? GONE : VISIBLE);
        info.setText(map.info == null ? "" : map.info.getTitle());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float[] at = map.info == null ? null : toView(map.info.getPosition());
        if (at != null) {
            int x = (int) at[0] - info.getMeasuredWidth() / 2;
            int y = (int) at[1] - info.getMeasuredHeight();
            info.layout(x, y, x + info.getMeasuredWidth(), y + info.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (PolylineOptions line : map.lines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                float[] at = toView(point);
                if (path.isEmpty()) {
                    path.moveTo(at[0], at[1]);
                } else {
                    path.lineTo(at[0], at[1]);
                }
            }
            paint.setStrokeWidth(line.getWidth());
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
        }
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (MarkerOptions marker : map.markers) {
            float[] at = toView(marker.getPosition());
            if (marker.getAlpha() == 0f) {
                continue;
            }
            Drawable icon = marker.getIcon().resource == 0 ? null : getContext().getDrawable(marker.getIcon().resource);
            if (icon != null) {
                icon.setBounds((int) at[0] - size / 2, (int) at[1] - size, (int) at[0] + size / 2, (int) at[1]);
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(marker.getIcon().color);
                canvas.drawCircle(at[0], at[1], size / 4f, paint);
            }
        }
    }

    /** Where a point falls in the view: the box shown scaled alike both ways (a degree of longitude shrunk by the latitude's cosine) and centred. */
    private float[] toView(LatLng point) {
        LatLngBounds box = map.camera;
        if (box == null) {
            LatLngBounds.Builder all = LatLngBounds.builder();
            for (MarkerOptions marker : map.markers) {
                all.include(marker.getPosition());
            }
            for (PolylineOptions line : map.lines) {
                for (LatLng p : line.getPoints()) {
                    all.include(p);
                }
            }
            box = all.build();
        }
        double midLat = (box.southwest.latitude + box.northeast.latitude) / 2;
        double midLng = (box.southwest.longitude + box.northeast.longitude) / 2;
        double shrink = Math.cos(Math.toRadians(midLat));
        int pad = map.camera == null ? 50 : map.padding;
        double scale = Math.min(Math.max(1, getWidth() - 2 * pad) / Math.max(1e-6, (box.northeast.longitude - box.southwest.longitude) * shrink),
                Math.max(1, getHeight() - 2 * pad) / Math.max(1e-6, box.northeast.latitude - box.southwest.latitude));
        return new float[] {(float) (getWidth() / 2 + (point.longitude - midLng) * shrink * scale),
                (float) (getHeight() / 2 - (point.latitude - midLat) * scale)};
    }
}
