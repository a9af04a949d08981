/*
 * Shows a paged list of rows fetched through api.getFilteredPage, with pull-to-refresh and
 * load-more. setupViews builds the adapter over the shared items list, wires the row and
 * child-view clicks and both refresh listeners, then calls autoRefresh. Each refresh resets page
 * to 1 and each load-more increments it before loadScores requests that page, 20 rows at a time.
 * On success the rows go through bindScores, and setRefreshingState and finishRefreshing close the
 * indicators of whichever refresher the last listener callback stored. On failure an error view
 * with a retry button is set as the adapter's empty view.
 */
package xyh.net.index.mine.score;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.index.mine.score.adapter.MeEvaluationAdapter;
import api2.ApiEndpoints;
import app.dialog.DialogUtils;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.MyOrderDetailActivity_;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyScoreListActivity extends BaseActivity {

  TextView titleView;

  RecyclerView recyclerView;

  SmartRefreshLayout refreshLayout;

  ApiEndpoints api;

  private RefreshLayout refresher;
  private MeEvaluationAdapter adapter;
  private List<Map<String, Object>> items = new ArrayList<>();
  /**
   * Static, so the counter outlives the activity and is shared by every instance; onRefresh sets
   * it to 1 and onLoadmore increments it before each request.
   */
  private static int page = 1;
  private static int pageSize = 20;
  private static String refreshAction = "onRefresh";
  private static String loadMoreAction = "onLoadmore";

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // reload after returning from the evaluation screen
    if (resultCode == RESULT_OK && requestCode == 0x7b) {
      refreshLayout.autoRefresh();
    }
  }

  public void setTitle() {
    titleView.setText("我的评价");
    initBaseView();
  }

  public void closeScreen() {
    finish();
  }

  /**
   * Returns early while the views are not yet bound; otherwise the inflated error layout becomes
   * the adapter's empty view, and its retry button reruns a page-1 refresh.
   */
  public void showErrorView(String msg) {
    if (recyclerView == null) return;

    View rootView = View.inflate(this, R.layout.base_error_view, null);
    Button retryBtn = rootView.findViewById(R.id.error_retry);
    retryBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        refreshLayout.autoRefresh();
      }
    });
    adapter.setEmptyView(rootView);
    adapter.notifyDataSetChanged();
  }

  public void loadScores(String action) {
    // The response map is read for "success" as a Boolean, "msg", "result" as a list of row maps
    // and, on success, "page"; a null or false success shows msg as a WARNING toast plus the error
    // view.
    try {
      Map<String, Object> result = api.getFilteredPage(page, pageSize, "2");
      // Concatenating with "" turns a missing msg into the text "null" instead of throwing.
      String msg = result.get("msg") + "";
      Boolean success = (Boolean) result.get("success");
      List<Map<String, Object>> scoreList = (List<Map<String, Object>>) result.get("result");
      if (success != null && success) {
        bindScores(scoreList, action);
        setRefreshingState(true);
        finishRefreshing(true, result);
      } else {
        showToast(msg, "WARNING");
        showErrorView(msg);
        setRefreshingState(false);
        finishRefreshing(false, null);
      }
    } catch (Exception e) {
      String msg = "您的网络跟着车跑了～";
      if (loadMoreAction.equals(action)) {
        // Rolls back the increment made by onLoadmore so the next load-more asks for the same page
        // again, e.g. a failed page 3 leaves page at 2.
        page--;
      }
      showErrorView(msg);
      setRefreshingState(false);
      finishRefreshing(false, null);
    }
  }

  public void setupViews() {
    // Starting refresher at refreshLayout lets the completion calls work before any listener
    // callback replaces it.
    refresher = refreshLayout;

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MeEvaluationAdapter(R.layout.item_my_score, items);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // Passes the tapped row's photo, orderId and nickname as strings; the screen's result
        // comes back through onActivityResult with code 0x7b.
        Intent intent = new Intent(MyScoreListActivity.this, EvaluateUserActivity_.class);

        if (items != null) {
          intent.putExtra("userHeadPhoto", items.get(position).get("userHeadPhoto") + "");
          intent.putExtra("orderId", items.get(position).get("orderId") + "");
          intent.putExtra("nickname", items.get(position).get("nickname") + "");
        }
        startActivityForResult(intent, 0x7b);
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        if (items != null) {
          Intent intent = new Intent(MyScoreListActivity.this, MyOrderDetailActivity_.class);
          intent.putExtra("id", items.get(position).get("orderId") + "");
          startActivity(intent);
        }
      }
    });

    refreshLayout.setEnableAutoLoadmore(true);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refresher = refreshLayout;
        if (items != null) {
          // Empties the list handed to the adapter before the page-1 request returns, so a failed
          // refresh leaves no rows.
          items.clear();
        }
        page = 1;
        loadScores(refreshAction);
      }
    });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        refresher = refreshLayout;
        page++;
        loadScores(loadMoreAction);
      }
    });
    refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

    refreshLayout.autoRefresh();
  }

  void showToast(String msg, String type) {
    DialogUtils.showStatusDialog(this, msg, type);
  }

  /**
   * Because onRefresh has already cleared items, a null or empty refresh result shows the empty
   * layout over an empty list; a non-empty one replaces items. A load-more result is appended
   * through adapter.addData.
   */
  public void bindScores(List<Map<String, Object>> scoreList, String action) {
    if (recyclerView == null) return;

    if (action.equals(refreshAction)) {
      if (scoreList == null || scoreList.isEmpty()) {
        View rootView = View.inflate(this, R.layout.base_empty_view, null);
        adapter.setEmptyView(rootView);
        adapter.notifyDataSetChanged();
        return;
      } else {
        items.clear();
        items.addAll(scoreList);
        adapter.setNewData(items);
        adapter.notifyDataSetChanged();
      }
    } else {
      adapter.addData(scoreList);
      adapter.notifyDataSetChanged();
    }
  }

  public void finishRefreshing(Boolean success, Map<String, Object> result) {
    // On success result must be non-null and hold a "page" map with "hasNextPage", or this throws;
    // a false hasNextPage marks loading finished so no further load-more fires.
    if (success) {
      Map<String, Object> pageInfo = (Map<String, Object>) result.get("page");
      Boolean hasNextPage = (Boolean) pageInfo.get("hasNextPage");
      refresher.setLoadmoreFinished(!hasNextPage);
    } else {
      refresher.finishLoadmore(false);
    }
    // Runs for both branches, ending any load-more animation.
    refresher.finishLoadmore();
  }

  public void setRefreshingState(Boolean start) {
    // true closes the refresh indicator as successful, false as failed.
    if (start) {
      refresher.finishRefresh();
    } else {
      refresher.finishRefresh(false);
    }
  }
}
