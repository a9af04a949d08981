/*
 * Attaches view binding, click handling and thread routing to DepositRecordActivity through the
 * AndroidAnnotations runtime. onCreate makes this activity's notifier current, runs init to
 * register as a listener and build the HTTP client, calls the superclass, restores the earlier
 * notifier, then sets the layout. Each setContentView overload fires the notifier, which calls
 * onViewChanged to find the views, hook the back button and finally run initView. loadData runs
 * the superclass body on a background executor. showMessage, updateList, finishLoadMore and
 * finishRefresh queue their superclass bodies on the main thread, so results from the loader reach
 * the views on that thread.
 */
package xyh.net.index.mine.deposit.record;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import api2.HttpApiClient;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class DepositRecordActivity_ extends DepositRecordActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while it is the current notifier; init adds this activity, and
   * notifyViewChanged calls it back after each content view change.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> components = new HashMap<>();

  /**
   * Runs while this activity's notifier is current, so the registration lands on it; api is
   * assigned before super.onCreate, so the superclass body can already use it.
   */
  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    api = new HttpApiClient(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any lookup returns null when the layout lacks that id; only the back button is null-checked
    // here before it is used.
    titleView = hasViews.internalFindViewById(R.id.titleView);
    recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
    refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
    View localView = hasViews.internalFindViewById(R.id.ivBack);
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DepositRecordActivity_.this.close();
        }
      });
    // Called last so initView finds titleView, recyclerView and refreshLayout already assigned.
    initView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // this activity's notifier is active while the superclass initializes
    OnViewChangedNotifier localActivityInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so listeners registered later are not
    // attached to this activity.
    OnViewChangedNotifier.replaceNotifier(localActivityInjector);
    // Views get bound only here, through the setContentView override, so none of the view fields
    // are set yet while super.onCreate runs.
    setContentView(R.layout.activity_deposit_record);
  }

  @Override
  public void loadData(final String mark) {
    // Returns at once; mark is captured by the task and the superclass loadData runs off the
    // calling thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute() {
        try {
          DepositRecordActivity_.super.loadData(mark);
          return;
        }
        catch (Throwable localThrowable) {
          // A failure is handed to the default uncaught handler instead of being dropped, so a
          // failing load ends up like a crash on that worker thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  void showMessage(final String message, final String type) {
    // Queues the superclass call on the main thread with zero delay; message and type are captured
    // as passed.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        DepositRecordActivity_.super.showMessage(message, type);
      }
    }
    , 0L);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  @Override
  void updateList(final List<Map<String, Object>> resultList, final String mark) {
    // The list reference is captured rather than copied, so changes made to it before the task
    // runs are what the superclass sees.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        DepositRecordActivity_.super.updateList(resultList, mark);
      }
    }
    , 0L);
  }

  @Override
  public void finishLoadMore(final Boolean fetchSuccess, final Map<String, Object> result) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        DepositRecordActivity_.super.finishLoadMore(fetchSuccess, result);
      }
    }
    , 0L);
  }

  @Override
  public void finishRefresh(final Boolean success) {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        DepositRecordActivity_.super.finishRefresh(success);
      }
    }
    , 0L);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
}
