package xyh.net.index.mine.money;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.DriverApiImpl;

import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Generated subclass: builds preferences and the API client, binds views, routes clicks to
 * onClick, and splits network work from view updates across threads.
 */
public final class  WalletAccountSecurityActivity_
    extends WalletAccountSecurityActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        // Preferences must exist before setupView runs, since callService reads them.
        appConfigPref = new AppConfigPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        securityService = new DriverApiImpl(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Numeric ids are resource ids of the layout activity_account_security and must match it.
        titleView = finder.internalFindViewById(R.id.tv_toolbar_title);
        realNameView = finder.internalFindViewById(R.id.tv_electron_bank_name);
        accountNoView = finder.internalFindViewById(R.id.tv_electron_bank_number);
        upgradeLayout = finder.internalFindViewById(R.id.ll_apply_for_card_view);
        securedLayout = finder.internalFindViewById(R.id.ll_electron_bank_view);
        actionButton = finder.internalFindViewById(R.id.btn_upgrade);
        statusIcon = finder.internalFindViewById(R.id.iv_safe_upgrade);
        // The contract and upgrade views are only needed as click targets, so they are local and
        // not stored.
        View contractView = finder.internalFindViewById(R.id.tv_toolbar_right_text);
        View backView = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        View upgradeView = finder.internalFindViewById(R.id.rl_apply_electron_account);
        if (contractView != null) {
            contractView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    callService();
                }

            }
            );
        }
        // The action, back and upgrade clicks all go to the one onClick, which switches on the
        // view id.
        if (actionButton!= null) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletAccountSecurityActivity_.this.onClick(view);
                }

            }
            );
        }
        if (backView != null) {
            backView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletAccountSecurityActivity_.this.onClick(view);
                }

            }
            );
        }
        if (upgradeView != null) {
            upgradeView .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletAccountSecurityActivity_.this.onClick(view);
                }

            }
            );
        }
        // setupView runs only after all views are bound, because it sets the title and starts the
        // load.
        setupView();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadSecurityInfo() {
        // Runs the load on the background executor
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    WalletAccountSecurityActivity_.super.loadSecurityInfo();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is current only while components initialize and the superclass onCreate runs;
        // the previous one is then restored.
        OnViewChangedNotifier previousFrame = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousFrame);
        // Setting the content view last lets the helper bind views through T after initialization.
        setContentView(R.layout.activity_account_security);
    }

    @Override
    void showLoading(final String msg, final Boolean cancelable) {
        // Posts the call to the UI thread
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletAccountSecurityActivity_.super.showLoading(msg, cancelable);
            }

        }
        , 0L);
    }

    @Override
    void hideLoading() {
        // Here hideLoading is reposted too; the wallet screen calls its version directly from the
        // worker.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletAccountSecurityActivity_.super.hideLoading();
            }

        }
        , 0L);
    }

    @Override
    void showToast(final String msg, final String iconName) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletAccountSecurityActivity_.super.showToast(msg, iconName);
            }

        }
        , 0L);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void fillSecurityInfo(final Map<String, Object> info) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletAccountSecurityActivity_.super.fillSecurityInfo(info);
            }

        }
        , 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

}
