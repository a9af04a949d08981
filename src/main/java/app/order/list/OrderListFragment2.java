/*
 * Shows the signed-in user's orders as a paged list inside a SmartRefreshLayout, fetching each
 * page through orderRepository and drawing every row in bindView. The refresh and load-more
 * listeners set the page counter, store the RefreshLayout they were given and call loadOrders
 * with a tag. loadOrders reshapes each order map and passes it to bindOrderList, which builds a
 * new adapter for a refresh and appends for a load-more; finishRefresh and finishLoadMore then
 * close out the stored controller. Row buttons go through OrderItemClickListener to the cancel,
 * reject, call, coupon and share flows. Event bus handlers, registered in initTitle and removed in
 * onDestroy, patch rows in place or call refreshLayout.autoRefresh().
 */
package app.order.list;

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

import api2.DriverApi;

import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import app.model.CarType;
import app.model.OrderStatus2;
import app.model.TripType;
import xyh.net.index.order.event.OrderChangEvent;
import app.reserved.TextHolder;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import app.util.ShareHelper;

import buttonadapter.ButtonAdapter;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.bumptech.glide.Glide;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;

import xyh.net.utils.time.TimeUtils;

import androidx.core.content.ContextCompat;

import ui.adapter.CallbackSimpleAdapter;
import ui.dialog.BottomChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import xyh.net.R;
import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.order.CancelOrderActivity_;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.main.login.LoginActivity_;

public class OrderListFragment2 extends Fragment implements CallbackSimpleAdapter.ViewBinder
{
    /**
     * Must be assigned before initTitle runs, because initTitle writes to it without a null check.
     */
    TextView titleView;
    /**
     * Read from the "id" argument in setupRefresh. A non-empty value makes the coupon button open
     * the coupon dialog instead of the detail screen.
     */
    private String orderId;
    /**
     * Static, so every instance of this class shares one counter. The refresh listener resets it
     * to 1, the load-more listener adds 1, and loadOrders sends it as the page to fetch.
     */
    private static int pageNo = 1;
    private static int pageSize = 20;
    /**
     * The two tags are compared with equals in bindOrderList. Only refreshTag makes it build a
     * fresh adapter; any other value appends.
     */
    private static String refreshTag = "onRefresh";
    private static String loadMoreTag = "onLoadmore";
    /**
     * Serves sendCoupon and getShareOrder, whose results are read as maps with a "success" flag
     * and a "msg" text.
     */
    DriverApi orderApi;
    ListView listView ;
    /**
     * Always sent as the type filter to fetchPagedOrders. bindView declares a local with the same
     * name for each row's own type, which hides this field there.
     */
    private String orderType="8";
    /**
     * Filled asynchronously by loadShareImage. onShareDialogClick reads whatever bitmap the last
     * completed load delivered.
     */
    private Bitmap shareImage;
    /**
     * Rebuilt on every successful shareOrder call; sendSms reads its content.
     */
    private ShareProceduresBean shareBean;
    ImageView headerImage;
    /**
     * Sent as the search text with every page request. It comes from the "keyWord" argument or
     * from a TextHolder event.
     */
    public String keyword = "";
    SmartRefreshLayout refreshLayout;
    /**
     * Set only by the refresh and load-more listeners. finishRefresh, finishLoadMore and
     * showLoginEmpty all dereference it, so one of those callbacks must have run before they are
     * called.
     */
    private RefreshLayout currentRefresh;
    LinearLayout container;
    LoginHelper loginHelper;
    RemoteApi orderRepository;
    View rootView;
    private Boolean initialLoad = true;
    /**
     * Holds the list the adapter is drawing, because bindView stores the adapter's data here.
     * orderChangeEvent edits rows through this reference, so its edits reach the screen after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> orderList;
    /**
     * Passed as an extra to the cancel screen so that screen can show this confirmation text.
     */
    private String cancelPrompt = "取消后不可撤回，确定取消订单？";
    /**
     * "all" unless AppConstants.statusFilterValue is non-empty. Both event handlers re-read that
     * shared value before they act.
     */
    private String statusFilter = "all";
    /**
     * Created by the last refresh that returned rows. A load-more appends to this instance instead
     * of replacing it.
     */
    private CallbackSimpleAdapter orderAdapter;
    /**
     * Remembered when the call button is tapped, so that onRequestPermissionsResult can reopen the
     * call dialog for the same number once the permission is granted.
     */
    private String phone;

