/*
 * Makes MyDepositActivity usable by setting repository to an HttpApiClient_ before super.onCreate,
 * while T binds every view field, attaches the click listeners and then calls initViews. The two
 * methods that call the repository are rerouted through BackgroundExecutor.execute, and those that touch views or
 * dialogs through UiThreadExecutor.runTask. Because the base code calls refreshView, showLoading, showToast and
 * handleRefundResult virtually, its own internal calls take these routes too.
 */
package xyh.net.index.mine.deposit;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.HttpApiClient;
import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class MyDepositActivity_ extends MyDepositActivity implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> extras = new HashMap<>();

  private void initInjection(Bundle bundle)
  {
    // Assigned before super.onCreate, so repository is set before any base-class lifecycle
    // callback can use it.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    repository = new HttpApiClient(this);
  }

  @Override
  public void onViewChanged(HasViews views)
  {
    // Each field is looked up through views.e; the listeners below are attached only when that
    // lookup found a view.
    titleText = ((TextView)views.internalFindViewById(R.id.tvTitle));
    detailText = ((TextView)views.internalFindViewById(R.id.tvAction));
    payContainer = views.internalFindViewById(R.id.llPayContainer);
    payButton = ((Button)views.internalFindViewById(R.id.nowPayBtn));
    amountText = ((TextView)views.internalFindViewById(R.id.userDepositVal));
    refundButton = ((Button)views.internalFindViewById(R.id.nowRefundBtn));
    View view = views.internalFindViewById(R.id.btnBack);
    if (view != null)
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          MyDepositActivity_.this.finishActivity();
        }
      });
    view = payButton;
    if (view != null)
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          MyDepositActivity_.this.openPayActivity();
        }
      });
    view = detailText;
    if (view != null)
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          MyDepositActivity_.this.openDepositRecords();
        }
      });
    view =  refundButton;
    if (view != null)
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          MyDepositActivity_.this.showRefundConfirm();
        }
      });

    // Must come last, because initViews writes to titleText and detailText, which are only set
    // above, and it creates the depositSetting that the load in onStart needs.
    this.initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: the caller's expected type must match the view with that id, or a
    // ClassCastException follows at the assignment.
    return (T)findViewById(id);
  }

  @Override
  public void loadDepositSetting()
  {
    // The base method runs inside execute(). Anything it throws, including errors, is forwarded to the
    // thread's default uncaught exception handler instead of being dropped.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try {
          MyDepositActivity_.super.loadDepositSetting();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.
            currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The injector is swapped in around initInjection and super.onCreate, and the previous one is
    // restored afterwards, so the swap spans only these two steps.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    this.initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Goes through the setContentView override below, which calls injector.notifyViewChanged(this) once the layout
    // is set.
    setContentView(R.layout.activity_my_deposit);
  }

  @Override
  public void refreshView()
  {
    // hideLoading and finishActivity are not overridden here, so they run directly wherever they
    // are called.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyDepositActivity_.super.refreshView();
      }
    }, 0);
  }

  @Override
  void showLoading(final String text, final Boolean cancelable)
  {
	    // The parameters are final so the Runnable can capture them for the deferred super call.
	    UiThreadExecutor.runTask("", new Runnable() {
	      @Override
	      public void run()
	      {
	    	  MyDepositActivity_.super.showLoading(text, cancelable);
	      }
	    }, 0);
  }
  
  @Override
  void showToast(final String text, final String type)
  {
	    UiThreadExecutor.runTask("", new Runnable() {
	      @Override
	      public void run()
	      {
	    	  MyDepositActivity_.super.showToast(text,type);
	      }
	    }, 0);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void refund()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try {
          MyDepositActivity_.super.refund();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.
            currentThread(), e);
        }
      }
    });
  }

  @Override
  public void handleRefundResult(final Map<String, Object> result)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        MyDepositActivity_.super.handleRefundResult(result);
      }
    }, 0);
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
