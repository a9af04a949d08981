/*
 * Extends CarsAddActivity_back by filling its view and service fields and sending some of its
 * methods to other threads. onCreate installs this class's notifier, creates the image helper and
 * two API clients, runs the parent onCreate, then sets the layout. Each setContentView overload
 * notifies the notifier, which calls onViewChanged to look up views, attach click and text
 * listeners, and finally call initNewCar. submitCarInfo and uploadImage run the parent code on
 * BackgroundExecutor. showMessage, showLoading and clearCurrentImage run it through
 * UiThreadExecutor, so a background task can call them to change the UI.
 */
package xyh.net.index.mine.cars;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import app.driver.api.HttpUploadApi;
import api2.HttpApiClient;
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

import com.bm.library.PhotoView;

public final class CarsAddActivity_back_ extends CarsAddActivity_back implements HasViews, OnViewChangedListener {
    /**
     * Receives this activity from the setContentView overrides and forwards it to the listeners
     * registered while it was the current notifier, which includes this activity through
     * initServices.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    @Override
    void showMessage(final String msg, final String type) {
        // Posts the parent dialog call to the main thread with no delay, so a call made from a
        // background task still touches views only on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CarsAddActivity_back_.super.showMessage(msg, type);
            }

        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Every field is assigned before any listener is attached or initNewCar runs, so
        // initNewCar can use them; an id missing from the layout leaves its field null.
        super.contentView = (View) finder.internalFindViewById(R.id.my_toolbar);
        super.titleView = (TextView) finder.internalFindViewById(R.id.my_toolbar_textView_title);
        super.bottomBar = (View) finder.internalFindViewById(R.id.my_toolbar_layout_left_back);
        super.pickerPanel = (View) finder.internalFindViewById(R.id.myself_show_image_bg);
        super.brandNameView = (TextView) finder.internalFindViewById(R.id.myself_card_bank_name);
        super.brandIdView = (TextView) finder.internalFindViewById(R.id.myself_card_bank_id);
        super.gradeView = (TextView) finder.internalFindViewById(R.id.myself_card_add_grade);
        super.seatsView = (TextView) finder.internalFindViewById(R.id.myself_bank_card_seats_number);
        super.licensePlateInput = (EditText) finder.internalFindViewById(R.id.cars_add_license_plate);
        super.driverNumberInput = (EditText) finder.internalFindViewById(R.id.cars_add_driver_number);
        super.photoView = (PhotoView) finder.internalFindViewById(R.id.myself_show_photo_view);
        super.previewOverlay = (View) finder.internalFindViewById(R.id.myself_show_image_layout);
        super.submitButton = (Button) finder.internalFindViewById(R.id.cars_add_apply);
        // A new list is made on every bind, so calling onViewChanged again never keeps stale
        // ImageViews; order in the list follows the lookups below, not layout order, and a missing
        // view is skipped without a gap.
        super.imageViews = new ArrayList<ImageView>();
        // The eight lookups are held as View so the null checks below can skip absent ones. Each
        // view that is present goes into imageViews and gets the same click handler, which passes
        // the tapped view to onImageClick, so one method serves all of them.
        View vImage1 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_yyun_pic);
        View vImage2 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_jsz_pic);
        View vImage3 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_xsz_pic);
        View vImage4 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_syx_pic);
        View vImage5 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_jqx_pic);
        View vImage6 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_plate_pic);
        View vImage7 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_zc1_pic);
        View vImage8 = (ImageView) finder.internalFindViewById(R.id.myself_bank_card_zc2_pic);
        if (vImage1!= null) {
            super.imageViews.add(((ImageView) vImage1));
            vImage1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        if (vImage2!= null) {
            super.imageViews.add(((ImageView) vImage2));
            vImage2 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        if (vImage3!= null) {
            super.imageViews.add(((ImageView) vImage3));
            vImage3 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        if (vImage4!= null) {
            super.imageViews.add(((ImageView) vImage4));
            vImage4 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        if (vImage5!= null) {
            super.imageViews.add(((ImageView) vImage5));
            vImage5 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        if (vImage6!= null) {
            super.imageViews.add(((ImageView) vImage6));
            vImage6 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        if (vImage7!= null) {
            super.imageViews.add(((ImageView) vImage7));
            vImage7 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        if (vImage8!= null) {
            super.imageViews.add(((ImageView) vImage8));
            vImage8 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onImageClick(((ImageView) view));
                }

            }
            );
        }
        // Each remaining listener is attached only when its view was found, so a layout lacking
        // one of these ids still binds without a NullPointerException.
        if (super.bottomBar!= null) {
            super.bottomBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onBackClick();
                }

            }
            );
        }
        if (super.brandNameView!= null) {
            super.brandNameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.openBrandList();
                }

            }
            );
        }
        if (super.gradeView!= null) {
            super.gradeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.showGradeDialog();
                }

            }
            );
        }
        // A tap on the enlarged photo calls hidePreview.
        if (super.photoView!= null) {
            super.photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.hidePreview();
                }

            }
            );
        }
        if (super.submitButton!= null) {
            super.submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsAddActivity_back_.this.onSubmitClick();
                }

            }
            );
        }
        // Looks up the same id as seatsView a second time. onSeatsChanged runs on every text
        // change, including text set through setText, because a TextWatcher fires for both; the
        // before and after hooks do nothing.
        TextView vTextWatcher1 = finder.internalFindViewById(R.id.myself_bank_card_seats_number);
        if (vTextWatcher1!= null) {
            vTextWatcher1.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    CarsAddActivity_back_.this.onSeatsChanged();
                }

            }
            );
        }
        // Called last, so initNewCar sees every field and listener already in place.
        super.initNewCar();
    }

    @Override
    public < T extends View > T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in initServices adds to whichever notifier is current, so
        // this one is swapped in first. The previous notifier is restored after super.onCreate, so
        // later registrations go to that notifier and not here.
        OnViewChangedNotifier origInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Services are created before super.onCreate, so the parent's onCreate can already use
        // imageUtil, carsApi and uploadApi.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(origInjector);
        // setContentView comes after onCreate; the override below then tells the injector, which
        // triggers onViewChanged once the views exist.
        setContentView(R.layout.activity_cars_add_back);
    }

    @Override
    public void submitCarInfo() {
        // Runs the parent submit as a BackgroundExecutor task with an empty id and serial and no
        // delay. Any Throwable it raises is passed to the default uncaught exception handler
        // instead of being dropped inside the executor.
        BackgroundExecutor.execute((new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CarsAddActivity_back_.super.submitCarInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ));
    }

    @Override
    public void clearCurrentImage() {
        // Posts the parent call to the main thread, so a background upload can reset the current
        // image view.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CarsAddActivity_back_.super.clearCurrentImage();
            }

        }, 0L);
    }

    @Override
    public void uploadImage(final String picPath) {
        // Uses the same background dispatch as submitCarInfo; picPath is final so the task can
        // capture it, and this method returns before the upload finishes.
        BackgroundExecutor.execute((new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CarsAddActivity_back_.super.uploadImage(picPath);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has set the layout, so onViewChanged can find the views.
        // The other two overloads do the same, so each way of setting content rebinds every field.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    void showLoading(final String msg, final Boolean pro) {
        // Uses the same main-thread dispatch as showMessage, here for the loading dialog.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CarsAddActivity_back_.super.showLoading(msg, pro);
            }

        }, 0L);
    }

    private void initServices(Bundle savedInstanceState) {
        // Must run while this activity's notifier is current, which onCreate arranges; without
        // this registration onViewChanged would not be called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // imageUtil comes from ImageFileHelper_.getInstance_ with this activity as context;
        // carsApi and uploadApi are new clients bound to this activity.
        super.imageUtil = ImageFileHelper_.getInstance_(this, null);
        super.carsApi = new HttpApiClient(this);
        super.uploadApi = new HttpUploadApi(this);
    }

}
