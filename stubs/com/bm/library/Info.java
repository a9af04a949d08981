// Stand-in for the bm-x PhotoView library's Info (com.bm.library.Info): where an image sat on screen.
package com.bm.library;

import android.graphics.RectF;

public class Info {
    /** The source view's bounds in window coordinates. */
    public final RectF rect;

    public Info(RectF rect) {
        this.rect = rect;
    }
}
