package xyh.net.index.mine.money;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import api2.HttpApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Generated subclass: creates the API client, binds views by id, wires click handlers, and moves
 * network calls to a background executor and view updates to the UI thread.
 */
public final class  MyMoneyActivity_
    extends MyMoneyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        // Registers this activity with the helper so T is called with this finder once the content
        // view is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        walletService = new HttpApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Numeric ids are resource ids of the layout activity_my_money; they must match that
        // layout or the casts and lookups fail.
        headerView = finder.internalFindViewById(R.id.my_toolbar);
        titleView = finder.internalFindViewById(R.id.my_toolbar_textView_title);
        backView = finder.internalFindViewById(R.id.my_toolbar_layout_left_back);
        bottomLayout = finder.internalFindViewById(R.id.my_toolbar_layout_right);
        withdrawButton = finder.internalFindViewById(R.id.my_money_goto_money_out);
        logView = finder.internalFindViewById(R.id.see_more_text);
        tipAnchor = finder.internalFindViewById(R.id.my_money_question);
        haveMoneyView = finder.internalFindViewById(R.id.myMoney_total);
        outMoneyView = finder.internalFindViewById(R.id.myoutMoney_total);
        recordList = finder.internalFindViewById(R.id.my_wallet_listView);
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            }
            );
        }
        if (logView!= null) {
            logView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMoneyOutLog();
                }

            }
            );
        }
        if (withdrawButton!= null) {
            withdrawButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openWithdraw();
                }

            }
            );
        }
        if (tipAnchor!= null) {
            tipAnchor.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showWithdrawTip();
                }

            }
            );
        }
        // The log link also serves as the "more" link that showRecords reveals when the total
        // exceeds four.
        moreView = logView;
        showWalletTitle();
        // Records load only after the list view is bound, because showRecords writes into
        // recordList.
        this.reloadRecords();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadWalletInfo() {
        // Runs the load on the background executor
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MyMoneyActivity_.super.loadWalletInfo();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }

        }
        );
    }

    @Override
    public void loadRecords() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    MyMoneyActivity_.super.loadRecords();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }

        }
        );
    }

    @Override
    void showLoading(final String msg, final Boolean cancelable) {
        // Posts the call to the UI thread
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyMoneyActivity_.super.showLoading(msg, cancelable);
            }

        }
        , 0L);
    }

    @Override
    void showToast(final String msg, final String iconName) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyMoneyActivity_.super.showToast(msg, iconName);
            }

        }
        , 0L);
    }

    @Override
    public void showRecords(final List<Map<String, Object>> records, final Integer total) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyMoneyActivity_.super.showRecords(records, total);
            }

        }
        , 0L);
    }

    @Override
    public void fillWalletInfo(final Map<String, Object> info) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyMoneyActivity_.super.fillWalletInfo(info);
            }

        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is made current while components initialize and the superclass onCreate runs,
        // then the previous one is restored.
        OnViewChangedNotifier previousFrame = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousFrame);
        // The content view is set last; each setContentView overload notifies the helper, which
        // triggers view binding through T.
        setContentView(R.layout.activity_my_money);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

}
