/*
 * Lets the user search bank branches page by page and returns the tapped branch's bank and branch
 * names to the caller. initView attaches an AccountBranchAdapter over the branches list, binds the
 * listeners and starts an automatic pull-down refresh. Refresh, typing, the keyboard search key
 * and load-more all end in loadBranches with a keyword and a mode. loadBranches asks serverApi for
 * page pageNumber of pageSize rows and sends the reply to setRefreshComplete, updateList and
 * finishLoading. AccountOpenBranchActivity_ runs loadBranches on a background thread and those UI
 * methods on the main thread.
 */
package xyh.net.index.mine.certification;

import xyh.net.R;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api2.ApiEndpoints;
import xyh.net.index.mine.certification.adapter.AccountBranchAdapter;
import app.dialog.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.KeyboardUtils;
import xyh.net.base.BaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AccountOpenBranchActivity extends BaseActivity {
    TextView titleView;

    //页码
    private static int pageNumber = 1;
    /**
     * pageNumber above is static, so every instance of this screen shares it and it survives
     * between visits. Refresh, typing and search reset it to 1, and only load-more moves it
     * forward.
     */
    private static int pageSize = 20;
    /**
     * The modes are compared with equals. Any other string is treated as load-more by updateList
     * but gets no page rollback in loadBranches.
     */
    private static String REFRESH_MODE = "onRefresh";
    private static String LOAD_MORE_MODE = "onLoadMore";

    //列表数据
    private List<Map<String, Object>> branches = new ArrayList<Map<String, Object>>();

    EditText searchInput;

    //刷新控件
    SmartRefreshLayout refreshLayout;

    //列表
    RecyclerView recyclerView;
    private AccountBranchAdapter adapter;

    //服务端接口
    ApiEndpoints serverApi;

    //过滤文字
    private String keyword = "";

    static String getRefreshMode() {
        return REFRESH_MODE;
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        //刷新开启
        refreshLayout.setOnRefreshListener((layout) -> {
            onRefresh(layout);
        });
        //加载开启
        refreshLayout.setOnLoadmoreListener((layout) -> {
            onLoadMore(layout);
        });
        //item启用点击事件
        adapter.setOnItemClickListener((recycler, view, position) -> {
            onBranchClick(recycler, view, position);
        });
        //软键盘点击搜索之后
        this.searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        //输入监听事件
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including clearing the field, starts a fresh page-1 request;
                // clearing it sends an empty keyword.
                pageNumber = 1;
                // keyword follows the typed text, so a later load-more continues the same filter.
                keyword = s.toString().trim();
                loadBranches(keyword, getRefreshMode());
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        // Requests page 1 with an empty keyword, and later load-mores also use the empty keyword,
        // even when the search field still shows text.
        pageNumber = 1;
        keyword = "";
        loadBranches("", REFRESH_MODE);
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request; on failure loadBranches rolls it back.
        pageNumber++;
        loadBranches(keyword, LOAD_MORE_MODE);
    }

    /**
     * item点击
     */
    private void onBranchClick(BaseQuickAdapter adapter, View view, int position) {
        //获取点击的数据
        Intent intent=new Intent();
        // Reads from branches, which updateList keeps row for row with the adapter, so position
        // picks the tapped row. Concatenating with "" turns a missing key into the text "null".
        intent.putExtra("bankName", "" + this.branches.get(position).get("bankName"));
        intent.putExtra("branchName", "" + this.branches.get(position).get("branchName"));
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 软键盘点击搜索
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The empty check is done on the trimmed text, so input of only spaces shows the warning.
            if (!"".equals(searchInput.getText().toString().trim())) {
                //按关键字搜索
                keyword = searchInput.getText().toString().trim();
                pageNumber = 1;
                loadBranches(keyword, REFRESH_MODE);
                //隐藏软键盘
                KeyboardUtils.hideKeyboard(this, this.searchInput);
            } else {
                showWarning("请先输入搜索内容", "WARNING");
            }
            // Returning true consumes the search key; any other IME action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }

    /**
     * 结束刷新
     */
    public void setRefreshComplete(Boolean isSuccess) {
        //isSuccess标示成功或失败
        if (isSuccess) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * 返回上个页面
     */
    public void onBackClick() {
        finish();
    }

    public void loadBranches(String keyword, String mode) {
        try {
            // Reads pageNumber at call time; load-more has already incremented it by then.
            Map<String, Object> result = serverApi.getListByKey(keyword, pageNumber, pageSize);
            String msg = result.get("msg") + "";
            Boolean isLogin = (Boolean) result.get("success");
            List<Map<String, Object>> data = (List<Map<String, Object>>) result.get("list");

            // success must be exactly true; a missing entry counts as a failure instead of
            // throwing on unboxing.
            if (isLogin != null && isLogin) {
                //关闭loading
                setRefreshComplete(Boolean.TRUE);
                //渲染列表
                updateList(data, mode);
                //上拉下拉操作
                finishLoading(Boolean.TRUE, (Map<String, Object>) result);
            } else {
                // Undoes onLoadMore's increment so the same page is asked for again: a failed
                // request for page 3 leaves pageNumber at 2.
                if (LOAD_MORE_MODE.equals(mode)) pageNumber--;
                setRefreshComplete(Boolean.FALSE);
                finishLoading(Boolean.FALSE, null);
                showWarning(msg, "WARNING");
            }
        } catch (Exception ex) {
            if (LOAD_MORE_MODE.equals(mode)) pageNumber--;
            setRefreshComplete(Boolean.FALSE);
            finishLoading(Boolean.FALSE, null);
            showWarning("网络错误", "WARNING");
        }
    }

    public void initView() {
        titleView.setText("开户支行");
        //绑定列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts out holding the branches list itself, which the identity check in
        // updateList relies on.
        adapter = new AccountBranchAdapter(R.layout.item_bank_item, branches);
        recyclerView.setAdapter(adapter);

        // Listeners are bound before autoRefresh, so the refresh it starts reaches onRefresh,
        // which resets pageNumber to 1 and loads the first page.
        bindListeners();
        //刷新列表
        refreshLayout.autoRefresh();
    }

    void showWarning(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }

    /**
     * 长度为0：暂无数据
     * 长度>0：数据刷新
     *
     * @param data 列表
     * @param mode 模式
     */
    void updateList(List<Map<String, Object>> data, String mode) {
        if (recyclerView == null) return;
        //刷新模式
        if (mode.equals(REFRESH_MODE)) {
            //无数据
            if (data == null || data.isEmpty()) {
                // An empty refresh result clears branches and the adapter, then sets the empty view.
                if (data != null) data.clear();
                branches.clear();
                // After an earlier setNewData the adapter holds that reply's list rather than
                // branches, so both lists are cleared.
                adapter.getData().clear();
                View emptyView = View.inflate(this, R.layout.empty_list, null);
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
                return;
            }

            //更新数据
            branches.clear();
            branches.addAll(data);
            // From here on the adapter holds data itself and branches holds its own copy of the
            // rows.
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            //加载更多数据
            if (adapter.getData() != branches) branches.addAll(data);
            // The check above adds rows to branches only when the adapter holds a different list.
            // When it holds branches itself, this addData already appends to it, and adding in
            // both places would show each row twice.
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据加载结束，关闭上拉加载，下拉刷新
     */
    public void finishLoading(Boolean isSuccess, Map<String, Object> result) {
        if (isSuccess) {
            // Expects result.page.hasNextPage. If it is false, setLoadmoreFinished(true) stops
            // further load-more; a missing page or flag throws here.
            Map<String, Object> pageDto = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) pageDto.get("hasNextPage");
            //告知加载组件是否还有数据
            refreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            // Marks the load-more as failed; the plain finishLoadmore below then runs on both
            // paths.
            refreshLayout.finishLoadmore(false);
        }
        //关闭刷新状态
        refreshLayout.finishLoadmore();
    }
}
