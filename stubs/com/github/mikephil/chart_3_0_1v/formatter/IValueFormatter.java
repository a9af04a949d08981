// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.formatter;

import com.github.mikephil.chart_3_0_1v.data.Entry;

/** Text for a drawn value. */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
