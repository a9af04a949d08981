package xyh.net.utils.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import xyh.net.R;

/**
 * Dialog提示框
 */
public class CustomProgressDialog extends ProgressDialog {

    /**
     * Per instance, so startAnim and stopAnim on a dialog act only on its own view.
     */
    private AVLoadingIndicatorView avi;
    private TextView mLoadingTv;
    private String mContent;
    private final Context mContext;
    private final String mLoadingTip;

    public CustomProgressDialog(Context context, String strLoadingTip, int dialogId) {
        super(context, dialogId);
        mContext = context;
        mLoadingTip = strLoadingTip;
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData writes into mLoadingTv.
        initView();
        initData();
    }

    private void initData() {
        //TODO 加载dialog
        if (!TextUtils.isEmpty(mLoadingTip)) {
            mLoadingTv.setText(mLoadingTip);
        }
        if (mContent != null) {
            mLoadingTv.setText(mContent);
        }
    }

    /**
     * If called before onCreate has run, i.e. before the first show(), the text is kept and
     * applied when the view is created.
     */
    public void setContent(String msg) {
        mContent = msg;
        if (mLoadingTv != null) {
            mLoadingTv.setText(msg);
        }
    }

    private void initView() {
        //TODO 获取Dialog布局
        setContentView(R.layout.loding);
        mLoadingTv = findViewById(R.id.loding_text);
        avi = findViewById(R.id.avi);
    }

    //TODO 关闭dialog
    @Override
    public void dismiss() {
        if (isShowing()) {
            try {
                // Blocks the calling thread, normally the UI thread, for 300 ms before closing. If
                // interrupted, the dialog stays open.
                Thread.sleep(300);
                stopAnim();
                super.dismiss();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void startAnim() {
        if (avi != null) {
            avi.show();
        }
    }

    public void stopAnim() {
        if (avi != null) {
            avi.hide();
        }
    }
}
