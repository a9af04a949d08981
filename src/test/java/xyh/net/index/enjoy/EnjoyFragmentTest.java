package xyh.net.index.enjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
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

/** Perfect orders (享快单) of the pool waiting for the driver's quote: quoting and refusing (pool.json orders 801, 802). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EnjoyFragmentTest {

    private MainActivity_ main;

    @Before
    public void openThePerfectOrders() throws Exception {
        main = OrderPool.openHome();
    }

    private View list() {
        return OrderPool.page(main, EnjoyFragment.class);
    }

    @Test
    public void refusingAnOrderTakesItOutOfThePool() throws Exception {
        OrderPool.views(list(), R.id.index_enjoy_refuse_order).get(1).performClick();
        OrderPool.tap(main, "确定");
        assertEquals("拒绝接单成功", Ui.awaitStatusMessage(main));
        OrderPool.await(() -> OrderPool.texts(list(), R.id.index_enjoy_PNumber).size() == 1);
        assertEquals(Collections.singletonList("40人"), OrderPool.texts(list(), R.id.index_enjoy_PNumber));
    }

    @Test
    public void aQuoteNeedsAPriceAboveZero() throws Exception {
        OrderPool.views(list(), R.id.index_enjoy_order_quotation).get(0).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("801", open.getStringExtra("id"));
        MyOrderDetailActivity_ detail = Robolectric.buildActivity(MyOrderDetailActivity_.class, open).setup().get();
        OrderPool.await(() -> OrderPool.find(detail, "报价") != null);
        TextView status = detail.findViewById(R.id.tv_order_detail_status_name);
        assertEquals("待接单", status.getText().toString());

        assertEquals("请输入金额", quote(detail, ""));
        assertEquals("请输入正确的报价金额", quote(detail, "0"));
        assertEquals("报价成功", quote(detail, "3600"));
        OrderPool.await(() -> OrderPool.find(detail, "¥3600") != null);
        assertNotNull(OrderPool.find(detail, "修改价格"));
        assertEquals("等待用户支付", status.getText().toString());
    }

    /** Taps 报价, types the price into the dialog and confirms; gives the message the screen shows. */
    static String quote(Activity detail, String price) throws InterruptedException {
        OrderPool.settle();
        OrderPool.tap(detail, "报价");
        OrderPool.input(detail).setText(price);
        OrderPool.tap(detail, "确定");
        return Ui.awaitStatusMessage(detail);
    }
}
