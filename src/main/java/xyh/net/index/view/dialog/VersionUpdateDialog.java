/*
 * Shows a progress dialog whose views are bound by ButterKnife and handed out through getters, so
 * the caller can update the progress bar and texts directly. Either constructor inflates the
 * layout at once. Taps on the install text or on the outer layout go to one listener. That
 * listener must be set with setOnViewClickListener before either view can be tapped, because
 * onClick uses it without a check.
 */
package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xyh.net.R;

public class VersionUpdateDialog extends Dialog {
    private Context context;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_install)
    TextView tvInstall;
    @Bind(R.id.tv_progress_des)
    TextView tvProgressDes;
    private OnViewClickListener onViewClickListener;

    /**
     * This constructor uses the default dialog theme.
     */
    public VersionUpdateDialog(Context context) {
        super(context);
        this.context = context;
        initUI();
    }

    public VersionUpdateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_progress);
        // Binding resolves the annotated fields against the content that was just set, so it must
        // follow setContentView; until it runs, the fields are null.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves both ids; the listener can tell them apart by the view passed in.
     */
    @OnClick({R.id.tv_install, R.id.ll_version_update})
    public void onClick(View v) {
        onViewClickListener.onViewClick(v);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }


    public void showDialog() {
        Window window = getWindow();
        // Size and gravity are applied only when a window exists, but show still runs either way.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        show();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * This setter and the others below replace only the field, not the view in the layout, so
     * later getter calls return the new object.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public TextView getTvSize() {
        return tvSize;
    }

    public void setTvSize(TextView tvSize) {
        this.tvSize = tvSize;
    }

    public TextView getTvInstall() {
        return tvInstall;
    }

    public void setTvInstall(TextView tvInstall) {
        this.tvInstall = tvInstall;
    }

    public TextView getTvProgressDes() {
        return tvProgressDes;
    }

    public void setTvProgressDes(TextView tvProgressDes) {
        this.tvProgressDes = tvProgressDes;
    }

    public interface OnViewClickListener {
        void onViewClick(View v);
    }
}
