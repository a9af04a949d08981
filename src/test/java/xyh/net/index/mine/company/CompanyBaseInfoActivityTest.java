package xyh.net.index.mine.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Fleet;
import testsupport.MainScreen;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;

/** The company base info from the mine tab, then its six photos, submitted for review. */
@RunWith(RobolectricTestRunner.class)
public class CompanyBaseInfoActivityTest {

    private static final int[] FIELDS = {R.id.company_name, R.id.company_address, R.id.company_public_account,
            R.id.company_public_account_number, R.id.company_bank_address, R.id.company_fr_name, R.id.company_fr_idcard,
            R.id.company_fzr_name, R.id.company_fzr_idcard};
    private static final String[] VALUES = {"宁波示例客运有限公司", "宁波市海曙区中山路1号", "宁波示例客运有限公司", "6222000000000001",
            "示例银行宁波分行", "赵一", "330203198001010011", "钱二", "330203198502020022"};
    private static final int[] PHOTOS = {R.id.license_img, R.id.fr_idcard_zm_img, R.id.fr_idcard_fm_img, R.id.fzr_idcard_zm_img,
            R.id.fzr_idcard_fm_img, R.id.fzr_hand_idcard_img};

    private static CompanyBaseInfoActivity_ open(String phone, int status) throws Exception {
        MainActivity_ main = Fleet.mineTab(phone, status);
        Fleet.click(main, R.id.my_company);
        Intent next = Ui.nextStarted(main);
        assertEquals(CompanyBaseInfoActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CompanyBaseInfoActivity_.class, next).setup().get();
    }

    /** Fills the first count fields of the form. */
    private static void fill(CompanyBaseInfoActivity_ form, int count) {
        for (int i = 0; i < count; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
    }

    /** The photo screen, once a driver not yet certified has filled the whole form. */
    private static CompanyPhotoInfoActivity_ photoScreen() throws Exception {
        CompanyBaseInfoActivity_ form = open(Fleet.UNCERTIFIED, 5);
        fill(form, FIELDS.length);
        Fleet.click(form, R.id.btn_submit);
        return Robolectric.buildActivity(CompanyPhotoInfoActivity_.class, shadowOf(form).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheStoredBaseInfoAndSubmitsItWithItsSixPhotos() throws Exception {
        CompanyBaseInfoActivity_ form = open(Fleet.CERTIFIED, 2);
        EditText frIdCard = form.findViewById(R.id.company_fr_idcard);
        Fleet.await(() -> frIdCard.length() > 0);
        assertEquals("330106197001010033", frIdCard.getText().toString());
        assertEquals("330106198803030044", ((EditText) form.findViewById(R.id.company_fzr_idcard)).getText().toString());
        fill(form, FIELDS.length);
        Fleet.click(form, R.id.btn_submit);
        Intent next = shadowOf(form).getNextStartedActivity();
        CompanyPhotoInfoActivity_ photos = Robolectric.buildActivity(CompanyPhotoInfoActivity_.class, next).setup().get();

        List<Supplier<String>> uploaded = List.of(photos.companyApply::getLicensePhoto, photos.companyApply::getFrIdZm,
                photos.companyApply::getFrIdFm, photos.companyApply::getFzrIdZm, photos.companyApply::getFzrIdFm,
                photos.companyApply::getFzrHandIdCard);
        for (int i = 0; i < PHOTOS.length; i++) {
            Fleet.click(photos, PHOTOS[i]);
            Fleet.awaitDialog("相册");
            Fleet.clickText("相册");
            Fleet.givePicture(photos, 60 + i, 40);
            Supplier<String> path = uploaded.get(i);
            Fleet.await(() -> path.get() != null && path.get().startsWith("upload/file/"));
        }
        Fleet.click(photos, R.id.confirm_btn);
        Fleet.awaitDialog("确认认证信息都是真实有效的吗？");
        Fleet.clickText("确定");
        Fleet.await(photos::isFinishing);
    }

    @Test
    public void whatIsTypedStaysWhenTheDriverComesBackToTheForm() throws Exception {
        MainActivity_ main = Fleet.mineTab(Fleet.CERTIFIED, 2);
        Fleet.click(main, R.id.my_company);
        ActivityController<CompanyBaseInfoActivity_> form = Robolectric.buildActivity(CompanyBaseInfoActivity_.class, Ui.nextStarted(main)).setup();
        EditText frIdCard = form.get().findViewById(R.id.company_fr_idcard);
        Fleet.await(() -> frIdCard.length() > 0);
        frIdCard.setText(VALUES[6]);
        form.pause().stop().restart().start().resume();
        MainScreen.settle();
        assertEquals(VALUES[6], frIdCard.getText().toString());
    }

    @Test
    public void theFormAndThePhotosAreRequired() throws Exception {
        CompanyBaseInfoActivity_ form = open(Fleet.UNCERTIFIED, 5);
        fill(form, 2);
        Fleet.click(form, R.id.btn_submit);
        Fleet.awaitMessage(form, "请填写公司对公账户");
        assertNull(shadowOf(form).getNextStartedActivity());

        fill(form, FIELDS.length);
        Fleet.click(form, R.id.btn_submit);
        CompanyPhotoInfoActivity_ photos = Robolectric.buildActivity(CompanyPhotoInfoActivity_.class, shadowOf(form).getNextStartedActivity()).setup().get();
        Fleet.click(photos, R.id.confirm_btn);
        Fleet.awaitMessage(photos, "请上传营业执照");
    }

    /** 查看大图 on a filled slot shows that slot's picture large. */
    @Test
    public void aChosenPhotoIsShownLarge() throws Exception {
        CompanyPhotoInfoActivity_ photos = photoScreen();
        Fleet.click(photos, R.id.license_img);
        Fleet.awaitDialog("相册");
        Fleet.clickText("相册");
        Fleet.givePicture(photos, 60, 40);
        Fleet.await(() -> photos.companyApply.getLicensePhoto() != null);
        Fleet.click(photos, R.id.license_img);
        Fleet.awaitDialog("查看大图");
        Fleet.clickText("查看大图");
        Fleet.await(() -> photos.photoView.getDrawable() != null);
        assertSame(((android.widget.ImageView) photos.findViewById(R.id.license_img)).getDrawable(), photos.photoView.getDrawable());
    }

    /** The licence taken with the camera app, which writes the photo where the screen hands it a content URI, is uploaded. */
    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws Exception {
        CompanyPhotoInfoActivity_ photos = photoScreen();
        shadowOf(photos.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Fleet.click(photos, R.id.license_img);
        Fleet.awaitDialog("拍照");
        Fleet.clickText("拍照");
        Fleet.givePhoto(photos, 60, 40);
        Fleet.await(() -> photos.companyApply.getLicensePhoto() != null && photos.companyApply.getLicensePhoto().startsWith("upload/file/"));
    }
}
