/*
 * Shows a paged list of the user's orders and handles the actions on each row. Pull-to-refresh
 * restarts at page 1 and builds a new IndexMyOrderListAdapter; load-more asks for the next page
 * and appends it to that adapter. Both go through getDataList, which calls indexService
 * synchronously and reads the keys success, msg, result and page.hasNextPage. The adapter calls
 * setMyView back for every row, and each row gets an OrderOperating click handler for contact,
 * cancel, detail and insurance actions. setTitle registers the fragment with EventBus and
 * onDestroy unregisters it; events in between patch rows in place or trigger a fresh load.
 */
package xyh.net.index.order;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyh.net.R;
import xyh.net.base.ActivityCollector;
import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.index.custom.adapter.MySimpleAdapter;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.mine.service.MyService;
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

/**
 * 我的订单fragment
 */
public class OrderFragment extends Fragment implements IndexMyOrderListAdapter.OnSetMyView {
    /**
     * Request code passed to requestPermissions for CALL_PHONE; onRequestPermissionsResult matches
     * on it.
     */
    private static final int REQUEST_PHONE_PERMISSION_CODE = 123;
    /**
     * Request code used to open the app-details settings screen after a permanent denial;
     * onActivityResult only acts on this code.
     */
    private static final int REQUEST_PHONE_PERMISSION_CODE_MANUAL = 234;
    /**
     * Sent as the last filter argument of every page request; nothing in this class changes it
     * from "0".
     */
    private String orderType = "0";
    private List<Map<String, Object>> listMap;
    /**
     * Search keyword sent with every page request; searchOrderEvent replaces it.
     */
    public String keyWord = "";
    /**
     * Phone number of the last contact tap, kept so callDialog can be reopened once the call
     * permission is granted.
     */
    private String userPhone;
    private Boolean isLoad = true;
    /**
     * indexService, myService, loginUtils and the views below are read but never assigned in this
     * class, so they must be non-null before initView or any request method runs.
     */
    IndexService indexService;
    MyService myService;
    LoginHelper loginUtils;
    SmartRefreshLayout index_my_order_list_refreshLayout;
    ListView index_my_order_list_view;
    /**
     * Request code for opening the order detail screen from a row tap.
     */
    private static final int MY_ORDER_DETAIL_ACTIVITY = 1;
    /**
     * Request code for opening the cancel-order screen from CancelOrderAlert.
     */
    private static final int SEND_ORDER_CANCEL_ACTIVITY = 3;

    private static final int MY_ORDER_STATUS_ACTIVITY = 4;
    /**
     * Sent to the cancel screen as the "cancelPrompt" extra.
     */
    private String cancelOrderDesc = "取消后不可撤回，确定取消订单？";
    LinearLayout my_toolbar_layout_right_view;
    View mytoolBarView;
    ImageView iv_back;
    TextView title;
    /**
     * Taken from the "id" argument in initView; when non-empty, tapping a row's detail area offers
     * to send a coupon instead of opening the detail screen.
     */
    private String couponId;
    /**
     * Filled asynchronously by setShareImgBitmap and used by the first share option; it holds
     * the image of the current share data once its load finishes, and null until then.
     */
    private Bitmap bitmap;
    /**
     * The layout passed to the most recent refresh or load-more callback; setRefresh, setLoadMore
     * and noLoginDataView call into it, so they must run after one of those callbacks has fired.
     */
    private RefreshLayout thisRefreshLayout;
    /**
     * Tags passed to getDataList and setAdapterView to tell a full reload from an append.
     */
    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";
    /**
     * Static, so every instance of this fragment shares one page counter; it is reset to 1 on
     * refresh and raised by one on each load-more.
     */
    private static int currentPage = 1;
    //每页条数
    private static int pageSize = 20;
    private Boolean excustomer;
    /**
     * Rows of the last fetched page. setMyView later points it at the adapter's list, and
     * orderChangeEvent patches rows through it.
     */
    private List<Map<String, Object>> listData;
    /**
     * Created on each refresh and reused by load-more to append rows, so a refresh must come
     * before any load-more.
     */
    private IndexMyOrderListAdapter indexMyOrderListAdapter;
    /**
     * Share data from the most recent successful getShareOrder; sendMessage reads its content.
     */
    private ShareProceduresBean shareProceduresBean;
    private ImageView shareImage;
    /**
     * Status filter sent with each request; "all" until an event copies Constants.ORDER_STATUS
     * into it.
     */
    private String st = "all";

