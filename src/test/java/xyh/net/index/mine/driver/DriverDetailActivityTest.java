package xyh.net.index.mine.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Fleet;
import xyh.net.R;

/** Adding, editing, deleting and inviting a driver from driver management. */
@RunWith(RobolectricTestRunner.class)
public class DriverDetailActivityTest {

    private DriverManagerActivity_ manager;
    private Intent asked;

    private DriverDetailActivity_ addScreen() throws Exception {
        manager = DriverManagerActivityTest.open();
        Fleet.click(manager, R.id.tv_toolbar_right_text);
        asked = shadowOf(manager).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DriverDetailActivity_.class, asked).setup().get();
    }

    /** Opens the detail of the driver at this place of the letter group. */
    private DriverDetailActivity_ detailScreen(int group, int index, String name) throws Exception {
        manager = DriverManagerActivityTest.open();
        ListView list = manager.findViewById(R.id.list_view);
        View row = list.getAdapter().getView(group, null, list);
        Fleet.clickRow((RecyclerView) row.findViewById(R.id.rv_bank_list), index);
        asked = shadowOf(manager).getNextStartedActivityForResult().intent;
        DriverDetailActivity_ detail = Robolectric.buildActivity(DriverDetailActivity_.class, asked).setup().get();
        Fleet.await(() -> name.equals(text(detail, R.id.et_driver_name)));
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The detail screen closed with RESULT_OK, and the list it came from has reloaded to these groups. */
    private void listReloadsTo(DriverDetailActivity_ detail, List<String> groups) throws Exception {
        Fleet.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(manager).receiveResult(asked, Activity.RESULT_OK, null);
        Fleet.await(() -> DriverManagerActivityTest.groups(manager).equals(groups));
    }

    @Test
    public void addsADriver() throws Exception {
        DriverDetailActivity_ detail = addScreen();
        ((EditText) detail.findViewById(R.id.et_driver_name)).setText("周杰");
        ((EditText) detail.findViewById(R.id.et_driver_phone)).setText("13900000009");
        Fleet.click(detail, R.id.tv_driver_gender);
        Fleet.clickText("男");
        Fleet.click(detail, R.id.btn_save_driver);
        listReloadsTo(detail, List.of("C: 陈明 13900000002", "W: 王强 13900000001 吴刚 13900000003", "Z: 周杰 13900000009"));
    }

    @Test
    public void editsADriversPhone() throws Exception {
        DriverDetailActivity_ detail = detailScreen(1, 0, "王强");
        assertEquals("13900000001", text(detail, R.id.et_driver_phone));
        assertEquals("A1", text(detail, R.id.tv_driver_license));
        ((EditText) detail.findViewById(R.id.et_driver_phone)).setText("13900000011");
        Fleet.click(detail, R.id.btn_save_driver);
        listReloadsTo(detail, List.of("C: 陈明 13900000002", "W: 王强 13900000011 吴刚 13900000003"));
    }

    @Test
    public void deletesADriver() throws Exception {
        DriverDetailActivity_ detail = detailScreen(0, 0, "陈明");
        Fleet.click(detail, R.id.btn_del_driver);
        Fleet.clickText("删除");
        listReloadsTo(detail, List.of("W: 王强 13900000001 吴刚 13900000003"));
    }

    @Test
    public void invitesADriverThroughAMiniProgramShare() throws Exception {
        DriverDetailActivity_ detail = addScreen();
        Fleet.await(() -> String.valueOf(detail.shareParams.getPath()).startsWith("pages/driver/invite?code="));
        assertEquals("邀请您填写司机信息", detail.shareParams.getTitle());
        Fleet.click(detail, R.id.tv_toolbar_right_text);
        Fleet.clickText("确定");
        Fleet.awaitMessage(detail, "您还没有安装微信，请先安装微信客户端");
    }

    @Test
    public void nameAndPhoneAreRequiredAndThePhoneMustBeElevenDigits() throws Exception {
        DriverDetailActivity_ detail = addScreen();
        ((EditText) detail.findViewById(R.id.et_driver_phone)).setText("1390000");
        assertFalse(detail.findViewById(R.id.btn_save_driver).isEnabled());
        ((EditText) detail.findViewById(R.id.et_driver_name)).setText("周杰");
        assertTrue(detail.findViewById(R.id.btn_save_driver).isEnabled());
        Fleet.click(detail, R.id.btn_save_driver);
        Fleet.awaitMessage(detail, "请输入正确的手机号");
        assertFalse(detail.isFinishing());
    }
}
