/*
 * Shows a paged list of orders with pull-to-refresh and load-more, and lets the user act on each
 * order: call the customer, cancel or reject the order, open its details or send a coupon, and
 * share it. setupRefresh registers listeners that set the static page number and call loadOrders.
 * loadOrders fetches one page, fills in display fields and passes the rows to updateOrderList,
 * which either rebuilds the adapter or appends to it. The fragment registers itself as the
 * adapter's binder, so bindView styles every row and attaches OrderItemClickListener instances.
 * Event-bus handlers patch row statuses in place or reload the list. loadOrders needs
 * refreshLayout to have been captured first, because the finish methods call it directly.
 */
package app.order.list;

import xyh.net.R;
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
import android.util.TypedValue;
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

import app.dialog.DialogUtils;
import app.model.CarType;
import app.model.OrderStatus2;
import app.model.TripType;
import xyh.net.index.order.event.OrderChangEvent;
import app.reserved.ReservedTypeB;
import app.reserved.TextHolder;
import app.driver.api2.RemoteApi;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import app.util.ShareHelper;
import api2.DriverApi;
import buttonadapter.ButtonAdapter;
import ui.adapter.CallbackSimpleAdapter;
import ui.dialog.BottomChoiceDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bumptech.glide.Glide;
import xyh.net.utils.time.TimeUtils;
import androidx.core.content.ContextCompat;

import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.order.CancelOrderActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.main.login.LoginActivity_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Server replies arrive as untyped objects and are cast to Map and List throughout the class,
 * which is why unchecked warnings are suppressed.
 */
@SuppressWarnings("unchecked")
public class OrderListFragment extends Fragment implements CallbackSimpleAdapter.ViewBinder {

    /**
     * This is static, so every instance of the fragment shares one page counter. A refresh resets
     * it to 1, and each load-more raises it before fetching. For example, a refresh sets it to 1,
     * and two load-mores then ask for pages 2 and 3.
     */
    private static int pageNum = 1;
    /**
     * Number of rows requested per page. It is sent with every fetchPagedOrders call.
     */
    private static int pageSize = 20;
    /**
     * updateOrderList compares the mode against this string with equals. Any other mode string
     * makes it append rows instead of rebuilding the adapter.
     */
    private static String refreshMode = "onRefresh";

    View contentView;
    TextView titleView;
    LinearLayout headerLayout;
    ImageView backIcon;

    /**
     * Read from the "id" argument in setupRefresh. When it is non-empty, a row tap opens the
     * coupon dialog instead of the details screen, and it is also passed as the second argument of
     * sendCoupon.
     */
    private String itemId;

    DriverApi orderApi;
    /**
     * Sent as the last argument of every paged fetch. Nothing in this class changes it.
     */
    private String defaultOrderType = "1";
    /**
     * Set from the "keyWord" argument in setupRefresh and from TextHolder search events. It is
     * sent with every paged fetch.
     */
    public String searchKeyword = "";
    /**
     * Saved when the call button is tapped, so that onRequestPermissionsResult can reopen the call
     * dialog for the same number once the permission is granted.
     */
    private String phone;
    /**
     * Filled asynchronously by loadShareImage's callback and read by the mini-program share
     * action. It stays null until the first image arrives.
     */
    private Bitmap shareImage;
    /**
     * Replaced on every successful fetchShareData. sendShareSms reads its content, so it must be
     * set before that call.
     */
    private ShareProceduresBean shareBean;
    /**
     * Holds the rows of the latest fetch. bindView replaces it with the adapter's full list, so
     * orderChangeEvent's search by id covers rows added by load-more as well.
     */
    private List<Map<String, Object>> orderList;

    ListView listView;

    SmartRefreshLayout smartRefreshView;

    /**
     * Used for the paged fetch and for rejecting orders. orderApi handles coupons and share data.
     */
    RemoteApi orderRepository;

    /**
     * Created only on a refresh-mode update. Load-more appends to it, and the event handlers call
     * notifyDataSetChanged on it.
     */
    private CallbackSimpleAdapter orderAdapter;

    /**
     * The returned object is a SharePageFragment, this class's generated subclass. The bundle
     * should carry "id" and "keyWord", which setupRefresh reads through getArguments.
     */
    public static SharePageFragment newInstance(Bundle args) {
        SharePageFragment imageFragment = new SharePageFragment();
        imageFragment.setArguments(args);
        return imageFragment;
    }

    private Boolean first = true;

    /**
     * Captured from the refresh and load-more listener callbacks. finishRefresh, finishLoadMore
     * and showLoginPrompt dereference it, so they only work after one of those callbacks has run.
     */
    private RefreshLayout refreshLayout;

    LoginHelper loginHelper;

    /**
     * Passed by the load-more listener. Because it differs from refreshMode, updateOrderList
     * appends rows instead of rebuilding.
     */
    private static String loadMoreMode = "onLoadmore";
    /**
     * Passed to CancelOrderActivity_ as the "cancelPrompt" extra.
     */
    private String cancelPrompt = "取消后不可撤回，确定取消订单？";
    /**
     * Sent as the filter argument of each fetch. The event handlers copy
     * AppConstants.currentOrderFilter into it when that value is non-empty and fall back to "all"
     * otherwise.
     */
    private String orderFilter = "all";

