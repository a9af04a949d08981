/*
 * Collects a vehicle demand (start and end date with time, start and end city, a list of seat-size
 * and vehicle-count pairs, and a remark) and posts it through demandApi.submitOrder. Text watchers
 * on the city and date views, plus every add or remove in the vehicle list, call
 * refreshSubmitState, so submitting is possible only while all four fields are filled and at least
 * one vehicle is listed. Cities come back from SelectCityActivity_ through onActivityResult, and
 * dates come from the two TimePicker instances through onDaySelected. The view fields and
 * demandApi are not assigned here and must be set before initViews runs.
 */
package xyh.net.index.index.home;

import xyh.net.R;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.order.adapter.PlateAdapter;
import app.driver.api2.RemoteApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.DialogUtils;
import xyh.net.index.mine.myself.utils.time.TimeUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import picker.TimePicker;
import com.bigkoo.pickerview.OptionsPickerView;

import xyh.net.base.BaseActivity;

public class ReleaseDemandActivity extends BaseActivity implements TimePicker.OnTimeSelectListener, TextWatcher {

    TextView titleView;

    RelativeLayout headerLayout;

    TextView startDateView;

    TextView startTimeView;

    TextView endDateView;

    TextView endTimeView;

    TextView dayCountView;

    TextView startCityView;

    TextView endCityView;

    TextView remarkView;

    RecyclerView carListView;

    TextView emptyView;

    TextView submitButton;

    RemoteApi demandApi;

    private PlateAdapter carAdapter;
    /**
     * Holds the "seats:count;" string built by submit; it is set back to "" before each submit
     * because submit appends to it.
     */
    private String carInfo;
    /**
     * Each end has its own picker; this activity is set as the listener when the picker is opened.
     */
    TimePicker startDatePicker = new TimePicker();
    TimePicker endDatePicker = new TimePicker();

    /**
     * Option columns for the vehicle picker, rebuilt on each add-vehicle click.
     */
    List<String> carNumbers = new ArrayList<>();
    List<String> carCounts = new ArrayList<>();
    /**
     * Each entry has "carNum" (for example "7座") and "num" (for example "3"). The same list is
     * handed to carAdapter, so changes here show after a notify.
     */
    private List<Map<String, Object>> selectedCars = new ArrayList<>();

