/*
 * Subclass of TransitFragment that supplies its dependencies, finds its views and picks the thread
 * each method runs on. onCreate briefly installs this instance's view-change notifier, so init_
 * registers the instance and creates loginUtils and indexService. onViewCreated fires that
 * notifier, and onViewChanged looks up the list and refresh views before onStart uses them.
 * getDataList runs on a background executor, while most of the view-updating methods are posted to
 * the UI thread; onDestroyView clears the view fields so that late results hit the null guards in
 * the base class. Instances come from builder() or direct construction.
 */
package xyh.net.index.index.transit;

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

public final class TransitFragment_
    extends TransitFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the length of init_ and restores the previous one
        // afterwards, so the registration goes only to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_transit when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_transit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields makes later UI calls from an unfinished background load return
        // early instead of touching destroyed views.
        contentView_ = null;
        index_transit_list_view = null;
        index_transit_list_refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginUtils = ComponentFactory.create(getActivity(), this);
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so the view fields are filled before onStart sets listeners on
        // them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        index_transit_list_view = hasViews.internalFindViewById(R.id.index_transit_list_view);
        index_transit_list_refreshLayout = hasViews.internalFindViewById(R.id.index_transit_list_refreshLayout);
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // Runs the base method on the UI thread with zero delay; each UI wrapper below follows the
        // same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransitFragment_.super.setAdapterView(listData, loadType);
            }

        }
        , 0L);
    }

    @Override
    public void careteNoNetWorkDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransitFragment_.super.careteNoNetWorkDataView(msg);
            }

        }
        , 0L);
    }

    @Override
    public void careteNoLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransitFragment_.super.careteNoLoginDataView(msg);
            }

        }
        , 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransitFragment_.super.setRefresh(loadStatus);
            }

        }
        , 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> resultMap) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransitFragment_.super.setLoadMore(loadStatus, resultMap);
            }

        }
        , 0L);
    }

    @Override
    void lodingStart(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransitFragment_.super.lodingStart(msg);
            }

        }
        , 0L);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransitFragment_.super.msg(msg, type);
            }

        }
        , 0L);
    }

    @Override
    public void getDataList(final String loadType) {
        // Runs the base method off the UI thread; the base method already catches Exception, so
        // only other throwables reach the default uncaught-exception handler here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TransitFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds a TransitFragment_ and attaches the arguments collected by the builder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TransitFragment>
    {


        @Override
        public TransitFragment build() {
            TransitFragment_ fragment_ = new TransitFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
