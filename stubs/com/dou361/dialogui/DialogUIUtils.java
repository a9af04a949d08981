// Stand-in for DialogUI (com.dou361.dialogui, not served by Maven Central): only the members this app calls.
package com.dou361.dialogui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.List;

public class DialogUIUtils {

    /** The application context kept by init; null until init is called. */
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A dialog showing rootView, centred. */
    public static BuildBean showCustomAlert(Context context, View rootView) {
        return showCustomAlert(context, rootView, Gravity.CENTER);
    }

    /** A dialog showing rootView, placed in the window with the given gravity. */
    public static BuildBean showCustomAlert(Context context, View rootView, int gravity) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        BuildBean bean = new BuildBean();
        bean.dialog = dialog;
        return bean;
    }

    /**
     * A sheet listing the titles of items, with bottomTxt as a last button below them. Tapping an
     * item closes the sheet and calls onItemClick with its title and position; tapping the bottom
     * button closes it and calls onBottomBtnClick.
     */
    public static BuildBean showSheet(Context context, List<TieBean> items, CharSequence bottomTxt,
                                      int gravity, boolean cancleable, boolean outsideTouchable,
                                      final DialogUIItemListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final TieBean item = items.get(i);
            final int position = i;
            TextView row = sheetRow(context, item.getTitle());
            if (!TextUtils.isEmpty(item.getTitleColor())) {
                row.setTextColor(Color.parseColor(item.getTitleColor()));
            }
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(item.getTitle(), position);
                }
            });
            root.addView(row);
        }
        if (!TextUtils.isEmpty(bottomTxt)) {
            TextView bottom = sheetRow(context, bottomTxt);
            bottom.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onBottomBtnClick();
                }
            });
            root.addView(bottom);
        }
        dialog.setContentView(root);
        dialog.setCancelable(cancleable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        BuildBean bean = new BuildBean();
        bean.dialog = dialog;
        return bean;
    }

    private static TextView sheetRow(Context context, CharSequence text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        row.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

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
