/*
 * Hosts the app's four main tabs (home, orders, messages, personal centre) in a pager driven by a
 * bottom navigation bar, and routes push payloads, stored notifications and event-bus events to
 * the right tab or screen. Pages are addressed by index everywhere: 0 home, 1 orders, 2 messages,
 * 3 personal centre, matching the fragment order built in initViews. onCreate starts the update
 * check and a status service; initViews then builds the pager, registers the event bus and a local
 * broadcast receiver, and handles the launching intent's extras. onStart loads the ad banner once
 * per process and checks for a pending order popup, onResume consumes any stored notification, and
 * onDestroy undoes the registrations. Network calls run in background methods and post their
 * results back to the UI thread.
 */
package xyh.net;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.api.ApiService;

import banner.BannerBuilder;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.analytics.MobclickAgent;

import xyh.net.utils.JumpUtil;
import xyh.net.utils.Constants;
import app.util.LoginHelper;

import ui.dialog.ActionDialog;


import xyh.net.index.index.custom.event.CustomEvent;

import home.HomeFragment;

import app.anim2.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import xyh.net.base.ActivityCollector;

import app.message.MessageFragment;

import app.mine.MineFragment2;

import navigation.BottomNavHelper;

import app.dialog.DialogUtils;

import app.order.BoundOrderListFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.rest.spring.annotations.RestService;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import xyh.net.index.order.event.OrderChangEvent;

import app.prefs2.PrefsManager;

import tab.NavEvent;

import app.update.ApkDownloader;
import app.update.UpdateManager;

import app.value.StringHolder;

import xyh.net.base.AppStatusService_;
import xyh.net.base.BaseActivity;
import xyh.net.base.NotifyWebViewActivity_;
import xyh.net.bean.NotifyBean;
import xyh.net.index.mine.cars.VehicleManageActivity_;
import xyh.net.index.mine.deposit.MyDepositActivity_;
import xyh.net.index.mine.money.MoneyOutLogActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.index.utils.NoSlidingViewPaper;
import xyh.net.main.advertising.H5PayActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.bean.AdInfo;
import xyh.net.utils.update.bean.UpdateAppInfo;

@EActivity
public class MainActivity extends BaseActivity {

    @Bean
    LoginHelper helper;
    /**
     * With no id given, the view is looked up by an id equal to the field name, bottomNav.
     */
    @ViewById
    BottomNavigationView bottomNav;
    @ViewById(R.id.pager)
    NoSlidingViewPaper pager;
    /**
     * Maps each bottom-bar item to its pager page without animation: home 0, order 1, msg 2,
     * settings 3. Returning true lets the bar mark the item as selected, and returning false for
     * an unknown id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    pager.setCurrentItem(0, false);
                    return true;
                case R.id.nav_msg:
                    pager.setCurrentItem(2, false);
                    return true;
                case R.id.nav_settings:
                    pager.setCurrentItem(3, false);
                    return true;
                case R.id.nav_order:
                    pager.setCurrentItem(1, false);
                    return true;
            }
            return false;
        }
    };
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Because it starts at
     * 0, the first press always shows the hint.
     */
    long lastBackTime = 0;
    private FragmentPagerAdapter adapter;
    /**
     * Filled on a background thread by loadAds and then handed to showBanner. It is cleared at the
     * start of each load.
     */
    private List<AdInfo> adList = new ArrayList<>();
    private MainReceiver receiver;
    /**
     * Starts at 1 and is overwritten by openAdH5Page when the server returns a "sub" object. Type
     * "1" ad clicks pass whatever value is current, so an earlier openAdH5Page result carries over
     * to them.
     */
    private int goBack = 1;
    /**
     * Stays null until openAdH5Page receives a "sub" object.
     */
    private String subUrl;
    /**
     * Assigned in showLocationPermissionDialog and used later by that dialog's button lambdas to
     * persist the first-request flag.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private UpdateAppInfo updateInfo;
    /**
     * Kept so that openOrderDetail can dismiss the dialog once the order detail screen has been
     * started.
     */
    private ActionDialog orderDialog;

