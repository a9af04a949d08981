/*
 * Shows a failure notice with a caller-supplied message and a single retry button. That button's
 * click goes to a listener along with the tapped view. The message is stored before the views are
 * built because initUI reads it immediately. showDialog then widens the window and shows it.
 */
package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import xyh.net.R;

public class FailOrderDialog extends Dialog {

    private OnViewClickListener onViewClickListener;

    private String tv_cancel_des_text;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * The message comes before the theme id here, unlike the parameter order in the other dialogs'
     * constructors.
     */
    public FailOrderDialog(Context context,String alertMsg, int themeResId, OnViewClickListener onClickListener) {
        super(context, themeResId);
        this.onViewClickListener = onClickListener;
        this.tv_cancel_des_text = alertMsg;
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_fail_order);
        TextView btnAgainOrder = findViewById(R.id.tv_again_order);
        TextView tv_cancel_des = findViewById(R.id.tv_cancel_des);
        tv_cancel_des.setText(tv_cancel_des_text);
        btnAgainOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a check, so one must be in place before the
                // button is tapped.
                onViewClickListener.onViewClick(view);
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


    public interface OnViewClickListener {
        void onViewClick(View view);

    }

}
