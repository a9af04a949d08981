// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by Maven Central): only the members this app calls.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {
    /** Which way the bubble's arrow points; the bubble sits on the opposite side of its target. */
    enum ArrowDirection {
        Left,
        Up,
        Right,
        Down
    }
}
