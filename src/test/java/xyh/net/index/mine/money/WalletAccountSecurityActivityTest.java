package xyh.net.index.mine.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import testsupport.Wallet;
import xyh.net.MainActivity_;
import xyh.net.R;

/**
 * Job 17, the bank e-account: the security page (the mine tab's server-menu entry that names it)
 * upgrades through AccountNumberActivity with an SMS code and then shows the account number.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountSecurityActivityTest {

    @Test
    public void opensTheEAccountWithTheSmsCodeAndShowsItsNumber() throws Exception {
        MainActivity_ main = Wallet.mineTab(Wallet.start("eaccount"));
        WalletAccountSecurityActivity_ security = Mine.open(Mine.menu(main, "电子账户"));
        TextView action = security.findViewById(R.id.btn_upgrade);
        ImageView status = security.findViewById(R.id.iv_safe_upgrade);
        Wallet.await(() -> status.getDrawable() != null && "点击升级".contentEquals(action.getText()));
        Intent next = Wallet.tap(security, action);
        assertEquals("张三", next.getStringExtra("realName"));
        AccountNumberActivity_ form = Robolectric.buildActivity(AccountNumberActivity_.class, next).setup().get();
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_id_card)).setText("330102199001011234");
        ((EditText) form.findViewById(R.id.et_bank_card)).setText("6225880123456789");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        form.findViewById(R.id.tv_send_sms).performClick();
        assertEquals("验证码已发送", Ui.awaitStatusMessage(form));
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(Server.smsCode("13800000000"));
        form.findViewById(R.id.cb_open_back).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        Wallet.awaitDialog("恭喜您! 开户成功").findViewById(R.id.tv_dialog_cancel).performClick();
        String accNo = shadowOf(form).getResultIntent().getStringExtra("accNo");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        WalletAccountSecurityActivity_ again = Mine.open(Mine.menu(main, "电子账户"));
        TextView number = again.findViewById(R.id.tv_electron_bank_number);
        Wallet.await(() -> accNo.contentEquals(number.getText()));
        assertEquals("已保障", ((TextView) again.findViewById(R.id.btn_upgrade)).getText().toString());
    }
}
