/*
 * Shows a paged list of orders with pull-to-refresh and load-more, and turns each order's type and
 * status into row labels, colors and action buttons. refreshOrders installs refresh and load-more
 * callbacks; each one captures the RefreshLayout, sets the shared page counter and calls
 * loadOrders. loadOrders fetches one page, derives display fields, passes the rows to
 * showOrderList, and then reports the outcome through finishRefresh and finishLoad. bindView fills
 * each row and attaches OrderClickListener instances, which lead to the cancel, reject, call,
 * share and coupon flows. Event-bus subscribers registered in initView change the filter and
 * keyword or patch one order in place, and onDestroy unregisters them.
 */
package app.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.mylhyl.circledialog.CircleDialog;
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

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;

import org.greenrobot.eventbus.ThreadMode;

import xyh.net.utils.Constants;
import app.util.LoginHelper;
import app.util.ShareHelper;

import api2.DriverApi;

import app.driver.api2.RemoteApi;
import app.dialog.DialogUtils;
import app.model.CarType;
import app.model.OrderStatus2;
import app.model.TripType;
import xyh.net.index.order.event.OrderChangEvent;
import app.reserved.TextHolder;
import buttonadapter.ButtonAdapter;
import xyh.net.utils.time.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import activities.LoginStateManager;
import androidx.core.content.ContextCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import ui.adapter.CallbackSimpleAdapter;

import xyh.net.R;
import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.order.CancelOrderActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.main.login.LoginActivity_;

public class OrderListFragment2 extends Fragment implements CallbackSimpleAdapter.ViewBinder {

    /**
     * Because this page counter is static, every instance of this fragment shares it. The refresh
     * callback resets it to 1, and the load-more callback increments it before loadOrders reads
     * it.
     */
    private static int pageNum = 1;
    /**
     * Fixed page size sent with every fetch, so load-more asks for page pageNum with 20 rows per
     * page.
     */
    private static int pageSize = 20;

    /**
     * Labels passed from loadOrders to showOrderList. Only an exact match with refreshTag rebuilds
     * the adapter; any other label, including loadMoreTag, appends to the existing adapter.
     */
    private static String refreshTag = "onRefresh";
    private static String loadMoreTag = "onLoadmore";
    View rootView;

    TextView titleView;

    LinearLayout bottomLayout;

    ImageView iconView;

    /**
     * Filled from the "id" argument in refreshOrders, with "" as the default. When it is empty,
     * the coupon button opens the detail screen; otherwise it becomes the second argument of
     * confirmOrder.
     */
    private String orderId;
    DriverApi orderService;
    /**
     * Filled asynchronously by loadShareImage once the bitmap is ready, then read by the share
     * option of onShareOptionClick.
     */
    private Bitmap shareImage;
    /**
     * Built by shareOrder before either sharing path runs. sendSms and the share dialog read it
     * afterwards.
     */
    private ShareProceduresBean shareBean;
    /**
     * loadOrders replaces this list on every fetch, and bindView points it at the list the adapter
     * is drawing. orderChangeEvent scans it by "id" to patch rows in place.
     */
    private List<Map<String, Object>> orderList;
    private CallbackSimpleAdapter orderAdapter;

    ListView listView;

    SmartRefreshLayout refreshLayout;
    /**
     * Holds the controller handed to the most recent refresh or load-more callback. finishRefresh,
     * finishLoad and showLoginPrompt dereference it, so they rely on loadOrders having been
     * reached from one of those callbacks.
     */
    private RefreshLayout refreshController;
    LoginHelper userSession;
    RemoteApi orderRepository;
    /**
     * Remembers the number from the last call-button tap, so onRequestPermissionsResult can reopen
     * the call dialog once permission is granted.
     */
    private String pendingPhone;
    /**
     * Sort argument sent unchanged with every page request.
     */
    private String sortField = "0";

    /**
     * 搜索条件
     */
    public String keyword = "";
    private Boolean firstLoad = true;
    /**
     * Passed to the cancel screen as its "cancelPrompt" extra.
     */
    private String cancelPrompt = "取消后不可撤回，确定取消订单？";

    /**
     * Order-type filter sent with each fetch. Both event handlers set it from
     * AppConstants.currentOrderType, or back to "all" when that is empty.
     */
    private String orderTypeFilter = "all";

