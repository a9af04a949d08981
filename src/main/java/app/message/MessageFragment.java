/*
 * Binds views and thread handling onto MessageListFragment's message list. During onCreate it
 * swaps in its own view-change notifier, registers itself, and fills the parent's client and
 * repository before the parent's onCreate runs. Once the view exists, onViewCreated notifies
 * listeners, and onViewChanged looks up the toolbar, title, list and refresh layout and sets the
 * title and status bar. loadData runs the parent's fetch on a background executor. Every UI method
 * the parent's loadData calls is overridden here to post the parent version to the main thread.
 */
package app.message;

import xyh.net.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import app.driver.api2.DriverApiClient;
import app.util.ComponentFactory;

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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class MessageFragment
        extends MessageListFragment
        implements HasViews, OnViewChangedListener {
    private final Map<Class<?>, Object> componentCache = new HashMap<>();
    /**
     * Receives this fragment's registration during onCreate and is fired from onViewCreated to run
     * onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; view lookups search under it, and it is cleared in
     * onDestroyView.
     */
    private View rootContentView;

    private void initComponents(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just swapped to this
        // fragment's own injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceClient = ComponentFactory.create(getActivity(), this);
        // Assigns the repository before super.onCreate, so the parent's loadData has a client to
        // call.
        super.repository = new DriverApiClient(getActivity());
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The parent's rootView field is bound to the toolbar view, not to the layout root.
        super.rootView = viewFinder.internalFindViewById(R.id.my_toolbar);
        super.titleView = (TextView) viewFinder.internalFindViewById(R.id.tv_title);
        super.listView = (ListView) viewFinder.internalFindViewById(R.id.fragment_more_news_info);
        super.refreshLayout = (SmartRefreshLayout) viewFinder.internalFindViewById(R.id.refresh_root);
        // Runs after binding, because setTitle writes to titleView, which is null until the line
        // above.
        super.setTitle();
        super.setupStatusBar();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int resId) {
        // The field is null before onCreateView and after onDestroyView, so lookups made then
        // return null rather than throwing.
        View view = this.rootContentView;
        if (view == null) {
            return null;
        } else {
            return (T) view.findViewById(resId);
        }
    }

    @Override
    public void showTip(final String text) {
        // Posts to the main thread with no delay, so the parent's showTip can be called from the
        // background loadData.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageFragment.super.showTip(text);
            }
        }, 0L);
    }

    @Override
    public void loadData(final String tag) {
        // Runs the parent's network fetch off the main thread. Its calls to showList, showTip and
        // the other overridden UI methods dispatch to the overrides below, which hop back to the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MessageFragment.super.loadData(tag);
                } catch (Throwable e) {
                    // Any failure escaping the parent's loadData is handed to the process-wide
                    // default handler rather than dropped on the executor thread.
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored after onCreate. Registrations made in
        // between go only to this fragment's injector.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_preparation when the parent supplies no view.
        this.rootContentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootContentView == null) {
            this.rootContentView = inflater.inflate(R.layout.fragment_preparation, container, false);
        }
        return this.rootContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops every view reference once the parent has torn down its view, so no stale view is
        // used after destruction.
        this.rootContentView = null;
        super.rootView = null;
        super.titleView = null;
        super.listView = null;
        super.refreshLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when rootContentView is set, so the lookups in
        // onViewChanged can find the views.
        this.injector.notifyViewChanged(this);
    }

    @Override
    void showToast(final String msg, final String level) {
        // Main-thread wrapper; the parent's loadData calls it from the background thread when a
        // fetch fails.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageFragment.super.showToast(msg, level);
            }
        }, 0L);
    }

    @Override
    void showList(final List<Map<String, Object>> data, final String tag) {
        // Main-thread wrapper for list updates produced by the background fetch.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageFragment.super.showList(data, tag);
            }
        }, 0L);
    }

    @Override
    public void finishLoading(final Boolean result, final Map<String, Object> data) {
        // Main-thread wrapper; the parent's finishLoading touches the refresh controller, a UI
        // component.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageFragment.super.finishLoading(result, data);
            }
        }, 0L);
    }

    @Override
    public void setLoadingState(final Boolean state) {
        // Main-thread wrapper that ends the refresh animation from background results.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageFragment.super.setLoadingState(state);
            }
        }, 0L);
    }
}
