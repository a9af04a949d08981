// Stand-in for the mcxtzhang SuspensionIndexBar library's IndexBar: a side bar of index letters that scrolls a list.
package xyh.net.utils.pension.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import xyh.net.utils.pension.IndexBar.bean.BaseIndexPinyinBean;

public class IndexBar extends View {
    private static final String DEFAULT_INDEXES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceData;
    private boolean useRealIndex;
    private int headerViewCount;
    private TextView hintView;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        resetIndexes();
    }

    public IndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    /** true: show only the letters present in the source data; false: always A-Z and #. */
    public IndexBar setUseRealIndex(boolean useRealIndex) {
        this.useRealIndex = useRealIndex;
        resetIndexes();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceData(List<? extends BaseIndexPinyinBean> sourceData) {
        this.sourceData = sourceData;
        resetIndexes();
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    private void resetIndexes() {
        indexes.clear();
        if (useRealIndex && sourceData != null) {
            for (BaseIndexPinyinBean bean : sourceData) {
                String tag = bean.getBaseIndexTag();
                if (!indexes.contains(tag)) {
                    indexes.add(tag);
                }
            }
        } else {
            for (int i = 0; i < DEFAULT_INDEXES.length(); i++) {
                indexes.add(String.valueOf(DEFAULT_INDEXES.charAt(i)));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        float cellHeight = (float) getHeight() / indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float baseline = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!indexes.isEmpty()) {
                    int i = (int) (event.getY() / getHeight() * indexes.size());
                    i = Math.max(0, Math.min(indexes.size() - 1, i));
                    showIndex(indexes.get(i));
                }
                return true;
            default:
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void showIndex(String tag) {
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(tag);
        }
        if (layoutManager == null || sourceData == null) {
            return;
        }
        for (int i = 0; i < sourceData.size(); i++) {
            if (tag.equals(sourceData.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
