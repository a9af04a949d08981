/*
 * Binds the car-adding screen to CarsAddActivity and sets up its helpers. onCreate makes
 * viewInjector the current notifier and registers this activity with it. It builds the image
 * helper and API clients, runs the parent's onCreate, restores the previous notifier, and then
 * sets the layout. Setting the layout calls onViewChanged, which fills the view fields, attaches
 * click and text listeners and finally calls init(). The overridden work methods hand the parent's
 * code to the UI thread or to a background task, so each returns before that work has run.
 */
package xyh.net.index.mine.cars;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import api2.HttpApiClient;
import app.driver.api.HttpUploadApi;
import image.ImageFileHelper_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import com.bm.library.PhotoView;

public final class CarsAddActivity_ extends CarsAddActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered in initComponents; notifyViewChanged on it is what calls
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectCache = new HashMap<Class<?>, Object>();

    /**
     * Runs while viewInjector is the current notifier, so registerOnViewChangedListener attaches
     * this activity to it. It also sets imageEncoder, carsApi and uploadApi before the parent's
     * onCreate runs.
     */
    private void initComponents(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.imageEncoder = ImageFileHelper_.getInstance_(this, null);
        this.carsApi = new HttpApiClient(this);
        this.uploadApi = new HttpUploadApi(this);
    }

    @Override
    void showToast(final String content, final String type) {
        // Posted through UiThreadExecutor with no delay. The parent's showToast runs later, not inside
        // this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CarsAddActivity_.super.showToast(content, type);
            }
        }, 0);
    }

    @Override
    public void submitCar() {
        // The parent's submitCar runs as a BackgroundExecutor task, not on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                // A failure in the parent's submitCar goes to the thread's default uncaught
                // exception handler, so it is reported rather than dropped inside the executor.
                try {
                    CarsAddActivity_.super.submitCar();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearCurrentImage() {
        // Posted the same way as showToast, so the parent's clearCurrentImage runs on the UI
        // thread after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CarsAddActivity_.super.clearCurrentImage();
            }
        }, 0);
    }

    @Override
    public void uploadImage(final String path) {
        // path is captured when the task is created, and the parent's upload runs on a background
        // task. Exceptions are handled as in submitCar.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CarsAddActivity_.super.uploadImage(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field is looked up by id in the layout just set. When an id is absent the field
        // stays null, and the null checks below skip attaching its listener.
        this.loadingView = finder.internalFindViewById(R.id.addcars_photo_group);
        this.titleView = finder.internalFindViewById(R.id.addcars_photo_shenfenzheng_tv);
        this.headerView = finder.internalFindViewById(R.id.addcars_photo);
        this.photoPanel = finder.internalFindViewById(R.id.addcars_right);
        this.brandNameView = finder.internalFindViewById(R.id.addcars_photo_item_line7);
        this.brandIdView = finder.internalFindViewById(R.id.addcars_photo_item_line6);
        this.gradeView = finder.internalFindViewById(R.id.addcars_chedengjiids);
        this.seatsView = finder.internalFindViewById(R.id.addcars_zuowei_tv_check);
        this.licensePlateEdit = finder.internalFindViewById(R.id.addcars_chepaihaoma_tv);
        this.driverNameEdit = finder.internalFindViewById(R.id.addcars_photo_shenfenzheng_tv2);
        this.photoView = finder.internalFindViewById(R.id.addcars_photo_zoole0);
        this.photoOverlay = finder.internalFindViewById(R.id.addcars_photo_black_id);
        this.submitButton = finder.internalFindViewById(R.id.addcars_photo_tongguo_bt);

        // Only images 01 to 04 go into this list, in that order, so photoViews holds at most four
        // entries. If 02 is missing, for example, the list is [01, 03, 04].
        ArrayList<ImageView> __views = new ArrayList<ImageView>();
        ImageView view_addcars_img_01 = finder.internalFindViewById(R.id.addcars_photo_img_01);
        ImageView view_addcars_img_02 = finder.internalFindViewById(R.id.addcars_photo_img_02);
        ImageView view_addcars_img_03 = finder.internalFindViewById(R.id.addcars_photo_img_03);
        ImageView view_addcars_img_04 = finder.internalFindViewById(R.id.addcars_photo_img_04);
        // Images 05 to 08 are found as plain Views but get the same handler, which casts the
        // clicked view to ImageView. These ids must therefore be ImageViews in the layout.
        View view_addcars_img_05 = finder.internalFindViewById(R.id.addcars_photo_img_05);
        View view_addcars_img_06 = finder.internalFindViewById(R.id.addcars_photo_img_06);
        View view_addcars_img_07 = finder.internalFindViewById(R.id.addcars_photo_img_07);
        View view_addcars_img_08 = finder.internalFindViewById(R.id.addcars_photo_img_08);
        if (view_addcars_img_01 != null) {
            __views.add(view_addcars_img_01);
            view_addcars_img_01.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        if (view_addcars_img_02 != null) {
            __views.add(view_addcars_img_02);
            view_addcars_img_02.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        if (view_addcars_img_03 != null) {
            __views.add(view_addcars_img_03);
            view_addcars_img_03.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        if (view_addcars_img_04 != null) {
            __views.add(view_addcars_img_04);
            view_addcars_img_04.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        // A tap on headerView goes to backBtnClicked, not to a photo handler.
        if (headerView != null) {
            this.headerView.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    backBtnClicked();
                }
            });
        }
        if (brandNameView != null) {
            this.brandNameView.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    brandViewClicked();
                }
            });
        }
        if (gradeView != null) {
            this.gradeView.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    gradeViewClicked();
                }
            });
        }
        if (view_addcars_img_05 != null) {
            view_addcars_img_05.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        if (view_addcars_img_06 != null) {
            view_addcars_img_06.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        if (view_addcars_img_07 != null) {
            view_addcars_img_07.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        if (view_addcars_img_08 != null) {
            view_addcars_img_08.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    photoPickerClicked((ImageView) view);
                }
            });
        }
        // A tap on the enlarged photo closes it through hidePhotoPreview.
        if (photoView != null) {
            this.photoView.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    hidePhotoPreview();
                }
            });
        }
        if (submitButton != null) {
            this.submitButton.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View view) {
                    submitButtonClicked();
                }
            });
        }
        // Assigned after all lookups, so photoViews is never left partly filled while listeners
        // are being attached.
        this.photoViews = __views;
        // Uses the same id as seatsView. seatsViewAfter runs from onTextChanged on every edit,
        // because the other two watcher callbacks are empty.
        TextView seatsTextView = finder.internalFindViewById(R.id.addcars_zuowei_tv_check);
        if (seatsTextView != null) {
            seatsTextView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    seatsViewAfter();
                }
            });
        }

        // Runs last, once every field is bound and every listener attached. It runs again whenever
        // any setContentView overload is called, because each one notifies viewInjector.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
        // caller assigns the result.
        return (T) super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current before. It is restored after the
        // parent's onCreate, so later registrations elsewhere do not land in viewInjector.
        OnViewChangedNotifier __delegate = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initComponents(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(__delegate);
        // Comes after the notifier is restored and calls the override below. That override
        // triggers onViewChanged and therefore init().
        setContentView(R.layout.activity_addcars);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, or every internalFindViewById would return null. The same
        // applies to the other setContentView overloads.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    void showLoading(final String content, final Boolean cancelOutside) {
        // Posted to the UI thread like showToast. content and the boxed cancelOutside are passed
        // on unchanged, null included.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CarsAddActivity_.super.showLoading(content, cancelOutside);
            }
        }, 0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // Same binding step as the resource-id overload, for a view supplied with its layout
        // params.
        super.setContentView(view, layoutParams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }
}
