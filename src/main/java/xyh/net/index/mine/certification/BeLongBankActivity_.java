/*
 * Runs the bank picker's setup around BeLongBankActivity: it creates the HTTP client used as
 * bankApi and sets the layout. On layout change it binds the title, search box, refresh layout,
 * list and letter bar, then runs initViews and bindListeners. searchBanks is moved to a background
 * executor, while showToast, showBankList and showLoading are posted to the UI thread. As a result
 * the network request runs off the main thread, and each of its UI effects reaches the main
 * thread.
 */
package xyh.net.index.mine.certification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import api2.HttpApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.view.SideLetterBar;

public final class BeLongBankActivity_ extends BeLongBankActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beansByType_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views bound during this activity's setup are reported to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, which binds the views and starts the first load.
        setContentView(R.layout.activity_be_long_bank);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // bankApi is set before the layout, so the search started from initViews can use it.
        bankApi = new HttpApiClient(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.clear_view);
        searchInput = hasViews.internalFindViewById(R.id.search);
        refreshLayout = hasViews.internalFindViewById(R.id.ref_banks);
        bankListView = hasViews.internalFindViewById(R.id.banks);
        letterBar = hasViews.internalFindViewById(R.id.sidrbar);
        View view_close = hasViews.internalFindViewById(R.id.img_close);
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    finishPage();
                }
            });
        }
// initViews needs every field above bound, and it starts the first load through autoRefresh.
initViews();
bindListeners();
    }

    @Override
    public void searchBanks(final String param) {
        // Each call starts its own background task, so several searches can be in flight at once
        // and their results apply in the order they finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BeLongBankActivity_.super.searchBanks(param);
                } catch (Throwable e) {
                    // The base method catches Exception itself, so only other throwables, such as
                    // Errors, get this far.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BeLongBankActivity_.super.showToast(msg, type);
            }
        }, 0);
    }

    @Override
    void showBankList(final List<Map<String, Object>> listInfo) {
        // This is posted so the ListView and adapter are changed on the UI thread even when a
        // background search calls it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BeLongBankActivity_.super.showBankList(listInfo);
            }
        }, 0);
    }

    @Override
    public void showLoading(final Boolean isCancelable) {
        // statusLayout is read when the posted task runs, not when this method is called.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BeLongBankActivity_.super.showLoading(isCancelable);
            }
        }, 0);
    }
}
