/*
 * Lets the user withdraw wallet money to a chosen bank card. The three amount fields come in
 * through the setters or fillData, and loadAccounts fills accountList and preselects its first
 * card. Pressing withdraw runs onWithdrawClick's local checks and a confirm dialog, then
 * checkPasswordSet, which offers password setup or a PayPasswordView bottom sheet. The MD5 of the
 * typed password goes to verifyPassword, and a pass leads to submitWithdraw with the amount text
 * and selectedAccountId. The network calls return maps with "success" and "msg" and block, so the
 * subclass picks the thread each method runs on.
 */
package xyh.net.index.mine.money;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import ui.dialog.MessageDialog;
import crypto.Md5Hasher;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import app.dialog.DialogUtils;
import com.dou361.dialogui.DialogUIUtils;
import app.driver.api2.RemoteApi;
import api2.ApiEndpoints;
import walletlist.CheckableSimpleAdapter;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.walletpay.GetSmsCodeActivity_;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import xyh.net.widget.PayPasswordView;

/**
 * Implements CheckBoxBinder so that the account adapter calls bindCheckBoxes for every row it
 * builds.
 */
public class MoneyOutActivity extends BaseActivity implements CheckableSimpleAdapter.CheckBoxBinder {
    LinearLayout accountLayout;
    Button withdrawButton;
    EditText amountEdit;
    View backView;
    RemoteApi accountApi;
    View headerView;
    TextView titleView, accountText, balanceText;
    ApiEndpoints walletApi;
    SendSmsPre_ smsPrefs;
    private BottomSheetDialog bottomSheet;
    private MessageDialog smsDialog;
    private PayPasswordView payPasswordView;
    Dialog accountDialog;
    private CheckableSimpleAdapter accountAdapter;
    /**
     * Decimal strings that onWithdrawClick and initData parse with new Double; the setters below
     * turn null or empty input into "0.0".
     */
    public String haveMoney, outMoney, outMaxMoney;
    ListView accountListView;
    private Boolean isFirst = false;
    /**
     * Static, so the chosen card id is shared by every instance of this activity and outlives a
     * single screen; the empty string means no card is chosen.
     */
    private static String selectedAccountId = "";

