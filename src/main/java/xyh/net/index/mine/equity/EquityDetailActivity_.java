/*
 * Adds view lookup, back-button handling and thread routing to EquityDetailActivity through the
 * AndroidAnnotations runtime. onCreate makes this activity's notifier current, runs init to
 * register and create the HTTP client, calls the superclass, restores the prior notifier and then
 * sets the layout. Each setContentView overload fires the notifier, so onViewChanged binds the
 * views and runs initViews. loadData runs on a background executor, while showToast, updateList
 * and updatePagination are queued onto the main thread, so data fetched in the background is
 * applied to views there.
 */
package xyh.net.index.mine.equity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import api2.HttpApiClient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class EquityDetailActivity_ extends EquityDetailActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> components = new HashMap<>();

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Built before super.onCreate runs, so api is ready for any use in the superclass body.
    api = new HttpApiClient(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = hasViews.internalFindViewById(R.id.titleView);
    recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
    // The refresh layout uses its own id in this screen's layout, so the layout file must contain
    // equityRefreshLayout or the field stays null.
    refreshLayout = hasViews.internalFindViewById(R.id.equityRefreshLayout);
    View localView = hasViews.internalFindViewById(R.id.ivBack);
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquityDetailActivity_.this.goBack();
        }
      });
    // Comes after all lookups and the listener, so initViews sees the bound fields.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void loadData() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute() {
        try {
          // The superclass body runs on an executor thread; this call returns before it starts.
          EquityDetailActivity_.super.loadData();
          return;
        }
        catch (Throwable localThrowable) {
          // Errors go to the default uncaught handler rather than being lost, which ends that
          // worker thread like an uncaught exception.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // this activity's notifier is active while the superclass initializes
    OnViewChangedNotifier localActivityInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localActivityInjector);
    // Setting the layout here fires onViewChanged through the override, so views are bound only
    // after super.onCreate has finished.
    setContentView(R.layout.activity_equity_detail);
  }

  @Override
  void showToast(final String msg, final String status) {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        EquityDetailActivity_.super.showToast(msg, status);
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
  @SuppressLint({"SetTextI18n"})
  void updateList(final List<Map<String, Object>> items) {
    // Zero delay, main thread; items is captured by reference, not copied.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        EquityDetailActivity_.super.updateList(items);
      }
    }, 0L);
  }

  @Override
  public void updatePagination(final Boolean success, final Map<String, Object> data) {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        EquityDetailActivity_.super.updatePagination(success, data);
      }
    }, 0L);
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
