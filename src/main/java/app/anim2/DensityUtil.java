package app.anim2;

import android.content.Context;

import app.dialog.DialogUtils;

/**
 * Converts between dp and pixels with the display density of the given context.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return DialogUtils.dpToPx(context, dp);
    }

    public static int toDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
