/*
 * Subclasses DownwindFragment to supply its dependencies, bind its views and move its work between
 * threads. onCreate installs this fragment's notifier while init_ registers the listener and
 * creates loginUtils and indexService; onViewCreated then fires onViewChanged, which looks up the
 * list and refresh layout and calls initView. getDataList runs on a BackgroundExecutor task, and
 * each view-touching override posts the base method to the UI thread. onDestroyView nulls the view
 * fields, so the base methods' null checks return early for work that finishes later. A builder
 * creates instances with their arguments.
 */
package xyh.net.index.index.downwind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
import app.util.ComponentFactory;

public final class DownwindFragment_ extends DownwindFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the base onCreate, so
        // registerOnViewChangedListener attaches this fragment to its own notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DownwindFragment_.FragmentBuilder_ builder() {
        return new DownwindFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base returns no view of its own, so fragment_downwind is inflated without attaching
        // to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_downwind, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is set, so the lookups in onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // These fields are set again only when a new view is created and onViewChanged runs again.
        index_downwind_list_view = null;
        index_downwind_list_refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both dependencies exist before the base onCreate runs, and so before any view or refresh
        // work.
        loginUtils = ComponentFactory.create(getActivity(), this);
        indexService = new IndexService_(getActivity());
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is null
        // then.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        index_downwind_list_view = hasViews.internalFindViewById(R.id.index_downwind_list_view);
        index_downwind_list_refreshLayout = hasViews.internalFindViewById(R.id.index_downwind_list_refreshLayout);
        // initView runs once both views are found.
        initView();
    }

    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // Posts the base call to the UI thread with no delay and an empty task id.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DownwindFragment_.super.setAdapterView(listData, loadType);
            }

        }
        , 0L);
    }

    public void noLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DownwindFragment_.super.noLoginDataView(msg);
            }

        }
        , 0L);
    }

    public void careteNoLoginDataView() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DownwindFragment_.super.careteNoLoginDataView();
            }

        }
        , 0L);
    }

    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DownwindFragment_.super.setRefresh(loadStatus);
            }

        }
        , 0L);
    }

    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DownwindFragment_.super.setLoadMore(loadStatus, result);
            }

        }
        , 0L);
    }

    void lodingStart(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DownwindFragment_.super.lodingStart(msg);
            }

        }
        , 0L);
    }

    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DownwindFragment_.super.msg(msg, type);
            }

        }
        , 0L);
    }

    public void getDataList(final String loadType, final String adCode, final String addressType) {
        // The base fetch, including its service call, runs off the UI thread with no delay or
        // serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DownwindFragment_.super.getDataList(loadType, adCode, addressType);
                } catch (final Throwable e) {
                    // Any Throwable escaping the fetch is handed to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DownwindFragment_.FragmentBuilder_, DownwindFragment>
    {


        @Override
        public DownwindFragment build() {
            // build returns this subclass, so the wiring above applies, with the collected
            // arguments set on it.
            DownwindFragment_ fragment_ = new DownwindFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
