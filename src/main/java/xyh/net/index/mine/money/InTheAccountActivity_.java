/*
 * Subclass that sets up the activity: it creates the preference store, the HTTP client and bankId,
 * binds views and click handlers, and sends each network method to a background executor and each
 * dialog or list update to the UI thread. onCreate swaps in this instance's notifier, initialises
 * the fields, calls the parent onCreate, then sets the layout. Each setContentView overload fires
 * onViewChanged, which finds the views, wires clicks, then calls initView and bindListeners in
 * that order.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.HttpApiClient;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class InTheAccountActivity_
    extends InTheAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * While active, this notifier receives the listener registered in init_, so the layout change
     * calls back onViewChanged on this activity.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instances = new HashMap<Class<?> , Object>();

    /**
     * The previous notifier is restored after super.onCreate, so registration during init_ goes
     * only to this activity's notifier.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences, bankId and the client exist before the parent onCreate and before any view
        // is bound.
        sendSmsPre = new SendSmsPre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readBankIdExtra();
        service = new HttpApiClient(this);
    }

    private void readBankIdExtra() {
        // bankId is overwritten only when the extra is present, and otherwise keeps its previous
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bankId")) {
                bankId = ((String) extras_.getString("bankId"));
            }
        }
    }

    @Override
    void showMessage(final String message, final String type) {
        // Posted to the UI thread with no delay, because loadPage and the other request methods
        // call this from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showMessage(message, type);
            }

        }
        , 0);
    }

    @Override
    void showSetPasswordDialog(final String phone, final String idCard) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showSetPasswordDialog(phone, idCard);
            }

        }
        , 0);
    }

    @Override
    public void showPasswordSheet(final String phone, final String idCard) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showPasswordSheet(phone, idCard);
            }

        }
        , 0);
    }

    @Override
    void updateItems(final List<Map<String, Object>> res, final String mode) {
        // List changes run on the UI thread even though loadPage produces the data on a background
        // task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.updateItems(res, mode);
            }

        }
        , 0);
    }

    @Override
    public void finishLoadMore(final Boolean success, final Map<String, Object> res) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.finishLoadMore(success, res);
            }

        }
        , 0);
    }

    @Override
    public void finishRefresh(final Boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.finishRefresh(success);
            }

        }
        , 0);
    }

    @Override
    void verifyPassword(final String password, final String phone, final String idCard) {
        // The request runs on BackgroundExecutor, and any Throwable is handed to the default
        // uncaught-exception handler.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    InTheAccountActivity_.super.verifyPassword(password, phone, idCard);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are looked up by id in the layout set in onCreate, and any of them may be null if
        // the id is missing.
        this.titleText = finder.internalFindViewById(R.id.tv_toolbar_title);
        this.recyclerView = finder.internalFindViewById(R.id.recycler);
        this.refreshLayout = finder.internalFindViewById(R.id.smart_refresh_layout);
        this.confirmButton = finder.internalFindViewById(R.id.tv_confirm_withdraw);
        this.selectedMoneyText = finder.internalFindViewById(R.id.tv_total_price);
        this.selectedFeeText = finder.internalFindViewById(R.id.tv_service_price);
        this.selectAllBox = finder.internalFindViewById(R.id.cb_all_election);
        View view_id_back_layout = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view_id_back_layout!= null) {
            view_id_back_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InTheAccountActivity_.this.onClick(view);
                }

            }
            );
        }
        // Select-all and confirm reuse the fields just found, and all three handlers forward to
        // the parent onClick.
        View view_id_cb = selectAllBox;
        if (view_id_cb!= null) {
            view_id_cb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InTheAccountActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_id_confirm_button = confirmButton;
        if (view_id_confirm_button!= null) {
            view_id_confirm_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InTheAccountActivity_.this.onClick(view);
                }

            }
            );
        }
        // initView must run first, because bindListeners attaches the item listener to the adapter
        // it creates.
        initView();
        bindListeners();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's declared type must match the view with that id.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(savedInstanceState);
        // Setting the layout triggers onViewChanged through the overridden setContentView below.
        setContentView(R.layout.activity_in_the_account);
    }

    @Override
    void submitWithdraw() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    InTheAccountActivity_.super.submitWithdraw();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void loadPage(final String mode) {
        // loadPage is moved off the UI thread, and its results come back through the UI-thread
        // wrappers above.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    InTheAccountActivity_.super.loadPage(mode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void checkPasswordSetting() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    InTheAccountActivity_.super.checkPasswordSetting();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the parent call, so views exist when
        // onViewChanged looks them up.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes bankId from its extras.
        readBankIdExtra();
    }

    @Override
    public void showResetPasswordDialog(final String phone, final String idCard, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showResetPasswordDialog(phone, idCard, message);
            }

        }
        , 0);
    }

    @Override
    void showLoading(final String tips, final Boolean isCancelable) {
        // The loading dialog is posted to the UI thread, since request methods call it from
        // background tasks.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showLoading(tips, isCancelable);
            }

        }
        , 0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

}