    /**
     * Optional launch extra. When it is non-empty, the order tab receives it as the "id" argument
     * and the bottom bar is hidden, which locks the screen to that tab.
     */
    @Extra
    String targetId;

    /**
     * Badge view inflated in initViews and added to the first bottom-bar item view. messageEvent
     * shows, updates or hides it.
     */
    private TextView messageBadge;

    @RestService
    ApiService api;
    @Bean
    api.ApiService repository;
    private androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    androidx.fragment.app.DialogFragment tipDialog;

    /**
     * Switches to the tab named by a push key stored under Constants.PUSH_TYPE_KEY.
     * setSelectedItemId also fires navListener, which sets the same page again, so the bar and
     * pager stay in step. An unknown key changes nothing; callers must not pass null, because a
     * switch on a null String throws.
     */
    private void selectTab(String statusKey) {
        switch (statusKey) {
            case "home":
                pager.setCurrentItem(0,false);
                bottomNav.setSelectedItemId(R.id.nav_home);
                break;
            case "message":
                pager.setCurrentItem(2,false);
                bottomNav.setSelectedItemId(R.id.nav_msg);
                break;
            case "order":
                pager.setCurrentItem(1,false);
                bottomNav.setSelectedItemId(R.id.nav_order);
                break;
            case "personal_center":
                pager.setCurrentItem(3,false);
                bottomNav.setSelectedItemId(R.id.nav_settings);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view calls are allowed here. It moves to the order tab
     * and posts OrderChangEvent so that other subscribers can react to the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customEvent(CustomEvent event) {
        pager.setCurrentItem(1,false);
        bottomNav.setSelectedItemId(R.id.nav_order);
        EventBus.getDefault().post(new OrderChangEvent());
    }

    /**
     * The event value must be a decimal integer string. For example, "3" shows the badge with text
     * "3", while "0" or a negative number hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(StringHolder event) {
        if (Integer.parseInt(event.getValue()) > 0) {
            messageBadge.setVisibility(View.VISIBLE);
            messageBadge.setText(event.getValue()+"");
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nav(NavEvent event) {
        if (event.position == 1) {

        }
    }
    /**
     * Opens the system app-details page of the download provider so the user can re-enable it. If
     * no activity can handle that intent, the method does nothing.
     */
    private void openDownloadSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads")); // 根据包名跳转到系统自带的应用程序信息界面

        //如果系统应用管理列表中找到这个应用，就跳过去
        if (canResolveIntent(intent))
        startActivity(intent);

    }

    /**
     * Returns false when the download provider is in any of the three disabled states, or when the
     * lookup throws (for example, if the package does not exist). The default and enabled states
     * fall through and return true.
     */
    private boolean checkDownloadEnabled() {
        try {
            PackageManager pm = getPackageManager();
            int state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Handles extras from the launching intent (called from initViews) and from MainReceiver. The
     * "push_driver" value selects the action, and a missing or empty value returns without
     * changing anything.
     */
    private void dispatchPushBundle(Bundle extras) {

        Log.e("首页广播进入","init cloudchannel success");

        if (extras == null) {
            return;
        }

        String titleStr = extras.getString("content");
        String extStr = extras.getString("push_driver");
        extras.putString("content", titleStr);
        if (extStr == null || extStr.isEmpty()) {
            return;
        }
        try {
            switch (extStr) {
                // For a forced logout, the same extras are re-sent one second later as a broadcast
                // with the action below. The delay is handled by a one-shot Timer that cancels
                // itself after it fires.
                case "login_out": //被挤下线
                    //判断退出广播
                    final Intent intent = new Intent("xyh.net.MESSAGE_RECEIVED_ACTION");
                    intent.putExtras(extras);
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            sendBroadcast(intent);
                            timer.cancel();
                        }
                    };
                    // The 1000 ms delay runs on the Timer's own thread, and sendBroadcast may be
                    // called from there.
                    timer.schedule(task,1000);
                    break;
                case "pay_margin": //支付保证金
                    // These branches only call setChecked on the menu item, which highlights it
                    // without firing navListener, so the pager is moved explicitly. This relies on
                    // menu item positions matching pager indices.
                    pager.setCurrentItem(0,false);
                    bottomNav.getMenu().getItem(0).setChecked(true);
                    break;
                case "pay_weikuan": //支付尾款
                    pager.setCurrentItem(1,false);
                    bottomNav.getMenu().getItem(1).setChecked(true);
                    break;
                case "cancel_order": //取消订单
                    pager.setCurrentItem(1,false);
                    bottomNav.getMenu().getItem(1).setChecked(true);
                    break;
                case "user_cancel": //货主取消订单
                    pager.setCurrentItem(1,false);
                    bottomNav.getMenu().getItem(1).setChecked(true);
                    break;
                case "down_order": //下球单
                    pager.setCurrentItem(0,false);
                    bottomNav.getMenu().getItem(0).setChecked(true);
                    break;
                case "order_fragment": //搬夯订单等操作
                    pager.setCurrentItem(1,false);
                    bottomNav.getMenu().getItem(1).setChecked(true);
                    break;
                // Besides switching to the personal-centre tab, this opens the vehicle screen with
                // the push extras. NEW_TASK is added to the intent before it is started.
                case "check_car": //车辆审核失败
                    pager.setCurrentItem(3,false);
                    bottomNav.getMenu().getItem(3).setChecked(true);
                    Intent intent1 = new Intent(this, VehicleManageActivity_.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtras(extras);
                    startActivity(intent1);
                    break;
                case "check_personal": //个人审核失败
                    pager.setCurrentItem(3,false);
                    bottomNav.getMenu().getItem(3).setChecked(true);
                    break;
                case "check_company": //企业审核失败
                    pager.setCurrentItem(3,false);
                    bottomNav.getMenu().getItem(3).setChecked(true);
                    break;
                case "deposit": //交纳保证金
                    pager.setCurrentItem(3,false);
                    bottomNav.getMenu().getItem(3).setChecked(true);
                    Intent intent2 = new Intent(this, MyDepositActivity_.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtras(extras);
                    startActivity(intent2);
                    break;
                case "out_money_logs": //提现异常
                    pager.setCurrentItem(3,false);
                    bottomNav.getMenu().getItem(3).setChecked(true);
                    Intent intent3 = new Intent(this, MoneyOutLogActivity_.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.putExtras(extras);
                    startActivity(intent3);
                    break;
                case "my_message": //我的消息
                    pager.setCurrentItem(2,false);
                    bottomNav.getMenu().getItem(2).setChecked(true);
                    break;
                // Any push key not listed above falls back to the home tab.
                default: //其他
                    pager.setCurrentItem(0,false);
                    bottomNav.getMenu().getItem(0).setChecked(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY, which is the
     * same matching that startActivity uses for implicit intents.
     */
    private boolean canResolveIntent(Intent intent){
        return getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Click handler for banner pages. Ads that require login send a logged-out user to the login
     * screen first. Type "1" opens the ad URL directly, type "2" opens a native screen, and type
     * "3" fetches its URL from the server. Because loadAds builds jumpType with string
     * concatenation, a missing value arrives as the text "null", matches no case, and the click is
     * ignored.
     */
    private void onAdClicked(View page, final AdInfo ad) {
        final String jumpType = ad.getJumpType();
        //是否需要登录
        if (ad.getIsLogin() == 1 && !LoginHelper.isLoggedIn()) {
            JumpUtil.overlay(this, LoginActivity_.class);
            return;
        }

        switch (jumpType) {
            case "1"://H5
                if (!TextUtils.isEmpty(ad.getAdUrl())) {
                    Intent intent = new Intent(this, H5PayActivity_.class);
                    intent.putExtra("title", ad.getAdTitle());
                    intent.putExtra("linkUrl", ad.getAdUrl());
                    intent.putExtra("subUrl", "");
                    intent.putExtra("goBack", goBack);
                    intent.putExtra("imgCode",ad.getImgCode());
                    intent.putExtra("closeType",ad.getCloseType());
                    intent.putExtra("jumpTitleType",ad.getJumpTitleType());
                    startActivity(intent);
                }
                break;
            case "2"://原生跳转
                if (!TextUtils.isEmpty(ad.getAdUrl())) {
                    // adUrl must be a JSON object whose "android" field holds the class name that
                    // JumpUtil.overlayClass opens. If that field is absent, null is passed on.
                    Object intent = JSON.parseObject(ad.getAdUrl() + "").get("android");
                    JumpUtil.overlayClass(this, (String) intent);
                }
                break;
            case "3": //H5接口
                // Type "3" is only followed when the ad requires login, which the check above has
                // already confirmed for this user, and when it carries an imgCode to look up.
                if (ad.getIsLogin() == 1 && !TextUtils.isEmpty(ad.getImgCode())) {
                    openAdH5Page(ad.getImgCode(), ad.getAdTitle(),ad.getCloseType(),ad.getJumpTitleType());
                }
                break;
        }
    }

    /**
     * Callers in this file pass the status keys "SUCCESS" and "WARNING".
     */
    void showStatusToast(String msg, String statusKey) {
        DialogUtils.showStatusDialog(this, msg, statusKey);
    }

    /**
     * Runs on the main thread even when called from another thread. The update button first makes
     * sure the download provider is enabled; if it is not, it opens that provider's settings and
     * returns without downloading. After the dialog is shown, Constants.FORCE_UPDATE_SHOWN is set,
     * and checkUpdate reads this flag so the forced dialog appears at most once per process.
     */
    @UiThread
    public void showForceUpdateDialog(Context context, String appName, String updateUrl, String newVersionDesc) {
        new CircleDialog.Builder(this)
                .configText(params -> params.height = 100)
                .setTitle("版本更新")
                .setText(newVersionDesc)
                .setCanceledOnTouchOutside(false)
                .setPositive("立即更新", new View.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(View v) {
                        if (!checkDownloadEnabled()) {
                            openDownloadSettings();
                            return;
                        }
                        UpdateManager.startOrResumeDownload(MainActivity.this, updateUrl, newVersionDesc,appName);
                    }
                })
                .configPositive(params -> params.textSize = 50)
                .setNegative("暂不更新", null)
                .configNegative(params -> params.textSize = 50)
                .show();
        Constants.FORCE_UPDATE_SHOWN = true;
    }
    /**
     * Shown only while the "firstRequest" flag in the "data" preferences is still true. Both
     * buttons set the flag to false, so the prompt appears once whatever the user chooses. The
     * confirm button requests fine location only if it is not yet granted, and the answer arrives
     * in onRequestPermissionsResult under code 123.
     */
    public void showLocationPermissionDialog() { prefs = getSharedPreferences("data", Context.MODE_PRIVATE);
        //取出数据
        boolean isFirstRequest = prefs.getBoolean("firstRequest", true);
        //存入数据
        prefsEditor = prefs.edit();
         if (isFirstRequest){
             tipDialog=     new CircleDialog.Builder(this)
                            .configText(params -> {
                                params.height = 100;
                                params.padding= new int[]{50,0,50,50};
                            } )
                            .setTitle("温馨提示")
                            .setText("允许访问当前位置便于获取所在地的订单信息")
                            .setPositive("确定", v -> {
                                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                                }
                                prefsEditor.putBoolean("firstRequest", false);
                                // commit writes synchronously, so the flag is stored before the
                                // next launch checks it.
                                prefsEditor.commit();
                            })
                            .configPositive(params -> {
                                params.textColor = getResources().getColor(R.color.colorPrimary);
                                params.textSize = 50;
                            })
                            .setNegative("取消", v -> {
                                prefsEditor.putBoolean("firstRequest", false);
                                prefsEditor.commit();
                            })
                            .configNegative(params -> {
                                params.textSize = 50;
                                params.textColor = getResources().getColor(R.color.md_secondary_text_disabled_dark);
                            })
                            .show();
        }
    }

    /**
     * Runs after view injection. The isRegistered guard matters because EventBus throws if the
     * same subscriber is registered twice, and the unregister call in onDestroy uses the same
     * check.
     */
    @AfterViews
    public void initViews() {

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        showLocationPermissionDialog();
        //createMenu BottomNavigationView
        ArrayList<Fragment> fragments = new ArrayList<>(4);
        fragments.add(new HomeFragment());
        Fragment order = new BoundOrderListFragment();
        Bundle bundle = new Bundle();
        // Only a non-empty targetId is passed on; otherwise the order fragment receives an empty
        // Bundle.
        if(targetId!=null&&!targetId.equals("")){
            bundle.putString("id",targetId);
        }
        order.setArguments(bundle);
        fragments.add(order);
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment2());
        // getItem returns the instances built above instead of creating new ones, so each page
        // keeps the arguments set here.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(0);

        BottomNavHelper.disableShiftMode(bottomNav);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // Deep-link mode opens straight onto the order tab and hides the bar, so the other tabs
        // cannot be reached from this screen.
        if(targetId!=null&&!"".equals(targetId)){
            pager.setCurrentItem(1,false);
            bottomNav.setSelectedItemId(R.id.nav_order);
            bottomNav.setVisibility(View.GONE);
        }

        // The receiver lets other parts of the app feed push extras into dispatchPushBundle while
        // this screen exists. From API 33 the RECEIVER_NOT_EXPORTED flag keeps broadcasts from
        // other apps out.
        receiver = new MainReceiver();
        IntentFilter filter = new IntentFilter("xyh.net.MainReceive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        //判断是否需要打开订单
        dispatchPushBundle(getIntent().getExtras());

        // 获取该节点下的view集合
        BottomNavigationMenuView bnmv = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        // 获取该view 下标为对应的item
        BottomNavigationItemView view = (BottomNavigationItemView) bnmv.getChildAt(0);
        // 在对应的item下 加入 我们的Localbottomlayout 布局 使其显示 角标
        // 引入布局
        View badgeLayout = LayoutInflater.from(this).inflate(R.layout.local_bordage_layout, bnmv, false);
        // The badge layout is attached to the first item view of the bar's menu view (child index
        // 0).
        view.addView(badgeLayout);
        // 该布局下的列表列 点击更新角标
        if (badgeLayout != null) {
            messageBadge = badgeLayout.findViewById(R.id.is_has_mess);
           messageBadge.setVisibility(View.GONE);
        }
    }

    //判断订单
    public void showOrderDialog(final Map<String, Object> map) {
        orderDialog = new ActionDialog(this, R.style.Dialog_Fullscreen, view -> {
            String recordId = map.get("recordId") + "";
            openOrderDetail(recordId, map.get("orderId") + "");
        });
        orderDialog.showFullWidth();
    }

    //通知
    public void handleNotification() {
        try {
            PrefsManager preferenceStore = PrefsManager.getInstance();


            String value = preferenceStore.getString("notify");

            Gson gson = new Gson();
            NotifyBean notifyBean = gson.fromJson(value, NotifyBean.class);
            if (notifyBean != null) {

                Bundle bundle = new Bundle();
                Intent intent = null;
                // sendType 1 opens the web view screen. Any other value loads the class named in
                // the bean's "android" field, and a missing or unknown class name throws
                // ClassNotFoundException, which the catch below logs.
                if (notifyBean.getSendType() == 1) {
                    intent = new Intent(this, NotifyWebViewActivity_.class);
                    intent.putExtra("notifyBean", notifyBean);
                } else {
                    intent = new Intent(this, Class.forName(notifyBean.getAndroid() + ""));
                    bundle.putSerializable("notifyBean", notifyBean);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                PrefsManager.getInstance().remove("notify");
            }
            String tabKey = preferenceStore.getString(Constants.PUSH_TYPE_KEY);
            if(!TextUtils.isEmpty(tabKey)){
                // The key is removed before switching, so a failure inside selectTab cannot make
                // the same switch repeat on every resume.
                preferenceStore.remove(Constants.PUSH_TYPE_KEY);
                selectTab(tabKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Code 456 is the app settings screen opened from onRequestPermissionsResult after a permanent
     * storage denial. On return the permission is checked again, the user is told the result, and
     * the update check runs again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 456 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showStatusToast("读写权限获取失败，请重新获取权限", "WARNING");
            } else {
                showStatusToast("手动获取读写权限成功", "SUCCESS");
            }
            checkUpdate();
        }
    }

    /**
     * A press more than 2000 ms after the last hint shows the hint again and records the time. A
     * press within 2000 ms exits. For example, a press at t=10000 with lastBackTime 0 shows the
     * hint; a press at t=11500 gives 1500 ms, so the task goes to the back, every tracked activity
     * is finished and the process exits.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            DialogUtils.showMessage(this, "再按一次退出悦途出行");
            lastBackTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
            ActivityCollector.finishAll();
            System.exit(0);
        }
    }

    /**
     * Each creation runs the update check and starts the status service. The views are set up
     * later, in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkUpdate();
        startService(new Intent(this, AppStatusService_.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics library can track the session.
        MobclickAgent.onPause(this);
    }

    /**
     * Code 234 comes from showUpdateDialog's storage request and code 123 from the location
     * dialog. A denial for which shouldShowRequestPermissionRationale returns false means the
     * system will no longer ask, so for storage the app settings page is opened under code 456.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 234:/**读写权限*/
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showStatusToast("获取权限成功", "SUCCESS");
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                            if (!b) {
                                // 用户还是想用我的 APP 的时候才会弹出
                                showStatusToast("您还没有获取读写权限，会影响您的使用，请手动设置权限", "WARNING");
                                // 去打开设置界面
                                Intent intent1 = new Intent();
                                intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                intent1.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent1, 456);

                            } else {
                                showStatusToast("您还没有获取读写权限，会影响您的使用", "WARNING");
                            }
                        }
                    }
                }
                // Rerunning the check after the storage answer brings the update dialog back so
                // the user can start the download.
                checkUpdate();
                break;
            case 123:/**地理位置权限 */
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showStatusToast("获取地理位置权限成功", "SUCCESS");
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 权限被拒绝了
                            boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                            if (!b) {
                                // 用户还是想用我的 APP 的时候才会弹出
                                showStatusToast("您还没有获取地理位置权限，会影响您的使用，请手动设置权限", "WARNING");
                            } else {
                                showStatusToast("您还没有获取地理位置权限，会影响您的使用", "WARNING");
                            }
                        }
                    }

                } else
                    showStatusToast("您还没有获取地理位置权限，会影响您的使用，请手动设置权限", "WARNING");
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        int id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checking on every resume also catches notifications stored while the screen was in the
        // background.
        handleNotification();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Constants.AD_LOADED is set only after a successful load, so a failed load is tried again
        // on the next onStart.
        if (!Constants.AD_LOADED) {
            loadAds();
        }

        if (LoginHelper.isLoggedIn()) {
            checkOrderPopup();
        }

    }

    /**
     * Reads the server's version record and compares its versionCode with the installed one,
     * acting only when the server's is higher. versionForced "1" shows the optional dialog each
     * time, "2" shows the forced dialog once per process, and "0" or any other value does nothing.
     * For example, installed 12, server 13 and "2" show the forced dialog unless
     * FORCE_UPDATE_SHOWN is already true. A missing field or an unparsable versionCode throws, and
     * the catch below logs it without showing anything.
     */
    @UiThread
    public void checkUpdate() {
        try {
            Map<String, Object> map01 = repository.getDriverInfo();
            boolean isSuccess = (boolean) map01.get("success");
            if (isSuccess) {
                Map<String, Object> result = (Map<String, Object>) map01.get("result");
                updateInfo = new UpdateAppInfo();
                updateInfo.setAppName(result.get("appName") + "");
                updateInfo.setUpdateUrl(result.get("updateUrl") + "");
                updateInfo.setVersionCode(new Integer(result.get("versionCode") + ""));
                updateInfo.setVersionForced(result.get("versionForced") + "");
                updateInfo.setVersionInfo(result.get("versionInfo") + "");
                updateInfo.setVersionName(result.get("versionName") + "");

                PackageManager pm = getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);

                int versionCodeLocal = packageInfo.versionCode;

                if (versionCodeLocal < updateInfo.getVersionCode()) {
                    //检查更新类型
                    String versionForced = updateInfo.getVersionForced();
                    int updateType = -1;
                    // The fields were built with string concatenation, so versionForced is never
                    // null here and the switch cannot throw.
                    switch (versionForced) {
                        case "0": //不提醒
                            updateType = 0;
                            break;
                        case "1": //提醒更新
                            updateType = 1;
                            break;
                        case "2": //强制更新
                            updateType = 2;
                            break;
                    }

                    switch (updateType) {
                        case 1:
                            showUpdateDialog(this, updateInfo.getAppName(), updateInfo.getUpdateUrl(), updateInfo.getVersionInfo());
                            break;
                        case 2:
                            if (Constants.FORCE_UPDATE_SHOWN) break;
                            showForceUpdateDialog(this, updateInfo.getAppName(), updateInfo.getUpdateUrl(), updateInfo.getVersionInfo());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is not cancelable, and its only button is "update now". If write storage is not
     * granted, the click only requests it under code 234; the answer reruns checkUpdate, which
     * shows the dialog again. When permission is granted and the download provider is enabled, the
     * APK download dialog starts.
     */
    @UiThread
    public void showUpdateDialog(final Context context, String appName, final String url, String updateInfo) {

        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogBuilder.setTitle("版本更新");
        dialogBuilder.setMessage(updateInfo);
        dialogBuilder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 234);
                } else {
                    if (!checkDownloadEnabled()) {
                        openDownloadSettings();
                        return;
                    }
                    ApkDownloader.showDownloadDialog(MainActivity.this,url,appName,"1");
                }
            }
        })
                .setCancelable(false)
                .create().show();

    }

