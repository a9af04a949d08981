/*
 * Runs the AddressPicker cascade off the calling thread: each load override queues the base load
 * as a background task, and each adapter override posts the base update to the UI thread. The base
 * loads reach loadCities, loadDistricts and the adapter updates through overridable methods. As a
 * result, each level of the cascade becomes its own queued task and each wheel refresh its own
 * posted runnable. Instances come from create, which wires in an HttpApiClient data source and
 * registers for view-change notification, which in turn triggers init.
 */
package picker;

import android.content.Context;

import api2.HttpApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Variant that runs every load on a background task and every wheel refresh through UiThreadExecutor,
 * so the network calls in the base loads leave the calling thread.
 */
public final class AsyncAddressPicker extends picker.AddressPicker implements OnViewChangedListener {
    private Context context2;
    private Object payload;
    private AsyncAddressPicker(Context context, Object payload) {
        this.context2 = context;
        this.payload = payload;
        initialize();
    }
    /**
     * The constructor runs initialize before returning, so dataSource is set before any load can
     * be queued.
     */
    public static AsyncAddressPicker create(Context context, Object payload) {
        return new AsyncAddressPicker(context, payload);
    }

    private void initialize() {
        this.context = this.context2;

        // Once registered, a view-change notification calls onViewChanged, which starts the first
        // full load.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.dataSource = new HttpApiClient(this.context2);
    }

    @Override
    public void onViewChanged(HasViews views) {
        this.init();
    }

    @Override
    public void loadDistricts() {
        // Returns as soon as the task is queued, so districts cannot be read right after this
        // call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AsyncAddressPicker.super.loadDistricts();
                } catch (Throwable e) {
                    // Any Throwable from the base load goes to the default uncaught handler
                    // instead of ending silently inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }


    @Override
    public void loadCities() {
        // The base loadCities calls loadDistricts, which here queues a further task instead of
        // running inline.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AsyncAddressPicker.super.loadCities();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void loadProvinces() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AsyncAddressPicker.super.loadProvinces();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void updateDistrictAdapter() {
        // Adapter changes touch the wheel views, so they are posted through UiThreadExecutor instead of
        // being run on the loader task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AsyncAddressPicker.super.updateDistrictAdapter();
            }
        }, 0L);

    }

    @Override
    public void updateCityAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AsyncAddressPicker.super.updateCityAdapter();
            }
        }, 0L);
    }
}