    public void initViews() {
        titleView.setText("发布需求");

        applyTransparentStatusBar();
        carListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        carAdapter = new PlateAdapter(R.layout.item_vehicle_need, selectedCars);
        carAdapter.openLoadAnimation();
        carListView.setAdapter(carAdapter);

        // Only the required fields are watched; remark and time views do not affect the submit
        // state.
        startCityView.addTextChangedListener(this);
        endCityView.addTextChangedListener(this);
        startDateView.addTextChangedListener(this);
        endDateView.addTextChangedListener(this);

        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseRecyclerAdapter, View view, int position) {
                // Any child click inside an item removes that item; position is the adapter
                // position of the clicked row.
                selectedCars.remove(position);
                baseRecyclerAdapter.notifyDataSetChanged();
                // Once the list is empty the add-vehicle placeholder is shown again.
                if (selectedCars.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                refreshSubmitState();
            }
        });
    }

    /**
     * Enables the button only when both dates, both cities and at least one vehicle are present.
     * Example: dates and cities set but no vehicles gives the disabled colour and a button that
     * ignores clicks.
     */
    private void refreshSubmitState() {
        if (!startDateView.getText().toString().equals("") && !endDateView.getText().toString().equals("")
                && !startCityView.getText().toString().equals("") && !endCityView.getText().toString().equals("") && selectedCars.size() > 0) {
            submitButton.setBackgroundColor(getResources().getColor(R.color.button_enabled_bg));
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundColor(getResources().getColor(R.color.button_disabled_bg));
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Request code 1 fills the start city and 2 the end city in onActivityResult.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_city:
                startActivityForResult(new Intent(this, SelectCityActivity_.class), 2);
                return;
            case R.id.tv_start_city:
                startActivityForResult(new Intent(this, SelectCityActivity_.class), 1);
                return;
            // The date view and the time view open the same picker; onDaySelected handles both ids
            // in its start branch.
            case R.id.tv_start_time://起始时间
            case R.id.tv_start_date_des:
                OptionsPickerView dialog = startDatePicker.createTimePicker(this, "选择用车时间", startDateView);
                startDatePicker.setListener(this);
                dialog.show();
                return;
            case R.id.tv_end_time://结束时间
            case R.id.tv_ent_date_des:
                OptionsPickerView dialog1 = endDatePicker.createTimePicker(this, "选择用车时间", endDateView);
                endDatePicker.setListener(this);
                dialog1.show();
                return;
            case R.id.tv_release_demand://提交发布
                // Cleared first because submit appends to carInfo, so a retry after a failure does
                // not repeat earlier segments.
                carInfo = "";
                submit();
                break;
            case R.id.iv_toolbar_left_back://返回按钮
                finish();
                break;
            case R.id.tv_add_car:
            case R.id.tv_add_car_two:
                // Cleared so repeated clicks do not duplicate options: 5 to 61 gives 57 seat
                // entries, 1 to 200 gives 200 count entries.
                carNumbers.clear();
                carCounts.clear();
                for (int i10 = 5; i10 <= 61; i10++) {
                    carNumbers.add(i10 + "座");
                }
                for (int i11 = 1; i11 <= 200; i11++) {
                    carCounts.add(i11 + "辆");
                }
                OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int firstIndex, int secondIndex, int thirdIndex, View view) {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("carNum", carNumbers.get(firstIndex));
                        // Strips the count suffix, so "3辆" is stored as "3".
                        map.put("num", carCounts.get(secondIndex).split("辆")[0]);
                        // Duplicates are allowed: choosing the same pair twice adds two entries.
                        selectedCars.add(map);

                        carAdapter.setNewData(selectedCars);
                        carAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                        refreshSubmitState();
                    }
                })
                        .setCyclic(false, false, false)
                        .build();
                // Two columns only; the third is null.
                build.setNPicker(carNumbers, carCounts, null);
                build.show();
                break;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored. Without extras the city stays unchanged; setText fires
        // the watcher and refreshes the submit state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (intent != null && intent.getExtras() != null) {
                        String string = intent.getExtras().getString("city_name");
                        startCityView.setText(string);
                        break;
                    }
                    break;
                case 2:
                    if (intent != null && intent.getExtras() != null) {
                        String string2 = intent.getExtras().getString("city_name");
                        endCityView.setText(string2);
                        break;
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs for every change to a watched view, including text set in code.
        refreshSubmitState();
    }

    @Override
    public void onDaySelected(View view, String YMD, String HM) {
        String todayDate = TimeUtil.getNowTime("yyyy-MM-dd");
        TimeUtil.strDateAddDayToStr(todayDate, "yyyy-MM-dd", "yyyy-MM-dd", 1);
        TimeUtil.strDateAddDayToStr(todayDate, "yyyy-MM-dd", "yyyy-MM-dd", 2);
        switch (view.getId()) {
            case R.id.tv_start_time:
            case R.id.tv_start_date_des:
                startDateView.setText(YMD);
                startTimeView.setText(HM);
                // a new start date clears the chosen end date
                if (endDateView != null && !endDateView.getText().toString().equals("")) {
                    endDateView.setText("");
                    endTimeView.setText("");
                    dayCountView.setText("");
                }
                break;
            case R.id.tv_end_time:
            case R.id.tv_ent_date_des:
                try {
                    if (startDateView != null && !startDateView.getText().toString().equals("")) {
                        Date date = TimeUtil.strToDate(YMD, "yyyy-MM-dd");
                        // Compares both dates as longs parsed with the same pattern; the time of
                        // day plays no part.
                        if (TimeUtil.dateToLong(TimeUtil.strToDate(startDateView.getText().toString(), "yyyy-MM-dd")) <= TimeUtil.dateToLong(date)) {
                            String i = TimeUtil.daysBetween(startDateView.getText().toString(), YMD);
                            endDateView.setText(YMD);
                            endTimeView.setText(HM);
                            dayCountView.setText(i + "天");
                        } else {
                            showMessage("选择结束时间必须大于起始时间", "WARNING");
                        }
                    } else {
                        showMessage("请选择起始时间", "WARNING");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The subclass overrides this and the next two methods to run them on the main thread, because
     * submit calls them from a background thread.
     */
    void showProgress(String msg, Boolean bRequest) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, bRequest);
    }

    void dismissProgress() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showMessage(String msg, String level) {
        DialogUtils.showStatusDialog(this, msg, level);
    }

    /**
     * Two entries "7座"/"3" and "45座"/"1" give carInfo "7座:3;45座:1;". A day count of "3天" becomes
     * "3", and an empty view gives "". A null or false "success" shows the returned "msg". Any
     * exception, including a bad cast of the result, shows the network error message.
     */
    void submit() {
        try {
            String startDate = startDateView.getText().toString();
            String endDate = endDateView.getText().toString();
            String startCity = startCityView.getText().toString();
            String endCity = endCityView.getText().toString();
            String day = dayCountView.getText().toString().split("天")[0];
            for (int i = 0; i < selectedCars.size(); i++) {
                carInfo += selectedCars.get(i).get("carNum") + ":" + selectedCars.get(i).get("num") + ";";
            }
            String remark = remarkView.getText().toString();

            showProgress("正在发布...", true);
            Map<String, Object> submitOrder = demandApi.submitOrder(startDate, endDate, startCity, endCity, day, carInfo, remark);
            String msg = submitOrder.get("msg") + "";
            Boolean success = (Boolean) submitOrder.get("success");
            if (success != null && success) {
                dismissProgress();
                // RESULT_OK tells the caller a demand was posted.
                setResult(RESULT_OK);
                finish();
            } else {
                dismissProgress();
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            dismissProgress();
            showMessage("网络错误", "WARNING");
        }
    }
}
