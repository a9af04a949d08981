package xyh.net.index.mine.money;

import ae.c_2;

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

/**
 * Generated subclass that injects services and views and moves methods onto the right threads:
 * data and web calls go to a background executor, UI updates are posted to the main thread.
 */
public final class MeMoneyActivity_ extends MeMoneyActivity
        implements ae.a_2, ae.b_2 {

    private final c_2 viewInjector = new c_2();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<>();

    /**
     * Sets this activity as the current injection target before the services are created.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        c_2.b(this);
        this.moneyService = new DriverApiImpl(this);
        this.webService = new DriverApiImpl(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound after every setContentView variant, which then runs setupWalletTitle and
        // initViews through T.
        viewInjector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.a(this);
    }

    @Override
    public <T extends View> T e(int id) {
        return findViewById(id);
    }

    /**
     * Called after the layout is set; click handlers are attached only to views that exist in the
     * layout.
     */
    @Override
    public void T(ae.a_2 finder) {
        this.rewardRuleView = (TextView) finder.e(R.id.reward_rule);
        this.titleText = (TextView) finder.e(R.id.title);
        this.detailButton = (TextView) finder.e(R.id.title_button);
        this.tipText = (TextView) finder.e(R.id.tip_text);
        this.containerLayout = (LinearLayout) finder.e(R.id.ll_container);
        this.updateTimeText = (TextView) finder.e(R.id.updateTime);
        this.freezeAmountText = (TextView) finder.e(R.id.freeze_amount);
        this.barChart = (BarChart) finder.e(R.id.barChart);
        this.haveMoneyText = (TextView) finder.e(R.id.haveMoneyText);
        this.outMoneyText = (TextView) finder.e(R.id.canOutMoneyText);
        this.rewardMoneyText = (TextView) finder.e(R.id.rewardText);
        this.thisWeekTotalText = (TextView) finder.e(R.id.thisWeekTotalText);
        this.lastWeekTotalText = (TextView) finder.e(R.id.lastWeekTotalText);
        this.thisWeekOrderText = (TextView) finder.e(R.id.thisWeekOrderText);
        this.lastWeekOrderText = (TextView) finder.e(R.id.lastWeekOrderText);
        this.thisWeekScoreText = (TextView) finder.e(R.id.thisWeekScoreText);
        this.lastWeekScoreText = (TextView) finder.e(R.id.lastWeekScoreText);
        this.thisWeekCancelText = (TextView) finder.e(R.id.thisWeekCancelText);
        this.lastWeekCancelText = (TextView) finder.e(R.id.lastWeekCancelText);
        this.thisWeekViolationText = (TextView) finder.e(R.id.thisWeekViolationText);
        this.lastWeekViolationText = (TextView) finder.e(R.id.lastWeekViolationText);
        this.thisWeekTotalBar = (ProgressBar) finder.e(R.id.thisWeekTotalBar);
        this.lastWeekTotalBar = (ProgressBar) finder.e(R.id.lastWeekTotalBar);
        this.thisWeekOrderBar = (ProgressBar) finder.e(R.id.thisWeekOrderBar);
        this.lastWeekOrderBar = (ProgressBar) finder.e(R.id.lastWeekOrderBar);
        this.thisWeekScoreBar = (ProgressBar) finder.e(R.id.thisWeekScoreBar);
        this.lastWeekScoreBar = (ProgressBar) finder.e(R.id.lastWeekScoreBar);
        this.thisWeekCancelBar = (ProgressBar) finder.e(R.id.thisWeekCancelBar);
        this.lastWeekCancelBar = (ProgressBar) finder.e(R.id.lastWeekCancelBar);
        this.thisWeekViolationBar = (ProgressBar) finder.e(R.id.thisWeekViolationBar);
        this.lastWeekViolationBar = (ProgressBar) finder.e(R.id.lastWeekViolationBar);
        this.moneyList = (ListViewForScrollView) finder.e(R.id.orderlist);
        View goBackView = finder.e(R.id.goBack);
        View moneyOutLogView = finder.e(R.id.money_out_log);
        View withdrawView = finder.e(R.id.btn_out_money);
        if (goBackView != null) {
            goBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeMoneyActivity_.this.goBack();
                }
            });
        }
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
        // Title first, then initViews, which registers for events and sets the detail button text.
        setupWalletTitle();
        initViews();
    }

    @Override
    void showMessage(final String message, final String type) {
        // Posts to the main thread so background callers such as loadData and openWebPage can show
        // dialogs.
        zd.b_2.d("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.showMessage(message, type);
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        // Swaps in this activity's injector during super.onCreate and restores the previous one
        // afterwards, so nested injection does not bind to the wrong target.
        c_2 previousActivityInjector = c_2.c(this.viewInjector);
        injectDependencies(savedInstanceState_);
        super.onCreate(savedInstanceState_);
        c_2.c(previousActivityInjector);
        // Layout is set after super.onCreate, so view binding happens here, before onStart
        // triggers the first load.
        setContentView(R.layout.activity_memoney);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void renderChart(final Map<String, Object> thisWeekMap,
                            final Map<String, Object> lastWeekMap) {
        zd.b_2.d("", new Runnable() {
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
        zd.b_2.d("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.updateBalanceInfo(info, thisWeekMap, lastWeekMap);
            }
        }, 0);
    }

    @Override
    void openWebPage(final String title, final String url) {
        zd.a_2.e(new zd.a_2.b_2("", 0, "") {
            @Override
            public void g() {
                try {
                    MeMoneyActivity_.super.openWebPage(title, url);
                } catch (Throwable e) {
                    // Errors escaping the background task go to the default handler, which
                    // normally ends the process instead of being lost silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Runs the blocking network call off the main thread; the base method must not touch views
        // directly.
        zd.a_2.e(new zd.a_2.b_2("", 0, "") {
            @Override
            public void g() {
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
        zd.b_2.d("", new Runnable() {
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
        zd.b_2.d("", new Runnable() {
            @Override
            public void run() {
                MeMoneyActivity_.super.updateProgressBars(thisWeekTotal, thisWeekOrder,
                        thisWeekScore, thisWeekViolation, thisWeekCancel, lastWeekTotal,
                        lastWeekOrder, lastWeekScore, lastWeekViolation, lastWeekCancel);
            }
        }, 0);
    }

}
