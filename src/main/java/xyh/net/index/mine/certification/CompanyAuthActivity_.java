/*
 * Wraps the company certification form so it can run: services are created before the base
 * onCreate, and views are looked up and given listeners once a layout is set. Chosen base methods
 * are moved onto other threads. loadCompanyInfo, recognizeLicense and submitCompany run their base
 * code on a background executor. The loading, toast, fill, refresh, dialog, upload and
 * input-hiding methods are posted to the main thread, so code on an executor thread can call them.
 * The injector notifier links every setContentView call to onViewChanged, which binds the view
 * fields, attaches click and text listeners and ends with initView.
 */
package xyh.net.index.mine.certification;

import xyh.net.R;
import image.ImageFileHelper_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import picker.AsyncAddressPicker;
import api2.HttpApiClient;
import app.driver.api.HttpUploadApi;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

public final class CompanyAuthActivity_ extends CompanyAuthActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier whose only registered listener is this activity; each setContentView overload fires
     * it, so onViewChanged rebinds the view fields after every content change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final java.util.Map<Class<?>, Object> components = new java.util.HashMap<Class<?>, Object>();

    /**
     * Must run while injector is the current notifier, because the static register call attaches
     * this activity to whichever notifier is current at that moment.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigning the helpers here, before super.onCreate, means the base onCreate already sees
        // non-null service fields.
        imageFileHelper = ImageFileHelper_.getInstance_(this, null);
        areaPicker = AsyncAddressPicker.create(this, null);
        photoHelper = new HttpUploadApi(this);
        companyApi = new HttpApiClient(this);
    }

    @Override
    public void loadCompanyInfo() {
        // The call returns at once and the base method runs later on an executor thread, so the
        // caller gets neither a result nor an exception from it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CompanyAuthActivity_.super.loadCompanyInfo();
                } catch (Throwable e) {
                    // A failure in the base method is handed to the default uncaught-exception
                    // handler on the worker thread rather than being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void recognizeLicense() {
        // Same background pattern as loadCompanyInfo: this returns immediately and the base
        // recognition runs on an executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CompanyAuthActivity_.super.recognizeLicense();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoading(final String message,final Boolean cancelable) {
        // Posts the base call to the main thread with no delay, so executor threads can call it;
        // the parameters are final so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.showLoading( message, cancelable);
            }
        }, 0);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.hideLoading();
            }
        }, 0);
    }

    @Override
    void showToast(final String message,final String type) {
        // Like showLoading, this is callable from executor threads because the base toast code
        // itself runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.showToast( message, type);
            }
        }, 0);
    }

    /**
     * Called by the injector after each setContentView. A field stays null when its id is absent
     * from the layout, and every listener below is guarded for that case.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titleText = finder.internalFindViewById(R.id.tv_toolbar_title);
        this.companyNameEdit = finder.internalFindViewById(R.id.et_company_name);
        this.abbreviationEdit = finder.internalFindViewById(R.id.et_company_abbreviation);
        this.addressEdit = finder.internalFindViewById(R.id.et_company_detail_address);
        this.uploadPanel = finder.internalFindViewById(R.id.ll_discern_info);
        this.logoImage = finder.internalFindViewById(R.id.iv_company_logo);
        this.licenseImage = finder.internalFindViewById(R.id.iv_company_licence);
        this.roadPermitImage = finder.internalFindViewById(R.id.iv_company_permit);
        this.titleHint = finder.internalFindViewById(R.id.tv_company_type);
        this.submitButton = finder.internalFindViewById(R.id.btn_submit_audit);
        this.areaText = finder.internalFindViewById(R.id.et_company_address);
        this.provinceCodeText = finder.internalFindViewById(R.id.passenger_province_adcode);
        this.cityCodeText = finder.internalFindViewById(R.id.passenger_city_adcode);
        this.districtCodeText = finder.internalFindViewById(R.id.passenger_area_adcode);
        this.ownRoadPanel = finder.internalFindViewById(R.id.ll_self_support);
        this.ownRoadRadio = finder.internalFindViewById(R.id.rb_company_self_support);
        this.otherRoadPanel = finder.internalFindViewById(R.id.ll_company_anchored);
        this.otherRoadRadio = finder.internalFindViewById(R.id.rb_company_anchored);
        this.roadHintText = finder.internalFindViewById(R.id.company_type_text);
        this.secondaryHintText = finder.internalFindViewById(R.id.tv_company_licence_des);
        this.roadPermitDeleteText = finder.internalFindViewById(R.id.tv_licence_again);
        this.uploadHintText = finder.internalFindViewById(R.id.tv_company_permit_des);
        this.licenseDeleteText = finder.internalFindViewById(R.id.tv_permit_again);
        this.logoDeleteImage = finder.internalFindViewById(R.id.iv_delete_logo);
        // Collects only the picture views that were found, in the order license, road permit,
        // logo. A missing view shifts the positions: without the license view, the road permit
        // becomes index 0.
        ArrayList<ImageView> imageViewss = new ArrayList<>();
        // The back arrow gets a listener but is not kept in a field.
        View viewa = finder.internalFindViewById(R.id.iv_toolbar_left_back);
           if (this.licenseImage != null) {
                 imageViewss.add(licenseImage);
                 // Each picture passes the tapped view, cast back to ImageView, to setCurrentImage
                 // as the target slot.
                 licenseImage.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.setCurrentImage((ImageView) viewa);
                       }
                 });
           }
           if (this.roadPermitImage != null) {
                 imageViewss.add(roadPermitImage);
                 roadPermitImage.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.setCurrentImage((ImageView) viewa);
                       }
                 });
           }
           if (this.logoImage != null) {
                 imageViewss.add(logoImage);
                 logoImage.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.setCurrentImage((ImageView) viewa);
                       }
                 });
           }
           if (viewa != null) {
                 viewa.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.finishActivity();
                       }
                 });
           }
          // The submit button, the area text, both delete labels and the logo delete icon share
          // the base onClick(View); the clicked view passed in is the only thing that tells them
          // apart there.
          if (this.submitButton != null) {
                 submitButton.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.onClick((View) viewa);
                       }
                 });
          }
          if (this.areaText != null) {
                 areaText.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.onClick((View) viewa);
                       }
                 });
          }
          if (this.roadPermitDeleteText != null) {
                 roadPermitDeleteText.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.onClick((View) viewa);
                       }
                 });
          }
          if (this.licenseDeleteText != null) {
                 licenseDeleteText.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.onClick((View) viewa);
                       }
                 });
          }
          if (this.logoDeleteImage != null) {
                 logoDeleteImage.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.onClick((View) viewa);
                       }
                 });
          }
          // The radio button and its surrounding panel call the same selector, so tapping either
          // the button or the row has the same effect.
          if (this.otherRoadRadio != null) {
                 otherRoadRadio.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.selectOtherPermitType();
                       }
                 });
           }
           // The same pairing applies to the other permit type; the own-type pair below calls
           // selectOwnPermitType instead.
           if (this.otherRoadPanel != null) {
                 otherRoadPanel.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.selectOtherPermitType();
                       }
                 });
           }
           if (this.ownRoadRadio != null) {
                 ownRoadRadio.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.selectOwnPermitType();
                       }
                 });
           }
           if (this.ownRoadPanel != null) {
                 ownRoadPanel.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View viewa) {
                                 CompanyAuthActivity_.this.selectOwnPermitType();
                       }
                 });
           }
        // Replaced on every rebind, so the list always matches the views of the current layout.
        this.imageViews = imageViewss;
        // Looked up again rather than reusing companyNameEdit, but it uses the same id, so it is
        // the same view.
        final TextView companyNameInput = finder.internalFindViewById(R.id.et_company_name);
        if (companyNameInput != null) {
            companyNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable e) {
                    // Runs after every edit and passes both the new text and the field that
                    // changed.
                    CompanyAuthActivity_.this.updateSubmitButton(e, companyNameInput);
                }
            });
        }
        // This is the same view as areaText, which also takes clicks; text written into it by code
        // fires this watcher just as typing does.
        final TextView areaInput = finder.internalFindViewById(R.id.et_company_address);
        if (areaInput != null) {
            areaInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable e) {
                    CompanyAuthActivity_.this.updateSubmitButton(e, areaInput);
                }
            });
        }
        final TextView abbreviationInput = finder.internalFindViewById(R.id.et_company_abbreviation);
        if (abbreviationInput != null) {
            abbreviationInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable e) {
                    CompanyAuthActivity_.this.updateSubmitButton(e, abbreviationInput);
                }
            });
        }
        final TextView addressInput = finder.internalFindViewById(R.id.et_company_detail_address);
        if (addressInput != null) {
            addressInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable e) {
                    CompanyAuthActivity_.this.updateSubmitButton(e, addressInput);
                }
            });
        }
        // Runs last, once every view field and listener is in place.
        initView();
    }

    @Override
    @SuppressLint("SetTextI18n")
    void fillCompanyInfo(final java.util.Map<String, Object> info) {
        // Hands the map to the main thread, so the base code that writes it into the views runs
        // there whatever thread called this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.fillCompanyInfo(info);
            }
        }, 0);
    }

    @Override
    public void refreshImages() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.refreshImages();
            }
        }, 0);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void fillApplyInfo(final java.util.Map<String, Object> info) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.fillApplyInfo(info);
            }
        }, 0);
    }

    @Override
    public void clearAreaFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.clearAreaFields();
            }
        }, 0);
    }

    @Override
    void showSubmitConfirmDialog(final String successMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.showSubmitConfirmDialog(successMessage);
            }
        }, 0);
    }

    /**
     * Receives the URL and file id of a finished upload and applies them to the views on the main
     * thread.
     */
    @Override
    public void setUploadedImage(final String url,final String fileId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.setUploadedImage(url, fileId);
            }
        }, 0);
    }

    @Override
    public void updateRoadPermitHint() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.updateRoadPermitHint();
            }
        }, 0);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to; a field whose type does not match
        // its view fails with ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    @Override
    void submitCompany() {
        // Returns at once and the base submission runs on an executor thread, with failures sent
        // to the default uncaught handler as in loadCompanyInfo.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CompanyAuthActivity_.super.submitCompany();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void hiddenIput(final View a) {
        // Posted to the main thread, so the base code that hides the keyboard for the given view
        // can be called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthActivity_.super.hiddenIput(a);
            }
        }, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injector the current notifier so that initServices registers this activity on it.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initServices(savedInstanceState);
        // The base onCreate runs with the services set but with the view fields still unbound,
        // since binding happens only in setContentView below.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so later registrations elsewhere do not land on this
        // activity's injector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Inflating the layout fires the injector, which calls onViewChanged and, through it,
        // initView.
        setContentView(R.layout.activity_company_auth);
    }

    /**
     * Every overload calls notifyViewChanged after the base call, so the view fields always match
     * the content that was just set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

}
