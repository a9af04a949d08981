/*
 * Lists pending-income records page by page, lets the user tick normal records, totals their money
 * and fees, and submits the ticked ids with bankId as an early-withdrawal request. Paging state
 * (page, hasNextPage, loadMode) is shared between the pull handlers and loadPage, while items is
 * the list handed to the adapter, with an "isCheck" flag added to every record. Confirming runs
 * checkPasswordSetting, which opens the set-password dialog or the password sheet. The entered
 * password is hashed and passed to verifyPassword, and only a successful check reaches
 * submitWithdraw. On success, submitWithdraw closes every activity except WalletCashActivity_,
 * posts MeMoneyEvent and finishes.
 */
package xyh.net.index.mine.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import api2.ApiEndpoints;
import org.greenrobot.eventbus.EventBus;
import crypto.Md5Hasher;
import ui.dialog.MessageDialog;
import xyh.net.index.order.event.MeMoneyEvent;
import xyh.net.base.ActivityCollector;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.dialog.DialogUtils;
import walletlist.CheckableRecordAdapter;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.walletpay.GetSmsCodeActivity_;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import xyh.net.widget.PayPasswordView;

/**
 *
 * 【入账中的金额】
 *
 */
public class InTheAccountActivity extends BaseActivity {

    /**
     * updateItems compares the mode against these strings with equals: refresh replaces the list,
     * and load-more appends to it.
     */
    private final static String MODE_REFRESH="onRefresh"; // 是否加载第一页
    private final static String MODE_LOAD_MORE="onLoadMore";

    /**
     * Assigned in the subclass's init_ as an HttpApiClient; every request in this class goes
     * through it.
     */
    ApiEndpoints service;

    /**
     * 密码键盘
     */
    private BottomSheetDialog passwordSheet;

    /**
     * These view fields are filled by the subclass in onViewChanged before initView and
     * bindListeners run.
     */
    TextView titleText;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    TextView confirmButton;

    TextView selectedMoneyText;

    TextView selectedFeeText;

    CheckBox selectAllBox;

    // 所选中的总金额
    private double selectedMoney = 0.0;

    /**
     * Sum of feePrice over the checked records, recomputed alongside selectedMoney.
     */
    private double selectedFee = 0.0;

    /**
     * Read from the "bankId" intent extra and sent with rateTrip; it stays null if the extra is
     * absent.
     */
    String bankId;

    private PayPasswordView passwordView;

    /**
     * Built over items itself, so changes made to items appear after notifyDataSetChanged.
     */
    private CheckableRecordAdapter adapter;

    /**
     * Each record map is read through the keys id, money, feePrice, isUnusual and isCheck, and
     * updateItems adds isCheck.
     */
    private List<Map<String, Object>> items = new ArrayList<>(); // 显示的列表

    /**
     * 选择项的数列转字符串 "1,2,3,4,"是这种格式
     */
    private String selectedIds = "";

    // 当前请求的页面
    private int page = 1;

    // 每页条数
    private int pageSize = 20;

    // 是否加载下一页
    private boolean hasNextPage = false;

    /**
     * Shared by both message dialogs; their listeners dismiss through this field, so it holds the
     * most recently built one.
     */
    private MessageDialog dialog;

    /**
     * Preference store where phone and idCard (and time) are written whenever the SMS code screen
     * is opened.
     */
    SendSmsPre_ sendSmsPre;

    /**
     * Set by the pull handlers before they call loadPage.
     */
    private String loadMode=MODE_REFRESH;//加载模式

    public DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

