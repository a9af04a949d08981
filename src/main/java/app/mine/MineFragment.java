/*
 * Drives the personal page: a header with phone number or company short name, rating stars, score
 * and company certification icon, income figures, and a RecyclerView of function entries. Each
 * onStart runs three steps in order. loadUserData fetches score and certification status and saves
 * them in sysAccountPref, refreshAccountInfo redraws the header from those saved values, and
 * loadMineData fetches counts, income and button lists. recyclerInit must run before any load
 * reaches updateFunctionList or updateStatistics, since it creates functionAdapter and
 * moneyFormat. The open methods check login and launch screens, and several return through
 * onActivityResult, which either redraws the header or reloads from the server.
 */
package app.mine;

import xyh.net.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import api2.ApiEndpoints;
import api2.DriverApi;
import app.driver.api2.RemoteApi;
import app.prefs.SharePrefs;
import app.dialog.DialogUtils;
import xyh.net.utils.Constants;
import xyh.net.utils.JumpUtil;
import app.util.LoginHelper;
import xyh.net.setting.account.event.UpdateInfoEvent;
import xyh.net.utils.webview.ebean.WebInfo;
import xyh.net.utils.GlideUtils.GlideUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

import xyh.net.application.MyApplication;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.bean.UserBean;
import xyh.net.bean.UserBeanDao;
import xyh.net.index.bean.MineFunctionList;
import xyh.net.index.bean.SysAccountPre_;
import xyh.net.index.index.customer.CustomerActivity_;
import xyh.net.index.mine.account_manager.MyAccountManagerActivity_;
import xyh.net.index.mine.card.MyCardActivity_;
import xyh.net.index.mine.cars.VehicleManageActivity_;
import xyh.net.index.mine.certification.CompanyAuthActivity_;
import xyh.net.index.mine.certification.CompanyAuthStatusActivity_;
import xyh.net.index.mine.company.CompanyBaseInfoActivity_;
import xyh.net.index.mine.coupon.MineCouponActivity_;
import xyh.net.index.mine.deposit.MyDepositActivity_;
import xyh.net.index.mine.equity.InterestsRechargeActivity_;
import xyh.net.index.mine.equity.MemberRightsActivity_;
import xyh.net.index.mine.money.MeMoneyActivity_;
import xyh.net.index.mine.recommend.RecommendPrizeActivity_;
import xyh.net.index.mine.score.MyScoreListActivity_;
import xyh.net.index.mine.shunt.MyShuntManagerActivity_;
import xyh.net.index.mine.star.StarRatingView;
import xyh.net.index.violations.ViolationsFragment_;
import xyh.net.main.advertising.H5PayActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.setting.SettingActivity_;
import xyh.net.setting.suggestions.SuggestionsActivity_;
import xyh.net.utils.webview.activity.WebViewActivity_;
import androidx.core.content.ContextCompat;

/**
 * 我的页面
 */
public class MineFragment extends Fragment {
    /**
     * The same list instance is given to the adapter in recyclerInit and again to setNewData;
     * updateFunctionList clears and refills it in place, each time with exactly two entries.
     */
    private List<MineFunctionList> functionList = new ArrayList<>();// 数据列表数据

