package dialogadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.dialog2.DialogItem;

/**
 * 列表对话框的条目适配器：每行显示一个 DialogItem 的文字
 */
public class ItemAdapter extends BaseAdapter {

    private Context context;
    private List<DialogItem> items;
    private int textColor;

    public ItemAdapter(Context context, List<DialogItem> items, int textColor) {
        this.context = context;
        this.items = items;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public DialogItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
        }
        textView.setTextColor(textColor);
        textView.setText(getItem(position).getLabel());
        return textView;
    }
}
