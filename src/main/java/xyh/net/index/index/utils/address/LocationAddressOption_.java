/*
 * Supplies the wiring that LocationAddressOption declares through annotations. getInstance_ builds
 * it with a Context, and init_ copies that Context into the parent, registers for view-change
 * notice and creates the MineService_ client. onViewChanged calls init, which starts the province
 * load. The loaders are handed to BackgroundExecutor and the view and message methods to
 * UiThreadExecutor, each then running the parent's body, so callers may invoke any of them from
 * any thread.
 */
package xyh.net.index.index.utils.address;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.index.mine.service.MineService_;

public final class LocationAddressOption_ extends LocationAddressOption
    implements OnViewChangedListener
{

    private Context context_;
    private Object rootFragment_;

    private LocationAddressOption_(Context context) {
        context_ = context;
        init_();
    }

    private LocationAddressOption_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LocationAddressOption_ getInstance_(Context context) {
        return new LocationAddressOption_(context);
    }

    public static LocationAddressOption_ getInstance_(Context context, Object rootFragment) {
        return new LocationAddressOption_(context, rootFragment);
    }

    private void init_() {
        context = context_;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mineService = new MineService_(context_);
    }

    /**
     * Replaces the Context and repeats init_, which also registers the listener again and creates
     * a new MineService_.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    void msg(final String msg, final String type) {
        // Hands the dialog call to the main thread with zero delay, since dialogs cannot be shown
        // from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationAddressOption_.super.msg(msg, type);
            }
        }, 0L);
    }

    @Override
    public void setCityView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationAddressOption_.super.setCityView();
            }
        }, 0L);
    }

    @Override
    public void setAreaView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LocationAddressOption_.super.setAreaView();
            }
        }, 0L);
    }

    @Override
    public void getProvinceAddress() {
        // Runs the parent load on the background pool; any Throwable that escapes is passed to the
        // default uncaught handler instead of vanishing on the pool thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationAddressOption_.super.getProvinceAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getCityAddress() {
        // The "city" serial key queues these tasks so that no two city loads run at the same time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "city") {


            @Override
            public void execute() {
                try {
                    LocationAddressOption_.super.getCityAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getAreaAddress() {
        // With an empty serial key, area loads are not queued and may run alongside each other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LocationAddressOption_.super.getAreaAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
