/*
 * Builds an Interpolator from four cubic control points or from a Path. On API 21 (Lollipop) and
 * later it returns the platform PathInterpolator; on older releases it falls back to
 * PathInterpolatorCompat, which samples the curve into lookup tables.
 */
package app.anim;

import android.graphics.Path;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorCompat {

    public static Interpolator createInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        } else {
            return new PathInterpolatorCompat(controlX1, controlY1, controlX2, controlY2);
        }
    }

    public static Interpolator createFromPath(Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(path);
        } else {
            return new PathInterpolatorCompat(path);
        }
    }

}
