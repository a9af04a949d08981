/*
 * Concrete activity that supplies MeMoneyActivity's services and views and moves its work onto the
 * right threads. onCreate injects two DriverApiImpl instances, then setContentView fires the
 * notifier, which calls onViewChanged to look up every view by id, attach the click handlers, and
 * finally run setupWalletTitle and initViews. loadData and openWebPage are overridden to run the
 * parent's blocking calls on BackgroundExecutor. showMessage, showLoading, renderChart,
 * updateBalanceInfo and updateProgressBars are overridden to run the parent's code on the main
 * thread through UiThreadExecutor.
 */
package xyh.net.index.mine.money;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import api2.DriverApiImpl;

import com.github.mikephil.chart_3_0_1v.charts.BarChart;

import java.util.HashMap;
import java.util.Map;

import org.pcs.zss.driver.R;

import xyh.net.utils.view.ListViewForScrollView;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Implements HasViews so onViewChanged can look views up through this activity, and
 * OnViewChangedListener to receive the notification.
 */
public final class MeMoneyActivity_ extends MeMoneyActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Each setContentView override fires this notifier; onCreate makes it current while
     * dependencies are injected, so this activity registers on it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<>();

    /**
     * Must run while viewInjector is the current notifier, which onCreate arranges, so the static
     * registration lands on it. Each service is its own DriverApiImpl bound to this activity.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.moneyService = new DriverApiImpl(this);
        this.webService = new DriverApiImpl(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is attached, so the lookups in onViewChanged can find the
        // views.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are assigned even when an id is absent from the layout, leaving null; only the
        // clickable views are null-checked before a listener is attached.
        this.rewardRuleView = (TextView) finder.internalFindViewById(R.id.reward_rule);
        this.titleText = finder.internalFindViewById(R.id.title);
        this.detailButton = finder.internalFindViewById(R.id.title_button);
        this.tipText = finder.internalFindViewById(R.id.tip_text);
        this.containerLayout = finder.internalFindViewById(R.id.ll_container);
        this.updateTimeText = finder.internalFindViewById(R.id.updateTime);
        this.freezeAmountText = finder.internalFindViewById(R.id.freeze_amount);
        this.barChart = finder.internalFindViewById(R.id.barChart);
        this.haveMoneyText = finder.internalFindViewById(R.id.haveMoneyText);
        this.outMoneyText = finder.internalFindViewById(R.id.canOutMoneyText);
        this.rewardMoneyText = finder.internalFindViewById(R.id.rewardText);
        this.thisWeekTotalText = finder.internalFindViewById(R.id.thisWeekTotalText);
        this.lastWeekTotalText = finder.internalFindViewById(R.id.lastWeekTotalText);
        this.thisWeekOrderText = finder.internalFindViewById(R.id.thisWeekOrderText);
        this.lastWeekOrderText = finder.internalFindViewById(R.id.lastWeekOrderText);
        this.thisWeekScoreText = finder.internalFindViewById(R.id.thisWeekScoreText);
        this.lastWeekScoreText = finder.internalFindViewById(R.id.lastWeekScoreText);
        this.thisWeekCancelText = finder.internalFindViewById(R.id.thisWeekCancelText);
        this.lastWeekCancelText = finder.internalFindViewById(R.id.lastWeekCancelText);
        this.thisWeekViolationText = finder.internalFindViewById(R.id.thisWeekViolationText);
        this.lastWeekViolationText = finder.internalFindViewById(R.id.lastWeekViolationText);
        this.thisWeekTotalBar = finder.internalFindViewById(R.id.thisWeekTotalBar);
        this.lastWeekTotalBar = finder.internalFindViewById(R.id.lastWeekTotalBar);
        this.thisWeekOrderBar = finder.internalFindViewById(R.id.thisWeekOrderBar);
        this.lastWeekOrderBar = finder.internalFindViewById(R.id.lastWeekOrderBar);
        this.thisWeekScoreBar = finder.internalFindViewById(R.id.thisWeekScoreBar);
        this.lastWeekScoreBar = finder.internalFindViewById(R.id.lastWeekScoreBar);
        this.thisWeekCancelBar = finder.internalFindViewById(R.id.thisWeekCancelBar);
        this.lastWeekCancelBar = finder.internalFindViewById(R.id.lastWeekCancelBar);
        this.thisWeekViolationBar = finder.internalFindViewById(R.id.thisWeekViolationBar);
        this.lastWeekViolationBar = finder.internalFindViewById(R.id.lastWeekViolationBar);
        this.moneyList = finder.internalFindViewById(R.id.orderlist);
        View goBackView = finder.internalFindViewById(R.id.goBack);
        View moneyOutLogView = finder.internalFindViewById(R.id.money_out_log);
        View withdrawView = finder.internalFindViewById(R.id.btn_out_money);
        if (goBackView != null) {
            goBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeMoneyActivity_.this.goBack();
                }
            });
        }
        // The title button reuses the field bound above and opens the money log.
        View detailView = this.detailButton;
        if (detailView != null) {
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeMoneyActivity_.this.openMoneyDetailLog();
                }
            });
        }
        if (moneyOutLogView != null) {
            moneyOutLogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeMoneyActivity_.this.openMoneyOutLog();
                }
            });
        }
        View rewardRuleView = this.rewardRuleView;
        if (rewardRuleView != null) {
            rewardRuleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeMoneyActivity_.this.openRewardRules();
                }
            });
        }
        if (withdrawView != null) {
            withdrawView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeMoneyActivity_.this.onWithdrawClicked();
                }
            });
        }
        // Title setup and initViews run last because initViews uses detailButton and barChart,
        // which must be bound by then.
        setupWalletTitle();
        initViews();
    }

    @Override
    void showMessage(final String message, final String type) {
        // showMessage is reached from loadData and openWebPage on a background thread, so the
        // dialog is handed to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.showMessage(message, type);
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: viewInjector becomes current before injection so registration targets it,
        // the previous notifier is restored after super.onCreate, and setContentView then fires
        // viewInjector. onStart comes after this, so views and moneyFormat are ready before the
        // first load.
        OnViewChangedNotifier previousActivityInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityInjector);
        setContentView(R.layout.activity_memoney);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void renderChart(final Map<String, Object> thisWeekMap,
                            final Map<String, Object> lastWeekMap) {
        // Runs the parent's chart code on the main thread, because loadData calls it from a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.renderChart(thisWeekMap, lastWeekMap);
            }
        }, 0);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateBalanceInfo(final Map<String, Object> info,
                                  final Map<String, Object> thisWeekMap,
                                  final Map<String, Object> lastWeekMap) {
        // The nested updateProgressBars call is routed to the main thread again by its own
        // override.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.updateBalanceInfo(info, thisWeekMap, lastWeekMap);
            }
        }, 0);
    }

    @Override
    void openWebPage(final String title, final String url) {
        // The article lookup blocks, so it runs on a background executor; anything escaping the
        // parent's own catch goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MeMoneyActivity_.super.openWebPage(title, url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Runs the whole fetch off the main thread, so callers such as onStart and moneyEvent
        // return at once, before the data arrives.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MeMoneyActivity_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoading(final String message, final Boolean cancelable) {
        // The loading dialog is requested from the background fetch, so it is sent to the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.showLoading(message, cancelable);
            }
        }, 0);
    }

    @Override
    public void updateProgressBars(final int thisWeekTotal, final int thisWeekOrder,
                                   final int thisWeekScore, final int thisWeekViolation,
                                   final int thisWeekCancel, final int lastWeekTotal,
                                   final int lastWeekOrder, final int lastWeekScore,
                                   final int lastWeekViolation, final int lastWeekCancel) {
        // Progress bars and text colours are view updates, so they run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.updateProgressBars(thisWeekTotal, thisWeekOrder,
                        thisWeekScore, thisWeekViolation, thisWeekCancel, lastWeekTotal,
                        lastWeekOrder, lastWeekScore, lastWeekViolation, lastWeekCancel);
            }
        }, 0);
    }

}
