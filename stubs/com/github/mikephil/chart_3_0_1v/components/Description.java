// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.components;

/** The small text drawn in the chart's bottom right corner while enabled. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        mTextSize = dp(8f);
    }

    public String getText() {
        return text;
    }
}
