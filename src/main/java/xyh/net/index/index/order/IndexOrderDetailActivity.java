/*
 * Shows one order's details to a driver and lets the driver accept it. onStart calls
 * loadOrderDetail, which fetches the order through orderService, rewrites raw fields of the inner
 * "result" map into display text, and passes it with the outer response to fillOrderDetail, which
 * fills the views. loadOrderDetail sets vehicleType and goBackType, and fillOrderDetail stores
 * stopPoints and carsSeats; the dialog methods and onConfirmClick read these later. Acceptance
 * runs onConfirmClick, then showConfirmDialog, then acceptOrder, then returnAcceptSuccess. Views,
 * orderService and orderId are not assigned in this class, so a subclass must set them before
 * onStart.
 */
package xyh.net.index.index.order;

import app.model.CarType;
import app.model.OrderCategory;
import app.model.TripType;
import app.model.VehicleType;
import app.dialog.DialogUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import app.driver.api2.RemoteApi;

public class IndexOrderDetailActivity extends BaseActivity {

    View backButton;

    TextView titleView;

    ListView leaveMessageList;

    LinearLayout contentLayout;


    TextView orderTypeView;

    TextView budgetPriceView;

    TextView subsidyTitleView;
    TextView subsidyLabelView;
    TextView subsidyView;

    TextView gradeView;

    TextView orderIdView;

    TextView endAddressView;

    TextView useTypeView;

    TextView includeView;
    TextView goBackView;

    TextView startAddressView;

    TextView useTimeView;

    TextView passengerNumberView;

    LinearLayout carsSeatLayout;

    LinearLayout stopPointLayout;

    TextView durationView;

    TextView stopPointButtonView;

    Button acceptButton;
    TextView vehicleUseView;

    RemoteApi orderService;

    String orderId;

    View loadingView;

    /**
     * Parsed from the order's orderType in loadOrderDetail; showCarsSeatDialog reads it to choose
     * the vehicle word, so it must be loaded before that dialog opens.
     */
    CarType vehicleType;

    /**
     * Parsed from goBack in loadOrderDetail and read by fillOrderDetail for its label, so
     * fillOrderDetail depends on loadOrderDetail running first.
     */
    private TripType goBackType;

    /**
     * Replaced by the server's stopPoint list in fillOrderDetail, which may be null; the dialogs
     * and onConfirmClick read whatever list is stored at that moment.
     */
    List<Map<String, Object>> stopPoints = new ArrayList<>();
    List<Map<String, Object>> carsSeats = new ArrayList<>();

    public void goBack(){
        this.finish();
    }

