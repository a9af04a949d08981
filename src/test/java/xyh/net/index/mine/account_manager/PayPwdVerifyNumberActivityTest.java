package xyh.net.index.mine.account_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Ui;
import testsupport.Wallet;
import xyh.net.R;
import xyh.net.index.mine.walletpay.GetSmsCodeActivity_;

/**
 * Job 15, the pay password from account security: the logged-in phone, typed again, leads to the
 * SMS step; another phone is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdVerifyNumberActivityTest {

    @Test
    public void onlyTheAccountsOwnPhoneLeadsToTheSmsStep() throws Exception {
        Wallet.start("verifynumber");
        AccountSecurityActivity_ security = Robolectric.buildActivity(AccountSecurityActivity_.class).setup().get();
        Intent next = Wallet.tap(security, security.findViewById(R.id.setPayPassword));
        PayPwdVerifyNumberActivity_ verify = Robolectric.buildActivity(PayPwdVerifyNumberActivity_.class, next).setup().get();
        assertEquals("138****0000", ((TextView) verify.findViewById(R.id.pay_pwd_phone_number_tv)).getText().toString());
        EditText phone = verify.findViewById(R.id.pay_pwd_phone_number_et);

        phone.setText("13900000000");
        verify.findViewById(R.id.pay_pwd_submit_tv).performClick();
        assertEquals("手机号码输入不正确", Ui.statusMessage(verify));
        assertNull(shadowOf(verify).getNextStartedActivity());

        phone.setText("13800000000");
        next = Wallet.tap(verify, verify.findViewById(R.id.pay_pwd_submit_tv));
        assertEquals(GetSmsCodeActivity_.class.getName(), next.getComponent().getClassName());
    }
}