    /**
     * Redraws the header from locally stored values only, with no network call. It also assigns
     * userBeanDao, which updateStatistics reads, so it must run before loadMineData; onStart and
     * recyclerInit both keep that order. Any exception, such as an unbound view, is printed and
     * the rest of the redraw is skipped.
     */
    private void refreshAccountInfo() {
        userBeanDao = MyApplication.getDaoSession().getUserBeanDao();
        try {
            // An empty access token counts as logged out. The login screen is then launched on
            // every call in that state, including each onStart and each refresh broadcast, and the
            // header shows the not-logged-in text with rating and score hidden.
            if (Constants.ACCESS_TOKEN.equals("")) { // 如果没有登录，显示未登录
                startActivity(new Intent(getContext(), LoginActivity_.class));
                phoneText.setText("未登录");
                starRating.setVisibility(View.INVISIBLE);
                scoreText.setVisibility(View.INVISIBLE);
                if (companyDivider != null) {
                    companyDivider.setVisibility(View.INVISIBLE);
                }
                if (scoreText != null) {
                    scoreText.setText("");
                }
            } else { // 如果登录，根据信息刷新页面
                // The icon follows the status saved by updateScore, not the companyApplyStatus
                // field; until updateScore saves one, whatever the preference already holds is
                // used.
                setCompanyStatusIcon(sysAccountPref.companyApplyStatus().get(), companyStatusIcon);
                starRating.setVisibility(View.VISIBLE);
                starRating.setSelectedNumber(sysAccountPref.score().get());
                if (scoreText != null) {
                    // The stored score is written on every refresh, the first one too.
                    scoreText.setText(String.valueOf(sysAccountPref.score().get()) + " 分");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据公司认证状态设置图标
     */
    private void setCompanyStatusIcon(int status, ImageView view) throws Exception {
        // Only statuses 1 and 2 get their own images; 3, 5 and any other value, e.g. 0 or 4, all
        // end up with icon_my_self_under.
        switch (status) {
            case 1:
                view.setImageResource(R.mipmap.icon_my_selft_audit);
                break;
            case 2:
                view.setImageResource(R.mipmap.icon_passenger_adopt);
                break;
            case 3:
                view.setImageResource(R.mipmap.icon_my_self_under);
                break;
            case 5:
                view.setImageResource(R.mipmap.icon_my_self_under);
                break;
            default:
                view.setImageResource(R.mipmap.icon_my_self_under);
                break;
        }
    }

    ImageView logoImage;// 公司 logo
    TextView nameText;
    ImageView headImage;
    /**
     * Runs on the main thread when an UpdateInfoEvent is posted through EventBus, which only
     * reaches this method while the fragment is registered with EventBus.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(UpdateInfoEvent changedEvent) {
        AbstractDao<UserBean, Long> userdao = MyApplication.getDaoSession().getUserBeanDao();
        // Each stored user row overwrites the phone text in turn, so the last row's mobile phone
        // is what remains; with no rows the text is left unchanged.
        for (int i = 0; i < userdao.loadAll().size(); i++) {
            phoneText.setText(userdao.loadAll().get(i).getMobilePhone());
        }

    }
    TextView phoneText; // 手机号码
    StarRatingView starRating; // 评分星级
    TextView scoreText; // 评分分数
    ImageView companyStatusIcon; // 公司认证状态图标
    RecyclerView functionRecycler; // 功能列表
    TextView totalIncomeText; // 累计收入
    TextView lastMonthIncomeText; // 上月收入
    TextView nowMonthIncomeText; // 本月收入
    TextView nowMonthOutText; // 本月转出
    TextView companyDivider; // 有积分记录时显示
    TextView violationDivider; // 无违章记录时隐藏
    ApiEndpoints menuService; // 公共接口
    RemoteApi shareService;
    DriverApi webService; // H5接口
    ApiService payService; // H5 支付接口
    /**
     * Holds the score and company status that updateScore writes; refreshAccountInfo and
     * openVehicleManage read them back, so they are available before the server answers.
     */
    SysAccountPre_ sysAccountPref; // 系统账户信息存于APP本地
    AppConfigPref_ appConfigPref; // APP配置信息存于 APP 本地
    SharePrefs mineService;
    LoginHelper loginState;
    /**
     * Created in recyclerInit with a pattern that has no grouping, allows up to eleven decimals
     * and drops trailing zeros, e.g. 1234.50 gives 1234.5 and 0 gives 0.
     */
    private DecimalFormat moneyFormat; // 货币格式转换
    private MineFunctionAdapter functionAdapter; // 功能列表适配器
    /**
     * Assigned in refreshAccountInfo; updateStatistics falls back to its first stored user's phone
     * number.
     */
    private UserBeanDao userBeanDao; // 用户信息
    /**
     * Registered on the host activity in recyclerInit and unregistered in onDestroyView.
     */
    private MineFunctionReceiver functionReceiver; // 刷新广播接收器
    /**
     * Set only by updateScore from the server reply. It stays 0 until the first successful
     * loadUserData, so until then the company certification handlers open the status page rather
     * than the application form.
     */
    private int companyApplyStatus; // 公司申请认证状态
    /**
     * Kept across openH5Pay calls together with subUrl: a reply without a sub map reuses the
     * previous values, or 1 and null on the first call.
     */
    private int goBack = 1; // H5 页面返回判断
    private String subUrl; // H5 子页面地址
    /**
     * Overwritten by loadMineData and passed on to updateStatistics to show or hide the dividers.
     */
    private int scoreCount = 0; // 积分申请次数
    private int violationCount = 0; // 交通违法次数
    /**
     * These request codes are compile-time constants, which lets onActivityResult use them as case
     * labels. Several screens share a code, e.g. recommend prize uses requestCodeMoney and
     * customer service uses requestCodeSetting, so their results take the same branch.
     */
    private final int requestCodeLogin = 0; // 登录
    private final int requestCodeMoney = 1; // 我的余额
    private final int requestCodeCard = 7; // 我的卡券
    private final int requestCodeCompany = 2; // 公司基础信息
    private final int requestCodeVehicle = 3; // 车辆管理
    private final int requestCodeAccount = 4; // 账户管理
    private final int requestCodeSetting = 6; // 个人设置
    LinearLayout scoreLayout;
    public void openScoreList() { // 打开积分管理界面
        // Like every open method below, this checks LoginHelper.isLoggedIn rather than the access
        // token that refreshAccountInfo tests, and shows a warning dialog instead of sending the
        // user to login.
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), MyScoreListActivity_.class);
            startActivity(intent);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    RelativeLayout balanceLayout;
    public void openMoney() { // 打开我的余额界面
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), MeMoneyActivity_.class);
            // Code 1 lands in onActivityResult's default branch, which reloads income and function
            // data from the server.
            startActivityForResult(intent, requestCodeMoney);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    RelativeLayout incomeLayout;
    LinearLayout accountLayout;
    LinearLayout shuntLayout;
    LinearLayout couponLayout;

    LinearLayout companyLayout;
    public void openCompanyBaseInfo() { // 打开公司信息界面
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), CompanyBaseInfoActivity_.class);
            startActivityForResult(intent, requestCodeCompany);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    public void openViolations() { // 打开违章记录界面
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), ViolationsFragment_.class);
            startActivity(intent);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    public void openDriverNote() { // 打开客运须知
        if (LoginHelper.isLoggedIn()) {
            // The page address is fetched from the server by article type driverNote through
            // openWebPage.
            openWebPage("客运须知", "driverNote");
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开推荐有奖界面
     */
    public void openRecommendPrize() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), RecommendPrizeActivity_.class);
            // Shares requestCodeMoney, so returning from this screen also triggers loadMineData.
            startActivityForResult(intent, requestCodeMoney);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 公司认证
     */
    public void onCompanyAuthClick(View view) {
        if (LoginHelper.isLoggedIn()) {
            Intent intent;
            // Status 5 opens the application form; any other value, including the initial 0, opens
            // the status page. Code 3 falls to onActivityResult's default branch and reloads data.
            if (companyApplyStatus == 5) {
                intent = new Intent(getContext(), CompanyAuthActivity_.class);
            } else {
                intent = new Intent(getContext(), CompanyAuthStatusActivity_.class);
            }
            startActivityForResult(intent, requestCodeVehicle);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 在没有登录的状态下公司认证
     */
    public void onCompanyAuthClickNoLogin() {
        // When logged out this only opens login, with code 0 so onActivityResult redraws the
        // header; the certification screen is not opened afterward and needs another tap.
        if (!LoginHelper.isLoggedIn()) {
            Intent loginIntent = new Intent(getContext(), LoginActivity_.class);
            startActivityForResult(loginIntent, requestCodeLogin);
        } else {
            Intent intent;
            if (companyApplyStatus == 5) {
                intent = new Intent(getContext(), CompanyAuthActivity_.class);
            } else {
                intent = new Intent(getContext(), CompanyAuthStatusActivity_.class);
            }
            startActivityForResult(intent, requestCodeVehicle);
        }
    }
    /**
     * 车辆管理
     */
    public void openVehicleManage() {
        if (LoginHelper.isLoggedIn()) {
            // Reads the stored status rather than the field: only status 2 allows vehicle
            // management, and any other value shows the not-certified warning.
            if (sysAccountPref.companyApplyStatus().get() == 2) {
                Intent intent = new Intent(getContext(), VehicleManageActivity_.class);
                startActivityForResult(intent, requestCodeAccount);
            } else {
                showMessage("您还未进行公司认证", "WARNING");
            }
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 设置功能
     */
    public void openSetting() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), SettingActivity_.class);
            // Code 6 makes onActivityResult call refreshAccountInfo instead of reloading from the
            // server.
            startActivityForResult(intent, requestCodeSetting);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 供监听器调用拨打电话
     */
    static void dialPhoneFromListener(MineFragment mineFragment, String tele400) {
        // Lets the anonymous dialog listeners reach the private dialPhone through an explicit
        // fragment reference.
        mineFragment.dialPhone(tele400);
    }
    /**
     * 拨打电话
     */
    private void dialPhone(String phoneNum) {
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        // ACTION_CALL dials directly and needs the CALL_PHONE permission. When it is not granted
        // the method only shows a warning and returns; it does not request the permission.
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            showMessage("请授予拨打电话权限", "WARNING");
            return;
        }
        startActivity(phoneIntent);
    }
    /**
     * 客服热线
     */
    public void showServicePhoneDialog() {
        // 从本地存储中获取 APP 的配置信息，如客服热线
        AppConfig appConfig = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
        // The config JSON is parsed anew on each call, so a hotline changed in storage is picked
        // up here, unlike the adapter's dial handler, which uses the config read once in
        // recyclerInit. The number is final so the click listener can capture it.
        final String tele400 = appConfig.getCompanyInfoVo().getTele400();
        new CircleDialog.Builder(getActivity())
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        // Same sizes as the dialog built in recyclerInit's dial handler: body
                        // height 100 and button text size 50.
                        params.height = 100;
                    }
                })
                .setTitle("拨打电话")
                .setText(tele400)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialPhoneFromListener(MineFragment.this, tele400);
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
    }
    /**
     * 跳转至 H5 支付页面
     */
    public void openH5Pay(String linkName, String title, int closeType, int jumpTitleType) {
        try {
            // The page address is fetched synchronously for linkName. If the reply lacks success,
            // unboxing fails and, like any other error here, is only printed, so nothing opens.
            Map<String, Object> map = payService.getH5Url(linkName);
            Boolean success = (Boolean) map.get("success");
            if (success) {
                Map<String, Object> subMap = (Map<String, Object>) map.get("sub");
                // String concatenation turns a missing h5Url into the text null instead of
                // failing.
                String h5Url = "" + map.get("h5Url");
                if (subMap != null) {
                    // goBack must be an integer string, e.g. "0"; anything else throws, and the
                    // page is not opened.
                    goBack = Integer.parseInt("" + subMap.get("goBack"));
                    subUrl = "" + subMap.get("subUrl");
                }
                Intent intent = new Intent(getContext(), H5PayActivity_.class);
                intent.putExtra("title", title);
                intent.putExtra("linkUrl", h5Url);
                intent.putExtra("jumpTitleType", jumpTitleType);
                intent.putExtra("subUrl", subUrl);
                intent.putExtra("goBack", goBack);
                // linkName also travels as imgCode, next to the linkUrl it resolved to.
                intent.putExtra("imgCode", linkName);
                intent.putExtra("closeType", closeType);
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 打开权益页面
     */
    public void openMemberRights() {
        try {
            // Membership status comes inside the total income reply. On failure its msg is shown;
            // on success without a member map nothing happens.
            Map<String, Object> map = menuService.getTotalIncome();
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            Map<String, Object> memberMap = (Map<String, Object>) map.get("member");
            if (success != null && success) {
                if (memberMap != null) {
                    // status is parsed from its text form: 0 opens the recharge page, and 1 or 2
                    // the member rights page, e.g. "2" gives 2 and the rights page. Any other
                    // value opens nothing.
                    int componentId = Integer.parseInt("" + memberMap.get("status"));
                    switch (componentId) {
                        case 0:
                            JumpUtil.overlay(getContext(), InterestsRechargeActivity_.class);
                            break;
                        case 1:
                        case 2:
                            JumpUtil.overlay(getContext(), MemberRightsActivity_.class);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 刷新功能列表
     */
    void updateFunctionList(Map<String, Object> map) {
        // Rebuilds exactly two rows each time: type 1 holding btnList and type 2 holding
        // moreBtnList, even when a key is absent and its list is null. functionAdapter must
        // already exist, so recyclerInit has to run first.
        functionList.clear();
        List btnList = (List) map.get("btnList");
        List moreBtnList = (List) map.get("moreBtnList");
        MineFunctionList item1 = new MineFunctionList(1);
        item1.setBtnList(btnList);
        functionList.add(item1);
        MineFunctionList item2 = new MineFunctionList(2);
        item2.setMoreList(moreBtnList);
        functionList.add(item2);
        // setNewData receives the same list object the adapter was built with;
        // notifyDataSetChanged then redraws every row.
        functionAdapter.setNewData(functionList);
        functionAdapter.notifyDataSetChanged();
    }
    /**
     * 打开我的账户界面
     */
    public void openAccountManager() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), MyAccountManagerActivity_.class);
            startActivity(intent);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开分流管理界面
     */
    public void openShuntManager() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), MyShuntManagerActivity_.class);
            startActivity(intent);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开优惠券界面
     */
    public void openCoupon() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), MineCouponActivity_.class);
            startActivity(intent);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开我的卡券页面
     */
    public void openMyCard() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), MyCardActivity_.class);
            // Card code 7 has its own case in onActivityResult, but it has the same effect as the
            // default: a full reload.
            startActivityForResult(intent, requestCodeCard);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开我的客服界面
     */
    public void openCustomer() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), CustomerActivity_.class);
            // Code 6 is shared with settings, so returning from customer service only redraws the
            // header.
            startActivityForResult(intent, requestCodeSetting);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开押金管理界面
     */
    public void openDeposit() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), MyDepositActivity_.class);
            startActivity(intent);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开意见反馈界面
     */
    public void openSuggestions() {
        if (LoginHelper.isLoggedIn()) {
            Intent intent = new Intent(getContext(), SuggestionsActivity_.class);
            startActivity(intent);
        } else {
            showMessage("请先登录", "WARNING");
        }
    }
    /**
     * 打开 WebView 页面
     */
    void openWebPage(String title, String type) {
        try {
            // type selects the article on the server, e.g. driverNote for the passenger notice.
            // Any exception, whether network or parsing, shows a generic request-error dialog
            // instead of a printed trace.
            Map<String, Object> map = webService.getArticleManagement(type);
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            String url = "" + map.get("url");
            if (success != null && success) {
                Intent intent = new Intent(getContext(), WebViewActivity_.class);
                intent.putExtra("webInfo", new WebInfo(title, url));
                startActivity(intent);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception ex) {
            showMessage("网络请求错误", "WARNING");
        }
    }
    /** 服务器返回的真实姓名 */
    String realName = "";
    /**
     * 收到广播后刷新页面
     */
    class MineFunctionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are skipped before the comparison.
            if (intent.getAction() != null) {
                if (intent.getAction().equals("xyh.net.index.mine.MINE_FRAGMENT")) {
                    // Calls the lifecycle method directly. That also runs super.onStart, repeats
                    // all three loads and, while logged out, opens the login screen again.
                    onStart();
                }
            }
        }
    }
    /**
     * 更新积分信息
     */
    public void updateScore(Map<String, Object> map) {
        Boolean loginOut =  (Boolean) map.get("loginOut");
        // Expects the result map from loadUserData. A missing companyApplyStatus throws before the
        // try block, so the exception reaches loadUserData's handler and nothing on screen
        // changes.
        companyApplyStatus = Integer.parseInt(map.get("companyApplyStatus").toString()); // 公司认证状态
        float score = 5.0f;
        // The score defaults to 5.0 when absent, and that default is also what gets saved below;
        // e.g. "4.5" becomes 4.5f stars.
        if(map.get("score") !=null) {
            score = Float.parseFloat(map.get("score")+""); // 积分分数
        }
        try {
            setCompanyStatusIcon(companyApplyStatus, companyStatusIcon); // 更新公司认证状态图标
            starRating.setVisibility(View.VISIBLE);
            starRating.setSelectedNumber(score); // 更新评分星级
            scoreText.setVisibility(View.VISIBLE); // 显示评分
            if (scoreText != null) {
                // The text depends on what the view already shows. If it is non-empty, the raw
                // score plus 分 is written, and an absent score prints as null. If it is empty, as
                // after the logged-out branch of refreshAccountInfo cleared it, 0.0 分 is written
                // whatever the score.
                if (scoreText.getText() != null && !"".equals(scoreText.getText())) {
                    scoreText.setText(map.get("score") + " 分");
                } else {
                    scoreText.setText("0.0 分");
                }
            }
            // Saving here lets refreshAccountInfo, which runs right after loadUserData in onStart,
            // redraw from these values.
            sysAccountPref.edit().score().put(score)
                .companyApplyStatus().put(companyApplyStatus).apply(); // 将评分和公司认证状态保存到 APP 本地
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 加载用户信息
     */
    @SuppressLint("SetTextI18n")
    public void updateStatistics(Map<String, Object> map, int scoreCount, int violationCount) {
        try {
            // The logo is only loaded when a value is present, with icon_mine_default_avatar
            // passed as the default image.
            if (map != null && map.get("companyLogo") != null && map.get("companyLogo") != "") {
                String temp1 = map.get("companyLogo") + "";
                GlideUtils.displayNetImage(getActivity(), temp1, logoImage, R.mipmap.icon_mine_default_avatar);
            }

            // The company short name takes priority over the phone. Without one, the first stored
            // user's mobile phone is shown; with no stored users, the text stays as
            // refreshAccountInfo left it.
            if (map.get("companyAbbreviation") != null && !"".equals(map.get("companyAbbreviation"))) {
                phoneText.setText("" + map.get("companyAbbreviation"));
            } else {
                if (!userBeanDao.loadAll().isEmpty()) {
                    phoneText.setText(userBeanDao.loadAll().get(0).getMobilePhone() + "");
                }
            }
            if (totalIncomeText != null) {
                // DecimalFormat.format accepts only numbers. A missing or text value throws
                // IllegalArgumentException, the catch below prints it, and the remaining income
                // texts, dividers and list redraw are skipped for this call. E.g. 1500.0 in
                // lastMonthIncome shows as 1500元.
                totalIncomeText.setText("" + moneyFormat.format(map.get("totalIncome")));
            }
            if (lastMonthIncomeText != null) {
                lastMonthIncomeText.setText(moneyFormat.format(map.get("lastMonthIncome")) + "元");
            }
            if (nowMonthIncomeText != null) {
                nowMonthIncomeText.setText(moneyFormat.format(map.get("nowMonthIncome")) + "元");
            }
            if (nowMonthOutText != null) {
                nowMonthOutText.setText(moneyFormat.format(map.get("nowMonthOut")) + "元");
            }

            // A count of 0 hides companyDivider and a positive count shows it; a negative one
            // leaves it unchanged.
            if (scoreCount == 0) {
                if (companyDivider != null) {
                    companyDivider.setVisibility(View.INVISIBLE);
                }
            } else if (scoreCount > 0) {

                if (companyDivider != null) {
                    companyDivider.setVisibility(View.VISIBLE);
                }
            }
            // violationDivider is only ever hidden here; a non-zero count leaves its current
            // visibility.
            if (violationCount == 0) {
                if (violationDivider != null) {
                    violationDivider.setVisibility(View.INVISIBLE);
                }
            }
            functionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("错误：", e.getMessage());
        }
    }
    /**
     * Every user-facing warning in this fragment goes through here; the type string, "WARNING" in
     * each call, is passed on to DialogUtils.
     */
    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(getActivity(), message, type);
    }
    /**
     * 功能列表初始化
     */
    public void recyclerInit() {
        // Must run once the views are bound and before the first load, because it creates
        // functionAdapter and moneyFormat, which updateFunctionList and updateStatistics use.
        functionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        functionAdapter = new MineFunctionAdapter(functionList);
        functionRecycler.setAdapter(functionAdapter);
        functionReceiver = new MineFunctionReceiver();
        // This is the same action string the receiver compares against, so broadcasts with it
        // re-run onStart.
        IntentFilter filter = new IntentFilter("xyh.net.index.mine.MINE_FRAGMENT");
        // Registration is skipped when there is no activity or it is already destroyed.
        // onDestroyView then meets an unregistered receiver, and its catch absorbs the
        // IllegalArgumentException.
        if (getActivity() != null) {
            if (!getActivity().isDestroyed()) {
                // From Android 13 the receiver is registered as not exported, so broadcasts from
                // other apps are not delivered to it; older versions use the plain overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getActivity().registerReceiver(functionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    getActivity().registerReceiver(functionReceiver, filter);
                }
            }
        }
        // The config is read once here and captured by the dial handler below, so later changes to
        // the stored config do not reach that handler.
        AppConfig appConfig = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
        // The header is drawn from stored values before any server data arrives.
        refreshAccountInfo();
        moneyFormat = new DecimalFormat("###################.###########");
        functionAdapter.setActionHandler(new MineFunctionAdapter.MineActionHandler() {

            @Override
            public void dialPhone(View view) {
                // The hotline comes from the config captured in recyclerInit; the dialog itself
                // matches showServicePhoneDialog.
                final String tele400 = appConfig.getCompanyInfoVo().getTele400();
                new CircleDialog.Builder(getActivity())
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.height = 100;
                            }
                        })
                        .setTitle("拨打电话")
                        .setText(tele400)
                        .setPositive("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialPhoneFromListener(MineFragment.this, tele400);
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
            }

            // 打开 H5 支付页面
            @Override
            public void openPayDialog(String title, String linkName, int closeType, int jumpTitleType) {
                // The handler's argument order differs from openH5Pay's, so title and linkName are
                // swapped back here.
                openH5Pay(linkName, title, closeType, jumpTitleType);
            }

            // 打开 VIP 权益界面
            @Override
            public void onEquityClick(View equityView) {
                // The membership status returned by the server decides which page opens.
                openMemberRights();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login (0) and settings or customer service (6) only redraw the header from stored
        // values. Card (7) and every other code, e.g. 1 from balance or 3 from company
        // certification, reload from the server.
        switch (requestCode) {
            case requestCodeLogin://登录
                refreshAccountInfo();
                break;
            case requestCodeSetting:
                refreshAccountInfo();
                break;
            case (requestCodeCard):
                loadMineData();
                break;
            default:
                loadMineData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine_change, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // This is the counterpart of the registration in recyclerInit, so later broadcasts no
        // longer call onStart on this fragment once its view is gone.
        if (functionReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(functionReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Order matters: loadUserData saves score and status, refreshAccountInfo redraws from them
        // and sets userBeanDao, and loadMineData then needs that DAO in updateStatistics.
        loadUserData(); // 加载评分及认证状态
        refreshAccountInfo(); // 刷新账户显示
        loadMineData(); // 加载收入及功能列表
    }
    /**
     * 加载积分信息（调用接口）
     */
    public void loadUserData() {
        try {
            String msg = "";
            // If the push service returns a null id, isEmpty throws and the catch skips the whole
            // load.
            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId(); // 获取手机设备 id
            String deviceId_String = "";
            // A non-empty id gets a trailing semicolon, e.g. abc becomes abc;, while an empty id
            // is sent as an empty string.
            if (!deviceId.isEmpty()) {
                deviceId_String = deviceId + ";";
            }
            Map<String, Object> map = menuService.getItemDetail(deviceId_String);
            // A missing msg, or a null success failing the unboxing on the next line, throws and
            // nothing is updated; msg is not shown on failure.
            msg = map.get("msg").toString();
            boolean success = (boolean) map.get("success");
            if (success) {
                Map<String, Object> resultMap = (Map<String, Object>) map.get("result");
                // result goes to updateScore, which both redraws and saves the score and status.
                updateScore(resultMap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 加载公司信息（从服务器获取）
     */
    public void loadMineData() {
        try {
            Map<String, Object> map = menuService.getDriverInfo();
            // Counts, sysAccount and button lists all come from this one reply; a missing msg
            // throws and skips the whole update.
            String msg = map.get("msg").toString();
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                // Counts are parsed from their text form, e.g. 3 gives 3. A missing key yields the
                // text null, which throws and skips the rest, including the list refresh.
                scoreCount = Integer.valueOf("" + map.get("scoreCount")); // 积分记录次数
                violationCount = Integer.valueOf("" + map.get("violationCount")); // 交通违法记录
                Map<String, Object> sysAccountMap = (Map<String, Object>) map.get("sysAccount"); // 系统账户信息
                if (sysAccountMap != null) {
                    if (sysAccountMap.get("realName") != null) {
                        realName = sysAccountMap.get("realName") + "";
                    }
                }
                // If updateFunctionList throws, for example before recyclerInit created the
                // adapter, updateStatistics is skipped; updateStatistics catches its own errors.
                updateFunctionList(map); // 刷新功能列表
                updateStatistics(map, scoreCount, violationCount); // 更新统计信息
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
