/*
 * Shows a paged list of purchase records, fetched twenty rows at a time through api.getHomeFeed.
 * Pull-to-refresh reloads page 1, and load-more asks for the next page while the server reports
 * one. Both listeners set currentMode and pageNumber before calling loadData. On success, loadData
 * hands the rows to updateList (replace or append, chosen by currentMode), then updates the
 * refresh layout through finishRefresh and updatePagination. A false success flag or an exception
 * ends the refresh and load indicators, rolls back the page number and shows a warning dialog.
 */
package xyh.net.index.mine.equity;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import api2.ApiEndpoints;
import xyh.net.utils.time.TimeUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.base.BaseActivity;

public class EquityDetailActivity extends BaseActivity {
    ApiEndpoints api;

    TextView titleView;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private BaseQuickAdapter<Map<String,Object>, BaseViewHolder> adapter;

    //分页与刷新模式
    private static String refreshMode = "onRefresh";
    private static String loadMoreMode = "onLoadMore";
    /**
     * Static, so the page number is shared by every instance of this activity and outlives it;
     * initViews and reloadFirstPage reset it to 1 before loading.
     */
    private static int pageNumber = 1;

    private String currentMode = refreshMode;
    /**
     * Set only from the server's page.hasNextPage after a successful load; it starts false, so a
     * load-more before any page arrives just marks loading as finished.
     */
    private boolean hasMore;
    private List<Map<String,Object>> items = new ArrayList<>();




    private void reloadFirstPage(RefreshLayout refreshLayout) {
        currentMode = refreshMode;
        pageNumber = 1;
        loadData();
    }
    private void loadNextPage(RefreshLayout refreshLayout) {
        if (this.hasMore) {
            currentMode = loadMoreMode;
            // Incremented before the request and rolled back when the load fails, so the next
            // attempt requests the same page.
            ++pageNumber;
            loadData();
        }else {
            // No further page: the layout is told loading is finished, so it stops asking for
            // more.
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    public void initViews() {
        titleView.setText("购买明细");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Map<String,Object>, BaseViewHolder>(R.layout.item_equity, items) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String,Object> item) {
                holder.setText(R.id.productName, item.get("productName")+ "");
                // createTime must be a numeric timestamp whose string form parses as a long; any
                // other value throws NumberFormatException while the row is bound.
                String createTime = TimeUtils.longToString(Long.parseLong(item.get("createTime")+""), "yyyy-MM-dd HH:mm");
                holder.setText(R.id.dateView, createTime);
                holder.setText(R.id.priceView, item.get("price") + "元");
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        setRefreshListeners();
        pageNumber = 1;
        loadData();

    }

    void showToast(String msg, String status) {
        DialogUtils.showStatusDialog(this, msg, status);
    }

    public void goBack() {
        finish();
    }


    @SuppressLint("SetTextI18n")
    void updateList(List<Map<String,Object>> items) {
        // Refresh mode replaces the whole list; a null page here throws in addAll, which
        // loadData's catch handles as a failed load. Load-more appends the new rows after the
        // existing ones.
        if (currentMode.equals(refreshMode)) {
            this.items.clear();
            this.items.addAll(items);
            this.adapter.setNewData(this.items);
        }else {
            this.adapter.addData(items);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void updatePagination(Boolean success, Map<String,Object> data) {
        if (success) {
            Map<String,Object> pagination = (Map<String,Object>) data.get("page");
            boolean hasNextPage = (boolean) pagination.get("hasNextPage");
            this.hasMore = hasNextPage;
            this.refreshLayout.setLoadmoreFinished(!this.hasMore);
        } else {
            // Only a failed load-more undoes loadNextPage's increment; the pageNumber > 1 check
            // keeps it from dropping below the first page.
            if (currentMode.equals(loadMoreMode) && pageNumber > 1) {
                pageNumber--;
            }
            this.refreshLayout.finishLoadmore(false);
        }
        this.refreshLayout.finishLoadmore();
    }

    public void finishRefresh(Boolean success) {
        if (this.refreshLayout != null) {
            if (success) {
                this.refreshLayout.finishRefresh();
            } else {
                this.refreshLayout.finishRefresh(false);
            }
        }
    }

    public void loadData() {
        try {
            // Page size is fixed at 20; the response is read for success, msg, list and, for
            // pagination, page.hasNextPage.
            Map<String,Object> result = api.getHomeFeed(pageNumber, 20);
            String message = result.get("msg") + "";
            //布尔值
            Boolean success = (Boolean) result.get("success");
            //数据
            List<Map<String,Object>> items = (List<Map<String,Object>>) result.get("list");

            // A missing success flag counts as failure. On failure updatePagination gets null
            // data, which its failure branch never reads.
            if (success != null && success) {
                //更新列表
                updateList(items);
                finishRefresh(true);
                updatePagination(true, result);
            } else {
                showToast(message,"WARNING");
                finishRefresh(false);
                updatePagination(false, null);
            }
        } catch (Exception e) {
            finishRefresh(false);
            updatePagination(false, null);
            showToast("网络错误", "WARNING");
        }
    }

    public void setRefreshListeners() {
        this.refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        this.refreshLayout.setOnLoadmoreListener(refreshLayout -> loadNextPage(refreshLayout));
    }

}