    /**
     * Sets the toolbar title and subscribes to EventBus. The isRegistered check is needed because
     * EventBus throws if the same subscriber registers twice.
     */
    public void setTitle() {
        title.setText("订单");
        if (!EventBus.getDefault().isRegistered(OrderFragment.this)) {
            EventBus.getDefault().register(OrderFragment.this);
        }
    }

    /**
     * Returns an OrderFragment_ with the given arguments attached, which initView later reads
     * through getArguments.
     */
    public static OrderFragment_ newInstance(Bundle args) {
        OrderFragment_ fragment = new OrderFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the coupon id and wires the refresh and load-more listeners. It then calls
     * autoRefresh, which fires onRefresh and from there getDataList(ON_REFRESH). rejectPrice and
     * searchOrderEvent call it again, so the listeners are reinstalled and the list reloads from
     * page 1. getArguments must not be null here.
     */
    public void initView() {
        couponId = getArguments().getString("id", "");
        index_my_order_list_refreshLayout.setEnableAutoLoadmore(true);

        index_my_order_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Kept so the finish calls in setRefresh and setLoadMore stop the animation on the
                // layout that started it.
                thisRefreshLayout = refreshlayout;
                // Reset before the request so a refresh always fetches the first page again.
                currentPage = 1;
                getDataList(ON_REFRESH);

            }
        });

        index_my_order_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // Raised before the request is made. After pages 1 and 2 have loaded, this asks
                // for page 3.
                currentPage = currentPage + 1;
                getDataList(ON_LOADMORE);
            }
        });

        // Lets load-more fire even when the rows do not fill the screen, such as a first page of
        // only 3 rows.
        index_my_order_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        index_my_order_list_refreshLayout.autoRefresh();
        isLoad = false;
    }

    /**
     * Runs the request synchronously inside the refresh or load-more callback. On success it
     * formats each row, hands the rows to setAdapterView, stops the refresh and sets the load-more
     * state from the page info. On a server failure it shows a message, and on any exception during
     * a refresh it shows the retry view; both paths mark the refresh and load-more as failed.
     */
    public void getDataList(String loadType) {
        //获取我的订单信息
        listData = new ArrayList<>();
        try {
            Map<String, Object> map = indexService.getDriverMyorderByStatus(currentPage, pageSize, st, keyWord, orderType);
            // If the msg key is missing, toString throws here and control passes to the catch,
            // which shows the retry view.
            String msg = map.get("msg").toString();
            if ((Boolean) map.get("success")) {
                listData = (List<Map<String, Object>>) map.get("result");
                for (Map<String, Object> row : listData) {
                    // Turns the epoch-millisecond getOrderTime into "yyyy-MM-dd HH:mm" text, and a
                    // null value into "". The value is joined with "" and parsed as a Long, so a
                    // Long, an Integer or a numeric string all work.
                    row.put("getOrderTime", row.get("getOrderTime") != null ? TimeUtils.longToString(new Long(row.get("getOrderTime") + "").longValue(), "yyyy-MM-dd HH:mm") : "");
                    // Single-delivery rows show only startTime. Other rows show a range, so a
                    // startTime of "08:00" and an endTime of "18:00" become "08:00 - 18:00". The
                    // bound key is "use_time".
                    if (OrderGoBackEnum.getByOrderGoBackType(row.get("goBack") + "").getValue() == OrderGoBackEnum.SINGLE_DELIVERY.getValue()) {
                        row.put("use_time", row.get("startTime"));
                    } else {
                        row.put("use_time", row.get("startTime") + " - " + row.get("endTime"));
                    }
                }

                // Rows are bound before the refresh finishes, so the list already holds the new
                // data when the animation stops.
                setAdapterView(listData, loadType);
                setRefresh(true);
                setLoadMore(true, map);
            } else {
                // A msg containing Constants.LOGIN_FALLSE counts as a lost login. The method then
                // shows the login prompt view, clears the login state, closes every tracked
                // activity and opens the login screen.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    noLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    loginUtils.clearSession();
                    ActivityCollector.finishAll();
                    startActivity(new Intent(getContext(), LoginActivity_.class));
                    msg(msg, "WARNING");
                } else {
                    msg(msg, "WARNING");
                }
                if (ON_LOADMORE.equals(loadType)) {
                    currentPage = currentPage - 1;
                }
                setRefresh(false);
                setLoadMore(false, null);
            }
        } catch (Exception e) {
            // Any exception from the request, the casts or the row formatting lands here. A refresh
            // shows a retry button instead of the list; a load-more keeps the rows and shows a message.
            if (ON_LOADMORE.equals(loadType)) {
                currentPage = currentPage - 1;
                msg("您的网络跟着车跑了～", "WARNING");
            } else {
                careteNoLoginDataView("您的网络跟着车跑了～");
            }
            setRefresh(false);
            setLoadMore(false, null);
        }
    }

    /**
     * Skips the work if the list view is null. A refresh swaps in a new adapter, or the
     * placeholder when there are no rows. Load-more appends to the existing adapter and redraws.
     */
    void setAdapterView(List<Map<String, Object>> mData, String loadType) {
        if (index_my_order_list_view == null) {
            return;
        }
        if (loadType.equals(ON_REFRESH)) {
            // A null or empty first page shows the "暂无订单" placeholder instead of order rows.
            if (mData == null || mData.isEmpty()) {
                careteNoDataView(mData);
                return;
            }
            indexMyOrderListAdapter = new IndexMyOrderListAdapter(getActivity(), mData,
                    R.layout.list_model_index_my_order_new,
                    new String[]{"startStreet", "endStreet", "use_time"},
                    new int[]{
                            R.id.index_order_start_address,
                            R.id.index_order_end_address,
                            R.id.index_my_order_use_time
                    });
            // Clears the top padding and dividers that the placeholder and retry views set, so
            // real rows start at the top.
            index_my_order_list_view.setPadding(0, 0, 0, 0);
            index_my_order_list_view.setDividerHeight(0);
            index_my_order_list_view.setAdapter(indexMyOrderListAdapter);
            // Registers this fragment as the adapter's row callback so setMyView configures every
            // row.
            indexMyOrderListAdapter.OnSetMyView(this);
        } else {
            indexMyOrderListAdapter.loadMore(mData);
            indexMyOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a single "暂无订单" row to the list that was passed in, which may be the server's own
     * result list, then shows it through a plain SimpleAdapter.
     */
    private void careteNoDataView(List<Map<String, Object>> mData) {
        if (mData != null && mData.size() <= 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "暂无订单");
            mData.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), mData,
                R.layout.empty_order_view,
                new String[]{"content"},
                new int[]{
                        R.id.tv_empty_name
                });
        // Converts 205 dp into pixels for the current screen. At a density of 2.0 this gives 410
        // px of top padding, which pushes the placeholder down.
        int px = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205,
                        getResources().getDisplayMetrics());
        index_my_order_list_view.setPadding(0, px, 0, 0);
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(simpleAdapter);
    }


    /**
     * Shows a login prompt with an image and the given text as the list's empty view; a tap opens
     * the login screen.
     */
    public void noLoginDataView(String msg) {
        if (index_my_order_list_view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) index_my_order_list_view.getParent();
        if (index_my_order_list_view.getEmptyView() != null) {
            parent.removeView(index_my_order_list_view.getEmptyView());
        }
        View view = View.inflate(getActivity(), R.layout.layout_empty, null);
        parent.addView(view);
        //修改空页面显示
        ImageView imageView = view.findViewById(R.id.image_view);
        imageView.setBackgroundResource(R.drawable.empty_data_image);
        TextView mTextView = view.findViewById(R.id.text_name);
        mTextView.setText(msg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LoginActivity_.class));
            }
        });
        index_my_order_list_view.setEmptyView(view);
        // Turns off refresh and load-more so that pulling cannot start another request that would
        // only fail for lack of a login.
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }

    /**
     * Replaces the list with one row holding a retry button. Tapping it calls autoRefresh, which
     * goes back through onRefresh and reloads page 1.
     */
    public void careteNoLoginDataView(String msg) {
        if (index_my_order_list_view == null) {
            return;
        }
        List<Map<String, Object>> mData = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("content", "点击重试");
        mData.add(map);
        MySimpleAdapter simpleAdapter = new MySimpleAdapter(getActivity(), mData,
                R.layout.empty_no_network_view,
                new String[]{"content"},
                new int[]{
                        R.id.btn_retry
                },
                new MySimpleAdapter.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        index_my_order_list_refreshLayout.autoRefresh();
                    }
                });
        // 100 dp becomes 200 px at a density of 2.0, used as top padding above the retry button.
        int px = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                        getResources().getDisplayMetrics());
        index_my_order_list_view.setPadding(0, px, 0, 0);
        index_my_order_list_view.setDivider(new ColorDrawable(Color.WHITE));
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(simpleAdapter);
    }

    /**
     * finishRefresh() ends the refresh as a success and finishRefresh(false) ends it as a failure.
     */
    public void setRefresh(Boolean loadStatus) {
        // 停止刷新
        if (loadStatus) {
            thisRefreshLayout.finishRefresh();
        } else {
            thisRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * On success it reads page.hasNextPage. When that is false, setLoadmoreFinished(true) shows
     * that all data is loaded and stops further load-more; when it is true, load-more stays on. A
     * missing page map throws, and getDataList's catch turns that into the retry view on a refresh. The
     * load-more animation is ended on every path.
     */
    public void setLoadMore(Boolean loadStatus, Map<String, Object> map) {
        //如果hasNextPage等于false 显示完成了所有数据 否则显示上拉加载
        if (loadStatus) {
            Map<String, Object> pageMap = (Map<String, Object>) map.get("page");
            Boolean hasNextPage = (Boolean) pageMap.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
        thisRefreshLayout.finishLoadmore();
    }

    /**
     * Shows the loading dialog with the animated drawable; isCancel is passed on unchanged.
     */
    void lodingStart(String msg, Boolean isCancel) {
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, isCancel);
    }

    /**
     * Closes the loading dialog through DialogUtils with these two arguments.
     */
    void lodingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    /**
     * Shows a message; the type strings used in this class are "SUCCESS" and "WARNING".
     */
    void msg(String msg, String type) {
        DialogUtils.msg(getActivity(), msg, type);
    }

    /**
     * Adapter callback run for each row view. It sets the transfer, travel-agency, expert and
     * insurance markers, the order-type label, and the status text and colour. It also decides
     * which buttons get the row's OrderOperating listener. Missing or non-numeric values for
     * isTravelAgency or orderType throw from here into the adapter.
     */
    @Override
    public void setMyView(View v, List<? extends Map<String, ?>> mData, int position) {
        // Points listData at the list the adapter actually shows, so the row edits in
        // orderChangeEvent change what is on screen.
        listData = (List<Map<String, Object>>) mData;
        TextView orderTypeText = v.findViewById(R.id.index_my_order_order_type);
        // 转单，推荐保单，旅行达人标签
        ImageView iv_change = v.findViewById(R.id.iv_change);
        TextView tvTravelAgencyView = v.findViewById(R.id.tv_travel_agency_view);
        TextView tvInsuranceRecommend = v.findViewById(R.id.tv_insurance_recommend);
        TextView tvTravelExpert = v.findViewById(R.id.tv_travel_expert);
        // The transfer badge is only changed when changeFlag is non-null and not "";
        // otherwise it is left as it was.
        if (!(mData.get(position).get("changeFlag") == null || Objects.equals(mData.get(position).get("changeFlag"), ""))) {
            if (Integer.parseInt(mData.get(position).get("changeFlag") + "") == 1) {
                iv_change.setVisibility(View.VISIBLE);
            } else {
                iv_change.setVisibility(View.GONE);
            }
        }

        // A missing isTravelAgency becomes the text "null" and parseInt throws. The expert label
        // is only checked for rows that are not travel-agency orders.
        if (Integer.parseInt(mData.get(position).get("isTravelAgency") + "") == 1) {
            //设置旅行社显示
            tvTravelAgencyView.setVisibility(View.VISIBLE);
        } else {
            tvTravelAgencyView.setVisibility(View.GONE);
            // 设置旅行达人
            if (mData.get(position).get("userLabel") != null && !"".equals(mData.get(position).get("userLabel"))) {
                tvTravelExpert.setText(mData.get(position).get("userLabel") + "");
                tvTravelExpert.setVisibility(View.VISIBLE);
            } else {
                tvTravelExpert.setVisibility(View.GONE);
            }

        }
        // 设置保单购买显示状态
        Map<String, Object> userSeatInsurance = (Map<String, Object>) mData.get(position).get("userSeatInsurance");
        if (userSeatInsurance != null && userSeatInsurance.get("status") != null) {
            String mold = userSeatInsurance.get("status") + "";
            switch (mold) {
                case "0":
                case "1":
                    // 判断是否可购买
                    if ((userSeatInsurance.get("isCanBuyInsurance") + "").equals("0")) {
                        tvInsuranceRecommend.setVisibility(View.GONE);
                    } else {
                        tvInsuranceRecommend.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    // 不显示保单
                    tvInsuranceRecommend.setVisibility(View.GONE);
                    break;
            }
        }
        // toString throws if orderType is missing. The same string is parsed again by
        // exclusiveCustomer in the status cases below.
        String orderType = mData.get(position).get("orderType").toString();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getByStringOrderType(orderType);
        orderTypeText.setText(mData.get(position).get("orderTypeName") + "");
        // The corner-label background is chosen by order type, and any type not listed gets the
        // return-car label.
        switch (orderTypeEnum) {
            case PERFECT:
                //设置圆角标签
                orderTypeText.setBackgroundResource(R.mipmap.icon_enjoy_corner_label);
                break;
            case CUSTOM:
                //设置圆角标签
                orderTypeText.setBackgroundResource(R.mipmap.icon_custom_corner_label);
                break;
            case EXCLUSIVECUSTOMER:
                //设置圆角标签
                orderTypeText.setBackgroundResource(R.mipmap.icon_exclusive_corner_label);
                break;
            default:
                //设置圆角标签
                orderTypeText.setBackgroundResource(R.mipmap.icon_order_return_car_label);
                break;
        }

        TextView orderStatusText = v.findViewById(R.id.index_my_order_order_status);
        TextView contactUser = v.findViewById(R.id.index_my_order_contact_user);
        TextView cancelOrder = v.findViewById(R.id.index_my_order_cancel_order);
        View orderDetail = v.findViewById(R.id.index_my_order_order_detail);
        // One listener per bind holds this row's list and position; the detail area, insurance
        // button, contact button and cancel button all share it and tell the actions apart by view
        // id.
        OrderOperating orderOperating = new OrderOperating(mData, position);
        orderDetail.setOnClickListener(orderOperating);
        tvInsuranceRecommend.setOnClickListener(orderOperating);
        // 设置订单状态显示
        OrderStatusEnum orderStatusEnum = OrderStatusEnum.getByStringOrderStatus(mData.get(position).get("status") + "");
        switch (orderStatusEnum) {
            // Waiting for payment: contact works and cancel is always hidden.
            case WAITING_PAY:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("等待用户支付");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_2_2));
                contactUser.setOnClickListener(orderOperating);
                cancelOrder.setTextColor(getResources().getColor(R.color.color_387aeb));
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            // Waiting for acceptance: cancel gets a listener. For exclusive or perfect orders its
            // text reads "拒绝接单", and OrderOperating then opens the reject dialog instead of the
            // cancel screen.
            case WAITING_FOR_ORDERS:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("待接单");
                }
                contactUser.setOnClickListener(orderOperating);
                cancelOrder.setTextColor(getResources().getColor(R.color.color_387aeb));
                cancelOrder.setOnClickListener(orderOperating);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setText("拒绝接单");
                }
                break;
            // Accepted, car not yet arranged: both contact and cancel get listeners.
            case GET_ORDER:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("待安排车辆");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_2_2_1));
                contactUser.setOnClickListener(orderOperating);
                cancelOrder.setOnClickListener(orderOperating);
                break;
            // Car arranged: exclusive and perfect orders get the shorter fallback text "待出发".
            case ARRANGEMENT_CAR:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType)) {
                        orderStatusText.setText("待出发");
                    } else {
                        orderStatusText.setText("已安排车，待出发");
                    }
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_2_3));
                contactUser.setOnClickListener(orderOperating);
                cancelOrder.setOnClickListener(orderOperating);
                break;
            // On the road: cancel turns grey and gets no listener, and the insurance button is
            // hidden regardless of the insurance status above.
            case GET_CLIENT:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType)) {
                        orderStatusText.setText("行驶中");
                    } else {
                        orderStatusText.setText("已接到客户，行驶中");
                    }
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_2_4));
                contactUser.setOnClickListener(orderOperating);
                cancelOrder.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                tvInsuranceRecommend.setVisibility(View.GONE);
                break;
            // Bill sent: cancel turns grey with no listener, and exclusive and perfect orders show
            // "待收尾款" as the fallback.
            case SEND_BILL:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType)) {
                        orderStatusText.setText("待收尾款");
                    } else {
                        orderStatusText.setText("已发送账单");
                    }
                }
                contactUser.setOnClickListener(orderOperating);
                cancelOrder.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            // From here to REFUND_SUCCESS, finished, cancelled and refund states hide both contact
            // and cancel and differ only in text and colour.
            case SUCCESS:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    if (exclusiveCustomer(orderType)) {
                        orderStatusText.setText("已完成");
                    } else {
                        orderStatusText.setText("订单完成");
                    }
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.color_cccccc));
                contactUser.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            case CANCELED:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("已取消");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_1_1));
                contactUser.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            case REFUND_APPLY:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("退款申请中");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_1_2));
                contactUser.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            case REFUND_FALSE:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("退款失败");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_1_4));
                contactUser.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;

            case REFUND_DENY:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("拒绝退款");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_1_5));
                contactUser.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            case REFUND_ING:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("退款中");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_1_3));
                contactUser.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            case REFUND_SUCCESS:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("退款完成");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_1_6));
                contactUser.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            // Created: only the text and colour are set and no button gets a listener here; cancel
            // is hidden for exclusive and perfect orders.
            case CREATED:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("待付保证金");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_2_1));

                if (exclusiveCustomer(orderType)) {
                    cancelOrder.setVisibility(View.GONE);
                }
                break;
            // Prepayment paid: contact and cancel both get listeners and cancel gets the blue
            // colour.
            case PAY_PREPAYMENTS:
                if (mData.get(position).get("statusName") != null && !"".equals(mData.get(position).get("statusName") + "")) {
                    orderStatusText.setText(mData.get(position).get("statusName") + "");
                } else {
                    orderStatusText.setText("待接单");
                }
                orderStatusText.setTextColor(v.getResources().getColor(R.color.order_status_2_2));
                contactUser.setOnClickListener(orderOperating);
                cancelOrder.setTextColor(getResources().getColor(R.color.color_387aeb));
                cancelOrder.setOnClickListener(orderOperating);
                break;
        }

    }

    /**
     * Asks whether to send a coupon for the order. Confirming calls getDisCoupon with the coupon
     * id from the fragment arguments, and "取消" just closes the dialog.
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
                }).show();
    }

    /**
     * Sends the coupon request synchronously behind a loading dialog. On success it closes the
     * host activity and then shows the server message. A missing success value fails to unbox, and
     * the catch reports a network error.
     */
    public void getDisCoupon(String orderId, String couponTempletId) {
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> map = myService.getDisCoupon(orderId, couponTempletId);
            loadingStop();
            Boolean success = (Boolean) map.get("success");
            String msg = map.get("msg") + "";
            if (success) {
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
     * Type 1 reads path, appletUserName, shareUrl and shareTitle, starts the image download and
     * then opens the share dialog. Type 2 reads content and opens the SMS composer. share runs
     * only for type 1.
     */
    public void getShareOrder(String orderId, int type) {
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> map = myService.getInsuranceShareInfo(orderId, type);
            loadingStop();
            Boolean success = (Boolean) map.get("success");
            String msg = map.get("msg") + "";
            // The null check keeps a missing success value from unboxing into an exception.
            if (success != null && success) {
                shareProceduresBean = new ShareProceduresBean();
                if (type == 1) {
                    shareProceduresBean.setPath(map.get("path") + "");
                    shareProceduresBean.setUserName(map.get("appletUserName") + "");
                    shareProceduresBean.setImgUrl(map.get("shareUrl") + "");
                    shareProceduresBean.setTitle(map.get("shareTitle") + "");
                    setShareImgBitmap(shareProceduresBean);
                } else {
                    shareProceduresBean.setContent(map.get("content") + "");

                    sendMessage();

                }
                if (type == 1) {
                    share(type, shareProceduresBean, orderId);
                }
            } else {


                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            loadingStop();
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * Opens the SMS app with no recipient and the fetched share text as the message body.
     */
    public void sendMessage() {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", shareProceduresBean.getContent() + "");
        startActivity(intent);
    }

    /**
     * Glide loads the share image in the background and stores it in bitmap when ready. The
     * request is tied to this fragment's lifecycle through Glide.with(this).
     */
    public void setShareImgBitmap(ShareProceduresBean shareProceduresBean) {
        bitmap = null;
        Glide.with(this)
                .asBitmap()
                .load(shareProceduresBean.getImgUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (shareProceduresBean == OrderFragment.this.shareProceduresBean) {
                            bitmap = resource;
                        }
                    }
                });
    }

    /**
     * Shows the share dialog. The first option passes 0, the cached bitmap and the share data to
     * ShareUtils. The second option requests the type-2 share text, which then opens the SMS
     * composer.
     */
    public void share(int type, ShareProceduresBean shareProceduresBean, String orderId) {


        ShareInSuranceDialog dialog = new ShareInSuranceDialog(getContext(), R.style.common_dialog_theme);

        dialog.setOnViewClickListener(view -> {
            switch (view.getId()) {
                case R.id.tv_share_we_chat: // 微信好友
                    if (bitmap == null) {
                        msg("图片加载中，请稍后再试", "WARNING");
                        break;
                    }
                    ShareHelper.shareMiniProgram(0, bitmap, shareProceduresBean);
                    break;
                case R.id.tv_share_message: // 短信
                    getShareOrder(orderId, 2);
                    break;
            }

        });

        dialog.showDialog();
    }

    /**
     * Same loading-dialog helpers as lodingStart and lodingStop; both pairs are used in this
     * class.
     */
    void loadingStart(String msg, Boolean isCancel) {
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, isCancel);
    }

    void loadingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    /**
     * Click handler for one row, holding the row list and position captured when the row was
     * bound.
     */
    private class OrderOperating implements View.OnClickListener {
        int position = 0;
        List<Map<String, Object>> ListMapData;

        public OrderOperating(List<? extends Map<String, ?>> mData, int position) {
            this.position = position;
            this.ListMapData = (List<Map<String, Object>>) mData;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.index_my_order_contact_user:
                    //联系客户
                    int status = Integer.parseInt(ListMapData.get(position).get("status") + "");
                    int orderType = Integer.parseInt(ListMapData.get(position).get("orderType") + "");
                    if (status <= 200 && orderType == 8) {
                        msg("请先接单并报价", "WARNING");
                        return;
                    }
                    // Kept in the field so onRequestPermissionsResult can reopen the call dialog
                    // after the permission prompt.
                    userPhone = ListMapData.get(position).get("phone") + "";
                    callDialog(ListMapData.get(position).get("phone") + "");
                    break;
                case R.id.index_my_order_cancel_order:
                    if (ListMapData != null) {
                        // Exclusive and perfect orders branch on status: waiting for acceptance
                        // asks for confirmation and then calls rejectPrice. Every other status,
                        // and every other order type, opens the cancel screen.
                        OrderTypeEnum orderType1 = OrderTypeEnum.getEnum(Integer.parseInt(ListMapData.get(position).get("orderType") + ""));
                        if (orderType1.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue() || orderType1.getValue() == OrderTypeEnum.PERFECT.getValue()) {
                            // 取消按钮的位置报价
                            OrderStatusEnum orderStatusEnum = OrderStatusEnum.getByStringOrderStatus(ListMapData.get(position).get("status") + "");
                            switch (orderStatusEnum) {
                                case WAITING_FOR_ORDERS:
                                    // 待接单的拒绝接单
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
                                                    msg("您已取消拒绝接单", "WARNING");
                                                }
                                            })
                                            .configNegative(new ConfigButton() {
                                                @Override
                                                public void onConfig(ButtonParams params) {
                                                    params.textSize = 50;
                                                }
                                            }).show();
                                    break;
                                default:
                                    // 不是待接单的
                                    CancelOrderAlert(ListMapData.get(position).get("id") + "");
                                    break;
                            }

                        } else {
                            CancelOrderAlert(ListMapData.get(position).get("id") + "");
                        }
                    }
                    break;
                case R.id.index_my_order_order_detail:
                    //订单详情
                    String orderId = ListMapData.get(position).get("id") + "";
                    if (couponId != null && !couponId.equals("")) {
                        disCoupon(orderId);
                    } else {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity_.class);
                        intent.putExtra("id", orderId);
                        startActivityForResult(intent, MY_ORDER_DETAIL_ACTIVITY);
                    }
                    break;
                case R.id.tv_insurance_recommend:
                    // 推荐保单

                    getShareOrder(ListMapData.get(position).get("id") + "", 1);
                    break;
            }
        }
    }


    /**
     * Without CALL_PHONE it requests the permission, and onRequestPermissionsResult reopens this
     * dialog with userPhone if it is granted. With the permission it shows the number and calls
     * only when "呼叫" is pressed.
     */
    private void callDialog(final String phone) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PERMISSION_GRANTED) {
            //没有电话权限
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
                    .setText(phone)
                    .setPositive("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            call(phone);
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

    /**
     * ACTION_CALL dials straight away and needs CALL_PHONE, which callDialog checks before it
     * offers this call.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Only reacts when the user comes back from the app settings screen. It checks CALL_PHONE
     * again and reports whether it is now granted; the check only runs on API 23 and above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            //检测是否有拨打电话的权限
            if (requestCode == REQUEST_PHONE_PERMISSION_CODE_MANUAL) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissionsList = new String[]{Manifest.permission.CALL_PHONE};
                    if (ContextCompat.checkSelfPermission(getActivity(), permissionsList[0]) != PERMISSION_GRANTED) {
                        //没有权限
                        msg("打电话权限获取失败，请重新获取权限", "WARNING");
                    } else {
                        msg("手动获取打电话权限成功", "SUCCESS");
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                msg("选择错误，请重新选择", "WARNING");
            }
        }
    }

    /**
     * Opens the cancel screen with the order id and the fixed confirmation prompt.
     */
    public void CancelOrderAlert(final String id) {
        Intent intent = new Intent(getActivity(), CancelOrderActivity_.class);
        intent.putExtra("id", id);
        intent.putExtra("cancelPrompt", cancelOrderDesc);
        startActivityForResult(intent, SEND_ORDER_CANCEL_ACTIVITY);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True only for EXCLUSIVECUSTOMER and PERFECT, and false for an unknown type that maps to
     * null. A non-numeric orderType throws NumberFormatException from parseInt.
     */
    Boolean exclusiveCustomer(String orderType) {
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getEnum(Integer.parseInt(orderType));
        if (orderTypeEnum == null) {
            return false;
        }
        if (orderTypeEnum.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue() || orderTypeEnum.getValue() == OrderTypeEnum.PERFECT.getValue()) {
            return true;
        }
        return false;
    }


    /**
     * Sends the refusal synchronously. On success initView runs again, which reinstalls the
     * listeners and reloads the list from page 1. A missing or empty success value shows nothing.
     */
    public void rejectPrice(String orderid) {
        // 拒绝接单
        try {
            Map<String, Object> params = indexService.rejectPrice(orderid);
            if (params != null && params.get("success") != null && !"".equals(params.get("success"))) {
                if ((Boolean) params.get("success")) {
                    // 拒绝接单成功
                    initView();
                    msg("拒绝接单成功", "SUCCESS");
                } else {
                    msg("拒绝接单失败", "WARNING");
                }
            }
        } catch (Exception e) {
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * Runs on the main thread. It first copies Constants.ORDER_STATUS into the status filter, or
     * "all" when that is empty. With an id it patches the matching rows and redraws; without one,
     * or before any rows are shown, it reloads everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChangeEvent(OrderChangEvent orderChangEvent) {
        if (!Constants.ORDER_STATUS.equals("")) {
            //已经有值了
            st = Constants.ORDER_STATUS;
        } else {
            st = "all";
        }
        if (orderChangEvent.getId() != null && indexMyOrderListAdapter != null) {
            // 表示id不是空的
            for (int i = 0; i < listData.size(); i++) {
                // Row ids are compared as text: an id of 42 becomes "42" and matches an event id
                // of "42". Every row that matches is updated.
                if (orderChangEvent.getId().equals(listData.get(i).get("id") + "")) {
                    listData.get(i).put("status", orderChangEvent.getStatus());
                    listData.get(i).put("statusName", orderChangEvent.getStatusName());
                }
            }
            // Redrawing runs setMyView again for the visible rows, so the new status text, colour
            // and buttons show at once.
            indexMyOrderListAdapter.notifyDataSetChanged();
        } else {
            // 重新加载数据
            index_my_order_list_refreshLayout.autoRefresh();
        }


    }

    /**
     * Stores the new keyword and sets the status filter from Constants.ORDER_STATUS or to "all".
     * When a status is set, initView runs first and starts its own refresh; the autoRefresh below
     * then runs in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchOrderEvent(SearchOrderEvent orderChangEvent) {
        keyWord = orderChangEvent.getKewWord();
        if (!Constants.ORDER_STATUS.equals("")) {
            //已经有值了
            st = Constants.ORDER_STATUS;
            initView();
        } else {
            st = "all";
        }
        // 重新加载数据
        index_my_order_list_refreshLayout.autoRefresh();
    }


    /**
     * Unregisters before the fragment is torn down, the counterpart of the registration in
     * setTitle.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(OrderFragment.this)) {
            EventBus.getDefault().unregister(OrderFragment.this);
        }
        super.onDestroy();
    }

    /**
     * A grant shows a message and reopens the call dialog for userPhone. A denial that can still
     * be asked again only shows a message. A permanent denial opens this app's settings page with
     * REQUEST_PHONE_PERMISSION_CODE_MANUAL, and onActivityResult checks the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //检测是否有打电话的权限
        if (requestCode == REQUEST_PHONE_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PERMISSION_GRANTED) {
                    //同意打电话权限
                    msg("获取打电话权限成功", "SUCCESS");
                    callDialog(userPhone);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean isPrompt = this.shouldShowRequestPermissionRationale(permissions[0]);
                        if (isPrompt) {
                            //选择禁止，但没有选择禁止后不再询问
                            msg("您还没有获取打电话权限，会影响您的使用", "SUCCESS");
                        } else {
                            //选择禁止并选择禁止后不再询问
                            // 引导用户至设置页手动授权
                            msg("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "SUCCESS");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                            startActivityForResult(intent, REQUEST_PHONE_PERMISSION_CODE_MANUAL);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs each start at error level with the tag "orderFragment".
        Log.e("orderFragment", "onStart: 生命周期");
    }
}
