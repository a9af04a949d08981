/*
 * Shows a paged list of pool orders that a driver can take, loading each page from the index
 * service off the main thread and rendering it into a pull-to-refresh list. A pull, or
 * autoRefresh, resets the page to 1 and calls getDataList. getDataList reshapes every returned row
 * into display fields, then posts setAdapterView, setRefresh and setLoadMore to the UI thread. A
 * request failure swaps the list's adapter for a retry row, or shows a login prompt that disables
 * refresh until login returns RESULT_OK. Each row's button is set up through setMyView and opens
 * the order detail screen; a successful return restarts the refresh and posts a CustomEvent.
 */
package xyh.net.index.index.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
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

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.rest.spring.annotations.RestService;
import org.greenrobot.eventbus.EventBus;

import xyh.net.R;
import xyh.net.index.index.custom.adapter.IndexCustomListAdapter;
import xyh.net.index.index.custom.adapter.MySimpleAdapter;
import xyh.net.index.index.custom.event.CustomEvent;
import xyh.net.index.index.order.IndexOrderDetailActivity_;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.order.enums.OrderGoBackEnum;
import xyh.net.index.order.enums.OrderStatusEnum;
import xyh.net.index.order.enums.UseTypeEnum;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.utils.dialog.DialogUtils;

/**
 * Implements the adapter's OnSetMyView callback, so this fragment sets up each row's take-order
 * button. The view, bean and REST service fields are filled in by the CustomFragment_ subclass
 * before onStart uses them.
 */
@EFragment(R.layout.fragment_custom)
public class CustomFragment extends Fragment implements IndexCustomListAdapter.OnSetMyView {
    @RestService
    IndexService indexService;
    /**
     * Tags passed as loadType. setAdapterView compares them with equals to choose between
     * replacing the adapter (refresh) and appending to it (load-more).
     */
    static private String ON_REFRESH = "onRefresh";
    static private String ON_LOADMORE = "onLoadmore";
    private List<Map<String, Object>> listMap;
    @ViewById(R.id.index_custom_list_view)
    ListView index_custom_list_view;
    @ViewById(R.id.index_custom_list_refreshLayout)
    SmartRefreshLayout index_custom_list_refreshLayout;
    private Boolean isLoad = true;
    /**
     * One-based page number sent with pageSize to the service. Refresh sets it to 1, and load-more
     * raises it before the request.
     */
    private static int currentPage = 1;
    private static int pageSize = 20;
    //定义适配器
    private IndexCustomListAdapter indexCustomListAdapter;
    /**
     * Layout that fired the latest refresh or load-more. Every later finish, enable and
     * autoRefresh call goes through it, so it is set only once one of the listeners has run.
     */
    private RefreshLayout thisRefreshLayout;
    //里面有判断是否登录的方法
    @Bean
    LoginHelper loginUtils;

    /**
     * 跳转订单详情返回标记
     */
    private final static int INDEX_ORDER_DETAIL_ACTIVITY = 1;
    /**
     * Request code for the login screen. onActivityResult checks it to re-enable gestures and
     * rerun the refresh.
     */
    private final static int ACTIVITY_LOGON = 2;

