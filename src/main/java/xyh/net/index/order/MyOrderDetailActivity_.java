/*
 * Wraps an order-detail activity so that its work runs on the right thread and its views are bound
 * once a layout is set. onCreate makes injectionHelper the current notifier while initComponents
 * reads the extras and builds the services, then restores the previous notifier. Every
 * setContentView overload calls notifyViewChanged, which reaches onViewChanged to bind view
 * fields, attach click listeners and call initViews. Most overridden methods only forward to the
 * parent's version, either queued on BackgroundExecutor with failures sent to the thread's default
 * uncaught-exception handler, or posted to the main thread with UiThreadExecutor.runTask.
 */
package xyh.net.index.order;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.api2.DriverApiClient;

import api2.DriverApiImpl;

import com.amap.api.maps.TextureMapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.order.bean.OrderTelephone;
import xyh.net.index.order.bean.VehiclePre_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass of MyOrderDetailActivity. It reads intent extras, creates the services, binds views and
 * click handlers, and reroutes the overridden methods either through BackgroundExecutor (network-style
 * work) or UiThreadExecutor.runTask (view and dialog work).
 */
public final class MyOrderDetailActivity_ extends MyOrderDetailActivity
  implements OnViewChangedListener, HasViews
{
  /**
   * Per-instance notifier that holds this activity as its view-changed listener. The
   * setContentView overrides fire it after each layout change.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> instanceCache = new HashMap<>();

  /**
   * Must run before super.onCreate so that vehiclePre, orderId, mode and both services are already
   * set when the parent's onCreate code runs. It relies on injectionHelper being the current
   * notifier, which onCreate arranges.
   */
  private void initComponents(Bundle savedInstanceState)
  {
    // Built with this activity as its argument, so a new instance is made each time the activity
    // is created.
    this.vehiclePre = new VehiclePre_(this);
    // Registers this activity with OnViewChangedNotifier so that onViewChanged can be called once a content
    // view exists.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reads the extras before the services are built. Neither service constructor is given orderId
    // or mode, so this order is not needed by them.
    readIntentExtras();
    // Both services receive this activity, so they are created per instance and live only as long
    // as its fields.
    this.orderService = new DriverApiClient(this);
    this.shareService = new DriverApiImpl(this);
  }

  /**
   * Copies only the keys that are present. A missing key leaves orderId or mode at its previous
   * value rather than resetting it. For example, extras {id: "42", homeType: 1} give orderId "42"
   * and mode 1.
   */
  private void readIntentExtras()
  {
    // getExtras returns null for an intent that carries no extras, so both fields then keep their
    // current values.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      // Bundle.getString returns null when the key maps to a non-String value, so orderId can
      // become null even though the key exists.
      if (localBundle.containsKey("id"))
        this.orderId = localBundle.getString("id");
      // Bundle.getInt falls back to 0 when the stored value is not an int.
      if (localBundle.containsKey("homeType"))
        this.mode = localBundle.getInt("homeType");
    }
  }

  @Override
  public void showTelephoneConfirm(final String name, final String phone, final String alertMsg, final Boolean status)
  {
    // Posted through UiThreadExecutor with zero delay, so the parent's dialog code runs later in
    // posting order rather than inline. Unlike the BackgroundExecutor wrappers, nothing here catches
    // exceptions.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.showTelephoneConfirm(name, phone, alertMsg, status);
      }
    }
    , 0L);
  }

  @Override
  public void updateOrderPrice(final String orderId, final String price)
  {
    // The parent's method runs later through BackgroundExecutor, not on the caller's thread. The call
    // returns before the price update has happened. The arguments are captured as finals, so the
    // values at call time are used.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.updateOrderPrice(orderId, price);
          return;
        }
        catch (Throwable localThrowable)
        {
          // The Throwable is handed to the default uncaught-exception handler on the executor's
          // thread, so a failure inside the parent's method is reported as a crash rather than
          // silently lost.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * MyOrderDetailActivity_.super.arrangeCar reaches the parent's implementation, not this
   * override, so the queued task does not queue itself again.
   */
  @Override
  public void arrangeCar(final String orderId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.arrangeCar(orderId);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Package-private in the parent, so only same-package callers can trigger the background load.
   * The call returns at once, and any result must reach the views by another path, such as the
   * UI-thread wrappers below.
   */
  @Override
  void loadOrderDetail()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.loadOrderDetail();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Each call queues a separate task. Calling sendPrice twice with prices "100" and "120" queues
   * two parent calls, and this code imposes no rule about which one finishes first.
   */
  @Override
  public void sendPrice(final String orderId, final String price)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.sendPrice(orderId, price);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Returns before any share data is loaded. Code that needs the result must not read it right
   * after this call.
   */
  @Override
  public void loadShareInfo()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.loadShareInfo();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * id and type are captured when the call is made, so a call with id "A" and type 2 forwards
   * exactly those values, even if the caller's variables change afterwards.
   */
  @Override
  public void loadShareContent(final String id, final int type)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.loadShareContent(id, type);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Queues the parent's loadTelephones. When it runs from a background task, a hop back to the
   * main thread such as showTelephoneList is needed before any view is touched.
   */
  @Override
  public void loadTelephones()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.loadTelephones();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Both maps are passed on as references, not copies. Changes the caller makes to them before the
   * posted task runs will be seen by the parent's fillOrderDetail.
   */
  @Override
  public void fillOrderDetail(final Map<String, Object> map, final Map<String, Object> result)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.fillOrderDetail(map, result);
      }
    }
    , 0L);
  }

  /**
   * Runs each time injectionHelper is notified, that is, after every setContentView call. A second
   * layout therefore rebinds every field, attaches new listeners and calls initViews again.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // internalFindViewById returns null for an id that is not in the current layout. Fields are
    // assigned without checks, so later code that uses them must tolerate null.
    this.statusView = hasViews.internalFindViewById(R.id.tv_order_detail_status_name);
    this.payTypeTipView = hasViews.internalFindViewById(R.id.tv_credit);
    this.pilotLayout = hasViews.internalFindViewById(R.id.ll_driver_view);
    this.pilotNameView = hasViews.internalFindViewById(R.id.tv_order_detail_driver_name);
    this.pilotPhoneView = hasViews.internalFindViewById(R.id.tv_order_detail_driver_phone);
    this.orderIdView = hasViews.internalFindViewById(R.id.tv_order_detail_no);
    this.startTimeView = hasViews.internalFindViewById(R.id.tv_order_detail_time);
    this.endTimeView = hasViews.internalFindViewById(R.id.tv_order_detail_end_time);
    this.startAddressView = hasViews.internalFindViewById(R.id.tv_order_detail_start_address);
    this.stopPointRecyclerView = hasViews.internalFindViewById(R.id.lv_road_add_list_view);
    this.endAddressView = hasViews.internalFindViewById(R.id.tv_order_detail_end_address);
    this.distanceView = hasViews.internalFindViewById(R.id.tv_order_detail_mileage);
    this.payMethodView = hasViews.internalFindViewById(R.id.tv_order_detail_pay_method);
    this.payMoneyLayout = hasViews.internalFindViewById(R.id.ll_order_detail_pay_time_view);
    this.payMoneyDateView = hasViews.internalFindViewById(R.id.tv_order_detail_pay_time);
    this.driverBudgetLayout = hasViews.internalFindViewById(R.id.ll_predict_profit_view);
    this.driverBudgetView = hasViews.internalFindViewById(R.id.tv_order_detail_predict_profit);
    this.totalLabelView = hasViews.internalFindViewById(R.id.tv_order_price_view_name);
    this.totalPriceView = hasViews.internalFindViewById(R.id.tv_order_price_view_value);
    this.incomeLabelView = hasViews.internalFindViewById(R.id.tv_order_detail_budget_price_name);
    this.incomeLayout = hasViews.internalFindViewById(R.id.ll_driver_price_detail_view);
    this.extraTextView = hasViews.internalFindViewById(R.id.tv_driver_price_detail_name);
    this.incomeDescView = hasViews.internalFindViewById(R.id.tv_driver_price_detail_value);
    this.couponLayout = hasViews.internalFindViewById(R.id.ll_order_detail_coupon_view);
    this.couponView = hasViews.internalFindViewById(R.id.tv_order_detail_coupon_money);
    this.orderTypeView = hasViews.internalFindViewById(R.id.tv_order_type_name);
    this.goBackView = hasViews.internalFindViewById(R.id.tv_order_detail_go_back_name);
    this.passengerCountView = hasViews.internalFindViewById(R.id.tv_order_detail_number);
    this.vehicleUseView = hasViews.internalFindViewById(R.id.tv_order_detail_vehicle_use);
    this.includeView = hasViews.internalFindViewById(R.id.tv_order_detail_include);
    this.messageLayout = hasViews.internalFindViewById(R.id.rl_order_detail_remake_view);
    this.prepayTextView = hasViews.internalFindViewById(R.id.tv_order_detail_remakes);
    this.carCountView = hasViews.internalFindViewById(R.id.tv_order_detail_total_vehicle);
    this.carSeatRecyclerView = hasViews.internalFindViewById(R.id.rv_order_detail_saddle_list);
    this.prepayView = hasViews.internalFindViewById(R.id.tv_start_receive_orders);
    this.bottomActionLayout = hasViews.internalFindViewById(R.id.ll_order_detail_status);
    this.primaryButton = hasViews.internalFindViewById(R.id.btn_order_detail_first);
    this.secondaryButton = hasViews.internalFindViewById(R.id.btn_order_detail_second);
    this.tertiaryButton = hasViews.internalFindViewById(R.id.btn_order_detail_three);
    this.cancelButton = hasViews.internalFindViewById(R.id.btn_order_detail_four);
    this.contactButton = hasViews.internalFindViewById(R.id.btn_order_detail_five);
    this.changeLayout = hasViews.internalFindViewById(R.id.ll_order_change_trip);
    this.changeStatusView = hasViews.internalFindViewById(R.id.tv_user_pays);
    this.spreadMoneyView = hasViews.internalFindViewById(R.id.tv_travel_price);
    this.extraLayout = hasViews.internalFindViewById(R.id.ll_change_trip_price);
    this.actionLayout = hasViews.internalFindViewById(R.id.ll_order_detail_info_view);
    this.messageListView = hasViews.internalFindViewById(R.id.order_detail_leave_message_listView);
    this.payMethodLayout = hasViews.internalFindViewById(R.id.ll_pay_method_view);
    this.shareImageView = hasViews.internalFindViewById(R.id.iv_notify_driver);
    this.insuranceLayout = hasViews.internalFindViewById(R.id.ll_order_detail_service_change_view);
    this.rateMoneyView = hasViews.internalFindViewById(R.id.tv_order_detail_service_change);
    this.userLabelView = hasViews.internalFindViewById(R.id.tv_order_detail_travel_agency_name);
    this.insuranceStatusView = hasViews.internalFindViewById(R.id.tv_invite_buy);
    this.insuranceButtonLayout = hasViews.internalFindViewById(R.id.ll_insurance_view);
    this.loadingTargetLayout = hasViews.internalFindViewById(R.id.rl_view);
    this.routeErrorView = hasViews.internalFindViewById(R.id.tv_route_fail);
    // This id comes from the app's R class, not from a numeric constant. It must also
    // exist in the inflated layout, or scrollView stays null.
    this.scrollView = hasViews.internalFindViewById(xyh.net.R.id.scrollView);
    this.mapView = hasViews.internalFindViewById(R.id.map_view);
    // These three views are kept only long enough to attach listeners and are not stored as
    // fields.
    View localView1 = hasViews.internalFindViewById(R.id.iv_back);
    View localView2 = hasViews.internalFindViewById(R.id.iv_call_phone);
    View localView3 = hasViews.internalFindViewById(R.id.tv_route_detail);
    // Each listener is attached only when its view exists, so a layout without one of these ids
    // just skips that listener.
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // Every listener forwards to the same onClick(View), so the parent must tell the sources
          // apart from the view it receives, most likely its id.
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.primaryButton != null)
      this.primaryButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.secondaryButton != null)
      this.secondaryButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.tertiaryButton != null)
      this.tertiaryButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.cancelButton != null)
      this.cancelButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.contactButton != null)
      this.contactButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.prepayView != null)
      this.prepayView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (localView3 != null)
      localView3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.pilotPhoneView != null)
      this.pilotPhoneView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.endAddressView != null)
      this.endAddressView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.statusView != null)
      this.statusView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.shareImageView != null)
      this.shareImageView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.payTypeTipView != null)
      this.payTypeTipView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    if (this.insuranceStatusView != null)
      this.insuranceStatusView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyOrderDetailActivity_.this.onClick(view);
        }
      });
    // Called last, after all view fields are bound and all listeners attached, so initViews can
    // rely on every field that the layout provides.
    initViews();
  }

  /**
   * Posted to the main thread. A showLoading followed by a hideLoading from the same thread runs
   * in that posting order.
   */
  @Override
  void showLoading(final String msg, final Boolean cancelable)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.showLoading(msg, cancelable);
      }
    }
    , 0L);
  }

  /**
   * Posted in the same way as showLoading. If it is called before a pending showLoading task has
   * run, it runs after that task.
   */
  @Override
  void hideLoading()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.hideLoading();
      }
    }
    , 0L);
  }

  /**
   * A background call like updateOrderPrice. Each call queues its own task with the orderId and
   * price given at call time.
   */
  @Override
  public void modifyPrice(final String orderId, final String price)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.modifyPrice(orderId, price);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * msg and type are captured now, and the parent shows the toast only when the posted task runs
   * on the main thread.
   */
  @Override
  void showToast(final String msg, final String type)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.showToast(msg, type);
      }
    }
    , 0L);
  }

  /**
   * Unlike the other show methods, this one goes through BackgroundExecutor rather than
   * UiThreadExecutor.runTask. Any view work in the parent's showWarning will therefore run wherever
   * BackgroundExecutor runs it.
   */
  @Override
  public void showWarning(final String msg)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.showWarning(msg);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Returns before the rejection is processed. Any UI follow-up has to come from the parent's
   * rejectOrder through a main-thread wrapper.
   */
  @Override
  public void rejectOrder(final String orderId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.rejectOrder(orderId);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Lets this activity act as the HasViews given to onViewChanged. A wrong view type only fails at
   * the cast site.
   */
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }

  /**
   * callName and callPhone are captured as finals, so the recorded values are the ones passed at
   * call time.
   */
  @Override
  public void recordCall(final String callName, final String callPhone)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.recordCall(callName, callPhone);
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Like the other background wrappers, sendBill gives the caller no way to wait for completion or
   * to see a failure, which goes to the uncaught-exception handler.
   */
  @Override
  public void sendBill()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.sendBill();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Unlike the other send methods, sendSms is posted to the main thread, not to
   * BackgroundExecutor.
   */
  @Override
  public void sendSms()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.sendSms();
      }
    }
    , 0L);
  }

  /**
   * Posted to the main thread, so the share image stays visible until the task runs.
   */
  @Override
  public void hideShareImage()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.hideShareImage();
      }
    }
    , 0L);
  }

  /**
   * The list is passed as a reference. Items added or removed by the caller before the task runs
   * will show up in what the parent displays.
   */
  @Override
  public void showTelephoneList(final List<OrderTelephone> list)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.showTelephoneList(list);
      }
    }
    , 0L);
  }

  @Override
  @SuppressLint({"SetTextI18n"})
  public void setPriceText(final String price)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.setPriceText(price);
      }
    }
    , 0L);
  }

  /**
   * bean is forwarded unchanged to the parent's loadShareImage on the main thread. A null bean
   * reaches the parent as null.
   */
  @Override
  public void loadShareImage(final ShareProceduresBean bean)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.loadShareImage(bean);
      }
    }
    , 0L);
  }

  /**
   * Like fillOrderDetail, both maps are forwarded by reference to the parent's bindOrderData
   * inside the posted task.
   */
  @Override
  @SuppressLint({"SetTextI18n"})
  public void bindOrderData(final Map<String, Object> map, final Map<String, Object> result)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.bindOrderData(map, result);
      }
    }
    , 0L);
  }

  /**
   * Posted to the main thread, so it can be called from a background task such as the one
   * loadShareContent queues.
   */
  @Override
  public void showShareSheet(final int type, final ShareProceduresBean bean, final String id)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.showShareSheet(type, bean, id);
      }
    }
    , 0L);
  }

  /**
   * The notifier swap brackets both initComponents and super.onCreate, so a setContentView inside
   * the parent's onCreate fires injectionHelper.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // make this activity's injector the current one while the components are set up
    OnViewChangedNotifier localActivityInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    // Runs first so the registration lands on injectionHelper and the fields are set before the
    // parent's code runs.
    initComponents(savedInstanceState);
    // Any setContentView call made here reaches the overrides below, which trigger onViewChanged.
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so a notifier in use by other code is not
    // left replaced by this activity's one.
    OnViewChangedNotifier.replaceNotifier(localActivityInjector);
  }

  /**
   * title, hint and action are captured and shown only when the main thread runs the posted task.
   */
  @Override
  public void showPriceConfirm(final String title, final String hint, final String action)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.showPriceConfirm(title, hint, action);
      }
    }
    , 0L);
  }

  /**
   * Posted with zero delay, so the dialog appears after any tasks already queued on the main
   * thread.
   */
  @Override
  public void showPaymentDialog()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.showPaymentDialog();
      }
    }
    , 0L);
  }

  /**
   * Posted like hideLoading, so it runs after any progress-showing tasks queued before it.
   */
  @Override
  public void dismissProgress()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyOrderDetailActivity_.super.dismissProgress();
      }
    }
    , 0L);
  }

  /**
   * Queued on BackgroundExecutor. Any status change shown to the user has to come back through one
   * of the main-thread wrappers.
   */
  @Override
  public void buyInsurance()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          MyOrderDetailActivity_.super.buyInsurance();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Each overload sets the layout first and then notifies, so onViewChanged always looks up ids in
   * the new layout.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Fires onViewChanged through injectionHelper, to which this activity was added during
    // initComponents. The listener stays registered, so layouts set after onCreate are bound as
    // well.
    this.injectionHelper.notifyViewChanged(this);
  }

  /**
   * Re-reads the extras whenever the intent is replaced. Keys missing from the new intent leave
   * orderId and mode unchanged.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  /**
   * Same notify-after-set order as the layout-id overload, for a view given with layout params.
   */
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }

  /**
   * Same notify-after-set order, for a view given without layout params.
   */
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }
}
