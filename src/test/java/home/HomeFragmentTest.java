package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
import xyh.net.index.enjoy.EnjoyFragment;
import xyh.net.index.exclusive.ExclusiveFragment;
import xyh.net.index.index.downwind.DownwindFragment;
import xyh.net.index.index.order.IndexOrderDetailActivity_;
import xyh.net.utils.Constants;
import xyh.net.utils.preferences.SharedPreferencesUtils;

/**
 * The home tab's order pool against the stand-in (src/test/resources/standin/pool.json): the driver
 * (13800000000) drives in 杭州市; orders of each type, one custom order taken by another driver and
 * one in another city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest {

    private MainActivity_ main;

    @Before
    public void openTheHomeTab() throws Exception {
        main = OrderPool.openHome();
    }

    private View page(Class<?> type) {
        return OrderPool.page(main, type);
    }

    @Test
    public void eachTabListsItsOrderTypeFromTheDriversCity() {
        View custom = main.findViewById(R.id.index_custom_list_view);
        assertEquals(Arrays.asList("浙江省杭州市西湖区文三路", "浙江省杭州市上城区城站"), OrderPool.texts(custom, R.id.index_custom_start_address));
        assertEquals(Arrays.asList("2026-12-20 08:00 - 2026-12-22 18:00", "2026-12-23 09:00"), OrderPool.texts(custom, R.id.index_custom_use_time));
        assertEquals(Arrays.asList("我要接单", "我要接单"), OrderPool.texts(custom, R.id.index_custom_goToGetOrderPage));

        View transit = main.findViewById(R.id.index_transit_list_view);
        assertEquals(Arrays.asList("¥ 1200", "¥ 600"), OrderPool.texts(transit, R.id.index_transit_budgetPrice));
        assertEquals(Collections.singletonList("¥ 150"), OrderPool.texts(transit, R.id.index_transit_driver_budget_subsidy));
        assertEquals(Arrays.asList("50人", "35人"), OrderPool.texts(transit, R.id.index_transit_PNumber));
        assertEquals(Arrays.asList("包吃", ""), OrderPool.texts(transit, R.id.index_transit_include));

        assertEquals(Arrays.asList("浙江省宁波市鄞州区宁波站", "江苏省苏州市姑苏区苏州站"),
                OrderPool.texts(page(DownwindFragment.class), R.id.index_downwind_start_address));
        assertEquals(Arrays.asList("40人", "10人"), OrderPool.texts(page(EnjoyFragment.class), R.id.index_enjoy_PNumber));
        assertEquals(Arrays.asList("2026-12-29 08:00 - 2026-12-30 18:00", "2026-12-29 14:00"),
                OrderPool.texts(page(EnjoyFragment.class), R.id.index_enjoy_use_time));
        assertEquals(Arrays.asList("浙江省杭州市余杭区未来科技城", "浙江省杭州市上城区湖滨"),
                OrderPool.texts(page(ExclusiveFragment.class), R.id.index_enjoy_start_address));
    }

    @Test
    public void grabbingAnOrderFromItsDetailTakesItOnce() throws Exception {
        OrderPool.views(main.findViewById(R.id.index_custom_list_view), R.id.index_custom_goToGetOrderPage).get(0).performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(IndexOrderDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));

        IndexOrderDetailActivity_ first = Robolectric.buildActivity(IndexOrderDetailActivity_.class, detail).setup().get();
        OrderPool.await(() -> first.findViewById(R.id.order_detail_content).getVisibility() == View.VISIBLE);
        assertEquals("C20261201001", text(first, R.id.tv_text_jiejihao));
        assertEquals("定制包车", text(first, R.id.tv_text_model));
        assertEquals("往返", text(first, R.id.tv_text_return_early));
        assertEquals("包吃    包停车费", text(first, R.id.tv_index_order_detail_includeStr));
        assertEquals("4800", text(first, R.id.tv_index_order_detail_price));
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_order_stoppoint).getVisibility());

        first.findViewById(R.id.btn_index_order_detail_accept).performClick();
        OrderPool.tap(first, "确认");
        assertEquals("抢单成功", Ui.awaitStatusMessage(first));
        OrderPool.await(first::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(first).getResultCode());

        // the same order grabbed again (another screen still showing it) is refused by the server
        IndexOrderDetailActivity_ again = Robolectric.buildActivity(IndexOrderDetailActivity_.class, detail).setup().get();
        OrderPool.await(() -> again.findViewById(R.id.order_detail_content).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.btn_index_order_detail_accept).performClick();
        OrderPool.tap(again, "确认");
        assertEquals("手慢了，订单已被抢", Ui.awaitStatusMessage(again));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void theDownwindListKeepsToThePlaceChosen() throws Exception {
        Map<String, String> place = new HashMap<>();
        place.put("adCode", "330000");
        place.put("addressType", "province");
        place.put("addressName", "浙江省");
        SharedPreferencesUtils.saveDataInfo(main, Constants.ADDRESS, place);
        main.sendBroadcast(new Intent(DownwindFragment.INDEX_DOWNWIND_FRAGMENT_RECEIVE).setPackage(main.getPackageName()));
        OrderPool.await(() -> OrderPool.texts(page(DownwindFragment.class), R.id.index_downwind_start_address).size() == 1);
        assertEquals(Collections.singletonList("浙江省宁波市鄞州区宁波站"), OrderPool.texts(page(DownwindFragment.class), R.id.index_downwind_start_address));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
