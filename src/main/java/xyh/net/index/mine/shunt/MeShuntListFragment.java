/*
 * Shows a paged list of the user's shunt entries (type 1) or vehicle applications (any other
 * type), with pull-to-refresh and load-more. initView reads the type argument, attaches the
 * adapter over the shared shuntList and triggers an automatic refresh. initListener must run after
 * initView because it registers on that adapter. Both refresh listeners record the active layout
 * and adjust currentPage before calling getDataList, which fetches from IndexService, fills the
 * list and then closes the refresh and load-more states.
 */
package xyh.net.index.mine.shunt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import xyh.net.index.index.home.ShuntDetailActivity_;
import xyh.net.index.index.service.IndexService;
import xyh.net.utils.dialog.DialogUtils;

public class MeShuntListFragment extends Fragment {
    RecyclerView rv_list;

    SmartRefreshLayout refreshLayout;

    IndexService indexService;

    private static String ON_LOADMORE = "onLoadmore";
    private static String ON_REFRESH = "onRefresh";

    /**
     * Each request asks for 20 rows, so with currentPage 3 the service is asked for rows of page 3
     * at size 20.
     */
    private static int pageSize = 20;
    /**
     * The page number of this instance, reset to 1 by each refresh.
     */
    private int currentPage = 1;

    /**
     * Set by whichever listener fired last. setRefresh and setLoadMore close this layout, so
     * getDataList is meant to run after one of the listeners has set it.
     */
    private RefreshLayout thisRefreshLayout;

    private List<Map<String, Object>> shuntList = new ArrayList<>();
    private MeShuntListAdapter adapter;
    private Map<String, Object> result ;
    private int type=0;

    /**
     * Returns the subclass rather than this class, because rv_list, refreshLayout and indexService
     * are only assigned there.
     */
    public static MeShuntListFragment_ newInstance(Bundle bundle) {
        MeShuntListFragment_ fragmentNotifyChild_ = new MeShuntListFragment_();
        fragmentNotifyChild_.setArguments(bundle);
        return fragmentNotifyChild_;
    }

    public void initView(){
        Bundle arguments = getArguments();
        if(arguments!=null){
            // Without arguments, type stays 0, the vehicle mode.
            type = arguments.getInt("type");
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MeShuntListAdapter(R.layout.item_me_shunt, shuntList,type);
        rv_list.setAdapter(adapter);
        //加载数据
        refreshLayout.autoRefresh();//自动刷新
    }

    public void initListener(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id extra comes from a different key per mode. Position indexes shuntList
                // directly, which is the same list the adapter was given.
                Intent intent = new Intent(getContext(), ShuntDetailActivity_.class);
                intent.putExtra("type",type);
                if(type==1){
                    intent.putExtra("id",shuntList.get(position).get("id")+"");
                }else {
                    intent.putExtra("id",shuntList.get(position).get("transferCarId")+"");
                }
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The layout that fired is kept so the finish calls made after the fetch target
                // it.
                thisRefreshLayout = refreshlayout;
                //准备加载第一页数据
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        //加载下一页
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                //加载下一页
                currentPage = currentPage + 1;
                getDataList(ON_LOADMORE);
            }
        });
    }

    /**
     * Picks the service call by type. On success it hands the rows to the adapter and sets paging
     * from page.hasNextPage. If the success flag is false or missing, or any exception occurs, it
     * shows a warning and marks both states failed.
     */
    public void getDataList(String loadType){
        try {
            if(type==1) {
                result = indexService.getMeShuntList(currentPage, pageSize);
            }else {
                result = indexService.getMeApplyDemand(currentPage, pageSize);
            }
            String msg = result.get("msg")+"";
            Boolean success = (Boolean)result.get("success");
            List<Map<String, Object>> list =(List<Map<String, Object>>) result.get("list");
            if (success != null && success){
                setAdapterView(list,loadType);
                setRefresh(true);
                setLoadMore(true,result);
            }else{
                // Undoes the increment from onLoadmore so the same page is retried. Going from
                // page 2 to 3 and failing leaves currentPage at 2, so the next load-more asks for
                // 3 again.
                if (ON_LOADMORE.equals(loadType)) currentPage = currentPage - 1;
                setRefresh(false);
                setLoadMore(false,null);
                msg(msg,"WARNING");
            }
        } catch (Exception e) {
            // Exceptions from the call, the casts or the list handling all land here and are
            // reported only as a generic network warning.
            if (ON_LOADMORE.equals(loadType)) currentPage = currentPage - 1;
            msg("网络错误","WARNING");
            setRefresh(false);
            setLoadMore(false,null);
        }
    }

    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        // The view may already be gone when the result arrives; in that case nothing is updated.
        if(rv_list==null){
            return;
        }
        if (loadType.equals(ON_REFRESH)){
            // An empty first page clears the old rows and installs a "暂无数据" empty view instead of
            // replacing the data.
            if (listData == null || listData.isEmpty()){
                if (shuntList != null){
                    shuntList.clear();
                }
                View noDataView = View.inflate(getContext(), R.layout.layout_empty, null);
                ((TextView)noDataView.findViewById(R.id.text_name)).setText("暂无数据");
                adapter.setEmptyView(noDataView);
                adapter.notifyDataSetChanged();
                return;
            }
            shuntList.clear();
            shuntList.addAll(listData);
            adapter.setNewData(shuntList);
            adapter.notifyDataSetChanged();
        }else {
            // Load-more appends the page to the rows already shown rather than replacing them.
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
        }

    }
    /**
     * Passing true ends the refresh animation normally and false reports failure. Nothing happens
     * if no listener has set thisRefreshLayout yet.
     */
    public void setRefresh(Boolean loadStatus){
        if (loadStatus){
            if(thisRefreshLayout!=null) thisRefreshLayout.finishRefresh();
        }else {
            if(thisRefreshLayout!=null) thisRefreshLayout.finishRefresh(false);
        }
    }
    public void setLoadMore(Boolean loadStatus , Map<String, Object> result){
        //刷新加载状态
        if (loadStatus){
            // Reads hasNextPage from the nested "page" map. True keeps load-more enabled, and
            // false marks the list as fully loaded.
            Boolean hasNextPage = (Boolean)((Map)result.get("page")).get("hasNextPage");
            //判断是否加载到最后一页
            if (hasNextPage){
                thisRefreshLayout.setLoadmoreFinished(false);
            }else {
                thisRefreshLayout.setLoadmoreFinished(true);
            }
        }else {
            thisRefreshLayout.finishLoadmore(false);
        }
        // Runs in every case, including after the failure call in the else branch.
        thisRefreshLayout.finishLoadmore();
    }
    void msg(String msg,String type) {
        DialogUtils.msg(getActivity(), msg, type);
    }



}
