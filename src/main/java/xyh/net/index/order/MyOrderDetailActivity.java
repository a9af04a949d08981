package xyh.net.index.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;

import api2.DriverApi;
import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import app.model.CarType;
import app.model.OrderStatus2;
import app.model.TripType;
import app.util.ShareHelper;
import ui.dialog.BottomChoiceDialog;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.order.arrange.ArrangeVehicleActivity_;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.OrderReceivePayMethodModel;
import xyh.net.index.order.bean.OrderTelephone;
import xyh.net.index.order.bean.OrderTelephoneResult;
import xyh.net.index.order.bean.VehiclePre_;

/**
 * 我的订单详情：加载订单并按状态显示操作（报价、改价、拒绝、安排车辆、接到客户、发送账单、查看账单、取消），
 * 联系电话并记录通话，邀请购买保险、分享订单、收款方式说明和起终点地图
 */
@EActivity
public class MyOrderDetailActivity extends BaseActivity {

    @ViewById(R.id.tv_order_detail_status_name)
    TextView statusView;
    @ViewById(R.id.tv_credit)
    TextView payTypeTipView;
    @ViewById(R.id.ll_driver_view)
    LinearLayout pilotLayout;
    @ViewById(R.id.tv_order_detail_driver_name)
    TextView pilotNameView;
    @ViewById(R.id.tv_order_detail_driver_phone)
    TextView pilotPhoneView;
    @ViewById(R.id.tv_order_detail_no)
    TextView orderIdView;
    @ViewById(R.id.tv_order_detail_time)
    TextView startTimeView;
    @ViewById(R.id.tv_order_detail_end_time)
    TextView endTimeView;
    @ViewById(R.id.tv_order_detail_start_address)
    TextView startAddressView;
    @ViewById(R.id.lv_road_add_list_view)
    RecyclerView stopPointRecyclerView;
    @ViewById(R.id.tv_order_detail_end_address)
    TextView endAddressView;
    @ViewById(R.id.tv_order_detail_mileage)
    TextView distanceView;
    @ViewById(R.id.tv_order_detail_pay_method)
    TextView payMethodView;
    @ViewById(R.id.ll_order_detail_pay_time_view)
    LinearLayout payMoneyLayout;
    @ViewById(R.id.tv_order_detail_pay_time)
    TextView payMoneyDateView;
    @ViewById(R.id.ll_predict_profit_view)
    LinearLayout driverBudgetLayout;
    @ViewById(R.id.tv_order_detail_predict_profit)
    TextView driverBudgetView;
    @ViewById(R.id.tv_order_price_view_name)
    TextView totalLabelView;
    @ViewById(R.id.tv_order_price_view_value)
    TextView totalPriceView;
    @ViewById(R.id.tv_order_detail_budget_price_name)
    TextView incomeLabelView;
    @ViewById(R.id.ll_driver_price_detail_view)
    LinearLayout incomeLayout;
    @ViewById(R.id.tv_driver_price_detail_name)
    TextView extraTextView;
    @ViewById(R.id.tv_driver_price_detail_value)
    TextView incomeDescView;
    @ViewById(R.id.ll_order_detail_coupon_view)
    LinearLayout couponLayout;
    @ViewById(R.id.tv_order_detail_coupon_money)
    TextView couponView;
    @ViewById(R.id.tv_order_type_name)
    TextView orderTypeView;
    @ViewById(R.id.tv_order_detail_go_back_name)
    TextView goBackView;
    @ViewById(R.id.tv_order_detail_number)
    TextView passengerCountView;
    @ViewById(R.id.tv_order_detail_vehicle_use)
    TextView vehicleUseView;
    @ViewById(R.id.tv_order_detail_include)
    TextView includeView;
    @ViewById(R.id.rl_order_detail_remake_view)
    RelativeLayout messageLayout;
    @ViewById(R.id.tv_order_detail_remakes)
    TextView prepayTextView;
    @ViewById(R.id.tv_order_detail_total_vehicle)
    TextView carCountView;
    @ViewById(R.id.rv_order_detail_saddle_list)
    RecyclerView carSeatRecyclerView;
    @ViewById(R.id.tv_start_receive_orders)
    TextView prepayView;
    @ViewById(R.id.ll_order_detail_status)
    LinearLayout bottomActionLayout;
    @ViewById(R.id.btn_order_detail_first)
    Button primaryButton;
    @ViewById(R.id.btn_order_detail_second)
    Button secondaryButton;
    @ViewById(R.id.btn_order_detail_three)
    Button tertiaryButton;
    @ViewById(R.id.btn_order_detail_four)
    Button cancelButton;
    @ViewById(R.id.btn_order_detail_five)
    Button contactButton;
    @ViewById(R.id.ll_order_change_trip)
    LinearLayout changeLayout;
    @ViewById(R.id.tv_user_pays)
    TextView changeStatusView;
    @ViewById(R.id.tv_travel_price)
    TextView spreadMoneyView;
    @ViewById(R.id.ll_change_trip_price)
    LinearLayout extraLayout;
    @ViewById(R.id.ll_order_detail_info_view)
    LinearLayout actionLayout;
    @ViewById(R.id.order_detail_leave_message_listView)
    ListView messageListView;
    @ViewById(R.id.ll_pay_method_view)
    LinearLayout payMethodLayout;
    @ViewById(R.id.iv_notify_driver)
    ImageView shareImageView;
    @ViewById(R.id.ll_order_detail_service_change_view)
    LinearLayout insuranceLayout;
    @ViewById(R.id.tv_order_detail_service_change)
    TextView rateMoneyView;
    @ViewById(R.id.tv_order_detail_travel_agency_name)
    TextView userLabelView;
    @ViewById(R.id.tv_invite_buy)
    TextView insuranceStatusView;
    @ViewById(R.id.ll_insurance_view)
    LinearLayout insuranceButtonLayout;
    @ViewById(R.id.rl_view)
    RelativeLayout loadingTargetLayout;
    @ViewById(R.id.tv_route_fail)
    TextView routeErrorView;
    @ViewById(R.id.scrollView)
    ScrollView scrollView;
    @ViewById(R.id.map_view)
    TextureMapView mapView;

