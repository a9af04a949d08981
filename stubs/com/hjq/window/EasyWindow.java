// Stand-in for EasyWindow (com.hjq.window, not served by Maven Central): only the members this app calls.
package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Shows its content view in a window of the activity, centred, until cancelled or its duration ends. */
@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> implements Runnable {

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> easyWindow, V view);
    }

    private final Activity activity;
    private final FrameLayout decorView;
    private final WindowManager.LayoutParams windowParams;
    private int duration;
    private boolean showing;

    public EasyWindow(Activity activity) {
        this.activity = activity;
        decorView = new FrameLayout(activity);
        windowParams = new WindowManager.LayoutParams();
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, decorView, true);
        return (X) this;
    }

    /** Milliseconds after show() at which the window cancels itself; 0 keeps it. */
    public X setDuration(int duration) {
        this.duration = duration;
        if (showing) {
            decorView.removeCallbacks(this);
            if (duration > 0) {
                decorView.postDelayed(this, duration);
            }
        }
        return (X) this;
    }

    public X setImageDrawable(int viewId, int drawableId) {
        ((ImageView) decorView.findViewById(viewId)).setImageResource(drawableId);
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) decorView.findViewById(viewId)).setText(text);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int viewId, final OnClickListener<V> listener) {
        View view = decorView.findViewById(viewId);
        view.setClickable(true);
        view.setOnClickListener(v -> listener.onClick(this, (V) v));
        return (X) this;
    }

    public X show() {
        if (showing || activity.isFinishing()) {
            return (X) this;
        }
        activity.getWindowManager().addView(decorView, windowParams);
        showing = true;
        if (duration > 0) {
            decorView.postDelayed(this, duration);
        }
        return (X) this;
    }

    public void cancel() {
        if (!showing) {
            return;
        }
        decorView.removeCallbacks(this);
        activity.getWindowManager().removeViewImmediate(decorView);
        showing = false;
    }

    @Override
    public void run() {
        cancel();
    }
}
