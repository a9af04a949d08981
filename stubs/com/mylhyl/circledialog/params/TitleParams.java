// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog.params;

import android.graphics.Color;

public class TitleParams {
    public String text;
    /** Height in px; 0 wraps the text. */
    public int height = 0;
    /** Text size in px. */
    public int textSize = 54;
    public int textColor = Color.parseColor("#000000");
}
