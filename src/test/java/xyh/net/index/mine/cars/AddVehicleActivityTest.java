package xyh.net.index.mine.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.Fleet;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.index.mine.cars.brand.CarsBrandListActivity_;

/** Adding a vehicle: licence photo and its recognition, plate prefix, brand list, dates, camera photo, submit. */
@RunWith(RobolectricTestRunner.class)
public class AddVehicleActivityTest {

    private VehicleManageActivity_ list;
    private AddVehicleActivity_ add;
    private Intent addIntent;

    @Before
    public void openAddScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        list = VehicleManageActivityTest.open();
        Fleet.click(list, R.id.btn_add_car);
        addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        add = Robolectric.buildActivity(AddVehicleActivity_.class, addIntent).setup().get();
    }

    private String text(int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    /** Picks the driving licence photo from the gallery: uploaded, then read by the licence recognition. */
    private void giveDrivingLicence() throws Exception {
        Fleet.click(add, R.id.iv_driving_license);
        Fleet.clickInDialog(R.id.tv_galley);
        Fleet.givePicture(add, 60, 40);
        Fleet.await(() -> text(R.id.et_car_plate).equals("D2468"));
    }

    @Test
    public void addsAVehicleThatGoesToReview() throws Exception {
        giveDrivingLicence();
        assertEquals("沪A", text(R.id.tv_license_plate));
        assertEquals("海格", text(R.id.tv_vehicle_brand));
        assertEquals("LKLR1KSF0JB000009", text(R.id.et_vehicle_num));
        assertEquals("2021-08-09", text(R.id.tv_register_date));

        // the insurance photo from the camera
        Fleet.click(add, R.id.iv_liability_insurance);
        Fleet.clickInDialog(R.id.tv_album);
        Fleet.givePhoto(add, 80, 50);
        Fleet.await(() -> !add.insurancePic.isEmpty());

        // another prefix and another brand than the licence said
        Fleet.click(add, R.id.tv_license_plate);
        Fleet.clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list_view), 1);
        assertEquals("浙B", text(R.id.tv_license_plate));
        Fleet.click(add, R.id.tv_vehicle_brand);
        ShadowActivity.IntentForResult brandAsked = shadowOf(add).getNextStartedActivityForResult();
        CarsBrandListActivity_ brands = Robolectric.buildActivity(CarsBrandListActivity_.class, brandAsked.intent).setup().get();
        RecyclerView brandList = brands.findViewById(R.id.rv);
        Fleet.await(() -> brandList.getAdapter().getItemCount() == 4);
        Fleet.clickRow(brandList, 1); // H 海格, J 金龙, J 金旅, Y 宇通
        assertEquals("金龙", shadowOf(brands).getResultIntent().getStringExtra("brandName"));
        shadowOf(add).receiveResult(brandAsked.intent, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals("金龙", text(R.id.tv_vehicle_brand));

        ((EditText) add.findViewById(R.id.et_nuclear_number)).setText("45");
        Fleet.click(add, R.id.tv_insurance_period);
        Fleet.pickDate(2027, 6, 30);
        assertEquals("2027-06-30", text(R.id.tv_insurance_period));

        Fleet.click(add, R.id.btn_submit_audit);
        Fleet.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel) != null);
        Fleet.clickInDialog(R.id.tv_dialog_cancel);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        Fleet.await(() -> VehicleManageActivityTest.plates(list).size() == 3);
        assertTrue(VehicleManageActivityTest.plates(list).contains("浙BD2468 审核中"));
    }

    @Test
    public void requiredFieldsAreAskedForInFormOrder() throws Exception {
        Fleet.click(add, R.id.btn_submit_audit);
        Fleet.awaitMessage(add, "请选择车辆所属地");

        giveDrivingLicence();
        ((EditText) add.findViewById(R.id.et_nuclear_number)).setText("45");
        Fleet.click(add, R.id.tv_insurance_period);
        Fleet.pickDate(2027, 6, 30);
        Fleet.click(add, R.id.btn_submit_audit);
        Fleet.awaitMessage(add, "请上传承运人责任险照片");
    }

    @Test
    public void aPlateNotInTheKnownFormatIsRefused() throws Exception {
        giveDrivingLicence();
        ((EditText) add.findViewById(R.id.et_car_plate)).setText("D24");
        ((EditText) add.findViewById(R.id.et_nuclear_number)).setText("45");
        Fleet.click(add, R.id.tv_insurance_period);
        Fleet.pickDate(2027, 6, 30);
        Fleet.click(add, R.id.iv_liability_insurance);
        Fleet.clickInDialog(R.id.tv_galley);
        Fleet.givePicture(add, 80, 50);
        Fleet.await(() -> !add.insurancePic.isEmpty());
        Fleet.click(add, R.id.btn_submit_audit);
        Fleet.awaitMessage(add, "车牌号码格式不正确");
    }
}
