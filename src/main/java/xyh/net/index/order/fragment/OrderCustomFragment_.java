/*
 * Extends OrderCustomFragment to wire its dependencies, views and threading. onCreate installs a
 * private OnViewChangedNotifier, registers this fragment, and creates loginUtils, myService and
 * indexService before the parent's onCreate runs. onViewCreated then fires onViewChanged, which
 * binds the toolbar, title, back icon, list and refresh layout, and calls setTitle, init and
 * initView. View-touching methods are re-dispatched to the main thread through UiThreadExecutor,
 * while getDataList, getDisCoupon, getShareOrder and rejectPrice run on BackgroundExecutor.
 * onDestroyView drops every view reference so a later view can be rebound.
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

public final class OrderCustomFragment_
        extends OrderCustomFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView. It is null before that runs and after onDestroyView,
     * and then internalFindViewById returns null.
     */
    private View contentView_;
    /**
     * Owned by this fragment. It holds the listener registered in init_ and is notified once the
     * view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class registry for BeanHolder. A second putBean for the same class replaces the first,
     * and getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps in this fragment's notifier and hands back the old one, so the
        // registration in init_ lands here. The old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so loginUtils and both services are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type shows up as a
        // ClassCastException at the caller's assignment.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_order only when the parent supplies no view. attachToRoot is false
        // because the fragment manager adds the returned view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are cleared after super so the fragment keeps no views from the destroyed
        // hierarchy. onViewChanged rebinds them for the next view.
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
        // Runs inside onCreate, when getActivity() already returns the host activity these helpers
        // are built with.
        loginUtils = ComponentFactory.create(getActivity(), this);
        myService = new MyService_(getActivity());
        indexService = new IndexService_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so onViewChanged finds contentView_ set and can
        // look up children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for new instances. The builder returns this subclass, so the wiring here
     * applies.
     */
    public static OrderCustomFragment_.FragmentBuilder_ builder() {
        return new OrderCustomFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the inflated layout.
        mytoolBarView = hasViews.internalFindViewById(R.id.my_toolbar);
        title = hasViews.internalFindViewById(R.id.my_toolbar_textView_title);
        my_toolbar_layout_right_view = hasViews.internalFindViewById(R.id.my_toolbar_layout_right);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        index_my_order_list_view = hasViews.internalFindViewById(R.id.index_my_order_list_view);
        index_my_order_list_refreshLayout = hasViews.internalFindViewById(R.id.index_my_order_list_refreshLayout);
        // These three calls come only after all six fields above are assigned, so they see bound
        // views.
        setTitle();
        init();
        initView();
    }

    void setAdapterView(final List<Map<String, Object>> listData, final String getDataType) {
        // runTask with an empty id and zero delay hands the call to the main thread. This method
        // returns without waiting, so a background caller cannot assume the update has already
        // happened.
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        // The qualified super call reaches the parent's implementation. A plain
                        // call would re-enter this override and post again endlessly.
                        OrderCustomFragment_.super.setAdapterView(listData, getDataType);
                    }
                }
                , 0);
    }

    public void noLoginDataView(final String contentView) {
        // Same main-thread hand-off. The text is captured as a final local so the runnable can
        // read it later.
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.noLoginDataView(contentView);
                    }
                }
                , 0);
    }

    public void careteNoLoginDataView(final String content) {
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.careteNoLoginDataView(content);
                    }
                }
                , 0);
    }

    public void setRefresh(final Boolean status) {
        // May be called from any thread; the Boolean is read on the main thread only when the
        // runnable runs.
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.setRefresh(status);
                    }
                }
                , 0);
    }

    public void setLoadMore(final Boolean status, final Map<String, Object> map) {
        // The map reference is captured, not copied. If the caller changes the map before the
        // runnable runs, the parent sees the changed contents.
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {

                        OrderCustomFragment_.super.setLoadMore(status, map);
                    }
                }
                , 0);
    }

    void lodingStart(final String string, final Boolean isLoad) {
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.lodingStart(string, isLoad);
                    }
                }
                , 0);
    }

    void msg(final String string, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.msg(string, status);
                    }
                }
                , 0);
    }

    public void sendMessage() {
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.sendMessage();
                    }
                }
                , 0);
    }

    public void setShareImgBitmap(final ShareProceduresBean data) {
        // Bitmap setup for sharing is queued on the main thread like the other view updates.
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.setShareImgBitmap(data);
                    }
                }
                , 0);
    }

    public void share(final int type, final ShareProceduresBean data, final String orderId) {
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.share(type, data, orderId);
                    }
                }
                , 0);
    }

    void loadingStart(final String string, final Boolean isLoad) {
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.loadingStart(string, isLoad);
                    }
                }
                , 0);
    }

    public void CancelOrderAlert(final String id) {
        // The dialog is shown from the main thread, whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        OrderCustomFragment_.super.CancelOrderAlert(id);
                    }
                }
                , 0);
    }

    public void getDataList(final String loadType) {
        // A task with an empty id, zero delay and empty serial starts at once on a background
        // thread without queuing behind other tasks. Two loads may therefore finish in either
        // order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                                       public void execute() {
                                           try {
                                               OrderCustomFragment_.super.getDataList(loadType);
                                           } catch (Throwable e) {
                                               // Any throwable is passed to the default uncaught
                                               // exception handler, so a failed load is reported
                                               // like a crash on this thread.
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }

                                   }
        );
    }

    public void getDisCoupon(final String orderId, final String couponTempletId) {
        // Runs off the main thread with the same unserialised task settings as getDataList.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                                       public void execute() {
                                           try {
                                               OrderCustomFragment_.super.getDisCoupon(orderId, couponTempletId);
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }

                                   }
        );
    }

    public void getShareOrder(final String orderId, final int type) {
        // The share lookup runs in the background, and both arguments are passed through
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                                       public void execute() {
                                           try {
                                               OrderCustomFragment_.super.getShareOrder(orderId, type);
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }

                                   }
        );
    }

    public void rejectPrice(final String orderid) {
        // The price rejection runs off the main thread. Its errors go to the default handler like
        // the other background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                                       public void execute() {
                                           try {
                                               OrderCustomFragment_.super.rejectPrice(orderid);
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }

                                   }
        );
    }

    /**
     * Builder whose args bundle becomes the new fragment's arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<OrderCustomFragment_.FragmentBuilder_, OrderCustomFragment> {


        @Override
        public OrderCustomFragment build() {
            // Instantiates the subclass rather than the parent so the wiring and thread dispatch
            // apply, then attaches the collected arguments.
            OrderCustomFragment_ fragment_ = new OrderCustomFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
