package xyh.net.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xyh.net.R;

/**
 * Pay password sheet: a close button, six password boxes, a "forgot password" link and a digit
 * pad. Taps on the close button (R.id.iv_close) and the link (R.id.tv_forget_pwd) go to
 * onViewClick; the sixth digit hands the whole password to onPasswordComplete.
 */
public class PayPasswordView extends LinearLayout {

    private static final String DELETE = "删除";

    private final PwdEditText pwdText;
    private PayPasswordListener listener;

    public PayPasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(16);

        RelativeLayout header = new RelativeLayout(context);
        header.setPadding(padding, padding, padding, padding);
        ImageView closeView = new ImageView(context);
        closeView.setId(R.id.iv_close);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setOnClickListener(this::onChildClick);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp(24), dp(24));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(closeView, closeParams);
        TextView titleView = new TextView(context);
        titleView.setText("请输入支付密码");
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(titleView, titleParams);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pwdText = new PwdEditText(context);
        pwdText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pwdText.setTextColor(Color.parseColor("#333333"));
        // Digits come only from the pad below, never from the system keyboard.
        pwdText.setFocusable(false);
        pwdText.setShowSoftInputOnFocus(false);
        pwdText.setOnTextChangeListener(text -> {
            if (text.length() == pwdText.getTextLength() && listener != null) {
                listener.onPasswordComplete(text);
            }
        });
        LayoutParams pwdParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        pwdParams.setMargins(padding, 0, padding, 0);
        addView(pwdText, pwdParams);

        TextView forgetView = new TextView(context);
        forgetView.setId(R.id.tv_forget_pwd);
        forgetView.setText("忘记密码？");
        forgetView.setTextColor(Color.parseColor("#2F86F6"));
        forgetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forgetView.setPadding(padding, padding, padding, padding);
        forgetView.setOnClickListener(this::onChildClick);
        LayoutParams forgetParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        forgetParams.gravity = Gravity.END;
        addView(forgetView, forgetParams);

        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        pad.setBackgroundColor(Color.parseColor("#D1D5DB"));
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (String key : keys) {
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.parseColor("#333333"));
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(key) ? 16 : 22);
            keyView.setBackgroundColor(key.isEmpty() || DELETE.equals(key) ? Color.parseColor("#E5E7EB") : Color.WHITE);
            if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> onKey(key));
            }
            GridLayout.LayoutParams keyParams = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            keyParams.width = 0;
            keyParams.height = dp(54);
            keyParams.setMargins(0, 1, 1, 0);
            pad.addView(keyView, keyParams);
        }
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnViewClickListener(PayPasswordListener listener) {
        this.listener = listener;
    }

    /** Empties the entered password. */
    public void clear() {
        pwdText.clearText();
    }

    private void onKey(String key) {
        String text = pwdText.getText() == null ? "" : pwdText.getText().toString();
        if (DELETE.equals(key)) {
            if (!text.isEmpty()) {
                pwdText.setText(text.substring(0, text.length() - 1));
            }
        } else if (text.length() < pwdText.getTextLength()) {
            pwdText.setText(text + key);
        }
    }

    private void onChildClick(View view) {
        if (listener != null) {
            listener.onViewClick(view);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface PayPasswordListener {
        void onViewClick(View view);

        void onPasswordComplete(String password);
    }
}
