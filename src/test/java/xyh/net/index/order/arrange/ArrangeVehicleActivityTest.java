package xyh.net.index.order.arrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.driver.api.HttpDriverApi;
import testsupport.MyOrders;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.index.order.MyOrderDetailActivity_;

/** Job 8, arranging vehicles and drivers for an order: pick a vehicle, give it a driver, save the arrangement. */
@RunWith(RobolectricTestRunner.class)
public class ArrangeVehicleActivityTest {

    @Before
    public void server() throws Exception { // each test's arrangement makes its vehicles and drivers busy
        MyOrders.freshServer();
    }

    private static SelectVehicleActivity_ vehicles(Intent intent) throws InterruptedException {
        SelectVehicleActivity_ select = Robolectric.buildActivity(SelectVehicleActivity_.class, intent).setup().get();
        RecyclerView cars = select.findViewById(R.id.car_list_view);
        MyOrders.await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 3 ? cars : null);
        return select;
    }

    /** Gives the chosen vehicle in this row the first driver of this letter group. */
    private static void giveDriver(ArrangeVehicleActivity_ arrange, RecyclerView chosen, int row, int group) throws InterruptedException {
        MyOrders.clickRow(chosen, row, R.id.tv_car_change);
        Intent drivers = MyOrders.started(arrange);
        SelectDriverActivity_ driver = Robolectric.buildActivity(SelectDriverActivity_.class, drivers).setup().get();
        ListView groups = driver.findViewById(R.id.list_view);
        MyOrders.await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3 ? groups : null);
        MyOrders.clickRow(MyOrders.row(groups, group).findViewById(R.id.driver_rv), 0, R.id.driver_item);
        driver.findViewById(R.id.tv_confirm).performClick();
        shadowOf(arrange).receiveResult(drivers, Activity.RESULT_OK, shadowOf(driver).getResultIntent());
        MyOrders.idle();
    }

    /** Gives the first chosen vehicle the first driver of this letter group, then saves the arrangement. */
    private static void giveDriverAndSave(ArrangeVehicleActivity_ arrange, RecyclerView chosen, int group) throws InterruptedException {
        giveDriver(arrange, chosen, 0, group);
        assertEquals("安排车辆", ((TextView) arrange.findViewById(R.id.tv_arrange_vehicle)).getText().toString());
        arrange.findViewById(R.id.tv_arrange_vehicle).performClick();
        MyOrders.click(MyOrders.dialog("确定安排车辆吗?"), "确定");
        MyOrders.await(() -> arrange.isFinishing() ? arrange : null);
    }

    /** Two vehicles: a vehicle alone goes through replacingAnArrangedVehicle's confirm; two ask for the main vehicle and its leader. */
    @Test
    @SuppressWarnings("unchecked")
    public void twoVehiclesWithDriversAskForTheMainVehicleAndItsLeader() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("104");
        assertEquals("安排车辆", ((TextView) detail.findViewById(R.id.btn_order_detail_first)).getText().toString());
        detail.findViewById(R.id.btn_order_detail_first).performClick();
        Intent arrangeIntent = MyOrders.started(detail);
        ArrangeVehicleActivity_ arrange = Robolectric.buildActivity(ArrangeVehicleActivity_.class, arrangeIntent).setup().get();
        RecyclerView chosen = arrange.findViewById(R.id.rv_list);
        View empty = MyOrders.await(() -> MyOrders.laidOut(chosen).findViewById(R.id.emptyBtn)); // nothing arranged yet
        empty.performClick();

        Intent pick = MyOrders.started(arrange);
        SelectVehicleActivity_ select = vehicles(pick);
        MyOrders.clickRow(select.findViewById(R.id.car_list_view), 1, 0); // 浙A22222, 49 seats
        MyOrders.clickRow(select.findViewById(R.id.car_list_view), 2, 0); // 浙A33333, 7 seats
        select.findViewById(R.id.confirm_button).performClick();
        assertTrue(select.isFinishing());
        shadowOf(arrange).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        MyOrders.idle();
        assertEquals("部分车辆未安排司机", ((TextView) arrange.findViewById(R.id.tv_arrange_vehicle)).getText().toString());
        giveDriver(arrange, chosen, 0, 1); // W: 王师傅
        giveDriver(arrange, chosen, 1, 2); // Z: 张师傅
        arrange.findViewById(R.id.tv_arrange_vehicle).performClick();

        Dialog step = MyOrders.dialog(R.id.rv_select_car);
        TextView action = step.findViewById(R.id.tv_dialog_cancel);
        RecyclerView chips = step.findViewById(R.id.rv_select_car);
        assertEquals("下一步", action.getText().toString());
        MyOrders.clickRow(chips, 1, 0);
        action.performClick();
        assertEquals("请选择车队队长", ((TextView) step.findViewById(R.id.tv_dialog_hint)).getText().toString());
        assertTrue(MyOrders.texts(MyOrders.laidOut(chips)).contains("张师傅"));
        MyOrders.clickRow(chips, 0, 0);
        action.performClick();
        MyOrders.await(() -> arrange.isFinishing() ? arrange : null);

        List<Map<String, Object>> cars = (List<Map<String, Object>>) new HttpDriverApi(arrange).getShowBack("104").get("carList");
        assertEquals("浙A33333", cars.get(1).get("carNum"));
        assertEquals("[0, 1]", "[" + cars.get(0).get("isMain") + ", " + cars.get(1).get("isMain") + "]");
        assertEquals("1", String.valueOf(((List<Map<String, Object>>) cars.get(1).get("driverList")).get(0).get("isMain")));
        assertEquals("已安排车，待出发", MyOrders.detail("104").get("statusName"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void replacingAnArrangedVehicleUpdatesTheArrangement() throws Exception {
        MyOrderDetailActivity_ detail = MyOrders.openDetail("105");
        assertEquals("更换车辆", ((TextView) detail.findViewById(R.id.btn_order_detail_second)).getText().toString());
        detail.findViewById(R.id.btn_order_detail_second).performClick();
        ArrangeVehicleActivity_ arrange = Robolectric.buildActivity(ArrangeVehicleActivity_.class, MyOrders.started(detail)).setup().get();
        RecyclerView chosen = arrange.findViewById(R.id.rv_list);
        MyOrders.await(() -> chosen.getAdapter() != null && chosen.getAdapter().getItemCount() == 1 ? chosen : null); // 浙A12345
        MyOrders.clickRow(chosen, 0, R.id.item_car);

        Intent pick = MyOrders.started(arrange);
        ReplaceVehicleActivity_ replace = Robolectric.buildActivity(ReplaceVehicleActivity_.class, pick).setup().get();
        MyOrders.await(() -> replace.recyclerView.getAdapter() != null && replace.recyclerView.getAdapter().getItemCount() == 3 ? replace : null);
        MyOrders.clickRow(replace.recyclerView, 2, 0); // 浙A33333
        replace.confirmButton.performClick();
        shadowOf(arrange).receiveResult(pick, Activity.RESULT_OK, shadowOf(replace).getResultIntent());
        MyOrders.idle();
        assertEquals("部分车辆未安排司机", ((TextView) arrange.findViewById(R.id.tv_arrange_vehicle)).getText().toString());

        giveDriverAndSave(arrange, chosen, 2); // Z: 张师傅
        Map<String, Object> shown = new HttpDriverApi(arrange).getShowBack("105");
        Map<String, Object> car = ((List<Map<String, Object>>) shown.get("carList")).get(0);
        assertEquals("浙A33333", car.get("carNum"));
        assertEquals("13700000003", ((List<Map<String, Object>>) car.get("driverList")).get(0).get("driverPhone"));
    }

    /** Opens the seat filter, taps these seat sets (myorder.json's carSets by place) and confirms; gives the vehicles listed once they are this many. */
    private static List<?> filterSeats(SelectVehicleActivity_ select, int listed, int... sets) throws InterruptedException {
        select.findViewById(R.id.retry_button).performClick(); // the seat filter
        View popup = MyOrders.await(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest.isShowing() ? latest.getContentView() : null;
        });
        for (int set : sets) {
            ((ViewGroup) popup.findViewById(R.id.flowTagLayout)).getChildAt(set).performClick();
        }
        popup.findViewById(R.id.tv_confirm).performClick();
        BaseQuickAdapter<?, ?> cars = (BaseQuickAdapter<?, ?>) ((RecyclerView) select.findViewById(R.id.car_list_view)).getAdapter();
        return MyOrders.await(() -> cars.getData().size() == listed ? cars.getData() : null);
    }

    @Test
    public void aSeatFilterListsTheVehiclesOfEveryChosenRange() throws Exception {
        Ui.login("13800000000", "driver1234");
        SelectVehicleActivity_ select = vehicles(new Intent(RuntimeEnvironment.getApplication(), SelectVehicleActivity_.class).putExtra("id", "104"));
        assertEquals("浙A33333", ((Map<?, ?>) filterSeats(select, 1, 0).get(0)).get("carNum")); // 1-7座: the 7-seat vehicle
        filterSeats(select, 3, 3, 0); // 11-70座, then 1-7座, which "11-70" holds as text
    }

    @Test
    public void confirmingWithNoVehicleChosenIsRefused() throws Exception {
        Ui.login("13800000000", "driver1234");
        SelectVehicleActivity_ select = vehicles(new Intent(RuntimeEnvironment.getApplication(), SelectVehicleActivity_.class).putExtra("id", "104"));
        select.findViewById(R.id.confirm_button).performClick();
        MyOrders.status(select, "请先选择车辆");
        assertTrue(!select.isFinishing());
    }
}
