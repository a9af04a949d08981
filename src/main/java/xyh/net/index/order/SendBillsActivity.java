/*
 * Screen where the driver reviews a trip's bill, picks online or offline payment, can edit the
 * total and sends the bill. bindOrder fills the views from orderDetail and then calls
 * calculateIncome, which sends the order id, the amount shown in priceView and the payType code to
 * the server and passes the returned income figures to updatePrices. onClick handles every
 * tappable view by id: switching payment type or confirming a new amount triggers a fresh income
 * calculation, and the send button asks for confirmation with the server's alert text before
 * submitOrder picks an endpoint by the order's CarType. priceView is the shared state, because
 * both network calls read the amount from it. The views, orderDetail, remoteApi and appConfigPref
 * are assigned by SendBillsActivity_ before bindOrder runs.
 */
package xyh.net.index.order;

import android.content.pm.PackageManager;
import app.model.PayType;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.math.BigDecimal;
import java.util.Map;

import androidx.core.content.ContextCompat;

import app.model.CarType;
import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import com.dou361.dialogui.DialogUIUtils;

import xyh.net.R;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.OrderReceivePayMethodModel;

//发送账单
public class SendBillsActivity extends BaseActivity implements TextWatcher {
    TextView titleView;
    TextView contactServiceView;
    TextView orderIdView;
    TextView distanceView;
    TextView timeRangeView;
    TextView priceView;
    TextView realPriceView;
    TextView incomeView;
    TextView durationView;
    CheckBox onlineCheckBox;
    CheckBox offlineCheckBox;
    TextView onlineTitleView;
    TextView onlineDescView;
    TextView offlineTitleView;
    TextView offlineDescView;
    Button sendButton;

    OrderDetail orderDetail;
    RemoteApi remoteApi;
    AppConfigPref_ appConfigPref;

    /**
     * Starts as online payment. onClick changes it only after the model's status for the target
     * method allows it, and calculateIncome and submitOrder send its code with every request.
     */
    private PayType payType = PayType.PAY_ONLINE;


