/*
 * Shows a paged list of orders fetched from orderApi, with pull-to-refresh and load-more driven
 * through refreshLayout, and binds each row's status label, colours and action buttons.
 * setupRefresh registers two callbacks. Each stores the helper it receives in refreshHelper, sets
 * the static pageIndex and calls loadOrders. loadOrders reshapes each row, hands the page to
 * updateList, then reports the outcome through finishRefreshing and finishLoad. Row buttons route
 * through OrderItemClickListener to calling, coupon sending, share loading, rejection or
 * cancellation, while the event handlers change the filter or keyword or patch rows in place.
 */
package app.order.list;

import android.annotation.SuppressLint;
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

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ui.dialog.BottomChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import app.util.ShareHelper;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import app.dialog.DialogUtils;
import app.model.CarType;
import app.model.OrderStatus2;
import app.model.TripType;
import xyh.net.index.order.event.OrderChangEvent;
import app.reserved.TextHolder;
import app.driver.api2.RemoteApi;
import api2.DriverApi;
import ui.adapter.CallbackSimpleAdapter;
import buttonadapter.ButtonAdapter;
import xyh.net.utils.time.TimeUtils;

import xyh.net.R;
import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.order.CancelOrderActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.main.login.LoginActivity_;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.core.content.ContextCompat;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implements CallbackSimpleAdapter.ViewBinder so that updateList can register this fragment
 * through setListener and have bindItemView called for each row.
 */
public class OrderListFragment3 extends Fragment implements CallbackSimpleAdapter.ViewBinder {
    View rootView;
    TextView titleView;
    LinearLayout containerLayout;

    ImageView imageView;
    /**
     * Serves the coupon and share requests, while orderApi serves the paged listing and the
     * rejection call.
     */
    DriverApi orderService;
    /**
     * Remembered on a call-button tap so that the permission grant handler can reopen the call
     * confirmation for the same number.
     */
    private String phoneNumber;
    /**
     * Read from the "id" argument in setupRefresh. When non-empty, a row's get_order button offers
     * a coupon instead of opening details, and this value is sent as the second sendCoupon
     * argument.
     */
    private String orderId;
    /**
     * Static, so pageSize, pageIndex and the two action strings are shared by every instance of
     * this fragment. pageIndex is reset to 1 on refresh and incremented before each load-more.
     */
    private static int pageSize = 20;//每页记录数
    private static int pageIndex = 1;//页码
    /**
     * updateList compares the action against this string to choose between replacing the adapter
     * and appending to it. Any other action string is treated as load-more.
     */
    private static String refreshAction = "onRefresh";//刷新页面动作
    private static String loadMoreAction = "onLoadmore";//添加更多页面动作
    /**
     * Replaced by each loadOrders call with the fetched page, and by bindItemView with the
     * adapter's data list. orderChangeEvent patches rows through it.
     */
    private List<Map<String, Object>> orderList;
    /**
     * Filled asynchronously by loadShareImage. It keeps its previous value, or null, until that
     * load delivers a bitmap.
     */
    private Bitmap shareBitmap;
    private ShareProceduresBean shareBean;
    /**
     * Created only by a refresh that returned rows. Load-more appends to it, so it must already
     * exist before the first load-more.
     */
    private CallbackSimpleAdapter orderAdapter;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the refresh and load-more callbacks before they call loadOrders. finishRefreshing,
     * finishLoad and showEmptyLoginView all call through it.
     */
    private RefreshLayout refreshHelper;
    LoginHelper session;
    RemoteApi orderApi;
    /**
     * Sent unchanged as the last fetchPagedOrders argument.
     */
    private String sourceType = "7";
    /**
     * Set from the "keyWord" argument in setupRefresh and from searchOrderEvent, and sent with
     * every page request.
     */
    public String searchKeyword = "";
    private Boolean isFirstLoad = true;
    /**
     * Passed as the "cancelPrompt" extra to CancelOrderActivity_.
     */
    private String cancelPrompt = "取消后不可撤回，确定取消订单？";
    /**
     * Status filter sent with each page request. The event handlers copy
     * AppConstants.orderStatusFilter into it, or fall back to "all" when that is empty.
     */
    private String orderFilter = "all";


