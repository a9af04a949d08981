package xyh.net.setting.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import xyh.net.R;

public final class UpdatePassActivity_
    extends UpdatePassActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.update_pass_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountApi = new ApiServiceImpl(this);
        smsApi = new ApiServiceImpl(this);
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

    public static UpdatePassActivity_.IntentBuilder_ intent(Context context) {
        return new UpdatePassActivity_.IntentBuilder_(context);
    }

    public static UpdatePassActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new UpdatePassActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = hasViews.internalFindViewById(R.id.edit_pass);
        confirmInput = hasViews.internalFindViewById(R.id.edit_phonenum);
        submitButton = hasViews.internalFindViewById(R.id.but_login);
        passwordToggle = hasViews.internalFindViewById(R.id.reg_clean);
        confirmToggle = hasViews.internalFindViewById(R.id.reg_clear);
        View view_iv_confirm_back = hasViews.internalFindViewById(R.id.iv_confirm_back);
        if (view_iv_confirm_back != null) {
            view_iv_confirm_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpdatePassActivity_.this.back();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UpdatePassActivity_.this.fetchToken();
                }
            });
        }
        initData();
    }

    @Override
     void showMessage(final String msg, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UpdatePassActivity_.super.showMessage(msg, status);
            }
        }, 0L);
    }

    @Override
    void showLoading(final String msg, final Boolean cancelable) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UpdatePassActivity_.super.showLoading(msg, cancelable);
            }
        }, 0L);
    }

    @Override
    public void fetchToken() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    UpdatePassActivity_.super.fetchToken();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
     void sendSmsCode(final String token) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    UpdatePassActivity_.super.sendSmsCode(token);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
     void submitPasswordChange() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    UpdatePassActivity_.super.submitPasswordChange();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UpdatePassActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UpdatePassActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), UpdatePassActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
