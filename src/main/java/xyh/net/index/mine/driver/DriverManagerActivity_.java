/*
 * A subclass of DriverManagerActivity that wires it up at run time. onCreate installs
 * lifecycleHelper as the view notifier while initInjection registers this activity and creates the
 * HttpDriverApi client, restores the previous notifier, and then sets the layout. Setting the
 * layout fires onViewChanged, which binds the views, sends the back, add and retry clicks to
 * onClick, and calls initView. loadDrivers runs the superclass body on BackgroundExecutor.
 * showWarning, showList and finishRefresh are posted through UiThreadExecutor, which lets the
 * background load update the screen.
 */
package xyh.net.index.mine.driver;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.HttpDriverApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.utils.view.SideLetterBar;

public final class DriverManagerActivity_
  extends DriverManagerActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the registration from initInjection and is notified by each setContentView overload.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();
  
  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Created before the layout is set, because initView calls loadDrivers, which uses
    // dataService.
    dataService = new HttpDriverApi(this);
  }
  
  @Override
  public void onViewChanged(HasViews viewFinder) {
    this.titleView = viewFinder.internalFindViewById(R.id.tv_toolbar_title);
    this.addButton = viewFinder.internalFindViewById(R.id.tv_toolbar_right_text);
    this.refreshLayout = viewFinder.internalFindViewById(R.id.refreshLayout);
    this.listView = viewFinder.internalFindViewById(R.id.list_view);
    this.letterBar = viewFinder.internalFindViewById(R.id.side_letter_bar);
    this.searchInput = viewFinder.internalFindViewById(R.id.et_search_driver);
    this.emptyView = viewFinder.internalFindViewById(R.id.ll_add_empty);
    View backView = viewFinder.internalFindViewById(R.id.iv_toolbar_left_back);
    // The retry button sits in the empty view and opens the add flow, just like the add button.
    View localView = viewFinder.internalFindViewById(R.id.btn_retry);
    if (backView != null)
      backView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            DriverManagerActivity_.this.onClick(view);
          }
        });
    if (this.addButton != null)
      this.addButton.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            DriverManagerActivity_.this.onClick(view);
          }
        });
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            DriverManagerActivity_.this.onClick(view);
          }
        });
    // Called only after every field above is bound, because initView uses listView, letterBar,
    // refreshLayout and searchInput.
    initView();
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    return findViewById(viewId);
  }

  @Override
  public void loadDrivers()
  {
    // Every call starts its own task, whether it comes from a keystroke, a pull-to-refresh or
    // initView. Loads can therefore overlap, which is why the superclass compares keywords before
    // using a reply.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          DriverManagerActivity_.super.loadDrivers();
          return;
        }
        catch (Throwable localThrowable)
        {
          // Sends failures from the worker thread to the default uncaught-exception handler, since
          // there is no caller to receive them.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
              Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Route view-change notifications to this activity's notifier while injecting
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initInjection(savedInstanceState);
    // super.onCreate runs while lifecycleHelper is still installed, and the layout is set only
    // after the notifier is restored.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    setContentView(R.layout.activity_driver_manager);
  }
  
  @Override
  void showWarning(String message, String status)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverManagerActivity_.super.showWarning(message, status);
      }
    }, 0L);
  }
  
  @Override
  void showList(List<Map<String, Object>> drivers)
  {
    // The superclass copies the captured list into driverList only when this task runs on the main
    // thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverManagerActivity_.super.showList(drivers);
      }
    }, 0L);
  }
  
  @Override
  public void finishRefresh(Boolean success)
  {
    // Posted to the main thread because SmartRefreshLayout is a view and loadDrivers calls this
    // from a background thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverManagerActivity_.super.finishRefresh(success);
      }
    }, 0L);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The notification comes after super.setContentView so that onViewChanged can find the new
    // views.
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.lifecycleHelper.notifyViewChanged(this);
  }
}
