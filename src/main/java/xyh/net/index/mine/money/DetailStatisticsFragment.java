/*
 * Shows one month of money as a total, a pie chart and a clickable category list, switching
 * between income (type 1) and expense (type 2). initView seeds the list, writes the current month
 * into the time label, wires the radio group and runs a first fetch. After that, every tab change
 * or picked month updates type or time and fetches again. getStatisticsData asks MyService for the
 * counts; setMoneyPrice then writes the total and draws the chart, and setAdapterView rebuilds the
 * list from the same infoList. These steps share type, time, mapList and colors, and the view
 * fields must be bound before initView runs.
 */
package xyh.net.index.mine.money;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.picker.OptionPicker;

import xyh.net.R;
import xyh.net.index.bean.TimeDateBean;
import xyh.net.index.mine.money.adapter.DetailStatisticsAdapter;
import xyh.net.index.mine.service.MyService;
import xyh.net.utils.dialog.DialogUtils;
import app.widget.PieChartHelper;

public class DetailStatisticsFragment extends Fragment implements OptionPicker.OnOptionSelectListener {

    //是否显示选择
    RadioGroup rlBottom;
    RecyclerView rvList;
    //第一个时间选择
    TextView tvDetailedTime;
    //总收益/总支出
    TextView tvMonthTotalPrice;
    //总收益/总支出时间
    TextView tvMonthDes;
    //第二个时间选择
    TextView tvDetailTime;
    //饼状图
    PieChart mPieChart;

    private DetailStatisticsAdapter adapter;
    /**
     * The backing list handed to the adapter. It starts with five title-only rows, is cleared and
     * refilled in place with infoList on each successful load, and click handling reads rows from
     * it by position.
     */
    private List<Map<String, Object>> mapList = new ArrayList<>();

    /**
     * Sent to getCountByMoney, and also picks income or outMoney for the total, chart and adapter;
     * in the shown code only the radio group changes it.
     */
    private int type = 1;//1详细2分析
    /**
     * Empty until a month is picked, so the first fetches send an empty time; after a pick it
     * holds the picked dateName text.
     */
    private String time = "";

    MyService mineService;

    private ArrayList<PieEntry> entries = new ArrayList<>();
    private PieChartHelper pieChartEntity;
    /**
     * Replaced on every chart draw: one color for the empty placeholder, eleven for the income
     * chart, two for the expense chart.
     */
    private int[] colors;

    public static DetailStatisticsFragment newInstance(Bundle bundle) {
        // Builds DetailStatisticsFragment_ because that subclass binds the views, creates
        // mineService and calls initView; without it those fields stay null.
        DetailStatisticsFragment_ fragment_ = new DetailStatisticsFragment_();
        fragment_.setArguments(bundle);
        return fragment_;
    }

    public void initView() {
        // These five title-only rows are cleared by setAdapterView on the first successful load,
        // so they only fill mapList until data arrives.
        for (int i = 0; i < 5; i++) {
            Map<String, Object> m = new ArrayMap<>();
            m.put("title", i == 0 ? "订单收益" : i == 1 ? "订单奖励" : i == 2 ? "邀请用户" : i == 3 ? "邀请客运" : "推广收益");
            mapList.add(m);
        }
        //默认显示时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the month as shown, e.g. 2 becomes 3 for
        // March.
        int month = calendar.get(Calendar.MONTH) + 1;
        tvDetailedTime.setText(year + "年" + month + "月");

        initListener();
        // The first fetch runs with type 1 and an empty time.
        getStatisticsData();
    }

