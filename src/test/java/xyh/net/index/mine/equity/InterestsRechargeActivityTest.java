package xyh.net.index.mine.equity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Benefit;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;

/** Membership (job 19) for a driver who is not a member (13700000000 in benefit.json): products, paying, purchases. */
@RunWith(RobolectricTestRunner.class)
public class InterestsRechargeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    private static InterestsRechargeActivity_ recharge() throws Exception {
        Intent next = MemberRightsActivityTest.equityMember("13700000000");
        assertEquals(InterestsRechargeActivity_.class.getName(), next.getComponent().getClassName());
        InterestsRechargeActivity_ recharge = Benefit.show(next);
        RecyclerView products = recharge.findViewById(R.id.productList);
        Benefit.await(() -> products.getAdapter().getItemCount() == 3);
        return recharge;
    }

    @Test
    public void productsShowWithTheRecommendedOneChosen() throws Exception {
        InterestsRechargeActivity_ recharge = recharge();
        RecyclerView products = recharge.findViewById(R.id.productList);
        assertEquals(Arrays.asList("月卡", "季卡", "年卡"), Benefit.column(products, R.id.productNameView));
        assertEquals(Arrays.asList("30", "80", "298"), Benefit.column(products, R.id.realPriceView));
        assertEquals("80", ((TextView) recharge.findViewById(R.id.priceView)).getText().toString());
        products.getChildAt(2).performClick();
        assertEquals("298", ((TextView) recharge.findViewById(R.id.priceView)).getText().toString());
    }

    @Test
    public void alipayPaymentThatIsNotMadeKeepsTheDriverOnRecharge() throws Exception {
        InterestsRechargeActivity_ recharge = recharge();
        recharge.findViewById(R.id.firstOptionView).performClick();
        recharge.findViewById(R.id.commitButton).performClick();
        Ui.awaitStatusMessage(recharge);
        assertFalse(recharge.isFinishing());
        Intent again = MemberRightsActivityTest.equityMember("13700000000");
        assertEquals(InterestsRechargeActivity_.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void weChatPaymentThatNeverCompletesFindsTheOrderUnpaid() throws Exception {
        InterestsRechargeActivity_ recharge = recharge();
        recharge.findViewById(R.id.secondOptionView).performClick();
        recharge.findViewById(R.id.commitButton).performClick();
        Thread.sleep(1500);
        Benefit.idle();
        // back from WeChat: the pay screen's onResume asks the server whether the order was paid
        xyh.net.utils.Constants.PAY_STATUS = 0;
        recharge.onResume();
        assertEquals("订单未支付", Ui.awaitStatusMessage(recharge));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void purchaseDetailListsTheDriversPurchases() throws Exception {
        MemberRightsActivity_ rights = Benefit.show(MemberRightsActivityTest.equityMember("13800000000"));
        rights.findViewById(R.id.btn_renew).performClick();
        InterestsRechargeActivity_ recharge = Benefit.show(Ui.nextStarted(rights));
        recharge.findViewById(R.id.detailButton).performClick();
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(EquityDetailActivity_.class.getName(), next.getComponent().getClassName());
        EquityDetailActivity_ detail = Benefit.show(next);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        Benefit.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("年卡", "月卡"), Benefit.column(list, R.id.productName));
        assertEquals(Arrays.asList("298元", "30元"), Benefit.column(list, R.id.priceView));
    }
}
