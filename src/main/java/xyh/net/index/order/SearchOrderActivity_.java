/*
 * Extends SearchOrderActivity to bind its search screen. onCreate installs this activity's
 * notifier while the superclass is created, then sets the search layout, and that setContentView
 * triggers onViewChanged. onViewChanged stores the keyword field, routes search button clicks to
 * submitSearch and then calls bindEditorAction.
 */
package xyh.net.index.order;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

@SuppressLint("Registered")
public final class SearchOrderActivity_ extends SearchOrderActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private void injectFields(Bundle savedInstanceState) {
        // Bind views once the content view has been set
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * bindEditorAction is called last, after keywordView has been assigned, so it sees the view
     * from the current layout. The search button is not kept in a field and is looked up again on
     * each call.
     */
    public void onViewChanged(HasViews view) {
        this.keywordView = view.internalFindViewById(R.id.keyword);
        View search_btn = view.internalFindViewById(R.id.search_btn);
        if (search_btn != null) {
            search_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SearchOrderActivity_.this.submitSearch();
                }
            });
        }
        this.bindEditorAction();
    }

    /**
     * The registration in injectFields lands in this.injector because that notifier is current at
     * that point. Restoring the previous notifier before setContentView keeps other registrations
     * out of it.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.search_order_layout);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }
}
