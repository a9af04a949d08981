/*
 * A configurable confirm/cancel message dialog. The constructor inflates the layout and wires both
 * buttons; callers then chain setters, each returning this, to set texts, colors, sizes,
 * background and listeners before calling showCentered. Each setter checks its view for null, so
 * on a layout without that view the call does nothing instead of crashing. A button tap calls the
 * matching listener only when one is set, and neither button dismisses the dialog, so the listener
 * has to.
 */
package ui.dialog;

import xyh.net.R;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public class MessageDialog extends Dialog {
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    private View dividerView;
    private RelativeLayout backgroundView;

    private ConfirmListener confirmListener;


    public interface ConfirmListener {
        void onConfirm();
    }


    private CancelListener cancelListener;
    public interface CancelListener{
        void onCancel();
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_message);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        messageView = findViewById(R.id.tv_dialog_message);
        dividerView = findViewById(R.id.line_divider_horizontal);
        backgroundView = findViewById(R.id.layout_dialog_container);

        // The handlers read cancelListener and confirmListener at tap time, so a listener set
        // after construction, or replaced later, still takes effect.
        if(null != cancelButton){
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != cancelListener){
                        cancelListener.onCancel();
                    }
                }
            });
        }

        if (null != confirmButton) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != confirmListener) {
                        confirmListener.onConfirm();
                    }
                }
            });
        }
    }

    public MessageDialog setConfirmText(String text) {
        if (null != confirmButton) {
            confirmButton.setText(text);
        }
        return this;
    }

    /**
     * Named apart from Dialog.setCancelable, which returns void, so this version can sit in a
     * setter chain.
     */
    public MessageDialog setCancelable2(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public MessageDialog setConfirmTextColor(@ColorRes Integer color) {
        if (null != confirmButton) {
            // color is a resource id resolved against the dialog's context at call time; an id
            // with no matching resource makes getColor throw, and a null Integer fails on
            // unboxing.
            confirmButton.setTextColor(context.getResources().getColor(color));
        }

        return this;
    }

    public MessageDialog setConfirmTextSize(int size) {
        if (null != confirmButton) {
            // TextView.setTextSize(float) reads the value in sp, so 16 gives 16sp.
            confirmButton.setTextSize(size);
        }
        return this;
    }

    /**
     * Only the confirm button and the divider are toggled; the cancel button keeps its visibility.
     * The divider is changed under the confirm button's null check, so it must exist whenever the
     * confirm button does.
     */
    public MessageDialog setButtonsVisible(boolean visible) {
        if (null != confirmButton) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            confirmButton.setVisibility(visibility);
            dividerView.setVisibility(visibility);
        }
        return this;
    }

    public MessageDialog setCancelText(String text) {
        if (null != cancelButton) {
            cancelButton.setText(text);
        }
        return this;
    }

    public MessageDialog setCancelTextColor(@ColorRes Integer color) {
        if (null != cancelButton) {
            cancelButton.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    public MessageDialog setCancelTextSize(int size) {
        if (null != cancelButton) {
            cancelButton.setTextSize(size);
        }
        return this;
    }

    /**
     * Takes styled text, such as the result of Html.fromHtml, and keeps its spans; setMessageText
     * takes plain text.
     */
    public MessageDialog setMessageSpanned(Spanned message) {
        if (null != messageView) {
            messageView.setText(message);
        }
        return this;
    }

    public MessageDialog setMessageText(String message) {
        if (null != messageView) {
            messageView.setText(message);
        }
        return this;
    }

    public MessageDialog setMessageTextColor(@ColorRes Integer color) {
        if (null != messageView) {
            messageView.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    public MessageDialog setMessageTextSize(int size) {
        if (null != messageView) {
            messageView.setTextSize(size);
        }
        return this;
    }

    /**
     * res is a drawable resource id that replaces the container's background from the layout.
     */
    public MessageDialog setBackgroundRes(@DrawableRes Integer res) {
        if (null != backgroundView) {
            backgroundView.setBackgroundResource(res);
        }
        return this;
    }

    public MessageDialog setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
        return this;
    }

    public MessageDialog setCancelListener(CancelListener listener){
        cancelListener = listener;
        return this;
    }
    /**
     * Width and gravity are set only when a window exists, but show() runs either way; returning
     * this lets the call end a setter chain.
     */
    public MessageDialog showCentered() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        show();
        return this;
    }
}
