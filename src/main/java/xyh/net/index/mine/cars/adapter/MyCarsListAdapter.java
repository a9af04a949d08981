/*
 * Inflates a new row for each vehicle map, writes a coloured review-status label from
 * "applyStatus", then passes the row to the OnSetMyView callback and lets SimpleAdapter bind the
 * mapped fields. Statuses "1" to "4" map to in-review, approved, rejected and banned labels, while
 * any other value leaves the status view as inflated. The callback must be set before rows draw,
 * since getView calls it on every row.
 */
package xyh.net.index.mine.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class MyCarsListAdapter extends SimpleAdapter {
    private Context content;
    /**
     * Shared with the superclass, so rows appended by loadMore are bound by SimpleAdapter once the
     * list is notified.
     */
    List<Map<String, Object>> mData;
    private int resource;
    private OnSetMyView onSetMyView;

    public void OnSetMyView(OnSetMyView onSetMyView) {
        this.onSetMyView = onSetMyView;
    }

    /**
     * Appends without notifying; the list redraws only after notifyDataSetChanged.
     */
    public void loadMore(List<Map<String, Object>> listMap) {
        mData.addAll(listMap);
    }

    public MyCarsListAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.mData = data;
        this.content = context;
        this.resource = resource;
    }

    public interface OnSetMyView {
        public abstract void setMyView(View view, List<? extends Map<String, ?>> data, int position);
    }


    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(content).inflate(resource, null);
        TextView tvStatus = view.findViewById(R.id.cars_manage_status);

        // The value is compared by its string form, so an Integer 1 and the text "1" both match; a
        // missing key throws NullPointerException.
        switch (mData.get(position).get("applyStatus").toString()) {
            case "1":
                tvStatus.setText("审核中");
                tvStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_4));
                break;
            case "2":
                tvStatus.setText("审核通过");
                tvStatus.setTextColor(view.getResources().getColor(R.color.order_status_2_3));
                break;
            // Statuses 3 and 4 share the red colour and differ only in their text.
            case "3":
                tvStatus.setText("未通过审核");
                tvStatus.setTextColor(view.getResources().getColor(R.color.red));
                break;
            case "4":
                tvStatus.setText("已被禁止");
                tvStatus.setTextColor(view.getResources().getColor(R.color.red));
                break;

        }
        // The callback runs after the status is set, so it can still change the label.
        onSetMyView.setMyView(view, mData, position);

        // The prepared row is passed as convertView, so SimpleAdapter binds the from/to fields
        // into it.
        return super.getView(position, view, parent);
    }
}
