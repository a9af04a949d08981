// Stand-in for MPAndroidChart 3.0.1 (repackaged as com.github.mikephil.chart_3_0_1v, not served by Maven Central): only the members this app calls.
package com.github.mikephil.chart_3_0_1v.data;

import java.util.ArrayList;
import java.util.List;

/** The single data set of a pie chart. */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(one(dataSet));
    }

    private static List<PieDataSet> one(PieDataSet dataSet) {
        List<PieDataSet> list = new ArrayList<>();
        list.add(dataSet);
        return list;
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }
}
