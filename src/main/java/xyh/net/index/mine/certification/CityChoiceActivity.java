/*
 * Lets the user pick a city and returns it to the caller through setResult(RESULT_OK) as
 * "city_name" and "city_code" extras. It does this from a grouped city list, a search overlay or a
 * one-shot AMap location fix. The grouped list comes from cityService, and each edit to the search
 * box queries the service and fills the overlay list. The locate view asks for permission, then
 * takes a location whose adCode is looked up again on the server. cityName and cityCode start from
 * the launch intent and are later overwritten by the fix and the lookup. Views and cityService
 * must be set before initViews, and initViews must run before bindListeners, which uses both
 * adapters.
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.index.mine.certification.adapter.CityListsAdapter;
import ui.adapter.RegionAdapter;

import api2.ApiEndpoints;

import app.dialog.DialogUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.utils.view.SideLetterBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选择城市页1
 */
public class CityChoiceActivity extends BaseActivity implements CityListsAdapter.OnViewClickListener {

    FrameLayout searchContainer;
    RecyclerView searchRecyclerView;

    RecyclerView cityRecyclerView;

    SideLetterBar sideLetterBar;

    EditText searchEdit;
    String cityName;//路由传过来的城市名称
    String cityCode;//路由传过来的城市名编码
    TextView cityText;//当前选择城市名称
    TextView locateView;//定位

    /**
     * Backs cityAdapter, which holds this same instance. Each entry is a group whose "listMap"
     * value is the list of city maps that onViewClick reads.
     */
    private List<Map<String, Object>> cityList = new ArrayList<>();
    /**
     * Backs searchAdapter. Entries are read with the keys "cityName" and "adCode" when an item is
     * tapped.
     */
    private List<Map<String, Object>> searchResults = new ArrayList<>();
    private CityListsAdapter cityAdapter;
    private RegionAdapter searchAdapter;
    /**
     * Adapter position of the group for the last letter touched on the side bar. The scroll
     * listener reuses it when a pending scroll finishes.
     */
    private int letterPosition;
    /**
     * Set when the target row was below the visible area, so a second alignment pass is still owed
     * once scrolling stops.
     */
    private boolean scrollPending;
    private int scrollTarget;
    private String searchKeyword;
    ApiEndpoints cityService;

    /**
     * Binds each list to its own field-backed adapter and then starts loading the city list. The
     * views and cityService must already be assigned; CityChoiceActivity_ does this in
     * onViewChanged and initBeforeCreate.
     */
    public void initViews() {
        //设置标题区域
        cityText.setText(cityName);
        applyTransparentStatusBar();
        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //设置列表布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        cityRecyclerView.setLayoutManager(manager);
        cityAdapter = new CityListsAdapter(R.layout.layout_choice_city_item, cityList, this);
        cityRecyclerView.setAdapter(cityAdapter);

        //设置搜索列表布局
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new RegionAdapter(R.layout.layout_choice_city_search_item, searchResults);
        searchRecyclerView.setAdapter(searchAdapter);
        loadCityList();
    }

    void showToast(String msg, String success) {
        DialogUtils.showStatusDialog(this, msg, success);
    }

    public void closePage() {
        finish();
    }

