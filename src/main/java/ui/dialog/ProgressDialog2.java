/*
 * A loading dialog built with view binding. The binding's root becomes the content view, and taps
 * on titleText go to an optional CancelListener. The progress bar and two text views are handed
 * out for callers to update. dismiss() drops the binding after closing, so the getters must be
 * called before dismiss.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import xyh.net.databinding.LoadingLayoutBinding;

public class ProgressDialog2 extends Dialog {

    private Context context;
    private LoadingLayoutBinding binding;

    public interface CancelListener {
        void onCancel(View view);
    }

    private CancelListener listener;

    public ProgressDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Assigns binding and sets the content in one step; binding has to be set before the click
        // listener below reads it.
        setContentView((binding = LoadingLayoutBinding.inflate(getLayoutInflater())).getRootView());
        binding.titleText.setOnClickListener(view -> this.handleClick(view));
    }

    private void handleClick(View view) {
        // 当titleText被点击时调用这里的逻辑
        // 注意：我们在这里检查监听器是否已设置，并调用它
        if (this.listener != null) {
            this.listener.onCancel(view);
        }
    }

    public ProgressBar getProgressBar() {
        return binding.progressBar;
    }

    /**
     * Returns subtitleText, not titleText; titleText is the tappable view wired to the listener.
     */
    public TextView getTitleView() {
        return binding.subtitleText;
    }

    public TextView getMessageView() {
        return binding.actionText;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss() so the views are released only once the dialog is closed.
        binding = null;
    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    public void showCentered() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        show();
    }
}
