/*
 * Lets the user pick a branch of a given bank in their city and hands the choice back to the
 * caller. At startup the city is resolved in steps: location permission, then a one-shot location
 * fix, then a server lookup of the area code. That city code, the bank name and a keyword drive
 * paged searches that refill or extend the branch list. Refresh, load-more and search all go
 * through loadBanks, which shares pageNum, keyword and cityCode and reports back through
 * updateBankList, finishRefreshState and onPageLoaded. Tapping a row sets the branch name and
 * address as the result and finishes.
 */
package xyh.net.index.mine.certification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.index.mine.certification.adapter.BankBranchAdapter;

import api2.ApiEndpoints;

import app.dialog.DialogUtils;

import xyh.net.utils.GlideUtils.GlideUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import xyh.net.R;
import xyh.net.base.BaseActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BankBranchActivity extends BaseActivity {
    TextView titleView;
    ImageView bankLogo;
    TextView bankNameView;
    EditText searchEdit;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView cityView;
    LinearLayout errorLayout;

    String bankLogoUrl;
    String bankName;

    /**
     * Page index sent to the server. It is reset to 1 on every refresh and raised by one per
     * load-more. A failed load-more lowers it again, e.g. 3 becomes 4 and drops back to 3 on an
     * error.
     */
    private int pageNum=1;
    private int pageSize=20;

    ApiEndpoints apiService;
    private BankBranchAdapter branchAdapter;
    /**
     * Backing list handed to the adapter. Item clicks read it by adapter position, so it must hold
     * the rows in the order shown.
     */
    private List<Map<String,Object>> branches = new ArrayList<>();
    /**
     * Area code used to filter the search. It is set from the location fix, then replaced by the
     * server's cityCode, or taken from the city picker result.
     */
    private String cityCode;
    /**
     * Last submitted search text, set only by the search key; load-more and text-change reloads
     * reuse it.
     */
    private String keyword = "";
    private static String REFRESH_ACTION = "onRefresh";
    private static String LOAD_MORE_ACTION = "onLoadMore";
    /**
     * Layout handed to the refresh or load-more callback. It stays null until the first of those
     * callbacks runs, which is why finishRefreshState checks it.
     */
    private RefreshLayout refreshLayer;
    /**
     * Receives the fix from startLocation. A zero error code hides the error layout, shows the
     * city and goes on to resolve the area code. Any other code shows the failure label, ends the
     * refresh as failed and shows the error layout. A null location is ignored.
     */
    public AMapLocationListener locationListener =new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    errorLayout.setVisibility(View.GONE);
                    cityCode = aMapLocation.getAdCode();
                    cityView.setText(aMapLocation.getCity());
                    onCityResolved(cityCode);
                } else {
                    //定位失败
                    cityView.setText("定位失败");
                    finishRefreshState(false);
                    Log.e("AmapError","location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Fills the header from the bank extras and sets up a vertical list with the adapter over
     * branches. It ends with autoRefresh, so the first load goes through the refresh listener.
     */
    public void initViews() {
        applyTransparentStatusBar();
        titleView.setText("开户支行");
        GlideUtils.displayNetImage(this, bankLogoUrl, bankLogo, R.mipmap.bank);
        bankNameView.setText(bankName);
        refreshLayout.setEnableAutoLoadmore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        branchAdapter = new BankBranchAdapter(R.layout.item_bank_branch, branches);
        recyclerView.setAdapter(branchAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.autoRefresh();
    }

    void showToast(String msg,String status){
        DialogUtils.showStatusDialog(this, msg, status);
    }

    public void relocate() {
        requestLocation();
    }

    /**
     * Applies a page of results. On refresh, a null or empty page clears the list and shows an
     * empty view with a no-branches message, while a non-empty page replaces the list. On
     * load-more the page is appended through the adapter. It returns early if the views were never
     * bound.
     */
    void updateBankList(List<Map<String,Object>> dataList,String action){
        if (recyclerView == null) {
            return;
        }
        if (action.equals(REFRESH_ACTION)) {
            if(dataList==null || dataList.isEmpty()){
                if (branches != null) {
                    branches.clear();
                }
                View emptyView  = View.inflate(this, R.layout.empty_data, null);
                TextView emptyText = emptyView.findViewById(R.id.text_empty);
                emptyText.setText("暂无银行支行信息");
                branchAdapter.setEmptyView(emptyView);
                branchAdapter.notifyDataSetChanged();
            }else{
                branches.clear();
                branches.addAll(dataList);
                branchAdapter.setNewData(branches);
                branchAdapter.notifyDataSetChanged();
            }
        }else{
            branchAdapter.addData(dataList);
            branchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * pageNavBar is the whole search response. The hasNextPage flag in its nested page map decides
     * whether load-more stays enabled; false marks loading as finished.
     */
    public void onPageLoaded(Boolean result,Map<String,Object> pageNavBar){
        if (result) {
            Map<String,Object> page=(Map<String,Object>)pageNavBar.get("page");
            Boolean hasNext=(Boolean)page.get("hasNextPage");
            refreshLayer.setLoadmoreFinished(!hasNext);
        } else {
            refreshLayer.finishLoadmore(false);
        }
        refreshLayer.finishLoadmore();
    }

    /**
     * Ends the pull-to-refresh state as a success or failure; it does nothing before a refresh or
     * load-more callback has supplied refreshLayer.
     */
    public void finishRefreshState(Boolean result){
        if (result){
            if (refreshLayer != null) {
                refreshLayer.finishRefresh();
            }
        } else {
            if (refreshLayer != null) {
                refreshLayer.finishRefresh(false);
            }
        }
    }

    /**
     * Builds a new client on each call for a single high-accuracy fix that includes the address,
     * so the listener gets a city name and an area code. Mock locations are refused, and errors
     * creating or starting the client are only printed.
     */
    public void startLocation() {
        try {
            AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(locationListener);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(true);
            locationOption.setMockEnable(false);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the city picker launched by openCityChoice, and 2 returns a new bank
        // name and logo. Both reload from page 1 through autoRefresh.
        if (resultCode == RESULT_OK &&  data!=null && data.getExtras()!= null) {
            if (requestCode == 1) {
                cityCode = data.getExtras().getString("city_code");
                cityView.setText(data.getExtras().getString("city_name"));
                refreshLayout.autoRefresh();
            } else if (requestCode == 2) {
                bankName = data.getExtras().getString("bankName");
                bankNameView.setText(bankName);
                bankLogoUrl = data.getExtras().getString("bankLogo");
                GlideUtils.displayNetImage(this, bankLogoUrl, bankLogo, R.mipmap.bank);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Accepts request code 127 as well as 200, the code requestLocation uses. Only the first
        // result is checked, since a single permission is asked for.
        if((requestCode==127
                ||requestCode==200) && permissions.length > 0 && grantResults.length > 0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                showToast("获取地理位置权限成功", "SUCCESS");
                startLocation();
            }else{
                showToast("您还没有获取获取地理位置权限，会影响您的使用，请手动设置权限", "WARNING");
                cityView.setText("定位失败");
                errorLayout.setVisibility(View.VISIBLE);
                finishRefreshState(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void goBack() {
        finish();
    }

    /**
     * Maps the location's area code to the server's city code with getByKey. On success it stores
     * that code and loads page 1 with the current keyword; otherwise it shows the failure label,
     * the error layout and the server message. A missing msg becomes the text "null" through the
     * string concatenation.
     */
    void onCityResolved(String adCode) {
        try {
            Map<String, Object> resultMap = apiService.getByKey(adCode);
            String msg = "" + resultMap.get("msg");
            Boolean success = (Boolean) resultMap.get("success");
            if (success != null && success) {
                cityCode = "" + resultMap.get("cityCode");
                loadBanks(REFRESH_ACTION,keyword);
            } else {
                cityView.setText("定位失败");
                errorLayout.setVisibility(View.VISIBLE);
                showToast(msg, "WARNING");
                finishRefreshState(false);
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
            finishRefreshState(false);
        }
    }

    /**
     * On success the page is shown and the refresh state closes as successful. On a server failure
     * or an exception, a load-more lowers pageNum so the same page is asked for next time, and the
     * states end as failed.
     */
    public void loadBanks(String action, String keyword) {
        try {
            // Filters by keyword, city and bank name, using the current pageNum (page 1 on a
            // refresh, which replaces the list) and pageSize.
            if (REFRESH_ACTION.equals(action)) pageNum = 1;
            Map<String, Object> resultMap = apiService.searchRecords(keyword, cityCode, bankName, pageNum, pageSize);
            String msg = "" + resultMap.get("msg");
            Boolean success =  (Boolean) resultMap.get("success");
            List<Map<String,Object>> dataList = (List<Map<String,Object>>)resultMap.get("list");
            if (success != null && success) {
                updateBankList(dataList,action);
                finishRefreshState(true);
                onPageLoaded(true,resultMap);
            } else {
                if (LOAD_MORE_ACTION.equals(action)) pageNum -= 1;
                finishRefreshState(false);
                onPageLoaded(false,null);
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            if (LOAD_MORE_ACTION.equals(action)) pageNum -= 1;
            showToast("网络错误", "WARNING");
            finishRefreshState(false);
            onPageLoaded(false,null);
        }
    }

    public void openCityChoice() {
        Intent intent = new Intent(this, CityChoiceActivity_.class);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityView.getText().toString().trim());
        startActivityForResult(intent, 1);
    }

    public void setListeners() {
        branchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The result is the row's bankName followed by its address in parentheses; a row
                // with bankName X and address Y gives X(Y).
                intent.putExtra("bankBranchName",branches.get(position).get("bankName")+"("+branches.get(position).get("address")+")");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayer = refreshLayout;
                pageNum = 1;
                // While the label still shows the locating or failure text there is no usable
                // city, so a refresh restarts location instead of searching. The search path
                // passes an empty keyword and leaves the keyword field as it was.
                if (cityView.getText().equals("正在定位") || cityView.getText().equals("定位失败")) {
                    requestLocation();
                } else {
                    loadBanks(REFRESH_ACTION,"");
                }
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayer = refreshLayout;
                // Loads the next page with the last submitted keyword; loadBanks lowers the page
                // back if the load fails.
                pageNum += 1;
                pageNum = pageNum;
                loadBanks(LOAD_MORE_ACTION,keyword);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 修改回车键功能
                    // Emptiness is checked after trimming, so input of only spaces shows the warning.
                    if(!"".equals(searchEdit.getText().toString().trim())){
                        keyword=searchEdit.getText().toString().trim();
                        loadBanks(REFRESH_ACTION,keyword);
                    }else{
                        showToast("请先输入搜索内容", "WARNING");
                    }
                    // Returning true consumes only the search action; other editor actions fall
                    // through to default handling.
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads page 1 with the stored keyword rather than the text now in
                // the box; new box text reaches the search only through the search key.
                loadBanks(REFRESH_ACTION,keyword);
            }
        });
    }

    /**
     * Asks for fine location with request code 200 when it is missing and leaves startLocation to
     * onRequestPermissionsResult; otherwise it locates at once.
     */
    public void requestLocation(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        } else{
            startLocation();
        }
    }
}