    /**
     * Runs from onViewChanged, after the views are found and before bindListeners, which needs the
     * adapter created here.
     */
    public void initView() {
        titleText.setText("入账中");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckableRecordAdapter(R.layout.layout_list_of_orders_received, items);
        recyclerView.setAdapter(adapter); // 绑定适配器
        adapter.openLoadAnimation();

        adapter.setNewData(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Single click entry for back, select-all and confirm; the subclass routes all three views
     * here.
     */
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_toolbar_left_back) {
            finish();
        } else if (id == R.id.cb_all_election) {
            // Totals are reset before either branch, so unticking select-all shows 0.0.
            selectedMoney = 0.0;
            selectedFee = 0.0;
            if (selectAllBox.isChecked()) {
                for (int i = 0; i < items.size(); i++) {
                    // Records whose isUnusual is not "0" are skipped: they are neither summed nor
                    // ticked.
                    if (!(items.get(i).get("isUnusual") + "").equals("0")) continue;
                    // Running sum goes through BigDecimal; e.g. with money values 10.5 and 2.25,
                    // the total becomes 0.0 + 10.5 = 10.5, then 12.75.
                    selectedMoney = new BigDecimal(Double.toString(selectedMoney)).add(new BigDecimal(Double.parseDouble(items.get(i).get("money") + ""))).doubleValue();
                    selectedFee = new BigDecimal(Double.toString(selectedFee)).add(new BigDecimal(Double.parseDouble(items.get(i).get("feePrice") + ""))).doubleValue();
                    items.get(i).put("isCheck", true);
                }
                selectedMoneyText.setText(selectedMoney + "");
                selectedFeeText.setText(selectedFee + "");
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.bg_mine_submit_button);
            } else {
                // Unticking clears isCheck on every record, abnormal ones included.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).put("isCheck", false);
                }
                selectedMoneyText.setText(selectedMoney + "");
                selectedFeeText.setText(selectedFee + "");
                confirmButton.setEnabled(false);
                confirmButton.setBackgroundResource(R.drawable.bg_mine_submit_disable);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.tv_confirm_withdraw) { // 提交申请提前提现
            // Rebuilt on each tap, and every id is followed by a comma; e.g. ticked normal records
            // 5 and 9 give "5,9,".
            selectedIds = "";
            for (int i = 0; i < items.size(); i++) {
                // The Boolean cast relies on updateItems having put isCheck on every record.
                if ((Boolean) items.get(i).get("isCheck") && (items.get(i).get("isUnusual") + "").equals("0")) {
                    selectedIds += items.get(i).get("id") + ",";
                }
            }
            // Both a non-zero total and at least one id are required before the password flow
            // starts.
            if (selectedMoney == 0.0 || selectedIds.equals("")) {
                showMessage("请您至少选择一条流水记录", "WARNING");
                return;
            }
            // 展示密码键盘
            checkPasswordSetting();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start resets to page 1 and reloads the first page, which also clears all ticks
        // through updateItems.
        page = 1;
        loadPage(MODE_REFRESH); // 第一页 总是onRefresh
    }

    /**
     * 提交提前提现申请
     */
    void submitWithdraw() {
        // Runs on a background thread through the subclass, so showLoading and showMessage are
        // posted to the UI thread.
        try {
            showLoading("正在申请提前提现...",false);
            // Sends the comma-terminated id string built in onClick together with bankId.
            Map<String, Object> res = service.rateTrip(selectedIds,bankId); // 请求数据
            String msg = res.get("msg") + "";
            Boolean isSuccess = (Boolean) res.get("success");
            if (isSuccess != null && isSuccess) {
                hideLoading();
                // After this, only WalletCashActivity_ is kept open, and MeMoneyEvent lets
                // subscribers react before this screen finishes.
                ActivityCollector.finishAllExcept(WalletCashActivity_.class);
                EventBus.getDefault().post(new MeMoneyEvent());
                finish();
                showMessage(msg, "SUCCESS");
            } else {
                showMessage(msg,"WARNING");
                hideLoading();
            }

        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误","WARNING");
        }
    }

    /**
     * 请求一页入账中的流水
     *
     * @param mode 加载模式
     */
    public void loadPage(String mode) {
        // Requests the current page field, so callers set page before calling.
        try {
            Map<String, Object> res = service.getPageList(page,pageSize); // 请求数据

            String msg = res.get("msg") + "";
            Boolean isSuccess = (Boolean) res.get("success");
            // A response without "success" throws here, and the catch reports a network error and
            // ends both pull states.
            if (isSuccess) {
                // The whole response goes to finishLoadMore, which reads page.hasNextPage from it.
                updateItems((List<Map<String, Object>>)res.get("list"),mode);
                finishRefresh(true);
                finishLoadMore(true,res);
            } else {
                showMessage(msg, "WARNING");
                finishRefresh(false);
                finishLoadMore(false,null);
            }
        } catch (Exception e) {
            showMessage("网络请求错误","WARNING");
            finishRefresh(false);
            finishLoadMore(false,null);
        }
    }

