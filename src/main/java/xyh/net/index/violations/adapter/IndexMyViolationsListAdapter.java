/*
 * Extends SimpleAdapter so that each row is first passed to a caller-supplied hook and then bound
 * by SimpleAdapter's from/to mapping. loadMore appends rows to the same list the superclass reads.
 */
package xyh.net.index.violations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class IndexMyViolationsListAdapter extends SimpleAdapter {

    private OnSetMyView onSetMyView;

    List<Map<String, Object>> mData;
    private Context content;
    private int resource;

    /**
     * Sets the hook that getView calls for every row; it must be set before the list first asks
     * for a view.
     */
    public void OnSetMyView(OnSetMyView onSetMyView) {
        this.onSetMyView = onSetMyView;
    }

    public void loadMore(List<Map<String, Object>> listMap) {
        mData.addAll(listMap);
    }

    public IndexMyViolationsListAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        mData = data;
        content = context;
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = LayoutInflater.from(content).inflate(resource,null);

        // The hook runs before super.getView. Because view is passed in as convertView, the
        // superclass reuses it and binds the from/to fields afterward, overwriting anything the
        // hook set on those same views.
        onSetMyView.setMyView(view,mData,position);
        return super.getView(position, view, parent);
    }

    public interface OnSetMyView {
        void setMyView(View v, List<? extends Map<String, ?>> mData, int position);
    }
}
