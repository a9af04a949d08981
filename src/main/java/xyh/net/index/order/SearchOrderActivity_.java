package xyh.net.index.order;

import inject.ActivityInjector;
import inject.ViewBinder;
import inject.ViewFinder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

/**
 * Subclass of SearchOrderActivity that binds the keyword field and search button.
 */
@SuppressLint("Registered")
public final class SearchOrderActivity_ extends SearchOrderActivity
    implements ViewFinder, ViewBinder {

    private final ActivityInjector injector = new ActivityInjector();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private void injectFields(Bundle savedInstanceState) {
        // Bind views once the content view has been set
        ActivityInjector.register(this);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * bindEditorAction runs last so that keywordView is already assigned when it runs.
     */
    public void onViewsBound(ViewFinder view) {
        this.keywordView = view.findView(R.id.keyword);
        View search_btn = view.findView(R.id.search_btn);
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
     * The injector swap is undone before setContentView, and binding happens in the setContentView
     * override.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created
        ActivityInjector previousInjector = ActivityInjector.replaceCurrent(this.injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replaceCurrent(previousInjector);
        setContentView(R.layout.search_order_layout);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewsBound(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewsBound(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewsBound(this);
    }
}
