/*
 * Lets the user build the vehicles and drivers for one order and then submit them. The shared
 * vehicles list holds one map per vehicle (id, carUrl, carNum, carSeat, carName, driverList, and
 * later isMain), and vehicleAdapter displays it. The list is filled from the server at start, then
 * rebuilt or patched in onActivityResult from the vehicle and driver pickers, which use request
 * codes 1 to 4. refreshStatus sets the status text from whether every vehicle has drivers, and
 * mainDriver reads that text to decide whether a main vehicle and driver may be chosen.
 * submitOrder turns the list into JSON, sends it, and closes on success.
 */
package xyh.net.index.order.arrange;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;

import app.driver.api.DriverApi;

import ui.adapter.CarSelectAdapter;

import ui.dialog.CarSelectDialog;
import ui.dialog.MessageDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.bean.DriverBean;
import xyh.net.index.order.bean.VehicleBean;
import xyh.net.index.order.bean.VehiclePre_;

// 安排车辆界面, 发单和改单共用
@SuppressLint("NonConstantResourceId")
@SuppressWarnings("unchecked")
@EActivity(R.layout.activity_arrange)
public class ArrangeVehicleActivity extends BaseActivity {
    // 布局控件
    @ViewById RecyclerView vehicleList; // 车辆容器
    /**
     * Shown whenever vehicles are present; showEmptyView hides it.
     */
    @ViewById LinearLayout vehicleContainer; // 车辆列表容器
    /**
     * addButton's text doubles as state: addVehicleButton acts only while it reads 添加车辆, and
     * showEmptyView blanks it. mainDriver reads statusText's text to decide whether to proceed.
     */
    @ViewById TextView addButton, statusText, titleView; // 添加按钮、状态、标题
    /**
     * vehicles is the list the adapter shows. Request code 1 replaces it wholesale, while the
     * other paths change it in place, so every change is followed by setNewData and
     * notifyDataSetChanged.
     */
    List<Map<String, Object>> vehicles = new ArrayList<>(), emptyList = new ArrayList<>(); // 车辆集合
    /**
     * Sent to the server in getShowBack and in each submitted car map, and passed to every picker
     * under the "id" extra.
     */
    @Extra String orderId; // 订单id
    /**
     * Only decides which save endpoint submitOrder calls.
     */
    @Extra String actionType;  //动作   判断用户点击的是 发单  还是 改单
    @Pref VehiclePre_ vehiclePre;
    /**
     * Dispatches on the request code. Code 1 comes from addVehicleButton or the empty view, code 2
     * from tapping a vehicle row, and codes 3 and 4 from the driver button. For codes 2 to 4,
     * selectedPosition was set by the row click that opened the picker.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1: // 添加车辆
                if (data != null && resultCode == RESULT_OK && data.getExtras() != null){
                    // The vehicle picker returns its whole selection as a serialized list of
                    // VehicleBean under "list".
                    List<VehicleBean> list = (List<VehicleBean>) data.getExtras().get("list");
                    List<Map<String, Object>> cars = new ArrayList<>();
                    if (list != null){
                        for (int i = 0; i < list.size(); i++){
                            // 车辆数据
                            Map<String, Object> carMap = new ArrayMap<>();
                            carMap.put("id", list.get(i).getId());
                            carMap.put("carUrl", list.get(i).getCarUrl());
                            carMap.put("carNum", list.get(i).getCarNum());
                            carMap.put("carSeat", list.get(i).getCarSeat());
                            // Names are renumbered by position in the new selection, so picking
                            // three vehicles always yields 车辆1, 车辆2 and 车辆3, whatever they were
                            // called before.
                            carMap.put("carName", "车辆" + (i + 1)); // 车辆名称
                            carMap.put("driverList", list.get(i).getDriverList());
                            cars.add(carMap);
                        }
                    }
                    // 依据车辆id, 用已有的车辆数据覆盖新选的车辆数据
                    for (int i = 0;i< cars.size();i++){
                        for (int j=0;j<vehicles.size();j++){
                            // 判断 车辆id 与传递回来车辆id   根据车辆id 判断是否一致
                            if (("" + cars.get(i).get("id")).equals(("" + vehicles.get(j).get("id")))){
                                // 车辆显示
                                cars.get(i).put("id",( "" + vehicles.get(j).get("id")));
                                cars.get(i).put("carUrl",( "" + vehicles.get(j).get("carUrl")));
                                cars.get(i).put("carNum",( "" + vehicles.get(j).get("carNum")));
                                cars.get(i).put("carSeat",( "" + vehicles.get(j).get("carSeat")));
                                // 司机
                                cars.get(i).put("driverList", vehicles.get(j).get("driverList"));
                                // Stops at the first matching old vehicle.
                                break;
                            }
                        }
                    }
                    // The field now points to a new list object, so the adapter is handed the same
                    // object through setNewData.
                    vehicles = cars;
                    vehicleAdapter.setNewData(cars);
                    vehicleAdapter.notifyDataSetChanged();
                    vehicleContainer.setVisibility(View.VISIBLE);
                    // Restoring this text re-enables addVehicleButton after showEmptyView blanked
                    // it.
                    addButton.setText("添加车辆");
                    statusText.setVisibility(View.VISIBLE);
                    refreshStatus(); // 刷新状态
                }
                break;
            case 2: // 更换车辆
                if (data != null && resultCode == RESULT_OK && data.getExtras() != null){
                    VehicleBean bean = (VehicleBean) data.getExtras().get("bean");
                    if (bean != null){
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("carUrl", bean.getCarUrl());
                        map.put("carNum", bean.getCarNum());
                        map.put("carSeat", bean.getCarSeat());
                        map.put("driverList", bean.getDriverList());
                        // The replacement keeps the slot's display name, but the new vehicle's own
                        // driverList replaces the drivers arranged for the old one.
                        map.put("carName", "" + vehicles.get(selectedPosition).get("carName"));
                        map.put("id", bean.getId());
                        // Removing and then inserting at the same index keeps the order. For
                        // example, replacing index 1 of three vehicles leaves indices 0 and 2
                        // untouched.
                        vehicles.remove(selectedPosition); // 删除
                        vehicles.add(selectedPosition, map);
                        vehicleAdapter.setNewData(vehicles);
                        vehicleAdapter.notifyDataSetChanged();
                    }
                    refreshStatus(); // 刷新状态
                }
                break;
            case 3: // 安排司机
                if (resultCode != RESULT_OK){ break; }
                // "list" holds the DriverBean entries chosen for the vehicle at selectedPosition.
                List<DriverBean> selectDriverList = (List<DriverBean>) data.getExtras().get("list");
                if (selectDriverList != null){
                    List<Map<String, Object>> dataList = new ArrayList<>();
                    for (int i = 0; i < selectDriverList.size(); i++){
                        Map<String, Object> dm = new ArrayMap<>();
                        dm.put("driverName", selectDriverList.get(i).getName()); // 司机姓名
                        dm.put("driverPhone", selectDriverList.get(i).getPhone()); // 司机电话
                        dm.put("driverUrl", selectDriverList.get(i).getImgUrl()); // 司机头像
                        // The vehicle's driverList is set to dataList on every pass before dm is
                        // added. Because it is the same list object, the vehicle ends up holding
                        // every pick, so two picks give a two-element list. If the pick is empty,
                        // the loop never runs and the previous driverList stays.
                        vehicles.get(selectedPosition).put("driverList", dataList);
                        dataList.add(dm);
                    }
                    vehicleAdapter.setNewData(vehicles);
                    vehicleAdapter.notifyDataSetChanged();
                    refreshStatus(); // 刷新状态
                }
                break;
            case 4: // 更换司机
                if (resultCode != RESULT_OK){ break; }
                List<DriverBean> selectDriverList2 = (List<DriverBean>) data.getExtras().get("list");
                if (selectDriverList2 != null){
                    // Reuses the vehicle's existing driverList object, clearing it and refilling
                    // it in place, so the driver maps flattened elsewhere see the change. If the
                    // vehicle has no driverList, nothing is stored.
                    List<Map<String, Object>> dataList = (List<Map<String, Object>>) vehicles.get(selectedPosition).get("driverList");
                    if (dataList != null){ dataList.clear(); }
                    for (int i = 0; i < selectDriverList2.size(); i++){
                        Map<String, Object> dm = new ArrayMap<>();
                        dm.put("driverName", selectDriverList2.get(i).getName()); // 司机名称
                        dm.put("driverPhone", selectDriverList2.get(i).getPhone()); // 司机电话
                        dm.put("driverUrl", selectDriverList2.get(i).getImgUrl()); // 司机头像
                        if (dataList != null){
                            dataList.add(dm);
                            vehicles.get(selectedPosition).put("driverList", dataList);
                        }
                    }
                    vehicleAdapter.setNewData(vehicles);
                    vehicleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
    private MessageDialog dialog;
    /**
     * The dialog's slots are swapped: the confirm slot reads 取消 and only dismisses, while the
     * cancel slot reads 确定 and finishes the activity.
     */
    public void showExitDialog(){
        dialog = new MessageDialog(ArrangeVehicleActivity.this, R.style.ConfirmDialog)
                .setMessageText("确定退出安排车辆吗?")
                .setMessageTextColor(R.color.text_color2)
                .setMessageTextSize(16)
                .setConfirmText("取消")
                .setConfirmTextColor(R.color.text_color2)
                .setConfirmTextSize(16)
                .setCancelText("确定")
                .setCancelTextSize(16)
                .setCancelTextColor(R.color.blue)
                .setConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override public void onConfirm() { dialog.dismiss(); }
                })
                .setCancelListener(new MessageDialog.CancelListener() {
                    @Override public void onCancel() {
                        dialog.dismiss();
                        finish();
                    }
                })
                .showCentered();
    }
    // 添加车辆
    @Click public void addVehicleButton(){
        if (addButton.getText().equals("添加车辆")){
            Intent intent = new Intent(ArrangeVehicleActivity.this, SelectVehicleActivity_.class);
            // The current selection goes to the picker as "list", and the result returns to
            // request code 1.
            intent.putExtra("list", (Serializable) vehicles);
            intent.putExtra("id", orderId);
            startActivityForResult(intent, 1);
        }
    }
    // 安排主司机的按钮点击
    @Click public void mainDriver(){
        // Blocked while any vehicle has no drivers, because refreshStatus then leaves this exact
        // text.
        if (!statusText.getText().equals("部分车辆未安排司机")){
            // A new list that shares the same vehicle maps, so the dialog shows the live data.
            driverDialogData = new ArrayList<>();
            driverDialogData.clear();
            driverDialogData.addAll(vehicles); // 数据源
            // 只有一辆车且这辆车最多一个司机时, 确认后直接生成订单
            if (vehicles.size() == 1){
                // A null driverList falls through to the selection dialog below, as does a single
                // vehicle with two or more drivers. In this branch the loop over vehicles runs
                // exactly once and marks the vehicle and its driver, if any, with isMain 1.
                List<Map<String, Object>> list = (List<Map<String, Object>>) vehicles.get(0).get("driverList");
                if (list != null && list.size() <= 1){
                    for (int i = 0; i < vehicles.size(); i++){
                        vehicles.get(i).put("isMain", 1);
                        List<Map<String, Object>> driverList = (List<Map<String, Object>>) vehicles.get(i).get("driverList");
                        if (driverList != null){
                            for (int j = 0; j < driverList.size(); j++){
                                driverList.get(j).put("isMain", 1);
                            }
                        }
                    }
                    // 确认对话框
                    new CircleDialog.Builder(ArrangeVehicleActivity.this)
                            .configText(params->{
                                params.height = 200; // 高度
                                params.padding = new int[]{0, 0, 0, 30}; // 左、上、右、下
                            })
                            .configTitle(titleParams->{ // 标题
                                titleParams.height = 150; // 高度
                            })
                            .setTitle("温馨提示")
                            .setText("确定安排车辆吗?")
                            .setPositive("确定", v-> submitOrder())
                            .configPositive(params->{
                                params.height = 50; // 高度
                            })
                            .setNegative("取消", null)
                            .configNegative(params->{
                                params.height = 50; // 高度
                            })
                            .show();
                    // Skips the selection dialog, because the confirmation's positive button
                    // already calls submitOrder.
                    return;
                }
            }
            // Otherwise a bottom dialog lets the user pick one vehicle and one driver across all
            // vehicles.
            CarSelectDialog carDialog = new CarSelectDialog(this, R.style.ConfirmDialog, this, driverDialogData);
            carDialog.setListener(new CarSelectDialog.SelectListener() {
                // Every vehicle and driver is rewritten: only the vehicle whose carNum string
                // equals carNum, and any driver whose phone equals driverPhone, get isMain 1, and
                // all the rest get 0. For two cars A and B where the pick is A with phone P, A
                // gets 1 and B gets 0, and if P appears under both cars, both of those drivers get
                // 1.
                @Override public void onSelect(View view, String carNum, String driverPhone) {
                    for (int i = 0; i < vehicles.size(); i++){
                        if (("" + vehicles.get(i).get("carNum")).equals(carNum)){
                            vehicles.get(i).put("isMain", 1);
                        }else{
                            vehicles.get(i).put("isMain", 0);
                        }
                        List<Map<String, Object>> driverList = (List<Map<String, Object>>) vehicles.get(i).get("driverList");
                        if (driverList != null){
                            for (int j = 0; j < driverList.size(); j++){
                                if (("" + driverList.get(j).get("driverPhone")).equals(driverPhone)){
                                    driverList.get(j).put("isMain", 1);
                                }else{
                                    driverList.get(j).put("isMain", 0);
                                }
                            }
                        }
                    }
                    // 直接调用接口 生成订单
                    submitOrder();
                    // submitOrder only queues background work, so the dialog closes before the
                    // server answers.
                    carDialog.dismiss();
                }
            });
            carDialog.showBottom();
        }
    }
    // 车辆适配器
    private CarSelectAdapter vehicleAdapter; // 车辆adapter
    private int pageIndex = 1;
    // 加载车辆
    @Background void loadVehicles(){
        try{
            Map<String, Object> map = api.getShowBack(orderId);
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("carList");
            if (success != null && success){
                setVehicleData(list);
            }else{ showToast(msg, "WARNING"); }
        }catch (Exception e){ showToast("网络错误", "WARNING"); }
    }
    //刷新状态
    @UiThread
    public void refreshStatus(){
        // Scans in order and stops at the first vehicle with a null or empty driverList, which
        // turns the status grey with 部分车辆未安排司机. Each earlier vehicle sets it blue with 安排车辆. For
        // example, with three vehicles where the second has no drivers, the first sets blue, the
        // second sets grey and the loop breaks. With no vehicles the text keeps whatever it had.
        for (int i = 0; i < vehicles.size(); i++){
            List<Map<String, Object>> list = (List<Map<String, Object>>) vehicles.get(i).get("driverList");
            if (list == null || list.size() <= 0){
                statusText.setText("部分车辆未安排司机");
                statusText.setBackgroundColor(Color.parseColor("#C5CFD5"));
                break;
            }else{
                statusText.setText("安排车辆");
                statusText.setBackgroundColor(Color.parseColor("#4279FF"));
            }
        }
    }
    /**
     * Every row child click sets this, and onActivityResult cases 2 to 4 read it to know which
     * vehicle a picker result belongs to.
     */
    private int selectedPosition; // 当前选中项位置
    /**
     * Rebuilt on each mainDriver call and handed to CarSelectDialog.
     */
    private List<Map<String, Object>> driverDialogData; // 安排主司机弹窗数据源
    // 视图及数据初始化
    @SuppressLint("SetTextI18n")
    @AfterViews public void initView() {
        // applyTransparentStatusBar is inherited from the base class and runs before this screen sets its own title.
        applyTransparentStatusBar();
        // 标题
        titleView.setText("安排车辆");
        // 车辆适配器
        vehicleList.setLayoutManager(new LinearLayoutManager(ArrangeVehicleActivity.this));
        vehicleList.setHasFixedSize(true);
        // The adapter starts on the same vehicles object that setVehicleData later clears and
        // refills.
        vehicleAdapter = new CarSelectAdapter(R.layout.item_car_select, vehicles);
        vehicleAdapter.openLoadAnimation();
        vehicleList.setAdapter(vehicleAdapter);
        // 加载车辆
        loadVehicles();
        // 初始化刷新状态
        refreshStatus();
    }
    // 子项子控件点击事件
    private List<Map<String, Object>> selectedDrivers;
    /**
     * Handles three child views in each row, and each path reads or changes the vehicles entry at
     * the tapped position.
     */
    public void setItemClickListener(){
        vehicleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // These belong to the listener object and are reset at the start of the branch that
            // builds each one.
            private String phones = "", carNumbers = ""; // 手机号     车辆号码
            @SuppressLint("SetTextI18n")
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                switch (view.getId()){
                    case R.id.tv_car_change: // 安排司机
                        // The button's text picks the request code: 更换司机 starts code 4, which
                        // refills in place, and any other text starts code 3.
                        TextView button = view.findViewById(R.id.tv_car_change); // 安排司机
                        phones = ""; // 手机号
                        // 之前选择的司机信息
                        selectedDrivers = (List<Map<String, Object>>) vehicles.get(position).get("driverList");
                        // 重新构造车辆、司机集合
                        List<Map<String, Object>> list = new ArrayList<>();
                        // Flattens the drivers of all vehicles into one list of new maps with
                        // string values. phones collects each phone followed by ";", so two
                        // drivers give "p1;p2;".
                        for (int i = 0; i < vehicles.size(); i++){
                            List<Map<String, Object>> driverList = (List<Map<String, Object>>) vehicles.get(i).get("driverList");
                            if (driverList != null){
                                for (int j = 0; j < driverList.size(); j++){
                                    Map<String, Object> driverMap = new ArrayMap<>();
                                    driverMap.put("id", "" + driverList.get(j).get("id"));
                                    driverMap.put("driverPhone", "" + driverList.get(j).get("driverPhone"));
                                    driverMap.put("driverName", "" + driverList.get(j).get("driverName"));
                                    driverMap.put("driverUrl", "" + driverList.get(j).get("driverUrl"));
                                    driverMap.put("isDriverCar", false);
                                    list.add(driverMap);//将重新构造的司机信息添加到司机集合
                                    phones += driverMap.get("driverPhone") + ";";
                                }
                            }
                        }
                        //标记当前车辆之前选择的第一个司机
                        for (int i = 0; i < list.size(); i++){
                            if (selectedDrivers != null && selectedDrivers.size() > 0){
                                if (list.get(i).get("driverPhone").equals(selectedDrivers.get(0).get("driverPhone"))){
                                    list.get(i).put("isDriverCar", true);
                                }else{
                                    list.get(i).put("isDriverCar", false);
                                }
                            }
                        }
                        // 更换司机按钮点击
                        if (button.getText().equals("更换司机")){
                            Intent intent = new Intent(ArrangeVehicleActivity.this, SelectDriverActivity_.class);
                            intent.putExtra("id", orderId);
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("selectDriverList", (Serializable) selectedDrivers); // 已经选择的司机
                            intent.putExtra("phones", phones); // 手机号
                            startActivityForResult(intent, 4);
                        }else{
                            Intent intent = new Intent(ArrangeVehicleActivity.this, SelectDriverActivity_.class);
                            intent.putExtra("id", orderId);
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("selectDriverList", (Serializable) selectedDrivers);
                            intent.putExtra("phones", phones);
                            startActivityForResult(intent, 3);
                        }
                        break;
                    case R.id.item_car: // 更换车辆
                        carNumbers = "";
                        // Joins every vehicle's carNum with a trailing ";", for example "A1;B2;",
                        // and sends it to the replacement picker along with the slot name.
                        for (int i = 0; i < vehicles.size(); i++){
                            carNumbers = carNumbers + vehicles.get(i).get("carNum") + ";";
                        }
                        Intent intent = new Intent(ArrangeVehicleActivity.this, ReplaceVehicleActivity_.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("carName", "" + vehicles.get(position).get("carName"));
                        intent.putExtra("carNumbers", carNumbers);
                        startActivityForResult(intent, 2);
                       break;
                    case R.id.image_icon: // 删除车辆
                        // Same swapped layout as the exit dialog: the 确定 text in the cancel slot
                        // deletes the row.
                        dialog = new MessageDialog(ArrangeVehicleActivity.this, R.style.ConfirmDialog)
                                .setMessageText("确定删除该车辆吗?")
                                .setMessageTextColor(R.color.text_color2)
                                .setMessageTextSize(16)
                                .setConfirmText("取消")
                                .setConfirmTextColor(R.color.text_color2)
                                .setConfirmTextSize(16)
                                .setCancelText("确定")
                                .setCancelTextSize(16)
                                .setCancelTextColor(R.color.text_color2)
                                .setConfirmListener(new MessageDialog.ConfirmListener() {
                                    @Override public void onConfirm() {dialog.dismiss();}
                                })
                                .setCancelListener(new MessageDialog.CancelListener() {
                                    @Override public void onCancel() {
                                        dialog.dismiss();
                                        // position is the row index captured when the icon was
                                        // tapped.
                                        vehicles.remove(position); // 删除
                                        adapter.notifyDataSetChanged();
                                        // When the last vehicle goes, addButton is blanked, which
                                        // disables addVehicleButton, and the status is hidden
                                        // before the empty view appears.
                                        if (vehicles.size() <= 0){
                                            addButton.setText("");
                                            statusText.setVisibility(View.GONE);
                                            // 显示空视图
                                            showEmptyView();
                                        }
                                        refreshStatus(); // 刷新状态
                                    }
                                })
                                .showCentered();
                        break;
                }
            }
        });
    }

    void showLoading(String text, Boolean cancel){ DialogUtils.showDialog(this, text, R.drawable.ic_loading, cancel); }
    void hideLoading(){ DialogUtils.dismissDialogWithDelay(this, 500, 300);}
    void showToast(String text, String type){ DialogUtils.showStatusDialog(this, text, type); }
    // 获取空视图
    public void showEmptyView(){
        vehicleContainer.setVisibility(View.GONE); // 不显示车辆布局
        addButton.setText(""); // 添加车辆文本
        // Inflates with the RecyclerView's parent for layout parameters but does not attach,
        // leaving the adapter to place it.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_car, (ViewGroup) vehicleList.getParent(), false);
        Button emptyBtn = emptyView.findViewById(R.id.emptyBtn); // 空视图按钮
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(ArrangeVehicleActivity.this, SelectVehicleActivity_.class);
                intent.putExtra("id", orderId);
                startActivityForResult(intent, 1);
            }
        });
        vehicleAdapter.setEmptyView(emptyView);
    }
    // 初始化车辆数据
    public void setVehicleData(List<Map<String, Object>> list){
        // Returns early if the views are not bound yet.
        if (vehicleList == null){ return; }
        if (list != null && !list.isEmpty()){
            vehicleContainer.setVisibility(View.VISIBLE);
            addButton.setText("添加车辆");
            // Writes names into the server's own maps by index, so the second car becomes 车辆2.
            for (int i = 0; i < list.size(); i++){ list.get(i).put("carName", "车辆" + (i + 1)); } // 车辆名称
            // clear and addAll keep the list object the adapter was built on, instead of replacing
            // it.
            vehicles.clear();
            vehicles.addAll(list);
            vehicleAdapter.setNewData(vehicles);
            vehicleAdapter.notifyDataSetChanged(); // 刷新界面
            refreshStatus(); // 刷新状态
        }else{ showEmptyView(); }
    }
    private Map<String, Object> result; // 调用发订单接口的返回值
    /**
     * Builds one map per vehicle holding orderId and the display fields as strings, so a vehicle
     * never given isMain sends the text "null". Each vehicle's driverList is added as is, so the
     * driver isMain flags set in mainDriver go out with it.
     */
    @Background void submitOrder(){
        try{
            submitList = new ArrayList<>();
            for (int i = 0; i < vehicles.size(); i++){
                List<Map<String, Object>> driverList = (List<Map<String, Object>>) vehicles.get(i).get("driverList");
                Map<String, Object> map = new ArrayMap<>();
                map.put("orderId", orderId);
                map.put("carNum", "" + vehicles.get(i).get("carNum"));
                map.put("carSeat", "" + vehicles.get(i).get("carSeat"));
                map.put("carUrl", "" + vehicles.get(i).get("carUrl"));
                map.put("isMain", "" + vehicles.get(i).get("isMain"));
                if (driverList != null){ map.put("driverList", driverList); }
                submitList.add(map);
            }
            // 车辆集合转Json
            Gson gson = new Gson();
            String json = gson.toJson(submitList);
            // 调用接口
            showLoading("正在加载...", false);
            // Any actionType other than "to_send" goes to saveOrderCars, while "to_send" goes to
            // updateOrderCars.
            if (!actionType.equals("to_send")){
                result = api.saveOrderCars(json);
            }else{
                result = api.updateOrderCars(json);
            }
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            // On success the screen finishes without setting a result code.
            if (success != null && success){
                showToast(msg, "SUCCESS");
                hideLoading();
                finish();
            }else{ hideLoading(); showToast(msg, "WARNING"); }
        }catch (Exception e){ hideLoading(); showToast("网络错误", "WARNING"); }
    }
    /**
     * A new list is assigned at the start of every submitOrder call.
     */
    private List<Map<String, Object>> submitList = new ArrayList<>(); // 提交的集合
    /**
     * Injected by the AndroidAnnotations REST support and shared by loadVehicles and submitOrder.
     */
    @RestService DriverApi api; // 请求对象
}
