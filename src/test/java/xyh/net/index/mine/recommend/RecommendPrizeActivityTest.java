package xyh.net.index.mine.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Benefit;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.utils.webview.activity.WebViewActivity_;
import xyh.net.utils.webview.ebean.WebInfo;

/** Recommend for a reward (job 27): 13800000000 in benefit.json invited three drivers, two registered. */
@RunWith(RobolectricTestRunner.class)
public class RecommendPrizeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    private static RecommendPrizeActivity_ recommend() throws Exception {
        Intent next = Benefit.open(Benefit.mineTab("13800000000"), R.id.ll_recommend);
        assertEquals(RecommendPrizeActivity_.class.getName(), next.getComponent().getClassName());
        RecommendPrizeActivity_ screen = Benefit.show(next);
        TextView total = screen.findViewById(R.id.tv_recommend_total_count);
        Benefit.await(() -> total.getText().toString().equals("3"));
        return screen;
    }

    @Test
    public void countsAndShareCarryTheInvitation() throws Exception {
        RecommendPrizeActivity_ screen = recommend();
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_recommend_done_count)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_recommend_ing_count)).getText().toString());
        screen.findViewById(R.id.tv_share).performClick();
        Intent chooser = Ui.nextStarted(screen);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("推荐司机注册，赢取奖励", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("inviter=13800000000"));
    }

    @Test
    public void rulesOpenTheRulesArticle() throws Exception {
        RecommendPrizeActivity_ screen = recommend();
        screen.findViewById(R.id.tv_reward_rules).performClick();
        Intent next = Ui.nextStarted(screen);
        assertEquals(WebViewActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("推荐规则", ((WebInfo) next.getSerializableExtra("webInfo")).getTitle());
    }
}
