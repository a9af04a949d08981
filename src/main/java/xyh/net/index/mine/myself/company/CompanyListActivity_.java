/*
 * Gives CompanyListActivity its view lookup, input listeners and thread routing through the
 * AndroidAnnotations runtime. onCreate makes this activity's notifier current, runs init to
 * register and create the HTTP client, calls the superclass, restores the earlier notifier and
 * then sets the layout, which fires onViewChanged. That binds the list, empty layout and search
 * input and hooks their events: tapping the empty layout calls finishWithNoCompany, a row tap
 * calls selectCompany with its position, and each text edit calls onSearchClick. loadCompanies
 * runs on a background executor, and showMessage and showCompanies are queued onto the main thread
 * to update views there.
 */
package xyh.net.index.mine.myself.company;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import api2.HttpApiClient;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class CompanyListActivity_ extends CompanyListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> components = new HashMap<>();

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate, so companyApi is ready for the superclass body.
    companyApi = new HttpApiClient(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    listView = hasViews.internalFindViewById(R.id.listView);
    emptyLayout = hasViews.internalFindViewById(R.id.emptyLayout);
    searchInput = hasViews.internalFindViewById(R.id.searchInput);
    // The click listener goes on the whole empty layout, so any tap on it calls
    // finishWithNoCompany.
    View localView = emptyLayout;
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CompanyListActivity_.this.finishWithNoCompany();
        }
      });
    // listView is held as Object and cast to AdapterView, so the view with that id must be an
    // AdapterView or the cast throws.
    Object localObject = listView;
    if (localObject != null)
      ((AdapterView)localObject).setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          // Only the row index is passed on; the clicked view and row id are dropped.
          CompanyListActivity_.this.selectCompany(position);
        }
      });
    // Looks the search input up again instead of reusing the field; the cast needs that view to be
    // a TextView.
    localObject = (TextView)hasViews.internalFindViewById(R.id.searchInput);
    if (localObject != null)
      ((TextView)localObject).addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable s)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          // Fires on every edit, each typed or deleted character and any text set from code, so
          // onSearchClick runs once per change; the before and after hooks do nothing.
          CompanyListActivity_.this.onSearchClick();
        }
      });
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void loadCompanies() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute() {
        try {
          // Runs on an executor thread, so the caller returns before any companies load.
          CompanyListActivity_.super.loadCompanies();
          return;
        }
        catch (Throwable localThrowable) {
          // A failure goes to the default uncaught handler, ending the worker thread like an
          // uncaught exception.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  void showMessage(final String message, final String type) {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        CompanyListActivity_.super.showMessage(message, type);
      }
    }
    , 0L);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // this activity's notifier is active while the superclass initializes
    OnViewChangedNotifier localActivityInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localActivityInjector);
    // Setting the layout here triggers the binding above, so no view field is set during
    // super.onCreate.
    setContentView(R.layout.activity_company_list);
  }

  @Override
  void showCompanies(final List<Map<String, Object>> companies) {
    // Zero delay on the main thread; the companies list is captured by reference, not copied.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run() {
        CompanyListActivity_.super.showCompanies(companies);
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
