/*
 * Subclass of the card-unbinding screen that reads card details from the launching intent, binds
 * views and click handlers once a layout is set, and moves unbindCard onto a background thread.
 * onCreate loads the extras and creates cardApi before the parent onCreate, then sets the layout.
 * Setting the layout runs onViewChanged, which binds the views and then calls setTitleText and
 * showCardInfo. showLoading and showToast are queued on the main thread. setIntent reloads the
 * extras but does not rebind or redraw the views.
 */
package xyh.net.index.mine.card;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import xyh.net.R;

public final class MyCardUnbundlingActivity_ extends MyCardUnbundlingActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered in initComponents; the setContentView overloads notify it,
     * which leads to onViewChanged.
     */
    private final OnViewChangedNotifier contentHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    /**
     * Runs before the parent onCreate, so the extras fields and cardApi are already set when that
     * code runs.
     */
    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
        cardApi = new DriverApiClient(this);
    }

    /**
     * A field changes only when its key is present. A null bundle or a missing key keeps the
     * earlier value, whether that came from a previous intent or from the field's default. For
     * example, an intent with only id and bankType updates cardId and cardType and leaves bankName
     * and cardNumber as they were.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("id")) {
                cardId = extras.getString("id");
            }
            if (extras.containsKey("accountAdress")) {
                bankName = extras.getString("accountAdress");
            }
            if (extras.containsKey("shortNumer")) {
                cardNumber = extras.getString("shortNumer");
            }
            if (extras.containsKey("bankType")) {
                cardType = extras.getString("bankType");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Lookups return null for ids missing from the layout, which is why each listener below is
        // attached only after a null check.
        backButton = viewFinder.internalFindViewById(R.id.btn_unbundling_back);
        titleView = viewFinder.internalFindViewById(R.id.tv_unbundling_title);
        confirmButton = viewFinder.internalFindViewById(R.id.btn_confirm);
        bankNameView = viewFinder.internalFindViewById(R.id.tv_bank_name);
        cardNumberView = viewFinder.internalFindViewById(R.id.tv_card_number);
        cardIconView = viewFinder.internalFindViewById(R.id.iv_card_icon);
        View btnUnbind = viewFinder.internalFindViewById(R.id.btn_unbind);
        // The confirm button and the back button both call onBackClick.
        View view = confirmButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardUnbundlingActivity_.this.onBackClick();
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardUnbundlingActivity_.this.onBackClick();
                }
            });
        }
        if (btnUnbind != null) {
            btnUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardUnbundlingActivity_.this.showUnbindDialog();
                }
            });
        }
        // Runs after every view field is assigned. Because of the order in onCreate, it also runs
        // after the extras have been loaded into cardId, bankName, cardNumber and cardType.
        setTitleText();
        showCardInfo();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    void showLoading(final String msg, final Boolean cancel) {
        // Queued on the main thread with zero delay, so the background unbindCard task can show
        // the dialog.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardUnbundlingActivity_.super.showLoading(msg, cancel);
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    void showToast(final String msg, final String type) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardUnbundlingActivity_.super.showToast(msg, type);
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer notifier is saved and restored after the parent onCreate, so only this
        // activity's registration goes into contentHelper.
        OnViewChangedNotifier outerContext = OnViewChangedNotifier.replaceNotifier(this.contentHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(outerContext);
        // Setting the layout last triggers onViewChanged through the override below; during the
        // parent onCreate the view fields are still unassigned.
        setContentView(R.layout.activity_my_card_unbundling);
    }

    @Override
    public void unbindCard() {
        // Runs the parent unbindCard off the main thread, and the caller returns at once. A
        // throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyCardUnbundlingActivity_.super.unbindCard();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The parent stores the new intent first, so loadIntentExtras reads the new extras through
        // getIntent. Values already shown in the views stay as they are.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentHelper.notifyViewChanged(this);
    }

}
