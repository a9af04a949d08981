/*
 * Subclass that connects InterestsRechargeActivity to its layout and its threads. onCreate creates
 * the two API clients. setContentView then fires onViewChanged, which binds the view fields,
 * attaches a click listener to each clickable view (all calling onViewClicked) and finally calls
 * initViews. Network methods are overridden to run the parent version on a background task.
 * Methods that touch views or start activities are overridden to run on the main thread, so a
 * background method such as loadProducts can call updateProducts or showToast directly.
 */
package xyh.net.index.mine.equity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.DriverApiImpl;
import api2.HttpApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;

@SuppressWarnings("all")
public final class InterestsRechargeActivity_
    extends InterestsRechargeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init and notifies them each time a content view is
     * set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instancesByClass = new HashMap<>();

    @Override
    public <T extends View>T internalFindViewById(
        int id)
    {
        // Unchecked cast: the caller's target type decides T, so a view of another type throws
        // ClassCastException at the assignment.
        return((T) findViewById(id));
    }

    @Override
    public void onViewChanged(
        HasViews hasViews)
    {
        // Views missing from the layout become null, and the null checks below then skip their
        // listeners.
        this.titleView = hasViews.internalFindViewById(R.id.titleView);
        this.productList = hasViews.internalFindViewById(R.id.productList);
        this.firstOptionBox = hasViews.internalFindViewById(R.id.firstOptionBox);
        this.secondOptionBox = hasViews.internalFindViewById(R.id.secondOptionBox);
        this.priceView = hasViews.internalFindViewById(R.id.priceView);
        this.detailButton = hasViews.internalFindViewById(R.id.detailButton);
        View view_backButton = hasViews.internalFindViewById(R.id.backButton);
        View view_explainView = hasViews.internalFindViewById(R.id.explainView);
        View view_explainLinkView = hasViews.internalFindViewById(R.id.explainLinkView);
        View view_firstOptionView = hasViews.internalFindViewById(R.id.firstOptionView);
        View view_secondOptionView = hasViews.internalFindViewById(R.id.secondOptionView);
        View view_commitButton = hasViews.internalFindViewById(R.id.commitButton);
        if (view_backButton!= null) {
            view_backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view)
                {
                    onViewClicked(view);
                }

            }
            );
        }
        // Reuses the field just bound instead of looking the view up again.
        View view_detailButton = this.detailButton;
        if (view_detailButton!= null) {
            view_detailButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view)
                {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_explainView!= null) {
            view_explainView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view)
                {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_explainLinkView!= null) {
            view_explainLinkView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view)
                {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_firstOptionView!= null) {
            view_firstOptionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view)
                {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_secondOptionView!= null) {
            view_secondOptionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view)
                {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_commitButton!= null) {
            view_commitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view)
                {
                    onViewClicked(view);
                }

            }
            );
        }
        // Called last, after every field is bound, because initViews uses titleView, productList
        // and detailButton and starts the first load.
        initViews();
    }

    private void init(
        Bundle savedInstanceState) {
        // Registers this activity with the notifier that onCreate installed, so setContentView's
        // notification reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both clients exist before super.onCreate runs and before initViews can use them.
        api = (new HttpApiClient(this));
        payService = (new DriverApiImpl(this));
    }

    @Override
    public void onCreate(
        Bundle savedInstanceState)
    {
        // This class's notifier is installed only around init and super.onCreate, and the previous
        // one is then restored; setContentView runs last and triggers view binding and initViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_interests_recharge);
    }

    @Override
    public void setContentView(
        int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is set, so onViewChanged, and
        // with it initViews, runs again whenever a new content view is set.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(
        View view,
        ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(
        View view)
    {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    void showLoading(
        final String title,
        final Boolean loading)
    {
        // Posts to the main thread with no delay; the call returns before the dialog is shown.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestsRechargeActivity_.super.showLoading(title, loading);
            }

        }
        , 0L);
    }

    @Override
    public void loadProducts() {
        // Runs the parent's load on a background task and returns at once; its UI calls reach the
        // main thread through the overrides in this class.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    InterestsRechargeActivity_.super.loadProducts();
                } catch (Throwable e) {
                    // Each wrapped parent method catches Exception itself, so only Errors and
                    // other non-Exception throwables reach the default uncaught-exception handler
                    // here.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }

        );
    }

    @Override
    public void payWithAlipay() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The parent's payV2 call blocks, which is why it runs on a background task.
                    InterestsRechargeActivity_.super.payWithAlipay();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }

        );
    }

    @Override
    public void startWechatPay(final Map<String, Object> orderInfo) {
        // Reached from payWithWechat's background task; posting to the main thread makes the
        // WeChat request from there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterestsRechargeActivity_.super.startWechatPay(orderInfo);
            }

        }
        , 0L);
    }

    @Override
    public void checkOrderStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Called from payWithAlipay and onResume; the order lookup itself runs off the
                    // main thread.
                    InterestsRechargeActivity_.super.checkOrderStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }

        );
    }

    @Override
    void showToast(
        final String msg,
        final String status)
    {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Lets background methods show status dialogs without touching views from their
                // own thread.
                InterestsRechargeActivity_.super.showToast(msg, status);
            }

        }
        , 0L);
    }

    @Override
    @SuppressLint("SetTextI18n")
    void updateProducts(final List<Map<String, Object>>products) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Posted to the main thread so the product list and priceView change there; it
                // receives the same list object the background load read.
                InterestsRechargeActivity_.super.updateProducts(products);
            }

        }
        , 0L);
    }

    @Override
    public void navigateToMemberRights() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Finishing and starting activities happens on the main thread, after the order
                // check reports success.
                InterestsRechargeActivity_.super.navigateToMemberRights();
            }

        }
        , 0L);
    }

    @Override
    void openWebPage(final String title, final String code) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The URL lookup runs off the main thread.
                    InterestsRechargeActivity_.super.openWebPage(title, code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }

        );
    }

    @Override
    public void payWithWechat() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Returns immediately; each tap on the commit button queues another order
                    // request.
                    InterestsRechargeActivity_.super.payWithWechat();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }

        );
    }

}
