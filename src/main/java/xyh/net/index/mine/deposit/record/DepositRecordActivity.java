/*
 * Shows a paged list of deposit records with pull-to-refresh and load-more, fetching each page
 * from api.getCouponPage on a background thread. Refresh resets the page counter to 1 and replaces
 * the list, while load-more advances the counter and appends. Each fetch ends on the UI thread:
 * updateList changes the rows, then finishRefresh and finishLoadMore close the indicators. The
 * page counter is shared by the listeners and loadData. Tapping a row may open the order detail
 * screen for that record.
 */
package xyh.net.index.mine.deposit.record;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.DialogUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import xyh.net.index.mine.deposit.record.adapter.DepositRecordAdapter;
import api2.ApiEndpoints;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.MyOrderDetailActivity_;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

@EActivity(R.layout.activity_coupon)
public class DepositRecordActivity extends BaseActivity {
    /**
     * Static, so every instance of this activity shares one counter, which stays valid only
     * because each fetch sets or rolls it back.
     */
    private static int pageNum = 1;
    private static int pageSize = 20;
    /**
     * These marks tell loadData and updateList whether a page replaces the list or is appended to
     * it.
     */
    private static String refreshMark = "onRefresh";
    private static String loadMoreMark = "onLoadmore";

    @ViewById
    RecyclerView recyclerView;
    @ViewById
    SmartRefreshLayout refreshLayout;
    @ViewById
    TextView titleView;

    @Bean
    ApiEndpoints api;

    private DepositRecordAdapter adapter;
    /**
     * Backing list handed to the adapter; a refresh clears and refills this same list object
     * rather than swapping in a new one.
     */
    private List<Map<String,Object>> records = new ArrayList<>();


    @Click({R.id.backImage})
    public void close(){
        finish();
    }

    @AfterViews
    public void initView() {
        titleView.setText("押金明细");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DepositRecordAdapter(R.layout.deposit_record_item,records);
        recyclerView.setAdapter(adapter);

        //初始化监听事件
        initListeners();

    }

    private void initListeners() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                pageNum = 1;
                loadData(refreshMark);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshController) {
                pageNum = pageNum + 1;
                loadData(loadMoreMark);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseRecyclerAdapter, View view, int position) {
                // Each record must carry a Boolean under openOrderDetail; only when it is true is
                // the detail screen opened, with orderId turned into a string extra, e.g. 42
                // becomes "42".
                boolean flg = (boolean) records.get(position).get("openOrderDetail");
                if(flg){
                    String orderId = records.get(position).get("orderId")+"";
                    Intent intent = new Intent(getApplication(), MyOrderDetailActivity_.class);
                    intent.putExtra("id",orderId);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Triggers the refresh listener, so the first page loads through the same path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    @UiThread
    public void finishRefresh(Boolean success) {
        if (success) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * On success the result must hold a page map; hasNextPage false marks loading as finished so
     * no further load-more fires.
     */
    @UiThread
    public void finishLoadMore(Boolean fetchSuccess, Map<String, Object> result) {
        if (fetchSuccess) {
            Map page = (Map) result.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            refreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            refreshLayout.finishLoadmore(false);
        }

        refreshLayout.finishLoadmore();
    }

    @Background
    public void loadData(String mark) {
        try {
            // Runs off the UI thread; every view change goes through the UiThread methods below.
            Map result = api.getCouponPage(pageNum, pageSize);
            String message = result.get("msg").toString();
            Boolean fetchSuccess = (Boolean) result.get("success");

            List thisPageResult = (List) result.get("list");

            if (fetchSuccess) {
                updateList(thisPageResult, mark);
                // Both indicators are closed after every fetch, whichever gesture started it.
                finishRefresh(true);
                finishLoadMore(true, result);
            } else {
                showMessage(message, "WARNING");
                // Undoes the load-more increment so the next attempt asks for the same page: page
                // 2 loaded, page 3 fails, pageNum returns to 2, and the next pull requests 3
                // again.
                if (mark.equals(loadMoreMark)) pageNum = pageNum - 1;
                finishRefresh(false);
                finishLoadMore(false, null);
            }
        } catch (Exception e) {
            // Any exception, such as a missing msg key, gets the same rollback but shows no
            // message.
            if (mark.equals(loadMoreMark)) pageNum = pageNum - 1;
            finishRefresh(false);
            finishLoadMore(false, null);
        }
    }

    @UiThread
    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    @UiThread
    void updateList(List<Map<String, Object>> resultList, String mark) {
        // The background result can arrive after the views are gone, so nothing is touched then.
        if (recyclerView == null) {
            return;
        }
        //刷新时，加载数据会清空原有数据
        if (mark.equals(refreshMark)) {
            if (resultList == null || resultList.isEmpty()) {
                records.clear();
                // An empty first page clears the rows and shows the empty layout instead.
                adapter.setEmptyView(R.layout.item_empty, recyclerView);
                adapter.notifyDataSetChanged();
            } else {
                records.clear();
                records.addAll(resultList);
                adapter.setNewData(records);
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.addData(resultList);

            adapter.notifyDataSetChanged();
        }
    }
}
