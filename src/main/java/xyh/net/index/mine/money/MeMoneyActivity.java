/*
 * Shows a driver's wallet: balances, a bar chart and paired progress bars comparing this week's
 * and last week's order counts, and navigation to withdrawal, bank-card verification, logs and
 * order details. loadData fetches one wallet map from moneyService and hands its thisWeek and
 * lastWeek sub-maps to renderChart, then to updateBalanceInfo, which fills the text views and
 * calls updateProgressBars. updateBalanceInfo also caches realName, haveMoneyValue and the other
 * withdrawal values that onWithdrawClicked reads later. A reload happens in onStart while
 * needRefresh is set, and whenever a MeMoneyEvent arrives on the bus.
 */
package xyh.net.index.mine.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.DriverApi;

import com.github.mikephil.chart_3_0_1v.charts.BarChart;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chart_3_0_1v.listener.OnChartValueSelectedListener;

import app.dialog.DialogUtils;

import xyh.net.index.order.event.MeMoneyEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.pcs.zss.driver.R;

import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;

import ui.dialog.MessageDialog;

import walletlist.RecordSimpleAdapter;

import xyh.net.utils.webview.ebean.WebInfo;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.certification.BankCardActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.utils.view.ListViewForScrollView;
import xyh.net.utils.webview.activity.WebViewActivity_;

/**
 * Implements ItemBinder so the list adapter can call bindView for each row; the chart-selection
 * callbacks are implemented with empty bodies.
 */
