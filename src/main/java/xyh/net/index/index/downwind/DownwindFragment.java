/*
 * Shows a paged list of orders for a region, with pull-to-refresh and pull-up paging through a
 * SmartRefreshLayout. A refresh resets currentPage to 1 and builds a new adapter, while a
 * load-more moves to the next page and appends its rows; failed loads step the page back. The
 * service result decides what the list shows: order rows, an empty placeholder, a login prompt
 * that also clears the session, or a retry row after an exception. Each row's button is set from
 * the order status and, for open orders, opens the detail screen, whose success result starts a
 * new refresh. A broadcast swaps in the saved region and restarts the refresh.
 */
package xyh.net.index.index.downwind;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.index.custom.adapter.MySimpleAdapter;
import xyh.net.index.index.custom.adapter.IndexCustomListAdapter;
import xyh.net.index.index.order.IndexOrderDetailActivity_;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.order.enums.OrderStatusEnum;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.utils.dialog.DialogUtils;
import xyh.net.utils.preferences.SharedPreferencesUtils;

public class DownwindFragment extends Fragment implements IndexCustomListAdapter.OnSetMyView {
    ListView index_downwind_list_view;
    SmartRefreshLayout index_downwind_list_refreshLayout;
    private static final int ACTIVITY_LOGON = 2;
    private static final int INDEX_ORDER_DETAIL_ACTIVITY = 1;
    /**
     * Region filter sent with every page request; until a broadcast supplies saved values the
     * defaults ask for the country-wide list.
     */
    private  String adCode="";
    private  String addressType="country";
    private  String addressName="全国";
    /**
     * Set false once onStart has started a refresh, and overwritten from the detail screen's
     * getOrderSuccess extra just before the next onStart.
     */
    private  Boolean isLoad = true;
    private static  String ON_LOADMORE="onLoadmore";
    private static  String ON_REFRESH="onRefresh";
    /**
     * Static, so the page number is shared by every instance of this fragment; page 1 is what each
     * refresh requests.
     */
    private static int currentPage = 1;
    private static int pageSize = 20;
    /**
     * Layout passed to the latest refresh or load-more listener; setRefresh, setLoadMore and
     * noLoginDataView all use it, so one of those listeners must have fired before they run.
     */
    private RefreshLayout thisRefreshLayout;
    LoginHelper loginUtils;
    IndexService indexService;
    private List<Map<String, Object>> listMap;
    /**
     * Created on each successful refresh and reused by load-more, which appends to its list.
     */
    private IndexCustomListAdapter indexDownwindListAdapter;
    //启动页面通知
    public static final String INDEX_DOWNWIND_FRAGMENT_RECEIVE = "xyh.net.index.downwind.DOWNWIND_FRAGMENT";
    private DownwindReceive receive;

