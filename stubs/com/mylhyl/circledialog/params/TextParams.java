// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog.params;

import android.graphics.Color;
import android.view.Gravity;

public class TextParams {
    /** Inner padding in px: left, top, right, bottom. */
    public int[] padding = {60, 40, 60, 40};
    public String text;
    /** Minimum height in px. */
    public int height = 180;
    public int textColor = Color.parseColor("#333333");
    /** Text size in px. */
    public int textSize = 45;
    public int gravity = Gravity.CENTER;
}
