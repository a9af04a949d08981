package xyh.net.index.mine.account_manager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.DialogUtils;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.mine.account_manager.adapter.AccountDetailAdapter;

/**
 * 某月账单的明细列表：按 type（账单类型）与 month（账单月份）分页查询
 */
public class AccountDetailActivity extends BaseActivity {

    TextView titleView;
    SmartRefreshLayout refreshLayout;
    RecyclerView rv_list;

    int type;
    String month;

    IndexService indexService;

    private RefreshLayout thisRefreshLayout;
    private AccountDetailAdapter adapter;
    private List<Map<String, Object>> detailList = new ArrayList<>();
    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";
    private int currentPage = 1;
    private int pageSize = 20;

    public void onBackClick() {
        finish();
    }

    public void initView() {
        titleView.setText(month + "账单明细");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountDetailAdapter(R.layout.item_account_detail, detailList);
        rv_list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                currentPage++;
                getDataList(ON_LOADMORE);
            }
        });
        refreshLayout.autoRefresh();
    }

    public void getDataList(String loadType) {
        try {
            Map<String, Object> result = indexService.getAccountDetailList(currentPage, pageSize, month, type);
            String msg = result.get("msg") + "";
            Boolean success = (Boolean) result.get("success");
            List<Map<String, Object>> listData = (List<Map<String, Object>>) result.get("listMap");
            if (success != null && success) {
                setAdapterView(listData, loadType);
                setRefresh(true);
                setLoadMore(true, result);
            } else {
                if (loadType.equals(ON_LOADMORE)) {
                    currentPage--;
                }
                setRefresh(false);
                setLoadMore(false, null);
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            if (loadType.equals(ON_LOADMORE)) {
                currentPage--;
            }
            msg("网络错误", "WARNING");
            setRefresh(false);
            setLoadMore(false, null);
        }
    }

    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        if (loadType.equals(ON_REFRESH)) {
            detailList.clear();
            if (listData == null || listData.isEmpty()) {
                adapter.setEmptyView(View.inflate(this, R.layout.empty_list, null));
                adapter.notifyDataSetChanged();
                return;
            }
            detailList.addAll(listData);
            adapter.setNewData(detailList);
        } else if (listData != null) {
            adapter.addData(listData);
        }
        adapter.notifyDataSetChanged();
    }

    public void setRefresh(Boolean loadStatus) {
        if (thisRefreshLayout != null) {
            thisRefreshLayout.finishRefresh(loadStatus);
        }
    }

    public void setLoadMore(Boolean loadStatus, Map<String, Object> result) {
        if (thisRefreshLayout == null) {
            return;
        }
        if (loadStatus) {
            Map<String, Object> page = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = page != null ? (Boolean) page.get("hasNextPage") : null;
            thisRefreshLayout.setLoadmoreFinished(hasNextPage == null || !hasNextPage);
            thisRefreshLayout.finishLoadmore();
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
    }

    void msg(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }
}
