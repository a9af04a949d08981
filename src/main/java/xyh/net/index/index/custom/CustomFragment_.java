/*
 * Subclass that supplies what CustomFragment's annotations ask for. It creates the login helper
 * and IndexService_ in onCreate, finds the two views once the fragment's view exists, sends each
 * UI method to the main thread, and runs getDataList on a background executor. onDestroyView
 * clears the view fields, which is why CustomFragment's UI methods check them for null. Instances
 * come from builder(), which hands its arguments to the new fragment.
 */
package xyh.net.index.index.custom;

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

public final class CustomFragment_
        extends CustomFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during init_; here that is only this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped only around init_ and super.onCreate so init_'s registration goes to this
        // fragment's notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_custom when the superclass provides no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_custom, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // With the views nulled, UI tasks that run late return early at the null checks in
        // CustomFragment.
        index_custom_list_view = null;
        index_custom_list_refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both collaborators are created before super.onCreate, so they exist by the time onStart
        // runs.
        loginUtils = ComponentFactory.create(getActivity(), this);
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view fields through onViewChanged after the view exists and before onStart
        // uses them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CustomFragment_.FragmentBuilder_ builder() {
        return new CustomFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        index_custom_list_view = hasViews.internalFindViewById(R.id.index_custom_list_view);
        index_custom_list_refreshLayout = hasViews.internalFindViewById(R.id.index_custom_list_refreshLayout);
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // Each UI-method override posts the superclass method to the main thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomFragment_.super.setAdapterView(listData, loadType);
            }
        }, 0);
    }

    @Override
    public void careteNoNetWorkDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomFragment_.super.careteNoNetWorkDataView(msg);
            }
        }, 0);
    }

    @Override
    public void careteNoLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomFragment_.super.careteNoLoginDataView(msg);
            }
        }, 0);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomFragment_.super.setRefresh(loadStatus);
            }
        }, 0);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomFragment_.super.setLoadMore(loadStatus, result);
            }
        }, 0);
    }

    @Override
    void lodingStart(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomFragment_.super.lodingStart(msg);
            }
        }, 0);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomFragment_.super.msg(msg, type);
            }
        }, 0);
    }

    @Override
    public void getDataList(final String loadType) {
        // Runs the request off the main thread and hands anything thrown to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CustomFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CustomFragment> {

        @Override
        public CustomFragment build() {
            CustomFragment_ fragment_ = new CustomFragment_();
            // Arguments collected by the builder reach the fragment here.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
