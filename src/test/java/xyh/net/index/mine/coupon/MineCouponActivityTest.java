package xyh.net.index.mine.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Benefit;
import testsupport.MyOrders;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.utils.webview.activity.WebViewActivity_;
import xyh.net.utils.webview.ebean.WebInfo;

/** Coupons (job 20) of 13800000000 in benefit.json: two money coupons, one discount coupon, one already given away. */
@RunWith(RobolectricTestRunner.class)
public class MineCouponActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    /** The coupon screen, opened from the mine tab's 优惠券. */
    public static MineCouponActivity_ coupons() throws Exception {
        Intent next = Benefit.open(Benefit.mineTab("13800000000"), R.id.ll_coupon);
        assertEquals(MineCouponActivity_.class.getName(), next.getComponent().getClassName());
        return Benefit.show(next);
    }

    /** The list of a page (0 money, 1 discount) once it shows its coupons. */
    public static RecyclerView page(MineCouponActivity_ activity, int index) throws Exception {
        MineCouponFragment fragment = (MineCouponFragment) activity.getSupportFragmentManager().getFragments().get(index);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        Benefit.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void moneyAndDiscountCouponsShowOnTheirPages() throws Exception {
        MineCouponActivity_ activity = coupons();
        RecyclerView money = page(activity, 0);
        assertEquals(Arrays.asList("50", "20"), Benefit.column(money, R.id.tv_coupon_money));
        assertEquals(Arrays.asList("满500可用", "满100可用"), Benefit.column(money, R.id.tv_coupon_type));
        assertEquals(Arrays.asList("满减 ", "新客券"), Benefit.column(money, R.id.tv_coupon_name));
        RecyclerView discount = page(activity, 1);
        assertEquals(Arrays.asList("9.5"), Benefit.column(discount, R.id.tv_coupon_money));
        assertEquals(Arrays.asList("折扣券"), Benefit.column(discount, R.id.tv_coupon_name));
    }

    /** The coupons come whole: pulling up at the end of the list adds no copies of them. */
    @Test
    public void theEndOfTheCouponListLoadsNoCopies() throws Exception {
        RecyclerView money = page(coupons(), 0);
        money.scrollBy(0, 100000);
        MyOrders.pullUp((View) money.getParent());
        for (int i = 0; i < 20; i++) {
            Benefit.idle();
            Thread.sleep(100);
        }
        assertEquals(2, money.getAdapter().getItemCount());
    }

    @Test
    public void rulesOpenTheCouponArticle() throws Exception {
        MineCouponActivity_ activity = coupons();
        activity.findViewById(R.id.subtitle_text).performClick();
        Intent next = Ui.nextStarted(activity);
        assertEquals(WebViewActivity_.class.getName(), next.getComponent().getClassName());
        WebInfo info = (WebInfo) next.getSerializableExtra("webInfo");
        assertEquals("优惠券说明", info.getTitle());
        assertEquals(true, info.getUrl().endsWith("/article/driverCouponRule"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
