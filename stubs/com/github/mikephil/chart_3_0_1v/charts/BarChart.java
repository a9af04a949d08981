// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Vertical bars on an x axis and a left (and right) value axis, with horizontal grid lines at
 * rounded steps. Zooming and dragging are not offered; the touch setters only record the choice.
 */
public class BarChart extends Chart<BarData> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = false;
    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBarEnabled = false;
    private boolean mDrawBorders = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    protected boolean hasEntries() {
        for (IBarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    /** A round step (1, 2 or 5 times a power of ten) near range / 5. */
    private static float step(float range) {
        double raw = range / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        double nice = ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float halfBar = mData.getBarWidth() / 2f;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX() - halfBar);
                maxX = Math.max(maxX, e.getX() + halfBar);
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (!Float.isNaN(mXAxis.getAxisMinimum())) {
            minX = mXAxis.getAxisMinimum();
        }
        if (!Float.isNaN(mXAxis.getAxisMaximum())) {
            maxX = mXAxis.getAxisMaximum();
        }
        float yMin = Float.isNaN(mAxisLeft.getAxisMinimum()) ? minY : mAxisLeft.getAxisMinimum();
        float yMax = Float.isNaN(mAxisLeft.getAxisMaximum()) ? maxY + (maxY - yMin) * 0.1f : mAxisLeft.getAxisMaximum();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        if (maxX <= minX) {
            maxX = minX + 1f;
        }
        float yStep = step(yMax - yMin);
        yMax = (float) Math.ceil(yMax / yStep) * yStep;

        // Room for the axis labels.
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        if (mAxisLeft.isEnabled()) {
            content.left += mTextPaint.measureText(formatNumber(yMax)) + dp(6f);
        }
        if (mAxisRight.isEnabled()) {
            content.right -= mTextPaint.measureText(formatNumber(yMax)) + dp(6f);
        }
        mTextPaint.setTextSize(mXAxis.getTextSize());
        float xLabelHeight = mTextPaint.getFontSpacing() + dp(4f);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (mXAxis.isEnabled()) {
            if (xTop) {
                content.top += xLabelHeight;
            }
            if (xBottom) {
                content.bottom -= xLabelHeight;
            }
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }

        float scaleX = content.width() / (maxX - minX);
        float scaleY = content.height() / (yMax - yMin);

        // Value axes: grid lines and labels at each step.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        for (float v = (float) Math.ceil(yMin / yStep) * yStep; v <= yMax + yStep / 1000f; v += yStep) {
            float py = content.bottom - (v - yMin) * scaleY;
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.rgb(224, 224, 224));
                canvas.drawLine(content.left, py, content.right, py, mPaint);
            }
            String text = formatNumber(v);
            float baseline = py - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setColor(mAxisLeft.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, content.left - dp(4f), baseline, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setColor(mAxisRight.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, content.right + dp(4f), baseline, mTextPaint);
            }
        }

        // X labels every granularity step, in the middle of the step when labels are centered.
        float xStep = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? xStep / 2f : 0f;
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(minX / xStep) * xStep; v + shift <= maxX + xStep / 1000f; v += xStep) {
            float px = content.left + (v + shift - minX) * scaleX;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.rgb(224, 224, 224));
                canvas.drawLine(px, content.top, px, content.bottom, mPaint);
            }
            if (mXAxis.isEnabled()) {
                String text = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getFormattedValue(v, mXAxis)
                        : formatNumber(v);
                if (xBottom) {
                    canvas.drawText(text, px, content.bottom + dp(2f) - mTextPaint.ascent(), mTextPaint);
                }
                if (xTop) {
                    canvas.drawText(text, px, content.top - dp(2f) - mTextPaint.descent(), mTextPaint);
                }
            }
        }

        // Bars, grown by phaseY and revealed left to right by phaseX.
        float zeroY = content.bottom - (Math.max(yMin, Math.min(0f, yMax)) - yMin) * scaleY;
        int setIndex = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count && i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = content.left + (e.getX() - halfBar - minX) * scaleX;
                float right = content.left + (e.getX() + halfBar - minX) * scaleX;
                float top = content.bottom - (e.getY() * mPhaseY - yMin) * scaleY;
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), mPaint);
                if (set.isDrawValuesEnabled()) {
                    IValueFormatter formatter = set.getValueFormatter();
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, setIndex) : formatNumber(e.getY());
                    mTextPaint.setTextSize(set.getValueTextSize());
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, (left + right) / 2f, Math.min(top, zeroY) - dp(4f), mTextPaint);
                }
            }
            setIndex++;
        }

        // Axis lines and border.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            if (xBottom) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
            }
            if (xTop) {
                canvas.drawLine(content.left, content.top, content.right, content.top, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(content, mPaint);
        }
    }
}
