/*
 * Binds the coordinator application form's views, wires its click handlers, and runs selected
 * parent methods on the UI thread or a background thread. onCreate installs this activity's own
 * view-change notifier before initDependencies registers the activity with it. It then restores
 * the previous notifier and calls setContentView. Each setContentView override asks the notifier
 * to call onViewChanged, which binds every view field and attaches click listeners. Only after
 * that does onViewChanged call initListeners and initView, so those can rely on the bound views.
 * The loading, toast, image and submit overrides only reroute the parent's work to another thread.
 */
package xyh.net.index.mine.account_manager;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiServiceImpl;

import image.ImageFileHelper_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class CoordinatorProActivity_
  extends CoordinatorProActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this activity; it must be current when initDependencies registers the
   * listener, and every setContentView fires it.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> classCache = new HashMap();
  
  private void initDependencies(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, which is lifecycleHelper because onCreate
    // swaps it in just before this call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.imageHelper = ImageFileHelper_.getInstance_(this, null);
    this.apiClient = new ApiServiceImpl(this);
  }
  
  @Override
  void showLoading(final String text, final Boolean headPortrait)
  {
    // Defers the parent's work through UiThreadExecutor.runTask, so callers may invoke this from any
    // thread; the zero delay means it is queued, not delayed.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CoordinatorProActivity_.super.showLoading(text, headPortrait);
      }
    }, 0L);
  }
  
  @Override
  void hideLoading()
  {
    // Same UI-thread hand-off as showLoading, so the loading state can be cleared from the
    // background submit.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CoordinatorProActivity_.super.hideLoading();
      }
    }, 0L);
  }
  
  @Override
  void showToast(final String msg, final String level)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CoordinatorProActivity_.super.showToast(msg, level);
      }
    }, 0L);
  }
  
  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Lookups return null when the layout lacks an id, so the listener blocks below guard each
    // view before use.
    this.container = viewFinder.internalFindViewById(R.id.ll_parent_view);
    this.titleView = viewFinder.internalFindViewById(R.id.tv_toolbar_title);
    this.nameEdit = viewFinder.internalFindViewById(R.id.identity_name);
    this.idCardEdit = viewFinder.internalFindViewById(R.id.identity_id_card);
    this.idCardError = viewFinder.internalFindViewById(R.id.tv_id_card_fail_des);
    this.bankBranchEdit = viewFinder.internalFindViewById(R.id.identity_id_bank);
    this.bankCardEdit = viewFinder.internalFindViewById(R.id.identity_card_number);
    this.phoneEdit = viewFinder.internalFindViewById(R.id.identity_phone);
    this.submitButton = viewFinder.internalFindViewById(R.id.identity_confirm);
    this.phoneError = viewFinder.internalFindViewById(R.id.tv_phone_fail_des);
    this.noticeText = viewFinder.internalFindViewById(R.id.tv_examples);
    this.imageView = viewFinder.internalFindViewById(R.id.iv_prove);
    this.deleteImageIcon = viewFinder.internalFindViewById(R.id.iv_delete_prove);
    
    // Collects the tappable image views; only the proof image is added, and only when it exists in
    // the layout.
    ArrayList<ImageView> __imageViews = new ArrayList();
    

    View view_select_1 = viewFinder.internalFindViewById(R.id.iv_toolbar_left_back);
    

    View view_select_6 = viewFinder.internalFindViewById(R.id.tv_bank_branch);
    

    View view_select_7 = viewFinder.internalFindViewById(R.id.iv_delete_logo);
    if (this.imageView != null)
    {
      __imageViews.add(this.imageView);
      
      this.imageView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The cast holds because this listener is attached only to the proof ImageView.
          CoordinatorProActivity_.this.selectImageView((ImageView)view);
        }
      });
    }
    if (view_select_1 != null) {
      // The back arrow, bank branch label, submit button and delete-logo icon all share
      // onClickView, which has to tell them apart by view id.
      view_select_1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CoordinatorProActivity_.this.onClickView(view);
        }
      });
    }
    if (view_select_6 != null) {
      view_select_6.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CoordinatorProActivity_.this.onClickView(view);
        }
      });
    }
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CoordinatorProActivity_.this.onClickView(view);
        }
      });
    }
    if (view_select_7 != null) {
      view_select_7.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CoordinatorProActivity_.this.onClickView(view);
        }
      });
    }
    // Assigned after all listeners are wired, just before initListeners and initView, which may
    // read it.
    this.imageViews = __imageViews;
    initListeners();
    initView();
  }
  
  @Override
  public void submitBankInfo(final String bankInfo)
  {
    // Runs the parent's submit off the caller's thread via BackgroundExecutor; the parent's
    // implementation must not touch views directly.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          CoordinatorProActivity_.super.submitBankInfo(bankInfo);
        }
        catch (Throwable throwable)
        {
          // Forwards any failure to the thread's default uncaught-exception handler, so the
          // executor does not swallow the error.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  
  @Override
  public void refreshImage()
  {
    // Image refreshes come back to the UI thread, so background code such as an upload result may
    // call this.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CoordinatorProActivity_.super.refreshImage();
      }
    }, 0L);
  }
  
  @Override
  public void setImageUrl(final String path)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        CoordinatorProActivity_.super.setImageUrl(path);
      }
    }, 0L);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Adapts the activity's own lookup to the HasViews interface so onViewChanged can be driven with
    // this activity.
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Install this activity's injector while dependencies are set up, then restore the previous one
    OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    
    initDependencies(savedInstanceState);
    
    // Parent onCreate still runs with this activity's notifier in place; the previous one is
    // restored right after.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
    // Setting the layout last means the overridden setContentView triggers onViewChanged once all
    // dependencies exist.
    setContentView(R.layout.activity_coordiantor_pro);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    
    // Fires after the parent has inflated the layout, so onViewChanged finds the real views.
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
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
