package xyh.net.index.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.MyOrders;
import xyh.net.R;

/** Job 9, sending the bill: the income preview, another amount, the way of payment, the send, the bill view (myorder.json). */
@RunWith(RobolectricTestRunner.class)
public class SendBillsActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        MyOrders.freshServer();
    }

    private static String text(Activity bill, int id) {
        return ((TextView) bill.findViewById(id)).getText().toString();
    }

    /** Opens the bill screen from the detail of an order on the road ("发送账单"), once the income preview shows. */
    private static SendBillsActivity_ open(String id) throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail(id);
        detail.findViewById(R.id.btn_order_detail_first).performClick();
        Intent intent = MyOrders.await(() -> org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
        assertEquals(SendBillsActivity_.class.getName(), intent.getComponent().getClassName());
        SendBillsActivity_ bill = Robolectric.buildActivity(SendBillsActivity_.class, intent).setup().get();
        MyOrders.await(() -> text(bill, R.id.tv_driver_real_income).startsWith("¥1") ? bill : null);
        return bill;
    }

    @Test
    public void anotherAmountIsPreviewedAndSentOnline() throws Exception {
        SendBillsActivity_ bill = open("106");
        assertEquals("¥1900.00", text(bill, R.id.tv_driver_real_income)); // 2000 less the order's 5% service rate
        bill.findViewById(R.id.tv_change).performClick();
        Dialog amount = MyOrders.dialog(R.id.et_money);
        ((EditText) amount.findViewById(R.id.et_money)).setText("2100");
        amount.findViewById(R.id.tv_confirm).performClick();
        MyOrders.await(() -> text(bill, R.id.tv_driver_real_income).equals("¥1995.00") ? bill : null);
        assertEquals("平台服务费105.00元，预计收入1995.00元", text(bill, R.id.tv_driver_real_income_desc));

        bill.findViewById(R.id.btn_send_bill).performClick();
        Dialog confirm = MyOrders.dialog("账单金额2100元，客户将在线支付，确定发送吗？");
        MyOrders.click(confirm, "确定");
        MyOrders.await(() -> bill.isFinishing() ? bill : null);
        Map<String, Object> order = MyOrders.detail("106");
        assertEquals("已发送账单", order.get("statusName"));
        assertEquals("线上收款", order.get("payMethodName"));

        MyOrderDetailActivity_ detail = MyOrders.openDetail("106");
        detail.findViewById(R.id.btn_order_detail_first).performClick(); // 查看账单
        SeeOrderBillActivity_ seen = Robolectric.buildActivity(SeeOrderBillActivity_.class, MyOrders.started(detail)).setup().get();
        assertEquals("2100", text(seen, R.id.budget));
        assertEquals("平台服务费105.00元，预计收入1995.00元", text(seen, R.id.pay_method));
    }

    @Test
    public void offlinePaymentChangesTheButtonAndAnEmptyAmountIsRefused() throws Exception {
        SendBillsActivity_ bill = open("107");
        bill.findViewById(R.id.ll_pay_offline_view).performClick();
        assertEquals("确认收款", text(bill, R.id.btn_send_bill));
        bill.findViewById(R.id.tv_change).performClick();
        Dialog amount = MyOrders.dialog(R.id.et_money);
        ((EditText) amount.findViewById(R.id.et_money)).setText("");
        amount.findViewById(R.id.tv_confirm).performClick();
        MyOrders.status(bill, "请先输入修改金额");
        assertEquals("行驶中", MyOrders.detail("107").get("statusName"));
    }
}