    /**
     * The positive button starts acceptOrder; the negative button gets a null listener, so it runs
     * no code of this class.
     */
    public void showConfirmDialog(String title, String text, String confirmText, String cancelText) {

        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {

                        params.height = 100;
                    }
                })
                .setTitle(title)
                .setText(text)
                .setPositive(confirmText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceptOrder();
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                    }
                })
                .setNegative(cancelText, null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                    }
                })
                .show();
    }

    void showLoading(String msg, Boolean flag) {
        DialogUtils.showDialog(this, msg,R.drawable.checked, flag);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String msg, String status) {
        DialogUtils.showStatusDialog(this, msg, status);
    }

    /**
     * INVISIBLE keeps the content's space in the layout while data loads, and fillOrderDetail
     * makes it visible; GONE removes the stop-point row until fillOrderDetail finds at least one
     * stop point.
     */
    public void initStopPointArea() {
        contentLayout.setVisibility(View.INVISIBLE);
        stopPointLayout.setVisibility(View.GONE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Runs each time the activity becomes visible again, so returning to this screen fetches the
     * order again.
     */
    protected void onStart() {
        super.onStart();
        this.loadOrderDetail();
    }

    /**
     * Any exception in the fetch or in the rewriting below, such as an absent key or a failed
     * cast, lands in the catch and shows one generic warning.
     */
    public void loadOrderDetail() {
        try {
            final Map<String, Object> result = orderService.fetchOrderTrack(this.orderId);
            final String msg = result.get("msg").toString();
            final Boolean success = (Boolean) result.get("success");
            if (success) {
                final Map<String, Object> map = (Map<String, Object>) result.get("result");
                // Appends the people unit to the count, for example 3 becomes "3人".
                map.put("PNumber", map.get("PNumber") + "人");

                /* 订单类型 */
                this.vehicleType = CarType.parseCode(map.get("orderType").toString());
                map.put("orderType", vehicleType.getLabel());

                /* 用车类型 */
                VehicleType vehicleType = VehicleType.parseCode(map.get("useType").toString());
                map.put("useType", vehicleType.getLabel());

                /* 车型 */
                String grade = map.get("grade").toString();
                // Codes other than the three listed leave the raw grade value in the map.
                switch (grade) {
                    case "economic":
                        map.put("grade", "经济型");
                        break;
                    case "cosy":
                        map.put("grade", "舒适型");
                        break;
                    case "luxury":
                        map.put("grade", "豪华型");
                        break;
                }
                // Concatenating with "" turns an absent goBack into the text "null" before it is
                // parsed.
                this.goBackType = TripType.parseCode(map.get("goBack") + "");

                // A single delivery shows only the start time; any other trip type shows a range
                // such as "start - end".
                if (this.goBackType.getCode() == TripType.SINGLE_DELIVERY.getCode()) {
                    map.put("useTime", map.get("startTime"));
                } else {
                    map.put("useTime", map.get("startTime") + " - " +  map.get("endTime"));
                }

                // The parts are joined with no separator, and any absent part prints as "null".
                map.put("startAddress", map.get("startProvince") + "" + map.get("startCity") + map.get("startArea") + map.get("startStreet"));
                map.put("endAddress", map.get("endProvince") + "" + map.get("endCity") + map.get("endArea") + map.get("endStreet"));
                map.put("budgetPrice", map.get("budgetPrice"));

                // A "1" flag adds its marker and the three flags all equal to "2" add a fixed
                // phrase. For example eat=1, live=2, stop=1 gives "包吃    包停车费", while eat=2,
                // live=2, stop=1 gives only "    包停车费".
                StringBuffer incloudeBuf = new StringBuffer();
                if ("2".equals(map.get("incloudeEat").toString()) && "2".equals(map.get("incloudeLive").toString()) && "2".equals(map.get("incloudeStop").toString())) {
                    incloudeBuf.append("不包吃住 不包停车费");
                }
                if ("1".equals(map.get("incloudeEat").toString()) || "1".equals(map.get("incloudeLive").toString())) {
                    incloudeBuf.append("包");
                }
                if ("1".equals(map.get("incloudeEat").toString())) {
                    incloudeBuf.append("吃");
                }
                if ("1".equals(map.get("incloudeLive").toString())) {
                    incloudeBuf.append("住");
                }
                if ("1".equals(map.get("incloudeStop").toString())) {
                    incloudeBuf.append("    包停车费");
                }
                map.put("include", incloudeBuf.toString());

                // The outer result is passed as well because leaveMessage, stopPoint and carsSeat
                // are read from it, not from the inner map.
                fillOrderDetail(map, result);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    public void setTitleText() {
        titleView.setText("订单详情");
    }

    /**
     * Touches views only, so it must run on the UI thread.
     */
    public void fillOrderDetail(Map<String, Object> map, Map<String, Object> result) {
        this.orderIdView.setText(map.get("orderId") + "");
        this.orderTypeView.setText(map.get("orderType") + "");
        this.passengerNumberView.setText(map.get("PNumber") + "");
        this.gradeView.setText(map.get("grade") + "");
        this.useTypeView.setText(map.get("useType") + "");
        this.goBackView.setText(this.goBackType.getLabel());
        this.includeView.setText(map.get("include") + "");
        this.startAddressView.setText(map.get("startAddress") + "");
        this.endAddressView.setText(map.get("endAddress") + "");
        this.useTimeView.setText(map.get("useTime") + "");
        // The price view shows driverBudgetPrice.
        this.budgetPriceView.setText(map.get("driverBudgetPrice") + "");
        this.durationView.setText(map.get("howLong") + "");
        contentLayout.setVisibility(View.VISIBLE);

        // An absent subsidy becomes the text "null". The three views are hidden only for null,
        // "0.0" or "0", so a value such as "0.00" stays visible.
        String subsidy = map.get("driverBudgetSubsidy") + "";
        subsidyView.setText(subsidy);
        if (map.get("driverBudgetSubsidy") == null || subsidy.equals("0.0") || subsidy.equals("0")) {
            subsidyLabelView.setVisibility(View.GONE);
            subsidyTitleView.setVisibility(View.GONE);
            subsidyView.setVisibility(View.GONE);
        }

        // vehicleUse must be an integer string; its label comes from OrderCategory.
        String vechileUse = OrderCategory.getLabelByCode(new Integer(map.get("vehicleUse").toString()));
        vehicleUseView.setText(vechileUse);

        // A null or empty message list is turned into one placeholder row, added to the server's
        // own list when it is empty, so the list always shows a row.
        List<Map<String, Object>> leaveMessage = (List<Map<String, Object>>) result.get("leaveMessage");
        if (leaveMessage == null) {
            leaveMessage = new ArrayList<>();
        }
        if (leaveMessage != null && leaveMessage.size() <= 0) {
            Map<String, Object> map4 = new HashMap();
            map4.put("content", "暂无留言");
            leaveMessage.add(map4);
        }
        // Binds each row's "content" value into tv_item_text.
        SimpleAdapter listCarAdapter = new SimpleAdapter(this, leaveMessage, R.layout.index_orderdetail_text_view_item, new String[]{"content"}, new int[]{R.id.tv_item_text});
        this.leaveMessageList.setAdapter(listCarAdapter);

        // The stored list may be null; the row is shown only when the list is non-empty and
        // otherwise stays GONE from initStopPointArea.
        List<Map<String, Object>> stopPoint =  (List<Map<String, Object>>) result.get("stopPoint");
        stopPoints = stopPoint;
        if (stopPoint != null && !stopPoint.isEmpty()) {
            stopPointLayout.setVisibility(View.VISIBLE);
        }

        // This only ever makes the seat layout visible, so its hidden state comes from the
        // layout's initial visibility.
        List<Map<String, Object>> carsSeat =  (List<Map<String, Object>>) result.get("carsSeat");
        carsSeats = carsSeat;
        if (carsSeat != null && !carsSeat.isEmpty() && carsSeats.size() > 0) {
            carsSeatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes an "address" key into each stop-point map in place, so calling it again overwrites
     * the same key. The null click listener gives rows no action.
     */
    public void showStopPointDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        for (Map<String, Object> map2 : stopPoints) {
            map2.put("address", map2.get("provinceName") + "" + map2.get("cityName") + map2.get("adName") + map2.get("district"));
        }

        builder.setAdapter(new SimpleAdapter(this, stopPoints,
                R.layout.index_orderdetail_stoppoint, new String[]{"address"}, new int[]{R.id.tv_index_stopPrint}), null);
        builder.show();
    }

    /**
     * Labels each seat row by its range. For example max 4 gives the sedan label, min 5 and max 7
     * give the business-van label, and min 3 and max 7 or min 20 and max 30 fall to the last
     * branch, such as "20-30座大巴车 * 2辆", or the transit word when the order type is TRANSIT.
     */
    public void showCarsSeatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        for (Map<String, Object> map2 : carsSeats) {
            String type = (vehicleType.getCode() == CarType.TRANSIT.getCode()) ? "公交车" : "大巴车";
            int max = new Integer(map2.get("seatNumberMax") + "").intValue();
            int min = new Integer(map2.get("seatNumberMin") + "").intValue();
            if (max < 5) {
                map2.put("name", "5座以下轿车 * " + map2.get("carNumber") + "辆");
            } else if (min >= 5 && max <= 7) {
                map2.put("name", "5-7座商务车 * " + map2.get("carNumber") + "辆");
            } else {
                map2.put("name", min + "-" + max + "座" + type + " * " + map2.get("carNumber") + "辆");
            }
        }
        builder.setAdapter(new SimpleAdapter(this, carsSeats, R.layout.index_orderdetail_seatitem_cars,
                new String[]{"name"}, new int[]{R.id.tv_index_seatCar}), null);
        builder.show();
    }

    public void onConfirmClick() {
        String title = "温馨提示";
        String text = "确认接此订单吗？";
        String confirmText = "确认";
        String cancelText = "取消";

        // The prompt wording switches when the order has seat rows.
        if (carsSeats != null && !carsSeats.isEmpty() && carsSeats.size() > 0) {
            text = "确定接此单吗？";
        }

        this.showConfirmDialog(title, text, confirmText, cancelText);
    }

    /**
     * Asks orderService.fetchOrderStatus for this order. Success shows the server message and
     * returns the result to the caller, and failure shows the message as a warning. hideLoading
     * runs before the response is read, and again in the catch, so the loading dialog closes on
     * both paths.
     */
    public void acceptOrder() {
        try {
            this.showLoading("请稍后...", false);
            Map<String, Object> result = orderService.fetchOrderStatus(this.orderId);
            hideLoading();
            String msg = result.get("msg").toString();
            Boolean success = (Boolean) result.get("success");
            if (success) {
                this.showToast(msg, "SUCCESS");
                returnAcceptSuccess();
            } else {
                this.showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            this.hideLoading();
            this.showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * A caller that started this screen for a result receives RESULT_OK with getOrderSuccess set
     * to true.
     */
    public void returnAcceptSuccess() {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("getOrderSuccess", true);
        i.putExtras(bundle);
        this.setResult(RESULT_OK, i);
        this.finish();
    }
}
