/*
 * Shows a paged, pull-to-refresh list of wallet records for one bill category and time, and opens
 * the order detail when a record that carries an orderId is tapped. initViews builds the adapter
 * over the shared orders list and then calls initListeners, whose autoRefresh triggers the first
 * load. loadData fetches one page of pageSize rows with a blocking call, then updates the list and
 * both refresh indicators. A pull resets pageNum to 1, while a load-more increments it first and
 * rolls it back if the request fails.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.DialogUtils;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import walletlist.TradeRecordAdapter;

import api2.DriverApi;

import xyh.net.base.BaseActivity;
import xyh.net.index.order.MyOrderDetailActivity_;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CategoryDetailActivity extends BaseActivity {

    /**
     * Page to request next. Load-more increments it before the call and a failure undoes that: if
     * page 3 fails, pageNum returns to 2, so the next load-more retries page 3.
     */
    private int pageNum = 1;
    private static int pageSize = 20;
    /**
     * These tags tell loadData and fillList whether a load replaces the list or appends to it.
     */
    private static String refreshTag = "onRefresh";
    private static String loadMoreTag = "onLoadmore";

    TextView titleView;

    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    String name;

    // 查询账单分类
    String code;

    // 时间
    String time;

    DriverApi api;

    private TradeRecordAdapter adapter;
    private List<Map<String, Object>> orders = new ArrayList<>();

    private void initListeners() {
        refreshLayout.setEnableAutoLoadmore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNum = 1;
                loadData(refreshTag);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                pageNum += 1;
                loadData(loadMoreTag);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with no orderId, or an empty one, do nothing. A non-string id such as 123
                // becomes "123" through the concatenation.
                if (orders.get(position).get("orderId") != null && !"".equals(orders.get(position).get("orderId"))) {
                    String id = orders.get(position).get("orderId") + "";
                    Intent intent = new Intent(getApplication(), MyOrderDetailActivity_.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });

        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        // Starts the first load through the refresh listener, so pageNum is reset to 1.
        refreshLayout.autoRefresh();
    }

    public void goBack() {
        finish();
    }

    public void loadData(String tag) {

        try {
            // Blocking call. Any exception here or while reading the result, such as a missing msg
            // or success entry, goes to the catch branch and is handled as a failed load.
            Map<String, Object> result = api.getWalletTypeList(pageNum,pageSize,code, time);
            String msg = result.get("msg").toString();


                Boolean success = (Boolean) result.get("success");

                List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("list");

                if (success) {
                    fillList(list, tag);
                    finishRefreshing(true);
                    finishLoading(true, result);
                } else {
                    showWarning(msg, "WARNING");
                    // Undoes the increment made by the load-more listener, so the same page is
                    // requested again next time.
                    if (loadMoreTag.equals(tag)) {
                        pageNum -= 1;
                    }
                    finishRefreshing(false);
                    finishLoading(false, null);
                }

        } catch (Exception e) {
            if (loadMoreTag.equals(tag)) {
                pageNum -= 1;
            }
            finishRefreshing(false);
            finishLoading(false, null);
        }
    }

    void showWarning(String message, String action) {
        DialogUtils.showStatusDialog(this, message, action);
    }

    void fillList(List<Map<String, Object>> list, String tag) {
        if (recyclerView == null) {
            return;
        }
        // A refresh replaces the whole list; a null or empty first page clears it and shows the
        // empty layout instead.
        if (tag.equals(refreshTag)) {
            if (list == null || list.isEmpty()) {
                orders.clear();
                adapter.setEmptyView(R.layout.empty_list,recyclerView);
                adapter.notifyDataSetChanged();
                return;
            }

            orders.clear();
            orders.addAll(list);

            adapter.setNewData(orders);
            adapter.notifyDataSetChanged();
        } else {
            // Load-more pages are appended to the adapter's data.
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void finishLoading(Boolean success, Map<String, Object> result) {
        // 数据加载完成是否加载更多
        if (success) {
            // On success, load-more is marked finished when page.hasNextPage is false, so a last
            // page stops further loading. On failure, the load-more is closed as failed. The
            // finishLoadmore call after the branch closes the indicator in both cases.
            Map<String, Object> pageInfo = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) pageInfo.get("hasNextPage");
            refreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            refreshLayout.finishLoadmore(false);
        }
        refreshLayout.finishLoadmore();
    }

    public void finishRefreshing(Boolean success) {
        if (success) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    public void initViews() {

        // Needs titleView, recyclerView and refreshLayout to be bound. The adapter must exist
        // before initListeners, which attaches the item click listener to it and starts the first
        // refresh.
        titleView.setText(name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TradeRecordAdapter(R.layout.item_category_detail,orders);
        recyclerView.setAdapter(adapter);
        initListeners();
    }


}
