package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import api2.DriverApiImpl;
import xyh.net.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class MainFragment extends BaseFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> extras = new HashMap<>();

    private View rootView;


    public MainFragment() {

    }

    /**
     * Runs inside onCreate while lifecycleHelper is installed, so register binds to this
     * fragment's helper.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        api = new DriverApiImpl(getActivity());
    }

    @Override
    public void onViewChanged(HasViews finder) {
        /* wire all views */
        refreshLayout = finder.internalFindViewById(R.id.refreshLayout);
        // Views are wired, then set up, then data is loaded; loadData may rely on both views being
        // non-null.
        recyclerView = finder.internalFindViewById(R.id.recyclerView);
        setupViews();
        loadData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside the view
        // lifetime yield null.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void requestInBackground(final String msg) {
        // Runs the parent request off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainFragment.super.requestInBackground(msg);
                } catch (Throwable e) {
                    // Failures go to the default uncaught handler instead of being lost in the
                    // executor; a null default handler would make this throw.
                    Thread thread = Thread.currentThread();
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, e);
                }
            }
        });
    }

    @Override
    public void submitInBackground(final String msg, final String requestId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainFragment.super.submitInBackground(msg, requestId);
                } catch (Throwable e) {
                    Thread thread = Thread.currentThread();
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's injector only for init and super.onCreate, then restores the
        // previous one even if it was null.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from the superclass takes precedence; fragment_main is inflated only when it
        // returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_main, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops view references so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        this.rootView = null;
        this.refreshLayout = null;
        this.recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding is triggered here, after the view exists, so internalFindViewById can resolve ids.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    void showStatus(String drawable, Boolean options) {
        // Defers to UiThreadExecutor with zero delay, so the parent runs later instead of inside this
        // call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainFragment.super.showStatus(drawable, options);
            }
        }, 0);
    }

    @Override
    void refreshUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainFragment.super.refreshUi();
            }
        }, 0);
    }

    @Override
    void showMessage(String msg, String callback) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainFragment.super.showMessage(msg, callback);
            }
        }, 0);
    }

    @Override
    public void showList(List<Map<String, Object>> drawable, String options) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainFragment.super.showList(drawable, options);
            }
        }, 0);
    }

    @Override
    public void showResult(final Boolean animation, final Map<String, Object> options) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainFragment.super.showResult(animation, options);
            }
        }, 0);
    }

    @Override
    public void finishLoading(Boolean options) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainFragment.super.finishLoading(options);
            }
        }, 0);
    }
}
