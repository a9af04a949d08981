/*
 * Supplies the activity's services and views and moves each call onto the thread it needs.
 * onCreate builds the services before the parent's onCreate runs. Inflating the layout then fires
 * onViewChanged, which binds views, attaches click handlers, and runs initViews and then
 * setListeners. requestCityCode, loadPage and checkReleaseStatus run through BackgroundExecutor.
 * The methods that touch views, dialogs or permissions are posted to the main thread through
 * UiThreadExecutor, so network work stays off the main thread while its results return to it.
 */
package xyh.net.index.index.home;

import xyh.net.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import api2.HttpApiClient;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.index.bean.SysAccountPre_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class ShuntingPlateActivity_ extends ShuntingPlateActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier for this activity's view-change listeners; every setContentView override fires it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> injectedObjects = new HashMap<>();

  /**
   * Registration goes to the notifier that onCreate installed, which is this activity's injector,
   * so onViewChanged is called when the layout is set.
   */
  private void initInjected(final Bundle saved) {
    accountPre = new SysAccountPre_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    apiService = new HttpApiClient(this);
    demandService = new DriverApiClient(this);
  }

  @Override
  void showList(final List<Map<String, Object>> list, final String mode) {
    // Posted to the main thread with no delay because loadPage calls it from a background task and
    // it changes adapter data.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.showList(list, mode);
      }
    }
    , 0);
  }

  @Override
  public void showAuthDialog() {
    // checkReleaseStatus calls this from a background task, and the dialog must be built on the
    // main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.showAuthDialog();
      }
    }
    , 0);
  }

  @Override
  public void finishLoading(final Boolean success, final Map<String, Object> map) {
    // Called from background network tasks and drives the refresh layout, so it is posted to the
    // main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.finishLoading(success, map);
      }
    }
    , 0);
  }

  @Override
  public void finishRefreshing(final Boolean success) {
    // Posted for the same reason as finishLoading; the location listener and the permission result
    // also call it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.finishRefreshing(success);
      }
    }
    , 0);
  }

  @Override
  public void startLocation() {
    // Posted to the main thread, including when requestCityCode's caller chain or
    // checkLocationPermission reaches it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.startLocation();
      }
    }
    , 0);
  }

  /**
   * Each setContentView variant fires the notifier after the layout is set, so views are bound
   * whichever variant is used.
   */
  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    titleText= finder.internalFindViewById(R.id.tv_toolbar_title);
    cityText= finder.internalFindViewById(R.id.tv_toolbar_right_text);
    refreshLayout= finder.internalFindViewById(R.id.refreshLayout);
    classicsHeader= finder.internalFindViewById(R.id.refresh_heard);
    recyclerView= finder.internalFindViewById(R.id.rv_list);
    View backView = finder.internalFindViewById(R.id.iv_toolbar_left_back);
    View releaseView = finder.internalFindViewById(R.id.tv_want_shunt);
    if (backView!= null) {
     backView.setOnClickListener(new View.OnClickListener() {

       @Override
       public void onClick(View view) {
          ShuntingPlateActivity_.this.onClick(view);
       }

     });
    }
    if (releaseView!= null) {
     releaseView.setOnClickListener(new View.OnClickListener() {

       @Override
       public void onClick(View view) {
          ShuntingPlateActivity_.this.onClick(view);
       }

     });
    }
    if (cityText!= null) {
     cityText.setOnClickListener(new View.OnClickListener() {

       @Override
       public void onClick(View view) {
          ShuntingPlateActivity_.this.onClick(view);
       }

     });
    }
      initViews();
      setListeners();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored right after super.onCreate, so only registrations made
    // during setup go to this activity's injector.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    // Services are created before super.onCreate and before any view exists, because onViewChanged
    // triggers a refresh that calls them.
    initInjected(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflating the layout goes through the overridden setContentView, which calls notifyViewChanged and
    // then onViewChanged.
    setContentView(R.layout.activity_shunting_plate);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  void requestCityCode(final String adCode) {
    // Runs the lookup on a background thread; any throwable is passed to the default uncaught
    // handler rather than being dropped.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          ShuntingPlateActivity_.super.requestCityCode(adCode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void loadPage(final String mode) {
    // Same background dispatch; loadPage's own catch handles exceptions from the request, so this
    // outer catch only sees throwables that escape it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          ShuntingPlateActivity_.super.loadPage(mode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void checkReleaseStatus() {
    // The status request runs on a background thread, and its dialog and navigation results go
    // through the main-thread methods.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          ShuntingPlateActivity_.super.checkReleaseStatus();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void checkLocationPermission() {
    // The permission check and request run on the main thread, because the refresh listener calls
    // this method.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.checkLocationPermission();
      }
    }
    , 0);
  }

  @Override
  void showToast(final String msg, final String status) {
    // Toasts are raised from background network code, so they are posted to the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.showToast(msg, status);
      }
    }
    , 0);
  }

}
