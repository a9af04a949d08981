/*
 * Shows a paged, pull-to-refresh list of a driver's orders of type "8", fetched through
 * IndexService, and turns each row's status into labels and actions. initView installs
 * SmartRefreshLayout listeners. Their callbacks store the layout in thisRefreshLayout, set the
 * shared static page counter and call getDataList, which normalises the rows and then rebuilds the
 * adapter, extends it or shows a placeholder. The adapter calls setMyView for every row, and each
 * clickable part gets an OrderOperating listener leading to details, coupon dispatch, cancel or
 * reject, phone calls or insurance sharing. EventBus events, registered after view injection and
 * released in onDestroy, either patch rows in place or start a new refresh with an updated status
 * filter or keyword.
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
import xyh.net.index.order.event.SearchOrderEvent;
import xyh.net.index.view.dialog.ShareInSuranceDialog;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import app.util.ShareHelper;
import xyh.net.utils.dialog.DialogUtils;
import xyh.net.utils.time.TimeUtils;

@EFragment(R.layout.fragment_order_enjoy_layout)
public class OrderEnjoyFragment extends Fragment implements IndexMyOrderListAdapter.OnSetMyView {
    /**
     * Tags passed through getDataList to setAdapterView. ON_REFRESH replaces the adapter and any
     * other value appends to the existing one. The tags are compared with equals, so only the text
     * matters.
     */
    private static String ON_REFRESH = "onRefresh";//下拉刷新
    private static String ON_LOADMORE = "onLoadmore";//上拉加载更多
    View mytoolBarView;//公共标题view
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.right_view)
    LinearLayout my_toolbar_layout_right_view;
    private static final int MY_ORDER_DETAIL_ACTIVITY = 1;//订单详情请求码
    private static final int SEND_ORDER_CANCEL_ACTIVITY = 3;//取消原因返回码
    private static final int MY_ORDER_STATUS_ACTIVITY = 4;//订单状态返回码
    private List<Map<String, Object>> listMap;
    /**
     * Static, so every instance of this fragment shares one page counter. A refresh resets it to 1
     * and each load-more raises it by one before the request is sent.
     */
    private static int currentPage = 1;
    /**
     * Rows requested per page. It is sent unchanged with every request, and the server's
     * page.hasNextPage decides whether more pages follow.
     */
    private static int pageSize = 20;
    /**
     * Order type filter sent with every list request. OrderOperating separately compares each
     * row's own orderType with 8 before allowing a call to the customer.
     */
    private String orderType = "8";
    /**
     * Search keyword sent with every list request. initView fills it from the arguments and
     * searchOrderEvent replaces it with the event's value.
     */
    public String keyWord = "";
    private static final int REQUEST_PHONE_PERMISSION_CODE = 123;//拨电话权限标识码
    private static final int REQUEST_PHONE_PERMISSION_CODE_MANUAL = 234;//手动设置拨电话权限标识码
    private Boolean isLoad = true;//判断加载状态
    /**
     * Set only inside the refresh and load-more listeners. setRefresh, setLoadMore and
     * noLoginDataView dereference it, so a listener must have fired at least once before any of
     * them runs. The autoRefresh at the end of initView makes that happen for the first fetch.
     */
    private RefreshLayout thisRefreshLayout;
    @ViewById(R.id.index_my_order_list_refreshLayout)
    SmartRefreshLayout index_my_order_list_refreshLayout;
    @ViewById(R.id.index_my_order_list_view)
    ListView index_my_order_list_view;
    private IndexMyOrderListAdapter indexMyOrderListAdapter;//订单列表适配器
    /**
     * getDataList replaces this with the page it just fetched. setMyView then points it at the
     * list the adapter is showing, which is the list orderChangeEvent edits in place.
     */
    private List<Map<String, Object>> listData;//适配器的数据
    /**
     * Passed to the cancel screen as the "cancelPrompt" extra.
     */
    private String cancelOrderDesc = "取消后不可撤回，确定取消订单？";//取消原因赋值变量
    /**
     * Status filter sent to the server: "all", or Constants.ORDER_STATUS when an event arrives
     * while that constant is non-empty.
     */
    private String st = "all";
    private Boolean excustomer;
    /**
     * Kept when the contact button is tapped, so that onRequestPermissionsResult can reopen the
     * call dialog for the same number once permission is granted.
     */
    private String userPhone;
    /**
     * When non-empty, tapping a row's detail area offers to dispatch this coupon for that order
     * instead of opening the order details.
     */
    private String couponId;//优惠券id
    /**
     * Filled by getShareOrder. sendMessage reads its content, and the share dialog passes it to
     * ShareUtils.
     */
    private ShareProceduresBean shareProceduresBean;//需要分享的内容
    /**
     * Set asynchronously when Glide delivers the share image. setShareImgBitmap clears it to null
     * before each load, so until then it holds null.
     */
    private Bitmap bitmap;
    @Bean
    IndexService indexService;
    @Bean
    MyService myService;
    @Bean
    LoginHelper loginUtils;
    /**
     * Runs once the views are injected. The isRegistered guard makes repeated calls harmless,
     * since EventBus rejects registering the same subscriber twice. The matching unregister is in
     * onDestroy.
     */
    @AfterViews
    public void setTitle() {
        title.setText("订单");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns the AndroidAnnotations subclass so that injection happens. initView calls
     * getArguments() without a null check, so the bundle must not be null; it may carry "id"
     * (coupon id) and "keyWord".
     */
    public static OrderEnjoyFragment_ newInstance(Bundle bundle) {
        OrderEnjoyFragment_ myorderall_fragment = new OrderEnjoyFragment_();
        myorderall_fragment.setArguments(bundle);
        return myorderall_fragment;
    }

    public void init() {
        initView();
    }

    /**
     * Must run before any refresh because it installs the listeners that set thisRefreshLayout.
     * Every call reads couponId and keyWord from the arguments again, so both go back to the
     * values the fragment was created with. rejectPrice and searchOrderEvent call it again, which
     * reinstalls the listeners and starts another auto refresh.
     */
    public void initView() {
        //领取优惠券页面点击去下单回传id
        couponId = getArguments().getString("id", "");
        keyWord = getArguments().getString("keyWord", "");

        index_my_order_list_refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能
        index_my_order_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // A pull-down always asks for the first page, so the adapter is rebuilt from page
                // 1 rather than appended to.
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        index_my_order_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // The pre-increment raises the shared counter by one before the request; for
                // example, page 1 becomes 2 and getDataList asks for page 2.
                currentPage = ++currentPage;
                getDataList(ON_LOADMORE);//加载数据列表
            }
        });
        // Lets the user pull up for more even when the first page does not fill the screen.
        index_my_order_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//不满一页时候是否可以上拉加载上拉
        // Triggers the onRefresh listener above, so the first fetch and the first assignment of
        // thisRefreshLayout both happen through that path.
        index_my_order_list_refreshLayout.autoRefresh();
        isLoad = false;
    }


    //设置获取数据列表
    public void getDataList(String onWhich) {
        //操作列表
        listData = new ArrayList<>();
        // The service call waits for its answer. The response must hold "msg", a Boolean
        // "success", a "result" list of row maps and a "page" map with "hasNextPage". A missing
        // key, failed cast or unparsable field throws and lands in the catch, which shows the
        // retry view.
        try {
            Map<String, Object> listMap = indexService.getDriverMyorderByStatus(currentPage, pageSize, this.st, this.keyWord, this.orderType);
            String msg = listMap.get("msg").toString();
            if ((Boolean) listMap.get("success")) {
                //结果列表
                listData = (List<Map<String, Object>>) listMap.get("result");
                for (Map<String, Object> data : listData) {
                    // Replaces getOrderTime in place with TimeUtils.longToString output in the
                    // pattern "yyyy-MM-dd HH:mm", or "" when it is absent. Long.parseLong throws
                    // on a non-numeric value, and that reaches the catch below.
                    data.put("getOrderTime", data.get("getOrderTime") != null ? TimeUtils.longToString(Long.parseLong("" + data.get("getOrderTime")), "yyyy-MM-dd HH:mm") : "");
                    // Builds the use_time column bound by the adapter. A single-delivery order
                    // shows only startTime; any other goBack value shows a range, so startTime
                    // "08:00" and endTime "18:00" become "08:00 - 18:00".
                    if (OrderGoBackEnum.getByOrderGoBackType("" + data.get("goBack")).getValue() == OrderGoBackEnum.SINGLE_DELIVERY.getValue()) {
                        data.put("use_time", data.get("startTime"));
                    } else {
                        data.put("use_time", data.get("startTime") + " - " + data.get("endTime"));
                    }
                }
                // The adapter is updated before the refresh and load-more indicators are closed.
                // setLoadMore then reads page.hasNextPage from the same response.
                setAdapterView(listData, onWhich);//设置适配器
                setRefresh(true);//设置刷新状态结束命令
                setLoadMore(true, listMap);//加载更多状态
            } else {
                // Login failure is detected by searching msg for Constants.LOGIN_FALLSE. The empty
                // view is installed first, the stored login is then cleared, and the login screen
                // opens.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    noLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    //未登录的情况下去清空一下缓存
                    loginUtils.clearSession();
                    startActivity(new Intent(getContext(), LoginActivity_.class));
                    msg(msg, "WARNING");
                } else {
                    msg(msg, "WARNING");
                }
                // A failed load-more steps the page back, so the next one asks for it again.
                if (onWhich.equals(ON_LOADMORE)) {
                    currentPage--;
                }
                // Both failure paths end the refresh and the load-more with a failed state, so the
                // indicators stop spinning.
                setRefresh(false);
                setLoadMore(false, null);
            }
        } catch (Exception e) {
            // Reached on any exception in the request or in parsing. A refresh replaces the list
            // with a single retry row that starts a new refresh; a failed load-more keeps the rows
            // and steps the page back.
            if (onWhich.equals(ON_LOADMORE)) {
                currentPage--;
            } else {
                careteNoLoginDataView("您的网络跟着车跑了～");
            }
            setRefresh(false);
            setLoadMore(false, null);
        }
    }

    /**
     * Returns early when the list view has not been injected. A refresh with no rows shows the "no
     * orders" placeholder instead of the adapter. Any other tag appends to
     * indexMyOrderListAdapter while a successful refresh's adapter is shown.
     */
    void setAdapterView(List<Map<String, Object>> listData, String onWhich) {
        //检查是否加载到控件
        if (index_my_order_list_view == null) {
            return;
        }
        if (onWhich.equals(ON_REFRESH)) {
            if (listData == null || listData.isEmpty()) {
                careteNoDataView(listData);
                return;
            }
            // Only the start street, end street and use_time are bound by key. Every other field
            // of the row is set in setMyView through the callback registered below.
            indexMyOrderListAdapter = new IndexMyOrderListAdapter(getActivity(), listData, R.layout.list_model_index_my_order_new, new String[]{"startStreet", "endStreet", "use_time"},
                    new int[]{R.id.index_order_start_address, R.id.index_order_end_address, R.id.index_my_order_use_time});
            // Clears the top padding that the placeholder views add, so real rows start at the
            // top.
            index_my_order_list_view.setPadding(0, 0, 0, 0);
            index_my_order_list_view.setDividerHeight(0);
            index_my_order_list_view.setAdapter(indexMyOrderListAdapter);
            // Registers this fragment so the adapter calls setMyView for each row it binds.
            indexMyOrderListAdapter.OnSetMyView(this);
        } else if (indexMyOrderListAdapter != null && index_my_order_list_view.getAdapter() == indexMyOrderListAdapter) {
            indexMyOrderListAdapter.loadMore(listData);
            indexMyOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the list is empty, one "no orders" row is added to that same list so the SimpleAdapter
     * has something to show in the empty_order_view layout.
     */
    private void careteNoDataView(List<Map<String, Object>> listData) {
        if (listData != null && listData.size() <= 0) {
            Map<String, Object> data = new HashMap<>();
            data.put("content", "暂无订单");
            listData.add(data);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), listData, R.layout.empty_order_view, new String[]{"content"}, new int[]{R.id.tv_empty_name});
        // Converts 205 dp to pixels for the current screen. At density 2.0 this is 410 px, and the
        // int cast drops any fraction.
        int my_padding_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, this.getResources().getDisplayMetrics());
        index_my_order_list_view.setPadding(0, my_padding_top, 0, 0);
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(simpleAdapter);
    }

    /**
     * Adds the empty layout to the list's parent, in place of any earlier one, and sets it as the
     * list's empty view;
     * tapping it opens the login screen. Pull-to-refresh and load-more are then switched off on
     * thisRefreshLayout, which must already be set, until onResume turns them back on.
     */
    public void noLoginDataView(String info) {//info传入的字符串写为你想展示的效果
        //检查是否加载到控件
        if (index_my_order_list_view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) index_my_order_list_view.getParent();
        if (index_my_order_list_view.getEmptyView() != null) {
            parent.removeView(index_my_order_list_view.getEmptyView());
        }
        View view = View.inflate(getActivity(), R.layout.layout_empty, null);
        parent.addView(view);
        ImageView imageView = view.findViewById(R.id.image_view);
        imageView.setBackgroundResource(R.drawable.empty_data_image);
        TextView textView = view.findViewById(R.id.text_name);
        textView.setText(info);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity_.class));
            }
        });
        index_my_order_list_view.setEmptyView(view);
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }

    /**
     * Swaps the list's adapter for one row whose retry button calls autoRefresh, which runs the
     * refresh listener again and resets the page to 1. The messageUndone text is not put on screen
     * here.
     */
    public void careteNoLoginDataView(String messageUndone) {
        //检查是否加载到控件
        if (index_my_order_list_view == null) {
            return;
        }
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("content", "点击重试");
        data.add(map);
        MySimpleAdapter simpleAdapter = new MySimpleAdapter(getActivity(), data, R.layout.empty_no_network_view, new String[]{"content"}, new int[]{R.id.btn_retry}, new MySimpleAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                index_my_order_list_refreshLayout.autoRefresh();
            }
        });
        // The 100 dp top padding is converted to pixels the same way as the 205 dp in
        // careteNoDataView.
        int my_padding_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, this.getResources().getDisplayMetrics());
        index_my_order_list_view.setPadding(0, my_padding_top, 0, 0);
        index_my_order_list_view.setDivider(new ColorDrawable(Color.WHITE));
        index_my_order_list_view.setDividerHeight(0);
        index_my_order_list_view.setAdapter(simpleAdapter);
    }

    //刷新控件状态
    public void setRefresh(Boolean status) {
        if (status) {
            thisRefreshLayout.finishRefresh();
        } else {
            thisRefreshLayout.finishRefresh(false);
        }
    }

    //加载更多
    public void setLoadMore(Boolean status, Map<String, Object> map) {
        if (status) {
            Map<String, Object> page = (Map<String, Object>) map.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);//完成加载并判断是否加载到最后一页
        } else {
            thisRefreshLayout.finishLoadmore(false);//完成加载并标记失败
        }
        thisRefreshLayout.finishLoadmore();//结束加载
    }

    void lodingStart(String message, Boolean cancel) {
        DialogUtils.lodingStart(getActivity(), message, R.drawable.loding_anim, cancel);
    }

    void lodingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    /**
     * Shows a message through DialogUtils; the type strings used in this class are "WARNING" and
     * "SUCCESS".
     */
    void msg(String content, String type) {
        DialogUtils.msg(getActivity(), content, type);
    }

    /**
     * Called by the adapter with its own list for every row it binds. Assigning that list to
     * listData lets orderChangeEvent edit the rows on screen. Branches that do not touch a view
     * leave its earlier visibility, text and listener as they were.
     */
    @Override
    public void setMyView(View view, List<? extends Map<String, ?>> data, int position) {
        //设置相对应的自定义控件内容
        //初始化控件
        this.listData = (List<Map<String, Object>>) data;
        TextView indexOrderType = view.findViewById(R.id.index_my_order_order_type);
        //替换车辆
        ImageView ivChange = view.findViewById(R.id.iv_change);
        //带有保险信息
        TextView tvRecommond = view.findViewById(R.id.tv_insurance_recommend);
        //旅行专家
        TextView tvTravel = view.findViewById(R.id.tv_travel_expert);
        // changeFlag is parsed only when present and non-empty; 1 shows the change icon and any
        // other number hides it. A non-numeric value throws NumberFormatException, which is not
        // caught here.
        if (data.get(position).get("changeFlag") != null && !Objects.equals(data.get(position).get("changeFlag"), "")) {
            int changeFlag = Integer.parseInt(data.get(position).get("changeFlag") + "");
            if (changeFlag == 1) {
                ivChange.setVisibility(View.VISIBLE);
            } else {
                ivChange.setVisibility(View.GONE);
            }
        }
        TextView travelAgencyView = view.findViewById(R.id.tv_travel_agency_view);
        //旅行社
        int isTravelAgency = Integer.parseInt(data.get(position).get("isTravelAgency") + "");
        if (isTravelAgency == 1) {
            travelAgencyView.setVisibility(View.VISIBLE);
        } else {
            travelAgencyView.setVisibility(View.GONE);
            if (data.get(position).get("userLabel") != null && !"".equals(data.get(position).get("userLabel"))) {
                tvTravel.setText(data.get(position).get("userLabel") + "");
                tvTravel.setVisibility(View.VISIBLE);
            } else {
                tvTravel.setVisibility(View.GONE);
            }
        }

        // orderType must be present, because toString is called on it. Known types pick their own
        // corner background and every other type falls back to the custom label.
        String orderType = data.get(position).get("orderType").toString();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getByStringOrderType(orderType);
        // The label text comes from orderTypeName; the "" + concatenation turns a missing value
        // into the text "null".
        indexOrderType.setText("" + data.get(position).get("orderTypeName"));
        switch (orderTypeEnum) {
            case CUSTOM: {
                indexOrderType.setBackgroundResource(R.mipmap.icon_custom_corner_label);
                break;
            }
            case EXCLUSIVECUSTOMER: {
                indexOrderType.setBackgroundResource(R.mipmap.icon_exclusive_corner_label);
                break;
            }
            case PERFECT: {
                indexOrderType.setBackgroundResource(R.mipmap.icon_enjoy_corner_label);
                break;
            }
            default: {
                indexOrderType.setBackgroundResource(R.mipmap.icon_custom_corner_label);
            }
        }
        TextView index_my_order_contact_user = view.findViewById(R.id.index_my_order_contact_user);
        TextView index_my_order_cancel_order = view.findViewById(R.id.index_my_order_cancel_order);
        //加载查看详情的点击事件
        view.findViewById(R.id.index_my_order_order_detail).setOnClickListener(new OrderOperating(data, position));
        //保险推荐的点击事件
        tvRecommond.setOnClickListener(new OrderOperating(data, position));
        //订单状态
        TextView indexOrderStatus = view.findViewById(R.id.index_my_order_order_status);
        //订单小状态处理
        String status = data.get(position).get("status").toString();//订单状态
        //分享保险推荐-只有带有保险信息，才会显示此按钮
        @SuppressWarnings("unchecked")
        Map<String, Object> recommond = (Map<String, Object>) data.get(position).get("userSeatInsurance");
        // The insurance share button follows userSeatInsurance.status: "0" and "1" show it unless
        // isCanBuyInsurance is "0", and "2" hides it. A missing map or any other status leaves it
        // unchanged. The GET_CLIENT branch below hides it in all cases.
        if (recommond != null) {
            if (recommond.get("status") != null) {
                switch (recommond.get("status") + "") {
                    case "0":
                    case "1":
                        if (("" + recommond.get("isCanBuyInsurance")).equals("0")) {
                            tvRecommond.setVisibility(View.GONE);
                            break;
                        }
                        tvRecommond.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvRecommond.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        // Each branch sets the status text and colour and decides whether the contact and cancel
        // buttons are shown and clickable.
        OrderStatusEnum orderStatusEnum = OrderStatusEnum.getByStringOrderStatus(status);
        switch (orderStatusEnum) {
            // Cancelled, the refund statuses and SUCCESS all hide both the contact and cancel
            // buttons. In those branches the exclusiveCustomer check only repeats that hide.
            case CANCELED: {
                // statusName from the server takes priority. The fixed text is used only when
                // statusName is missing or empty; the same pattern repeats in every branch.
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("已取消");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_1_1));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            case REFUND_APPLY: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("退款申请中");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_1_2));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            case REFUND_ING: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("退款中");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_1_3));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            case REFUND_FALSE: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("退款失败");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_1_4));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            case REFUND_DENY: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("拒绝退款");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_1_5));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            case REFUND_SUCCESS: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("退款完成");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_1_6));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            // No click listeners are attached for CREATED. The cancel button is hidden for
            // exclusive and perfect orders and left as it was for other types.
            case CREATED: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("待付保证金");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_1));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            // Both the contact and cancel buttons become clickable, and the cancel text is
            // coloured 387aeb.
            case PAY_PREPAYMENTS: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("待接单");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_2));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(data, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_387aeb));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(data, position));
                break;
            }
            case GET_ORDER: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("待安排车辆");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_2_1));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(data, position));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(data, position));
                break;
            }
            // The fallback text is shorter for exclusive and perfect orders, while other types get
            // the longer text. The same split appears for GET_CLIENT, SEND_BILL and SUCCESS.
            case ARRANGEMENT_CAR: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    if (exclusiveCustomer(orderType)) {
                        indexOrderStatus.setText("待出发");
                    } else {
                        indexOrderStatus.setText("已安排车，待出发");
                    }
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_3));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(data, position));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(data, position));
                break;
            }
            // Contact stays active while the cancel button turns grey and gets no new listener
            // here; it is hidden for exclusive and perfect orders.
            case GET_CLIENT: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    if (exclusiveCustomer(orderType)) {
                        indexOrderStatus.setText("行驶中");
                    } else {
                        indexOrderStatus.setText("已接到客户，行驶中");
                    }
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_4));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(data, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                //司机开始接驾后，需要把分享保险隐藏掉
                tvRecommond.setVisibility(View.GONE);
                break;
            }
            // Unlike the other branches, SEND_BILL sets no status text colour, so the colour stays
            // as it was.
            case SEND_BILL: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    if (exclusiveCustomer(orderType)) {
                        indexOrderStatus.setText("待收尾款");
                    } else {
                        indexOrderStatus.setText("已发送账单");
                    }
                }
                index_my_order_contact_user.setOnClickListener(new OrderOperating(data, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_cccccc));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            case SUCCESS: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    if (exclusiveCustomer(orderType)) {
                        indexOrderStatus.setText("已完成");
                    } else {
                        indexOrderStatus.setText("订单完成");
                    }
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.color_cccccc));
                index_my_order_contact_user.setVisibility(View.GONE);
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            // For exclusive and perfect orders the cancel button is relabelled as reject.
            // OrderOperating then sends WAITING_FOR_ORDERS rows of those types to a reject
            // confirmation instead of the cancel screen.
            case WAITING_FOR_ORDERS: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("待接单");
                }
                index_my_order_contact_user.setOnClickListener(new OrderOperating(data, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_387aeb));
                index_my_order_cancel_order.setOnClickListener(new OrderOperating(data, position));
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setText("拒绝接单");
                }
                break;
            }
            // Contact stays active. The cancel button is always hidden here, whatever the order
            // type.
            case WAITING_PAY: {
                if (data.get(position).get("statusName") != null && !"".equals("" + data.get(position).get("statusName"))) {
                    indexOrderStatus.setText("" + data.get(position).get("statusName"));
                } else {
                    indexOrderStatus.setText("等待用户支付");
                }
                indexOrderStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_2));
                index_my_order_contact_user.setOnClickListener(new OrderOperating(data, position));
                index_my_order_cancel_order.setTextColor(getResources().getColor(R.color.color_387aeb));
                index_my_order_cancel_order.setVisibility(View.GONE);
                if (exclusiveCustomer(orderType)) {
                    index_my_order_cancel_order.setVisibility(View.GONE);
                }
                break;
            }
            // Statuses without a branch keep the status text and buttons exactly as the layout or
            // an earlier binding left them.
            default:
                break;
        }
    }

    /**
     * Asks for confirmation and, on the positive button, sends the tapped order id together with
     * the couponId taken from the arguments. The negative button only closes the dialog.
     */
    private void disCoupon(String id) {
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
                        getDisCoupon(id, couponId);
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
     * The loading dialog is stopped before the response is read. "success" is unboxed without a
     * null check, so a missing key throws and shows the network error message. On success the host
     * activity is finished first and the message is shown afterwards.
     */
    public void getDisCoupon(String orderId, String couponTempletId) {
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> map = myService.getDisCoupon(orderId, couponTempletId);
            loadingStop();
            Boolean success = (Boolean) map.get("success");
            String msg = "" + map.get("msg");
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
     * 获取保险分享数据
     *
     * @param shareType 1为微信分享，2为短信分享
     */
    public void getShareOrder(String orderId, int shareType) {
        // shareType 1 fills the WeChat fields, starts the image download and opens the share
        // dialog. shareType 2 fills the SMS body and opens the SMS composer. Choosing SMS in that
        // dialog calls this method again with 2, which fetches the share data once more.
        try {
            loadingStart("正在加载...", true);
            Map<String, Object> map = myService.getInsuranceShareInfo(orderId, shareType);
            loadingStop();
            Boolean success = (Boolean) map.get("success");
            String msg = "" + map.get("msg");
            // The null check lets a missing "success" key fall to the warning message instead of
            // throwing.
            if (success != null && success) {
                shareProceduresBean = new ShareProceduresBean();
                if (shareType == 1) {
                    shareProceduresBean.setPath("" + map.get("path"));
                    shareProceduresBean.setUserName("" + map.get("appletUserName"));
                    shareProceduresBean.setImgUrl("" + map.get("shareUrl") + "");
                    shareProceduresBean.setTitle("" + map.get("shareTitle"));
                    // The image loads asynchronously, so the share dialog opens before the bitmap
                    // field may have been updated.
                    setShareImgBitmap(shareProceduresBean);
                    share(shareType, shareProceduresBean, orderId);
                } else {
                    shareProceduresBean.setContent("" + map.get("content"));//设置短信分享内容
                    sendMessage();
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
     * 短信分享:打开手机短信发送界面
     */
    public void sendMessage() {
        // "smsto:" names no recipient, so the user picks one in the messaging app. The body is
        // read from shareProceduresBean, which getShareOrder fills just before this call.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", shareProceduresBean.getContent() + "");  // 短信内容
        startActivity(intent);
    }

    /**
     * 设置分享图片内容
     */
    public void setShareImgBitmap(ShareProceduresBean shareBean) {
        // Glide.with(this) ties the request to this fragment's lifecycle. The decoded image is
        // stored in the bitmap field when it arrives and is not passed on to anything else here.
        bitmap = null;
        Glide.with(this).asBitmap()//指定Bitmap资源
                .load(shareBean.getImgUrl())//加载资源
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                    }
                });
    }

    public void share(int shareType, ShareProceduresBean shareBean, String orderId) {
        // The WeChat option passes type 0, the bitmap field's current value and the bean to
        // ShareUtils. The SMS option starts a new share-data request with type 2 for the same
        // order.
        ShareInSuranceDialog shareDialog = new ShareInSuranceDialog(getContext(), R.style.common_dialog_theme);
        shareDialog.setOnViewClickListener(view -> {
            switch (view.getId()) {
                case R.id.tv_share_we_chat://微信分享
                    ShareHelper.shareMiniProgram(0, bitmap, shareBean);
                    break;
                case R.id.tv_share_message://短信分享
                    getShareOrder(orderId, 2);
                    break;
                default:
                    break;
            }
        });
        shareDialog.showDialog();
    }

    void loadingStart(String message, Boolean cancel) {
        DialogUtils.lodingStart(getActivity(), message, R.drawable.loding_anim, cancel);
    }

    void loadingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    /**
     * 拨打电话（直接拨打电话）
     *
     * @param contactPhone 联系电话
     */
    private void callDialog(final String contactPhone) {
        // Without CALL_PHONE the method only requests it and shows no dialog;
        // onRequestPermissionsResult then reopens the dialog with userPhone. With the permission
        // granted, a confirmation dialog shows the number and the positive button dials it.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //请求获取打电话权限
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_PERMISSION_CODE);
        } else {
            //已获得权限
            new CircleDialog.Builder(getActivity())
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 100;
                        }
                    })
                    .setTitle("拨打电话")
                    .setText(contactPhone)
                    .setPositive("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            call(contactPhone);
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
     * 直接拨打电话
     *
     * @param contactPhone 联系电话
     */
    private void call(String contactPhone) {
        // ACTION_CALL dials at once without showing the dialer, which is why CALL_PHONE is checked
        // in callDialog first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactPhone));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the return from the app settings screen opened for
        // REQUEST_PHONE_PERMISSION_CODE_MANUAL. It checks the permission again and reports the
        // result, but does not retry the call. Other request codes are ignored here.
        try {
            if (requestCode == REQUEST_PHONE_PERMISSION_CODE_MANUAL) {
                // Runtime permissions exist only from API 23, so on older systems nothing is
                // checked or reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //再次检查 检查用户手动给予的权限
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        msg("打电话权限获取失败，请重新获取权限", "WARNING");
                    } else {
                        msg("手动获取打电话权限成功", "SUCCESS");
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception w) {
                msg("选择错误，请重新选择", "WARNING");
            }
        }
    }

    /**
     * Opens the cancel screen with the order id and the fixed confirmation prompt, using
     * SEND_ORDER_CANCEL_ACTIVITY as the request code.
     */
    public void CancelOrderAlert(final String order_id) {
        Intent cancelOrderActivity = new Intent(getActivity(), CancelOrderActivity_.class);
        cancelOrderActivity.putExtra("id", order_id);
        cancelOrderActivity.putExtra("cancelPrompt", cancelOrderDesc);
        startActivityForResult(cancelOrderActivity, SEND_ORDER_CANCEL_ACTIVITY);
    }

    @Override
    public void onResume() {
        super.onResume();
        index_my_order_list_refreshLayout.setEnableRefresh(true);
        index_my_order_list_refreshLayout.setEnableLoadmore(true);
    }

    //判断当前的订单是否为尊享定制或者定制专享
    Boolean exclusiveCustomer(String id) {
        // Parses the numeric type string with getEnum(int), so a non-numeric value throws
        // NumberFormatException. It returns true only when the value matches EXCLUSIVECUSTOMER or
        // PERFECT.
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getEnum(Integer.parseInt(id));
        if (orderTypeEnum.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue()
                || orderTypeEnum.getValue() == OrderTypeEnum.PERFECT.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Waits for the service answer. On success initView runs again, which re-reads the arguments
     * and auto-refreshes back to page 1, before the confirmation message is shown. A null map or
     * an absent or empty "success" does nothing, and any exception shows a network error message.
     */
    public void rejectPrice(String orderid) {
        try {
            Map<String, Object> map = indexService.rejectPrice(orderid);
            if (map != null) {
                if (map.get("success") != null && !"".equals(map.get("success"))) {
                    Boolean flag = (Boolean) map.get("success");
                    if (flag) {
                        initView();
                        msg("拒绝接单成功", "SUCCESS");
                    } else {
                        msg("拒绝接单失败", "WARNING");
                    }
                }
            }
        } catch (Exception e) {
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * Runs on the main thread. The status filter is updated first but is only used by the next
     * fetch. With an id, matching rows in listData get the new status and statusName in place and
     * the adapter, once a non-empty refresh has created it, redraws them through setMyView.
     * Without an id, a full refresh runs.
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
                // Ids are compared as strings, so a numeric row id 123 matches an event id of
                // "123".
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
     * Takes the keyword from the event. When a status filter is set, initView runs first and
     * starts the auto refresh, and the keyword is taken after it. Otherwise the filter goes back
     * to "all" and autoRefresh runs.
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

    /**
     * Pairs with the registration in setTitle, so EventBus does not go on delivering events to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            //解注册EventBus
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Holds the row list and position captured when the row was bound, and reads the row's fields
     * only when a click happens. Changes that orderChangeEvent makes in place are therefore seen.
     * One class serves all row buttons and chooses the action from the clicked view's id.
     */
    private class OrderOperating implements View.OnClickListener {
        int pos;
        List<Map<String, Object>> ListMapData;

        public OrderOperating(List<? extends Map<String, ?>> data, int position) {
            pos = position;
            ListMapData = (List<Map<String, Object>>) data;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_insurance_recommend://保险推荐
                    getShareOrder("" + ListMapData.get(pos).get("id"), 1);
                    break;
                case R.id.index_my_order_contact_user:
                    //接单且报价后才可以联系用户
                    int status = Integer.parseInt("" + ListMapData.get(pos).get("status"));
                    int orderType = Integer.parseInt("" + ListMapData.get(pos).get("orderType"));
                    if (status <= 200 && orderType == 8) {
                        msg("请先接单并报价", "WARNING");
                    } else {
                        // The number is stored before callDialog so the permission callback can
                        // retry with it.
                        userPhone = "" + ListMapData.get(pos).get("phone");
                        callDialog("" + ListMapData.get(pos).get("phone"));
                    }
                    break;
                case R.id.index_my_order_cancel_order:
                    // Exclusive and perfect orders waiting for acceptance get a reject
                    // confirmation that calls rejectPrice. Every other status of those types, and
                    // every other order type, opens the cancel screen.
                    if (ListMapData != null) {
                        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getEnum(Integer.parseInt("" + ListMapData.get(pos).get("orderType")));
                        //定制专享
                        if (orderTypeEnum.getValue() == OrderTypeEnum.EXCLUSIVECUSTOMER.getValue() || orderTypeEnum.getValue() == OrderTypeEnum.PERFECT.getValue()) {
                            OrderStatusEnum orderStatusEnum = OrderStatusEnum.getByStringOrderStatus("" + ListMapData.get(pos).get("status"));
                            switch (orderStatusEnum) {
                                case WAITING_FOR_ORDERS: {//待接单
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
                                                    rejectPrice("" + ListMapData.get(pos).get("id"));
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
                                            })
                                            .show();
                                    break;
                                }
                                default: {
                                    CancelOrderAlert("" + ListMapData.get(pos).get("id"));
                                }
                            }
                        } else {
                            CancelOrderAlert("" + ListMapData.get(pos).get("id"));
                        }
                    }
                    break;
                case R.id.index_my_order_order_detail:
                    String id = "" + ListMapData.get(pos).get("id");
                    // A non-empty couponId turns the detail tap into the coupon dispatch dialog
                    // for this order.
                    if (couponId != null && !couponId.equals("")) {
                        disCoupon(id);
                    } else {
                        Intent myOrderDetailActivity = new Intent(getActivity(), MyOrderDetailActivity_.class);
                        myOrderDetailActivity.putExtra("id", id);
                        // Starts the detail screen with MY_ORDER_DETAIL_ACTIVITY as the request
                        // code.
                        startActivityForResult(myOrderDetailActivity, MY_ORDER_DETAIL_ACTIVITY);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The permission request comes from callDialog. An empty result means the request was
     * interrupted, and nothing happens. When granted, the call dialog reopens with the saved
     * userPhone. When denied and no rationale should be shown, which is the case after the user
     * chooses not to be asked again, the app settings page opens. onActivityResult then re-checks
     * the permission under REQUEST_PHONE_PERMISSION_CODE_MANUAL.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理权限请求的回调结果
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSION_CODE:
                if (grantResults.length <= 0) {
                    //请求被中断时结果为空
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//如果用户给予授权，则使用权限
                    msg("获取打电话权限成功", "SUCCESS");
                    callDialog(userPhone);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissions[0])) {//提示禁用权限的后果
                            msg("您还没有获取打电话权限，会影响您的使用", "WARNING");
                        } else {//引导用户到设置中去进行设置
                            msg("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PHONE_PERMISSION_CODE_MANUAL);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
