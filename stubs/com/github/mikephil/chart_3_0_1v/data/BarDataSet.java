// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.data;

import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;

import java.util.List;

/** A labelled series of bars. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
