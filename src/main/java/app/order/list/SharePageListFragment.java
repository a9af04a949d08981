package app.order.list;

import injection.ActivityInjector;
import injection.ViewBinder;
import injection.ViewFinder;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import component.ComponentFactory;
import api2.DriverApiImpl;
import app.driver.api2.DriverApiClient;
import executor.TaskExecutor;
import executor.ThreadUtils;

/**
 * Subclass of OrderListFragment3 that forwards calls to super after posting them: network-style
 * work to TaskExecutor, view updates to ThreadUtils.
 */
public final class SharePageListFragment extends OrderListFragment3 implements ViewFinder, ViewBinder {
      /**
       * Holds the inflated root under a separate name because rootView is a field set from the
       * frame lookup in bindViews.
       */
      private View rootView2;

      private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

      private final ActivityInjector injector = new ActivityInjector();

    private void initComponents(android.os.Bundle savedInstanceState) {
            ActivityInjector.bind(this);
            session = ComponentFactory.create(getActivity(), this);
            orderService = new DriverApiImpl(getActivity());
            orderApi = new DriverApiClient(getActivity());
    }

    @Override
    public void loadOrders(final  java.lang.String grantClientId){
            TaskExecutor.post(new TaskExecutor.Task("", 0L, ""){
                @Override
                public void doInBackground(){
                    try {
                        // Runs later on a TaskExecutor thread; the caller returns before the
                        // orders load.
                        SharePageListFragment.super.loadOrders(grantClientId);
                    } catch (Throwable e ){
                    // A Throwable goes to the default uncaught-exception handler instead of being
                    // swallowed on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void acceptOrder(final  java.lang.String reason,final  java.lang.String mode){
            TaskExecutor.post(new TaskExecutor.Task("", 0L, ""){
                @Override
                public void doInBackground(){
                    try {
                        SharePageListFragment.super.acceptOrder(reason, mode);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void loadShareInfo(final  java.lang.String paymentId,final  int paymentStatus){
            TaskExecutor.post(new TaskExecutor.Task("", 0L, ""){
                @Override
                public void doInBackground(){
                    try {
                        SharePageListFragment.super.loadShareInfo(paymentId, paymentStatus);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    void showLoading(final  java.lang.String summary,final  java.lang.Boolean isVisible){
            // The super call is queued through ThreadUtils with a delay of 0 and runs after this
            // method returns.
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showLoading(summary, isVisible);
            }
            },0);
    }

    @Override
    void showToast(final  java.lang.String loginMessage,final  java.lang.String requestId){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showToast(loginMessage, requestId);
            }
            },0);
    }

    @Override
    public void showEmptyLoginView(final  java.lang.String plan){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showEmptyLoginView(plan);
            }
            },0);
    }

    @Override
    public void rejectOrder(final  java.lang.String couponId){
            TaskExecutor.post(new TaskExecutor.Task("", 0L, ""){
                @Override
                public void doInBackground(){
                    try {
                        SharePageListFragment.super.rejectOrder(couponId);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void sendSmsShare(){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.sendSmsShare();
            }
            },0);
    }

    @Override
    void updateList(final  java.util.List<java.util.Map<java.lang.String,java.lang.Object>> requestId,final  java.lang.String reason){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.updateList(requestId, reason);
            }
            },0);
    }

    @Override
    public void finishLoad(final  java.lang.Boolean isActive,final  java.util.Map<java.lang.String,java.lang.Object> reason){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.finishLoad(isActive, reason);
            }
            },0);
    }

    @Override
    public void finishRefreshing(final  java.lang.Boolean isActive){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.finishRefreshing(isActive);
            }
            },0);
    }

    @Override
    public void loadShareImage(final  xyh.net.index.bean.ShareProceduresBean imageDate){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.loadShareImage(imageDate);
            }
            },0);
    }

    @Override
    public void showShareDialog(final  int position,final  xyh.net.index.bean.ShareProceduresBean bean,final  java.lang.String summary){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showShareDialog(position, bean, summary);
            }
            },0);
    }

    @Override
    public void bindViews(ViewFinder finder){
        // Here rootView receives the frame child; findChildView reads rootView2, so these lookups
        // rely on onCreateView having run.
        this.rootView = finder.findChildView(R.id.frame) ;
        this.titleView = (android.widget.TextView) finder.findChildView(R.id.title_text) ;
        this.containerLayout = (android.widget.LinearLayout) finder.findChildView(R.id.header_layout) ;
        this.imageView = (android.widget.ImageView) finder.findChildView(R.id.back_icon) ;
        this.listView = (android.widget.ListView) finder.findChildView(R.id.list_view) ;
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findChildView(R.id.smart_refresh_view) ;
        // setupViews runs before reload and setupRefresh, which depend on the bound views.
        setupViews();
        reload();
        setupRefresh();
    }

    @Override
    public <T extends android.view.View> T findChildView(int id){
        // Returns null rather than throwing while rootView2 is unset.
        return rootView2 == null ? null : rootView2.<T>findViewById(id);
    }

    // Swaps in this fragment's injector while the base class is created, then restores the previous one.
    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
            // replace returns the injector that was active before, and it is restored after
            // super.onCreate so only this creation sees this fragment's injector.
            ActivityInjector old = ActivityInjector.replace(injector);
            // Comes before super.onCreate so session, orderService and orderApi are set when the
            // base class's onCreate runs.
            initComponents(savedInstanceState);
            super.onCreate(savedInstanceState);
            ActivityInjector.replace(old);
    }

    @Override
    public void cancelOrder(final  java.lang.String oid){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.cancelOrder(oid);
            }
            },0);
    }

    @Override
    public void showRetryList(final  java.lang.String amount){
            ThreadUtils.post("",new Runnable() {
                @Override
                public void run() {
                SharePageListFragment. super.showRetryList(amount);
            }
            },0);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState){

                // Uses the base class's view when there is one and inflates activity_order_list
                // only when it is null.
                rootView2 = super.onCreateView(inflater, container, savedInstanceState);
                if (rootView2 == null) {
                    rootView2 = inflater.inflate(R.layout.activity_order_list, container, false);
                }
                return rootView2;
    }

    @Override
    public void onDestroyView(){

                super.onDestroyView();
                // rootView2 and every bound view are cleared after super.onDestroyView, so none is
                // held until the view is created again.
                rootView2 =     null;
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
            // Injection runs once super.onViewCreated has finished and rootView2 is set.
            injector.inject(this);
    }

}
