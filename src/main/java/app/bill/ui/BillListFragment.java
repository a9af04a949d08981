/*
 * Shows a pull-to-refresh, paged list of bill entries fetched through RemoteApi. A refresh resets
 * pageIndex to 1 and loadData replaces the list. A load-more raises pageIndex and loadData appends
 * the next page, stepping the counter back if the fetch fails. loadData reads the success, msg,
 * listMap and page entries of the reply map. It reports through renderList, setRefreshing,
 * finishLoad and showMessage, which a subclass may move to other threads. Tapping a row opens the
 * account detail screen for that row's month.
 */
package app.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.DialogUtils;

import app.driver.api2.RemoteApi;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.account_manager.AccountDetailActivity_;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BillListFragment extends Fragment {

    RemoteApi api;
    private BillAdapter adapter;
    private List<Map<String, Object>> items = new ArrayList<>();

    /**
     * Each instance keeps its own page counter; a refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Static, so every instance asks for 20 rows per page.
     */
    private static int pageSize = 20;
    /**
     * The controller passed to the latest refresh or load-more callback; finishLoad and
     * setRefreshing act on it, and it stays null until one of those callbacks runs.
     */
    private RefreshLayout refresher;
    private Map<String, Object> result;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * These tags tell loadData and renderList whether to replace the list (refresh) or to append
     * to it and undo the page step on failure (load-more).
     */
    private static String refreshTag = "onRefresh";
    private static String loadmoreTag = "onLoadmore";
    static List getItems(final BillListFragment fragment) {
        return fragment.items;
    }

    static void setRefresher(final BillListFragment fragment, RefreshLayout value) {
        fragment.refresher = value;
    }

    static String getLoadmoreTag() {
        return BillListFragment.loadmoreTag;
    }

    static String getRefreshTag() {
        return BillListFragment.refreshTag;
    }

    int getPageIndex() {
        return pageIndex;
    }

    void setPageIndex(int value) {
        pageIndex = value;
    }

    /**
     * Returns the AsyncBillListFragment subclass, so callers get background loading with view work
     * on the UI thread.
     */
    public static AsyncBillListFragment newInstance(Bundle params) {
        AsyncBillListFragment page = new AsyncBillListFragment();
        page.setArguments(params);
        return page;
    }

    public void loadData(final String tag) {
        try {
            // Sends this instance's pageIndex with its page value, so two list types page apart.
            Map<String, Object> o = api.fetchRatingSummary(pageIndex, pageSize, this.page);
            this.result = o;
            // Concatenation turns a missing msg into the text "null" rather than failing.
            String msg = "" + this.result.get("msg");
            Boolean success = (Boolean) this.result.get("success");
            List<Map<String, Object>> listMap = (List<Map<String, Object>>) this.result.get("listMap");
            // A missing success entry counts as failure.
            if (success != null && success) {
                renderList(listMap, tag);
                setRefreshing(true);
                finishLoad(true, result);
            } else {
                if (loadmoreTag.equals(tag)) {
                    // Example: a load-more moved pageIndex from 2 to 3; on failure it goes back to
                    // 2, so the next load-more asks for page 3 again. A failed refresh leaves it
                    // at 1.
                    pageIndex--;
                }
                setRefreshing(false);
                finishLoad(false, null);

                showMessage(msg, "WARNING");
            }
        } catch (Exception ex) {
            // Any exception, from the api call or from a cast of the reply entries, takes this
            // path and shows the fixed network-error text.
            if (loadmoreTag.equals(tag)) {
                pageIndex--;
            }
            showMessage("网络错误", "WARNING");
            setRefreshing(false);
            finishLoad(false, null);
        }
    }

    public void bindListeners() {
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AccountDetailActivity_.class);
                intent.putExtra("type", page);
                // Sends the tapped row's billMonth as text; a row without billMonth sends "null".
                intent.putExtra("month",""+ ((Map) getItems(BillListFragment.this).get(position)).get("billMonth"));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout controller) {
                setRefresher(BillListFragment.this, controller);
                setPageIndex(1);
                loadData(getRefreshTag());
            }
        });
        this.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout controller) {
                setRefresher(BillListFragment.this, controller);
                // Load more advances this list's page by one, e.g. from 1 to 2, then asks for that
                // page.
                int _page = getPageIndex();
                _page++;
                setPageIndex(_page);
                setPageIndex(_page);
                loadData(getLoadmoreTag());
            }
        });
    }

    public void setupList() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new BillAdapter(R.layout.bill_item, items);
        this.recyclerView.setAdapter(this.adapter);
        // Starts the first refresh, which reaches loadData through the refresh listener that
        // bindListeners sets.
        this.refreshLayout.autoRefresh();
    }

    /**
     * List type, sent to the api as its page argument and to the detail screen as the type extra;
     * defaults to 1.
     */
    public int page = 1;

    void showMessage(String message, String status) {
        DialogUtils.showStatusDialog(getActivity(), message, status);
    }

    void renderList(List<Map<String, Object>> listMap, String tag) {
        if (recyclerView == null) {
            return;
        }
        // refreshTag replaces the list; any other tag appends.
        if (tag.equals(BillListFragment.refreshTag)) {
            if (listMap == null || listMap.isEmpty()) {
                if (items != null) {
                    items.clear();
                }

                // An empty first page clears the list and shows a single no data footer.
                View view = View.inflate(getContext(), R.layout.list_no_data, null);
                adapter.setFooterView(view);

                adapter.notifyDataSetChanged();
                return;
            }

            // 使用adapter的数据
            this.items.clear();
            this.items.addAll(listMap);
            adapter.removeAllFooterView();
            // items is the same list the adapter was built with, so it is refilled in place before
            // being handed back.
            adapter.setNewData(this.items);
            adapter.notifyDataSetChanged();
        } else {
            // Appends the new page; a null page adds nothing.
            if (listMap != null) {
                adapter.addData(listMap);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void finishLoad(Boolean success, Map<String, Object> result) {
        if (success) {
            // On success, result must hold a page map with a Boolean hasNextPage. A false
            // hasNextPage marks loading as finished, so no further load-more is offered.
            Map<String, Object> page = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            refresher.setLoadmoreFinished(!hasNextPage);
        } else {
            refresher.finishLoadmore(false);
        }
        // Runs on both branches, ending the load-more state even after a refresh.
        refresher.finishLoadmore();
    }

    public void setRefreshing(Boolean status) {
        // true ends the refresh as succeeded and false as failed; nothing happens while refresher
        // is still null.
        if (status) {
            if (refresher != null) {
                refresher.finishRefresh();
            }
        } else {
            if (refresher != null) {
                refresher.finishRefresh(false);
            }
        }
    }
}
