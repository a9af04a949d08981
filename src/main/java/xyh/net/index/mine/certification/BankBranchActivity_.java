/*
 * Wires BankBranchActivity into the Android lifecycle. It reads the bank extras, creates the HTTP
 * client, binds views and click handlers once the layout is set, and then runs initViews and
 * setListeners. Network methods are moved to background tasks, while view-touching methods are
 * posted through UiThreadExecutor. Because the base class calls these methods virtually, a
 * background loadBanks still reaches the posted versions of updateBankList, finishRefreshState,
 * onPageLoaded and showToast.
 */
package xyh.net.index.mine.certification;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import api2.HttpApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass that binds the views, reads the intent extras and sends the base methods to threads:
 * the UI ones through UiThreadExecutor.runTask and the network ones through BackgroundExecutor.execute.
 */
public final class BankBranchActivity_ extends BankBranchActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap();

    private void initialize(Bundle savedInstanceState) {
        // Registers this activity with OnViewChangedNotifier before onCreate, so binding can call T once the layout
        // is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initFromIntent();
        // apiService is assigned before the layout and listeners exist, so every search started
        // from them has a client.
        this.apiService = new HttpApiClient(this);
    }

    /**
     * Only keys that are present overwrite fields, so a new intent without bankLogo keeps the
     * previous logo URL.
     */
    private void initFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null)) {
            if  (extras.containsKey("bankLogo")) {
                this.bankLogoUrl = extras.getString("bankLogo");
            }
            if (extras.containsKey("bankName")) {
                this.bankName = extras.getString("bankName");
            }
        }
    }

    /**
     * UI-touching methods are wrapped in a Runnable so they run through UiThreadExecutor.runTask instead of on the
     * calling background thread.
     */
    @Override
    void showToast(final String msg, final String status) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                BankBranchActivity_.super.showToast(msg,status);
            }
        },0);
    }

    @Override
    void updateBankList(final List<Map<String,Object>> dataList, final String action) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                BankBranchActivity_.super.updateBankList(dataList,action);
            }
        },0);
    }

    @Override
    public void onPageLoaded(final Boolean result, final Map<String,Object> pageNavBar) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                BankBranchActivity_.super.onPageLoaded(result,pageNavBar);
            }
        },0);
    }

    @Override
    public void finishRefreshState(final Boolean result) {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                BankBranchActivity_.super.finishRefreshState(result);
            }
        },0);
    }

    @Override
    public void startLocation() {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                BankBranchActivity_.super.startLocation();
            }
        },0);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.cityView = viewFinder.internalFindViewById(R.id.cityView);
        this.bankLogo = viewFinder.internalFindViewById(R.id.bankLogo);
        this.titleView = viewFinder.internalFindViewById(R.id.titleView);
        this.bankNameView = viewFinder.internalFindViewById(R.id.bankName);
        this.searchEdit = viewFinder.internalFindViewById(R.id.searchEdit);
        this.refreshLayout = viewFinder.internalFindViewById(R.id.refreshLayout);
        this.recyclerView = viewFinder.internalFindViewById(R.id.recyclerView);
        this.errorLayout = viewFinder.internalFindViewById(R.id.errorLayout);
        //以下是点击监听事件


        View goBack = viewFinder.internalFindViewById(R.id.goBack);
        View relocate = viewFinder.internalFindViewById(R.id.relocate);

        if (goBack != null) {
            goBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankBranchActivity_.this.goBack();
                }
            });
        }

        if (relocate != null) {
            relocate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankBranchActivity_.this.relocate();
                }
            });
        }

        // The city label itself serves as the button that opens the city picker.
        View changeCity = cityView;

        if (changeCity != null) {
            changeCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankBranchActivity_.this.openCityChoice();
                }
            });
        }
        initViews();
        setListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's target type; a view of another class fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewBinder as the current OnViewChangedNotifier around initialize and super.onCreate, then puts
        // the previous one back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Runs after super.onCreate and the notifier restore. The override fires viewBinder, which
        // binds the views and starts the first refresh.
        setContentView(R.layout.activity_bank_branch);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the bank fields when the activity's intent is replaced; views already showing
        // the old bank are not updated here.
        initFromIntent();
    }

    /**
     * The network call runs through BackgroundExecutor.execute. Errors thrown there go to the default uncaught
     * handler so they are not lost silently.
     */
    @Override
    void onCityResolved(final String adCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0,"") {
            @Override
            public void execute() {
                try {
                    BankBranchActivity_.super.onCityResolved(adCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }

        });
    }

    /**
     * action and keyword are captured as final parameters, so a later change to the keyword field
     * does not affect a load already handed to the executor.
     */
    @Override
    public void loadBanks(final String action, final String keyword) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0,"") {
            @Override
            public void execute() {
                try {
                    BankBranchActivity_.super.loadBanks(action,keyword);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }

        });
    }

    @Override
    public void requestLocation() {
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                BankBranchActivity_.super.requestLocation();
            }
        },0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }
}
