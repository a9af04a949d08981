/*
 * Subclass that carries out the annotations on UnCollectedFragment. In onCreate it injects an
 * IndexService_ and registers for view binding. After onViewCreated it looks up refreshLayout and
 * rv_list, then calls initView and initListener in that order. It sends each @UiThread method to
 * the main thread and the @Background fetch to BackgroundExecutor. onDestroyView clears the view
 * references that the base class checks.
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

public final class UnCollectedFragment_ extends UnCollectedFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ runs, so
        // registerOnViewChangedListener attaches to it. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups fail softly
        // outside that window.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the annotated layout when the base Fragment supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shunt_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setAdapterView in the base class sees rv_list as null and skips results that
        // arrive late.
        contentView_ = null;
        refreshLayout = null;
        rv_list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created in onCreate, when getActivity is already available.
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs the @AfterViews methods.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        rv_list = hasViews.internalFindViewById(R.id.rv_list);
        // Views must be bound first, because initView uses rv_list and refreshLayout right away.
        initView();
        initListener();
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // Posts the base method to the main thread with no delay, since the background fetch calls
        // it from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UnCollectedFragment_.super.setAdapterView(listData, loadType);
            }

        }, 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UnCollectedFragment_.super.setRefresh(loadStatus);
            }

        }, 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UnCollectedFragment_.super.setLoadMore(loadStatus, result);
            }

        }, 0L);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UnCollectedFragment_.super.msg(msg, type);
            }

        }, 0L);
    }

    @Override
    public void getUnCollectedDataList(final String loadType) {
        // Runs the fetch on BackgroundExecutor. The base method catches Exception itself, so only
        // other Throwables reach the default uncaught handler here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    UnCollectedFragment_.super.getUnCollectedDataList(loadType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder whose build creates the subclass and applies the arguments collected in args.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, UnCollectedFragment> {

        @Override
        public UnCollectedFragment build() {
            UnCollectedFragment_ fragment_ = new UnCollectedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
