/*
 * Shows a centered confirmation dialog whose description is built from an HTML string, with cancel
 * and confirm buttons. The constructor stores the message and listener and builds the views at
 * once, so the text is fixed at construction. Callers then call showDialog to size and display the
 * window. Both buttons report to the same listener, which tells them apart by the clicked view.
 */
package xyh.net.index.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import xyh.net.R;

public class CancelOrderDialog extends Dialog {

    private Context context;

    public String alertMsg;
    private OnViewClickListener onViewClickListener;
    public int isNumber;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public CancelOrderDialog(Context context, int themeResId, String msg, OnViewClickListener onClickListener) {
        super(context, themeResId);
        this.context = context;
        this.alertMsg = msg;
        this.onViewClickListener = onClickListener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_cancel_order_layout);
        TextView tv_cancel_des = findViewById(R.id.tv_cancel_des);
        TextView tv_cancel_second_des = findViewById(R.id.tv_cancel_second_des);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        // The layout's second description line is always hidden here, so only the HTML message
        // shows.
        tv_cancel_second_des.setVisibility(View.GONE);

        HtmlSpanner spanner;
        spanner = new HtmlSpanner();
        // HtmlSpanner turns the markup into styled spans, so tags render as formatting instead of
        // raw text.
        tv_cancel_des.setText(spanner.fromHtml(alertMsg));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a check, so one must be set before either button
                // is tapped.
                onViewClickListener.onViewClick(view);
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClickListener.onViewClick(view);
            }
        });

    }

    public void showDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Attributes are applied before show, so the first frame is already full width and only as
        // tall as its content.
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
        this.show();
    }


    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
