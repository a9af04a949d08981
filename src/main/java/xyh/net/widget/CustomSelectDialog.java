/*
 * Builds a dialog that lists TieBean options in a RecyclerView above a cancel button. The
 * constructor sets cancel behavior and inflates the layout at once, so the list and its click
 * handling are ready before showDialog is called. showDialog makes the window full width, sizes
 * its height to the content and places it by the stored gravity before showing it. Tapping an item
 * dismisses the dialog and reports the tapped view and its position to the listener, while cancel
 * only dismisses.
 */
package xyh.net.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dou361.dialogui.bean.TieBean;

import java.util.List;

import xyh.net.R;

public class CustomSelectDialog extends Dialog {
    private final Context context;
    private List<TieBean> listTitle;
    public int gravity;
    private String bottomTxt;
    private OnViewClickListener onViewClickListener;

    public CustomSelectDialog(Context context, int themeResId, List<TieBean> listTitle, int gravity
            , String bottomTxt, boolean cancelable, boolean canceledTouchOutSide, OnViewClickListener onViewClickListener) {
        super(context, themeResId);
        this.context = context;
        this.listTitle = listTitle;
        this.gravity = gravity;
        this.bottomTxt = bottomTxt;
        this.onViewClickListener = onViewClickListener;
        setCancelable(cancelable);//是否可取消显示
        setCanceledOnTouchOutside(canceledTouchOutSide);//设置点击Dialog外部任意区域关闭Dialog
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_custom_select);

        RecyclerView rvList = findViewById(R.id.rv_list);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        CustomSelectAdapter customSelectAdapter = new CustomSelectAdapter(R.layout.item_custom_select, listTitle);
        rvList.setAdapter(customSelectAdapter);
        customSelectAdapter.openLoadAnimation();
        customSelectAdapter.setNewData(listTitle);
        customSelectAdapter.notifyDataSetChanged();

        customSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            // A listener must be set before any item is tapped, since it is called here without a
            // null check, after the dialog has already been dismissed.
            onViewClickListener.onViewClick(view, position);
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The click lambda reads this field at tap time, so a listener set after construction still
     * receives item clicks.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void showDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度全屏
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度自适应
        dialogWindow.setAttributes(params);
        // Gravity is read only here, so a change to the public field takes effect if made before
        // showDialog.
        dialogWindow.setGravity(gravity);
        show();
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
