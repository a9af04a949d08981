/*
 * Shows a fixed text with one action view that forwards taps to the TextClickListener given at
 * construction; showFullWidth widens the window before showing it. The constructor stores listener
 * and text before initViews, which reads both, so moving those assignments after it would leave
 * the content empty.
 */
package ui.dialog;

import xyh.net.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class SingleTextDialog extends Dialog{

    private String text;


    private TextClickListener listener;
    public interface  TextClickListener{
        void onClick3(View view);
    }

    public SingleTextDialog(Context context,String text,int theme,TextClickListener listener) {
        super(context,theme);
        this.listener = listener;
        this.text = text;
        initViews();
    }

    private void initViews(){
        setContentView(R.layout.dialog_singletext_layout);
        TextView tv_dialog_action = findViewById(R.id.tv_dialog_action);
        TextView tv_dialog_content = findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(text);
        tv_dialog_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the tap; closing it is left to the listener.
                listener.onClick3(v);
            }
        });
    }

    /**
     * Full width with content height is applied to the window attributes before show().
     */
    public void showFullWidth(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        show();
    }
}
