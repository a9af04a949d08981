package app.order.list;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import component.ComponentFactory;
import api2.DriverApiImpl;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass that posts the base fragment's calls onto threads: some go to BackgroundExecutor, the rest to
 * UiThreadExecutor, and each forwards to super once it runs.
 */
public final class SharePageGridFragment extends OrderListFragment2 implements HasViews, OnViewChangedListener {
      private View rootView;

      private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

      private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void initComponents(android.os.Bundle savedInstanceState) {
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            loginHelper = ComponentFactory.create(getActivity(), this);
            orderApi = new DriverApiImpl(getActivity());
            orderRepository = new DriverApiClient(getActivity());
    }

    @Override
    public void showToast(final  java.lang.String message){
            // showToast is posted through BackgroundExecutor like the network calls, not through
            // UiThreadExecutor, so it runs on whatever thread BackgroundExecutor uses.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageGridFragment.super.showToast(message);
                    } catch (Throwable e ){
                    // Any Throwable goes to the default uncaught-exception handler, so a failure
                    // on the executor thread is reported as an uncaught crash instead of being
                    // lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void showDialog(final  java.lang.String dialog,final  java.lang.String plan){
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageGridFragment.super.showDialog(dialog, plan);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void showMessage(final  java.lang.String meaning,final  int planId){
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageGridFragment.super.showMessage(meaning, planId);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    void updateStatus(final  java.lang.String statusMessage,final  java.lang.Boolean isActive){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.updateStatus(statusMessage, isActive);
            }
            },0);
    }

    @Override
    void openUrl(final  java.lang.String candidateId,final  java.lang.String loadFunc){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.openUrl(candidateId, loadFunc);
            }
            },0);
    }

    @Override
    public void showError(final  java.lang.String meaning){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showError(meaning);
            }
            },0);
    }

    @Override
    public void showLoading(final  java.lang.String error){
            // showLoading also goes through BackgroundExecutor, while hideLoading goes through
            // UiThreadExecutor, so the two may run on different threads.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){
                @Override
                public void execute(){
                    try {
                        SharePageGridFragment.super.showLoading(error);
                    } catch (Throwable e ){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
                }
            });
    }

    @Override
    public void hideLoading(){
            // Zero delay: the super call is queued through UiThreadExecutor and runs after this method
            // returns.
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.hideLoading();
            }
            },0);
    }

    @Override
    void showList(final  java.util.List<java.util.Map<java.lang.String,java.lang.Object>> updatedOrders,final  java.lang.String plan){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showList(updatedOrders, plan);
            }
            },0);
    }

    @Override
    public void onResult(final  java.lang.Boolean hasMore,final  java.util.Map<java.lang.String,java.lang.Object> queryId){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.onResult(hasMore, queryId);
            }
            },0);
    }

    @Override
    public void setRefreshing(final  java.lang.Boolean isRefreshing){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.setRefreshing(isRefreshing);
            }
            },0);
    }

    @Override
    public void showProcedure(final  xyh.net.index.bean.ShareProceduresBean imageDate){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showProcedure(imageDate);
            }
            },0);
    }

    @Override
    public void onShareClick(final  int count,final  xyh.net.index.bean.ShareProceduresBean bean,final  java.lang.String platform){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.onShareClick(count, bean, platform);
            }
            },0);
    }

    @Override
    public void onViewChanged(HasViews finder){
        // Each lookup yields null while rootView is unset, so this depends on onCreateView having
        // assigned it first.
        this.contentView = finder.internalFindViewById(R.id.frame) ;
        this.titleView = (android.widget.TextView) finder.internalFindViewById(R.id.title_text) ;
        this.headerLayout = (android.widget.LinearLayout) finder.internalFindViewById(R.id.header_layout) ;
        this.backIcon = (android.widget.ImageView) finder.internalFindViewById(R.id.back_icon) ;
        this.listView = (android.widget.ListView) finder.internalFindViewById(R.id.list_view) ;
        this.smartRefreshView = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.internalFindViewById(R.id.smart_refresh_view) ;
        // Views are set up before refresh and setupRefresh use them.
        setupViews();
        refresh();
        setupRefresh();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id){
        // Null before onCreateView and after onDestroyView, rather than an exception.
        return rootView == null ? null : rootView.<T>findViewById(id);
    }

    // Swaps in this fragment's injector while the base class is created, then restores the previous one.
    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
            // replace returns the injector that was active before, so it is put back after
            // super.onCreate; the components made in between see this fragment's injector.
            OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
            // Comes before super.onCreate so loginHelper, orderApi and orderRepository already
            // exist when the base class's onCreate runs.
            initComponents(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public void showTip(final  java.lang.String message){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showTip(message);
            }
            },0);
    }

    @Override
    public void showNotice(final  java.lang.String retryMessage){
            UiThreadExecutor.runTask("",new Runnable() {
                @Override
                public void run() {
                SharePageGridFragment. super.showNotice(retryMessage);
            }
            },0);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState){

                // The base class's view takes precedence; activity_order_list is inflated only
                // when the base returns null.
                rootView = super.onCreateView(inflater, container, savedInstanceState);
                if (rootView == null) {
                    rootView = inflater.inflate(R.layout.activity_order_list, container, false);
                }
                return rootView;
    }

    @Override
    public void onDestroyView(){

                super.onDestroyView();
                // Cleared after super.onDestroyView, so no view references survive until the next
                // onCreateView.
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
            // Injects after super.onViewCreated, once rootView is available to internalFindViewById.
            injector.notifyViewChanged(this);
    }

}
