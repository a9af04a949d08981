/*
 * Wraps OrderFragment with view binding, service setup and thread hand-off from the
 * AndroidAnnotations runtime. onCreate sets loginUtils, myService and indexService before the
 * superclass runs, and onViewCreated triggers onViewChanged, which binds the toolbar, title, right
 * toolbar view, back icon, order list and refresh layout, then calls setTitle and initView.
 * getDataList, getDisCoupon, getShareOrder and rejectPrice run the superclass work through
 * BackgroundExecutor, off the calling thread. The other overridden methods post theirs to the main
 * thread, so list, refresh, loading, message and share updates touch views there. onDestroyView
 * drops the root and every bound view.
 */
package xyh.net.index.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.index.service.IndexService_;
import xyh.net.index.mine.service.MyService_;
import app.util.ComponentFactory;

public final class OrderFragment_
    extends OrderFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; it receives the registration made in init_ and is fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private android.view.View contentView_;
    /**
     * Beans keyed by class; a repeated putBean replaces the earlier object, and getBean yields
     * null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Installs our notifier as the static current one while init_ registers this fragment,
        // then restores the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and loginUtils are created before super.onCreate so they exist during the
        // superclass's onCreate and every later callback.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals",
        "rawtypes"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView contentView_ is null, so every lookup
        // returns null rather than searching a stale view.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; fragment_order is inflated only when it returns
        // null, and attachToRoot is false because the fragment machinery attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(xyh.net.R.layout.fragment_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the root and the six bound views lets the destroyed hierarchy be released; they
        // are bound again in onViewChanged when a new view is created.
        contentView_ = null;
        mytoolBarView = null;
        title = null;
        my_toolbar_layout_right_view = null;
        iv_back = null;
        index_my_order_list_view = null;
        index_my_order_list_refreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginUtils = ComponentFactory.create(getActivity(), this);
        myService = new MyService_(getActivity());
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass call, when contentView_ is set, so the lookups in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderFragment_.FragmentBuilder_ builder() {
        return new OrderFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T extends Object> void putBean(Class<T> clazz, T object) {
        beans_.put(clazz, object);
    }

    public void onViewChanged(HasViews hasViews) {
        // No casts are written here; each result's type is inferred from the field it is assigned
        // to, so a layout element of another type fails at this assignment.
        mytoolBarView = hasViews.internalFindViewById(xyh.net.R.id.my_toolbar);
        title = hasViews.internalFindViewById(xyh.net.R.id.my_toolbar_textView_title);
        my_toolbar_layout_right_view = hasViews.internalFindViewById(xyh.net.R.id.my_toolbar_layout_right);
        iv_back = hasViews.internalFindViewById(xyh.net.R.id.iv_back);
        index_my_order_list_view = hasViews.internalFindViewById(xyh.net.R.id.index_my_order_list_view);
        index_my_order_list_refreshLayout = hasViews.internalFindViewById(xyh.net.R.id.index_my_order_list_refreshLayout);
        // setTitle and initView come after all six lookups so they work on bound views; no click
        // listeners are attached in this class.
        this.setTitle();
        this.initView();
    }

    void setAdapterView(final List<Map<String, Object>> mData, final String loadType) {
        // Hands the superclass call to the main thread with no delay; the list and load type are
        // captured as finals for the deferred run.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.setAdapterView(mData, loadType);
            }

        }
        , 0L);
    }

    public void noLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.noLoginDataView(msg);
            }

        }
        , 0L);
    }

    public void careteNoLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.careteNoLoginDataView(msg);
            }

        }
        , 0L);
    }

    /**
     * Refresh state is applied on the main thread, so background loaders can report completion by
     * calling this directly.
     */
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.setRefresh(loadStatus);
            }

        }
        , 0L);
    }

    /**
     * Same main-thread hand-off as setRefresh, also passing the map to the superclass for the
     * load-more result.
     */
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> map) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.setLoadMore(loadStatus, map);
            }

        }
        , 0L);
    }

    /**
     * lodingStart and loadingStart are wrapped separately; each posts only its own superclass
     * method.
     */
    void lodingStart(final String msg, final Boolean isCancel) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.lodingStart(msg, isCancel);
            }

        }
        , 0L);
    }

    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.msg(msg, type);
            }

        }
        , 0L);
    }

    /**
     * Even with no arguments the superclass call is deferred to the main thread rather than run in
     * place.
     */
    public void sendMessage() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.sendMessage();
            }

        }
        , 0L);
    }

    public void setShareImgBitmap(final ShareProceduresBean shareProceduresBean) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.setShareImgBitmap(shareProceduresBean);
            }

        }
        , 0L);
    }

    public void share(final int type, final ShareProceduresBean shareProceduresBean, final String orderId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.share(type, shareProceduresBean, orderId);
            }

        }
        , 0L);
    }

    void loadingStart(final String msg, final Boolean isCancel) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.loadingStart(msg, isCancel);
            }

        }
        , 0L);
    }

    /**
     * The superclass CancelOrderAlert is posted to the main thread with the order id captured for
     * the deferred run.
     */
    public void CancelOrderAlert(final String id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrderFragment_.super.CancelOrderAlert(id);
            }

        }
        , 0L);
    }

    public void getDataList(final String loadType) {
        // Queues the superclass call on a BackgroundExecutor thread and returns at once; results
        // must come back through the main-thread wrappers if they touch views.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrderFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    // Any throwable from the background work is passed to the default uncaught
                    // exception handler with the worker thread instead of being dropped by the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background pattern as getDataList, carrying the order id and coupon template id into
     * the task.
     */
    public void getDisCoupon(final String orderId, final String couponTempletId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrderFragment_.super.getDisCoupon(orderId, couponTempletId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background wrapper for getShareOrder; share and setShareImgBitmap are the main-thread
     * counterparts in this class.
     */
    public void getShareOrder(final String orderId, final int type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrderFragment_.super.getShareOrder(orderId, type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background wrapper for rejectPrice, forwarding the order id; failures take the same
     * uncaught-handler path as the other tasks.
     */
    public void rejectPrice(final String orderid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrderFragment_.super.rejectPrice(orderid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrderFragment_.FragmentBuilder_, OrderFragment>
    {


        @Override
        public OrderFragment build() {
            // Returns the subclass so binding and threading apply, with the builder's arguments
            // attached before it reaches the caller.
            OrderFragment_ fragment_ = new OrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
