package xyh.net.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Mine;
import xyh.net.R;
import xyh.net.bean.NotifyBean;

/** A notice page as the main screen opens it for a notification of send type 1 (MainActivity.handleNotification). */
@RunWith(RobolectricTestRunner.class)
public class NotifyWebViewActivityTest {

    private static NotifyWebViewActivity_ open(String title, int shared) {
        NotifyBean notice = new NotifyBean();
        notice.setSendType(1);
        notice.setH5Title(title);
        notice.setH5Url("https://coachapp.example/notice/1");
        notice.setIsShared(shared);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyWebViewActivity_.class);
        intent.putExtra("notifyBean", notice);
        return Robolectric.buildActivity(NotifyWebViewActivity_.class, intent).setup().get();
    }

    @Test
    public void theNoticeLoadsItsPageUnderItsTitleWithTheShareButtonItAsksFor() {
        NotifyWebViewActivity_ page = open("春运通知", 1);
        assertEquals("春运通知", Mine.text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.j_share_button).getVisibility());
        assertEquals("https://coachapp.example/notice/1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aNoticeWithoutTitleOrSharingHidesTheTitleBarAndShareButton() {
        NotifyWebViewActivity_ page = open("", 0);
        assertEquals(View.GONE, page.findViewById(R.id.rl_title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.j_share_button).getVisibility());
    }
}
