/*
 * Collects a price quote. As the user types, it debounces the input and asks the listener for a
 * service charge. On confirm, it passes the entered text to the listener. The listener is not a
 * constructor argument, so setOnViewClickListener must be called before the user types or taps
 * confirm. This code only ever writes "0.00" into the charge label; the listener can update the
 * label through getTvServiceChargeMoney.
 */
package xyh.net.index.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import xyh.net.R;

public class OrderQuotationDialog extends Dialog {

    private OnViewClickListener onViewClickListener;
    private EditText etOrderPrice;
    private ImageView ivClean;
    private TextView tvServiceChargeMoney;
    //主要是用于延时操作。
    private Handler handler = new Handler();
    /**
     * The field is read at run time, so this sends whatever text is present when the 800 ms timer
     * fires, not the text at the moment of the change.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            String s = etOrderPrice.getText().toString();
            onViewClickListener.onServiceCharge(s);
        }
    };
    /**
     * Optional previous amount. When present it becomes the input hint rather than prefilled text,
     * so the field still starts empty.
     */
    private String changeMoney;


    public TextView getTvServiceChargeMoney() {
        return tvServiceChargeMoney;
    }

    public void setTvServiceChargeMoney(TextView tvServiceChargeMoney) {
        this.tvServiceChargeMoney = tvServiceChargeMoney;
    }

    /**
     * Leaves changeMoney null, which TextUtils.isEmpty treats as empty, so no hint is set.
     */
    public OrderQuotationDialog(Context context, int themeResId) {
        super(context, themeResId);
        initUI();
    }

    public OrderQuotationDialog(Context context,int themeResId,String changeMoney) {
        super(context, themeResId);
        this.changeMoney = changeMoney;
        initUI();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    private void initUI() {
        setContentView(R.layout.dialog_order_quotation);
        etOrderPrice = findViewById(R.id.et_order_price);
        ivClean = findViewById(R.id.iv_clean);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        tvServiceChargeMoney = findViewById(R.id.tv_service_charge_money);
        if(!TextUtils.isEmpty(changeMoney)){
            etOrderPrice.setHint(""+changeMoney);
        }

        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which hides this icon and
                // schedules a charge request with an empty string.
                etOrderPrice.setText("");
                tvServiceChargeMoney.setText("0.00");
            }
        });

        etOrderPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (!editable.toString().equals("")) {
                        ivClean.setVisibility(View.VISIBLE);
                    } else {
                        tvServiceChargeMoney.setText("0.00");
                        ivClean.setVisibility(View.GONE);
                    }
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }
                    // Example: typing "1" then "12" within 800 ms cancels the first post, so
                    // onServiceCharge runs once, with "12", 800 ms after the last key. An empty
                    // field still posts, so "" is reported too.
                    handler.postDelayed(delayRun, 800);//延迟800ms
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the raw field text, which may be empty or not a number; the listener has
                // to validate it.
                onViewClickListener.onViewClick(view, etOrderPrice.getText().toString());
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
        show();
    }


    public interface OnViewClickListener {
        void onViewClick(View view, String price);

        void onServiceCharge(String price);
    }
}
