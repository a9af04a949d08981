package xyh.net.index.mine.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Benefit;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.index.mine.deposit.record.DepositRecordActivity_;

/**
 * Deposit (job 18) against the stand-in (benefit.json): 13800000000 holds 300.00 of 500.00 with an
 * order running (arranged), 13900000000 holds all 500.00 with none (one completed, one cancelled),
 * 13700000000 holds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDepositActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    private static MyDepositActivity_ depositScreen(String phone) throws Exception {
        Intent next = Benefit.open(Benefit.mineTab(phone), R.id.my_deposit);
        assertEquals(MyDepositActivity_.class.getName(), next.getComponent().getClassName());
        MyDepositActivity_ deposit = Benefit.show(next);
        TextView amount = deposit.findViewById(R.id.userDepositVal);
        Benefit.await(() -> amount.getText().toString().startsWith("¥"));
        return deposit;
    }

    private static PayDepositActivity_ payScreen(String phone) throws Exception {
        MyDepositActivity_ deposit = depositScreen(phone);
        deposit.findViewById(R.id.nowPayBtn).performClick();
        return Benefit.show(shadowOf(deposit).getNextStartedActivity());
    }

    /** Picks the way to pay on the pay screen and pays. */
    private static void pay(PayDepositActivity_ pay, int way) {
        pay.findViewById(way).performClick();
        pay.findViewById(R.id.pay_deposit_pay_button).performClick();
    }

    @Test
    public void showsWhatIsHeldAndWhatIsStillOwed() throws Exception {
        MyDepositActivity_ deposit = depositScreen("13800000000");
        assertEquals("¥ 300.00", ((TextView) deposit.findViewById(R.id.userDepositVal)).getText().toString());
        assertEquals("还需要缴纳押金：¥ 200.00", ((Button) deposit.findViewById(R.id.nowPayBtn)).getText().toString());
        assertTrue(Benefit.shown(deposit.findViewById(R.id.nowRefundBtn)));
    }

    @Test
    public void weChatPaymentThatNeverCompletesLeavesTheDepositUnpaid() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        PayDepositActivity_ pay = payScreen("13800000000");
        assertEquals("需要缴纳金额：200.00 元", ((EditText) pay.findViewById(R.id.pay_deposit_money)).getHint().toString());
        pay(pay, R.id.pay_deposit_weixin_layout);
        Thread.sleep(1500);
        Benefit.idle();
        assertFalse(pay.isFinishing());
        assertEquals("¥ 300.00", ((TextView) depositScreen("13800000000").findViewById(R.id.userDepositVal)).getText().toString());
    }

    @Test
    public void weChatMissingIsToldBeforeAnyOrder() throws Exception {
        PayDepositActivity_ pay = payScreen("13800000000");
        pay(pay, R.id.pay_deposit_weixin_layout);
        assertEquals("请先安装微信", Ui.awaitStatusMessage(pay));
    }

    @Test
    public void alipayPaymentThatIsNotMadeLeavesTheDepositUnpaid() throws Exception {
        PayDepositActivity_ pay = payScreen("13800000000");
        pay(pay, R.id.pay_deposit_ali_layout);
        String message = Ui.awaitStatusMessage(pay);
        assertFalse(message, pay.isFinishing());
        assertEquals("¥ 300.00", ((TextView) depositScreen("13800000000").findViewById(R.id.userDepositVal)).getText().toString());
    }

    @Test
    public void offlineTransferIsSubmittedForReview() throws Exception {
        PayDepositActivity_ pay = payScreen("13700000000");
        pay(pay, R.id.pay_deposit_xianxia_layout);
        OfflineActivity_ offline = Benefit.show(shadowOf(pay).getNextStartedActivity());
        offline.findViewById(R.id.button_submit).performClick();
        assertEquals("账户名不能为空", Ui.statusMessage(offline));
        ((EditText) offline.findViewById(R.id.edit_account_name)).setText("张三");
        ((EditText) offline.findViewById(R.id.edit_account_number)).setText("6222020000000000");
        offline.findViewById(R.id.button_submit).performClick();
        MyDepositActivity_ after = Benefit.show(Ui.nextStarted(offline));
        Button payButton = after.findViewById(R.id.nowPayBtn);
        Benefit.await(() -> payButton.getText().toString().equals("审核中..."));
        assertFalse(Benefit.shown(after.findViewById(R.id.nowRefundBtn)));
    }

    @Test
    public void refundIsRefusedWhileAnOrderRuns() throws Exception {
        MyDepositActivity_ deposit = depositScreen("13800000000");
        deposit.findViewById(R.id.nowRefundBtn).performClick();
        assertTrue(Benefit.dialogShows("退还押金后将无法接单，确定退还吗？"));
        Benefit.clickInDialog("退还");
        Benefit.await(() -> Benefit.dialogShows("您还有未完成的订单，暂不能退还押金"));
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void refundOfAPaidDepositIsAcceptedAndRecorded() throws Exception {
        MyDepositActivity_ deposit = depositScreen("13900000000");
        assertFalse(Benefit.shown(deposit.findViewById(R.id.llPayContainer)));
        deposit.findViewById(R.id.nowRefundBtn).performClick();
        Benefit.clickInDialog("退还");
        Benefit.await(deposit::isFinishing);
        MyDepositActivity_ again = depositScreen("13900000000");
        assertEquals("押金退还中...", ((Button) again.findViewById(R.id.nowPayBtn)).getText().toString());
    }

    @Test
    public void recordsListTheDriversOwnPayments() throws Exception {
        MyDepositActivity_ deposit = depositScreen("13800000000");
        deposit.findViewById(R.id.tvAction).performClick();
        Intent next = shadowOf(deposit).getNextStartedActivity();
        assertEquals(DepositRecordActivity_.class.getName(), next.getComponent().getClassName());
        DepositRecordActivity_ records = Benefit.show(next);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Benefit.await(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(java.util.Arrays.asList("¥ 200.00", "¥ 100.00"), Benefit.column(list, R.id.tv_money));
    }
}
