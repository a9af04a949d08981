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

import n3.b_2;

import p3.e_2;

import q3.i_2;
import q3.n_2;
import q3.o_2;

import r3.f_2;

public class PieChartHelper {


    private PieChart chart;
    private String centerText;
    private List<PieEntry> entries;
    private String[] labels;
    private int[] colors;
    private float textSize;
    private int centerTextColor;
    private o_2.a_2 listener;

    public PieChartHelper(PieChart chart, String centerText, List<PieEntry> entries, String[] labels,
                          int[] colors, float textSize, int centerTextColor, o_2.a_2 listener) {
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
        chart.w(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);

        // 中心圆设置
        chart.setDrawCenterText(true);
        chart.setCenterText(centerText);
        chart.setCenterTextColor(centerTextColor);

        // 隐藏描述
        chart.getDescription().g(false);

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
        chart.g(1000, b_2.c_2.EaseInOutQuad);

        // 设置图例
        e_2 legend = chart.getLegend();
        // 基础设置
        legend.L(e_2.g_2.TOP);
        legend.J(e_2.d_2.LEFT);
        legend.K(e_2.e_3.VERTICAL);

        legend.M(true);
        legend.G(false);

        legend.N(2f);
        legend.O(2f);

        legend.i(0f);

        // Slice labels reuse the center text color and the given text size, so one color setting
        // styles both the center and the labels.
        chart.setEntryLabelColor(centerTextColor);
        chart.setEntryLabelTextSize(textSize);

        chart.w(5,5,5,5);
    }
    private void setupData() {
        // The data set gets an empty label, the colors array is applied to the slices, and the
        // same listener object is passed to both i1 and h1.
        o_2 dataSet = new o_2(entries, "");
        dataSet.d1(0f);
        dataSet.c1(5f);
        // 设置颜色
        dataSet.R0(colors);

        dataSet.i1(listener);
        dataSet.h1(listener);
        dataSet.e1(centerTextColor);

        dataSet.c1(5f);
        dataSet.f1(0.6f);
        dataSet.g1(0.6f);
        dataSet.e1(centerTextColor);

        // 设置数据对象
        i_2<u3.i_2> data = new n_2(dataSet);
        data.v(textSize); // 设置标签文字大小
        // The value text color is fixed here and does not follow centerTextColor.
        data.u( Color.parseColor("#111A34")); //设置文字颜色
        data.t(new f_2());
        chart.setData(data);
        chart.p(null);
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
        chart.getLegend().g(enabled);
        // The legend change is followed by an explicit redraw, which the hole and percent setters
        // here do not request.
        chart.invalidate();
    }

    // 设置百分比显示
    public void setPercentMode(boolean usePercent) {
        chart.setUsePercentValues(usePercent);
    }
}
