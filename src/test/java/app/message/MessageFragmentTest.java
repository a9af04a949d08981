package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainScreen;
import testsupport.Server;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.utils.Constants;

/** The messages tab: system messages from the stand-in (23 in main.json), 20 a page, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private MainActivity_ main;

    @Before
    public void loggedIn() throws Exception {
        Server.start("src/test/resources/standin/main.json");
        main = MainScreen.open();
    }

    private ListView messagesTab() {
        main.findViewById(R.id.nav_msg).performClick();
        return main.findViewById(R.id.fragment_more_news_info);
    }

    @SuppressWarnings("unchecked")
    private static String title(ListView list, int position) {
        return String.valueOf(((Map<String, Object>) list.getAdapter().getItem(position)).get("title"));
    }

    @Test
    public void pagesOfMessagesLoadNewestFirstAndAPullRefreshesFromTheFirst() throws Exception {
        ListView list = messagesTab();
        MainScreen.await("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        assertEquals("系统通知23", title(list, 0));
        assertEquals("系统通知4", title(list, 19));
        assertTrue(String.valueOf(((Map<?, ?>) list.getAdapter().getItem(0)).get("createTime")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        list.setSelection(19);
        MainScreen.settle();
        MainScreen.drag(main.findViewById(R.id.refresh_root), 300, 20);
        MainScreen.await("the second page", () -> list.getAdapter().getCount() == 23);
        assertEquals("系统通知1", title(list, 22));

        list.setSelection(0);
        MainScreen.settle();
        MainScreen.drag(main.findViewById(R.id.refresh_root), 20, 320);
        MainScreen.await("the first page again", () -> list.getAdapter().getCount() == 20);
        assertEquals("系统通知23", title(list, 0));
    }

    @Test
    public void anEndedSessionShowsTheServersTipAndLogsOut() throws Exception {
        Constants.ACCESS_TOKEN = "ended";
        ListView list = messagesTab();
        TextView tip = MainScreen.await("the tip", () -> MainScreen.find(list, TextView.class));
        assertEquals("未登录或登录已失效，请重新登录", tip.getText().toString());
        assertEquals("", Constants.ACCESS_TOKEN);
    }
}
