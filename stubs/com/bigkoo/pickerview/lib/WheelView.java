// Stand-in for Android-PickerView 3.2.x (com.bigkoo:pickerview, not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A wheel of the adapter's rows, drawn by the platform NumberPicker. The listener hears of the row
 * the user settles on; setAdapter and setCurrentItem do not call it.
 */
public class WheelView extends NumberPicker {
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label = "";
    private boolean cyclic;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int reported = -1;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    report();
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    report();
                }
            }
        });
        fill();
    }

    private void report() {
        int index = getCurrentItem();
        if (index != reported) {
            reported = index;
            if (onItemSelectedListener != null && index >= 0) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void fill() {
        int n = count();
        String[] shown = new String[Math.max(n, 1)];
        shown[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = adapter.getItem(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : item == null ? "" : item.toString();
            shown[i] = text + label;
        }
        int keep = Math.max(0, Math.min(getValue(), shown.length - 1));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(keep);
        setWrapSelectorWheel(cyclic);
        reported = getCurrentItem();
    }

    /** Also shows the wheel. */
    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        fill();
        setVisibility(VISIBLE);
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    /** The row under the selection lines, or -1 while the wheel has no rows. */
    public final int getCurrentItem() {
        return count() == 0 ? -1 : getValue();
    }

    public final void setCurrentItem(int currentItem) {
        if (currentItem >= 0 && currentItem < count()) {
            setValue(currentItem);
        }
        reported = getCurrentItem();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Text put after every row, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        fill();
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Row text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0 && Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setTextColorCenter(int color) {
        if (color != 0 && Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }
}
