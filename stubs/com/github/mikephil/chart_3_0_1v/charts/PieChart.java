// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;

import java.util.List;

/**
 * A pie (or donut, with the hole on) of the entries' values, starting at the rotation angle and
 * going clockwise. Values and entry labels go inside the slices or, for OUTSIDE_SLICE, at the end
 * of a two-part line out of the slice. Turning by touch is not offered.
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mRotationAngle = 270f;
    private boolean mRotateEnabled = true;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mUsePercentValues = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mEntryLabelTextSize = dp(13f);
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = dp(size);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Values are drawn as percent of the total instead of as they are. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    @Override
    protected boolean hasEntries() {
        return mData.getDataSetCount() > 0 && mData.getDataSet().getEntryCount() > 0;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            labels.add(label == null ? "" : label);
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        boolean valuesOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean labelsOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean anyOutside = (valuesOutside && set.isDrawValuesEnabled()) || (labelsOutside && mDrawEntryLabels);

        float cx = content.centerX(), cy = content.centerY();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float textHeight = Math.max(set.getValueTextSize(), mEntryLabelTextSize) * 2.4f;
        if (anyOutside) {
            // Leave room for the lines and their text beside and above the pie.
            float part1 = 1f + set.getValueLinePart1Length();
            float byHeight = (content.height() / 2f - textHeight) / part1;
            float byWidth = (content.width() / 2f - dp(40f)) / (part1 + set.getValueLinePart2Length());
            radius = Math.min(byHeight, byWidth);
        }
        if (radius <= 0 || total <= 0f) {
            return;
        }
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;

        // Slices.
        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        int count = set.getEntryCount();
        float[] midAngles = new float[count];
        for (int i = 0; i < count; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            float gap = count > 1 && set.getSliceSpace() > 0 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
            midAngles[i] = angle + sweep / 2f;
            if (sweep > gap) {
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(circle, angle + gap / 2f, sweep - gap, true, mPaint);
            }
            angle += sweep;
        }

        // Hole with its see-through ring.
        if (mDrawHole) {
            float ring = radius * mTransparentCircleRadiusPercent / 100f;
            if (ring > holeRadius) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, ring, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
        }

        // Values and entry labels.
        IValueFormatter formatter = set.getValueFormatter();
        float insideRadius = mDrawHole ? (radius + holeRadius) / 2f : radius * 0.64f;
        for (int i = 0; i < count; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
            String valueText = set.isDrawValuesEnabled()
                    ? (formatter != null ? formatter.getFormattedValue(value, e, 0) : formatNumber(value)) : null;
            String labelText = mDrawEntryLabels && e.getLabel() != null && e.getLabel().length() > 0 ? e.getLabel() : null;
            double rad = Math.toRadians(midAngles[i]);
            float dx = (float) Math.cos(rad), dy = (float) Math.sin(rad);
            String outValue = valuesOutside ? valueText : null;
            String outLabel = labelsOutside ? labelText : null;
            if (outValue != null || outLabel != null) {
                float x0 = cx + radius * dx, y0 = cy + radius * dy;
                float r1 = radius * (1f + set.getValueLinePart1Length());
                float x1 = cx + r1 * dx, y1 = cy + r1 * dy;
                boolean right = dx >= 0;
                float x2 = x1 + (right ? 1 : -1) * radius * set.getValueLinePart2Length();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(set.getValueLineColor() != 0 ? set.getValueLineColor() : set.getColor(i));
                Path line = new Path();
                line.moveTo(x0, y0);
                line.lineTo(x1, y1);
                line.lineTo(x2, y1);
                canvas.drawPath(line, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                float tx = x2 + (right ? dp(2f) : -dp(2f));
                Paint.Align align = right ? Paint.Align.LEFT : Paint.Align.RIGHT;
                if (outValue != null) {
                    drawText(canvas, outValue, tx, outLabel != null ? y1 - dp(2f) : y1 + dp(4f), set.getValueTextSize(),
                            set.getValueTextColor(), align);
                }
                if (outLabel != null) {
                    drawText(canvas, outLabel, tx, outValue != null ? y1 + mEntryLabelTextSize : y1 + dp(4f),
                            mEntryLabelTextSize, mEntryLabelColor, align);
                }
            }
            String inValue = valuesOutside ? null : valueText;
            String inLabel = labelsOutside ? null : labelText;
            float ix = cx + insideRadius * dx, iy = cy + insideRadius * dy;
            if (inLabel != null) {
                drawText(canvas, inLabel, ix, inValue != null ? iy : iy + dp(4f), mEntryLabelTextSize, mEntryLabelColor,
                        Paint.Align.CENTER);
            }
            if (inValue != null) {
                drawText(canvas, inValue, ix, inLabel != null ? iy + set.getValueTextSize() : iy + dp(4f),
                        set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
            }
        }

        // Center text, line by line.
        if (mDrawCenterText && mCenterText.length() > 0) {
            String[] lines = mCenterText.toString().split("\n");
            float size = dp(12f);
            float lineHeight = size * 1.2f;
            float y = cy - lineHeight * (lines.length - 1) / 2f + size / 3f;
            for (String text : lines) {
                drawText(canvas, text, cx, y, size, mCenterTextColor, Paint.Align.CENTER);
                y += lineHeight;
            }
        }
    }

    private void drawText(Canvas canvas, String text, float x, float y, float size, int color, Paint.Align align) {
        mTextPaint.setTextSize(size);
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(align);
        canvas.drawText(text, x, y, mTextPaint);
    }
}
