/*
 * Shows a paged, pull-to-refresh list of account bills of one type and opens that month's account
 * detail on tap. Pull-to-refresh resets to page one and replaces the rows; pull-up moves to the
 * next page and appends. Every load goes through getDataList, which asks IndexService for one page
 * filtered by type. It then updates the adapter, stops the refresh animation and sets whether more
 * pages remain. initView creates the adapter that initListener attaches to, so it must run first.
 */
package xyh.net.index.mine.account_manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.index.service.IndexService;
import xyh.net.utils.dialog.DialogUtils;

public class PaidFragment extends Fragment {
    SmartRefreshLayout refreshLayout;
    RecyclerView rv_list;
    private RefreshLayout thisRefreshLayout;
    private PaidAdapter adapter;
    private Map<String, Object> result;
    /**
     * Adapter's backing list; the click handler reads billMonth from it by position.
     */
    private List<Map<String, Object>> paidList = new ArrayList<>();
    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";
    /**
     * Static and shared by every instance of this fragment; pages are 1-based.
     */
    private static int currentPage = 1;
    private static int pageSize = 20;
    IndexService indexService;
    /**
     * Account type sent with each list request and to the detail screen; it is 2 unless changed.
     */
    public int type = 2;

    public static PaidFragment_ newInstance(Bundle args) {
        PaidFragment_ fragment = new PaidFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    public void initView() {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaidAdapter(R.layout.item_paid_order, paidList);
        rv_list.setAdapter(adapter);
        //第一次加载数据
        refreshLayout.autoRefresh();
    }

    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AccountDetailActivity_.class);
                // The detail screen receives type as an int extra and month as a string.
                intent.putExtra("type",type);
                intent.putExtra("month", paidList.get(position).get("billMonth") + "");
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // Page 1 is restored before every refresh, so a failed refresh needs no rollback.
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // Incremented before the fetch; getDataList rolls it back if the load-more
                // fails, so the same page is requested next time.
                currentPage++;
                getDataList(ON_LOADMORE);
            }
        });
    }

    public void getDataList(String loadType) {
        try {
            // The result must include success, listMap, msg and, on success, a page map; a missing
            // result map throws and is handled as a network error.
            result = indexService.getAccountsPayList(currentPage, pageSize,type);
            String msg = result.get("msg") + "";
            Boolean success = (Boolean) result.get("success");
            List<Map<String, Object>> listData = (List<Map<String, Object>>) result.get("listMap");
            // A missing success flag is treated as failure, and its msg is shown.
            if (success != null && success) {
                // 修改adapter的数据
                setAdapterView(listData, loadType);
                //拉取成功结束刷新动画
                setRefresh(true);
                setLoadMore(true, result);
            } else {
                //提示，并结束刷新动画
                if (ON_LOADMORE.equals(loadType)) {
                    // Worked case: pages 1 to 3 have loaded, the pull-up for page 4 fails, and the
                    // counter drops from 4 back to 3.
                    currentPage--;
                }
                setRefresh(false);
                setLoadMore(false, null);
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            //网络不好，并结束刷新动画
            msg("网络错误", "WARNING");
            if (ON_LOADMORE.equals(loadType)) {
                currentPage--;
            }
            setRefresh(false);
            setLoadMore(false, null);
        }
    }

    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        // Skips the update once the view has been torn down.
        if (rv_list == null) {
            return;
        }
        if (loadType.equals(ON_REFRESH)) {
            // Empty or missing data on refresh clears the rows and installs the empty_list
            // placeholder.
            if (listData == null || listData.isEmpty()) {
                if (paidList != null) {
                    paidList.clear();
                }
                View view1;
                view1 = View.inflate(getContext(), R.layout.empty_list, null);
                adapter.setEmptyView(view1);
                adapter.notifyDataSetChanged();
                return;
            }
            paidList.clear();
            paidList.addAll(listData);
            adapter.setNewData(paidList);
            adapter.notifyDataSetChanged();
        } else {
            // Appends the new page after the existing rows.
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRefresh(Boolean loadStatus) {
        if (loadStatus) {
            if (thisRefreshLayout != null) {
                thisRefreshLayout.finishRefresh();
            }
        } else {
            if (thisRefreshLayout != null) {
                thisRefreshLayout.finishRefresh(false);
            }
        }
    }

    /**
     * On success, a hasNextPage of false disables further pull-up loading; either way,
     * finishLoadmore then ends the animation.
     */
    public void setLoadMore(Boolean loadStatus, Map<String, Object> result) {
        if (loadStatus) {
            Map<String, Object> page = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
        thisRefreshLayout.finishLoadmore();
    }

    /**
     * Here type is the parameter, not the account-type field.
     */
    void msg(String msg, String type) {
        DialogUtils.msg(getActivity(), msg, type);
    }
}
