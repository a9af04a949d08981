/*
 * Subclasses MessageFragment to supply what its annotations ask for: beans, view fields, and the
 * thread each call runs on. onCreate installs this fragment's view-change notifier and creates the
 * login helper and IndexService, onCreateView inflates fragment_message, and onViewCreated fires
 * the notifier so onViewChanged binds the four views and then runs setTitle and initView. The
 * UI-thread methods are overridden to post to the main thread, getDataList is sent to a background
 * executor, and onDestroyView clears the view fields so late results are skipped. Instances are
 * made through builder(), which passes the builder's arguments on.
 */
package xyh.net.index.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

public final class MessageFragment_ extends MessageFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public MessageFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so its registration goes to this
        // fragment's notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, since contentView_ is unset
        // then.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The base Fragment supplies no view, so the layout is inflated here; attachToRoot is
            // false because the container attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_message, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // With these fields null, UI tasks that arrive after teardown hit the null checks in
        // setAdapterView and careteNoLoginDataView and return.
        mytoolBarView = null;
        title = null;
        index_my_message_list_view = null;
        index_my_message_list_refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginUtils = ComponentFactory.create(getActivity(), this);
        // Both beans are created in onCreate, before any view exists, so they are ready when
        // onStart starts the first load.
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This reaches onViewChanged below, because init_ registered this fragment with its own
        // notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored with putBean.
        return ((T) beans_.get(clazz));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mytoolBarView = hasViews.internalFindViewById(R.id.my_toolbar);
        title = hasViews.internalFindViewById(R.id.my_toolbar_textView_title);
        index_my_message_list_view = hasViews.internalFindViewById(R.id.index_my_message_list_view);
        index_my_message_list_refreshLayout = hasViews.internalFindViewById(R.id.index_my_message_list_refreshLayout);
        // setTitle and initView run only after all four views are bound, since both use those
        // fields.
        setTitle();
        initView();
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // The call is queued on the main thread with zero delay, so background code can call it
        // safely; the same pattern repeats in the overrides below.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageFragment_.super.setAdapterView(listData, loadType);
            }
        }
        , 0L);
    }

    @Override
    public void careteNoLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageFragment_.super.careteNoLoginDataView(msg);
            }
        }
        , 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageFragment_.super.setRefresh(loadStatus);
            }
        }
        , 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageFragment_.super.setLoadMore(loadStatus, result);
            }
        }
        , 0L);
    }

    @Override
    void lodingStart(final String msg, final Boolean isCancel) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageFragment_.super.lodingStart(msg, isCancel);
            }
        }
        , 0L);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MessageFragment_.super.msg(msg, type);
            }
        }
        , 0L);
    }

    @Override
    public void getDataList(final String loadType) {
        // The request runs on BackgroundExecutor's worker thread; since getDataList catches
        // Exception itself, only other throwables reach the default uncaught exception handler
        // here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MessageFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MessageFragment>
    {


        @Override
        public MessageFragment build() {
            // build returns this subclass rather than MessageFragment, so the injection above
            // takes place, and it carries the arguments collected by the builder.
            MessageFragment_ fragment_ = new MessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
