/*
 * Runs the withdrawal screen: it loads the user's payout accounts, lets the user pick one, checks
 * the entered amount, confirms the withdrawal password and then submits the request. initPage
 * starts the flow by calling loadAccountInfo, which builds the synthetic default ali entry and
 * then calls loadAccountList. loadAccountList puts that entry at index 0 of the fetched list and
 * updates the account row. On submit, onClick either first shows an image-based authorization
 * dialog (bindAccount) or goes straight to validateAndWithdraw. After that come checkPasswordSet,
 * the password sheet, verifyPayPassword and submitWithdrawRequest. The state shared between these
 * steps is selectedAccountId, aliStatus, imageUrl, accountList and the dialog fields.
 */
package xyh.net.index.mine.money;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import api2.ApiEndpoints;
import app.driver.api2.RemoteApi;
import crypto.Md5Hasher;
import xyh.net.index.order.event.UpdateBankEvent;
import xyh.net.utils.GlideUtils.GlideUtils;
import app.dialog.DialogUtils;
import ui.dialog.MessageDialog;
import app.anim2.DensityUtil;
import walletlist.AccountAdapter;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.account_manager.AccountSecurityActivity_;
import xyh.net.index.mine.card.MyCardAddActivity_;
import xyh.net.index.mine.walletpay.GetSmsCodeActivity_;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import xyh.net.widget.PayPasswordView;
import xyh.net.widget.ZoomImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;

/**
 * setBalance, setDailyLimit, setAvailableBalance, setPendingIncome and the injected fields must be
 * filled before initPage and validateAndWithdraw run. Those steps read and parse the values
 * directly, so each setter turns a null or empty value into "0.0" (or "0") first.
 */
public class CashWithdrawalActivity extends BaseActivity {

    TextView titleText;

    TextView balanceText;

    EditText amountInput;

    TextView earningsText;

    Button submitButton;

    Dialog accountDialog;
    /**
     * Backing list of the picker adapter. updateAccountList replaces its contents in place, so the
     * adapter positions used in the picker's click handler index straight into this list.
     */
    List<Map<String,Object>> accountItems = new ArrayList<Map<String,Object>>();

    /**
     * Only tested for being below zero in validateAndWithdraw; a null value there throws and is
     * reported as a bad amount.
     */
    public String balance;

    /**
     * An empty string means the default ali entry (its id is ""). submitWithdrawRequest then calls
     * getRouteInfo instead of getDetailByKey, and the tip1 detail page refuses to open.
     */
    private String selectedAccountId = "";

    public String availableBalance;    //可提现余额
    public String pendingIncome;    //待入账金额

    //账户选择
    TextView accountNameText;

    TextView shortNumberText;

    ImageView accountIcon;

    private BottomSheetDialog passwordSheet;
    private MessageDialog promptDialog;

    private String imageUrl;
    /**
     * Created in initPage with a 6000 ms span and 1000 ms ticks; it is started each time the
     * authorization dialog is shown.
     */
    private ConfirmCountdownTimer countDownTimer;
    private AccountAdapter accountAdapter;
    private MessageDialog confirmDialog;
    /**
     * Value 1 means the ali account is bound. Value 0 makes picker row 0 unselectable and shows
     * "未绑定" on the default entry.
     */
    private int aliStatus;
    private String aliAccount;
    /**
     * Rebuilt by initDefaultAccount on every loadAccountInfo, then inserted at index 0 of
     * accountList by updateAccountDisplay or showDefaultAccount.
     */
    private Map<String, Object> defaultAccount;
    /**
     * Holds the list last returned by loadAccountList, with defaultAccount at index 0. It stays
     * null until the first load, so the bankLayout click does nothing until then.
     */
    private List<Map<String, Object>> accountList;

    // Read and written by WithdrawClickListener, which lives beside this class in the package.
    static int getAliStatus(CashWithdrawalActivity activity) {
        // Returns the current bind status as set by the most recent loadAccountInfo, so callers
        // outside see 0 or 1 only after a successful load.
        return activity.aliStatus;
    }

