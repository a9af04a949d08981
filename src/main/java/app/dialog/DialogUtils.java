/*
 * Keeps one static loading dialog, one static toast and the time the dialog was last shown, all
 * shared by every caller in the app. showDialog closes any dialog still on screen, builds a new
 * one from the dialog_loading layout, shows it, writes the message into its title view and records
 * the time. The two close paths read that time so the dialog stays up at least closeSize
 * milliseconds: dismissDialogWithDelay posts the dismissal to the main looper, while
 * dismissDialogBlocking sleeps the calling thread. Status messages use a floating EasyWindow, and
 * toasts reuse a single Toast object.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import xyh.net.R;
import xyh.net.application.MyApplication;

import com.hjq.window.EasyWindow;

public class DialogUtils {
    /**
     * The single dialog this class manages; showDialog replaces it, and the delayed close tasks
     * compare against it so they act only on the dialog they were scheduled for.
     */
    private static Dialog currentDialog;
    private static Toast currentToast; // 用于跟踪当前显示的 Toast 对象
    /**
     * Set by showDialog right after show(); both close methods measure the minimum display time
     * from this value.
     */
    static long lastShownTime=0;
     public   static void setDialogText( String message,int dialog){
         // Needs currentDialog to have been assigned by showDialog; the title view comes from the
         // layout that createDialog inflates.
         TextView title = currentDialog.findViewById(R.id.title);
         title.setText(message);
    }
    // 对话框关闭后的回调，目前为空
    public static  void onDialogDismissed() {
    }

    // 创建并返回对话框
    public static  Dialog createDialog(Context context, String message, Boolean cancel) {
        LayoutInflater factory = LayoutInflater.from(context);
        View progressDailogView = factory.inflate(R.layout.dialog_loading, null);
        // Only the rl_bg view of the inflated layout becomes the content, and it is stretched to
        // fill the dialog window.
        RelativeLayout rlBg = progressDailogView.findViewById(R.id.rl_bg);
        Dialog iosProgressDialog = new Dialog(context, R.style.ios_progress_dialog);
        // cancel is a Boolean unboxed here, so passing null throws NullPointerException.
        iosProgressDialog.setCancelable(cancel);
        iosProgressDialog.setContentView(rlBg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return iosProgressDialog;
    }


    // 将 DP 转换为 PX 的方法
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5, where a plain cast would give 4.
        return (int) (dp * scale + 0.5f);
    }

    // 非阻塞关闭对话框
    private static void dismissDialogQuietly(Activity activity) {
        // The dialog is dismissed only while the activity is alive, but the callback runs in every
        // case.
        if (activity != null && !activity.isFinishing()) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }
        onDialogDismissed(); // 调用回调方法
    }

    // 配合 mainHandler.postDelayed 使用的非阻塞关闭对话框
    private static void dismissDialogOnDelay(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }
        onDialogDismissed(); // 调用回调方法
    }

    // 延迟关闭对话框
    private static void dismissDialogLater(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }
        onDialogDismissed(); // 调用回调方法
    }

    // 只延迟关闭 dialog 的方法
    public static void dismissDialogWithDelay(Activity activity,  int closeSize, int closeTime) {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                // Captures the dialog now so each posted task can check it is still current; if
                // showDialog has replaced it in the meantime, the task does nothing.
                final Dialog shownDialog = currentDialog;
                long currentTime = System.currentTimeMillis();
                // Example with closeSize 1000: shown 1500 ms ago, the dialog closes 300 ms from
                // now; shown 400 ms ago, the else branch waits the remaining 600 ms.
                if (currentTime - lastShownTime >= closeSize) {
                    // 已显示超过 closeSize 毫秒，0.3秒后关闭对话框
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(() -> {
                        if (shownDialog == currentDialog) {
                            dismissDialogQuietly(activity);
                        }
                    }, 300);
                } else {
                    // 需要等待的毫秒数
                    final long waitTime = closeSize - (currentTime - lastShownTime);

                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(() -> {
                        if (shownDialog == currentDialog) {
                            dismissDialogOnDelay(activity);
                        }
                    }, waitTime);
                }

                // 安排在closeTime毫秒后关闭对话框
                Handler mainHandler2 = new Handler(Looper.getMainLooper());
                // This task is posted whichever branch ran above, so a second dismissal attempt
                // fires closeTime ms from now; whichever task runs later finds the dialog no
                // longer showing and only calls the callback.
                mainHandler2.postDelayed(() -> {
                    if (shownDialog == currentDialog) {
                        dismissDialogLater(activity);
                    }
                }, closeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示对话框
    public static  void showDialog(Activity activity, String message,int joType ,Boolean isCancelable) {
        // isDestroyed is checked as well as isFinishing, so a torn-down activity never gets a
        // dialog.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Activity 已经销毁，不显示对话框
            return;
        }

        // Closing the previous dialog first keeps at most one dialog from this class on screen.
        if (currentDialog != null && currentDialog.isShowing()) {
            // 先关闭当前显示的对话框
            try {
                currentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("关闭弹框错误",e.getMessage());
            }
        }

        currentDialog = createDialog(activity, message,isCancelable);
        if (currentDialog != null) {
            currentDialog.show();
            setDialogText(message,joType);
            // Taken after show(), so the minimum display time counts from when the dialog actually
            // appeared.
            lastShownTime = System.currentTimeMillis();
        }
    }

    // 阻塞关闭对话框
    public static void dismissDialogBlocking(int closeSize, int closeTime) {
        // Sleeps the calling thread for up to closeSize plus closeTime milliseconds, so the caller
        // is blocked until the dialog closes.
        try {
            if (currentDialog != null) {
                long currentTime = System.currentTimeMillis();

                // Activity 已经销毁时不再处理
                if (currentDialog.getContext() != null && currentDialog.getContext() instanceof Activity) {

                    Activity activity = (Activity) currentDialog.getContext();
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        // Activity 已经销毁，不关闭对话框
                        return;
                    }
                }

                // Example with closeSize 800: shown 1000 ms ago, it sleeps 300 ms and dismisses;
                // shown 200 ms ago, it sleeps 600 ms, dismisses, then sleeps closeTime more.
                // closeTime is used only in that second branch.
                if (currentTime - lastShownTime >= closeSize) {
                    // 已显示超过 closeSize 毫秒，0.3秒后关闭对话框
                    if (currentDialog.isShowing()) {
                        Thread.sleep(300);
                    }

                    if (currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                    onDialogDismissed(); // 调用回调方法
                } else {
                    // 需要等待的毫秒数
                    final long waitTime = closeSize - (currentTime - lastShownTime);
                    Thread.sleep(waitTime);
                    if (currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                    onDialogDismissed(); // 调用回调方法

                    // 关闭后再等待closeTime毫秒
                    Thread.sleep(closeTime);
                }
            }
        } catch (InterruptedException e) {
            // 如果被中断，用较短的时间重新尝试关闭对话框
            dismissDialogBlocking(500, 300);
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(final Activity activity, final String message) {
        // A null status matches none of the checks in showStatusDialog, so the alert icon is
        // shown.
        showStatusDialog(activity, message, null);
    }

    public static void showStatusDialog(final Activity activity, final String message, final String status) {
        // The alert icon is used for WARNING, null or any unrecognised status; calling equals on
        // the literal keeps a null status from throwing.
        int iconRes = R.drawable.app2_icon_status_alert;

        if ("SUCCESS".equals(status)) {
            iconRes = R.drawable.app2_icon_status_success;
        } else if ("WARNING".equals(status)) {
            iconRes = R.drawable.app2_icon_status_alert;
        } else if ("ERROR".equals(status)) {
            iconRes = R.drawable.app2_icon_status_error;
        }
        // Shown over the activity with the dlayerront_form layout; it cancels itself after 2500
        // ms, or sooner when the message text is tapped.
        new EasyWindow<>(activity)
            .setContentView(R.layout.dlayerront_form)
            .setDuration(2500)
            .setImageDrawable(android.R.id.icon, iconRes)
            .setText(android.R.id.message, message)
            .setOnClickListener(android.R.id.message, new EasyWindow.OnClickListener<TextView>() {
                @Override
                public void onClick(EasyWindow<?> layer, TextView msg) {
                    layer.cancel();
                }
            })
            .show();

    }
    /**
     * synchronized so two callers cannot both see currentToast as null and create separate toasts;
     * nothing happens while MyApplication.getInstance() returns null.
     */
    public static synchronized void showToast(String message) {
        if (MyApplication.getInstance() != null) {


            // Reusing the one Toast changes its text instead of queueing a separate toast for
            // every call.
            if (currentToast != null) {
                currentToast.setText(message);
                currentToast.setDuration(Toast.LENGTH_SHORT);
                // Centered, then shifted 64 dp down, with the offset converted to pixels through
                // dpToPx.
                currentToast.setGravity(Gravity.CENTER, 0, DialogUtils.dpToPx(MyApplication.getInstance(), 64));
                currentToast.show();
            } else {
                // 创建一个新的 Toast 对象
                currentToast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
                currentToast.setGravity(Gravity.CENTER, 0, DialogUtils.dpToPx(MyApplication.getInstance(), 64));
                currentToast.show();


            }
        }

    }

}
