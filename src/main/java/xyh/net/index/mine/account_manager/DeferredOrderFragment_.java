/*
 * Adds view binding and threading to DeferredOrderFragment. onCreate registers the fragment as a
 * view-changed listener and creates the IndexService. Once the view exists, onViewChanged looks up
 * refreshLayout and rv_list, then calls initView and initListener. getDataList runs the base fetch
 * on AndroidAnnotations' BackgroundExecutor, while setAdapterView, setRefresh, setLoadMore and msg
 * are re-posted to the main thread, so the network call stays off the UI thread and view updates
 * stay on it. onDestroyView drops the view references, which the base setAdapterView checks.
 */
package xyh.net.index.mine.account_manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import xyh.net.index.index.service.IndexService_;

public final class DeferredOrderFragment_ extends DeferredOrderFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so that init_ registers on it, and the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to fragment_shunt_list when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shunt_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        refreshLayout = null;
        rv_list = null;
    }

    /**
     * Per-fragment bean store for getBean and putBean; getBean returns null for a class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ is set, so the view lookups succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initView and initListener use both views, so they are looked up first.
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        rv_list = hasViews.internalFindViewById(R.id.rv_list);
        initView();
        initListener();
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // Called from the background fetch, so the update is posted to the main thread with no
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DeferredOrderFragment_.super.setAdapterView(listData, loadType);
            }
        }, 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DeferredOrderFragment_.super.setRefresh(loadStatus);
            }
        }, 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DeferredOrderFragment_.super.setLoadMore(loadStatus, result);
            }
        }, 0L);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DeferredOrderFragment_.super.msg(msg, type);
            }
        }, 0L);
    }

    @Override
    public void getDataList(final String loadType) {
        // The fetch itself runs off the main thread; the callbacks it makes re-post themselves to
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DeferredOrderFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    // Anything the base method lets escape is passed to the default
                    // uncaught-exception handler rather than lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DeferredOrderFragment> {

        @Override
        public DeferredOrderFragment build() {
            // Always builds the subclass, so the builder yields a fragment with binding and
            // threading in place that carries the builder's arguments.
            DeferredOrderFragment_ fragment_ = new DeferredOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
