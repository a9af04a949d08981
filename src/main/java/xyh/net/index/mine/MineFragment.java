/*
 * Shows the signed-in account's profile page (company name or phone, avatar, star score,
 * certification badge, income figures, red-dot counters and a two-section function list) and
 * routes taps to the matching screens. Each onStart first paints cached values from the
 * SysAccountPre preferences through init. Two background requests then refresh the page:
 * getApplyStatus feeds setView, which rewrites those preferences, and getMyInfo feeds
 * setAdapterView and setViewMyScoreMess. Background methods hand their results to @UiThread
 * methods, so views are only touched on the main thread.
 */
package xyh.net.index.mine;

import android.Manifest;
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

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.bean.UserBeanDao;
import xyh.net.index.bean.MineFunctionList;
import xyh.net.index.bean.SysAccountPre_;
import xyh.net.index.index.customer.CustomerActivity_;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.index.share.Share_;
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
import xyh.net.index.mine.service.MineService;
import xyh.net.index.mine.service.MyService;
import xyh.net.index.mine.shunt.MyShuntManagerActivity_;
import xyh.net.index.mine.star.StarRatingView;
import xyh.net.index.view.dialog.CommonDialog;
import xyh.net.index.violations.ViolationsFragment_;
import xyh.net.main.advertising.H5PayActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.main.service.MainService;
import xyh.net.setting.SettingActivity_;
import xyh.net.setting.account.event.UpdateInfoEvent;
import xyh.net.setting.suggestions.SuggestionsActivity_;
import xyh.net.utils.Constants;
import xyh.net.utils.GlideUtils.GlideUtils;
import xyh.net.utils.JumpUtil;
import app.util.LoginHelper;
import xyh.net.utils.dialog.DialogUtils;
import xyh.net.utils.webview.activity.WebViewActivity_;
import xyh.net.utils.webview.ebean.WebInfo;

@EFragment(R.layout.fragment_mine_change)
public class MineFragment extends Fragment {

    /**
     * AndroidAnnotations fills these fields by matching each name to a view id in the layout
     * before initView runs.
     */
    @ViewById
    ImageView my_set, iv_company_status, txImage;
    @ViewById
    TextView accountName, my_deposit, my_score_red_dot, my_violations_red_dot, tv_earnings, tv_last_earnings, tv_this_earnings, tv_this_withdraw;
    @ViewById
    LinearLayout my_money, my_card, my_cars, my_self, my_account_manager;
    @ViewById
    RelativeLayout my_score, my_violations;
    @ViewById
    StarRatingView my_star_rating;
    @ViewById
    TextView my_star_text;
    @ViewById
    RecyclerView rvMineList;

    @Bean
    LoginHelper loginUtils;
    @Pref
    SysAccountPre_ sysAccountPre;

    @Bean
    MainService mainService;
    @Bean
    Share_ share;
    @Bean
    MineService mineService;
    @Bean
    MyService myService;
    @Bean
    IndexService indexService;
    /**
     * Backing list shared with the adapter; setAdapterView clears and refills this same object in
     * place.
     */
    private List<MineFunctionList> mineFunctionLists = new ArrayList<>();
    /**
     * Extras for the H5 payment screen, kept between calls: getImgCodeH5Url overwrites them only
     * when the response has a "sub" map, so otherwise the previous values are sent again (goBack
     * starts at 1, subUrl at null).
     */
    private int goBack = 1;
    private String subUrl;
    private MineFunctionAdapter adapter;

    /**
     * Counts from the last successful getMyInfo response; setViewMyScoreMess uses them to decide
     * the red dots.
     */
    private int scoreNumber = 0, violationNumber = 0;
    /**
     * Set only by setView from the server. Until the first response it is 0, so goToLoginPage and
     * onClick pick CompanyAuthStatusActivity_ rather than CompanyAuthActivity_.
     */
    private int companyApplyStatus;

    /**
     * Broadcast action that makes this fragment refresh; MineReceive checks it again, so senders
     * must use exactly this string.
     */
    public static final String MINE_FRAGMENT_RECEIVE = "xyh.net.index.mine.MINE_FRAGMENT";
    /**
     * Created in initView and unregistered in onDestroy.
     */
    private MineReceive receive;

