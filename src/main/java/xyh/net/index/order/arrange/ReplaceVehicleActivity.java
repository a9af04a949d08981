/*
 * Shows a paged, searchable and seat-filterable list of vehicles, lets the user pick exactly one,
 * and returns it to the caller as the activity result. initView binds the adapter to vehicleList
 * and starts an automatic refresh. Refresh and load-more listeners set pageNum and call
 * loadVehicles, which queries vehicleApi with the current keyword and seat filter.
 * updateVehicleList then replaces or appends rows, and the stored RefreshLayout is finished.
 * Item clicks mark one row's "isCheck" flag and copy its fields into selectedVehicle.
 * confirmSelection returns that bean. The seat filter comes from requestSeatTypes, which leads to
 * parseSeatList and then the popup; the popup turns chosen "min-max" ranges into seatFilter.
 */
package xyh.net.index.order.arrange;

import xyh.net.R;
import ui.adapter.CarTagAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.driver.api.DriverApi;

import app.util.KeyboardUtils;

import xyh.net.base.BaseActivity;
import xyh.net.index.order.bean.CarSeat;
import xyh.net.index.order.bean.VehicleBean;

public class ReplaceVehicleActivity
    extends BaseActivity
{

    /**
     * All lists are created here, so the later clear, add and contains calls never see a null
     * list. Paging starts at page 1 with 20 rows per request.
     */
    public ReplaceVehicleActivity() {
        selectedSeats = new ArrayList<>();
        pageNum = 1;
        pageSize = 20;
        searchKeyword = "";
        seatFilter = "";
        vehicleList = new ArrayList<>();
        seatList = new ArrayList<>();
    }

    /**
     * Each opening discards the previous seat choice: seatFilter and selectedSeats are emptied
     * before the tags are rebuilt from the current seatList.
     */
    private void showSeatFilterPopup() {
        seatFilter = "";
        if (selectedSeats != null)
            selectedSeats.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_select_vehicle_layout, null);
        final TagFlowLayout tagFlowLayout = view.findViewById(R.id.flowTagLayout);
        final TextView clearButton = view.findViewById(R.id.tv_confirm);
        final TextView confirmButton = view.findViewById(R.id.tv_reset);
        tagFlowLayout.setAdapter(new TagAdapter<CarSeat>(seatList) {
            @Override
            @SuppressLint("SetTextI18n")
            public View getView(FlowLayout flowlayout, int i, CarSeat carseat) {
                TextView textview = (TextView)LayoutInflater.from(ReplaceVehicleActivity.this).inflate(R.layout.item_car_set, tagFlowLayout, false);
                // A seat with minSeat "7" and maxSeat "15" is labelled "7-15" followed by a fixed
                // suffix character.
                textview.setText((new StringBuilder()).append(carseat.getMinSeat()).append("-").append(carseat.getMaxSeat()).append("\u5EA7").toString());
                return textview;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            // Toggles the tapped "min-max" seat range in the selection
            @Override
            public boolean onTagClick(View view1, int i, FlowLayout flowlayout) {
                // The key is the same "min-max" string used for the label, minus the suffix. For
                // example, seat {min "5", max "9"} adds "5-9" on the first tap and removes it on
                // the second.
                if (!selectedSeats.contains((new StringBuilder()).append(seatList.get(i).getMinSeat()).append("-").append(seatList.get(i).getMaxSeat()).toString())) {
                    selectedSeats.add((new StringBuilder()).append(seatList.get(i).getMinSeat()).append("-").append(seatList.get(i).getMaxSeat()).toString());
                } else {
                    for (int j = 0; j < selectedSeats.size(); j++)
                        if (((String)selectedSeats.get(j)).equals((new StringBuilder()).append(seatList.get(i).getMinSeat()).append("-").append(seatList.get(i).getMaxSeat()).toString()))
                            selectedSeats.remove(j);

                }
                return true;
            }
        });
        // Full width, wrap-content height, and focusable, so the popup takes input while it is
        // open.
        final PopupWindow popupWindow = new PopupWindow(view, -1, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so a tap outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAsDropDown(anchorLayout);
        popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Hides the mask that parseSeatList made visible, whichever way the popup closes.
                maskView.setVisibility(View.GONE);
            }
        });
        clearButton.setOnClickListener(new android.view.View.OnClickListener() {

            // Joins the selected seat ranges into a ';'-separated filter and reloads
            @Override
            public void onClick(View view) {
                seatFilter = "";
                // With selectedSeats ["5-9", "10-19"], seatFilter becomes "5-9;10-19;". The
                // contains check skips a range already in the string. If nothing is selected,
                // there is no reload and the popup stays open.
                if (selectedSeats.size() > 0) {
                    for (int i = 0; i < selectedSeats.size(); i++)
                        if (!(";" + seatFilter).contains(";" + selectedSeats.get(i) + ";"))
                            seatFilter = (new StringBuilder()).append(seatFilter).append((String)selectedSeats.get(i)).append(";").toString();

                    loadVehicles(refreshType);
                    popupWindow.dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (selectedSeats != null && selectedSeats.isEmpty())
                    selectedSeats.clear();
                // This button drops any seat filter and reloads the list in replace mode before
                // closing the popup.
                seatFilter = "";
                loadVehicles(refreshType);
                popupWindow.dismiss();
            }
        });
    }

    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshcontroller) {
                // The controller is stored so that finishLoading and finishRefreshLoad later act
                // on the one that started this request.
                refreshHelper = refreshcontroller;
                pageNum = 1;
                loadVehicles(refreshType);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshcontroller) {
                refreshHelper = refreshcontroller;
                // The page number is advanced before the request, and the result is appended
                // because loadMoreType is passed.
                pageNum = pageNum + 1;
                loadVehicles(loadMoreType);
            }
        });
        searchEdit.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
                // 3 is the search action of the soft keyboard
                if (i == 3) {
                    // An empty field shows a warning toast instead of searching. Otherwise the
                    // trimmed text becomes the keyword and the list is reloaded from scratch.
                    if (!"".equals(searchEdit.getText().toString())) {
                        searchKeyword = searchEdit.getText().toString().trim();
                        loadVehicles(refreshType);
                        KeyboardUtils.hideKeyboard(ReplaceVehicleActivity.this, searchEdit);
                    } else {
                        showToast("\u8BF7\u5148\u8F93\u5165\u641C\u7D22\u5185\u5BB9", "WARNING");
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field resets both the page and the keyword, then reloads the
                // unfiltered-by-text list.
                if (editable.toString().equals("")) {
                    pageNum = 1;
                    searchKeyword = "";
                    loadVehicles(refreshType);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charsequence, int start, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence charsequence, int start, int j, int k) {
            }
        });
        vehicleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baserecycleradapter, View view, int position) {
                // Single selection: every row's "isCheck" is set to false and then only the tapped
                // row to true. Its carNum, carPicOss and num values are copied as strings into
                // selectedVehicle.
                selectedPosition = position;
                // Vehicles with a status text cannot be selected
                if (vehicleList.get(position).get("statusStr") == null || vehicleList.get(position).get("statusStr").equals("")) {
                    for (int j = 0; j < vehicleList.size(); j++)
                        ((Map)vehicleList.get(j)).put("isCheck", Boolean.valueOf(false));

                    ((Map)vehicleList.get(position)).put("isCheck", Boolean.valueOf(true));
                    vehicleAdapter.notifyDataSetChanged();
                    selectedVehicle.setCarNum((new StringBuilder()).append("").append(vehicleList.get(position).get("carNum")).toString());
                    selectedVehicle.setCarUrl((new StringBuilder()).append("").append(vehicleList.get(position).get("carPicOss")).toString());
                    selectedVehicle.setCarSeat((new StringBuilder()).append("").append(vehicleList.get(position).get("num")).toString());
                    updateConfirmButton();
                }
            }
        });
        vehicleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baserecycleradapter, View view, int position) {
                // Same selection logic as a row click, but only for the child view with this one
                // id; clicks on other children of the row are ignored.
                if (vehicleList.get(position).get("statusStr") == null || vehicleList.get(position).get("statusStr").equals(""))
                    if (view.getId() == R.id.cb_status_check) {
                        for (int j = 0; j < vehicleList.size(); j++)
                            ((Map)vehicleList.get(j)).put("isCheck", Boolean.valueOf(false));

                        ((Map)vehicleList.get(position)).put("isCheck", Boolean.valueOf(true));
                        vehicleAdapter.notifyDataSetChanged();
                        selectedVehicle.setCarNum((new StringBuilder()).append("").append(vehicleList.get(position).get("carNum")).toString());
                        selectedVehicle.setCarUrl((new StringBuilder()).append("").append(vehicleList.get(position).get("carPicOss")).toString());
                        selectedVehicle.setCarSeat((new StringBuilder()).append("").append(vehicleList.get(position).get("num")).toString());
                        updateConfirmButton();
                    }
            }
        });
    }

    /**
     * Any row with "isCheck" true switches the confirm button to its active text, makes it
     * clickable and changes its background. Rows without the key count as unchecked.
     */
    public void updateConfirmButton() {
        for (int i = 0; i < vehicleList.size(); i++) {
            Boolean boolean1 = (Boolean)vehicleList.get(i).get("isCheck");
            if (boolean1 != null && boolean1.booleanValue()) {
                confirmButton.setText("\u786E\u5B9A");
                confirmButton.setClickable(true);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.button_enabled_bg));
            }
        }

    }

    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        applyLightStatusBar();
        titleView.setText("\u66F4\u6362\u8F66\u8F86");
        // A fresh bean has no car number, which is what confirmSelection tests to detect that
        // nothing has been picked yet.
        selectedVehicle = new VehicleBean();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The adapter is given the same vehicleList instance that the click handlers and
        // updateVehicleList mutate, so notifyDataSetChanged reflects those edits.
        vehicleAdapter = new CarTagAdapter(R.layout.item_select_vehicle, vehicleList);
        recyclerView.setAdapter(vehicleAdapter);
        // Triggers the refresh listener, which performs the first page load.
        refreshLayout.autoRefresh();
    }

    void showToast(String message, String status) {
        DialogUtils.showStatusDialog(this, message, status);
    }

    public void loadSeatTypes() {
        requestSeatTypes();
    }

    /**
     * The mode string decides the outcome: refreshType replaces the rows and shows an empty view
     * when the result is null or empty, while any other value appends. New rows get "isCheck"
     * false in both paths, so no stale selection appears.
     */
    public void updateVehicleList(List<Map<String, Object>> list, String loadType) {
        if (recyclerView == null)
            return;
        if (loadType.equals(refreshType)) {
            if (vehicleList != null)
                vehicleList.clear();
            if (list == null || list.isEmpty()) {
                View view = View.inflate(this, R.layout.layout_empty, null);
                ((TextView)view.findViewById(R.id.text_name)).setText("\u6682\u65E0\u53EF\u6DFB\u52A0\u8F66\u8F86");
                vehicleAdapter.setEmptyView(view);
                vehicleAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < list.size(); i++)
                    ((Map)list.get(i)).put("isCheck", Boolean.valueOf(false));

                vehicleList.clear();
                vehicleList.addAll(list);
                vehicleAdapter.setNewData(vehicleList);
                vehicleAdapter.notifyDataSetChanged();
            }
        } else {
            int j = 0;
            while (j < list.size())  {
                ((Map)list.get(j)).put("isCheck", Boolean.valueOf(false));
                j++;
            }
            // Load-more results are appended to the adapter's data; a refresh reset is not
            // involved.
            vehicleAdapter.addData(list);
            vehicleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On success, page.hasNextPage from the response drives the no-more-data state. For example,
     * hasNextPage false leads to setLoadmoreFinished(true), which stops further load-more. On failure
     * the refresh is marked unsuccessful; the map is only read on the success path, so a null map
     * is accepted there.
     */
    public void finishRefreshLoad(Boolean success, Map<String, Object> map) {
        if (success.booleanValue()) {
            Boolean boolean2 = (Boolean)((Map)map.get("page")).get("hasNextPage");
            refreshHelper.setLoadmoreFinished(!boolean2.booleanValue());
        } else {
            refreshHelper.finishRefresh(false);
        }
        refreshHelper.finishRefresh();
    }

    /**
     * Finishes the load-more state as successful or failed, independently of finishRefreshLoad.
     */
    public void finishLoading(Boolean success) {
        if (success.booleanValue()) {
            refreshHelper.finishLoadmore();
        } else {
            refreshHelper.finishLoadmore(false);
        }
    }

    /**
     * Rebuilds seatList from the response's "list" entries, turning every field into a string. A
     * missing list leaves seatList empty. The method then opens the filter popup and shows the
     * mask behind it.
     */
    public void parseSeatList(Map<String, Object> map) {
        if (seatList != null)
            seatList.clear();
        List list = (List)map.get("list");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CarSeat carseat = new CarSeat();
                carseat.setCode((new StringBuilder()).append("").append(((Map)list.get(i)).get("code")).toString());
                carseat.setMaxSeat((new StringBuilder()).append("").append(((Map)list.get(i)).get("maxSeat")).toString());
                carseat.setTitle((new StringBuilder()).append("").append(((Map)list.get(i)).get("title")).toString());
                carseat.setMinSeat((new StringBuilder()).append("").append(((Map)list.get(i)).get("minSeat")).toString());
                carseat.setCarImg((new StringBuilder()).append("").append(((Map)list.get(i)).get("carImg")).toString());
                carseat.setCheck(false);
                seatList.add(carseat);
            }

        }
        showSeatFilterPopup();
        maskView.setVisibility(View.VISIBLE);
    }

    public void closeActivity() {
        finish();
    }

    /**
     * setResult(-1) is RESULT_OK. The chosen bean travels under the "bean" extra, and without a
     * selection a warning toast is shown and the activity stays open.
     */
    public void confirmSelection() {
        if (selectedVehicle.getCarNum() != null) {
            Intent intent = new Intent();
            intent.putExtra("bean", selectedVehicle);
            setResult(-1, intent);
            finish();
        } else {
            showToast("\u8BF7\u5148\u9009\u62E9\u8F66\u8F86", "WARNING");
        }
    }

    /**
     * The parameter selects replace mode or append mode in updateVehicleList. The request uses the
     * current pageNum (page 1 in replace mode), pageSize, searchKeyword, seatFilter, companyId and
     * vehicleType.
     */
    public void loadVehicles(String loadType) {
        if (loadType.equals(refreshType))
            pageNum = 1;
        try {
            Map map = vehicleApi.getCarList(pageNum, pageSize, searchKeyword, seatFilter, companyId, vehicleType);
            String s1 = (new StringBuilder()).append("").append(map.get("msg")).toString();
            Boolean boolean1 = (Boolean)map.get("success");
            List list = (List)map.get("carList");
            // Only a "success" value that is Boolean true counts as success; a missing value goes
            // down the failure path with the server's msg as the toast.
            if (boolean1 != null && boolean1.booleanValue()) {
                updateVehicleList(list, loadType);
                finishLoading(Boolean.valueOf(true));
                finishRefreshLoad(Boolean.valueOf(true), map);
            } else {
                if (loadType.equals(loadMoreType)) {
                    pageNum = pageNum - 1;
                }
                showToast(s1, "WARNING");
                finishLoading(Boolean.valueOf(false));
                finishRefreshLoad(Boolean.valueOf(false), null);
            }
        }
        catch (Exception ex) {
            if (loadType.equals(loadMoreType)) {
                pageNum = pageNum - 1;
            }
            finishLoading(Boolean.valueOf(false));
            finishRefreshLoad(Boolean.valueOf(false), null);
            showToast("\u7F51\u7EDC\u9519\u8BEF", "WARNING");
        }
    }

    /**
     * Loads the seat ranges for the filter. On success parseSeatList fills seatList and opens the
     * popup; otherwise the server message or a network-error toast is shown.
     */
    void requestSeatTypes() {
        try {
            Map map = vehicleApi.getCarSet("bs");
            String s = (new StringBuilder()).append("").append(map.get("msg")).toString();
            Boolean boolean1 = (Boolean)map.get("success");
            if (boolean1 != null && boolean1.booleanValue()) {
                parseSeatList(map);
            } else {
                showToast(s, "WARNING");
            }
        }
        catch (Exception ex) {
            showToast("\u7F51\u7EDC\u9519\u8BEF", "WARNING");
        }
    }

    LinearLayout anchorLayout;
    private CarTagAdapter vehicleAdapter;
    private RefreshLayout refreshHelper;
    public int pageNum;
    public int pageSize;
    private List<Map<String, Object>> vehicleList;
    DriverApi vehicleApi;
    private String searchKeyword;
    private String seatFilter;
    private VehicleBean selectedVehicle;
    private List<CarSeat> seatList;
    private List<String> selectedSeats;
    private int selectedPosition;
    View maskView;
    SmartRefreshLayout refreshLayout;
    EditText searchEdit;
    TextView confirmButton;
    RecyclerView recyclerView;
    String companyId;
    String vehicleType;
    TextView titleView;
    /**
     * Mode tags are passed into loadVehicles and compared with equals in updateVehicleList to
     * choose between replacing and appending.
     */
    private static String refreshType = "onRefresh";
    private static String loadMoreType = "onLoadMore";

}
