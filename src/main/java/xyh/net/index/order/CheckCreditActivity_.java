package xyh.net.index.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Map;

import app.driver.api2.DriverApiClient;
import xyh.net.R;

/**
 * Subclass of CheckCreditActivity: reads the customer's id from the "creditRequestId" extra, creates the
 * service, binds the views and the back button, loads in the background and shows on the UI thread.
 */
public final class CheckCreditActivity_ extends CheckCreditActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("creditRequestId")) {
            creditRequestId = extras_.getString("creditRequestId");
        }
        creditService = new DriverApiClient(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_check_credit);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.iv_user_heard);
        nameView = hasViews.internalFindViewById(R.id.tv_user_name);
        scoreView = hasViews.internalFindViewById(R.id.tv_user_credit_score);
        companyView = hasViews.internalFindViewById(R.id.tv_company_name);
        View view_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckCreditActivity_.this.close();
                }
            });
        }
    }

    @Override
    void loadCredit() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CheckCreditActivity_.super.loadCredit();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showCredit(final Map<String, Object> credit) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheckCreditActivity_.super.showCredit(credit);
            }
        }, 0L);
    }

    @Override
    void showToast(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheckCreditActivity_.super.showToast(message, type);
            }
        }, 0L);
    }

    @Override
    void showLoading(final String message, final Boolean cancelable) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheckCreditActivity_.super.showLoading(message, cancelable);
            }
        }, 0L);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheckCreditActivity_.super.hideLoading();
            }
        }, 0L);
    }
}
