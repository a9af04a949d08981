/*
 * Configures a given PieChart once, at construction, from the center text, entries, colors, text
 * size, text color and a listener handed to the data set. setupChart sets the center text,
 * rotation, highlighting, entry labels and legend, and calls setupData partway through to build
 * and attach the data set. The public methods then adjust the hole, legend and percent display on
 * the chart that is already configured.
 */
package app.widget;

import android.graphics.Color;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;

import java.util.List;

import com.github.mikephil.chart_3_0_1v.animation.Easing;

import com.github.mikephil.chart_3_0_1v.components.Legend;

import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;

import com.github.mikephil.chart_3_0_1v.formatter.PercentFormatter;

public class PieChartHelper {


    private PieChart chart;
    private String centerText;
    private List<PieEntry> entries;
    private String[] labels;
    private int[] colors;
    private float textSize;
    private int centerTextColor;
    private PieDataSet.ValuePosition listener;

    public PieChartHelper(PieChart chart, String centerText, List<PieEntry> entries, String[] labels,
                          int[] colors, float textSize, int centerTextColor, PieDataSet.ValuePosition listener) {
        this.chart = chart;
        this.centerText = centerText;
        this.entries = entries;
        this.labels = labels;
        this.colors = colors;
        this.textSize = textSize;
        this.centerTextColor = centerTextColor;
        this.listener = listener;
        setupChart();
    }


    private void setupChart() {
        // 基本设置
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);

        // 中心圆设置
        chart.setDrawCenterText(true);
        chart.setCenterText(centerText);
        chart.setCenterTextColor(centerTextColor);

        // 隐藏描述
        chart.getDescription().setEnabled(false);

        // 旋转设置
        chart.setRotationAngle(0);
        // Rotation is off while tap highlighting stays on, so a tap selects a slice rather than
        // spinning the chart.
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);


        // 显示实体标签
        chart.setDrawEntryLabels(true);

        // 设置数据
        setupData();

        // 设置动画
        chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        // 设置图例
        Legend legend = chart.getLegend();
        // 基础设置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);

        legend.setWordWrapEnabled(true);
        legend.setDrawInside(false);

        legend.setXEntrySpace(2f);
        legend.setYEntrySpace(2f);

        legend.setYOffset(0f);

        // Slice labels reuse the center text color and the given text size, so one color setting
        // styles both the center and the labels.
        chart.setEntryLabelColor(centerTextColor);
        chart.setEntryLabelTextSize(textSize);

        chart.setExtraOffsets(5,5,5,5);
    }
    private void setupData() {
        // The data set gets an empty label, the colors array is applied to the slices, and the
        // same listener object is passed to both setYValuePosition and setXValuePosition.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        // 设置颜色
        dataSet.setColors(colors);

        dataSet.setYValuePosition(listener);
        dataSet.setXValuePosition(listener);
        dataSet.setValueLineColor(centerTextColor);

        dataSet.setSelectionShift(5f);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLinePart2Length(0.6f);
        dataSet.setValueLineColor(centerTextColor);

        // 设置数据对象
        PieData data = new PieData(dataSet);
        data.setValueTextSize(textSize); // 设置标签文字大小
        // The value text color is fixed here and does not follow centerTextColor.
        data.setValueTextColor( Color.parseColor("#111A34")); //设置文字颜色
        data.setValueFormatter(new PercentFormatter());
        chart.setData(data);
        chart.highlightValues(null);
        // invalidate forces a redraw so the newly attached data is drawn.
        chart.invalidate();
    }

    // 设置中间空洞样式
    public void setHoleStyle(int color, float holeRadius, int transparentColor, float transparentRadius) {
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(color);
        chart.setTransparentCircleColor(transparentColor);
        // The transparent ring's alpha is fixed at 110 out of 255, whatever color is passed.
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(holeRadius);
        chart.setTransparentCircleRadius(transparentRadius);
    }

    // 设置图例显示
    public void setLegendEnabled(boolean enabled) {
        chart.getLegend().setEnabled(enabled);
        // The legend change is followed by an explicit redraw, which the hole and percent setters
        // here do not request.
        chart.invalidate();
    }

    // 设置百分比显示
    public void setPercentMode(boolean usePercent) {
        chart.setUsePercentValues(usePercent);
    }
}
