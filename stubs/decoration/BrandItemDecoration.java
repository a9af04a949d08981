// Stand-in for the mcxtzhang SuspensionIndexBar library's SuspensionDecoration: index-letter titles above list groups.
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xyh.net.utils.pension.IndexBar.bean.BaseIndexPinyinBean;

public class BrandItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final int titleHeight;
    private final int paddingLeft;
    private List<? extends BaseIndexPinyinBean> data;
    private int headerViewCount;

    public BrandItemDecoration(Context context, List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        paddingLeft = (int) (16 * density);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
    }

    public BrandItemDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public BrandItemDecoration setData(List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
        return this;
    }

    /** The tag to draw above the row at this data position, or null when it continues a group. */
    private String titleAt(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        String tag = data.get(position).getBaseIndexTag();
        if (position == 0 || !tag.equals(data.get(position - 1).getBaseIndexTag())) {
            return tag;
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerViewCount;
        if (titleAt(position) != null) {
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent.getChildAdapterPosition(child) - headerViewCount);
            if (title == null) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - titleHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            float baseline = top + titleHeight / 2f - (fm.ascent + fm.descent) / 2;
            c.drawText(title, left + paddingLeft, baseline, textPaint);
        }
    }
}