    /**
     * 开始加载这个片的时候
     */
    @Override
    public void onStart() {
        super.onStart();
        index_custom_list_refreshLayout.setEnableAutoLoadmore(true);
        //下拉刷新
        index_custom_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stored before the request so the UI-thread callbacks finish this same layout.
                thisRefreshLayout = refreshlayout;
                currentPage = 1;
                //刷新的时候加载第一页数据
                getDataList(ON_REFRESH);
            }
        });
        index_custom_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // The page is raised before the request and rolled back if the request fails on
                // the network, so the next try asks for the same page again.
                currentPage += 1;
                getDataList(ON_LOADMORE);
            }
        });
        //内容不满一页时也允许加载更多
        index_custom_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Fires the refresh listener registered above, so the first page loads each time onStart
        // runs; the listeners must be set before this call.
        index_custom_list_refreshLayout.autoRefresh();

        isLoad = false;
    }

    @Background
    public void getDataList(String loadType) {
        // Stays empty unless the call reports success.
        List<Map<String, Object>> listData = new ArrayList<>();
        try {
            Map<String, Object> result = new HashMap<>();
            // Blocking REST call for currentPage. The response map carries msg, success, result
            // (the rows) and page (holding hasNextPage); a missing key throws on toString or cast
            // and lands in the catch.
            result = indexService.getPoolCustomOrderByDriverCity(currentPage, pageSize);
            String resultMsg = result.get("msg").toString();
            if ((Boolean) result.get("success")) {
                listData = (List<Map<String, Object>>) result.get("result");
                // Rewrites each row in place so the adapter can bind display strings directly:
                // PNumber gets a suffix, useType and grade become Chinese labels, and useTime,
                // startAddress, endAddress and include are added.
                for (Map<String, Object> resultMap : listData) {
                    //人数后加上一个人
                    resultMap.put("PNumber", resultMap.get("PNumber") + "人");
                    //用车类型处理成文字
                    resultMap.put("useType", UseTypeEnum.getByStringUseType(resultMap.get("useType").toString()).getDesc());
                    // Grade codes other than the three listed hit default and keep their raw
                    // value.
                    switch (resultMap.get("grade").toString()) {
                        case "economic":
                            resultMap.put("grade", "经济型");
                            break;
                        case "cosy":
                            resultMap.put("grade", "舒适型");
                            break;
                        case "luxury":
                            resultMap.put("grade", "豪华型");
                            break;
                        default:
                            break;
                    }
                    //去程还是去返 的判断
                    if (OrderGoBackEnum.getByOrderGoBackType(resultMap.get("goBack") + "").getValue() == OrderGoBackEnum.SINGLE_DELIVERY.getValue()) {
                        resultMap.put("useTime", resultMap.get("startTime"));
                    } else {
                        resultMap.put("useTime", resultMap.get("startTime") + " - " + resultMap.get("endTime"));
                    }
                    //重新整合地址
                    resultMap.put("startAddress", resultMap.get("startProvince") + "" + resultMap.get("startCity") + resultMap.get("startArea") + resultMap.get("startStreet"));
                    resultMap.put("endAddress", resultMap.get("endProvince") + "" + resultMap.get("endCity") + resultMap.get("endArea") + resultMap.get("endStreet"));
                    StringBuffer stringBuffer = new StringBuffer();
                    // Builds the include text from three 1/0 flags. The prefix is added once if
                    // any flag is 1, then one character per set flag in eat, live, stop order;
                    // eat=1, live=0, stop=1 gives the prefix plus the eat and stop characters.
                    if ("1".equals(resultMap.get("incloudeEat").toString()) || "1".equals(resultMap.get("incloudeLive").toString()) || "1".equals(resultMap.get("incloudeStop").toString())) {
                        stringBuffer.append("包");
                    }
                    if ("1".equals(resultMap.get("incloudeEat").toString())) {
                        stringBuffer.append("吃");
                    }
                    if ("1".equals(resultMap.get("incloudeLive").toString())) {
                        stringBuffer.append("住");
                    }
                    if ("1".equals(resultMap.get("incloudeStop").toString())) {
                        stringBuffer.append("停");
                    }
                    resultMap.put("include", stringBuffer.toString());
                }
                // Posted in this order, so the list is filled before the refresh and load-more
                // indicators finish.
                setAdapterView(listData, loadType);
                setRefresh(true);
                // Passes the whole response so setLoadMore can read page.hasNextPage.
                setLoadMore(true, result);
            } else {
                // A msg containing Constants.LOGIN_FALLSE is treated as a session failure. The
                // list shows a tappable login prompt, the stored session is cleared and the login
                // screen opens under ACTIVITY_LOGON.
                if (resultMsg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    careteNoLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    //移除用户信息
                    loginUtils.clearSession();
                    //跳转登录/注册界面
                    startActivityForResult(new Intent(getContext(), LoginActivity_.class), ACTIVITY_LOGON);
                    msg(resultMsg, "WARNING");
                } else {
                    msg(resultMsg, "WARNING");
                }
                setRefresh(false);
                setLoadMore(false, null);
            }
        } catch (Exception e) {
            // Only load-more undoes its page increment; a refresh has already set the page to 1.
            if (ON_LOADMORE.equals(loadType)) {
                currentPage -= 1;
            }
            // Any exception, whether from the network or from parsing a row, replaces the list
            // with the retry row.
            careteNoNetWorkDataView("您的网络跟着车跑了～");
            setRefresh(false);
            setLoadMore(false, null);
        }
    }

    @UiThread
    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        // The subclass nulls this field in onDestroyView, so a request that finishes after the
        // view is gone does nothing here.
        if (index_custom_list_view == null) {
            return;
        }
        // A refresh, or any load before an adapter exists, replaces the adapter. Load-more appends
        // to the existing one.
        if (loadType.equals(ON_REFRESH) || indexCustomListAdapter == null) {
            // A null or empty first page shows the placeholder row instead of building an adapter.
            if (listData == null || listData.isEmpty()) {
                careteNoDataView(listData);
                return;
            }
            // Binds four row fields to four views by index, then registers this fragment as the
            // callback that sets up each row's button. The padding reset undoes the top padding
            // added by the placeholder and retry views.
            indexCustomListAdapter = new IndexCustomListAdapter(getActivity(), listData, R.layout.list_model_index_custom_change, new String[]{"PNumber", "useTime", "startAddress", "endAddress"},
                    new int[]{R.id.index_custom_PNumber, R.id.index_custom_use_time, R.id.index_custom_start_address, R.id.index_custom_end_address});
            //清空原有样式
            index_custom_list_view.setPadding(0, 0, 0, 0);
            index_custom_list_view.setAdapter(indexCustomListAdapter);
            indexCustomListAdapter.OnSetMyView(this);
        } else {
            // Appends the new page to the existing rows; an empty page appends nothing.
            indexCustomListAdapter.loadMore(listData);
            indexCustomListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 空数据来处理
     */
    private void careteNoDataView(List<Map<String, Object>> listData) {
        // Adds the single placeholder row only to a non-null empty list, so the list passed in is
        // modified.
        if (listData != null && listData.size() <= 0) {
            Map<String, Object> noDate = new HashMap<>();
            noDate.put("content", "暂无订单");
            listData.add(noDate);
        }
        ListAdapter adapter = new SimpleAdapter(getActivity(),
                listData,
                R.layout.empty_order_view,
                new String[]{"content"}, new int[]{R.id.tv_empty_name});
        //设置上边距
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, getResources().getDisplayMetrics());
        // 230dp converted to pixels for the screen density, e.g. 460px at density 2.0; this pushes
        // the message down the screen.
        index_custom_list_view.setPadding(0, px, 0, 0);
        index_custom_list_view.setDividerHeight(0);
        index_custom_list_view.setAdapter(adapter);
    }

    /**
     * 创建没有网络和后台无响应界面
     */
    @UiThread
    public void careteNoNetWorkDataView(String msg) {
        if (index_custom_list_view == null) {
            return;
        }
        // One-row list whose content is the retry button's text. Tapping the button calls
        // autoRefresh, which reruns the refresh listener from page 1.
        List<Map<String, Object>> listData = new ArrayList<>();
        Map<String, Object> noNetWorkInData = new HashMap<>();
        noNetWorkInData.put("content", "点击重试");
        listData.add(noNetWorkInData);
        MySimpleAdapter adapter = new
                MySimpleAdapter(getActivity(),
                listData,
                R.layout.empty_no_network_view,
                new String[]{"content"}, new int[]{R.id.btn_retry},
                new MySimpleAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        //重新刷新列表
                        index_custom_list_refreshLayout.autoRefresh();
                    }
                });
        //设置上边距
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        // 100dp of top padding, e.g. 300px at density 3.0, with no divider line under the row.
        index_custom_list_view.setPadding(0, px, 0, 0);
        index_custom_list_view.setDivider(new ColorDrawable(Color.WHITE));
        index_custom_list_view.setDividerHeight(0);
        index_custom_list_view.setAdapter(adapter);

    }

    /**
     * 没有登录的时候的空提示
     */
    @UiThread
    public void careteNoLoginDataView(String msg) {
        if (index_custom_list_view == null) {
            return;
        }
        // Inflates into the list's parent once and reuses that view on later calls.
        View emptyView = index_custom_list_view.getEmptyView();
        if (emptyView == null) {
            ViewGroup parent = (ViewGroup) index_custom_list_view.getParent();
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, parent, false);
            parent.addView(emptyView);
        }
        // Image and text are set on every call so the latest msg shows in the reused view.
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        imageView.setBackgroundResource(R.drawable.empty_data_image);
        TextView textName = emptyView.findViewById(R.id.text_name);
        textName.setText(msg);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转登录/注册界面
                startActivityForResult(new Intent(getActivity(), LoginActivity_.class), ACTIVITY_LOGON);
            }
        });
        // The list shows emptyView only while its adapter is empty or absent.
        index_custom_list_view.setEmptyView(emptyView);
        // Pull-to-refresh and load-more stay off until onActivityResult sees a successful login.
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }

    /**
     * 结束刷新
     */
    @UiThread
    public void setRefresh(Boolean loadStatus) {
        // True ends the refresh as a success, false as a failure.
        if (loadStatus) {
            thisRefreshLayout.finishRefresh();
        } else {
            thisRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * 设置是否还有更多
     */
    @SuppressWarnings("unchecked")
    @UiThread
    public void setLoadMore(Boolean loadStatus, Map<String, Object> result) {
        // On success the load-more footer is marked finished when the server reports no next page;
        // hasNextPage false leads to setLoadmoreFinished(true).
        if (loadStatus) {
            Map<String, Object> page = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
        thisRefreshLayout.finishLoadmore();
    }

    @UiThread
    void lodingStart(String msg) {
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, false);
    }

    void lodingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    @UiThread
    void msg(String msg, String type) {
        DialogUtils.msg(getActivity(), msg, type);
    }

    /**
     * 实现用户接口，来装载缺少的控件
     */
    @Override
    public void setMyView(View convertView, List<? extends Map<String, ?>> mData, int position) {
        //控件在固定位置的
        Button goToGetOrderPage = convertView.findViewById(R.id.index_custom_goToGetOrderPage);
        // Reset to visible on every bind because the branch below can leave a reused row view
        // invisible.
        goToGetOrderPage.setVisibility(View.VISIBLE);
        // Status is read from the row's raw status string, so every row must carry a status.
        OrderStatusEnum orderStatusEnum = OrderStatusEnum.getByStringOrderStatus(mData.get(position).get("status").toString());
        // Only the prepayment status gets a clickable take-order button.
        if (orderStatusEnum.getValue() == OrderStatusEnum.PAY_PREPAYMENTS.getValue()) {
            //未被接单
            goToGetOrderPage.setText("我要接单");
            goToGetOrderPage.setClickable(true);
            goToGetOrderPage.setBackgroundResource(R.drawable.btn_default_select);
        } else {
            // Statuses at or below prepayment, other than prepayment itself, hide the button and
            // return before a listener is attached.
            if (orderStatusEnum.getValue() <= OrderStatusEnum.PAY_PREPAYMENTS.getValue()) {
                goToGetOrderPage.setVisibility(View.INVISIBLE);
                return;
            }
            //以被接单
            goToGetOrderPage.setClickable(false);
            goToGetOrderPage.setText("已接单");
            goToGetOrderPage.setBackgroundResource(R.drawable.btn_default_select);
        }
        //绑定跳转方法
        goToGetOrderPage.setOnClickListener(new GoToOrderDetail(mData, position));
    }

    /**
     * Opens the order detail for one row, passing the row's id, but only for a logged-in user.
     */
    private class GoToOrderDetail implements View.OnClickListener {

        List<Map<String, Object>> ListMapData;
        int position;

        public GoToOrderDetail(List<? extends Map<String, ?>> mData, int position) {
            this.position = position;
            this.ListMapData = (List<Map<String, Object>>) mData;
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            // Acts only on the take-order button's id; any other view is ignored.
            switch (v.getId()) {
                case R.id.index_custom_goToGetOrderPage:
                    // A user who is not logged in gets a message instead of the detail screen.
                    if (!loginUtils.isLoggedIn()) {
                        DialogUtils.msg(getActivity(), "登录后才能接单哦");
                        return;
                    }
                    intent = new Intent(getContext(), IndexOrderDetailActivity_.class);
                    intent.putExtra("id", ListMapData.get(position).get("id").toString());
                    // The result returns to onActivityResult under INDEX_ORDER_DETAIL_ACTIVITY.
                    startActivityForResult(intent, INDEX_ORDER_DETAIL_ACTIVITY);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the two request codes this fragment starts; any other code is ignored.
        switch (requestCode) {
            case ACTIVITY_LOGON:
                if (resultCode == Activity.RESULT_OK) {
                    // Removes the login prompt and turns both gestures back on, undoing
                    // careteNoLoginDataView, before refreshing.
                    index_custom_list_view.setEmptyView(null);
                    thisRefreshLayout.setEnableLoadmore(true);
                    thisRefreshLayout.setEnableRefresh(true);
                    //刷新列表获取数据
                    thisRefreshLayout.autoRefresh();
                }
                break;
            case INDEX_ORDER_DETAIL_ACTIVITY:
                // Only a RESULT_OK return carries the extras read below.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Bundle b = data.getExtras(); //data为订单详情回传的Intent
                // getOrderSuccess reads as false when the extra is absent.
                isLoad = b.getBoolean("getOrderSuccess");
                //重新执行onStart，进入自动刷新
                onStart();
                //订单接单后，myfragment要进行更新
                EventBus.getDefault().post(new CustomEvent());
                break;
        }
    }
}