    /**
     * Handles a tap in the bottom share dialog by comparing the clicked view's id against two
     * fixed ids. The first id fetches share data again with type 2, which takes the SMS path. The
     * second id shares the mini-program using the cached shareImage, which loadShareImage may not
     * have filled yet. Any other id does nothing.
     */
    private void onShareItemClick(ShareProceduresBean bean, String id, View view) {

        switch (view.getId()) {

            case R.id.tv_share_message:

                fetchShareData(id, 2);

                break;

            case R.id.tv_share_we_chat:

                ShareHelper.shareMiniProgram(0, shareImage, bean);

                break;

            default:

                break;

        }

    }

    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission. This method is
     * reached only from showCallDialog's button, after the permission check has passed.
     */
    private void  startCall(String phone) {

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

        startActivity(intent);

    }

    /**
     * Shows the call dialog only when CALL_PHONE is already granted. Otherwise it requests the
     * permission with code 123, and onRequestPermissionsResult checks that code and reopens this
     * dialog with the stored phone field.
     */
    private void showCallDialog(String phone) {

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // No dialog appears on this path. The user sees it only after granting the permission
            // in the result callback.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 123);

        } else {

            new CircleDialog.Builder(getActivity())
                    .configText(new ConfigText() {

                    @Override
                    public void onConfig(TextParams buttonParams) {

                        buttonParams.height = 100;

                    }

                })

                    .setTitle("拨打电话")

                    .setText(phone)

                    .setPositive("呼叫", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The number is captured from the method parameter, so the call goes to
                        // the number that was shown in the dialog.
                        startCall(phone);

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
                    public void onConfig(ButtonParams buttonParams) {

                        buttonParams.textSize = 50;

                    }

                })

