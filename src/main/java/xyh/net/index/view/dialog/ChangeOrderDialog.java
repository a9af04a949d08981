/*
 * Presents a single-button dialog. Its button forwards the click, with the tapped view, to a
 * listener given at construction or later through the setter. The views are built in the
 * constructor, and showDialog then stretches the window to full width and wraps its height before
 * showing it.
 */
package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import xyh.net.R;

public class ChangeOrderDialog extends Dialog {


    private Context context;

    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public ChangeOrderDialog(Context context, int themeResId, OnViewClickListener onClickListener) {
        super(context, themeResId);
        this.context = context;
        this.onViewClickListener = onClickListener;
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_change_order);
        TextView btnCancelOrder = findViewById(R.id.btn_change_order);
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a check, so one must be set before the button is
                // tapped.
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
        // Unlike the centered dialogs, no gravity is set here, so placement follows the theme's
        // window defaults.
        show();

    }


    public interface OnViewClickListener {
        void onViewClick(View view);
    }

}
