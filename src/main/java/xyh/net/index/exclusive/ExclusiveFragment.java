/*
 * Shows a paged list of exclusive orders (order type 7) with pull-to-refresh and load-more, and
 * lets the user reject an order, open its detail, or go on to take it. onStart wires the refresh
 * listeners and calls autoRefresh. Each refresh or load-more stores the callback's RefreshLayout
 * in thisRefreshLayout, then calls getDataList, which asks indexService for page currentPage and
 * passes the result to setAdapterView, setRefresh and setLoadMore. The list fed to the adapter,
 * the static page counter and the stored RefreshLayout are shared by all these steps. A login
 * failure swaps in a login prompt and starts the login screen, and onActivityResult turns
 * refreshing back on when it returns.
 */
package xyh.net.index.exclusive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.enjoy.adapter.IndexEnjoyListAdapter;
import xyh.net.index.index.custom.adapter.IndexCustomListAdapter;
import xyh.net.index.index.order.IndexOrderDetailActivity_;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.index.order.enums.OrderStatusEnum;
import xyh.net.index.view.dialog.FailOrderDialog;
import xyh.net.index.view.dialog.SuccessOrderDialog;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.utils.dialog.DialogUtils;

/**
 * 专属订单界面
 */
@EFragment(R.layout.index_enjoy_order_fragment)
public class ExclusiveFragment extends Fragment implements IndexCustomListAdapter.OnSetMyView {
    /**
     * 下拉刷新加载标记
     */
    private static String ON_REFRESH = "onRefresh";
    /**
     * Tags passed to getDataList and setAdapterView and compared with equals: ON_REFRESH replaces
     * the shown rows, and ON_LOADMORE appends them and allows a page rollback on failure.
     */
    private static String ON_LOADMORE = "onLoadmore";

    /**
     * 接单回复码
     */
    private static final int INDEX_ORDER_DETAIL_ACTIVITY = 1;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a return
     * from login apart from a return from order detail.
     */
    private static final int ACTIVITY_LOGON = 2;

    /**
     * 发送价格结果的弹出框
     */
    private SuccessOrderDialog successDialog;
    /**
     * Kept in a field so the retry callback created in showFailDialog can dismiss the dialog that
     * holds it.
     */
    private FailOrderDialog failDialog;
    /**
     * 当前页
     */
    private static int currentPage = 1;
    /**
     * 页面大小
     */
    private static int pageSize = 20;
    /**
     * 是否刷新
     */
    private Boolean isLoad = true;

    /**
     * Injected by AndroidAnnotations; used to clear the session on a login failure and to check
     * login before opening an order to take.
     */
    @Bean
    LoginHelper loginUtils;
    /**
     * Supplies the list, send-price and reject calls; each is called directly and its returned map
     * is read on the spot.
     */
    @Bean
    IndexService indexService;
    /**
     * Injected before initView runs; setAdapterView and the empty-view builders return early while
     * it is still null.
     */
    @ViewById(R.id.index_enjoy_list_view)
    RecyclerView index_enjoy_list_view;
    /**
     * 首页体验订单刷新列表
     */
    @ViewById(R.id.index_enjoy_list_refreshLayout)
    SmartRefreshLayout index_enjoy_list_refreshLayout;

    /**
     * Created in initView over the list field, so every later change to list and the
     * notifyDataSetChanged calls go through this adapter.
     */
    private IndexEnjoyListAdapter indexEnjoyListAdapter;
    /** 空页面 */
    private View noNetEmptyView;
    /**
     * 服务器返回的列表数据
     */
    private List<Map<String, Object>> listData;
    /**
     * 需要显示的列表数据
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    /*** 请求的订单类型 */
    private int orderType = 7;

