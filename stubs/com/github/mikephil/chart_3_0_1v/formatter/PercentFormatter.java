// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.formatter;

import com.github.mikephil.chart_3_0_1v.data.Entry;

import java.text.DecimalFormat;

/** Shows a value with one decimal and a percent sign, e.g. "12.5 %". */
public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value) + " %";
    }
}
