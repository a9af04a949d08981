/*
 * Binds CoordinatorVerifyActivity to its verification layout and fills status and phoneNumber from
 * the starting intent. init_ creates the app config preferences, registers the activity with the
 * notifier that onCreate installs and reads the extras. Setting the layout afterward calls
 * onViewChanged, which finds the tip, status image, status text and action button, sends button
 * clicks to onClick and calls refreshStatusView.
 */
package xyh.net.index.mine.account_manager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;

public final class CoordinatorVerifyActivity_ extends CoordinatorVerifyActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void init_(Bundle savedInstanceState) {
        // The preferences are set before super.onCreate and before the layout is bound, so both
        // can rely on them.
        appConfigPref = new AppConfigPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        // Each key is checked on its own, so either may be present without the other; an absent
        // key leaves its field as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("replaceStatus")) {
                status = extras_.getInt("replaceStatus");
            }
            if (extras_.containsKey("replaceName")) {
                phoneNumber = extras_.getString("replaceName");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipText = hasViews.internalFindViewById(R.id.tip_text);
        statusImage = hasViews.internalFindViewById(R.id.status_image);
        statusText = hasViews.internalFindViewById(R.id.status_text);
        actionButton = hasViews.internalFindViewById(R.id.action_button);
        // The listener is attached only if the layout has the action button; onClick receives the
        // clicked view.
        View view_action_button = actionButton;
        if (view_action_button!= null) {
            view_action_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CoordinatorVerifyActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last so the status refresh sees every bound view and the extras already read in
        // init_.
        refreshStatusView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must happen while this instance's notifier is current; the
        // previous notifier is restored before the layout triggers binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_coordinator_verify);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates status and phoneNumber, but the screen keeps its old state until
        // refreshStatusView runs again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
