package xyh.net.index.mine.money;

import ae.c_2;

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

/**
 * Generated subclass: builds preferences and the API client, binds views, routes clicks to
 * onClick, and splits network work from view updates across threads.
 */
public final class  WalletAccountSecurityActivity_
    extends WalletAccountSecurityActivity
    implements ae.a_2, ae.b_2
{

    private final c_2 lifecycleHelper = new c_2();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        // Preferences must exist before setupView runs, since callService reads them.
        appConfigPref = new AppConfigPref_(this);
        c_2.b(this);
        securityService = new DriverApiImpl(this);
    }

    @Override
    public void T(ae.a_2 finder) {
        // Numeric ids are resource ids of the layout activity_account_security and must match it.
        titleView = ((TextView) finder.e(2131363568));
        realNameView = ((TextView) finder.e(2131363366));
        accountNoView = ((TextView) finder.e(2131363367));
        upgradeLayout = ((LinearLayout) finder.e(2131362538));
        securedLayout = ((LinearLayout) finder.e(2131362573));
        actionButton = ((Button) finder.e(2131361981));
        statusIcon = ((ImageView) finder.e(2131362488));
        // The contract and upgrade views are only needed as click targets, so they are local and
        // not stored.
        View contractView = finder.e(2131363567);
        View backView = finder.e(2131362493);
        View upgradeView = finder.e(2131363022);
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
    public<T extends View> T e(int id) {
        return findViewById(id);
    }

    @Override
    public void loadSecurityInfo() {
        // Runs the load on the background executor
        zd.a_2.e(new zd.a_2.b_2("", 0L, ""){


            @Override
            public void g() {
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
        c_2 previousFrame = c_2.c(lifecycleHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousFrame);
        // Setting the content view last lets the helper bind views through T after initialization.
        setContentView(R.layout.activity_account_security);
    }

    @Override
    void showLoading(final String msg, final Boolean cancelable) {
        // Posts the call to the UI thread
        zd.b_2.d("", new Runnable() {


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
        zd.b_2.d("", new Runnable() {


            @Override
            public void run() {
                WalletAccountSecurityActivity_.super.hideLoading();
            }

        }
        , 0L);
    }

    @Override
    void showToast(final String msg, final String iconName) {
        zd.b_2.d("", new Runnable() {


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
        zd.b_2.d("", new Runnable() {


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
        lifecycleHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.a(this);
    }

}
