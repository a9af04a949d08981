/*
 * Subclass that supplies the activity's dependencies, view binding and threading. onCreate creates
 * the preferences and the ApiServiceImpl service first. It then swaps in its own notifier around
 * super.onCreate and calls setContentView, which triggers onViewChanged to look up views, attach
 * click handlers and run initViews. The addImagePath, showToast, clearSelectedMedia, showProgress
 * and callHotline overrides post the base method onto the UI thread, and submitFeedback runs the
 * base method on a background executor.
 */
package xyh.net.setting.suggestions;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import xyh.net.R;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import xyh.net.application.bean.AppConfigPref_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class SuggestionsActivity_
        extends SuggestionsActivity
        implements HasViews, OnViewChangedListener {


    private final Map<Class<?>, Object> viewCache = new HashMap<Class<?>, Object>();


    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();


    private void initDependencies_(Bundle savedInstanceState) {
        appConfigPref = new AppConfigPref_(this);

        // Registers with the notifier that is current at this point, which is viewBinder because
        // onCreate swapped it in before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);


        suggestionService = new ApiServiceImpl(this);
    }

    @Override
    public void addImagePath(final java.lang.String imagePath) {
        // The call is posted onto the UI thread, so the path is added after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SuggestionsActivity_.super.addImagePath(imagePath);
            }
        }, 0);

    }

    @Override
    void showToast(final java.lang.String content, final java.lang.String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SuggestionsActivity_.super.showToast(content, type);
            }
        }, 0);

    }

    @Override
    public void clearSelectedMedia() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SuggestionsActivity_.super.clearSelectedMedia();
            }
        }, 0);

    }

    @Override
    void showProgress(final java.lang.String tips, final boolean state) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SuggestionsActivity_.super.showProgress(tips, state);
            }
        }, 0);

    }

    @Override
    public void callHotline(final java.lang.String prompt, final java.lang.String tele) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SuggestionsActivity_.super.callHotline(prompt, tele);
            }
        }, 0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is restored once the base onCreate
        // has finished.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the content view after the base onCreate fires onViewChanged, so views are bound
        // and initViews runs last.
        setContentView(R.layout.activity_suggestions);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView variants notifies viewBinder, so views are bound again
        // whichever form is used.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's assignment.
        return ((T) findViewById(resId));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void submitFeedback() {
        // Runs the network submission off the UI thread, and the UI calls inside it go back
        // through the UI-thread overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SuggestionsActivity_.super.submitFeedback();
                } catch (Throwable t) {
                    // The base method already catches Exception, so anything that reaches here is
                    // an Error or a throw from inside its catch block. It is passed to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        }
        );
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = finder.internalFindViewById(R.id.tv_toolbar_title);
        mediaRecycler = finder.internalFindViewById(R.id.rv_evaluate_pic_list);
        submitButton = finder.internalFindViewById(R.id.submit_suggestion);
        // Content is looked up by the app's R id, unlike the numeric ids around it.
        contentEdit = finder.internalFindViewById(R.id.content);
        // Field lookups are not null-checked, so a view missing from the layout leaves its field
        // null.
        contactEdit = finder.internalFindViewById(R.id.contact);

        View view2131362493 = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        View view2131363319 = finder.internalFindViewById(R.id.tv_contract_service);

        // Listeners are attached only to views that exist in the layout, so a missing back or
        // service view is skipped without error.
        if (view2131362493 != null) {
            view2131362493.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      SuggestionsActivity_.this.onBackClick();
                                                  }
                                              }
            );
        }
        if (view2131363319 != null) {
            view2131363319.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      SuggestionsActivity_.this.onCallClick();
                                                  }
                                              }
            );
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    SuggestionsActivity_.this.onSubmitClick();
                                                }
                                            }
            );
        }

        // Runs after every field above is assigned, because initViews needs titleView,
        // mediaRecycler and contentEdit.
        initViews();
    }

}
