/*
 * Extends CustomerActivity with view binding, click wiring and thread switching. onCreate installs
 * a private view-change notifier, registers this activity with it, creates the DriverApiClient,
 * runs the parent onCreate and then inflates activity_customer. Every setContentView overload then
 * triggers onViewChanged, which looks up the views, attaches the listeners and calls initViews.
 * Methods that touch the UI are re-posted to the main thread through UiThreadExecutor, while the
 * wrapped background methods call the parent implementation inside BackgroundExecutor tasks.
 */
package xyh.net.index.index.customer;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import xyh.net.R;

public final class CustomerActivity_
        extends CustomerActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate and tells them when the content view
     * changes. It is a final instance field, so each activity has its own.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. onCreate makes injectionHelper current
        // first, so this activity listens to its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // dataService is assigned before super.onCreate, so it is already set when the parent's
        // onCreate runs.
        dataService = new DriverApiClient(this);
    }

    @Override
    void showDownloadingDialog() {
        // Posts the parent dialog call to the main thread with a delay of 0, so the method may be
        // called from any thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CustomerActivity_.super.showDownloadingDialog();
            }

        }, 0L);
    }

    /**
     * This is the same main-thread hop, for messages; message and type are final so the Runnable
     * can capture them.
     */
    @Override
    void showMessage(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CustomerActivity_.super.showMessage(message, type);
            }

        }, 0L);
    }

    @Override
    public void submitContact(final String name, final String phone) {
        // Runs the parent submitContact in a BackgroundExecutor task with no delay, so the call
        // does not block the calling thread.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CustomerActivity_.super.submitContact(name, phone);
                } catch (Throwable throwable) {
                    // A failure inside the task is passed, with the worker thread, to the default
                    // uncaught-exception handler. This is the path an uncaught exception on a
                    // plain thread would take.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public void setCodeUrl(final String codeUrl) {
        // Posted to the main thread like the other UI methods, so callers on a worker thread can
        // use it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CustomerActivity_.super.setCodeUrl(codeUrl);
            }

        }, 0L);
    }

    @Override
    void shareToWechat() {
        // Runs the parent shareToWechat on a worker thread, with the same failure handling as the
        // other wrapped tasks.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CustomerActivity_.super.shareToWechat();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // injectionHelper calls this after each setContentView. Fields are looked up in the
        // current content view, so a layout without one of these ids leaves that field null.
        qrCodeImage = finder.internalFindViewById(R.id.addImage1);
        codeLayout = finder.internalFindViewById(R.id.photo_layout);
        codeImage = finder.internalFindViewById(R.id.addImage);
        logoImage = finder.internalFindViewById(R.id.askCoverImage);
        titleText = finder.internalFindViewById(R.id.share_sms);
        nameInput = finder.internalFindViewById(R.id.addArea);
        phoneInput = finder.internalFindViewById(R.id.mfEt);
        noticeText = finder.internalFindViewById(R.id.share_keep_cf);
        tipText = finder.internalFindViewById(R.id.share_un_keeper);
        rootLayout = finder.internalFindViewById(R.id.pic_layout);
        remarkText = finder.internalFindViewById(R.id.carOpareaEt);
        stateText = finder.internalFindViewById(R.id.share_friend);
        countText = finder.internalFindViewById(R.id.share_share);
        bottomLayout = finder.internalFindViewById(R.id.info_layout);
        subtitleText = finder.internalFindViewById(R.id.share_cancel);
        // This view is held only in a local and used only to attach its click listener.
        View view = finder.internalFindViewById(R.id.carOpupperEt);
        // Each listener is attached only when the lookup found the view, so a missing id skips its
        // handler rather than throwing.
        if (qrCodeImage != null) {
            qrCodeImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.loadCodeImage();
                }

            });
        }
        if (codeLayout != null) {
            codeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.showCodeViews();
                }

            });
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for it.
            codeLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    CustomerActivity_.this.onDownloadClick();
                    return true;
                }

            });
        }
        if (codeImage != null) {
            codeImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.hideCodeViews();
                }

            });
            codeImage.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    CustomerActivity_.this.saveQrCode();
                    return true;
                }

            });
        }
        if (logoImage != null) {
            logoImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.onBlankAction();
                }

            });
        }
        if (titleText != null) {
            titleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.onContentClick();
                }

            });
        }
        if (noticeText != null) {
            noticeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.showContactEditDialog();
                }

            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.showContactChangeDialog();
                }

            });
        }
        if (tipText != null) {
            tipText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.saveContact();
                }

            });
        }
        if (phoneInput != null) {
            phoneInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.saveContactRecord();
                }

            });
        }
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.closePage();
                }

            });
        }
        if (remarkText != null) {
            remarkText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.startCarLogoDownload();
                }

            });
        }
        if (stateText != null) {
            stateText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.retryCarLogoDownload();
                }

            });
        }
        if (countText != null) {
            countText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.confirmShare();
                }

            });
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.onInitComplete();
                }

            });
        }
        if (subtitleText != null) {
            subtitleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomerActivity_.this.openRulePage();
                }

            });
        }
        // initViews runs last, once every lookup and every listener attachment above is done.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and takes whatever type the caller assigns. A wrong view type
        // fails with ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swaps in this activity's notifier while initComponents and super.onCreate run, then
        // restores the previous one. Registrations made during creation therefore attach here and
        // not to another notifier.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initComponents(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Inflating the layout after super.onCreate fires notifyViewChanged, which binds the views
        // through onViewChanged.
        setContentView(R.layout.activity_customer);
    }

    @Override
    public void setContentView(int id) {
        // After the content changes, the notifier calls onViewChanged so the fields point at the
        // new views; the two other overloads do the same.
        super.setContentView(id);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    void downloadImage(final int imageFlag, final String imageUrl) {
        // imageFlag and imageUrl are captured as finals and passed unchanged to the parent
        // download on a worker thread.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CustomerActivity_.super.downloadImage(imageFlag, imageUrl);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        };
        BackgroundExecutor.execute(task);
    }

    @Override
    void downloadCarLogo() {
        // The car logo download also runs on a worker thread, and a failure takes the same
        // uncaught-exception path.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CustomerActivity_.super.downloadCarLogo();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public void loadShareInfo() {
        // Loads share info off the calling thread. The task id "", delay 0 and serial "" match
        // every other task in this class.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CustomerActivity_.super.loadShareInfo();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

}
