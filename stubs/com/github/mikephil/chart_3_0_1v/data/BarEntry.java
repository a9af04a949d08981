// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.data;

/** A bar's value; this stand-in has single (not stacked) bars, so getYVals is null. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public float[] getYVals() {
        return null;
    }

    /** Sum of the negative stack values; 0 without a stack. */
    public float getNegativeSum() {
        return 0f;
    }
}