    public static SharePageGridFragment newInstance(Bundle args)
    {
        SharePageGridFragment fragment = new SharePageGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Just delegates to setupRefresh, which installs the listeners again and calls t() on the
     * refresh layout.
     */
    public void reloadOrders()
    {
        setupRefresh();
    }

    /**
     * Must run before any page is loaded, because only the listeners installed here call
     * loadOrders and store the controller that the finish methods need.
     */
    public void setupRefresh()
    {
        // getArguments() must be non-null here. Missing keys default to "" rather than null, so
        // later emptiness checks such as the one in the coupon click do not meet null.
        orderId = getArguments().getString("id", "");
        keyword = getArguments().getString("keyWord", "");
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout r)
            {
                // Stored before loading because loadOrders ends by calling finishRefresh and
                // finishLoadMore, which act on this controller.
                setCurrentRefresh(r);
                // A refresh always starts again from the first page, and its refresh tag makes
                // bindOrderList replace the whole list.
                setPageNo(1);
                loadOrders(getRefreshTag());

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout r)
            {
                setCurrentRefresh(r);
                // The counter is increased before the fetch. For example, after pages 1 and 2 are
                // shown, this asks for page 3, and the load-more tag appends its rows.
                setPageNo(getPageNo() + 1);
                loadOrders(getLoadMoreTag());


            }
        });

        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();
        initialLoad = false;
    }

    /**
     * Called for each row once bindOrderList has passed this fragment to setItemBinder. It sets
     * the flags, labels, colours and button handlers from the row's map, with the status switch
     * deciding which buttons are shown and what they do.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, List<? extends Map<String, ?>> data, int position)
    {
        // Keeps a reference to the adapter's own list so that later edits in orderChangeEvent
        // change the rows being drawn.
        orderList = (List<Map<String, Object>>) data;
        TextView orderTypeLabel = view.findViewById(R.id.orderTypeLabel);
        ImageView changeFlag = view.findViewById(R.id.changeTag);
        TextView shareButton = view.findViewById(R.id.shareBtn);
        TextView userLabel = view.findViewById(R.id.userLabel);

        // The marker is shown only when changeFlag parses to 1 and hidden for any other number. If
        // changeFlag is missing, the view's visibility is left as it was, and a non-numeric value
        // makes parseInt throw.
        if (data.get(position).get("changeFlag") != null && !Objects.equals(data.get(position).get("changeFlag"), ""))
        {
            int status = Integer.parseInt(data.get(position).get("changeFlag") + "");
            switch (status)
            {
                case 1:
                    changeFlag.setVisibility(View.VISIBLE);
                    break;
                default:
                    changeFlag.setVisibility(View.GONE);
            }
        }

        TextView travelAgencyTextView = view.findViewById(R.id.isTravelAgency);
        // isTravelAgency must be present and numeric, or parseInt throws. When it is 1 the agency
        // tag is shown and the custom userLabel's visibility is not touched.
        if(Integer.parseInt(data.get(position).get("isTravelAgency") + "") == 1) {
            //旅行社显示旅行社，其他显示自定义的标签
            travelAgencyTextView.setVisibility(View.VISIBLE);
        }else{
            travelAgencyTextView.setVisibility(View.GONE);
            if(data.get(position).get("userLabel") != null && !"".equals(data.get(position).get("userLabel"))){
                userLabel.setText(data.get(position).get("userLabel") + "");
                userLabel.setVisibility(View.VISIBLE);
            }else{
                userLabel.setVisibility(View.GONE);
            }
        }
        // toString throws if the row has no orderType. The same string is later parsed with
        // parseCode here but with fromCode inside isExclusiveOrder.
        String orderType = data.get(position).get("orderType").toString();
        CarType carType = CarType.parseCode(orderType);

        orderTypeLabel.setText(data.get(position).get("orderTypeName") + "");

        // Each car type picks its own badge background; any type not listed falls back to the same
        // resource as CUSTOM.
        switch (carType)
        {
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
                break;

        }
        TextView callPhone = view.findViewById(R.id.callPhone);
        TextView bottomBtn = view.findViewById(R.id.bottomBtn);
        View couponBtn = view.findViewById(R.id.couponBtn);
        // Both the coupon and share buttons get a listener on every bind. OrderItemClickListener
        // tells them apart by view id.
        couponBtn.setOnClickListener(new OrderItemClickListener(data, position));
        shareButton.setOnClickListener(new OrderItemClickListener(data, position));

        TextView statusLabel = view.findViewById(R.id.statusLabel);
        String status = data.get(position).get("status").toString();

        // When the row carries a userSeatInsurance map, a status of "0", "1" or "2" hides the
        // share button. Any other status leaves the button's visibility unchanged.
        Map<String,Object> priceLabel=(Map<String,Object>)data.get(position).get("userSeatInsurance");
        if(priceLabel != null )
        {
            if(priceLabel.get("status") != null)
            {
                String shareFlag = "" + priceLabel.get("status");
                switch (shareFlag)
                {
                    case "0":
                    case "1":
                        if(("" + priceLabel.get("isCanBuyInsurance")).equals("0")){
                            shareButton.setVisibility(View.GONE);
                        } else {
                            shareButton.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        shareButton.setVisibility(View.GONE);
                        break;
                }
            }
        }

        OrderStatus2 status2 = OrderStatus2.fromCode(status);

        // In every case the label prefers the server's statusName and uses the case's fixed text
        // only when statusName is missing or empty. Statuses with no case here leave the label
        // and buttons as they were.
        switch (status2)
        {
            // Canceled, the refund states and SUCCESS hide both the call and bottom buttons, so
            // those rows offer no actions beyond coupon and share.
            case CANCELED:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("已取消");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_refuse));
                callPhone.setVisibility(View.GONE);
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_APPLY:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("退款申请中");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_refuse_reject));
                callPhone.setVisibility(View.GONE);
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_ING:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("退款中");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_refund_ing));
                callPhone.setVisibility(View.GONE);
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_FALSE:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("退款失败");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_refund_no));
                callPhone.setVisibility(View.GONE);
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_DENY:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("拒绝退款");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_refund_out));
                callPhone.setVisibility(View.GONE);
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            case REFUND_SUCCESS:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("退款完成");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_refund_ok));
                callPhone.setVisibility(View.GONE);
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            // No click handlers are attached in this state, so the call and bottom buttons keep
            // whatever listener they had before.
            case CREATED:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("待付保证金");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_preorder));
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            // Both the call and bottom buttons are wired here, with the bottom button in orange. A
            // bottom tap leads to the cancel screen or to the reject dialog, depending on the
            // order type and status.
            case PAY_PREPAYMENTS:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("待接单");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_pre_renew));
                callPhone.setOnClickListener(new OrderItemClickListener(data, position));
                bottomBtn.setTextColor(getResources().getColor(R.color.btn_orange));
                bottomBtn.setOnClickListener(new OrderItemClickListener(data, position));
                break;
            // The call button stays active, but the bottom button is hidden whatever the order
            // type.
            case WAITING_PAY:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("等待用户支付");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_pre_renew));
                callPhone.setOnClickListener(new OrderItemClickListener(data, position));
                bottomBtn.setTextColor(getResources().getColor(R.color.btn_orange));
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }


                break;
            case GET_ORDER:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("待安排车辆");
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_renew));
                callPhone.setOnClickListener(new OrderItemClickListener(data, position));
                bottomBtn.setOnClickListener(new OrderItemClickListener(data, position));


                break;
            // Exclusive and perfect orders use a shorter fixed label than other order types when
            // statusName is empty.
            case ARRANGEMENT_CAR:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    if(isExclusiveOrder(orderType))
                    {
                        statusLabel.setText("待出发");
                    }else{
                        statusLabel.setText("已安排车，待出发");
                    }
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_done));
                callPhone.setOnClickListener(new OrderItemClickListener(data, position));
                bottomBtn.setOnClickListener(new OrderItemClickListener(data, position));
                break;
            // The share button is always hidden in this state. The bottom button is recoloured but
            // gets no new listener here.
            case GET_CLIENT:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    if(isExclusiveOrder(orderType))
                    {
                        statusLabel.setText("行驶中");
                    }else{
                        statusLabel.setText("已接到客户，行驶中");
                    }
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.txt_perfect));
                callPhone.setOnClickListener(new OrderItemClickListener(data, position));
                bottomBtn.setTextColor(getResources().getColor(R.color.btn_blue));
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                shareButton.setVisibility(View.GONE);
                break;
            // No status colour is set in this case, so the label keeps the colour from the view's
            // previous state.
            case SEND_BILL:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    if(isExclusiveOrder(orderType))
                    {
                        statusLabel.setText("待收尾款");
                    }else{
                        statusLabel.setText("已发送账单");
                    }
                }

                callPhone.setOnClickListener(new OrderItemClickListener(data, position));
                bottomBtn.setTextColor(getResources().getColor(R.color.btn_blue));
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            case SUCCESS:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    if(isExclusiveOrder(orderType))
                    {
                        statusLabel.setText("已完成");
                    }else{
                        statusLabel.setText("订单完成");
                    }
                }

                statusLabel.setTextColor(view.getResources().getColor(R.color.btn_blue));
                callPhone.setVisibility(View.GONE);
                bottomBtn.setVisibility(View.GONE);
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setVisibility(View.GONE);
                }
                break;
            // For exclusive orders the bottom button is relabelled. The click handler then sees
            // this status for that order type and shows the reject confirmation instead of the
            // cancel screen.
            case WAITING_FOR_ORDERS:
                if((data.get(position).get("statusName") != null) && !"".equals("" + data.get(position).get("statusName"))){
                    statusLabel.setText(data.get(position).get("statusName") + "");
                }else{
                    statusLabel.setText("待接单");
                }

                callPhone.setOnClickListener(new OrderItemClickListener(data, position));
                bottomBtn.setTextColor(getResources().getColor(R.color.btn_orange));
                bottomBtn.setOnClickListener(new OrderItemClickListener(data, position));
                if (isExclusiveOrder(orderType))
                {
                    bottomBtn.setText("拒绝接单");
                }
                break;
        }
    }

    /**
     * The parameter receives the clicked row's id from the coupon click. On confirm, confirmOrder
     * gets that row id first and the fragment's "id" argument second.
     */
    private void showCouponDialog(String phone)
    {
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
                .setPositive("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        confirmOrder(phone, getOrderId());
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
     * Without the CALL_PHONE grant this only requests it, with code 123, and shows no dialog.
     * onRequestPermissionsResult reopens the dialog with the saved phone field once the user
     * grants it.
     */
    private void showCallDialog(String phone)
    {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else
        {
            new CircleDialog.Builder(getActivity())
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 100;
                        }
                    })
                    .setTitle("拨打电话")
                    .setText(phone)
                    .setPositive("呼叫", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // startDial uses ACTION_CALL, which is why the grant is checked before
                            // this dialog can appear.
                            startDial(phone);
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
     * Shows a one-row placeholder list in place of orders.
     */
    private void showEmptyOrders(List<Map<String, Object>> data)
    {
        // An empty list gets a single placeholder row so the SimpleAdapter has something to draw.
        // A non-empty list is shown as it is.
        if (data != null && data.size() <= 0)
        {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("content", "暂无订单");
            data.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(getActivity(),
                data,
                R.layout.empty_list_with_text,
                new String[]{"content"},
                new int[]{R.id.emptyView});
        // 205 dp is converted to pixels for the current screen, for example 615 px at density 3.0.
        // bindOrderList sets the padding back to 0 when real rows arrive.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, getResources().getDisplayMetrics());
        listView.setPadding(0, height, 0, 0);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
    }

    /**
     * Only the settings-screen result is handled. Results from the detail screen (code 1) and the
     * cancel screen (code 3) are not read here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // 234: returning from the app settings screen
            if (requestCode == 234)
            {
                // Runtime permissions exist only from API 23, so the check is skipped on older
                // systems.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED)
                    {
                        showToast("打电话权限获取失败，请重新获取权限", "WARNING");
                    } else
                    {
                        showToast("手动获取打电话权限成功", "SUCCESS");
                    }
                }
            }
        } catch (Exception e)
        {
            try
            {
                e.printStackTrace();
            } catch (Exception ex)
            {
                showToast("选择错误，请重新选择", "WARNING");
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregisters only if initTitle registered this fragment, so destroying a fragment whose
        // initTitle never ran does not unregister twice.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code used in showCallDialog. An empty grantResults array, which the
        // system delivers when the request is interrupted, is ignored.
        if (requestCode == 123)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    showToast("获取打电话权限成功", "SUCCESS");
                    showCallDialog(phone);
                } else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // This returns false when the user has told the system not to ask again.
                        // The only way left is then the app details settings screen, opened with
                        // code 234 so that onActivityResult can report the outcome.
                        boolean shouldRequest = shouldShowRequestPermissionRationale(permissions[0]);
                        if (shouldRequest)
                        {
                            showToast("您还没有获取打电话权限，会影响您的使用", "WARNING");
                        } else
                        {
                            showToast("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 234);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * Runs on the main thread because it touches the adapter and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChangeEvent(OrderChangEvent event)
    {
        if (!Constants.ORDER_STATUS.equals(""))
        {
            statusFilter = Constants.ORDER_STATUS;
        } else
        {
            statusFilter = "all";
        }

        // With an order id, every row whose id, compared as a string (for example the number 42
        // against "42"), matches the event gets the new status and statusName.
        // notifyDataSetChanged then makes bindView apply them. Without an id, t() is called on the
        // refresh layout instead. orderList must already have been set by a load or a bind.
        if (event.getId() != null)
        {
            for (int i = 0; i < orderList.size(); i++)
            {
                if (event.getId().equals("" + orderList.get(i).get("id")))
                {
                    orderList.get(i).put("status", event.getStatus());
                    orderList.get(i).put("statusName", event.getStatusName());
                }
            }
            if (orderAdapter != null)
            {
                orderAdapter.notifyDataSetChanged();
            }
        } else
        {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Blocks between showLoading and hideLoading while sendCoupon runs. A missing or non-boolean
     * "success" throws inside the try and is reported as a network error.
     */
    public void confirmOrder(String orderId, String id)
    {
        try
        {
            showLoading("正在加载...", true);
            Map<String, Object> map = orderApi.sendCoupon(orderId, id);
            hideLoading();
            boolean success = (boolean) map.get("success");
            String msg = "" + map.get("msg");
            if (success)
            {
                // On success the host activity is finished before the toast is shown, so the toast
                // is tied to an activity that is already closing.
                getActivity().finish();
                showToast(msg, "SUCCESS");

            } else
            {
                showToast(msg, "WARNING");
            }
        } catch (Exception e)
        {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    public void openCancelOrder(String orderId)
    {
        Intent intent = new Intent(getActivity(), CancelOrderActivity_.class);
        intent.putExtra("id", orderId); //订单的ID
        intent.putExtra("cancelPrompt", cancelPrompt);
        // Request code 3; no result for it is read in onActivityResult.
        startActivityForResult(intent, 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchOrderEvent(TextHolder event)
    {
        if (!Constants.ORDER_STATUS.equals(""))
        {
            statusFilter = Constants.ORDER_STATUS;
            setupRefresh();
            keyword = event.getText();
        } else
        {
            statusFilter = "all";
            keyword = event.getText();
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Replaces the list with one "retry" row whose button calls t() on the refresh layout. The
     * same padding and divider tricks are used as for the empty list, but with 100 dp.
     */
    public void showRetryEmpty(String message)
    {
        if (listView == null)
        {
            return;
        }
        List<Map<String, String>> emptyData = new ArrayList<Map<String, String>>();
        Map<String, String> item = new HashMap<String, String>();
        item.put("content", "点击重试");
        emptyData.add(item);

        ButtonAdapter adapter = new ButtonAdapter(getActivity(),
                emptyData,
                R.layout.empty_list_with_button,
                new String[]{"content"},
                new int[]{R.id.emptyView1},
                new ButtonAdapter.ClickListener() {
                    @Override
                    public void onClick5(View v)
                    {
                        refreshLayout.autoRefresh();
                    }
                });
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        listView.setPadding(0, height, 0, 0);
        listView.setDivider(new ColorDrawable(0xFFFFFFFF));
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
    }



    /**
     * True only for EXCLUSIVECUSTOMER and PERFECT, matched by code. orderType must be a numeric
     * string, or parseInt throws.
     */
    Boolean isExclusiveOrder(String orderType)
    {
        CarType carType = CarType.fromCode(Integer.parseInt(orderType));
        if (carType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode() ||
                carType.getCode() == CarType.PERFECT.getCode())
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Runs the cancel call synchronously. A missing "success" value or an exception shows a
     * warning and reloads the list.
     */
    public void rejectOrder(String orderId)
    {
        try
        {
            Map<String, Object> map = orderRepository.cancelOrder(orderId);
            if (map != null && map.get("success") != null && !"".equals(map.get("success")))
            {
                boolean success = (boolean) map.get("success");
                if (success)
                {
                    // After a successful reject, setupRefresh runs so that the list reloads and
                    // the row shows its new state.
                    setupRefresh();
                    showToast("拒绝接单成功", "SUCCESS");
                } else
                {
                    showToast("拒绝接单失败", "WARNING");
                }
            } else
            {
                showToast("拒绝接单失败", "WARNING");
                refreshLayout.autoRefresh();
            }

        } catch (Exception e)
        {
            showToast("网络请求错误", "WARNING");
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Captures the whole row list and the row position at bind time, and on click picks the action
     * from the clicked view's id. The list must still hold that row when the click happens.
     */
    private class OrderItemClickListener implements View.OnClickListener
    {
        List<Map<String, Object>> data;
        int position;

        public OrderItemClickListener(List<? extends Map<String, ?>> list, int pos)
        {
            position = pos;
            data = (List<Map<String, Object>>) list;
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.shareBtn:
                    String orderId_ = "" + data.get(position).get("id");
                    shareOrder(orderId_, 1);
                    break;
                case R.id.bottomBtn:
                    if (data != null)
                    {
                        // Exclusive and perfect orders still waiting for acceptance get a reject
                        // confirmation that leads to rejectOrder. Every other case opens the
                        // cancel screen.
                        CarType carType = CarType.fromCode(Integer.parseInt("" + data.get(position).get("orderType")));
                        if (carType.getCode() == CarType.EXCLUSIVECUSTOMER.getCode() ||
                                carType.getCode() == CarType.PERFECT.getCode())
                        {
                            OrderStatus2 status2 = OrderStatus2.fromCode("" + data.get(position).get("status"));
                            switch (status2)
                            {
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
                                            .setPositive("确定", new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    rejectOrder("" + data.get(position).get("id"));
                                                }
                                            })
                                            .configPositive(new ConfigButton() {
                                                @Override
                                                public void onConfig(ButtonParams params) {
                                                    params.textSize = 50;
                                                }
                                            })
                                            .setNegative("取消", new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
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
                                    openCancelOrder("" + data.get(position).get("id"));
                                    break;

                            }
                        } else
                        {
                            openCancelOrder("" + data.get(position).get("id"));
                        }
                    }
                    break;
                case R.id.callPhone:
                    // Both fields must be numeric. A type-8 order with status 200 or lower, for
                    // example 150, only shows a warning; a status of 201 or higher, or any other
                    // type, goes on to the call dialog.
                    int status = Integer.parseInt("" + data.get(position).get("status"));
                    int orderType = Integer.parseInt("" + data.get(position).get("orderType"));
                    if (status <= 200 && orderType == 8)
                    {
                        showToast("请先接单并报价", "WARNING");
                    } else
                    {
                        // Saved to the field so the permission callback can reopen the dialog with
                        // this number.
                        phone = "" + data.get(position).get("phone");
                        showCallConfirm("" + data.get(position).get("phone"));
                    }
                    break;
                case R.id.couponBtn:
                    String orderId = "" + data.get(position).get("id");
                    // When the fragment was opened with an order id, a tap asks to send a coupon.
                    // Otherwise it opens the order detail screen with request code 1.
                    if (getOrderId() != null && !getOrderId().equals(""))
                    {
                        showCouponDialog(orderId);
                    } else
                    {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity_.class);
                        intent.putExtra("id", orderId);
                        startActivityForResult(intent, 1);
                    }
                    break;
            }
        }
    }

    /**
     * Fetches share data synchronously. Type 1 fills mini-program fields and starts loading the
     * share image; any other type fills the text content and opens the SMS composer straight away.
     * Type 1 then opens the share dialog.
     */
    public void shareOrder(String orderId, int type)
    {

        try
        {
            showLoading("正在加载...", true);
            Map<String, Object> map = orderApi.getShareOrder(orderId, type);
            hideLoading();
            // Read as a Boolean and checked for null, so a missing "success" falls through to the
            // warning toast instead of throwing.
            Boolean success = (Boolean) map.get("success");
            String msg = "" + map.get("msg");
            if ((success != null) && success)
            {
                shareBean = new ShareProceduresBean();
                if (type == 1)
                {
                    shareBean.setPath("" + map.get("path"));
                    shareBean.setUserName("" + map.get("appletUserName"));
                    shareBean.setImgUrl("" + map.get("shareUrl"));
                    shareBean.setTitle("" + map.get("shareTitle"));
                    loadShareImage(shareBean);
                    showShareDialog(type, shareBean, orderId);
                } else
                {
                    shareBean.setContent("" + map.get("content"));
                    sendSms();

                }
            } else
            {
                showToast(msg, "WARNING");
            }

        } catch (Exception e)
        {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Fetches one page with the current page number, filters and keyword, turns the rows into what
     * the adapter binds, and always ends by calling both finish methods.
     */
    public void loadOrders(String type)
    {
        // Reset first, so a failed request leaves orderList as an empty list, not as the previous
        // page's rows.
        orderList = new ArrayList<>();
        try
        {
            Map<String, Object> json = orderRepository.fetchPagedOrders(pageNo, pageSize, statusFilter, keyword, orderType);
            // A response without "msg" throws here, and the catch handles it as a failed load.
            String msg = json.get("msg").toString();

            boolean success = (boolean) json.get("success");
            if (success)
            {
                orderList = (List<Map<String, Object>>) json.get("result");
                for (Map<String, Object> stringObjectMap : orderList)
                {
                    // getOrderTime is parsed as a Long and formatted as "yyyy-MM-dd HH:mm". A
                    // missing value becomes the empty string so the row binds blank text.
                    stringObjectMap.put("getOrderTime", stringObjectMap.get("getOrderTime") != null ?
                            TimeUtils.longToString((new Long(stringObjectMap.get("getOrderTime") + "")), "yyyy-MM-dd HH:mm") : "");
                    // A single-delivery trip shows only startTime. Any other trip shows both ends,
                    // so startTime "A" and endTime "B" become "A - B".
                    if (TripType.parseCode(stringObjectMap.get("goBack") + "").getCode() == TripType.SINGLE_DELIVERY.getCode())
                    {
                        stringObjectMap.put("use_time", stringObjectMap.get("startTime"));
                    } else
                    {
                        stringObjectMap.put("use_time", stringObjectMap.get("startTime") + " - " + stringObjectMap.get("endTime"));
                    }
                }
                bindOrderList(orderList,type);
                finishRefresh(true);
                finishLoadMore(true, json);
            } else
            {
                // A message containing the login marker means the session is no longer accepted.
                // The stored session is cleared and the login screen is opened on top of a
                // tappable login prompt.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1)
                {
                    showLoginEmpty("您还没有登录，登录后可查看订单，点我立即登录");
                    loginHelper.clearSession();
                    startActivity(new Intent(getContext(), LoginActivity_.class));
                    showToast(msg, "WARNING");
                } else
                {
                    showToast(msg, "WARNING");
                }
                if (!type.equals(refreshTag))
                {
                    setPageNo(getPageNo() - 1);
                }
                finishRefresh(false);
                finishLoadMore(false, null);
            }
        } catch (Exception e)
        {
            // Any exception, from the network call or from a malformed row, lands here. A refresh
            // shows the retry row; a failed load-more keeps the rows and steps the page back.
            if (type.equals(refreshTag))
            {
                showRetryEmpty("您的网络跟着车跑了～");
            } else
            {
                setPageNo(getPageNo() - 1);
            }
            finishRefresh(false);
            finishLoadMore(false, null);

        }
    }

    /**
     * Does nothing until listView is assigned, so a response that arrives earlier is dropped.
     */
    void bindOrderList(List<Map<String, Object>> data, String type)
    {
        if (listView == null)
        {
            return;
        }
        // a refresh replaces the adapter, a load-more appends to it
        if (type.equals(refreshTag))
        {
            // An empty first page shows the placeholder and returns, so orderAdapter keeps its
            // earlier instance or stays null.
            if (data == null || data.isEmpty())
            {
                showEmptyOrders(data);
                return;
            }
            // Maps the start street, end street and the use_time built in loadOrders onto three
            // views of the row layout; all other fields are drawn by bindView.
            orderAdapter = new CallbackSimpleAdapter(getActivity(),
                    data,
                    R.layout.list_model_index_my_order_new,
                    new String[]{"startStreet", "endStreet", "use_time"},
                    new int[]{R.id.index_order_start_address, R.id.index_order_end_address, R.id.index_my_order_use_time});
            listView.setPadding(0, 0, 0, 0);
            listView.setDividerHeight(0);
            listView.setAdapter(orderAdapter);
            // Passes this fragment as the row binder, which is how bindView gets called for each
            // row.
            orderAdapter.setListener(this);
        } else if (orderAdapter != null && listView.getAdapter() == orderAdapter)
        {
            orderAdapter.addItems(data);
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after refreshes as well as load-mores, because loadOrders always calls both finish
     * methods. On success, hasNextPage false turns into setLoadmoreFinished(true), so a last page of 7
     * rows ends further loading. On failure json is null and is not read.
     */
    public void finishLoadMore(Boolean success, Map<String, Object> json)
    {
        if (success)
        {
            Map<String, Boolean> page = (Map<String, Boolean>) json.get("page");
            Boolean hasNext = page.get("hasNextPage");
            currentRefresh.setLoadmoreFinished(!hasNext);
        } else
        {
            currentRefresh.finishLoadmore(false);
        }
        currentRefresh.finishLoadmore();
    }

    /**
     * Reports the outcome of the refresh to the stored controller, so the pull indicator closes
     * with a success or failure state.
     */
    public void finishRefresh(Boolean success)
    {
        if (success)
        {
            currentRefresh.finishRefresh();
        } else
        {
            currentRefresh.finishRefresh(false);
        }
    }

    /**
     * Loads asynchronously; the bitmap is stored only when onResourceReady fires, and a failed
     * load leaves the previous shareImage in place.
     */
    public void loadShareImage(ShareProceduresBean bean)
    {
        Glide.with(this).asBitmap().load(bean.getImgUrl()).into(new SimpleTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
            {
                setShareImage(resource);
            }
        });

    }

    public void initTitle()
    {
        titleView.setText("订单");
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }


    public void showShareDialog(int type, ShareProceduresBean shareProceduresBean, String id)
    {
        BottomChoiceDialog dialog = new BottomChoiceDialog(getContext(), R.style.share_dialog);
        // Forwards the clicked view so onShareDialogClick can choose the share target by its id.
        dialog.setListener(view -> {
            onShareDialogClick(shareProceduresBean, id, view);
        });
        dialog.showBottom();
    }

    private void onShareDialogClick(ShareProceduresBean shareProceduresBean, String id, View view)
    {
        switch (view.getId())
        {
            // This option calls shareOrder with type 2, which fetches the text content and opens
            // the SMS composer.
            case R.id.toCircleText:
                shareOrder(id, 2);
                break;
            case R.id.toBuddyText:
                // Uses whatever bitmap loadShareImage has stored so far, together with the bean
                // from this share request.
                ShareHelper.shareMiniProgram(0, shareImage, shareProceduresBean);
                break;
        }
    }

    /**
     * "smsto:" carries no number, so the user chooses the recipient in the SMS app; the body is
     * the content from the last type-2 share.
     */
    public void sendSms()
    {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", shareBean.getContent() + "");
        startActivity(intent);
    }

    static String getLoadMoreTag()
    {
        return loadMoreTag;
    }

    static String getRefreshTag()
    {
        return refreshTag;
    }

    static int getPageNo()
    {
        return pageNo;
    }

    /**
     * Writes the static counter, so the change is seen by every instance of this class.
     */
    static void setPageNo(int pageNo)
    {
        OrderListFragment2.pageNo = pageNo;
    }

    void setCurrentRefresh(RefreshLayout currentRefresh)
    {
        this.currentRefresh = currentRefresh;
    }

    private void setShareImage(Bitmap bitmap)
    {
        shareImage = bitmap;
    }

    private void startDial(String phone)
    {
        // Places the call directly rather than opening the dialer, which needs the CALL_PHONE
        // grant checked in showCallDialog.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    private void showCallConfirm(String phone)
    {
        showCallDialog(phone);
    }

    public void showLoginEmpty(String message)
    {
        if (listView == null)
        {
            return;
        }
        // The prompt is added to listView's parent, replacing any earlier prompt.
        // setEmptyView then shows it whenever the list has no rows.
        ViewGroup parent = (ViewGroup) listView.getParent();
        if (listView.getEmptyView() != null)
        {
            parent.removeView(listView.getEmptyView());
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.emptylayout_without_padding, parent, false);
        parent.addView(view);
        ImageView image = view.findViewById(R.id.imageView);
        image.setBackgroundResource(R.drawable.blank_img_011);
        TextView textView = view.findViewById(R.id.textView0);
        textView.setText(message);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), LoginActivity_.class);
                startActivity(intent);
            }
        });

        listView.setEmptyView(view);
        // Both gestures are turned off on the stored controller, so the list cannot be pulled
        // until something turns them back on.
        currentRefresh.setEnableRefresh(false);
        currentRefresh.setEnableLoadmore(false);
    }

    private String getOrderId()
    {
        return orderId;
    }

    void showLoading(String text, Boolean btnShow)
    {

        DialogUtils.showDialog(getActivity(), text, R.drawable.waitting, btnShow);
    }

    /**
     * Closes the dialog opened by showLoading; the numeric arguments are passed straight through
     * to DialogUtils.
     */
    void hideLoading()
    {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    /**
     * The status strings used in this class are "SUCCESS" and "WARNING", passed as they are to
     * DialogUtils.
     */
    void showToast(String text, String status)
    {
        DialogUtils.showStatusDialog(getActivity(), text, status);
    }
}
