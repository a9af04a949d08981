/*
 * Wires the order list screen by supplying its dependencies, view lookups and click handlers, and
 * moves one dialog method onto the UI thread. onCreate injects the presenter and API client while
 * a private notifier is installed, so this fragment registers with that notifier as its view
 * listener. Once the view exists, onViewCreated fires the notifier. That runs onViewChanged, which
 * copies views into the parent's fields, attaches listeners and then runs the parent's setup.
 * onDestroyView clears every bound view again.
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

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.Map;

import app.util.ComponentFactory;

import org.androidannotations.api.UiThreadExecutor;

public final class BoundOrderListFragment extends OrderListFragment implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  private View rootView;

  private final Map<Class<?>, Object> componentCache = new HashMap<>();

  /**
   * Runs only while lifecycleHelper is the current notifier, so the static registration below
   * attaches this fragment to it.
   */
  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.presenter = ComponentFactory.create(getActivity(),this);
    this.loadingDialog = new DriverApiClient(getActivity());
  }

  @Override
  public void onViewChanged(HasViews finder) {
      // Each lookup goes through internalFindViewById, so a field is null when the layout lacks
      // that id; the null guards below then skip that listener.
      super.titleView = ((android.widget.TextView) (finder.internalFindViewById(R.id.tv_toolbar_title)));
      super.backButton = ((android.widget.ImageView) (finder.internalFindViewById(R.id.iv_back)));
      super.viewPager = ((androidx.viewpager.widget.ViewPager) (finder.internalFindViewById(R.id.index_content_view_pager)));
      super.filterLayout = ((android.widget.LinearLayout) (finder.internalFindViewById(R.id.ll_toolbar)));
      super.maskView = ((android.view.View) (finder.internalFindViewById(R.id.view_alpha)));
      super.tabLayout = ((com.flyco.tablayout.SlidingTabLayout) (finder.internalFindViewById(R.id.tl_tab_layout)));
      super.filterText = ((android.widget.TextView) (finder.internalFindViewById(R.id.my_toolbar_layout_right)));
      super.searchInput = ((android.widget.EditText) (finder.internalFindViewById(R.id.et_order_number)));
      android.view.View search_btn = finder.internalFindViewById(R.id.iv_order_search);
      if ((super.filterText) != null  ){ 
           (super.filterText).setOnClickListener(new android.view.View.OnClickListener() {
              @Override
              public void onClick(android.view.View view) {
                  BoundOrderListFragment.super.openStatusFilter();
              }
          });
      }
      if ((search_btn) != null  ){ 
           (search_btn).setOnClickListener(new android.view.View.OnClickListener() {
              @Override
              public void onClick(android.view.View view) {
                  BoundOrderListFragment.super.openSearch();
              }
          });
      }
      if ((super.backButton) != null  ){ 
           (super.backButton).setOnClickListener(new android.view.View.OnClickListener() {
              @Override
              public void onClick(android.view.View view) {
                  BoundOrderListFragment.super.finishActivity();
              }
          });
      }
      // Parent setup runs only after every field above is assigned, because it reads the title,
      // pager, tabs and search field.
      super.setTitleText();
      super.initStatusList();
      super.initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(final int id) {
      // Returns null before onCreateView or after onDestroyView; because the cast is unchecked, a
      // wrong view type shows up as a ClassCastException where the caller assigns the result.
      Object childView = (null == (rootView)) ? null : (rootView.findViewById(id));
      return ((T)(childView));
  }

  // Shows the message on the UI thread
  @Override
  void showMessage(final String title, final String content) {
      // Posted with zero delay, so the dialog is shown on the UI thread even when the caller is a
      // worker thread.
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
              BoundOrderListFragment.super.showMessage(title,content);
          }
      }, 0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaced, which is put back after creation so later
    // registrations elsewhere do not land in lifecycleHelper.
    OnViewChangedNotifier source = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(source);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses the parent's view if it builds one; otherwise it inflates the default layout
    // unattached, because the fragment manager adds the returned view itself.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_order_change, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the root and the parent's fields stops the fragment from holding the destroyed
    // hierarchy, and later lookups return null.
    rootView = null;
      super.titleView = null;
      super.backButton = null;
      super.viewPager = null;
      super.filterLayout = null;
      super.maskView = null;
      super.tabLayout = null;
      super.filterText = null;
      super.searchInput = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged only now that rootView is set, which is why binding cannot happen
    // during onCreate.
    lifecycleHelper.notifyViewChanged(this);
  }
}
