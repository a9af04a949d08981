/*
 * Shows the user's drivers grouped by letter, with a search box, pull-to-refresh and a side letter
 * bar for jumping between groups. initView sets up the DriverAdapter, binds the listeners and
 * starts the first load. loadDrivers calls getMyDriverList with the current keyword and reads
 * "success", "msg" and "listInfo" from the reply, then either shows the list or shows a warning.
 * DriverManagerActivity_ runs loadDrivers in the background and posts showList, showWarning and
 * finishRefresh to the main thread. Choosing a driver or tapping add opens DriverDetailActivity_
 * for a result, and a RESULT_OK result triggers a refresh.
 */
package xyh.net.index.mine.driver;

import android.app.Activity;
import xyh.net.R;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.driver.api.DriverApi;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;
import xyh.net.utils.view.SideLetterBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DriverManagerActivity
  extends BaseActivity
  implements DriverAdapter.OnDriverSelectedListener, TextWatcher
{
  LinearLayout emptyView;
  SideLetterBar letterBar;
  SmartRefreshLayout refreshLayout;
  ListView listView;
  EditText searchInput;
  TextView addButton;
  DriverApi dataService;
  List<Map<String, Object>> driverList = new ArrayList();
  private DriverAdapter adapter;
  /**
   * Written on the main thread by afterTextChanged and read by loadDrivers on a background thread.
   * volatile makes each write visible to that thread.
   */
  private volatile String keyword = "";
  private int selectedPosition;
  TextView titleView;
  
  private void bindListeners()
  {
    this.letterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener()
    {
      @Override
      public void onLetterChanged(String letter)
      {
        // An unknown letter maps to position 0, so the list jumps to the top.
        DriverManagerActivity.this.selectedPosition = DriverManagerActivity.this.adapter.positionOf(letter);
        DriverManagerActivity.this.listView.setSelection(DriverManagerActivity.this.selectedPosition);
      }
    });
    this.refreshLayout.setOnRefreshListener(new OnRefreshListener()
    {
      @Override
      public void onRefresh(RefreshLayout refreshLayout)
      {
        DriverManagerActivity.this.loadDrivers();
      }
    });
    this.searchInput.addTextChangedListener(this);
  }
  
  @Override
  public void afterTextChanged(Editable s)
  {
    // Every edit starts a new query. Replies can finish out of order, so a reply whose keyword no
    // longer matches the current one is dropped.
    this.keyword = s.toString();
    loadDrivers();
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void loadDrivers()
  {
    try
    {
      // Takes a snapshot of the keyword before the blocking call, so it can be compared with the
      // live value once the call returns.
      String query = this.keyword;
      Object localObject = this.dataService.getMyDriverList(query);
      if (!query.equals(this.keyword)) {
        return;
      }
      // A missing "msg" becomes the text "null".
      String str = "" + ((Map)localObject).get("msg");
      Boolean localBoolean = (Boolean)((Map)localObject).get("success");
      localObject = (List)((Map)localObject).get("listInfo");
      // A null "success" value counts as failure, just like false.
      if ((localBoolean != null) && (localBoolean.booleanValue()))
      {
        finishRefresh(Boolean.valueOf(true));
        showList((List)localObject);
      }
      else
      {
        finishRefresh(Boolean.valueOf(false));
        showWarning(str, "WARNING");
      }
    }
    catch (Exception localException)
    {
      finishRefresh(Boolean.valueOf(false));
      showWarning("网络错误", "WARNING");
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // autoRefresh fires the refresh listener, which reloads the list after the detail screen
    // reports a change.
    if (resultCode == Activity.RESULT_OK) {
      this.refreshLayout.autoRefresh();
    }
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default: 
      return;
    // Both buttons open the detail screen with no extras, so it keeps its default mode and id.
    case R.id.btn_retry: 
    case R.id.tv_toolbar_right_text: 
      Intent intent = new Intent(this, DriverDetailActivity_.class);
      startActivityForResult(intent, 1);
      return;
    case R.id.iv_toolbar_left_back: 
      finish();
      return;
    }
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
  
  public void initView()
  {
    this.titleView.setText("司机管理");
    this.adapter = new DriverAdapter(this, this);
    this.listView.setAdapter(this.adapter);
    this.adapter.notifyDataSetChanged();
    bindListeners();
    loadDrivers();
  }
  
  void showWarning(String message, String status)
  {
    DialogUtils.showStatusDialog(this, message, status);
  }
  
  void showList(List<Map<String, Object>> drivers)
  {
    if (this.listView == null) {
      return;
    }
    // driverList is the same list given to the adapter, so clearing and refilling it updates the
    // rows in place.
    if ((drivers != null) && (!drivers.isEmpty()))
    {
      this.emptyView.setVisibility(View.GONE);
      this.addButton.setText("添加");
      this.letterBar.setVisibility(View.VISIBLE);
      this.driverList.clear();
      this.driverList.addAll(drivers);
      this.adapter.setItems(this.driverList);
      this.adapter.notifyDataSetChanged();
      return;
    }
    // A null or empty reply clears the add button's text, hides the letter bar, empties the rows
    // and shows the empty view, which contains the retry button.
    this.addButton.setText("");
    this.letterBar.setVisibility(View.GONE);
    if (this.driverList != null)
    {
      this.driverList.clear();
      this.adapter.notifyDataSetChanged();
    }
    this.emptyView.setVisibility(View.VISIBLE);
  }
  
  public void finishRefresh(Boolean success)
  {
    if (success.booleanValue())
    {
      this.refreshLayout.finishRefresh();
      return;
    }
    // Passing false tells SmartRefreshLayout that the refresh failed.
    this.refreshLayout.finishRefresh(false);
  }
  
  @Override
  public void onDriverSelected(String driverId)
  {
    Intent intent = new Intent(this, DriverDetailActivity_.class);
    // Type 1 together with the id opens the detail screen for an existing driver.
    intent.putExtra("type", 1);
    intent.putExtra("id", driverId);
    startActivityForResult(intent, 1);
  }
}
