/*
 * Shows the user's orders as a pull-to-refresh, paged list and decides, for each row, its status
 * text, colours and which action buttons respond. initView wires the refresh and load-more
 * listeners and calls autoRefresh. Each listener stores its RefreshLayout in thisRefreshLayout and
 * calls getDataList, which queries indexService, reformats the rows, passes them to setAdapterView
 * and then closes the gesture through setRefresh and setLoadMore. The adapter calls back into
 * setMyView for every row, and that method attaches OrderOperating click handlers for the cancel,
 * detail, contact and insurance-share actions. EventBus events patch rows in place or rerun the
 * query with new st and keyWord filters. Registration happens in setTitle and is undone in
 * onDestroy.
 */
package xyh.net.index.order.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyh.net.R;
import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.index.custom.adapter.MySimpleAdapter;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.mine.service.MyService;
import xyh.net.index.order.CancelOrderActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.index.order.adapter.IndexMyOrderListAdapter;
import xyh.net.index.order.enums.OrderGoBackEnum;
import xyh.net.index.order.enums.OrderStatusEnum;
import xyh.net.index.order.enums.OrderTypeEnum;
import xyh.net.index.order.event.OrderChangEvent;
import xyh.net.index.order.event.OrderFormEvent;
import xyh.net.index.order.event.SearchOrderEvent;
import xyh.net.index.view.dialog.ShareInSuranceDialog;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import app.util.ShareHelper;
import xyh.net.utils.dialog.DialogUtils;
import xyh.net.utils.time.TimeUtils;

@EFragment(R.layout.index_my_order_list_fragment_layout)
public class OrderCustomFragment extends Fragment implements IndexMyOrderListAdapter.OnSetMyView {

    /**
     * Used here only to clear the stored login state when the server's message says the user is
     * not logged in.
     */
    @Bean
    LoginHelper loginUtils;
    /**
     * Supplies the paged order query used by getDataList and the rejectPrice call made when an
     * order is refused.
     */
    @Bean
    IndexService indexService;
    /**
     * Supplies the coupon dispatch call and the insurance share information.
     */
    @Bean
    MyService myService;

    /**
     * Hosts the list; its refresh and load-more callbacks are the normal way getDataList runs, and
     * they are what assign thisRefreshLayout.
     */
    @ViewById
    SmartRefreshLayout index_my_order_list_refreshLayout;
    /**
     * Its adapter is swapped between the order adapter, the "no orders" placeholder and the retry
     * row, and each swap also resets the padding and divider height.
     */
    @ViewById
    ListView index_my_order_list_view;

    // 开启其他Activity返回
    private static final int MY_ORDER_DETAIL_ACTIVITY = 1;
    /**
     * Request code sent with CancelOrderActivity_ when CancelOrderAlert opens the cancel screen.
     */
    private static final int SEND_ORDER_CANCEL_ACTIVITY = 3;
    private static final int MY_ORDER_STATUS_ACTIVITY = 4;

    // 触屏刷新程序识别码，1.RefreshLayout对象，2.当前页，3.每页数据条数
    private RefreshLayout thisRefreshLayout;
    /**
     * These tags tell setAdapterView whether to replace the adapter with a new page or append the
     * page to the existing adapter.
     */
    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";
    /**
     * Static, so every instance of this fragment shares one page counter. A refresh sets it to 1
     * before querying, and load-more increments it first, so the first load-more after a refresh
     * requests page 2.
     */
    private static int currentPage = 1;
    /**
     * Rows requested per call; whether another page exists is decided by the server's hasNextPage
     * flag, not by comparing this count.
     */
    private static int pageSize = 20;

    // 菜单栏布局菜单
    @ViewById
    View mytoolBarView;
    @ViewById
    ImageView iv_back;
    @ViewById
    TextView title;
    @ViewById
    LinearLayout my_toolbar_layout_right_view;

    //携带参数标识符
    private String couponId;

    private Boolean excustomer;

