/*
 * Provides a reusable confirm-or-cancel dialog that callers configure through chained setters,
 * each returning the same instance. The constructor inflates the layout and wires both buttons
 * once. The click handlers read the listener fields only when tapped, so listeners may be set in
 * any order, before or after showing. Every text, color and size setter skips its work when the
 * matching view is absent from the layout. showDialog sizes, centers and displays the window, then
 * returns the dialog.
 */
package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xyh.net.R;

public class CommonDialog extends Dialog {


    private Context context;
    private TextView confirmTv;
    private TextView cancelTv;
    private TextView contentTv;
    private RelativeLayout rlDialogView;
    private View view_line;
    private onCancelClickListener mOnCancelClickListener;
    private OnCertainButtonClickListener mOnCertainButtonClickListener;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_common);
        confirmTv = findViewById(R.id.tv_confirm);
        cancelTv = findViewById(R.id.tv_cancel);
        contentTv = findViewById(R.id.tv_content);
        view_line = findViewById(R.id.view_line);
        rlDialogView = findViewById(R.id.rl_dialog_view);

        // Views are null-checked because the layout may lack one; a missing button simply gets no
        // handler.
        if (confirmTv != null) {
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at tap time, so a tap with no listener set does
                    // nothing instead of failing.
                    if (mOnCertainButtonClickListener != null) {
                        mOnCertainButtonClickListener.onCertainButtonClick();
                    }
                }
            });
        }
        if (cancelTv != null) {
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onCancelClick();
                    }
                }
            });
        }
    }

    /**
     * Returning this lets a chain end with the show call, and setters can still be chained after
     * the dialog is visible.
     */
    public CommonDialog showDialog() {
        Window window = this.getWindow();
        // getWindow can return null; in that case the dialog is shown with the theme's default
        // size and placement.
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            window.setGravity(Gravity.CENTER);
        }
        show();
        return this;
    }

    public CommonDialog setOnCancelClickListener(onCancelClickListener listener) {
        mOnCancelClickListener = listener;
        return this;
    }

    public CommonDialog setOnCertainButtonClickListener(OnCertainButtonClickListener listener) {
        this.mOnCertainButtonClickListener = listener;
        return this;
    }

    /**
     * 设置 确定文字内容
     */
    public CommonDialog setConfirm(String value) {
        if (confirmTv != null) {
            confirmTv.setText(value);
        }
        return this;
    }

    /**
     * 设置 取消文字内容
     */
    public CommonDialog setCancel(String value) {
        if (cancelTv != null) {
            cancelTv.setText(value);
        }
        return this;
    }

    /**
     * 设置 内容文字
     */
    public CommonDialog setContent(String content) {
        if (contentTv != null) {
            contentTv.setText(content);
        }
        return this;
    }

    /**
     * Accepts a Spanned so that styled text, for example from an HTML conversion, keeps its
     * formatting.
     */
    public CommonDialog setContent(Spanned content) {
        if (contentTv != null) {
            contentTv.setText(content);
        }
        return this;
    }


    /**
     * 设置 确认文字颜色
     */
    public CommonDialog setConfirmColor(Integer color) {
        // color is resolved through the stored context's resources, so it must be a color resource
        // id rather than a raw ARGB value.
        if (confirmTv != null) {
            confirmTv.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * 设置 确认文字大小
     */
    public CommonDialog setConfirmTextSize(int size) {
        if (confirmTv != null) {
            // setTextSize with a plain number uses scaled pixels, so 16 means 16sp.
            confirmTv.setTextSize(size);
        }
        return this;
    }

    /**
     * 设置 取消文字颜色
     */
    public CommonDialog setCancelColor(Integer color) {
        if (cancelTv != null) {
            cancelTv.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * 设置 取消文字大小
     */
    public CommonDialog setCancelTextSize(int size) {
        if (cancelTv != null) {
            cancelTv.setTextSize(size);
        }
        return this;
    }

    /**
     * 设置 内容文字颜色
     */
    public CommonDialog setContentColor(Integer color) {
        if (contentTv != null) {
            contentTv.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * 设置 内容文字大小
     */
    public CommonDialog setContentTextSize(int size) {
        if (contentTv != null) {
            contentTv.setTextSize(size);
        }
        return this;
    }

    /**
     * 设置 dialog背景
     */
    public CommonDialog setDialogBackground(Integer res) {
        if (rlDialogView != null) {
            // res is a resource id, drawable or color, applied as the background of the dialog's
            // root layout.
            rlDialogView.setBackgroundResource(res);
        }
        return this;
    }

    public CommonDialog setCancelVisible(boolean show) {
        if (cancelTv != null) {
            // view_line follows the cancel button's visibility, so hiding cancel hides the line as
            // well; nothing changes when the layout has no cancel view.
            if (show) {
                cancelTv.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
            } else {
                cancelTv.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public CommonDialog setCancelAble(boolean flag) {
        // Passes through to Dialog.setCancelable, which controls whether the back key can cancel
        // the dialog, and returns this for chaining.
        setCancelable(flag);
        return this;
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();
    }

}
