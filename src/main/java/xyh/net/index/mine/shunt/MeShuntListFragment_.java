/*
 * Supplies the base fragment with its views, its IndexService and its threading. onCreate installs
 * this instance's notifier while init_ registers the fragment and creates the service.
 * onCreateView inflates fragment_shunt_list when the base returns no view, and onViewCreated then
 * notifies, so onViewChanged looks up refreshLayout and rv_list and calls initView and
 * initListener in that order. getDataList is moved onto a background executor, and the four UI
 * methods it calls are each posted to the main thread.
 */
package xyh.net.index.mine.shunt;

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

public final class MeShuntListFragment_
    extends MeShuntListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this instance's
        // notifier; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups outside that window
        // give null views.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shunt_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets setAdapterView detect, through rv_list being null, a
        // result that arrives after the view is gone.
        contentView_ = null;
        refreshLayout = null;
        rv_list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A new service is created each time the fragment is created, bound to the host activity.
        indexService = new IndexService_(getActivity());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated, because this notification binds the views and, through
        // initView, starts the first refresh.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        // Beans are keyed by class, so a class never put returns null.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        rv_list = hasViews.internalFindViewById(R.id.rv_list);
        initView();
        initListener();
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // Wrapping the base call in a task posted with no delay means it runs on the main thread
        // even when getDataList calls it from the background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeShuntListFragment_.super.setAdapterView(listData, loadType);
            }
        }, 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeShuntListFragment_.super.setRefresh(loadStatus);
            }
        }, 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeShuntListFragment_.super.setLoadMore(loadStatus, result);
            }
        }, 0L);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MeShuntListFragment_.super.msg(msg, type);
            }
        }, 0L);
    }

    @Override
    public void getDataList(final String loadType) {
        // The base getDataList runs on a worker thread here, so its blocking service call stays
        // off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MeShuntListFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    // getDataList already catches Exception, so mostly Errors or failures inside
                    // its own catch block reach the default uncaught handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * An alternative to newInstance: build wraps whatever arguments were collected into a new
     * instance of this subclass, so the views and service get wired the same way.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MeShuntListFragment>
    {


        @Override
        public MeShuntListFragment build() {
            MeShuntListFragment_ fragment_ = new MeShuntListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
