package xyh.net.index.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.MyOrders;
import xyh.net.R;
import xyh.net.index.order.bean.OrderDetail;

/** Job 7, the order detail and trip: detail, quote and price, picking up the client, telephones, share, route and navigation. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        MyOrders.freshServer();
    }

    static String text(MyOrderDetailActivity_ detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Enters the amount in the price dialog of the first button and confirms it. */
    private static void enterPrice(MyOrderDetailActivity_ detail, String title, String price) throws InterruptedException {
        detail.findViewById(R.id.btn_order_detail_first).performClick();
        AlertDialog dialog = (AlertDialog) MyOrders.dialog(title);
        EditText input = MyOrders.await(() -> findEdit(dialog.getWindow().getDecorView()));
        input.setText(price);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheOrderAndOpensItsRouteAndNavigation() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("105");
        assertEquals("XYH20270101005", text(detail, R.id.tv_order_detail_no));
        assertEquals("已安排车，待出发", text(detail, R.id.tv_order_detail_status_name));
        assertEquals("浙江省温州市鹿城区人民路2号", text(detail, R.id.tv_order_detail_start_address));
        assertEquals("共1辆", text(detail, R.id.tv_order_detail_total_vehicle));
        assertEquals("李师傅", text(detail, R.id.tv_order_detail_driver_name));
        assertEquals("¥2000", text(detail, R.id.tv_order_price_view_value));
        assertEquals("    包停车费", text(detail, R.id.tv_order_detail_include));
        assertEquals("接到客户", text(detail, R.id.btn_order_detail_first));
        assertEquals("更换车辆", text(detail, R.id.btn_order_detail_second));
        assertEquals("取消订单", text(detail, R.id.btn_order_detail_four));

        detail.findViewById(R.id.tv_route_detail).performClick();
        Intent route = MyOrders.started(detail);
        assertEquals(RouteDetailActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("XYH20270101005", ((OrderDetail) route.getSerializableExtra("orderDetail")).getOrderId());
        // Hangzhou, the stop at Jiaxing, Shanghai: straight legs at 60 km/h, as the route stand-in drives.
        assertEquals("全程165.3公里 约166分钟", shown(routeScreen(route).findViewById(R.id.map_view), "全程"));

        detail.findViewById(R.id.tv_order_detail_end_address).performClick();
        Intent navigate = MyOrders.started(detail);
        assertEquals(NavigateByOrderActivity.class.getName(), navigate.getComponent().getClassName());
        NavigateByOrderActivity navigation = Robolectric.buildActivity(NavigateByOrderActivity.class, navigate).setup().get();
        assertEquals(1, navigation.startPoints.size());
        assertEquals(1, navigation.stopPoints.size()); // the stop at 南湖景区
        assertEquals(31.23, navigation.endPoints.get(0).getLatitude(), 0.001);
        assertEquals("剩余165.3公里 约166分钟", shown(navigation.naviView, "剩余"));

        // Another order, by Shaoxing to Wenzhou: its own stops give other figures.
        MyOrderDetailActivity_ other = MyOrders.openDetail("104");
        other.findViewById(R.id.tv_route_detail).performClick();
        assertEquals("全程273.7公里 约274分钟", shown(routeScreen(MyOrders.started(other)).findViewById(R.id.map_view), "全程"));
    }

    private static RouteDetailActivity routeScreen(Intent route) {
        return Robolectric.buildActivity(RouteDetailActivity.class, route).setup().get();
    }

    /** The text starting so that the map (or navigation) view shows, once it does. */
    private static String shown(android.view.View map, String start) throws InterruptedException {
        return MyOrders.await(() -> MyOrders.texts(map).stream().filter(t -> t.startsWith(start)).findFirst().orElse(null));
    }

    @Test
    public void theCustomersCreditOpensFromTheDetail() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("102");
        detail.findViewById(R.id.tv_credit).performClick();
        CheckCreditActivity_ credit = Robolectric.buildActivity(CheckCreditActivity_.class, MyOrders.started(detail)).setup().get();
        MyOrders.await(() -> "陈女士".equals(credit.nameView.getText().toString()) ? credit : null); // u1, authType 1: the real name
        assertEquals("680", credit.scoreView.getText().toString());
        assertEquals("示例旅行社", credit.companyView.getText().toString());
    }

    @Test
    public void quotingAPremiumOrderMakesItWaitForTheCustomersPayment() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("101");
        assertEquals("报价", text(detail, R.id.btn_order_detail_first));
        enterPrice(detail, "报价", "2500");
        MyOrders.status(detail, "报价成功");
        MyOrders.await(() -> text(detail, R.id.tv_order_detail_status_name).equals("等待用户支付") ? detail : null);
        assertEquals("¥2500", text(detail, R.id.tv_order_price_view_value));
        assertEquals("修改价格", text(detail, R.id.btn_order_detail_first));
    }

    @Test
    public void anEmptyPriceIsRefusedByTheScreenAndAZeroPriceByTheServer() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("134");
        enterPrice(detail, "报价", "");
        MyOrders.status(detail, "请输入金额");
        enterPrice(detail, "报价", "0");
        MyOrders.status(detail, "请输入正确的报价金额");
        assertEquals("待接单", MyOrders.detail("134").get("statusName"));
    }

    @Test
    public void pickingUpTheClientStartsTheTrip() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("105");
        detail.findViewById(R.id.btn_order_detail_first).performClick();
        MyOrders.click(MyOrders.dialog("确认已接到客户吗？"), "确定");
        MyOrders.await(() -> text(detail, R.id.tv_order_detail_status_name).equals("已接到客户，行驶中") ? detail : null);
        assertEquals("发送账单", text(detail, R.id.btn_order_detail_first));
    }

    @Test
    public void telephonesDialTheClientAndTellWhyAnotherCannotBeCalled() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("106");
        detail.findViewById(R.id.iv_call_phone).performClick();
        Dialog phones = MyOrders.dialog("联系电话");
        MyOrders.click(phones, "客户  13900000106");
        MyOrders.click(MyOrders.dialog("拨打"), "拨打");
        Intent dial = MyOrders.started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000106", dial.getDataString());

        detail.findViewById(R.id.iv_call_phone).performClick();
        MyOrders.click(MyOrders.dialog("联系电话"), "紧急联系人  ");
        MyOrders.status(detail, "行程开始后可拨打");
    }

    @Test
    public void aBilledOrderOpensItsStatusListAndItsBill() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("108");
        detail.findViewById(R.id.tv_order_detail_status_name).performClick();
        Intent statuses = MyOrders.started(detail);
        OrderDetailStatusActivity steps = Robolectric.buildActivity(OrderDetailStatusActivity.class, statuses).setup().get();
        androidx.recyclerview.widget.RecyclerView list = steps.findViewById(R.id.rv_list);
        assertEquals(7, list.getAdapter().getItemCount()); // a charter order's seven steps, 创建订单成功 to 完成
        assertEquals(true, MyOrders.texts(MyOrders.laidOut(list)).contains("待收尾款"));

        assertEquals("查看账单", text(detail, R.id.btn_order_detail_first));
        detail.findViewById(R.id.btn_order_detail_first).performClick();
        Intent bill = MyOrders.started(detail);
        assertEquals(SeeOrderBillActivity_.class.getName(), bill.getComponent().getClassName());
        SeeOrderBillActivity_ view = Robolectric.buildActivity(SeeOrderBillActivity_.class, bill).setup().get();
        assertEquals(true, MyOrders.texts(view.getWindow().getDecorView()).contains("1995"));
    }

    @Test
    public void shareSendsTheOrdersLinkBySms() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("106");
        detail.findViewById(R.id.iv_notify_driver).performClick();
        MyOrders.dialog("短信分享").findViewById(R.id.tv_dialog_choice0).performClick();
        Intent sms = MyOrders.await(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("https://coachapp.example/share/order/106", sms.getStringExtra("sms_body"));
        assertNotNull(detail);
    }
}
