/*
 * Binds the tab group and content frame of MoneyOutLogActivity once its layout is set, using the
 * AndroidAnnotations notifier. Unlike the other screens it has no HTTP client and no methods moved
 * between threads; onCreate only registers this activity as a listener, runs the superclass and
 * sets the layout, which triggers onViewChanged and then initView.
 */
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

public final class MoneyOutLogActivity_ extends MoneyOutLogActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> components = new HashMap<>();

  private void init(Bundle savedInstanceState) {
    // Registration reaches this activity's notifier because onCreate made it current just before
    // calling init.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tabGroup = hasViews.internalFindViewById(R.id.tabGroup);
    contentFrame = hasViews.internalFindViewById(R.id.contentFrame);
    // Runs after both fields are assigned; either may be null if the layout lacks the id.
    initView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // this activity's notifier is active while the superclass initializes
    OnViewChangedNotifier localActivityInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localActivityInjector);
    // The layout set here drives the binding through the setContentView override, so tabGroup and
    // contentFrame are still unset during super.onCreate.
    setContentView(R.layout.activity_anonoymous_money);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
}
