package xyh.net.index.mine.recommend;

import android.app.Activity;
import android.content.Context;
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

import api2.DriverApiImpl;
import app.driver.api2.DriverApiClient;
import app.prefs.SharePrefs;
import app.util.ComponentFactory;
import xyh.net.R;

public final class RecommendPrizeActivity_
    extends RecommendPrizeActivity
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
        setContentView(R.layout.activity_recommend);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestApi = new DriverApiImpl(this);
        rewardApi = new DriverApiClient(this);
        shareBuilder = new SharePrefs(this);
        userSession = ComponentFactory.create(this, null);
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

    public static RecommendPrizeActivity_.IntentBuilder_ intent(Context context) {
        return new RecommendPrizeActivity_.IntentBuilder_(context);
    }

    public static RecommendPrizeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new RecommendPrizeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        countTotal = hasViews.internalFindViewById(R.id.tv_recommend_total_count);
        countDone = hasViews.internalFindViewById(R.id.tv_recommend_done_count);
        countIng = hasViews.internalFindViewById(R.id.tv_recommend_ing_count);
        View view_iv_toolbar_left_back = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view_iv_toolbar_left_back != null) {
            view_iv_toolbar_left_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecommendPrizeActivity_.this.onBackClick();
                }
            });
        }
        View view_tv_share = hasViews.internalFindViewById(R.id.tv_share);
        if (view_tv_share != null) {
            view_tv_share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecommendPrizeActivity_.this.onShareClick();
                }
            });
        }
        View view_my_money = hasViews.internalFindViewById(R.id.my_money);
        if (view_my_money != null) {
            view_my_money.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecommendPrizeActivity_.this.onMoneyClick();
                }
            });
        }
        View view_tv_reward_rules = hasViews.internalFindViewById(R.id.tv_reward_rules);
        if (view_tv_reward_rules != null) {
            view_tv_reward_rules.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecommendPrizeActivity_.this.onRewardRulesClick();
                }
            });
        }
        refresh();
    }

    @Override
     void showMessage(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RecommendPrizeActivity_.super.showMessage(message, type);
            }
        }, 0L);
    }

    @Override
    public void showCounts(final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RecommendPrizeActivity_.super.showCounts(result);
            }
        }, 0L);
    }

    @Override
     void openWebView(final String title, final String way) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    RecommendPrizeActivity_.super.openWebView(title, way);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadShareContent() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    RecommendPrizeActivity_.super.loadShareContent();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RecommendPrizeActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecommendPrizeActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RecommendPrizeActivity_.class);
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
