// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by Maven Central): only the members this app calls.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private long cancelDelay;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnClickListener(cancel ? v -> dismiss() : null);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Dismisses the popup this many milliseconds after it is shown; 0 keeps it. */
    public void setCancelOnLater(long delayMillis) {
        cancelDelay = delayMillis;
        handler.removeCallbacks(dismissRunnable);
        if (delayMillis > 0 && isShowing()) {
            handler.postDelayed(dismissRunnable, delayMillis);
        }
    }

    /** Shows the bubble beside anchor so that an arrow pointing in direction would reach it. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        dismiss();
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x;
        int y;
        switch (direction) {
            case Up:
                x = location[0] + (anchor.getWidth() - width) / 2;
                y = location[1] + anchor.getHeight();
                break;
            case Down:
                x = location[0] + (anchor.getWidth() - width) / 2;
                y = location[1] - height;
                break;
            case Left:
                x = location[0] + anchor.getWidth();
                y = location[1] + (anchor.getHeight() - height) / 2;
                break;
            default:
                x = location[0] - width;
                y = location[1] + (anchor.getHeight() - height) / 2;
                break;
        }
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, Math.max(0, x), Math.max(0, y));
        if (cancelDelay > 0) {
            handler.postDelayed(dismissRunnable, cancelDelay);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        super.dismiss();
    }
}
