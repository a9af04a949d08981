/*
 * Adapts a list of string-keyed maps to ListView rows, letting a registered callback adjust each
 * freshly inflated row before the mapped values are bound into it, and can append further pages to
 * the list held in mData.
 */
package xyh.net.index.index.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class IndexCustomListAdapter extends SimpleAdapter {
    List<Map<String,Object>> mData;
    private Context content;
    private int resource;
    private OnSetMyView onSetMyView;

    public void OnSetMyView(OnSetMyView onSetMyView) {
        this.onSetMyView = onSetMyView;
    }

    public void  loadMore(List<Map<String,Object>> listMap){
        mData.addAll(listMap);
    }

    public IndexCustomListAdapter(Context context, List<Map<String, Object>> data,
                                    int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.mData = data;
        this.content = context;
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View convertView , ViewGroup parent) {
        // Every call inflates a new row and ignores convertView; the callback must already be set
        // through OnSetMyView, because it is called here without a null check.
        View view=LayoutInflater. from(content).inflate(resource, null);
        onSetMyView.setMyView(view,mData,position);
        return super.getView(position, view, parent);
    }


    public interface OnSetMyView {
        public void setMyView(View thisView, List<? extends Map<String, ?>> mData,int position);
    }

}
