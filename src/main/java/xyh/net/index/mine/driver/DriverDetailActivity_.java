/*
 * A subclass of DriverDetailActivity that wires it up at run time. In onCreate it installs its own
 * view notifier, creates the image helper and the HttpDriverApi client, and reads the intent
 * extras, all before the superclass onCreate runs. setContentView then fires onViewChanged, which
 * binds the views, routes every click to one onClick, watches the name and phone fields, and
 * finally calls initView. Network-style methods (loadDriverDetail, loadDriverInfo, saveDriver,
 * deleteDriver) are moved onto BackgroundExecutor. UI methods (showLoading, showToast,
 * showMessage, loadShareInfo, fillDriverInfo) are posted through UiThreadExecutor, so background
 * work can call them safely.
 */
package xyh.net.index.mine.driver;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.driver.api.HttpDriverApi;
import image.ImageFileHelper_;

import java.util.HashMap;
import java.util.Map;

public final class DriverDetailActivity_
  extends DriverDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered during initialize and calls them after each setContentView
   * overload.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();
  
  /**
   * Runs while viewHelper is the current notifier, so registerOnViewChangedListener attaches this
   * activity to viewHelper rather than to whichever notifier was active before.
   */
  private void initialize(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.imageFileHelper = ImageFileHelper_.getInstance_(this, null);
    readIntentExtras();
    this.mApi = new HttpDriverApi(this);
  }
  
  /**
   * Copies "type" into mode and "id" into driverId. A missing key leaves its field unchanged, so
   * an intent with no extras keeps the defaults. DriverManagerActivity sends type 1 with an id
   * when opening an existing driver and sends no extras from its add button.
   */
  private void readIntentExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("type")) {
        this.mode = extras.getInt("type");
      }
      if (extras.containsKey("id")) {
        this.driverId = extras.getString("id");
      }
    }
  }
  
  @Override
  public void loadDriverDetail()
  {
    // Returns at once. The superclass body runs later on a background thread, so callers must not
    // expect its results when this call returns.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          DriverDetailActivity_.super.loadDriverDetail();
          return;
        }
        catch (Throwable localThrowable)
        {
          // The worker thread has no caller to rethrow to, so the failure is passed to the default
          // uncaught-exception handler instead of being dropped.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  @Override
  void showLoading(String title, Boolean cancelable)
  {
    // Posts the superclass call to the main thread with no delay, so this can be called from the
    // background tasks above.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverDetailActivity_.super.showLoading(title, cancelable);
      }
    }, 0L);
  }
  
  @Override
  void showToast(String message, String type)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverDetailActivity_.super.showToast(message, type);
      }
    }, 0L);
  }
  
  /**
   * Runs after the layout is set. A lookup returns null when the layout lacks that id, so each
   * listener is attached only to a view that was found. All click handlers forward to a single
   * onClick, which tells the views apart by id.
   */
  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.pageTitle = viewFinder.internalFindViewById(R.id.tv_toolbar_title);
    this.titleView = viewFinder.internalFindViewById(R.id.tv_toolbar_right_text);
    this.submitButton = viewFinder.internalFindViewById(R.id.btn_save_driver);
    this.deleteButton = viewFinder.internalFindViewById(R.id.btn_del_driver);
    this.avatarView = viewFinder.internalFindViewById(R.id.iv_driver_avatar);
    this.nameInput = viewFinder.internalFindViewById(R.id.et_driver_name);
    this.phoneInput = viewFinder.internalFindViewById(R.id.et_driver_phone);
    this.genderView = viewFinder.internalFindViewById(R.id.tv_driver_gender);
    this.idCardInput = viewFinder.internalFindViewById(R.id.et_driver_card);
    this.licenseView = viewFinder.internalFindViewById(R.id.tv_driver_license);
    View backView = viewFinder.internalFindViewById(R.id.iv_toolbar_left_back);
    if (backView != null) {
      backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DriverDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.titleView != null) {
      this.titleView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DriverDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.avatarView != null) {
      this.avatarView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DriverDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.genderView != null) {
      this.genderView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DriverDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.licenseView != null) {
      this.licenseView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DriverDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DriverDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.deleteButton != null) {
      this.deleteButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DriverDetailActivity_.this.onClick(view);
        }
      });
    }
    // The name field is looked up again as a TextView for the watcher. The view is passed along
    // with the text so updateSubmitState can tell which field changed.
    final TextView nameView = viewFinder.internalFindViewById(R.id.et_driver_name);
    if (nameView != null) {
      nameView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable s)
        {
          DriverDetailActivity_.this.updateSubmitState(s, nameView);
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
    }
    final TextView phoneView = viewFinder.internalFindViewById(R.id.et_driver_phone);
    if (phoneView != null) {
      phoneView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable s)
        {
          DriverDetailActivity_.this.updateSubmitState(s, phoneView);
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
    }
    // Called last, so initView sees every field above already bound.
    initView();
  }
  
  @Override
  public void loadDriverInfo()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          DriverDetailActivity_.super.loadDriverInfo();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  @Override
  public void saveDriver()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          DriverDetailActivity_.super.saveDriver();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  @Override
  public void loadShareInfo(final Map<String, Object> dataObject)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverDetailActivity_.super.loadShareInfo(dataObject);
      }
    }, 0L);
  }
  
  /**
   * Like the other UI methods, the map is captured and the superclass runs it later on the main
   * thread, not on the caller's thread.
   */
  @Override
  @SuppressLint({"SetTextI18n"})
  public void fillDriverInfo(final Map<String, Object> userInfo)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverDetailActivity_.super.fillDriverInfo(userInfo);
      }
    }, 0L);
  }
  
  @Override
  void showMessage(String text)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DriverDetailActivity_.super.showMessage(text);
      }
    }, 0L);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Delegates straight to findViewById, so an unknown id yields null.
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Route view-change notifications to this activity's notifier while injecting
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // initialize must run before super.onCreate and before setContentView, so the API client,
    // image helper and extras are ready when onViewChanged calls initView.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts the previous notifier back so listeners registered later elsewhere do not land in
    // viewHelper.
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Setting the layout fires onViewChanged through the overridden setContentView, which in turn
    // runs initView.
    setContentView(R.layout.activity_driver_detail);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The notification comes after super.setContentView so the views it looks up already exist.
    // The other two overloads do the same.
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the extras so mode and driverId follow the new intent. Keys absent from the new
    // intent keep their old values.
    readIntentExtras();
  }
  
  @Override
  public void deleteDriver()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          DriverDetailActivity_.super.deleteDriver();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
}
