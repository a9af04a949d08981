/*
 * Wraps MyselfActivity so that its fields are built, its views bound and its calls run on the
 * right thread. onCreate makes activityHelper the current notifier, fills the services and
 * preferences in initFields, runs the base onCreate, and then sets the layout. Every
 * setContentView variant fires activityHelper, which calls onViewChanged to look up the views,
 * attach click handlers and finally run initView and loadPreferences. confirmSubmit, uploadPhoto
 * and loadApplyInfo run their base bodies on BackgroundExecutor, while the view-touching methods
 * are handed to UiThreadExecutor.
 */
package xyh.net.index.mine.myself;

import xyh.net.R;
import api2.HttpApiClient;
import image.ImageFileHelper_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import picker.AsyncAddressPicker;
import app.driver.api.HttpUploadApi;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xyh.net.index.mine.myself.bean.DriverPreferences_;
import com.bm.library.PhotoView;

public final class MyselfActivity_ extends MyselfActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Notifier owned by this activity: initFields registers the activity on it, and each
   * setContentView override fires it so that onViewChanged rebinds the views.
   */
  private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> instanceCache = new HashMap<Class<?>, Object>();

  /**
   * Must run before super.onCreate so the base class already sees its preferences and services.
   * Registration goes to whichever notifier is current, which is why onCreate swaps activityHelper
   * in first.
   */
  private void initFields(Bundle savedInstanceState) {
    // The backing file name comes from this activity's class, so other classes that build
    // DriverPreferences_ with their own Context read a different file.
    preferences = new DriverPreferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    imageFileHelper = ImageFileHelper_.getInstance_(this, null);
    addressPicker = AsyncAddressPicker.create(this, null);
    apiService = new HttpApiClient(this);
    uploadService = new HttpUploadApi(this);
  }

  /**
   * Also reached from the save button. The base body runs off the UI thread, and any Throwable is
   * passed to the default uncaught exception handler instead of being dropped inside the executor.
   */
  @Override
  public void confirmSubmit() {
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        MyselfActivity_.super.confirmSubmit();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            });
        }

  /**
   * Runs the base body on the UI thread through UiThreadExecutor with no delay, so it can be
   * called from any thread, including the background tasks here.
   */
  @Override
  public void clearImage() {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyselfActivity_.super.clearImage();
                }
            }, 0L);
        }

  /**
   * Image loading touches views, so it is handed to the UI thread like clearImage.
   */
  @Override
  public void loadPhotoImages() {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyselfActivity_.super.loadPhotoImages();
                }
            }, 0L);
        }

  @Override
  public void handleApplyResult(final Map<String, Object> result) {
            // The result map is captured as is and read later on the posted thread, so the
            // caller must not change it after this call.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyselfActivity_.super.handleApplyResult(result);
                }
            }, 0L);
        }

  /**
   * Handed to the UI thread because it changes the area views.
   */
  @Override
  public void clearArea() {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyselfActivity_.super.clearArea();
                }
            }, 0L);
        }

  /**
   * Runs on every setContentView call, so each call looks up all fields again, attaches new
   * listeners and reruns initView and loadPreferences.
   */
  @Override
  public void onViewChanged(HasViews viewFinder) {
    topLine = viewFinder.internalFindViewById(R.id.my_toolbar);
    titleText = viewFinder.internalFindViewById(R.id.my_toolbar_textView_title);
    addressPickerView = viewFinder.internalFindViewById(R.id.my_toolbar_layout_left_back);
    topBar = viewFinder.internalFindViewById(R.id.my_toolbar_layout_right);
    nameEdittext = viewFinder.internalFindViewById(R.id.myself_name);
    idCardEdittext = viewFinder.internalFindViewById(R.id.myself_id_card);
    homeAddressEdittext = viewFinder.internalFindViewById(R.id.myself_address);
    bankCardNameEdittext = viewFinder.internalFindViewById(R.id.myself_bank_card_name);
    companyUuidEdittext = viewFinder.internalFindViewById(R.id.company_uuid);
    companyNameEdittext = viewFinder.internalFindViewById(R.id.company_name);
    bankCardNumberEdittext = viewFinder.internalFindViewById(R.id.myself_bank_card_number);
    bankAddressEdittext = viewFinder.internalFindViewById(R.id.myself_bank_address);
    previewPanel = viewFinder.internalFindViewById(R.id.myself_show_image_layout);
    previewOverlay = viewFinder.internalFindViewById(R.id.myself_show_image_bg);
    photoLayout = viewFinder.internalFindViewById(R.id.myself_show_example_photo);
    photo0 = viewFinder.internalFindViewById(R.id.myself_show_example_photo_detail);
    preview_image = viewFinder.internalFindViewById(R.id.myself_show_photo_view);
    this.saveInfoButton = viewFinder.internalFindViewById(R.id.myself_apply);
    this.areaEdittext = viewFinder.internalFindViewById(R.id.myself_province_city_area);
    provinceCode = viewFinder.internalFindViewById(R.id.myself_province_adcode);
    cityCode = viewFinder.internalFindViewById(R.id.myself_city_adcode);
    areaCode = viewFinder.internalFindViewById(R.id.myself_area_adcode);
    // Only the views that are found are added, in the order front, back, hand-held, licence. If
    // the back view is missing, the list holds three items and the licence sits at index 2, not 3.
    ArrayList<ImageView> photoArray = new ArrayList<ImageView>();
    // Each of these four ids must be an ImageView in the layout, or the cast throws
    // ClassCastException here.
    View photoBtn1 = ((ImageView) viewFinder.internalFindViewById(R.id.myself_id_card_zm));
    View photoBtn2 = ((ImageView) viewFinder.internalFindViewById(R.id.myself_id_card_fm));
    View photoBtn3 = ((ImageView) viewFinder.internalFindViewById(R.id.myself_hand_id_card));
    View photoBtn4 = ((ImageView) viewFinder.internalFindViewById(R.id.myself_driver_license));
    if (photoBtn1 != null) {
      photoArray.add(((ImageView) photoBtn1));
      photoBtn1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view_photo_btn1) {
          onPhotoClick(((ImageView) view_photo_btn1));
        }
      });
    }
    if (photoBtn2 != null) {
      photoArray.add(((ImageView) photoBtn2));
      photoBtn2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view_photo_btn2) {
          onPhotoClick(((ImageView) view_photo_btn2));
        }
      });
    }
    if (photoBtn3 != null) {
      photoArray.add(((ImageView) photoBtn3));
      photoBtn3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view_photo_btn3) {
          onPhotoClick(((ImageView) view_photo_btn3));
        }
      });
    }
    if (photoBtn4 != null) {
      photoArray.add(((ImageView) photoBtn4));
      photoBtn4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view_photo_btn4) {
          onPhotoClick(((ImageView) view_photo_btn4));
        }
      });
    }
    // A tap on the right side of the toolbar calls onSaveSuccess, not confirmSubmit.
    if (topBar != null) {
      topBar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyselfActivity_.this.onSaveSuccess();
        }
      });
    }
    if (this.saveInfoButton != null) {
      this.saveInfoButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyselfActivity_.this.confirmSubmit();
        }
      });
    }
    // A tap on the toolbar's left area closes the activity.
    if (addressPickerView != null) {
      addressPickerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyselfActivity_.this.closeActivity();
        }
      });
    }
    if (companyNameEdittext != null) {
      companyNameEdittext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyselfActivity_.this.openCompanyList();
        }
      });
    }
    // The example photo opens the preview, and a tap on preview_image below hides it again.
    if (photoLayout != null) {
      photoLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyselfActivity_.this.showPhotoPreview();
        }
      });
    }
    if (this.areaEdittext != null) {
      this.areaEdittext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyselfActivity_.this.showAreaPicker();
        }
      });
    }
    if (preview_image != null) {
      preview_image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyselfActivity_.this.hidePhotoPreview();
        }
      });
    }
    // Set before initView and loadPreferences so both see the complete photo list. loadPreferences
    // runs last, after every field is bound.
    imageViewList = photoArray;
    initView();
    loadPreferences();
  }

  /**
   * The path is captured and read later on the background thread; a failure goes to the default
   * uncaught exception handler.
   */
  @Override
  public void uploadPhoto(final String path) {
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        MyselfActivity_.super.uploadPhoto(path);
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            });
        }

  /**
   * Returns null until a content view is set, which is why onViewChanged checks each view before
   * use.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Handed to the UI thread with the given child view.
   */
  @Override
  public void hiddenIput(final View child) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyselfActivity_.super.hiddenIput(child);
                }
            }, 0L);
        }

  /**
   * Injection comes first and the layout last, so the base onCreate sees the services but not the
   * views unless it sets a content view itself. The previous notifier is restored before
   * setContentView, which fires activityHelper directly.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this activity's notifier current while the fields are injected.
    OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
    initFields(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
    // Inflating the layout goes through the override below, which triggers onViewChanged.
    setContentView(R.layout.activity_myself);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.activityHelper.notifyViewChanged(this);
  }

  /**
   * Runs the base body off the UI thread; any failure goes to the default uncaught exception
   * handler.
   */
  @Override
  public void loadApplyInfo() {
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        MyselfActivity_.super.loadApplyInfo();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            });
        }

  /**
   * Package-private like the base method, and moved to the UI thread so background tasks can show
   * the loader.
   */
  @Override
  void showLoading(final String text,final Boolean forceShow) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyselfActivity_.super.showLoading(text, forceShow);
                }
            }, 0L);
        }

  /**
   * Toasts are shown from the UI thread even when requested by a background task.
   */
  @Override
  void showToast(final String text,final String type) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyselfActivity_.super.showToast(text, type);
                }
            }, 0L);
        }

  /**
   * Notifies like the other setContentView variants, so views are bound whichever variant is used.
   */
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams lp) {
    super.setContentView(view, lp);
    this.activityHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.activityHelper.notifyViewChanged(this);
  }
}
