package xyh.net.index.violations;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Benefit;
import testsupport.Server;
import xyh.net.R;

/** Violations (job 25): two of 13800000000 in benefit.json, none of 13900000000. */
@RunWith(RobolectricTestRunner.class)
public class ViolationsFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    private static ListView violations(String phone) throws Exception {
        Intent next = Benefit.open(Benefit.mineTab(phone), R.id.my_violations);
        assertEquals(ViolationsFragment_.class.getName(), next.getComponent().getClassName());
        ViolationsFragment_ screen = Benefit.show(next);
        ListView list = screen.findViewById(R.id.orders_wrapper);
        Benefit.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void violationsShowWithOrderReasonAndTime() throws Exception {
        ListView list = violations("13800000000");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("DD20260301001", cell(list, 0, R.id.violations_code));
        assertEquals("未按时到达上车点", cell(list, 0, R.id.violations_reason));
        assertEquals("DD20260215002", cell(list, 1, R.id.violations_code));
        assertEquals(xyh.net.utils.time.TimeUtils.longToString(1771113600000L, "yyyy/MM/dd HH:mm"), cell(list, 1, R.id.violations_create));
    }

    @Test
    public void noViolationsShowsTheGoodRecordNote() throws Exception {
        ListView list = violations("13900000000");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("暂无违规记录，您的订单记录保持良好哦~", cell(list, 0, R.id.empty_content));
    }
}
