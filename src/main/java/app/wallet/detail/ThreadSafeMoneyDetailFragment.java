/*
 * Subclass that binds the views through the AndroidAnnotations notifier, creates the repository,
 * and moves work between threads. onCreate registers this fragment with its own notifier.
 * onCreateView inflates the layout, and onViewCreated fires the notifier, so onViewChanged assigns
 * the view fields, wires the clicks and then runs initUI. loadData runs the parent's blocking load
 * on a background executor, and each UI callback that the load makes is posted back to the main
 * thread through UiThreadExecutor. onDestroyView clears the view fields, so results that arrive
 * late meet the null checks in updateList.
 */
package app.wallet.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api2.DriverApiImpl;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import xyh.net.index.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ThreadSafeMoneyDetailFragment extends MoneyDetailFragment implements HasViews, OnViewChangedListener{

    /**
     * Read by internalFindViewById; it is null before onCreateView and after onDestroyView.
     */
    private View rootView; //缓存根视图

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        // 注册视图绑定回调
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        repository = new DriverApiImpl(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 切换到当前注入器，初始化后恢复原注入器
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null, so the layout is inflated here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_money_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The fields are cleared so that late UI callbacks see recyclerView as null and skip the
        // list update.
        this.filterLayout = null;
        this.titleText = null;
        this.typeText = null;
        this.dateText = null;
        this.incomeText = null;
        this.expenseText = null;
        this.emptyText = null;
        this.emptyLayout = null;
        this.recyclerView = null;
        this.refreshLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view now exists, so notifying the injector runs onViewChanged, which fills the
        // fields from rootView.
        super.onViewCreated(view, savedInstanceState);
        // 绑定视图
        injector.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so a lookup made after destruction yields null fields.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Assigns every field first and calls initUI last, because initUI and the refresh it starts
     * use these views; each listener is attached only if its view was found.
     */
    @Override
    public void onViewChanged(HasViews finder)
    {
        filterLayout = finder.internalFindViewById(R.id.filter_layout);

        titleText = finder.internalFindViewById(R.id.title);

        typeText = finder.internalFindViewById(R.id.choose_type);

        dateText = finder.internalFindViewById(R.id.choose_date);

        incomeText = finder.internalFindViewById(R.id.company_in);

        expenseText = finder.internalFindViewById(R.id.company_out);

        emptyText = finder.internalFindViewById(R.id.empty_msg);

        emptyLayout = finder.internalFindViewById(R.id.empty_layout);

        recyclerView = finder.internalFindViewById(R.id.list);

        refreshLayout = finder.internalFindViewById(R.id.refresh_layout);

        View returnBtn = finder.internalFindViewById(R.id.backBtn);
        if(returnBtn != null) {
            returnBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    closePage();
                }
            });
        }

        if (dateText != null) {
            dateText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    showDatePicker();
                }
            });
        }

        if (typeText != null) {
            typeText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    showTypePopup();
                }
            });
        }
        // ------------- 上面是绑定通用部分，下面是UI布局的初始化，见父类 --------------------
        initUI();
    }

    @Override
    public void showToast(final String msg) {
        // 在主线程执行
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calls the parent directly; calling showToast here would post the work again
                // without end.
                ThreadSafeMoneyDetailFragment.super.showToast(msg);
            }
        }, 0);
    }

    @Override
    public void onListLoaded(final Boolean success, final Map<String, Object> result) {
        // 在主线程执行
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Finishing load-more touches refresher, so it must run on the main thread.
                ThreadSafeMoneyDetailFragment.super.onListLoaded(success, result);
            }
        }, 0);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateSummary(final Map<String, Object> result) {
        // 在主线程执行
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The totals are written to TextViews, so they are set on the main thread.
                ThreadSafeMoneyDetailFragment.super.updateSummary(result);
            }
        }, 0);
    }

    @Override
    public void onRefreshFinished(final Boolean success) {
        // 在主线程执行
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Ends the refresh animation on the main thread.
                ThreadSafeMoneyDetailFragment.super.onRefreshFinished(success);
            }
        }, 0);
    }

    @Override
    void updateList(final List<Map<String, Object>> list, final String tips) {
        // The list and the adapter are changed on the main thread, so the background load never
        // touches the RecyclerView.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ThreadSafeMoneyDetailFragment.super.updateList(list, tips);
            }
        }, 0);
    }

    @Override
    public void loadData(final String tips) {        //异步
        // 在后台线程执行
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ThreadSafeMoneyDetailFragment.super.loadData(tips);
                } catch (Throwable e) {
                    // The parent load already catches Exception, so this mainly forwards Errors to
                    // the default handler instead of losing them inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showAlert(final String message, final String status) {
        // 在主线程执行
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The dialog is created on the main thread, because failures are reported from the
                // background load.
                ThreadSafeMoneyDetailFragment.super.showAlert(message, status);
            }
        }, 0);
    }
}
