package xyh.net.main.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

import app.api.ApiClient;
import xyh.net.R;

public final class SetNewUserPwdActivity_
    extends SetNewUserPwdActivity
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
        setContentView(R.layout.activity_set_new_user_pwd);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        registerApi = new ApiClient(this);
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

    public static SetNewUserPwdActivity_.IntentBuilder_ intent(Context context) {
        return new SetNewUserPwdActivity_.IntentBuilder_(context);
    }

    public static SetNewUserPwdActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SetNewUserPwdActivity_.IntentBuilder_(supportFragment);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("smsToken")) {
                smsToken = extras_.getString("smsToken");
            }
            if (extras_.containsKey("phone")) {
                phone = extras_.getString("phone");
            }
            if (extras_.containsKey("code")) {
                code = extras_.getString("code");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = hasViews.internalFindViewById(R.id.register_password);
        confirmInput = hasViews.internalFindViewById(R.id.register_com_password);
        View view_iv_toolbar_left_back = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view_iv_toolbar_left_back != null) {
            view_iv_toolbar_left_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetNewUserPwdActivity_.this.onBackClick();
                }
            });
        }
        View view_register_button = hasViews.internalFindViewById(R.id.register_button);
        if (view_register_button != null) {
            view_register_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetNewUserPwdActivity_.this.onSubmitClick();
                }
            });
        }
    }

    @Override
     void showLoading(final String tip, final Boolean cancelable) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SetNewUserPwdActivity_.super.showLoading(tip, cancelable);
            }
        }, 0L);
    }

    @Override
     void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SetNewUserPwdActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
     void showToast(final String msg, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SetNewUserPwdActivity_.super.showToast(msg, status);
            }
        }, 0L);
    }

    @Override
     void register(final String password, final String confirm) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    SetNewUserPwdActivity_.super.register(password, confirm);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SetNewUserPwdActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SetNewUserPwdActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SetNewUserPwdActivity_.class);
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

        public SetNewUserPwdActivity_.IntentBuilder_ smsToken(String smsToken) {
            return super.extra("smsToken", smsToken);
        }

        public SetNewUserPwdActivity_.IntentBuilder_ phone(String phone) {
            return super.extra("phone", phone);
        }

        public SetNewUserPwdActivity_.IntentBuilder_ code(String code) {
            return super.extra("code", code);
        }
    }
}
