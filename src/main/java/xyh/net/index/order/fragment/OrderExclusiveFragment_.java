/*
 * Wraps the order list fragment so that its views, services and threading are wired in before its
 * own logic runs. In onCreate the fragment registers itself with its own view-change notifier and
 * builds its login helper and two services. Once the view exists, onViewCreated makes that
 * notifier call onViewChanged, which looks up the toolbar, list and refresh views and then starts
 * the fragment's setup. The overridden UI methods are posted to the main thread, and the
 * network-style methods run on a background executor. The nested builder creates instances with an
 * arguments bundle.
 */
package xyh.net.index.order.fragment;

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

import xyh.net.R;
import xyh.net.index.bean.ShareProceduresBean;
import xyh.net.index.index.service.IndexService_;
import xyh.net.index.mine.service.MyService_;
import app.util.ComponentFactory;

public final class OrderExclusiveFragment_
    extends OrderExclusiveFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it is installed as the current one only while init_
     * registers this fragment as a listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-fragment bean store keyed by class; a later put for the same class replaces the earlier
     * value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this instance's notifier is
        // swapped in first and the previous one is restored afterwards. Without the swap, this
        // fragment's listener could be attached to another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the login helper and services are already set when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null whenever no content view is held, which is the case before onCreateView and
        // after onDestroyView, so lookups made then also return null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any view returned by the superclass is used as is; the fragment_order layout is inflated
        // only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the view and every widget field are cleared here
        // to drop references to the destroyed hierarchy; they are filled again by the next
        // onViewChanged.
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
        // The helper is built from the hosting activity and this fragment, so getActivity() must
        // be non-null at this point in onCreate.
        loginUtils = ComponentFactory.create(getActivity(), this);
        myService = new MyService_(getActivity());
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calling this after super.onViewCreated means onViewChanged sees contentView_ already set
        // by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderExclusiveFragment_.FragmentBuilder_ builder() {
        return new OrderExclusiveFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; it returns null when nothing was stored under the key.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so any id that is missing from the layout
        // leaves its field null.
        mytoolBarView = hasViews.internalFindViewById(R.id.my_toolbar);
        title = hasViews.internalFindViewById(R.id.my_toolbar_textView_title);
        my_toolbar_layout_right_view = hasViews.internalFindViewById(R.id.my_toolbar_layout_right);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        index_my_order_list_view = hasViews.internalFindViewById(R.id.index_my_order_list_view);
        index_my_order_list_refreshLayout = hasViews.internalFindViewById(R.id.index_my_order_list_refreshLayout);
        // setTitle, init and initView run only after all six view fields are assigned, so they can
        // use them; changing this order would let them see null views.
        setTitle();
        init();
        initView();
    }

    @Override
    void setAdapterView(final List<Map<String, Object>> listData, final String loadType) {
        // Posts the superclass call to the main thread with no delay and an empty id, so
        // background work such as getDataList can update the list adapter. If the caller is
        // already on the main thread, the executor may run the call immediately.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.setAdapterView(listData, loadType);
            }
        }
        , 0L);
    }

    @Override
    public void noLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.noLoginDataView(msg);
            }
        }
        , 0L);
    }

    @Override
    public void careteNoLoginDataView(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.careteNoLoginDataView(msg);
            }
        }
        , 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.setRefresh(loadStatus);
            }
        }
        , 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.setLoadMore(loadStatus, result);
            }
        }
        , 0L);
    }

    @Override
    void lodingStart(final String msg, final Boolean isCancel) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.lodingStart(msg, isCancel);
            }
        }
        , 0L);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.msg(msg, type);
            }
        }
        , 0L);
    }

    @Override
    public void sendMessage() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.sendMessage();
            }
        }
        , 0L);
    }

    @Override
    public void setShareImgBitmap(final ShareProceduresBean shareProceduresBean) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.setShareImgBitmap(shareProceduresBean);
            }
        }
        , 0L);
    }

    @Override
    public void share(final int type, final ShareProceduresBean shareProceduresBean, final String id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.share(type, shareProceduresBean, id);
            }
        }
        , 0L);
    }

    @Override
    void loadingStart(final String msg, final Boolean isCancel) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.loadingStart(msg, isCancel);
            }
        }
        , 0L);
    }

    @Override
    public void CancelOrderAlert(final String id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrderExclusiveFragment_.super.CancelOrderAlert(id);
            }
        }
        , 0L);
    }

    @Override
    public void getDataList(final String loadType) {
        // Runs the superclass's data fetch on the background executor with no delay and an empty
        // id and serial, so the caller returns at once; results come back through the main-thread
        // methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrderExclusiveFragment_.super.getDataList(loadType);
                } catch (Throwable e) {
                    // Errors are passed to the thread's default uncaught-exception handler so they
                    // are reported and not lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getDisCoupon(final String orderId, final String couponTempletId) {
        // Same background pattern, used for the discount coupon request with its order and coupon
        // template ids.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrderExclusiveFragment_.super.getDisCoupon(orderId, couponTempletId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getShareOrder(final String orderId, final int shareType) {
        // Fetches the share data for an order off the main thread, and the result can then reach
        // share or setShareImgBitmap, which post back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrderExclusiveFragment_.super.getShareOrder(orderId, shareType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void rejectPrice(final String orderid) {
        // The reject-price request also runs in the background, with errors going to the default
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrderExclusiveFragment_.super.rejectPrice(orderid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrderExclusiveFragment_.FragmentBuilder_, OrderExclusiveFragment>
    {


        @Override
        public OrderExclusiveFragment build() {
            // The builder creates this wrapping class and not the plain superclass, so anything it
            // builds gets the wiring above. The arguments bundle accumulated by the builder is
            // attached before the fragment is returned.
            OrderExclusiveFragment_ fragment_ = new OrderExclusiveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
