/*
 * Shows a paged list of orders and the actions a user can take on each one. Pull-to-refresh and
 * load-more both run getDataList on a background thread. getDataList hands each page to
 * setAdapterView on the UI thread, or shows an empty, login or retry view instead. The row adapter
 * calls setMyView for each row, which sets the status label and buttons and attaches an
 * OrderOperating click handler. That handler leads to calling the customer, cancelling or
 * rejecting an order, opening its detail, dispatching a coupon, or sharing. EventBus events for
 * order changes and searches update the filter fields st and keyWord and trigger refreshes. The
 * fields currentPage, listData and thisRefreshLayout are shared by all these paths.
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
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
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
import xyh.net.index.order.event.SearchOrderEvent;
import xyh.net.index.view.dialog.ShareInSuranceDialog;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import app.util.ShareHelper;
import xyh.net.utils.dialog.DialogUtils;
import xyh.net.utils.time.TimeUtils;

@EFragment(R.layout.fragment_order_exclusive)
public class OrderExclusiveFragment extends Fragment implements IndexMyOrderListAdapter.OnSetMyView {
    @Bean
    IndexService indexService;
    @Bean
    MyService myService;
    @Bean
    LoginHelper loginUtils;

    /**
     * Tags passed from the refresh and load-more listeners through getDataList to setAdapterView.
     * They decide whether the adapter is replaced or appended to.
     */
    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";

    /**
     * Static, so the page counter is shared by every instance of this fragment. A refresh resets
     * it to 1 and each load-more adds 1 before the request is sent.
     */
    private static int currentPage = 1;
    /**
     * Rows requested per page. Page n covers items (n-1)*20+1 to n*20, so page 2 is items 21 to
     * 40.
     */
    private static int pageSize = 20;
    /**
     * Request codes passed to startActivityForResult for the detail screen (1) and the cancel
     * screen (3).
     */
    private static final int MY_ORDER_DETAIL_ACTIVITY = 1;
    private static final int SEND_ORDER_CANCEL_ACTIVITY = 3;
    private static final int MY_ORDER_STATUS_ACTIVITY = 4;
    /**
     * 123 is sent to requestPermissions and answered in onRequestPermissionsResult. 234 is sent
     * with the app-settings screen and answered in onActivityResult.
     */
    private static final int REQUEST_PHONE_PERMISSION_CODE = 123;
    private static final int REQUEST_PHONE_PERMISSION_CODE_MANUAL = 234;
    /**
     * Order-type filter sent with every list request. The local orderType inside setMyView is a
     * different variable that shadows it.
     */
    private String orderType = "7";

    /**
     * Starts as the latest page parsed in getDataList, but setMyView replaces it with the
     * adapter's whole list. orderChangeEvent therefore edits the same maps the list is showing.
     */
    private List<Map<String, Object>> listData;

    private List<Map<String, Object>> listMap;

    /**
     * Phone number of the row whose contact button was tapped. It is kept so
     * onRequestPermissionsResult can reopen the call dialog once permission is granted.
     */
    private String userPhone;

    @ViewById
    ListView index_my_order_list_view;
    @ViewById
    SmartRefreshLayout index_my_order_list_refreshLayout;
    /**
     * Built in getShareOrder. sendMessage reads its content field, so it must be filled before
     * sendMessage runs.
     */
    private ShareProceduresBean shareProceduresBean;
    /**
     * Created on every non-empty refresh and reused by load-more, which only appends to it.
     */
    private IndexMyOrderListAdapter indexMyOrderListAdapter;
    @ViewById
    View mytoolBarView;
    @ViewById
    ImageView iv_back;
    @ViewById
    TextView title;
    @ViewById
    LinearLayout my_toolbar_layout_right_view;
    /**
     * Search keyword sent with each list request. It comes first from the "keyWord" argument and
     * is later replaced by SearchOrderEvent.
     */
    public String keyWord = "";
    private Boolean isLoad = true;
    /**
     * Set only inside the refresh and load-more listener callbacks. setRefresh, setLoadMore and
     * noLoginDataView dereference it, so they depend on one of those callbacks having fired. The
     * autoRefresh in initView makes that happen on first load.
     */
    private RefreshLayout thisRefreshLayout;
    /**
     * Read from the "id" argument. When it is non-empty, tapping a row's detail area offers to
     * dispatch a coupon instead of opening the order detail.
     */
    private String couponId;
    /**
     * Share image delivered by Glide in setShareImgBitmap. It is cleared to null when each load
     * starts and holds that load's image once it completes.
     */
    private Bitmap bitmap;

    /**
     * Passed to CancelOrderActivity_ as the "cancelPrompt" extra.
     */
    private String cancelOrderDesc = "取消后不可撤回，确定取消订单？";
    /**
     * Status filter sent with each request. It defaults to "all" and is replaced from
     * Constants.ORDER_STATUS whenever an order-change or search event arrives.
     */
    private String st = "all";
    private Boolean excustomer;

    /**
     * Runs after view injection. The isRegistered guard matters because EventBus throws if the
     * same subscriber is registered twice, and this can run again when the view is recreated.
     * onDestroy undoes the registration.
     */
    @AfterViews
    public void setTitle() {
        title.setText("订单");
        if (!EventBus.getDefault().isRegistered(OrderExclusiveFragment.this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Returns the generated subclass so the annotations take effect. initView calls getArguments()
     * without a null check, so callers must always pass a bundle.
     */
    public static OrderExclusiveFragment_ newInstance(Bundle bundle) {
        OrderExclusiveFragment_ fragment = new OrderExclusiveFragment_();
        fragment.setArguments(bundle);
        return fragment;
    }

    @AfterViews
    public void init() {
        initView();
    }

    /**
     * Reads the arguments and installs both pull listeners, then starts a refresh. rejectPrice and
     * searchOrderEvent call it again, which re-reads the arguments, replaces the listeners and
     * starts another refresh from page 1.
     */
    public void initView() {
        // getString with a default returns "" rather than null when the key is absent, so the
        // couponId checks later only need to test for the empty string.
        couponId = getArguments().getString("id", "");
        keyWord = getArguments().getString("keyWord", "");
        // Load-more fires on its own when the list is scrolled to the bottom, without the user
        // pulling up.
        index_my_order_list_refreshLayout.setEnableAutoLoadmore(true);
        index_my_order_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Saved so the background load can later finish the indicator of the layout that
                // started it.
                thisRefreshLayout = refreshlayout;
                // A refresh always restarts from the first page, discarding whatever page
                // load-more had reached.
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        index_my_order_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // The page number is advanced before the request. After a refresh (page 1), the
                // first load-more asks for page 2.
                currentPage += 1;
                getDataList(ON_LOADMORE);
            }
        });
        // Allows load-more even when one short page does not fill the screen, so fewer than 20
        // rows can still trigger the next request.
        index_my_order_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Plays the refresh animation and fires the onRefresh listener above, which sets
        // thisRefreshLayout and loads page 1.
        index_my_order_list_refreshLayout.autoRefresh();
        isLoad = false;
    }


    /**
     * Runs on a background thread. It expects a map with "success", "msg", "result" (the rows) and
     * "page.hasNextPage". Each row is reshaped before display. On success, failure or exception,
     * the refresh and load-more indicators are always finished.
     */
    @Background
    public void getDataList(String loadType) {

        // If the request fails, listData stays this empty list, so an orderChangeEvent arriving
        // before any row is bound finds nothing to patch.
        listData = new ArrayList<Map<String, Object>>();
        try {
            Map<String, Object> result = indexService.getDriverMyorderByStatus(currentPage, pageSize, st, keyWord, orderType);
            // msg is read before success is checked. A missing "msg" throws here and ends in the
            // catch block's network-error view.
            String msg = result.get("msg").toString();
            if ((Boolean) result.get("success")) {
                listData = (List<Map<String, Object>>) result.get("result");

                // Rows are changed in place, so the adapter later sees the formatted
                // "getOrderTime" and the derived "use_time" key.
                for (Map<String, Object> map : listData) {
                    // The raw value is converted through its string form into a Long and formatted
                    // as "yyyy-MM-dd HH:mm". An absent value becomes "" instead.
                    map.put("getOrderTime", map.get("getOrderTime") != null ? TimeUtils.longToString(new Long("" + map.get("getOrderTime")), "yyyy-MM-dd HH:mm") : "");
                    // Single-delivery orders show only startTime. Any other goBack type shows a
                    // range, so startTime A and endTime B display as "A - B".
                    if (OrderGoBackEnum.getByOrderGoBackType("" + map.get("goBack")).getValue() == (OrderGoBackEnum.SINGLE_DELIVERY.getValue())) {
                        map.put("use_time", map.get("startTime"));
                    } else {
                        map.put("use_time", map.get("startTime") + " - " + map.get("endTime"));
                    }
                }
                // Posted to the UI thread by the generated subclass. loadType decides whether the
                // adapter is replaced or appended to.
                setAdapterView(listData, loadType);
                setRefresh(true);
                //这里判断是否有下一页
                setLoadMore(true, result);
            } else {
                // A not-logged-in failure is recognised by Constants.LOGIN_FALLSE appearing
                // anywhere inside the server message.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    //提示登陆
                    noLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    // Clears the stored login before opening the login screen, so the user has to
                    // sign in again.
                    loginUtils.clearSession();
                    startActivity(new Intent(getContext(), LoginActivity_.class));
                    msg(msg, "WARNING");
                } else {
                    msg(msg, "WARNING");
                }
                // A failed load-more steps the page back, so the next one asks for it again.
                if (loadType.equals(ON_LOADMORE)) {
                    currentPage -= 1;
                }
                // Both indicators are finished with a failure flag, so the pull animations stop
                // even though no rows arrived.
                setRefresh(false);
                setLoadMore(false, null);
            }
        } catch (Exception e) {
            // Any exception lands here, including cast or parse errors while reshaping rows. A
            // refresh shows the retry view rather than the server message; a failed load-more
            // keeps the rows and steps the page back.
            if (loadType.equals(ON_LOADMORE)) {
                currentPage -= 1;
            } else {
                careteNoLoginDataView("您的网络跟着车跑了～");
            }
            setRefresh(false);
            setLoadMore(false, null);

        }
    }


    /**
     * Runs on the UI thread. The null check covers a view that was destroyed before the background
     * load returned.
     */
    @UiThread
    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        if (index_my_order_list_view == null) {
            return;
        }
        // Refresh replaces the whole adapter. Load-more appends to the adapter created by an
        // earlier refresh.
        if (loadType.equals(ON_REFRESH)) {
            // A null or empty first page shows the placeholder view, and indexMyOrderListAdapter
            // is left as it was.
            if (listData == null || listData.isEmpty()) {
                careteNoDataView(listData);
                return;
            }
            //进行渲染
            indexMyOrderListAdapter = new IndexMyOrderListAdapter(getActivity(), listData, R.layout.list_model_index_my_order_new, new String[]{"startStreet", "endStreet", "use_time"}, new int[]{R.id.index_order_start_address, R.id.index_order_end_address, R.id.index_my_order_use_time});
            // The adapter maps the three keys, including the derived "use_time", onto the row's
            // address and time views. Padding is reset to 0 because the placeholder and retry
            // views push the list down with top padding.
            index_my_order_list_view.setPadding(0, 0, 0, 0);
            index_my_order_list_view.setDividerHeight(0);
            index_my_order_list_view.setAdapter(indexMyOrderListAdapter);

            // Registers this fragment as the row callback, so each bound row passes through
            // setMyView.
            indexMyOrderListAdapter.OnSetMyView(this);
        } else if (indexMyOrderListAdapter != null && index_my_order_list_view.getAdapter() == indexMyOrderListAdapter) {
            //追加内容
            indexMyOrderListAdapter.loadMore(listData);
            // Load-more appends only while the adapter of a previous non-empty refresh is shown.
            // loadMore adds the rows and notifyDataSetChanged redraws the list.
            indexMyOrderListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Adds one "content" row to an empty list so SimpleAdapter has something to show in the
     * empty-order layout. A null list is passed through unchanged.
     */
    private void careteNoDataView(List<Map<String, Object>> listData) {
        if (listData != null && listData.size() <= 0) {
            Map<String, Object> map = new HashMap();
            map.put("content", "暂无订单");
            listData.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), listData, R.layout.empty_order_view, new String[]{"content"}, new int[]{R.id.tv_empty_name});
        // 205 dp converted to pixels with the screen density. At density 2.0 this gives 410 px,
        // cast to int, which pushes the message down the screen.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, this.getResources().getDisplayMetrics());
        index_my_order_list_view.setPadding(0, px, 0, 0);
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(simpleAdapter);
    }

    /**
     * Shown when the server reports the user is not logged in. Tapping the empty view opens the
     * login screen.
     */
    public void noLoginDataView(String msg) {
        if (index_my_order_list_view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) index_my_order_list_view.getParent();
        if (index_my_order_list_view.getEmptyView() != null) {
            parent.removeView(index_my_order_list_view.getEmptyView());
        }
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        parent.addView(emptyView);

        ImageView imageNoDataView = emptyView.findViewById(R.id.image_view);
        imageNoDataView.setBackgroundResource(R.drawable.empty_data_image);
        TextView textNoDataView = emptyView.findViewById(R.id.text_name);
        textNoDataView.setText(msg);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LoginActivity_.class));
            }
        });
        index_my_order_list_view.setEmptyView(emptyView);
        // Both pull gestures are turned off until onResume turns them back on.
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }


    /**
     * Shows a single "retry" row, used after a request exception. Tapping btn_retry calls
     * autoRefresh, which goes through onRefresh and reloads page 1.
     */
    public void careteNoLoginDataView(String msg) {
        if (index_my_order_list_view == null) {
            return;
        }
        List<Map<String, Object>> listErr = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap();
        map.put("content", "点击重试");
        listErr.add(map);
        MySimpleAdapter mySimpleAdapter = new MySimpleAdapter(getActivity(), listErr, R.layout.empty_no_network_view, new String[]{"content"}, new int[]{R.id.btn_retry},
                new MySimpleAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        index_my_order_list_refreshLayout.autoRefresh();
                    }
                });
        // 100 dp in pixels, for example 300 px at density 3.0. The retry row sits higher than the
        // empty-order placeholder, which uses 205 dp.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, this.getResources().getDisplayMetrics());
        index_my_order_list_view.setPadding(0, px, 0, 0);
        index_my_order_list_view.setDivider(new ColorDrawable(Color.WHITE));
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(mySimpleAdapter);
    }


    /**
     * Ends the refresh animation on thisRefreshLayout, marking it failed when loadStatus is false.
     */
    public void setRefresh(Boolean loadStatus) {
        if (loadStatus) {
            //加载成功
            thisRefreshLayout.finishRefresh();
        } else {
            //加载失败
            thisRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * On success, result must contain a "page" map with a Boolean "hasNextPage". When that is
     * false, setLoadmoreFinished(true) stops further load-more triggers. The final finishLoadmore
     * always stops the footer animation.
     */
    public void setLoadMore(Boolean loadStatus, Map<String, Object> result) {
        if (loadStatus) {
            //加载成功
            Boolean hasNextPage = (Boolean) ((Map<String, Object>) result.get("page")).get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            //加载失败
            thisRefreshLayout.finishLoadmore(false);
        }
        thisRefreshLayout.finishLoadmore();
    }

    /**
     * Same dialog call as loadingStart, posted to the UI thread so background methods can use it.
     */
    @UiThread
    void lodingStart(String msg, Boolean isCancel) {
        //loding加载动画开始
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, isCancel);
    }

    @UiThread
    void lodingStop() {
        //loding加载动画结束
        DialogUtils.lodingStop(500,300);
    }

    /**
     * Posted to the UI thread. Callers pass "WARNING" or "SUCCESS" as the type.
     */
    @UiThread
    void msg(String msg, String type) {
        //消息提示
        DialogUtils.msg(getActivity(), msg, type);
    }

    /**
     * Called by the adapter for each bound row, where mData is the adapter's list. Every row must
     * have integer strings under "isTravelAgency" and "orderType", and non-null "orderType" and
     * "status", or Integer.parseInt or toString throws.
     */
    @Override
    public void setMyView(View myView, List<? extends Map<String, ?>> mData, int position) {
        // Keeps a reference to the adapter's list so orderChangeEvent patches the maps actually
        // displayed.
        listData = (List<Map<String, Object>>) mData;
        TextView index_my_order_order_type = myView.findViewById(R.id.index_my_order_order_type);
        ImageView ivAmend = myView.findViewById(R.id.iv_change);
        TextView tvInsurance = myView.findViewById(R.id.tv_insurance_recommend);
        TextView tvTravelExpert = myView.findViewById(R.id.tv_travel_expert);
        // The change icon is updated only when "changeFlag" is present and not "". A
        // value of 1 shows it and any other number hides it. Otherwise the icon keeps its earlier
        // visibility.
        if (mData.get(position).get("changeFlag") != null && !Objects.equals(mData.get(position).get("changeFlag"), "")) {
            if (Integer.parseInt("" + mData.get(position).get("changeFlag")) == 1) {
                ivAmend.setVisibility(View.VISIBLE);
            } else {
                ivAmend.setVisibility(View.GONE);
            }
        }
        TextView tvTravelAgency = myView.findViewById(R.id.tv_travel_agency_view);
        // The agency tag wins: the user label is considered only for rows where isTravelAgency is
        // not 1.
        if (Integer.parseInt("" + mData.get(position).get("isTravelAgency")) == 1) {
            tvTravelAgency.setVisibility(View.VISIBLE);
        } else {
            tvTravelAgency.setVisibility(View.GONE);
            // The expert tag shows the user label only when it is present and not "". Otherwise it
            // is hidden.
            if (mData.get(position).get("userLabel") != null && !"".equals(mData.get(position).get("userLabel"))) {
                tvTravelExpert.setText("" + mData.get(position).get("userLabel"));
                tvTravelExpert.setVisibility(View.VISIBLE);
            } else {
                tvTravelExpert.setVisibility(View.GONE);
            }
        }
        // Raw order type string. It is used for the corner label and passed to exclusiveCustomer
        // in the status cases below.
        String orderType = mData.get(position).get("orderType").toString();//订单类型
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getByStringOrderType(orderType);
        index_my_order_order_type.setText("" + mData.get(position).get("orderTypeName"));
        // Picks the corner-label background by type. Any type other than the three listed falls
        // back to the custom label image.
        switch (orderTypeEnum) {
            case CUSTOM:
                index_my_order_order_type.setBackgroundResource(R.mipmap.icon_custom_corner_label);
                break;
            case EXCLUSIVECUSTOMER:
                index_my_order_order_type.setBackgroundResource(R.mipmap.icon_exclusive_corner_label);
                break;
            case PERFECT:
                index_my_order_order_type.setBackgroundResource(R.mipmap.icon_enjoy_corner_label);
                break;
            default:
                index_my_order_order_type.setBackgroundResource(R.mipmap.icon_custom_corner_label);
        }

        TextView index_my_order_contact_user = myView.findViewById(R.id.index_my_order_contact_user);
        TextView index_my_order_cancel_order = myView.findViewById(R.id.index_my_order_cancel_order);
        // The detail area and the insurance button share the OrderOperating handler. Its onClick
        // chooses the action by view id.
        myView.findViewById(R.id.index_my_order_order_detail).setOnClickListener(new OrderOperating(mData, position));
        tvInsurance.setOnClickListener(new OrderOperating(mData, position));
        TextView index_my_order_order_status = myView.findViewById(R.id.index_my_order_order_status);
        String orderStatus = mData.get(position).get("status").toString();
        // Insurance button: status "0" or "1" shows it unless isCanBuyInsurance is "0", and status
        // "2" hides it. For example, status "1" with isCanBuyInsurance "0" hides it. Any other or
        // missing status leaves the visibility unchanged.
        Map<String, Object> userSeat = (Map<String, Object>) mData.get(position).get("userSeatInsurance");
        if (userSeat != null && userSeat.get("status") != null) {
            switch ("" + userSeat.get("status")) {
                case "0":
                case "1":
                    if (("" + userSeat.get("isCanBuyInsurance")).equals("0")) {
                        tvInsurance.setVisibility(View.GONE);
                    } else {
                        tvInsurance.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    tvInsurance.setVisibility(View.GONE);
                    break;
            }
        }
        // Each case sets the status label: the server's statusName is shown unless it is missing or
        // the empty string, in which case the fixed text of that case is used. Each case also sets the label
        // colour and decides which of the contact and cancel buttons are visible or clickable.
        OrderStatusEnum orderStatusEnum = OrderStatusEnum.getByStringOrderStatus(orderStatus);
        switch (orderStatusEnum) {
            // Cancelled and all refund states are final: both the contact and the cancel button
            // are hidden.
            case CANCELED:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("已取消");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_1_1));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            case REFUND_APPLY:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("退款申请中");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_1_2));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            case REFUND_ING:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("退款中");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_1_3));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            case REFUND_FALSE:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("退款失败");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_1_4));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            case REFUND_DENY:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("拒绝退款");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_1_5));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            case REFUND_SUCCESS:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("退款完成");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_1_6));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            // Only the label text and colour change here. The contact and cancel buttons keep
            // whatever state they already had.
            case CREATED:  //待支付押金
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("待付保证金");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_2_1));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            // Both buttons get click handlers and the cancel text turns blue, so the user can
            // still call or cancel while waiting for acceptance.
            case PAY_PREPAYMENTS:  //等待司机接单
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("待接单");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_2_2));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(mData, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_387aeb));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(mData, position));
                break;
            // Like the state above, except the cancel text colour is not changed here.
            case GET_ORDER:  //司机已抢单，待安排车辆
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("待安排车辆");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_2_2_1));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(mData, position));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(mData, position));
                break;
            // When statusName is empty, exclusive and perfect orders get shorter fallback wording
            // than other order types.
            case ARRANGEMENT_CAR: //已安排车，待出发
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    if (exclusiveCustomer(orderType)) {
                        index_my_order_order_status.setText("待出发");
                    } else {
                        index_my_order_order_status.setText("已安排车，待出发");
                    }
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_2_3));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(mData, position));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(mData, position));
                break;
            // Contact stays clickable. The cancel text is greyed and gets no listener here, and
            // for exclusive and perfect orders it is hidden.
            case GET_CLIENT:  //行驶中
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    if (exclusiveCustomer(orderType)) {
                        index_my_order_order_status.setText("行驶中");
                    } else {
                        index_my_order_order_status.setText("已接到客户，行驶中");
                    }
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_2_4));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(mData, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                // Runs after the insurance check above, so a trip in progress never shows the
                // insurance button, whatever userSeatInsurance says.
                tvInsurance.setVisibility(View.GONE);
                break;
            // Contact stays clickable and the cancel text is greyed. For exclusive and perfect
            // orders the fallback label reads as awaiting the final payment.
            case SEND_BILL:   //已发送账单
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    if (exclusiveCustomer(orderType)) {
                        index_my_order_order_status.setText("待收尾款");
                    } else {
                        index_my_order_order_status.setText("已发送账单");
                    }
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_contact_user.setOnClickListener(new OrderOperating(mData, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            // Completed orders hide both buttons and grey the status label.
            case SUCCESS:  //订单完成
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    if (exclusiveCustomer(orderType)) {
                        index_my_order_order_status.setText("已完成");
                    } else {
                        index_my_order_order_status.setText("订单完成");
                    }
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.color_cccccc));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            // For exclusive and perfect orders the cancel button is relabelled as a rejection.
            // OrderOperating then opens the reject dialog instead of the cancel screen.
            case WAITING_FOR_ORDERS:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("待接单");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_contact_user.setOnClickListener(new OrderOperating(mData, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_387aeb));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(mData, position));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setText("拒绝接单");
                }
                break;
            // The cancel button is hidden for every order type while payment is pending, and only
            // contact is wired.
            case WAITING_PAY:
                if (mData.get(position).get("statusName") == null || "".equals("" + mData.get(position).get("statusName"))) {
                    index_my_order_order_status.setText("等待用户支付");
                } else {
                    index_my_order_order_status.setText("" + mData.get(position).get("statusName"));
                }
                index_my_order_order_status.setTextColor(myView.getResources().getColor(R.color.order_status_2_2));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(mData, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_387aeb));
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Captures the list and row position at bind time. One instance handles contact, cancel,
     * detail and insurance clicks by switching on the clicked view's id.
     */
    private class OrderOperating implements View.OnClickListener {
        int position;
        List<Map<String, Object>> ListMapData;

        public OrderOperating(List<? extends Map<String, ?>> mData, int position) {
            this.position = position;
            ListMapData = (List<Map<String, Object>>) mData;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.index_my_order_contact_user:
                    // Stored before the dialog so the permission callback can reopen the dialog
                    // with the same number.
                    userPhone = "" + ListMapData.get(position).get("phone");
                    callDialog("" + ListMapData.get(position).get("phone"));
                    break;
                case R.id.index_my_order_cancel_order:
                    //取消订单
                    if (ListMapData != null) {
                        // Exclusive and perfect orders in the waiting-for-orders state ask for
                        // confirmation and call rejectPrice. Every other type or status opens the
                        // cancel screen through CancelOrderAlert.
                        OrderTypeEnum otu = OrderTypeEnum.getEnum(Integer.parseInt("" + ListMapData.get(position).get("orderType")));
                        if (otu.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue() || otu.getValue() == OrderTypeEnum.PERFECT.getValue()) {
                            OrderStatusEnum orderStatus = OrderStatusEnum.getByStringOrderStatus("" + ListMapData.get(position).get("status"));
                            switch (orderStatus) {
                                case WAITING_FOR_ORDERS:
                                    //拒绝接单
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
                                                    //执行拒绝接单操作
                                                    rejectPrice("" + ListMapData.get(position).get("id"));
                                                }
                                            })
                                            .configPositive(new ConfigButton() {
                                                @Override
                                                public void onConfig(ButtonParams params) {
                                                    params.textSize = 50;
                                                }
                                            }).setNegative("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Declining only shows a warning message and leaves
                                            // the order unchanged.
                                            msg("您已取消拒绝接单", "WARNING");
                                        }
                                    }).configNegative(new ConfigButton() {
                                        @Override
                                        public void onConfig(ButtonParams params) {
                                            params.textSize = 50;
                                        }
                                    }).show();
                                    break;
                                default:
                                    CancelOrderAlert("" + ListMapData.get(position).get("id"));
                                    break;
                            }

                        } else {
                            CancelOrderAlert("" + ListMapData.get(position).get("id"));
                        }
                    }
                    break;
                case R.id.index_my_order_order_detail:
                    String id = "" + ListMapData.get(position).get("id");
                    // A non-empty couponId, taken from the "id" argument, switches this tap to the
                    // coupon-dispatch confirmation.
                    if (couponId != null && !couponId.equals("")) {
                        disCoupon(id);
                    } else {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity_.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, MY_ORDER_DETAIL_ACTIVITY);
                    }
                    break;
                case R.id.tv_insurance_recommend:
                    //分享订单
                    getShareOrder("" + ListMapData.get(position).get("id"), 1);
                    break;

            }
        }
    }

    /**
     * Asks for confirmation, then dispatches the coupon. Because couponId is read when the button
     * is pressed, the current field value is used.
     */
    private void disCoupon(final String orderId) {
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
                    public void onClick(View v) {
                        //发送优惠券
                        getDisCoupon(orderId, couponId);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 42;
                        params.textColor = Color.parseColor("#0099FF");
                    }
                }).setNegative("取消", null).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 42;
                params.textColor = Color.parseColor("#999999");
            }
        }).show();
    }

    /**
     * Runs in the background between the loading dialog calls. A missing "success" fails the
     * unboxing below and ends in the network-error branch.
     */
    @Background
    public void getDisCoupon(String orderId, String couponTempletId) {
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> result = myService.getDisCoupon(orderId, couponTempletId);
            loadingStop();
            Boolean code = (Boolean) result.get("success");
            String msg = "" + result.get("msg");
            if (code) {
                // On success the host activity is closed before the message, which is posted to
                // the UI thread.
                getActivity().finish();
                msg(msg, "SUCCESS");
            } else {
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            loadingStop();
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * shareType 1 fetches mini-program share data and starts loading its image. shareType 2
     * fetches text and opens the SMS composer. share is called for type 1 only.
     */
    @Background
    public void getShareOrder(String orderId, int shareType) {
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> result = myService.getInsuranceShareInfo(orderId, shareType);
            loadingStop();
            Boolean code = (Boolean) result.get("success");
            String msg = "" + result.get("msg");
            // A null or false "success" shows the server message and stops. loadingStop has
            // already run by this point.
            if (code == null || !code) {
                msg(msg, "WARNING");
                return;
            }

            //处理页面的数据显示
            shareProceduresBean = new ShareProceduresBean();
            if (shareType == 1) {
                // Every value goes through "" + value, so a missing key is stored as the string
                // "null".
                shareProceduresBean.setPath("" + result.get("path"));
                shareProceduresBean.setUserName("" + result.get("appletUserName"));//小程序原始id
                shareProceduresBean.setImgUrl("" + result.get("shareUrl"));
                shareProceduresBean.setTitle("" + result.get("shareTitle"));
                // Starts the image load, which finishes asynchronously. The share dialog opens
                // without waiting, so bitmap may still be null.
                setShareImgBitmap(shareProceduresBean);
                share(shareType, shareProceduresBean, orderId);
            } else {
                shareProceduresBean.setContent("" + result.get("content"));
                sendMessage();
            }
        } catch (Exception e) {
            loadingStop();
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * An "smsto:" URI with no recipient opens the messaging app with an empty "to" field. sms_body
     * fills in the text, so shareProceduresBean must already hold the content.
     */
    public void sendMessage() {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", "" + shareProceduresBean.getContent());
        startActivity(intent);
    }

    /**
     * Loads the image as a Bitmap tied to this fragment's lifecycle. The callback stores it in the
     * bitmap field for the WeChat share.
     */
    public void setShareImgBitmap(ShareProceduresBean shareProceduresBean) {
        bitmap = null;
        Glide.with(this)
                .asBitmap()
                .load(shareProceduresBean.getImgUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                    }
                });
    }

    /**
     * The WeChat option shares with whatever bitmap holds at tap time and the given bean. The
     * message option starts a fresh type-2 fetch for the same order id.
     */
    public void share(int type, ShareProceduresBean shareProceduresBean, String id) {
        ShareInSuranceDialog shareInSuranceDialog = new ShareInSuranceDialog(getContext(), R.style.common_dialog_theme);
        shareInSuranceDialog.setOnViewClickListener(view -> {
            switch (view.getId()) {
                case R.id.tv_share_we_chat:
                    ShareHelper.shareMiniProgram(0, bitmap, shareProceduresBean);
                    break;
                case R.id.tv_share_message:
                    getShareOrder(id, 2);
                    break;
                default:
                    break;

            }
        });
        shareInSuranceDialog.showDialog();
    }


    /**
     * Loading dialog posted to the UI thread, since getDisCoupon and getShareOrder call it from
     * background threads.
     */
    @UiThread
    void loadingStart(String msg, Boolean isCancel) {
        //loading加载动画开始
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, isCancel);
    }

    @UiThread
    void loadingStop() {
        //loading加载动画结束
        DialogUtils.lodingStop(500,300);
    }

    /**
     * When CALL_PHONE is missing, it requests the permission and returns, and
     * onRequestPermissionsResult calls this method again with userPhone. When the permission is
     * granted, it shows a confirmation dialog whose positive button dials.
     */
    private void callDialog(final String permitPhone) {
        //动态申请权限
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_PERMISSION_CODE);
        } else {
            //确认拨打
            new CircleDialog.Builder(getActivity())
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 100;
                        }
                    })
                    .setTitle("拨打电话")
                    .setText(permitPhone)
                    .setPositive("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            call(permitPhone);
                        }
                    }).configPositive(new ConfigButton() {
                @Override
                public void onConfig(ButtonParams params) {
                    params.textSize = 50;
                }
            }).setNegative("取消", null).configNegative(new ConfigButton() {
                @Override
                public void onConfig(ButtonParams params) {
                    params.textSize = 50;
                }
            }).show();

        }
    }

    /**
     * ACTION_CALL dials at once rather than opening the dialer, which is why callDialog checks
     * CALL_PHONE first. Without that permission the platform refuses the intent.
     */
    private void call(String permitPhone) {
        //直接打电话，需要CALL_PHONE权限
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + permitPhone)));
    }

    /**
     * Acts only on REQUEST_PHONE_PERMISSION_CODE_MANUAL, when the user comes back from the
     * app-settings screen. It rechecks CALL_PHONE and reports the outcome. Detail and cancel
     * results are not handled here.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == REQUEST_PHONE_PERMISSION_CODE_MANUAL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断申请权限是否通过
                String[] perms = {Manifest.permission.CALL_PHONE};
                if (ContextCompat.checkSelfPermission(getActivity(), perms[0]) != PackageManager.PERMISSION_GRANTED) {
                    msg("打电话权限获取失败，请重新获取权限", "WARNING");
                } else {
                    msg("手动获取打电话权限成功", "SUCCESS");
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                msg("选择错误，请重新选择", "WARNING");
            }
        }
    }


    /**
     * Opens the cancel screen with the order id and the fixed prompt text, using request code 3.
     */
    public void CancelOrderAlert(final String id) {
        /*取消订单*/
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
     * Returns true for exclusive and perfect orders. The string must be an integer, or
     * Integer.parseInt throws; for example "abc" fails before getEnum is reached.
     */
    Boolean exclusiveCustomer(String OrderTypeStr) {
        //是否为专车客或尊享订单
        OrderTypeEnum otu = OrderTypeEnum.getEnum(Integer.parseInt(OrderTypeStr));
        if (otu.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue() || otu.getValue() == OrderTypeEnum.PERFECT.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * Runs in the background. A missing result, a null "success" or an empty-string "success" ends
     * silently. True calls initView, which refreshes from page 1. Any exception shows a network
     * error message.
     */
    @Background
    public void rejectPrice(String orderid) {
        try {
            Map<String, Object> result = indexService.rejectPrice(orderid);
            if (result == null || result.get("success") == null || "".equals(result.get("success"))) {
                return;
            }
            // Unboxed to a primitive, so "success" must be a Boolean at this point.
            boolean success = (boolean) result.get("success");
            if (success) {
                initView();
                msg("拒绝接单成功", "SUCCESS");
            } else {
                msg("拒绝接单失败", "WARNING");
            }
        } catch (Exception e) {
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * Delivered on the main thread. The status filter is updated first, but it only affects the
     * next request. An event with an id patches matching rows in place, and an event without one
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChangeEvent(OrderChangEvent orderChangEvent) {
        if (!Constants.ORDER_STATUS.equals("")) {
            st = Constants.ORDER_STATUS;
        } else {
            st = "all";
        }
        //刷新订单数据
        if (orderChangEvent.getId() != null) {

            // Ids are compared as strings, so a numeric row id 42 matches an event id "42". Every
            // matching row is updated, not just the first.
            for (int i = 0; i < listData.size(); i++) {
                if (orderChangEvent.getId().equals("" + listData.get(i).get("id"))) {

                    listData.get(i).put("status", orderChangEvent.getStatus());
                    listData.get(i).put("statusName", orderChangEvent.getStatusName());
                }
            }
            // Redraws once a non-empty refresh has created indexMyOrderListAdapter.
            if (indexMyOrderListAdapter != null) {
                indexMyOrderListAdapter.notifyDataSetChanged();
            }
        } else {
            index_my_order_list_refreshLayout.autoRefresh();
        }
    }

    /**
     * Stores the new status filter and keyword. When a status filter is set, initView runs again
     * and starts the refresh; otherwise autoRefresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchOrderEvent(SearchOrderEvent searchOrderEvent) {
        //订单搜索

        if (!Constants.ORDER_STATUS.equals("")) {
            st = Constants.ORDER_STATUS;
            initView();
            keyWord = searchOrderEvent.getKewWord();
        } else {
            st = "all";
            keyWord = searchOrderEvent.getKewWord();
            index_my_order_list_refreshLayout.autoRefresh();
        }
    }

    /**
     * Unregisters to match the registration in setTitle, so EventBus stops delivering events to
     * this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Handles only request code 123 with a non-empty result. Granted: it confirms and reopens
     * callDialog with userPhone. Denied with a rationale available: it shows a warning. Denied
     * with "don't ask again": it also opens the app-settings screen with code 234, which
     * onActivityResult checks on return.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_PERMISSION_CODE && grantResults.length > 0) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                msg("获取打电话权限成功", "SUCCESS");
                callDialog(userPhone);
            } else {

                //判断是否勾选不再询问
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, so the else branch is the only way left to get the
                    // permission.
                    if (shouldShowRequestPermissionRationale(permissions[0])) {

                        msg("您还没有获取打电话权限，会影响您的使用", "WARNING");
                    } else {

                        msg("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                        //勾选了不再询问需提示用户手动打开权限
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds a "package:" URI with this app's package name so the settings
                        // screen opens on this app's details.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PHONE_PERMISSION_CODE_MANUAL);
                    }
                }
            }
        }
    }

}
