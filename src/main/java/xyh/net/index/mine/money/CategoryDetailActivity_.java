package xyh.net.index.mine.money;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.DriverApiImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class CategoryDetailActivity_ extends CategoryDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        api = new DriverApiImpl(this);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("name")) {
                name = extras_.getString("name");
            }
            if (extras_.containsKey("time")) {
                time = extras_.getString("time");
            }
            if (extras_.containsKey("code")) {
                code = extras_.getString("code");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_category_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadData(String tag) {
        final String str = tag;
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CategoryDetailActivity_.super.loadData(str);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showWarning(String message, String action) {
        final String str = message;
        final String str2 = action;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.showWarning(str, str2);
            }
        }, 0L);
    }

    @Override
    void fillList(List<Map<String, Object>> list, String tag) {
        final List<Map<String, Object>> list2 = list;
        final String str = tag;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.fillList(list2, str);
            }
        }, 0L);
    }

    @Override
    public void finishLoading(Boolean success, Map<String, Object> result) {
        final Boolean bool = success;
        final Map<String, Object> map = result;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.finishLoading(bool, map);
            }
        }, 0L);
    }

    @Override
    public void finishRefreshing(Boolean success) {
        final Boolean bool = success;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.finishRefreshing(bool);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.tv_toolbar_title);
        this.recyclerView = (RecyclerView) finder.internalFindViewById(R.id.rv_list);
        this.refreshLayout = (SmartRefreshLayout) finder.internalFindViewById(R.id.refreshLayout);
        View view2131362493 = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view2131362493 != null) {
            view2131362493.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    CategoryDetailActivity_.this.goBack();
                }
            });
        }
        initViews();
    }
}
