/*
 * Shows vehicle records in pages inside a pull-to-refresh list, filtered by a status string chosen
 * with four radio tabs. initView sets up the adapter and refresh layout and attaches listeners. A
 * refresh, a tab change, or a return with RESULT_OK resets pageIndex to 1 and reloads, while
 * load-more raises pageIndex first. loadData asks service.getPagedList for one page, then
 * updateList replaces or appends rows in items, and the refresh or load-more state is closed.
 * Tapping a row opens a detail or an add screen depending on the row's applyStatus.
 */
package xyh.net.index.mine.cars;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import xyh.net.index.mine.cars.adapter.VehicleManageAdapter;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.base.BaseActivity;

public class VehicleManageActivity extends BaseActivity {

    /**
     * Static, so one page counter is shared by every instance of this activity; each request asks
     * for pageSize rows. The two tags are compared by loadData and updateList to tell a fresh
     * first page from an appended one.
     */
    private static int pageIndex = 1;
    private static int pageSize = 20;
    private static String refreshTag = "onRefresh";
    private static String loadMoreTag = "onLoadmore";

    public void initView() {
        applyTransparentStatusBar();
        titleView.setText("车辆管理");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VehicleManageAdapter(R.layout.item_new_cars_status, items);
        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
        // Together with setEnableLoadmoreWhenContentNotFull below, this lets load-more trigger
        // even when the first page does not fill the screen.
        refreshLayout.setEnableAutoLoadmore(true);

        setupListeners();
    }

