package xyh.net.index.mine.walletpay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Ui;

/** Job 15's rule: a second PIN entry that differs from the first is not sent, and is cleared. */
@RunWith(RobolectricTestRunner.class)
public class SetPayPwdTwoActivityTest {

    @Test
    public void aSecondEntryThatDiffersIsClearedAndNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPayPwdTwoActivity_.class).putExtra("onePwd", "135790");
        SetPayPwdTwoActivity_ second = Robolectric.buildActivity(SetPayPwdTwoActivity_.class, intent).setup().get();
        second.pwdInput.setText("135791");
        assertEquals("您两次输入的密码不一致,请重试", Ui.statusMessage(second));
        assertEquals("", second.pwdInput.getText().toString());
    }
}