    /**
     * ACTION_CALL places the call at once rather than opening the dialer, which is why it is
     * reached only from the confirmation dialog after CALL_PHONE is granted.
     */
    private void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Without CALL_PHONE this requests the permission under code 123 and shows no dialog;
     * onRequestPermissionsResult calls this method again with phoneNumber once it is granted. With
     * the permission it builds a CircleDialog whose "呼叫" button calls dialPhone with the same
     * number.
     */
    private void showCallConfirm(final String phone) {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // 还没有获得打电话权限，请求打电话权限
            requestPermissions(
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    123);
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
                            dialPhone(phone);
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
     * Replaces the list content with a single placeholder row. An empty result gets one map whose
     * "content" holds the no-orders text, bound to tv_tips in item_orders_no_content. The list is
     * changed in place, so the caller's list gains that row.
     */
    private void showEmptyOrders(List<Map<String, Object>> result) {
        if (result != null && result.size() <= 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "暂无订单");
            result.add(map);
        }
        SimpleAdapter orderAdapter = new SimpleAdapter(getActivity(), result, R.layout.item_orders_no_content
                , new String[]{"content"}
                , new int[]{R.id.tv_tips});

        // Converts 205 dp to pixels for the top padding; at a density of 3.0 this gives 615 px.
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                205, getResources().getDisplayMetrics());

