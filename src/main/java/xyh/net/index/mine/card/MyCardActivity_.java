/*
 * A subclass of MyCardActivity that supplies its dependencies, binds its views and click handlers,
 * and reroutes several methods through zd helpers. onCreate installs onViewChangedNotifier_ around
 * init_ and super.onCreate, then sets the layout. Every setContentView overload calls
 * onViewChangedNotifier_.notifyViewChanged(this) once the content exists. T fills the view fields through e, which
 * is findViewById, and only then calls showTitle and initView, which use them. loadCards and
 * loadUserInfo are submitted to BackgroundExecutor.execute as tasks, while finishRefreshing, showMessage,
 * updateCards and finishLoad are posted through UiThreadExecutor.runTask with zero delay. Because the base
 * loadCards calls those four methods virtually, its result handling also goes through UiThreadExecutor.runTask.
 */
package xyh.net.index.mine.card;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.HttpApiClient;
import app.driver.api2.DriverApiClient;
import app.util.ComponentFactory;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class MyCardActivity_ extends MyCardActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Becomes the current notifier only while init_ and super.onCreate run; afterwards the
     * notifier saved in onCreate is restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> injectedBeans_ = new HashMap<>();

    /**
     * Assigns loginHelper, remoteApi and httpApiClient before super.onCreate, so they already
     * exist when initView starts the first loadCards.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginHelper = ComponentFactory.create(this, null);
        remoteApi = new DriverApiClient(this);
        httpApiClient = new HttpApiClient(this);
    }

    @Override
    public void finishRefreshing(final Boolean result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyCardActivity_.super.finishRefreshing(result);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // OnViewChangedNotifier.replaceNotifier returns the notifier that was current before, so it can be put back once creation
        // finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the overridden setContentView then calls
        // onViewChangedNotifier_.notifyViewChanged(this).
        setContentView(R.layout.activity_my_card);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field must be assigned before initView, which calls methods on recyclerView,
        // refreshLayout and titleText without null checks.
        titleText = hasViews.internalFindViewById(R.id.tv_toolbar_title);
        recyclerView = hasViews.internalFindViewById(R.id.rv_my_card_list);
        refreshLayout = hasViews.internalFindViewById(R.id.index_my_card_list_refreshLayout);
        numFrame = hasViews.internalFindViewById(R.id.my_bank_frame);
        numLayout = hasViews.internalFindViewById(R.id.ll_bank_view);
        numText = hasViews.internalFindViewById(R.id.tv_bank_count);

        {
            View view = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyCardActivity_.this.goBack();
                    }
                });
            }
        }
        {
            // Searches the activity's own layout for this id. The footer that initView inflates
            // with the same id does not exist yet and is not a child of the layout, so this
            // binding covers only a view inside the layout.
            View view = hasViews.internalFindViewById(R.id.btn_add_card);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyCardActivity_.this.openAddCard();
                    }
                });
            }
        }
        // showTitle and initView run only after every lookup above has finished.
        showTitle();
        initView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadCards(final String which) {
        // Any Throwable from the base loadCards is passed to the default uncaught-exception
        // handler of the running thread instead of escaping g.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyCardActivity_.super.loadCards(which);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // Same wrapping as loadCards: the base method runs inside the task, and any Throwable goes
        // to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyCardActivity_.super.loadUserInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showMessage(final String msg, final String type) {
        // The arguments are final so the posted Runnable can capture them; it calls the base
        // method after UiThreadExecutor.runTask runs it with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyCardActivity_.super.showMessage(msg, type);
            }
        }, 0L);
    }

    @Override
    void updateCards(final List<Map<String, Object>> bCards, final String which) {
        // The base updateCards reads cardList and the views, so it is posted through UiThreadExecutor.runTask like
        // the other methods that touch the screen.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyCardActivity_.super.updateCards(bCards, which);
            }
        }, 0L);
    }

    @Override
    public void finishLoad(final Boolean result, final Map<String, Object> map) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyCardActivity_.super.finishLoad(result, map);
            }
        }, 0L);
    }

}
