/*
 * Shows a paged list of shunting trips for a city, fetched from a remote service, with
 * pull-to-refresh and load-more. A refresh first looks at the city label, and if it still holds
 * the locating or failed placeholder it asks for fine location permission. It then takes a single
 * AMap location fix and converts the area code through the key lookup service, and only after that
 * loads page one. A city chosen on the picker screen triggers a new refresh. pageNum and the
 * RefreshLayout captured by the listeners are shared by the refresh, load-more and finish methods.
 * The release button checks an account status before opening the release screen.
 */
package xyh.net.index.index.home;

import xyh.net.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.order.adapter.TripAdapter;
import api2.ApiEndpoints;
import androidx.core.content.ContextCompat;
import ui.dialog.MessageDialog;
import app.driver.api2.RemoteApi;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import androidx.core.app.ActivityCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;
import xyh.net.index.bean.SysAccountPre_;
import xyh.net.index.mine.certification.CityChoiceActivity_;
import xyh.net.index.mine.certification.CompanyAuthActivity_;

public class ShuntingPlateActivity extends BaseActivity {

    TextView titleText ;
    TextView cityText ;
    SmartRefreshLayout refreshLayout ;
    ClassicsHeader classicsHeader ;
    RecyclerView recyclerView ;
    ApiEndpoints apiService ;
    RemoteApi demandService ;
    SysAccountPre_ accountPre ;
    /**
     * Set from the location fix, then replaced by the lookup service or the city picker; it is
     * passed to the picker, while loadPage filters by the city label text instead.
     */
    private String cityCode ;
    /**
     * Page index starting at 1. It is reset on each refresh, incremented before each load-more
     * request, and stepped back when that request fails.
     */
    private int pageNum = 1 ;
    private int pageSize = 20 ;
    /**
     * List given to the adapter; refreshes replace its contents in place, and item clicks read the
     * clicked item's id from it by position.
     */
    private List<Map<String,Object>> dataList = new ArrayList<>();
    /**
     * Mode tags passed through loadPage to showList: refresh replaces the list, load-more appends
     * to it.
     */
    private static String MODE_REFRESH = "onRefresh" ;
    private static String MODE_LOAD_MORE = "onLoadMore" ;
    /**
     * Stored by the refresh and load-more listeners from the layout that fired them; the finish
     * methods report back through it, so it is null until the first callback.
     */
    private RefreshLayout refresher ;
    private TripAdapter adapter ;
    /**
     * Kept in a field so its own button listeners can dismiss it.
     */
    private MessageDialog dialog ;

