package xyh.net.main.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;

/** The H5 page the mine tab's menu opens (extras as MineFunctionAdapter puts them), on Robolectric's WebView. */
@RunWith(RobolectricTestRunner.class)
public class H5PayActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start(Mine.DATA);
    }

    private static H5PayActivity_ open(int jumpTitleType, int closeType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PayActivity_.class);
        intent.putExtra("title", "保险服务");
        intent.putExtra("linkUrl", "https://coachapp.example/h5/insurance");
        intent.putExtra("jumpTitleType", jumpTitleType);
        intent.putExtra("subUrl", "");
        intent.putExtra("goBack", 1);
        intent.putExtra("imgCode", "insurance");
        intent.putExtra("closeType", closeType);
        return Robolectric.buildActivity(H5PayActivity_.class, intent).setup().get();
    }

    private static WebView web(H5PayActivity_ page) {
        return page.findViewById(R.id.webview);
    }

    private static boolean follow(H5PayActivity_ page, String url) {
        return shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
    }

    @Test
    public void thePageLoadsAndTakesItsTitleFromThePageWhenAskedTo() {
        H5PayActivity_ page = open(1, 1);
        assertEquals("https://coachapp.example/h5/insurance", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_close).getVisibility());
        shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "投保须知");
        assertEquals("投保须知", ((TextView) page.findViewById(R.id.title)).getText().toString());

        H5PayActivity_ fixed = open(0, 0);
        shadowOf(web(fixed)).getWebChromeClient().onReceivedTitle(web(fixed), "投保须知");
        assertEquals("保险服务", ((TextView) fixed.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, fixed.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void aTelLinkAsksBeforeCallingTheNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        H5PayActivity_ page = open(0, 1);
        assertTrue(follow(page, "tel:4000000000"));
        View dialog = Mine.circleDialog(page);
        assertTrue(Mine.shows(dialog, "是否呼叫该号码？"));
        Mine.click(dialog, "拨打电话");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void aTelLinkWrittenWithDashesCallsTheWholeNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        H5PayActivity_ page = open(0, 1);
        assertTrue(follow(page, "tel:400-000-0000"));
        Mine.click(Mine.circleDialog(page), "拨打电话");
        assertEquals("tel:4000000000", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void wechatAndAlipayLinksGoToTheirClientsOrSayTheClientIsMissing() {
        H5PayActivity_ page = open(0, 1);
        assertTrue(follow(page, "weixin://wap/pay?prepayid=1"));
        assertEquals("您还没有安装微信，请先安装微信客户端", Ui.statusMessage(page));

        assertTrue(follow(page, "alipays://platformapi/startApp?appId=1"));
        AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到支付宝客户端，请安装后重试", shadowOf(missing).getMessage().toString());

        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        assertTrue(follow(page, "alipays://platformapi/startApp?appId=1"));
        Intent launched = shadowOf(page).getNextStartedActivity();
        assertEquals("alipays://platformapi/startApp?appId=1", launched.getDataString());
    }
}
