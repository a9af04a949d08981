package xyh.net.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.index.mine.account_manager.AccountSecurityActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.main.login.SmsCodeLoginActivity_;
import xyh.net.setting.VerifyCodeActivity_;
import xyh.net.utils.Constants;

/** Cancelling the account: the check, the SMS code, the pending cancellation that keeps the driver out (mine-account.json). */
public class AccountCancelActivityTest extends Mine.OnAccounts {

    private static final String PHONE = "13600000000";

    @Test
    public void aConfirmedCancellationIsPendingAndRefusesLogin() throws Exception {
        Ui.login(PHONE, Mine.PASSWORD);
        AccountSecurityActivity_ security = Robolectric.buildActivity(AccountSecurityActivity_.class).setup().get();
        security.findViewById(R.id.submitBtn).performClick();
        AccountCancelActivity_ cancel = Mine.open(Ui.nextStarted(security));
        assertEquals("将向136****0000发送验证码以确认注销", Mine.text(cancel.getWindow().getDecorView(), R.id.phone_text));
        cancel.findViewById(R.id.confirm).performClick();
        Intent code = Ui.nextStarted(cancel);
        assertEquals(2, code.getIntExtra("type", 0));
        VerifyCodeActivity_ verify = Mine.open(code);
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(Server.smsCode(PHONE));
        CancelAuditActivity_ audit = Mine.open(Ui.nextStarted(verify));
        audit.findViewById(R.id.commit).performClick();
        assertEquals(LoginActivity_.class.getName(), Ui.nextStarted(audit).getComponent().getClassName());
        assertEquals("", Constants.ACCESS_TOKEN);

        LoginActivity_ login = Mine.tryLogin(PHONE, Mine.PASSWORD);
        assertEquals("该账号正在注销审核中", Ui.awaitStatusMessage(login));

        // the code login offers to revoke the cancellation on the code screen, which stays open for it
        login.findViewById(R.id.tv_code_login).performClick();
        SmsCodeLoginActivity_ sms = Mine.open(Ui.nextStarted(login));
        Ui.enterSmsCode(sms, Server.smsCode(PHONE));
        assertTrue(Mine.shows(Mine.awaitCircleDialog(sms), "立即撤销"));
        assertFalse(sms.isFinishing());
    }
}
