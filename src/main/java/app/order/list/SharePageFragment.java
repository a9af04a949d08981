/*
 * Posts each overridden call before it reaches the base order-list fragment: loadOrders,
 * sendCouponRequest, fetchShareData and rejectOrder run as BackgroundExecutor tasks, and the view
 * methods are queued with UiThreadExecutor. View binding follows the fragment lifecycle. onCreate
 * makes a private OnViewChangedNotifier current and registers this fragment with it. onCreateView
 * keeps the root view, and onViewCreated fires the notifier so onViewChanged can bind the child
 * views and start the first refresh. onDestroyView clears every bound view, so lookups return null
 * until the next onCreateView.
 */
package app.order.list;

import xyh.net.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.util.ComponentFactory;
import api2.DriverApiImpl;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass that routes the base fragment's calls onto threads: network work goes to BackgroundExecutor,
 * view work goes to UiThreadExecutor, and each override just forwards to the super implementation once
 * posted.
 */
public final class SharePageFragment extends OrderListFragment implements HasViews, OnViewChangedListener {
      /**
       * Root returned by onCreateView and the only place internalFindViewById searches; it is null
       * before onCreateView and after onDestroyView.
       */
      private View rootView;

      private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

      /**
       * Per-instance notifier: onCreate makes it current so the registration in initComponents
       * lands here, and onViewCreated fires it to deliver onViewChanged.
       */
      private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * registerOnViewChangedListener adds this fragment to whichever notifier is current, so this
     * must run while injector is current. The three base fields it assigns are set before
     * super.onCreate runs.
     */
    private void initComponents(android.os.Bundle savedInstanceState) {
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            loginHelper = ComponentFactory.create(getActivity(), this);
            orderApi = new DriverApiImpl(getActivity());
            orderRepository = new DriverApiClient(getActivity());
    }

    @Override
    public void loadOrders(final  java.lang.String mode){
            // The call returns at once; super.loadOrders runs later on a BackgroundExecutor thread, so
            // callers must not expect its results on return.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageFragment.super.loadOrders(mode);
                    } catch (Throwable e ){
                    // Any Throwable from the base call goes to the process default
                    // uncaught-exception handler together with the worker thread, so a failure in
                    // the task surfaces there rather than returning to the caller, which has
                    // already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void sendCouponRequest(final  java.lang.String orderId,final  java.lang.String id){
            // Returns at once, like loadOrders. If the base request calls view methods overridden
            // here, such as showToast or finishRefresh, virtual dispatch routes them back through
            // UiThreadExecutor.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageFragment.super.sendCouponRequest(orderId, id);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void fetchShareData(final  java.lang.String id,final  int type){
            // id and type are captured as final parameters, so the task reads the values given at
            // call time even though it runs after this method returns.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageFragment.super.fetchShareData(id, type);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    void showLoading(final  java.lang.String msg,final  java.lang.Boolean cancelable){
            // The trailing 0 is the delay passed to UiThreadExecutor.runTask; the super call runs later on
            // the thread UiThreadExecutor posts to, not inside this call.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.showLoading(msg, cancelable);
            }
            },0);
    }

    /**
     * Safe to call from the background tasks above; the base toast runs only when the queued
     * runnable is reached on the UI thread.
     */
    @Override
    void showToast(final  java.lang.String msg,final  java.lang.String type){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.showToast(msg, type);
            }
            },0);
    }

    @Override
    public void showLoginPrompt(final  java.lang.String prompt){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.showLoginPrompt(prompt);
            }
            },0);
    }

    @Override
    public void rejectOrder(final  java.lang.String orderId){
            // Background task like the other network-style calls; rejectOrder returns before the
            // base rejection starts.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageFragment.super.rejectOrder(orderId);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void sendShareSms(){
            // Even with no arguments and a caller already on the UI thread, the base call is
            // queued rather than run inline.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.sendShareSms();
            }
            },0);
    }

    @Override
    void updateOrderList(final  java.util.List<java.util.Map<java.lang.String,java.lang.Object>> data,final  java.lang.String mode){
            // The same list reference reaches the base update on the UI thread, after the
            // background task that produced it may have moved on.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.updateOrderList(data, mode);
            }
            },0);
    }

    @Override
    public void finishLoadMore(final  java.lang.Boolean success,final  java.util.Map<java.lang.String,java.lang.Object> result){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.finishLoadMore(success, result);
            }
            },0);
    }

    @Override
    public void finishRefresh(final  java.lang.Boolean success){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.finishRefresh(success);
            }
            },0);
    }

    @Override
    public void loadShareImage(final  xyh.net.index.bean.ShareProceduresBean shareBean){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.loadShareImage(shareBean);
            }
            },0);
    }

    @Override
    public void showShareDialog(final  int type,final  xyh.net.index.bean.ShareProceduresBean shareProceduresBean,final  java.lang.String id){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.showShareDialog(type, shareProceduresBean, id);
            }
            },0);
    }

    @Override
    public void onViewChanged(HasViews finder){
        // injector passes this fragment as finder, so all six lookups read from rootView.
        // initViews, refresh and setupRefresh run only after every field is assigned.
        this.contentView = finder.internalFindViewById(R.id.frame) ;
        this.titleView = (android.widget.TextView) finder.internalFindViewById(R.id.title_text) ;
        this.headerLayout = (android.widget.LinearLayout) finder.internalFindViewById(R.id.header_layout) ;
        this.backIcon = (android.widget.ImageView) finder.internalFindViewById(R.id.back_icon) ;
        this.listView = (android.widget.ListView) finder.internalFindViewById(R.id.list_view) ;
        this.smartRefreshView = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.internalFindViewById(R.id.smart_refresh_view) ;
        initViews();
        refresh();
        setupRefresh();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id){
        // If no root is held, for example after onDestroyView, every id yields null. Otherwise
        // findViewById on the root applies, which also gives null for an id absent from the
        // layout.
        return rootView == null ? null : rootView.<T>findViewById(id);
    }

    // Swaps in this fragment's injector while the base class is created, then restores the previous one.
    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
            OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
            // This call sits between replaceNotifier and super.onCreate, so the listener
            // registration goes to injector and the base onCreate already sees the assigned
            // fields.
            initComponents(savedInstanceState);
            super.onCreate(savedInstanceState);
            // Restoring the previous notifier means registrations made later by other code do not
            // land in this fragment's injector.
            OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public void startCancelOrder(final  java.lang.String orderId){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.startCancelOrder(orderId);
            }
            },0);
    }

    @Override
    public void showRetryEmpty(final  java.lang.String msg){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageFragment. super.showRetryEmpty(msg);
            }
            },0);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState){

                rootView = super.onCreateView(inflater, container, savedInstanceState);
                if (rootView == null) {
                    // Fallback when the base returns no view: activity_order_list is inflated with
                    // container only for layout parameters (attachToRoot false), because the
                    // fragment manager attaches the returned view itself.
                    rootView = inflater.inflate(R.layout.activity_order_list, container, false);
                }
                return rootView;
    }

    @Override
    public void onDestroyView(){

                super.onDestroyView();
                // Base cleanup runs first while the views are still referenced. Clearing them
                // afterwards stops the fragment, which outlives its view, from holding the
                // destroyed hierarchy.
                rootView =     null;
                this.contentView =  null;
                this.titleView =  null;
                this.headerLayout =  null;
                this.backIcon =  null;
                this.listView =  null;
                this.smartRefreshView =  null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle){

            super.onViewCreated(view, bundle);
            // Injection runs after super.onViewCreated, when rootView is already set for
            // internalFindViewById.
            injector.notifyViewChanged(this);
    }

}
