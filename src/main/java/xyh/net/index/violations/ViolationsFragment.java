/*
 * Screen that lists the user's violation records page by page, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. onStart registers both listeners and calls autoRefresh. Each
 * listener first stores the triggering RefreshLayout in refreshHelper and sets the page number,
 * then calls loadViolations. loadViolations fetches one page, reformats createTime on each record,
 * hands the rows to bindList, and closes the refresh and load-more indicators through
 * setLoadingState and finishLoad. Those two methods need refreshHelper to be set already. The page
 * counter is static and shared by every instance. In this class loadViolations runs the remote
 * call on the calling thread.
 */
package xyh.net.index.violations;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.DialogUtils;
import xyh.net.index.violations.adapter.IndexMyViolationsListAdapter;
import xyh.net.utils.time.TimeUtils;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.index.order.bean.OrderDetail;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.driver.api2.RemoteApi;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ViolationsFragment extends BaseActivity implements IndexMyViolationsListAdapter.OnSetMyView {

    LoginHelper sessionHandler;

    RemoteApi violationsApi;

    ListView listView;

    SmartRefreshLayout refreshLayout;

    /**
     * Static, so every instance shares one counter. pageNum is the 1-based page to request next,
     * and pageSize fixes each request at 20 records.
     */
    private static int pageNum = 1, pageSize = 20;

    private static String refreshAction = "onRefresh";

    private static String loadMoreAction = "onLoadmore";

    private Boolean firstLoad = true;

    View footerView;

    TextView titleView;

    View rootView;

    private IndexMyViolationsListAdapter listAdapter;

    OrderDetail orderDetail;

    /**
     * Per-row click handler that captures the row's data list and position when the adapter binds
     * the row.
     */
    private class RowClickListener implements View.OnClickListener {

        int position;

        List<Map<String, Object>> items;

        public RowClickListener(List<? extends Map<String, ?>> items, int position) {
            this.position = position;
            // Unchecked cast. It works because the list is only read here, never written.
            this.items = (List<Map<String, Object>>) items;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.order_item) {
                // goto order detail page
                String orderId = items.get(position).get("orderId") + "";

                Intent intent = new Intent(getApplicationContext(), MyOrderDetailActivity_.class);
                intent.putExtra("id", orderId);
                // Request code 1 means any result from the detail screen returns to this
                // activity's onActivityResult.
                startActivityForResult(intent, 1);

            }
        }
    }

    private RefreshLayout refreshHelper;

    /**
     * Static helper taking the instance. Each listener calls it before loading, so finishLoad and
     * setLoadingState close the same layout that started the request.
     */
    static void setRefreshHelper(ViolationsFragment me, RefreshLayout controller) {
        me.refreshHelper = controller;
    }

    static String getLoadMoreAction() {
        return loadMoreAction;
    }

    static String getRefreshAction() {
        return refreshAction;
    }

    static int getPageNum() {
        return pageNum;
    }

    static void setPageNum(int number) {
        pageNum = number;
    }

    /**
     * Only a non-null empty list gets a placeholder row. A non-empty or null list is passed to
     * SimpleAdapter as given.
     */
    private void showEmptyList(List<Map<String, Object>> data) {

        if (data != null) {
            if (data.size() <= 0) {
                Map<String, Object> record = new HashMap<>();
                record.put("content", "暂无违规记录，您的订单记录保持良好哦~");
                data.add(record);
            }
        }

        String[] from = new String[] { "content" };

        int[] to = new int[] { R.id.empty_content };

        SimpleAdapter rowAdapter = new SimpleAdapter(this, data, R.layout.layout_empty_list, from, to);

        // Clears the 100dp top padding that showMessage may have set, and the 20px dividers from
        // bindList.
        listView.setPadding(0, 0, 0, 0);
        listView.setDividerHeight(0);
        listView.setAdapter(rowAdapter);
    }

    @Override
    public void setMyView(View view, List<? extends Map<String, ?>> data, int position) {
        LinearLayout orderContainer = view.findViewById(R.id.order_item);
        orderContainer.setOnClickListener(new RowClickListener(data, position));
    }

    /**
     * Runs once the views are bound, because it writes to titleView. It also starts from a fresh,
     * empty OrderDetail.
     */
    public void initView() {

        titleView.setText("我的违规");

        initBaseView();

        orderDetail = new OrderDetail();

    }

    public void closeFragment() {
        this.finish();
    }

    /**
     * Replaces the list's content with one row showing the message and the empty-page image. It
     * does nothing if the list view is not bound yet.
     */
    public void showMessage(String message) {

        if (listView == null) {
            return;
        }

        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("content", message);
        map.put("image", R.mipmap.empty_page);
        items.add(map);

        SimpleAdapter listAdapter = new SimpleAdapter(this, items, R.layout.layout_empty, new String[] { "content",
                "image" }, new int[] { R.id.content_label, R.id.image_view });

        Resources r = this.getResources();

        // Converts 100dp to pixels for the current density. For example, at density 2.0 this gives
        // 200px of top padding.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, r.getDisplayMetrics());
        listView.setPadding(0, height, 0, 0);
        listView.setDividerHeight(0);
        listView.setAdapter(listAdapter);
    }

    /**
     * Requests page pageNum of size pageSize. It reads the response keys "success", "msg",
     * "recordList" and, on success, "page".
     */
    public void loadViolations(String action) {

        List<String[]> result = new ArrayList<String[]>();

        try {

            Map<String, Object> response = violationsApi.fetchCarPage(pageNum, pageSize);

            // Concatenation turns a missing message into the text "null" instead of throwing.
            String msg = response.get("msg") + "";

            // Unboxing a missing "success" value throws NullPointerException. The catch below
            // handles it like a network failure.
            if ((Boolean) response.get("success")) {

                List<Map<String, Object>> list = (List<Map<String, Object>>) response.get("recordList");
                for (Map<String, Object> map : list) {
                    // Parses createTime through its string form, so a non-numeric or missing value
                    // throws NumberFormatException and ends in the catch block.
                    map.put("createTime", TimeUtils.longToString(new Long(map.get("createTime") + ""), "yyyy/MM/dd HH:mm"));
                }
                // Rows are bound before the indicators close, so new content is in place when
                // loading ends.
                bindList(list,action);
                setLoadingState(true);
                finishLoad(true, response);
            } else {
                // the message tells that the login session is no longer valid
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    showMessage(msg);
                    sessionHandler.clearSession();
                } else {
                    showAlert(msg, "WARNING");
                }
                if (action.equals(loadMoreAction)) {
                    // Undoes the increment made by the load-more listener. A refresh needs no
                    // rollback because it has already reset the page to 1.
                    setPageNum(getPageNum() - 1);
                }
                setLoadingState(false);
                finishLoad(false, null);
            }

        } catch (Exception e) {
            // Any exception, including parse and cast failures, shows the same network message and
            // follows the same rollback as a failed response.
            showMessage("您的网络跟着车跑了～");
            if (action.equals(loadMoreAction)) {
                setPageNum(getPageNum() - 1);
            }
            setLoadingState(false);
            finishLoad(false, null);
        }

    }

    void showAlert(String msg, String style) {
        DialogUtils.showStatusDialog(this, msg, style);
    }

    /**
     * Skips everything if the list view is not bound yet.
     */
    void bindList(List<Map<String, Object>> list, String action) {

        if (listView == null) {
            return;
        }

        // A refresh, or any load before an adapter exists, replaces the adapter; any other action
        // appends to the existing one.
        if (action.equals(refreshAction) || listAdapter == null) {
            // A null or empty first page shows the placeholder, and listAdapter is left as it was.
            if (list == null || list.isEmpty()) {
                showEmptyList(list);
            } else {

                String[] from = { "orderCode", "reason", "createTime" };
                int[] to = { R.id.violations_code, R.id.violations_reason, R.id.violations_create};

                // Columns orderCode, reason and createTime map in order to the three text views of
                // each row.
                listAdapter = new IndexMyViolationsListAdapter(this, list, R.layout.violations_list, from, to);

                listView.setPadding(0, 0, 0, 0);
                listView.setDividerHeight(20);
                listView.setAdapter(listAdapter);
                // Registers this screen so the adapter calls setMyView for each row, which is how
                // rows get their click handlers.
                listAdapter.OnSetMyView(this);
            }
        } else {
            // Hands the new page to the adapter's loadMore and then redraws. An empty page still
            // goes this way.
            listAdapter.loadMore(list);
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * On success it reads page.hasNextPage. For example, false leads to setLoadmoreFinished(true),
     * which stops further load-more. A response without "page" throws here.
     */
    public void finishLoad(Boolean success, Map<String, Object> response) {

        if (success) {
            Map<String, Object> page = (Map<String, Object>) response.get("page");
            Boolean hasNext = (Boolean) page.get("hasNextPage");
            refreshHelper.setLoadmoreFinished(!hasNext);
        } else {
            refreshHelper.finishLoadmore(false);
        }
        // Runs in both branches so the load-more indicator always closes after a load.
        refreshHelper.finishLoadmore();
    }

    /**
     * Ends the refresh indicator, passing failure as false so the layout can show it.
     */
    public void setLoadingState(Boolean state) {
        if (state) {
            refreshHelper.finishRefresh();
        } else {
            refreshHelper.finishRefresh(false);
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        // Lets load-more start automatically when the user scrolls to the bottom.
        refreshLayout.setEnableAutoLoadmore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshControl) {
                setRefreshHelper(ViolationsFragment.this, refreshControl);
                // A refresh always starts again from page 1.
                setPageNum(1);
                loadViolations(getRefreshAction());
            }
        });

        refreshLayout.setOnLoadmoreListener( new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshControl) {
                setRefreshHelper(ViolationsFragment.this, refreshControl);
                // Page advances before the request; a failed load rolls it back, so the next
                // load-more asks for the same page again.
                int num = getPageNum() + 1;
                setPageNum(num);
                setPageNum(num);
                loadViolations(getLoadMoreAction());
            }
        });

        // Allows load-more even when the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        // Triggers the refresh listener above, so each onStart reloads the list from page 1.
        refreshLayout.autoRefresh();

        firstLoad = false;
    }
}
