/*
 * Wires the share-order list screen and moves each parent operation onto a fixed thread. Order
 * data calls (loading, confirming, sharing and rejecting) run through BackgroundExecutor, and any
 * throwable goes to the default uncaught-exception handler. Display calls are posted to the UI
 * thread. onCreate injects the session helper and both API objects while a private notifier is
 * installed. onViewCreated then fires that notifier, so onViewChanged binds the toolbar, list and
 * refresh layout and then runs the parent's initView and refreshOrders; onDestroyView clears those
 * bindings.
 */
package app.order;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api2.DriverApiImpl;

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.index.bean.ShareProceduresBean;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import app.util.ComponentFactory;

public final class BoundShareFragment extends OrderListFragment2 implements HasViews, OnViewChangedListener {
  /**
   * Receives this fragment's registration during onCreate and is notified in onViewCreated each
   * time a view is created.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  /**
   * Root of the inflated fragment, kept apart from the parent's rootView field, which
   * onViewChanged points at the toolbar.
   */
  private View rootView3;

  private final Map<Class<?>, Object> componentCache = new HashMap<>();

  /**
   * Must run while lifecycleHelper is installed; the three dependencies are set before
   * super.onCreate runs.
   */
  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.userSession = ComponentFactory.create(getActivity(),this);
    this.orderService = new DriverApiImpl(getActivity());
    this.orderRepository = new DriverApiClient(getActivity());
  }

  // Background tasks forward uncaught errors to the default handler
  @Override
  public  void loadOrders(final String loadType ) {
     // Returns before the load finishes; the parent's loadOrders runs later on a background thread
     // with the same loadType.
     BackgroundExecutor.execute(  new BackgroundExecutor.Task("", 0, "") {
          @Override
          public void execute ( ) {
              try {
                   BoundShareFragment.super.loadOrders(loadType);
              } catch (Throwable e) {
                  // The throwable is handed to the process-wide default handler, so a background
                  // failure is reported the same way as other uncaught errors.
                  Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
              }
          }
      }   );
  }

  @Override
  public  void confirmOrder(final String orderId , final String orderCode ) {
     // Same wrapper as loadOrders: the confirm call for orderId and orderCode runs off the UI
     // thread, and this method returns at once.
     BackgroundExecutor.execute(  new BackgroundExecutor.Task("", 0, "") {
          @Override
          public void execute ( ) {
              try {
                   BoundShareFragment.super.confirmOrder(orderId,orderCode);
              } catch (Throwable e) {
                  Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
              }
          }
      }   );
  }

  @Override
  public  void shareOrder(final String orderId , final int shareType ) {
     // Same background wrapper; shareType is passed through unchanged.
     BackgroundExecutor.execute(  new BackgroundExecutor.Task("", 0, "") {
          @Override
          public void execute ( ) {
              try {
                   BoundShareFragment.super.shareOrder(orderId,shareType);
              } catch (Throwable e) {
                  Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
              }
          }
      }   );
  }

  @Override
  void showLoading(final String message , final Boolean cancelable ) {
      // Each UI method is posted through UiThreadExecutor with zero delay so view work happens on the
      // UI thread.
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.showLoading(message,cancelable);
          }
      }, 0);
  }

  @Override
  void showToast(final String message , final String type ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.showToast(message,type);
          }
      }, 0);
  }

  @Override
  public void showLoginPrompt(final String text ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.showLoginPrompt(text);
          }
      }, 0);
  }

  @Override
  public  void rejectOrder(final String orderId ) {
     // Rejecting also runs on the background executor; the caller does not wait for it to finish.
     BackgroundExecutor.execute(  new BackgroundExecutor.Task("", 0, "") {
          @Override
          public void execute ( ) {
              try {
                   BoundShareFragment.super.rejectOrder(orderId);
              } catch (Throwable e) {
                  Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
              }
          }
      }   );
  }

  @Override
  public void sendSms() {
      // Even sendSms is queued on the UI thread with zero delay rather than run inside the caller.
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.sendSms();
          }
      }, 0);
  }

  @Override
  void showOrderList(final List<Map<String,Object>> orders , final String label ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              // The list reference is captured as passed, so the parent sees its contents as they
              // are when the posted task runs.
              BoundShareFragment.super.showOrderList(orders,label);
          }
      }, 0);
  }

  /**
   * success and result are forwarded unchanged, including null values of the boxed Boolean.
   */
  @Override
  public void finishLoad(final Boolean success , final Map<String,Object> result ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.finishLoad(success,result);
          }
      }, 0);
  }

  @Override
  public void finishRefresh(final Boolean success ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.finishRefresh(success);
          }
      }, 0);
  }

  @Override
  public void loadShareImage(final ShareProceduresBean shareBean ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.loadShareImage(shareBean);
          }
      }, 0);
  }

  /**
   * All three arguments reach the parent's share dialog in the same order, on the UI thread.
   */
  @Override
  public void showShareDialog(final int shareType , final ShareProceduresBean shareBean , final String orderId ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.showShareDialog(shareType,shareBean,orderId);
          }
      }, 0);
  }

  @Override
  public void onViewChanged(HasViews finder) {
      // super.rootView holds the toolbar here, not the fragment root, which stays in rootView3.
      super.rootView = finder.internalFindViewById(R.id.my_toolbar);
      super.titleView = ((android.widget.TextView) (finder.internalFindViewById(R.id.my_toolbar_textView_title)));
      super.bottomLayout = ((android.widget.LinearLayout) (finder.internalFindViewById(R.id.my_toolbar_layout_right)));
      super.iconView = ((android.widget.ImageView) (finder.internalFindViewById(R.id.iv_back)));
      super.listView = ((android.widget.ListView) (finder.internalFindViewById(R.id.index_my_order_list_view)));
      super.refreshLayout = ((com.scwang.smartrefresh.layout.SmartRefreshLayout) (finder.internalFindViewById(R.id.index_my_order_list_refreshLayout)));
      // initView runs before refreshOrders, so the list and refresh layout bound above are set up
      // before the first refresh.
      super.initView();
      super.refreshOrders();

  }

  @Override
  public <T extends View> T internalFindViewById(final int id) {
      // Searches only inside rootView3; returns null before onCreateView, after onDestroyView, or
      // when the id is absent.
      Object childView = (null == (rootView3)) ? null : (rootView3.findViewById(id));
      return ((T)(childView));
  }

  /**
   * Unlike confirmOrder and rejectOrder, cancelOrder is posted to the UI thread rather than run in
   * the background.
   */
  @Override
  public void cancelOrder(final String orderId ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.cancelOrder(orderId);
          }
      }, 0);
  }

  @Override
  public void showNetworkError(final String text ) {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundShareFragment.super.showNetworkError(text);
          }
      }, 0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in lifecycleHelper so the registration in initInjection targets it, then restores the
    // previous notifier once creation is done.
    OnViewChangedNotifier source = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(source);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView3 = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView3 == null) {
      // Fallback layout, used only when the parent's onCreateView returns no view.
      rootView3 = inflater.inflate(R.layout.fragment_order, container, false);
    }
    return rootView3;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView3 = null;
      // Clears the parent's bound views so the destroyed hierarchy is not kept; onViewChanged
      // assigns them again for the next view.
      super.rootView = null;
      super.titleView = null;
      super.bottomLayout = null;
      super.iconView = null;
      super.listView = null;
      super.refreshLayout = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged after rootView3 is set, so every lookup searches the new view.
    lifecycleHelper.notifyViewChanged(this);
  }
}
