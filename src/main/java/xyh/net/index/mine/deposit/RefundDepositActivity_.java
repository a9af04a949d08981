package xyh.net.index.mine.deposit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageFileHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import api2.HttpApiClient;

import app.driver.api.HttpUploadApi;

import com.bm.library.PhotoView;

/**
 * Subclass of RefundDepositActivity that binds views and listeners, creates the image helper and
 * API clients, and moves submission to a background thread and dialogs to the UI thread.
 */
public final class RefundDepositActivity_
  extends RefundDepositActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> injectedObjects = new HashMap();
  
  /**
   * Runs before super.onCreate, so the helper and clients exist before any listener can fire.
   */
  private void initComponents(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.imageFileHelper = ImageFileHelper_.getInstance_(this, null);
    this.refundApi = new HttpApiClient(this);
    this.depositPresenter = new HttpUploadApi(this);
  }
  
  /**
   * Moves the blocking refund request off the UI thread. A Throwable goes to the default uncaught
   * handler.
   */
  @Override
  public void submitRefund()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          RefundDepositActivity_.super.submitRefund();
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
   * Runs after the layout is set. Every lookup may be null, so listeners are attached only to
   * views that were found.
   */
  @Override
  public void onViewChanged(HasViews finder)
  {
    this.rootContainer = finder.internalFindViewById(2131362810);
    this.titleView = (TextView)finder.internalFindViewById(2131362814);
    this.backView = finder.internalFindViewById(2131362811);
    this.previewPanel = finder.internalFindViewById(2131362997);
    this.certificateContainer = ((LinearLayout)finder.internalFindViewById(2131363000));
    this.certificateImage = ((ImageView)finder.internalFindViewById(2131362848));
    this.cardHolderInput = ((EditText)finder.internalFindViewById(2131362760));
    this.bankCardInput = ((EditText)finder.internalFindViewById(2131362749));
    this.bankAddressInput = ((EditText)finder.internalFindViewById(2131362748));
    this.photoPreview = ((PhotoView)finder.internalFindViewById(2131362999));
    this.photoContainer = finder.internalFindViewById(2131362998);
    this.submitButton = ((Button)finder.internalFindViewById(2131362771));
    // This is the view that the parent's path methods compare by id. It is kept only as a local
    // and reaches the parent through onImageClicked.
    View selectedView = finder.internalFindViewById(2131362772);
    if (this.backView != null) {
      this.backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RefundDepositActivity_.this.closePage();
        }
      });
    }
    if (this.certificateContainer != null) {
      this.certificateContainer.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RefundDepositActivity_.this.loadDefaultImage();
        }
      });
    }
    if (selectedView != null) {
      selectedView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The cast assumes this id is an ImageView in the layout; onImageClicked reads its
          // drawable.
          RefundDepositActivity_.this.onImageClicked((ImageView)view);
        }
      });
    }
    if (this.photoPreview != null) {
      this.photoPreview.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RefundDepositActivity_.this.hidePhotoPanel();
        }
      });
    }
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RefundDepositActivity_.this.confirmRefund();
        }
      });
    }
    initTitle();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  /**
   * Same order as the pay screen: swap in the notifier, initialise, run the parent's onCreate
   * (which requests the window feature), restore, then set the layout so views are bound last.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(2131558519);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  /**
   * The parent's submitRefund calls this from a background thread, so the dialog is posted to the
   * UI thread.
   */
  @Override
  void showLoading(final String content, final Boolean isCancel)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        RefundDepositActivity_.super.showLoading(content, isCancel);
      }
    }, 0L);
  }
  
  /**
   * Posted to the UI thread because the background submit and the upload callback both report
   * through it.
   */
  @Override
  void showMessage(final String message, final String status)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        RefundDepositActivity_.super.showMessage(message, status);
      }
    }, 0L);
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