    /**
     * Runs after AndroidAnnotations has injected the views, so the RecyclerView is non-null here;
     * it only sets up the adapter and click handling, and data loading starts later in onStart.
     */
    @AfterViews
    public void initView() {
        index_enjoy_list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        indexEnjoyListAdapter = new IndexEnjoyListAdapter(R.layout.list_model_index_enjoy, list);
        index_enjoy_list_view.setAdapter(indexEnjoyListAdapter);
        indexEnjoyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.index_enjoy_order_quotation:
                        // Opens the detail only when the row has an id and it is not an empty
                        // string; appending "" turns a numeric id into text, e.g. 42 becomes "42".
                        if (list != null && list.get(position).get("id") != null && !list.get(position).get("id").equals("")) {
                            Intent intent = new Intent(getActivity(), MyOrderDetailActivity_.class);
                            intent.putExtra("id", list.get(position).get("id") + "");
                            startActivity(intent);
                        }
                        break;
                    // A reject tap only opens a confirm dialog; the request is sent from that
                    // dialog's positive button.
                    case R.id.index_enjoy_refuse_order:
//                拒绝接单
                        refuseOrder(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /****
     * 拒绝接单
     * @param position
     */
    private void refuseOrder(final int position) {
        // Confirm dialog for rejecting the order at position in list; Cancel has no listener and
        // only closes the dialog.
        new CircleDialog.Builder(getActivity())
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        // .. 内容高度
                        params.height=100;
                    }
                })
                .setTitle("温馨提示")
                .setText("您确定拒绝接单吗")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list != null){
                            // The id is read from list at confirm time, using the position
                            // captured when the row was tapped.
                            rejectPrice(String.valueOf(list.get(position).get("id")));
                        }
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

    /***
     * 订单报价
     */
    private void orderQuotation(final int position) {
        // Builds a price-entry dialog as wide as the screen. Its confirm button sends the typed
        // amount for the row at position, taking the id from listData, which holds the most
        // recently fetched page.
        LayoutInflater inflater=LayoutInflater.from(getContext());
        View layout=inflater.inflate(R.layout.alertdialog_item,null);
        final Dialog dialog = new Dialog(getContext(), R.style.dialog);
        dialog.setContentView(layout, new RelativeLayout.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        // The vertical offset is a thirtieth of the screen height, e.g. 1920 px gives 64 px.
        attributes.y = window.getWindowManager().getDefaultDisplay().getHeight() / 30;// 底部偏移量
        dialog.onWindowAttributesChanged(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // After show, the window width is set again to the full display width so that the dialog
        // spans the screen.
        Display display1 = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
        params1.width = display1.getWidth();
        dialog.getWindow().setAttributes(params1);

        Button cancle=(Button)layout.findViewById(R.id.bt_cancle);
        Button sure=(Button)layout.findViewById(R.id.bt_sure);
        final TextView tv_price=(TextView)layout.findViewById(R.id.tv_price);
        // The hint gets a 15 dp size; the true argument to AbsoluteSizeSpan makes the size
        // device-independent.
        SpannableString ss = new SpannableString("请输入订单总金额");
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
//附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//设置hint
        tv_price.setHint(new SpannedString(ss));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listData != null){
                    // The typed price is turned into a String by appending "" and sent unchanged;
                    // the dialog closes whether or not a request was sent.
                    getSendPrice(String.valueOf(listData.get(position).get("id")),tv_price.getText()+"");
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * 绑定事件
     */
    @Override
    public void onStart() {
        // Runs on each start and again from onActivityResult, re-registering the listeners and
        // calling autoRefresh, which triggers the refresh listener and reloads page 1.
        super.onStart();
        index_enjoy_list_refreshLayout.setEnableAutoLoadmore(true);
        index_enjoy_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Every status call that follows (setRefresh, setLoadMore, careteNoLoginDataView,
                // onActivityResult) uses this stored layout, so it must be set before any of them
                // runs.
                thisRefreshLayout = refreshlayout;
                if (list != null) {
                    // Clearing before the fetch matters because setAdapterView adds the new page
                    // to list; without it, rows from before the refresh would stay at the top.
                    list.clear();
                }
                currentPage = 1;
                getDataList(ExclusiveFragment.ON_REFRESH);
            }
        });
        index_enjoy_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // The page number is raised before the request is sent. A failed load-more lowers
                // it again, so the next load-more asks for the same page.
                currentPage++;
                getDataList(ExclusiveFragment.ON_LOADMORE);
            }
        });
        // Lets load-more fire even when the first page does not fill the screen.
        index_enjoy_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        index_enjoy_list_refreshLayout.autoRefresh();
        isLoad = false;
    }

    /**
     * Fetches page currentPage of size pageSize for orderType. The reply map is read for msg,
     * success, result and page. Success shows the rows and closes both indicators. Failure shows a
     * warning, or the login prompt when msg contains Constants.LOGIN_FALLSE. Any exception shows
     * the network view.
     */
    public void getDataList(String onType) {
        listData = new ArrayList<>();
        try {
            //                获取专属订单列表
            Map<String, Object> result = new HashMap<>();
            result = indexService.getPoolSpecialOrder(currentPage,pageSize,orderType);
            // msg is read before success is checked; a reply without msg throws here and is
            // handled by the catch as a network failure.
            String IS_CODE = result.get("msg").toString();
            if ((boolean)result.get("success")) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("result");
                listData = list;
//                数据展示
                setAdapterView(listData, onType);
//                刷新结束
                setRefresh(true);
//                结束加载更多
                setLoadMore(true, result);
            } else {
                // A substring match on the message picks the login case, so any message that
                // contains the marker text counts as a login failure.
                if (IS_CODE.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    careteNoLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    // The stored session is cleared before the login screen opens; ACTIVITY_LOGON
                    // routes its result to onActivityResult.
                    loginUtils.clearSession();
                    Intent intent = new Intent(getContext(), LoginActivity_.class);
                    startActivityForResult(intent, ACTIVITY_LOGON);
                    msg(IS_CODE, "WARNING");
                } else {
                    msg(IS_CODE, "WARNING");
                }
                if (ON_LOADMORE.equals(onType)) {
                    currentPage--;
                }
//                刷新结束
                setRefresh(false);
//                结束加载更多
                setLoadMore(false, null);
            }
        } catch (Exception e) {
            // Any exception ends here, including a cast failure on success or a missing page entry
            // during setLoadMore, so all of these show the network view.
            loadingStop();
            if (ON_LOADMORE.equals(onType)) {
                currentPage--;
            }
//                网络异常，点我刷新。
            createNoNetWorkDataView("您的网络跟着车跑了～");
//                刷新结束
            setRefresh(false);
//                结束加载更多
            setLoadMore(false, null);
        }
    }

    /**
     * 发送价格
     *
     * @param orderId
     * @param price
     */
    public void getSendPrice(final String orderId, final String price) {
        // Shows a loading dialog, sends the price and closes the loading dialog. On success it
        // shows the success dialog, and on failure the fail dialog with the server message. Both
        // paths then reload the list through autoRefresh.
        try {
            loadingStart("加载中");
            Map<String, Object> result = indexService.setSendPrice(orderId, price);
            loadingStop();
            String IS_CODE = result.get("msg").toString();
            if ((boolean) result.get("success")) {
                showSuccessDialog();
//                发送成功
                msg("发送价格成功", "SUCCESS");
                if (index_enjoy_list_refreshLayout!=null){
                    index_enjoy_list_refreshLayout.autoRefresh();
                }
            } else {
                // The same orderId and price go to the fail dialog, so its retry button resends
                // these exact values.
                showFailDialog(orderId, price, IS_CODE);
//                发送失败
                msg("发送价格失败", "WARNING");
                if (index_enjoy_list_refreshLayout!=null){
                    index_enjoy_list_refreshLayout.autoRefresh();
                }
            }
        } catch (Exception e) {
            // On an exception the list is not reloaded; only the exception message is shown.
            loadingStop();
            msg(e.getMessage(), "WARNING");
        }
    }

    /**
     * A new dialog is built on each call; a click outside does not close it.
     */
    public void showSuccessDialog() {
        successDialog = new SuccessOrderDialog(getContext(), R.style.common_dialog_theme);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.showDialog();
    }

    /**
     * The retry handler calls getSendPrice again with the captured values and then dismisses
     * whatever dialog failDialog refers to at that moment.
     */
    public void showFailDialog(final String orderId, final String price, String tShow) {
        failDialog = new FailOrderDialog(getContext(), tShow, R.style.common_dialog_theme, new FailOrderDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSendPrice(orderId, price);
                if (failDialog != null) {
                    failDialog.dismiss();
                }
            }
        });
        failDialog.setCanceledOnTouchOutside(true);
        failDialog.showDialog();
    }

    /**
     * 拒绝接单
     *
     * @param orderid
     */
    public void rejectPrice(String orderid) {
        // Rejects the order by id. Success and failure each show a message and reload the list. A
        // null result, or one whose success is missing or an empty string, gives neither a message
        // nor a reload.
        try {
            loadingStart("加载中");
            Map<String, Object> result = indexService.rejectPrice(orderid);
            loadingStop();
            if (result != null && result.get("success") != null && !"".equals(result.get("success"))){
                if ((boolean) result.get("success")) {
//                拒绝成功
                    msg("拒绝接单成功", "SUCCESS");
                    if (index_enjoy_list_refreshLayout!=null){
                        index_enjoy_list_refreshLayout.autoRefresh();
                    }

                } else {
//                拒绝失败
                    msg("拒绝接单失败", "WARNING");
                    if (index_enjoy_list_refreshLayout!=null){
                        index_enjoy_list_refreshLayout.autoRefresh();
                    }
                }

            }

        } catch (Exception e) {
            loadingStop();
            msg(e.getMessage(), "WARNING");
        }
    }

    /**
     * 刷新列表
     *
     * @param listData
     */
    void setAdapterView(List<Map<String, Object>> listData, String onTyps) {
        // Returns before the view is injected. A refresh with no rows shows the empty-order view,
        // and with rows adds them to list and resets the adapter on it. A load-more hands the page
        // to the adapter's loadMore whether or not it is empty.
        if (index_enjoy_list_view == null) {
            return;
        }
//            判断刷新条件
        if (onTyps.equals(ON_REFRESH)) {
            if (listData == null || listData.isEmpty()) {
//                初始化空页面
                noNetEmptyView = View.inflate(getActivity(), R.layout.empty_order_view, null);
                indexEnjoyListAdapter.setEmptyView(noNetEmptyView);
                indexEnjoyListAdapter.notifyDataSetChanged();
            } else {
                list.addAll(listData);
                indexEnjoyListAdapter.setNewData(list);
                indexEnjoyListAdapter.notifyDataSetChanged();
            }
        } else {
            indexEnjoyListAdapter.loadMore(listData);
            indexEnjoyListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建无网络的提示页面
     */
    public void createNoNetWorkDataView(String msg) {
        // The msg parameter is not read; the view comes from a fixed layout, and its retry button
        // calls autoRefresh, which runs the refresh listener from page 1.
        if (index_enjoy_list_view == null) {
            return;
        }
        //                初始化空页面
        noNetEmptyView = View.inflate(getActivity(), R.layout.empty_no_network_view, null);
        Button btnRetry = noNetEmptyView.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index_enjoy_list_refreshLayout.autoRefresh();
            }
        });
        indexEnjoyListAdapter.setEmptyView(noNetEmptyView);
        indexEnjoyListAdapter.notifyDataSetChanged();
    }

    /**
     * 创建登录状态为假的提示页面
     */
    public void careteNoLoginDataView(String msg) {
        // Shows a tappable login prompt that opens the login screen for a result. It also turns
        // off refresh and load-more until onActivityResult turns them back on after a RESULT_OK.
        if (index_enjoy_list_view == null) {
            return;
        }
        // The login prompt is inflated on its own and set as the adapter's empty view.
        View convertView = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView image_view = convertView.findViewById(R.id.image_view);
        image_view.setBackgroundResource(R.drawable.empty_data_image);
        TextView text_name = convertView.findViewById(R.id.text_name);
        text_name.setText(msg);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity_.class);
                startActivityForResult(intent, ACTIVITY_LOGON);
            }
        });
        indexEnjoyListAdapter.setEmptyView(convertView);
        indexEnjoyListAdapter.notifyDataSetChanged();
        // Relies on thisRefreshLayout having been set by a refresh or load-more callback.
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }

    /**
     * 结束刷新
     */
    public void setRefresh(Boolean isSuccess) {
        // Passing false to finishRefresh marks the refresh as failed instead of ending it
        // normally.
        if (isSuccess) {
            thisRefreshLayout.finishRefresh();
        } else {
            thisRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * 加载更多
     */
    public void setLoadMore(Boolean isSuccess, Map<String, Object> response) {
        // On success the reply must carry a page map with a Boolean hasNextPage; e.g. false calls
        // setLoadmoreFinished(true), which stops further load-more. finishLoadmore() runs at the
        // end in both cases, including after finishLoadmore(false) on failure.
        if (isSuccess) {
            Map<String, Object> pagerObj = (Map<String, Object>) response.get("page");
            Boolean hasNextPage = (Boolean) pagerObj.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
        thisRefreshLayout.finishLoadmore();
    }

    /**
     * 列表刷新对象
     */
    private RefreshLayout thisRefreshLayout;

    /**
     * 开始加载
     */
    void loadingStart(String message) {
        // The message is shown in the loading dialog; the false argument is passed to DialogUtils
        // unchanged.
        DialogUtils.lodingStart(getActivity(), message, R.drawable.loding_anim, false);
    }

    /**
     * 停止加载
     */
    void loadingStop() {
        DialogUtils.lodingStop(500, 300);
    }

    /**
     * 弹出框
     */
    void msg(String message, String exceptionLevel) {
        // exceptionLevel is passed through as text; this class uses "SUCCESS" and "WARNING".
        DialogUtils.msg(getActivity(), message, exceptionLevel);
    }

    /**
     * 设置按钮状态
     *
     * @param buttonView
     */
    @Override
    public void setMyView(View buttonView, List<? extends Map<String, ?>> mData, int position) {
        // Callback from the custom list adapter for each order button. A status equal to
        // PAY_PREPAYMENTS shows "我要接单"; a higher status shows "已接单" and is set not clickable. A
        // lower status returns early, so that button gets no new text and no listener. Both
        // labelled cases then get a GoToOrderDetail listener.
        Button goToGetOrder = buttonView.findViewById(R.id.index_custom_goToGetOrderPage);
//        判断订单状态，来修改订单显示状态（待接单、已接单）
        OrderStatusEnum statusEnum = OrderStatusEnum.getByStringOrderStatus(mData.get(position).get("status").toString());
        if (statusEnum.getValue() == OrderStatusEnum.PAY_PREPAYMENTS.getValue()) {
            goToGetOrder.setText("我要接单");
            goToGetOrder.setClickable(true);
            goToGetOrder.setBackgroundResource(R.drawable.btn_default_select);
        } else if (statusEnum.getValue() > OrderStatusEnum.PAY_PREPAYMENTS.getValue()) {
            goToGetOrder.setClickable(false);
            goToGetOrder.setText("已接单");
            goToGetOrder.setBackgroundResource(R.drawable.btn_default_select);
        } else {
            return;
        }
        goToGetOrder.setOnClickListener(new GoToOrderDetail(mData, position));

    }

    /**
     * 监听事件类
     */
    private class GoToOrderDetail implements View.OnClickListener {
        /**
         * Holds the row list and position from bind time, so a click opens the order that was at
         * that position when the button was set up.
         */
        int position;
        List<Map<String, Object>> ListMapData;

        public GoToOrderDetail(List<? extends Map<String, ?>> mData, int position) {
            this.position = position;
            this.ListMapData = (List<Map<String, Object>>) mData;
        }

        @Override
        public void onClick(View thisView) {
            // The id check keeps the handler limited to the take-order button it was attached to.
            if (thisView.getId() == R.id.index_custom_goToGetOrderPage) {
                // Without login only a message is shown; with login the order detail opens for a
                // result under INDEX_ORDER_DETAIL_ACTIVITY.
                if (!loginUtils.isLoggedIn()) {
                    DialogUtils.msg(getActivity(), "登录后才能接单哦");
                } else {
                    Intent intent = new Intent(getContext(), IndexOrderDetailActivity_.class);
                    intent.putExtra("id", this.ListMapData.get(position).get("id").toString());
                    startActivityForResult(intent, INDEX_ORDER_DETAIL_ACTIVITY);
                }
            }
        }
    }

    /**
     * 其他界面跳转后的回复数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from login removes the login prompt, turns refresh and load-more back on and
        // reloads the list. A RESULT_OK from order detail reads getOrderSuccess into isLoad and
        // then calls onStart. onStart reloads from page 1 and sets isLoad back to false. Other
        // results and codes do nothing.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
//            来自登录/注册的界面
            case ACTIVITY_LOGON:
                if (resultCode == Activity.RESULT_OK) {
                    indexEnjoyListAdapter.setEmptyView(null);
                    thisRefreshLayout.setEnableLoadmore(true);
                    thisRefreshLayout.setEnableRefresh(true);
//                    刷新选项卡
                    thisRefreshLayout.autoRefresh();
                }
                break;
            //                获取订单详情返回的数据
            case INDEX_ORDER_DETAIL_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
//                重置加载标志
//                接单成功
                    Bundle bundle = data.getExtras();
                    isLoad=bundle.getBoolean("getOrderSuccess");
                    onStart();
                }
                break;
            default:
                break;
        }
    }
}
