package xyh.net.utils.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import activities.LoginStateManager;
import app.prefs2.PrefsManager;
import testsupport.MainScreen;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.base.NotifyWebViewActivity_;
import xyh.net.bean.NotifyBean;
import xyh.net.index.mine.cars.VehicleManageActivity_;
import xyh.net.index.mine.deposit.MyDepositActivity_;
import xyh.net.index.mine.money.MoneyOutLogActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;

/**
 * Push notifications as the push stand-in hands them to the app's receiver (declared in the
 * manifest): where an opened notification leads by its push_driver type, and the forced logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AliMyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Intent mainScreen;

    @Before
    public void loggedIn() throws Exception {
        Server.start("src/test/resources/standin/main.json");
        BaseActivity.loginOutDialogShowing = false;
        mainScreen = Ui.login("13800000000", "driver1234");
        // the first notification after installing also starts the app's record of notification ids
        arrive("1", "my_message", "欢迎使用");
        started();
    }

    private void arrive(String id, String type, String content) {
        Bundle extra = new Bundle();
        extra.putString("_ALIYUN_NOTIFICATION_ID_", id);
        extra.putString("push_driver", type);
        extra.putString("content", content);
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "通知").putExtra(MessageReceiver.EXTRA_SUMMARY, content)
                .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The driver taps a notification of this type; keyParam is the notification's page (or null). */
    private void open(String id, String type, String keyParam) {
        arrive(id, type, "内容" + id);
        JSONObject extra = new JSONObject();
        extra.put("_ALIYUN_NOTIFICATION_ID_", id);
        extra.put("push_driver", type);
        extra.put("content", "内容" + id);
        extra.put("keyParam", keyParam);
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "通知").putExtra(MessageReceiver.EXTRA_EXTRA_MAP, extra.toJSONString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens started since the last call, in order. */
    private List<Intent> started() {
        List<Intent> list = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            list.add(next);
        }
        return list;
    }

    private static Intent last(List<Intent> started, Class<?> screen) {
        assertTrue("nothing started", !started.isEmpty());
        Intent last = started.get(started.size() - 1);
        assertEquals(screen.getName(), last.getComponent().getClassName());
        return last;
    }

    @Test
    public void aTabPushOpensTheMainScreenOnThatTab() {
        open("2", "order", null);
        Intent intent = last(started(), MainActivity_.class);
        MainActivity_ main = MainScreen.open(intent);
        assertEquals(1, MainScreen.page(main));
        assertEquals(R.id.nav_order, MainScreen.selectedTab(main));
    }

    @Test
    public void detailPushesOpenTheirScreenOverTheMineTab() throws Exception {
        String[] types = {"check_car", "deposit", "out_money_logs"};
        Class<?>[] screens = {VehicleManageActivity_.class, MyDepositActivity_.class, MoneyOutLogActivity_.class};
        for (int i = 0; i < types.length; i++) {
            open("3" + i, types[i], null);
            Intent intent = last(started(), MainActivity_.class);
            MainActivity_ main = MainScreen.open(intent);
            assertEquals(types[i], 3, MainScreen.page(main));
            Intent detail = last(started(), screens[i]);
            assertEquals(types[i], detail.getStringExtra("push_driver"));
        }
    }

    @Test
    public void anUnknownPushTypeOpensTheMainScreenOnTheHomeTab() throws Exception {
        open("4", "brand_new_type", null);
        Intent intent = last(started(), MainActivity_.class);
        assertEquals("brand_new_type", intent.getStringExtra("push_driver"));
        MainActivity_ main = MainScreen.open(intent);
        assertEquals(0, MainScreen.page(main));
        assertEquals(R.id.nav_home, MainScreen.selectedTab(main));
        assertTrue(started().isEmpty());
    }

    @Test
    public void pagePushesOpenTheirPagesAndOneNeedingALoginWaitsForIt() throws Exception {
        open("5", "h5_notice", "{\"h5Url\":\"https://coachapp.example/h5/notice\",\"h5Title\":\"公告\",\"sendType\":1}");
        NotifyBean page = (NotifyBean) last(started(), NotifyWebViewActivity_.class).getSerializableExtra("notifyBean");
        assertEquals("https://coachapp.example/h5/notice", page.getH5Url());

        Constants.ACCESS_TOKEN = "";
        open("6", "customize_cash", "{\"isLogin\":1,\"sendType\":2,\"android\":\"" + MoneyOutLogActivity_.class.getName() + "\"}");
        last(started(), LoginActivity_.class);
        MainScreen.open(Ui.login("13800000000", "driver1234"));
        last(started(), MoneyOutLogActivity_.class);
    }

    @Test
    public void aForcedLogoutWarnsClearsTheSessionAndReturnsToTheLoginScreen() throws Exception {
        MainActivity_ main = MainScreen.open(mainScreen);
        started();
        arrive("7", "login_out", "您的账号已在其他设备登录");
        assertEquals("", Constants.ACCESS_TOKEN);
        Dialog warning = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getOwnerActivity() == main && MainScreen.textView(d.getWindow().getDecorView(), "您的账号已在其他设备登录") != null) {
                warning = d;
            }
        }
        assertNotNull("no warning on the main screen", warning);
        assertNotNull(MainScreen.textView(warning.getWindow().getDecorView(), "警告"));
        MainScreen.textView(warning.getWindow().getDecorView(), "确定").performClick();

        assertTrue(main.isFinishing());
        last(started(), LoginActivity_.class);
    }

    @Test
    public void aForcedLogoutAsTheFirstNotificationSinceInstallingClearsTheSession() throws Exception {
        MainScreen.open(mainScreen);
        PrefsManager.getInstance().putString(Constants.NOTIFY_IDS_KEY, "");
        arrive("9", "login_out", "账号已在别处登录");
        assertEquals("", Constants.ACCESS_TOKEN);
    }

    @Test
    public void aForcedLogoutOnTheOnlyOpenScreenStillReturnsToTheLoginScreen() throws Exception {
        MainActivity_ main = MainScreen.open(mainScreen);
        // the login screen has closed by now, as on a device: the main screen is the only one open
        LoginStateManager.activities.retainAll(Collections.singletonList(main));
        started();
        arrive("8", "login_out", "账号已在别处登录");
        Dialog warning = MainScreen.dialogWith("账号已在别处登录");
        assertNotNull("no warning", warning);
        MainScreen.textView(warning.getWindow().getDecorView(), "确定").performClick();

        assertTrue(main.isFinishing());
        last(started(), LoginActivity_.class);
    }
}