    @Extra("id")
    String orderId;
    //从哪个列表进入：1 为只查看（首页、钱包明细），不显示操作按钮
    @Extra("homeType")
    int mode;

    @Pref
    VehiclePre_ vehiclePre;
    @RestService
    RemoteApi orderService;
    @RestService
    DriverApi shareService;

    //按钮上的操作
    private static final String ACTION_QUOTE = "quote";
    private static final String ACTION_MODIFY = "modify";
    private static final String ACTION_REJECT = "reject";
    private static final String ACTION_ARRANGE = "arrange";
    private static final String ACTION_CHANGE_CAR = "changeCar";
    private static final String ACTION_PICKUP = "pickup";
    private static final String ACTION_BILL = "bill";
    private static final String ACTION_SEE_BILL = "seeBill";
    private static final String ACTION_CANCEL = "cancel";
    private static final String ACTION_CONTACT = "contact";

    private OrderDetail orderDetail;
    private CarType carType = CarType.CUSTOM;
    private OrderStatus2 orderStatus = OrderStatus2.CAN_NOT_PAY;
    private String cancelPrompt = "";
    private String driverName = "";
    private String driverPhone = "";
    private final List<String> stopPoints = new ArrayList<>();
    private final List<String> carSeats = new ArrayList<>();
    private TextListAdapter stopPointAdapter;
    private TextListAdapter carSeatAdapter;
    private ShareProceduresBean shareBean;
    private Bitmap shareBitmap;
    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //安排车辆、取消、发送账单等界面返回后刷新订单
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadOrderDetail();
        }
    }

    @AfterViews
    void initViews() {
        stopPointAdapter = new TextListAdapter(stopPoints);
        stopPointRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stopPointRecyclerView.setNestedScrollingEnabled(false);
        stopPointRecyclerView.setAdapter(stopPointAdapter);
        carSeatAdapter = new TextListAdapter(carSeats);
        carSeatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        carSeatRecyclerView.setNestedScrollingEnabled(false);
        carSeatRecyclerView.setAdapter(carSeatAdapter);
        bottomActionLayout.setVisibility(View.GONE);
        routeErrorView.setVisibility(View.GONE);
        payMethodLayout.setOnClickListener(v -> showPaymentDialog());
        showLoading("正在加载...", true);
        loadOrderDetail();
        loadShareInfo();
    }

    @Click({R.id.iv_back, R.id.iv_call_phone, R.id.btn_order_detail_first, R.id.btn_order_detail_second,
            R.id.btn_order_detail_three, R.id.btn_order_detail_four, R.id.btn_order_detail_five,
            R.id.tv_start_receive_orders, R.id.tv_route_detail, R.id.tv_order_detail_driver_phone,
            R.id.tv_order_detail_end_address, R.id.tv_order_detail_status_name, R.id.iv_notify_driver,
            R.id.tv_credit, R.id.tv_invite_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_call_phone:
                loadTelephones();
                break;
            case R.id.btn_order_detail_first:
            case R.id.btn_order_detail_second:
            case R.id.btn_order_detail_three:
            case R.id.btn_order_detail_four:
            case R.id.btn_order_detail_five:
                doAction((String) view.getTag());
                break;
            case R.id.tv_start_receive_orders:
                doAction(ACTION_ARRANGE);
                break;
            case R.id.tv_route_detail:
            case R.id.tv_order_detail_end_address:
                //行程路线；点终点按订单导航
                if (orderDetail != null) {
                    Intent intent = new Intent(this, view.getId() == R.id.tv_route_detail ? RouteDetailActivity.class : NavigateByOrderActivity.class);
                    intent.putExtra("orderDetail", orderDetail);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_detail_driver_phone:
                showTelephoneConfirm(driverName, driverPhone, "", true);
                break;
            case R.id.tv_order_detail_status_name:
                //行程状态
                if (orderDetail != null) {
                    Intent intent = new Intent(this, OrderDetailStatusActivity.class);
                    intent.putExtra("orderDetail", orderDetail);
                    startActivity(intent);
                }
                break;
            case R.id.iv_notify_driver:
                showShareSheet(3, null, orderId);
                break;
            case R.id.tv_credit:
                //客户信用
                if (orderDetail != null) {
                    startActivity(new Intent(this, CheckCreditActivity_.class).putExtra("creditRequestId", orderDetail.getUserId()));
                }
                break;
            case R.id.tv_invite_buy:
                buyInsurance();
                break;
            default:
                break;
        }
    }

    private void doAction(String action) {
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_QUOTE:
                showPriceConfirm("报价", "请输入报价金额（元）", ACTION_QUOTE);
                break;
            case ACTION_MODIFY:
                showPriceConfirm("修改价格", "请输入修改后的金额（元）", ACTION_MODIFY);
                break;
            case ACTION_REJECT:
                new CircleDialog.Builder(this)
                        .setWidth(0.8f)
                        .setText("您确定拒绝接单吗")
                        .setPositive("确定", v -> rejectOrder(orderId))
                        .setNegative("取消", null)
                        .show();
                break;
            case ACTION_ARRANGE:
            case ACTION_CHANGE_CAR: {
                Intent intent = new Intent(this, ArrangeVehicleActivity_.class);
                intent.putExtra("id", orderId);
                //改单走更新接口，首次安排走保存接口
                intent.putExtra("type", ACTION_CHANGE_CAR.equals(action) ? "to_send" : "to_arrange");
                startActivityForResult(intent, 1);
                break;
            }
            case ACTION_PICKUP:
                new CircleDialog.Builder(this)
                        .setWidth(0.8f)
                        .setText("确认已接到客户吗？")
                        .setPositive("确定", v -> arrangeCar(orderId))
                        .setNegative("取消", null)
                        .show();
                break;
            case ACTION_BILL:
                sendBill();
                break;
            case ACTION_SEE_BILL: {
                Intent intent = new Intent(this, SeeOrderBillActivity_.class);
                intent.putExtra("orderDetail", orderDetail);
                startActivity(intent);
                break;
            }
            case ACTION_CANCEL: {
                Intent intent = new Intent(this, CancelOrderActivity_.class);
                intent.putExtra("id", orderId);
                intent.putExtra("cancelPrompt", cancelPrompt);
                startActivityForResult(intent, 2);
                break;
            }
            case ACTION_CONTACT:
                loadTelephones();
                break;
            default:
                break;
        }
    }

    //加载订单详情
    @Background
    void loadOrderDetail() {
        try {
            Map<String, Object> result = orderService.fetchAgreement(orderId);
            hideLoading();
            dismissProgress();
            Boolean success = (Boolean) result.get("success");
            if (success == null || !success) {
                showToast("" + result.get("msg"), "WARNING");
                return;
            }
            Map<String, Object> map = (Map<String, Object>) result.get("result");
            orderDetail = JSON.parseObject(JSON.toJSONString(map), OrderDetail.class);
            if (map.get("PNumber") != null) {
                vehiclePre.edit().PNumber().put(Integer.parseInt("" + map.get("PNumber"))).apply();
            }
            fillOrderDetail(map, result);
            bindOrderData(map, result);
        } catch (Exception e) {
            hideLoading();
            dismissProgress();
            showToast("网络请求错误", "WARNING");
        }
    }

    //订单的基本信息
    @UiThread
    public void fillOrderDetail(Map<String, Object> map, Map<String, Object> result) {
        carType = CarType.parseCode("" + map.get("orderType"));
        orderIdView.setText(text(map.get("orderId")));
        orderTypeView.setText(carType.getLabel());
        passengerCountView.setText(text(map.get("PNumber")) + "人");
        startTimeView.setText(text(map.get("startTime")));
        endTimeView.setText(text(map.get("endTime")));
        startAddressView.setText(text(map.get("startProvince")) + text(map.get("startCity")) + text(map.get("startArea")) + text(map.get("startStreet")));
        endAddressView.setText(text(map.get("endProvince")) + text(map.get("endCity")) + text(map.get("endArea")) + text(map.get("endStreet")));
        distanceView.setText(text(map.get("howLong")));
        if (map.get("goBack") != null) {
            goBackView.setText(TripType.parseCode("" + map.get("goBack")).getLabel());
        }
        vehicleUseView.setText(text(map.get("grade")));
        includeView.setText(includeText(map));
        String remark = text(map.get("remark"));
        prepayTextView.setText(TextUtils.isEmpty(remark) ? "暂无备注" : remark);

        //留言
        List<Map<String, Object>> leaveMessage = (List<Map<String, Object>>) result.get("leaveMessage");
        if (leaveMessage == null || leaveMessage.isEmpty()) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            messageListView.setAdapter(new SimpleAdapter(this, leaveMessage, android.R.layout.simple_list_item_1,
                    new String[]{"content"}, new int[]{android.R.id.text1}));
        }

        //途经点
        stopPoints.clear();
        List<Map<String, Object>> stopPoint = (List<Map<String, Object>>) result.get("stopPoint");
        if (stopPoint != null) {
            for (Map<String, Object> point : stopPoint) {
                stopPoints.add(text(point.get("provinceName")) + text(point.get("cityName")) + text(point.get("adName")) + text(point.get("district")));
            }
        }
        stopPointAdapter.notifyDataSetChanged();

        //所需车辆
        carSeats.clear();
        int carCount = 0;
        List<Map<String, Object>> carsSeat = (List<Map<String, Object>>) result.get("carsSeat");
        if (carsSeat != null) {
            String type = carType == CarType.TRANSIT ? "公交车" : "大巴车";
            for (Map<String, Object> seat : carsSeat) {
                int max = Integer.parseInt("" + seat.get("seatNumberMax"));
                int min = Integer.parseInt("" + seat.get("seatNumberMin"));
                int number = Integer.parseInt("" + seat.get("carNumber"));
                carCount += number;
                if (max < 5) {
                    carSeats.add("5座以下轿车 * " + number + "辆");
                } else if (min >= 5 && max <= 7) {
                    carSeats.add("5-7座商务车 * " + number + "辆");
                } else {
                    carSeats.add(min + "-" + max + "座" + type + " * " + number + "辆");
                }
            }
        }
        carCountView.setText("共" + carCount + "辆");
        carSeatAdapter.notifyDataSetChanged();

        //司机
        Map<String, Object> driver = (Map<String, Object>) result.get("driver");
        if (driver != null) {
            driverName = text(driver.get("name"));
            driverPhone = text(driver.get("phone"));
            pilotNameView.setText(driverName);
            pilotPhoneView.setText(driverPhone);
            pilotLayout.setVisibility(View.VISIBLE);
        } else {
            pilotLayout.setVisibility(View.GONE);
        }

        //旅行社标签
        String userLabel = text(map.get("userLabel"));
        userLabelView.setText(userLabel);
        userLabelView.setVisibility(TextUtils.isEmpty(userLabel) ? View.GONE : View.VISIBLE);
    }

    private String includeText(Map<String, Object> map) {
        String eat = text(map.get("incloudeEat"));
        String live = text(map.get("incloudeLive"));
        String stop = text(map.get("incloudeStop"));
        StringBuilder include = new StringBuilder();
        if ("2".equals(eat) && "2".equals(live) && "2".equals(stop)) {
            include.append("不包吃住 不包停车费");
        }
        if ("1".equals(eat) || "1".equals(live)) {
            include.append("包");
        }
        if ("1".equals(eat)) {
            include.append("吃");
        }
        if ("1".equals(live)) {
            include.append("住");
        }
        if ("1".equals(stop)) {
            include.append("    包停车费");
        }
        return include.toString();
    }

    //价格、收款、状态按钮和地图
    @UiThread
    @SuppressLint("SetTextI18n")
    public void bindOrderData(Map<String, Object> map, Map<String, Object> result) {
        orderStatus = OrderStatus2.fromCode("" + map.get("status"));
        statusView.setText(text(map.get("statusName")));
        cancelPrompt = text(result.get("cancelPrompt"));

        //价格
        totalLabelView.setText(orderStatus.getCode() >= OrderStatus2.SEND_BILL.getCode() ? "订单总价" : "订单预算");
        Object price = map.get("sendPrice") != null ? map.get("sendPrice") : map.get("budgetPrice");
        setPriceText(text(price));
        showOptional(driverBudgetLayout, driverBudgetView, map.get("driverBudgetPrice"));
        showOptional(couponLayout, couponView, map.get("couponMoney"));
        showOptional(insuranceLayout, rateMoneyView, map.get("rateMoney"));
        showOptional(payMoneyLayout, payMoneyDateView, map.get("payMarginTime"));

        //司机收入说明
        OrderReceivePayMethodModel payModel = orderDetail == null ? null : orderDetail.getOrderReceivePayMethodModel();
        if (payModel != null && !TextUtils.isEmpty(payModel.getDriverIncomePrice())) {
            incomeLayout.setVisibility(View.VISIBLE);
            incomeLabelView.setText("司机收入");
            extraTextView.setText(payModel.getDriverIncomePrice());
            incomeDescView.setText(text(payModel.getDriverIncomePriceDesc()));
        } else {
            incomeLayout.setVisibility(View.GONE);
        }
        String payMethod = text(map.get("payMethodName"));
        payMethodLayout.setVisibility(TextUtils.isEmpty(payMethod) ? View.GONE : View.VISIBLE);
        payMethodView.setText(payMethod);

        //行程变更差价
        Map<String, Object> change = (Map<String, Object>) result.get("orderChange");
        if (change != null) {
            changeLayout.setVisibility(View.VISIBLE);
            changeStatusView.setText(text(change.get("statusName")));
            spreadMoneyView.setText(text(change.get("spreadMoney")));
            extraLayout.setVisibility(change.get("spreadMoney") == null ? View.GONE : View.VISIBLE);
        } else {
            changeLayout.setVisibility(View.GONE);
        }

        //保险：未购买时可以邀请客户购买
        Object insurance = map.get("insuranceStatus");
        insuranceButtonLayout.setVisibility(insurance != null && "0".equals("" + insurance) ? View.VISIBLE : View.GONE);
        insuranceStatusView.setText("邀请购买");

        bindActions();
        showRoute(map);
        actionLayout.setVisibility(View.VISIBLE);
    }

    private void showOptional(LinearLayout layout, TextView view, Object value) {
        String content = text(value);
        if (TextUtils.isEmpty(content) || "0".equals(content) || "0.0".equals(content)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            view.setText(content);
        }
    }

    //按订单状态设置底部按钮
    private void bindActions() {
        Button[] buttons = {primaryButton, secondaryButton, tertiaryButton, cancelButton, contactButton};
        for (Button button : buttons) {
            button.setVisibility(View.GONE);
            button.setTag(null);
        }
        prepayView.setVisibility(View.GONE);
        boolean custom = carType == CarType.PERFECT || carType == CarType.EXCLUSIVECUSTOMER;
        switch (orderStatus) {
            case WAITING_FOR_ORDERS:
                if (custom) {
                    setAction(primaryButton, "报价", ACTION_QUOTE);
                    setAction(cancelButton, "拒绝接单", ACTION_REJECT);
                }
                break;
            case WAITING_PAY:
                if (custom) {
                    setAction(primaryButton, "修改价格", ACTION_MODIFY);
                }
                break;
            case PAY_PREPAYMENTS:
            case GET_ORDER:
                setAction(primaryButton, "安排车辆", ACTION_ARRANGE);
                setAction(cancelButton, "取消订单", ACTION_CANCEL);
                prepayView.setVisibility(View.VISIBLE);
                break;
            case ARRANGEMENT_CAR:
                setAction(primaryButton, "接到客户", ACTION_PICKUP);
                setAction(secondaryButton, "更换车辆", ACTION_CHANGE_CAR);
                setAction(cancelButton, "取消订单", ACTION_CANCEL);
                break;
            case GET_CLIENT:
                setAction(primaryButton, "发送账单", ACTION_BILL);
                break;
            case SEND_BILL:
            case SUCCESS:
                setAction(primaryButton, "查看账单", ACTION_SEE_BILL);
                break;
            default:
                break;
        }
        if (orderStatus.getCode() >= OrderStatus2.PAY_PREPAYMENTS.getCode() && orderStatus.getCode() <= OrderStatus2.SEND_BILL.getCode()) {
            setAction(contactButton, "联系客户", ACTION_CONTACT);
        }
        boolean anyAction = false;
        for (Button button : buttons) {
            anyAction |= button.getVisibility() == View.VISIBLE;
        }
        bottomActionLayout.setVisibility(anyAction && mode != 1 ? View.VISIBLE : View.GONE);
    }

    private void setAction(Button button, String label, String action) {
        button.setText(label);
        button.setTag(action);
        button.setVisibility(View.VISIBLE);
    }

    //在地图上标出起点、途经点和终点
    private void showRoute(Map<String, Object> map) {
        try {
            LatLng start = new LatLng(Double.parseDouble("" + map.get("startLatitude")), Double.parseDouble("" + map.get("startLongitude")));
            LatLng end = new LatLng(Double.parseDouble("" + map.get("endLatitude")), Double.parseDouble("" + map.get("endLongitude")));
            AMap aMap = mapView.getMap();
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(start).title("起点"));
            aMap.addMarker(new MarkerOptions().position(end).title("终点"));
            aMap.addPolyline(new PolylineOptions().add(start, end).width(10f).color(0xFF0099FF));
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(start).include(end).build(), 100));
            routeErrorView.setVisibility(View.GONE);
        } catch (Exception e) {
            routeErrorView.setVisibility(View.VISIBLE);
        }
    }

    //输入金额后报价或改价
    @UiThread
    public void showPriceConfirm(String title, String hint, String action) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint(hint);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String price = input.getText().toString().trim();
                    if (TextUtils.isEmpty(price)) {
                        showToast("请输入金额", "WARNING");
                        return;
                    }
                    showLoading("正在提交...", false);
                    if (ACTION_MODIFY.equals(action)) {
                        modifyPrice(orderId, price);
                    } else if (carType == CarType.EXCLUSIVECUSTOMER) {
                        updateOrderPrice(orderId, price);
                    } else {
                        sendPrice(orderId, price);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //优享约车报价
    @Background
    public void sendPrice(String orderId, String price) {
        handlePriceResult(() -> orderService.fetchOrderList(orderId, price), price);
    }

    //优享约车改价
    @Background
    public void modifyPrice(String orderId, String price) {
        handlePriceResult(() -> orderService.fetchDriverList(orderId, price), price);
    }

    //专属客户报价
    @Background
    public void updateOrderPrice(String orderId, String price) {
        handlePriceResult(() -> orderService.bindPhone(orderId, price), price);
    }

    private interface PriceRequest {
        Map<String, Object> send();
    }

    private void handlePriceResult(PriceRequest request, String price) {
        try {
            Map<String, Object> result = request.send();
            hideLoading();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                showToast("" + result.get("msg"), "SUCCESS");
                setPriceText(price);
                setResult(RESULT_OK);
                loadOrderDetail();
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    @SuppressLint("SetTextI18n")
    public void setPriceText(String price) {
        totalPriceView.setText("¥" + price);
    }

    //拒绝接单
    @Background
    public void rejectOrder(String orderId) {
        try {
            Map<String, Object> result = carType == CarType.EXCLUSIVECUSTOMER
                    ? orderService.cancelOrder(orderId) : orderService.fetchBanner(orderId);
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                showToast("拒绝接单成功", "SUCCESS");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    //已安排车辆接到客户，开始行程
    @Background
    public void arrangeCar(String orderId) {
        try {
            showLoading("正在提交...", false);
            Map<String, Object> result = orderService.fetchUserProfile(orderId);
            hideLoading();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                showToast("" + result.get("msg"), "SUCCESS");
                setResult(RESULT_OK);
                loadOrderDetail();
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    //取最新的订单后进入发送账单界面
    @Background
    public void sendBill() {
        try {
            showLoading("正在加载...", false);
            Map<String, Object> result = orderService.fetchAgreement(orderId);
            hideLoading();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                orderDetail = JSON.parseObject(JSON.toJSONString(result.get("result")), OrderDetail.class);
                Intent intent = new Intent(this, SendBillsActivity_.class);
                intent.putExtra("orderDetail", orderDetail);
                startActivityForResult(intent, 3);
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    //订单相关的联系电话
    @Background
    public void loadTelephones() {
        try {
            Map<String, Object> result = orderService.deleteCar(Long.valueOf(orderId));
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                OrderTelephoneResult telephones = JSON.parseObject(JSON.toJSONString(result), OrderTelephoneResult.class);
                List<OrderTelephone> list = telephones.getListOrderPhone();
                if (list == null || list.isEmpty()) {
                    showToast("暂无联系电话", "WARNING");
                } else {
                    showTelephoneList(list);
                }
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    public void showTelephoneList(List<OrderTelephone> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getTelePhoneName() + "  " + text(list.get(i).getTelephone());
        }
        new AlertDialog.Builder(this)
                .setTitle("联系电话")
                .setItems(names, (dialog, which) -> {
                    OrderTelephone telephone = list.get(which);
                    showTelephoneConfirm(telephone.getTelePhoneName(), telephone.getTelephone(), telephone.getAlertMsg(), telephone.getTelephoneStatus());
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //不可拨打时提示原因，否则确认后拨号并记录通话
    @UiThread
    public void showTelephoneConfirm(String name, String phone, String alertMsg, Boolean status) {
        if (status == null || !status || TextUtils.isEmpty(phone)) {
            showToast(TextUtils.isEmpty(alertMsg) ? "暂时无法拨打该电话" : alertMsg, "WARNING");
            return;
        }
        new CircleDialog.Builder(this)
                .setWidth(0.8f)
                .setText("是否拨打" + name + "\n" + phone)
                .setPositive("拨打", v -> {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    recordCall(name, phone);
                })
                .setNegative("取消", null)
                .show();
    }

    //保存通话记录
    @Background
    public void recordCall(String callName, String callPhone) {
        try {
            orderService.fetchRouteEstimate(orderId, callName, callPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取订单分享链接，没有时隐藏分享按钮
    @Background
    public void loadShareInfo() {
        try {
            Map<String, Object> result = orderService.fetchDriverDetail(Long.valueOf(orderId));
            Boolean success = (Boolean) result.get("success");
            if (success != null && success && result.get("url") != null) {
                shareUrl = "" + result.get("url");
            } else {
                hideShareImage();
            }
        } catch (Exception e) {
            hideShareImage();
        }
    }

    @UiThread
    public void hideShareImage() {
        shareImageView.setVisibility(View.GONE);
    }

    //邀请客户购买保险：分享保险小程序
    @Background
    public void buyInsurance() {
        loadShareContent(orderId, 1);
    }

    //分享内容：type 1 小程序，type 2 短信
    @Background
    public void loadShareContent(String id, int type) {
        try {
            showLoading("正在加载...", true);
            Map<String, Object> result = shareService.getShareOrder(id, type);
            hideLoading();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                ShareProceduresBean bean = new ShareProceduresBean();
                if (type == 1) {
                    bean.setPath("" + result.get("path"));
                    bean.setUserName("" + result.get("appletUserName"));
                    bean.setImgUrl("" + result.get("shareUrl"));
                    bean.setTitle("" + result.get("shareTitle"));
                    shareBean = bean;
                    loadShareImage(bean);
                    showShareSheet(type, bean, id);
                } else {
                    bean.setContent("" + result.get("content"));
                    shareBean = bean;
                    sendSms();
                }
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    public void loadShareImage(ShareProceduresBean bean) {
        Glide.with(this).asBitmap().load(bean.getImgUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                shareBitmap = resource;
            }
        });
    }

    //分享面板：短信或微信；type 3 为订单链接
    @UiThread
    public void showShareSheet(int type, ShareProceduresBean bean, String id) {
        BottomChoiceDialog dialog = new BottomChoiceDialog(this, R.style.LoginDialog);
        dialog.setListener(view -> {
            dialog.dismiss();
            if (view.getId() == R.id.tv_dialog_choice0) {
                if (type == 3) {
                    shareBean = new ShareProceduresBean();
                    shareBean.setContent(shareUrl);
                    sendSms();
                } else {
                    loadShareContent(id, 2);
                }
            } else if (view.getId() == R.id.tv_dialog_choice1) {
                if (type == 3) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    startActivity(Intent.createChooser(intent, "分享订单"));
                } else {
                    ShareHelper.shareMiniProgram(0, shareBitmap, bean);
                }
            }
        });
        dialog.showBottom();
    }

    @UiThread
    public void sendSms() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
        intent.putExtra("sms_body", shareBean == null ? "" : text(shareBean.getContent()));
        startActivity(intent);
    }

    //收款方式说明
    @UiThread
    public void showPaymentDialog() {
        OrderReceivePayMethodModel payModel = orderDetail == null ? null : orderDetail.getOrderReceivePayMethodModel();
        if (payModel == null) {
            showToast("暂无收款方式说明", "WARNING");
            return;
        }
        String content = text(payModel.getReceivePayByOnlineTitle()) + "\n" + text(payModel.getReceivePayByOnlineDesc())
                + "\n\n" + text(payModel.getReceivePayByOfflineTitle()) + "\n" + text(payModel.getReceivePayByOfflineDesc());
        new CircleDialog.Builder(this)
                .setWidth(0.8f)
                .setTitle("收款方式")
                .setText(content)
                .setPositive("我知道了", null)
                .show();
    }

    @Background
    public void showWarning(String msg) {
        showToast(msg, "WARNING");
    }

    //首次加载完成后去掉加载遮罩
    @UiThread
    public void dismissProgress() {
        loadingTargetLayout.setVisibility(View.GONE);
    }

    @UiThread
    void showLoading(String msg, Boolean cancelable) {
        DialogUtils.showDialog(this, msg, R.drawable.ic_reload, cancelable);
    }

    @UiThread
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }

    private static String text(Object value) {
        return value == null ? "" : "" + value;
    }

    //途经点、车辆座位的单行文字列表
    static class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> items;

        TextListAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
