// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog.params;

import android.graphics.Color;

public class ButtonParams {
    public String text;
    public int textColor = Color.parseColor("#007AFF");
    /** Text size in px. */
    public int textSize = 45;
    /** Height in px. */
    public int height = 135;
}
