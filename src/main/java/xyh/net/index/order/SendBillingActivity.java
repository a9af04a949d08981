/*
 * Lets a driver enter an order's total amount, shows the driver's earnings for that amount and
 * sends the bill after the driver confirms. Each edit of the amount field is trimmed to at most
 * two decimals and a valid leading zero, then restarts an 800 ms timer whose runnable calls
 * calculateDriverPrice. That method asks billingService for the driver price and an optional
 * subsidy, then writes them into order and the views. Confirming runs showConfirmDialog and then
 * sendBilling, which picks one of three billingService calls by order type and closes the screen
 * with RESULT_OK on success.
 */
package xyh.net.index.order;

import xyh.net.R;
import app.dialog.DialogUtils;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import app.driver.api2.RemoteApi;
import app.model.CarType;
import app.model.PayType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.Map;

import xyh.net.index.order.bean.OrderDetail;

public class SendBillingActivity extends AppCompatActivity
{

    /**
     * These view fields are not assigned in this class; every method that touches them
     * dereferences them without a null check, so they must be set before onStart runs.
     */
    TextView realPriceView, dispatchTimeView, serviceTimeRangeView;
    Button cancelButton, confirmButton;
    LinearLayout subsidyLayout;

    EditText amountInput;
    TextView budgetView, orderIdView, driverBudgetView, howLongView, yuguTimeView;
    TextView subsidyValueView, subsidyTotalView;
    /**
     * Set by bindOrderDetail from the order's type code; sendBilling declares a local of the same
     * name and does not read this field.
     */
    CarType orderType;
    /**
     * The order being billed; setRealPrice and setDriverSubsidy write the computed amounts back
     * into it.
     */
    OrderDetail order;
    /**
     * Serves both the earnings calculation and the three billing calls; each call returns a map
     * that is read through its msg, success and result keys.
     */
    RemoteApi billingService;

