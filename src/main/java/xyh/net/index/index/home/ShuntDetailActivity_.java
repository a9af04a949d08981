/*
 * Runs the detail screen with its setup and thread routing. Before super.onCreate it registers
 * with OnViewChangedNotifier, reads "id" and "type" from the intent and creates the DriverApiClient
 * data source. Each setContentView overload then notifies the injector so that onViewChanged can look
 * up the views in the inflated layout, forward clicks to onClick and call initViews. Network
 * methods are overridden to run the superclass body as a BackgroundExecutor task, and view methods are
 * overridden to run it through UiThreadExecutor.runTask, so the superclass's calls between them change
 * threads without extra code.
 */
package xyh.net.index.index.home;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShuntDetailActivity_ extends ShuntDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * This instance is swapped in as the current injector around super.onCreate and restored
     * afterwards; every setContentView overload notifies it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    /**
     * Runs before super.onCreate, so requestId, requestType and dataSource are ready before the
     * layout is set and onViewChanged starts the first load.
     */
    private void setupComponents(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        dataSource = new DriverApiClient(this);
    }

    /**
     * Each extra is read only when present, so a missing key leaves its field at the previous
     * value: null or 0 on first creation.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                requestId = bundle.getString("id");
            }
            if (bundle.containsKey("type")) {
                requestType = bundle.getInt("type");
            }
        }
    }

    @Override
    void dismissProgress() {
        // The superclass body runs through UiThreadExecutor.runTask, the UI-thread route the superclass
        // notes describe. This is what lets loadDetail and the other background methods touch
        // dialogs directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntDetailActivity_.super.dismissProgress();
            }
        }, 0);
    }

    @Override
    void showToast(String message, String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntDetailActivity_.super.showToast(message, type);
            }
        }, 0);
    }

    /**
     * checkContactStatus and submitApply call the dialog methods from background tasks, so the
     * dialog methods are rerouted the same way.
     */
    @Override
    public void showApplySuccessDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntDetailActivity_.super.showApplySuccessDialog();
            }
        }, 0);
    }

    @Override
    public void showNotCertifiedDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntDetailActivity_.super.showNotCertifiedDialog();
            }
        }, 0);
    }

    /**
     * The parameters are final so the runnable can use the maps taken from the background
     * response.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void fillDetail(final Map<String, Object> agentList, final List<Map<String, Object>> applicationList, final Map<String, Object> transferCar) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntDetailActivity_.super.fillDetail(agentList, applicationList, transferCar);
            }
        }, 0);
    }

    /**
     * Runs the superclass body as a BackgroundExecutor task. Anything it throws past its own catch goes
     * to the default uncaught exception handler instead of being dropped by the executor.
     */
    @Override
    public void submitOffShelf() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShuntDetailActivity_.super.submitOffShelf();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Every view comes from internalFindViewById, which only finds views after setContentView; an id missing
     * from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews provider) {
        titleText = provider.internalFindViewById(R.id.tv_toolbar_title);
        offShelfText = provider.internalFindViewById(R.id.tv_toolbar_right_text);
        timeText = provider.internalFindViewById(R.id.tv_vehicle_time);
        cityText = provider.internalFindViewById(R.id.tv_vehicle_location);
        carRecycler = provider.internalFindViewById(R.id.rv_need_car_list);
        remarkText = provider.internalFindViewById(R.id.tv_other_notes);
        companyNameText = provider.internalFindViewById(R.id.tv_company_name);
        phoneText = provider.internalFindViewById(R.id.tv_company_phone);
        addressText = provider.internalFindViewById(R.id.tv_company_address);
        unappliedImage = provider.internalFindViewById(R.id.iv_company_invisible);
        handleText = provider.internalFindViewById(R.id.tv_shunt_des);
        bottomOperationLayout = provider.internalFindViewById(R.id.ll_demand_manager_view);
        timeoutLayout = provider.internalFindViewById(R.id.ll_bottom_view);
        submittedLayout = provider.internalFindViewById(R.id.ll_company_info_view);
        handleAreaLayout = provider.internalFindViewById(R.id.ll_company_detail_view);
        applicationRecycler = provider.internalFindViewById(R.id.rv_demand_list);
        // The back view is not kept in a field and is wired only when the layout contains it.
        View backView = provider.internalFindViewById(R.id.iv_toolbar_left_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShuntDetailActivity_.this.onClick(view);
                }
            });
        }
        // handleText and offShelfText reuse the fields just assigned, so their clicks reach
        // onClick with the same ids its switch compares.
        View handleView = handleText;
        if (handleView != null) {
            handleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShuntDetailActivity_.this.onClick(view);
                }
            });
        }
        View offShelfView = offShelfText;
        if (offShelfView != null) {
            offShelfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShuntDetailActivity_.this.onClick(view);
                }
            });
        }
        // initViews comes last because it needs every field above and starts loadDetail.
        initViews();
    }

    /**
     * Delegates to Activity.findViewById, which returns null for an id that is not in the current
     * content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The order matters: the injector is swapped and components are set up before super.onCreate,
     * and the previous injector is restored afterwards. Only then does setContentView inflate the
     * layout and trigger binding.
     */
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier viewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        setupComponents(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewBinder);
        setContentView(R.layout.activity_shunt_detail);
    }

    @Override
    void submitApply() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShuntDetailActivity_.super.submitApply();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * rejectApplication's background task calls this, so the list change and the adapter
     * notification move to the UI thread.
     */
    @Override
    public void markOffShelf(final int position) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntDetailActivity_.super.markOffShelf(position);
            }
        }, 0);
    }

    /**
     * notifyViewChanged runs after super.setContentView, once the views exist; the two other overloads
     * below do the same.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Rereads requestId and requestType from the new intent but starts no new load, so the shown
     * detail stays that of the earlier id until loadDetail runs again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    void rejectApplication(final String pkid, final int position) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShuntDetailActivity_.super.rejectApplication(pkid, position);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * onClick triggers this on the UI thread, so the network check is moved off that thread here.
     */
    @Override
    void checkContactStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShuntDetailActivity_.super.checkContactStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * initViews calls this on the UI thread, and submitOffShelf calls it again inside a background
     * task; either way it starts a fresh task.
     */
    @Override
    void loadDetail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShuntDetailActivity_.super.loadDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoading(final String text, final Boolean flag) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntDetailActivity_.super.showLoading(text, flag);
            }
        }, 0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }
}