    static String getAliAccount(CashWithdrawalActivity activity) {
        return activity.aliAccount;
    }

    /**
     * Lets an outside click handler change the chosen account. submitWithdrawRequest reads this
     * field when picking the endpoint.
     */
    static void setSelectedAccountId(CashWithdrawalActivity activity, String accountId) {
        activity.selectedAccountId = accountId;
    }

    SendSmsPre_ smsPreferences;

    /**
     * Copied into selectedAccountId by initPage. updateAccountDisplay also uses it to decide which
     * entry to show on the first load.
     */
    String preselectedId;

    ApiEndpoints withdrawService;
    //设置 提现（绑定银行、银行列表）_服务
    RemoteApi accountService;



    @Override
    protected void onDestroy() {
        // Pairs with the register call in initPage, so the subscriber stops getting
        // UpdateBankEvent once the screen is gone.
        super.onDestroy();
        // unregister this event listener when this activity destroyed.
        EventBus.getDefault().unregister(this);
    }

    //绑定此事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankEvent(UpdateBankEvent event) {
        //再查一次绑定列表
        loadAccountInfo("0");
    }

    //倒计时按钮
    class ConfirmCountdownTimer extends CountDownTimer {

        /**
         * Locks the authorization button for the dialog's first seconds.
         */
        public ConfirmCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // bindButton is assigned only when the authorization dialog is inflated. The null
            // check covers a tick that arrives before then.
            if (bindButton != null) {
                //设置不可点击
                bindButton.setEnabled(false);
                // Integer division truncates. With 6000 ms the first tick has a little under 6000
                // ms left, such as 5990, so the label shows 5s, then 4s and so on.
                bindButton.setText("同意并确认" + (millisUntilFinished / 1000) + "s");
            }
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            if (bindButton != null) {
                //设置可点击
                bindButton.setEnabled(true);
                bindButton.setText("同意并确认");
                // The enabled background is applied only here, so the button keeps whatever
                // background its layout gives it during the countdown.
                bindButton.setBackgroundResource(R.drawable.bg_btn_rectangle_ffb049);

            }
        }
    }

    private Button bindButton;


    //输入金额后才可点击提交按钮
    public void initAmountWatcher() {
        // Only emptiness is checked here; whether the text is a valid amount is decided later in
        // validateAndWithdraw.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!amountInput.getText().toString().equals("")) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.withdraw_submit_enabled);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.withdraw_submit_disabled);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    // 初始化页面
    @SuppressLint("SetTextI18n")
    public void initPage() {
        // Created before any click can start it. onClick calls countDownTimer.start() without a
        // null check.
        countDownTimer = new ConfirmCountdownTimer(6000, 1000);
        //注册事件
        EventBus.getDefault().register(this);

        initBaseView();
        // availableBalance and pendingIncome are concatenated as they stand, so a null value would
        // show up as the text "null". This is why the setters should run first.
        titleText.setText("提现");
        //设置账户可提现余额和订单收益提现中的资金
        balanceText.setText("可提现余额"+availableBalance+"元");
        earningsText.setText(pendingIncome + "元订单收益入账中");

        // Set before loading because updateAccountDisplay reads preselectedId and can leave this
        // value unchanged.
        selectedAccountId = preselectedId;
        loadAccountInfo("1");
    }

    //重置支付密码
    public void showResetPasswordDialog(String phone, String idCard, String message) {
        // Built over payPasswordView, which showPayPasswordSheet must already have created. Both
        // buttons clear the typed digits so the sheet can take a fresh entry.
        promptDialog = new MessageDialog(CashWithdrawalActivity.this, R.style.ActionSheetDialogStyle)
                .setConfirmText("重新输入").setCancelText("找回密码")
                .setMessageText(message).setCancelable2(false).setConfirmTextColor(R.color.black)
                .setCancelTextColor(R.color.black)
                .setBackgroundRes(R.drawable.dialog_bg_ffffff_radius10)
                .setConfirmListener(() -> {
                    //清除密码
                    payPasswordView.clear();
                    // The dialog is stored in a field so the lambdas can dismiss the instance they
                    // belong to.
                    promptDialog.dismiss();
                }).setCancelListener(() -> {
                    //找回重置密码
                    startActivity(new Intent(CashWithdrawalActivity.this, GetSmsCodeActivity_.class));
                    // Stores the phone and ID card for the SMS screen, and writes the stored time
                    // value back as itself.
                    smsPreferences.edit().phone().put(phone).idCard().put(idCard).time().put(smsPreferences.time().get()).apply();
                    //清除密码
                    payPasswordView.clear();
                    promptDialog.dismiss();
                }).showCentered();
    }

    //加载
    void showLoading(String msg, Boolean isCancelable) {
        DialogUtils.showDialog(this, msg, R.drawable.dialog_loading, isCancelable);
    }

    //隐藏加载框
    void hideLoading() {
        // Called before every toast or follow-up dialog in the request methods, so the loading
        // overlay never stays up behind them.
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    //提示信息
    void showToast(String msg, String status) {
        DialogUtils.showStatusDialog(CashWithdrawalActivity.this, msg, status);
    }

    //设置支付密码
    void showSetPasswordDialog(String phone, String idCard) {
        // Unlike the reset path, this flow writes only phone and idCard to smsPreferences and
        // leaves time alone.
        promptDialog = new MessageDialog(CashWithdrawalActivity.this, R.style.ActionSheetDialogStyle).setConfirmText("取消").setCancelText("去设置").setMessageText("请您先设置提现密码").setCancelable2(false).setBackgroundRes(R.drawable.dialog_bg_ffffff_radius10)
                .setConfirmListener(() -> promptDialog.dismiss()).setCancelListener(() -> {
                    //设置密码
                    startActivity(new Intent(CashWithdrawalActivity.this, GetSmsCodeActivity_.class));
                    smsPreferences.edit().phone().put(phone).idCard().put(idCard).apply();
                    promptDialog.dismiss();
                }).showCentered();
    }

    //显示支付密码
    public void showPayPasswordSheet(String phone, String idCard) {
        // A new view is made on every call and stored in the field, so showResetPasswordDialog
        // clears the view of the sheet currently shown.
        payPasswordView = new PayPasswordView(CashWithdrawalActivity.this);
        payPasswordView.setOnViewClickListener(new PayPasswordView.PayPasswordListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        if (passwordSheet != null)
                            passwordSheet.dismiss();
                        break;
                    case R.id.tv_forget_pwd:
                        if (passwordSheet != null)
                            passwordSheet.dismiss();
                        //清除密码
                        payPasswordView.clear();
                        //找回重置密码
                        startActivity(new Intent(CashWithdrawalActivity.this, GetSmsCodeActivity_.class));
                        smsPreferences.edit().phone().put(phone).idCard().put(idCard).time().put(smsPreferences.time().get()).apply();
                        break;
                }
            }

            @Override
            public void onPasswordComplete(String psd) {
                //验证MD5密码
                verifyPayPassword(Md5Hasher.md5(psd), phone, idCard);
            }
        });

        // The sheet field is kept so that a successful submitWithdrawRequest can dismiss it before
        // the activity finishes.
        passwordSheet = new BottomSheetDialog(this);
        passwordSheet.setContentView(payPasswordView);
        passwordSheet.setCanceledOnTouchOutside(true);
        passwordSheet.show();
    }


    //提交提现
    public void submitWithdrawRequest() {
        try {

            showLoading("提交申请中...", false);
            Map resultMap;
            //判断是否选择提现类型（是否有绑定的银行卡或者支付宝）
            if(selectedAccountId != null && !selectedAccountId.equals("")){
                // A chosen bank id is sent together with the amount. An empty id means the default
                // entry, which goes through getRouteInfo with the amount only.
                resultMap = withdrawService.getDetailByKey(amountInput.getText().toString(),selectedAccountId);
            }else {
                resultMap = withdrawService.getRouteInfo(amountInput.getText().toString());
            }
            // A missing msg or success key throws here or at the unboxing below. The catch then
            // reports it as a network error.
            String msg = resultMap.get("msg").toString();
            Boolean result = (Boolean) resultMap.get("success");
            if (result) {
                hideLoading();
                showToast(msg, "SUCCESS");
                if (passwordSheet != null) {
                    passwordSheet.dismiss();
                }
                // RESULT_OK with an empty intent tells the caller that a withdrawal was submitted.
                setResult(RESULT_OK, new Intent());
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


    //显示默认账户
    @SuppressLint("SetTextI18n")
    void showDefaultAccount( final String type) {
        // loadAccountList can assign null when the response has no list, so a fresh list is made
        // before the default entry is inserted.
        if (accountList == null) {
            accountList = new ArrayList<>();
        }
        if (aliStatus == 1) {
            //无选择默认账户
            accountList.add(0, defaultAccount);
            accountIcon.setImageResource(R.mipmap.wx_selected_small);
            shortNumberText.setVisibility(View.VISIBLE);
            accountNameText.setText("" + accountList.get(0).get("accountName"));
            shortNumberText.setText("" + accountList.get(0).get("shortNumer"));
        } else {
            //无账户默认
            accountList.add(0, defaultAccount);
            shortNumberText.setVisibility(View.GONE);
            accountIcon.setImageResource(R.mipmap.account_icon);
            accountNameText.setText("请选择提现方式");
        }
    }

    void showAccountPicker(List<Map<String, Object>> userBanks) {

        //注册dialog多布局视图
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_account_picker, null);
        // The view ids and the layout come from view_account_picker; this method only wires their
        // clicks.
        RecyclerView yahooListView = contentView.findViewById(R.id.yahooListView);
        LinearLayout addBankLayout = contentView.findViewById(R.id.bankLayout);
        TextView addBankText = contentView.findViewById(R.id.addBankText);
        LinearLayout addAllyPay = contentView.findViewById(R.id.addAllyPay);
        ImageView close_iv = contentView.findViewById(R.id.close_iv);

        yahooListView.setLayoutManager(new LinearLayoutManager(this));
        //设置Adapter
        accountAdapter = new AccountAdapter(R.layout.item_account_picker, accountItems);
        yahooListView.setAdapter(accountAdapter);
        // Sets each entry's "check" flag for the adapter. Row 0 is never checked while unbound.
        // Any other row is checked when its id text equals selectedAccountId, so when bound with
        // selectedAccountId "" the default entry is checked.
        for (int i = 0; i < userBanks.size(); i++) {

            if (i == 0 && aliStatus == 0) {
                userBanks.get(i).put("check", false);
            } else {
                if (("" + userBanks.get(i).get("id")).equals(selectedAccountId)) {
                    userBanks.get(i).put("check", true);
                } else {
                    userBanks.get(i).put("check", false);
                }
            }
        }

        //加载创建数据
        updateAccountList(userBanks);

        //设置RecyclerView的ItemOnClice事件
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (accountDialog != null) {
                    accountDialog.dismiss();
                }
                // Position 0 while unbound is the default entry without an account behind it, so
                // the user is asked to bind instead of selecting it.
                if (position == 0 && aliStatus == 0) {
                    confirmDialog = new MessageDialog(CashWithdrawalActivity.this, R.style.ActionSheetDialogStyle)
                            .setMessageText("请您先绑定支付宝")
                            .setConfirmText("取消").setCancelText("去绑定").setCancelTextColor(R.color.blue_2e6ef6)
                            .setCancelListener(this::goBindAlipay)
                            .setConfirmListener(this::dismissConfirmDialog)
                            .showCentered();
                } else {
                    shortNumberText.setVisibility(View.VISIBLE);
                    // Any other row becomes the chosen account. For the bound default entry this
                    // sets the id to "", which later routes the submit through getRouteInfo.
                    selectedAccountId = "" + accountItems.get(position).get("id");
                    accountNameText.setText("" + accountItems.get(position).get("accountName"));
                    shortNumberText.setText("" + accountItems.get(position).get("shortNumer"));
                    // Row 0 uses a local icon; bank rows load their url with account_icon as the
                    // fallback image.
                    if (position == 0) {
                        //微信 | 支付宝
                        accountIcon.setImageResource(R.mipmap.wx_selected_small);
                    } else {
                        //银行
                        GlideUtils.displayNetImage(CashWithdrawalActivity.this,"" + accountItems.get(position).get("url"), accountIcon, R.mipmap.account_icon);
                    }

                }
            }

            private void goBindAlipay() {
                // Closes both the picker and the prompt before opening the bind screen, so neither
                // is left open when the user comes back.
                accountDialog.dismiss();
                confirmDialog.dismiss();
                //绑定
                Intent intent = new Intent(CashWithdrawalActivity.this, AccountSecurityActivity_.class);
                startActivity(intent);
            }

            private void dismissConfirmDialog() {

                confirmDialog.dismiss();
            }
        });

        //添加银行（绑定）
        addBankLayout.setOnClickListener(new WithdrawClickListener(CashWithdrawalActivity.this,addBankText));
        //添加银行卡
        addAllyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountDialog != null) {
                    accountDialog.dismiss();
                }
                Intent intent = new Intent(CashWithdrawalActivity.this, MyCardAddActivity_.class);
                startActivity(intent);
            }
        });
        //关闭dialog框
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountDialog != null) {
                    accountDialog.dismiss();
                }
            }
        });

        //通过自定义 View 创建 Dialog
        accountDialog =
                DialogUIUtils.showCustomAlert(this, contentView).show();
    }


    void showAccountSelection(List<Map<String, Object>> userBanks, String type) {
        //设置显示账户选项
        shortNumberText.setVisibility(View.VISIBLE);
        // The visibility set just above can be hidden again by updateAccountDisplay when it falls
        // back to the placeholder.
        updateAccountDisplay(userBanks, type);
    }

    //余额
    void setBalance(String userBalance) {
        // An empty or null value becomes "0.0" so that later parsing never sees an empty string.
        balance = (userBalance == null || userBalance.equals("")) ? "0.0" : userBalance;
    }


    // 显示列表
    void updateAccountList(List<Map<String, Object>> banks) {
        // A null list leaves the current rows untouched. Otherwise the adapter gets accountItems
        // again and is refreshed.
        if (banks != null) {
            accountItems.clear();
            accountItems.addAll(banks);
            //更新数据源
            accountAdapter.setNewData(accountItems);
            //刷新适配器
            accountAdapter.notifyDataSetChanged();
        }
    }

    //每日限额
    void setDailyLimit(String limit) {
        // Normalized the same way; validateAndWithdraw parses this value into a Double.
        dailyLimit = (limit == null || limit.equals("")) ? "0.0" : limit;
    }

    public String dailyLimit;


    //可提现余额
    void setAvailableBalance(String available) {
        availableBalance = (available == null || available.equals("")) ? "0.0" : available;
    }

    //待入账金额(订单收益提现中)
    void setPendingIncome(String pending) {
        // Uses "0" rather than "0.0". Both parse to zero in the tip1 check.
        pendingIncome = (pending == null || pending.equals("")) ? "0" : pending;
    }


    //支付密码框
    private PayPasswordView payPasswordView;

    //验证支付密码、是否正确
    void verifyPayPassword(String psd, String phone, String idCard) {
        try {
            showLoading("正在验证...", false);
            // Only the MD5 hash goes to queryByCode. On success the loading dialog closes before
            // submitWithdrawRequest opens its own.
            Map resultMap = withdrawService.queryByCode(psd);
            //获取网络请求信息
            String msg = "" + resultMap.get("msg");
            Boolean result = (Boolean) resultMap.get("success");
            if (result != null && result) {
                //关闭加载框，提交提现申请
                hideLoading();
                submitWithdrawRequest();
            } else {
                hideLoading();
                // A failed check shows the server's msg in the reset dialog. The sheet stays open
                // underneath so the user can retype.
                showResetPasswordDialog(phone,idCard,msg);
            }
        } catch (Exception ex) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    //设置提现是否提交
    private void validateAndWithdraw() {
        try {

            // The checks run in a fixed order and the first failure stops with a toast. Any
            // exception, such as a non-numeric amount or a null limit, ends in the catch's "wrong
            // amount" toast.
            if ("".equals(amountInput.getText().toString())) {
                showToast("请填写提现金额", "WARNING");
                return;
            }
            //余额小于0时
            if (new Double(balance.toString()) < 0) {
                showToast("您还没有余额可以提现哦～", "WARNING");
                return;
            }
            Double amount = new Double(amountInput.getText().toString());
            if (amount <= 0) {
                showToast("提现金额不能低于0元", "WARNING");
                return;
            }

            // Example: with dailyLimit "500" and availableBalance "300", an amount of 400 fails
            // the balance check and 50 fails the minimum rule below.
            Double dailyLimit_ = new Double(dailyLimit);   //每日限额
            //当提现金额 > 每日限额时
            if (amount > dailyLimit_) {
                showToast("可提金额超过每日最大提现额度", "WARNING");
                return;
            }
            //提现金额多于余额时
            if (amount > new Double(availableBalance)) {
                showToast("提现金额不得超过可提现余额", "WARNING");
                return;
            }

            //提现金额必须大于100
            if (dailyLimit_ >= 100 && amount < 100) {
                showToast("当前提现金额必须大于100", "WARNING");
                return;
            }

            //判断是否选择提现方式
            if (accountNameText.getText().toString().equals("请选择提现方式")) {
                showToast("请先选择提现方式", "WARNING");
                return;
            }
            //最终--> 设置支付密码
            checkPasswordSet();

        } catch (Exception ex) {
            showToast("请填写正确的提现金额", "WARNING");
        }
    }

    //显示账户
    @SuppressLint("SetTextI18n")
    private void updateAccountDisplay(List<Map<String, Object>> accountList, String type) {
        //将默认支付宝账户插入列表首位
        accountList.add(0, defaultAccount);
        // Type "1" is the first load from initPage. Any other type, such as "0" from
        // updateBankEvent, falls to the placeholder branch at the end.
        if (type.equals("1")) {
            if (aliStatus == 1) {
                if (!TextUtils.isEmpty(preselectedId)) {
                    // The loop does not stop on a match, so the last matching entry wins. With no
                    // match the label keeps its current text, while selectedAccountId still holds
                    // the id set in initPage.
                    for (int i = 0; i < accountList.size(); i++) {
                        if (preselectedId.equals("" + accountList.get(i).get("id"))) {
                            accountNameText.setText("" + accountList.get(i).get("accountName"));
                            shortNumberText.setText("" + accountList.get(i).get("shortNumer"));
                            GlideUtils.displayNetImage(CashWithdrawalActivity.this,"" + accountList.get(i).get("url"), accountIcon, R.mipmap.account_icon);
                        }
                    }
                }else{
                    //选择指定id
                    selectedAccountId = "" + accountList.get(0).get("id");
                    accountNameText.setText("" + accountList.get(0).get("accountName"));
                    shortNumberText.setText("" + accountList.get(0).get("shortNumer"));
                    //加载 选择指定id的图标
                    if (selectedAccountId == null || selectedAccountId.equals("")) {
                        //支付宝
                        accountIcon.setImageResource(R.mipmap.wx_selected_small);
                    } else {
                        //银行
                        GlideUtils.displayNetImage(CashWithdrawalActivity.this,"" + accountList.get(0).get("url"), accountIcon, R.mipmap.account_icon);
                    }

                }
            } else {
                //不包括中 第0个账号 --> 支付宝
                if (accountList.size() > 1) {
                    //判断是否包括 数据
                    if (!TextUtils.isEmpty(preselectedId)) {
                        for (int i = 0; i < accountList.size(); i++) {
                            if (preselectedId.equals("" + accountList.get(i).get("id"))) {
                                accountNameText.setText("" + accountList.get(i).get("accountName"));
                                shortNumberText.setText("" + accountList.get(i).get("shortNumer"));
                                GlideUtils.displayNetImage(CashWithdrawalActivity.this,""+ accountList.get(i).get("url"),accountIcon, R.mipmap.account_icon);
                            }
                        }
                    } else {
                        shortNumberText.setVisibility(View.VISIBLE);
                        selectedAccountId = "" + accountList.get(1).get("id");
                        accountNameText.setText("" + accountList.get(1).get("accountName"));
                        shortNumberText.setText("" + accountList.get(1).get("shortNumer"));
                        GlideUtils.displayNetImage(CashWithdrawalActivity.this,"" + accountList.get(1).get("url"), accountIcon, R.mipmap.account_icon);
                    }
                } else {
                    shortNumberText.setVisibility(View.GONE);
                    accountIcon.setImageResource(R.mipmap.account_icon);
                    accountNameText.setText("请选择提现方式");
                }
            }
        } else {
            // The placeholder text here is the same text that validateAndWithdraw compares against
            // to block submission.
            shortNumberText.setVisibility(View.GONE);
            accountIcon.setImageResource(R.mipmap.account_icon);
            accountNameText.setText("请选择提现方式");
        }
    }

    //点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bankLayout:
                // accountList is null until a load has assigned one; showAccountPicker needs it to
                // build its rows.
                if (accountList != null) {
                    showAccountPicker(accountList);
                }
                break;
            case R.id.tip1:
                //判断是否有入账中金额
                if (new Double(pendingIncome.toString()) <= 0){
                    showToast("您还没有入账中金额哦～","WARNING");
                    return;
                }
                //查看入账中明细
                if(!TextUtils.isEmpty(selectedAccountId)){
                    Intent intent = new Intent(CashWithdrawalActivity.this,InTheAccountActivity_.class);
                    intent.putExtra("bankId",selectedAccountId);
                    startActivity(intent);
                }else {
                    showToast("请先选择提现方式","WARNING");
                }
                break;
            case R.id.submitButton:

                //如果是默认支付宝账号，则先绑定
                if(!TextUtils.isEmpty(imageUrl)) {
                    Dialog dialog = new Dialog(CashWithdrawalActivity.this, R.style.ActionSheetDialogStyle);
                    //填充对话框的布局
                    View inflate = LayoutInflater.from(CashWithdrawalActivity.this).inflate(R.layout.layout_pay_authorize, null);
                    // The field is reassigned every time the dialog is built, so the timer's
                    // callbacks update the newest button.
                    bindButton = inflate.findViewById(R.id.bindButton);
                    Button cancelButton = inflate.findViewById(R.id.cancelButton);
                    ZoomImageView zoomImage = inflate.findViewById(R.id.imageView) ;

                    //图片加载
                    Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            zoomImage.setImageBitmap(resource);
                        }
                    });

                    cancelButton.setOnClickListener(v -> dialog.dismiss());
                    bindButton.setOnClickListener(v -> {
                        dialog.dismiss();
                        // The dialog is dismissed first; bindAccount then shows its own loading
                        // dialog and, on success, continues into validateAndWithdraw.
                        bindAccount(imageUrl);
                    });

                    //将布局设置给Dialog
                    dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(CashWithdrawalActivity.this, 600)));

                    dialog.setCancelable(false);
                    //点击外部区域不消失
                    dialog.setCanceledOnTouchOutside(false);
                    //获得dialog的window窗口
                    Window window = dialog.getWindow();
                    //设置window宽度为与手机屏幕一样宽
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Width must be set on the window as well, because the content layout params
                    // alone do not stretch the dialog to the screen edges.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                    //设置dialog位置
                    window.setGravity(Gravity.BOTTOM);

                    dialog.show();

                    //开启定时器
                    countDownTimer.start();

                }else {
                    validateAndWithdraw();
                }
                break;
        }

    }

    /**
     * 绑定支付宝:
     */
    public void bindAccount(String imgUrl) {
        try {
            showLoading("正在加载...",false);
            // Sends the authorization image url to fetchNotice. The loading dialog closes before
            // either branch, so a failed result shows only its msg.
            Map resultMap = accountService.fetchNotice(imgUrl);
            String msg = resultMap.get("msg") + "";
            Boolean result = (Boolean) resultMap.get("success");
            hideLoading();
            if (result != null && result) {
                // Clearing imageUrl makes later submit clicks skip the authorization dialog and go
                // straight to validateAndWithdraw.
                imageUrl = "";
                //绑定成功 -》 提交提现
                validateAndWithdraw();
            } else {
                showToast(msg, "WARNING");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoading();
            showToast("网络错误", "WARNING");

        }
    }

    /**
     * 获取支付宝绑定状态、支付宝账号及图片地址，然后加载银行列表
     */
    void loadAccountInfo(final String type) {
        // Must succeed before the account list loads. aliStatus and aliAccount are needed by
        // initDefaultAccount, and defaultAccount is inserted during loadAccountList.
        Map resultMap = withdrawService.getSettings();
        String msg = resultMap.get("msg") + "";
        Boolean result = (Boolean) resultMap.get("success");

        if (result != null && result) {

            // Parsed from the response text; a missing key gives "null", which throws a
            // NumberFormatException that this method does not catch.
            aliStatus = Integer.parseInt(resultMap.get("aliStatus") + "");
            //支付宝账号
            aliAccount = resultMap.get("aliAccount") + "";
            //支付宝图标
            imageUrl = resultMap.get("imgUrl") + "";

            initDefaultAccount();

            loadAccountList(type);
        } else {
            showToast(msg, "WARNING");
        }
    }

    /**
     * Builds a new map each time, so an entry inserted into an earlier list is not changed. The
     * empty id is what the other methods use to recognize this entry.
     */
    void initDefaultAccount() {
        defaultAccount = new ArrayMap<>();
        defaultAccount.put("id", "");
        defaultAccount.put("accountName", "支付宝");
        defaultAccount.put("url", "");
        if (aliStatus == 0) {
            defaultAccount.put("shortNumer", "未绑定");
        } else {
            defaultAccount.put("shortNumer", aliAccount);
        }
        defaultAccount.put("check", false);
    }

    /**
     * 获取用户所有绑定的银行
     */
    public void loadAccountList(final String type) {
        // The list is assigned before success is checked, so a failed response still replaces
        // accountList, possibly with null.
        Map resultMap = accountService.fetchFeedbackPage(1, 100);
        //获取网络信息
        String msg = resultMap.get("msg") + "";
        Boolean result = (Boolean) resultMap.get("success");
        accountList = (List<Map<String, Object>>) resultMap.get("list");
        if (result != null && result) {
            // A non-empty list goes through updateAccountDisplay. An empty or missing one uses
            // showDefaultAccount, which also creates the list when it is null.
            if (accountList != null && accountList.size() > 0) {
                //show
                showAccountSelection(accountList, type);
            } else {
                //not show
                showDefaultAccount(type);
            }
        } else {
            showToast(msg, "WARNING");
        }
    }

    //设置提现密码：是否设置完成
    public void checkPasswordSet() {

        try {
            showLoading("正在加载...", false);
            // The response carries isSetPassword, phone and idCard. phone and idCard are passed on
            // so the password dialogs can fill smsPreferences.
            Map resultMap = withdrawService.getMonthIncome();
            String msg = "" + resultMap.get("msg");
            Boolean result = (Boolean) resultMap.get("success");

            if (result != null && result) {
                // A missing isSetPassword becomes "null" and fails to parse, which ends in the
                // catch's network error toast.
                int isSetPassword = Integer.parseInt("" + resultMap.get("isSetPassword"));
                String phone = "" + resultMap.get("phone");
                String idCard = "" + resultMap.get("idCard");
                hideLoading();
                // Value 0 means no withdrawal password exists yet, so the set-password prompt is
                // shown. Any other value opens the password entry sheet.
                if (isSetPassword == 0) {
                    //设置提现密码
                    showSetPasswordDialog(phone, idCard);
                } else {
                    //输入提现密码
                    showPayPasswordSheet(phone, idCard);
                }
            } else {
                hideLoading();
                showToast(msg, "WARNING");
            }
        } catch (Exception ex) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }


}
