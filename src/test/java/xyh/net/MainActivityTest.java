package xyh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.value.StringHolder;
import testsupport.MainScreen;
import testsupport.Server;
import testsupport.Ui;
import ui.dialog.ActionDialog;
import xyh.net.index.mine.deposit.MyDepositActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.main.advertising.H5PayActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;

/**
 * The main screen against the stand-in server (src/test/resources/standin/main*.json): its tabs and
 * badge, the version check at its start, the pending-order popup and the banner ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String DOWNLOADS = "com.android.providers.downloads";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // what a new process starts with (these statics survive between tests here)
        Constants.AD_LOADED = false;
        Constants.FORCE_UPDATE_SHOWN = false;
    }

    private MainActivity_ openWith(String data) throws Exception {
        Server.start("src/test/resources/standin/" + data);
        return MainScreen.open();
    }

    /** The system's downloads provider as a device has it, enabled or disabled by the user. */
    private void downloadsProvider(int state) {
        PackageInfo info = new PackageInfo();
        info.packageName = DOWNLOADS;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = DOWNLOADS;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setApplicationEnabledSetting(DOWNLOADS, state, 0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private DownloadManager.Request enqueuedDownload() {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id = app.getSharedPreferences("app_update", Context.MODE_PRIVATE).getLong("downloadId", -1L);
        return shadowOf(downloads).getRequest(id);
    }

    @Test
    public void tabsSwitchPagesTheBadgeFollowsTheUnreadCountAndBackAsksOnce() throws Exception {
        MainActivity_ main = openWith("main.json");
        assertEquals(0, MainScreen.page(main));
        int[] tabs = {R.id.nav_order, R.id.nav_msg, R.id.nav_settings, R.id.nav_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], MainScreen.page(main));
            assertEquals(tabs[i], MainScreen.selectedTab(main));
        }

        TextView badge = main.findViewById(R.id.is_has_mess);
        assertEquals(View.GONE, badge.getVisibility());
        EventBus.getDefault().post(new StringHolder("3"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        EventBus.getDefault().post(new StringHolder("0"));
        assertEquals(View.GONE, badge.getVisibility());

        main.onBackPressed();
        assertTrue(MainScreen.shows(main, "再按一次退出悦途出行"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theInstalledVersionOnTheServerPromptsNothingEvenWhenMarkedForced() throws Exception {
        // main.json: versionCode 86 (the app's own) with versionForced "2"
        openWith("main.json");
        assertNull(MainScreen.dialogWith("版本更新"));
    }

    @Test
    public void aNewerVersionMarkedNoPromptShowsNothing() throws Exception {
        openWith("main-update-noprompt.json");
        assertNull(MainScreen.dialogWith("版本更新"));
    }

    @Test
    public void anOptionalUpdateDownloadsThroughTheDownloadManagerWithProgress() throws Exception {
        downloadsProvider(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        openWith("main-update-optional.json");
        Dialog dialog = MainScreen.dialogWith("版本更新");
        assertNotNull("no update dialog", dialog);
        assertNotNull(MainScreen.textView(dialog.getWindow().getDecorView(), "4.7.0：新增行程提醒"));
        MainScreen.textView(dialog.getWindow().getDecorView(), "立即更新").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Uri.parse("https://coachapp.example/download/driver-4.7.0.apk"), shadowOf(enqueuedDownload()).getUri());
        assertEquals("司机端", shadowOf(enqueuedDownload()).getTitle().toString());
        assertNotNull("no progress dialog", MainScreen.dialogWith("正在下载新版本..."));
    }

    @Test
    public void aForcedUpdateDownloadsAndIsShownOncePerProcess() throws Exception {
        downloadsProvider(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        MainActivity_ main = openWith("main-update-forced.json");
        Dialog dialog = MainScreen.dialogWith("4.7.0：必须更新后才能接单");
        assertNotNull("no forced update dialog", dialog);
        MainScreen.textView(dialog.getWindow().getDecorView(), "立即更新").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("https://coachapp.example/download/driver-4.7.0.apk"), shadowOf(enqueuedDownload()).getUri());

        // the next main screen of this process checks again and shows it no more
        dialog.dismiss();
        MainScreen.open(main.getIntent());
        assertNull(MainScreen.dialogWith("4.7.0：必须更新后才能接单"));
    }

    @Test
    public void aDisabledDownloadsProviderSendsTheDriverToItsSettings() throws Exception {
        downloadsProvider(PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + DOWNLOADS));
        ResolveInfo settingsScreen = new ResolveInfo();
        settingsScreen.activityInfo = new ActivityInfo();
        settingsScreen.activityInfo.packageName = "com.android.settings";
        settingsScreen.activityInfo.name = "InstalledAppDetails";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, settingsScreen);
        MainActivity_ main = openWith("main-update-optional.json");
        Dialog dialog = MainScreen.dialogWith("版本更新");
        MainScreen.textView(dialog.getWindow().getDecorView(), "立即更新").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + DOWNLOADS, started.getDataString());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void thePendingOrderPopupConfirmsTheOrderAndOpensItsDetail() throws Exception {
        MainActivity_ main = openWith("main.json");
        ActionDialog popup = MainScreen.await("the pending-order popup", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ActionDialog && d.isShowing()) {
                    return (ActionDialog) d;
                }
            }
            return null;
        });
        popup.findViewById(R.id.tv_action).performClick();

        Intent detail = Ui.nextStarted(main);
        assertEquals(MyOrderDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("O2002", detail.getStringExtra("id"));
        assertFalse(popup.isShowing());
        // confirmed on the server: the next main screen asks again and gets no popup
        MainScreen.open(main.getIntent());
        MainScreen.settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ActionDialog && d.isShowing());
        }
    }

    @Test
    public void bannerAdsOpenTheirPagesByJumpType() throws Exception {
        MainActivity_ main = openWith("main.json");
        ViewPager banner = MainScreen.await("the banner ads", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                ViewPager pager = d.isShowing() ? MainScreen.find(d.getWindow().getDecorView(), ViewPager.class) : null;
                if (pager != null) {
                    return pager;
                }
            }
            return null;
        });
        assertEquals(3, banner.getAdapter().getCount());

        // 1: the H5 page of the ad's own link
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        Intent h5 = Ui.nextStarted(main);
        assertEquals(H5PayActivity_.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://coachapp.example/h5/spring", h5.getStringExtra("linkUrl"));
        assertEquals("春运包车优惠", h5.getStringExtra("title"));
        // 2: the screen the server names
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        assertEquals(MyDepositActivity_.class.getName(), Ui.nextStarted(main).getComponent().getClassName());
        // 3: the H5 page the server gives for the ad's code, with its sub-page
        ((View) banner.getAdapter().instantiateItem(banner, 2)).performClick();
        Intent partner = Ui.nextStarted(main);
        assertEquals(H5PayActivity_.class.getName(), partner.getComponent().getClassName());
        assertEquals("https://coachapp.example/h5/insurance?code=AD3", partner.getStringExtra("linkUrl"));
        assertEquals("https://coachapp.example/h5/insurance/pay", partner.getStringExtra("subUrl"));
        assertEquals(2, partner.getIntExtra("goBack", 0));
        assertEquals("AD3", partner.getStringExtra("imgCode"));

        // an ad that needs a login, once logged out, leads to the login screen
        Constants.ACCESS_TOKEN = "";
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        assertEquals(LoginActivity_.class.getName(), Ui.nextStarted(main).getComponent().getClassName());
    }
}
