package xyh.net.index.mine.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

import api.ApiServiceImpl;
import xyh.net.R;

public final class MyCardEditActivity_
    extends MyCardEditActivity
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
        setContentView(R.layout.activity_card_edit);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static MyCardEditActivity_.IntentBuilder_ intent(Context context) {
        return new MyCardEditActivity_.IntentBuilder_(context);
    }

    public static MyCardEditActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MyCardEditActivity_.IntentBuilder_(supportFragment);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("accountName")) {
                accountName = extras_.getString("accountName");
            }
            if (extras_.containsKey("id")) {
                id = extras_.getString("id");
            }
            if (extras_.containsKey("shortNumer")) {
                shortNumer = extras_.getString("shortNumer");
            }
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("position")) {
                position = extras_.getInt("position");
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
        titleView = hasViews.internalFindViewById(R.id.tv_toolbar_title);
        bankNameView = hasViews.internalFindViewById(R.id.tv_bank_name);
        cardNumberView = hasViews.internalFindViewById(R.id.my_bank_card_number);
        View view_iv_toolbar_left_back = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view_iv_toolbar_left_back != null) {
            view_iv_toolbar_left_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyCardEditActivity_.this.onBackClick();
                }
            });
        }
        View view_btn_unbind = hasViews.internalFindViewById(R.id.btn_unbind);
        if (view_btn_unbind != null) {
            view_btn_unbind.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyCardEditActivity_.this.onUnbindClick();
                }
            });
        }
        showCard();
    }

    @Override
     void showLoading(final String tip, final Boolean cancelable) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyCardEditActivity_.super.showLoading(tip, cancelable);
            }
        }, 0L);
    }

    @Override
     void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyCardEditActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
     void showToast(final String msg, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MyCardEditActivity_.super.showToast(msg, status);
            }
        }, 0L);
    }

    @Override
     void sendSms(final String cipherText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MyCardEditActivity_.super.sendSms(cipherText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyCardEditActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyCardEditActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MyCardEditActivity_.class);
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

        public MyCardEditActivity_.IntentBuilder_ accountName(String accountName) {
            return super.extra("accountName", accountName);
        }

        public MyCardEditActivity_.IntentBuilder_ id(String id) {
            return super.extra("id", id);
        }

        public MyCardEditActivity_.IntentBuilder_ shortNumer(String shortNumer) {
            return super.extra("shortNumer", shortNumer);
        }

        public MyCardEditActivity_.IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public MyCardEditActivity_.IntentBuilder_ position(int position) {
            return super.extra("position", position);
        }
    }
}
