/*
 * Makes MyDepositActivity usable by setting repository to an HttpApiClient_ before super.onCreate,
 * while T binds every view field, attaches the click listeners and then calls initViews. The two
 * methods that call the repository are rerouted through zd.a_2.e, and those that touch views or
 * dialogs through zd.b_2.d. Because the base code calls refreshView, showLoading, showToast and
 * handleRefundResult virtually, its own internal calls take these routes too.
 */
package xyh.net.index.mine.deposit;

import ae.c_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.HttpApiClient_;
import xyh.net.R;

public final class MyDepositActivity_ extends MyDepositActivity implements ae.a_2, ae.b_2
{
  private final c_2 injector = new c_2();
  private final Map<Class<?>, Object> extras = new HashMap<>();

  private void initInjection(Bundle bundle)
  {
    // Assigned before super.onCreate, so repository is set before any base-class lifecycle
    // callback can use it.
    c_2.b(this);
    repository = new HttpApiClient_(this);
  }

  @Override
  public void T(ae.a_2 views)
  {
    // Each field is looked up through views.e; the listeners below are attached only when that
    // lookup found a view.
    titleText = ((TextView)views.e(R.id.tvTitle));
    detailText = ((TextView)views.e(R.id.tvAction));
    payContainer = ((LinearLayout)views.e(R.id.llPayContainer));
    payButton = ((Button)views.e(R.id.nowPayBtn));
    amountText = ((TextView)views.e(R.id.userDepositVal));
    refundButton = ((Button)views.e(R.id.nowRefundBtn));
    View view = views.e(R.id.btnBack);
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
  public <T extends View> T e(int id)
  {
    // Unchecked cast: the caller's expected type must match the view with that id, or a
    // ClassCastException follows at the assignment.
    return (T)findViewById(id);
  }

  @Override
  public void loadDepositSetting()
  {
    // The base method runs inside g(). Anything it throws, including errors, is forwarded to the
    // thread's default uncaught exception handler instead of being dropped.
    zd.a_2.e(new zd.a_2.b_2("", 0, "")
    {
      @Override
      public void g()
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
    c_2 previousInjector = c_2.c(this.injector);
    this.initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousInjector);
    // Goes through the setContentView override below, which calls injector.a(this) once the layout
    // is set.
    setContentView(2131558498);
  }

  @Override
  public void refreshView()
  {
    // hideLoading and finishActivity are not overridden here, so they run directly wherever they
    // are called.
    zd.b_2.d("", new Runnable()
    {
      @Override
      public void run()
      {
        MyDepositActivity_.super.refreshView();
      }
    }, 0);
  }

  @Override
  void showLoading(final String str, final Boolean cancelable)
  {
	    // The parameters are final so the Runnable can capture them for the deferred super call.
	    zd.b_2.d("", new Runnable() {
	      @Override
	      public void run()
	      {
	    	  MyDepositActivity_.super.showLoading(str, cancelable);
	      }
	    }, 0);
  }
  
  @Override
  void showToast(final String str, final String type)
  {
	    zd.b_2.d("", new Runnable() {
	      @Override
	      public void run()
	      {
	    	  MyDepositActivity_.super.showToast(str,type);
	      }
	    }, 0);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.a(this);
  }

  @Override
  public void refund()
  {
    zd.a_2.e(new zd.a_2.b_2("", 0, "")
    {
      @Override
      public void g()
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
    zd.b_2.d("", new Runnable()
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
    this.injector.a(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.a(this);
  }
}