public class MeMoneyActivity extends BaseActivity implements RecordSimpleAdapter.ItemBinder,
        OnChartValueSelectedListener {

    /**
     * Both are assigned by MeMoneyActivity_ before onCreate; moneyService serves the wallet query
     * and webService the article-URL lookup.
     */
    DriverApi moneyService;
    DriverApi webService;

    /**
     * Holds the real-name prompt built in onWithdrawClicked; dismissDialog and goToBankCardAuth
     * dismiss it, so they are only reached from that dialog's buttons.
     */
    private MessageDialog loadingDialog;

    /**
     * Starts true so the first onStart loads data; onStart clears it after starting a load, and
     * onActivityResult sets it again after a successful withdrawal or bank-card result.
     */
    private Boolean needRefresh = true;
    /**
     * waitCredit, outMoneyValue, haveMoneyValue and maxWithdrawMoney are filled by
     * updateBalanceInfo and forwarded unchanged as extras to the withdrawal screen.
     */
    private String waitCredit = "";
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private Legend l;
    private String outMoneyValue;
    private String haveMoneyValue;
    private String maxWithdrawMoney;
    /**
     * Created in initViews with Locale.CHINA symbols and no grouping, so amounts format with a '.'
     * separator, up to 11 fraction digits and no trailing zeros, e.g. 12.50 becomes "12.5";
     * onWithdrawClicked relies on this to parse haveMoneyValue back as a Double.
     */
    public DecimalFormat moneyFormat;
    /**
     * First-seen text colours per view, captured by resetTextColor before any red highlight is
     * applied.
     */
    private final Map<TextView, ColorStateList> defaultTextColors = new HashMap<>();
    /**
     * Request code for bank-card verification; onActivityResult treats it like the withdrawal code
     * 1.
     */
    private final int bankCardRequestCode = 7;
    /**
     * Stays empty until a wallet response carries realName; while empty, onWithdrawClicked shows
     * the verification prompt instead of opening withdrawal.
     */
    private String realName = "";
    private String idCard = "";
    /**
     * Used when opening an order detail; onActivityResult does not match it, so returning from an
     * order does not trigger a reload.
     */
    private static int orderRequestCode = 5;
    private String accountNumber = "";


    /**
     * Formats the refresh time as month-day for updateTimeText.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    TextView rewardRuleView;

    //标题
    TextView titleText;

    //标题按钮
    TextView detailButton;

    TextView freezeAmountText;

    TextView tipText;

    LinearLayout containerLayout;


    //数据更新时间
    TextView updateTimeText;

    //表格
    BarChart barChart;

    //我自己的余额
    TextView haveMoneyText;

    //可提现金额
    TextView outMoneyText;

    //奖励金额
    TextView rewardMoneyText;

    //本周-接单总数
    TextView thisWeekTotalText;

    //上周-接单总数
    TextView lastWeekTotalText;

    //本周-成单总数
    TextView thisWeekOrderText;

    //上周-成单总数
    TextView lastWeekOrderText;

    //本周-好评总数
    TextView thisWeekScoreText;

    //上周-好评总数
    TextView lastWeekScoreText;

    //本周-取消总数
    TextView thisWeekCancelText;

    //上周-取消总数
    TextView lastWeekCancelText;

    //本周-违规总数
    TextView thisWeekViolationText;

    //上周-违规总数
    TextView lastWeekViolationText;

    //本周-接单数量进度条
    ProgressBar thisWeekTotalBar;

    //上周-接单数量进度条
    ProgressBar lastWeekTotalBar;

    //本周-成单数量进度条
    ProgressBar thisWeekOrderBar;

    //上周-成单数量进度条
    ProgressBar lastWeekOrderBar;

    //本周-好评数量进度条
    ProgressBar thisWeekScoreBar;

    //上周-好评数量进度条
    ProgressBar lastWeekScoreBar;

    //本周-取消数量进度条
    ProgressBar thisWeekCancelBar;

    //上周-取消数量进度条
    ProgressBar lastWeekCancelBar;

    //本周-违规数量进度条
    ProgressBar thisWeekViolationBar;

    //上周-违规数量进度条
    ProgressBar lastWeekViolationBar;

    //列表
    ListViewForScrollView moneyList;


    //点击返回按钮
    public void goBack() {
        finish();
    }

    //点击账单
    public void openMoneyDetailLog() {
        // Opens the same log screen as openMoneyOutLog; the subclass binds this one to the title
        // button and the other to the log view.
        Intent intent = new Intent(this, MoneyOutLogActivity_.class);
        startActivity(intent);
    }

    public void openRewardRules() {
        // Looks up the article URL under the key "PreferentialExplain" and opens it with this
        // title.
        openWebPage("奖励规则", "PreferentialExplain");
    }


    //点击提现
    public void onWithdrawClicked() {
        // In the prompt, confirm only closes it, while the cancel button, labelled to go verify,
        // dismisses it and opens bank-card verification.
        if (realName.equals("")) {
            //未实名认证时提示
            loadingDialog = new MessageDialog(this, R.style.Dialog)
                    .setMessageText("请您先进行实名认证")
                    .setCancelText("去认证")
                    .setCancelTextColor(R.color.colorPrimary)
                    .setConfirmListener(() -> dismissDialog())
                    .setCancelListener(() -> goToBankCardAuth())
                    .showCentered();
        } else {
            // haveMoneyValue is still null before the first successful load, and that case is
            // reported as a network error.
            if (this.haveMoneyValue != null) {
                // Parses the formatted balance: "0" fails the check and warns of insufficient
                // balance, while "12.5" opens withdrawal.
                if (new Double(this.haveMoneyValue) > 0) {
                    Intent intent = new Intent(this, WalletCashActivity_.class);
                    intent.putExtra("outMoney", outMoneyValue);
                    intent.putExtra("haveMoney", this.haveMoneyValue);
                    intent.putExtra("outMaxMoney", maxWithdrawMoney);
                    intent.putExtra("waitCredit", waitCredit);
                    // Request code 1 is what onActivityResult checks to mark the wallet for reload
                    // after a successful withdrawal.
                    startActivityForResult(intent, 1);
                } else {
                    showMessage("总余额不足", "WARNING");
                }
            } else {
                showMessage("网络错误", "WARNING");
            }
        }
    }

    public void openMoneyOutLog() {
        Intent intent = new Intent(this, MoneyOutLogActivity_.class);
        startActivity(intent);
    }

    public MeMoneyActivity() {
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    /**
     * Blocking lookup on webService, which the subclass runs off the main thread. The response
     * must carry success true and a url, otherwise its msg is shown (the text "null" if absent);
     * any exception, including a non-Boolean success, becomes a generic network-error message.
     */
    void openWebPage(String title, String url) {
        try {
            Map<String, Object> result = this.webService.getArticleManagement(url);
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            String data = "" + result.get("url");
            if (success != null && success) {
                Intent intent = new Intent(MeMoneyActivity.this, WebViewActivity_.class);
                intent.putExtra("webInfo", new WebInfo(title, data));
                startActivity(intent);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }


    //结束加载页
    void hideLoading() {
        // Closes the dialog opened by showLoading.
        DialogUtils.dismissDialogWithDelay(MeMoneyActivity.this,
                500,
                300);
    }

    //显示加载页
    void showLoading(String message, Boolean cancelable) {
        DialogUtils.showDialog(MeMoneyActivity.this, message, R.drawable.style_loading_dialog,
                cancelable);
    }

    public void initViews() {
        // Paired with the unregister in onDestroy; this registration is what lets moneyEvent
        // receive events.
        EventBus.getDefault().register(this);
        // updateBalanceInfo formats with this, so it has to exist before the first load completes.
        this.moneyFormat = new DecimalFormat("###################.###########", DecimalFormatSymbols.getInstance(Locale.CHINA));
        this.detailButton.setText("明细");
        // Styles the chart once up front; renderChart styles it again before each draw.
        this.initChart(this.barChart);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moneyEvent(MeMoneyEvent msg) {
        loadData();
    }

    public void loadData() {
        try {
            // The loading dialog is cancelable; it is hidden right after the call returns and
            // again in the catch, so a failure does not leave it showing.
            showLoading("请稍后...", true);
            Map<String, Object> info = this.moneyService.getWalletInfo();
            hideLoading();
            // A response without msg throws here and is reported by the catch as a network error.
            String msg = info.get("msg").toString();
            Boolean success = (Boolean) info.get("success");
            if (success != null && success) {
                Map<String, Object> thisWeekMap = (Map<String, Object>) info.get("thisWeek");
                Map<String, Object> lastWeekMap = (Map<String, Object>) info.get("lastWeek");
                // The chart is rendered before the text and progress bars; both read the same two
                // week maps.
                renderChart(thisWeekMap, lastWeekMap);
                updateBalanceInfo(info, thisWeekMap, lastWeekMap);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    @SuppressLint("SetTextI18n")
    public void renderChart(Map<String, Object> thisWeekMap, Map<String, Object> lastWeekMap) {
        // Stamps the current device month-day, so the label shows when the client last refreshed.
        updateTimeText.setText("更新至" + dateFormat.format(new Date()));
        // Re-applies chart styling and refreshes the cached axis references that drawBarChart
        // uses.
        initChart(barChart);
        LinkedHashMap<String, List<Float>> params = new LinkedHashMap<>();
        List<String> labels = new ArrayList<>();
        List<Float> lastWeekValues = new ArrayList<>();
        List<Float> thisWeekValues = new ArrayList<>();
        // Colour i goes to the i-th entry of params, so grey is last week and colorText is this
        // week.
        List<Integer> colors = Arrays.asList(
                getResources().getColor(R.color.grey),
                getResources().getColor(R.color.colorText));

        // Label order must match the order values are added below: totalOrder, orderCount,
        // scoreCount, violationCount, cancleCount.
        labels.add("接单");
        labels.add("成单");
        labels.add("好评");
        labels.add("违规");
        labels.add("取消");

        // Each count is stringified and parsed as an int, so it must arrive as a whole number; a
        // missing key becomes "null" and fails to parse.
        float totalOrder = Integer.valueOf(thisWeekMap.get("totalOrder") + "");
        float orderCount = Integer.valueOf(thisWeekMap.get("orderCount") + "");
        float scoreCount = Integer.valueOf(thisWeekMap.get("scoreCount") + "");
        float violationCount = Integer.valueOf(thisWeekMap.get("violationCount") + "");
        float cancleCount = Integer.valueOf(thisWeekMap.get("cancleCount") + "");

        thisWeekValues.add(totalOrder);
        thisWeekValues.add(orderCount);
        thisWeekValues.add(scoreCount);
        thisWeekValues.add(violationCount);
        thisWeekValues.add(cancleCount);

        float lastTotalOrder = Integer.valueOf(lastWeekMap.get("totalOrder") + "");
        float lastOrderCount = Integer.valueOf(lastWeekMap.get("orderCount") + "");
        float lastScoreCount = Integer.valueOf(lastWeekMap.get("scoreCount") + "");
        float lastViolationCount = Integer.valueOf(lastWeekMap.get("violationCount") + "");
        float lastCancelCount = Integer.valueOf(lastWeekMap.get("cancleCount") + "");

        lastWeekValues.add(lastTotalOrder);
        lastWeekValues.add(lastOrderCount);
        lastWeekValues.add(lastScoreCount);
        lastWeekValues.add(lastViolationCount);
        lastWeekValues.add(lastCancelCount);


        // Insertion order decides dataset order and colour: last week first, this week second.
        params.put("上周", lastWeekValues);
        params.put("本周", thisWeekValues);

        drawBarChart(labels, params, colors);

    }

    /**
     * Called by the subclass once views are bound, before initViews.
     */
    public void setupWalletTitle() {
        initBaseView();
        this.titleText.setText("我的钱包");
    }

    @SuppressLint("SetTextI18n")
    public void updateBalanceInfo(Map<String, Object> info,
                                  Map<String, Object> thisWeekMap, Map<String, Object> lastWeekMap) {
        // Optional fields overwrite the cached values only when present, so a response lacking one
        // keeps the previous value.
        if (info.get("waitCredit") != null) {
            this.waitCredit = info.get("waitCredit") + "";
        }
        if (info.get("realName") != null) {
            this.realName = info.get("realName") + "";
        }
        if (info.get("idCard") != null) {
            this.idCard = info.get("idCard") + "";
        }
        if (info.get("accountNumber") != null) {
            this.accountNumber = info.get("accountNumber") + "";
        }
        // The freeze amount shows only when the flag equals 1; when the flag is absent, the view
        // keeps its current visibility.
        if (info.get("isShowFreezePrice") != null) {
            int isShowFreezePrice = Integer.parseInt("" + info.get("isShowFreezePrice"));
            if (isShowFreezePrice == 1) {
                this.freezeAmountText.setVisibility(View.VISIBLE);
                this.freezeAmountText.setText("冻结金额：" + info.get("freezePrice") + "元");
            } else {
                this.freezeAmountText.setVisibility(View.GONE);
            }
        }
        // format needs numbers here, so outMoney, haveMoney and rewardMoney must be present and
        // numeric; outMaxMoney is passed through as plain text.
        this.outMoneyValue = moneyFormat.format(info.get("outMoney")) + "";
        this.haveMoneyValue = moneyFormat.format(info.get("haveMoney")) + "";
        this.maxWithdrawMoney = info.get("outMaxMoney") + "";

        this.haveMoneyText.setText(this.haveMoneyValue);
        this.outMoneyText.setText(this.outMoneyValue);
        this.rewardMoneyText.setText(moneyFormat.format(info.get("rewardMoney")) + "");

        // The counts are parsed a second time from the same maps that renderChart read.
        int thisWeekTotal = Integer.valueOf(thisWeekMap.get("totalOrder") + "");
        int thisWeekOrder = Integer.valueOf(thisWeekMap.get("orderCount") + "");
        int thisWeekScore = Integer.valueOf(thisWeekMap.get("scoreCount") + "");
        int thisWeekViolation = Integer.valueOf(thisWeekMap.get("violationCount") + "");
        int thisWeekCancel = Integer.valueOf(thisWeekMap.get("cancleCount") + "");

        this.thisWeekTotalText.setText(thisWeekTotal + "");
        this.thisWeekOrderText.setText(thisWeekOrder + "");
        this.thisWeekScoreText.setText(thisWeekScore + "");
        this.thisWeekViolationText.setText(thisWeekViolation + "");
        this.thisWeekCancelText.setText(thisWeekCancel + "");

        int lastWeekTotal = Integer.valueOf(lastWeekMap.get("totalOrder") + "");
        int lastWeekOrder = Integer.valueOf(lastWeekMap.get("orderCount") + "");
        int lastWeekScore = Integer.valueOf(lastWeekMap.get("scoreCount") + "");
        int lastWeekViolation = Integer.valueOf(lastWeekMap.get("violationCount") + "");
        int lastWeekCancel = Integer.valueOf(lastWeekMap.get("cancleCount") + "");

        this.lastWeekTotalText.setText(lastWeekTotal + "");
        this.lastWeekOrderText.setText(lastWeekOrder + "");
        this.lastWeekScoreText.setText(lastWeekScore + "");
        this.lastWeekViolationText.setText(lastWeekViolation + "");
        this.lastWeekCancelText.setText(lastWeekCancel + "");

        updateProgressBars(
                thisWeekTotal, thisWeekOrder, thisWeekScore, thisWeekViolation, thisWeekCancel,
                lastWeekTotal, lastWeekOrder, lastWeekScore, lastWeekViolation, lastWeekCancel);
    }

    public void updateProgressBars(
            int thisWeekTotal, int thisWeekOrder, int thisWeekScore, int thisWeekViolation,
            int thisWeekCancel,
            int lastWeekTotal, int lastWeekOrder, int lastWeekScore, int lastWeekViolation,
            int lastWeekCancel) {
        // Restores the original colours first, so a red highlight from an earlier refresh
        // disappears when the comparison no longer calls for it; only the this-week texts are ever
        // recoloured.
        resetTextColor(this.thisWeekTotalText);
        resetTextColor(this.thisWeekOrderText);
        resetTextColor(this.thisWeekScoreText);
        resetTextColor(this.thisWeekCancelText);
        resetTextColor(this.thisWeekViolationText);
        // Both bars of a pair take the larger value as max so their lengths are comparable; e.g.
        // this week 3 and last week 5 gives max 5 on both, progress 3 and 5, and the this-week
        // number turns red.
        if (thisWeekTotal > lastWeekTotal) {
            this.thisWeekTotalBar.setMax(thisWeekTotal);
            this.lastWeekTotalBar.setMax(thisWeekTotal);
        } else if (thisWeekTotal == lastWeekTotal) {
            this.thisWeekTotalBar.setMax(thisWeekTotal);
            this.lastWeekTotalBar.setMax(lastWeekTotal);
        } else {
            this.thisWeekTotalBar.setMax(lastWeekTotal);
            this.lastWeekTotalBar.setMax(lastWeekTotal);
            // Color is reset to the original at the start of each refresh.
            this.thisWeekTotalText.setTextColor(Color.parseColor("#FF1616"));
        }
        this.thisWeekTotalBar.setProgress(thisWeekTotal);
        this.lastWeekTotalBar.setProgress(lastWeekTotal);

        if (thisWeekOrder > lastWeekOrder) {
            this.thisWeekOrderBar.setMax(thisWeekOrder);
            this.lastWeekOrderBar.setMax(thisWeekOrder);
        } else if (thisWeekOrder == lastWeekOrder) {
            this.thisWeekOrderBar.setMax(thisWeekOrder);
            this.lastWeekOrderBar.setMax(lastWeekOrder);
        } else {
            this.thisWeekOrderBar.setMax(lastWeekOrder);
            this.lastWeekOrderBar.setMax(lastWeekOrder);
            this.thisWeekOrderText.setTextColor(Color.parseColor("#FF1616"));
        }
        this.thisWeekOrderBar.setProgress(thisWeekOrder);
        this.lastWeekOrderBar.setProgress(lastWeekOrder);

        if (thisWeekScore > lastWeekScore) {
            this.thisWeekScoreBar.setMax(thisWeekScore);
            this.lastWeekScoreBar.setMax(thisWeekScore);
        } else if (thisWeekScore == lastWeekScore) {
            this.thisWeekScoreBar.setMax(thisWeekScore);
            this.lastWeekScoreBar.setMax(lastWeekScore);
        } else {
            this.thisWeekScoreBar.setMax(lastWeekScore);
            this.lastWeekScoreBar.setMax(lastWeekScore);
            this.thisWeekScoreText.setTextColor(Color.parseColor("#FF1616"));
        }
        this.thisWeekScoreBar.setProgress(thisWeekScore);
        this.lastWeekScoreBar.setProgress(lastWeekScore);

        // For cancellations and violations, red marks a this-week increase, the reverse of the
        // three counts above, where a decrease is marked.
        if (thisWeekCancel > lastWeekCancel) {
            this.thisWeekCancelBar.setMax(thisWeekCancel);
            this.lastWeekCancelBar.setMax(thisWeekCancel);
            this.thisWeekCancelText.setTextColor(Color.parseColor("#FF1616"));
        } else if (thisWeekCancel == lastWeekCancel) {
            this.thisWeekCancelBar.setMax(thisWeekCancel);
            this.lastWeekCancelBar.setMax(lastWeekCancel);
        } else {
            this.thisWeekCancelBar.setMax(lastWeekCancel);
            this.lastWeekCancelBar.setMax(lastWeekCancel);
        }
        this.thisWeekCancelBar.setProgress(thisWeekCancel);
        this.lastWeekCancelBar.setProgress(lastWeekCancel);

        if (thisWeekViolation > lastWeekViolation) {
            this.thisWeekViolationBar.setMax(thisWeekViolation);
            this.lastWeekViolationBar.setMax(thisWeekViolation);
            this.thisWeekViolationText.setTextColor(Color.parseColor("#FF1616"));
        } else if (thisWeekViolation == lastWeekViolation) {
            this.thisWeekViolationBar.setMax(thisWeekViolation);
            this.lastWeekViolationBar.setMax(lastWeekViolation);
        } else {
            this.thisWeekViolationBar.setMax(lastWeekViolation);
            this.lastWeekViolationBar.setMax(lastWeekViolation);
        }
        this.thisWeekViolationBar.setProgress(thisWeekViolation);
        this.lastWeekViolationBar.setProgress(lastWeekViolation);
    }

    /**
     * The first call for a view stores its current colours; since updateProgressBars resets before
     * recolouring, that stored value is the colour before any highlight.
     */
    private void resetTextColor(TextView view) {
        if (!defaultTextColors.containsKey(view)) {
            defaultTextColors.put(view, view.getTextColors());
        }
        view.setTextColor(defaultTextColors.get(view));
    }

    /**
     * Only styles the chart and caches the axis and legend objects; it sets no data. Zoom and
     * double-tap zoom are off, the right axis and legend are disabled, and both y-axes start at 0.
     */
    private void initChart(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawBorders(false);
        barChart.setExtraBottomOffset(10);
        // Each call restarts the one-second linear entry animation, so every refresh animates
        // again.
        barChart.animateY(1000, Easing.EasingOption.Linear);
        barChart.animateX(1000, Easing.EasingOption.Linear);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(false);
        this.xAxis = barChart.getXAxis();
        this.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // x starts at 0 with step 1, so each category occupies one unit from 0 to labels.size(),
        // as drawBarChart expects.
        this.xAxis.setAxisMinimum(0F);
        this.xAxis.setGranularity(1F);
        this.xAxis.setDrawGridLines(false);
        this.leftAxis = barChart.getAxisLeft();
        this.rightAxis = barChart.getAxisRight();
        this.leftAxis.setAxisMinimum(0F);
        this.rightAxis.setAxisMinimum(0F);

        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        this.xAxis.setDrawAxisLine(true);
        this.leftAxis.setDrawAxisLine(false);
        this.rightAxis.setDrawAxisLine(false);
        this.rightAxis.setEnabled(false);
        this.l = barChart.getLegend();
        this.l.setForm(Legend.LegendForm.NONE);
        this.l.setTextSize(24f);
        this.l.setEnabled(false);
        this.l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        this.l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        this.l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        this.l.setDrawInside(false);
    }

    private void dismissDialog() {
        this.loadingDialog.dismiss();
    }

    /**
     * The result arrives in onActivityResult under bankCardRequestCode, where a successful one
     * marks the wallet for reload.
     */
    private void goToBankCardAuth() {
        this.loadingDialog.dismiss();
        Intent intent = new Intent(this, BankCardActivity_.class);
        intent.putExtra("flag", "0");
        startActivityForResult(intent, bankCardRequestCode);
    }

    /**
     * Value labels are turned off, so the text colour and size here only show if drawing values is
     * switched back on.
     */
    private void styleDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setValueTextColor(1);
        barDataSet.setValueTextSize(15f);
        barDataSet.setDrawValues(false);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Builds one BarDataSet per params entry, with entry i placed at x = i, and groups them per
     * category.
     */
    public void drawBarChart(List<String> labels,
                             LinkedHashMap<String, List<Float>> params, List<Integer> colors) {
        BarData data;
        List<IBarDataSet> dataSets = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, List<Float>> ye : params.entrySet()) {
            String name = ye.getKey();
            List<Float> values = ye.getValue();
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                BarEntry entry = new BarEntry(i, values.get(i));
                entries.add(entry);
            }
            BarDataSet set = new BarDataSet(entries, name);
            // colors must hold at least as many entries as params; index walks both in step.
            styleDataSet(set, colors.get(index));
            dataSets.add(set);
            index++;
        }
        // The axis maximum equals the category count, which is 5 for renderChart.
        this.xAxis.setAxisMaximum(labels.size());
        this.xAxis.setCenterAxisLabels(true);
        this.xAxis.setTextSize(12f);
        this.xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Centred labels fall at 0.5, 1.5 and so on, and the cast plus modulo maps them to
                // 0, 1, and so on within the label list; e.g. 3.5 gives index 3, the violation
                // label.
                int i = (int) Math.abs(value) % labels.size();
                return labels.get(i);
            }
        });
        data = new BarData(dataSets);
        // With two datasets each bar is 0.35 wide; groupBars with group space 0.3 and bar space 0
        // makes each group 0.3 + 2 × 0.35 = 1.0 wide, so the five groups fill exactly 0 to 5.
        data.setBarWidth(0.7f / params.size());
        data.groupBars(0, 0.3f, 0);
        data.setValueTextSize(12f);
        barChart.setData(data);

    }

    @Override
    public void bindView(View view, final List<? extends Map<String, ?>> items, final int position) {
        // Each row gets its own listener carrying the row's list and position.
        RelativeLayout itemLayout = view.findViewById(R.id.ll_list_item);
        itemLayout.setOnClickListener(new OrderItemClickListener(items, position));
    }

    /**
     * Opens order details for rows whose type is "1" or "3" and that have a non-empty orderId;
     * other rows ignore the click.
     */
    private class OrderItemClickListener implements View.OnClickListener {

        int position;
        List<Map<String, Object>> items;

        public OrderItemClickListener(List<? extends Map<String, ?>> items, int position) {
            this.position = position;
            this.items = (List<Map<String, Object>>) items;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_list_item) {
                String type = items.get(position).get("type").toString();
                if (type.equals("1") || type.equals("3")) {
                    if (items.get(position).get("orderId") != null
                            && !"".equals(items.get(position).get("orderId") + "")) {
                        String id = items.get(position).get("orderId") + "";
                        Intent orderDetail = new Intent(MeMoneyActivity.this.getApplication(),
                                MyOrderDetailActivity_.class);
                        orderDetail.putExtra("id", id);
                        startActivityForResult(orderDetail, orderRequestCode);
                    }
                }


            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only sets the flag; the actual reload runs in onStart when this activity comes back to
        // the front.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == bankCardRequestCode)) {
            this.needRefresh = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // needRefresh is cleared right after starting the load, so returning without a qualifying
        // result keeps the data already shown.
        if (this.needRefresh) {
            loadData();
            this.needRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

}