    /**
     * Routes a tap in the bottom share dialog by view id. The first (SMS) option requests share
     * data again with type 2, which takes the SMS branch of shareOrder. The second (WeChat)
     * option passes the cached bitmap and bean to ShareHelper.shareMiniProgram. Any other id is
     * ignored.
     */
    private void onShareOptionClick(ShareProceduresBean shareBean, String orderId, View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_choice0: {
                shareOrder(orderId, 2);
            }
            break;
            case R.id.tv_dialog_choice1: {
                ShareHelper.shareMiniProgram(0, this.shareImage, shareBean);
            }
            break;
        }
    }

    /**
     * Creates a BoundShareFragment and attaches the given bundle as its arguments.
     */
    public static BoundShareFragment newInstance(Bundle bundle) {
        BoundShareFragment fragment;
        fragment = new BoundShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Click handler for the action buttons of one row. It keeps the row list and position from
     * bind time and reads that order's map when clicked, so it sees any later in-place edits to
     * the map.
     */
    private class OrderClickListener implements View.OnClickListener {
        int position = 0;
        List<Map<String, Object>> orders;

        public OrderClickListener(List<? extends Map<String, ?>> data, int position) {
            this.position = position;
            // The double cast reuses the adapter's own list rather than a copy, so it only
            // reinterprets the generic type.
            this.orders = (List<Map<String, Object>>) (List) data;
        }

        @Override
        public void onClick(View v) {
            // The view id tells which row button was pressed. One listener class serves the
            // cancel, call, insurance and coupon buttons.
            switch (v.getId()) {
                case R.id.item_cancel_button: {
                    if (orders != null) {
                        // The order type must be a numeric string; a value such as "abc" makes
                        // Integer.parseInt throw NumberFormatException.
                        CarType carType = CarType.fromCode(Integer.parseInt(orders.get(position).get("orderType") + ""));
                        // For the two types that isExclusiveOrder also treats as exclusive, an
                        // order still waiting for acceptance gets a reject confirmation, and every
                        // other status opens the cancel screen. All other order types always go
                        // straight to cancelOrder.
                        if (carType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode() || carType.getCode() == CarType.PERFECT.getCode()) {
                            OrderStatus2 status = OrderStatus2.fromCode(orders.get(position).get("status") + "");
                            switch (status) {
                                case WAITING_FOR_ORDERS:
                                    // Confirming calls rejectOrder with this row's id; dismissing
                                    // only shows a warning toast.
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
                                                    rejectOrder(orders.get(position).get("id") + "");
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
                                    cancelOrder(orders.get(position).get("id") + "");
                                    break;
                            }
                        } else {
                            cancelOrder(orders.get(position).get("id") + "");
                        }
                    }
                }
                break;
                case R.id.item_connet_button: {
                    // Both fields are parsed as integers. For orderType 8, a status of 200 or less
                    // blocks the call with a toast, so status 200 is blocked and status 300 dials.
                    // In every other case the phone is kept in pendingPhone before the dialog
                    // opens, so a permission prompt can resume the call.
                    int orderStatus = Integer.parseInt(orders.get(position).get("status") + "");
                    int orderType = Integer.parseInt(orders.get(position).get("orderType") + "");
                    if (orderStatus <= 200 && orderType == 8) {
                        showToast("请先接单并报价", "WARNING");
                    } else {
                        pendingPhone = orders.get(position).get("phone") + "";
                        showCallDialog(orders.get(position).get("phone") + "");
                    }
                    break;
                }
                // Requests share data of type 1, which fills the mini-program fields of the share
                // bean and starts loading the share image.
                case R.id.item_insurance_button:
                    shareOrder(orders.get(position).get("id") + "", 1);
                    break;
                // Without an orderId argument, opens the order detail screen with request code 1.
                // With one, offers to send a coupon for this row.
                case R.id.item_coupon_button:
                    String id = orders.get(position).get("id") + "";
                    if (orderId == null || orderId.equals("")) {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity_.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, 1);
                    } else {
                        showCouponDialog(id);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why
     * showCallDialog checks CALL_PHONE before reaching here.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Without CALL_PHONE, requests it with code 123 and shows no dialog.
     * onRequestPermissionsResult then reopens this method with pendingPhone. With permission, it
     * shows a confirmation dialog whose confirm button calls dialPhone.
     */
    private void showCallDialog(String phone) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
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
     * A non-null empty list gets one placeholder row carrying the "content" text, so the no-bill
     * layout has something to draw. A list that already has rows is shown as is.
     */
    private void showEmptyOrders(List<Map<String, Object>> orders) {
        if (orders != null && orders.size() <= 0) {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("content", "暂无订单");
            orders.add(resultMap);
        }
        SimpleAdapter adapter = new SimpleAdapter(getActivity(),
                orders,
                R.layout.item_no_bill,
                new String[]{
                        "content"},
                new int[]{R.id.text}
        );
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 205 dp to pixels; at density 2.0
        // that is 410 px. The top padding pushes the placeholder down, and showOrderList resets it
        // to 0.
        int marginTop = (int) TypedValue.applyDimension(1, 205, getResources().getDisplayMetrics());
        listView.setPadding(0, marginTop, 0, 0);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
    }

    /**
     * Asks whether to send a coupon for the given row. Confirming calls confirmOrder; cancelling
     * only closes the dialog.
     */
    private void showCouponDialog(String orderId) {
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
                        // The parameter shadows the field, so the row id goes first and the
                        // fragment's own orderId from its arguments goes second.
                        confirmOrder(orderId, OrderListFragment2.this.orderId);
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

    /****************************
     * 获取当前用户的订单数据
     *********************************/
    public void loadOrders(String loadType) {

        // Reset before fetching, so a failed request leaves an empty list rather than the previous
        // page for orderChangeEvent to scan.
        orderList = new ArrayList<Map<String, Object>>();

        try {
            // The fetch is synchronous on the calling thread and uses the current page, filter,
            // keyword and sort.
            Map<String, Object> result = orderRepository.fetchPagedOrders(pageNum, pageSize, orderTypeFilter, keyword, sortField);
            // A missing "msg" or "success" value throws here. The catch below handles that just as
            // it does a network failure.
            String msg = result.get("msg").toString();
            Boolean success = (Boolean) result.get("success");

            if (success) {
                orderList = (List<Map<String, Object>>) result.get("result");
                // Each row is edited in place before display. A present getOrderTime in epoch
                // milliseconds is formatted as "yyyy-MM-dd HH:mm", and a missing one becomes "".
                for (Map<String, Object> map : orderList) {
                    String getOrderTime = "";
                    if (map.get("getOrderTime") != null) {
                        getOrderTime = TimeUtils.longToString(Long.valueOf(map.get("getOrderTime") + ""), "yyyy-MM-dd HH:mm");
                    }
                    map.put("getOrderTime", getOrderTime);
                    // 单程配送只显示开始时间
                    TripType parseCode = TripType.parseCode(map.get("goBack") + "");
                    if (parseCode.getCode() == TripType.SINGLE_DELIVERY.getCode()) {
                        map.put("use_time", map.get("startTime"));

                        continue;
                    }
                    map.put("use_time", map.get("startTime"));
                    if (map.get("endTime") != null) {
                        map.put("use_time", map.get("use_time") + " - " + map.get("endTime"));
                    }
                }
                //更新列表
                showOrderList(orderList, loadType);
                // The rows are shown first, then the refresh and load-more indicators are
                // finished. finishLoad needs the full result because it reads its "page" entry.
                finishRefresh(true);
                finishLoad(true, result);
            } else {
                // A message containing the not-logged-in marker shows the login prompt, clears
                // both the session and the login state, and opens the login screen. Any other
                // failure message is only shown as a toast.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    showLoginPrompt("您还没有登录，登录后可查看订单，点我立即登录");
                    //清除session
                    userSession.clearSession();
                    LoginStateManager.clear();
                    startActivity(new Intent(getContext(), LoginActivity_.class));
                    showToast(msg, "WARNING");
                } else {
                    showToast(msg, "WARNING");
                }
                if (loadMoreTag.equals(loadType)) {
                    pageNum--;
                }
                finishRefresh(false);
                finishLoad(false, null);
            }
        } catch (Exception e) {
            // Any exception reaches this point, including parse and null errors raised inside the
            // try and inside finishLoad. A refresh swaps the list for the retry view; a failed
            // load-more keeps the rows.
            if (loadMoreTag.equals(loadType)) {
                pageNum--;
            } else {
                showNetworkError("您的网络跟着车跑了～");
            }
            finishRefresh(false);
            finishLoad(false, null);
        }
    }

    public void confirmOrder(String orderId, String orderCode) {
        // Sends a coupon for the row. On success it finishes the host activity and then shows the
        // message; on failure it only warns.
        try {
            showLoading("正在加载...", true);
            Map<String, Object> data = orderService.sendCoupon(orderId, orderCode);
            // The loading dialog is hidden before the response is inspected, so both outcomes
            // close it. A null "success" fails on unboxing and is caught as a network error.
            hideLoading();
            Boolean success = (Boolean) data.get("success");
            String msg = data.get("msg") + "";
            if (success) {
                getActivity().finish();
                showToast(msg, "SUCCESS");
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Fetches share data for an order. Type 1 fills the mini-program fields and starts the image
     * load, then opens the bottom share dialog. Any other type fills the text content and opens
     * the SMS composer at once.
     */
    public void shareOrder(String orderId, int shareType) {
        try {
            showLoading("正在加载...", true);
            Map<String, Object> data = orderService.getShareOrder(orderId, shareType);
            hideLoading();
            Boolean success = (Boolean) data.get("success");
            String msg = data.get("msg") + "";
            // Unlike confirmOrder, a missing "success" counts as a failure here and does not
            // throw.
            if (success != null && success) {
                shareBean = new ShareProceduresBean();
                if (shareType == 1) {
                    shareBean.setPath(data.get("path") + "");
                    shareBean.setUserName(data.get("appletUserName") + "");
                    shareBean.setImgUrl(data.get("shareUrl") + "");
                    shareBean.setTitle(data.get("shareTitle") + "");
                    loadShareImage(shareBean);
                    showShareDialog(shareType, shareBean, orderId);
                } else {
                    shareBean.setContent(data.get("content") + "");
                    sendSms();
                }
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    public void refreshOrders() {
        // getArguments() must not be null. A missing "id" falls back to "", which makes the coupon
        // button open the detail screen.
        orderId = getArguments().getString("id", "");

        refreshLayout.setEnableAutoLoadmore(true);
        // Each refresh keeps the controller, restarts from page 1 and loads with refreshTag, so
        // showOrderList rebuilds the adapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout r) {
                refreshController = r;
                pageNum = 1;
                loadOrders(refreshTag);
            }
        });
        // setting the scroll listener for pagination
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout r) {
                refreshController = r;
                pageNum++;
                loadOrders(loadMoreTag);
            }
        });


        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();
        // Cleared only here, after the callbacks are installed.
        firstLoad = false;
    }

    /**
     * 显示加载动画
     */
    void showLoading(String message, Boolean cancelable) {
        // Shows the shared loading dialog with the given text and cancel flag.
        DialogUtils.showDialog(getActivity(), message, R.drawable.p000, cancelable);
    }

    /**
     * 隐藏加载框
     */
    void hideLoading() {
        // Both network calls that show the loading dialog close it here as soon as their request
        // returns.
        int minDisplay = 500;
        int delay = 300;
        DialogUtils.dismissDialogBlocking(minDisplay, delay);
    }

    /**
     * 显示消息
     */
    void showToast(String message, String type) {
        // The type string, such as "SUCCESS" or "WARNING", is handed through unchanged to choose
        // the message style.
        DialogUtils.showStatusDialog(getActivity(), message, type);
    }

    /**
     * Stops early while the list view does not exist yet. Otherwise it inflates the not-logged-in
     * layout into the list's parent and sets it as the list's empty view. Tapping it opens the
     * login screen. It also turns off refresh and load-more through the captured controller.
     */
    public void showLoginPrompt(String text) {
        // 如果页面未加载完，就不显示错误提示。以免造成空指针错误
        if (listView == null) {
            return;
        }
        View emptyLoginPromptView;
        // The layout is inflated without attaching, then added to the list's parent in place of
        // any earlier prompt, and the ids below are looked up from the returned view.
        ViewGroup promptParent = (ViewGroup) listView.getParent();
        if (listView.getEmptyView() != null) {
            promptParent.removeView(listView.getEmptyView());
        }
        emptyLoginPromptView = LayoutInflater.from(getActivity()).inflate(R.layout.item_not_login, promptParent, false);
        promptParent.addView(emptyLoginPromptView);
        ImageView loginPromptImg;
        TextView loginPromptText;
        loginPromptImg = emptyLoginPromptView.findViewById(R.id.login_prompt_img);
        loginPromptText = emptyLoginPromptView.findViewById(R.id.login_prompt_text);
        loginPromptImg.setBackgroundResource(R.drawable.qzdl_1);
        loginPromptText.setText(text);
        emptyLoginPromptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity_.class);
                startActivity(intent);
            }
        });

        listView.setEmptyView(emptyLoginPromptView);
        refreshController.setEnableRefresh(false);
        refreshController.setEnableLoadmore(false);
    }

    /**
     * Asks the repository to cancel the order as the reject action. A null or empty "success" does
     * nothing. true reruns refreshOrders, which re-reads the arguments and restarts the list.
     * false shows a failure toast. Any exception shows a network error toast.
     */
    public void rejectOrder(String orderId) {
        try {
            Map<String, Object> result = orderRepository.cancelOrder(orderId);
            if (result != null) {
                if (result.get("success") == null || "".equals(result.get("success"))) {
                } else if ((Boolean) result.get("success")) {
                    refreshOrders();
                    showToast("拒绝接单成功", "SUCCESS");
                } else {
                    showToast("拒绝接单失败", "WARNING");
                }
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * An "smsto:" URI with no number opens the SMS composer without a recipient, prefilled with
     * the share text. shareBean must already be built, which shareOrder does before calling this.
     */
    public void sendSms() {
        // 发送消息
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", shareBean.getContent() + "");
        startActivity(intent);
    }

    /**
     * Does nothing before the list view exists. A refresh with no rows shows the placeholder. A
     * refresh with rows creates a new adapter, where the i-th key fills the i-th view id. Any
     * other label appends to the adapter from the last refresh.
     */
    void showOrderList(List<Map<String, Object>> orders, String label) {
        if (listView == null) {
            return;
        }
        // 加载更多时只追加数据
        if (label.equals(refreshTag)) {
            // reset the empty view
            if (orders == null || orders.isEmpty()) {
                showEmptyOrders(orders);
                return;
            }
            // create the list adapter and listen for item click event
            orderAdapter = new CallbackSimpleAdapter(
                    getActivity(),
                    orders,
                    R.layout.item_order_list,
                    new String[]{
                            "startStreet",
                            "endStreet",
                            "use_time"
                    },
                    new int[]{
                            R.id.bill_time_start,
                            R.id.bill_time_end,
                            R.id.bill_startStreet}

            );
            // Clears the top padding that the placeholder and retry views add, so real rows start
            // at the top.
            listView.setPadding(0, 0, 0, 0);
            listView.setDividerHeight(0);
            // The adapter is installed and then given this fragment as its binder, so bindView
            // runs for every row drawn.
            listView.setAdapter(orderAdapter);
            // 订单操作按钮的Listener的设置
            orderAdapter.setListener(this);
        } else {
            // Appends the new page to the current adapter while it is shown. An empty page adds
            // nothing, and the "no more data" state is left to finishLoad.
            if (orderAdapter != null && listView.getAdapter() == orderAdapter) {
                orderAdapter.addItems(orders);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On success, reads page.hasNextPage from the result; for example, hasNextPage false calls
     * setLoadmoreFinished(true). A missing "page" map throws back into loadOrders' catch. Both outcomes
     * end with completeLoadMore.
     */
    public void finishLoad(Boolean success, Map<String, Object> result) {
        if (success) {
            Map<String, Object> page = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            refreshController.setLoadmoreFinished(!hasNextPage);

        } else {
            refreshController.finishLoadmore(false);
        }
        refreshController.finishLoadmore();
    }

    /**
     * Ends the refresh indicator as a success or a failure. The controller must already have been
     * captured by a callback.
     */
    public void finishRefresh(Boolean success) {
        if (success) {
            refreshController.finishRefresh();
        } else {
            refreshController.finishRefresh(false);
        }
    }

    /**
     * Loads the share bitmap asynchronously. It is stored in shareImage only when the loader
     * reports it ready, not when this method returns.
     */
    public void loadShareImage(final ShareProceduresBean shareBean) {
        Glide.with(this).asBitmap().load(shareBean.getImgUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                shareImage = resource;
            }

        });
    }

    public void initView() {
        // Sets the title and subscribes this fragment to order and search events.
        titleView.setText("订单");


        // The isRegistered check keeps repeated calls from registering the fragment twice.
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Opens the bottom share dialog. Option taps go to onShareOptionClick with the bean and order
     * id captured here.
     */
    public void showShareDialog(final int shareType, final ShareProceduresBean shareBean, String orderId) {
        BottomChoiceDialog dialog = new BottomChoiceDialog(getContext(), R.style.BottomChoiceDialog);
        dialog.setListener((view) -> onShareOptionClick(shareBean, orderId, view));
        dialog.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, List<? extends Map<String, ?>> datas, int position) {
        // Points orderList at the list the adapter is drawing, so orderChangeEvent edits the same
        // maps that appear on screen.
        orderList = (List<Map<String, Object>>) (List) datas;
        TextView typeTextView = view.findViewById(R.id.bill_status);//订单类型
        ImageView changeFlagTextView = view.findViewById(R.id.changeFlag_img);
        TextView isTravelAgencyTextView = view.findViewById(R.id.is_travel_agency);
        TextView insuranceButton = view.findViewById(R.id.item_insurance_button);
        TextView adminTextView = view.findViewById(R.id.bill_number);
        // When changeFlag is present, a value of 1 shows the change marker and any other number
        // hides it. Otherwise the marker's visibility is left as it was.
        if (datas.get(position).get("changeFlag") != null && !Objects.equals(datas.get(position).get("changeFlag"), "")) {
            if (Integer.parseInt("" + datas.get(position).get("changeFlag")) == 1) {
                changeFlagTextView.setVisibility(View.VISIBLE);
            } else {
                changeFlagTextView.setVisibility(View.GONE);
            }
        }
        // isTravelAgency must be numeric. A value of 1 shows the agency tag and leaves the
        // user-label view untouched. Any other value hides the tag and shows userLabel only when
        // it is non-empty.
        if (Integer.parseInt(datas.get(position).get("isTravelAgency") + "") == 1) {
            isTravelAgencyTextView.setVisibility(View.VISIBLE);
        } else {
            isTravelAgencyTextView.setVisibility(View.GONE);
            if (datas.get(position).get("userLabel") != null && !"".equals(datas.get(position).get("userLabel"))) {
                adminTextView.setText(datas.get(position).get("userLabel") + "");
                adminTextView.setVisibility(View.VISIBLE);
            } else {
                adminTextView.setVisibility(View.GONE);
            }
        }
        //分享送保险
        Map<String, Object> userSeatInsurance = (Map<String, Object>) datas.get(position).get("userSeatInsurance");
        // Insurance statuses "0", "1" and "2" all hide the insurance button. Any other status, or
        // no insurance map at all, leaves its visibility unchanged.
        if (userSeatInsurance != null && userSeatInsurance.get("status") != null) {
            switch (userSeatInsurance.get("status") + "") {
                case "0":
                case "1":
                    if (("" + userSeatInsurance.get("isCanBuyInsurance")).equals("0")) {
                        // 客户不可购买
                        insuranceButton.setVisibility(View.GONE);
                    } else {
                        // 客户可购买
                        insuranceButton.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    insuranceButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // orderType must be present, or toString throws. The same string is reused below by every
        // isExclusiveOrder call.
        String orderTypeStr = datas.get(position).get("orderType").toString();
        CarType orderType = CarType.parseCode(orderTypeStr);

        typeTextView.setText(datas.get(position).get("orderTypeName") + "");
        // Each listed car type gets its own background resource for the type label, and every
        // other type shares the default one.
        switch (orderType) {
            case CUSTOM:
                typeTextView.setBackgroundResource(R.mipmap.icon_custom_corner_label);
                break;
            case EXCLUSIVECUSTOMER:
                typeTextView.setBackgroundResource(R.mipmap.icon_exclusive_corner_label);
                break;
            case PERFECT:
                typeTextView.setBackgroundResource(R.mipmap.icon_enjoy_corner_label);
                break;
            default:
                typeTextView.setBackgroundResource(R.mipmap.icon_order_return_car_label);
                break;
        }

        TextView connetButton = view.findViewById(R.id.item_connet_button);
        TextView cancelButton = view.findViewById(R.id.item_cancel_button);
        TextView couponButton = view.findViewById(R.id.item_coupon_button);

        // The coupon and insurance buttons get a listener in every status. The call and cancel
        // buttons get one only in the statuses that attach it below.
        couponButton.setOnClickListener(new OrderClickListener(datas, position));
        insuranceButton.setOnClickListener((new OrderClickListener(datas, position)));

        TextView currentStatus = view.findViewById(R.id.bill_status_sub);
        // In each case below, a non-empty statusName from the server replaces the built-in label.
        // Each case also sets the status color and decides which buttons stay.
        OrderStatus2 status = OrderStatus2.fromCode(datas.get(position).get("status") + "");
        switch (status) {
            // 客户订单被取消
            case CANCELED: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("已取消");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }

                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_cancel));
                // 隐藏更新订单的按钮
                connetButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);


                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
            }
            break;
            // 退款申请
            case REFUND_APPLY: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("退款申请中");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_refund_apply));
                // 隐藏更新订单的按钮
                connetButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
            }
            break;
            // 退款中
            case REFUND_ING: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("退款中");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_refund));
                // 隐藏更新订单的按钮
                connetButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
            }
            break;
            // 退款失败
            case REFUND_FALSE: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("退款失败");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_refund_false));
                // 隐藏更新订单的按钮
                connetButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
            }
            break;
            // 拒绝退款
            case REFUND_DENY: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("拒绝退款");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_refund_deny));
                // 隐藏更新订单的按钮
                connetButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
            }
            break;
            // 退款成功
            case REFUND_SUCCESS: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("退款完成");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_refund_success));
                // 隐藏更新订单的按钮

                connetButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
            }
            break;
            // Awaiting deposit: no button listeners are attached, and only exclusive types hide
            // the cancel button.
            case CREATED: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("待付保证金");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_created));
                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
            }
            break;
            // Both buttons get listeners. The cancel button is tinted with the "cannot" color but
            // stays clickable.
            case PAY_PREPAYMENTS: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("待接单");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_waiting_pay));

                connetButton.setOnClickListener(new OrderClickListener(datas, position));
                cancelButton.setTextColor(getResources().getColor(R.color.bill_text_cannot));
                cancelButton.setOnClickListener(new OrderClickListener(datas, position));
            }
            break;
            // Both buttons are active with their current colors.
            case GET_ORDER: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("待安排车辆");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_get_order));
                connetButton.setOnClickListener(new OrderClickListener(datas, position));

                cancelButton.setOnClickListener(new OrderClickListener(datas, position));
            }
            break;
            // 客人订单:已安排车辆
            case ARRANGEMENT_CAR: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    if (isExclusiveOrder(orderTypeStr)) {
                        currentStatus.setText("待出发");
                    } else {
                        currentStatus.setText("已安排车，待出发");
                    }
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_arrangement_car));

                connetButton.setOnClickListener(new OrderClickListener(datas, position));
                cancelButton.setOnClickListener(new OrderClickListener(datas, position));
            }
            break;
            // 客人订单:已接到客户
            case GET_CLIENT:
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    if (isExclusiveOrder(orderTypeStr)) {
                        currentStatus.setText("行驶中");
                    } else {
                        currentStatus.setText("已接到客户，行驶中");
                    }
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_get_client));

                connetButton.setOnClickListener(new OrderClickListener(datas, position));
                cancelButton.setTextColor(getResources().getColor(R.color.bill_text_can));
                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
                insuranceButton.setVisibility(View.GONE);
                break;
            // 客人订单:已发送账单
            case SEND_BILL: {
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    if (isExclusiveOrder(orderTypeStr)) {
                        currentStatus.setText("待收尾款");
                    } else {
                        currentStatus.setText("已发送账单");
                    }

                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                connetButton.setOnClickListener(new OrderClickListener(datas, position));
                cancelButton.setTextColor(getResources().getColor(R.color.bill_text_can));
                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }

            }
            break;
            // Completed orders hide both the call and cancel buttons.
            case SUCCESS:
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    if (isExclusiveOrder(orderTypeStr)) {
                        currentStatus.setText("已完成");
                    } else {
                        currentStatus.setText("订单完成");
                    }
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }

                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_text_can));
                // 隐藏更新订单的按钮
                connetButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
                break;
            // 车单：待接单
            case WAITING_FOR_ORDERS:
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("待接单");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }

                connetButton.setOnClickListener(new OrderClickListener(datas, position));
                cancelButton.setTextColor(getResources().getColor(R.color.bill_text_cannot));
                cancelButton.setOnClickListener(new OrderClickListener(datas, position));
                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setText("拒绝接单");
                }
                break;
            // 车单：待支付
            case WAITING_PAY:
                if (datas.get(position).get("statusName") == null || "".equals(datas.get(position).get("statusName") + "")) {
                    currentStatus.setText("等待用户支付");
                } else {
                    currentStatus.setText(datas.get(position).get("statusName") + "");
                }
                currentStatus.setTextColor(view.getResources().getColor(R.color.bill_status_waiting_pay));
                connetButton.setOnClickListener(new OrderClickListener(datas, position));
                cancelButton.setTextColor(getResources().getColor(R.color.bill_text_cannot));
                cancelButton.setVisibility(View.GONE);

                if (isExclusiveOrder(orderTypeStr)) {
                    cancelButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Code 234 is the app settings screen opened from onRequestPermissionsResult. On M and
            // later, CALL_PHONE is checked again and the result is reported. Request codes 1 and 3
            // get no handling here.
            if (requestCode == 234) {//跳转设置权限界面回来
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] requestPermissions = new String[]{Manifest.permission.CALL_PHONE};
                    int hasPermission = ContextCompat.checkSelfPermission(getActivity(), requestPermissions[0]);
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        showToast("打电话权限获取失败，请重新获取权限", "WARNING");
                    } else {
                        showToast("手动获取打电话权限成功", "SUCCESS");
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
                showToast("选择错误，请重新选择", "WARNING");
            }
        }
    }

    @Override
    public void onDestroy() {

        // Matches the registration in initView, so no events reach the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 123 is the request made by showCallDialog. Index 0 is the only requested
        // permission, and 0 is also the value of PERMISSION_GRANTED, so the same constant serves
        // both comparisons.
        if (requestCode == 123) {
            final int permitCode = 0;
            if (grantResults.length > permitCode) {
                if (grantResults[permitCode] == permitCode) {
                    showToast("获取打电话权限成功", "SUCCESS");
                    // After a grant, the call dialog is reopened with the number remembered from
                    // the original tap.
                    showCallDialog(pendingPhone);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A false result after a denial usually means the user chose not to be
                        // asked again. The only remaining route is the app details settings
                        // screen, opened with code 234 so onActivityResult can check again.
                        boolean b = shouldShowRequestPermissionRationale(permissions[permitCode]);
                        if (!b) {
                            showToast("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "SUCCESS");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 234);
                        } else {
                            showToast("您还没有获取打电话权限，会影响您的使用", "SUCCESS");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("orderFragment", "onStart: 生命周期");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChangeEvent(OrderChangEvent event) {
        if (!Constants.ORDER_STATUS.equals("")) {
            orderTypeFilter = Constants.ORDER_STATUS;

        } else {
            orderTypeFilter = "all";
        }
        if (event.getId() != null) {
            // With an order id, every row with a matching "id" gets the new status and statusName,
            // and the adapter redraws in place once a refresh has shown rows.
            for (int i = 0; i < orderList.size(); i++) {
                if (event.getId().equals(orderList.get(i).get("id") + "")) {
                    orderList.get(i).put("status", event.getStatus());
                    orderList.get(i).put("statusName", event.getStatusName());
                }
            }
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
        } else {
            // Without an order id, the whole list is reloaded through the refresh layout.
            refreshLayout.autoRefresh();
        }

    }

    /**
     * Opens the cancel screen with request code 3, passing the order id and the confirmation
     * prompt.
     */
    public void cancelOrder(String orderId) {
        // 跳转取消
        Intent intent = new Intent(getActivity(), CancelOrderActivity_.class);
        intent.putExtra("id", orderId);
        intent.putExtra("cancelPrompt", cancelPrompt);
        startActivityForResult(intent, 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchOrderEvent(TextHolder textHolder) {
        // Stores the search keyword used by later fetches. When a type filter is set,
        // refreshOrders is also rerun, which re-reads the arguments and reinstalls the callbacks
        // before the reload below.
        keyword = textHolder.getText();
        if (!Constants.ORDER_STATUS.equals("")) {
            orderTypeFilter = Constants.ORDER_STATUS;
            refreshOrders();
        } else {
            orderTypeFilter = "all";
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Does nothing before the list view exists. Otherwise it replaces the rows with a single retry
     * item whose button reloads the list through the refresh layout.
     */
    public void showNetworkError(String text) {
        // 如果页面未加载完，就不显示错误提示。以免造成空指针错误
        if (listView == null) {
            return;
        }

        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("content", "点击重试");
        list.add(resultMap);
        ButtonAdapter adapter = new ButtonAdapter(getActivity(),
                list,
                R.layout.item_reload_no_bill,
                new String[]{
                        "content"},
                new int[]{R.id.reload,
                },
                new ButtonAdapter.ClickListener() {
                    @Override
                    public void onClick5(View view) {
                        refreshLayout.autoRefresh();
                    }
                }

        );

        // Unit 1 is dp again, so this is 100 dp of top padding; at density 2.0 that is 200 px.
        // showOrderList clears it on the next successful refresh.
        int margin = (int) TypedValue.applyDimension(1, 100, getResources().getDisplayMetrics());
        listView.setPadding(0, margin, 0, 0);
        listView.setDivider(new ColorDrawable(Color.WHITE)); // 设置颜色
        listView.setDividerHeight(0);

        // 设置adapter
        listView.setAdapter(adapter);
    }

    /**
     * 判断是否为专车、机构专车订单
     */
    Boolean isExclusiveOrder(String carType) {
        // The code must be numeric, or parseInt throws. A null from fromCode counts as not
        // exclusive, and true is returned only for the EXCLUSIVECUSTOMER and PERFECT codes.
        CarType carTypeResult = CarType.fromCode(Integer.parseInt(carType));
        if (carTypeResult == null) {
            return false;
        }
        if (carTypeResult.getCode() == CarType.EXCLUSIVECUSTOMER.getCode()
                || carTypeResult.getCode() == CarType.PERFECT.getCode()) {
            return true;
        }
        return false;
    }
}
