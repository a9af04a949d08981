/*
 * Shows each list row from a map: for every position it inflates a fresh row layout, hands it to a
 * callback set by the caller for custom setup, then lets SimpleAdapter bind the mapped fields into
 * that same view.
 */
package xyh.net.index.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 简单适配器
 */
public class IndexMyMessageListAdapter extends SimpleAdapter {

    List<Map<String, Object>> mData;
    private int resource;
    private Context content;

    public void OnSetMyView(OnSetMyView onSetMyView) {
        this.onSetMyView = onSetMyView;
    }

    private OnSetMyView onSetMyView;

    /**
     * Appends to the same list object that was passed to the constructor, so SimpleAdapter sees
     * the new rows too; nothing is redrawn until the caller calls notifyDataSetChanged.
     */
    public void loadMore(List<Map<String,Object>> listMap){
        this.mData.addAll(listMap);
    }

    public IndexMyMessageListAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.mData = data;
        this.content = context;
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so recycled rows are
        // never reused.
        View view = LayoutInflater.from(content).inflate(resource, null);
        // OnSetMyView must be called before the first row is drawn, because the callback is used
        // here without a null check.
        onSetMyView.setMyView(view,mData,position);
        return super.getView(position, view, parent);
    }
    public interface OnSetMyView {
        /**
         * 设置自定义界面
         */
        void setMyView(View view,List<? extends Map<String, ?>> data,int position);
    }
}
