/*
 * Shows a consent dialog with agree and disagree buttons above a description in which two inline
 * phrases are clickable. The constructor builds and wires everything through initUI, so the
 * listener passed in receives every button and link click unless setOnViewClickListener replaces
 * it later. Both buttons report through onViewClick and each link through its own callback.
 * showDialog widens the window before showing it.
 */
package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import xyh.net.R;

public class UserAgreementDialog extends Dialog {
    private Context context;
    /**
     * Every click handler below calls this without a null check, so it must be non-null by the
     * time the user can tap anything.
     */
    private OnViewClickListener onViewClickListener;

    public UserAgreementDialog(Context context, int theme, OnViewClickListener onViewClickListener) {
        super(context, theme);
        this.context = context;
        this.onViewClickListener = onViewClickListener;
        initUI();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    private void initUI() {
        // findViewById only finds the views once this layout is the content, so this call has to
        // come first.
        setContentView(R.layout.dialog_user_agreement);
        TextView tvUserAgreementDes = findViewById(R.id.tv_user_agreement_des);
        Button btnAgree = findViewById(R.id.btn_agree);
        Button btnDisagree = findViewById(R.id.btn_disagree);
        initContent(tvUserAgreementDes);

        // Both buttons call the same callback, so the listener must tell agree from disagree by
        // the view it receives, for example by its id.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClickListener.onViewClick(v);
            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClickListener.onViewClick(v);
            }
        });
    }

    private void initContent(TextView tvUserAgreementDes) {
        String content = "感谢您使用星途出行客运端App~ 在您使用时，需要连接网络数据或者WLAN网络，产生的流量费用请咨询当地运营商。星途出行非常重视您的隐私保护和个人保护。在您使用星途出行客运端App服务前，为了更好地保障您的个人权益，请认真阅读星途出行《隐私政策》和《服务协议》全部条款，您需要同意并接受全部条款后再开始使用我们的服务。";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        //重点部分设置
        //隐私政策
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onViewClickListener.onPrivacyPolicyClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and turns underlining on; the lines after
                // it override both and paint a white background behind the span.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A8AFD"));
                ds.setUnderlineText(false);
                ds.bgColor = Color.WHITE;
            }
        };
        ClickableSpan serviceAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onViewClickListener.onServiceAgreementClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A8AFD"));
                ds.setUnderlineText(false);
                ds.bgColor = Color.WHITE;
            }
        };
        // Both spans use fixed character offsets into content, covering 117 to 122 and 124 to 129
        // because the end index is exclusive. Any edit to the text before or inside these ranges
        // shifts what is linked. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // span.
        builder.setSpan(privacyPolicy, 117, 123, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(serviceAgreement, 124, 130, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, and
        // neither link would respond.
        tvUserAgreementDes.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserAgreementDes.setText(builder);
    }

    public void showDialog() {
        // The window's layout params are changed before show, so the dialog first appears at full
        // screen width with a height that fits its content.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        show();
    }

    public interface OnViewClickListener {
        void onViewClick(View v);

        void onPrivacyPolicyClick(View v);

        void onServiceAgreementClick(View v);
    }
}
