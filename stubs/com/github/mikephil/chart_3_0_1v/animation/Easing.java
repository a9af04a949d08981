// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.animation;

import android.animation.TimeInterpolator;

/** Easing curves for chart animations. */
public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        if (option == EasingOption.EaseInOutQuad) {
            return new TimeInterpolator() {
                @Override
                public float getInterpolation(float t) {
                    return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
                }
            };
        }
        return new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                return t;
            }
        };
    }
}
