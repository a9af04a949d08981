package xyh.net.index.mine.walletpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

import api2.HttpApiClient;
import xyh.net.R;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

public final class VerifyIDCardActivity_
    extends IdCardVerifyActivity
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
        setContentView(R.layout.activity_verify_card);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prefs = new SendSmsPre_(this);
        walletApi = new HttpApiClient(this);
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

    public static VerifyIDCardActivity_.IntentBuilder_ intent(Context context) {
        return new VerifyIDCardActivity_.IntentBuilder_(context);
    }

    public static VerifyIDCardActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VerifyIDCardActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tv_toolbar_title);
        idCardInput = hasViews.internalFindViewById(R.id.et_id_card);
        nextButton = hasViews.internalFindViewById(R.id.btn_next_step);
        tailText = hasViews.internalFindViewById(R.id.tv_id_card_des);
        View view_iv_toolbar_left_back = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view_iv_toolbar_left_back != null) {
            view_iv_toolbar_left_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VerifyIDCardActivity_.this.onBack();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VerifyIDCardActivity_.this.verify();
                }
            });
        }
        initViews();
        initListeners();
    }

    @Override
     void showLoading(final String title, final Boolean preventBack) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VerifyIDCardActivity_.super.showLoading(title, preventBack);
            }
        }, 0L);
    }

    @Override
     void dismissLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VerifyIDCardActivity_.super.dismissLoading();
            }
        }, 0L);
    }

    @Override
     void showMessage(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VerifyIDCardActivity_.super.showMessage(message, type);
            }
        }, 0L);
    }

    @Override
     void verifyIdCard() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    VerifyIDCardActivity_.super.verifyIdCard();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VerifyIDCardActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerifyIDCardActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VerifyIDCardActivity_.class);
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
