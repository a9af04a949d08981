/*
 * A choice sheet anchored to the bottom, with two options and a cancel entry that share one click
 * handler. Every tap dismisses the dialog and then passes the tapped view to the listener set
 * through setListener. The receiver tells the choices apart by view id.
 */
package ui.dialog;

import xyh.net.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class BottomChoiceDialog extends Dialog implements View.OnClickListener {
    public interface BottomClickListener{
        void onClick4(View view);
    }
    private BottomClickListener listener;
    public BottomChoiceDialog(Context context,int theme) {
        super(context,theme);
        initViews();
    }

    private void initViews(){
        setContentView(R.layout.dialog_bottom_layout);
        TextView firstView = findViewById(R.id.tv_dialog_choice0);
        TextView secondView = findViewById(R.id.tv_dialog_choice1);
        TextView cancelText = findViewById(R.id.tv_dialog_confirm);
        cancelText.setOnClickListener(this);
        firstView.setOnClickListener(this);
        secondView.setOnClickListener(this);
    }

    public void setListener(BottomClickListener listener) {
        this.listener = listener;
    }


    public void  showBottom(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Gravity BOTTOM together with MATCH_PARENT width makes the sheet span the screen along
        // its lower edge.
        window.setGravity(Gravity.BOTTOM);
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so the listener runs while the dialog is already
        // closing.
        dismiss();
        listener.onClick4(v);
    }
}
