package xyh.net.index.mine.account_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.index.service.IndexService_;

public final class AccountDetailActivity_
    extends AccountDetailActivity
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
        setContentView(R.layout.actvitiy_account_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        indexService = new IndexService_(this);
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

    public static AccountDetailActivity_.IntentBuilder_ intent(Context context) {
        return new AccountDetailActivity_.IntentBuilder_(context);
    }

    public static AccountDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AccountDetailActivity_.IntentBuilder_(supportFragment);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("month")) {
                month = extras_.getString("month");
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
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        rv_list = hasViews.internalFindViewById(R.id.rv_list);
        View view_iv_toolbar_left_back = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view_iv_toolbar_left_back != null) {
            view_iv_toolbar_left_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AccountDetailActivity_.this.onBackClick();
                }
            });
        }
        initView();
    }

    @Override
     void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountDetailActivity_.super.setAdapterView(listData, loadType);
            }
        }, 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountDetailActivity_.super.setRefresh(loadStatus);
            }
        }, 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountDetailActivity_.super.setLoadMore(loadStatus, result);
            }
        }, 0L);
    }

    @Override
     void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AccountDetailActivity_.super.msg(msg, type);
            }
        }, 0L);
    }

    @Override
    public void getDataList(final String loadType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AccountDetailActivity_.super.getDataList(loadType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountDetailActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AccountDetailActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AccountDetailActivity_.class);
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

        public AccountDetailActivity_.IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public AccountDetailActivity_.IntentBuilder_ month(String month) {
            return super.extra("month", month);
        }
    }
}
