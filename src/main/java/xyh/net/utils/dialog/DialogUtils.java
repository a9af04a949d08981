/*
 * Shows short hint windows, a single loading dialog and toasts. msg builds an EasyWindow whose
 * icon is picked from the imgType constants; it closes after 2500 ms or when the message is
 * tapped. lodingStart closes any showing loading dialog, creates and shows a new one, and records
 * the start time. The stop methods then compare the elapsed time with minTime, sleep on the
 * calling thread for whatever time is left, dismiss the dialog and clear it. myDialog,
 * startDialogTime and toast are static and shared by every caller, so a stop acts on whichever
 * dialog was started last.
 */
package xyh.net.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.window.EasyWindow;

import xyh.net.R;
import xyh.net.application.MyApplication;

public class DialogUtils {

    public static final String SUCCESS = "SUCCESS";
    public static final String ERROR = "ERROR";
    public static final String WARNING = "WARNING";

    /**
     * Created on the first showLongToast call and reused after that.
     */
    private static Toast toast;
    private Activity activity;
    /**
     * The one tracked loading dialog; it is null before any start and after each stop.
     */
    private static Dialog myDialog;

    public static void msg(Activity activity, String msg) {
        msg(activity, msg, null);
    }

    public static void msg(Activity activity, String msg, String imgType) {
        int id = SUCCESS.equals(imgType) ? R.mipmap.ic_dialog_tip_finish : R.mipmap.ic_dialog_tip_warning;
        // Later checks override earlier ones, so null or an unknown type keeps the warning icon
        // chosen on the line above.
        id = WARNING.equals(imgType) ? R.mipmap.ic_dialog_tip_warning : id;
        id = ERROR.equals(imgType) ? R.mipmap.ic_dialog_tip_error : id;
        new EasyWindow<>(activity)
                //TODO 设置窗口布局
                .setContentView(R.layout.window_hint)
                //TODO 设置显示时长
                .setDuration(2500)
                //TODO 设置图片资源
                .setImageDrawable(android.R.id.icon, id)
                //TODO 设置提示内容
                .setText(android.R.id.message, msg)
                //TODO 设置窗口点击事件
                .setOnClickListener(android.R.id.message, new EasyWindow.OnClickListener<TextView>() {
                    @Override
                    public void onClick(EasyWindow<?> easyWindow, TextView view) {
                        // A tap closes the window before its 2500 ms duration runs out.
                        easyWindow.cancel();
                    }
                })
                //TODO 显示窗口
                .show();
    }


    /**
     * Set by lodingStart right after show; every stop method measures elapsed time from it.
     */
    static long startDialogTime;// 获取dialog开始时间

    /**
     * The message text is not set here; animationStart fills loding_text after the dialog has been
     * stored and shown.
     */
    public static Dialog createLoadingDialog(Context context, String msg, Boolean isCancel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loding, null);// 得到加载view
        final RelativeLayout layout = v.findViewById(R.id.loding_view);//// 加载布局
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(isCancel);// 是否可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }

    /**
     * loding圈start
     * <p/>
     * msg:dialog内文字 loding_anim:dialog内菊花图片 isCancel:返回键开关（true可取消//false不可。）
     */
    public static void lodingStart(final Activity activity, final String msg, final int loding_anim, final Boolean isCancel) {

        // Only one loading dialog is tracked at a time. Starting another first closes the
        // earlier dialog, then replaces the reference.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = createLoadingDialog(activity, msg, isCancel);
        myDialog.show();
        // animationStart reads the static myDialog, so it must run after the assignment above.
        animationStart(msg, loding_anim);
        // The timestamp is taken after show, so minTime counts from when the dialog is displayed.
        startDialogTime = System.currentTimeMillis();
    }

    //TODO 菊花动画开启
    public static void animationStart(String msg, int loding_anim) {

        TextView myMsg = myDialog.findViewById(R.id.loding_text);// 找到菊花句子
        myMsg.setText(msg);// 设置提示文字
    }

