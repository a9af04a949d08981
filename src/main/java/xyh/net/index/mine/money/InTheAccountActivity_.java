package xyh.net.index.mine.money;

import viewinject.ActivityInjector;
import viewinject.ViewBinder;
import viewinject.ViewFinder;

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

import api2.HttpApiClient_;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import executor.TaskExecutor;
import executor.ThreadUtils;

public final class InTheAccountActivity_
    extends InTheAccountActivity
    implements ViewFinder, ViewBinder
{

    private final ActivityInjector viewInjector = new ActivityInjector();
    private final Map<Class<?>, Object> instances = new HashMap<Class<?> , Object>();

    private void injectDependencies(Bundle savedInstanceState) {
        ActivityInjector previousInjector = ActivityInjector.replace(this.viewInjector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replace(previousInjector);
    }

    private void init_(Bundle savedInstanceState) {
        sendSmsPre = new SendSmsPre_(this);
        ActivityInjector.register(this);
        readBankIdExtra();
        service = new HttpApiClient_(this);
    }

    private void readBankIdExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bankId")) {
                bankId = ((String) extras_.getString("bankId"));
            }
        }
    }

    @Override
    void showMessage(final String message, final String type) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showMessage(message, type);
            }

        }
        , 0);
    }

    @Override
    void showSetPasswordDialog(final String phone, final String idCard) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showSetPasswordDialog(phone, idCard);
            }

        }
        , 0);
    }

    @Override
    public void showPasswordSheet(final String phone, final String idCard) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showPasswordSheet(phone, idCard);
            }

        }
        , 0);
    }

    @Override
    void updateItems(final List<Map<String, Object>> res, final String mode) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.updateItems(res, mode);
            }

        }
        , 0);
    }

    @Override
    public void finishLoadMore(final Boolean success, final Map<String, Object> res) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.finishLoadMore(success, res);
            }

        }
        , 0);
    }

    @Override
    public void finishRefresh(final Boolean success) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.finishRefresh(success);
            }

        }
        , 0);
    }

    @Override
    void verifyPassword(final String password, final String phone, final String idCard) {
        TaskExecutor.Task task_ = new TaskExecutor.Task("", 0L, "") {


            @Override
            public void run() {
                try {
                    InTheAccountActivity_.super.verifyPassword(password, phone, idCard);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        TaskExecutor.execute(task_);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.titleText = ((TextView) finder.findView(2131363568));
        this.recyclerView = ((RecyclerView) finder.findView(2131362992));
        this.refreshLayout = ((SmartRefreshLayout) finder.findView(2131363127));
        this.confirmButton = ((TextView) finder.findView(2131363315));
        this.selectedMoneyText = ((TextView) finder.findView(2131363572));
        this.selectedFeeText = ((TextView) finder.findView(2131363527));
        this.selectAllBox = ((CheckBox) finder.findView(2131362019));
        View view_id_back_layout = finder.findView(2131362493);
        if (view_id_back_layout!= null) {
            view_id_back_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InTheAccountActivity_.this.onClick(view);
                }

            }
            );
        }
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
        initView();
        bindListeners();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T findView(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(savedInstanceState);
        setContentView(2131558480);
    }

    @Override
    void submitWithdraw() {
        TaskExecutor.Task task_ = new TaskExecutor.Task("", 0L, "") {


            @Override
            public void run() {
                try {
                    InTheAccountActivity_.super.submitWithdraw();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        TaskExecutor.execute(task_);
    }

    @Override
    public void loadPage(final String mode) {
        TaskExecutor.Task task_ = new TaskExecutor.Task("", 0L, "") {


            @Override
            public void run() {
                try {
                    InTheAccountActivity_.super.loadPage(mode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        TaskExecutor.execute(task_);
    }

    @Override
    public void checkPasswordSetting() {
        TaskExecutor.Task task_ = new TaskExecutor.Task("", 0L, "") {


            @Override
            public void run() {
                try {
                    InTheAccountActivity_.super.checkPasswordSetting();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        TaskExecutor.execute(task_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readBankIdExtra();
    }

    @Override
    public void showResetPasswordDialog(final String phone, final String idCard, final String message) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                InTheAccountActivity_.super.showResetPasswordDialog(phone, idCard, message);
            }

        }
        , 0);
    }

    @Override
    void showLoading(final String tips, final Boolean isCancelable) {
        ThreadUtils.postDelayed("", new Runnable() {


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
        viewInjector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.inject(this);
    }

}
