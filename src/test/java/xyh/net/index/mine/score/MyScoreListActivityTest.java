package xyh.net.index.mine.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zhy.view.flowlayout.TagFlowLayout;

import testsupport.Benefit;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.index.mine.star.StarRatingView;

/** Scores and evaluations (job 21) of 13800000000 in benefit.json: one rating to answer (o1), one answered (o2). */
@RunWith(RobolectricTestRunner.class)
public class MyScoreListActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    private static RecyclerView scores(MyScoreListActivity_ activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.f0_recycler_view);
        Benefit.await(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** The evaluation screen for a rating of the list, opened by its reply button. */
    private static EvaluateUserActivity_ evaluate(int row) throws Exception {
        Intent next = Benefit.open(Benefit.mineTab("13800000000"), R.id.my_score);
        MyScoreListActivity_ activity = Benefit.show(next);
        RecyclerView list = scores(activity);
        list.getChildAt(row).findViewById(R.id.tv_reply).performClick();
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateUserActivity_.class.getName(), evaluate.getComponent().getClassName());
        EvaluateUserActivity_ screen = Benefit.show(evaluate);
        TagFlowLayout tags = screen.findViewById(R.id.flowTagLayout);
        Benefit.await(() -> tags.getChildCount() > 0);
        return screen;
    }

    private static String tag(EvaluateUserActivity_ screen, int i) {
        return Benefit.text(((TagFlowLayout) screen.findViewById(R.id.flowTagLayout)).getChildAt(i));
    }

    @Test
    public void ratingsShowWithReplyOnlyWhereStillOpen() throws Exception {
        Intent next = Benefit.open(Benefit.mineTab("13800000000"), R.id.my_score);
        assertEquals(MyScoreListActivity_.class.getName(), next.getComponent().getClassName());
        RecyclerView list = scores(Benefit.show(next));
        assertEquals(Arrays.asList("王先生", "赵女士"), Benefit.column(list, R.id.tv_user_name));
        assertEquals(Arrays.asList("准时，车很干净", "路上有点慢"), Benefit.column(list, R.id.tv_comment_des));
        assertTrue(Benefit.shown(list.getChildAt(0).findViewById(R.id.tv_reply)));
        assertFalse(Benefit.shown(list.getChildAt(1).findViewById(R.id.tv_reply)));
    }

    @Test
    public void fewerStarsBringTheirOwnLabels() throws Exception {
        EvaluateUserActivity_ screen = evaluate(0);
        assertEquals("https://api.company.example/v3/upload/file/head-o1.jpg", screen.userHeadPhoto); // the customer's head it shows
        assertEquals("准时上车", tag(screen, 0));
        assertEquals("文明礼貌", tag(screen, 1));
        StarRatingView stars = screen.findViewById(R.id.my_score_star_rating);
        stars.layout(0, 0, 500, 100);
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 190, 50, 0));
        TagFlowLayout tags = screen.findViewById(R.id.flowTagLayout);
        Benefit.await(() -> tags.getChildCount() == 1);
        assertEquals("迟到", tag(screen, 0));
    }

    @Test
    public void evaluationWithALabelIsSavedOnceAndClosesTheScreen() throws Exception {
        EvaluateUserActivity_ screen = evaluate(0);
        ((TagFlowLayout) screen.findViewById(R.id.flowTagLayout)).getChildAt(0).performClick();
        screen.findViewById(R.id.submit_score).performClick();
        Benefit.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        EvaluateUserActivity_ again = evaluate(0);
        again.findViewById(R.id.submit_score).performClick();
        assertEquals("该订单已评价", Ui.awaitStatusMessage(again));
        assertFalse(again.isFinishing());
    }
}
