// Stand-in for DialogUI (com.dou361.dialogui, not served by Maven Central): only the members this app calls.
package com.dou361.dialogui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

public class DialogUIUtils {

    /**
     * An alert with a title, a message and up to two buttons: firstTxt calls onPositive, secondTxt
     * onNegative. Empty button texts leave that button out. The input hints and isVertical are not
     * used by this stand-in.
     */
    public static BuildBean showAlert(Activity activity, CharSequence title, CharSequence msg,
                                      CharSequence hint1, CharSequence hint2,
                                      CharSequence firstTxt, CharSequence secondTxt,
                                      boolean isVertical, boolean cancleable, boolean outsideTouchable,
                                      final DialogUIListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        if (!TextUtils.isEmpty(firstTxt)) {
            builder.setPositiveButton(firstTxt, (dialog, which) -> {
                if (listener != null) {
                    listener.onPositive();
                }
            });
        }
        if (!TextUtils.isEmpty(secondTxt)) {
            builder.setNegativeButton(secondTxt, (dialog, which) -> {
                if (listener != null) {
                    listener.onNegative();
                }
            });
        }
        builder.setCancelable(cancleable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        BuildBean bean = new BuildBean();
        bean.dialog = dialog;
        return bean;
    }
}
