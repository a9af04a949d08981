/*
 * Runs the status screen. It creates the API client before the base onCreate, binds the view
 * fields and the back and action clicks when the layout is set, moves loadStatus onto a background
 * executor, and posts every dialog and binding method to the main thread. Because onResume calls
 * loadStatus, each resume starts one background request, and that request's UI steps are posted
 * back to the main thread in the order it issues them.
 */
package xyh.net.index.mine.certification;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import api2.HttpApiClient;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CompanyAuthStatusActivity_ extends CompanyAuthStatusActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier with this activity as its listener; every setContentView overload fires it to
     * rebind the view fields.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final java.util.Map<Class<?>, Object> components = new java.util.HashMap<Class<?>, Object>();

    /**
     * Must run while injector is current, since the static register call attaches to the current
     * notifier; the client is set here so it exists before the first onResume calls loadStatus.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        authService = new HttpApiClient(this);
    }


    /**
     * Fields stay null for ids the layout lacks, and both listeners are guarded for that case;
     * nothing else runs after binding.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.statusView = finder.internalFindViewById(R.id.tv_company_auth_status);
        this.logoImage = finder.internalFindViewById(R.id.iv_company_logo);
        this.logoPlaceholder = finder.internalFindViewById(R.id.tv_not_uploading);
        this.companyNameView = finder.internalFindViewById(R.id.tv_company_name);
        this.abbreviationView = finder.internalFindViewById(R.id.tv_company_abb);
        this.businessTypeView = finder.internalFindViewById(R.id.tv_company_type);
        this.addressView = finder.internalFindViewById(R.id.tv_company_address);
        this.failLayout = finder.internalFindViewById(R.id.ll_failed_view);
        this.failReasonView = finder.internalFindViewById(R.id.tv_failed_des);
        this.actionButton = finder.internalFindViewById(R.id.btn_update_info);
        View viewa = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (viewa != null) {
            viewa.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public void onClick(View viewa) {
                    CompanyAuthStatusActivity_.this.close();
                }
            });
        }
        if (this.actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewa) {
                    // Opens the edit form whatever status is showing; the base binding hides this
                    // button only for status 1 and for unknown statuses.
                    CompanyAuthStatusActivity_.this.openEditPage();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller assigns to; a mismatched field type fails there
        // with ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void loadStatus() {
        // Returns at once while the blocking base request runs on an executor thread; an uncaught
        // failure goes to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CompanyAuthStatusActivity_.super.loadStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoading(final String message,final Boolean cancelable) {
        // Posted with no delay, so the background loadStatus can show the dialog; the parameters
        // are final so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthStatusActivity_.super.showLoading(message, cancelable);
            }
        }, 0);
    }

    @Override
    void dismissLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthStatusActivity_.super.dismissLoading();
            }
        }, 0);
    }

    @Override
    void showMessage(final String message,final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthStatusActivity_.super.showMessage(message,type);
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injector current so that initServices registers this activity on it, and restores
        // the earlier notifier once the base onCreate has finished.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout fires the injector, which binds the views before onResume triggers
        // the first load.
        setContentView(R.layout.activity_company_auth_status);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindCompanyInfo(final java.util.Map<String, Object> response) {
        // Posted so that the background loadStatus can hand over the response while the base code
        // writes the views on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CompanyAuthStatusActivity_.super.bindCompanyInfo(response);
            }
        }, 0);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies the injector after the base call, so the view fields follow
        // whatever content was just set.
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
