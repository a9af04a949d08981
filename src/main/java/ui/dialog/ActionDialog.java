/*
 * Builds a dialog from a fixed layout whose one action text forwards taps to the listener given at
 * construction, and can be shown stretched to the screen width. The listener is stored before
 * initViews runs, so it is already set when the click handler is attached.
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

public class ActionDialog extends Dialog {
    private Context context;
    private ActionClickListener listener;

    public interface ActionClickListener{
        void onClick2(View view);
    }

    public ActionDialog(Context context,int theme,ActionClickListener listener) {
        super(context,theme);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews(){
        setContentView(R.layout.dialog_action_layout);
        TextView tv_action = findViewById(R.id.tv_action);
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the tap; closing it is left to the listener.
                listener.onClick2(v);
            }
        });
    }

    /**
     * Width and height go into the window attributes before show(), so the dialog first appears
     * full-width, with a height that fits its content.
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
