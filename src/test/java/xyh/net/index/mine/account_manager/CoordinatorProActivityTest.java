package xyh.net.index.mine.account_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Fleet;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.setting.VerifyCodeActivity_;
import xyh.net.start.WelcomeActivity_;
import xyh.net.utils.JumpUtil;

/** The coordinator application: the form, the SMS check (VerifyCodeActivity type 7), the review screen. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorProActivityTest {

    /** From the app's start (consent, login) to the form, opened as a mine-menu item the server names. */
    private static CoordinatorProActivity_ form() throws Exception {
        Fleet.fresh();
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agreement_agree).performClick();
        Ui.nextStarted(welcome);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, Ui.login(Fleet.CERTIFIED, "driver1234")).setup().get();
        JumpUtil.overlayClass(main, "xyh.net.index.mine.account_manager.CoordinatorProActivity_");
        return Robolectric.buildActivity(CoordinatorProActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void fill(CoordinatorProActivity_ form, String idCard, String phone) throws Exception {
        ((EditText) form.findViewById(R.id.identity_name)).setText("孙丽");
        ((EditText) form.findViewById(R.id.identity_id_card)).setText(idCard);
        ((EditText) form.findViewById(R.id.identity_card_number)).setText("6222020000000000123");
        ((EditText) form.findViewById(R.id.identity_phone)).setText(phone);
        // the bank branch comes back from the branch picker (AccountOpenBranchActivity_)
        Fleet.click(form, R.id.tv_bank_branch);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("bankName", "示例银行").putExtra("branchName", "杭州文三路支行"));
    }

    @Test
    public void appliesWithTheSmsCodeAndShowsTheReviewScreen() throws Exception {
        CoordinatorProActivity_ form = form();
        fill(form, "330106199001010022", "13800000000");
        assertEquals("示例银行杭州文三路支行", ((TextView) form.findViewById(R.id.identity_id_bank)).getText().toString());
        Fleet.click(form, R.id.iv_prove);
        Fleet.givePicture(form, 70, 50);
        Fleet.await(() -> form.findViewById(R.id.iv_delete_prove).getVisibility() == View.VISIBLE);

        while (shadowOf(form).getNextStartedActivity() != null) {
            // the branch picker and the gallery, answered above
        }
        Fleet.click(form, R.id.identity_confirm);
        Intent next = Ui.nextStarted(form);
        assertEquals(VerifyCodeActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("type", 0));
        VerifyCodeActivity_ verify = Robolectric.buildActivity(VerifyCodeActivity_.class, next).setup().get();
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(Server.smsCode("13800000000"));

        Intent review = Ui.nextStarted(verify);
        assertEquals(CoordinatorVerifyActivity_.class.getName(), review.getComponent().getClassName());
        assertTrue(verify.isFinishing());
        CoordinatorVerifyActivity_ status = Robolectric.buildActivity(CoordinatorVerifyActivity_.class, review).setup().get();
        assertTrue(((TextView) status.findViewById(R.id.tip_text)).getText().toString().endsWith("客服热线 400-000-0000（9:00-18:00）"));
        Fleet.click(status, R.id.action_button);
        assertTrue(status.isFinishing());
    }

    @Test
    public void theIdCardPhoneAndProofAreChecked() throws Exception {
        CoordinatorProActivity_ form = form();
        fill(form, "33010619900101", "1370000");
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_id_card_fail_des).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_phone_fail_des).getVisibility());
        ((EditText) form.findViewById(R.id.identity_id_card)).setText("330106199001010022");
        ((EditText) form.findViewById(R.id.identity_phone)).setText("13800000000");
        Fleet.click(form, R.id.identity_confirm);
        Fleet.awaitMessage(form, "请上传证明图片");
    }
}
