/*
 * Supplies what AccountOpenBranchActivity needs from outside: it creates serverApi, binds the
 * views by id, wires the back button and calls initView once the layout is set. It also moves work
 * between threads. loadBranches runs through BackgroundExecutor, while setRefreshComplete,
 * showWarning, updateList and finishLoading are posted to the main thread through
 * UiThreadExecutor. The order in onCreate matters, because initView's automatic refresh calls
 * loadBranches, which needs serverApi to exist already.
 */
package xyh.net.index.mine.certification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.HttpApiClient;
import xyh.net.R;

public final class AccountOpenBranchActivity_ extends AccountOpenBranchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void initInjection(Bundle savedInstanceState) {
        // The static register call adds this object to whichever notifier is current, which
        // onCreate has just set to viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        {
            // Created before setContentView, so serverApi exists when initView's refresh reaches
            // loadBranches.
            serverApi = new HttpApiClient(this);
        }
    }

    @Override
    public void setRefreshComplete(final Boolean isSuccess) {
        // Posted with delay 0, so the refreshLayout calls in the base method run on the main
        // thread even though loadBranches calls them from its background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountOpenBranchActivity_. super.setRefreshComplete(isSuccess);
            }
        }
        , 0L);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        this.titleView = provider.internalFindViewById(R.id.title_text);
        this.searchInput = provider.internalFindViewById(R.id.keyword);
        this.refreshLayout = provider.internalFindViewById(R.id.bank_branch_list);
        this.recyclerView = provider.internalFindViewById(R.id.recycler_view);
        {
            View view = provider.internalFindViewById(R.id.title_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AccountOpenBranchActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        // Every setContentView override notifies, so each new content view rebinds the views and
        // runs initView again, along with its listeners and auto refresh.
        initView();
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out around initInjection and super.onCreate and put
        // back afterwards, so registration lands on this activity's own viewInjector.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout last triggers onViewChanged, and with it initView, only after
        // injection is done.
        setContentView(R.layout.activity_account_open_branch);
    }

    @Override
    public void loadBranches(final String keyword, final String mode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The base method already catches Exception, so only other Throwables reach
                    // here; they are passed to the default uncaught-exception handler.
                    AccountOpenBranchActivity_. super.loadBranches(keyword, mode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    void showWarning(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountOpenBranchActivity_. super.showWarning(msg, type);
            }
        }
        , 0L);
    }

    @Override
    void updateList(final List<Map<String, Object>> data, final String mode) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Runs later on the main thread with the same list object the background request
                // produced, after loadBranches may already have returned.
                AccountOpenBranchActivity_. super.updateList(data, mode);
            }
        }
        , 0L);
    }

    @Override
    public void finishLoading(final Boolean isSuccess, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountOpenBranchActivity_. super.finishLoading(isSuccess, result);
            }
        }
        , 0L);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

}
