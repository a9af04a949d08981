/*
 * Posts each overridden call before it reaches the base list order fragment: loadOrders,
 * acceptOrder, loadShareInfo and rejectOrder become BackgroundExecutor tasks, and the view
 * methods, including cancelOrder, are queued with UiThreadExecutor. onCreate makes a private
 * notifier current while this fragment registers and assigns session, orderService and orderApi.
 * onCreateView stores the root in rootView2, and onViewCreated fires the notifier, so
 * onViewChanged binds the child views, including the inherited rootView, and starts loading.
 * onDestroyView clears all of these references.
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
 * Subclass of OrderListFragment3 that forwards calls to super after posting them: network-style
 * work to BackgroundExecutor, view updates to UiThreadExecutor.
 */
public final class SharePageListFragment extends OrderListFragment3 implements HasViews, OnViewChangedListener {
      /**
       * Holds the inflated root under a separate name because rootView is a field set from the
       * frame lookup in onViewChanged.
       */
      private View rootView2;

      private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

      /**
       * Collects this fragment's registration during onCreate and delivers onViewChanged when
       * onViewCreated fires it.
       */
      private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Must run while injector is current, because registerOnViewChangedListener registers with the
     * current notifier. The three fields it assigns are set before super.onCreate.
     */
    private void initComponents(android.os.Bundle savedInstanceState) {
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            session = ComponentFactory.create(getActivity(), this);
            orderService = new DriverApiImpl(getActivity());
            orderApi = new DriverApiClient(getActivity());
    }

    @Override
    public void loadOrders(final  java.lang.String action){
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        // Runs later on a BackgroundExecutor thread; the caller returns before the
                        // orders load.
                        SharePageListFragment.super.loadOrders(action);
                    } catch (Throwable e ){
                    // The Throwable goes to the default uncaught-exception handler with the worker
                    // thread, because the caller of loadOrders has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void acceptOrder(final  java.lang.String userId,final  java.lang.String orderId){
            // acceptOrder and loadShareInfo post their base calls the same way, with userId,
            // orderId and type captured as final parameters.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageListFragment.super.acceptOrder(userId, orderId);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void loadShareInfo(final  java.lang.String userId,final  int type){
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageListFragment.super.loadShareInfo(userId, type);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    void showLoading(final  java.lang.String msg,final  java.lang.Boolean before){
            // The super call is queued through UiThreadExecutor with a delay of 0 and runs after this
            // method returns.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showLoading(msg, before);
            }
            },0);
    }

    @Override
    void showToast(final  java.lang.String txt,final  java.lang.String type){
            // Queued for the UI thread, so the background tasks above can call it. The toast shows
            // only when the runnable runs.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showToast(txt, type);
            }
            },0);
    }

    @Override
    public void showEmptyLoginView(final  java.lang.String tipsMsg){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showEmptyLoginView(tipsMsg);
            }
            },0);
    }

    @Override
    public void rejectOrder(final  java.lang.String orderId){
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        // View methods that the base rejectOrder calls through overrides here are
                        // routed back to the UI thread by virtual dispatch.
                        SharePageListFragment.super.rejectOrder(orderId);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void sendSmsShare(){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.sendSmsShare();
            }
            },0);
    }

    @Override
    void updateList(final  java.util.List<java.util.Map<java.lang.String,java.lang.Object>> result,final  java.lang.String action){
            // The result list reaches the base updateList on the UI thread as the same reference
            // that was passed in.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.updateList(result, action);
            }
            },0);
    }

    @Override
    public void finishLoad(final  java.lang.Boolean success,final  java.util.Map<java.lang.String,java.lang.Object> result){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.finishLoad(success, result);
            }
            },0);
    }

    @Override
    public void finishRefreshing(final  java.lang.Boolean success){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.finishRefreshing(success);
            }
            },0);
    }

    @Override
    public void loadShareImage(final  xyh.net.index.bean.ShareProceduresBean bean){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.loadShareImage(bean);
            }
            },0);
    }

    @Override
    public void showShareDialog(final  int type,final  xyh.net.index.bean.ShareProceduresBean shareBean,final  java.lang.String orderId){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showShareDialog(type, shareBean, orderId);
            }
            },0);
    }

    @Override
    public void onViewChanged(HasViews finder){
        // Here rootView receives the frame child; internalFindViewById reads rootView2, so these lookups
        // rely on onCreateView having run.
        this.rootView = finder.internalFindViewById(R.id.frame) ;
        this.titleView = (android.widget.TextView) finder.internalFindViewById(R.id.title_text) ;
        this.containerLayout = (android.widget.LinearLayout) finder.internalFindViewById(R.id.header_layout) ;
        this.imageView = (android.widget.ImageView) finder.internalFindViewById(R.id.back_icon) ;
        this.listView = (android.widget.ListView) finder.internalFindViewById(R.id.list_view) ;
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.internalFindViewById(R.id.smart_refresh_view) ;
        // initTitleAndEvents, reload and setupRefresh follow the six bindings, so they run with
        // the fields already set.
        initTitleAndEvents();
        reload();
        setupRefresh();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id){
        // Searches rootView2, the inflated root, and returns null for every id while it is unset,
        // which covers the time before onCreateView and after onDestroyView.
        return rootView2 == null ? null : rootView2.<T>findViewById(id);
    }

    // Swaps in this fragment's injector while the base class is created, then restores the previous one.
    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
            OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
            // Between replaceNotifier and super.onCreate: the registration lands in injector, and
            // the base onCreate sees session, orderService and orderApi assigned.
            initComponents(savedInstanceState);
            super.onCreate(savedInstanceState);
            // The previous notifier comes back so later registrations by other code do not reach
            // this fragment's injector.
            OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public void cancelOrder(final  java.lang.String orderId){
            // cancelOrder is queued for the UI thread rather than posted to BackgroundExecutor.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.cancelOrder(orderId);
            }
            },0);
    }

    @Override
    public void showRetryList(final  java.lang.String tips){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showRetryList(tips);
            }
            },0);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState){

                rootView2 = super.onCreateView(inflater, container, savedInstanceState);
                if (rootView2 == null) {
                    // If the base supplies no view, activity_order_list is inflated without
                    // attaching to container; the fragment manager attaches the returned root.
                    rootView2 = inflater.inflate(R.layout.activity_order_list, container, false);
                }
                return rootView2;
    }

    @Override
    public void onDestroyView(){

                super.onDestroyView();
                rootView2 =     null;
                // Clears the inherited frame reference as well as rootView2 and the other bound
                // views, after base cleanup has run with them still set.
                this.rootView =  null;
                this.titleView =  null;
                this.containerLayout =  null;
                this.imageView =  null;
                this.listView =  null;
                this.refreshLayout =  null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle){

            super.onViewCreated(view, bundle);
            injector.notifyViewChanged(this);
    }

}
