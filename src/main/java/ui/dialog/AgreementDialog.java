/*
 * Shows an agreement prompt whose body text has two tappable 《…》 titles and two buttons, all
 * reporting to the AgreementListener passed to the constructor. The constructor stores the
 * listener and then builds the views. setAgreementText finds the bracketed titles by index and
 * wraps each in a ClickableSpan. It then turns on link movement so the spans receive taps.
 * showFullWidth widens the window before showing it.
 */
package ui.dialog;

import xyh.net.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class AgreementDialog extends Dialog {


    public interface  AgreementListener{
        void onAgree(View view);
        void onUserAgreement(View  view);
        void onPrivacyPolicy(View view);
    }

    private Context context;
    private AgreementListener listener;

    public AgreementDialog(Context context,int theme,AgreementListener listener) {
        super(context,theme);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void setAgreementText(TextView textView){

        String detailtext="感谢您使用畅行出行客运端App~ "+"在您使用时，需要连接网络数据或者WLAN网络，产生的流量费用请咨询当地运营商。"+"畅行出行非常重视您的隐私保护和个人保护。在您使用畅行出行客运端App服务前，为了更好地保障您的个人权益，请认真阅读畅行出行《隐私政策》和《服务协议》全部条款，您需要同意并接受全部条款后再开始使用我们的服务。";

        // indexOf finds the first 《…》 pair and lastIndexOf finds the last; with exactly two pairs
        // in the text these are the two separate titles.
        int fristStart = detailtext.indexOf("《");

        int fristEnd = detailtext.indexOf("》");
        int secondStart = detailtext.lastIndexOf("《");
        int secondEnd = detailtext.lastIndexOf("》");
        SpannableStringBuilder style = new SpannableStringBuilder(detailtext);

        // Span ends are exclusive, so fristEnd + 1 includes the closing 》 in the link; a title
        // from index 10 with 》 at 15 gets the range 10 to 16.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.onUserAgreement(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super sets the default link color and underline first, so the lines after it
                // must follow it to override them on every draw.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A8AFD"));
                ds.setUnderlineText(false); // 去掉下划线
                ds.bgColor = Color.WHITE;
            }
        }, fristStart, fristEnd + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second span covers the last 《…》 pair, reports to onPrivacyPolicy and uses the same
        // styling.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.onPrivacyPolicy(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A8AFD"));
                ds.setUnderlineText(false); // 去掉下划线
                ds.bgColor = Color.WHITE;
            }
        }, secondStart, secondEnd + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so taps
        // on the titles would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);

    }

    private void initViews(){
        setContentView(R.layout.dialog_agreement_layout);

        TextView tv_agreement_content = findViewById(R.id.tv_agreement_content);
        Button  quit_button = findViewById(R.id.btn_agreement_quit);
        Button  agree_button = findViewById(R.id.btn_agreement_agree);
        setAgreementText(tv_agreement_content);

        // Both buttons report through onAgree with the tapped view, so the receiver tells them
        // apart by view id; neither handler dismisses the dialog.
        quit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    listener.onAgree(v);
            }
        });

        agree_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree(v);
            }
        });
    }
    public void showFullWidth(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        show();
    }
}
