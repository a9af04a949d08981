package xyh.net.index.mine.certification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Wallet;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.mine.money.MeMoneyActivity_;
import xyh.net.index.mine.money.WalletCashActivity_;
import xyh.net.setting.VerifyCodeActivity_;

/**
 * Job 16, the real-name check by bank card: a driver with no real name (wallet.json's, emptied) who
 * withdraws is sent to it; after the SMS check (VerifyCodeActivity type 6) the withdrawal opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    @Test
    public void aDriverWithNoRealNameIsCheckedByBankCardBeforeWithdrawing() throws Exception {
        MainActivity_ main = Wallet.mineTab(Wallet.start("realname", data -> {
            Wallet.wallet(data).put("realName", "");
            Wallet.wallet(data).put("idCard", "");
        }));
        MeMoneyActivity_ wallet = Wallet.openWallet(main);
        wallet.findViewById(R.id.btn_out_money).performClick();
        Intent next = Wallet.tap(wallet, Wallet.awaitDialog("请您先进行实名认证").findViewById(R.id.tv_dialog_cancel)); // 去认证
        BankCardActivity_ check = Robolectric.buildActivity(BankCardActivity_.class, next).setup().get();
        ((EditText) check.findViewById(R.id.name)).setText("李四");
        ((EditText) check.findViewById(R.id.id_card)).setText("330102199202023456");
        ((EditText) check.findViewById(R.id.card_number)).setText("6222021234567890123");
        check.findViewById(R.id.open_branch).performClick();
        Wallet.pickBranch(check, "滨江");
        assertEquals("中国工商银行", ((TextView) check.findViewById(R.id.bank_name)).getText().toString());
        check.findViewById(R.id.submit).performClick();
        VerifyCodeActivity_ verify = Wallet.enterCode(check, 6, true);
        Wallet.await(verify::isFinishing);

        MeMoneyActivity_ again = Wallet.openWallet(main);
        Intent cash = Wallet.tap(again, again.findViewById(R.id.btn_out_money));
        assertEquals(WalletCashActivity_.class.getName(), cash.getComponent().getClassName());
    }
}