    /**
     * Each check shows its own warning and returns, so only the first failing rule is reported;
     * any exception, such as NumberFormatException for non-numeric amount text, ends in the catch
     * and its generic error toast.
     */
    public void onWithdrawClick() {
        try {
            // The empty-text test runs first so that an untouched field gets its own message
            // rather than a parse failure below.
            if (("").equals(amountEdit.getText().toString()))
            {
                showToast("请填写提现金额", "WARNING");
                return;
            }
            if (new Double(haveMoney.toString()) < 0) {
                showToast("您还没有余额可以提现哦～", "WARNING");
                return;
            }
            Double withdrawMoney = new Double(amountEdit.getText().toString());
            if (withdrawMoney.doubleValue() <= 0) {
                showToast("提现金额不能低于0元", "WARNING");
                return;
            }
            Double outMaxMoneyDouble = new Double(outMaxMoney);
            // The daily-limit check comes before the balance check, so an amount over both limits
            // shows the daily-limit message.
            if (withdrawMoney.doubleValue() > outMaxMoneyDouble.doubleValue()) {
                showToast("可提金额超过每日最大提现额度", "WARNING");
                return;
            }
            Double outMoneyDouble = new Double(outMoney);
            if (withdrawMoney.doubleValue() > outMoneyDouble.doubleValue()) {
                showToast("提现金额不得超过可提现余额", "WARNING");
                return;
            }
            // The 100 minimum applies only when the daily limit is at least 100: limit 500 with
            // amount 50 is rejected, limit 80 with amount 50 passes this step.
            if (outMaxMoneyDouble.doubleValue() >= 100 && withdrawMoney.doubleValue() < 100) {
                showToast("当前提现金额必须大于100", "WARNING");
                return;
            }
            // selectedAccountId is set by loadAccounts or by a pick in the account dialog.
            if (selectedAccountId.equals("")) {
                showToast("请选择提现到账银行卡", "WARNING");
                return;
            }
            // Only the positive button continues the flow, into checkPasswordSet; the negative
            // button has no listener.
            new CircleDialog.Builder(this)
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 100;
                        }
                    })
                    .setTitle("温馨提示")
                    .setText("确认提现" + amountEdit.getText().toString() + "元吗？")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPasswordSet();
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

        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Throws on network or cast failures; on success it hands the "result" map to fillData,
     * otherwise it shows the server message.
     */
    public void loadBalance() throws Exception {
        Map<String, Object> map = walletApi.getTodayIncome();
        String msg = map.get("msg").toString();
        Boolean isSuccess = (Boolean) map.get("success");
        if (isSuccess) {
            //noinspection unchecked
            fillData((Map<String, Object>) map.get("result"));
        } else {
            showToast(msg, "WARNING");
        }
    }

    public void goBack() {
        finish();
    }

    /**
     * Runs once the views are bound. When outMoney is below 100 the amount field is prefilled with
     * the whole balance and its key listener removed, so keyboard input can't change it: outMoney
     * "56.5" fixes the amount at 56.5.
     */
    public void initData() {
        titleView.setText("提现");
        balanceText.setText(outMoney);
        if (new Double(outMoney.toString()) <100) {
            amountEdit.setText(outMoney);
            amountEdit.setKeyListener(null);
        }
        amountEdit.setHint("每日提现额度" + outMaxMoney + "元");
        loadAccounts();
    }

    /**
     * Row maps shared by the picker adapter and both row listeners; a "count" of 1 marks the
     * selected card and 0 the others.
     */
    List<Map<String, Object>> accountList;

    /**
     * Calls accountApi with 1 and 5 and reads the row maps from "list"; a null or false "success"
     * leaves the current list and selection untouched.
     */
    public void loadAccounts() {
        Map<String, Object> map = accountApi.fetchFeedbackPage(1, 5);
        String msg = Objects.toString(map.get("msg"));
        Boolean isSuccess = (Boolean) map.get("success");
        if (isSuccess != null && isSuccess) {
            //noinspection unchecked
            accountList = (List<Map<String, Object>>) map.get("list");
            // An empty list clears any selection carried over in the static field and shows the
            // no-card text.
            if (accountList != null && accountList.size() == 0) {
                selectedAccountId = "";
                showNoCardHint();
            } else {
                // the first card starts out selected
                for (int i = 0; i < (accountList.size() == 0 ? 1 : accountList.size()); i++) {
                    if (i != 0) {
                        accountList.get(i).put("count", 0);
                    } else {
                        accountList.get(0).put("count", 1);
                    }
                }
                // The "" concatenation turns a missing id or name into the text "null" instead of
                // throwing.
                selectedAccountId = accountList.get(0).get("id") + "";
                setAccountText(accountList.get(0).get("accountName") + "", accountList.get(0).get("shortNumer") + "");
            }

        }
    }

    /**
     * This exact text is also what showAccountPicker compares against to decide whether cards
     * exist, so the two must stay identical.
     */
    public void showNoCardHint() {
        accountText.setText("请先新增行银行卡");
    }

    public void setAccountText(String accountName, String shortNumber) {
        accountText.setText(accountName + "    " + shortNumber);
    }

    /**
     * Builds a fresh list and dialog on every call, binding "accountName" and "shortNumer" to the
     * two row text views; the dialog is kept in accountDialog so the row listeners can close it.
     */
    public void showAccountPicker() {
        if (!accountText.getText().equals("请先新增行银行卡")) {
            View modalView = LayoutInflater.from(this).inflate(R.layout.checkable_list, null);
            accountListView = modalView.findViewById(R.id.account_list_checkable);
            accountAdapter = new CheckableSimpleAdapter(
                    this,
                    accountList,
                    R.layout.checkable_item,
                    new String[]{"accountName", "shortNumer"},
                    new int[]{R.id.tv_name, R.id.tv_account}
            );
            accountListView.setPadding(0, 0, 0, 0);
            accountListView.setDividerHeight(1);
            accountListView.setAdapter(accountAdapter);
            accountAdapter.setBinder(this);
            accountDialog = DialogUIUtils.showCustomAlert(this, modalView).show();
        }
    }

    /**
     * Clears every checkbox the adapter has handed over, before the clicked one is checked.
     */
    public static void uncheckAll(List<CheckBox> checkableWidgetList) {
        for (CheckBox checkableWidget : checkableWidgetList) {
            checkableWidget.setChecked(false);
        }
    }

    /**
     * Handles a tap on a row's checkbox: it records the card id, checks only that box, updates the
     * shown card text and closes the dialog.
     */
    private class ItemCheckListener implements View.OnClickListener {
        int position;
        List<CheckBox> checkableWidgetList;
        CheckBox checkableWidget;
        List<Map<String, Object>> data;

        public ItemCheckListener(List<? extends Map<String, ?>> data, int position, List<CheckBox> widgetList, CheckBox current) {
            this.position = position;
            this.data = (List<Map<String, Object>>) data;
            this.checkableWidgetList = widgetList;
            this.checkableWidget = current;
        }

        @Override
        public void onClick(View v) {
            // Only reacts to the checkbox id; other views sharing this listener are ignored.
            if (v.getId() == R.id.cb_select) {
                selectedAccountId = data.get(position).get("id") + "";
                uncheckAll(checkableWidgetList);
                checkableWidget.setChecked(true);
                String accountName = data.get(position).get("accountName") + "";
                String accountNum = data.get(position).get("shortNumer") + "";

                setAccountText(accountName, accountNum);
                // Resets every row to 0 and then marks the chosen row, so exactly one entry has
                // count 1, the same marking loadAccounts gives the first card.
                for (int i = 0; i < accountList.size(); i++) {
                    accountList.get(i).put("count", 0);
                }
                accountList.get(position).put("count", 1);
                accountDialog.cancel();
            }
        }
    }

    /**
     * Same selection steps as ItemCheckListener, but fired by a tap on the row's card layout; it
     * checks the row's checkbox too, so either tap leaves the same state.
     */
    private class ItemLayoutListener implements View.OnClickListener {
        int position;
        List<CheckBox> checkableWidgetList;
        CheckBox checkableWidget;
        List<Map<String, Object>> data;

        public ItemLayoutListener(List<? extends Map<String, ?>> data, int position, List<CheckBox> widgetList, CheckBox current) {
            this.position = position;
            this.data = (List<Map<String, Object>>) data;
            this.checkableWidgetList = widgetList;
            this.checkableWidget = current;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_card) {
                selectedAccountId = data.get(position).get("id") + "";
                uncheckAll(checkableWidgetList);
                checkableWidget.setChecked(true);
                String accountName = data.get(position).get("accountName") + "";
                String accountNum = data.get(position).get("shortNumer") + "";

                setAccountText(accountName, accountNum);
                for (int i = 0; i < accountList.size(); i++) {
                    accountList.get(i).put("count", 0);
                }
                accountList.get(position).put("count", 1);
                accountDialog.cancel();
            }
        }
    }

    /**
     * Each of the three keys must be present, since toString is called on every value; balanceText
     * then shows the new outMoney.
     */
    public void fillData(Map<String, Object> map) {
        outMoney = map.get("outMoney").toString();
        haveMoney = map.get("haveMoney").toString();
        outMaxMoney = map.get("outMaxMoney").toString();
        balanceText.setText(outMoney);
    }

    /**
     * The row's own checkbox is passed to both listeners, so a tap on the layout checks the box as
     * well.
     */
    @Override
    public void bindCheckBoxes(View item, List<? extends Map<String, ?>> data,
                               int position, List<CheckBox> widgetList) {
        CheckBox checkbox = item.findViewById(R.id.cb_select);
        checkbox.setOnClickListener(new ItemCheckListener(data, position, widgetList, checkbox));

        LinearLayout layout = item.findViewById(R.id.ll_card);
        layout.setOnClickListener(new ItemLayoutListener(data, position, widgetList, checkbox));
    }

    /**
     * Null or empty input becomes "0.0" so the later new Double calls get a parsable value.
     */
    void setHaveMoney(String money) {
        this.haveMoney = (money == null || money.equals("")) ? "0.0" : money;
    }

    void setOutMaxMoney(String money) {
        this.outMaxMoney = money == null || money.equals("") ? "0.0" : money;
    }

    void setOutMoney(String money) {
        this.outMoney = money == null || money.equals("") ? "0.0" : money;
    }

    /**
     * Hides the loading dialog on every path before showing anything else. An "isSetPassword" of 0
     * leads to the set-password prompt; any other number opens the password sheet.
     */
    public void checkPasswordSet() {
        try {
            showLoading("正在加载...", false);
            Map<String, Object> map = walletApi.getMonthIncome();
            String msg = map.get("msg") + "";
            Boolean success = (Boolean) map.get("success");

            if (success != null && success) {
                // The value is read through string concatenation: 1 or "1" parses to 1, while a
                // missing key gives "null", whose NumberFormatException reaches the catch below.
                int isSetPassword = Integer.parseInt(map.get("isSetPassword") + "");
                String phone = map.get("phone") + "";
                String idCard = map.get("idCard") + "";
                hideLoading();
                if (isSetPassword == 0) {
                    showSetPasswordDialog(phone, idCard);
                    return;
                }
                showPasswordInput(phone, idCard);

            } else {
                hideLoading();
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    void showLoading(String content, Boolean var) {
        DialogUtils.showDialog(MoneyOutActivity.this, content, R.drawable.loading_2, var);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }

    /**
     * The confirm button is labelled "取消" and only closes the dialog; the cancel button is
     * labelled "去设置" and opens the SMS code screen after storing phone and idCard in smsPrefs.
     */
    void showSetPasswordDialog(String phone, String idCard) {
        smsDialog = new MessageDialog(this,R.style.alertDialogTheme)
                .setConfirmText("取消")
                .setCancelText("去设置")
                .setMessageText("请您先设置提现密码")
                .setCancelable2(false)
                .setBackgroundRes(R.drawable.bg_red)
                .setConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        smsDialog.dismiss();
                    }
                })
                .setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        startActivity(new Intent(MoneyOutActivity.this, GetSmsCodeActivity_.class));
                        smsPrefs.edit().phone().put(phone).idCard().put(idCard).apply();
                        smsDialog.dismiss();
                    }
                })
                .showCentered();
    }

    /**
     * A new PayPasswordView and bottom sheet are made on each call. Closing only dismisses the
     * sheet; the forgot-password link also clears the digits and opens the SMS code screen.
     */
    public void showPasswordInput(String phone, String idCard) {
        payPasswordView = new PayPasswordView(this);
        payPasswordView.setOnViewClickListener(new PayPasswordView.PayPasswordListener() {
            @Override
            public void onViewClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        if (bottomSheet != null) {
                            bottomSheet.dismiss();
                        }
                        break;
                    case R.id.tv_forget_pwd:
                        if (bottomSheet != null) {
                            bottomSheet.dismiss();
                        }
                        payPasswordView.clear();
                        Intent intent = new Intent(MoneyOutActivity.this, GetSmsCodeActivity_.class);
                        startActivity(intent);
                        // The stored time is read and written back unchanged, alongside the new
                        // phone and idCard.
                        smsPrefs.edit().phone().put(phone).idCard().put(idCard).time().put(smsPrefs.time().get()).apply();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPasswordComplete(String password) {
                // Only the MD5 hash of the entered password is passed on; the plain digits go no
                // further than this callback.
                verifyPassword(Md5Hasher.md5(password), phone, idCard);
            }
        });
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(payPasswordView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.show();
    }

    /**
     * A successful check moves straight to submitWithdraw; a rejection shows the server message
     * with retry and recovery choices.
     */
    void verifyPassword(String md5password, String phone, String idCard) {
        try {
            showLoading("正在验证...", false);
            Map<String, Object> map = walletApi.queryByCode(md5password);
            String msg = map.get("msg") + "";
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                hideLoading();
                submitWithdraw();
            } else {
                hideLoading();
                showForgetPasswordDialog(phone, idCard, msg);
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }


    }

    /**
     * "重新输入" clears the password view so the user can type again in the still-open sheet; "找回密码"
     * stores phone and idCard and opens the SMS code screen.
     */
    public void showForgetPasswordDialog(String phone, String idCard, String msg) {
        smsDialog = new MessageDialog(this, R.style.alertDialogTheme)
                .setConfirmText("重新输入")
                .setCancelText("找回密码")
                .setMessageText(msg)
                .setCancelable2(false)
                .setConfirmTextColor(R.color.themeRed)
                .setCancelTextColor(R.color.themeRed)
                .setBackgroundRes(R.drawable.bg_red)
                .setConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        payPasswordView.clear();
                        smsDialog.dismiss();
                    }
                })
                .setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        startActivity(new Intent(MoneyOutActivity.this, GetSmsCodeActivity_.class));
                        smsPrefs.edit().phone().put(phone).idCard().put(idCard).time().put(smsPrefs.time().get()).apply();
                        payPasswordView.clear();
                        smsDialog.dismiss();
                    }
                })
                .showCentered();
    }

    /**
     * Sends the amount text as typed together with selectedAccountId. On success it returns
     * RESULT_OK with an "isFist" extra set to true and finishes the activity.
     */
    public void submitWithdraw() {
        try {
            showLoading("提交申请中...", false);
            Map<String, Object> map = walletApi.getDetailByKey(amountEdit.getText().toString(), selectedAccountId);
            String msg = map.get("msg").toString();
            Boolean isSuccess = (Boolean) map.get("success");

            if (isSuccess) {
                try {
                    // A failed balance refresh is ignored so that the success message and result
                    // are still delivered.
                    loadBalance();
                } catch (Exception ignored) {
                }
                hideLoading();
                showToast(msg, "SUCCESS");
                Intent intent = new Intent();
                intent.putExtra("isFist", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                hideLoading();
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }

    }
}