        //.8设置布局参数
        listView.setPadding(0, topMargin, 0, 0);
        listView.setDividerHeight(0);
        listView.setAdapter(orderAdapter);
    }

    /**
     * The confirm button calls acceptOrder with the tapped row's id first and the fragment's "id"
     * argument second. acceptOrder forwards them to sendCoupon in that order.
     */
    private void showCouponDialog(final String orderId) {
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
                        acceptOrder(orderId, OrderListFragment3.this.orderId);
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


    /**
     * Creates a SharePageListFragment and sets the given bundle as its arguments.
     */
    public static SharePageListFragment newInstance(Bundle param) {
        SharePageListFragment orderListFragment = new SharePageListFragment();
        orderListFragment.setArguments(param);
        return orderListFragment;
    }


    /**
     * The before flag is passed unchanged to DialogUtils.showDialog along with the loading
     * drawable.
     */
    void showLoading(String msg, Boolean before) {
        DialogUtils.showDialog(getActivity(), msg, R.drawable.dialog_loading_shape, before);
    }

    void dismissLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String txt, String type) {
        DialogUtils.showStatusDialog(getActivity(), txt, type);
    }

    /**
     * Does nothing before the list view exists. Otherwise it inflates the not-logged-in layout
     * into the list's parent, shows tipsMsg in it, makes a tap on it open LoginActivity_ and sets
     * it as the list's empty view. It then calls m(false) and v(false) on refreshHelper, which
     * must already be set.
     */
    public void showEmptyLoginView(String tipsMsg) {

        if (listView == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) listView.getParent();
        if (listView.getEmptyView() != null) {
            parent.removeView(listView.getEmptyView());
        }
        View emptyView = View.inflate(getActivity(), R.layout.item_orders_no_login, null);
        parent.addView(emptyView);
        ImageView img_tips = emptyView.findViewById(R.id.loading);
        img_tips.setBackgroundResource(R.drawable.no_order);
        TextView tip = emptyView.findViewById(R.id.tv_tip);
        tip.setText(tipsMsg);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到登陆页面
                startActivity(new Intent(getActivity(), LoginActivity_.class));
            }

        });
        listView.setEmptyView(emptyView);
        refreshHelper.setEnableLoadmore(false);
        refreshHelper.setEnableRefresh(false);
    }

    /**
     * A non-null, non-empty success value leads to a result toast. The value is cast to boolean, so
     * a non-Boolean value throws and, like every exception here, ends in the network-error toast.
     * On success it calls setupRefresh before the toast.
     */
    public void rejectOrder(String orderId) {
        Map<String, Object> r = null;
        try {
            r = orderApi.cancelOrder(orderId);
            if (r != null && r.get("success") != null && !"".equals(r.get("success"))) {
                if ((boolean) r.get("success")) {
                    this.setupRefresh();
                    this.showToast("拒绝接单成功", "SUCCESS");
                } else {
                    this.showToast("拒绝接单失败", "WARNING");
                }
            }
        } catch (Exception ex) {
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Opens an SMS composer through the smsto: URI, with the share content as sms_body. shareBean
     * must already hold that content, which loadShareInfo sets just before calling. A null content
     * becomes the text "null" through the string concatenation.
     */
    public void sendSmsShare() {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", "" + shareBean.getContent());
        startActivity(intent);
    }

    /**
     * Ignored before the list view exists. A refresh with rows builds a new CallbackSimpleAdapter
     * that maps startStreet, endStreet and use_time onto the row views. A refresh with no rows, or
     * a null result, goes to showEmptyOrders. Any other action appends to the current adapter.
     */
    void updateList(List<Map<String, Object>> result, String action) {

        if (listView == null) {
            return;
        }
        if (action.equals(OrderListFragment3.refreshAction)) {
            if (result != null && !result.isEmpty()) {
                //含订单记录
                orderAdapter = new CallbackSimpleAdapter(getActivity(),
                        result, R.layout.item_orders
                        , new String[]{"startStreet", "endStreet", "use_time"}
                        , new int[]{R.id.startPlace, R.id.endPlace, R.id.take_time});
                //setListener()  中传入当前的接口实现类
                //.8设置布局参数
                listView.setPadding(0, 0, 0, 0);
                listView.setDividerHeight(0);
                listView.setAdapter(orderAdapter);

                // Registered after setAdapter; from then on bindItemView handles each row's status
                // and button logic.
                orderAdapter.setListener(this);
            } else {
                this.showEmptyOrders(result);
            }
        } else {

            // Appends only to an adapter left by an earlier refresh and still shown, because
            // load-more never creates one.
            if (orderAdapter != null && listView.getAdapter() == orderAdapter) {
                orderAdapter.addItems(result);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On success it reads page.hasNextPage from the full response and passes its negation to
     * refreshHelper.a, so a last page (hasNextPage false) passes true; a missing page map or flag
     * throws here. On failure it calls y(false). c() is called in both cases.
     */
    public void finishLoad(Boolean success, Map<String, Object> result) {
        if (success) {
            Map<String, Object> pageResult = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) pageResult.get("hasNextPage");
            refreshHelper.setLoadmoreFinished(!hasNextPage);
        } else {
            refreshHelper.finishLoadmore(false);
        }
        refreshHelper.finishLoadmore();
    }

    /**
     * Success calls h() and failure calls o(false). loadOrders calls this before finishLoad on
     * every outcome.
     */
    public void finishRefreshing(Boolean success) {
        if (success) {
            refreshHelper.finishRefresh();
        } else {
            refreshHelper.finishRefresh(false);
        }
    }

    public void loadOrders(String action) {

        // Reset first, so a request that throws leaves orderList empty rather than holding the
        // previous page.
        orderList = new ArrayList<Map<String, Object>>();
        try {
            // pageIndex is the static counter that the refresh or load-more callback set just
            // before this call.
            Map<String, Object> r = orderApi.fetchPagedOrders(pageIndex, pageSize, orderFilter, searchKeyword, sourceType);
            // A missing msg throws here, and the catch below handles it like a network failure.
            String msg = r.get("msg").toString();
            Boolean success = (Boolean) r.get("success");
            if (success) {
                orderList = (List<Map<String, Object>>) r.get("result");
                for (Map<String, Object> item : orderList) {
                    // A non-null getOrderTime is parsed as a Long and formatted as "yyyy-MM-dd
                    // HH:mm"; a null becomes an empty string.
                    item.put("getOrderTime", item.get("getOrderTime") != null ? TimeUtils.longToString(new Long("" + item.get("getOrderTime")), "yyyy-MM-dd HH:mm") : "");
                    // The goBack code picks the use_time text. A single trip keeps startTime
                    // alone, e.g. "08:00"; anything else joins start and end, e.g. "08:00 -
                    // 18:00".
                    TripType tripType = TripType.parseCode("" + item.get("goBack"));
                    if (tripType.getCode() == TripType.SINGLE_DELIVERY.getCode()) {
                        //单程
                        item.put("use_time", item.get("startTime"));
                    } else {
                        //双程
                        item.put("use_time", item.get("startTime") + " - " + item.get("endTime"));
                    }
                }
                // Rows are shown first, then both the refresh and load-more indicators are closed.
                // finishLoad also reads the response's page map.
                this.updateList(orderList, action);
                this.finishRefreshing(true);
                this.finishLoad(true, r);
            } else {
                // A message that contains AppConstants.loginRequiredMsg makes the login prompt the
                // empty view, clears the stored session, opens the login screen and shows the
                // message. Any other failure message is only shown as a warning.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    //未登录 //未认证 的错误消息
                    this.showEmptyLoginView("您还没有登录，登录后可查看订单，点我立即登录");

                    session.clearSession();
                    //直接跳转登录界面
                    startActivity(new Intent(getContext(), LoginActivity_.class));
                    showToast(msg, "WARNING");
                } else {
                    showToast(msg, "WARNING");
                }
                if (action.equals(OrderListFragment3.loadMoreAction)) {
                    pageIndex -= 1;
                }
                this.finishRefreshing(false);
                this.finishLoad(false, null);
            }
        } catch (Exception e) {
            // Any exception, including a parse or cast failure in the row loop above, shows the
            // retry button instead of the list on a refresh; a failed load-more keeps the rows.
            if (action.equals(OrderListFragment3.loadMoreAction)) {
                pageIndex -= 1;
            } else {
                this.showRetryList("您的网络跟着车跑了～");
            }
            this.finishRefreshing(false);
            this.finishLoad(false, null);
        }
    }

    /**
     * Sends the coupon behind a loading dialog, which is dismissed on both the normal and the
     * exception path. Success finishes the host activity, not just this fragment. A null success
     * value throws on unboxing and ends in the generic network-error toast.
     */
    public void acceptOrder(String userId, String orderId) {
        try {
            showLoading("正在加载...", true);
            Map<String, Object> r = orderService.sendCoupon(userId, orderId);
            dismissLoading();
            Boolean success = (Boolean) r.get("success");
            String msg = r.get("msg") + "";
            if (success) {
                OrderListFragment3.this.getActivity().finish();
                showToast(msg, "SUCCESS");
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            dismissLoading();
            showToast("网络请求错误", "WARNING");
        }
    }


    /**
     * Type 1 fills the mini-program fields and starts fetching the share image; type 2 takes the
     * text content and opens the SMS composer. Type 1 then shows the share dialog. Absent response
     * keys become the text "null" through concatenation.
     */
    public void loadShareInfo(String userId, int type) {
        try {
            showLoading("正在加载...", true);
            Map<String, Object> r = orderService.getShareOrder(userId, type);
            dismissLoading();
            Boolean success = (Boolean) r.get("success");
            String msg = r.get("msg") + "";
            if (success != null && success) {
                shareBean = new ShareProceduresBean();
                if (type == 1) {
                    shareBean.setPath(r.get("path") + "");
                    shareBean.setUserName(r.get("appletUserName") + "");
                    shareBean.setImgUrl(r.get("shareUrl") + "");
                    shareBean.setTitle(r.get("shareTitle") + "");
                    // The image arrives asynchronously, so shareBitmap may still be unset when the
                    // dialog opens.
                    loadShareImage(shareBean);
                    showShareDialog(type, shareBean, userId);
                } else {
                    shareBean.setContent(r.get("content") + "");
                    sendSmsShare();
                }
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            dismissLoading();
            showToast("网络请求错误", "WARNING");
        }
    }


    /**
     * Runs setupRefresh again, which re-reads the arguments and registers the callbacks again.
     */
    public void reload() {
        this.setupRefresh();
    }

    /**
     * Reads "id" and "keyWord" from the arguments, which must be non-null, defaulting each to an
     * empty string. It registers a refresh callback that resets pageIndex to 1 and a load-more
     * callback that increments it. Each callback stores the helper it receives before calling
     * loadOrders.
     */
    public void setupRefresh() {
        orderId = this.getArguments().getString("id", "");
        searchKeyword = this.getArguments().getString("keyWord", "");

        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshHelper) {

                // Stored before loading, because loadOrders reports completion through this field.
                OrderListFragment3.this.refreshHelper = refreshHelper;
                pageIndex = 1;//页码
                OrderListFragment3.this.loadOrders(OrderListFragment3.refreshAction);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshHelper) {
                OrderListFragment3.this.refreshHelper = refreshHelper;
                // Incremented before the request, e.g. from page 1 to 2. loadOrders steps it back
                // when the load-more fails.
                OrderListFragment3.pageIndex += 1;
                OrderListFragment3.this.loadOrders(OrderListFragment3.loadMoreAction);
            }

        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();

        isFirstLoad = false;
    }

    /**
     * Holds one row's list and position so that each button knows which order it acts on.
     * bindItemView creates one instance per wired button each time it binds a row.
     */
    private class OrderItemClickListener implements View.OnClickListener {

        int position;
        List<Map<String, Object>> orderList;

        public OrderItemClickListener(List<? extends Map<String, ?>> orderList, int position) {
            this.position = position;
            this.orderList = (List<Map<String, Object>>) orderList;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_call:
                    // Stored before showing the confirmation, so that a permission grant can
                    // reopen it for this number.
                    phoneNumber = "" + orderList.get(position).get("phone");
                    showCallConfirm("" + orderList.get(position).get("phone"));
                    break;
                case R.id.get_order:
                    String id = "" + orderList.get(position).get("id");
                    // With a non-empty "id" argument the tap offers a coupon for this row;
                    // otherwise the order detail screen opens with request code 1.
                    if (OrderListFragment3.this.orderId != null && !OrderListFragment3.this.orderId.equals("")) {
                        showCouponDialog(id);
                    } else {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity_.class);
                        intent.putExtra("id", id);
                        OrderListFragment3.this.startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.buy_insurance:
                    loadShareInfo("" + orderList.get(position).get("id"), 1);
                    break;
                case R.id.btn_cancel:
                    if (orderList != null) {
                        // orderType must parse as an int, or a NumberFormatException is thrown.
                        // Only EXCLUSIVECUSTOMER and PERFECT orders in WAITING_FOR_ORDERS get a
                        // rejection confirmation; every other case opens the cancel screen.
                        CarType carType = CarType.fromCode(Integer.parseInt("" + orderList.get(position).get("orderType")));
                        if (carType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode() || carType.getCode() == CarType.PERFECT.getCode()) {
                            OrderStatus2 orderStatus = OrderStatus2.fromCode("" + orderList.get(position).get("status"));
                            switch (orderStatus) {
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
                                                    // Rejects the order in the row captured by this
                                                    // listener, using the same list and position.
                                                    rejectOrder("" + orderList.get(position).get("id"));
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
                                                    showToast("您已取消拒绝接单", "WARNING");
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
                                    cancelOrder("" + orderList.get(position).get("id"));
                                    break;
                            }
                        } else {
                            cancelOrder("" + orderList.get(position).get("id"));
                        }

                    }

                    break;
            }
        }

    }


    /**
     * Called by the adapter for each row. It points orderList at the adapter's data, sets the
     * flags, order-type badge and status label, and attaches OrderItemClickListener instances only
     * to the buttons that the status allows. isTravelAgency and orderType must be numeric, and
     * status and orderType must be present, or the calls below throw.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void bindView(View view, List<? extends Map<String, ?>> data, int position) {
        // After this, orderList refers to the list the adapter binds from, which is the list
        // orderChangeEvent then edits.
        orderList = (List<Map<String, Object>>) data;
        TextView orderTypeName = view.findViewById(R.id.color_style);
        ImageView order_status = view
                .findViewById(R.id.order_status);
        TextView buyInsuranceView = view.findViewById(R.id.buy_insurance);
        TextView flagView = view.findViewById(R.id.color_flage);

        // order_status is shown only when changeFlag parses to 1 and hidden for other values. When
        // changeFlag is null, the visibility is left unchanged.
        if (data.get(position).get("changeFlag") != null && !Objects.equals(data.get(position).get("changeFlag"), "")) {
            if (Integer.parseInt(data.get(position).get("changeFlag") + "") == 1) {
                order_status.setVisibility(View.VISIBLE);
            } else {
                order_status.setVisibility(View.GONE);
            }
        }

        TextView agentFlagView = view.findViewById(R.id.agent_flage);
        // Agency rows show agent_flage and leave flagView untouched. Other rows show the userLabel
        // text in flagView when it is non-empty, and hide flagView otherwise.
        if (Integer.parseInt(data.get(position).get("isTravelAgency") + "") == 1) {
            agentFlagView.setVisibility(View.VISIBLE);
        } else {
            agentFlagView.setVisibility(View.GONE);
            if (data.get(position).get("userLabel") != null && !"".equals(data.get(position).get("userLabel"))) {
                flagView.setText(data.get(position).get("userLabel") + "");
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
            }
        }

        // The same code text drives the badge here and isPremiumOrder below. CUSTOM and unknown
        // types share order_style6.
        String codeText = data.get(position).get("orderType").toString();
        CarType orderType = CarType.parseCode(codeText);

        orderTypeName.setText(data.get(position).get("orderTypeName") + "");
        switch (orderType) {
            case PERFECT:
                orderTypeName.setBackgroundResource(R.mipmap.order_style1);
                break;
            case EXCLUSIVECUSTOMER:
                orderTypeName.setBackgroundResource(R.mipmap.order_style2);
                break;
            case CUSTOM:
                orderTypeName.setBackgroundResource(R.mipmap.order_style6);
                break;
            default:
                orderTypeName.setBackgroundResource(R.mipmap.order_style6);
                break;
        }

        TextView btnCall = view.findViewById(R.id.btn_call);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        view.findViewById(R.id.get_order)
                .setOnClickListener(new OrderItemClickListener(data, position));
        buyInsuranceView.setOnClickListener(new OrderItemClickListener(data, position));
        TextView order_action = view.findViewById(R.id.index_my_order_order_status);
        String status = data.get(position).get("status").toString();
        // Each listed insurance status ends with buy_insurance hidden. A status other than "0",
        // "1" or "2", or no insurance map, leaves its visibility unchanged.
        Map<String, Object> insuranceMap = (Map<String, Object>) data.get(position).get("userSeatInsurance");
        if (insuranceMap != null && insuranceMap.get("status") != null) {
            String insuranceStatus = insuranceMap.get("status") + "";
            switch (insuranceStatus) {
                case "0":
                    String isCanInsurance = insuranceMap.get("isCanBuyInsurance") + "";
                    if (isCanInsurance.equals("0")) {
                        buyInsuranceView.setVisibility(View.GONE);
                    } else {
                        buyInsuranceView.setVisibility(View.GONE);
                    }
                    break;
                case "1":
                    isCanInsurance = insuranceMap.get("isCanBuyInsurance") + "";
                    if (isCanInsurance.equals("0")) {
                        buyInsuranceView.setVisibility(View.GONE);
                    } else {
                        buyInsuranceView.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    buyInsuranceView.setVisibility(View.GONE);
                    break;
            }
        }
        // In every branch the server's statusName text takes precedence, and the fixed label is
        // used only when that text is missing or empty.
        OrderStatus2 orderStatus = OrderStatus2.fromCode(status);
        switch (orderStatus) {
            // This and the refund states hide both the call and cancel buttons and attach no
            // listeners.
            case CANCELED:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("已取消");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_cancel));
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            case REFUND_APPLY:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("退款申请中");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_refund_apply));
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            case REFUND_ING:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("退款中");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_refund_refunding));
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            case REFUND_FALSE:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("退款失败");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_refund_fail));
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            case REFUND_DENY:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("拒绝退款");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_refuse_refund));
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            case REFUND_SUCCESS:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("退款完成");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_refund_success));
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            // CREATED keeps the buttons visible but attaches no listener to them; premium orders
            // also hide cancel.
            case CREATED:
                //待付保证金
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("待付保证金");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_forfeit));
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            // Both buttons get listeners, and cancel is coloured red.
            case PAY_PREPAYMENTS:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("待接单");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_prepayment));
                btnCall.setOnClickListener(new OrderItemClickListener(data, position));
                btnCancel.setTextColor(getResources().getColor(R.color.red));
                btnCancel.setOnClickListener(new OrderItemClickListener(data, position));
                break;
            case GET_ORDER:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("待安排车辆");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_get_order));
                btnCall.setOnClickListener(new OrderItemClickListener(data, position));
                btnCancel.setOnClickListener(new OrderItemClickListener(data, position));
                break;
            case ARRANGEMENT_CAR:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    // Premium orders use the shorter label.
                    if (isPremiumOrder(codeText)) {
                        order_action.setText("待出发");
                    } else {
                        order_action.setText("已安排车，待出发");
                    }
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_arrangement));
                btnCall.setOnClickListener(new OrderItemClickListener(data, position));
                btnCancel.setOnClickListener(new OrderItemClickListener(data, position));
                break;
            // Call stays active, while cancel is greyed out with no listener and hidden for
            // premium orders. The insurance button is hidden as well.
            case GET_CLIENT:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    if (isPremiumOrder(codeText)) {
                        order_action.setText("行驶中");
                    } else {
                        order_action.setText("已接到客户，行驶中");
                    }
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_get_client));
                btnCall.setOnClickListener(new OrderItemClickListener(data, position));
                btnCancel.setTextColor(getResources().getColor(R.color.gray_999999));
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                buyInsuranceView.setVisibility(View.GONE);
                break;
            case SEND_BILL:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    if (isPremiumOrder(codeText)) {
                        order_action.setText("待收尾款");
                    } else {
                        order_action.setText("已发送账单");
                    }
                }
                btnCall.setOnClickListener(new OrderItemClickListener(data, position));
                btnCancel.setTextColor(getResources().getColor(R.color.gray_999999));
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            case SUCCESS:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    if (isPremiumOrder(codeText)) {
                        order_action.setText("已完成");
                    } else {
                        order_action.setText("订单完成");
                    }
                }
                order_action.setTextColor(view.getResources().getColor(R.color.gray_999999));
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
            // Premium orders relabel cancel as a rejection, matching the rejection dialog that the
            // cancel listener opens for them in this status.
            case WAITING_FOR_ORDERS:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("待接单");
                }
                btnCall.setOnClickListener(new OrderItemClickListener(data, position));
                btnCancel.setTextColor(getResources().getColor(R.color.red));
                btnCancel.setOnClickListener(new OrderItemClickListener(data, position));
                if (isPremiumOrder(codeText)) {
                    btnCancel.setText("拒绝接单");
                }
                break;
            // Cancel is hidden for every order type here, and only call gets a listener.
            case WAITING_PAY:
                if (data.get(position).get("statusName") != null && !"".equals(("" + data.get(position).get("statusName")))) {
                    order_action.setText(("" + data.get(position).get("statusName")));
                } else {
                    order_action.setText("等待用户支付");
                }
                order_action.setTextColor(view.getResources().getColor(R.color.order_prepayment));
                btnCall.setOnClickListener(new OrderItemClickListener(data, position));
                btnCancel.setTextColor(getResources().getColor(R.color.red));
                btnCancel.setVisibility(View.GONE);
                if (isPremiumOrder(codeText)) {
                    btnCancel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Request code 234 is the return from the app settings screen opened by
     * onRequestPermissionsResult. The CALL_PHONE state is checked again and reported, without
     * reopening the call dialog. Codes 1 and 3 from the detail and cancel screens get no handling
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            //二、从系统设置界面手动获取运行时权限
            if (requestCode == 234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] manuallyPermissions = new String[]{android.Manifest.permission.CALL_PHONE};
                int isAllGranted = ContextCompat.checkSelfPermission(getActivity(), manuallyPermissions[0]);
                if (isAllGranted != PackageManager.PERMISSION_GRANTED) {
                    showToast("打电话权限获取失败，请重新获取权限", "WARNING");
                } else {
                    showToast("手动获取打电话权限成功", "SUCCESS");
                }
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                showToast("选择错误，请重新选择", "WARNING");
            }
        }
    }

    /**
     * Mirrors initTitleAndEvents: that method calls p(this) when j(this) is false, and this one
     * calls r(this) when j(this) is true.
     */
    @Override
    public void onDestroy() {
        //解注册
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles code 123 from showCallConfirm, and an empty grantResults does nothing. A grant
     * reopens the confirmation for phoneNumber. On denial, if no rationale should be shown, which
     * is also the case after the user chose not to be asked again, it opens this app's settings
     * page under code 234.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showToast("获取打电话权限成功", "SUCCESS");
                        showCallConfirm(phoneNumber);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//If the user turned down the permission request in the past and chose the Don't ask again option in the permission request system dialog.
                            if (shouldShowRequestPermissionRationale(permissions[0])) {
                                showToast("您还没有获取打电话权限，会影响您的使用", "WARNING");
                            } else {
                                showToast("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                                //跳入系统设置界面手动开启打电话权限
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                startActivityForResult(intent, 234);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marked to run in ThreadMode.MAIN. An event with an order id patches status and statusName on
     * every row whose id text matches, e.g. "1024", then redraws, when orderList and orderAdapter
     * both exist. Any other event calls refreshLayout.autoRefresh() instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChangeEvent(OrderChangEvent event) {
        if (!Constants.ORDER_STATUS.equals("")) {
            orderFilter = Constants.ORDER_STATUS;
        } else {
            orderFilter = "all";
        }

        //去更新订单的列表，并刷新列表状态
        if (event.getId() != null && orderList != null && orderAdapter != null) {
            for (int i = 0; i < orderList.size(); i++) {
                if (event.getId().equals("" + orderList.get(i).get("id"))) {
                    orderList.get(i).put("status", event.getStatus());
                    orderList.get(i).put("statusName", event.getStatusName());
                }
            }
            orderAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Stores the new keyword. A non-empty global filter is copied and setupRefresh runs again,
     * while an empty one resets the filter to "all". Each path starts one refreshLayout.autoRefresh(),
     * the first through setupRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchOrderEvent(TextHolder t) {
        this.searchKeyword = t.getText();
        if (!Constants.ORDER_STATUS.equals("")) {
            orderFilter = Constants.ORDER_STATUS;
            this.setupRefresh();
            this.searchKeyword = t.getText();
        } else {
            orderFilter = "all";
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Replaces the list with one "点击重试" button row whose click calls refreshLayout.autoRefresh(). It is
     * skipped before the list view exists.
     */
    public void showRetryList(final String tips) {

        if (listView == null) {
            return;
        }

        List<Map<String, Object>> data = new ArrayList<>();
        //为listview准备数据
        Map<String, Object> d1 = new HashMap<>();
        //按钮内容
        d1.put("content", "点击重试");
        data.add(d1);

        //1，为listview准备适配器
        //2.分析listview条目布局数据
        ButtonAdapter adapter = new ButtonAdapter(getActivity(), data, R.layout.item_orders_btn
                , new String[]{"content"}
                , new int[]{R.id.btn_retry}
                //自定义界面按钮的样式id和点击事件

                , new ButtonAdapter.ClickListener() {
            @Override
            public void onClick5(View param) {
                refreshLayout.autoRefresh();
            }
        });

        //设置屏幕的顶边距
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, getResources().getDisplayMetrics());
        //设置布局参数
        listView.setPadding(0, topMargin, 0, 0);
        // A white divider with zero height leaves no visible line between rows.
        listView.setDivider(new ColorDrawable(Color.WHITE));
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
    }

    /**
     * Requests the bean's image URL and stores the delivered Bitmap in shareBitmap from the
     * callback. The method returns before the image arrives.
     */
    public void loadShareImage(ShareProceduresBean bean) {
        String url = bean.getImgUrl();
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                shareBitmap = bitmap;
            }
        });
    }

    //打开取消订单界面
    public void cancelOrder(String orderId) {
        //页面跳转到取消订单界面
        Intent intent = new Intent(OrderListFragment3.this.getActivity(), CancelOrderActivity_.class);
        // Passes the order id and the fixed cancelPrompt text as extras, and starts the screen
        // with request code 3.
        intent.putExtra("id", orderId);
        intent.putExtra("cancelPrompt", cancelPrompt);
        startActivityForResult(intent, 3);
    }

    /**
     * Sets the title and calls p(this) only when j(this) is false, so repeated calls do not repeat
     * the p call. onDestroy undoes this with r(this).
     */
    public void initTitleAndEvents() {
        titleView.setText("订单");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * Clicks in the bottom dialog go to handleShareClick, with the bean and order id captured at
     * this call.
     */
    public void showShareDialog(int type, ShareProceduresBean shareBean, String orderId) {
        BottomChoiceDialog shareDialog = new BottomChoiceDialog(getContext(), R.style.CustomDialog);
        shareDialog.setListener(view -> handleShareClick(shareBean, orderId, view));
        shareDialog.showBottom();
    }

    /**
     * wxShare sends the mini-program share with whatever shareBitmap holds at that moment.
     * shortMsg makes a second share request of type 2, which fetches the text and opens the SMS
     * composer.
     */
    private void handleShareClick(ShareProceduresBean bean, String orderId, View view) {
        switch (view.getId()) {
            case R.id.wxShare:
                ShareHelper.shareMiniProgram(0, shareBitmap, bean);
                break;
            case R.id.shortMsg:
                loadShareInfo(orderId, 2);
                break;
        }
    }

    //是否为 EXCLUSIVECUSTOMER 或 PERFECT 类型的订单
    Boolean isPremiumOrder(String orderTypeCode) {
        // Parses the code as an int, so non-numeric text throws a NumberFormatException. For
        // example, the code of PERFECT returns true and the code of CUSTOM returns false.
        CarType orderType = CarType.fromCode(Integer.parseInt(orderTypeCode));
        if (orderType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode() || orderType.getCode() == CarType.PERFECT.getCode()) {
            return true;
        }
        return false;
    }

}
