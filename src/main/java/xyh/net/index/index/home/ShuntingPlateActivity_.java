package xyh.net.index.index.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import api2.HttpApiClient;

import binding.ActivityInjector;
import binding.ViewBinder;
import binding.ViewFinder;

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.index.bean.SysAccountPre_;

import executor.TaskExecutor;
import executor.ThreadUtils;

public final class ShuntingPlateActivity_ extends ShuntingPlateActivity
    implements ViewFinder, ViewBinder {

  private final ActivityInjector injector = new ActivityInjector();

  private final Map<Class<?>, Object> injectedObjects = new HashMap<>();

  private void initInjected(final Bundle saved) {
    accountPre = new SysAccountPre_(this);
    ActivityInjector.registerBinder(this);
    apiService = new HttpApiClient(this);
    demandService = new DriverApiClient(this);
  }

  @Override
  void showList(final List<Map<String, Object>> list, final String mode) {
    // Posted to the UI thread because loadPage calls it from a background task and it changes
    // adapter data.
    ThreadUtils.runOnUiThread("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.showList(list, mode);
      }
    }
    , 0);
  }

  @Override
  public void showAuthDialog() {
    ThreadUtils.runOnUiThread("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.showAuthDialog();
      }
    }
    , 0);
  }

  @Override
  public void finishLoading(final Boolean success, final Map<String, Object> map) {
    // The refresh controller must be finished on the UI thread, while its callers run on
    // background tasks.
    ThreadUtils.runOnUiThread("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.finishLoading(success, map);
      }
    }
    , 0);
  }

  @Override
  public void finishRefreshing(final Boolean success) {
    ThreadUtils.runOnUiThread("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.finishRefreshing(success);
      }
    }
    , 0);
  }

  @Override
  public void startLocation() {
    ThreadUtils.runOnUiThread("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.startLocation();
      }
    }
    , 0);
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViews(this);
  }

  @Override
  public void bindViews(final ViewFinder finder) {
    titleText= finder.findView(2131363568);
    cityText= finder.findView(2131363567);
    refreshLayout= finder.findView(2131362994);
    classicsHeader= finder.findView(2131362995);
    recyclerView= finder.findView(2131363062);
    // Runs after setContentView, so views are bound before initViews uses them and before
    // setListeners touches the adapter that initViews creates.
    View backView = finder.findView(2131362493);
    View releaseView = finder.findView(2131363601);
    // A layout without one of these views just skips its click listener instead of failing.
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
     // This view carries the same id that onClick checks for opening the city chooser.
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
  public <T extends View> T findView(int id) {
    // Unchecked cast; the caller's field type must match the view actually inflated for that id,
    // or a ClassCastException follows.
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's injector current only while the injected fields and base onCreate run,
    // then restores the previous one so nested activity creation is not disturbed.
    ActivityInjector previousInjector = ActivityInjector.setCurrent(injector);
    // Services are created before super.onCreate and before any view exists, because bindViews
    // triggers a refresh that calls them.
    initInjected(savedInstanceState);
    super.onCreate(savedInstanceState);
    ActivityInjector.setCurrent(previousInjector);
    // Inflating the layout goes through the overridden setContentView, which calls notifyViews and
    // then bindViews.
    setContentView(2131558540);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViews(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViews(this);
  }

  @Override
  void requestCityCode(final String adCode) {
    // Runs on a background task, so the blocking network call stays off the UI thread; any UI work
    // inside goes through the UI-posting overrides.
    TaskExecutor.submit(new TaskExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          ShuntingPlateActivity_.super.requestCityCode(adCode);
        } catch (Throwable e) {
          // A Throwable the base method does not catch goes to the default uncaught handler rather
          // than dying silently in the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void loadPage(final String mode) {
    // Both refresh and load-more go through here, so every page request runs off the UI thread.
    TaskExecutor.submit(new TaskExecutor.Task("", 0, "") {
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
    // Background task; the dialog and activity start it leads to are reached via the UI-posting
    // overrides or startActivityForResult.
    TaskExecutor.submit(new TaskExecutor.Task("", 0, "") {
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
    // Posted to the UI thread because the refresh callback that calls this may be reached from any
    // thread.
    ThreadUtils.runOnUiThread("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.checkLocationPermission();
      }
    }
    , 0);
  }

  @Override
  void showToast(final String msg, final String status) {
    ThreadUtils.runOnUiThread("", new Runnable() {
      @Override
      public void run() {
            ShuntingPlateActivity_.super.showToast(msg, status);
      }
    }
    , 0);
  }

}
