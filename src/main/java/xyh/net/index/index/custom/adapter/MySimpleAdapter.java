package xyh.net.index.index.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter whose bound views (the "to" ids, e.g. the retry button) report clicks to an
 * OnViewClickListener.
 */
public class MySimpleAdapter extends SimpleAdapter {

    private int[] mTo;
    private OnViewClickListener onViewClickListener;

    public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                           String[] from, int[] to, OnViewClickListener onViewClickListener) {
        super(context, data, resource, from, to);
        this.mTo = to;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        for (int id : mTo) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onViewClickListener != null) {
                            onViewClickListener.onViewClick(v);
                        }
                    }
                });
            }
        }
        return view;
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
