/*
 * Wires up VerifyCodeActivity and sets its threading. onCreate reads the intent extras into fields
 * and builds the three API clients. setContentView then triggers onViewChanged, which binds the
 * views and click handlers before calling fillTexts and setupPwdListener. The methods that make
 * blocking API calls run as BackgroundExecutor tasks. showLoading, showToast, showSuccessDialog
 * and startCountDown are posted to the main thread through UiThreadExecutor, so background work
 * can update the screen.
 */
package xyh.net.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.HttpApiClient;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import api.ApiServiceImpl;

import xyh.net.R;
import xyh.net.index.bean.CoordinatorBean;
import xyh.net.index.mine.certification.bean.IdentityInfo;
import xyh.net.widget.PwdEditText;

public final class VerifyCodeActivity_
    extends VerifyCodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init and calls them back each time a content view is
     * set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    /**
     * Extras are read before the clients are built. Registering here goes to injector because
     * onCreate has swapped it in as the current notifier.
     */
    private void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        accountApi = new ApiServiceImpl(this);
        cardApi = new DriverApiClient(this);
        apiEndpoints = new HttpApiClient(this);
    }

    /**
     * Only keys that are present overwrite a field. Missing keys keep the current value, for
     * example type stays 0 and phone stays null.
     */
    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // type must be stored as an int extra for getInt to return it.
            if(bundle.containsKey("type"))
                type = bundle.getInt("type");
            // identityInfo and coordinatorBean are read as Serializable extras and cast to their
            // bean types.
            if(bundle.containsKey("identityInfo"))
                identityInfo = (IdentityInfo)bundle.getSerializable("identityInfo");
            if(bundle.containsKey("id"))
                id = bundle.getString("id");
            if(bundle.containsKey("accountAddress"))
                accountAddress = bundle.getString("accountAddress");
            if(bundle.containsKey("accountNumber"))
                accountNumber = bundle.getString("accountNumber");
            if(bundle.containsKey("accountName"))
                accountName = bundle.getString("accountName");
            if(bundle.containsKey("phone"))
                phone = bundle.getString("phone");
            if(bundle.containsKey("smsToken"))
                smsToken = bundle.getString("smsToken");
            if(bundle.containsKey("title"))
                title = bundle.getString("title");
            if(bundle.containsKey("content"))
                content = bundle.getString("content");
            if(bundle.containsKey("coordinatorBean"))
                coordinatorBean = (CoordinatorBean)bundle.getSerializable("coordinatorBean");
        }
    }

    /**
     * The four views are assigned before fillTexts and setupPwdListener run, because both read
     * them. Click handlers are attached only when their view exists, and both forward to the
     * shared onClick.
     */
    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        titleText = viewfinder.internalFindViewById(R.id.tv_title);
        contentText = viewfinder.internalFindViewById(R.id.tv_content);
        pwdInput = viewfinder.internalFindViewById(R.id.et_pwd);
        resendButton = viewfinder.internalFindViewById(R.id.tv_resend);
        View view = viewfinder.internalFindViewById(R.id.iv_return);
        if(view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    VerifyCodeActivity_.this.onClick(view);
                }

            });
        if(resendButton != null)
            resendButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    VerifyCodeActivity_.this.onClick(view);
                }

            });
        fillTexts();
        setupPwdListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * Runs the identity submission off the main thread. Any Throwable is passed to the default
     * uncaught-exception handler rather than swallowed.
     */
    @Override
    public void submitIdentity()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    VerifyCodeActivity_.super.submitIdentity();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * injector is current only while init and super.onCreate run, then the previous notifier is
     * restored. The setContentView call after that fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_verify_code);
    }

    /**
     * Posted with no delay, so background tasks can open the loading dialog.
     */
    @Override
    void showLoading(String msg, Boolean cancel)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                VerifyCodeActivity_.super.showLoading(msg, cancel);
            }
        }, 0L);
    }

    /**
     * Background tasks report through this method, so the posted call keeps clearText and the
     * dialog on the main thread.
     */
    @Override
    void showToast(String msg, String type)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                VerifyCodeActivity_.super.showToast(msg, type);
            }
        }, 0L);
    }

    @Override
    void submitCoordinator()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    VerifyCodeActivity_.super.submitCoordinator();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Every layout change re-runs onViewChanged, rebinding the views and repeating fillTexts and
     * setupPwdListener.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    /**
     * A replacement intent re-reads the extras, overwriting only the fields whose keys it carries.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras();
    }

    @Override
    public void unbindCard()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    VerifyCodeActivity_.super.unbindCard();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * submitIdentity calls this from its background task, so the dialog is built and shown on the
     * main thread.
     */
    @Override
    void showSuccessDialog()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                VerifyCodeActivity_.super.showSuccessDialog();
            }
        }, 0L);
    }

    /**
     * Called from the Retrofit callback. The blocking send request then runs in a background task.
     */
    @Override
    void verifyAndSendCode(String seed)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    VerifyCodeActivity_.super.verifyAndSendCode(seed);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void addCard()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    VerifyCodeActivity_.super.addCard();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * verifyAndSendCode calls this from a background task. Posting it keeps the timer and its
     * button updates on the main thread.
     */
    @Override
    public void startCountDown(long millisInFuture)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                VerifyCodeActivity_.super.startCountDown(millisInFuture);
            }
        }, 0L);
    }

    /**
     * Called from the input listener on the main thread. The blocking check and the follow-up by
     * type run in a background task.
     */
    @Override
    void submitCode(String validateCode)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    VerifyCodeActivity_.super.submitCode(validateCode);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Like the other overloads, it notifies injector after the view is set so the bindings are
     * refreshed.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }
}
