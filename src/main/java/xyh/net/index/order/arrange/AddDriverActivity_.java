package xyh.net.index.order.arrange;

import inject.ActivityInjector;
import inject.ViewBinder;
import inject.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.driver.api.HttpDriverApi;

import executor.MainThreadExecutor;
import executor.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

/**
 * Subclass of AddDriverActivity that creates the API, binds the form views and moves work to other
 * threads.
 */
public final class AddDriverActivity_ extends AddDriverActivity
    implements ViewFinder, ViewBinder {

    private final ActivityInjector injector = new ActivityInjector();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * The API is created before super.onCreate, so it exists before the superclass onCreate runs.
     */
    private void initPresenter(Bundle savedInstanceState) {
        // Bind views once the content view has been set
        ActivityInjector.register(this);
        this.api = new HttpDriverApi(this);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void onViewsBound(ViewFinder view) {
        this.titleView = view.findView(R.id.title);
        this.phoneEdit = view.findView(R.id.driver_phone);
        this.nameEdit = view.findView(R.id.driver_name);
        View commit = view.findView(R.id.commit);
        View back = view.findView(R.id.back);
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AddDriverActivity_.this.validateAndSubmit();
                }
            });
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AddDriverActivity_.this.close();
                }
            });
        }
        // initView runs after the title and edit fields are assigned.
        this.initView();
    }

    /**
     * The request runs on a background task, so the caller returns before it finishes.
     */
    public void addDriver() {
        TaskExecutor.execute(new TaskExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AddDriverActivity_.super.addDriver();
                } catch (Throwable exception) {
                    // A failure is passed to the default uncaught exception handler instead of
                    // being lost in the background task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * showLoading is posted to the main thread because it can be called from the background
     * addDriver task.
     */
    void showLoading(final String title, final Boolean isCancelable) {
        MainThreadExecutor.post("", new Runnable() {
            public void run() {
                AddDriverActivity_.super.showLoading(title, isCancelable);
            }
        } , 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created
        ActivityInjector previousInjector = ActivityInjector.replaceCurrent(this.injector);
        initPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replaceCurrent(previousInjector);
        setContentView(R.layout.add_driver_layout);
    }

    void showToast(final String title, final String msg) {
        MainThreadExecutor.post("", new Runnable() {
            public void run() {
                AddDriverActivity_.super.showToast(title, msg);
            }
        } , 0);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewsBound(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewsBound(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewsBound(this);
    }
}
