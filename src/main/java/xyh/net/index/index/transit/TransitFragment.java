/*
 * Shows a paged list of pooled transit orders for the driver's city, with pull-to-refresh,
 * load-more, and a take-order button on each row. onStart sets the refresh and load-more listeners
 * and starts a refresh. Each listener stores its RefreshLayout and sets currentPage, then calls
 * getDataList, which fetches one page from indexService. getDataList rewrites each row map into
 * display strings, then hands the rows to setAdapterView, setRefresh and setLoadMore. On failure
 * it shows a login prompt or a network message and steps the page back. setMyView binds prices and
 * the button as each row is drawn, and onActivityResult reloads after an order detail screen or a
 * login returns.
 */
package xyh.net.index.index.transit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import xyh.net.R;
import xyh.net.index.index.order.IndexOrderDetailActivity_;
import xyh.net.index.index.service.IndexService;
import xyh.net.index.index.custom.adapter.IndexCustomListAdapter;
import xyh.net.index.order.enums.OrderGoBackEnum;
import xyh.net.index.order.enums.OrderStatusEnum;
import xyh.net.index.order.enums.UseTypeEnum;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.utils.dialog.DialogUtils;

public class TransitFragment extends Fragment implements IndexCustomListAdapter.OnSetMyView {

    /**
     * Assigned from outside this class; a null value makes setAdapterView and the placeholder
     * views return without doing anything.
     */
    ListView index_transit_list_view;
    SmartRefreshLayout index_transit_list_refreshLayout;
    LoginHelper loginUtils;
    IndexService indexService;
    /**
     * Set by the refresh and load-more listeners before they call getDataList; setRefresh,
     * setLoadMore and careteNoLoginDataView dereference it, so they work only after one of the
     * listeners has fired.
     */
    private RefreshLayout thisRefreshLayout;
    /**
     * Page number sent to the service: reset to 1 on refresh, raised by one on load-more, and
     * lowered again when a load-more fails; it is static, so every instance of this fragment
     * shares it.
     */
    private static int currentPage = 1;
    private static int pageSize = 20;
    private Boolean isLoad = true;
    private List<Map<String, Object>> listMap;
    /**
     * Load-type tags passed through getDataList to setAdapterView, where ON_REFRESH replaces the
     * adapter and anything else appends to it.
     */
    private static String ON_REFRESH = "onRefresh";
    private static String ON_LOADMORE = "onLoadmore";

    private static final int INDEX_ORDER_DETAIL_ACTIVITY = 1;
    private static final int ACTIVITY_LOGON = 2;
    private IndexCustomListAdapter indexTransitListAdapter;

