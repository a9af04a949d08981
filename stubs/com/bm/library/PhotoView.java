// Stand-in for the bm-x PhotoView library (com.bm.photoview, not served by a registry): an ImageView that zooms from and back to a source view.
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final long DURATION = 300;

    private boolean zoomEnabled;
    private boolean rotateEnabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Captures where the given view sits in the window, to animate from and back to it. */
    public static Info getImageViewInfo(ImageView view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Info(new RectF(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight()));
    }

    public void enable() {
        zoomEnabled = true;
    }

    public void enableRotate() {
        rotateEnabled = true;
    }

    /** Drops any scale, offset and rotation left from a previous preview. */
    public void reset() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
        setRotation(0f);
    }

    /** Grows the image from the source view's bounds to its own. */
    public void animaFrom(Info from) {
        if (from == null || getWidth() == 0 || getHeight() == 0) {
            reset();
            return;
        }
        applyBounds(from);
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION).start();
    }

    /** Shrinks the image back to the source view's bounds, then runs the callback. */
    public void animaTo(Info to, final Runnable completeCallBack) {
        if (to == null || getWidth() == 0 || getHeight() == 0) {
            reset();
            if (completeCallBack != null) {
                completeCallBack.run();
            }
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        float scaleX = to.rect.width() / getWidth();
        float scaleY = to.rect.height() / getHeight();
        float dx = to.rect.centerX() - (location[0] - getTranslationX() + getWidth() / 2f);
        float dy = to.rect.centerY() - (location[1] - getTranslationY() + getHeight() / 2f);
        animate().scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                        if (completeCallBack != null) {
                            completeCallBack.run();
                        }
                    }
                }).start();
    }

    private void applyBounds(Info from) {
        reset();
        int[] location = new int[2];
        getLocationInWindow(location);
        setScaleX(from.rect.width() / getWidth());
        setScaleY(from.rect.height() / getHeight());
        setTranslationX(from.rect.centerX() - (location[0] + getWidth() / 2f));
        setTranslationY(from.rect.centerY() - (location[1] + getHeight() / 2f));
    }
}