    /**
     * Runs on a background thread. It turns each advList entry into an AdInfo and posts the
     * finished list to the UI thread. An entry whose jumpUrl is "#" keeps a null adUrl, so clicks
     * on it do nothing in types "1" and "2". jumpTitleType defaults to 0, but a missing isLogin or
     * closeType makes parseInt throw, which aborts the whole load before AD_LOADED is set.
     */
    @Background
    void loadAds() {
        try {
            Map<String, Object> adMap = api.getRemindPicture("2");
            Boolean success = (Boolean) adMap.get("success");
            if (success) {
                Map<String, Object> rMap = (Map<String, Object>) adMap.get("result");
                List<Map<String, Object>> advList = (List<Map<String, Object>>) rMap.get("advList");
                adList.clear();
                for (Map<String, Object> map : advList) {

                    int jumpTitleType = map.get("jumpTitleType") != null ? Integer.parseInt(map.get("jumpTitleType") + "") : 0;

                    AdInfo headPic = new AdInfo();
                    headPic.setAdTitle(map.get("jumpTitle") + "");
                    if (!map.get("jumpUrl").equals("#")) {
                        headPic.setAdUrl(map.get("jumpUrl") + "");
                    }
                    headPic.setTitle(map.get("imgTitl") + "");
                    headPic.setJumpType(map.get("jumpType") + "");
                    headPic.setActivityImg(map.get("imgUrl") + "");
                    headPic.setImgUrl(map.get("imgUrl") + "");
                    headPic.setImgCode(map.get("imgCode") + "");
                    headPic.setIsLogin(Integer.parseInt(map.get("isLogin") + ""));
                    headPic.setCloseType(Integer.parseInt(map.get("closeType") + ""));
                    headPic.setJumpTitleType(jumpTitleType);
                    // adList is a field; it is cleared before each load, so a retried load after
                    // a partial failure starts from an empty list.
                    adList.add(headPic);
                }
                // The banner is built on the UI thread. AD_LOADED is set right after the post, so
                // later onStart calls skip loading.
                runOnUiThread(() -> showBanner(adList));
                Constants.AD_LOADED = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful response with flag 1 opens the order dialog, and a successful response with any
     * other flag does nothing. A failed or null success value shows the server's msg as a warning.
     */
    @Background
    public void checkOrderPopup() {
        try {
            Map<String, Object> map0 = api.checkOrder();
            Boolean success = (Boolean) map0.get("success");
            String msg = (String) map0.get("msg");
            if (success != null && success) {
                int flag = Integer.parseInt(map0.get("flag") + "");
                if (flag == 1) runOnUiThread(() -> showOrderDialog(map0));
            } else {
                runOnUiThread(() -> showStatusToast(msg, "WARNING"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the H5 address for an ad by its imgCode. When the response carries "sub", its
     * goBack and subUrl are stored in the fields, so they also apply to later type "1" ad clicks;
     * without "sub", the values already held are reused.
     */
    @Background
    public void openAdH5Page(String imgCode, String linkName, int closeType, int jumpTitleType) {
        try {
            Map<String, Object> h5Url = api.getH5Url(imgCode);
            Boolean isSUcc = (Boolean) h5Url.get("success");
            if (isSUcc) {
                Map<String, Object> sub = (Map<String, Object>) h5Url.get("sub");
                String href = h5Url.get("h5Url") + "";

                if (sub != null) {
                    goBack = Integer.parseInt(sub.get("goBack") + "");
                    subUrl = sub.get("subUrl") + "";
                }

                Intent intent = new Intent(this, H5PayActivity_.class);
                intent.putExtra("title", linkName);
                intent.putExtra("linkUrl", href);
                intent.putExtra("subUrl", subUrl);
                intent.putExtra("goBack", goBack);
                intent.putExtra("imgCode",imgCode);
                intent.putExtra("closeType",closeType);
                intent.putExtra("jumpTitleType",jumpTitleType);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list leaves the banner unconfigured. Each page click goes to onAdClicked with the
     * clicked page view and its AdInfo.
     */
    public void showBanner(List<AdInfo> adList) {
        if (adList.isEmpty() || adList.size() == 0) {
            return;
        }
        BannerBuilder builder = new BannerBuilder(this, adList);
        builder.setAutoPlay(true)
                .setIndicator(new DepthPageTransformer());
        builder.setItemClickListener(this::onAdClicked);
        builder.setPageMargin(-11);

    }

    /**
     * Confirms the order on the server before opening it. On success the detail screen receives
     * orderId under "id", and the start and dismiss run together on the UI thread. On failure the
     * dialog stays open and the server's msg is shown.
     */
    @Background
    public void openOrderDetail(String recordId, String orderId) {
        try {
            Map<String, Object> map0 = api.getSureOrder(recordId);
            Boolean success = (Boolean) map0.get("success");
            String msg = (String) map0.get("msg");
            if (success != null && success) {
                Intent intent = new Intent(this, MyOrderDetailActivity_.class);
                intent.putExtra("id", orderId);
                runOnUiThread(() -> {
                    startActivity(intent);
                    orderDialog.dismiss();
                });
            } else {
                runOnUiThread(() -> showStatusToast(msg, "WARNING"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it can call dispatchPushBundle on this activity. The action check repeats
     * the filter's action and also guards against a null action.
     */
    class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("xyh.net.MainReceive")) {
                dispatchPushBundle(intent.getExtras());
            }
        }
    }
}