    /**
     * 动画
     *
     * @param view     view
     * @param fromX    X向放大的开始倍数
     * @param toX      X向结束x倍大小
     * @param rotation 摇摆交互大小
     * @param duration 动画持续时间
     */
    private void animateView(View view, float fromX, float toX, float rotation, long duration) {
        if (view == null)
            return;

        // Y uses the same fromX/toX pair, so scaling is uniform and pivots on the view's top-left
        // corner.
        Animation selectionAnimation = new ScaleAnimation(fromX, toX, fromX, toX);
        Animation selectionGestureAnimation = new RotateAnimation(-rotation, rotation,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        selectionAnimation.setDuration(duration);                    // animation duration
        // Each swing lasts a tenth of duration in integer division. With the duration of 1 used by
        // updatePayType this gives 1 / 10 = 0 ms.
        selectionGestureAnimation.setDuration(duration / 10);        // animation duration

        selectionGestureAnimation.setRepeatMode(Animation.REVERSE);
        // A repeat count of 10 plays the swing 11 times, reversing each time between -rotation and
        // +rotation degrees around the view's centre.
        selectionGestureAnimation.setRepeatCount(10);

        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(selectionAnimation);
        animationSet.addAnimation(selectionGestureAnimation);
        view.startAnimation(animationSet);
    }


    /**
     * Holds the change-price dialog so its cancel and confirm listeners can dismiss it. It is
     * reassigned each time tv_change opens a new dialog.
     */
    Dialog dialog;

    /**
     * Both are rebound on every tv_change click. This activity's TextWatcher methods act on
     * whichever amount dialog was opened last.
     */
    private EditText amountEdit;
    private ImageView clearView;

    @Override
    public void afterTextChanged(Editable s) { // 改写afterTextChanged方法
        // Shows the clear icon only while the amount field has text. The clear listener also hides
        // it directly.
        if (s.toString().length() > 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    //隐藏软键盘
    public void hiddenIput(View v) {
        //隐藏软键盘
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Single click entry for the views wired in SendBillsActivity_. The switch branches on the
     * view id, and an id without a case does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbar_right_text:
                final String phone;
                // The hotline number is parsed from the app config JSON kept in preferences on
                // each tap. It is final so the dialog's positive listener can capture it.
                AppConfig config = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
                phone = config.getCompanyInfoVo().getTele400();
                new CircleDialog.Builder(this)
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.height = 100;
                                params.padding = new int[]{0, 0, 0, 50};
                            }
                        })
                        .setTitle("拨打电话")
                        .setText(phone)
                        .setPositive("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callHotline(phone);
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textSize = 50;
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textSize = 50;
                            }
                        })
                        .show();
                break;
            case R.id.ll_pay_online_view:
                // A method the server marked unavailable is refused with a warning. Tapping the
                // method that is already selected returns early, so no income request is repeated.
                if (!orderDetail.getOrderReceivePayMethodModel().getReceivePayByOnlineStatus()) {
                    showToast("不可选中", "WARNING");
                    return;
                }
                if (payType == PayType.PAY_ONLINE) return;
                payType = PayType.PAY_ONLINE;
                // updatePayType recalculates income using the payType field, which is why the
                // field is set before the call.
                updatePayType(payType);
                break;
            case R.id.ll_pay_offline_view:
                if (!orderDetail.getOrderReceivePayMethodModel().getReceivePayByOfflineStatus()) {
                    showToast("不可选中", "WARNING");
                    return;
                }
                if (payType == PayType.PAY_OFFLINE) return;
                payType = PayType.PAY_OFFLINE;
                updatePayType(payType);
                break;
            case R.id.tv_change: {
                // Builds a new amount dialog on each tap. The hint shows the budget price, and
                // this activity is registered as the watcher that limits input to two decimals.
                View contentView = View.inflate(this, R.layout.change_price_view, null);
                amountEdit = contentView.findViewById(R.id.et_money);
                TextView cancelView = contentView.findViewById(R.id.tv_cancel);
                TextView confirmView = contentView.findViewById(R.id.tv_confirm);
                clearView = contentView.findViewById(R.id.iv_close);
                amountEdit.setHint("" + orderDetail.getBudgetPrice());
                amountEdit.addTextChangedListener((TextWatcher) this);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                clearView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        amountEdit.setText("");
                        clearView.setVisibility(View.GONE);
                    }
                });

                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the input is checked, so an empty entry keeps
                        // the old total after the warning.
                        dialog.dismiss();
                        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                            showToast("请先输入修改金额", "WARNING");
                            return;
                        } else {
                            // calculateIncome reads the amount back from priceView, so the amount
                            // must be written there before the call.
                            priceView.setText(amountEdit.getText().toString());
                            calculateIncome(orderDetail);
                        }
                    }
                });
                dialog = DialogUIUtils.showCustomAlert(this, contentView, Gravity.CENTER).show();
                break;
            }
            case R.id.btn_send_bill:
                new CircleDialog.Builder(this)
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.padding = new int[]{50, 50, 50, 50};
                            }
                        })
                        .setTitle("发送账单")
                        .setText(orderDetail.getOrderReceivePayMethodModel().getSendOrderButtonPayAlertMsg())
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitOrder();
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textSize = 50;
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textSize = 50;
                            }
                        })
                        .show();
                break;
            case R.id.iv_toolbar_left_back:
                finish();
                break;
        }
    }

    /**
     * Normalises the amount as it is typed. Each setText here fires this watcher again with the
     * shortened text, so the checks repeat until the text stops changing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Example: for "12.345" the dot is at index 2 and the length is 6, so 6 - 1 - 2 = 3
            // decimals, which is more than 2. The text is cut to subSequence(0, 5) = "12.34" and
            // the cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 2 + 1);
                amountEdit.setText(s);
                amountEdit.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            amountEdit.setText(s);
            amountEdit.setSelection(2);
        }

        // A leading zero may only be followed by a dot. "05" is cut back to "0", while "0.5"
        // passes unchanged.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                amountEdit.setText(s.subSequence(0, 1));
                amountEdit.setSelection(1);
            }
        }
    }

    /**
     * 计算司机收益
     */
    public void calculateIncome(OrderDetail orderDetail) {
        try {
            String priceText = priceView.getText().toString();
            // An empty amount skips the request and resets the real income to 0 and the displayed
            // total to the budget price.
            if ("".equals(priceText)) {
                showToast("请填写订单总金额", "WARNING");
                updatePrices("0", orderDetail.getBudgetPrice() + "", orderDetail.getOrderReceivePayMethodModel());
                return;
            }

            // Not cancellable by touch. Every branch below ends it with hideProgress.
            showProgress("正在计算收益...", false);

            // A blocking network call, so it must not run on the UI thread. SendBillsActivity_
            // moves this whole method to a background executor.
            Map<String, Object> result = remoteApi.fetchDriverByCity(orderDetail.getId().toString(), priceText, payType.getPayCode());
            final String msg = result.get("msg") + "";
            // Only a Boolean true under "success" counts as success. Any other value, or a missing
            // key, takes the failure branch.
            if (result.get("success") != null && (Boolean) result.get("success")) {
                Map<String, Object> vvalue = (Map<String, Object>) result.get("result");
                // The server's alert message and income fields are stored on the order's
                // pay-method model, so the send dialog and updatePrices read the latest values.
                orderDetail.getOrderReceivePayMethodModel().setSendOrderButtonPayAlertMsg(vvalue.get("alertMsg") + "");
                orderDetail.getOrderReceivePayMethodModel().setDriverIncomePrice(vvalue.get("driverIncomePrice") + "");
                orderDetail.getOrderReceivePayMethodModel().setDriverIncomePriceDesc(vvalue.get("driverIncomePriceDesc") + "");
                orderDetail.getOrderReceivePayMethodModel().setDriverIncomePriceDescColor(vvalue.get("driverIncomePriceDescColor") + "");
                // The typed amount stays displayed as the total, and driverIncomePrice becomes the
                // real price, which updatePrices parses as a BigDecimal.
                updatePrices(vvalue.get("driverIncomePrice") + "", priceText, orderDetail.getOrderReceivePayMethodModel());
                hideProgress();
            } else {
                hideProgress();
                showToast(msg, "WARNING");
                updatePrices("0", orderDetail.getBudgetPrice() + "", orderDetail.getOrderReceivePayMethodModel());
            }
        } catch (Exception e) {
            // Any thrown error falls back the same way as a failed response: a real price of 0 and
            // the original budget price.
            hideProgress();
            showToast("网络请求错误", "WARNING");
            updatePrices("0", orderDetail.getBudgetPrice() + "", orderDetail.getOrderReceivePayMethodModel());
        }
    }

    /**
     * Fills every view from orderDetail once the views are bound, then fetches the income for the
     * default pay type. Each colour string from the pay-method model must be in a form
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    @SuppressLint({"SetTextI18n"})
    public void bindOrder() {
        titleView.setText("行程账单");
        contactServiceView.setText("联系客服");
        durationView.setText(orderDetail.getRunTime() + "");
        orderIdView.setText(orderDetail.getOrderId() + "");
        distanceView.setText(orderDetail.getHowLong() + "公里");
        // 如果这两个时间都不为空，就显示 开始-结束
        if (!TextUtils.isEmpty(orderDetail.getStartTimeStr()) && !TextUtils.isEmpty(orderDetail.getEndTimeStr())) {
            timeRangeView.setText(orderDetail.getStartTimeStr() + "~" + orderDetail.getEndTimeStr());
        } else {
            // 否则只用开始时间去展示
            timeRangeView.setText(orderDetail.getStartTimeStr());
        }

        priceView.setText(orderDetail.getBudgetPrice() + "");
        onlineTitleView.setText(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOnlineTitle());
        onlineTitleView.setTextColor(Color.parseColor(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOnlineTitleColor()));
        onlineDescView.setText(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOnlineDesc());
        onlineDescView.setTextColor(Color.parseColor(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOnlineDescColor()));

        offlineTitleView.setText(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOfflineTitle());
        offlineTitleView.setTextColor(Color.parseColor(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOfflineTitleColor()));
        offlineDescView.setText(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOfflineDesc());
        offlineDescView.setTextColor(Color.parseColor(orderDetail.getOrderReceivePayMethodModel().getReceivePayByOfflineDescColor()));

        // The button starts with the online title because payType starts as PAY_ONLINE.
        sendButton.setText(orderDetail.getOrderReceivePayMethodModel().getSendOrderButtonPayByOnlineTitle());

        // An unavailable method's CheckBox stops taking taps itself. Taps on its row are refused
        // separately in onClick.
        if (!orderDetail.getOrderReceivePayMethodModel().getReceivePayByOnlineStatus()) {
            onlineCheckBox.setClickable(false);
        }

        if (!orderDetail.getOrderReceivePayMethodModel().getReceivePayByOfflineStatus()) {
            offlineCheckBox.setClickable(false);
        }

        calculateIncome(orderDetail);
    }

    /**
     * SendBillsActivity_ overrides this and showToast to post onto the UI thread, because the
     * network methods call them from a background thread.
     */
    void showProgress(String msg, Boolean touchCancel) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, touchCancel);
    }

    void hideProgress() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showToast(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    /**
     * 发送账单
     */
    public void submitOrder() {
        try {
            String priceText = priceView.getText().toString();
            // Same empty-amount guard as calculateIncome, but nothing is reset here.
            if ("".equals(priceText)) {
                showToast("请填写订单总金额", "WARNING");
                return;
            }
            showProgress("发送账单中...", false);

            Map<String, Object> result = null;
            // The order type picks the endpoint: EXCLUSIVECUSTOMER and PERFECT each have their own
            // call, and every other type goes to createOrder. All three take the order id, the
            // amount text and the pay code.
            CarType carType = CarType.fromCode(orderDetail.getOrderType());
            if (carType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode()) {
                result = remoteApi.reassignDriver("" + orderDetail.getId(), priceText, payType.getPayCode());
            } else if (carType.getCode() == CarType.PERFECT.getCode()) {
                result = remoteApi.fetchVehicleByCity("" + orderDetail.getId(), priceText, payType.getPayCode());
            } else {
                result = remoteApi.createOrder("" + orderDetail.getId(), priceText, payType.getPayCode());
            }

            hideProgress();
            // msg falls back to an empty string when the response or its "msg" entry is null.
            final String msg = result != null && result.get("msg") != null ? result.get("msg").toString() : "";
            if (result.get("success") != null && (Boolean) result.get("success")) {
                showToast(msg, "SUCCESS");
                // Only a Boolean true under "success" closes the screen. Otherwise the server
                // message is shown and the driver can send again.
                finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideProgress();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Stores realPrice on orderDetail as a BigDecimal, so it must be a numeric string such as
     * "35.50". It is shown with a ¥ prefix, budgetPrice replaces the total, and the income line
     * takes its text and colour from the model.
     */
    @SuppressLint({"SetTextI18n"})
    public void updatePrices(String realPrice, String budgetPrice, OrderReceivePayMethodModel payMethodModel) {
        orderDetail.setRealPrice(new BigDecimal(realPrice));
        realPriceView.setText("¥" + realPrice);
        priceView.setText(budgetPrice);
        incomeView.setText(payMethodModel.getDriverIncomePriceDesc());
        incomeView.setTextColor(Color.parseColor(payMethodModel.getDriverIncomePriceDescColor()));
    }

    /**
     * Each branch recalculates income for the payType field, which is already updated, checks only
     * the matching CheckBox and swaps in the matching send-button title before the swing
     * animation.
     */
    private void updatePayType(PayType payType) {
        switch (payType) {
            case PAY_ONLINE:
                calculateIncome(orderDetail);
                onlineCheckBox.setChecked(true);
                offlineCheckBox.setChecked(false);
                sendButton.setText(orderDetail.getOrderReceivePayMethodModel().getSendOrderButtonPayByOnlineTitle());
                // With fromX = toX = 1 the button keeps its size, and only the ±1 degree swing
                // plays.
                animateView(sendButton, (float) 1, (float) 1, 1, 1);
                break;
            case PAY_OFFLINE:
                calculateIncome(orderDetail);
                onlineCheckBox.setChecked(false);
                offlineCheckBox.setChecked(true);
                sendButton.setText(orderDetail.getOrderReceivePayMethodModel().getSendOrderButtonPayByOfflineTitle());
                animateView(sendButton, (float) 1, (float) 1, 1, 1);
                break;
        }
    }

    /**
     * Without the CALL_PHONE permission it warns and opens this app's system details page (request
     * code 234) instead of dialling. The ACTION_CALL intent starts only once the permission is
     * held.
     */
    private void callHotline(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            showToast("请授予拨打电话权限", "WARNING");
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
            startActivityForResult(localIntent, 234);
            return;
        }
        startActivity(intent);
    }
}
