/*
 * Extends EnjoyFragment to wire its helpers, bind its views and move its methods onto the threads
 * they must run on. onCreate runs init_, which registers this fragment with a view-change notifier
 * and creates loginUtils and indexService. Once the view exists, onViewCreated fires that
 * notifier, so onViewChanged finds the list and refresh layout and then calls initView.
 * View-updating methods are handed to the main thread, while getDataList, getSendPrice and
 * rejectPrice run on a background executor. onDestroyView drops the view references so that the
 * next view can bind them again.
 */
package xyh.net.index.enjoy;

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
import app.util.ComponentFactory;

public final class EnjoyFragment_
    extends EnjoyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; onCreate makes it the current notifier only while init_ runs, so the
     * registration in init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Class-keyed store behind getBean and putBean; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored below, so registrations made by other
        // components after this call are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so loginUtils and indexService are already set when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; fragment_enjoy is inflated only if it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_enjoy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so references into the old hierarchy are cleared;
        // onViewChanged sets them again for the next view.
        contentView_ = null;
        index_enjoy_list_view = null;
        index_enjoy_list_refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginUtils = ComponentFactory.create(getActivity(), this);
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in init_, after the base onViewCreated
        // has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        index_enjoy_list_view = hasViews.internalFindViewById(R.id.index_enjoy_list_view);
        index_enjoy_list_refreshLayout = hasViews.internalFindViewById(R.id.index_enjoy_list_refreshLayout);
        // Runs only after both view fields are looked up, so initView can use them.
        initView();
    }

    @Override
    public void showSuccessDialog() {
        // Each UI wrapper returns to its caller at once and runs the base method later on the main
        // thread with no delay, so background work can call it directly; the wrappers below follow
        // the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.showSuccessDialog();
            }
        }, 0);
    }

    @Override
    public void showFailDialog(final String orderId, final String price, final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.showFailDialog(orderId, price, msg);
            }
        }, 0);
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.setAdapterView(listData, loadType);
            }
        }, 0);
    }

    @Override
    public void createNoNetWorkDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.createNoNetWorkDataView(msg);
            }
        }, 0);
    }

    @Override
    public void careteNoLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.careteNoLoginDataView(msg);
            }
        }, 0);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.setRefresh(loadStatus);
            }
        }, 0);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.setLoadMore(loadStatus, result);
            }
        }, 0);
    }

    @Override
    void loadingStart(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.loadingStart(msg);
            }
        }, 0);
    }

    @Override
    void loadingStop() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.loadingStop();
            }
        }, 0);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EnjoyFragment_.super.msg(msg, type);
            }
        }, 0);
    }

    @Override
    public void getDataList(final String loadType) {
        // The base method runs on a worker thread and this call returns immediately; the two
        // methods below work the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EnjoyFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught-exception handler, so a
                    // failure still reaches the app's crash handling instead of ending with the
                    // task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getSendPrice(final String orderId, final String price) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EnjoyFragment_.super.getSendPrice(orderId, price);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void rejectPrice(final String orderid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EnjoyFragment_.super.rejectPrice(orderid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the fragment with the arguments collected by FragmentBuilder and returns it as an
     * EnjoyFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EnjoyFragment>
    {


        @Override
        public EnjoyFragment build() {
            // An EnjoyFragment_ is created, not the base class, so the wiring and thread routing
            // above take effect.
            EnjoyFragment_ fragment_ = new EnjoyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