    public void confirmSelection() {
        Intent it = new Intent();
        // The name is the last located city or, before any successful fix, the route
        // value. The code may come from the route, the locator's adCode or the server lookup,
        // whichever wrote last.
        it.putExtra("city_name", cityName != null ? cityName.trim() : "");
        it.putExtra("city_code", cityCode);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * Replaces cityCode with the server's "cityCode" only when "success" is exactly true; a false
     * or missing flag shows "msg" instead. Because the values are joined with "", a missing key
     * becomes the text "null". Any exception, including a null result map, ends in the
     * network-error toast.
     */
    public void loadCityCode(String adCode) {
        try {
            Map<String, Object> result = cityService.getByKey(adCode);
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                cityCode = "" + result.get("cityCode");
            } else {
                showToast(msg, "WARNING");
            }

        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

    public void loadCityList() {
        try {
            // The two empty arguments ask for the full list. The groups are read from the
            // "cityList" key of the response.
            Map<String, Object> result = cityService.getUserCoupon("", "");
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            // This local shadows the field; showCities copies its contents into the field list.
            List<Map<String, Object>> cityList = (List<Map<String, Object>>) result.get("cityList");
            if (success != null && success) {
                showCities(cityList);
            } else {
                showToast(msg, "WARNING");
            }

        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

    public void searchCities(String adCode) {
        try {
            // The search text is passed as the argument, and matches are read from the "list" key.
            Map<String, Object> result = cityService.getInfoById(adCode);
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            List<Map<String, Object>> searchResults = (List<Map<String, Object>>) result.get("list");
            if (success != null && success) {
                showSearchResults(searchResults);
            } else {
                showToast(msg, "WARNING");
            }

        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

    public void showCities(List<Map<String, Object>> cityList) {
        // Returns quietly if the views have not been injected yet.
        if (cityRecyclerView == null) return;
        if (cityList != null && !cityList.isEmpty()) {
            // Clears and refills in place so the adapter keeps pointing at the same list object.
            this.cityList.clear();
            this.cityList.addAll(cityList);
            cityAdapter.setNewData(this.cityList);
            cityAdapter.notifyDataSetChanged();
        } else {
            // A null or empty response shows the empty layout and leaves the current entries
            // unchanged.
            cityAdapter.setEmptyView(R.layout.activity_home_empty_item, cityRecyclerView);
            cityAdapter.notifyDataSetChanged();
        }
    }

    public void showSearchResults(List<Map<String, Object>> searchResults) {
        // A non-null empty list clears the results silently. Only a null list raises the toast.
        if (searchResults != null) {
            this.searchResults.clear();
            this.searchResults.addAll(searchResults);
            searchAdapter.setNewData(this.searchResults);
        } else {
            showToast("暂无搜索城市", "WARNING");
        }
    }

    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 is one of the codes that onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            // 已有权限，开始定位
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Accepts codes 127 and 200, and looks only at the first grant result. An empty result
        // array, as when the dialog is cancelled, does nothing.
        if (requestCode == 127 || requestCode == 200) {
            if (permissions.length > 0 && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("获取地理位置权限成功", "SUCCESS");
                    startLocation();
                } else {
                    showToast("您还没有获取获取地理位置权限，会影响您的使用，请手动设置权限", "WARNING");
                    cityText.setText("定位失败");
                }
            }
        }
    }

    /**
     * Builds a new client on each call, asking for a single high-accuracy fix with address data
     * and mock locations rejected. The result arrives in locationListener, and any setup failure
     * is only printed.
     */
    public void startLocation() {
        try {
            AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(locationListener);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);//返回逆地理地址信息
            locationOption.setOnceLocation(true);//单次定位
            locationOption.setMockEnable(false);//不允许模拟位置
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // cityCode takes the raw adCode first. The server lookup started on the next
                    // line may then replace it with its own "cityCode" when it returns.
                    cityCode = aMapLocation.getAdCode();
                    loadCityCode(cityCode);
                    // The display name comes from the fix and is what confirmSelection later
                    // returns.
                    cityName = aMapLocation.getCity();
                    cityText.setText(cityName);
                } else {
                    cityText.setText("定位失败");
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onViewClick(View view, int i, int groupPosition) {
        // i indexes a group in cityList, and groupPosition indexes a city inside that group's
        // "listMap".
        if (cityList != null) {
            Intent it = new Intent();
            List<Map<String, Object>> groupMap = (List<Map<String, Object>>) cityList.get(i).get("listMap");
            // Joining with "" turns a missing value into the text "null" rather than null.
            it.putExtra("city_name", "" + groupMap.get(groupPosition).get("city"));
            it.putExtra("city_code", "" + groupMap.get(groupPosition).get("cityCode"));
            setResult(RESULT_OK, it);
            finish();
        }
    }

    public void bindListeners() {
        //搜索列表点击监听
        if (searchAdapter != null) {
            searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (searchResults == null) return;
                    Intent it = new Intent();
                    // position indexes searchResults, the list that searchAdapter displays.
                    it.putExtra("city_name", "" + searchResults.get(position).get("cityName"));
                    it.putExtra("city_code", "" + searchResults.get(position).get("adCode"));
                    setResult(RESULT_OK, it);
                    finish();
                }
            });
        }
        //右侧字母导航
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Maps the touched letter to its group's adapter position, which is kept for the
                // follow-up scroll.
                letterPosition = cityAdapter.getLetterPosition(letter);
                scrollToPosition(cityRecyclerView, letterPosition);
                cityAdapter.notifyDataSetChanged();
            }
        });
        cityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. After a downward
                // smoothScrollToPosition, the target is only just visible at the bottom, so the
                // second call finds it inside the visible range and lifts it to the top.
                if (scrollPending && newState == 0) {
                    scrollPending = false;
                    scrollToPosition(cityRecyclerView, letterPosition);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Only the raw text is checked for being empty. Whitespace passes, and the
                        // trimmed keyword, which may be empty, is what gets sent.
                        if (!"".equals(searchEdit.getText().toString())) {
                            searchResults.clear();
                            searchAdapter.notifyDataSetChanged();
                            searchKeyword = searchEdit.getText().toString().trim();
                            searchCities(searchKeyword);
                        } else {
                            showToast("请先输入搜索内容", "WARNING");
                        }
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
                // Whitespace-only text hides the overlay and empties the results instead of
                // querying.
                if (s.toString().trim().isEmpty()) {
                    searchContainer.setVisibility(View.GONE);
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    return;
                }
                searchContainer.setVisibility(View.VISIBLE);
                // Runs a search on every change, so results update as the user types,
                // independently of the search key.
                searchCities(s.toString().trim());
            }
        });
    }

    /**
     * Picks one of three scroll strategies from the first and last visible adapter positions. For
     * example, with rows 10 to 18 visible: target 5 uses smoothScrollToPosition; target 14 gives
     * offset 4 and scrolls by child 4's top so it lands at the top; target 30 scrolls down and
     * sets scrollPending so the idle callback finishes the alignment.
     */
    private void scrollToPosition(RecyclerView recyclerView, int targetPosition) {
        int firstVisible = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (targetPosition < firstVisible) {
            // 目标在可视区之前，直接滚动
            recyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisible) {
            // 目标已在可视区内，对齐顶部
            int offset = targetPosition - firstVisible;
            // Guards the getChildAt index so it stays within the children currently laid out.
            if (offset >= 0 && offset < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(offset).getTop());
            }
        } else {
            // 目标在可视区之后，先滚动到目标，停止后再对齐顶部
            recyclerView.smoothScrollToPosition(targetPosition);
            scrollTarget = targetPosition;
            scrollPending = true;
        }
    }
}