    public void initViews() {
        applyTransparentStatusBar();
        titleText.setText("调车");
        classicsHeader.getTitleText().setTextColor(Color.WHITE);
        classicsHeader.getLastUpdateText().setTextColor(Color.WHITE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TripAdapter(R.layout.item_shunt_plate,dataList);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // Fires the refresh listener, which starts either the location flow or a direct page load.
        refreshLayout.autoRefresh();
    }

    /**
     * Returns early when views are not bound. Refresh mode with a non-empty list replaces the
     * data, refresh mode with a null or empty list clears it and shows the empty view, and any
     * other mode appends.
     */
    void showList(List<Map<String,Object>> list, String mode) {
        if (recyclerView == null) return ;
        if (mode.equals(MODE_REFRESH)) {
            if (list != null && !list.isEmpty()) {
                dataList.clear();
                dataList.addAll(list);
                adapter.setNewData(dataList);
                adapter.notifyDataSetChanged();
            } else {
                if (dataList != null) dataList.clear();
                //显示无数据提示
                View emptyLayoutView = View.inflate(this,R.layout.layout_empty, null);
                ((TextView) emptyLayoutView.findViewById(R.id.text_name)).setText("暂无数据");
                adapter.setEmptyView(emptyLayoutView);
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page is appended as-is; the end of data is signalled separately through
            // hasNextPage in finishLoading.
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Prompt for accounts that are not verified: the confirm button only closes it, and the cancel
     * button closes it and opens company authentication.
     */
    public void showAuthDialog() {
        dialog = new MessageDialog(this, R.style.common_dialog).setMessageText("该功能仅对认证用户开放")
                .setConfirmText("稍后").setConfirmTextSize(16).setConfirmTextColor(R.color.dialog_text)
                .setCancelText("去认证").setCancelTextSize(16).setCancelTextColor(R.color.button_enabled_bg)
                .setConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                }).setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                        Intent intent = new Intent(ShuntingPlateActivity.this,CompanyAuthActivity_.class);
                        startActivity(intent);
                    }
                }).showCentered();
    }

    /**
     * Also called after successful refreshes, so a first page whose page.hasNextPage is false
     * turns load-more off through setLoadmoreFinished(true). The final finishLoadmore call runs on
     * both branches.
     */
    public void finishLoading(Boolean success, Map<String,Object> map) {
        if (success) {
            Boolean hasNextPage = (Boolean) ((Map<String,Object>) map.get("page")).get("hasNextPage");
            refresher.setLoadmoreFinished(!hasNextPage);
        } else {
            refresher.finishLoadmore(false);
        }
        refresher.finishLoadmore();
    }

    /**
     * The null checks cover failures reported before any refresh callback has stored the layout.
     */
    public void finishRefreshing(Boolean success) {
        if (success) {
            if (refresher != null) refresher.finishRefresh();
        } else {
            if (refresher != null) refresher.finishRefresh(false);
        }
    }

    /**
     * Creates a new client on each call and asks for one high-accuracy fix with address data and
     * mock locations refused; the result arrives in locationListener.
     */
    public void startLocation() {
        //初始化定位
        try {
            AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(locationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置返回地址信息
            option.setNeedAddress(true);
            //设置只定位一次
            option.setOnceLocation(true);
            //设置不允许模拟位置
            option.setMockEnable(false);

            mLocationClient.setLocationOption(option);
            //启动定位
            mLocationClient.startLocation();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error code 0 means a valid fix: the area code and city name are stored and shown, then
     * requestCityCode converts the code and loads the list. Any other code marks the label as
     * failed and ends the refresh as failed. A null location is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    //解析定位结果
                    cityCode = location.getAdCode();
                    cityText.setText(location.getCity());
                    requestCityCode(cityCode);
                } else {
                    cityText.setText("定位失败");
                    finishRefreshing(false);
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Result from the city picker, which is started with request code 2. The chosen code and name
     * are stored and a new refresh starts, and that refresh loads the list directly because the
     * label no longer holds a placeholder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2 && data != null && data.getExtras() != null) {
            cityCode = data.getExtras().getString("city_code");
            cityText.setText(data.getExtras().getString("city_name"));
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Back closes the screen. The city label opens the picker with the current code and label
     * text. The release button starts the account status check.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_toolbar_left_back) {
            finish();
        } else if (id == R.id.tv_toolbar_right_text) {
            Intent intent = new Intent(this, CityChoiceActivity_.class);
            intent.putExtra("cityCode",cityCode);
            intent.putExtra("cityName",cityText.getText().toString().trim());
            startActivityForResult(intent,2);
        } else if (id == R.id.tv_want_shunt) {
            checkReleaseStatus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // checkLocationPermission requests with code 200. Only the first result is examined:
        // granted starts location, and denied marks the label as failed and ends the refresh.
        if (requestCode == 127 || requestCode == 200) {
            if (permissions.length > 0 && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("获取地理位置权限成功", "SUCCESS");
                    //调用定位
                    startLocation();
                } else {
                    showToast("您还没有获取获取地理位置权限，会影响您的使用，请手动设置权限", "WARNING");
                    cityText.setText("定位失败");
                    finishRefreshing(false);
                }
            }
        }
    }

    /**
     * On success it replaces cityCode with the returned cityCode and loads page one in refresh
     * mode. A service failure or an exception ends the refresh as failed and shows the service
     * message or a network error toast.
     */
    void requestCityCode(String adCode) {
        try {
            Map<String,Object> map = apiService.getByKey(adCode);
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            // Only Boolean.TRUE counts as success; a missing flag is treated as failure.
            if (success != null && success) {
                cityCode = "" + map.get("cityCode");
                loadPage(MODE_REFRESH);
            } else {
                cityText.setText("定位失败");
                showToast(msg, "WARNING");
                finishRefreshing(false);
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
            finishRefreshing(false);
        }
    }

    /**
     * Requests the current pageNum with the city label as the search filter, blanking the filter
     * when the label holds either placeholder. Success shows the list and closes both the refresh
     * and load-more states. On failure or an exception in load-more mode, pageNum is stepped back
     * (for example 3 back to 2), so the next load-more asks for the same page again.
     */
    public void loadPage(String mode) {
        try {
            String search = cityText.getText().toString().trim();
            if (search.equals("正在定位") || search.equals("定位失败")) {
                search = "";
            }
            Map<String,Object> map = demandService.fetchRouteHistory(pageNum,pageSize,search);
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            List<Map<String,Object>> list = (List<Map<String,Object>>) map.get("list");
            if (success != null && success) {
                showList(list, mode);
                finishRefreshing(true);
                finishLoading(true,map);
            } else {
                if (mode.equals(MODE_LOAD_MORE)) {
                    pageNum--;
                }
                finishRefreshing(false);
                finishLoading(false,null);
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            if (mode.equals(MODE_LOAD_MORE)) {
                pageNum--;
            }
            showToast("网络错误", "WARNING");
            finishRefreshing(false);
            finishLoading(false,null);
        }
    }

    /**
     * A status of 1 opens the release screen with request code 1, and any other number shows the
     * authentication prompt. A status that is not numeric makes parseInt throw, which ends in the
     * catch and shows the network error toast.
     */
    void checkReleaseStatus() {
        try {
            Map<String,Object> map = demandService.logout();
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                String authenticationStatus = "" + map.get("status");
                if (Integer.parseInt(authenticationStatus) == 1) {
                    Intent intent = new Intent(this, ReleaseDemandActivity_.class);
                    startActivityForResult(intent,1);
                } else {
                    showAuthDialog();
                }
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

    public void setListeners() {
        // Opens the detail screen with type 0 and the clicked item's id as a string.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShuntingPlateActivity.this,ShuntDetailActivity_.class);
                intent.putExtra("type",0);
                intent.putExtra("id","" + dataList.get(position).get("id"));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresher) {
                // Stored for finishRefreshing and finishLoading, which report through this field.
                ShuntingPlateActivity.this.refresher = refresher;
                pageNum = 1;
                // While the label still shows a placeholder there is no city to filter by, so the
                // location flow runs first and calls loadPage when it finishes.
                if (cityText.getText().equals("正在定位") || cityText.getText().equals("定位失败")) {
                    checkLocationPermission();
                } else {
                    loadPage(MODE_REFRESH);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refresher) {
                ShuntingPlateActivity.this.refresher = refresher;
                // Incremented before the request; loadPage undoes it if the request fails.
                pageNum++;
                loadPage(MODE_LOAD_MORE);
            }
        });
    }

    /**
     * When permission is missing it requests it with code 200, and location then starts from
     * onRequestPermissionsResult; otherwise location starts immediately.
     */
    public void checkLocationPermission() {
        //判断是否授权定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,new String [] {Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            startLocation();
        }
    }

    void showToast(String msg, String status) {
        DialogUtils.showStatusDialog(this, msg, status);
    }

}