    /**
     * Runs on every start and is also called directly from onActivityResult, so the listeners are
     * set again and the list reloads from page 1 each time.
     */
    @Override
    public void onStart() {
        super.onStart();


        index_transit_list_refreshLayout.setEnableAutoLoadmore(true);
        index_transit_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        index_transit_list_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                thisRefreshLayout = refreshlayout;
                // This moves to the next page before the request. The counter is stepped back
                // when the request fails.
                currentPage = ++currentPage;
                getDataList(ON_LOADMORE);
            }
        });
        // Lets load-more fire even when one short page does not fill the screen.
        index_transit_list_refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //触发自动刷新
        index_transit_list_refreshLayout.autoRefresh();


        isLoad = false;
    }

    /**
     * Performs a blocking service call and then updates the list; the subclass runs it on a
     * background thread and routes the UI methods it calls back onto the UI thread.
     */
    public void getDataList(String loadType) {

        List<Map<String,Object>> listMap = new ArrayList<>();
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // The returned map is read for "msg", "success", "result" and "page"; a missing "msg"
            // throws on toString and ends in the catch block below.
            map = indexService.getPoolTransitOrderByDriverCity(currentPage, pageSize);
            final String msg = map.get("msg").toString();
            if ((boolean) map.get("success")) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("result");
                for (Map<String, Object> mapChild : list) {
                    // Appends the person suffix, e.g. a PNumber of 4 becomes "4人".
                    mapChild.put("PNumber", mapChild.get("PNumber") + "人");
                    UseTypeEnum useTypeEnum = UseTypeEnum.getByStringUseType(mapChild.get("useType").toString());
                    mapChild.put("useType", useTypeEnum.getDesc());
                    String grade = mapChild.get("grade").toString();
                    // Only the three known grade codes are replaced with display labels; there is
                    // no default, so any other code is left as it is.
                    switch (grade) {
                        case "economic":
                            mapChild.put("grade", "经济型");
                            break;
                        case "cosy":
                            mapChild.put("grade", "舒适型");
                            break;
                        case "luxury":
                            mapChild.put("grade", "豪华型");
                            break;
                    }

                    // Concatenating with "" turns a null goBack into the string "null" instead of
                    // throwing before the enum lookup.
                    String goBack = "" + mapChild.get("goBack");
                    OrderGoBackEnum byOrderGoBackType = OrderGoBackEnum.getByOrderGoBackType(goBack);
                    // Single-delivery orders show only the start time; other orders show a range,
                    // e.g. startTime "A" and endTime "B" give "A - B".
                    if (byOrderGoBackType.getValue() == OrderGoBackEnum.SINGLE_DELIVERY.getValue()) {
                        mapChild.put("useTime", mapChild.get("startTime"));
                    } else {
                        mapChild.put("useTime", mapChild.get("startTime") + " - " + mapChild.get("endTime"));
                    }
                    // Address parts are joined with no separator, and any missing part appears as
                    // the text "null".
                    mapChild.put("startAddress", "" + mapChild.get("startProvince") + mapChild.get("startCity") + mapChild.get("startArea") + mapChild.get("startStreet"));
                    mapChild.put("endAddress", "" + mapChild.get("endProvince") + mapChild.get("endCity") + mapChild.get("endArea") + mapChild.get("endStreet"));


                    // Builds the included-services label: "包" once if any of the eat, live or stop
                    // flags is "1", then one character per set flag in that order. For example,
                    // eat=1, live=0, stop=1 gives "包吃停", and all flags at 0 give an empty string.
                    // A missing flag throws on toString and ends in the catch block.
                    StringBuffer include = new StringBuffer();//包、吃、住、停
                    if ("1".equals(mapChild.get("incloudeEat").toString()) ||
                            "1".equals(mapChild.get("incloudeLive").toString()) ||
                            "1".equals(mapChild.get("incloudeStop").toString())) {
                        include.append("包");
                    }
                    if ("1".equals(mapChild.get("incloudeEat").toString())) {
                        include.append("吃");
                    }
                    if ("1".equals(mapChild.get("incloudeLive").toString())) {
                        include.append("住");
                    }
                    if ("1".equals(mapChild.get("incloudeStop").toString())) {
                        include.append("停");
                    }
                    mapChild.put("include", include.toString());
                }

                // The rows go into the adapter before the refresh and load-more indicators are
                // finished; setLoadMore reads "page" from the same response map.
                setAdapterView(list, loadType);
                setRefresh(true);
                setLoadMore(true, map);
            } else {
                // A login failure is recognised by the Constants.LOGIN_FALLSE text appearing
                // anywhere in the message, which shows the login prompt and clears the stored
                // session.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    careteNoLoginDataView("您还没有登录，登录后可查看订单，点我立即登录");
                    loginUtils.clearSession();
                } else {
                    msg(msg, "WARNING");
                }
                // Undoes the page step made by the load-more listener, so the next load-more asks
                // for the same page again.
                if (ON_LOADMORE.equals(loadType)) currentPage--;
                setRefresh(false);
                setLoadMore(false, null);
            }
        } catch (Exception ex) {
            careteNoNetWorkDataView("您的网络跟着车跑了～");
            if (ON_LOADMORE.equals(loadType)) currentPage--;
            setRefresh(false);
            setLoadMore(false, null);
        }
    }


    /**
     * A refresh replaces the adapter with a new one built from the page, and a load-more passes
     * the page to the adapter already in place.
     */
    void setAdapterView(List<Map<String, Object>> listData, String loadType) {
        if (index_transit_list_view == null) {
            return;
        }

        if (loadType.equals(ON_REFRESH)) {
            if (listData == null || listData.isEmpty()) {
                careteNoDataView(listData);
                return;
            } else {
                // The key array and the view id array are paired by position, so each key fills
                // the view at the same index in the row layout.
                indexTransitListAdapter =
                        new IndexCustomListAdapter(getActivity(), listData,
                                R.layout.list_model_index_transit,
                                new String[]{
                                        "PNumber",
                                        "useType",
                                        "grade",
                                        "include",
                                        "useTime",
                                        "startAddress",
                                        "endAddress",
                                        "pushTime"
                                },
                                new int[]{
                                        R.id.index_transit_PNumber,
                                        R.id.index_transit_useType,
                                        R.id.index_transit_grade,
                                        R.id.index_transit_include,
                                        R.id.index_transit_use_time,
                                        R.id.index_transit_start_address,
                                        R.id.index_transit_end_address,
                                        R.id.index_transit_pushTime
                                });
                // Clears the 100dp top padding that the no-network view may have set.
                index_transit_list_view.setPadding(0, 0, 0, 0);
                index_transit_list_view.setAdapter(indexTransitListAdapter);
                // Registers this fragment as the per-row callback, so setMyView runs each time a
                // row is bound.
                indexTransitListAdapter.OnSetMyView(this);

            }
        } else {
            indexTransitListAdapter.loadMore(listData);
            // Tells the list to redraw after the adapter receives the next page.
            indexTransitListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts one placeholder row carrying a message into the empty result list itself, then shows it
     * with a plain SimpleAdapter and no dividers.
     */
    private void careteNoDataView(List<Map<String, Object>> listData) {
        if (listData != null && listData.size() <= 0) {
            Map<String, Object> map_nodata = new HashMap<String, Object>();
            map_nodata.put("content", "订单又被抢了，下次快一点哦～");
            listData.add(map_nodata);
        }

        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(),
                listData,
                R.layout.list_item_no_data,
                new String[]{"content"},
                new int[]{R.id.textName}
        );
        index_transit_list_view.setPadding(0, 0, 0, 0);
        index_transit_list_view.setDividerHeight(0);
        index_transit_list_view.setAdapter(adapter);
    }

    public void careteNoNetWorkDataView(String msg) {
        if (index_transit_list_view == null) {
            return;
        }

        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map_nodata = new HashMap<>();
        map_nodata.put("content", msg);
        map_nodata.put("image", R.drawable.empty_data_image);
        list.add(map_nodata);
        SimpleAdapter adapter = new SimpleAdapter(
                getActivity(),
                list,
                R.layout.list_item_no_login,
                new String[]{"content", "image"},
                new int[]{R.id.text_name, R.id.image_view}

        );
        // Converts 100dp to pixels with the screen density, e.g. a density of 2.0 gives 200px of
        // top padding, which pushes the message down the screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        index_transit_list_view.setPadding(0, padding, 0, 0);

        index_transit_list_view.setDivider(new ColorDrawable(Color.WHITE));
        index_transit_list_view.setDividerHeight(0);
        index_transit_list_view.setAdapter(adapter);
    }

    public void careteNoLoginDataView(String msg) {
        if (index_transit_list_view == null) {
            return;
        }

        // Adds the view to the ListView's parent once, so it needs a ViewGroup parent. It then
        // becomes the list's empty view.
        ViewGroup parent = (ViewGroup) index_transit_list_view.getParent();
        View view = index_transit_list_view.getEmptyView();
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, parent, false);
            parent.addView(view);
        }
        ImageView imageView = view.findViewById(R.id.image_view);
        imageView.setBackgroundResource(R.drawable.empty_data_image);
        TextView textView = view.findViewById(R.id.text_name);
        textView.setText(msg);
        // The login screen's result comes back to onActivityResult under ACTIVITY_LOGON.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity_.class);
                startActivityForResult(intent, ACTIVITY_LOGON);
            }
        });
        index_transit_list_view.setEmptyView(view);
        // Both gestures stay off while the login prompt is shown, and they are turned back on in
        // onActivityResult after a successful login.
        thisRefreshLayout.setEnableLoadmore(false);
        thisRefreshLayout.setEnableRefresh(false);
    }


    /**
     * Passing false marks the refresh as failed instead of successful.
     */
    public void setRefresh(Boolean loadStatus) {
        if (loadStatus) {
            thisRefreshLayout.finishRefresh();
        } else {
            thisRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * On success, "page" must hold a non-null "hasNextPage", because unboxing null throws; when
     * there is no next page, load-more is marked finished so it stops firing.
     */
    public void setLoadMore(Boolean loadStatus, Map<String, Object> resultMap) {
        if (loadStatus) {
            Map<String, Object> pageMap = (Map<String, Object>) resultMap.get("page");
            Boolean hasNextPage = (Boolean) pageMap.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
        // Runs in both branches, after the failed-finish call when loading did not succeed.
        thisRefreshLayout.finishLoadmore();
    }

    void lodingStart(String msg) {
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, false);
    }

    void lodingStop() {
        DialogUtils.lodingStop(500, 300);
    }


    /**
     * 提示对话框
     */
    void msg(String msg, String type) {
        DialogUtils.msg(getActivity(), msg);
    }


    /**
     * Called for each bound row; because rows are recycled, every view state set here must be set
     * again on each call.
     */
    @Override
    public void setMyView(View view, List<? extends Map<String, ?>> listMap, int position) {
        TextView index_transit_budgetPrice = view.findViewById(R.id.index_transit_budgetPrice);
        TextView index_transit_driver_budget_subsidy = view.findViewById(R.id.index_transit_driver_budget_subsidy);
        TextView index_transit_driver_subsidy_text = view.findViewById(R.id.index_transit_driver_subsidy_text);
        // A null value becomes the text "null", so the null check beside it is needed to hide the
        // subsidy; the values "0" and "0.0" hide it as well.
        String driverBudgetSubsidy = "" + listMap.get(position).get("driverBudgetSubsidy");
        // Rows are recycled views, so visibility is set on every bind.
        if(driverBudgetSubsidy.equals("0.0") || listMap.get(position).get("driverBudgetSubsidy")==null || driverBudgetSubsidy.equals("0")){
            index_transit_driver_budget_subsidy.setVisibility(View.GONE);
            index_transit_driver_subsidy_text.setVisibility(View.GONE);
        } else {
            index_transit_driver_budget_subsidy.setVisibility(View.VISIBLE);
            index_transit_driver_subsidy_text.setVisibility(View.VISIBLE);
        }
        // Login is checked at bind time, so prices become visible on the next bind after a login,
        // such as the refresh that onActivityResult starts.
        if (!LoginHelper.isLoggedIn()) {
            index_transit_budgetPrice.setText("登录可看");
            index_transit_budgetPrice.setTextColor(getResources().getColor(R.color.gary_3));
            index_transit_driver_budget_subsidy.setText("登录可看");
            index_transit_driver_budget_subsidy.setTextColor(getResources().getColor(R.color.gary_3));
        } else {
            index_transit_budgetPrice.setText("¥ " + listMap.get(position).get("driverBudgetPrice"));
            index_transit_budgetPrice.setTextColor(getResources().getColor(R.color.viewfinder_laser));
            index_transit_driver_budget_subsidy.setText("¥ " + listMap.get(position).get("driverBudgetSubsidy"));
            index_transit_driver_budget_subsidy.setTextColor(getResources().getColor(R.color.viewfinder_laser));
        }

        Button index_transit_goToGetOrderPage = view.findViewById(R.id.index_transit_goToGetOrderPage);
        // Status is compared by its order. Equal to PAY_PREPAYMENTS can be taken. Below it clears
        // the click listener and returns. Above it shows as taken.
        OrderStatusEnum byStringOrderStatus = OrderStatusEnum.getByStringOrderStatus(listMap.get(position).get("status").toString());
        if (byStringOrderStatus.getValue() == OrderStatusEnum.PAY_PREPAYMENTS.getValue()) {
            index_transit_goToGetOrderPage.setText("我要接单");
            index_transit_goToGetOrderPage.setClickable(true);
            index_transit_goToGetOrderPage.setBackgroundResource(R.drawable.btn_selector);
        } else if(byStringOrderStatus.getValue() <= OrderStatusEnum.PAY_PREPAYMENTS.getValue()){
            index_transit_goToGetOrderPage.setOnClickListener(null);
            index_transit_goToGetOrderPage.setClickable(false);
            return;
        } else {
            index_transit_goToGetOrderPage.setClickable(false);
            index_transit_goToGetOrderPage.setText("已接单");
            index_transit_goToGetOrderPage.setBackgroundResource(R.drawable.btn_cancel_gary);
        }

        // The listener keeps the list and the position, so it can read the order id when the
        // button is clicked.
        index_transit_goToGetOrderPage.setOnClickListener(new GoToOrderDetail(listMap, position));
        // Clickable is set again here because setting a click listener makes the view clickable,
        // which would otherwise make rows marked as taken respond to clicks.
        index_transit_goToGetOrderPage.setClickable(byStringOrderStatus.getValue() == OrderStatusEnum.PAY_PREPAYMENTS.getValue());
    }

    /**
     * Click handler for the take-order button of one row; the cast in the constructor lets the row
     * maps be read as Map<String, Object>.
     */
    private class GoToOrderDetail implements View.OnClickListener {
        int position;
        List<Map<String, Object>> ListMapData;

        public GoToOrderDetail(List<? extends Map<String, ?>> listMap, int position) {
            this.position = position;
            this.ListMapData = (List<Map<String, Object>>) (List) listMap;
        }

        @Override
        public void onClick(View view) {

            // The order detail screen is opened only for logged-in users, with the order id passed
            // as a string extra under "id".
            if (view.getId() == R.id.index_transit_goToGetOrderPage) {
                if (!LoginHelper.isLoggedIn()) {
                    DialogUtils.msg(getActivity(), "登录后才能接单哦");
                    return;
                }
                Intent intent = new Intent(getContext(), IndexOrderDetailActivity_.class);
                intent.putExtra("id", ListMapData.get(position).get("id").toString());
                startActivityForResult(intent, INDEX_ORDER_DETAIL_ACTIVITY);
            }
        }
    }

    /**
     * The order-detail result is handled only on RESULT_OK, reads "getOrderSuccess" from the
     * extras, which must be present, and reruns onStart to reload page 1. A successful login
     * removes the prompt view that careteNoLoginDataView added to the list's parent. It then turns
     * the gestures back on and starts a refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INDEX_ORDER_DETAIL_ACTIVITY:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                isLoad = data.getExtras().getBoolean("getOrderSuccess");
                onStart();
                break;
            case ACTIVITY_LOGON:
                //登陆
                if (resultCode == Activity.RESULT_OK) {
                    View emptyView = index_transit_list_view.getEmptyView();
                    if (emptyView != null) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    index_transit_list_view.setEmptyView(null);
                    thisRefreshLayout.setEnableLoadmore(true);
                    thisRefreshLayout.setEnableRefresh(true);
                    thisRefreshLayout.autoRefresh();
                }
                break;
        }
    }
}
