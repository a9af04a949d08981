/*
 * Extends RefundDepositActivity to create its collaborators, bind its views and move work between
 * threads. onCreate makes lifecycleHelper the current notifier while initComponents registers this
 * activity and builds the image helper, refund API client and upload API, then restores the old
 * notifier and sets the layout, which calls onViewChanged to bind the fields, attach click
 * handlers and set the title. submitRefund runs on a background thread, while showLoading and
 * showMessage are posted to the UI thread so that the background submission can still show its
 * dialogs.
 */
package xyh.net.index.mine.deposit;

import xyh.net.R;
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

public final class RefundDepositActivity_
  extends RefundDepositActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> injectedObjects = new HashMap();
  
  /**
   * Runs while lifecycleHelper is the current notifier, so the static register call adds this
   * activity to it; the helpers created here must exist before any click can reach the superclass.
   */
  private void initComponents(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.imageFileHelper = ImageFileHelper_.getInstance_(this, null);
    this.refundApi = new HttpApiClient(this);
    this.depositPresenter = new HttpUploadApi(this);
  }
  
  @Override
  public void submitRefund()
  {
    // Moves the blocking API call off the UI thread; anything the superclass lets escape goes to
    // the default uncaught exception handler.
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
   * Called after each setContentView; a missing id yields null, and each listener is attached only
   * to views that were found.
   */
  @Override
  public void onViewChanged(HasViews finder)
  {
    this.rootContainer = finder.internalFindViewById(R.id.my_toolbar);
    this.titleView = finder.internalFindViewById(R.id.my_toolbar_textView_title);
    this.backView = finder.internalFindViewById(R.id.my_toolbar_layout_left_back);
    this.previewPanel = finder.internalFindViewById(R.id.refund_deposit_image_bg);
    this.certificateContainer = finder.internalFindViewById(R.id.refund_see_figure);
    this.certificateImage = finder.internalFindViewById(R.id.myself_show_example_photo_detail);
    this.cardHolderInput = finder.internalFindViewById(R.id.my_card_name);
    this.bankCardInput = finder.internalFindViewById(R.id.my_bank_card_number);
    this.bankAddressInput = finder.internalFindViewById(R.id.my_bank_card_address);
    this.photoPreview = finder.internalFindViewById(R.id.refund_deposit_photo_view);
    this.photoContainer = finder.internalFindViewById(R.id.refund_deposit_image_layout);
    this.submitButton = finder.internalFindViewById(R.id.my_deposit_apply_deposit_refund_confirm);
    // The certificate picture is not kept in a field; its click passes the view itself to
    // onImageClicked, which stores it as the selected view.
    View selectedView = finder.internalFindViewById(R.id.my_deposit_certificate_picture);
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
          // Tapping the example area shows the bundled sample certificate rather than the user's
          // own photo.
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
          // Tapping the enlarged photo closes it the same way as the back key, but without freeing
          // its bitmap.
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
    // Runs after titleView is bound, since initTitle writes into it.
    initTitle();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps lifecycleHelper in only for setup and the superclass onCreate, then restores the
    // previous notifier; the layout is set last so onViewChanged can find the views.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_refund_deposit);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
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
  
  @Override
  void showMessage(final String msg, final String status)
  {
    // Posted to the UI thread with no delay, because submitRefund calls this from its background
    // thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        RefundDepositActivity_.super.showMessage(msg, status);
      }
    }, 0L);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    // Same re-binding as the layout-id variant: the views are looked up again after the content
    // changes.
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
