package xyh.net.index.mine.certification;

import static org.junit.Assert.assertEquals;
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

import testsupport.Fleet;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;

/** Company certification from the mine tab: the form with its address picker, licence photos and recognition; the status screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAuthActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen the mine tab's certification entry opens for this account. */
    private static Intent certificationEntry(MainActivity_ main) throws Exception {
        Fleet.click(main, R.id.my_self);
        return Ui.nextStarted(main);
    }

    private static CompanyAuthActivity_ form() throws Exception {
        Intent next = certificationEntry(Fleet.mineTab(Fleet.UNCERTIFIED, 5));
        assertEquals(CompanyAuthActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CompanyAuthActivity_.class, next).setup().get();
    }

    /** Picks the first province, city and district in the address picker. */
    private static void pickArea(CompanyAuthActivity_ form) throws Exception {
        Fleet.click(form, R.id.et_company_address);
        Thread.sleep(1000); // the picker reloads its wheels in the background
        Fleet.clickText("确定");
        assertEquals("浙江省 杭州市 西湖区 ", text(form, R.id.et_company_address));
    }

    @Test
    public void anUncertifiedCompanyAppliesAndIsThenInReview() throws Exception {
        CompanyAuthActivity_ form = form();
        Fleet.click(form, R.id.iv_company_licence);
        Fleet.givePicture(form, 60, 40);
        Fleet.await(() -> text(form, R.id.et_company_name).equals("上海示例旅游客运有限公司"));
        assertEquals("漕溪北路200号", text(form, R.id.et_company_detail_address));
        Fleet.click(form, R.id.iv_company_permit);
        Fleet.givePicture(form, 80, 50);
        Fleet.await(() -> form.findViewById(R.id.tv_permit_again).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.et_company_abbreviation)).setText("示例旅游");
        pickArea(form);

        Fleet.click(form, R.id.btn_submit_audit);
        Fleet.awaitDialog("提交成功");
        Fleet.clickText("确定");
        Fleet.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        Intent next = certificationEntry(Fleet.mineTabAgain(Fleet.UNCERTIFIED, 1));
        assertEquals(CompanyAuthStatusActivity_.class.getName(), next.getComponent().getClassName());
        CompanyAuthStatusActivity_ status = Robolectric.buildActivity(CompanyAuthStatusActivity_.class, next).setup().get();
        Fleet.await(() -> text(status, R.id.tv_company_name).equals("上海示例旅游客运有限公司"));
        assertEquals("审核中", text(status, R.id.tv_company_auth_status));
        assertEquals("浙江省 杭州市 西湖区漕溪北路200号", text(status, R.id.tv_company_address));
        assertEquals("示例旅游", text(status, R.id.tv_company_abb));
        assertEquals("自营", text(status, R.id.tv_company_type));
    }

    @Test
    public void aCertifiedCompanySeesItsPassedApplication() throws Exception {
        Intent next = certificationEntry(Fleet.mineTab(Fleet.CERTIFIED, 2));
        assertEquals(CompanyAuthStatusActivity_.class.getName(), next.getComponent().getClassName());
        CompanyAuthStatusActivity_ status = Robolectric.buildActivity(CompanyAuthStatusActivity_.class, next).setup().get();
        Fleet.await(() -> text(status, R.id.tv_company_name).equals("杭州示例客运有限公司"));
        assertEquals("已通过", text(status, R.id.tv_company_auth_status));
        assertEquals("点击去编辑资料", text(status, R.id.btn_update_info));
    }

    @Test
    public void theFormAsksForTheNameTheAreaTheAddressAndTheLicences() throws Exception {
        CompanyAuthActivity_ form = form();
        Fleet.click(form, R.id.btn_submit_audit);
        Fleet.awaitMessage(form, "请输入公司名称");
        ((EditText) form.findViewById(R.id.et_company_name)).setText("宁波示例客运有限公司");
        Fleet.click(form, R.id.btn_submit_audit);
        Fleet.awaitMessage(form, "请选择所在地区");
        pickArea(form);
        Fleet.click(form, R.id.btn_submit_audit);
        Fleet.awaitMessage(form, "请输入详细地址");
        ((EditText) form.findViewById(R.id.et_company_detail_address)).setText("中山路1号");
        Fleet.click(form, R.id.btn_submit_audit);
        Fleet.awaitMessage(form, "请上传营业执照");
        Fleet.click(form, R.id.iv_company_licence);
        Fleet.givePicture(form, 90, 60); // a picture the recognition cannot read
        Fleet.awaitMessage(form, "未能识别证件信息，请手动填写");
        Fleet.click(form, R.id.btn_submit_audit);
        Fleet.awaitMessage(form, "请上传道路运输许可证");
    }
}
