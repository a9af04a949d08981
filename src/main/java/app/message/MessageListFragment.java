/*
 * Shows a paged list of messages inside a pull-to-refresh layout. onStart wires the refresh and
 * load-more listeners and triggers an automatic refresh. Each listener stores the refresh
 * controller, adjusts the shared static page index and calls loadData. loadData fetches one page,
 * formats timestamps, then either builds or extends the list adapter or shows a tip or toast, and
 * reports the outcome back to the controller. The view, repository and client fields are
 * package-visible so a subclass can fill them.
 */
package app.message;

import xyh.net.R;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.index.message.adapter.IndexMyMessageListAdapter;
import app.driver.api2.RemoteApi;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import xyh.net.utils.webview.StatusBarUtils;
import app.dialog.DialogUtils;
import xyh.net.utils.time.TimeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import androidx.core.content.ContextCompat;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageListFragment
        extends Fragment
        implements IndexMyMessageListAdapter.OnSetMyView {

    /**
     * The tags tell showList and loadData whether a call rebuilds the list or appends to it.
     */
    private static String refreshTag = "onRefresh";
    private static String loadMoreTag = "onLoadmore";
    private static int pageSize = 20;
    /**
     * The page index is static, so every instance of this class shares it and it outlives any
     * single fragment.
     */
    private static int pageIndex = 1;
    LoginHelper serviceClient;
    RemoteApi repository;
    View rootView;
    TextView titleView;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    private Boolean initialLoad = true;
    private IndexMyMessageListAdapter adapter;
    /**
     * Set by the refresh and load-more listeners. finishLoading and setLoadingState use it, so
     * they run only after one of those callbacks has fired.
     */
    private RefreshLayout refreshController;

    static void setRefreshController(
            MessageListFragment paramTypeForPic,
            RefreshLayout refreshController
    ) {
        paramTypeForPic.refreshController = refreshController;
    }

    static String getLoadMoreTag() {
        return loadMoreTag;
    }

    static String getRefreshTag() {
        return refreshTag;
    }

    static int getPageIndex() {
        return pageIndex;
    }

    static void setPageIndex(int pageIndex) {
        MessageListFragment.pageIndex = pageIndex;
    }

    private void showEmptyView(List<Map<String, Object>> data) {
        // Adds a placeholder row only when the list is non-null and empty; a non-empty list is
        // shown as it is.
        if (data != null && data.size() <= 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "暂无最新消息，您可以下拉刷新获取最新的消息哦～");
            data.add(map);
         }
        SimpleAdapter adapter = null;
        adapter = new SimpleAdapter(getActivity(), data, R.layout.item_message_empty,
                new String[]{"content",}, new int[]{R.id.item_message_empty_tip,});
        // Removes padding and dividers so the placeholder fills the list like a plain message.
        listView.setPadding(0, 0, 0, 0);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
     }

    /**
     * Adapter callback for each row view; no extra per-row setup is done here.
     */
    @Override
    public void setMyView(View item, List<? extends Map<String, ?>> data, int position) {
    }

    public void showTip(String text) {

        // Returns quietly when the view has already been destroyed.
        if (listView == null) {
            return;
        }
        List<Map<String, Object>> data;
        data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("content", text);
        map.put("image", R.drawable.icon_right_new);
        data.add(map);
        SimpleAdapter adapter = null;
        adapter = new SimpleAdapter(getActivity(), data, R.layout.item_message_network_err,
                new String[]{"content", "image"}, new int[]{R.id.item_message_network_err_tip,
                R.id.item_message_network_err_image,});
        // Converts 100 dp to pixels using screen density; at density 2 the top padding is 200 px,
        // pushing the error row down.
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());
        listView.setPadding(0, top, 0, 0);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
    }

    public void loadData(String tag) {
        List<Map<String, Object>> data = new ArrayList<>();
        try {
            // Fetches the current page with 20 items. The page number was already set by the
            // refresh or load-more listener.
            Map<String, Object> result = repository.fetchBillPage(pageIndex, pageSize);
            // String concatenation turns a missing message into the text "null" instead of a null
            // reference.
            String msg = "" + result.get("msg");
            // A missing or non-Boolean success value throws here and ends up in the catch block,
            // which shows the network tip.
            boolean success = (Boolean) result.get("success");
            if (success) {
                data = (List<Map<String, Object>>) result.get("result");
                for (Map<String, Object> eachData : data) {
                    // Parses each createTime through its string form and replaces it in place with
                    // text formatted as yyyy-MM-dd HH:mm before the rows reach the adapter.
                    Long createTime = new Long("" + eachData.get("createTime"));
                    eachData.put("createTime", TimeUtils.longToString(createTime, "yyyy-MM-dd HH:mm"));
                }
                // Shows the rows first, then ends the refresh animation, then sets the load-more
                // state from the page info in result.
                this.showList(data, tag);
                setLoadingState(true);
                this.finishLoading(true, result);
            } else {
                // A message containing the login-failure marker shows a tip in the list and clears
                // the session; other failures only show a warning toast.
                if (msg.indexOf(Constants.LOGIN_FALLSE) != -1) {
                    showTip(msg);
                    serviceClient.clearSession();
                } else {
                    showToast(msg, "WARNING");
                }
                // Load-more raised the page index before fetching, so a failure steps it back; if
                // page 3 fails, the index returns to 2 and the next load-more asks for page 3
                // again.
                if (tag.equals(loadMoreTag)) {
                    setPageIndex(getPageIndex() - 1);
                }
                setLoadingState(false);
                this.finishLoading(false, null);
            }
        } catch (Exception e) {
            this.showTip("您的网络跟着车跑了～");
            if (tag.equals(loadMoreTag)) {
                setPageIndex(getPageIndex() - 1);
            }
            setLoadingState(false);
            this.finishLoading(false, null);
        }
     }

    public void setupStatusBar() {
        // On API 23 and later, sets dark status-bar icons on a white bar; the translucent call
        // below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.colorwhite));
        }
        StatusBarUtils.translucentStatusBar(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Wires the listeners on every onStart. autoRefresh then fires onRefresh, which supplies
        // the controller before loadData needs it.
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                setRefreshController(MessageListFragment.this, refreshController);
                // A refresh always restarts at page 1.
                setPageIndex(1);
                loadData(getRefreshTag());
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshController) {
                setRefreshController(MessageListFragment.this, refreshController);
                // Advances to the next page before fetching; loadData undoes this if the fetch
                // fails.
                setPageIndex(getPageIndex() + 1);
                setPageIndex(getPageIndex());
                loadData(getLoadMoreTag());
            }
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();
        this.initialLoad = false;
    }

    void showToast(String msg, String level) {
        DialogUtils.showStatusDialog(getActivity(), msg, level);
    }

    void showList(List<Map<String, Object>> data, String tag) {
        if (listView == null) {
            return;
        }
        // A refresh, or any load before an adapter exists, rebuilds the adapter; any other tag
        // appends to the existing one.
        if (tag.equals(refreshTag) || adapter == null) {
            // An empty or null first page shows the placeholder instead of building an adapter.
            if (data == null || data.isEmpty()) {
                showEmptyView(data);
                return;
            }
            adapter = new IndexMyMessageListAdapter(getActivity(), data, R.layout.item_message,
                    new String[]{"title", "createTime", "content",}, new int[]{
                    R.id.item_message_title, R.id.item_message_time, R.id.item_message_info,});
            listView.setPadding(0, 0, 0, 0);
            listView.setDividerHeight(1);
            listView.setAdapter(adapter);
            adapter.OnSetMyView(this);
        } else {
            // Appends the new page to the existing rows and redraws the list.
            adapter.loadMore(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void finishLoading(Boolean result, Map<String, Object> data) {
        // On success, reads page.hasNextPage from the response; hasNextPage false marks load-more
        // as finished, so no further pages are requested.
        if (result) {
            Map<String, Object> page =
                    (Map<String, Object>) data.get("page");
            boolean hasNextPage= (Boolean) page.get("hasNextPage");
            boolean noMore = !hasNextPage;
            refreshController.setLoadmoreFinished(noMore);
        } else {
            // A failed load is reported to the controller before the general finish call below.
            refreshController.finishLoadmore(false);
        }
        // Runs in both cases, so the load-more indicator always stops after a fetch.
        refreshController.finishLoadmore();
    }

    public void setLoadingState(Boolean state) {
        if (state) {
            // true ends the refresh as successful; false ends it as failed.
            refreshController.finishRefresh();
        } else {
            refreshController.finishRefresh(false);
        }
    }

    public void setTitle() {
        titleView.setText("消息");
    }
}
