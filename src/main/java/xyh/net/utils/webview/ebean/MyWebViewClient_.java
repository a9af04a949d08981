/*
 * Supplies the context field of MyWebViewClient and moves lodingStop onto a background thread
 * through BackgroundExecutor. Both constructors are private, so instances come only from the
 * getInstance_ factories, and rebind swaps in a new context later.
 */
package xyh.net.utils.webview.ebean;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

public final class MyWebViewClient_
    extends MyWebViewClient
{

    private Context context_;
    private Object rootFragment_;

    private MyWebViewClient_(Context context) {
        context_ = context;
        init_();
    }

    private MyWebViewClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MyWebViewClient_ getInstance_(Context context) {
        return new MyWebViewClient_(context);
    }

    public static MyWebViewClient_ getInstance_(Context context, Object rootFragment) {
        return new MyWebViewClient_(context, rootFragment);
    }

    private void init_() {
        // Copies the stored context into the parent field that the parent's dialogs cast to
        // Activity.
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void lodingStop() {
        // Queues the parent's lodingStop rather than running it on the calling thread; any
        // Throwable is handed to the default uncaught-exception handler instead of being lost
        // inside the executor.
        BackgroundExecutor
            .execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute() {
                    try {
                        MyWebViewClient_.super.lodingStop();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            });
    }

}
