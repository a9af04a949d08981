package xyh.net.index.mine.walletpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Server;
import testsupport.Ui;
import testsupport.Wallet;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.mine.money.MeMoneyActivity_;
import xyh.net.index.mine.money.WalletCashActivity_;

/**
 * Job 15, the pay password: a driver with none (wallet.json's, emptied) who withdraws is led to the
 * SMS step, then the id card check and the PIN twice; the new PIN then pays out. Plus the rule: an
 * SMS code the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class GetSmsCodeActivityTest {

    private WalletCashActivity_ cash;

    @Before
    public void withdrawWithoutAPayPassword() throws Exception {
        MainActivity_ main = Wallet.mineTab(Wallet.start("paypwd", data -> Wallet.wallet(data).put("payPassword", "")));
        MeMoneyActivity_ wallet = Wallet.openWallet(main);
        cash = Robolectric.buildActivity(WalletCashActivity_.class,
                Wallet.tap(wallet, wallet.findViewById(R.id.btn_out_money))).setup().get();
        Wallet.await(() -> ((TextView) cash.findViewById(R.id.tv_account_name)).getText().toString().startsWith("招商银行"));
    }

    private GetSmsCodeActivity_ smsStep() throws Exception {
        ((EditText) cash.findViewById(R.id.et_money_num)).setText("200");
        cash.findViewById(R.id.btn_confirm).performClick();
        Intent next = Wallet.tap(cash, Wallet.awaitDialog("请您先设置提现密码").findViewById(R.id.tv_dialog_cancel)); // 去设置
        assertEquals(GetSmsCodeActivity_.class.getName(), next.getComponent().getClassName());
        GetSmsCodeActivity_ sms = Robolectric.buildActivity(GetSmsCodeActivity_.class, next).setup().get();
        assertEquals("验证码已发送", Ui.awaitStatusMessage(sms));
        return sms;
    }

    private static void type(GetSmsCodeActivity sms, String code) {
        EditText[] boxes = {sms.codeBox1, sms.codeBox2, sms.codeBox3, sms.codeBox4, sms.codeBox5, sms.codeBox6};
        for (int i = 0; i < 6; i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void setsThePayPasswordAfterTheSmsAndIdCardChecksAndPaysOutWithIt() throws Exception {
        GetSmsCodeActivity_ sms = smsStep();
        type(sms, Server.smsCode("13800000000"));
        Intent next = Ui.nextStarted(sms);
        VerifyIDCardActivity_ idCard = Robolectric.buildActivity(VerifyIDCardActivity_.class, next).setup().get();
        assertEquals("尾号1234", idCard.tailText.getText().toString());
        idCard.idCardInput.setText("330102199001011234");
        next = Wallet.tap(idCard, idCard.nextButton);
        SetPayPwdActivity_ first = Robolectric.buildActivity(SetPayPwdActivity_.class, next).setup().get();
        first.pwdInput.setText("135790");
        next = Ui.nextStarted(first);
        SetPayPwdTwoActivity_ second = Robolectric.buildActivity(SetPayPwdTwoActivity_.class, next).setup().get();
        second.pwdInput.setText("135790");
        Wallet.awaitDialog("提现密码设置成功");

        cash.findViewById(R.id.btn_confirm).performClick();
        Wallet.tapTexts(Wallet.awaitDialog("请输入支付密码"), "1", "3", "5", "7", "9", "0");
        Wallet.await(cash::isFinishing);
    }

    /** The SMS step closed and opened again while its countdown runs: no new code is sent, and the one sent still passes. */
    @Test
    public void theCodeSentStillPassesWhenTheSmsStepIsOpenedAgainDuringItsCountdown() throws Exception {
        GetSmsCodeActivity_ first = smsStep();
        String code = Server.smsCode("13800000000");
        first.finish();
        GetSmsCodeActivity_ sms = Robolectric.buildActivity(GetSmsCodeActivity_.class, first.getIntent()).setup().get();
        type(sms, code);
        assertEquals(VerifyIDCardActivity_.class.getName(), Ui.nextStarted(sms).getComponent().getClassName());
    }

    @Test
    public void anSmsCodeTheServerRefusesStaysOnTheSmsStep() throws Exception {
        GetSmsCodeActivity_ sms = smsStep();
        Wallet.await(() -> Ui.statusMessage(sms) == null); // 验证码已发送 has gone, so the next popup is the only one
        String code = Server.smsCode("13800000000");
        type(sms, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        Wallet.await(() -> "验证码错误".equals(Ui.statusMessage(sms)));
        assertNull(shadowOf(sms).getNextStartedActivity());
    }
}