    /**
     * 查询是否已设置提现密码
     */
    public void checkPasswordSetting() {
        // Runs on a background thread; the response supplies the password flag plus the phone and
        // idCard needed by the next screens.
        try {
            showLoading("正在加载...",false);
            Map<String, Object> res = service.getMonthIncome();
            String msg = res.get("msg") + "";
            Boolean isSuccess = (Boolean) res.get("success");
            if(isSuccess != null && isSuccess){
                // The flag is parsed from its string form; a non-numeric value throws and falls
                // into the network-error catch.
                int isSetPassword =  Integer.parseInt(res.get("isSetPassword")+""); // 0  未设置 1  已设置
                String phone = res.get("phone")+"";
                String idCard =  res.get("idCard")+"";
                hideLoading();
                // 0 means no withdrawal password yet, so the user is sent to set one instead of
                // typing it.
                if(isSetPassword == 0) {
                    showSetPasswordDialog(phone,idCard);
                }else {
                    showPasswordSheet(phone,idCard);
                }
            }else {
                hideLoading();
                showMessage(msg,"WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误","WARNING");
        }
    }

    /**
     * The Boolean is passed straight through as the dialog's cancelable flag.
     */
    void showLoading(String tips, Boolean isCancelable) {
        DialogUtils.showDialog(this, tips, R.drawable.loading_icon, isCancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    /**
     * type is a status string; this class passes "WARNING" or "SUCCESS".
     */
    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    void showSetPasswordDialog(String phone, String idCard) {
        // The confirm slot is labelled "取消" and only dismisses, while the cancel slot ("去设置")
        // opens GetSmsCodeActivity_ and stores phone and idCard for it.
        dialog = new MessageDialog(this, R.style.MessageDialogStyle)
                .setConfirmText("取消").setCancelText("去设置").setMessageText("请您先设置提现密码").setCancelable2(false)
                .setBackgroundRes(R.drawable.shape_mine_dialog_bg).setConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                }).setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        startActivity(new Intent(InTheAccountActivity.this, GetSmsCodeActivity_.class));
                        sendSmsPre.edit().phone().put(phone).idCard().put(idCard).apply();
                        dialog.dismiss();
                    }
                }).showCentered();
    }

    /**
     * 密码验证失败时的提示弹窗
     */
    public void showResetPasswordDialog(String phone, String idCard, String message){
        // Shown with the server's message after a failed check: confirm clears the typed digits
        // for a retry, and the cancel slot opens the SMS code screen.
        dialog = new MessageDialog(this, R.style.MessageDialogStyle)
                .setConfirmText("重新输入").setCancelText("找回密码").setMessageText(message).setCancelable2(false).setConfirmTextColor(R.color.c_333)
                .setCancelTextColor(R.color.c_333).setBackgroundRes(R.drawable.shape_mine_dialog_bg).setConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        passwordView.clear();
                        dialog.dismiss();
                    }
                }).setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        startActivity(new Intent(InTheAccountActivity.this, GetSmsCodeActivity_.class));
                        // The stored time is read back and rewritten unchanged alongside phone and
                        // idCard.
                        sendSmsPre.edit().phone().put(phone).idCard().put(idCard).time().put(sendSmsPre.time().get().longValue()).apply();
                        passwordView.clear();
                        dialog.dismiss();
                    }
                }).showCentered();
    }

    @SuppressLint("SetTextI18n")
    public void bindListeners(){
        // Pull-down and pull-up both end in loadPage, with the mode and page set by the handlers
        // below.
        refreshLayout.setOnRefreshListener(refresh -> onPullRefresh(refresh));
        refreshLayout.setOnLoadmoreListener(refresh -> onPullLoadMore(refresh));
        adapter.setOnItemClickListener((adpter, view, position) -> {
            toggleItem(adpter, view, position);
        });
    }

    private void onPullRefresh(RefreshLayout refreshLayout){
        this.loadMode=MODE_REFRESH;
        // A refresh always starts over from page 1.
        this.page=1;
        loadPage(loadMode); // 真正请求数据
    }

    private void onPullLoadMore(RefreshLayout refreshLayout){
        // hasNextPage comes from the last successful response; without it, the layout is told
        // there is no more data and no request is made.
        if(hasNextPage){
            this.loadMode=MODE_LOAD_MORE;
            // The page is advanced before the request is made.
            this.page++;
            loadPage(loadMode);
        }else{
            this.refreshLayout.setLoadmoreFinished(true);
        }
    }

    private void toggleItem(BaseQuickAdapter adpter, View view, int position){
        // Compared as a string, so an Integer 0 and the text "0" both count as normal.
        String isUnusual = items.get(position).get("isUnusual")+""; // 0 正常 1 异常
        if (isUnusual.equals("0")) {
            // When unticking, the loop scans from the top: the first ticked record enables the
            // button and breaks, and if none is found the last pass leaves it disabled; e.g. flags
            // [false, false, true] disable twice, then enable.
            if ((Boolean) items.get(position).get("isCheck")) {
                items.get(position).put("isCheck", false);
                for (int i = 0; i < items.size(); i++) {
                    if ((Boolean) items.get(i).get("isCheck")) {
                        confirmButton.setEnabled(true);
                        confirmButton.setBackgroundResource(R.drawable.bg_mine_submit_button);
                        break;
                    } else {
                        confirmButton.setEnabled(false);
                        confirmButton.setBackgroundResource(R.drawable.bg_mine_submit_disable);
                    }
                }
            } else {
                items.get(position).put("isCheck", true);
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.bg_mine_submit_button);
            }
            adpter.notifyDataSetChanged();
            // Totals are recomputed from every ticked record instead of being adjusted by the
            // tapped one, so they always match the list.
            selectedMoney = 0.0;
            selectedFee = 0.0;
            if (items != null) {
                for (Map<String, Object> item : items) { // 总结全部金额
                    if ((Boolean) item.get("isCheck")) {
                        selectedMoney = new BigDecimal(Double.toString(selectedMoney)).add(new BigDecimal(Double.parseDouble(item.get("money") + ""))).doubleValue();
                        selectedFee = new BigDecimal(Double.toString(selectedFee)).add(new BigDecimal(Double.parseDouble(item.get("feePrice") + ""))).doubleValue();
                    }

                }
            }
            selectedMoneyText.setText(selectedMoney + "");
            selectedFeeText.setText(selectedFee + "");
        } else {
            showMessage("该订单为异常订单暂不可提前提现","WARNING");
        }
    }

    void updateItems(List<Map<String, Object>> res,String mode) { // 刷新时处理数据
        // Returns early if views were never bound; the subclass runs this method on the UI thread.
        if(recyclerView==null) return;
        if(mode.equals(MODE_REFRESH)){
            // 当刷新后空列表时
            if(res == null || res.isEmpty()){
                // An empty or null first page clears the list and shows the shared empty layout.
                items.clear();
                adapter.setEmptyView(R.layout.common_empty_layout,recyclerView);
                adapter.notifyDataSetChanged();
                return;
            }
            // 给每个项添加一个 isCheck key
            for (int i = 0; i < res.size(); i++) {
                // Every new record starts unticked, and onClick and toggleItem rely on this key
                // being present.
                res.get(i).put("isCheck", false);
            }
            items.clear();
            items.addAll(res);
            adapter.setNewData(items);
            adapter.notifyDataSetChanged();
        }else{
            for (int i = 0; i < res.size(); i++) {
                res.get(i).put("isCheck", false);
            }
            // Load-more pages are appended through the adapter, and their isCheck flags are set
            // before that.
            adapter.addData(res);
            adapter.notifyDataSetChanged();
        }
    }

    public void finishLoadMore(Boolean success,Map<String, Object> res){
        if(success){
            // Only reached with a non-null response, because loadPage passes null only on the
            // failure branch.
            Map<String, Object> pagination = (Map<String, Object>)res.get("page");
            hasNextPage = (Boolean)pagination.get("hasNextPage");
            // The last page turns off further pull-up loading until a refresh.
            refreshLayout.setLoadmoreFinished(!hasNextPage); // 是否开启加载
        }else{
            refreshLayout.finishLoadmore(false);
        }
        // Called in both branches, after the success or failure state is set.
        refreshLayout.finishLoadmore();
    }

    public void finishRefresh(Boolean success){
        if(success){
            // Success and failure end the pull-down state through different overloads.
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishRefresh(false);
        }
    }

    public void showPasswordSheet(String phone,String idCard) {
        // A new view and sheet are built on each call; the passwordView field is replaced, so
        // showResetPasswordDialog clears the latest one.
        passwordView = new PayPasswordView(this);
        passwordView.setOnViewClickListener(new PayPasswordView.PayPasswordListener() {
            @Override
            public void onViewClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    if(passwordSheet != null) passwordSheet.dismiss();
                } else if (id == R.id.tv_forget_pwd) {
                    if(passwordSheet != null) passwordSheet.dismiss();
                    passwordView.clear();
                    startActivity(new Intent(InTheAccountActivity.this, GetSmsCodeActivity_.class));
                    sendSmsPre.edit().phone().put(phone).idCard().put(idCard).time().put(sendSmsPre.time().get().longValue()).apply();
                }
            }
            @Override
            public void onPasswordComplete(String password) { // 验证密码
                // Only the MD5 of the typed password is sent for verification.
                String pwd = Md5Hasher.md5(password);
                verifyPassword(pwd,phone,idCard);
            }
        });
        passwordSheet = new BottomSheetDialog(this);
        passwordSheet.setContentView(passwordView);
        passwordSheet.setCanceledOnTouchOutside(true);
        passwordSheet.show();
    }

    /**
     * 密码验证接口
     */
    void verifyPassword(String password,String phone,String idCard){
        // Runs on a background thread; a true "success" leads straight into submitWithdraw, and
        // anything else opens the reset dialog with the server message.
        try {
            showLoading("正在验证...",false);
            Map<String,Object> res = service.queryByCode(password);
            String msg = res.get("msg")+"";
            Boolean success = (Boolean)res.get("success");
            if(success != null && success){
                hideLoading();
                submitWithdraw();
            }else{
                hideLoading();
                showResetPasswordDialog(phone,idCard,msg);
            }
        }catch (Exception e){
            hideLoading();
            showMessage("网络请求错误","WARNING");
        }
    }
}
