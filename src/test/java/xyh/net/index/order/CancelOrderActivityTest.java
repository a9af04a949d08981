package xyh.net.index.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.BoundShareFragment;
import testsupport.MyOrders;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;

/** Job 6, cancelling an order with a reason: the reasons, the cancel fee check and the cancel (myorder.json). */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        MyOrders.freshServer();
    }

    /** The cancel screen for an order, once its reasons (the server's and the added 其他) show. */
    private static CancelOrderActivity_ open(Intent intent) throws InterruptedException {
        CancelOrderActivity_ screen = Robolectric.buildActivity(CancelOrderActivity_.class, intent).setup().get();
        MyOrders.await(() -> {
            ListView list = screen.findViewById(R.id.cancel_order_list_view);
            return list.getAdapter() != null && list.getAdapter().getCount() == 3 ? list : null;
        });
        return screen;
    }

    private static CancelOrderActivity_ open(String id) throws InterruptedException {
        Ui.login("13800000000", "driver1234");
        return open(new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity_.class).putExtra("id", id));
    }

    private static void choose(CancelOrderActivity_ screen, int reason) {
        ListView list = screen.findViewById(R.id.cancel_order_list_view);
        MyOrders.row(list, reason).findViewById(R.id.cancel_order_reasons_linear).performClick();
    }

    @Test
    public void cancellingFromTheOrdersTabShowsTheFeeAndCancelsTheOrder() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        BoundShareFragment all = MyOrders.await(() -> MyOrders.fragment(main, BoundShareFragment.class));
        ListView orders = MyOrders.await(() -> {
            ListView l = all.getView() == null ? null : all.getView().findViewById(R.id.index_my_order_list_view);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 1 ? l : null;
        });
        MyOrders.rowOf(orders, "104").findViewById(R.id.item_cancel_button).performClick();
        CancelOrderActivity_ screen = open(MyOrders.started(main));
        choose(screen, 1);
        screen.findViewById(R.id.confirm_cancel_order_button).performClick();
        Dialog confirm = MyOrders.dialog("取消该订单需支付违约金200元，确定取消吗？");
        confirm.findViewById(R.id.tv_confirm).performClick();
        MyOrders.await(() -> screen.isFinishing() ? screen : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("已取消", MyOrders.detail("104").get("statusName"));
    }

    @Test
    public void noReasonOrOtherWithoutWordsIsRefusedByTheScreen() throws Exception {
        CancelOrderActivity_ screen = open("105");
        screen.findViewById(R.id.confirm_cancel_order_button).performClick();
        MyOrders.status(screen, "请至少选择一条原因");
        choose(screen, 2); // 其他
        assertEquals(View.VISIBLE, screen.findViewById(R.id.other_reason_cancel_order_linear).getVisibility());
        screen.findViewById(R.id.confirm_cancel_order_button).performClick();
        MyOrders.status(screen, "请填写其他具体取消原因");
    }

    @Test
    public void wordsTypedUnderOtherStayOutOfAnotherChosenReason() throws Exception {
        CancelOrderActivity_ screen = open("105");
        choose(screen, 2); // 其他
        ((EditText) screen.findViewById(R.id.other_reason_cancel_order)).setText("路上堵车");
        choose(screen, 1);
        screen.findViewById(R.id.confirm_cancel_order_button).performClick();
        MyOrders.dialog("取消后不可撤回，确定取消订单？").findViewById(R.id.tv_confirm).performClick();
        MyOrders.await(() -> screen.isFinishing() ? screen : null);
        assertEquals("客户行程有变", MyOrders.detail("105").get("cancelReason"));
    }

    @Test
    public void anOrderOnTheRoadCannotBeCancelled() throws Exception {
        CancelOrderActivity_ screen = open("106");
        choose(screen, 0);
        screen.findViewById(R.id.confirm_cancel_order_button).performClick();
        MyOrders.status(screen, "订单已接到客户，行驶中，不可取消");
        assertEquals("已接到客户，行驶中", MyOrders.detail("106").get("statusName"));
    }
}
