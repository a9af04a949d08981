/*
 * Ties the add/edit vehicle screen to its superclass's logic by overriding the superclass's
 * methods and moving each call onto the thread it needs. Loading, submitting and deleting
 * (loadPlateList, loadCarDetail, loadData, submit, deleteVehicle) are queued on
 * BackgroundExecutor. Every step that touches widgets (plate dialog, loading indicator, toast,
 * filling fields, photo refresh, upload result, success display) is posted to the UI thread
 * through UiThreadExecutor. onCreate installs injectionContext, builds the helpers and reads the
 * intent extras. setContentView then fires onViewChanged, which binds every widget, attaches click
 * and text listeners, and finally starts initAddMode and loadData.
 */
package xyh.net.index.mine.cars;

import xyh.net.R;
import image.ImageFileHelper_;
import api2.HttpApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.driver.api.HttpUploadApi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddVehicleActivity_
        extends AddVehicleActivity
        implements HasViews, OnViewChangedListener {

    /**
     * onCreate registers this activity with this notifier. Each setContentView overload calls
     * notifyViewChanged on it, and that call is what drives onViewChanged.
     */
    private final OnViewChangedNotifier injectionContext = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    /**
     * Runs inside onCreate while injectionContext is the installed notifier and before
     * super.onCreate. So imageHelper, storageHelper, apiService, applyMode and carId are already
     * set when the superclass's onCreate runs. No view field is bound yet at this point.
     */
    private void initComponents(Bundle savedInstanceState) {
        // The static registration adds this activity to whichever notifier is current, which
        // onCreate has just made injectionContext. Called outside that window, the listener would
        // attach to a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // The three helpers are created here, before super.onCreate, so the superclass can use
        // them from its own onCreate onward.
        imageHelper = ImageFileHelper_.getInstance_(this, null);
        readIntentExtras();
        storageHelper = new HttpUploadApi(this);
        apiService = new HttpApiClient(this);
    }

    /**
     * Copies only the keys that are present. A missing applyStatus or id leaves applyMode or carId
     * at its current value, and a null extras bundle changes neither. For example, an intent
     * carrying only id "42" sets carId to "42" and keeps applyMode as it was.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("applyStatus")) {
            this.applyMode = extras.getInt("applyStatus");
        }
        if (extras.containsKey("id")) {
            this.carId = extras.getString("id");
        }
    }

    @Override
    public void loadPlateList() {
        // Returns at once. The superclass's loadPlateList runs in a BackgroundExecutor task with
        // an empty id, zero delay and an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddVehicleActivity_.super.loadPlateList();
                } catch (Throwable e) {
                    // Any Throwable from the worker is handed to the default uncaught-exception
                    // handler, so a failure acts like an uncaught exception rather than being
                    // dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void loadCarDetail() {
        // Same background hand-off as loadPlateList, for one car's details. Widget changes from
        // this worker code must go through this class's UI-posting overrides, such as fillDetail
        // and hideLoading.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddVehicleActivity_.super.loadCarDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // onViewChanged also calls loadData, so the first load starts on a worker thread as soon
        // as the layout is bound.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddVehicleActivity_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showPlateDialog(final List<Map<String, Object>> plateList) {
        // A dialog must be shown from the main thread, so the call is posted there with zero
        // delay. The plateList reference is captured as a final and passed on as is, so the caller
        // should not change the list after this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.showPlateDialog(plateList);
            }
        }, 0L);
    }

    /**
     * Called through injectionContext after every setContentView overload. It reassigns each
     * widget field from the current layout, so a field whose id is absent becomes null and the
     * null checks below skip its listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = finder.internalFindViewById(R.id.tv_toolbar_title);
        this.deleteText = finder.internalFindViewById(R.id.tv_toolbar_right_text);
        this.insuranceDateView = finder.internalFindViewById(R.id.tv_insurance_period);
        this.vehicleInfoLayout = finder.internalFindViewById(R.id.ll_identify_info);
        this.submitButton = finder.internalFindViewById(R.id.btn_submit_audit);
        this.plateAreaText = finder.internalFindViewById(R.id.tv_license_plate);
        this.licenseHint = finder.internalFindViewById(R.id.tv_driving_license_des);
        this.hintText = finder.internalFindViewById(R.id.tv_licence_again);
        this.insuranceHint = finder.internalFindViewById(R.id.tv_liability_insurance_des);
        this.drivingLicenseLabel = finder.internalFindViewById(R.id.tv_permit_again);
        this.plateNumberInput = finder.internalFindViewById(R.id.et_car_plate);
        this.brandView = finder.internalFindViewById(R.id.tv_vehicle_brand);
        this.vinView = finder.internalFindViewById(R.id.et_vehicle_num);
        this.registerDateView = finder.internalFindViewById(R.id.tv_register_date);
        this.seatsInput = finder.internalFindViewById(R.id.et_nuclear_number);
        this.drivingLicensePhoto = finder.internalFindViewById(R.id.iv_driving_license);
        this.responsibilityPhoto = finder.internalFindViewById(R.id.iv_vehicle_pic);
        this.insurancePhoto = finder.internalFindViewById(R.id.iv_liability_insurance);
        this.driverInfoView = finder.internalFindViewById(R.id.view);
        this.ownerHintView = finder.internalFindViewById(R.id.view_visible);
        this.idHint = finder.internalFindViewById(R.id.tv_identify_info_des);
        this.drivingLicenseLayout = finder.internalFindViewById(R.id.ll_vehicle_view);
        this.responsibilityPlaceholder = finder.internalFindViewById(R.id.iv_camera_pic);
        this.drivingLicenseContainer = finder.internalFindViewById(R.id.ll_licence_again);
        this.insuranceLabel = finder.internalFindViewById(R.id.tv_del_licence_again);
        this.insuranceLayout = finder.internalFindViewById(R.id.ll_permit_again);
        this.responsibilityLabel = finder.internalFindViewById(R.id.tv_del_permit_again);
        this.responsibilityLayout = finder.internalFindViewById(R.id.ll_vehicle_again);
        this.footerText = (TextView) finder.internalFindViewById(R.id.tv_del_vehicle_again);
        // Collects the photo views in a fixed order: drivingLicensePhoto, insurancePhoto,
        // responsibilityPhoto. Any view that is missing is left out. With all three present the
        // list has size 3; with insurancePhoto null it has size 2.
        ArrayList<ImageView> imageList = new ArrayList<>();
        // The back arrow is looked up only to attach its click listener and is not kept in a
        // field.
        final View notiLayout = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (this.drivingLicensePhoto != null) {
            imageList.add(this.drivingLicensePhoto);
            // A tap on any of the three photos passes the tapped ImageView itself, so
            // setCurrentPhotoUrlFromView serves all of them.
            this.drivingLicensePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.setCurrentPhotoUrlFromView((ImageView) view);
                }
            });
        }
        if (this.insurancePhoto != null) {
            imageList.add(this.insurancePhoto);
            this.insurancePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.setCurrentPhotoUrlFromView((ImageView) view);
                }
            });
        }
        if (this.responsibilityPhoto != null) {
            imageList.add(this.responsibilityPhoto);
            this.responsibilityPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.setCurrentPhotoUrlFromView((ImageView) view);
                }
            });
        }
        // This widget and the eight below all share the superclass's onClick(View), which receives
        // the clicked view as its argument.
        if (notiLayout != null) {
            notiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.plateAreaText != null) {
            this.plateAreaText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.brandView != null) {
            this.brandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.deleteText != null) {
            this.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.registerDateView != null) {
            this.registerDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.insuranceDateView != null) {
            this.insuranceDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.insuranceLabel != null) {
            this.insuranceLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.responsibilityLabel != null) {
            this.responsibilityLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        if (this.footerText != null) {
            this.footerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddVehicleActivity_.this.onClick(view);
                }
            });
        }
        // Assigned after the listeners, so imageViews holds exactly the photo views that got a
        // click listener above.
        this.imageViews = imageList;
        // Each id is looked up again into a local final so the anonymous watcher can capture it.
        // Each watcher calls updateSubmitState only from afterTextChanged, passing the changed
        // text and its view. Editing any of the seven watched fields reruns that check, including
        // the plate area, which is also clickable.
        final TextView plateAreaTextCopy = finder.internalFindViewById(R.id.tv_license_plate);
        if (plateAreaTextCopy != null) {
            plateAreaTextCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AddVehicleActivity_.this.updateSubmitState(s, plateAreaTextCopy);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        final TextView plateNumberInputCopy = finder.internalFindViewById(R.id.et_car_plate);
        if (plateNumberInputCopy != null) {
            plateNumberInputCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AddVehicleActivity_.this.updateSubmitState(s, plateNumberInputCopy);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        final TextView brandViewCopy = finder.internalFindViewById(R.id.tv_vehicle_brand);
        if (brandViewCopy != null) {
            brandViewCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AddVehicleActivity_.this.updateSubmitState(s, brandViewCopy);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        final TextView vinViewCopy = finder.internalFindViewById(R.id.et_vehicle_num);
        if (vinViewCopy != null) {
            vinViewCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AddVehicleActivity_.this.updateSubmitState(s, vinViewCopy);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        final TextView registerDateViewCopy = finder.internalFindViewById(R.id.tv_register_date);
        if (registerDateViewCopy != null) {
            registerDateViewCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AddVehicleActivity_.this.updateSubmitState(s, registerDateViewCopy);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        final TextView seatsInputCopy = finder.internalFindViewById(R.id.et_nuclear_number);
        if (seatsInputCopy != null) {
            seatsInputCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AddVehicleActivity_.this.updateSubmitState(s, seatsInputCopy);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        final TextView insuranceDateViewCopy = finder.internalFindViewById(R.id.tv_insurance_period);
        if (insuranceDateViewCopy != null) {
            insuranceDateViewCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    AddVehicleActivity_.this.updateSubmitState(s, insuranceDateViewCopy);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // These two run last, once every widget field and listener is in place. loadData returns
        // right away because it only queues work.
        this.initAddMode();
        this.loadData();
    }

    @Override
    void showLoading(final String text, final Boolean cancelable) {
        // Posted to the main thread, so a worker thread can show the indicator. text and
        // cancelable are captured as finals.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.showLoading(text, cancelable);
            }
        }, 0L);
    }

    @Override
    void hideLoading() {
        // Like showLoading, this is posted to the main thread, so background code can call both.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    void showToast(final String text, final String icon) {
        // text and icon are forwarded unchanged, and the toast is shown on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.showToast(text, icon);
            }
        }, 0L);
    }

    @Override
    @SuppressLint("SetTextI18n")
    void fillDetail(final Map<String, Object> detail) {
        // Fills the form from a detail map on the main thread. The map is handed over as is, so
        // the calling thread should not change it afterward.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.fillDetail(detail);
            }
        }, 0L);
    }

    @Override
    @SuppressLint("SetTextI18n")
    void fillRecognized(final Map<String, Object> dataMap) {
        // dataMap reaches the superclass unchanged on the main thread. Any text that call puts
        // into the seven watched fields reruns updateSubmitState through the watchers from
        // onViewChanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.fillRecognized(dataMap);
            }
        }, 0L);
    }

    @Override
    public void refreshPhotos() {
        // Refreshing photos touches views, so it is posted to the main thread whichever thread
        // calls it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.refreshPhotos();
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged. It searches this activity's own view hierarchy, so it yields null
        // until setContentView has installed a layout.
        return this.findViewById(id);
    }

    @Override
    void showSubmitSuccess() {
        // The success display is posted to the main thread, which lets the background submit call
        // it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.showSubmitSuccess();
            }
        }, 0L);
    }

    @Override
    public void onPhotoUploaded(final String filePath, final String ossUrl) {
        // filePath and ossUrl are forwarded together on the main thread, so this callback may be
        // invoked from an upload thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddVehicleActivity_.super.onPhotoUploaded(filePath, ossUrl);
            }
        }, 0L);
    }

    @Override
    void submit() {
        // submit returns at once. The superclass's submit runs on a worker thread, and any
        // Throwable goes to the default uncaught handler, as with the other background calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddVehicleActivity_.super.submit();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while it is being set up, then restore the previous notifier.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injectionContext);
        this.initComponents(savedInstanceState);
        // super.onCreate runs after initComponents, so helpers and extras are ready but widget
        // fields are still null until setContentView below.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // This comes after the previous notifier is restored, yet onViewChanged still fires,
        // because setContentView calls notifyViewChanged on injectionContext directly.
        this.setContentView(R.layout.activity_add_vehicle);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set first so onViewChanged can find its views. Each later call rebinds
        // every field, adds fresh listeners, and runs initAddMode and loadData again.
        super.setContentView(layoutResID);
        this.injectionContext.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so applyMode and carId follow the new intent. Keys absent from it
        // keep their old values.
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    @Override
    public void deleteVehicle(final String vehicleId) {
        // vehicleId is captured as a final and used on the worker thread. Failures go to the
        // default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddVehicleActivity_.super.deleteVehicle(vehicleId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same rebinding as the layout-id overload, for a view given with layout params.
        super.setContentView(view, params);
        this.injectionContext.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same rebinding again, for a view given without params.
        super.setContentView(view);
        this.injectionContext.notifyViewChanged(this);
    }
}
