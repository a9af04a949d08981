package xyh.net.utils.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Mine;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.setting.legal_notices.LegalProvisionsActivity_;

/** An article page: the legal notes screen asks the server for the article's address and opens it in the web page screen. */
public class WebViewActivityTest extends Mine.LoggedIn {

    @Test
    public void thePrivacyPolicyOpensWithItsTitleAndTheServersAddress() throws Exception {
        LegalProvisionsActivity_ legal = Robolectric.buildActivity(LegalProvisionsActivity_.class).setup().get();
        legal.findViewById(R.id.driver_privacy).performClick();
        Intent next = Ui.nextStarted(legal);
        WebViewActivity_ page = Mine.open(next);
        assertEquals("隐私政策", Mine.text(page.getWindow().getDecorView(), R.id.tv_title));
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/article/driverLegalNote"));
    }
}
