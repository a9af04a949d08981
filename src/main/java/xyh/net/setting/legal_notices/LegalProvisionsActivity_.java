/*
 * Connects LegalProvisionsActivity to its views and runs its work on the right threads. onCreate
 * swaps in a private notifier, registers this object and creates the driver API client before
 * super.onCreate. No layout is set here, so onViewChanged fires only when some setContentView
 * overload is called. onViewChanged binds the title and routes three clickable views to one
 * onClick. requestAndOpen runs on a background thread, while showLoading, showMessage and
 * openWebView are posted to the main thread.
 */
package xyh.net.setting.legal_notices;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.DriverApiImpl;
import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class LegalProvisionsActivity_
    extends LegalProvisionsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Each setContentView overload below fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so the client exists before anything in the base class
        // can start a request.
        api = new DriverApiImpl(this);

    }

    @Override
    public void onViewChanged(final HasViews sourceView) {
        titleView = sourceView.internalFindViewById(R.id.driver_title);
        View view_other2index = sourceView.internalFindViewById(R.id.driver_back);
        View view_index2other = sourceView.internalFindViewById(R.id.driver_notice);
        View view_index2index = sourceView.internalFindViewById(R.id.driver_privacy);
        // Each of the three views is optional, and a missing one gets no listener. All three pass
        // the clicked view to the same onClick, so one handler serves every entry.
        if (view_other2index!= null) {
            view_other2index.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalProvisionsActivity_.this.onClick(view);
                }

            });
        }
        if (view_index2other!= null) {
            view_index2other.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalProvisionsActivity_.this.onClick(view);
                }

            });
        }
        if (view_index2index!= null) {
            view_index2index.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalProvisionsActivity_.this.onClick(view);
                }

            });
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    void requestAndOpen(final String title, final String type) {
        // The base request runs on a background thread, so this call returns at once to the caller
        // on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 ,"") {
            @Override
            public void execute() {
                try {
                    LegalProvisionsActivity_.super.requestAndOpen(title, type);
                } catch (Throwable e) {
                    // Any Throwable, errors included, is passed to the default uncaught-exception
                    // handler instead of disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoading() {
        // Posted to the main thread with no delay, so this can be called from the background
        // request.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                LegalProvisionsActivity_.super.showLoading();
            }
        } , 0);
    }

    @Override
    void showMessage(final String msg, final String status) {
        // Same main-thread posting as showLoading, so messages can be sent from any thread.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                LegalProvisionsActivity_.super.showMessage(msg, status);
            }
        } , 0);
    }

    @Override
    public void openWebView(final String title, final Map<String, Object> map) {
        // Runs on the main thread whatever thread calls it. The title and map are captured as they
        // were at the time of the call.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                LegalProvisionsActivity_.super.openWebView(title, map);
            }
        } , 0);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current static notifier. So viewNotifier is swapped in around
        // initComponents and super.onCreate, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each overload notifies after installing the view, which is what starts the view binding in
     * onViewChanged.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

}
