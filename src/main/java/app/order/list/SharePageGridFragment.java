/*
 * Posts each overridden call before it reaches the base grid order fragment: loadOrders,
 * confirmOrder, shareOrder and rejectOrder run as BackgroundExecutor tasks, while showToast,
 * showLoading and the other view methods are queued with UiThreadExecutor. In onCreate, a private
 * notifier is made current while this fragment registers, then swapped back. onCreateView stores
 * the inflated root, and onViewCreated fires the notifier so onViewChanged binds views and starts
 * loading. Two roots coexist: this class's private rootView for lookups, and the base class's
 * rootView, which receives the frame child.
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
 * Subclass that posts the base fragment's calls onto threads: some go to BackgroundExecutor, the rest to
 * UiThreadExecutor, and each forwards to super once it runs.
 */
public final class SharePageGridFragment extends OrderListFragment2 implements HasViews, OnViewChangedListener {
      /**
       * Private inflated root that shadows the base class's rootView. Every internalFindViewById
       * call searches inside this one.
       */
      private View rootView;

      private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

      /**
       * Made current during onCreate so this fragment's registration lands here, then fired from
       * onViewCreated.
       */
      private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * registerOnViewChangedListener targets the current notifier, so this must run while injector
     * is current. loginHelper, orderApi and orderRepository are all assigned before
     * super.onCreate.
     */
    private void initComponents(android.os.Bundle savedInstanceState) {
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            loginHelper = ComponentFactory.create(getActivity(), this);
            orderApi = new DriverApiImpl(getActivity());
            orderRepository = new DriverApiClient(getActivity());
    }

    @Override
    public void loadOrders(final  java.lang.String type){
            // showToast is posted through BackgroundExecutor like the network calls, not through
            // UiThreadExecutor, so it runs on whatever thread BackgroundExecutor uses.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageGridFragment.super.loadOrders(type);
                    } catch (Throwable e ){
                    // A Throwable from the base call is handed to the default uncaught-exception
                    // handler with the worker thread, since the original caller has already
                    // returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void confirmOrder(final  java.lang.String orderId,final  java.lang.String id){
            // confirmOrder and shareOrder both return immediately. Their base work runs later on a
            // background task, with orderId, id and type captured as final parameters.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageGridFragment.super.confirmOrder(orderId, id);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void shareOrder(final  java.lang.String orderId,final  int type){
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageGridFragment.super.shareOrder(orderId, type);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    void showLoading(final  java.lang.String text,final  java.lang.Boolean btnShow){
            // showLoading is queued on the UI thread, like hideLoading would be if it were
            // overridden here; neither runs on a BackgroundExecutor thread.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showLoading(text, btnShow);
            }
            },0);
    }

    @Override
    void showToast(final  java.lang.String text,final  java.lang.String status){
            // Unlike the background calls, showToast is queued through UiThreadExecutor, so the
            // base toast always runs on the UI thread whatever thread calls it.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showToast(text, status);
            }
            },0);
    }

    @Override
    public void showLoginEmpty(final  java.lang.String message){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showLoginEmpty(message);
            }
            },0);
    }

    @Override
    public void rejectOrder(final  java.lang.String orderId){
            // showLoading also goes through BackgroundExecutor, while hideLoading goes through
            // UiThreadExecutor, so the two may run on different threads.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        // If the base rejectOrder calls view methods overridden here, virtual
                        // dispatch sends them back through UiThreadExecutor.
                        SharePageGridFragment.super.rejectOrder(orderId);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void sendSms(){
            // Zero delay: the super call is queued through UiThreadExecutor and runs after this method
            // returns.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.sendSms();
            }
            },0);
    }

    @Override
    void bindOrderList(final  java.util.List<java.util.Map<java.lang.String,java.lang.Object>> data,final  java.lang.String type){
            // The list reference reaches the base bindOrderList unchanged, after the calling task
            // may have moved on.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.bindOrderList(data, type);
            }
            },0);
    }

    @Override
    public void finishLoadMore(final  java.lang.Boolean success,final  java.util.Map<java.lang.String,java.lang.Object> json){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.finishLoadMore(success, json);
            }
            },0);
    }

    @Override
    public void finishRefresh(final  java.lang.Boolean success){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.finishRefresh(success);
            }
            },0);
    }

    @Override
    public void loadShareImage(final  xyh.net.index.bean.ShareProceduresBean bean){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.loadShareImage(bean);
            }
            },0);
    }

    @Override
    public void showShareDialog(final  int type,final  xyh.net.index.bean.ShareProceduresBean shareProceduresBean,final  java.lang.String id){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showShareDialog(type, shareProceduresBean, id);
            }
            },0);
    }

    @Override
    public void onViewChanged(HasViews finder){
        // super.rootView names the base class field, not the private field above. It takes the
        // frame child, while lookups keep using the private inflated root.
        super.rootView = finder.internalFindViewById(R.id.frame) ;
        this.titleView = (android.widget.TextView) finder.internalFindViewById(R.id.title_text) ;
        this.container = (android.widget.LinearLayout) finder.internalFindViewById(R.id.header_layout) ;
        this.headerImage = (android.widget.ImageView) finder.internalFindViewById(R.id.back_icon) ;
        this.listView = (android.widget.ListView) finder.internalFindViewById(R.id.list_view) ;
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.internalFindViewById(R.id.smart_refresh_view) ;
        // initTitle, reloadOrders and setupRefresh run only after all six fields are bound.
        initTitle();
        reloadOrders();
        setupRefresh();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id){
        // Null for every id when the private root is unset, for example before onCreateView or
        // after onDestroyView.
        return rootView == null ? null : rootView.<T>findViewById(id);
    }

    // Swaps in this fragment's injector while the base class is created, then restores the previous one.
    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
            OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
            // Placed after replaceNotifier so the registration reaches injector, and before
            // super.onCreate so the base onCreate sees the assigned fields.
            initComponents(savedInstanceState);
            super.onCreate(savedInstanceState);
            // Restores the previous notifier so later registrations by other code stay out of this
            // fragment's injector.
            OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public void openCancelOrder(final  java.lang.String orderId){
            // openCancelOrder is queued for the UI thread, not run as a background task.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.openCancelOrder(orderId);
            }
            },0);
    }

    @Override
    public void showRetryEmpty(final  java.lang.String message){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showRetryEmpty(message);
            }
            },0);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState){

                rootView = super.onCreateView(inflater, container, savedInstanceState);
                if (rootView == null) {
                    // When the base returns null, activity_order_list is inflated with container
                    // only for layout parameters; false leaves attaching to the fragment manager.
                    rootView = inflater.inflate(R.layout.activity_order_list, container, false);
                }
                return rootView;
    }

    @Override
    public void onDestroyView(){

                super.onDestroyView();
                rootView =     null;
                // Both roots are cleared: the private inflated root above and the base class's
                // frame reference here, along with the other bound views.
                super.rootView =  null;
                this.titleView =  null;
                this.container =  null;
                this.headerImage =  null;
                this.listView =  null;
                this.refreshLayout =  null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle){

            super.onViewCreated(view, bundle);
            // Injects after super.onViewCreated, once rootView is available to internalFindViewById.
            injector.notifyViewChanged(this);
    }

}
