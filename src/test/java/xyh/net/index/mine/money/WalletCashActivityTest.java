package xyh.net.index.mine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Ui;
import testsupport.Wallet;
import xyh.net.MainActivity_;
import xyh.net.R;

/**
 * Job 14, withdrawal from the wallet (wallet.json: 1500 balance, 1200 withdrawable, daily limit
 * 5000, pay password 246810, 招商银行 card 6789 chosen, Alipay bound): to the card or to Alipay
 * with the pay password, the amount rules, a wrong pay password, and the in-account advance
 * withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletCashActivityTest {

    private MainActivity_ main;
    private WalletCashActivity_ cash;

    @Before
    public void openWithdrawal() throws Exception {
        main = Wallet.mineTab(Wallet.start("cash"));
        cash = Robolectric.buildActivity(WalletCashActivity_.class, withdrawIntent()).setup().get();
        Wallet.await(() -> cash.accountText.getText().toString().startsWith("招商银行"));
    }

    private Intent withdrawIntent() throws Exception {
        MeMoneyActivity_ wallet = Wallet.openWallet(main);
        return Wallet.tap(wallet, wallet.findViewById(R.id.btn_out_money));
    }

    private Dialog payPasswordSheet(String amount) throws Exception {
        cash.amountInput.setText(amount);
        cash.confirmButton.performClick();
        return Wallet.awaitDialog("请输入支付密码");
    }

    @Test
    public void withdrawsToTheChosenCardWithThePayPassword() throws Exception {
        assertEquals("招商银行(尾号6789)", cash.accountText.getText().toString());
        Wallet.tapTexts(payPasswordSheet("200"), "2", "4", "6", "8", "1", "0");
        Wallet.await(cash::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        // the wallet, opened again, shows what the withdrawal left
        MeMoneyActivity_ wallet = Wallet.openWallet(main);
        assertEquals("1300", wallet.haveMoneyText.getText().toString());
        assertEquals("1000", wallet.outMoneyText.getText().toString());
    }

    @Test
    public void withdrawsToTheBoundAlipayChosenInThePicker() throws Exception {
        cash.findViewById(R.id.ll_choice_mode).performClick();
        Wallet.tapRow(Wallet.awaitDialog(R.id.rv_list).findViewById(R.id.rv_list), 1); // under the add-card header
        assertEquals("支付宝( zhang***@example.com)", cash.accountText.getText().toString());
        Wallet.tapTexts(payPasswordSheet("300"), "2", "4", "6", "8", "1", "0");
        Wallet.await(cash::isFinishing);
        assertEquals("900", Wallet.openWallet(main).outMoneyText.getText().toString());
    }

    @Test
    public void agreeingToANewWithdrawalAgreementGoesOnToThePayPassword() throws Exception {
        main = Wallet.mineTab(Wallet.start("agreement", data -> Wallet.wallet(data).put("imgUrl", "https://coachapp.example/agreement.png")));
        cash = Robolectric.buildActivity(WalletCashActivity_.class, withdrawIntent()).setup().get();
        Wallet.await(() -> cash.accountText.getText().toString().startsWith("招商银行"));
        cash.amountInput.setText("200");
        cash.confirmButton.performClick();
        Wallet.awaitDialog(R.id.btn_agree).findViewById(R.id.btn_agree).performClick();
        Wallet.awaitDialog("请输入支付密码");
    }

    @Test
    public void anAmountOverTheWithdrawableBalanceOrBelowTheMinimumIsRefused() throws Exception {
        cash.amountInput.setText("1300");
        cash.confirmButton.performClick();
        assertEquals("提现金额不得超过可提现余额", Ui.statusMessage(cash));
        cash.amountInput.setText("50");
        cash.confirmButton.performClick();
        Wallet.await(() -> "当前提现金额必须大于100".equals(Ui.statusMessage(cash)));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaidOut() throws Exception {
        Wallet.tapTexts(payPasswordSheet("200"), "1", "1", "1", "1", "1", "1");
        Wallet.awaitDialog("提现密码错误，请重新输入");
        assertFalse(cash.isFinishing());
    }

    @Test
    public void inAccountIncomeIsWithdrawnAheadLessItsFees() throws Exception {
        Intent next = Wallet.tap(cash, cash.findViewById(R.id.tv_cash_advance));
        assertEquals(InTheAccountActivity_.class.getName(), next.getComponent().getClassName());
        InTheAccountActivity_ ahead = Robolectric.buildActivity(InTheAccountActivity_.class, next).setup().get();
        Wallet.await(() -> ahead.recyclerView.getAdapter().getItemCount() == 3);
        Wallet.tapRow(ahead.recyclerView, 0); // 200, fee 4
        Wallet.tapRow(ahead.recyclerView, 1); // 150, fee 3
        assertEquals("350.0", ahead.selectedMoneyText.getText().toString());
        assertEquals("7.0", ahead.selectedFeeText.getText().toString());
        ahead.confirmButton.performClick();
        Wallet.tapTexts(Wallet.awaitDialog("请输入支付密码"), "2", "4", "6", "8", "1", "0");
        Wallet.await(ahead::isFinishing);
        // what is left in account: the unusual order's 100
        assertEquals("100", withdrawIntent().getStringExtra("waitCredit"));
    }
}
