package xyh.net.index.mine.shunt;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.shunt.list.ShuntListScreen;
import testsupport.OrderPool;
import xyh.net.R;

/** My shunt demands and my applications, opened from the mine tab (pool.json demands 1, 2 mine; application to 5). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyShuntManagerActivityTest {

    @Test
    public void myDemandsShowTheirWaitingApplicantsAndMyApplicationsTheirDemands() throws Exception {
        OrderPool.freshServer("src/test/resources/standin/pool.json");
        MyShuntManagerActivity_ manager = OrderPool.openShuntManager(OrderPool.openMain("13800000000", "driver1234"));
        View demands = OrderPool.page(manager, ShuntListScreen.class);
        assertEquals(Arrays.asList("杭州市 - 上海市", "杭州市 - 苏州市"), OrderPool.texts(demands, R.id.trip_city));
        assertEquals(Arrays.asList("2个请求,点击查看", "已下架"), OrderPool.texts(demands, R.id.see_detail));
        assertEquals(Arrays.asList("45座×2辆 7座×1辆", "33座×1辆"), OrderPool.texts(demands, R.id.trip_car));

        View all = manager.getWindow().getDecorView();
        assertEquals(Arrays.asList("2个请求,点击查看", "已下架", "查看详情"), OrderPool.texts(all, R.id.see_detail));
        assertEquals(Collections.singletonList("宁波市 - 温州市"), OrderPool.texts(all, R.id.trip_city).subList(2, 3));
    }
}