    //TODO 菊花延迟关闭
    public static void loadingStop(int minTime, int sleepTime) {

        try {
            // min is the time still owed: with minTime 1000 and 400 ms elapsed it is 600, so the
            // code sleeps 600 ms; with 1500 ms elapsed it is -500, so the dialog closes at once.
            long min = minTime - (System.currentTimeMillis() - startDialogTime);
            if (myDialog != null) {
                // When the dialog has been visible at least minTime ms it is closed at once.
                // Otherwise the code sleeps on the calling thread for the time remaining.
                if (min <= 0) {
                    if (!myDialog.isShowing()) {
                        // The 300 ms wait happens only when the dialog is not yet showing; dismiss
                        // is called after it either way.
                        Thread.sleep(300);// 防止dialog还没出来就被关闭
                    }
                    myDialog.dismiss();
                    myDialog = null;

                } else {
                    Thread.sleep(min);// 以防太快 所以延时一下

                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    myDialog = null;
                    // The extra sleepTime pause happens only in the delayed branch.
                    Thread.sleep(sleepTime);
                }
            }
        } catch (InterruptedException e) {
            // On interruption it falls back to lodingStop with 500 and 300, which works out the
            // remaining time again from the same start.
            lodingStop(500, 300);
            e.printStackTrace();
        }

    }

    //TODO 菊花动画关闭
    public static void animationStop() {

    }

    /**
     * loading结束
     * <p/>
     * minTime:loding圈起码出现时间（毫秒） sleepTime:关闭后再等待多久（毫秒）
     */
    public static void lodingStop(int minTime, int sleepTime) {

        try {
            long min = minTime - (System.currentTimeMillis() - startDialogTime);
            if (myDialog != null) {
                // Unlike loadingStop, this waits 300 ms when the dialog is showing, and it checks
                // isShowing again before dismissing in both branches.
                if (min <= 0) {
                    if (myDialog.isShowing()) {
                        Thread.sleep(300);// 防止dialog还没出来就被关闭
                    }

                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    animationStop();// 菊花close
                    myDialog = null;

                } else {
                    Thread.sleep(min);// 以防太快 所以延时一下

                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    animationStop();// 菊花close
                    myDialog = null;
                    Thread.sleep(sleepTime);
                }
            }
        } catch (InterruptedException e) {
            lodingStop(500, 300);
            e.printStackTrace();
        }

    }


    public static void loadingStops(Activity activity, int minTime, int sleepTime) {

        try {
            // Here dismiss is skipped when the activity is null or finishing, but myDialog is
            // cleared in every case, so a skipped dialog is no longer tracked. The immediate
            // branch always waits 300 ms first.
            long min = minTime - (System.currentTimeMillis() - startDialogTime);
            if (myDialog != null) {
                if (min <= 0) {
                    Thread.sleep(300);// 防止dialog还没出来就被关闭
                    if (activity != null) {
                        if (!activity.isFinishing()) {
                            myDialog.dismiss();
                        }
                    }
                    myDialog = null;

                } else {
                    Thread.sleep(min);// 以防太快 所以延时一下

                    if (activity != null) {
                        if (!activity.isFinishing()) {
                            myDialog.dismiss();
                        }
                    }
                    myDialog = null;

                    Thread.sleep(sleepTime);
                }
            }
        } catch (InterruptedException e) {
            lodingStop(500, 300);
            e.printStackTrace();
        }

    }

    //TODO 自定义toast
    public static synchronized void showLongToast(final String msg) {
        // Does nothing when no application instance is available.
        if (MyApplication.getInstance() != null) {
            // Reusing the one Toast means quick calls replace its text rather than queueing new
            // toasts. Both branches use LENGTH_SHORT, centre the toast and shift it 64 dp
            // vertically.
            if (toast != null) {
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, DialogUtils.dip2px(MyApplication.getInstance(), 64));
                toast.show();
            } else {
                toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, DialogUtils.dip2px(MyApplication.getInstance(), 64));
                toast.show();
            }
        }
    }

    /**
     * 根据手机的分辨率从dp 的单位转成为px(像素)
     */

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 1.5, 3 dp gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
