/*
 * Extends SimpleAdapter so each row's CheckBox is set from the row map's "isActive" value and the
 * row is handed to a caller-supplied ItemBinder before SimpleAdapter fills the from/to columns.
 * setItemBinder must be called before the list draws any row, because getView calls the binder on
 * every row.
 */
package xyh.net.index.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class ActiveCheckAdapter extends SimpleAdapter {
    private ItemBinder itemBinder;
    private int layoutRes;
    private Context context;
    List<Map<String, Object>> items;

    public ActiveCheckAdapter(Context context, List<Map<String, Object>> data,
                              int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        items = data;
        this.context = context;
        this.layoutRes = resource;
    }

    public void setItemBinder(ItemBinder binder) {
        itemBinder = binder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        CheckBox cb = convertView.findViewById(R.id.cb_activity);
        // Each row map must hold a Boolean under "isActive"; the cast unboxes it, so a missing key
        // throws here.
        boolean flag = (boolean) items.get(position).get("isActive");
        cb.setChecked(flag);
        if (flag) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        itemBinder.bindItem(convertView, items, position);

        // The freshly inflated view is passed on as convertView, so SimpleAdapter binds the
        // from/to columns into that same view instead of inflating another.
        return super.getView(position, convertView, parent);
    }

    public interface ItemBinder {
        void bindItem(View view, List<? extends Map<String, ?>> data, int position);
    }
}
