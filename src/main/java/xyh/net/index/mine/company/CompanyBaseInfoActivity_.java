/*
 * Binds CompanyBaseInfoActivity to its layout and services. onCreate makes binder the current
 * notifier, creates the preferences and the api client, calls super.onCreate, restores the
 * previous notifier and inflates the layout. Each setContentView overload fires binder, which runs
 * onViewChanged to find the views, attach the click handlers, then call initTitleAndData and
 * restoreFromPreferences. loadData, which onStart triggers, runs as a background task, while
 * fillFromResult and showMessage are posted to the UI thread, so the fetch leaves the UI thread
 * and its results return to it.
 */
package xyh.net.index.mine.company;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import api2.HttpApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.company.bean.CompanyPreferences_;

public final class CompanyBaseInfoActivity_
    extends CompanyBaseInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    private final Map<java.lang.Class<?>, Object> beans = new HashMap<java.lang.Class<?> , Object>();

    /**
     * Runs before super.onCreate while binder is the current notifier, so the listener
     * registration attaches to binder.
     */
    private void initComponents(Bundle savedInstanceState) {
        preferences = (CompanyPreferences_) new CompanyPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        api = new HttpApiClient(this);
    }

    /**
     * A view id missing from the layout yields null, and each listener is attached only when its
     * view exists.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        rootView = finder.internalFindViewById(R.id.scrollview);
        titleView = finder.internalFindViewById(R.id.title_text);
        backButton = finder.internalFindViewById(R.id.title_back_btn);
        headerLayout = finder.internalFindViewById(R.id.tvForNextLayout);
        nameEdit = finder.internalFindViewById(R.id.company_name);
        addressEdit = finder.internalFindViewById(R.id.company_address);
        publicAccountEdit = finder.internalFindViewById(R.id.company_public_account);
        publicAccountNumberEdit = finder.internalFindViewById(R.id.company_public_account_number);
        bankAddressEdit = finder.internalFindViewById(R.id.company_bank_address);
        frNameEdit = finder.internalFindViewById(R.id.company_fr_name);
        frIdCardEdit = finder.internalFindViewById(R.id.company_fr_idcard);
        fzrNameEdit = finder.internalFindViewById(R.id.company_fzr_name);
        fzrIdCardEdit = finder.internalFindViewById(R.id.company_fzr_idcard);
        submitButton = finder.internalFindViewById(R.id.btn_submit);
        View view = backButton;
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyBaseInfoActivity_.this.onBackClick();
                }

            }
            );
        }
        // The header layout, which later holds the save TextView, receives the onSaveClick
        // handler.
        LinearLayout linearLayout = headerLayout;
        if (linearLayout!= null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyBaseInfoActivity_.this.onSaveClick();
                }

            }
            );
        }
        Button button = submitButton;
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompanyBaseInfoActivity_.this.btn_submit();
                }

            }
            );
        }
        // initTitleAndData must come first because it creates companyApply and adds the save
        // button. restoreFromPreferences then writes the draft into the EditTexts found above.
        // Both run during onCreate, before onStart's loadData, so server data is merged over the
        // restored draft.
        initTitleAndData();
        restoreFromPreferences();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View>T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The network call leaves the calling thread. A Throwable escaping the superclass's catch of
     * Exception, such as an Error, is passed to the default uncaught handler.
     */
    @Override
    public void loadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CompanyBaseInfoActivity_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * message and type are captured so the dialog is shown through UiThreadExecutor, whichever
     * thread called this method.
     */
    @Override
    void showMessage(final String message, final String type) {
        Runnable runnable_showMessage = new Runnable() {


            @Override
            public void run() {
                CompanyBaseInfoActivity_.super.showMessage(message, type);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_showMessage, 0);
    }

    /**
     * The notifier swap surrounds initComponents only. setContentView runs after the previous
     * notifier is restored and notifies binder directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_company_base_info);
    }

    /**
     * loadData calls this from its task. The superclass body then runs through
     * UiThreadExecutor.runTask, where it touches the EditTexts.
     */
    @Override
    public void fillFromResult(final Map<String, Object> result) {
        Runnable runnable_fillFromResult = new Runnable() {


            @Override
            public void run() {
                CompanyBaseInfoActivity_.super.fillFromResult(result);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable_fillFromResult, 0);
    }

    /**
     * Each overload notifies binder after the content is set, so onViewChanged runs again for any
     * new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.binder.notifyViewChanged(this);
    }

}
