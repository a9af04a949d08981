package xyh.net.index.mine.money;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

/**
 * Has no API client or background work; it only binds the tab group and content frame, then calls
 * initView.
 */
public final class MoneyOutLogActivity_ extends MoneyOutLogActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> components = new HashMap<>();

  /**
   * Must run before super.onCreate so that the setContentView below reaches this listener.
   */
  private void init(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews) {
    tabGroup = paramHasViews.internalFindViewById(R.id.tabGroup);
    contentFrame = paramHasViews.internalFindViewById(R.id.contentFrame);
    // Called after both fields are bound; either may be null if the layout lacks its id.
    initView();
  }

  @Override
  public <T extends View> T internalFindViewById(int paramInt) {
    return findViewById(paramInt);
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    // this activity's notifier is active while the superclass initializes
    OnViewChangedNotifier localActivityInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localActivityInjector);
    // Loads activity_anonoymous_money, spelled as written; it must match the layout resource name.
    setContentView(R.layout.activity_anonoymous_money);
  }

  @Override
  public void setContentView(int paramInt) {
    super.setContentView(paramInt);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView) {
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this);
  }
}
