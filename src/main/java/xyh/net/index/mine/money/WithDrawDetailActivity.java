/*
 * Shows a single withdrawal record. initView sets the title and calls loadDetail with recordId.
 * loadDetail fetches the record through dataService, with a loading dialog open around the call,
 * and either hands the "log" map to bindDetail or shows the returned message as a warning.
 * bindDetail formats the apply and finish times, picks the icon, label and colors from the status
 * code, and fills the amount, fee and account labels. The view fields, dataService and recordId
 * are not set here and must be assigned before initView runs.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Map;

import api2.DriverApi;

import xyh.net.utils.time.TimeUtils;

import app.dialog.DialogUtils;

import xyh.net.base.BaseActivity;

public class WithDrawDetailActivity extends BaseActivity {


    /**
     * These references stay null until assigned from outside this class. Every method here uses
     * them without null checks.
     */
    TextView titleText;
    LinearLayout feeLayout;
    LinearLayout successLayout;
    ImageView statusIcon;
    ImageView statusDot;
    TextView moneyText;
    TextView amountText;
    TextView feeText;
    TextView bankText;
    TextView tailNumberText;
    TextView timeText;
    TextView successTimeText;
    TextView applyTimeText;
    TextView statusText;
    TextView finishTimeText;
    DriverApi dataService;
    String recordId;
    /**
     * Holds the last formatted finish time. It is written only when a record has finishTime, so it
     * stays null until then.
     */
    private String finishTime;
    public void close(){
        finish();
    }
    /**
     * getRecordDetail is called directly, so this method blocks its calling thread until the
     * response arrives. A missing "success" counts as failure. Any Exception, including one raised
     * while reading "msg", ends in the generic network-error message.
     */
    void loadDetail(String bankId) {
        try {
            showLoading("正在加载...",true);
            Map<String, Object> map = dataService.getRecordDetail(bankId);
            // The loading dialog is dismissed before the result is inspected, so both branches run
            // after the dismissal has been requested.
            hideLoading();
            String msg = map.get("msg").toString();
            Boolean success = (Boolean) map.get("success");
            if (success != null&&success) {
                bindDetail((Map<String, Object>) map.get("log"));
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }
    public void initView() {
        titleText.setText("提现详情");
        loadDetail(recordId);
    }
    void showLoading(String msg, Boolean isCancle) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, isCancle);
    }

    void hideLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showMessage(String msg, String message) {
        DialogUtils.showStatusDialog(this, msg, message);
    }

    /**
     * The status becomes text through concatenation, so an Integer 2 and the String "2" pick the
     * same case. An absent status becomes "null", matches no case, and leaves the status views in
     * their layout state.
     */
    @SuppressLint("SetTextI18n")
    void bindDetail(Map<String, Object> map) {
        try {
            String status = "" + map.get("status");
            String applyTime = TimeUtils.formatDate(new Long(map.get("applyTime") + ""), "yyyy-MM-dd HH:mm");
            // The finish-time label is visible only when the record carries a finish time.
            if (map.get("finishTime") != null) {
                finishTimeText.setVisibility(View.VISIBLE);
                finishTime = TimeUtils.formatDate(new Long(map.get("finishTime") + ""), "yyyy-MM-dd HH:mm");
            } else {
                finishTimeText.setVisibility(View.GONE);
            }
            applyTimeText.setText(applyTime);
            switch (status) {
                case "1":
                    // Status 1 replaces the icon's layout params with wrap-content size and
                    // 4-pixel left and right margins; setMargins takes pixels.
                    ViewGroup.MarginLayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(4, 0, 4, 0);
                    statusIcon.setLayoutParams(layoutParams);
                    statusIcon.setImageResource(R.mipmap.icon_details_underway);
                    statusText.setText("处理中");
                    break;
                case "2":
                    successLayout.setVisibility(View.VISIBLE);

                    statusIcon.setImageResource(R.drawable.withdraw_status_icon);
                    statusDot.setImageResource(R.mipmap.icon_details_done);
                    statusText.setText("到账成功");
                    statusText.setTextColor(Color.parseColor("#666666"));
                    finishTimeText.setText(finishTime);
                    finishTimeText.setTextColor(Color.parseColor("#666666"));
                    successTimeText.setText(finishTime);
                    break;
                case "3":
                    statusIcon.setImageResource(R.drawable.withdraw_status_icon);
                    statusDot.setImageResource(R.mipmap.icon_details_defeated);
                    statusText.setText("提现失败");
                    statusText.setTextColor(Color.parseColor("#F7534F"));

                    finishTimeText.setText(finishTime);
                    finishTimeText.setTextColor(Color.parseColor("#F7534F"));
                    break;
            }
            moneyText.setText(map.get("money") + "");
            amountText.setText("¥ " + map.get("money"));
            // The fee row is hidden when handFee is missing or prints as "0.0", for example a
            // Double 0.0. Otherwise it shows "¥ " plus the value.
            if (map.get("handFee") == null || "0.0".equals(map.get("handFee") + "")) {
                feeLayout.setVisibility(View.GONE);
            } else {
                feeLayout.setVisibility(View.VISIBLE);
                feeText.setText("¥ " + map.get("handFee"));
            }
            bankText.setText("提现至银行卡" + map.get("accountNumber"));
            tailNumberText.setText("银行卡尾号" + map.get("accountNumber"));
            timeText.setText(applyTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
