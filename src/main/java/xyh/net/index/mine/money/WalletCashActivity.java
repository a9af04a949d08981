/*
 * Runs a wallet withdrawal screen: it loads the user's payout accounts, lets the user pick one,
 * checks the typed amount against the balance figures, and walks a chain of remote calls before
 * submitting. The confirm button path is validateWithdrawal, requestVerifyImage, an optional image
 * dialog whose confirm calls removeAccount, then checkPayPasswordSet, which either asks the user
 * to set a password or opens the password sheet, whose entry goes through verifyPayPassword to
 * submitWithdraw. Each remote step in that chain continues only when its response map's success
 * flag is true; otherwise it shows a warning and stops. pendingIncome must be set through its
 * setter before initViews parses it, and initViews registers with EventBus so UpdateBankEvent
 * reloads the account list. selectedAccountId is shared state: picking or auto-choosing an account
 * writes it, and submitWithdraw and the cash-advance button read it.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import walletlist.AccountAdapter;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import xyh.net.index.order.event.UpdateBankEvent;
import crypto.Md5Hasher;
import ui.dialog.MessageDialog;
import eb.ScreenUtils;
import xyh.net.utils.GlideUtils.GlideUtils;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.account_manager.AccountSecurityActivity_;
import xyh.net.index.mine.card.MyCardAddActivity_;
import xyh.net.index.mine.walletpay.GetSmsCodeActivity_;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import xyh.net.widget.PayPasswordView;
import xyh.net.widget.ZoomImageView;
import com.bumptech.glide.Glide;

public class WalletCashActivity extends BaseActivity {
    /**
     * Typed withdrawal amount; validateWithdrawal parses it with new Double, and both submit calls
     * receive it as the raw text.
     */
    EditText amountInput;
    /**
     * Account id sent with the withdrawal; an empty string makes submitWithdraw use the
     * amount-only call, which is what picking a bound type 2 row produces.
     */
    private String selectedAccountId = "";
    /**
     * Rows shown by the account picker, rebuilt in handleAccountList with the aliList entries
     * first and the list entries after; each row carries a "check" flag for the selection mark.
     */
    List<Map<String, Object>> accountItems = new ArrayList<>();
    ImageView accountIcon;
    TextView accountText;
    TextView hintText;
    TextView pendingIncomeText;
    LinearLayout pendingIncomeLayout;
    Button confirmButton;
    TextView titleText;

    RemoteApi accountApi;
    ApiEndpoints walletApi;

    SendSmsPre_ smsPrefs;
    private AccountAdapter accountAdapter;
    /**
     * These amount strings stay as text and are parsed on each use; their setters replace null or
     * empty input with a zero string so those parses have a number to read.
     */
    public String withdrawable;
    public String pendingIncome;
    private PayPasswordView payPasswordView;
    private com.google.android.material.bottomsheet.BottomSheetDialog payPasswordSheet;
    private MessageDialog promptDialog;
    /**
     * Stays null until the first successful load, and while null the choose-account row in onClick
     * does nothing.
     */
    private List<Map<String, Object>> accountList;
    /**
     * Account id to preselect; initViews copies it into selectedAccountId and handleAccountList
     * matches it against each list id.
     */
    String preselectedId;
    /**
     * Confirm button of the most recent image dialog; the countdown timer disables it while
     * ticking and enables it when it finishes.
     */
    private Button imageConfirmButton;
    private String imageUrl;
    private ButtonCountdownTimer countdownTimer;
    private MessageDialog bindDialog;
    public String balance;

    public String dailyLimit;
    Dialog accountPickerDialog;
    List<Map<String, Object>> alipayAccounts;


    /**
     * Closes the image dialog without continuing, which ends this withdrawal attempt.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Closes the image dialog and continues the chain by passing the dialog's image URL to
     * removeAccount.
     */
    private void dismissAndSubmit(Dialog dialog, String url, View view) {
        dialog.dismiss();
        removeAccount(url);
    }

    /**
     * Closes both the account picker and the bind prompt before opening AccountSecurityActivity_;
     * it is reached only from the prompt built in onAccountSelected, after the picker exists.
     */
    private void goBindAlipay() {
        accountPickerDialog.dismiss();
        bindDialog.dismiss();
        startActivity(new Intent(this, AccountSecurityActivity_.class));
    }

    private void dismissBindDialog() {
        bindDialog.dismiss();
    }

    /**
     * Picker click handler: moves the check mark to the tapped row, then updates the shown account
     * and selectedAccountId according to the row's type.
     */
    private void onAccountSelected(com.chad.library.adapter.base.BaseQuickAdapter adapter, View v, int position) {
        if (accountPickerDialog != null) {
            accountPickerDialog.dismiss();
        }
        // Every flag is cleared first so exactly one row is checked, even when the tapped row then
        // turns out to need binding.
        for (int i = 0; i < accountItems.size(); i++) {
            accountItems.get(i).put("check", false);
        }
        accountItems.get(position).put("check", true);
        // Type 2 rows take the bind branch; every other type selects the row by its id.
        if (Integer.parseInt("" + accountItems.get(position).get("type")) == 2) {
            if (accountItems.get(position).get("isBind") != null) {
                // A bound row clears selectedAccountId so submitWithdraw takes the amount-only
                // call, and the label shows its aliAccount. A row with no isBind value changes
                // nothing but the check mark.
                if (Integer.parseInt("" + accountItems.get(position).get("isBind")) == 1) {
                    selectedAccountId = "";
                    accountIcon.setImageResource(R.mipmap.icon_alipay_bank);
                    accountText.setText("支付宝( " + accountItems.get(position).get("aliAccount") + ")");
                } else {
                    // The button wired through setCancelListener carries the bind label and leads
                    // to goBindAlipay; the one wired through setConfirmListener only closes the
                    // prompt.
                    bindDialog = new MessageDialog(this, R.style.common_dialog)
                            .setMessageText("请您先绑定支付宝")
                            .setConfirmText("取消")
                            .setCancelText("去绑定")
                            .setCancelTextColor(R.color.button_enabled_bg)
                            .setCancelListener(this::goBindAlipay)
                            .setConfirmListener(this::dismissBindDialog).showCentered();
                }
            }
        } else {
            // For example, a row with id 17 makes later submits call getDetailByKey(amount, "17"),
            // and its name and short number fill the label.
            selectedAccountId = "" + accountItems.get(position).get("id");

            GlideUtils.displayNetImage(WalletCashActivity.this, "" + accountItems.get(position).get("url"), accountIcon, R.mipmap.icon_default_wallet_cash);
            accountText.setText(accountItems.get(position).get("accountName") + "(尾号" + accountItems.get(position).get("shortNumer") + ")");
        }

        // Redraws the list so the moved check mark appears.
        adapter.notifyDataSetChanged();
    }


    /**
     * Checks run in order, and the first failing one shows a warning and returns; only when all
     * pass does requestVerifyImage start the remote chain. Example: dailyLimit 500, withdrawable
     * 300 and amount 50 clear the zero, limit and withdrawable checks but fail the 100 minimum;
     * amount 150 passes; with dailyLimit 80 the minimum is skipped and 50 passes.
     */
    private void validateWithdrawal() {
        try {
            if ("".equals(amountInput.getText().toString())) {
                showToast("请填写提现金额", "WARNING");
                return;
            }
            // Only a negative balance stops here; with balance and withdrawable both 0, a positive
            // amount is then rejected by the withdrawable check below.
            if (new Double(balance.toString()) < 0) {
                showToast("您还没有余额可以提现哦～", "WARNING");
                return;
            }
            Double aDouble = new Double(amountInput.getText().toString());
            if (aDouble <= 0) {
                showToast("提现金额不能低于0元", "WARNING");
                return;
            }
            Double dailyLimitDouble = new Double(dailyLimit.toString());
            if (aDouble > dailyLimitDouble) {
                showToast("可提金额超过每日最大提现额度", "WARNING");
                return;
            }
            if (aDouble > new Double(withdrawable)) {
                showToast("提现金额不得超过可提现余额", "WARNING");
                return;
            }
            // The 100 minimum applies only when the daily limit itself is at least 100, so a
            // smaller limit never blocks every amount.
            if (dailyLimitDouble >= 100 && aDouble < 100) {
                showToast("当前提现金额必须大于100", "WARNING");
                return;
            }
            // Both texts are the placeholders handleAccountList writes when no account name has
            // replaced them, so comparing the label tells whether an account is shown.
            if (accountText.getText().toString().equals("添加收款账户") || accountText.getText().toString().equals("请选择收款账户")) {
                showToast("请先选择或添加收款账户", "WARNING");
                return;
            }
            requestVerifyImage();
        } catch (Exception localException) {
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Keeps the hint and the confirm button in step with the amount field; the button is enabled
     * for any non-empty text, leaving the range checks to validateWithdrawal.
     */
    public void addAmountWatcher() {
        amountInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String isStr = amountInput.getText().toString();
                // The hint compares against dailyLimit, not withdrawable, so for example limit 500
                // with amount 600 switches the hint to the failure text and colour.
                if ((!isStr.equals("")) && (Double.parseDouble(isStr) > Double.parseDouble(dailyLimit))) {
                    hintText.setText("金额超出可提现金额");
                    hintText.setTextColor(getResources().getColor(R.color.status_failed));
                } else {
                    hintText.setText("整数提现，具体到账时间以收款账户为准");
                    hintText.setTextColor(getResources().getColor(R.color.status_pending));
                }
                if (!amountInput.getText().toString().equals("")) {
                    confirmButton.setEnabled(true);
                    confirmButton.setBackgroundResource(R.drawable.confirm_button_enabled);
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundResource(R.drawable.confirm_button_disabled);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void initViews() {
        // 6000 ms ticking every 1000 ms; each showImageDialog restarts this same timer.
        countdownTimer = new ButtonCountdownTimer(6000, 1000);
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this method must run once per instance.
        EventBus.getDefault().register(this);
        titleText.setText("钱包提现");
        amountInput.setHint("可提现" + withdrawable + "元");
        // setPendingIncome must have run first; its "0" default keeps this parse from failing on a
        // missing value.
        if (Double.parseDouble(pendingIncome) > 0) {
            pendingIncomeLayout.setVisibility(View.VISIBLE);
            pendingIncomeText.setText("另有订单收益" + pendingIncome + "元入账中");
        } else {
            pendingIncomeLayout.setVisibility(View.GONE);
        }
        // The preselected id is copied before loading because handleAccountList only checks the
        // matching row and does not write selectedAccountId for it.
        selectedAccountId = preselectedId;
        loadAccountList();
    }


    /**
     * Shown when the password check fails, with the server's message as text; the password sheet
     * stays open behind it.
     */
    public void showResetPasswordDialog(String phone, String idCard, String msg) {
        promptDialog = new MessageDialog(this, R.style.common_dialog).setConfirmText("重新输入").setCancelText("找回密码").setMessageText(msg).setCancelable2(false).setConfirmTextColor(R.color.dialog_left_text).setCancelTextColor(R.color.dialog_left_text).setBackgroundRes(R.drawable.message_dialog_bg).setConfirmListener(new MessageDialog.ConfirmListener() {
            public void onConfirm() {
                // Retry path: clears the typed digits so the password can be entered again in the
                // same sheet.
                payPasswordView.clear();
                promptDialog.dismiss();
            }
        }).setCancelListener(new MessageDialog.CancelListener() {
            public void onCancel() {
                startActivity(new Intent(WalletCashActivity.this, GetSmsCodeActivity_.class));
                // Stores phone and idCard for the SMS screen and writes the stored time back with
                // its current value, leaving it unchanged.
                smsPrefs.edit().phone().put(phone).idCard().put(idCard).time().put(smsPrefs.time().get()).apply();
                payPasswordView.clear();
                promptDialog.dismiss();
            }
        }).showCentered();
    }


    void showLoading(String msg, Boolean cancel) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancel);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    /**
     * Every warning and success message in this screen goes through this status dialog, typed
     * "WARNING" or "SUCCESS".
     */
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }

    /**
     * Shown when checkPayPasswordSet reports no password set; unlike the reset dialog it stores
     * only phone and idCard.
     */
    void showSetPasswordDialog(String phone, String idCard) {
        promptDialog = new MessageDialog(this, R.style.common_dialog).setConfirmText("取消").setCancelText("去设置").setMessageText("请您先设置提现密码").setCancelable2(false).setBackgroundRes(R.drawable.message_dialog_bg).setConfirmListener(new MessageDialog.ConfirmListener() {
            public void onConfirm() {
                promptDialog.dismiss();
            }
        }).setCancelListener(new MessageDialog.CancelListener() {
            public void onCancel() {
                startActivity(new Intent(WalletCashActivity.this, GetSmsCodeActivity_.class));
                smsPrefs.edit().phone().put(phone).idCard().put(idCard).apply();
                promptDialog.dismiss();
            }
        }).showCentered();
    }

    /**
     * Builds a new password view and bottom sheet on each call and replaces both fields, so
     * dismissPayPasswordSheet acts on the latest pair.
     */
    public void showPayPasswordSheet(String phone, String idCard) {
        payPasswordView = new PayPasswordView(this);
        payPasswordView.setOnViewClickListener(new PayPasswordView.PayPasswordListener() {
            public void onViewClick(View view) {
                switch (view.getId()) {
                    // Forgot-password: closes the sheet, clears the input, and opens the SMS
                    // screen with the same stored fields as the reset dialog.
                    case R.id.tv_forget_pwd:
                        if (WalletCashActivity.this.payPasswordSheet != null) {
                            WalletCashActivity.this.payPasswordSheet.dismiss();
                        }
                        WalletCashActivity.this.payPasswordView.clear();
                        WalletCashActivity.this.startActivity(new Intent(WalletCashActivity.this, GetSmsCodeActivity_.class));
                        WalletCashActivity.this.smsPrefs.edit().phone().put(phone).idCard().put(idCard).time().put(WalletCashActivity.this.smsPrefs.time().get()).apply();
                        return;
                    case R.id.iv_close:
                        if (WalletCashActivity.this.payPasswordSheet != null) {
                            WalletCashActivity.this.payPasswordSheet.dismiss();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }


            public void onPasswordComplete(String password) {
                // The entered password is hashed with MD5 before it goes anywhere, so
                // verifyPayPassword and the server call only see the digest.
                WalletCashActivity.this.verifyPayPassword(Md5Hasher.md5(password), phone, idCard);
            }
        });
        payPasswordSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        payPasswordSheet.setContentView(payPasswordView);
        payPasswordSheet.setCanceledOnTouchOutside(true);
        payPasswordSheet.show();
    }

    /**
     * Final step, reached only after verifyPayPassword gets a success flag.
     */
    public void submitWithdraw() {
        try {
            showLoading("提交申请中...", false);
            Map resultMap;
            // A chosen account sends its id with the amount; an empty id, left by picking a bound
            // type 2 row, uses the call that takes the amount alone.
            if (selectedAccountId != null && !selectedAccountId.equals("")) {
                resultMap = walletApi.getDetailByKey(amountInput.getText().toString(), selectedAccountId);
            } else {
                resultMap = walletApi.getRouteInfo(amountInput.getText().toString());
            }
            // A missing msg or success value throws here and is reported by the catch as a network
            // error.
            String resultMsg = resultMap.get("msg").toString();
            Boolean resultStatus = (Boolean) resultMap.get("success");
            if (resultStatus) {
                DialogUtils.dismissDialogBlocking(500, 300);
                showToast(resultMsg, "SUCCESS");
                // -1 is Activity.RESULT_OK, telling the caller the withdrawal was accepted before
                // this screen closes.
                setResult(-1, new Intent());
                finish();
            } else {
                hideLoading();
                // On a refused submit the sheet is closed and cleared, so a retry starts again
                // from the confirm button.
                dismissPayPasswordSheet();
                showToast(resultMsg, "WARNING");
            }
        } catch (Exception localException) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }


    /**
     * Opens a bottom dialog half the screen high that lists accountItems under an add-card header;
     * each call builds a new adapter and dialog and replaces both fields.
     */
    @SuppressLint("SetTextI18n")
    void showAccountPicker(List<Map<String, Object>> accounts) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.select_withdrawal_mode, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_list);
        ImageView closeIcon = dialogView.findViewById(R.id.iv_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter works on accountItems itself, so the check flags onAccountSelected writes
        // show after notifyDataSetChanged.
        accountAdapter = new AccountAdapter(R.layout.item_select_withdrawal_mode, accountItems);
        // The add-card row is attached as a header view, so it sits above every account row.
        View headerView = View.inflate(this, R.layout.foot_view_wallet_cash, null);
        LinearLayout addBankCard = headerView.findViewById(R.id.ll_new_card_withdrawal);
        accountAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setNewData(accountItems);
        accountAdapter.notifyDataSetChanged();
        accountAdapter.setOnItemClickListener(this::onAccountSelected);
        addBankCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (accountPickerDialog != null) {
                    accountPickerDialog.dismiss();
                }
                Intent localIntent = new Intent(WalletCashActivity.this, MyCardAddActivity_.class);
                startActivity(localIntent);
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (accountPickerDialog != null) {
                    accountPickerDialog.dismiss();
                }
            }
        });
        accountPickerDialog = new Dialog(this, R.style.common_dialog);
        accountPickerDialog.setContentView(dialogView);
        Window window = accountPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // -1 is MATCH_PARENT, giving a full-width panel anchored to the bottom.
            params.width = -1;
            params.height = ScreenUtils.getScreenHeight(this) / 2;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
        accountPickerDialog.show();
    }

    /**
     * Fills the account label and accountItems from a successful list response.
     */
    @SuppressLint("SetTextI18n")
    public void handleAccountList(Map<String, Object> resultMap) {
        alipayAccounts = (List<Map<String, Object>>) resultMap.get("aliList");
        accountList = (List<Map<String, Object>>) resultMap.get("list");
        // With no list entries only the label changes; accountItems keeps its earlier contents.
        if (accountList != null && accountList.size() > 0) {
            accountText.setText("请选择收款账户");
            for (int i = 0; i < accountList.size(); i++) {
                // A row matching preselectedId is handled before its isChoose flag is looked at,
                // and is checked without writing selectedAccountId. If several rows match either
                // test, the last one's name and icon stay on screen.
                if (!TextUtils.isEmpty(preselectedId) && preselectedId.equals("" + accountList.get(i).get("id"))) {
                    accountList.get(i).put("check", true);
                    accountText.setText(accountList.get(i).get("accountName") + "(尾号" + accountList.get(i).get("shortNumer") + ")");
                    GlideUtils.displayNetImage(this, "" + accountList.get(i).get("url"), accountIcon, R.mipmap.icon_default_wallet_cash);
                } else if ("1".equals("" + accountList.get(i).get("isChoose"))) {
                    selectedAccountId = "" + accountList.get(i).get("id");
                    accountList.get(i).put("check", true);
                    accountText.setText(accountList.get(i).get("accountName") + "(尾号" + accountList.get(i).get("shortNumer") + ")");
                    GlideUtils.displayNetImage(this, "" + accountList.get(i).get("url"), accountIcon, R.mipmap.icon_default_wallet_cash);
                } else {
                    accountList.get(i).put("check", false);
                }
            }
            accountItems.clear();
            // aliList rows are unchecked on every load and placed before the list rows.
            if (!alipayAccounts.isEmpty()) {
                for (int i = 0; i < alipayAccounts.size(); i++) {
                    alipayAccounts.get(i).put("check", false);
                }
                accountItems.addAll(alipayAccounts);
            }
            accountItems.addAll(accountList);
        } else {
            accountText.setText("添加收款账户");
        }
    }

    /**
     * Each of these four setters maps null or "" to a zero string, so later new Double or
     * parseDouble calls read 0 instead of failing; pendingIncome gets "0", the others "0.0".
     */
    void setBalance(String value) {
        balance = value;
        if (balance == null || balance.equals("")) {
            balance = "0.0";
        }
    }

    void setDailyLimit(String value) {
        dailyLimit = value;
        if (dailyLimit == null || dailyLimit.equals("")) {
            dailyLimit = "0.0";
        }
    }

    void setWithdrawable(String value) {
        withdrawable = value;
        if (withdrawable == null || withdrawable.equals("")) {
            withdrawable = "0.0";
        }
    }

    void setPendingIncome(String value) {
        pendingIncome = value;
        if (pendingIncome == null || pendingIncome.equals("")) {
            pendingIncome = "0";
        }
    }

    /**
     * Takes the already hashed password. On success the loading dialog is hidden before
     * submitWithdraw shows its own; on failure the server message goes to showResetPasswordDialog.
     */
    void verifyPayPassword(String password, String phone, String idCard) {
        try {
            showLoading("正在验证...", false);
            Map<String, Object> map = this.walletApi.queryByCode(password);
            String str = "" + map.get("msg");
            Boolean bool = (Boolean) map.get("success");
            // A missing success value counts as failure here instead of throwing.
            if (bool != null && bool) {
                hideLoading();
                submitWithdraw();
                return;
            }
            hideLoading();
            showResetPasswordDialog(phone, idCard, str);
        } catch (Exception localException) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Click dispatcher for the confirm button, back arrow, choose-account row and advance link.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                validateWithdrawal();
                return;
            case R.id.iv_toolbar_left_back:
                finish();
                return;
            case R.id.ll_choice_mode:
                // Before the first successful load this row does nothing.
                if (accountList != null) {
                    showAccountPicker(accountList);
                    return;
                }
                break;
            case R.id.tv_cash_advance:
                // The advance screen needs a positive pendingIncome and a non-empty
                // selectedAccountId, passed as the "bankId" extra; a bound type 2 choice leaves
                // the id empty, so it reaches the warning.
                if (new Double(pendingIncome.toString()) <= 0) {
                    showToast("您还没有入账中金额哦～", "WARNING");
                    return;
                }
                if (!TextUtils.isEmpty(selectedAccountId)) {
                    Intent intent = new Intent(this, InTheAccountActivity_.class);
                    intent.putExtra("bankId", selectedAccountId);
                    startActivity(intent);
                    return;
                }
                showToast("请先选择提现方式", "WARNING");
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews so the destroyed screen stops receiving
        // UpdateBankEvent.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Both fields stay null until showPayPasswordSheet runs, hence the separate checks.
     */
    public void dismissPayPasswordSheet() {
        if (this.payPasswordSheet != null) {
            this.payPasswordSheet.dismiss();
        }
        if (this.payPasswordView != null) {
            this.payPasswordView.clear();
        }
    }


    /**
     * Called with the image dialog's URL, which it sends through accountApi.fetchNotice; it
     * continues to checkPayPasswordSet only on success, hiding the loading dialog before either
     * outcome.
     */
    public void removeAccount(String id) {
        try {
            showLoading("正在加载...", false);
            Map<String, Object> resultMap = accountApi.fetchNotice(id);
            String resultMsg = "" + resultMap.get("msg");
            Boolean resultStatus = (Boolean) resultMap.get("success");
            hideLoading();
            // A missing success value counts as failure.
            if (resultStatus == null || !resultStatus) {
                showToast(resultMsg, "WARNING");
                return;
            }
            checkPayPasswordSet();
        } catch (Exception localException) {
            localException.printStackTrace();
            hideLoading();
            showToast("网络错误", "WARNING");
        }
    }

    /**
     * Runs on the main thread for each posted UpdateBankEvent and reloads the account list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankEvent(UpdateBankEvent event) {
        loadAccountList();
    }

    /**
     * An empty URL skips the dialog and goes straight to the password check.
     */
    public void showImageDialog(String url) {
        if (TextUtils.isEmpty(url)) {
            checkPayPasswordSet();
            return;
        }
        Dialog dialog = new Dialog(this, R.style.common_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_agreement, null);
        imageConfirmButton = view.findViewById(R.id.btn_agree);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        ZoomImageView imageView = view.findViewById(R.id.iv_pay_agreement);
        // The image loads asynchronously into the zoomable view; the buttons respond before it
        // arrives.
        Glide.with(WalletCashActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });
        cancelButton.setOnClickListener(view2 -> {
            dismissDialog(dialog, view2);
        });
        // Confirming continues the chain through dismissAndSubmit; cancelling only closes.
        imageConfirmButton.setOnClickListener(view2 -> {
            dismissAndSubmit(dialog, url, view2);
        });
        dialog.setContentView(view, new LinearLayout.LayoutParams(-1, app.anim2.DensityUtil.dpToPx(this, 600.0F)));
        // Neither back nor an outside touch closes it, so one of the two buttons must be pressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = -1;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // Starting the timer here disables the confirm button and shows the remaining seconds
        // until onFinish enables it.
        countdownTimer.start();
    }

    /**
     * Fetches the image URL through walletApi.getSettings; on success it stores it in imageUrl and
     * hands it to showImageDialog, otherwise it shows the server message.
     */
    void requestVerifyImage() {
        try {
            Map<String, Object> map = walletApi.getSettings();
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                imageUrl = "" + map.get("imgUrl");
                showImageDialog(imageUrl);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

    /**
     * Loads accounts with the fixed arguments 1 and 100 and passes a successful response to
     * handleAccountList; a failure leaves the earlier list and label as they were.
     */
    public void loadAccountList() {
        try {
            Map<String, Object> resultMap = accountApi.fetchFeedbackPage(1, 100);
            String resultMsg = "" + resultMap.get("msg");
            Boolean resultStatus = (Boolean) resultMap.get("success");
            if (resultStatus == null || !resultStatus) {
                showToast(resultMsg, "WARNING");
                return;
            }
            handleAccountList(resultMap);
        } catch (Exception localException) {
            localException.printStackTrace();
            showToast("网络错误", "WARNING");
        }
    }

    /**
     * isSetPassword 0 leads to the set-password prompt and any other number to the password sheet;
     * phone and idCard from the same response travel along for the SMS screen. A missing
     * isSetPassword fails parseInt and ends in the catch.
     */
    public void checkPayPasswordSet() {
        try {
            showLoading("正在加载...", false);
            Map<String, Object> resultMap = walletApi.getMonthIncome();
            String resultMsg = "" + resultMap.get("msg");
            Boolean resultStatus = (Boolean) resultMap.get("success");
            if (resultStatus == null || !resultStatus) {
                hideLoading();
                showToast(resultMsg, "WARNING");
                return;
            }
            int isSet = Integer.parseInt("" + resultMap.get("isSetPassword"));
            String phone = "" + resultMap.get("phone");
            String idCard = "" + resultMap.get("idCard");
            hideLoading();
            if (isSet == 0) {
                showSetPasswordDialog(phone, idCard);
                return;
            } else {
                showPayPasswordSheet(phone, idCard);
                return;
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Drives the image dialog's confirm button through the imageConfirmButton field, which holds
     * the button of the most recent dialog.
     */
    class ButtonCountdownTimer extends CountDownTimer {
        public ButtonCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            if (imageConfirmButton != null) {
                imageConfirmButton.setEnabled(true);
                imageConfirmButton.setText("同意并确认");
                imageConfirmButton.setBackgroundResource(R.drawable.agree_button_enabled);
            }
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            if (imageConfirmButton != null) {
                imageConfirmButton.setEnabled(false);
                // Remaining seconds use integer division, for example 3400 ms left shows "3s".
                imageConfirmButton.setText("同意并确认" + millisUntilFinished / 1000 + "s");
            }
        }
    }

}
