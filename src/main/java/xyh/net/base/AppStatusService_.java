package xyh.net.base;

import org.androidannotations.api.BackgroundExecutor;

import app.api.ApiClient;

/**
 * The service as AndroidAnnotations builds it: statusChecker is the REST client, and the status
 * loop runs on a background thread, so onStartCommand returns at once.
 */
public final class AppStatusService_
    extends AppStatusService
{

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        statusChecker = new ApiClient(this);
    }

    @Override
    public void watchAppStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AppStatusService_.super.watchAppStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
