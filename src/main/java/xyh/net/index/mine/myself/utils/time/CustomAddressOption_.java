/*
 * An AndroidAnnotations-generated subclass that wires up CustomAddressOption. It stores the
 * context, creates the MineService_ client and registers for view-change notification, so
 * onViewChanged runs init and starts the province fetch. @UiThread methods are overridden to post
 * their base call to the main thread. @Background methods are overridden to queue their base call
 * as a background task.
 */
package xyh.net.index.mine.myself.utils.time;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.index.mine.service.MineService_;

public final class CustomAddressOption_
    extends CustomAddressOption
    implements OnViewChangedListener
{


    private Context context_;

    private Object rootFragment_;


    private CustomAddressOption_(Context context) {
        context_ = context;
        init_();
    }

    private CustomAddressOption_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call builds a new instance, so selection indexes and lists are never shared between
     * callers.
     */
    public static CustomAddressOption_ getInstance_(Context context) {
        return new CustomAddressOption_(context);
    }

    public static CustomAddressOption_ getInstance_(Context context, Object rootFragment) {
        return new CustomAddressOption_(context, rootFragment);
    }

    /**
     * The injected context must be set before the service is created from it. Registration only
     * takes effect if a view-change notifier is collecting listeners at that moment.
     */
    private void init_() {
        context = context_;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mineService = new MineService_(context_);
    }

    /**
     * Rebinding replaces the context, creates a fresh service client and registers again.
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
        // Posted with zero delay, so the call runs on the main thread even when it comes from a
        // background fetch.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomAddressOption_.super.msg(msg, type);
            }
        }, 0L);
    }

    @Override
    public void setCityView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomAddressOption_.super.setCityView();
            }
        }, 0L);
    }

    @Override
    public void setAreaView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomAddressOption_.super.setAreaView();
            }
        }, 0L);
    }

    @Override
    public void getProvinceAddress() {
        // Each fetch runs as a separate background task; city and area fetches share the "city"
        // serial queue, so they finish in the order they were sent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The base method catches Exception itself, so only other Throwables, such as
                    // Errors, reach this handler.
                    CustomAddressOption_.super.getProvinceAddress();
                } catch (Throwable e) {
                    // The error goes to the default uncaught handler instead of being lost on the
                    // executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getCityAddress() {
        // The "city" serial id makes a chained area task wait until this city task finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "city") {
            @Override
            public void execute() {
                try {
                    CustomAddressOption_.super.getCityAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getAreaAddress() {
        // Queued on the same "city" serial as getCityAddress, so area fetches never overlap with
        // city fetches.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "city") {
            @Override
            public void execute() {
                try {
                    CustomAddressOption_.super.getAreaAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
