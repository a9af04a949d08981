/*
 * A search box dialog that reports typing to a SearchListener after a pause, and reports the final
 * text when the submit button is tapped. Each edit cancels any pending search and schedules a new
 * one 800 ms later on a Handler, so onSearch runs once per pause instead of once per keystroke.
 * amountView is exposed for the caller to fill, and it resets to "0.00" whenever the input is
 * emptied. setListener must be called before the first edit or submit tap, since both call the
 * listener.
 */
package ui.dialog;

import xyh.net.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class SearchInputDialog extends Dialog {
    public interface SearchListener {
        void onSearch(String text);
        void onSubmit(View view, String text);
    }

    private EditText inputView;
    private ImageView clearButton;
    private TextView amountView;
    /**
     * Created with the field initializers, so it binds to the looper of the thread that constructs
     * the dialog, and the delayed search runs on that thread.
     */
    private Handler handler = new Handler();
    private String hint;


    private SearchListener listener;

    public TextView getAmountView() {
        return amountView;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public SearchInputDialog(Context context, int themResId) {
        super(context, themResId);
        initViews();
    }

    /**
     * hint is assigned before initViews, which reads it. The two-argument constructor leaves hint
     * null, and TextUtils.isEmpty(null) is true, so no hint is set.
     */
    public SearchInputDialog(Context context, int themResId,String hint) {
        super(context,themResId);
        this.hint = hint;
        initViews();
    }



    /**
     * Reads the input when it runs, not when it was posted, so it searches the latest text.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行搜索操作
            listener.onSearch(inputView.getText().toString());
        }
    };

    private void initViews() {
        setContentView(R.layout.dialog_search_layout);

        inputView = findViewById(R.id.et_dialog_input);
        clearButton = findViewById(R.id.iv_dialog_clear);
        Button cancelButton = findViewById(R.id.btn_dialog_cancel);
        Button submitButton = findViewById(R.id.btn_dialog_submit);
        amountView = findViewById(R.id.tv_item_amount);
        if(!TextUtils.isEmpty(hint)){
            inputView.setHint(""+hint);
        }

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and schedules
                // a search for the empty string.
                inputView.setText("");
                amountView.setText("0.00");
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if(!editable.toString().equals("")){
                        clearButton.setVisibility(View.VISIBLE);
                    }else{
                        amountView.setText("0.00");
                        clearButton.setVisibility(View.GONE);
                    }
                    // removeCallbacks drops a search that is still waiting. For example, typing
                    // "a" at 0 ms and "b" at 300 ms cancels the first post, so onSearch("ab") runs
                    // once at about 1100 ms.
                    if(searchRunnable !=null) {
                        handler.removeCallbacks(searchRunnable);
                    }
                    handler.postDelayed(searchRunnable,800);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit(v,inputView.getText().toString());
            }
        });
    }

    public void showFullWidth() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        show();
    }


}
