/*
 * Shows a paged list of uncollected account bills from indexService.getAccountsPayList, with
 * pull-to-refresh and load-more. initView builds the adapter over unCollectedList and starts an
 * automatic refresh. initListener wires the refresh listener, which resets to page 1, and the
 * load-more listener, which advances the page. Both listeners store the layout in
 * thisRefreshLayout and call getUnCollectedDataList, which fetches off the main thread and hands
 * results to setAdapterView, setRefresh, setLoadMore and msg. Tapping a row opens
 * AccountDetailActivity_ for that bill month.
 */
package xyh.net.index.mine.account_manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.index.service.IndexService;
import xyh.net.utils.dialog.DialogUtils;

@EFragment(R.layout.fragment_shunt_list)
public class UnCollectedFragment extends Fragment {

    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";

    @Bean
    IndexService indexService;

    /**
     * Sent both to the service query and to the detail screen, so the list and its detail agree on
     * the kind of bill.
     */
    public int type = 1;

    @ViewById
    SmartRefreshLayout refreshLayout;

    @ViewById
    RecyclerView rv_list;

    /**
     * Rows requested per page; the server's page.hasNextPage decides whether more pages exist.
     */
    private static int pageSize = 20; //默认一页数量
    private int currentPage = 1; //默认当前页
    /**
     * The adapter is built over this same list, so clearing or refilling it changes what the
     * adapter shows.
     */
    private List<Map<String, Object>> unCollectedList = new ArrayList<>();

    private UnCollectedAdapter adapter;
    private Map<String, Object> result;
    private List<Map<String, Object>> list;
    /**
     * Set by whichever listener fired last; setRefresh and setLoadMore finish the animation on
     * this layout.
     */
    private RefreshLayout thisRefreshLayout; //当前刷新页

    /**
     * Builds the annotated subclass, because only it injects the service and binds the views.
     */
    public static UnCollectedFragment_ newInstance(Bundle bundle) {
        UnCollectedFragment_ fragment = new UnCollectedFragment_();
        fragment.setArguments(bundle);
        return fragment;
    }

    @AfterViews
    public void initView() {
        // initView must run before initListener, because initListener sets a listener on the
        // adapter created here; the subclass calls them in that order.
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UnCollectedAdapter(R.layout.item_un_collected, unCollectedList);
        rv_list.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    @AfterViews
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AccountDetailActivity_.class);
                intent.putExtra("type", type);
                // The bill month is turned into a String by concatenation, so a missing key is
                // sent as the text "null".
                intent.putExtra("month", unCollectedList.get(position).get("billMonth") + "");
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                currentPage = 1;
                setRefresh(true);
                getUnCollectedDataList(ON_REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // currentPage belongs to this fragment instance; a refresh resets it to page 1.
                currentPage = ++currentPage; //页数+=1
                // If this page fails, getUnCollectedDataList moves currentPage back so the next
                // load-more asks for the same page again.
                getUnCollectedDataList(ON_LOADMORE);
            }
        });
    }


    @Background
    public void getUnCollectedDataList(String loadType) {
        try {
            // Kept in a field so that setLoadMore can read the page info from it.
            result = indexService.getAccountsPayList(currentPage, pageSize, type);
            String msg = result.get("msg") + "";
            Boolean success = (Boolean) result.get("success");
            List listMap = (List) result.get("listMap");
            // A missing success flag counts as failure.
            if (success != null && success) {
                setAdapterView(listMap, loadType);
                // Both success calls are made for either load type; each one just ends whichever
                // animation is running.
                setRefresh(true);
                setLoadMore(true, result);
            } else {
                // This undoes the increment from the load-more listener. For example, page 3
                // fails, currentPage goes back to 2, and the next load-more requests 3 again. A
                // refresh needs no undo because it always restarts at 1.
                if (ON_LOADMORE.equals(loadType)) currentPage--;
                setRefresh(false);
                setLoadMore(false, null);
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            // The same page rollback as on a server failure. Any exception, including a bad cast
            // of the result, is shown as a network error.
            if (ON_LOADMORE.equals(loadType)) currentPage--;
            msg("网络错误", "WARNING");
            setRefresh(false);
            setLoadMore(false, null);
        }
    }

    @UiThread
    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        // rv_list is null after onDestroyView, so a result that arrives late is dropped.
        if (rv_list == null)
            return;

        // Refresh replaces the whole list and load-more appends to it.
        if (loadType.equals(ON_REFRESH)) {
            // An empty first page clears the old rows and shows the empty_list layout instead.
            if (listData == null || listData.isEmpty()) {
                if (unCollectedList != null) {
                    unCollectedList.clear();
                }
                View view = View.inflate(getContext(), R.layout.empty_list, null);
                adapter.setEmptyView(view);
                adapter.notifyDataSetChanged();
                return;
            }
            unCollectedList.clear();
            unCollectedList.addAll(listData);
            adapter.setNewData(unCollectedList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
        }
    }

    @UiThread
    public void setRefresh(Boolean loadStatus) {
        // A true status ends the refresh as a success and false ends it as a failure. Nothing
        // happens if no listener has fired yet.
        if (loadStatus && thisRefreshLayout != null) {
            thisRefreshLayout.finishRefresh();
        } else {
            if (thisRefreshLayout != null) {
                thisRefreshLayout.finishRefresh(false);
            }
        }
    }

    @SuppressWarnings("all")
    @UiThread
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        if (loadStatus) {
            // Expects the result to hold a page map with hasNextPage. For example, hasNextPage
            // false sets load-more as finished, so no further pages are requested.
            Boolean hasNextPage = (Boolean) ((Map) result.get("page")).get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
        // Called in both branches, after the failed finish in the else branch too.
        thisRefreshLayout.finishLoadmore();
    }

    @UiThread
    void msg(String msg, String type) {
        DialogUtils.msg(getActivity(), msg, type);
    }
}