    //初始化监听
    private void initListener() {
        // The default button is checked before the listener is set, so this initial check does not
        // fire a second fetch.
        rlBottom.check(R.id.rb_detailed);
        rlBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the tab changes while time keeps the last picked month, so switching tabs
                // reloads the same month; other ids are ignored.
                switch (i) {
                    case R.id.rb_detailed:
                        type = 1;
                        tvMonthDes.setText("本月总收入");
                        getStatisticsData();
                        break;
                    case R.id.rb_statistics:
                        type = 2;
                        tvMonthDes.setText("本月总支出");
                        getStatisticsData();
                        break;
                }
            }
        });
    }

    //返回
    public void back() {
        getActivity().finish();
    }

    //设置详细的时间
    public void setDetailTime() {
        // A new picker with one option level is built on each tap, which is why onOptionSelect
        // reads only items[0].
        mPicker = new OptionPicker.Builder(getContext(), 1, this).create();
        List<TimeDateBean> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // This is two past the zero-based month because the inner loop decrements j before using
        // it; in March month starts at 4 and the first entry made is 3.
        int month = calendar.get(Calendar.MONTH) + 2;
        // 从本月起倒序列出各月份，直到2015年1月
        for (int i = year; i <= year; i--) {
            if (i >= 2015) {
                for (int j = month; j <= month; ) {
                    TimeDateBean bean = new TimeDateBean();
                    if (j != 0) {
                        j--;
                        if (j != 0) {
                            bean.dateName = i + "年" + j + "月";
                            list.add(bean);
                        }
                    } else {
                        month = 13;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // Entries are newest first, so position 0 is the current month.
        mPicker.setData(list);
        ((DefaultPickerDialog) mPicker.dialog()).getTitleView().setText("请选择时间");
        mPicker.show();
    }

    private OptionPicker mPicker;

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] items) {
        //日期选择
        TimeDateBean timeDateBean = (TimeDateBean) items[0];
        // The cast holds because setDetailTime fills the picker only with TimeDateBean items.
        time = timeDateBean.dateName;
        // In DetailStatisticsFragment_ tvDetailTime is the same view as tvDetailedTime, so this
        // replaces the label initView set.
        tvDetailTime.setText(time);
        getStatisticsData();
    }

    //初始化饼状图
    private PieEntry pieEntry;

    /**
     * Draws the income chart. A total that rounds to 0, e.g. 0.4, shows one placeholder slice
     * titled 暂无账单 instead of the categories, even if moneyList has rows.
     */
    private void initDetailedPieChart(String totalMoney, List<Map<String, Object>> moneyList) {
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // Float.parseFloat throws on non-numeric text, such as the text null produced when the key
        // is missing.
        if (Math.round(Float.parseFloat(totalMoney)) == 0) {
            //没有账单
            colors = new int[]{Color.parseColor("#F1F5FB")};
            yValues.add(new PieEntry(1f, "", false));
            new PieChartHelper(mPieChart, "暂无账单", yValues, new String[]{"", "", ""}, colors, 12, Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE)
                    .setHoleStyle(0, 62f, 0, 30);
        } else {
            colors = new int[]{Color.parseColor("#5AD8A6"), Color.parseColor("#5B8FF9"), Color.parseColor("#E8684A"), Color.parseColor("#F6BD16"), Color.parseColor("#5D7092"), Color.parseColor("#f49468"), Color.parseColor("#d5932c"), Color.parseColor("#34b5cc"), Color.parseColor("#8169c6"), Color.parseColor("#ca4561"), Color.parseColor("#fee335")};
            for (int i = 0; i < moneyList.size(); i++) {
                // Each row's money is rounded to a whole number first, so 99.6 becomes 100 and
                // takes the second branch; rows under 100 after rounding get the extra false
                // argument.
                if (Math.round(Float.parseFloat("" + moneyList.get(i).get("money"))) < 100) {
                    pieEntry = new PieEntry((Math.round(Float.parseFloat("" + moneyList.get(i).get("money")))),  "" + moneyList.get(i).get("name"), false);
                } else {
                    pieEntry = new PieEntry((Math.round(Float.parseFloat("" + moneyList.get(i).get("money")))),  "" + moneyList.get(i).get("name"));
                }
                yValues.add(pieEntry);
            }
            // Kept in pieChartEntity so the next calls can set the hole, legend and percent
            // options; the placeholder chart above is not kept.
            pieChartEntity = new PieChartHelper(mPieChart, "总收入", yValues, new String[]{"", "", ""}, colors, 12, Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieChartEntity.setHoleStyle(0, 62f, 0, 30);
            //不显示底部标识
            pieChartEntity.setLegendEnabled(false);
            pieChartEntity.setPercentMode(true);
        }
    }
    //初始化饼状图
    private void initStatisticsPieChart(String totalMoney, List<Map<String, Object>> moneyList) {
        // Same steps as initDetailedPieChart, applied to the expense total with a two-color
        // palette and the center title 总支出.
        ArrayList<PieEntry> yValues = new ArrayList<>();
        if (Math.round(Float.parseFloat(totalMoney)) == 0) {
            colors = new int[]{Color.parseColor("#F1F5FB")};
            yValues.add(new PieEntry(1f, "", false));
            new PieChartHelper(mPieChart, "暂无账单", yValues, new String[]{"", "", ""}, colors, 12, Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE)
                    .setHoleStyle(0, 62f, 0, 30);
        } else {
            colors = new int[]{Color.parseColor("#5B8FF9"), Color.parseColor("#5AD8A6")};
            for (int i = 0; i < moneyList.size(); i++) {
                if (Math.round(Float.parseFloat("" + moneyList.get(i).get("money"))) < 100) {
                    pieEntry = new PieEntry((Math.round(Float.parseFloat("" + moneyList.get(i).get("money")))),  "" + moneyList.get(i).get("name"), false);
                } else {
                    pieEntry = new PieEntry((Math.round(Float.parseFloat("" + moneyList.get(i).get("money")))),  "" + moneyList.get(i).get("name"));
                }
                yValues.add(pieEntry);
            }
            pieChartEntity = new PieChartHelper(mPieChart, "总支出", yValues, new String[]{"", "", ""}, colors, 12, Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieChartEntity.setHoleStyle(0, 62f, 0, 30);
            pieChartEntity.setLegendEnabled(false);
            pieChartEntity.setPercentMode(true);
        }
    }

    //获取详细信息
    public void getStatisticsData() {
        try {
            // A blocking service call. DetailStatisticsFragment_ runs this method on a background
            // thread and posts setMoneyPrice, setAdapterView and msg to the UI thread.
            Map<String, Object> map = mineService.getCountByMoney(time, type);
            // A missing msg key throws here. Like any exception in this block, including a failed
            // cast below, it ends in the generic 网络错误 warning.
            String msg = map.get("msg").toString();
            Boolean success = (Boolean) map.get("success");
            // Only a Boolean true counts as success; a missing or false flag shows the server's
            // msg as a warning.
            if (success != null && success) {
                List<Map<String, Object>> moneyList = (List<Map<String, Object>>) map.get("infoList");
                // Both steps read the same moneyList: the total and chart first, then the list.
                setMoneyPrice(map, moneyList);
                setAdapterView(map, moneyList);
            } else {
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            msg("网络错误", "WARNING");
        }
    }

    public void setAdapterView(Map<String, Object> map, List<Map<String, Object>> moneyList) {
        if (mapList != null) {
            // A new layout manager and adapter are built on every load, and the adapter gets the
            // total that matches type.
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            if (type == 1) {
                adapter = new DetailStatisticsAdapter(R.layout.item_detail_statistics, mapList, map.get("income") + "", type);
            } else {
                adapter = new DetailStatisticsAdapter(R.layout.item_detail_statistics, mapList, map.get("outMoney") + "", type);
            }
            rvList.setAdapter(adapter);
            // The adapter was built on mapList itself, so the list is refilled in place; a null
            // infoList makes addAll throw.
            mapList.clear();
            mapList.addAll(moneyList);
            adapter.setNewData(mapList);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), CategoryDetailActivity_.class);
                    // The detail screen receives the row's code and name. The time passed is the
                    // label text, which after a pick is the chosen month.
                    intent.putExtra("code", mapList.get(position).get("code") + "");
                    intent.putExtra("time", tvDetailedTime.getText().toString());
                    intent.putExtra("name", mapList.get(position).get("name") + "");
                    startActivity(intent);
                }
            });
        }
    }

    public void setMoneyPrice(Map<String, Object> map, List<Map<String, Object>> moneyList) {
        // The same key feeds both the text and the chart: income for type 1, outMoney otherwise. A
        // missing key shows the text null.
        if (type == 1) {
            tvMonthTotalPrice.setText(map.get("income") + "");
            initDetailedPieChart(map.get("income") + "", moneyList);
        } else {
            tvMonthTotalPrice.setText(map.get("outMoney") + "");
            initStatisticsPieChart(map.get("outMoney") + "", moneyList);
        }
    }

    void lodingStart(String msg, Boolean b) {
        // Thin wrappers over DialogUtils; DetailStatisticsFragment_ overrides lodingStart and msg
        // to run on the UI thread.
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, b);
    }

    void lodingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    void msg(String msg, String level) {
        DialogUtils.msg(getActivity(), msg, level);
    }
}
