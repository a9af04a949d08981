package xyh.net.index.index.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.OrderPool;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.index.mine.certification.CompanyAuthActivity_;
import xyh.net.index.mine.shunt.MyShuntManagerActivity_;

/**
 * A shunt demand's detail against the stand-in (pool.json): the publisher (13800000000, demand 1 with
 * two applicants) and applicants; 13800000002's company is not certified.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShuntDetailActivityTest {

    private static ShuntDetailActivity_ open(android.app.Activity from) throws Exception {
        ShuntDetailActivity_ detail = Robolectric.buildActivity(ShuntDetailActivity_.class, Ui.nextStarted(from)).setup().get();
        OrderPool.await(() -> !text(detail, R.id.tv_company_phone).isEmpty());
        OrderPool.settle();
        return detail;
    }

    /** The market of the city the route starts from, as this account sees it, with the row of the route tapped. */
    private static ShuntDetailActivity_ openFromMarket(String phone, String password, String route) throws Exception {
        OrderPool.freshServer("src/test/resources/standin/pool.json");
        ShuntingPlateActivity_ market = OrderPool.openMarket(OrderPool.openMain(phone, password), PackageManager.PERMISSION_DENIED);
        OrderPool.chooseCity(market, route.split(" - ")[0]);
        OrderPool.await(() -> OrderPool.find(market, route) != null);
        ((View) OrderPool.find(market, route).getParent()).performClick();
        return open(market);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePublisherAgreesToAnApplicantAndTakesTheDemandDown() throws Exception {
        OrderPool.freshServer("src/test/resources/standin/pool.json");
        MyShuntManagerActivity_ manager = OrderPool.openShuntManager(OrderPool.openMain("13800000000", "driver1234"));
        ((View) OrderPool.find(manager, "2个请求,点击查看").getParent()).performClick();
        ShuntDetailActivity_ detail = open(manager);
        View root = detail.findViewById(R.id.rv_demand_list);
        assertEquals(Arrays.asList("甬城旅游客运", "王师傅"), OrderPool.texts(root, R.id.tv_company_name));
        assertEquals(Arrays.asList("45座", "7座"), OrderPool.texts(detail.findViewById(R.id.rv_need_car_list), R.id.car_name));
        assertEquals(Arrays.asList("X2", "X1"), OrderPool.texts(detail.findViewById(R.id.rv_need_car_list), R.id.car_num));

        OrderPool.views(root, R.id.tv_agree).get(0).performClick();
        OrderPool.tap(detail, "确定");
        OrderPool.await(() -> OrderPool.views(detail.findViewById(R.id.rv_demand_list), R.id.tv_agree).size() == 1);

        Ui.touch(detail, detail.findViewById(R.id.tv_toolbar_right_text)); // 下架, in the title row
        OrderPool.tap(detail, "确定");
        OrderPool.await(() -> text(detail, R.id.tv_shunt_des).equals("已下架"));
    }

    @Test
    public void thePublisherCallsTheApplicantTappedOnceCallsAreAllowed() throws Exception {
        OrderPool.freshServer("src/test/resources/standin/pool.json");
        MyShuntManagerActivity_ manager = OrderPool.openShuntManager(OrderPool.openMain("13800000000", "driver1234"));
        ((View) OrderPool.find(manager, "2个请求,点击查看").getParent()).performClick();
        ShuntDetailActivity_ detail = open(manager);
        OrderPool.views(detail.findViewById(R.id.rv_demand_list), R.id.iv_call_phone).get(1).performClick(); // 王师傅
        // the driver allows calls at the prompt
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(123, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        OrderPool.await(() -> OrderPool.find(detail, "呼叫") != null);
        OrderPool.tap(detail, "呼叫");
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void anotherCompanyAppliesOnceAndAwaitsThePublisher() throws Exception {
        ShuntDetailActivity_ detail = openFromMarket("13800000000", "driver1234", "杭州市 - 千岛湖");
        assertEquals("甬城旅游客运", text(detail, R.id.tv_company_name));
        assertEquals("申请联系", text(detail, R.id.tv_shunt_des));
        detail.findViewById(R.id.tv_shunt_des).performClick();
        OrderPool.await(() -> OrderPool.find(detail, "申请成功，请等待对方确认") != null);
        assertEquals("已申请", text(detail, R.id.tv_shunt_des));
    }

    @Test
    public void anUncertifiedCompanyIsSentToCertifyFirst() throws Exception {
        ShuntDetailActivity_ detail = openFromMarket("13800000002", "other1234", "杭州市 - 千岛湖");
        detail.findViewById(R.id.tv_shunt_des).performClick();
        OrderPool.await(() -> OrderPool.find(detail, "该功能仅对认证用户开放") != null);
        OrderPool.tap(detail, "去认证");
        assertEquals(CompanyAuthActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAgreedApplicantCallsThePublisher() throws Exception {
        ShuntDetailActivity_ detail = openFromMarket("13800000000", "driver1234", "宁波市 - 温州市");
        assertEquals("立即联系", text(detail, R.id.tv_shunt_des));
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tv_shunt_des).performClick();
        OrderPool.await(() -> OrderPool.find(detail, "呼叫") != null);
        OrderPool.tap(detail, "呼叫");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }
}
