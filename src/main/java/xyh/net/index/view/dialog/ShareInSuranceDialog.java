package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import xyh.net.R;

/**
 * 分享方式选择（微信好友 / 短信）：点击后关闭对话框，并把点中的 View 交给监听器按 id 区分
 */
public class ShareInSuranceDialog extends Dialog {

    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public ShareInSuranceDialog(Context context, int themeResId) {
        super(context, themeResId);
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_share_insurance);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(view);
                }
            }
        };
        findViewById(R.id.tv_share_we_chat).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_message).setOnClickListener(clickListener);
    }

    /**
     * 宽度全屏，从底部弹出
     */
    public void showDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        show();
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