    // 绑定视图
    public void setTitle() {
        // Besides setting the toolbar text, this is where the fragment subscribes to EventBus. The
        // subscriber methods below receive nothing until it has been called, and the isRegistered
        // check stops a second call from registering twice, which EventBus rejects with an
        // exception.
        title.setText("订单");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Order type filter sent with every list query. It is not reassigned anywhere in this class;
     * setMyView declares a local variable with the same name for the row's own type.
     */
    private String orderType = "1";

    /**
     * Returns the generated subclass so injection and layout inflation happen. initView calls
     * getArguments() without a null check, so the fragment needs a Bundle like this one, carrying
     * an optional "id" and "keyWord".
     */
    public static OrderCustomFragment_ newInstance(Bundle bundle) {
        OrderCustomFragment_ orderCustomFragment_ = new OrderCustomFragment_();
        orderCustomFragment_.setArguments(bundle);
        return orderCustomFragment_;
    }

    /**
     * Search text sent with the query. It starts from the "keyWord" argument and is replaced by
     * searchOrderEvent.
     */
    public String keyWord = "";

    /**
     * Runs once the generated subclass has bound the views, so the refresh layout and list exist
     * when initView touches them.
     */
    @AfterViews
    public void init() {
        initView();
    }

    public void initView() {
        // A non-empty couponId changes the detail button so it offers a coupon dispatch dialog
        // instead of opening the order detail screen.
        couponId = getArguments().getString("id", "");
        keyWord = getArguments().getString("keyWord", "");
        //首次触屏
        index_my_order_list_refreshLayout.setEnableAutoLoadmore(true);
        // 下拉刷新
        index_my_order_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //在getDataList方法中使用，不然会出现错误
                thisRefreshLayout = refreshlayout;
                // Resetting before the query makes every pull-to-refresh reload from the first
                // page and replace the adapter.
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        // 上拉加载
        index_my_order_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                //在getDataList方法中使用，不然会出现错误
                thisRefreshLayout = refreshlayout;
                //页数+1，继续查询下一页
                currentPage++;
                // The page already incremented above is fetched and appended by setAdapterView
                // instead of replacing the list.
                getDataList(ON_LOADMORE);
            }
        });
        // Lets load-more fire even when a short first page does not fill the screen, so paging
        // still works with few rows.
        index_my_order_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // autoRefresh triggers the refresh listener above, which performs the first load and gives
        // thisRefreshLayout its first value. setRefresh, setLoadMore and noLoginDataView depend on
        // that value.
        index_my_order_list_refreshLayout.autoRefresh();
        isLoad = false;
    }


    private List<Map<String, Object>> listMap;
    /**
     * Rows of the last fetched page. setMyView points it at the adapter's list, and
     * orderChangeEvent searches it to patch a row's status in place.
     */
    private List<Map<String, Object>> listData;

    private Boolean isLoad = true;

    /**
     * Built by getShareOrder; sendMessage reads its content, and the share dialog hands it to the
     * WeChat share path.
     */
    private ShareProceduresBean shareProceduresBean;

    /**
     * Prompt text passed to the cancel screen as the "cancelPrompt" extra.
     */
    private String cancelOrderDesc = "取消后不可撤回，确定取消订单？";

    /**
     * Performs the query and updates the list and gesture state for both refresh and load-more;
     * loadType only decides whether rows replace or extend the adapter.
     */
    public void getDataList(String loadType) {
        // Starting with a fresh empty list means a failed call never leaves rows from an earlier
        // page in listData.
        listData = new ArrayList<>();
        try {
            // The service is called directly here with the current page, page size, status filter
            // st, keyWord and orderType. The response map is read for msg, success, result and
            // page.
            Map map = indexService.getDriverMyorderByStatus(currentPage, pageSize, st, keyWord, orderType);
            // msg is read before success is checked; if either key is missing, the exception is
            // caught below and the retry row is shown.
            String msg = map.get("msg").toString();
            Boolean isSuc = (Boolean) map.get("success");
            if (isSuc) {
                // The result rows are edited in place, so the adapter sees the derived
                // "getOrderTime" and "use_time" values.
                listData = (List<Map<String, Object>>) map.get("result");
                for (Map<String, Object> data : listData) {
                    // The raw time value is rebuilt as a Long from its text and formatted with the
                    // pattern "yyyy-MM-dd HH:mm". A missing value becomes an empty string, so the
                    // field is always a String after this loop.
                    data.put("getOrderTime", data.get("getOrderTime") != null ? TimeUtils.longToString(
                            new Long(data.get("getOrderTime") + ""), "yyyy-MM-dd HH:mm") : "");
                    // The goBack code decides the "use_time" text the adapter binds. A
                    // single-delivery order shows only startTime; any other order shows a range,
                    // for example startTime "08:00" and endTime "18:00" give "08:00 - 18:00".
                    OrderGoBackEnum gt = OrderGoBackEnum.getByOrderGoBackType("" + data.get("goBack"));
                    if (gt.getValue() == OrderGoBackEnum.SINGLE_DELIVERY.getValue()) {
                        data.put("use_time", data.get("startTime"));
                    } else {
                        data.put("use_time", data.get("startTime") + " - " + data.get("endTime"));
                    }

                }
                // The rows are shown before the gesture is closed, so the list already holds the
                // new data when the refresh animation ends.
                setAdapterView(listData, loadType);
                setRefresh(true);
                // The full response is passed on because setLoadMore reads the nested "page" map
                // to decide whether more pages may load.
                setLoadMore(true, map);
            } else {
                // 如果未登录，则进入登录页
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    // Shows the tappable login prompt as the list's empty view and turns off both
                    // refresh and load-more gestures.
                    noLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    // Clears the stored login state and then opens the login screen right away,
                    // without waiting for the user to tap the prompt.
                    loginUtils.clearSession();
                    startActivity(new Intent(getContext(), LoginActivity_.class));
                    // 提示错误信息
                    msg(msg, "WARNING");
                } else {
                    // 提示错误信息
                    msg(msg, "WARNING");
                }
                // A failed load-more steps the page back, so the next one asks for it again.
                if (loadType.equals(ON_LOADMORE)) {
                    currentPage--;
                }
                // Both gestures are closed as failed so the spinner and footer stop, whichever one
                // started this call.
                setRefresh(false);
                setLoadMore(false, null);
            }
        } catch (Exception e) {
            // Any exception, including a network failure or an unexpected response shape, ends
            // here. A refresh shows a single retry row whose button triggers autoRefresh; a failed
            // load-more keeps the rows and steps the page back.
            if (loadType.equals(ON_LOADMORE)) {
                currentPage--;
            } else {
                careteNoLoginDataView("您的网络跟着车跑了～");
            }
            setRefresh(false);
            setLoadMore(false, null);
        }
    }

    private IndexMyOrderListAdapter indexMyOrderListAdapter;

    /**
     * On a refresh, this builds a new IndexMyOrderListAdapter, or shows the "no orders"
     * placeholder when the page is empty. On a load-more, it appends the rows to the adapter that
     * an earlier non-empty refresh created, while that adapter is shown.
     */
    void setAdapterView(List<Map<String, Object>> listData, String getDataType) {
        // Returns when the list view is gone, so a reply that arrives after the view is torn down
        // does nothing here.
        if (index_my_order_list_view == null) return;
        if (getDataType.equals(ON_REFRESH)) {
            // 如果无数据则提示没有数据
            if (listData == null || listData.isEmpty()) {
                // The placeholder row is added to this same list, so listData holds that row
                // afterwards.
                careteNoDataView(listData);
            } else {
                // 设置订单列表信息适配器
                indexMyOrderListAdapter = new IndexMyOrderListAdapter(getActivity(), listData,
                        R.layout.list_model_index_my_order_new,
                        new String[]{"startStreet", "endStreet", "use_time"},
                        new int[]{R.id.index_order_start_address, R.id.index_order_end_address, R.id.index_my_order_use_time});
                // Clears the top padding that the placeholder and retry views add, so real rows
                // start at the top.
                index_my_order_list_view.setPadding(0, 0, 0, 0);
                index_my_order_list_view.setDividerHeight(0);
                // After attaching, the adapter is given this fragment as its OnSetMyView callback,
                // which is how setMyView runs for each row.
                index_my_order_list_view.setAdapter(indexMyOrderListAdapter);
                // 监听文字框加载程序
                indexMyOrderListAdapter.OnSetMyView(this);
            }
        } else if (indexMyOrderListAdapter != null && index_my_order_list_view.getAdapter() == indexMyOrderListAdapter) {
            // An empty next page appends nothing; the notify call redraws the rows already
            // present.
            indexMyOrderListAdapter.loadMore(listData);
            indexMyOrderListAdapter.notifyDataSetChanged();
        }
    }

    // 提示没有数据
    private void careteNoDataView(List<Map<String, Object>> listData) {
        // The placeholder is added only to a non-null list that is empty, so the list shows
        // exactly one "暂无订单" row.
        if (listData != null && listData.size() <= 0) {
            // 创建数据在listView中显示
            Map<String, Object> stringStringMap = new HashMap<String, Object>();
            stringStringMap.put("content", "暂无订单");
            listData.add(stringStringMap);
        }
        // 显示空视图布局
        SimpleAdapter emptyAdapter = new SimpleAdapter(getActivity(), listData,
                R.layout.empty_order_view,
                new String[]{"content"},
                new int[]{R.id.tv_empty_name});
        // Converts 205 dp to pixels for the current screen density, for example 410 px at density
        // 2.0, and pushes the placeholder row down the screen.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, getResources().getDisplayMetrics());
        index_my_order_list_view.setPadding(0, px, 0, 0);
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(emptyAdapter);
    }

    // 未登录状态提示
    public void noLoginDataView(String contentView) {
        // Returns when the list view is gone, so nothing is inflated without a list to attach it
        // to.
        if (index_my_order_list_view == null) return;
        // Adds the empty-state layout to the list's parent in place of any earlier one, sets its
        // image and message, and makes a tap open the login screen.
        ViewGroup parent = (ViewGroup) index_my_order_list_view.getParent();
        if (index_my_order_list_view.getEmptyView() != null) {
            parent.removeView(index_my_order_list_view.getEmptyView());
        }
        View noDataView = View.inflate(getActivity(), R.layout.layout_empty, null);
        parent.addView(noDataView);
        ((ImageView) noDataView.findViewById(R.id.image_view)).setBackgroundResource(R.drawable.empty_data_image);
        ((TextView) noDataView.findViewById(R.id.text_name)).setText(contentView);
        // 跳转到登录界面
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LoginActivity_.class));
            }
        });
        // An empty view is shown only while the list's adapter has no items.
        index_my_order_list_view.setEmptyView(noDataView);
        // Uses the layout saved by the last gesture callback, so this runs only after a refresh or
        // load-more has assigned thisRefreshLayout. Both gestures stay disabled until onResume
        // turns them back on.
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }

    // 提示无网络
    public void careteNoLoginDataView(String content) {
        // Replaces the list content with one row whose "点击重试" button calls autoRefresh, which
        // reruns the query from page 1 through the refresh listener.
        if (index_my_order_list_view == null) return;
        List<Map<String, Object>> listData = new ArrayList<>();
        Map<String, Object> stringStringMap = new HashMap<String, Object>();
        stringStringMap.put("content", "点击重试");
        listData.add(stringStringMap);
        MySimpleAdapter noLoginAdapter = new MySimpleAdapter(getActivity(), listData,
                R.layout.empty_no_network_view,
                new String[]{"content"},
                new int[]{R.id.btn_retry},
                new MySimpleAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // 下拉加载数据
                        index_my_order_list_refreshLayout.autoRefresh();
                    }
                });
        // 显示空视图布局
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        // Pushes the retry row 100 dp down from the top of the list.
        index_my_order_list_view.setPadding(0, px, 0, 0);
        // A white divider with zero height leaves no visible line under the retry row.
        index_my_order_list_view.setDivider(new ColorDrawable(Color.WHITE));
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(noLoginAdapter);
    }

    // 触屏刷新程序
    public void setRefresh(Boolean status) {
        // true ends the refresh animation as successful and false ends it as failed; both act on
        // the layout saved by the last gesture.
        if (status) {
            thisRefreshLayout.finishRefresh();
        } else {
            thisRefreshLayout.finishRefresh(false);
        }
    }

    // 触屏刷新程序
    public void setLoadMore(Boolean status, Map<String, Object> map) {
        // The success path reads page.hasNextPage from the response. When it is false,
        // setLoadmoreFinished(true) stops further load-more calls until the next refresh.
        if (status) {
            Map<String, Object> page = (Map<String, Object>) map.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            // Marks a load-more as failed; after a refresh this also runs, because both gestures
            // share this closing path.
            thisRefreshLayout.finishLoadmore(false);
        }
        // Runs on both paths, so the load-more footer is always closed, even when the call came
        // from a refresh.
        thisRefreshLayout.finishLoadmore();
    }

    // 全局加载动画
    void lodingStart(String string, Boolean isLoad) {
        // Shows the shared loading dialog with the loding_anim drawable; isLoad is passed straight
        // through to DialogUtils.
        DialogUtils.lodingStart(getActivity(), string, R.drawable.loding_anim, isLoad);
    }

    void lodingStop() {
        // Hides the shared loading dialog; the two numbers are passed through to DialogUtils
        // unchanged.
        DialogUtils.lodingStop(500, 300);
    }

    // 全局提示动画
    void msg(String string, String status) {
        // Shows a short message; callers in this class pass "WARNING" or "SUCCESS" as the status.
        DialogUtils.msg(getActivity(), string, status);
    }

    /**
     * The adapter calls this for each row it binds. It sets the row's labels and badges from that
     * row's map and attaches OrderOperating handlers, with the list and position captured at bind
     * time.
     */
    @Override
    public void setMyView(View view, List<? extends Map<String, ?>> mData, final int position) {
        // listData now points at the list the adapter passed in, so orderChangeEvent edits the
        // rows the adapter is showing.
        listData = (List<Map<String, Object>>) mData;
        //定制车改期标识
        TextView orderTypeLabel = view.findViewById(R.id.index_my_order_order_type);
        ImageView tvChange = view.findViewById(R.id.iv_change);
        TextView tvTravelAgencyView = view.findViewById(R.id.tv_travel_agency_view);
        TextView tvInsuranceRecommend = view.findViewById(R.id.tv_insurance_recommend);
        TextView tvTravelExpert = view.findViewById(R.id.tv_travel_expert);
        // The change icon is updated only when "changeFlag" is present and not an empty string;
        // otherwise its visibility is left as it was. A changeFlag of 1 shows the icon and
        // any other number hides it.
        if (mData.get(position).get("changeFlag") != null && !Objects.equals(mData.get(position).get("changeFlag"), "")) {
            int changeFlag = Integer.parseInt(mData.get(position).get("changeFlag") + "");
            if (changeFlag == 1) {
                tvChange.setVisibility(View.VISIBLE);
            } else {
                tvChange.setVisibility(View.GONE);
            }
        }
        // isTravelAgency must be present and numeric: a missing value becomes the text "null" and
        // parseInt throws. A value of 1 shows the travel agency badge.
        if (Integer.parseInt(mData.get(position).get("isTravelAgency") + "") == 1) {
            tvTravelAgencyView.setVisibility(View.VISIBLE);
        } else {
            tvTravelAgencyView.setVisibility(View.GONE);
            // The userLabel badge is considered only for rows that are not travel-agency rows, and
            // only when the label is non-null and non-empty.
            if (mData.get(position).get("userLabel") != null && !"".equals(mData.get(position).get("userLabel"))) {
                tvTravelExpert.setText(mData.get(position).get("userLabel") + "");
                tvTravelExpert.setVisibility(View.VISIBLE);
            } else {
                tvTravelExpert.setVisibility(View.GONE);
            }
        }
        // This row's own order type. It shadows the field of the same name, and exclusiveCustomer
        // uses it below to choose shorter fallback texts and hide the cancel button.
        String orderType = mData.get(position).get("orderType").toString();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getByStringOrderType(orderType);
        orderTypeLabel.setText(mData.get(position).get("orderTypeName") + "");
        // Any type not matched below, including CUSTOM, gets the custom corner label background.
        switch (orderTypeEnum) {
            case CUSTOM:
                orderTypeLabel.setBackgroundResource(R.mipmap.icon_custom_corner_label);
                break;
            case EXCLUSIVECUSTOMER:
                orderTypeLabel.setBackgroundResource(R.mipmap.icon_exclusive_corner_label);
                break;
            case PERFECT:
                orderTypeLabel.setBackgroundResource(R.mipmap.icon_enjoy_corner_label);
                break;
            default:
                orderTypeLabel.setBackgroundResource(R.mipmap.icon_custom_corner_label);
        }
        TextView contactUserBtn = view.findViewById(R.id.index_my_order_contact_user);

        TextView cancelOrderBtn = view.findViewById(R.id.index_my_order_cancel_order);
        View detailBtn = view.findViewById(R.id.index_my_order_order_detail);
        // The detail and insurance buttons get a handler on every row, while the contact and
        // cancel buttons get one only in the statuses that allow those actions below.
        detailBtn.setOnClickListener(new OrderOperating(mData, position));
        tvInsuranceRecommend.setOnClickListener(new OrderOperating(mData, position));
        TextView statusName = view.findViewById(R.id.index_my_order_order_status);
        String status = mData.get(position).get("status").toString();
        // The nested insurance map decides whether to show the insurance button. Status "0" or "1"
        // shows it unless isCanBuyInsurance is "0", status "2" hides it, and any other or missing
        // status leaves its visibility unchanged.
        Map<String, Object> insurance = (Map<String, Object>) mData.get(position).get("userSeatInsurance");
        if (insurance != null && insurance.get("status") != null) {
            switch ((insurance.get("status") + "")) {
                case "0":
                case "1":
                    if ((insurance.get("isCanBuyInsurance") + "").equals("0")) {
                        tvInsuranceRecommend.setVisibility(View.GONE);
                    } else {
                        tvInsuranceRecommend.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    tvInsuranceRecommend.setVisibility(View.GONE);
                    break;
            }
        }
        // Each case prefers the server's statusName and falls back to fixed text, then picks the
        // status colour and enables or hides the contact and cancel buttons.
        OrderStatusEnum statusEnum = OrderStatusEnum.getByStringOrderStatus(status);
        switch (statusEnum) {
            case CANCELED:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("已取消");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_1));
                // 不需要按钮
                contactUserBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_APPLY:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("退款申请中");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_2));
                // 不需要按钮
                contactUserBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_ING:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("退款中");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_3));
                // 不需要按钮
                contactUserBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_FALSE:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("退款失败");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_4));
                // 不需要按钮
                contactUserBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_DENY:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("拒绝退款");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_5));
                // 不需要按钮
                contactUserBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_SUCCESS:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("退款完成");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_6));
                // 不需要按钮
                contactUserBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            // A newly created order gets a label and colour only. Neither button gets a handler,
            // and their visibility is left unchanged except for the exclusive and perfect types.
            case CREATED:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("待付保证金");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_1));
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            // Awaiting acceptance after prepayment: both the contact and cancel actions are
            // active, and the cancel text is shown in the active blue.
            case PAY_PREPAYMENTS:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("待接单");
                }
                contactUserBtn.setOnClickListener(new OrderOperating(mData, position));
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_2));
                // 联系用户与取消订单按钮可点击
                cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_387aeb));
                cancelOrderBtn.setOnClickListener(new OrderOperating(mData, position));
                break;
            // Once the order is taken, contact and cancel stay active, with the cancel text colour
            // left unchanged.
            case GET_ORDER:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("待安排车辆");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_2_1));
                // 联系用户与取消订单按钮可点击
                contactUserBtn.setOnClickListener(new OrderOperating(mData, position));
                cancelOrderBtn.setOnClickListener(new OrderOperating(mData, position));
                break;
            // Exclusive and perfect orders get the shorter "待出发" fallback; other types get the
            // longer text.
            case ARRANGEMENT_CAR:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType))
                        statusName.setText("待出发");
                    else statusName.setText("已安排车，待出发");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_3));
                // 联系用户与取消订单按钮可点击
                contactUserBtn.setOnClickListener(new OrderOperating(mData, position));
                cancelOrderBtn.setOnClickListener(new OrderOperating(mData, position));
                break;
            // While the trip is under way, the cancel text is greyed and gets no handler, and the
            // insurance button is hidden whatever the insurance status said.
            case GET_CLIENT:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType))
                        statusName.setText("行驶中");
                    else statusName.setText("已接到客户，行驶中");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_4));
                // 只有联系用户按钮可点击
                contactUserBtn.setOnClickListener(new OrderOperating(mData, position));
                cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                tvInsuranceRecommend.setVisibility(View.GONE);
                break;
            // No status colour is set in this case, so the label keeps whatever colour its view
            // already had.
            case SEND_BILL:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType))
                        statusName.setText("待收尾款");
                    else statusName.setText("已发送账单");
                }
                // 只有联系用户按钮可点击
                contactUserBtn.setOnClickListener(new OrderOperating(mData, position));
                cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            // While waiting for the user to pay, the cancel button is hidden for every order type,
            // and only contact stays active.
            case WAITING_PAY:
                // 显示状态名称
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("等待用户支付");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_2));
                // 只有联系用户按钮可点击
                contactUserBtn.setOnClickListener(new OrderOperating(mData, position));
                cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_387aeb));
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            // A completed order shows grey text and hides both buttons.
            case SUCCESS:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType)) statusName.setText("已完成");
                    else statusName.setText("订单完成");
                }
                statusName.setTextColor(view.getResources().getColor(R.color.color_cccccc));
                contactUserBtn.setVisibility(View.GONE);
                cancelOrderBtn.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setVisibility(View.GONE);
                }
                break;
            // For exclusive and perfect orders, the cancel button becomes "拒绝接单"; OrderOperating
            // then shows a reject confirmation dialog instead of opening the cancel screen.
            case WAITING_FOR_ORDERS:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    statusName.setText(mData.get(position).get("statusName") + "");
                } else {
                    statusName.setText("待接单");
                }
                contactUserBtn.setOnClickListener(new OrderOperating(mData, position));
                cancelOrderBtn.setTextColor(getResources().getColor(R.color.color_387aeb));
                cancelOrderBtn.setOnClickListener(new OrderOperating(mData, position));
                if (exclusiveCustomer(orderType)) {
                    cancelOrderBtn.setText("拒绝接单");
                }
                break;
        }
    }

    //优惠券
    private void disCoupon(final String orderId) {
        // Asks for confirmation before dispatching a coupon; the positive button sends the tapped
        // row's order id together with couponId from the arguments.
        new CircleDialog.Builder(getActivity())
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.textSize = 42;
                    }
                })
                .setTitle("派发优惠券")
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        params.textSize = 42;
                    }
                })
                .setText("是否发送优惠券")
                .setTextColor(Color.parseColor("#333333"))
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // couponId is read when the button is pressed, so it is the value initView
                        // last loaded from the arguments.
                        getDisCoupon(orderId, couponId);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 42;
                        params.textColor = Color.parseColor("#0099FF");
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 42;
                        params.textColor = Color.parseColor("#999999");
                    }
                })
                .show();
    }

    //发送优惠券
    public void getDisCoupon(String orderId, String couponTempletId) {
        // On success the host activity is finished first and the message is shown afterwards; on
        // failure the activity stays open with a warning.
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> map = myService.getDisCoupon(orderId, couponTempletId);
            // The loading dialog is stopped before the response is checked, so it closes on both
            // the success and failure paths.
            loadingStop();
            Boolean isSuc = (Boolean) map.get("success");
            String mag = map.get("msg") + "";
            if (isSuc) {
                getActivity().finish();
                msg(mag, "SUCCESS");
            } else {
                msg(mag, "WARNING");
            }
        } catch (Exception e) {
            // Also stops the loading dialog when the call throws, so the spinner does not stay on
            // screen.
            loadingStop();
            msg("网络请求错误", "WARNING");
        }
    }


    /**
     * 获取订单分享内容
     */
    public void getShareOrder(String orderId, int type) {
        // Type 1 loads the mini-program share fields, starts loading the share image and shows the
        // share dialog; type 2 loads the SMS text and opens the SMS composer.
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> map = myService.getInsuranceShareInfo(orderId, type);
            loadingStop();
            Boolean isSuc = (Boolean) map.get("success");
            String mag = map.get("msg") + "";
            // A missing or false success flag is treated as a failure and shows the server
            // message.
            if (isSuc == null || !isSuc) {
                msg(mag, "WARNING");
                return;
            }
            shareProceduresBean = new ShareProceduresBean();
            if (type == 1) {
                shareProceduresBean.setPath(map.get("path") + "");
                shareProceduresBean.setUserName(map.get("appletUserName") + "");
                shareProceduresBean.setImgUrl(map.get("shareUrl") + "");
                shareProceduresBean.setTitle(map.get("shareTitle") + "");
                // The image loads asynchronously, so the bitmap field is assigned only when Glide
                // finishes; the WeChat option sends whatever bitmap holds when it is tapped.
                setShareImgBitmap(shareProceduresBean);
                share(type, shareProceduresBean, orderId);
            } else {
                shareProceduresBean.setContent(map.get("content") + "");
                sendMessage();
            }

        } catch (Exception e) {
            loadingStop();
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * 打开短信界面并填入分享内容
     */
    public void sendMessage() {
        // A "smsto:" URI with no number opens the composer without a recipient; the text goes in
        // the "sms_body" extra.
        Uri sms_uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, sms_uri);
        intent.putExtra("sms_body", shareProceduresBean.getContent() + "");
        startActivity(intent);
    }

    /**
     * Holds the share image, written by the Glide callback in setShareImgBitmap and read when
     * WeChat sharing is chosen.
     */
    private Bitmap bitmap;

    /**
     * 获取远程图片，并转成bitmap
     */
    public void setShareImgBitmap(ShareProceduresBean data) {
        // Glide.with(this) ties the load to this fragment's lifecycle, so a load still pending
        // when the fragment is destroyed does not reach the callback.
        bitmap = null;
        Glide.with(this)
                .asBitmap()
                .load(data.getImgUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                    }
                });
    }

    /**
     * 投保分享
     *
     * @param data 数据
     */
    public void share(int type, ShareProceduresBean data, String orderId) {
        // A single click listener tells the two share options apart by view id; other ids do
        // nothing.
        ShareInSuranceDialog shareDialog = new ShareInSuranceDialog(getContext(), R.style.common_dialog_theme);
        shareDialog.setOnViewClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_share_message:
                    getShareOrder(orderId, 2);
                    break;
                case R.id.tv_share_we_chat:
                    // Passes the bitmap and the bean built by the type 1 request; the 0 is passed
                    // through to ShareUtils unchanged.
                    ShareHelper.shareMiniProgram(0, bitmap, data);
                    break;
            }

        });
        shareDialog.showDialog();
    }

    // 全局加载动画
    void loadingStart(String string, Boolean isLoad) {
        DialogUtils.lodingStart(getActivity(), string, R.drawable.loding_anim, isLoad);
    }

    void loadingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    private TextView register_textView;

    // 联系客户弹窗
    private String userPhone;

    // 电话权限请求码
    private static final int REQUEST_PHONE_PERMISSION_CODE = 123;
    // 电话权限请求码
    private static final int REQUEST_PHONE_PERMISSION_CODE_MANUAL = 234;

    /**
     * Without CALL_PHONE, this only requests the permission; onRequestPermissionsResult calls it
     * again with userPhone once the permission is granted. With the permission, it asks for
     * confirmation before dialling.
     */
    private void callDialog(final String phoneNum) {
        // 如果未获得权限则进入申请状态
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Requesting through the fragment sends the result to this fragment's
            // onRequestPermissionsResult, matched by REQUEST_PHONE_PERMISSION_CODE.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_PERMISSION_CODE);
        } else {
            new CircleDialog.Builder(getActivity())
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 100;
                        }
                    })
                    .setTitle("拨打电话")
                    .setText(phoneNum)
                    .setPositive("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            call(phoneNum);
                        }
                    })
                    .configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 50;
                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 50;
                        }
                    })
                    .show();
        }
    }

    // 呼叫客户
    private void call(String phoneNum) {
        // ACTION_CALL dials immediately without showing the dialler, which is why CALL_PHONE is
        // checked before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the return from the system settings screen opened for a manually granted
        // permission, checking CALL_PHONE again and reporting the result.
        try {
            // 手动申请权限之后获取是否成功
            if (requestCode == REQUEST_PHONE_PERMISSION_CODE_MANUAL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] persimmions = new String[]{Manifest.permission.CALL_PHONE};
                if (ContextCompat.checkSelfPermission(getActivity(), persimmions[0]) != PackageManager.PERMISSION_GRANTED) {
                    msg("打电话权限获取失败，请重新获取权限", "WARNING");
                } else {
                    msg("手动获取打电话权限成功", "SUCCESS");
                }
            }
        } catch (Exception e) {
            // Any exception while checking is printed and does not reach the user.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                msg("选择错误，请重新选择", "WARNING");
            }
        }
    }

    // 取消订单提醒弹窗
    public void CancelOrderAlert(final String id) {
        // Opens the cancel screen with the order id and the fixed prompt, under request code
        // SEND_ORDER_CANCEL_ACTIVITY.
        Intent intent = new Intent(getActivity(), CancelOrderActivity_.class);
        intent.putExtra("id", id);
        intent.putExtra("cancelPrompt", cancelOrderDesc);
        startActivityForResult(intent, SEND_ORDER_CANCEL_ACTIVITY);
    }

    @Override
    public void onResume() {
        super.onResume();
        index_my_order_list_refreshLayout.setEnableRefresh(true);
        index_my_order_list_refreshLayout.setEnableLoadmore(true);
    }

    /**
     * One handler class serves all four row buttons. It captures the row list and position when
     * the row is bound, then chooses the action from the clicked view's id.
     */
    private class OrderOperating implements View.OnClickListener {

        int position;
        List<Map<String, Object>> ListMapData;

        public OrderOperating(List<? extends Map<String, ?>> mData, int position) {
            this.position = position;
            this.ListMapData = (List<Map<String, Object>>) mData;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 取消订单弹窗
                case R.id.index_my_order_cancel_order:
                    if (ListMapData != null) {
                        // The row's orderType must be numeric. Exclusive and perfect orders that
                        // are waiting for orders get a reject confirmation; every other
                        // combination opens the cancel screen.
                        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getEnum(Integer.parseInt(ListMapData.get(position).get("orderType") + ""));
                        if (orderTypeEnum.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue() || orderTypeEnum.getValue() == OrderTypeEnum.PERFECT.getValue()) {
                            OrderStatusEnum statusEnum = OrderStatusEnum.getByStringOrderStatus(ListMapData.get(position).get("status") + "");
                            switch (statusEnum) {
                                case WAITING_FOR_ORDERS:
                                    new CircleDialog.Builder(getActivity())
                                            .configText(new ConfigText() {
                                                @Override
                                                public void onConfig(TextParams params) {
                                                    params.height = 100;
                                                }
                                            })
                                            .setTitle("温馨提示")
                                            .setText("您确定拒绝接单吗")
                                            .setPositive("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The order id is read from the captured row when
                                                    // the dialog is confirmed.
                                                    rejectPrice(ListMapData.get(position).get("id") + "");
                                                }
                                            })
                                            .configPositive(new ConfigButton() {
                                                @Override
                                                public void onConfig(ButtonParams params) {
                                                    params.textSize = 50;
                                                }
                                            })
                                            .setNegative("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Backing out of the dialog only shows a warning;
                                                    // the order is left as it was.
                                                    msg("您已取消拒绝接单", "WARNING");
                                                }
                                            })
                                            .configNegative(new ConfigButton() {
                                                @Override
                                                public void onConfig(ButtonParams params) {
                                                    params.textSize = 50;
                                                }
                                            })
                                            .show();
                                    break;
                                default:
                                    CancelOrderAlert(ListMapData.get(position).get("id") + "");
                            }
                        } else {
                            CancelOrderAlert(ListMapData.get(position).get("id") + "");
                        }
                    }
                    break;
                // 订单详情
                case R.id.index_my_order_order_detail:
                    // With a non-empty couponId, the detail button dispatches a coupon for this
                    // order instead of opening the detail screen.
                    String id = ListMapData.get(position).get("id") + "";
                    if (couponId != null && !couponId.equals("")) {
                        disCoupon(id);
                    } else {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity_.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, MY_ORDER_DETAIL_ACTIVITY);
                    }
                    break;
                // 联系客户
                case R.id.index_my_order_contact_user:
                    // Stored so that onRequestPermissionsResult can reopen the call dialog for the
                    // same number after the permission is granted.
                    userPhone = ListMapData.get(position).get("phone") + "";
                    callDialog(ListMapData.get(position).get("phone") + "");
                    break;
                case R.id.tv_insurance_recommend:
                    // Type 1 starts the mini-program share flow; SMS is reached from the dialog
                    // that flow opens.
                    getShareOrder(ListMapData.get(position).get("id") + "", 1);
                    break;
            }
        }

    }

    /**
     * True only for the EXCLUSIVECUSTOMER and PERFECT types. The argument must parse as an int, or
     * parseInt throws.
     */
    Boolean exclusiveCustomer(String string) {
        OrderTypeEnum oote = OrderTypeEnum.getEnum(Integer.parseInt(string));
        if (oote.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue() || oote.getValue() == OrderTypeEnum.PERFECT.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    //拒绝报价接口
    public void rejectPrice(String orderid) {
        // On success, initView wires the listeners again and calls autoRefresh, which reloads the
        // list from page 1. A failed reply shows a warning and an exception a network error, while
        // a missing success flag shows nothing.
        try {
            Map<String, Object> map = indexService.rejectPrice(orderid);
            if (map != null && map.get("success") != null && !"".equals(map.get("success"))) {
                if ((Boolean) map.get("success")) {
                    initView();
                    // 输出提示信息
                    msg("拒绝接单成功", "SUCCESS");
                } else {
                    // 输出提示信息
                    msg("拒绝接单失败", "WARNING");
                }
            }
        } catch (Exception e) {
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * Status filter sent with each list query; it is "all" unless the events below copy a
     * non-empty Constants.ORDER_STATUS into it.
     */
    private String st = "all";

    /**
     * Runs on the main thread. It first refreshes the status filter. An event with an id patches
     * the status and statusName of rows with that id and redraws them; an event without an id
     * reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChangeEvent(OrderChangEvent event) {
        if (!Constants.ORDER_STATUS.equals("")) {
            st = Constants.ORDER_STATUS;
        } else {
            st = "all";
        }
        if (event.getId() != null) {
            for (int i = 0; i < listData.size(); i++) {
                // The row id is compared as text, because the row map may hold it as a number
                // while the event carries a String.
                if (event.getId().equals("" + listData.get(i).get("id"))) {
                    listData.get(i).put("status", event.getStatus());
                    listData.get(i).put("statusName", event.getStatusName());
                }
            }
            if (indexMyOrderListAdapter != null) {
                indexMyOrderListAdapter.notifyDataSetChanged();
            }
        } else {
            index_my_order_list_refreshLayout.autoRefresh();
        }

    }

    /**
     * Reloads through the refresh path, replacing the adapter with the first page and
     * closing the gesture on the layout saved by the last callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFormEvent(OrderFormEvent event) {
        currentPage = 1;
        getDataList(ON_REFRESH);
        if (indexMyOrderListAdapter != null) {
            indexMyOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the new status filter and keyword, then autoRefresh reruns the query from page 1
     * through the refresh listener; with a filter, initView starts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchOrderEvent(SearchOrderEvent event) {
        if (!Constants.ORDER_STATUS.equals("")) {
            st = Constants.ORDER_STATUS;
            initView();
            keyWord = event.getKewWord();
        } else {
            st = "all";
            keyWord = event.getKewWord();
            index_my_order_list_refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when setTitle had registered, so destroying a fragment that never
        // subscribed does nothing with EventBus.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Granted: the call dialog opens again for userPhone. Denied while Android still offers the
     * rationale: only a warning. Denied with no rationale: the app settings screen opens, and
     * onActivityResult checks the permission when it returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断是否为打电话权限申请的结果
        if (requestCode == REQUEST_PHONE_PERMISSION_CODE) {
            // Android delivers an empty grantResults array when the request was interrupted, so
            // nothing is done in that case.
            if (grantResults.length > 0) {
                // 判断是否开启了打电话权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    msg("获取打电话权限成功", "SUCCESS");
                    callDialog(userPhone);
                } else {
                    // 判断是否开启提示权限 如果开启则说明拒绝了，如果未开启则未拒绝
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissions[0])) {
                            msg("您还没有获取打电话权限，会影响您的使用", "WARNING");
                        } else {
                            msg("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                            Intent intent = new Intent();
                            // The settings action together with a "package:" URI for this app
                            // opens its app details screen, where the user can grant CALL_PHONE by
                            // hand.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PHONE_PERMISSION_CODE_MANUAL);
                        }
                    }
                }
            }
        }
    }
}