    @Override
    public void onStart() {
        super.onStart();
        index_downwind_list_refreshLayout.setEnableRefresh(true);
        index_downwind_list_refreshLayout.setEnableLoadmore(true);
        index_downwind_list_refreshLayout.setEnableAutoLoadmore(true);
        //下拉刷新监听 下拉刷新执行
        index_downwind_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                currentPage=1;
                getDataList(ON_REFRESH,adCode,addressType);
            }
        });
        //上拉加载监听 上拉加载执行
        index_downwind_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // Advances the page before fetching; a failed load rolls it back.
                currentPage=++currentPage;
                getDataList(ON_LOADMORE,adCode,addressType);
            }
        });
        index_downwind_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // autoRefresh fires the refresh listener set above, so every onStart reloads page 1 with
        // the current adCode and addressType.
        index_downwind_list_refreshLayout.autoRefresh();
        isLoad = false;
    }

    public void initView() {
        //动态注册广播
        receive = new DownwindReceive();
        IntentFilter filter = new IntentFilter( INDEX_DOWNWIND_FRAGMENT_RECEIVE);
        getActivity().registerReceiver(receive, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receive);
    }

    class DownwindReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the region last saved under Constants.ADDRESS, stores it in the fragment's
            // fields and calls onStart, so the list is fetched again from page 1 for that region.
            if(intent.getAction().equals(INDEX_DOWNWIND_FRAGMENT_RECEIVE)){
                String adCode = SharedPreferencesUtils.getDataInfo(context,  Constants.ADDRESS, "adCode");
                String addressType = SharedPreferencesUtils.getDataInfo(context,  Constants.ADDRESS, "addressType");
                String addressName = SharedPreferencesUtils.getDataInfo(context,  Constants.ADDRESS, "addressName");
                DownwindFragment.this.adCode=adCode;
                DownwindFragment.this.addressType=addressType;
                DownwindFragment.this.addressName=addressName;
                onStart();
            }
        }
    }

    /**
     * Fetches currentPage for the region and turns the result into views. In DownwindFragment_
     * this body runs on a background task and the view methods it calls are posted to the UI
     * thread, so the view may be gone by the time they run.
     */
    public void getDataList(final String loadType,final  String adCode,final    String addressType) {
        List<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
        try {
            Map<String, Object> rs = indexService.getPoolDownwindOrderByAddressType(currentPage, pageSize, adCode, addressType);
            // msg is read before success is checked, so the result map must carry both keys.
            String msg=rs.get("msg").toString();
            if ((Boolean) rs.get("success")) {
                List<Map<String, Object>> rsList = (List<Map<String, Object>>) rs.get("result");
                for (Map<String, Object> map : rsList) {
                    map.put("PNumber", map.get("PNumber"));
                    // Derived display keys: startTime 08:00 and endTime 10:00 give useTime "08:00
                    // - 10:00"; the leading "" on the address lines turns the Object sums into
                    // string concatenation of the four parts.
                    map.put("useTime", map.get("startTime") + " - " + map.get("endTime"));
                    map.put("startAddress", "" + map.get("startProvince") + map.get("startCity") + map.get("startArea") + map.get("startStreet"));
                    map.put("endAddress", "" + map.get("endProvince") + map.get("endCity") + map.get("endArea") + map.get("endStreet"));
                }
                setAdapterView(rsList,loadType);
                setRefresh(true);
                // The whole result map is passed so setLoadMore can read page.hasNextPage from it.
                setLoadMore(true,rs);
            } else {
                // A message containing Constants.LOGIN_FALLSE is treated as a lost login: the list
                // gets the login prompt, the session is cleared and the login screen opens.
                if(msg.indexOf(Constants.LOGIN_FALLSE)!=-1){
                    noLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    loginUtils.clearSession();//退出登录
                    startActivity(new Intent(getContext(), LoginActivity_.class));//跳转登录页面
                    msg(msg,"WARNING");
                }else {
                    msg(msg,"WARNING");
                }
                // Only load-more moved the page forward; a failed refresh stays on page 1.
                if(loadType.equals(ON_LOADMORE)){
                    currentPage--;
                }
                setRefresh(false);
                setLoadMore(false,null);
            }
        } catch (Exception ex) {
            // Any exception, including a missing key or a failed cast on the result, ends here and
            // shows the retry row.
            if(loadType.equals(ON_LOADMORE)){
                currentPage--;
            }
            careteNoLoginDataView();
            setRefresh(false);
            setLoadMore(false,null);
        }
    }

    /**
     * A refresh installs a new adapter over listData; a load-more appends to the existing one, so
     * a refresh must have succeeded first.
     */
    void setAdapterView(List<Map<String, Object>> listData,String loadType) {
        if (index_downwind_list_view == null) {
            return;
        }
        if (loadType.equals(ON_REFRESH)) {
            // 下拉刷新
            if (listData == null || listData.isEmpty()) {
                careteNoDataView(listData);
                return;
            }
            indexDownwindListAdapter = new IndexCustomListAdapter(getActivity(),
                    listData,
                    R.layout.list_model_index_downwind,
                    new String[]{
                            "PNumber",
                            "useTime",
                            "startAddress",
                            "endAddress"},
                    new int[]{
                            R.id.index_downwind_PNumber,
                            R.id.index_downwind_use_time,
                            R.id.index_downwind_start_address,
                            R.id.index_downwind_end_address}
            );
            // Clears the top padding that the empty and retry views set.
            index_downwind_list_view.setPadding(0,0,0,0);
            index_downwind_list_view.setAdapter(indexDownwindListAdapter);
            // Makes this fragment the row callback, so setMyView styles each row's button.
            indexDownwindListAdapter.OnSetMyView(this);
        } else {
            // 上拉加载
            indexDownwindListAdapter.loadMore(listData);
            indexDownwindListAdapter.notifyDataSetChanged();
        }
    }

    // 创建没有数据显示列表
    private void careteNoDataView(List<Map<String, Object>> listData) {
        // An empty list gets one placeholder row for the adapter below to show; a null list is
        // passed on unchanged.
        if(listData != null && listData.size() <= 0){
            Map<String, Object> map = new HashMap<>();
            map.put("content","暂无订单");
            listData .add(map);
        }
        SimpleAdapter myAdapter = new SimpleAdapter(
                getActivity(),
                listData,
                R.layout.empty_order_view,
                new String[]{"content"},
                new int[]{R.id.tv_empty_name}
        );

        // 设置列表顶部内边距
        int paddingTop =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, getResources().getDisplayMetrics());
        index_downwind_list_view.setPadding(0, paddingTop, 0, 0);
        index_downwind_list_view.setDividerHeight(0);
        index_downwind_list_view.setAdapter(myAdapter);
    }

    //加载没有登录页面
    public void noLoginDataView(final String msg){
        if (index_downwind_list_view == null) {
            return;
        }
        // The empty view is added to the list's parent, replacing any earlier one.
        ViewGroup parent = (ViewGroup) index_downwind_list_view.getParent();
        if (index_downwind_list_view.getEmptyView() != null) {
            parent.removeView(index_downwind_list_view.getEmptyView());
        }
        // Inflating against parent gives the view that parent's layout params, while attachToRoot
        // false leaves the attaching to the addView call below.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, parent, false);
        parent.addView(view);
        //设置空布局内容，点击跳转登录
        ImageView img = view.findViewById(R.id.image_view);
        img.setBackgroundResource(R.drawable.empty_data_image);
        TextView text = view.findViewById(R.id.text_name);
        text.setText(msg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult has no case for ACTIVITY_LOGON, so returning from login does
                // not reload the list through that path.
                startActivityForResult(new Intent(getActivity(), LoginActivity_.class), ACTIVITY_LOGON);
            }
        });
        index_downwind_list_view.setEmptyView(view);
        // Both gestures stay off until the next onStart enables them again.
        thisRefreshLayout.setEnableLoadmore(false);//禁止上拉加载
        thisRefreshLayout.setEnableRefresh(false);//禁止下拉刷新
    }

    //加载重新连接页面
    public void careteNoLoginDataView(){
        if (index_downwind_list_view == null) {
            return;
        }
        // One row whose content text fills the btn_retry view of the retry layout.
        List<Map<String, Object>> content = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<>();
        map.put("content","点击重试");
        content.add(map);
        //使用自定义的Adapter显示重试按钮
        MySimpleAdapter myAdapter = new MySimpleAdapter(
                getActivity(),
                content,
                R.layout.empty_no_network_view,
                new String[]{"content"},
                new int[]{R.id.btn_retry},
                new MySimpleAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // autoRefresh fires the refresh listener, which resets currentPage to 1
                        // and fetches again.
                        index_downwind_list_refreshLayout.autoRefresh();
                    }
                }
        );
        // 设置列表顶部内边距
        int paddingTop =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        index_downwind_list_view.setPadding(0, paddingTop, 0, 0);
        index_downwind_list_view.setDivider(new ColorDrawable(Color.WHITE));
        index_downwind_list_view.setDividerHeight(0);
        index_downwind_list_view.setAdapter(myAdapter);
    }

    /**
     * Ends the pull-down state of thisRefreshLayout, reporting success or failure.
     */
    public void setRefresh( Boolean loadStatus) {
        if (loadStatus) {
            thisRefreshLayout.finishRefresh();//完成刷新
        } else {
            thisRefreshLayout.finishRefresh(false);//刷新失败
        }
    }

    public void setLoadMore( Boolean loadStatus,Map<String, Object> result) {
        if (loadStatus) {
            // result must be the successful service map; hasNextPage false marks the list as
            // having no more data, true keeps paging open.
            Boolean hasNextPage=(Boolean) ((Map<String, Object>)result.get("page")).get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);//没有下一页时标记没有更多数据
        } else {
            thisRefreshLayout.finishLoadmore(false);//加载更多失败
        }
        // finishLoadmore runs on both branches, so a failure calls it twice, first with false.
        thisRefreshLayout.finishLoadmore();//完成加载
    }

    void lodingStart(String msg) {
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, false);
    }

    void lodingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    void msg(String msg, String type) {
        DialogUtils.msg(getActivity(), msg, type);
    }

    @Override
    public void setMyView(View convertView,List<? extends Map<String, ?>> mData,int position) {
        Button goToGetOrderPage = convertView.findViewById(R.id.index_downwind_goToGetOrderPage);
        OrderStatusEnum status= OrderStatusEnum.getByStringOrderStatus(mData.get(position).get("status").toString());
        if(status.getValue()== OrderStatusEnum.PAY_PREPAYMENTS.getValue()){
            goToGetOrderPage.setText("我要接单");
            goToGetOrderPage.setClickable(true);
            goToGetOrderPage.setBackgroundResource(R.drawable.btn_default_select);
        }else if(status.getValue()>OrderStatusEnum.PAY_PREPAYMENTS.getValue()){
            // Taken orders drop the click listener and stay unclickable.
            goToGetOrderPage.setOnClickListener(null);
            goToGetOrderPage.setClickable(false);
            goToGetOrderPage.setText("已接单");
            goToGetOrderPage.setBackgroundResource(R.drawable.btn_default_select);
            return;
        } else {
            return;
        }
        goToGetOrderPage.setOnClickListener(new GoToOrderDetail(mData,position));
    }

    /**
     * Keeps the row's list and position so a click can read that order's id later.
     */
    private class GoToOrderDetail implements View.OnClickListener{
        List<Map<String,Object>> ListMapData;
        int position;
        public GoToOrderDetail(List<? extends Map<String, ?>> mData, int position) {
            this.position=position;
            this.ListMapData=(List<Map<String,Object>>)mData;
        }

        @Override
        public void onClick(View thisView) {
            if(thisView.getId()== R.id.index_downwind_goToGetOrderPage){
                // Taking an order needs a login; without one only a message is shown.
                if(!(loginUtils.isLoggedIn())){
                    DialogUtils.msg(getActivity(), "登录后才能接单哦");
                    return;
                }
                Intent intent = new Intent(getContext(), IndexOrderDetailActivity_.class);
                // The order id travels as a String extra named id; INDEX_ORDER_DETAIL_ACTIVITY
                // routes the result back to onActivityResult.
                intent.putExtra("id",ListMapData.get(position).get("id").toString());
                startActivityForResult(intent, INDEX_ORDER_DETAIL_ACTIVITY);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  INDEX_ORDER_DETAIL_ACTIVITY:
                if(resultCode != Activity.RESULT_OK) {
                    return;
                }
                // getOrderSuccess is stored in isLoad, then onStart sets isLoad back to false
                // after starting a refresh of page 1.
                isLoad= data.getExtras().getBoolean("getOrderSuccess");
                onStart();
            // The detail case falls through to default, which only breaks.
            default:
                break;
        }
    }
}
