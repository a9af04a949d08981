package xyh.net.index.exclusive;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import testsupport.OrderPool;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.order.MyOrderDetailActivity_;

/** Exclusive-customer orders (专属单) of the pool: the driver quotes one (pool.json order 702). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExclusiveFragmentTest {

    @Test
    public void quotingAnExclusiveOrderSendsTheExclusivePrice() throws Exception {
        MainActivity_ main = OrderPool.openHome();
        View list = OrderPool.page(main, ExclusiveFragment.class);
        OrderPool.views(list, R.id.index_enjoy_order_quotation).get(1).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("702", open.getStringExtra("id"));
        MyOrderDetailActivity_ detail = Robolectric.buildActivity(MyOrderDetailActivity_.class, open).setup().get();
        OrderPool.await(() -> OrderPool.find(detail, "报价") != null);

        OrderPool.tap(detail, "报价");
        OrderPool.input(detail).setText("880");
        OrderPool.tap(detail, "确定");
        assertEquals("报价成功", Ui.awaitStatusMessage(detail));
        OrderPool.await(() -> OrderPool.find(detail, "¥880") != null);
    }
}
