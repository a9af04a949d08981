package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.mine.account_manager.MyAccountManagerActivity_;
import xyh.net.main.advertising.H5PayActivity_;
import xyh.net.utils.webview.activity.WebViewActivity_;
import xyh.net.utils.webview.ebean.WebInfo;

/** The "mine" tab of the main screen (data: src/test/resources/standin/mine.json, today 2026-12-18). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start(Mine.DATA);
    }

    @Test
    public void theHeaderShowsTheCompanyScoreAndIncomesTheServerKeeps() throws Exception {
        MainActivity_ main = Mine.mainOnMineTab();
        View root = main.getWindow().getDecorView();
        Mine.await(() -> Mine.text(root, R.id.tv_earnings).equals("2500.5"));
        assertEquals("示例客运", Mine.text(root, R.id.accountName));
        assertEquals("4.5 分", Mine.text(root, R.id.my_star_text));
        assertEquals("800元", Mine.text(root, R.id.tv_last_earnings));
        assertEquals("1200.5元", Mine.text(root, R.id.tv_this_earnings));
        assertEquals("300元", Mine.text(root, R.id.tv_this_withdraw));
        assertTrue(Mine.shows(root, "保险服务") && Mine.shows(root, "设置"));
    }

    @Test
    public void eachJumpTypeOfTheMenuOpensItsPage() throws Exception {
        MainActivity_ main = Mine.mainOnMineTab();
        View root = main.getWindow().getDecorView();
        Mine.await(() -> Mine.shows(root, "加油卡"));
        RecyclerView tools = root.findViewById(R.id.rv_tools_list);

        tools.getChildAt(0).performClick(); // jump type 1: the item's own H5 page
        Intent h5 = Ui.nextStarted(main);
        assertEquals(H5PayActivity_.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://coachapp.example/h5/insurance", h5.getStringExtra("linkUrl"));
        assertEquals(1, h5.getIntExtra("closeType", 0));
        assertEquals(1, h5.getIntExtra("jumpTitleType", 0));

        tools.getChildAt(1).performClick(); // jump type 2: the screen the server names
        Intent screen = Ui.nextStarted(main);
        assertEquals(MyAccountManagerActivity_.class.getName(), screen.getComponent().getClassName());
        assertEquals("我的账单", screen.getStringExtra(xyh.net.utils.Constants.TITLE));

        tools.getChildAt(2).performClick(); // jump type 3: the H5 pay page the server gives for the code
        Intent pay = Ui.nextStarted(main);
        assertEquals(H5PayActivity_.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://coachapp.example/h5/fuel", pay.getStringExtra("linkUrl"));
        assertEquals("https://coachapp.example/h5/fuel/pay", pay.getStringExtra("subUrl"));
        assertEquals(0, pay.getIntExtra("goBack", 1));
        assertEquals("fuelCard", pay.getStringExtra("imgCode"));
    }

    @Test
    public void theHotlineAndThePassengerNoticeOpenFromTheTab() throws Exception {
        MainActivity_ main = Mine.mainOnMineTab();
        View root = main.getWindow().getDecorView();
        root.findViewById(R.id.my_service).performClick();
        assertTrue(Mine.shows(Mine.awaitCircleDialog(main), "4000000000"));

        root.findViewById(R.id.charter_car).performClick();
        Intent notice = Ui.nextStarted(main);
        assertEquals(WebViewActivity_.class.getName(), notice.getComponent().getClassName());
        WebInfo info = (WebInfo) notice.getSerializableExtra("webInfo");
        assertEquals("客运须知", info.getTitle());
        assertTrue(info.getUrl().endsWith("/article/driverNote"));
    }
}
