/*
 * Extends PayDepositActivity to supply its collaborators, bind its views and move chosen calls
 * between threads. onCreate makes lifecycleHelper the current view-change notifier while
 * initComponents registers this activity, builds the pay helper, reads the deposit setting from
 * the launching intent and creates the API client. The later setContentView then fires
 * onViewChanged, which binds the toolbar, amount field, payment rows and pay button and hooks
 * their clicks to superclass handlers. payAlipay and requestWechatPay run the superclass versions
 * on a background thread, while sendWechatRequest, showLoading and showToast are posted to the UI
 * thread so that background work can still update the screen.
 */
package xyh.net.index.mine.deposit;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util.AppInstallHelper;

import xyh.net.index.mine.deposit.bean.DepositSetting;

public final class PayDepositActivity_
  extends PayDepositActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity as its listener; every setContentView variant calls notifyViewChanged on
   * it, so the view fields are looked up again whenever a new layout is set.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> injectedObjects = new HashMap();
  
  /**
   * Must run while lifecycleHelper is the current notifier, because the static register call adds
   * this activity to whichever notifier is current at that moment; run later, onViewChanged would
   * never be called.
   */
  private void initComponents(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.payHelper = AppInstallHelper.create(this, null);
    loadDepositSetting();
    this.repository = new DriverApiClient(this);
  }
  
  /**
   * Copies the serializable depositSetting extra into the inherited field; with no extras or no
   * such key the field keeps the value it already had, so callers must allow for it being unset.
   */
  private void loadDepositSetting()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("depositSetting"))) {
      this.depositSetting = ((DepositSetting)extras.getSerializable("depositSetting"));
    }
  }
  
  /**
   * Runs after each setContentView. Any lookup returns null when the current layout lacks that id,
   * so a listener is attached only to views that were found and missing views are skipped
   * silently.
   */
  @Override
  public void onViewChanged(HasViews finder)
  {
    this.lyHead = finder.internalFindViewById(R.id.my_toolbar);
    this.txtTitle = finder.internalFindViewById(R.id.my_toolbar_textView_title);
    this.lyChargeDetail = finder.internalFindViewById(R.id.my_toolbar_layout_left_back);
    this.payButton = finder.internalFindViewById(R.id.pay_deposit_pay_button);
    this.hintEdit = finder.internalFindViewById(R.id.pay_deposit_money);
    // Fields are bound to the ids shown regardless of their names, and each click calls the
    // handler named in its listener; for example the row with id pay_deposit_weixin_layout calls
    // checkWechat while its radio calls selectWechat.
    this.alipayLayout = ((LinearLayout)finder.internalFindViewById(R.id.pay_deposit_weixin_layout));
    this.alipayRadio = ((RadioButton)finder.internalFindViewById(R.id.pay_deposit_weixin_redio));
    this.cardLayout = ((LinearLayout)finder.internalFindViewById(R.id.pay_deposit_ali_layout));
    this.cardRadio = ((RadioButton)finder.internalFindViewById(R.id.pay_deposit_ali_redio));
    this.wechatLayout = ((LinearLayout)finder.internalFindViewById(R.id.pay_deposit_xianxia_layout));
    this.wechatRadio = ((RadioButton)finder.internalFindViewById(R.id.pay_deposit_xianxia_radio));
    if (this.lyChargeDetail != null) {
      this.lyChargeDetail.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.finishActivity();
        }
      });
    }
    if (this.wechatLayout != null) {
      this.wechatLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.selectOffline();
        }
      });
    }
    if (this.wechatRadio != null) {
      this.wechatRadio.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.checkOffline();
        }
      });
    }
    if (this.alipayLayout != null) {
      this.alipayLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.checkWechat();
        }
      });
    }
    if (this.alipayRadio != null) {
      this.alipayRadio.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.selectWechat();
        }
      });
    }
    if (this.cardLayout != null) {
      this.cardLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.selectAlipay();
        }
      });
    }
    if (this.cardRadio != null) {
      this.cardRadio.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.checkAlipay();
        }
      });
    }
    if (this.payButton != null) {
      this.payButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PayDepositActivity_.this.submitPay();
        }
      });
    }
    // Called only after every lookup above, so any view it uses is already bound.
    setTitleText();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void payAlipay()
  {
    // Runs the superclass payment call off the UI thread; anything it throws is handed to the
    // default uncaught exception handler instead of being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          PayDepositActivity_.super.payAlipay();
          return;
        }
        catch (Throwable throwable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps lifecycleHelper in only for initComponents and the superclass onCreate, then restores
    // the previous notifier so later registrations elsewhere do not land on this activity.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Set after the notifier is restored; this call goes through the override below, which
    // triggers onViewChanged and binds the views.
    setContentView(R.layout.activity_pay_deposit);
  }
  
  @Override
  public void sendWechatRequest(final Map<String, Object> result)
  {
    // Posts the superclass call to the UI thread with no delay, so it can be called from the
    // background tasks in this class and still touch views.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        PayDepositActivity_.super.sendWechatRequest(result);
      }
    }, 0L);
  }
  
  @Override
  void showLoading(final String text, final Boolean cancelable)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        PayDepositActivity_.super.showLoading(text, cancelable);
      }
    }, 0L);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  /**
   * Re-reads depositSetting so a new intent handed to this activity replaces the value read in
   * onCreate, but only when the new intent carries that extra.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadDepositSetting();
  }
  
  @Override
  void showToast(final String text, final String type)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        PayDepositActivity_.super.showToast(text, type);
      }
    }, 0L);
  }
  
  @Override
  public void requestWechatPay()
  {
    // Same background pattern as payAlipay: the superclass request runs off the UI thread and
    // failures reach the default uncaught exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          PayDepositActivity_.super.requestWechatPay();
          return;
        }
        catch (Throwable throwable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  

  /**
   * Same re-binding as the layout-id variant: views are looked up again after the content is
   * replaced.
   */
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.lifecycleHelper.notifyViewChanged(this);
  }
}
