/*
 * Supplies what MoneyOutLogFragment relies on at run time. It creates mineService, binds the views
 * and click handlers once the view exists, and then calls setTitle to start loading. It also runs
 * getCompanyList on a background thread and moves the UI-updating methods onto the UI thread, so
 * calls made from that background work are safe for views. View references are cleared when the
 * view is destroyed, so the parent's null checks guard late updates.
 */
package xyh.net.index.mine.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.R;
import xyh.net.index.mine.service.MyService_;

public final class MoneyOutLogFragment_ extends MoneyOutLogFragment
        implements BeanHolder, HasViews, OnViewChangedListener {


        /**
         * Root view returned from onCreateView. internalFindViewById searches it and returns null
         * before creation or after destruction.
         */
        private View contentView_;

        /**
         * Notifier installed during onCreate so that the registration in init_ targets this
         * fragment, letting onViewCreated later reach onViewChanged.
         */
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        /**
         * Per-fragment map backing getBean and putBean, keyed by class.
         */
        private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only the registration made in
        // init_ goes to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies no view, fragment_meony_out_log is inflated without attaching it
        // to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_meony_out_log, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Views are nulled after super.onDestroyView, so callbacks that run later, such as a
        // posted setAdapterView, find null references and must check for them.
        super.onDestroyView();
        contentView_ = null;
        my_toolbar = null;
        title = null;
        tv_toolbar_right_text = null;
        tv_detailed_time = null;
        tv_income = null;
        tv_expenditure = null;
        tv_no_data_text = null;
        llNoData = null;
        money_out_money_list_view = null;
        money_out_money_refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mineService is created before any view exists, so it is ready when the first refresh
        // runs.
        mineService = new MyService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view holder, after the parent's own
        // onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MoneyOutLogFragment_.FragmentBuilder_ builder() {
        return new MoneyOutLogFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if contentView_ is null, and each click listener below is
        // attached only when its view was found.
        my_toolbar = hasViews.internalFindViewById(R.id.my_toolbar);
        title = hasViews.internalFindViewById(R.id.tv_toolbar_title);
        tv_toolbar_right_text = hasViews.internalFindViewById(R.id.tv_toolbar_right_text);
        tv_detailed_time = hasViews.internalFindViewById(R.id.tv_detailed_time);
        tv_income = hasViews.internalFindViewById(R.id.tv_income);
        tv_expenditure = hasViews.internalFindViewById(R.id.tv_expenditure);
        tv_no_data_text = hasViews.internalFindViewById(R.id.tv_no_data_text);
        llNoData = hasViews.internalFindViewById(R.id.ll_no_data);
        money_out_money_list_view = hasViews.internalFindViewById(R.id.money_out_money_list_view);
        money_out_money_refreshLayout = hasViews.internalFindViewById(R.id.money_out_money_refreshLayout);
        {
            View view = hasViews.internalFindViewById(R.id.iv_toolbar_left_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoneyOutLogFragment_.this.back();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_detailed_time);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoneyOutLogFragment_.this.setDetailTime();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_toolbar_right_text);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoneyOutLogFragment_.this.setTv_toolbar_right_text();
                    }
                });
            }
        }
        // setTitle runs last because it uses the views bound above and starts the first refresh.
        setTitle();
    }

    @Override
    public void setMoneyPrice(final Map<String, Object> result) {
        // Runs the parent method on the UI thread, since getCompanyList calls it from a background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MoneyOutLogFragment_.super.setMoneyPrice(result);
            }
        }, 0);
    }

    @Override
    public void setRefresh(final Boolean status) {
        // Refresh-state changes touch the refresh layout, so they are moved to the UI thread as
        // well.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MoneyOutLogFragment_.super.setRefresh(status);
            }
        }, 0);
    }

    @Override
    public void setLoadMore(final Boolean status, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MoneyOutLogFragment_.super.setLoadMore(status, result);
            }
        }, 0);
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> list, final String loadType) {
        // List and adapter changes, including the empty-state view, are applied on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MoneyOutLogFragment_.super.setAdapterView(list, loadType);
            }
        }, 0);
    }

    @Override
    public void careteNoLoginDataView(final String m) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MoneyOutLogFragment_.super.careteNoLoginDataView(m);
            }
        }, 0);
    }

    @Override
    void lodingStart(final String msg, final Boolean isCancel) {
        // Also posted to the UI thread, so it can be called from background work.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MoneyOutLogFragment_.super.lodingStart(msg, isCancel);
            }
        }, 0);
    }

    @Override
    void msg(final String msg, final String type) {
        // getCompanyList shows its warnings through this from the background thread, so the dialog
        // is posted to the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MoneyOutLogFragment_.super.msg(msg, type);
            }
        }, 0);
    }

    @Override
    public void getCompanyList(final String loadType) {
        // The request runs on BackgroundExecutor, so each refresh or load more returns at once and
        // the response is handled later.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MoneyOutLogFragment_.super.getCompanyList(loadType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

        /**
         * Builder alternative to newInstance. build() creates the subclass and applies the
         * arguments collected by the builder.
         */
        public static class FragmentBuilder_
                extends FragmentBuilder<MoneyOutLogFragment_.FragmentBuilder_, MoneyOutLogFragment> {

            @Override
            public MoneyOutLogFragment build() {
                MoneyOutLogFragment_ fragment_ = new MoneyOutLogFragment_();
                fragment_.setArguments(args);
                return fragment_;
            }
        }
}
