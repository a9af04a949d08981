package xyh.net.index.mine.equity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Benefit;
import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.main.advertising.H5PayActivity_;
import xyh.net.utils.Constants;

/** Membership (job 19) for an active member (13800000000 in benefit.json): validity and using a right. */
@RunWith(RobolectricTestRunner.class)
public class MemberRightsActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    /** Clicks the mine tab's membership entry (the server menu's equityMember); gives the screen it opens. */
    static Intent equityMember(String phone) throws Exception {
        return Mine.menu(Benefit.mineTab(phone).getActivity(), "会员权益");
    }

    @Test
    public void activeMemberSeesValidityAndOpensTheRightsPageForAPhone() throws Exception {
        Intent next = equityMember("13800000000");
        assertEquals(MemberRightsActivity_.class.getName(), next.getComponent().getClassName());
        MemberRightsActivity_ rights = Benefit.show(next);
        TextView validity = rights.findViewById(R.id.tv_member_time);
        Benefit.await(() -> validity.getText().toString().contains("2026"));
        assertEquals("服务有效期:    2026-01-01 至 2026-12-31", validity.getText().toString());
        assertEquals("会员账号:    13800000000", ((TextView) rights.findViewById(R.id.tv_member_phone)).getText().toString());
        assertEquals("13800000000", ((EditText) rights.findViewById(R.id.et_phone)).getText().toString());

        rights.findViewById(R.id.radio_oil_card_recharge).performClick();
        rights.findViewById(R.id.btn_recharge).performClick();
        Intent h5 = Ui.nextStarted(rights);
        assertEquals(H5PayActivity_.class.getName(), h5.getComponent().getClassName());
        assertEquals("加油权益", h5.getStringExtra(Constants.TITLE));
        assertTrue(h5.getStringExtra(Constants.LINK_URL).endsWith("/article/member_gas"));
    }

    @Test
    public void aWrongPhoneIsRefusedWithTheServersMessage() throws Exception {
        MemberRightsActivity_ rights = Benefit.show(equityMember("13800000000"));
        EditText phone = rights.findViewById(R.id.et_phone);
        Benefit.await(() -> phone.getText().length() > 0);
        phone.setText("12345");
        rights.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请输入正确的手机号", Ui.awaitStatusMessage(rights));
        assertEquals(null, shadowOf(rights).getNextStartedActivity());
    }
}
