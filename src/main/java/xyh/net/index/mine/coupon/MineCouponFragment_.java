/*
 * Adds the wiring for MineCouponFragment: it creates the service, inflates the layout, binds the
 * two views and then runs initView and initListener once the view exists. onCreate installs this
 * fragment's notifier while init_ registers with it, and onViewCreated fires that notifier, which
 * leads to onViewChanged. The overrides send the network calls getDataList and getDisCoupon to a
 * background executor and post each view or dialog update to the main thread. This lets the base
 * methods call one another from either thread. Instances come from newInstance or the builder, and
 * both set the arguments Bundle.
 */
package xyh.net.index.mine.coupon;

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
import xyh.net.index.mine.service.MyService_;

public final class MineCouponFragment_
    extends MineCouponFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; it is notified once, in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers, then restores the previous
        // one so other components' registration is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, when contentView_ is null.
     */
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies no view, so super returns null and fragment_shunt_list is
        // inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shunt_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields releases the old view hierarchy; a later onCreateView and
        // onViewChanged bind fresh ones.
        contentView_ = null;
        refreshLayout = null;
        rv_list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so myService is ready before any view callback triggers
        // getDataList.
        myService = new MyService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here calls onViewChanged, which binds the views and starts the first
        // refresh.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The Builder for the {@link MineCouponFragment} fragment.
     */
    public static MineCouponFragment_.FragmentBuilder_ builder() {
        return new MineCouponFragment_.FragmentBuilder_();
    }

    /**
     * A per-fragment store keyed by class; getBean returns null for a class that was never stored.
     */
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be bound before initView, which uses them.
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        rv_list = hasViews.internalFindViewById(R.id.rv_list);
        initView();
        initListener();
    }

    @Override
    public void setAdapterView(final List<Map<String, Object>> listData, final String refreshAndLoadStatus) {
        // Posts the update to the main thread, so getDataList can call it from its background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineCouponFragment_.super.setAdapterView(listData, refreshAndLoadStatus);
            }
        }, 0L);
    }

    @Override
    public void setRefresh(final Boolean loadStatus) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineCouponFragment_.super.setRefresh(loadStatus);
            }
        }, 0L);
    }

    @Override
    public void setLoadMore(final Boolean loadStatus, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineCouponFragment_.super.setLoadMore(loadStatus, result);
            }
        }, 0L);
    }

    @Override
    void loadingStart(final String msg, final Boolean isCancel) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineCouponFragment_.super.loadingStart(msg, isCancel);
            }
        }, 0L);
    }

    @Override
    void loadingStop() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineCouponFragment_.super.loadingStop();
            }
        }, 0L);
    }

    @Override
    void msg(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MineCouponFragment_.super.msg(msg, type);
            }
        }, 0L);
    }

    @Override
    public void getDataList(final String refreshAndLoadStatus) {
        // Runs the fetch on a background executor; anything the base method does not catch goes to
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineCouponFragment_.super.getDataList(refreshAndLoadStatus);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getDisCoupon(final String orderId, final String couponTempletId) {
        // Runs the dispatch request in the background in the same way as getDataList.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineCouponFragment_.super.getDisCoupon(orderId, couponTempletId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MineCouponFragment_.FragmentBuilder_, MineCouponFragment>
    {


        @Override
        public MineCouponFragment build() {
            // Builds the subclass with the arguments collected by the builder, as newInstance
            // does.
            MineCouponFragment_ fragment_ = new MineCouponFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
