/*
 * Turns a Path, or a cubic curve from (0,0) to (1,1), into an Interpolator. The constructor
 * samples points evenly spaced along the path's length into parallel x and y arrays.
 * getInterpolation then binary-searches x and linearly interpolates y between the two neighbouring
 * samples.
 */
package app.anim;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class PathInterpolatorCompat implements Interpolator {
    private final float[] xValues;
    private final float[] yValues;

    PathInterpolatorCompat(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(createCubicPath(controlX1, controlY1, controlX2, controlY2));
    }

    /**
     * Samples once at construction, so later getInterpolation calls only read the two arrays and
     * never touch the Path again.
     */
    PathInterpolatorCompat(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // Sets the sample step to about 0.002 of path length; a path of length 1 yields roughly
        // 501 points, and the +1 adds the end point.
        int numPoints = ((int) (pathLength / 0.002f)) + 1;
        this.xValues = new float[numPoints];
        this.yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; i++) {
            // Spaces samples by distance along the curve, not by x, so sample 0 is the path start
            // and sample numPoints-1 is its end.
            float distance = (((float) i) * pathLength) / ((float) (numPoints - 1));
            pathMeasure.getPosTan(distance, position, null);
            this.xValues[i] = position[0];
            this.yValues[i] = position[1];
        }
    }

    @Override
    public float getInterpolation(float t) {
        // Clamps input at or outside the ends to exactly 0 and 1 without searching.
        if (t <= 0.0f) {
            return 0.0f;
        }
        if (t >= 1.0f) {
            return 1.0f;
        }
        int startIndex = 0;
        int endIndex = this.xValues.length - 1;
        // Narrows the range until start and end are adjacent samples bracketing t; this relies on
        // xValues rising along the path.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (t < this.xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }
        float xRange = this.xValues[endIndex] - this.xValues[startIndex];
        // Adjacent samples with equal x (a vertical stretch) would divide by zero, so the start
        // sample's y is returned directly.
        if (xRange == 0.0f) {
            return this.yValues[startIndex];
        }
        float tInRange = t - this.xValues[startIndex];
        // For example, samples (0.4, 0.2) and (0.5, 0.4) with t = 0.45 give fraction 0.5 and
        // result 0.3.
        float fraction = tInRange / xRange;
        float startY = this.yValues[startIndex];
        float endY = this.yValues[endIndex];
        return startY + (fraction * (endY - startY));
    }

    private static Path createCubicPath(float controlX1, float controlY1, float controlX2, float controlY2) {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1.0f, 1.0f);
        return path;
    }
}
