// Stand-in for the bm-x PhotoView library's Info (bm.library.Info): where an image sat on screen.
package xyh.net.utils.photo;

import android.graphics.RectF;

public class PhotoTransition {
    /** The source view's bounds in window coordinates. */
    public final RectF rect;

    public PhotoTransition(RectF rect) {
        this.rect = rect;
    }
}
