package xyh.net.setting.password;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.main.login.LoginActivity_;
import xyh.net.setting.VerifyCodeActivity_;
import xyh.net.setting.account.SetLoginPwdActivity_;

/** Changing the login password by SMS code (mine-account.json, driver 13500000000). */
public class UpdatePassActivityTest extends Mine.OnAccounts {

    private static final String PHONE = "13500000000";

    @Test
    public void theCodeCheckedAndANewPasswordSetLogsInWithTheNewPasswordOnly() throws Exception {
        Ui.login(PHONE, Mine.PASSWORD);
        UpdatePassActivity_ screen = Robolectric.buildActivity(UpdatePassActivity_.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_pass)).setText("driver1234");
        ((EditText) screen.findViewById(R.id.edit_phonenum)).setText("newpass5678");
        screen.findViewById(R.id.but_login).performClick();
        Intent code = Ui.nextStarted(screen);
        assertEquals(3, code.getIntExtra("type", 0));
        VerifyCodeActivity_ verify = Mine.open(code);
        String sent = Server.smsCode(PHONE);
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", Ui.awaitStatusMessage(verify));
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(sent);
        SetLoginPwdActivity_ set = Mine.open(Ui.nextStarted(verify));

        ((EditText) set.findViewById(R.id.password_input)).setText("short");
        set.findViewById(R.id.update_submit).performClick();
        assertEquals("请输入8-16位密码", Ui.awaitStatusMessage(set));
        ((EditText) set.findViewById(R.id.password_input)).setText("newpass5678");
        set.findViewById(R.id.update_submit).performClick();
        Mine.await(set::isFinishing);

        assertEquals(MainActivity_.class.getName(), Ui.login(PHONE, "newpass5678").getComponent().getClassName());
        LoginActivity_ old = Mine.tryLogin(PHONE, Mine.PASSWORD);
        assertEquals("手机号或密码错误", Ui.awaitStatusMessage(old));
    }
}
