// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: holds the data, description, legend and x axis, runs the X and Y
 * animations (phases from 0 to 1) and lays out the legend and description around the area that
 * the subclass draws its data into.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected Highlight[] mIndicesToHighlight;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,###,##0.#");

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected String formatNumber(float value) {
        return mDefaultFormat.format(value);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Offsets in dp added around the drawn area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = dp(left);
        mExtraTopOffset = dp(top);
        mExtraRightOffset = dp(right);
        mExtraBottomOffset = dp(bottom);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = dp(offset);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /** Marks the given values as highlighted; null clears all highlights. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Draws the data in from left to right over the given time. */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animatePhase(durationMillis, easing, true);
    }

    /** Grows the data from the bottom (for a pie: around the circle) over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, Easing.EasingOption easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float phase = (Float) a.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** True when there is at least one entry to draw. */
    protected abstract boolean hasEntries();

    /** Draws the data into the content area. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** The legend's labels and colors, one pair per item. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || !hasEntries()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + mExtraLeftOffset, getPaddingTop() + mExtraTopOffset,
                getWidth() - getPaddingRight() - mExtraRightOffset, getHeight() - getPaddingBottom() - mExtraBottomOffset);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        RectF legendArea = null;
        if (mLegend.isEnabled()) {
            collectLegend(labels, colors);
            legendArea = placeLegend(content, labels);
        }
        drawChart(canvas, content);
        if (legendArea != null) {
            drawLegend(canvas, legendArea, labels, colors);
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(mDescription.getTextSize());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), mTextPaint);
        }
    }

    /** Takes the legend's room from the content area (unless drawn inside) and returns it. */
    private RectF placeLegend(RectF content, List<String> labels) {
        if (labels.isEmpty()) {
            return null;
        }
        mTextPaint.setTextSize(mLegend.getTextSize());
        float lineHeight = mTextPaint.getFontSpacing() + mLegend.getYEntrySpace();
        float form = mLegend.getForm() == Legend.LegendForm.NONE ? 0f : mLegend.getTextSize() + dp(5f);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        for (String label : labels) {
            width = vertical ? Math.max(width, form + mTextPaint.measureText(label))
                    : width + form + mTextPaint.measureText(label) + mLegend.getXEntrySpace();
        }
        float height = vertical ? lineHeight * labels.size() : lineHeight;
        width = Math.min(width, content.width());
        height = Math.min(height, content.height());
        RectF area = new RectF();
        switch (mLegend.getHorizontalAlignment()) {
            case LEFT:
                area.left = content.left;
                break;
            case RIGHT:
                area.left = content.right - width;
                break;
            default:
                area.left = content.centerX() - width / 2f;
        }
        area.right = area.left + width;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                area.top = content.top;
                break;
            case BOTTOM:
                area.top = content.bottom - height;
                break;
            default:
                area.top = content.centerY() - height / 2f;
        }
        area.bottom = area.top + height;
        if (!mLegend.isDrawInsideEnabled()) {
            if (vertical && mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
                if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                    content.left += width;
                } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    content.right -= width;
                }
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += height + mLegend.getYOffset();
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                content.bottom -= height + mLegend.getYOffset();
            }
        }
        return area;
    }

    private void drawLegend(Canvas canvas, RectF area, List<String> labels, List<Integer> colors) {
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = mTextPaint.getFontSpacing() + mLegend.getYEntrySpace();
        boolean drawForm = mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY;
        float formSize = mLegend.getTextSize();
        float formSpace = mLegend.getForm() == Legend.LegendForm.NONE ? 0f : formSize + dp(5f);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float x = area.left, y = area.top;
        for (int i = 0; i < labels.size(); i++) {
            float baseline = y + lineHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            if (drawForm) {
                mFormPaint.setColor(colors.get(i));
                float cy = y + lineHeight / 2f;
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, cy, formSize / 2f, mFormPaint);
                } else {
                    canvas.drawRect(x, cy - formSize / 2f, x + formSize, cy + formSize / 2f, mFormPaint);
                }
            }
            canvas.drawText(labels.get(i), x + formSpace, baseline, mTextPaint);
            if (vertical) {
                y += lineHeight;
            } else {
                x += formSpace + mTextPaint.measureText(labels.get(i)) + mLegend.getXEntrySpace();
            }
        }
    }
}
