/*
 * A SimpleAdapter whose rows are first handed to a caller-supplied ViewBinder for custom binding,
 * after which SimpleAdapter binds the from/to columns on the same view.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class CallbackSimpleAdapter extends SimpleAdapter {

    private int layoutId;
    private Context mContext;
    private ViewBinder listener;
    List<Map<String, Object>> mData;

    public CallbackSimpleAdapter(Context context, List<Map<String, Object>> data, int resource,
                                 String[] from, int[] to) {
        super(context, data, resource, from, to);

        layoutId = resource;
        mContext = context;
        mData = data;
    }
    public void setListener(ViewBinder listener) {
        this.listener = listener;
    }

    /**
     * Appends to the list given to the constructor and does not call notifyDataSetChanged, so the
     * caller must notify for new rows to appear.
     */
    public void addItems(List<Map<String, Object>> list) {
        mData.addAll(list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        // Inflates a fresh row on every call and ignores convertView, so rows are never recycled.
        view = LayoutInflater.from(mContext).inflate(layoutId, null);
        // setListener must have been called before the first row is drawn, or this dereferences a
        // null listener.
        listener.bindView(view, mData, position);
        return super.getView(position, view, parent);
    }

    public interface ViewBinder {
        void bindView(View view, List<? extends Map<String, ?>> data, int position);
    }
}
