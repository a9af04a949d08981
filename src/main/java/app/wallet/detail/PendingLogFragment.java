/*
 * Shows one month's income or expense breakdown as a pie chart plus a list. loadData asks
 * presenter.countByMoney for the selected month and the current category. On success it passes the
 * result map and its infoList to updateChart, which sets the total text and draws the pie, and to
 * renderList, which rebuilds the list adapter; a failure shows a warning dialog. The radio group
 * switches the category and the month picker sets selectedDate, and each change triggers a reload.
 * The view fields and presenter are assigned outside this class, so they must be set before
 * initView runs.
 */
package app.wallet.detail;

import android.annotation.SuppressLint;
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

import app.dialog.DialogUtils;
import app.widget.PieChartHelper;

import api2.DriverApi;

import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import org.jaaksi.pickerview.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jaaksi.pickerview.dialog.DefaultPickerDialog;

import walletlist.ProgressItemAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.github.mikephil.chart_3_0_1v.data.PieDataSet;

import xyh.net.index.R;
import xyh.net.index.bean.TimeDateBean;
import xyh.net.index.mine.money.CategoryDetailActivity_;

public class PendingLogFragment extends Fragment implements OptionPicker.OnOptionSelectListener {

    RadioGroup typeGroup;
    RecyclerView recyclerView;
    TextView dateText;
    TextView incomeText;
    TextView summaryLabel;
    TextView dateDisplay;
    PieChart pieChart;
    DriverApi presenter;

    private OptionPicker pickerDialog;
    private PieChartHelper chartBuilder;
    private ProgressItemAdapter adapter;
    private int[] sliceColors;
    private PieEntry lastEntry;
    private List<Map<String, Object>> dataList = new ArrayList<>();
    /**
     * A value of 1 selects income figures (the income key and showIncomePie); any other value, set
     * to 2 by the second radio button, selects outMoney and showExpensePie.
     */
    private int category = 1;
    private String selectedDate = "";
    private ArrayList<PieEntry> pieEntries = new ArrayList<>();

