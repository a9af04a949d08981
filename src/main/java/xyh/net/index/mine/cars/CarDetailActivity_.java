/*
 * Extends the car detail screen so that its parts get their dependencies, the vehicle id from the
 * launching Intent, bound views and the right thread. onCreate makes its own notifier current,
 * builds the helpers, runs the parent's onCreate, restores the previous notifier and only then
 * sets the layout. Each setContentView overload fires that notifier, and onViewChanged looks up
 * the views, attaches click handlers, collects the picture views and starts initTitle and reload.
 * Methods that update the screen are reposted to the main thread, while submitCar, deleteCar,
 * loadPlateList and loadCarDetail run on BackgroundExecutor.
 */
package xyh.net.index.mine.cars;

import xyh.net.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import image.ImageFileHelper_;
import app.driver.api.HttpUploadApi;
import api2.HttpApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CarDetailActivity_
  extends CarDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that collects the listeners registered while it is current in onCreate, and is fired
   * from every setContentView overload so those listeners see the inflated views.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> instances = new HashMap<>();
  
  /**
   * Must run while injector is the current notifier, because the static register call attaches
   * this activity to whichever notifier is current at that moment.
   */
  private void initDependencies(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.imagePicker = ImageFileHelper_.getInstance_(this, null);
    // Runs before the parent's onCreate, so carId is already set when the parent starts.
    loadIdFromIntent();
    this.headerHelper = new HttpUploadApi(this);
    this.carsService = new HttpApiClient(this);
  }
  
  /**
   * Overwrites carId only when extras exist and contain the "id" key, and leaves the previous
   * value unchanged otherwise.
   */
  private void loadIdFromIntent()
  {
    Bundle localBundle = getIntent().getExtras();
    if ((localBundle != null) && (localBundle.containsKey("id"))) {
      this.carId = localBundle.getString("id");
    }
  }
  
  @Override
  void showLoading(final String message, final Boolean cancelable)
  {
    // Hands the parent's call to the main thread with no delay, so background tasks such as
    // loadCarDetail can call showLoading.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        // The class-qualified super call reaches the parent's method from inside the Runnable,
        // whereas a plain call would re-enter this override and repost itself again and again.
        CarDetailActivity_.super.showLoading(message, cancelable);
      }
    }, 0L);
  }
  
  @Override
  void showToast(final String message, final String status)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CarDetailActivity_.super.showToast(message, status);
      }
    }, 0L);
  }
  
  @Override
  @SuppressLint({"SetTextI18n"})
  void fillCarInfo(final Map<String, Object> map)
  {
    // The parent's fillCarInfo receives the same map reference, so the caller should not change it
    // before the posted task runs.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CarDetailActivity_.super.fillCarInfo(map);
      }
    }, 0L);
  }
  
  @Override
  public void showPicThumbnails()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CarDetailActivity_.super.showPicThumbnails();
      }
    }, 0L);
  }
  
  /**
   * Called through injector after each setContentView, so it re-binds the fields and re-attaches
   * the handlers every time the layout is replaced.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleText = hasViews.internalFindViewById(R.id.tv_toolbar_title);
    this.actionText = hasViews.internalFindViewById(R.id.tv_toolbar_right_text);
    this.moreText = hasViews.internalFindViewById(R.id.tv_open_des);
    this.moreIcon = hasViews.internalFindViewById(R.id.iv_open);
    this.licensePlateText = hasViews.internalFindViewById(R.id.tv_vehicle_plate_name);
    this.seatsText = hasViews.internalFindViewById(R.id.tv_vehicle_saddle);
    this.xszPicView = hasViews.internalFindViewById(R.id.iv_driving_license);
    this.jqxPicView = hasViews.internalFindViewById(R.id.iv_liability_insurance);
    this.carNumEdit = hasViews.internalFindViewById(R.id.et_car_plate);
    this.brandText = hasViews.internalFindViewById(R.id.tv_vehicle_brand);
    this.carLocalText = hasViews.internalFindViewById(R.id.tv_license_plate);
    this.vinEdit = hasViews.internalFindViewById(R.id.et_vehicle_num);
    this.registeredTimeText = hasViews.internalFindViewById(R.id.tv_register_date);
    this.seatsEdit = hasViews.internalFindViewById(R.id.et_nuclear_number);
    this.insuranceTimeText = hasViews.internalFindViewById(R.id.tv_insurance_period);
    this.zcPicView = hasViews.internalFindViewById(R.id.iv_vehicle_pic);
    this.morePanel = hasViews.internalFindViewById(R.id.ll_identify_info);
    this.zcPicAddText = hasViews.internalFindViewById(R.id.tv_not_pass);
    this.zcPicAddHint = hasViews.internalFindViewById(R.id.tv_vehicle_again);
    this.zcPicAddIcon = hasViews.internalFindViewById(R.id.iv_camera_pic);
    this.xszPicLayout = hasViews.internalFindViewById(R.id.ll_licence_again);
    this.xszPicLabel = hasViews.internalFindViewById(R.id.tv_del_licence_again);
    this.jqxPicLayout = hasViews.internalFindViewById(R.id.ll_permit_again);
    this.jqxPicLabel = hasViews.internalFindViewById(R.id.tv_del_permit_again);
    this.zcPicLayout = hasViews.internalFindViewById(R.id.ll_vehicle_again);
    this.zcPicLabel = hasViews.internalFindViewById(R.id.tv_del_vehicle_again);
    // Picture views are added in the fixed order xsz, jqx, zc, and any view missing from the
    // layout is skipped, so picViews holds zero to three entries. For example, if
    // iv_liability_insurance is absent, picViews becomes [xszPicView, zcPicView].
    ArrayList<ImageView> localList = new ArrayList<>();
    View localView1 = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
    View localView2 = hasViews.internalFindViewById(R.id.ll_open);
    View localView3 = hasViews.internalFindViewById(R.id.btn_update_info);
    // Each lookup returns null when the layout lacks that id, so the view and its handler are set
    // only if it was found.
    if (this.xszPicView != null)
    {
      localList.add(this.xszPicView);
      this.xszPicView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The cast holds because this handler is attached only to xszPicView, which is an
          // ImageView because it is added to the ImageView list above.
          CarDetailActivity_.this.selectPicView((ImageView)view);
        }
      });
    }
    if (this.jqxPicView != null)
    {
      localList.add(this.jqxPicView);
      this.jqxPicView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.selectPicView((ImageView)view);
        }
      });
    }
    if (this.zcPicView != null)
    {
      localList.add(this.zcPicView);
      this.zcPicView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.selectPicView((ImageView)view);
        }
      });
    }
    // The back arrow, the expand row, the toolbar action, the field pickers, the update button and
    // the three picture labels all go to the single onClick(View).
    if (localView1 != null) {
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.actionText != null) {
      this.actionText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.brandText != null) {
      this.brandText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.registeredTimeText != null) {
      this.registeredTimeText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.insuranceTimeText != null) {
      this.insuranceTimeText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.carLocalText != null) {
      this.carLocalText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.xszPicLabel != null) {
      this.xszPicLabel.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.jqxPicLabel != null) {
      this.jqxPicLabel.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    if (this.zcPicLabel != null) {
      this.zcPicLabel.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CarDetailActivity_.this.onClick(view);
        }
      });
    }
    // Assigned only after the list is complete, so picViews never shows a partly filled list.
    this.picViews = localList;
    // initTitle and reload run after every field has been looked up, so they can use the bound
    // views.
    initTitle();
    reload();
  }
  
  /**
   * Posted to the main thread so the parent can show the picture path and stored name, for example
   * after an upload that finishes off the main thread.
   */
  @Override
  public void setPicPath(final String picPath, final String picOss)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CarDetailActivity_.super.setPicPath(picPath, picOss);
      }
    }, 0L);
  }
  
  @Override
  void submitCar(final String vehicleId)
  {
    // Each call starts a new background task with an empty id, zero delay and an empty serial, so
    // calls are not merged with earlier ones.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          CarDetailActivity_.super.submitCar(vehicleId);
        }
        catch (Throwable localThrowable)
        {
          // Any Throwable, errors included, goes to the default uncaught-exception handler instead
          // of being kept inside the executor's task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  /**
   * The generic return type is inferred from the field it is assigned to, so a layout id whose
   * view has a different type fails with a ClassCastException at that assignment.
   */
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Keeps the notifier that was current before, so it can be restored after the parent's
    // onCreate.
    OnViewChangedNotifier localActivityInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initDependencies(savedInstanceState);
    // While the parent's onCreate runs, injector is still current, so listeners registered there
    // are fired with this activity's views.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localActivityInjector);
    // The layout is set after the parent's onCreate, so the view fields are still unbound while
    // that method runs. This call then triggers onViewChanged, which starts reload.
    setContentView(R.layout.activity_car_detail);
  }
  
  @Override
  public void deleteCar(final String vehicleId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          CarDetailActivity_.super.deleteCar(vehicleId);
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  /**
   * Every overload fires injector after the layout changes, so any later setContentView binds the
   * views again and runs initTitle and reload again.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }
  
  /**
   * Only refreshes carId from the new Intent and does not reload the details itself.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadIdFromIntent();
  }
  
  @Override
  public void loadPlateList()
  {
    // Any Throwable from the parent's loadPlateList is passed to the default handler, as in
    // submitCar.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          CarDetailActivity_.super.loadPlateList();
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  @Override
  void loadCarDetail()
  {
    // The detail load runs off the main thread. The parent's loadCarDetail can then call
    // showLoading and fillCarInfo, which post back to the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          CarDetailActivity_.super.loadCarDetail();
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
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
}
