/*
 * Binds GetSmsCodeActivity to its layout and to the right threads. onCreate registers this object
 * with its own view-change notifier and then sets the layout. Each setContentView overload then
 * calls onViewChanged, which looks up the views, attaches click, focus and text listeners and
 * finally calls initPage. requestSmsCode and submitSmsCode are moved onto BackgroundExecutor,
 * while showLoading, showMessage and startCountDown are posted to the UI thread. This keeps the
 * base class's waiting network calls off the main thread and its view updates on it. The delete
 * key is routed to onDeleteKey.
 */
package xyh.net.index.mine.walletpay;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import api2.HttpApiClient;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

public final class GetSmsCodeActivity_ extends GetSmsCodeActivity
        implements HasViews, OnViewChangedListener  {

    /**
     * Holds the listeners registered during onCreate and calls them whenever the content view is
     * set.
     */
    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Makes contextHolder the current notifier while injections run, so
        // registerOnViewChangedListener in initInjections attaches this activity to it. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(contextHolder);

        initInjections(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousInjector);

        // Must come after initInjections, because setting the layout fires onViewChanged, whose
        // initPage reads smsPrefs and may call walletApi.
        setContentView(R.layout.activity_identity_verify);
    }

    private void initInjections(Bundle b) {

        // smsPrefs and walletApi are created before any view exists, so they are ready when
        // initPage runs.
        smsPrefs = new SendSmsPre_(this);

        OnViewChangedNotifier.registerOnViewChangedListener(this);

        walletApi = new HttpApiClient(this);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);

        // Every setContentView overload notifies only after the layout is in place, so
        // onViewChanged can find the views.
        contextHolder.notifyViewChanged(this);

    }

    @Override
    void showLoading(final String title, final Boolean preventBack) {
        // Posted with no delay to the UI thread, because showLoading is called from the background
        // tasks of requestSmsCode and submitSmsCode.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                GetSmsCodeActivity_.super.showLoading(title, preventBack);

            }
        }, 0L);
    }

    @Override
    void showMessage(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                GetSmsCodeActivity_.super.showMessage(message, type);

            }
        }, 0L);
    }

    @Override
    void requestSmsCode() {
        // Runs the base request on a background thread so the waiting getNotices call stays off
        // the main thread. The base method catches its own exceptions; any other Throwable is
        // handed to the default uncaught exception handler for this thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {

                try {

                    GetSmsCodeActivity_.super.requestSmsCode();

                } catch (Throwable e1) {

                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);

                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

        contextHolder.notifyViewChanged(this);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's target type. A layout view of another type fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews view) {

        // Ids that are not found leave their fields null. Each listener below is attached only
        // when its view exists.
        titleView = view.internalFindViewById(R.id.tv_toolbar_title);

        tipView = view.internalFindViewById(R.id.tv_phone_des);

        codeBox1 = view.internalFindViewById(R.id.login_sms_code1);

        codeBox2 = view.internalFindViewById(R.id.login_sms_code2);

        codeBox3 = view.internalFindViewById(R.id.login_sms_code3);

        codeBox4 = view.internalFindViewById(R.id.login_sms_code4);

        codeBox5 = view.internalFindViewById(R.id.login_sms_code5);

        codeBox6 = view.internalFindViewById(R.id.login_sms_code6);

        sendButton = view.internalFindViewById(R.id.sms_code_rest);

        // Toolbar back arrow. Only its click listener is needed, so it stays a local.
        View viewById = view.internalFindViewById(R.id.iv_toolbar_left_back);

        if(sendButton != null) {

            sendButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view){

                    onResendClick();

                }

            });

        }

        if(viewById != null) {

            viewById.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view){

                    onBack();

                }

            });

        }
        // All six boxes share one focus handler, which records the focused box and clears it.
        if(codeBox1 != null) {

            codeBox1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                @Override
                public void onFocusChange(View view, boolean hasFocus){

                    onCodeFocusChange((EditText) view, hasFocus);

                }

            });

        }

        if(codeBox2 != null) {

            codeBox2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                @Override
                public void onFocusChange(View view, boolean hasFocus){

                    onCodeFocusChange((EditText) view, hasFocus);

                }

            });

        }

        if(codeBox3 != null) {

            codeBox3.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                @Override
                public void onFocusChange(View view, boolean hasFocus){

                    onCodeFocusChange((EditText) view, hasFocus);

                }

            });

        }

        if(codeBox4 != null) {

            codeBox4.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                @Override
                public void onFocusChange(View view, boolean hasFocus){

                    onCodeFocusChange((EditText) view, hasFocus);

                }

            });

        }

        if(codeBox5 != null) {

            codeBox5.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                @Override
                public void onFocusChange(View view, boolean hasFocus){

                    onCodeFocusChange((EditText) view, hasFocus);

                }

            });

        }
        if(codeBox6 != null) {

            codeBox6.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                @Override
                public void onFocusChange(View view, boolean hasFocus){

                    onCodeFocusChange((EditText) view, hasFocus);

                }

            });

        }

        // The same box is looked up again as a final TextView so the anonymous watcher can pass it
        // to onCodeChanged, which switches on its id. Only afterTextChanged is used; the other two
        // callbacks do nothing.
        final TextView codeBox1Text = view.internalFindViewById(R.id.login_sms_code1);

        if(codeBox1Text != null) {

            codeBox1Text.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s){

                    onCodeChanged(codeBox1Text, s);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after){


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count){


                }

            });

        }

        final TextView codeBox2Text = view.internalFindViewById(R.id.login_sms_code2);

        if(codeBox2Text != null) {

            codeBox2Text.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s){

                    onCodeChanged(codeBox2Text, s);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after){


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count){


                }

            });

        }

        final TextView codeBox3Text = view.internalFindViewById(R.id.login_sms_code3);

        if(codeBox3Text != null) {

            codeBox3Text.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s){

                    onCodeChanged(codeBox3Text, s);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after){


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count){


                }

            });

        }

        final TextView codeBox4Text = view.internalFindViewById(R.id.login_sms_code4);

        if(codeBox4Text != null) {

            codeBox4Text.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s){

                    onCodeChanged(codeBox4Text, s);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after){


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count){


                }

            });

        }

        final TextView codeBox5Text = view.internalFindViewById(R.id.login_sms_code5);

        if(codeBox5Text != null) {

            codeBox5Text.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s){

                    onCodeChanged(codeBox5Text, s);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after){


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count){


                }

            });

        }

        final TextView codeBox6Text = view.internalFindViewById(R.id.login_sms_code6);

        if(codeBox6Text != null) {

            codeBox6Text.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s){

                    onCodeChanged(codeBox6Text, s);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after){


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count){


                }

            });

        }

        // Runs last so every field and listener is in place before initPage may send a code or
        // start the countdown.
        initPage();

    }

    @Override
    void submitSmsCode() {
        // Off the main thread because the base submitSmsCode waits on getByRange. A Throwable
        // escaping it is handled the same way as in requestSmsCode.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {

                try {

                    GetSmsCodeActivity_.super.submitSmsCode();

                } catch (Throwable e1) {

                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);

                }
            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contextHolder.notifyViewChanged(this);
    }

    @Override
    public void startCountDown(final long length) {
        // The timer is built on the UI thread even though requestSmsCode calls this from a
        // background task. CountDownTimer delivers its ticks through a Handler bound to the
        // creating thread's Looper, and those ticks update sendButton.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {

                GetSmsCodeActivity_.super.startCountDown(length);

            }
        }, 0L);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Delete is handled on key up and consumed. Other keys keep the default behaviour. For
        // example, delete with box 5 focused clears boxes 5 and 4 through onDeleteKey.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                onDeleteKey();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
