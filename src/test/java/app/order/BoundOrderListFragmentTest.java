package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.order.list.SharePageGridFragment;
import app.order.list.SharePageListFragment;
import testsupport.Benefit;
import testsupport.MainScreen;
import testsupport.MyOrders;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.index.mine.coupon.MineCouponActivityTest;
import xyh.net.index.mine.coupon.MineCouponActivity_;
import xyh.net.index.order.CancelOrderActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.index.order.SearchOrderActivity_;
import xyh.net.utils.Constants;

/** Job 5, my orders: the orders tab's four lists, the status filter, search, paging and each row's actions (myorder.json). */
@RunWith(RobolectricTestRunner.class)
public class BoundOrderListFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        MyOrders.freshServer();
    }

    @Before
    public void allStatuses() {
        Constants.ORDER_STATUS = "";
    }

    /** The list view of the tab's fragment once it shows more than the placeholder row. */
    private static ListView list(Fragment page, int listId, int atLeast) throws InterruptedException {
        return MyOrders.await(() -> {
            ListView l = page.getView() == null ? null : page.getView().findViewById(listId);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() >= atLeast
                    && l.getAdapter().getItem(0) instanceof Map && ((Map<?, ?>) l.getAdapter().getItem(0)).containsKey("id") ? l : null;
        });
    }

    private static ListView allTab(MainActivity_ main) throws InterruptedException {
        return list(MyOrders.await(() -> MyOrders.fragment(main, BoundShareFragment.class)), R.id.index_my_order_list_view, 1);
    }

    /** The all tab's list once it has reloaded to a single order. */
    private static ListView onlyOneRow(MainActivity_ main) throws InterruptedException {
        return MyOrders.await(() -> {
            ListView l = main.findViewById(R.id.index_my_order_list_view);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 1
                    && ((Map<?, ?>) l.getAdapter().getItem(0)).containsKey("id") ? l : null;
        });
    }

    private static List<Object> ids(ListView list) {
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("id"));
        }
        return ids;
    }

    @Test
    public void allTabListsTheDriversOrdersAndLoadsTheNextPageAtTheBottom() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        ListView list = allTab(main);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("待接单", MyOrders.column(list, R.id.bill_status_sub).get(0));
        assertEquals("优享约车", MyOrders.column(list, R.id.bill_status).get(0));
        // the whole first page in view, nothing below it: pulling up asks for the next page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        MyOrders.pullUp(MyOrders.fragment(main, BoundShareFragment.class).getView().findViewById(R.id.index_my_order_list_refreshLayout));
        ListView paged = list(MyOrders.fragment(main, BoundShareFragment.class), R.id.index_my_order_list_view, 31);
        assertEquals(31, paged.getAdapter().getCount()); // the driver's 31 orders; another driver's order is not among them
        assertTrue(!ids(paged).contains(199L) && !ids(paged).contains(199.0));
    }

    @Test
    public void eachTypeTabListsOnlyItsType() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        ListView premium = list(MyOrders.await(() -> MyOrders.fragment(main, SharePageGridFragment.class)), R.id.list_view, 1);
        ListView exclusive = list(MyOrders.await(() -> MyOrders.fragment(main, SharePageListFragment.class)), R.id.list_view, 1);
        assertEquals(4, premium.getAdapter().getCount()); // 101, 134, 103, 107
        assertEquals(2, exclusive.getAdapter().getCount()); // 102, 109
        for (int i = 0; i < premium.getAdapter().getCount(); i++) {
            assertEquals("8", String.valueOf(((Map<?, ?>) premium.getAdapter().getItem(i)).get("orderType")));
        }
    }

    @Test
    public void premiumTabDrawsEachRowsStatusAlsoWithAnEmptyChangeFlag() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        ListView premium = list(MyOrders.await(() -> MyOrders.fragment(main, SharePageGridFragment.class)), R.id.list_view, 4);
        // 103's changeFlag is "" (myorder.json)
        assertEquals(Arrays.asList("待接单", "待接单", "等待用户支付", "行驶中"), MyOrders.column(premium, R.id.statusLabel));
    }

    @Test
    public void statusFilterListsOnlyTheChosenStatusAndResetGoesBackToAll() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        allTab(main);
        main.findViewById(R.id.my_toolbar_layout_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView statuses = popup.getContentView().findViewById(R.id.rv_list);
        MyOrders.clickRow(statuses, 3, 0); // 待安排车
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("getOrder", Constants.ORDER_STATUS);
        assertEquals("待安排车", ((android.widget.TextView) main.findViewById(R.id.my_toolbar_layout_right)).getText().toString());
        ListView list = onlyOneRow(main);
        assertEquals(Collections.singletonList("已接单，待安排车"), MyOrders.column(list, R.id.bill_status_sub));

        main.findViewById(R.id.my_toolbar_layout_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_reset).performClick();
        assertEquals("all", Constants.ORDER_STATUS);
    }

    @Test
    public void searchScreenKeywordNarrowsTheList() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        allTab(main);
        main.findViewById(R.id.iv_order_search).performClick();
        Intent search = MyOrders.started(main);
        assertEquals(SearchOrderActivity_.class.getName(), search.getComponent().getClassName());
        SearchOrderActivity_ screen = Robolectric.buildActivity(SearchOrderActivity_.class, search).setup().get();
        ((TextView) screen.findViewById(R.id.keyword)).setText("XYH20270101005");
        ((TextView) screen.findViewById(R.id.keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(screen.isFinishing());
        ListView list = onlyOneRow(main);
        assertEquals("105", String.valueOf(((Map<?, ?>) list.getAdapter().getItem(0)).get("id")));
    }

    /** The premium tab's list once it shows these rows, its refresh finished. */
    private static ListView premiumRows(MainActivity_ main, int rows) throws InterruptedException {
        return MyOrders.await(() -> {
            View page = MyOrders.fragment(main, SharePageGridFragment.class).getView();
            ListView l = page.findViewById(R.id.list_view);
            return l.getAdapter() != null && l.getAdapter().getCount() == rows && ((Map<?, ?>) l.getAdapter().getItem(0)).containsKey("id")
                    && MyOrders.texts(page.findViewById(R.id.smart_refresh_view)).contains("刷新完成") ? l : null;
        });
    }

    @Test
    public void searchUnderAStatusFilterNarrowsATypeTabToTheKeyword() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        allTab(main);
        main.findViewById(R.id.my_toolbar_layout_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MyOrders.clickRow(popup.getContentView().findViewById(R.id.rv_list), 2, 0); // 待接单
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("waitGet", Constants.ORDER_STATUS);
        premiumRows(main, 2); // 101, 134

        main.findViewById(R.id.iv_order_search).performClick();
        SearchOrderActivity_ screen = Robolectric.buildActivity(SearchOrderActivity_.class, MyOrders.started(main)).setup().get();
        ((TextView) screen.findViewById(R.id.keyword)).setText("XYH20270101034");
        ((TextView) screen.findViewById(R.id.keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView premium = premiumRows(main, 1);
        assertEquals("134", String.valueOf(((Map<?, ?>) premium.getAdapter().getItem(0)).get("id")));
    }

    @Test
    public void rowButtonsOpenTheOrderCallTheClientAndOpenTheCancelScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity_ main = MyOrders.openOrdersTab();
        ListView list = allTab(main);

        MyOrders.rowOf(list, "105").findViewById(R.id.item_coupon_button).performClick();
        Intent open = MyOrders.started(main);
        assertEquals(MyOrderDetailActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("105", open.getStringExtra("id"));

        MyOrders.rowOf(list, "104").findViewById(R.id.item_connet_button).performClick();
        MyOrders.click(MyOrders.dialog("拨打电话"), "呼叫");
        Intent call = MyOrders.started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000104", call.getDataString());

        MyOrders.rowOf(list, "104").findViewById(R.id.item_cancel_button).performClick();
        Intent cancel = MyOrders.started(main);
        assertEquals(CancelOrderActivity_.class.getName(), cancel.getComponent().getClassName());
        assertEquals("104", cancel.getStringExtra("id"));
    }

    @Test
    public void rejectingAWaitingExclusiveOrderTurnsItDown() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        ListView list = allTab(main);
        MyOrders.rowOf(list, "102").findViewById(R.id.item_cancel_button).performClick();
        MyOrders.click(MyOrders.dialog("您确定拒绝接单吗"), "确定");
        MyOrders.status(main, "拒绝接单成功");
        assertEquals("已拒绝", MyOrders.detail("102").get("statusName"));
    }

    @Test
    public void shareSendsTheInsuranceToTheWeChatMiniProgramOrBySms() throws Exception {
        MainActivity_ main = MyOrders.openOrdersTab();
        List<Object> sent = new ArrayList<>();
        MyApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (api, method, args) -> "sendReq".equals(method.getName()) && sent.add(args[0]));
        ListView list = allTab(main);
        MyOrders.rowOf(list, "104").findViewById(R.id.item_insurance_button).performClick();
        MyOrders.dialog("短信分享").findViewById(R.id.tv_dialog_choice1).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        WXMiniProgramObject page = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals("gh_insurance", page.userName);
        assertEquals("pages/insurance/buy?orderId=XYH20270101004", page.path);
        assertEquals("订单XYH20270101004（杭州市-温州市）乘车保险", req.message.title);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        MyOrders.rowOf(list, "104").findViewById(R.id.item_insurance_button).performClick();
        Dialog sheet = MyOrders.dialog("短信分享");
        sheet.findViewById(R.id.tv_dialog_choice0).performClick();
        Intent sms = MyOrders.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("订单XYH20270101004（杭州市-温州市）乘车保险，点击购买：https://coachapp.example/insurance?orderId=XYH20270101004",
                sms.getStringExtra("sms_body"));
    }

    /** Taps the use button of the money coupon in this row of the coupon screen; gives the main screen it opens. */
    private static MainActivity_ use(MineCouponActivity_ coupons, int row) throws Exception {
        MyOrders.clickRow(MineCouponActivityTest.page(coupons, 0), row, R.id.tv_im_used);
        return MainScreen.open(Ui.nextStarted(coupons));
    }

    @Test
    public void aCouponFromTheCouponScreenIsSentToTheOrderTappedOnTheOrdersPage() throws Exception {
        MainActivity_ main = use(MineCouponActivityTest.coupons(), 0);
        assertEquals(R.id.nav_order, MainScreen.selectedTab(main));
        MyOrders.rowOf(allTab(main), "105").findViewById(R.id.item_coupon_button).performClick();
        MyOrders.click(MyOrders.dialog("是否发送优惠券"), "确定");
        MyOrders.await(() -> main.isFinishing() ? main : null);

        MineCouponActivity_ coupons = MineCouponActivityTest.coupons();
        assertEquals(Collections.singletonList("20"), Benefit.column(MineCouponActivityTest.page(coupons, 0), R.id.tv_coupon_money));
        MainActivity_ again = use(coupons, 0);
        MyOrders.rowOf(allTab(again), "105").findViewById(R.id.item_coupon_button).performClick();
        MyOrders.click(MyOrders.dialog("是否发送优惠券"), "确定");
        MyOrders.status(again, "该订单已发放过优惠券");
        assertTrue(!again.isFinishing());
    }
}
