package xyh.net.index.index.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.OrderPool;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;

/** The shunt market (调车大厅) from the home tab: demands by city, and publishing one (pool.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShuntingPlateActivityTest {

    private MainActivity_ main;
    private ShuntingPlateActivity_ market;

    @Before
    public void openTheMarket() throws Exception {
        OrderPool.freshServer("src/test/resources/standin/pool.json");
        main = OrderPool.openMain("13800000000", "driver1234");
        market = OrderPool.openMarket(main, PackageManager.PERMISSION_DENIED);
    }

    private String[] routes() {
        return OrderPool.texts(market.findViewById(R.id.rv_list), R.id.trip_city).toArray(new String[0]);
    }

    @Test
    public void theMarketListsTheDemandsOnShelfOfTheCityChosen() throws Exception {
        assertEquals("定位失败", ((TextView) market.findViewById(R.id.tv_toolbar_right_text)).getText().toString());
        OrderPool.chooseCity(market, "宁波市");
        OrderPool.await(() -> routes().length == 2);
        assertEquals(Arrays.asList("宁波市 - 杭州市", "宁波市 - 温州市"), Arrays.asList(routes()));
        OrderPool.chooseCity(market, "杭州市");
        OrderPool.await(() -> routes().length == 2 && routes()[0].startsWith("杭州"));
        assertEquals(Arrays.asList("杭州市 - 千岛湖", "杭州市 - 上海市"), Arrays.asList(routes()));
    }

    /** Where the device is comes from the location stand-in's amap.location setting (its adcode 330106 lies in 杭州市). */
    @Test
    public void theMarketOpensOnTheCityTheDriverIsInAndSaysSoWhenLocatingFails() throws Exception {
        System.clearProperty("amap.location");
        ShuntingPlateActivity_ nowhere = OrderPool.openMarket(main, PackageManager.PERMISSION_GRANTED);
        OrderPool.await(() -> "定位失败".equals(text(nowhere, R.id.tv_toolbar_right_text)));

        System.setProperty("amap.location", "30.27,120.15,浙江省,杭州市,330106");
        try {
            market = OrderPool.openMarket(main, PackageManager.PERMISSION_GRANTED);
            OrderPool.await(() -> routes().length == 2);
        } finally {
            System.clearProperty("amap.location");
        }
        assertEquals("杭州市", text(market, R.id.tv_toolbar_right_text));
        assertEquals(Arrays.asList("杭州市 - 千岛湖", "杭州市 - 上海市"), Arrays.asList(routes()));
    }

    /** The driver is in a city the server doesn't serve: the market says locating failed and ends its refresh. */
    @Test
    public void aLocationInACityNotServedEndsTheRefresh() throws Exception {
        System.setProperty("amap.location", "39.90,116.40,北京市,北京市,110101");
        try {
            market = OrderPool.openMarket(main, PackageManager.PERMISSION_GRANTED);
            OrderPool.await(() -> "定位失败".equals(text(market, R.id.tv_toolbar_right_text)));
        } finally {
            System.clearProperty("amap.location");
        }
        OrderPool.await(((SmartRefreshLayout) market.findViewById(R.id.refreshLayout))::autoRefresh);
    }

    /** Locating fails in the city chooser; confirming it keeps the city the market was on. */
    @Test
    public void confirmingTheCityChooserAfterLocatingFailsKeepsTheCity() throws Exception {
        OrderPool.chooseCity(market, "宁波市");
        OrderPool.await(() -> routes().length == 2);
        Ui.touch(market, market.findViewById(R.id.tv_toolbar_right_text));
        Intent started = shadowOf(market).getNextStartedActivity();
        xyh.net.index.mine.certification.CityChoiceActivity_ chooser = Robolectric.buildActivity(
                xyh.net.index.mine.certification.CityChoiceActivity_.class, started).setup().get();
        chooser.findViewById(R.id.locateView).performClick();
        chooser.onRequestPermissionsResult(200, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("定位失败", text(chooser, R.id.currentCityTv));
        chooser.findViewById(R.id.btn_confirm).performClick();
        shadowOf(market).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("宁波市", text(market, R.id.tv_toolbar_right_text));
    }

    @Test
    public void aCertifiedCompanyPublishesADemandWithItsDatesCitiesAndCars() throws Exception {
        OrderPool.chooseCity(market, "杭州市");
        OrderPool.await(() -> routes().length == 2);
        market.findViewById(R.id.tv_want_shunt).performClick();
        Intent started = Ui.nextStarted(market);
        ReleaseDemandActivity_ release = Robolectric.buildActivity(ReleaseDemandActivity_.class, started).setup().get();

        pickDay(release, R.id.tv_start_time, 3);
        pickDay(release, R.id.tv_end_time, 1);
        assertEquals("选择结束时间必须大于起始时间", Ui.awaitStatusMessage(release));
        OrderPool.settle();
        pickDay(release, R.id.tv_end_time, 5);
        LocalDate today = LocalDate.now();
        assertEquals(today.plusDays(3).toString(), text(release, R.id.tv_start_time));
        assertEquals(today.plusDays(5).toString(), text(release, R.id.tv_end_time));
        assertEquals("2天", text(release, R.id.tv_gap_time));

        pickCity(release, R.id.tv_start_city, "浙江省", "杭州市");
        pickCity(release, R.id.tv_end_city, "江苏省", "苏州市");
        assertEquals(false, release.findViewById(R.id.tv_release_demand).isEnabled());
        release.findViewById(R.id.tv_add_car).performClick();
        ((WheelView) OrderPool.find(release, "确定").getRootView().findViewById(R.id.options1)).setCurrentItem(40);
        ((WheelView) OrderPool.find(release, "确定").getRootView().findViewById(R.id.options2)).setCurrentItem(1);
        OrderPool.tap(release, "确定");
        ((TextView) release.findViewById(R.id.et_demand_notes)).setText("年会包车");
        release.findViewById(R.id.tv_release_demand).performClick();
        OrderPool.await(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

        ((SmartRefreshLayout) market.findViewById(R.id.refreshLayout)).autoRefresh();
        OrderPool.await(() -> routes().length == 3);
        assertEquals("杭州市 - 苏州市", routes()[0]);
        assertEquals("45座×2辆", OrderPool.texts(market.findViewById(R.id.rv_list), R.id.trip_car).get(0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the time picker from this date view and confirms the day this many days from today. */
    private static void pickDay(ReleaseDemandActivity_ release, int dateView, int daysAhead) {
        release.findViewById(dateView).performClick();
        ((WheelView) OrderPool.find(release, "确定").getRootView().findViewById(R.id.options1)).setCurrentItem(daysAhead);
        OrderPool.tap(release, "确定");
    }

    /** Picks the province then the city in SelectCityActivity_, confirms by tapping the city picked, and hands it back. */
    private static void pickCity(ReleaseDemandActivity_ release, int cityView, String province, String city) throws Exception {
        release.findViewById(cityView).performClick();
        Intent started = shadowOf(release).getNextStartedActivity();
        SelectCityActivity_ picker = Robolectric.buildActivity(SelectCityActivity_.class, started).setup().get();
        OrderPool.await(() -> OrderPool.find(picker, province) != null);
        ((android.view.View) OrderPool.find(picker, province).getParent()).performClick();
        OrderPool.await(() -> OrderPool.find(picker, city) != null);
        ((android.view.View) OrderPool.find(picker, city).getParent()).performClick();
        OrderPool.find(picker, city).performClick();
        shadowOf(release).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(city, text(release, cityView));
    }
}
