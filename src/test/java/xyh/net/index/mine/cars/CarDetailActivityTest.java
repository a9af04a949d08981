package xyh.net.index.mine.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Fleet;
import xyh.net.R;

/** A passed vehicle from the list: its details, an edit that goes back to review, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAPassedVehicleAndResubmitsItsEdit() throws Exception {
        VehicleManageActivity_ list = VehicleManageActivityTest.open();
        Fleet.clickRow((RecyclerView) list.findViewById(R.id.rv_list_view), 0);
        Intent asked = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CarDetailActivity_.class.getName(), asked.getComponent().getClassName());
        CarDetailActivity_ detail = Robolectric.buildActivity(CarDetailActivity_.class, asked).setup().get();
        Fleet.await(() -> text(detail, R.id.et_vehicle_num).equals("LZYTBTE60H1000001"));
        assertEquals("浙A12345", text(detail, R.id.tv_vehicle_plate_name));
        assertEquals("53座", text(detail, R.id.tv_vehicle_saddle));
        assertEquals("浙A", text(detail, R.id.tv_license_plate));
        assertEquals("12345", text(detail, R.id.et_car_plate));
        assertEquals("宇通", text(detail, R.id.tv_vehicle_brand));

        ((EditText) detail.findViewById(R.id.et_nuclear_number)).setText("49");
        Fleet.click(detail, R.id.btn_update_info);
        Fleet.clickInDialog(R.id.tv_confirm);
        Fleet.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent());
        Fleet.await(() -> VehicleManageActivityTest.plates(list).contains("浙A12345 审核中"));
    }

    @Test
    public void deletesAVehicle() throws Exception {
        VehicleManageActivity_ list = VehicleManageActivityTest.open();
        Fleet.clickRow((RecyclerView) list.findViewById(R.id.rv_list_view), 0);
        Intent asked = shadowOf(list).getNextStartedActivityForResult().intent;
        CarDetailActivity_ detail = Robolectric.buildActivity(CarDetailActivity_.class, asked).setup().get();
        Fleet.await(() -> text(detail, R.id.tv_vehicle_plate_name).equals("浙A12345"));

        Fleet.click(detail, R.id.tv_toolbar_right_text);
        Fleet.clickInDialog(R.id.tv_confirm);
        Fleet.await(detail::isFinishing);
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent());
        Fleet.await(() -> VehicleManageActivityTest.plates(list).size() == 1);
        assertEquals(List.of("浙B67890 未通过"), VehicleManageActivityTest.plates(list));
    }
}
