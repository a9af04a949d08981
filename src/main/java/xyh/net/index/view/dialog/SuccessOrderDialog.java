/*
 * Shows a success notice whose only tap target, the view with id tv_cancel_second_des, dismisses
 * it. No result is reported to the caller. showDialog widens the window to full width and wraps
 * its height before showing.
 */
package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import xyh.net.R;

public class SuccessOrderDialog extends Dialog {


    public SuccessOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_success_order);
        TextView tvSuccessConfirm = findViewById(R.id.tv_cancel_second_des);

        tvSuccessConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing needs no listener, so this dialog can be shown with no setup beyond the
                // theme.
                dismiss();

            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        show();

    }

}
