package xyh.net.index.mine.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Fleet;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;

/** Vehicle management from the mine tab: the company's vehicles by review status, for a certified company only. */
@RunWith(RobolectricTestRunner.class)
public class VehicleManageActivityTest {

    static List<String> plates(VehicleManageActivity_ screen) {
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView plate = list.getChildAt(i).findViewById(R.id.tv_license_plate_name);
            if (plate != null) {
                plates.add(plate.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_vehicle_status)).getText());
            }
        }
        return plates;
    }

    static VehicleManageActivity_ open() throws Exception {
        MainActivity_ main = Fleet.mineTab(Fleet.CERTIFIED, 2);
        Fleet.click(main, R.id.my_cars);
        Intent next = Ui.nextStarted(main);
        assertEquals(VehicleManageActivity_.class.getName(), next.getComponent().getClassName());
        VehicleManageActivity_ screen = Robolectric.buildActivity(VehicleManageActivity_.class, next).setup().get();
        Fleet.await(() -> !plates(screen).isEmpty());
        return screen;
    }

    @Test
    public void certifiedCompanyListsItsVehiclesAndFiltersThemByStatus() throws Exception {
        VehicleManageActivity_ screen = open();
        assertEquals(List.of("浙A12345 已认证", "浙B67890 未通过"), plates(screen));

        Fleet.click(screen, R.id.rb_not_pass);
        Fleet.await(() -> plates(screen).size() == 1);
        assertEquals(List.of("浙B67890 未通过"), plates(screen));
    }

    @Test
    public void uncertifiedCompanyIsKeptOut() throws Exception {
        MainActivity_ main = Fleet.mineTab(Fleet.UNCERTIFIED, 5);
        Fleet.click(main, R.id.my_cars);
        Fleet.awaitMessage(main, "您还未进行公司认证");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