    private void setupListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });

        refreshLayout.setOnRefreshListener((layout) -> {
            onRefresh(layout);
        });
        refreshLayout.setOnLoadmoreListener((layout) -> {
            onLoadMore(layout);
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        // Each tab resets to page 1 and sets status to the code sent to getPagedList: "0" for
        // rb_all, "2" for rb_certified, "1" for rb_in_audit, "3" for rb_not_pass. It then recolors
        // the tabs and reloads as a refresh. Any other id only resets the page.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(checkedId);
                pageIndex = 1;
                switch (checkedId) {
                    case R.id.rb_all:
                        showLoading("加载中...", false);
                        status = "0";
                        updateTabState(rb, rb.isChecked());
                        loadData(refreshTag);
                        break;
                    case R.id.rb_certified:
                        showLoading("加载中...", false);
                        status = "2";
                        updateTabState(rb, rb.isChecked());
                        loadData(refreshTag);
                        break;
                    case R.id.rb_in_audit:
                        showLoading("加载中...", false);
                        status = "1";
                        updateTabState(rb, rb.isChecked());
                        loadData(refreshTag);
                        break;
                    case R.id.rb_not_pass:
                        showLoading("加载中...", false);
                        status = "3";
                        updateTabState(rb, rb.isChecked());
                        loadData(refreshTag);
                        break;
                }
            }
        });
    }

    /**
     * Reads applyStatus from the row. If the row has none, the field keeps the value from the
     * previous tap (0 before any tap), and the branch below uses that; Integer.parseInt throws if
     * the value is not a plain integer. Status 2 opens CarDetailActivity_ with the id, and any
     * other status opens AddVehicleActivity_ with the status and id. Both use request code 123.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (items.get(position).get("applyStatus") != null)
            applyStatus = Integer.parseInt("" + items.get(position).get("applyStatus"));

        if (applyStatus == 2) {
            Intent intent = new Intent(VehicleManageActivity.this, CarDetailActivity_.class);
            intent.putExtra("id", "" + items.get(position).get("id"));
            startActivityForResult(intent, 123);
        } else {
            Intent intent = new Intent(VehicleManageActivity.this, AddVehicleActivity_.class);
            intent.putExtra("applyStatus", applyStatus);
            intent.putExtra("id", "" + items.get(position).get("id"));
            startActivityForResult(intent, 123);
        }
    }

    private void onRefresh(RefreshLayout layout) {
        // Clearing pageData drops the last fetched page; items, which the adapter shows, is only
        // replaced in updateList once the new page arrives.
        pageIndex = 1; if (pageData != null) pageData.clear();
        loadData(refreshTag);
    }

    /**
     * The page is incremented before the request and is lowered back in loadData if the load fails.
     */
    private void onLoadMore(RefreshLayout layout) { pageIndex++; loadData(loadMoreTag); }

    public void goBack() { finish(); }

    /**
     * Makes the request synchronously; VehicleManageActivity_ runs this whole method on a
     * background thread. Only a success flag of true takes the result list as the new page, and a
     * missing or false flag counts as failure. On failure a load-more rolls back: a request for
     * page 3 that fails puts pageIndex back to 2, so the next load-more asks for page 3 again. A
     * refresh leaves pageIndex at 1 either way.
     */
    public void loadData(String tag) {
        try {
            Map<String, Object> data = service.getPagedList(pageIndex, pageSize, status);
            hideLoading();
            // Concatenation turns a missing msg into the text "null", so msg itself is never null.
            String msg = "" + data.get("msg");
            Boolean success = (Boolean) data.get("success");
            if (success != null && success) {
                hideLoading();
                pageData = (List<Map<String, Object>>) data.get("result");
                updateList(pageData, tag);
                finishRefresh(true);
                finishLoad(true, data);
            } else {
                // 消息中含有该标记时交由登录助手处理，否则直接提示
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) { sessionHandler.clearSession(); }
                else { showMessage(msg, "WARNING"); }
                if (tag.equals(loadMoreTag)) pageIndex--;
                hideLoading();
                finishRefresh(false);
                finishLoad(false, null);
            }
        } catch (Exception e) {
            if (tag.equals(loadMoreTag)) pageIndex--;
            hideLoading();
            showEmptyView("网络错误～");
            finishRefresh(false);
            finishLoad(false, null);
        }
    }

    /**
     * The error view's button starts a new refresh on the refresh layout. Returns early while
     * recyclerView is still unbound.
     */
    public void showEmptyView(String text) {
        if (null == recyclerView) return;
        View emptyView = View.inflate(this, R.layout.item_load_error, null);
        Button btn = emptyView.findViewById(R.id.btn_empty_refresh);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { refreshLayout.autoRefresh(); }
        });
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    public void openAddVehicle() {
        Intent intent = new Intent(VehicleManageActivity.this, AddVehicleActivity_.class);
        startActivityForResult(intent, 123);
    }

    public void finishRefresh(Boolean success) {
        if (success) { refreshLayout.finishRefresh(); } else { refreshLayout.finishRefresh(false); }
    }

    /**
     * On success, reads page.hasNextPage from the response and marks load-more finished when there
     * is no next page; on failure, ends load-more as failed. finishLoadmore is then called in both
     * cases.
     */
    public void finishLoad(Boolean success, Map<String, Object> data) {
        if (success) { Map<String, Object> page = (Map<String, Object>) data.get("page"); Boolean hasNextPage = (Boolean) page.get("hasNextPage"); refreshLayout.setLoadmoreFinished(!hasNextPage); } else { refreshLayout.finishLoadmore(false); }
        refreshLayout.finishLoadmore();
    }

    /**
     * With the refresh tag, a null or empty page clears items and shows the item_empty view, and a
     * non-empty page replaces the contents of items. With any other tag the page is appended
     * through adapter.addData.
     */
    public void updateList(List<Map<String, Object>> newData, String tag) {
        if (null == recyclerView) return;
        if (tag.equals(getRefreshTag())) {
            if (null == newData || newData.isEmpty()) {
                if (items != null) { items.clear(); }
                View emptyView = View.inflate(this, R.layout.item_empty, null);
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
            } else {
                items.clear(); items.addAll(newData); adapter.setNewData(items); adapter.notifyDataSetChanged();
            }
        } else { adapter.addData(newData); adapter.notifyDataSetChanged(); }
    }

    static String getRefreshTag() { return refreshTag; }

    /**
     * Reloads page 1 for any request code whenever the opened screen returns RESULT_OK; pageIndex
     * is reset before loadData reads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            pageIndex = 1;
            loadData(getRefreshTag());
        }
    }

    void showMessage(String content, String title) { DialogUtils.showStatusDialog(VehicleManageActivity.this, content, title); }

    void showLoading(String title, Boolean show) { DialogUtils.showDialog(VehicleManageActivity.this, title, R.mipmap.ic_loading_yellow, show); }

    void hideLoading() { DialogUtils.dismissDialogWithDelay(VehicleManageActivity.this, 500, 300); }

    /**
     * sessionHandler and service are assigned by VehicleManageActivity_.initServices and the views
     * by its onViewChanged; this class never creates them.
     */
    LoginHelper sessionHandler;

    ApiEndpoints service;

    TextView titleView;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    RadioButton tabAll, tabPending, tabPassed, tabRejected;

    RadioGroup tabGroup;

    /**
     * Resets all four tabs to #333333, then paints the given button white when checked. In the tab
     * listener isChecked comes from rb.isChecked(), so it reflects the new selection.
     */
    private void updateTabState(CompoundButton btn, boolean isChecked) {
        tabAll.setTextColor(Color.parseColor("#333333"));
        tabPending.setTextColor(Color.parseColor("#333333"));
        tabPassed.setTextColor(Color.parseColor("#333333"));
        tabRejected.setTextColor(Color.parseColor("#333333"));
        if (isChecked) {
            btn.setChecked(true);
            btn.setTextColor(Color.WHITE);
        } else {
            btn.setChecked(false);
            btn.setTextColor(Color.parseColor("#333333"));
        }
    }

    private List<Map<String, Object>> items = new ArrayList<>();
    private VehicleManageAdapter adapter;
    private List<Map<String, Object>> pageData;

    /**
     * Status code sent with each page request; it starts as "0", the same value the rb_all tab
     * sets.
     */
    public String status = "0";

    /**
     * Kept between taps; see onItemClick.
     */
    private int applyStatus;
}
