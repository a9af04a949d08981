/*
 * Extends SimpleAdapter so that an OnSetMyView callback supplied by the caller can dress each
 * order row before SimpleAdapter binds the from/to columns into it; loadMore appends to the same
 * list SimpleAdapter reads.
 */
package xyh.net.index.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class IndexMyOrderListAdapter extends SimpleAdapter {
    private int resource;
    private Context content;
    List<Map<String, Object>> mData;
    private OnSetMyView onSetMyView;
    /**
     * Must be called before the list draws, because getView calls the callback without a null
     * check.
     */
    public void OnSetMyView(OnSetMyView onSetMyView){
        this.onSetMyView = onSetMyView;
    }
    /**
     * Does not notify; the caller has to call notifyDataSetChanged before the appended rows
     * appear.
     */
    public void loadMore(List<Map<String, Object>> listMap){
        mData.addAll(listMap);
    }

    public IndexMyOrderListAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        mData = data;
        content = context;
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each call inflates a new row, and that row is handed to
        // SimpleAdapter as the view to bind.
        View inflate = LayoutInflater.from(content).inflate(resource, null);
        onSetMyView.setMyView(inflate,mData,position);
        // SimpleAdapter binds the mapped columns after the callback has run, so anything the
        // callback writes into those mapped views is overwritten.
        return super.getView(position, inflate,parent);
    }
    public interface OnSetMyView {
        void setMyView(View view, List<? extends Map<String, ?>> data, int position);
    }
}
