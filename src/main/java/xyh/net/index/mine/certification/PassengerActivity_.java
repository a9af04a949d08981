/*
 * Wires views, services and intent data into PassengerActivity and moves selected calls onto other
 * threads. onCreate makes binder the current notifier, runs initComponents to create preferences,
 * the image helper, the address picker and two HTTP clients and to read the intent extra, then
 * calls super.onCreate and restores the previous notifier. It then inflates the layout, and every
 * setContentView overload fires binder. That calls onViewChanged, which assigns the view fields,
 * attaches click handlers and finishes with initView. Work that touches views is posted to the UI
 * thread, while submitCertification, uploadImage and loadCertificationInfo run as background
 * tasks.
 */
package xyh.net.index.mine.certification;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import api2.HttpApiClient;
import app.driver.api.HttpUploadApi;
import image.ImageFileHelper_;
import picker.AsyncAddressPicker;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.certification.bean.IdentityInfo;
import xyh.net.index.mine.myself.bean.DriverPreferences_;
import com.bm.library.PhotoView;

/**
 * Subclass that injects preferences, services and views into PassengerActivity and reroutes
 * several of its methods through UiThreadExecutor or BackgroundExecutor. Fields set here are null until
 * initComponents or onViewChanged has run.
 */
public final class PassengerActivity_
    extends PassengerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made current only during onCreate, so the registerOnViewChangedListener call inside
     * initComponents attaches this activity to it. Each setContentView overload then notifies it.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    private final Map<java.lang.Class<?>, Object> beans = new HashMap<java.lang.Class<?> , Object>();

    /**
     * Runs before super.onCreate, so the superclass onCreate already sees preferences, imageUtil,
     * areaPicker, identityInfo and both clients set. No view exists yet at this point.
     */
    private void initComponents(Bundle savedInstanceState) {
        preferences = (DriverPreferences_) new DriverPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        imageUtil = ImageFileHelper_.getInstance_(this, null);
        areaPicker = AsyncAddressPicker.create(this, null);
        loadIntentExtras();
        certService = new HttpApiClient(this);
        uploadService = new HttpUploadApi(this);
    }

    /**
     * Called from initComponents and again from setIntent. If there are no extras or the
     * "identityInfo" key is absent, identityInfo keeps whatever value it already had and is not
     * cleared.
     */
    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("identityInfo")) {
                // The cast throws ClassCastException if the extra under this key is some other
                // Serializable type.
                identityInfo = ((IdentityInfo) extras_.getSerializable("identityInfo"));
            }
        }
    }

    @Override
    public void clearImageView() {
        Runnable runnable_clearImageView = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.clearImageView();
            }

        }
        ;
        // The superclass body runs inside a Runnable passed to UiThreadExecutor.runTask with an empty
        // id and zero delay, not directly on the caller's stack. The other void overrides that
        // follow use the same pattern.
        UiThreadExecutor.runTask("", runnable_clearImageView, 0);
    }

    @Override
    public void showUploadedImages() {
        Runnable runnable_showUploadedImages = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.showUploadedImages();
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_showUploadedImages, 0);
    }

    /**
     * The result map is captured by the Runnable, so the superclass handles it on the UI thread
     * after this method has returned.
     */
    @Override
    public void applyCompanyInfo(final Map<String, Object> result) {
        Runnable runnable_applyCompanyInfo = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.applyCompanyInfo(result);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_applyCompanyInfo, 0);
    }

    @Override
    public void clearAreaFields() {
        Runnable runnable_clearAreaFields = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.clearAreaFields();
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_clearAreaFields, 0);
    }

    @Override
    public void updateNotice() {
        Runnable runnable_updateNotice = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.updateNotice();
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_updateNotice, 0);
    }

    /**
     * Runs when setContentView notifies binder. internalFindViewById yields null for an id missing
     * from the current layout, so each listener is attached only when its view exists. initView is
     * called last, once every field below has been assigned.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        contentView = finder.internalFindViewById(R.id.scrollview);
        titleView = finder.internalFindViewById(R.id.header_title);
        statusView = finder.internalFindViewById(R.id.certification_status);
        saveButton = finder.internalFindViewById(R.id.savebtn);
        companyNameInput = finder.internalFindViewById(R.id.company_des);
        ownCompanyRadio = finder.internalFindViewById(R.id.btn_1);
        noticeView = finder.internalFindViewById(R.id.notice_img_text_bottom_2);
        attachedRadio = finder.internalFindViewById(R.id.btn_2);
        optionLayout = finder.internalFindViewById(R.id.area_first);
        overlayView = finder.internalFindViewById(R.id.bg_dialogoverlayout);
        panelView = finder.internalFindViewById(R.id.screen);
        photoView = finder.internalFindViewById(R.id.photoview_effection);
        // This field is assigned first here and later gets the showAreaPicker click handler.
        this.areaInput = finder.internalFindViewById(R.id.area_second);
        provinceCodeView = finder.internalFindViewById(R.id.province_code);
        cityCodeView = finder.internalFindViewById(R.id.city_code);
        areaCodeView = finder.internalFindViewById(R.id.area_code);
        addressInput = finder.internalFindViewById(R.id.effection_describe);
        // Only the image buttons that were found are collected, in the order imgbtn_01 then
        // imgbtn_02. If neither exists, previewViews becomes an empty list.
        ArrayList<ImageView> tmpviews = new ArrayList<ImageView>();
        ImageView imagebtn_1 = finder.internalFindViewById(R.id.imgbtn_01);
        ImageView imagebtn_2 = finder.internalFindViewById(R.id.imgbtn_02);
        // The photo_select view is kept only as a local. Its click runs validateForm.
        View view = finder.internalFindViewById(R.id.photo_select);
        View view1 = finder.internalFindViewById(R.id.header_back_btn);
        View view2 = finder.internalFindViewById(R.id.btn_2_container);
        View view3 = finder.internalFindViewById(R.id.btn_1_container);
        if (imagebtn_1!= null) {
            tmpviews.add(imagebtn_1);
            imagebtn_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.pickImage(((ImageView) view));
                }

            }
            );
        }
        if (imagebtn_2!= null) {
            tmpviews.add(imagebtn_2);
            imagebtn_2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.pickImage(((ImageView) view));
                }

            }
            );
        }
        // saveButton was assigned a few lines earlier in this method, so this reads the view just
        // found.
        View savebtn = saveButton;
        if (savebtn!= null) {
            savebtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.saveInfo();
                }

            }
            );
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.validateForm();
                }

            }
            );
        }
        if (view1 != null) {
            view1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.closePage();
                }

            }
            );
        }
        View view4 = optionLayout;
        if (view4!= null) {
            view4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.openBankCardPage();
                }

            }
            );
        }
        // The radio button and its container both call selectAttached, so a tap on either one has
        // the same effect.
        View view5 = attachedRadio;
        if (view5!= null) {
            view5 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.selectAttached();
                }

            }
            );
        }
        if (view2 != null) {
            view2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.selectAttached();
                }

            }
            );
        }
        // Like attachedRadio, ownCompanyRadio and btn_1_container share one handler,
        // selectOwnCompany.
        View view6 = ownCompanyRadio;
        if (view6!= null) {
            view6 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.selectOwnCompany();
                }

            }
            );
        }
        if (view3 != null) {
            view3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.selectOwnCompany();
                }

            }
            );
        }
        View view7 = this.areaInput;
        if (view7!= null) {
            view7 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.showAreaPicker();
                }

            }
            );
        }
        // Tapping the enlarged photo calls hidePanel.
        PhotoView view8 = photoView;
        if (view8!= null) {
            view8 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PassengerActivity_.this.hidePanel();
                }

            }
            );
        }
        // previewViews is set before initView runs, so initView can use the collected image
        // buttons.
        previewViews = tmpviews;
        initView();
    }

    @Override
    public void submitCertification() {
        // The superclass call runs as a BackgroundExecutor task with an empty id, zero delay and empty
        // serial. Any Throwable is handed to the default uncaught handler rather than lost inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PassengerActivity_.super.submitCertification();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * path is captured as final so the background task can pass it to the superclass after this
     * method returns.
     */
    @Override
    public void uploadImage(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PassengerActivity_.super.uploadImage(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The cast is unchecked. If the view's real type does not match T, the ClassCastException
     * appears at the caller's assignment, not here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T extends View>T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void hiddenIput(final View view) {
        Runnable runnable_hiddenIput = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.hiddenIput(view);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_hiddenIput, 0);
    }

    /**
     * The order matters. The notifier swap must surround initComponents so registration goes to
     * binder. The previous notifier is restored before setContentView, and setContentView notifies
     * binder directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is inflated only after super.onCreate, so onViewChanged and initView run
        // after the superclass onCreate has finished.
        setContentView(R.layout.activity_passager);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.binder.notifyViewChanged(this);
    }

    /**
     * Keeps identityInfo in step with a replacement intent. It is only overwritten when the new
     * intent carries the key.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    /**
     * Runs on a background task, not on the calling thread. Any Throwable goes to the default
     * uncaught handler in the same way submitCertification handles it.
     */
    @Override
    public void loadCertificationInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PassengerActivity_.super.loadCertificationInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * msg and mask are captured so the superclass shows the loading state on the UI thread.
     * Background work such as submitCertification can therefore call this method directly.
     */
    @Override
    void showLoading(final String msg, final Boolean mask) {
        Runnable runnable_showLoading = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.showLoading(msg, mask);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_showLoading, 0);
    }

    @Override
    void showMessage(final String msg, final String type) {
        Runnable runnable_showMessage = new Runnable() {


            @Override
            public void run() {
                PassengerActivity_.super.showMessage(msg, type);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_showMessage, 0);
    }

    /**
     * Like the int overload, both View overloads notify binder after the superclass has set the
     * content, which binds the views again.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.binder.notifyViewChanged(this);
    }

}
