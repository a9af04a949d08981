/*
 * Shows a paged pull-to-refresh list of transfer records whose source depends on the type
 * argument. Type 1 loads from fetchWalletRecords and opens details by id, while any other type
 * loads from fetchNotifyPage and opens them by transferCarId. A refresh resets page to 1 and
 * replaces items, and load more advances page and appends rows. The api and both views are
 * assigned from outside, and setupRecycler must run before bindListeners because it creates the
 * adapter the listeners attach to.
 */
package app.shunt.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import xyh.net.index.R;
import xyh.net.index.index.home.ShuntDetailActivity_;

public class ShuntListFragment extends Fragment {
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private TransferAdapter adapter;

    RemoteApi shuntApi;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Latest response map; loadData reads its msg, success and list entries, and finishLoad reads
     * page.
     */
    private Map<String, Object> result;
    private int type = 0;

    /**
     * Page number is per instance; page size and tags are static and shared by every instance of this fragment.
     */
    private int page = 1;
    private static int pageSize = 20;
    /**
     * showList compares the tag by value to choose between replacing and appending rows.
     */
    private static String refreshTag = "onRefresh";
    private static String loadMoreTag = "onLoadmore";
    /**
     * Taken from whichever pull callback fired last. finishLoad uses it without a null check, so
     * loads must start from those callbacks.
     */
    private RefreshLayout refresher;

    /**
     * Returns the ShuntListScreen subclass, which supplies the views, api and threading; args may
     * carry the int type that setupRecycler reads.
     */
    public static ShuntListScreen newInstance(Bundle args) {
        ShuntListScreen fragment = new ShuntListScreen();
        fragment.setArguments(args);
        return fragment;
    }

    public void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ShuntDetailActivity_.class);
                intent.putExtra("type", type);
                // Either way the id extra is a string, and a missing key sends the text null.
                if (type == 1) {
                    intent.putExtra("id", "" + items.get(position).get("id"));
                } else {
                    intent.putExtra("id", "" + items.get(position).get("transferCarId"));
                }
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresher) {
                ShuntListFragment.this.refresher = refresher;
                // A refresh restarts at the first page; load more advances this fragment's page counter
                // before fetching.
                page = 1;
                loadData(refreshTag);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refresher) {
                ShuntListFragment.this.refresher = refresher;
                int p = page + 1;
                page = p;
                loadData(loadMoreTag);
            }
        });

    }

    public void setupRecycler() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments type stays 0, which selects the fetchNotifyPage branch and the
            // transferCarId key.
            type = bundle.getInt("type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TransferAdapter(R.layout.list_item_transfer, items, type);
        recyclerView.setAdapter(adapter);
        // Requests the initial pull-to-refresh as soon as the adapter is attached.
        refreshLayout.autoRefresh();
    }

    public void loadData(String tag) {
        try {
            if (type == 1) {
                // Both calls hand back the whole response map directly, which is why
                // ShuntListScreen runs this method on a background thread.
                result = shuntApi.fetchWalletRecords(page, pageSize);
            } else {
                result = shuntApi.fetchNotifyPage(page, pageSize);
            }

            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("list");
            // A missing success entry counts as failure, so the msg toast shows and both
            // indicators stop as unsuccessful.
            if (success != null && success) {
                showList(list, tag);
                finishRefresh(true);
                finishLoad(true , result);
            } else {
                finishRefresh(false);
                finishLoad(false , null);
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
            finishRefresh(false);
            finishLoad(false , null);
        }
    }

    void showToast(String msg, String level) {
        DialogUtils.showStatusDialog(getActivity(), msg, level);
    }

    void showList(List<Map<String, Object>> list, String tag) {
        // A background load may finish after the view is gone, because ShuntListScreen clears
        // recyclerView in onDestroyView.
        if (recyclerView == null) return;

        if (tag.equals(refreshTag)) {

            // An empty or null first page clears the old rows and shows a placeholder view with
            // fixed text instead.
            if (list == null || list.isEmpty()) {
                if (this.items != null) {
                    this.items.clear();
                }
                View blank = View.inflate(getContext(), R.layout.view_empty_holder, null);
                TextView newsText = blank.findViewById(R.id.empty_text);
                newsText.setText("暂无数据");
                adapter.setEmptyView(blank);
                adapter.notifyDataSetChanged();
                return;
            }

            this.items.clear();
            this.items.addAll(list);
            // Hands the same items list back to the adapter after refilling it in place, so click
            // positions index the rows shown.
            adapter.setNewData(this.items);
            adapter.notifyDataSetChanged();

        } else {
            // Load-more pages are appended after the rows already shown.
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }

    }

    public void finishLoad(Boolean success, Map<String, Object> result) {
        if (success) {
            Map<String, Object> pageMap = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) pageMap.get("hasNextPage");
            // When hasNextPage is false this passes true, which stops further load-more pulls. On
            // success both the page entry and its flag must be present.
            refresher.setLoadmoreFinished(!hasNextPage);
        } else {
            refresher.finishLoadmore(false);
        }
        refresher.finishLoadmore();
    }

    public void finishRefresh(Boolean success) {
        if (success) {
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
