/*
 * Lists DialogItem rows through LegendAdapter beside a cancel control; a tap closes the dialog and
 * reports the row's view and position to the caller's listener. The constructor applies the cancel
 * flags and builds every view at once, so the items must be ready at that point. showAtBottom then
 * sizes the window and shows it.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.dialog2.DialogItem;
import xyh.net.R;

public class ChoiceDialog extends Dialog{

    private final Context context;
    private OnItemClickListener listener;
    private String title;
    public int gravity;
    private List<DialogItem> items;


    public ChoiceDialog(@NonNull Context context,int theme, List<DialogItem> items, int gravity, String title, boolean isCancel, boolean isCanceledOnTouchOutside, OnItemClickListener listener) {
        super(context, theme);
        this.context = context;
        this.items = items;
        this.gravity = gravity;
        this.title = title;
        this.listener = listener;
        setCancelable(isCancel);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog7);

        RecyclerView mRecycler = findViewById(R.id.rv_dialog);
        TextView mCancel = findViewById(R.id.tv_dialog_legend_cancel);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));

        LegendAdapter legendAdapter=new LegendAdapter(R.layout.item_dialog_pie_legend2, items);
        mRecycler.setAdapter(legendAdapter);
        legendAdapter.openLoadAnimation();
        legendAdapter.setNewData(items);
        legendAdapter.notifyDataSetChanged();
        legendAdapter.setOnItemClickListener(this::onItemClick);
        mCancel.setOnClickListener(this::onCancelClick);

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dismissal happens first, and the listener is then called with no null check, so a dialog
        // built with a null listener throws on the first row tap.
        dismiss();
        listener.onItemClick(view, position);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void showAtBottom() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window spans the full width and is as tall as its content. Gravity is read from the
        // public field only at this point, so the dialog sits at the bottom only when that field
        // holds a bottom gravity, and a value set after construction still applies.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(gravity);
        show();
    }

    /**
     * 创建接口，用来回调 onItemClick 方法
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
