package eb;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversion helpers.
 */
public class ScreenUtils {

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Converts dp to pixels with the system display density. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
