// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.data;

import android.content.res.Resources;

import java.util.List;

/** The slices of a pie, with the spacing and the look of labels drawn outside the slices. */
public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace = 0f;
    private float mShift = dp(18f);
    private int mValueLineColor = 0xff000000;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Gap in dp left between slices, at most 20. */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = dp(Math.max(0f, Math.min(20f, spaceDp)));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far in dp a highlighted slice moves out. */
    public void setSelectionShift(float shift) {
        mShift = dp(shift);
    }

    public float getSelectionShift() {
        return mShift;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    public int getValueLineColor() {
        return mValueLineColor;
    }

    /** Length of the line's first (outward) part, as a fraction of the radius. */
    public void setValueLinePart1Length(float value) {
        mValueLinePart1Length = value;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    /** Length of the line's second (sideways) part, as a fraction of the radius. */
    public void setValueLinePart2Length(float value) {
        mValueLinePart2Length = value;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    /** Where the entry labels go. */
    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }

    /** Where the values go. */
    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }
}