    private void showIncomePie(String total, List<Map<String, Object>> items) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // The total is parsed and rounded, so anything under 0.5 counts as zero and draws one grey
        // placeholder slice of value 1 with the no-bill center text. A non-numeric total makes
        // parseFloat throw, including the "null" produced by a missing key.
        if (Math.round(Float.parseFloat(total)) == 0) {
            sliceColors = new int[]{Color.parseColor("#F1F5FB")};
            entries.add(new PieEntry(1f, "", false));
            new PieChartHelper(pieChart, "暂无账单", entries,
                    new String[]{"", "", ""}, sliceColors, 12f,
                    Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE)
                    .setHoleStyle(0, 62f, 0, 30f);
        } else {
            sliceColors = new int[]{
                    Color.parseColor("#5AD8A6"), Color.parseColor("#5B8FF9"),
                    Color.parseColor("#E8684A"), Color.parseColor("#F6BD16"),
                    Color.parseColor("#5D7092"), Color.parseColor("#f49468"),
                    Color.parseColor("#d5932c"), Color.parseColor("#34b5cc"),
                    Color.parseColor("#8169c6"), Color.parseColor("#ca4561"),
                    Color.parseColor("#fee335")
            };
            // Each slice value is the item's money rounded to a whole number. Items below 100
            // after rounding use the constructor with the extra false flag: 99.4 rounds to 99 and
            // takes that form, while 99.6 rounds to 100 and does not.
            for (int i = 0; i < items.size(); i++) {
                if (Math.round(Float.parseFloat("" + items.get(i).get("money"))) < 100) {
                    lastEntry = new PieEntry(Math.round(Float.parseFloat("" + items.get(i).get("money"))), "" + items.get(i).get("name"), false);
                } else {
                    lastEntry = new PieEntry(Math.round(Float.parseFloat("" + items.get(i).get("money"))), "" + items.get(i).get("name"));
                }
                entries.add(lastEntry);
            }
            (chartBuilder = new PieChartHelper(pieChart, "总收入", entries,
                    new String[]{"", "", ""}, sliceColors, 12f,
                    Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE))
                    .setHoleStyle(0, 62f, 0, 30f);
            chartBuilder.setLegendEnabled(false);
            chartBuilder.setPercentMode(true);
        }
    }


    private void bindTypeListener() {
        // The default button is checked before the listener is attached, so this initial selection
        // does not trigger a load; initView loads explicitly afterwards.
        typeGroup.check(R.id.rb_monthly);
        typeGroup.setOnCheckedChangeListener((g, id) -> {
            if (id == R.id.rb_monthly) {
                category = 1;
                summaryLabel.setText("本月总收入");
                loadData();
            } else if (id == R.id.rb_yearly) {
                category = 2;
                summaryLabel.setText("本月总支出");
                loadData();
            }
        });
    }


    /**
     * Follows the same flow as showIncomePie, with a two-color palette and the expense center
     * text.
     */
    private void showExpensePie(String total, List<Map<String, Object>> items) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (Math.round(Float.parseFloat(total)) == 0) {
            sliceColors = new int[]{Color.parseColor("#F1F5FB")};
            entries.add(new PieEntry(1f, "", false));
            new PieChartHelper(pieChart, "暂无账单", entries,
                    new String[]{"", "", ""}, sliceColors, 12f,
                    Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE)
                    .setHoleStyle(0, 62f, 0, 30f);
        } else {
            sliceColors = new int[]{Color.parseColor("#5B8FF9"),
                    Color.parseColor("#5AD8A6")};
            for (int i = 0; i < items.size(); i++) {
                if (Math.round(Float.parseFloat("" + items.get(i).get("money"))) < 100) {
                    lastEntry = new PieEntry(Math.round(Float.parseFloat("" + items.get(i).get("money"))), "" + items.get(i).get("name"), false);
                } else {
                    lastEntry = new PieEntry(Math.round(Float.parseFloat("" + items.get(i).get("money"))), "" + items.get(i).get("name"));
                }
                entries.add(lastEntry);
            }
            (chartBuilder = new PieChartHelper(pieChart, "总支出", entries,
                    new String[]{"", "", ""}, sliceColors, 12f,
                    Color.parseColor("#858B9C"), PieDataSet.ValuePosition.OUTSIDE_SLICE))
                    .setHoleStyle(0, 62f, 0, 30f);
            chartBuilder.setLegendEnabled(false);
            chartBuilder.setPercentMode(true);
        }
    }


    public static PendingLogFragment newInstance(Bundle args) {
        // Returns the CategoryChartHostFragment subclass, which supplies the views, presenter and
        // threading this class relies on.
        PendingLogFragment f = new CategoryChartHostFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onOptionSelect(OptionPicker d, int[] i, OptionDataSet[] s) {
        // The cast holds because showDatePicker fills the picker only with TimeDateBean items. The
        // chosen label replaces selectedDate and is displayed before the reload.
        TimeDateBean timeDateBean = (TimeDateBean) s[0];
        selectedDate = timeDateBean.dateName;
        dateDisplay.setText(selectedDate);
        loadData();
    }

    public void onBackClicked() {
        getActivity().finish();
    }

    public void loadData() {
        try {
            Map<String, Object> map = presenter.countByMoney(selectedDate, category);
            // A missing msg entry throws here; the catch below reports it as a network error, as
            // it does any other exception thrown inside this try.
            String msg = map.get("msg").toString();
            Boolean success = (Boolean) map.get("success");
            // A missing or false success flag counts as failure, and msg is shown instead.
            if (success != null && success) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("infoList");
                updateChart(map, list);
                renderList(map, list);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        // Seeds five rows with only a title key; renderList clears them and substitutes the server
        // list on the first successful load.
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("title", i == 0 ? "订单收益" : i == 1 ? "订单奖励" : i == 2 ? "邀请用户" : i == 3 ? "邀请客运" : "推广收益");
            dataList.add(map);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; the label format (year, 年, month, 月) matches
        // the picker's labels.
        int month = calendar.get(Calendar.MONTH) + 1;
        dateText.setText(year + "年" + month + "月");
        bindTypeListener();
        loadData();
    }

    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(getActivity(), msg, type);
    }


    public void renderList(Map<String, Object> map, List<Map<String, Object>> list) {
        if (dataList != null) {
            // Each render builds a new layout manager and adapter, passing the same category total
            // string that updateChart displays.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (category == 1) {//收入
                adapter = new ProgressItemAdapter(R.layout.item_progress_list, dataList, "" + map.get("income"), category);
            } else {//支出
                adapter = new ProgressItemAdapter(R.layout.item_progress_list, dataList, "" + map.get("outMoney"), category);
            }
            recyclerView.setAdapter(adapter);
            // dataList is cleared and refilled in place, so the same list object is handed to the
            // adapter and read by the click listener.
            dataList.clear();
            dataList.addAll(list);
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // dataList is read at click time, so position indexes the current server list;
                    // time is the month label's text at that moment.
                    Intent intent = new Intent(getContext(), CategoryDetailActivity_.class);
                    intent.putExtra("code", "" + dataList.get(position).get("code"));
                    intent.putExtra("time", dateText.getText().toString());
                    intent.putExtra("name", "" + dataList.get(position).get("name"));
                    startActivity(intent);
                }
            });
        }
    }

    public void showDatePicker() {
        pickerDialog = new OptionPicker.Builder(getContext(), 1, this).create();
        List<OptionDataSet> priceModelList = new ArrayList<>();
        TimeDateBean timeBean;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        // 从当前月份倒序列出每个月，直到 2015 年 1 月
        while (year >= 2015) {
            for (int month = startMonth; month > 0; month--) {
                timeBean = new TimeDateBean();
                timeBean.dateName = year + "年" + month + "月";
                priceModelList.add(timeBean);
            }
            // After the first pass, every earlier year lists all twelve months. The item count is
            // therefore the current month number plus 12 for each earlier year back to 2015, with
            // entries running newest first.
            startMonth = 12;
            year--;
        }
        pickerDialog.setData(priceModelList);
        DefaultPickerDialog pickerView = (DefaultPickerDialog) pickerDialog.dialog();
        TextView txtTitle = pickerView.getTitleView();
        txtTitle.setText("请选择时间");
        pickerDialog.show();
    }


    @SuppressLint("SetTextI18n")
    public void updateChart(Map<String, Object> map, List<Map<String, Object>> list) {
        // Income and expense totals come from different keys; the raw string is shown unchanged
        // and also decides whether the pie takes the empty-chart branch.
        if (category == 1) {//收入
            incomeText.setText("" + map.get("income"));
            showIncomePie("" + map.get("income"), list);
        } else {//支出
            incomeText.setText("" + map.get("outMoney"));
            showExpensePie("" + map.get("outMoney"), list);
        }
    }


}
