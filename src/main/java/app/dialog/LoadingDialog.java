/*
 * A ProgressDialog subclass that swaps in the dialog_loading layout when it is created, shows the
 * constructor's message in its title view, and on dismiss waits 300 ms, hides its own loading
 * indicator, then closes.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import xyh.net.R;

public class LoadingDialog extends ProgressDialog {

    private Context context;
    private String message;
    private TextView messageView;

    /**
     * Per instance, so hideIndicator on a dialog hides only its own indicator.
     */
    private AVLoadingIndicatorView loadingView;// 加载中Img

    public LoadingDialog(Context context, String message, int theme) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }

    private void applyMessage() {
        // A null or empty message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    private void initViews() {
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.title);
        // Both views stay null until onCreate runs, which is why hideIndicator checks for null.
        loadingView = findViewById(R.id.loading_view);

    }

    public void hideIndicator() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }
    @Override
    public void dismiss(){
        if (isShowing()) {
            try {
                // Blocks the calling thread for 300 ms; if interrupted, the trace is printed and
                // super.dismiss is skipped, so the dialog stays open.
                Thread.sleep(300);
                hideIndicator();
                super.dismiss();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        applyMessage();
    }

}
