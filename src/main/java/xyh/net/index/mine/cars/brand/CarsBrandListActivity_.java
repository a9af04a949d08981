package xyh.net.index.mine.cars.brand;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import xyh.net.utils.pension.IndexBar.widget.IndexBar;

public final class CarsBrandListActivity_
    extends CarsBrandListActivity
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
        setContentView(R.layout.activity_car_brand);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serverApi = new HttpApiClient(this);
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

    public static CarsBrandListActivity_.IntentBuilder_ intent(Context context) {
        return new CarsBrandListActivity_.IntentBuilder_(context);
    }

    public static CarsBrandListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CarsBrandListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.title_text);
        emptyView = hasViews.internalFindViewById(R.id.iv_content);
        loadingLayout = hasViews.internalFindViewById(R.id.ll_loading);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        indexBar = hasViews.internalFindViewById(R.id.indexBar);
        indexHint = hasViews.internalFindViewById(R.id.tvSideBarHint);
        View view_title_back = hasViews.internalFindViewById(R.id.title_back);
        if (view_title_back != null) {
            view_title_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CarsBrandListActivity_.this.onBackClick();
                }
            });
        }
        initTitle();
    }

    @Override
     void showLoading(final String msg, final Boolean isLoad) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CarsBrandListActivity_.super.showLoading(msg, isLoad);
            }
        }, 0L);
    }

    @Override
     void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CarsBrandListActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
     void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CarsBrandListActivity_.super.showToast(msg, type);
            }
        }, 0L);
    }

    @Override
     void showBrands(final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CarsBrandListActivity_.super.showBrands(result);
            }
        }, 0L);
    }

    @Override
    public void loadBrands() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CarsBrandListActivity_.super.loadBrands();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CarsBrandListActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CarsBrandListActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CarsBrandListActivity_.class);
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