    //处理防抖动
    private Handler handler = new Handler();
    /**
     * A single shared instance lets removeCallbacks cancel the pending recalculation; it reads the
     * order field when it fires, not when it is posted.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 等最后一次的防抖动执行之后，就会执行这个run方法
            calculateDriverPrice(order);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //输入内容改变后延迟800ms重新计算收益，期间再次输入则重新计时
    void scheduleRecalc(final Editable editable, TextView caltext) {
        // Removing and then reposting the same runnable means only the last edit within 800 ms
        // triggers work; edits at 0, 300 and 600 ms lead to one calculation at 1400 ms.
        try {
            // 每次editText有变化的时候，则移除上次发出的延迟任务
          if(runnable!=null)
            handler.removeCallbacks(runnable);

            // 延迟800ms，如果不再输入字符，则执行该任务的run方法
            final  String content=editable.toString();
            handler.postDelayed(runnable, 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消editext的焦点
    public void cancelFocus(View v) {
        // Making the view unfocusable before requestFocus means the request cannot give this view
        // focus back.
        v.setFocusable(false);
        v.setFocusableInTouchMode(false);
        v.requestFocus();
    }

    public void showConfirmDialog() {
        // An empty amount stops here with a warning, so the dialog never opens for a blank field.
        if (amountInput.getText().toString() == null || "".equals(amountInput.getText().toString())) {
            showMessage("请先输入订单总金额", "WARNING");
            return;
        }
        // The dialog echoes the entered amount and calls sendBilling only from its positive
        // button; the negative button is given no listener.
        CircleDialog.Builder provider3 = new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 150;
                    }
                })
                .setTitle("发送账单")
                .setText("订单总额：" + amountInput.getText() + " 元 \n请当面确定用户支付完尾款")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendBilling();
                    }
                }).configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                    }
                })
                .setNegative("取消", null).configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                    }
                });
        provider3.show();
    }

    public void exit() {
        finish();
    }

    public void calculateDriverPrice(OrderDetail order) {
        try {
            //验证金额输入是否正确
            String amount = amountInput.getText().toString();
            if ("".equals(amount)) {
                showMessage("请填写订单总金额", "WARNING");
                // An empty amount resets the shown earnings to 0 instead of leaving an earlier
                // result on screen.
                setRealPrice("0");
                return;
            }
            //计算司机最终金额
            showLoading("正在计算收益...", true);
            // This is a blocking request; the subclass runs the whole method on a background
            // thread.
            Map<String, Object> map = billingService.fetchDriverByCity(order.getId().toString(), amount, PayType.PAY_ONLINE.getPayCode());
            hideLoading();
            final String msg = map.get("msg").toString();
            if ((Boolean) map.get("success")) {
                hideLoading();
                Map<String, Object> result = (Map<String, Object>) map.get("result");
                //设置司机最终金额
                setRealPrice(result.get("driver_price") + "");
                // The subsidy row is shown only when driverSubsidyStatus equals the string "1";
                // any other value leaves the row as it was.
                if (result.get("driverSubsidyStatus").equals("1"))
                    setDriverSubsidy(result.get("driverRealSubsidy") + "");
                // Every outcome, including the exception path, re-enables the buttons that onStart
                // disabled, so a finished calculation is what unlocks them.
                setButtonsEnabled(1);
            } else {
                hideLoading();
                showMessage(msg, "WARNING");
                setRealPrice("0");
                setButtonsEnabled(1);
            }

        } catch (Exception e) {
            // Any failure here, such as a network error or a missing map key, shows a generic
            // error and resets the earnings to 0.
            hideLoading();
            showMessage("网络请求错误", "WARNING");
            setRealPrice("0");
            setButtonsEnabled(1);
        }
    }

    //文本发生改变时的触发事件，限制最多两位小数
    public void limitDecimalInput(CharSequence s, int before, int start, int count) {
        //判断文本小数点
        if (s.toString().contains(".")) {
            // Text with more than two characters after the point is cut. For "12.345", 6 - 1 - 2
            // gives 3, so the text keeps its first 2 + 2 + 1 = 5 characters, "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 2 + 1);
                // Each setText here fires the amount field's text watcher again, which repeats
                // these checks on the corrected text.
                amountInput.setText(s);
                // Setting the text moves the cursor, so it is placed back at the end.
                amountInput.setSelection(s.length());
            }
        }
        //如果文本只有小数点的话,默认设置成0.
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone point becomes "0." with the cursor after it.
            s = "0" + s;
            amountInput.setText(s);
            amountInput.setSelection(2);
        }

        //排除0开头且第二位不是小数点的情况
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading zero followed by anything other than a point is cut back to "0", so "05"
            // becomes "0" while "0.5" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                amountInput.setText(s.subSequence(0, 1));
                amountInput.setSelection(1);
            }
        }
    }

    //获取焦点
    public void getFocus(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }

    public void recalculate() {
        // Relies on the order field, so order must be set before this is called.
        calculateDriverPrice(order);
    }

    public void hiddenIput(View v) {
        //隐藏输入法
        InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    void showLoading(String msg, Boolean cancelable) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    //控制键盘的显示与隐藏
    public void toggleKeyboard(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Gaining focus forces the soft keyboard open; losing focus hides it using the view's
        // window token.
        if (hasFocus) {
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void sendBilling() {
        try {

            //验证金额输入是否正确
            String amount = amountInput.getText().toString();
            // An empty amount returns before any loading dialog is shown, so there is nothing to
            // hide.
            if ("".equals(amount)) {
                showMessage("请填写订单总金额", "WARNING");
                return;
            }
            //更新账单接口
            showLoading("发送账单中...", false);
            Map<String, Object> map = null;
            //根据订单类型调用不同的账单接口

            CarType orderType = CarType.fromCode(order.getOrderType());
            // Exclusive-customer orders go to reassignDriver, PERFECT orders go to
            // fetchVehicleByCity and every other type goes to createOrder, all with the same id,
            // amount and online pay code.
            if (orderType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode()) {
                map = billingService.reassignDriver(order.getId() + "", amount, PayType.PAY_ONLINE.getPayCode());
            } else if (orderType.getCode() == CarType.PERFECT.getCode()) {
                map = this.billingService.fetchVehicleByCity(order.getId() + "", amount, PayType.PAY_ONLINE.getPayCode());
            } else {
                map = billingService.createOrder(order.getId() + "", amount, PayType.PAY_ONLINE.getPayCode());
            }
            hideLoading();
            // A missing msg becomes an empty message, and a missing success key below counts as
            // failure.
            String message = (map != null && map.get("msg") != null) ? map.get("msg").toString() : "";
            Boolean b = false;
            if (map.get("success") != null)
                b = (Boolean) map.get("success");
            if (b) {
                showMessage(message, "SUCCESS");
                // On success the caller gets RESULT_OK with an empty intent and the screen closes;
                // on failure it stays open so the driver can try again.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                showMessage(message, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    public void setButtonsEnabled(int status) {
        // A status of 0 disables both buttons; any other value enables them.
        if (status == 0) {
            cancelButton.setClickable(false);
            cancelButton.setEnabled(false);
            confirmButton.setClickable(false);
            confirmButton.setEnabled(false);
        } else {
            cancelButton.setClickable(true);
            cancelButton.setEnabled(true);
            confirmButton.setClickable(true);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding runs on every start, so coming back to the screen disables the buttons again and
        // resets the amount field to the budget price.
        setButtonsEnabled(0);
        bindOrderDetail();
    }

    private void bindOrderDetail() {
        this.orderType = CarType.parseCode(order.getOrderType() + "");
        howLongView.setText(order.getHowLong());
        orderIdView.setText(order.getOrderId());
        driverBudgetView.setText(order.getDriverBudgetPrice().toString());
        yuguTimeView.setText(order.getYuguTime());
        dispatchTimeView.setText(order.getRunTime());
        serviceTimeRangeView.setText(order.getGetClientTimeStr() + "~" + order.getSendBillingTimeStr());
        budgetView.setText(order.getBudgetPrice() + "");
        realPriceView.setText(order.getDriverBudgetPrice().toString());
        // The budget price is written into the amount field last; that fires the field's text
        // watcher and so schedules a recalculation.
        amountInput.setText(order.getBudgetPrice() + "");
    }

    public void setRealPrice(String amount) {
        // The same string becomes both the order's real price and the shown text, which keeps the
        // two in step.
        order.setRealPrice(new BigDecimal(amount));
        realPriceView.setText(amount);
    }

    public void setDriverSubsidy(String amount) {
        order.setDriverRealSubsidy(new BigDecimal(amount));
        // Stores the actual subsidy on order and makes the subsidy row visible.
        subsidyLayout.setVisibility(View.VISIBLE);
        subsidyValueView.setText(order.getDriverBudgetSubsidy().toString());
        subsidyTotalView.setText(order.getDriverBudgetSubsidy().toString());
    }
}