                    .show();

        }

    }

    /**
     * Shows a single placeholder row instead of orders. An empty list gets one map whose "content"
     * key binds to one text view, so for example an empty list becomes a one-element list and
     * shows exactly one row. The whole list is pushed down by a 205 dp top padding, and dividers
     * are removed.
     */
    private void showEmptyOrders(List<Map<String, Object>> orders) {

        // updateOrderList calls this only when the data is null or empty. A null list skips the
        // insertion and is passed to the adapter unchanged.
        if (orders != null && orders.size() <= 0) {

            Map<String, Object> map = new HashMap<String, Object>();

            map.put("content", "暂无订单");

            orders.add(map);

        }

        SimpleAdapter emptyOrderAdapter = new SimpleAdapter(

                getActivity(),

                orders,

                R.layout.empty_order_view,

                new String[] {"content"},

                new int[] {R.id.tv_empty_name}

        );

        // Converts 205 dp to pixels using the screen density. For example, a density of 2.0 gives
        // 410 px.
        int headerHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, getResources().getDisplayMetrics());

        listView.setPadding(0, headerHeight, 0, 0);

        listView.setDividerHeight(0);

        listView.setAdapter(emptyOrderAdapter);

    }

    /**
     * Asks for confirmation before a coupon is sent. Confirming calls sendCouponRequest with the
     * tapped order's id and the fragment's itemId, and cancelling has no listener.
     */
    private void showSendCouponDialog(final String orderId) {

        new CircleDialog.Builder(getActivity())

                .configText(new ConfigText() {

                    @Override
                    public void onConfig(TextParams buttonParams) {

                        buttonParams.textSize = 42;

                    }

                })

                .setTitle("派发优惠券")

                .configTitle(new ConfigTitle() {

                    @Override
                    public void onConfig(TitleParams buttonParams) {

                        buttonParams.textSize = 42;

                    }

                })

                .setText("是否发送优惠券")

                .setTextColor(Color.parseColor("#333333"))

                .setPositive("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View v) {

                        sendCouponRequest(orderId, itemId);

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
                    public void onConfig(ButtonParams buttonParams) {

                        buttonParams.textSize = 42;

                        buttonParams.textColor = Color.parseColor("#999999");

                    }

                })

                .show();

    }

    /**
     * Fetches one page using the shared pageNum and pageSize and the current filter and keyword.
     * The fetch runs on the calling thread. Every outcome ends with finishRefresh and
     * finishLoadMore, so the refresh indicator is settled whether the fetch succeeds, is refused
     * or throws.
     */
    public void loadOrders(String mode) {

        // orderList is reset before the fetch, so after a thrown exception it is an empty list and
        // not the previous page.
        orderList = new ArrayList<>();

        Map<String, Object> result = null;

        try {

            // If the reply is null or has no "msg", the next line throws and control moves to the
            // catch block, which shows the network retry row on a refresh.
            result = (Map<String, Object>) orderRepository.fetchPagedOrders(pageNum, pageSize, orderFilter, searchKeyword, defaultOrderType);

            String msg = result.get("msg").toString();

            Boolean success = (Boolean)result.get("success");

            // Unboxing a missing "success" value throws, which also lands in the catch block.
            if (success) {

                orderList = (List<Map<String, Object>>) result.get("result");

                List<Map<String, Object>> ordersData = orderList;

                for (Map<String, Object> item : ordersData) {

                    // A present getOrderTime value is turned into a string, parsed as a long and
                    // formatted as "yyyy-MM-dd HH:mm". A missing value becomes an empty string,
                    // which keeps the row bindable.
                    item.put("getOrderTime", item.get("getOrderTime") != null ? TimeUtils.longToString(Long.valueOf("" + item.get("getOrderTime")), "yyyy-MM-dd HH:mm") : "");

                    // use_time is the field the row shows for timing. A single-delivery trip shows
                    // only startTime. Any other trip shows a range, for example startTime "08:00"
                    // and endTime "18:00" give "08:00 - 18:00".
                    TripType tripType = TripType.parseCode("" + item.get("goBack"));

                    if (tripType.getCode() == TripType.SINGLE_DELIVERY.getCode()) {

                        item.put("use_time", item.get("startTime"));

                    } else {

                        item.put("use_time", item.get("startTime") + " - " + item.get("endTime"));

                    }

                }

                // Rows are handed to the list before the refresh is finished, so the new content
                // is in place when the indicator stops.
                updateOrderList(orderList, mode);

                success = true;

                finishRefresh(success);

                // The whole reply is passed along because finishLoadMore reads
                // result.page.hasNextPage from it.
                finishLoadMore(success, result);

            } else {

                // The server reports a missing login through the message text
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {

                    // The login prompt becomes the list's empty view and turns off both refresh
                    // and load-more. The session is cleared before the login screen opens.
                    showLoginPrompt("您还没有登录，登录后可查看订单，点我立即登录");

                    loginHelper.clearSession();

                    startActivity(new Intent(getContext(), LoginActivity_.class));

                    showToast(msg, "WARNING");

                } else {

                    showToast(msg, "WARNING");

                }

                if (!mode.equals(refreshMode)) {

                    setPageNum(getPageNum() - 1);

                }

                success = false;

                finishRefresh(success);

                // Passing null is safe here because finishLoadMore reads the reply only on
                // success.
                finishLoadMore(success, null);

            }

        } catch (Exception e) {

            // Any exception during a refresh, including a bad cast or a number-parsing error in the
            // rows, shows the tap-to-retry row instead of the list. A failed load-more keeps the
            // rows and steps the page counter back.
            if (mode.equals(refreshMode)) {

                showRetryEmpty("您的网络跟着车跑了～");

            } else {

                setPageNum(getPageNum() - 1);

            }

            Boolean success = false;

            finishRefresh(success);

            finishLoadMore(success, null);

        }

    }

    /**
     * Sends a coupon for the order. The loading dialog is hidden before the reply is read, and
     * again in the catch block, so it never stays open. On success the host activity is finished.
     */
    public void sendCouponRequest(String orderId, String id) {

        Map<String, Object> orderResult;

        try {

            showLoading("正在加载...", true);

            orderResult = (Map<String, Object>) orderApi.sendCoupon(orderId, id);

            hideLoading();

            Boolean success = (Boolean)orderResult.get("success");

            // Concatenating with an empty string means a missing "msg" gives the text "null"
            // instead of throwing.
            String msg = orderResult.get("msg") + "";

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
     * Loads the share payload for an order. Type 1 fills the mini-program fields from the reply
     * and starts loading its image. Any other type fills only the text content and opens the SMS
     * composer right away. Type 1 then shows the bottom share dialog. Unlike loadOrders,
     * a missing "success" counts as failure here instead of throwing.
     */
    public void fetchShareData(String id, int type) {

        Map<String, Object> shareOrderDetailsResult;

        try {

            showLoading("正在加载...", true);

            shareOrderDetailsResult = (Map<String, Object>) orderApi.getShareOrder(id, type);

            hideLoading();

            Boolean success = (Boolean)shareOrderDetailsResult.get("success");

            String msg = shareOrderDetailsResult.get("msg") + "";

            if (success != null && success) {

                shareBean = new ShareProceduresBean();

                if (type == 1) {

                    shareBean.setPath(shareOrderDetailsResult.get("path") + "");

                    shareBean.setUserName(shareOrderDetailsResult.get("appletUserName") + "");

                    shareBean.setImgUrl(shareOrderDetailsResult.get("shareUrl") + "");

                    shareBean.setTitle(shareOrderDetailsResult.get("shareTitle") + "");

                    // The image loads in the background, so shareImage is still the previous
                    // value, or null, when the dialog below appears.
                    loadShareImage(shareBean);

                    showShareDialog(type, shareBean, id);

                } else {

                    shareBean.setContent(shareOrderDetailsResult.get("content") + "");

                    sendShareSms();

                }

            } else {

                showToast(msg, "WARNING");

            }

        } catch (Exception e) {

            hideLoading();

            showToast("网络请求错误", "WARNING");

        }

    }

    /**
     * Re-runs the whole setup, which re-reads the arguments and re-registers the listeners.
     */
    public void refresh() {

        setupRefresh();

    }

    /**
     * getArguments must be non-null here. The "id" and "keyWord" arguments are read again on every
     * call, so a keyword set earlier by an event is replaced by the argument value.
     */
    public void setupRefresh() {

        itemId = getArguments().getString("id", "");

        searchKeyword = getArguments().getString("keyWord", "");

        smartRefreshView.setEnableAutoLoadmore(true);

        // A pull-to-refresh stores the layout for the finish methods, resets the page to 1 and
        // loads in refresh mode, which rebuilds the adapter.
        smartRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                OrderListFragment.this.refreshLayout = refreshLayout;

                setPageNum(1);

                loadOrders(getRefreshMode());

            }

        });

        // Load-more stores the layout and moves to the next page before fetching. For example,
        // pageNum 2 becomes 3, and the reply rows are appended.
        smartRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                OrderListFragment.this.refreshLayout = refreshLayout;

                int p = (getPageNum() + 1);

                setPageNum(p);

                setPageNum(p);

                loadOrders(getLoadMoreMode());

            }

        });

        smartRefreshView.setEnableLoadmoreWhenContentNotFull(true);

        smartRefreshView.autoRefresh();

        first = false;

    }

    void showLoading(String msg, Boolean cancelable) {



        DialogUtils.showDialog(getActivity(), msg, R.drawable.loading_spinner, cancelable);



    }

    void hideLoading() {



        DialogUtils.dismissDialogBlocking(500, 300);



    }

    void showToast(String msg, String type) {



        DialogUtils.showStatusDialog(getActivity(), msg, type);



    }

    /**
     * Shows a tappable login prompt as the list's empty view and opens the login screen when
     * tapped. It does nothing before the list view exists. Refresh and load-more are both turned
     * off, so the user cannot pull to retry until the fragment is set up again.
     */
    public void showLoginPrompt(String prompt) {

        if (listView == null) {

            return;

        }

        ViewGroup parent = (ViewGroup) listView.getParent();

        View v = View.inflate(getActivity(), R.layout.layout_empty, null);

        if (listView.getEmptyView() != null) {

            parent.removeView(listView.getEmptyView());

        }

        parent.addView(v);

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), LoginActivity_.class));

            }

        });

        ((ImageView) v.findViewById(R.id.image_view)).setBackgroundResource(R.drawable.login_prompt);

        ((TextView) v.findViewById(R.id.text_name)).setText(prompt);

        listView.setEmptyView(v);

        // This needs refreshLayout to be set already. loadOrders only reaches this point after a
        // listener has run, which guarantees that.
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setEnableRefresh(false);

    }

    /**
     * Asks the server to cancel the order. The reply must have a non-null, non-empty "success"
     * before it is read. On success the list setup runs again, and any exception shows a network
     * error message.
     */
    public void rejectOrder(String orderId) {

        Map<String, Object> result = null;

        try {

            result = (Map<String, Object>) orderRepository.cancelOrder(orderId);

            if (result != null && result.get("success") != null && !"".equals(result.get("success"))) {

                // A "success" value that is not a Boolean throws ClassCastException, which the
                // catch below absorbs.
                if ((Boolean) result.get("success")) {

                    setupRefresh();

                    showToast("拒绝接单成功", "SUCCESS");

                } else {

                    showToast("拒绝接单失败", "WARNING");

                }

            } else {

                showToast("拒绝接单失败", "WARNING");

            }

        } catch (Exception e) {

            showToast("网络请求错误", "WARNING");



        }

    }

    /**
     * An "smsto:" URI with no recipient opens the SMS composer and lets the user choose who to
     * send to. The body comes from the current shareBean, so this must run after shareBean is set.
     */
    public void sendShareSms() {

        Uri smsUri = Uri.parse("smsto:");

        Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);

        intent.putExtra("sms_body", shareBean.getContent() + "");

        startActivity(intent);

    }

    /**
     * Refresh mode rebuilds the adapter from scratch and binds the start street, end street and
     * use_time keys to the row's three text views. Any other mode appends to the existing adapter.
     * An empty refresh shows the placeholder row instead. Nothing happens before the list view
     * exists.
     */
    void updateOrderList(List<Map<String, Object>> data, String mode) {

        if (listView == null) {

            return;

        }

        if (mode.equals(refreshMode)) {

            if (data == null || data.isEmpty()) {

                showEmptyOrders(data);

                return;

            }

            orderAdapter = new CallbackSimpleAdapter(

                    getActivity(),

                    data,

                    R.layout.list_model_index_my_order_new,

                    new String[] {"startStreet", "endStreet", "use_time"},

                    new int[] {R.id.index_order_start_address, R.id.index_order_end_address, R.id.index_my_order_use_time}

            );

            // Clears the top padding that the placeholder or retry rows may have set.
            listView.setPadding(0, 0, 0, 0);

            listView.setDividerHeight(0);

            listView.setAdapter(orderAdapter);

            // Registering this fragment makes the adapter call bindView for every row it shows.
            orderAdapter.setListener(this);

        } else {

            // Appends only to an adapter that an earlier refresh created and that is still shown.
            if (orderAdapter != null && listView.getAdapter() == orderAdapter) {

                orderAdapter.addItems(data);

                orderAdapter.notifyDataSetChanged();

            }

        }

    }

    /**
     * Reads page.hasNextPage from a successful reply. For example, false marks that there is no
     * more data, so load-more stops asking. A failed load is marked as such instead. In both cases
     * the load-more indicator is finished at the end.
     */
    public void finishLoadMore(Boolean success, Map<String, Object> result) {

        if (success) {

            Map<String, Object> pages = (Map<String, Object>) result.get("page");

            Boolean hasNextPage = (Boolean) pages.get("hasNextPage");

            refreshLayout.setLoadmoreFinished(!hasNextPage);

        } else {

            refreshLayout.finishLoadmore(false);

        }

        refreshLayout.finishLoadmore();

    }

    /**
     * A successful refresh finishes the indicator. A failed one is only marked as failed through
     * markRefreshResult.
     */
    public void finishRefresh(Boolean success) {

        if (success) {

            refreshLayout.finishRefresh();

        } else {

            refreshLayout.finishRefresh(false);

        }

    }

    /**
     * Loads the share image as a bitmap, bound to this fragment. The callback just caches it in
     * shareImage, and the mini-program share later uses whatever has arrived by then.
     */
    public void loadShareImage(ShareProceduresBean shareBean) {

        Glide.with(this)

                .asBitmap().load(shareBean.getImgUrl())

                .into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(
                    Bitmap resource,
                    Transition<? super Bitmap> transition
            ) {

                shareImage = resource;

            }

        });

    }

    /**
     * Sets the title and subscribes this fragment to bus events. The isRegistered guard keeps a
     * repeated call from registering twice, and onDestroy removes the subscription.
     */
    public void initViews() {

        titleView.setText("订单");

        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);

        }

    }

    /**
     * Each call creates a new bottom dialog. Its listener carries the bean and order id, so a
     * later tap acts on the order that opened this dialog.
     */
    public void showShareDialog(int type, ShareProceduresBean shareProceduresBean, String id) {

        BottomChoiceDialog bottomChoiceDialog = new BottomChoiceDialog(getContext(), R.style.common_dialog);

        bottomChoiceDialog.setListener(view -> onShareItemClick(shareProceduresBean, id, view));

        bottomChoiceDialog.showBottom();



    }

    /**
     * Styles one row from its map. It shows or hides the change icon, the travel-agency flag or
     * user label, sets the badge background by car type, and hides the share button depending on
     * insurance. It then sets the status text, colour and call or cancel buttons by order status.
     * Click listeners are created fresh on each bind, so they always refer to the current
     * position.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void bindView(View view, List<? extends Map<String, ?>> data, int position) {

        // Keeps a reference to the adapter's full row list, which orderChangeEvent later searches
        // by id.
        orderList = (List<Map<String, Object>>)data;

        TextView orderTypeName = view.findViewById(R.id.index_my_order_order_type);

        ImageView changeIcon = view.findViewById(R.id.iv_change);

        TextView travelAgencyFlag = view.findViewById(R.id.tv_travel_agency_view);

        TextView shareBtn = view.findViewById(R.id.tv_insurance_recommend);

        TextView userLabelStr = view.findViewById(R.id.tv_travel_expert);

        if (data.get(position).get("changeFlag") != null && !Objects.equals(data.get(position).get("changeFlag"), "")) {

            // changeFlag must parse as an int. A value of 1 shows the change icon, and anything
            // else hides it.
            int  flag = Integer.parseInt(data.get(position).get("changeFlag") + "");

            if (flag == 1) {

                changeIcon.setVisibility(View.VISIBLE);

            } else {

                changeIcon.setVisibility(View.GONE);

            }

        }

        // isTravelAgency must be present and numeric. A missing value turns into the text "null",
        // and parseInt throws on it.
        int flag = Integer.parseInt(data.get(position).get("isTravelAgency") + "");

        if (flag == 1) {

            travelAgencyFlag.setVisibility(View.VISIBLE);

        } else {

            travelAgencyFlag.setVisibility(View.GONE);

            // The user label is shown only on rows that are not travel-agency rows and only when
            // the label is non-empty.
            if (data.get(position).get("userLabel") != null && !"".equals(data.get(position).get("userLabel"))) {

                userLabelStr.setText(data.get(position).get("userLabel") + "");

                userLabelStr.setVisibility(View.VISIBLE);

            } else {

                userLabelStr.setVisibility(View.GONE);

            }

        }

        // toString requires orderType to be present in every row.
        String orderType = data.get(position).get("orderType").toString();

        CarType carType = CarType.parseCode(orderType);

        orderTypeName.setText(data.get(position).get("orderTypeName") + "");

        // Picks the badge background by car type. CUSTOM and unknown types share the same
        // background.
        switch (carType) {

            case CUSTOM:

                orderTypeName.setBackgroundResource(R.mipmap.icon_custom_corner_label);

                break;

            case EXCLUSIVECUSTOMER:

                orderTypeName.setBackgroundResource(R.mipmap.icon_exclusive_corner_label);

                break;

            case PERFECT:

                orderTypeName.setBackgroundResource(R.mipmap.icon_enjoy_corner_label);

                break;

            default:

                orderTypeName.setBackgroundResource(R.mipmap.icon_custom_corner_label);

                break;

        }

        TextView callBtn = view.findViewById(R.id.index_my_order_contact_user);

        TextView cancelBtn = view.findViewById(R.id.index_my_order_cancel_order);

        // The row container opens the details or coupon flow, and the share button fetches type-1
        // share data. Both are handled by OrderItemClickListener.
        view.findViewById(R.id.index_my_order_order_detail).setOnClickListener(new OrderItemClickListener(data, position));

        shareBtn.setOnClickListener(new OrderItemClickListener(data, position));

        TextView statusName = view.findViewById(R.id.index_my_order_order_status);

        String status = data.get(position).get("status").toString();

        Map<String, Object> userSeatInsurance = (Map<String, Object>) data.get(position).get("userSeatInsurance");

        // When the insurance status is "0", "1" or "2", the share button is hidden. Any other
        // status leaves its visibility unchanged.
        if (userSeatInsurance != null && userSeatInsurance.get("status") != null) {

            String status2 = userSeatInsurance.get("status") + "";

            switch (status2) {

                case "0":

                case "1":

                    if (((userSeatInsurance.get("isCanBuyInsurance") + "").equals("0"))) {

                        shareBtn.setVisibility(View.GONE);

                    } else {

                        shareBtn.setVisibility(View.GONE);

                    }

                    break;

                case "2":

                    shareBtn.setVisibility(View.GONE);

                    break;

                default:

                    break;

            }

        }

        // Every status case shows the server's statusName when it is non-empty and falls back to a
        // fixed text otherwise. Some cases choose between a shorter fallback for custom orders and
        // a longer one for other orders.
        OrderStatus2 orderStatus = OrderStatus2.fromCode(status);

        switch (orderStatus) {

            case WAITING_PAY:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                        ? data.get(position).get("statusName") + "" :

                                "等待用户支付"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_2));

                callBtn.setOnClickListener(new OrderItemClickListener(data, position));

                cancelBtn.setTextColor(getResources().getColor(R.color.cancel_button_text));

                cancelBtn.setVisibility(View.GONE);

                // A custom order is one whose type code is EXCLUSIVECUSTOMER or PERFECT.
                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case WAITING_FOR_ORDERS:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" :

                                "待接单"

                );

                callBtn.setOnClickListener(new OrderItemClickListener(data, position));

                cancelBtn.setTextColor(getResources().getColor(R.color.cancel_button_text));

                cancelBtn.setOnClickListener(new OrderItemClickListener(data, position));

                // A custom order that is waiting to be accepted changes the cancel button's label
                // to the reject wording. OrderItemClickListener then shows the reject dialog for
                // it.
                if (isCustomOrder(orderType)) {

                    cancelBtn.setText("拒绝接单");

                }

                break;

            case PAY_PREPAYMENTS:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" :

                                "待接单"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_2));

                callBtn.setOnClickListener(new OrderItemClickListener(data, position));

                cancelBtn.setTextColor(getResources().getColor(R.color.cancel_button_text));

                cancelBtn.setOnClickListener(new OrderItemClickListener(data, position));

                break;

            case GET_ORDER:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" :

                                "待安排车辆"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_2_1));

                callBtn.setOnClickListener(new OrderItemClickListener(data, position));

                cancelBtn.setOnClickListener(new OrderItemClickListener(data, position));

                break;

            case ARRANGEMENT_CAR:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" :

                                isCustomOrder(orderType) ? "待出发" : "已安排车，待出发"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_3));

                callBtn.setOnClickListener(new OrderItemClickListener(data, position));

                cancelBtn.setOnClickListener(new OrderItemClickListener(data, position));

                break;

            case SEND_BILL:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" :

                                isCustomOrder(orderType) ? "待收尾款" : "已发送账单"

                );

                callBtn.setOnClickListener(new OrderItemClickListener(data, position));

                cancelBtn.setTextColor(getResources().getColor(R.color.text_done_grey));

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case SUCCESS:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" :

                                isCustomOrder(orderType) ? "已完成" : "订单完成"

                );

                // Finished, cancelled and refund states hide both the call and cancel buttons.
                statusName.setTextColor(view.getResources().getColor(R.color.text_done_grey));

                callBtn.setVisibility(View.GONE);

                cancelBtn.setVisibility(View.GONE);

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case CREATED:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" : "待付保证金"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_1));

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case CANCELED:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" : "已取消"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_1));

                callBtn.setVisibility(View.GONE);

                cancelBtn.setVisibility(View.GONE);

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case REFUND_APPLY:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" : "退款申请中"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_2));

                callBtn.setVisibility(View.GONE);

                cancelBtn.setVisibility(View.GONE);

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case REFUND_ING:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" : "退款中"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_3));

                callBtn.setVisibility(View.GONE);

                cancelBtn.setVisibility(View.GONE);

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case REFUND_SUCCESS:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" : "退款完成"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_6));

                callBtn.setVisibility(View.GONE);

                cancelBtn.setVisibility(View.GONE);

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case REFUND_FALSE:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" : "退款失败"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_4));

                callBtn.setVisibility(View.GONE);

                cancelBtn.setVisibility(View.GONE);

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case REFUND_DENY:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" : "拒绝退款"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_1_5));

                callBtn.setVisibility(View.GONE);

                cancelBtn.setVisibility(View.GONE);

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                break;

            case GET_CLIENT:

                statusName.setText(

                        data.get(position).get("statusName") != null &&

                        !"".equals(data.get(position).get("statusName") + "")

                                ? data.get(position).get("statusName") + "" :

                                isCustomOrder(orderType) ? "行驶中" : "已接到客户，行驶中"

                );

                statusName.setTextColor(view.getResources().getColor(R.color.order_status_2_4));

                callBtn.setOnClickListener(new OrderItemClickListener(data, position));

                cancelBtn.setTextColor(getResources().getColor(R.color.text_done_grey));

                if (isCustomOrder(orderType)) {

                    cancelBtn.setVisibility(View.GONE);

                }

                // Once the customer has been picked up, the share button is hidden no matter what
                // the insurance state is.
                shareBtn.setVisibility(View.GONE);

                break;

            default:

                break;

        }

    }

    /**
     * Handles taps on the call, cancel, row and share views of one row. It captures the row list
     * and position at bind time and picks the action by comparing the clicked view's id.
     */
    private class OrderItemClickListener implements View.OnClickListener {

        List<Map<String, Object>> list;

        int position;

        public OrderItemClickListener(List<? extends Map<String, ?>> data, int position) {

            this.position = position;

            this.list = (List<Map<String, Object>>)data;

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.index_my_order_contact_user:

                    // The number is stored first, so that if the permission request interrupts,
                    // the result callback can still reopen the dialog.
                    phone = "" + this.list.get(position).get("phone");

                    showCallDialog("" + this.list.get(position).get("phone"));

                    break;

                case R.id.index_my_order_cancel_order:

                    if (this.list != null) {

                        // orderType must parse as an int. For example, an EXCLUSIVECUSTOMER order
                        // in WAITING_FOR_ORDERS gets the reject dialog, while the same order in
                        // any other status, or any non-custom order, opens the cancel screen.
                        int type = Integer.parseInt("" + this.list.get(position).get("orderType"));

                        CarType carType = CarType.fromCode(type);

                        if (carType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode() ||

                                carType.getCode() == CarType.PERFECT.getCode()) {

                            OrderStatus2 orderStatus = OrderStatus2.fromCode("" + this.list.get(position).get("status"));

                            switch (orderStatus) {

                                case WAITING_FOR_ORDERS:

                                    new CircleDialog.Builder(getActivity())

                                            .configText(new ConfigText() {

                                                @Override
                                                public void onConfig(TextParams buttonParams) {

                                                    buttonParams.height = 100;

                                                }

                                            })

                                            .setTitle("温馨提示")

                                            .setText("您确定拒绝接单吗")

                                            .setPositive("确定", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {

                                                    // Confirming the dialog sends the reject request for
                                                    // this row's id. Cancelling only shows a warning.
                                                    rejectOrder("" + list.get(position).get("id"));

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
                                                public void onConfig(ButtonParams buttonParams) {

                                                    buttonParams.textSize = 50;

                                                }

                                            })

                                            .show();

                                    break;

                                default:

                                    startCancelOrder("" + this.list.get(position).get("id"));

                                    break;

                            }

                        } else {

                            startCancelOrder("" + this.list.get(position).get("id"));

                        }

                    }

                    break;

                case R.id.index_my_order_order_detail:

                    String id = "" + this.list.get(position).get("id");

                    // A non-empty itemId switches the row tap to the coupon dialog. Otherwise the
                    // details screen opens with request code 1.
                    if (itemId != null && (!itemId.equals(""))) {

                        showSendCouponDialog(id);

                    } else {

                        Intent iPayDeposit = new Intent(getActivity(), MyOrderDetailActivity_.class);

                        iPayDeposit.putExtra("id", id);

                        startActivityForResult(iPayDeposit, 1);

                    }

                    break;

                case R.id.tv_insurance_recommend:

                    // Type 1 requests the mini-program share payload.
                    fetchShareData("" + this.list.get(position).get("id"), 1);

                    break;

                default:

                    break;

            }

        }

    }

    // Request code used when opening the app's settings screen
    private static final int REQUEST_APP_SETTINGS = 234;

    /**
     * Only the return from the app settings screen is handled here. The CALL_PHONE permission is
     * checked again and the user is told whether it is now granted. Request codes 1 and 3 from the
     * details and cancel screens are not handled in this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            if(requestCode == REQUEST_APP_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                String[] permissions = new String[]{

                        android.Manifest.permission.CALL_PHONE

                };

                for(String str:permissions){

                    if(ContextCompat.checkSelfPermission(getActivity(), str)

                            != PackageManager.PERMISSION_GRANTED) {

                        showToast("打电话权限获取失败，请重新获取权限", "WARNING");

                    } else {

                        showToast("手动获取打电话权限成功", "SUCCESS");

                    }

                }

            }

        } catch (Exception e) {

            try {

                e.printStackTrace();

            } catch (Exception ex) {

                showToast("选择错误，请重新选择", "WARNING");

            }

        }

    }

    /**
     * Removes the bus subscription added in initViews before the fragment is torn down.
     */
    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);

        }

        super.onDestroy();

    }

    /**
     * Code 123 matches the request in showCallDialog. A grant reopens the call dialog with the
     * stored phone. A denial with a rationale available only warns the user. A denial without one
     * sends the user to this app's settings page, and onActivityResult picks up the return.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 123 && grantResults.length > 0) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showToast("获取打电话权限成功", "SUCCESS");

                showCallDialog(phone);

            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // A false result after a denial means the system will not show the request again,
                // so the settings page is the remaining way to grant it.
                if(shouldShowRequestPermissionRationale(permissions[0])){

                    showToast("您还没有获取打电话权限，会影响您的使用", "WARNING");

                } else {

                    showToast("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");

                    Intent intent = new Intent();

                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));

                    startActivityForResult(intent, REQUEST_APP_SETTINGS);

                }

            }

        }

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Updates the filter first. An event with an order id patches status and statusName on every
     * matching row and redraws without a fetch. Ids are compared as strings, so a row id of 42
     * matches the event id "42". This path needs orderList to exist and redraws only when
     * orderAdapter exists. An event
     * without an id calls smartRefreshView.autoRefresh() instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChangeEvent(OrderChangEvent orderChangeEvent) {

        if (!Constants.ORDER_STATUS.equals("")) {

            orderFilter = Constants.ORDER_STATUS;

        } else {

            orderFilter = "all";

        }

        if (orderChangeEvent.getId() != null) {

            for (int i = 0; i < orderList.size(); i++) {

                if (orderChangeEvent.getId().equals("" + orderList.get(i).get("id"))) {

                    orderList.get(i).put("status", orderChangeEvent.getStatus());

                    orderList.get(i).put("statusName", orderChangeEvent.getStatusName());

                }

            }

            if (orderAdapter != null) {

                orderAdapter.notifyDataSetChanged();

            }

        } else {

            smartRefreshView.autoRefresh();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFormEvent(ReservedTypeB reservedTypeB) {

        // Reloads in refresh mode, which rebuilds the adapter from the new rows.
        loadOrders(refreshMode);

        if (orderAdapter != null) {

            orderAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Opens the cancel screen with the order id and the confirmation prompt, using request code 3.
     */
    public void startCancelOrder(String orderId) {

        Intent intent = new Intent(getActivity(), CancelOrderActivity_.class);

        intent.putExtra("id", orderId);

        intent.putExtra("cancelPrompt", cancelPrompt);

        startActivityForResult(intent, 3);

    }

    /**
     * Stores the search text, then applies a non-empty global filter and runs setupRefresh.
     * setupRefresh re-reads the keyword from the arguments, so the search text is stored again
     * after it. An empty global filter falls back to
     * "all".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchOrderEvent(TextHolder textHolder) {

        searchKeyword = textHolder.getText();

        if (!Constants.ORDER_STATUS.equals("")) {

            orderFilter = Constants.ORDER_STATUS;

            setupRefresh();

            searchKeyword = textHolder.getText();

        } else {

            orderFilter = "all";

        }

        smartRefreshView.autoRefresh();

    }

    static String getLoadMoreMode() {
        return loadMoreMode;
    }

    static String getRefreshMode() {
        return refreshMode;
    }

    static int getPageNum() {
        return pageNum;
    }

    /**
     * Writes the static counter, so the change is seen by every instance of the fragment.
     */
    static void setPageNum(int pageNum) {
        OrderListFragment.pageNum = pageNum;
    }

    /**
     * Replaces the list with a single tap-to-retry row. Tapping its button calls
     * smartRefreshView.autoRefresh(). The row sits below a 100 dp top padding, and the divider colour -1 is
     * opaque white, with its height set to zero.
     */
    public void showRetryEmpty(String msg) {

        if (listView == null) {

            return;

        }

        List<Map<String, String>> items = new ArrayList<Map<String, String>>();

        Map<String, String> item = new HashMap<String, String>();

        item.put("content", "点击重试");

        items.add(item);

        ButtonAdapter stateAdapter = new ButtonAdapter(

                getActivity(),

                items,

                R.layout.empty_no_network_view,

                new String[] {"content"},

                new int[] {R.id.btn_retry},

                new ButtonAdapter.ClickListener() {

                    @Override
                    public void onClick5(View view) {

                        smartRefreshView.autoRefresh();

                    }

                }

        );

        int headerHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        listView.setPadding(0, headerHeight, 0, 0);

        listView.setDivider(new ColorDrawable(-1));

        listView.setDividerHeight(0);

        listView.setAdapter(stateAdapter);

    }

    /**
     * orderType must be a numeric string, otherwise parseInt throws. For example, the code of
     * PERFECT returns true, and the code of CUSTOM returns false.
     */
    Boolean isCustomOrder(String orderType) {

        CarType carType = CarType.fromCode(Integer.parseInt(orderType));

        if (carType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode() ||

                carType.getCode() == CarType.PERFECT.getCode()) {

            return true;

        }

        return false;

    }

}
