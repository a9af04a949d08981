/*
 * Lets the user pick vehicles for an order and returns them to the caller as the result extra
 * "list". initViews turns any vehicles passed in the launch extras into selectedVehicles and
 * creates both adapters. bindListeners then wires pull-to-refresh, load-more, keyword search and
 * row taps to loadCars and to the selection lists. loadCars pages through the driver API using the
 * shared pageNo, keyword and seatFilter, and handleCarList keeps each row's "isCheck" flag in step
 * with selectedVehicles by matching carNum. A seat-range popup, opened after seat types load,
 * builds seatFilter; submitSelection checks total seats against the passenger count before
 * finishing.
 */
package xyh.net.index.order.arrange;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.driver.api.DriverApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.KeyboardUtils;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.cars.VehicleManageActivity_;
import xyh.net.index.order.bean.CarSeat;
import xyh.net.index.order.bean.VehicleBean;
import xyh.net.index.order.bean.VehiclePre_;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ui.adapter.VehicleAdapter;
import ui.adapter.CarTagAdapter;

import ui.dialog.MessageDialog;

import xyh.net.utils.dialog.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SelectVehicleActivity extends BaseActivity {
    DriverApi carApi;

    String tenantId;

    String ownerId;

    /**
     * Only its PNumber() value is read, as the passenger count that submitSelection compares with
     * the total seats.
     */
    VehiclePre_ passengerPre;// 乘车人员 已选

    TextView addText;

    TextView confirmButton;

    /**
     * The seat-range popup is shown as a drop-down below this view.
     */
    LinearLayout filterAnchor;

    SmartRefreshLayout refreshLayout;

    RecyclerView carListView;

    RecyclerView selectedListView;

    EditText searchInput;

    TextView titleText;

    /**
     * Made visible when the seat popup opens and hidden again by the popup's dismiss listener.
     */
    View maskView;

    /**
     * Backing list of carListAdapter, holding one map per car row. handleCarList adds an "isCheck"
     * flag to every row, and a row whose "statusStr" is non-empty cannot be toggled.
     */
    private List<Map<String, Object>> carMaps = new ArrayList<>(); // 车辆列表

    private List<CarSeat> carSeats = new ArrayList<>(); // 座位类型列表

    /**
     * Holds "min-max" keys toggled in the seat popup; showSeatFilterPopup clears it each time the
     * popup opens.
     */
    private List<String> selectedSeatKeys = new ArrayList<>(); // 已选座位范围

    /**
     * Selected seat keys, each followed by ";", for example "5-9;10-19;". An empty value is sent
     * when no range is chosen.
     */
    private String seatFilter = ""; // 座位范围过滤条件

    /**
     * Backing list of selectedAdapter and the list returned as the result; entries are matched to
     * carMaps rows by carNum.
     */
    private List<VehicleBean> selectedVehicles = new ArrayList<>(); // 已选车辆

    private List<Map<String, Object>> initialVehicles = new ArrayList<>(); // 已选车辆

    private List<Map<String, Object>> initialDrivers = new ArrayList<>(); // 已选车辆的司机列表

    private String keyword = ""; // 搜索关键字

    /**
     * These two action strings tell loadCars whether to replace or append rows, and whether to
     * roll pageNo back when the load fails.
     */
    private static String refreshAction = "onRefresh";

    private static String loadMoreAction = "onLoadMore";

    /**
     * The RefreshLayout last passed to the refresh or load-more callback; finishRefresh and
     * finishListLoad call it, so one of those callbacks must have run before loadCars finishes.
     */
    private RefreshLayout refreshController;

    /**
     * One-based page index sent to getCarList, together with pageSize rows per page.
     */
    public int pageNo = 1;

    public int pageSize = 20;

    private CarTagAdapter carListAdapter;

    private VehicleAdapter selectedAdapter;

    private int selectedPosition; // 当前选中的位置

    private List<xyh.net.index.order.bean.DriverBean> driverList;

    VehicleBean currentVehicle;

    private MessageDialog confirmDialog;

    /**
     * Reused in submitSelection: first it holds the total seats, then the shortfall shown in the
     * dialog.
     */
    private Integer seatSum = 0; // 选择的座位数

    /**
     * Request code passed to startActivityForResult when the vehicle management screen is opened.
     */
    private int requestCode = 4;

    /**
     * Must run before bindListeners, because both adapters that bindListeners attaches to are
     * created here.
     */
    public void initViews() {

        // 设置一直不弹出输入法，并调整窗口大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        applyTransparentStatusBar(); //设置沉浸式

        titleText.setText("选择车辆");

        addText.setText("添加");

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "list" extra is cast unchecked to a list of maps; a missing extra leaves
            // initialVehicles null and skips the loop.
            initialVehicles = (List<Map<String, Object>>) extras.get("list");
            if (initialVehicles != null) {
                for (int i = 0; i < initialVehicles.size(); i++) {
                    initialDrivers = (List<Map<String, Object>>) initialVehicles.get(i).get("driverList");
                    currentVehicle = new VehicleBean();
                    // Concatenating with "" turns a missing map value into the text "null" instead
                    // of null.
                    currentVehicle.setId(initialVehicles.get(i).get("id") + ""); // 已选车辆ID
                    currentVehicle.setCarUrl(initialVehicles.get(i).get("carUrl") + ""); // 已选车辆图片地址
                    currentVehicle.setCarSeat(initialVehicles.get(i).get("carSeat") + ""); // 已选车辆座位类型
                    currentVehicle.setCarNum(initialVehicles.get(i).get("carNum") + ""); // 已选车辆车牌号
                    currentVehicle.setDriverList(driverList); // 已选车辆司乘人员
                    selectedVehicles.add(currentVehicle);
                }
            }
        }

        // 可选车辆
        carListView.setLayoutManager(new LinearLayoutManager(this));
        carListView.setHasFixedSize(true);
        carListAdapter = new CarTagAdapter(R.layout.item_select_vehicle, carMaps);
        carListView.setAdapter(carListAdapter);

        // 已选车辆
        selectedListView.setLayoutManager(new GridLayoutManager(this, 3));
        selectedAdapter = new VehicleAdapter(R.layout.item_select_car_label, selectedVehicles);
        selectedListView.setAdapter(selectedAdapter);
        selectedAdapter.setNewData(selectedVehicles);
        selectedAdapter.notifyDataSetChanged();

        // Sets the button's text, colour and clickability before any tap, based on the vehicles
        // that were passed in.
        updateConfirmButton();

        // Triggers the refresh listener, which records refreshController and loads page 1.
        refreshLayout.autoRefresh();// 设置自动刷新
    }

    /**
     * Starts the vehicle management screen with requestCode 4.
     */
    public void openVehicleManage() {
        Intent i = new Intent(SelectVehicleActivity.this, VehicleManageActivity_.class);
        startActivityForResult(i, requestCode);
    }

    /**
     * Does nothing but warn when no vehicle is selected. Otherwise it adds up getCarSeat of each
     * selected vehicle with Integer.parseInt, so every seat value must be decimal digits or
     * parseInt throws.
     */
    public void submitSelection() {
        if (selectedVehicles != null && selectedVehicles.size() > 0) {

            // 已选乘车人员数量
            final Integer pNumber = passengerPre.PNumber().get();
            seatSum = 0;
            for (int i = 0; i < selectedVehicles.size(); i++) {
                seatSum += Integer.parseInt(selectedVehicles.get(i).getCarSeat());
            }
            // 提示用户
            if(pNumber > seatSum){
                // Example: 12 passengers and cars of 7 and 4 seats give 11 seats, so seatSum
                // becomes 1 and the message asks for 1 more seat.
                seatSum = pNumber - seatSum;
                final Spanned messageTips = Html.fromHtml("还需" + "<font color=#FF4242" + ">" + seatSum + "</font>" + "座位，确定继续安排？");
                // The button set up as "cancel" is labelled 确定 and returns the selection anyway;
                // the button set up as "confirm" is labelled 取消 and only closes the dialog.
                confirmDialog = new MessageDialog(this, R.style.common_dialog)
                    .setCancelText("确定")
                    .setCancelTextSize(16)
                    .setCancelTextColor(R.color.dialog_text)
                    .setConfirmText("取消")
                    .setConfirmTextSize(16)
                    .setConfirmTextColor(R.color.dialog_text)
                    .setMessageSpanned(messageTips)
                    .setMessageTextSize(16)
                    .setMessageTextColor(R.color.dialog_text)
                    .setCancelListener(new MessageDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                            final Intent i = new Intent();
                            // The cast works for the list itself because ArrayList implements
                            // Serializable.
                            i.putExtra("list", (Serializable) selectedVehicles);
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        }
                    })
                    .setConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                        }
                    })
                    .showCentered();
            } else {
                final Intent i = new Intent();
                i.putExtra("list", (Serializable) selectedVehicles);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        } else {
            showToast("请先选择车辆", "WARNING");
        }
    }

    // 加载可选车辆
    public void loadCars(String action) {

        // A refresh replaces the list, so it asks for page 1.
        if (action.equals(refreshAction)) {
            pageNo = 1;
        }

        // 获取车辆列表

        try {
            final Map<String, Object> data = carApi.getCarList(pageNo, pageSize, keyword, seatFilter, ownerId, tenantId);
            final String msg = data.get("msg") + "";
            final Boolean success = (Boolean) data.get("success");
            final List<Map<String, Object>> carList = (List<Map<String, Object>>) data.get("carList");
            if (success != null && success) {
                handleCarList(carList, action);
                finishRefresh(true);
                finishListLoad(true, data);
            } else {
                // onLoadmore increments pageNo before calling in, so a failed page is undone; for
                // example, a failed page 3 sets pageNo back to 2 and the next load-more asks for
                // page 3 again.
                if (action.equals(loadMoreAction)) {
                    pageNo -= 1;
                }
                showToast(msg, "WARNING");
                finishRefresh(false);
                finishListLoad(false, null);
            }
        } catch (Exception e) {
            if (action.equals(loadMoreAction)) {
                pageNo -= 1;
            }
            finishRefresh(false);
            finishListLoad(false, null);
            showToast("网络错误", "WARNING");
        }
    }

    // 加载座位类型筛选数据
    void loadCarSeats() {
        try {
            Map<String, Object> data = carApi.getCarSet("bs");
            String msg = data.get("msg") + "";
            Boolean success = (Boolean) data.get("success");
            if (success != null && success) {
                parseCarSeats(data);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

    /**
     * Attaches to carListAdapter and selectedAdapter, so initViews must already have created them.
     */
    public void bindListeners() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Saving the layout here lets finishRefresh and finishListLoad end this same
                // refresh.
                refreshController = refresh;
                pageNo = 1;
                loadCars(refreshAction); // 加载可选车辆列表
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refresh) {
                refreshController = refresh;
                // The page is advanced before loading; loadCars rolls it back if the load fails.
                pageNo += 1;
                loadCars(loadMoreAction); // 加载可选车辆列表
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The empty check uses the untrimmed text, so a field of only spaces passes
                    // and searches with an empty keyword.
                    if (!"".equals(searchInput.getText().toString())) {
                        keyword = searchInput.getText().toString().trim();
                        loadCars(refreshAction); // 加载可选车辆列表
                        KeyboardUtils.hideKeyboard(SelectVehicleActivity.this, searchInput); // 按完搜索按钮后，收起键盘并搜索
                    } else {
                        showToast("请先输入搜索内容", "WARNING");
                    }
                    // Returning true consumes the search action; every other IME action is left to
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops the keyword and reloads page 1 without the search
                // filter.
                if (s.toString().equals("")) {
                    pageNo = 1;
                    keyword = "";
                    loadCars(refreshAction); // 加载可选车辆列表
                }
            }
        });

        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped row; no code here reads it again.
                selectedPosition = position;

                // Rows with a non-empty statusStr cannot be selected or deselected.
                if (carMaps.get(position).get("statusStr") != null &&
                        !carMaps.get(position).get("statusStr").equals("")) {
                    return;
                }

                // handleCarList sets "isCheck" on every row it stores, so the flag is present for
                // any row shown.
                if (!(Boolean) carMaps.get(position).get("isCheck")) {
                    carMaps.get(position).put("isCheck", true);

                    carListAdapter.notifyDataSetChanged();

                    // The bean takes its values from the row's "carNum", "carPicOss", "num" and
                    // "id" keys, unlike the "carUrl" and "carSeat" keys of the vehicles passed in.
                    currentVehicle = new VehicleBean();
                    currentVehicle.setCarNum(carMaps.get(position).get("carNum") + ""); // 已选车辆车牌号
                    currentVehicle.setCarUrl(carMaps.get(position).get("carPicOss") + ""); // 已选车辆图片地址
                    currentVehicle.setCarSeat(carMaps.get(position).get("num") + ""); // 已选车辆座位类型
                    currentVehicle.setId(carMaps.get(position).get("id") + ""); // 已选车辆ID
                    selectedVehicles.add(currentVehicle);

                    selectedAdapter.notifyDataSetChanged();
                } else {
                    // Deselection finds the selected vehicle with the same carNum, clears the row
                    // flag and removes that vehicle.
                    for (int i = 0; i < selectedVehicles.size(); i++) {
                        String carNum = carMaps.get(position).get("carNum") + "";
                        if (carNum.equals(selectedVehicles.get(i).getCarNum())) {
                            carMaps.get(position).put("isCheck", false);

                            selectedVehicles.remove(i);

                            selectedAdapter.notifyDataSetChanged();
                            carListAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Runs after both branches so the button follows the new size of the selection.
                updateConfirmButton();
            }
        });

        // 列表子控件点击选择/取消车辆
        carListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (carMaps.get(position).get("statusStr") != null &&
                        !carMaps.get(position).get("statusStr").equals("")) {
                    return;
                }

                if (view.getId() == R.id.cb_status_check) {

                    if (!(Boolean) carMaps.get(position).get("isCheck")) {
                        carMaps.get(position).put("isCheck", true);

                        carListAdapter.notifyDataSetChanged();

                        currentVehicle = new VehicleBean();
                        currentVehicle.setCarNum(carMaps.get(position).get("carNum") + ""); // 已选车辆车牌号
                        currentVehicle.setCarUrl(carMaps.get(position).get("carPicOss") + ""); // 已选车辆图片地址
                        currentVehicle.setCarSeat(carMaps.get(position).get("num") + ""); // 已选车辆座位类型
                        currentVehicle.setId(carMaps.get(position).get("id") + ""); // 已选车辆ID
                        selectedVehicles.add(currentVehicle);

                        selectedAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < selectedVehicles.size(); i++) {
                            String carNum = carMaps.get(position).get("carNum") + "";
                            if (carNum.equals(selectedVehicles.get(i).getCarNum())) {
                                carMaps.get(position).put("isCheck", false);

                                selectedVehicles.remove(i);

                                selectedAdapter.notifyDataSetChanged();
                                carListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    updateConfirmButton();
                }
            }
        });

        // 移除一辆已选车辆
        selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the check flag on every loaded row with the removed vehicle's carNum, so
                // its checkbox in the car list is cleared too.
                for (int i = 0; i < carMaps.size(); i++) {
                    String carNum = carMaps.get(i).get("carNum") + "";
                    if (carNum.equals(selectedVehicles.get(position).getCarNum())) {
                        carMaps.get(i).put("isCheck", false);
                        carListAdapter.notifyDataSetChanged();
                    }
                }
                // Removed only after the loop, because the loop reads the vehicle at this
                // position.
                selectedVehicles.remove(position);
                selectedAdapter.notifyDataSetChanged();

                updateConfirmButton();
            }
        });
    }

    /**
     * With no vehicles selected, the button shows a prompt, uses the disabled colour and stops
     * taking clicks.
     */
    public void updateConfirmButton() {
        if (selectedVehicles == null || selectedVehicles.isEmpty()) {
            confirmButton.setText("请选择车辆");
            confirmButton.setClickable(false);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.button_disabled_bg));
        } else {
            confirmButton.setText("确定");
            confirmButton.setClickable(true);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.button_enabled_bg));
        }
    }

    /**
     * Passes the message and a type string such as "WARNING" on to DialogUtils.msg.
     */
    void showToast(String msg, String type) {
        DialogUtils.msg(this, msg, type);
    }

    // 获取座位设置列表
    public void reloadCarSeats() {
        loadCarSeats();
    }

    // 展示车辆信息
    public void handleCarList(List<Map<String, Object>> carList, String action) {

        if (carListView == null) {
            return;
        }
        if (action.equals(refreshAction)) {
            if (carMaps != null) {
                carMaps.clear();
            }
            // An empty first page leaves carMaps cleared and shows the "no vehicles" empty view.
            if (carList == null || carList.isEmpty()) {
                View contentView = View.inflate(this, R.layout.layout_empty, null);
                ((TextView) contentView.findViewById(R.id.text_name)).setText("暂无可添加车辆");
                carListAdapter.setEmptyView(contentView);
                carListAdapter.notifyDataSetChanged();
            } else {
                // 处理车辆已选标记
                for (int i = 0; i < carList.size(); i++) {
                    carList.get(i).put("isCheck", false);
                }
                for (int j = 0; j < selectedVehicles.size(); j++) {
                    final String carNum = selectedVehicles.get(j).getCarNum();
                    for (int k = 0; k < carList.size(); k++) {
                        final Object checkCarNo = carList.get(k).get("carNum");
                        // The match uses equals on the raw map value, so the row's carNum must be
                        // a String with the same text.
                        if (checkCarNo != null && checkCarNo.equals(carNum)) {
                            carList.get(k).put("isCheck", true);
                        }
                    }
                }
                // carMaps is the adapter's own list, so it is cleared and refilled rather than
                // swapped for carList.
                carMaps.clear();
                carMaps.addAll(carList);

                carListAdapter.setNewData(carMaps);
                carListAdapter.notifyDataSetChanged();
            }
        } else {
            for (int i = 0; i < carList.size(); i++) {
                carList.get(i).put("isCheck", false);
            }
            for (int j = 0; j < selectedVehicles.size(); j++) {
                final String carNum = selectedVehicles.get(j).getCarNum();
                for (int k = 0; k < carList.size(); k++) {
                    final Object checkCarNo = carList.get(k).get("carNum");
                    if (checkCarNo != null && checkCarNo.equals(carNum)) {
                        carList.get(k).put("isCheck", true);
                    }
                }
            }
            // Load-more rows are appended to the adapter, which shares the carMaps list.
            carListAdapter.addData(carList);
            carListAdapter.notifyDataSetChanged();
        }

    }

    // 设置上拉加载和下拉刷新状态
    public void finishListLoad(Boolean success, Map<String, Object> data) {
        if (success) {
            final Map<String, Object> page = (Map<String, Object>) data.get("page");
            final Boolean hasNext = (Boolean) page.get("hasNextPage");
            refreshController.setLoadmoreFinished(!hasNext);
        } else {
            refreshController.finishLoadmore(false);
        }
        refreshController.finishLoadmore();
    }

    /**
     * Passing false marks the pull-to-refresh as failed; otherwise the refresh ends normally.
     */
    public void finishRefresh(Boolean success) {

        if (success) {
            refreshController.finishRefresh();
        } else {
            refreshController.finishRefresh(false);
        }
    }

    // 解析车辆座位设置数据
    public void parseCarSeats(Map<String, Object> data) {
        if (carSeats != null) {
            carSeats.clear();
        }
        final List<Map<String, Object>> carSeatmaps = (List<Map<String, Object>>) data.get("list");
        if (carSeatmaps != null) {
            for (int i = 0; i < carSeatmaps.size(); i++) {
                final CarSeat carSeat = new CarSeat();
                carSeat.setCode(carSeatmaps.get(i).get("code") + "");
                carSeat.setMaxSeat(carSeatmaps.get(i).get("maxSeat") + "");
                carSeat.setTitle(carSeatmaps.get(i).get("title") + "");
                carSeat.setMinSeat(carSeatmaps.get(i).get("minSeat") + "");
                carSeat.setCarImg(carSeatmaps.get(i).get("carImg") + "");
                carSeat.setCheck(false);
                carSeats.add(carSeat);
            }
        }
        showSeatFilterPopup();
        maskView.setVisibility(View.VISIBLE);

    }

    public void goBack() {
        finish();
    }


    // 展示座位类型筛选popup
    private void showSeatFilterPopup() {

        // 重载清空选中的seatItem
        seatFilter = "";
        if (selectedSeatKeys != null) {
            selectedSeatKeys.clear();
        }

        // 获取座位筛选视图
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_vehicle_layout, null);
        final TagFlowLayout seatFlowLayout = popupView.findViewById(R.id.flowTagLayout);
        final TextView confirmText = popupView.findViewById(R.id.tv_confirm);
        final TextView resetText = popupView.findViewById(R.id.tv_reset);
        seatFlowLayout.setAdapter(new TagAdapter<CarSeat>(carSeats) {
            @Override
            @SuppressLint("SetTextI18n")
            public View getView(FlowLayout parent, int position, CarSeat s) {
                final TextView textView = (TextView) LayoutInflater.from(SelectVehicleActivity.this).inflate(R.layout.item_car_set, seatFlowLayout, false);
                textView.setText(s.getMinSeat() + "-" + s.getMaxSeat() + "座");
                return textView;
            }
        });

        seatFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag adds its "min-max" key if absent and removes it if present, so the
                // tap toggles the range.
                if (!selectedSeatKeys.contains(carSeats.get(position).getMinSeat() + "-" + carSeats.get(position).getMaxSeat())) {
                    selectedSeatKeys.add(carSeats.get(position).getMinSeat() + "-" + carSeats.get(position).getMaxSeat());
                } else {
                    for (int i = 0; i < selectedSeatKeys.size(); i++) {
                        // This match uses equals, so a key such as "1-5" does not match "11-50".
                        if (selectedSeatKeys.get(i).equals(carSeats.get(position).getMinSeat() + "-" + carSeats.get(position).getMaxSeat())) {
                            selectedSeatKeys.remove(i);
                        }
                    }
                }
                return true;
            }
        });
        // 建立PopupWindow对象
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true); // 设置PopupWindow可触摸
        popup.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // A semi-transparent black background drawn behind the popup content.
        popup.setBackgroundDrawable(new ColorDrawable(0xb0000000)); // 自定义阴影
        popup.showAsDropDown(filterAnchor); // 弹出地方

        // Runs however the popup closes, so the mask is always hidden again.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });

        // 确认点击事件：有选中座位范围时按其筛选
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seatFilter = "";
                if (selectedSeatKeys.size() > 0) {
                    for (int i = 0; i < selectedSeatKeys.size(); i++) {
                        // Wrapping both sides in ";" skips exact duplicates only; for example,
                        // keys "5-9" and "10-19" give "5-9;10-19;".
                        if (!(";" + seatFilter).contains(";" + selectedSeatKeys.get(i) + ";")) {
                            seatFilter += selectedSeatKeys.get(i) + ";";
                        }
                    }
                    loadCars(refreshAction);
                    popup.dismiss();
                }
            }
        });

        // 重置点击事件：清除座位筛选
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSeatKeys != null && selectedSeatKeys.isEmpty()) {
                    selectedSeatKeys.clear();
                }
                seatFilter = "";
                // Reset clears seatFilter and reloads the list from page 1.
                loadCars(refreshAction);
                popup.dismiss();
            }
        });
    }
}