    /**
     * Runs once the views are bound: sets up the list, registers the refresh receiver on the host
     * activity, paints cached state, prepares the number format and wires the adapter's three
     * callbacks.
     */
    @AfterViews
    public void initView() {
        rvMineList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineFunctionAdapter(mineFunctionLists);
        rvMineList.setAdapter(adapter);
        receive = new MineReceive();
        IntentFilter filter = new IntentFilter(MINE_FRAGMENT_RECEIVE);
        // Registration is skipped without a live activity. onDestroy then absorbs the
        // IllegalArgumentException that unregistering an unknown receiver throws.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // From API 33 a receiver registered at run time must say whether it is exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(receive, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receive, filter);
            }
        }
        init();
        // Up to 11 fraction digits, no grouping and no padding zeros, so 1234.50 prints as
        // "1234.5" and 300.0 as "300". It is set here, before any getMyInfo response can reach
        // setViewMyScoreMess.
        decimalFormat = new DecimalFormat("###################.###########");
        // Phone taps get the same call dialog as callPhone, member taps fetch the membership
        // status, and payment taps resolve the tapped item's image code to an H5 page.
        adapter.setOnViewClickListener(new MineFunctionAdapter.onViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Fixed body height and enlarged button text, with the same values as in
                // callPhone.
                new CircleDialog.Builder(getActivity())
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.height = 100;
                            }
                        })
                        .setTitle("拨打电话")
                        .setText("400-000-0000")
                        .setPositive("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                call("400-000-0000");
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

            @Override
            public void onMemberClick(View view) {
                getMemberInfo();
            }

            @Override
            public void onPayClick(String title, String imgCode, int closeType, int jumpTitleType) {
                getImgCodeH5Url(imgCode, title, closeType, jumpTitleType);
            }
        });
    }

    /**
     * Assigned in initView; read only by setViewMyScoreMess.
     */
    private DecimalFormat decimalFormat;

    /**
     * Repaints the login-dependent views from cached preferences without any network call, so the
     * page shows the last known values at once. Any exception is printed and ignored, leaving the
     * views as they were.
     */
    private void init() {
        // Cached for setViewMyScoreMess, which falls back to the first stored user's phone.
        userBeanDao = MyApplication.getDaoSession().getUserBeanDao();
        try {
            // A non-empty phone in Constants counts as logged in here, while the click handlers
            // use LoginHelper.isLoggedIn instead.
            if (!Constants.MOBOLE_PHONE.equals("")) {
                setApplyStatusView(sysAccountPre.companyApplyStatus().get(), iv_company_status);
                my_star_rating.setVisibility(View.VISIBLE);
                my_star_rating.setSelectedNumber(sysAccountPre.score().get());
                if (my_star_text != null) {
                    // A score of 0 is shown as "0.0 分"; other values print the float as Java
                    // formats it, e.g. 4.5 gives "4.5 分".
                    if (sysAccountPre.score().get() == 0) {
                        my_star_text.setText("0.0 分");
                    } else {
                        my_star_text.setText(sysAccountPre.score().get() + " 分");
                    }
                }
            } else {
                // When logged out, the login screen is opened and the name, stars and score dot
                // are blanked.
                startActivity(new Intent(getContext(), LoginActivity_.class));
                accountName.setText("未登录");
                my_star_rating.setVisibility(View.INVISIBLE);
                my_star_text.setVisibility(View.INVISIBLE);
                if (my_score_red_dot != null) {
                    my_score_red_dot.setVisibility(View.INVISIBLE);
                }
                if (my_star_text != null) {
                    my_star_text.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // The two background requests are queued before init runs, but init paints cached data
        // synchronously, so cached values appear first and the responses overwrite them later.
        super.onStart();
        getApplyStatus();
        init();
        getMyInfo();
    }

    @Background
    public void getImgCodeH5Url(String imgCode, String adTitle, int closeType, int jumpTitleType) {
        try {
            Map<String, Object> imgCodeMap = mainService.getBannerImgCodeUrl(imgCode);
            // A missing "success" key gives a null that fails on unboxing; the catch below
            // shows an error message, and nothing opens.
            if ((Boolean) imgCodeMap.get("success")) {
                Map<String, Object> subMap = (Map<String, Object>) imgCodeMap.get("sub");
                // String concatenation turns a missing h5Url into the text "null" rather than a
                // null extra.
                String h5Url = "" + imgCodeMap.get("h5Url");
                if (subMap != null) {
                    // goBack must be an integer string; a value such as "null" throws
                    // NumberFormatException and ends in the catch without opening anything.
                    goBack = Integer.parseInt(subMap.get("goBack") + "");
                    subUrl = subMap.get("subUrl") + "";
                }
                Intent intent = new Intent(getContext(), H5PayActivity_.class);
                intent.putExtra("title", adTitle);
                intent.putExtra("linkUrl", h5Url);
                intent.putExtra("jumpTitleType", jumpTitleType);
                intent.putExtra("subUrl", subUrl);
                intent.putExtra("goBack", goBack);
                intent.putExtra("imgCode", imgCode);
                intent.putExtra("closeType", closeType);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg("网络请求错误", "WARNING");
        }
    }

    //我的
    @Background
    public void getMyInfo() {
        // Fetches the profile summary. On success it updates the counters and realName here, then
        // passes the whole map to setAdapterView and setViewMyScoreMess. A missing "msg" key
        // throws on toString, and a non-numeric scoreCount or violationCount throws
        // NumberFormatException; both are caught and printed, so no view changes.
        try {
            Map<String, Object> myMap = mineService.getMyInfo();
            String msg = myMap.get("msg").toString();
            Boolean success = (Boolean) myMap.get("success");

            // A missing success flag is treated like failure: nothing is updated and no message is
            // shown.
            if (success != null) {
                if (success) {
                    scoreNumber = Integer.valueOf(myMap.get("scoreCount") + "");
                    violationNumber = Integer.valueOf(myMap.get("violationCount") + "");
                    Map<String, Object> sysAccount = (Map<String, Object>) myMap.get("sysAccount");
                    if (sysAccount != null) {
                        if (sysAccount.get("realName") != null) {
                            realName = sysAccount.get("realName") + "";
                        }
                    }
                    setAdapterView(myMap);
                    setViewMyScoreMess(myMap, scoreNumber, violationNumber);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //会员信息
    @Background
    public void getMemberInfo() {
        // Loads the membership and opens a screen by its status: 0 opens
        // InterestsRechargeActivity_, 1 and 2 open MemberRightsActivity_, and any other status
        // does nothing. On failure the server's msg is shown; a successful response without
        // "member" does nothing.
        try {
            Map<String, Object> memberMap = mineService.getMemberInfo();
            String msg = memberMap.get("msg") + "";
            Boolean success = (Boolean) memberMap.get("success");
            Map<String, Object> memberData = (Map<String, Object>) memberMap.get("member");
            if (success != null && success) {
                if (memberData != null) {
                    int status = Integer.parseInt(memberData.get("status") + "");
                    switch (status) {
                        case 0:
                            JumpUtil.overlay(getContext(), InterestsRechargeActivity_.class);
                            break;
                        case 1:
                        case 2:
                            JumpUtil.overlay(getContext(), MemberRightsActivity_.class);
                            break;
                    }
                }
            } else {
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void setAdapterView(Map<String, Object> btnMap) {
        // Rebuilds the list as exactly two items: type 1 holding btnList, then type 2 holding
        // moreBtnList. Either list is null when its key is missing and is passed on unchanged.
        mineFunctionLists.clear();

        List btnList = (List) btnMap.get("btnList");
        List moreBtnList = (List) btnMap.get("moreBtnList");

        MineFunctionList btnMineFunction = new MineFunctionList(1);
        btnMineFunction.setBtnList(btnList);
        mineFunctionLists.add(btnMineFunction);

        MineFunctionList moreMineFunction = new MineFunctionList(2);
        moreMineFunction.setMoreList(moreBtnList);
        mineFunctionLists.add(moreMineFunction);

        adapter.setNewData(mineFunctionLists);
        adapter.notifyDataSetChanged();
    }


    @UiThread
    public void setViewMyScoreMess(Map<String, Object> map, int scoreNumber, int violationNumber) {
        // Fills the header and income views from the getMyInfo map. Income values must be Numbers,
        // because DecimalFormat.format throws IllegalArgumentException on null or other types.
        // That exception stops the method at that point, so later views such as the red dots keep
        // their old state.
        try {
            if (map != null && map.get("companyLogo") != null && map.get("companyLogo") != "") {
                GlideUtils.displayCircleNetImage(getActivity(), map.get("companyLogo") + "", txImage, R.mipmap.icon_mine_default_avatar);
            }
            // Without a company abbreviation the name falls back to the first stored user's phone;
            // with no stored user the old text stays.
            if (map.get("companyAbbreviation") != null && !"".equals(map.get("companyAbbreviation"))) {
                accountName.setText(map.get("companyAbbreviation") + "");
            } else {
                if (!userBeanDao.loadAll().isEmpty()) {
                    accountName.setText(userBeanDao.loadAll().get(0).getMobilePhone() + "");
                }
            }
            if (tv_earnings != null)
                tv_earnings.setText(decimalFormat.format(map.get("totalIncome")) + "");    //总收益

            if (tv_last_earnings != null)
                tv_last_earnings.setText(decimalFormat.format(map.get("lastMonthIncome")) + "元");      //上月收益

            if (tv_this_earnings != null)
                tv_this_earnings.setText(decimalFormat.format(map.get("nowMonthIncome")) + "元");      //本月收益

            if (tv_this_withdraw != null)
                tv_this_withdraw.setText(decimalFormat.format(map.get("nowMonthOut")) + "元");    //本月提现

            // The score dot shows for positive counts and hides for 0, and a negative count leaves
            // it as it is. The violation dot is only ever hidden here, when its count is 0.
            if (scoreNumber == 0) {
                if (my_score_red_dot != null)
                    my_score_red_dot.setVisibility(View.INVISIBLE);
            } else if (scoreNumber > 0) {
                if (my_score_red_dot != null)
                    my_score_red_dot.setVisibility(View.VISIBLE);
            }
            if (violationNumber == 0) {
                if (my_violations_red_dot != null)
                    my_violations_red_dot.setVisibility(View.INVISIBLE);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("错误：", e.getMessage());
        }
    }

    /**
     * EventBus delivers this on the main thread. The loop sets the name once per stored user, so
     * the last user's phone is what remains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(UpdateInfoEvent event) {
        UserBeanDao userBeanDao = MyApplication.getDaoSession().getUserBeanDao();
        for (int i = 0; i < userBeanDao.loadAll().size(); i++) {
            accountName.setText(userBeanDao.loadAll().get(i).getMobilePhone());
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from the same activity used in initView; the catch covers the case where
        // registration was skipped.
        if (receive != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(receive);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Background
    public void getApplyStatus() {
        // Sends the push device id and gets the account's login and certification state, handing
        // "result" to setView on success. A non-empty id gets a trailing ";" (e.g. "abc" becomes
        // "abc;") and an empty id is sent as is. A null id, a missing success flag or a request
        // error is caught and printed, so setView is not called.
        try {
//            deviceId 阿里云push注册deviceId
            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            if (!deviceId.isEmpty()) {
                deviceId = deviceId + ";";
            }
            Map<String, Object> applyStatusMap = mineService.getLoginStatus(deviceId);

            String msg = applyStatusMap.get("msg").toString();
            boolean success = (boolean) applyStatusMap.get("success");
            if (success) {
                setView((Map<String, Object>) applyStatusMap.get("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @UiThread
    public void setView(Map<String, Object> map) {
        // Applies the certification status and score from getApplyStatus and saves both to
        // SysAccountPre, where init and goToCarsManagePage read them. A missing score defaults to
        // 5 stars.
        Boolean loginOut = (Boolean) map.get("loginOut");
        companyApplyStatus = Integer.parseInt(map.get("companyApplyStatus").toString());
        float score = map.get("score") != null ? Float.parseFloat(map.get("score") + "") : 5;
        try {
            setApplyStatusView(companyApplyStatus, iv_company_status);
            my_star_rating.setVisibility(View.VISIBLE);
            my_star_rating.setSelectedNumber(score);

            my_star_text.setVisibility(View.VISIBLE);
            if (my_star_text != null) {
                // "0.0 分" is written only while the text is still empty. Otherwise the raw score
                // from the map is shown, e.g. "4.5 分".
                if (my_star_text.getText() == null || "".equals(my_star_text.getText())) {
                    my_star_text.setText("0.0 分");
                } else {
                    my_star_text.setText(map.get("score") + " 分");
                }
            }
            // Persisting here lets the next init paint these values before any request returns.
            sysAccountPre.edit().score().put(score).companyApplyStatus().put(companyApplyStatus).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Statuses 1 and 2 each have their own badge; 3, 5 and any other value share the third image.
     */
    private void setApplyStatusView(int companyApplyStatus, ImageView iv_company_status) throws Exception {
        switch (companyApplyStatus) {
            case 1:
                iv_company_status.setImageResource(R.mipmap.icon_my_selft_audit);
                break;
            case 2:
                iv_company_status.setImageResource(R.mipmap.icon_passenger_adopt);
                break;
            case 3:
                iv_company_status.setImageResource(R.mipmap.icon_my_self_under);
                break;
            case 5:
                iv_company_status.setImageResource(R.mipmap.icon_my_self_under);
                break;
            default:
                iv_company_status.setImageResource(R.mipmap.icon_my_self_under);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named in @EFragment. attachToRoot is false because the fragment
        // manager adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_mine_change, container, false);
    }


    /**
     * Request codes read by onActivityResult. Some are shared: goToRecommend reuses
     * MY_MONEY_ACTIVITY and goToCustomerPage reuses SETTING_ACTIVITY, so those results trigger the
     * same refresh as their partners.
     */
    private final int LOGIN_ACTIVITY = 0;
    private final int MY_MONEY_ACTIVITY = 1;
    private final int MY_CARD_ACTIVITY = 7;
    private final int COMPANYBASEINFO_ACTIVITY = 2;
    private final int MYSELFACTIVITY_ACTIVITY = 3;
    private final int CARS_MANAGE_ACTIVITY = 4;
    private final int SETTING_ACTIVITY = 6;

    /**
     * Despite the name, a logged-in user goes to company certification: status 5 opens
     * CompanyAuthActivity_, and any other value, including the initial 0, opens
     * CompanyAuthStatusActivity_. A logged-out user is sent to login with LOGIN_ACTIVITY, so init
     * reruns on return.
     */
    public void goToLoginPage() {
        if (!LoginHelper.isLoggedIn()) {
            startActivityForResult(new Intent(getContext(), LoginActivity_.class), LOGIN_ACTIVITY);
        } else {
            Intent intent;
            if (companyApplyStatus == 5) {
                intent = new Intent(getContext(), CompanyAuthActivity_.class);
            } else {
                intent = new Intent(getContext(), CompanyAuthStatusActivity_.class);
            }
            startActivityForResult(intent, MYSELFACTIVITY_ACTIVITY);
        }
    }

    /**
     * Every navigation method from here to goToFeedBack has the same guard: a logged-out user sees
     * a warning and nothing opens. Screens started for a result trigger a refresh in
     * onActivityResult when they close.
     */
    public void goToMyMoney() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivityForResult(new Intent(getContext(), MeMoneyActivity_.class), MY_MONEY_ACTIVITY);
        }
    }

    public void goToRecommend() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivityForResult(new Intent(getContext(), RecommendPrizeActivity_.class), MY_MONEY_ACTIVITY);
        }
    }

    public void getToCoupon() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivity(new Intent(getContext(), MineCouponActivity_.class));
        }
    }

    /**
     * Opens the article with code "driverNote" in a WebView through getArticleManager.
     */
    public void getCharterCar() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            getArticleManager("客运须知", "driverNote");
        }
    }

    public void getShuntManager() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivity(new Intent(getContext(), MyShuntManagerActivity_.class));
        }
    }

    public void goToMyCard() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivityForResult(new Intent(getContext(), MyCardActivity_.class), MY_CARD_ACTIVITY);
        }
    }

    public void goToMyScore() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivity(new Intent(getContext(), MyScoreListActivity_.class));
        }
    }

    public void goToMyViolations() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivity(new Intent(getContext(), ViolationsFragment_.class));
        }
    }

    public void goToMyCompany() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivityForResult(new Intent(getContext(), CompanyBaseInfoActivity_.class), COMPANYBASEINFO_ACTIVITY);
        }
    }

    /**
     * Same routing as the logged-in branch of goToLoginPage, but a logged-out tap only shows the
     * warning.
     */
    public void onClick(View view) {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            Intent intent;
            if (companyApplyStatus == 5) {
                intent = new Intent(getContext(), CompanyAuthActivity_.class);
            } else {
                intent = new Intent(getContext(), CompanyAuthStatusActivity_.class);
            }
            startActivityForResult(intent, MYSELFACTIVITY_ACTIVITY);
        }
    }

    /**
     * Reads the status from preferences rather than the field, so it uses the value last saved by
     * setView; only status 2 opens vehicle management.
     */
    public void goToCarsManagePage() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else if (sysAccountPre.companyApplyStatus().get() == 2) {
            startActivityForResult(new Intent(getContext(), VehicleManageActivity_.class), CARS_MANAGE_ACTIVITY);
        } else {
            msg("您还未进行公司认证", "WARNING");
        }
    }

    public void goToMyDepositPage() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivity(new Intent(getContext(), MyDepositActivity_.class));
        }
    }

    public void goToAccountManager() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivity(new Intent(getContext(), MyAccountManagerActivity_.class));
        }
    }

    public void goToSettingPage() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivityForResult(new Intent(getContext(), SettingActivity_.class), SETTING_ACTIVITY);
        }
    }

    public void goToCustomerPage() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivityForResult(new Intent(getContext(), CustomerActivity_.class), SETTING_ACTIVITY);
        }
    }

    public void goToFeedBack() {
        if (!LoginHelper.isLoggedIn()) {
            msg("请先登录", "WARNING");
        } else {
            startActivity(new Intent(getContext(), SuggestionsActivity_.class));
        }
    }

    /**
     * Same dialog as the adapter's phone callback; the positive button goes through call.
     */
    @Click(R.id.rl_call)
    public void callPhone() {
        new CircleDialog.Builder(getActivity())
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 100;
                    }
                })
                .setTitle("拨打电话")
                .setText("400-000-0000")
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call("400-000-0000");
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
     * Dials at once with ACTION_CALL, which needs CALL_PHONE. Without that permission a warning is
     * shown and nothing starts, because the permission is not requested here.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            msg("请授予拨打电话权限", "WARNING");
            return;
        }
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LOGIN and SETTING results rerun init to repaint from preferences; MY_CARD and every
        // other code, including the shared ones, refetch through getMyInfo. resultCode is not
        // checked, so a cancelled screen refreshes too.
        switch (requestCode) {
            case LOGIN_ACTIVITY:
                init();
                break;
            case MY_CARD_ACTIVITY:
                getMyInfo();
                break;
            case SETTING_ACTIVITY:
                init();
                break;
            default:
                getMyInfo();
                break;
        }
    }

    //    =========服务协议========
    @Background
    void getArticleManager(String title, String articleCode) {
        // Looks up the web address of the article with this code and opens it in WebViewActivity_
        // under the given title. On failure the server's msg is shown, and on an exception a
        // network error.
        try {
            Map<String, Object> resultMap = myService.getArtCleManager(articleCode);
            String msg = resultMap.get("msg") + "";
            Boolean success = (Boolean) resultMap.get("success");
            // A missing url becomes the text "null", but the address is only used when success is
            // true.
            String webUrl = resultMap.get("url") + "";
            if (success != null && success) {
                Intent intent = new Intent(getContext(), WebViewActivity_.class);
                intent.putExtra("webInfo", new WebInfo(title, webUrl));
                startActivity(intent);
            } else {
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            msg("网络请求错误", "WARNING");
        }
    }


    /**
     * Set in init and read by setViewMyScoreMess.
     */
    private UserBeanDao userBeanDao;

    /**
     * Overwritten by getMyInfo whenever sysAccount carries a realName.
     */
    String realName = "";

    private String nickName;

    private CommonDialog dialog;

    @UiThread
    void msg(String msg, String level) {
        DialogUtils.msg(getActivity(), msg, level);
    }

    /**
     * Reruns onStart, which repeats the full refresh; the action check keeps any other intent from
     * triggering it.
     */
    class MineReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(MINE_FRAGMENT_RECEIVE)) {
                onStart();
            }
        }
    }
}
