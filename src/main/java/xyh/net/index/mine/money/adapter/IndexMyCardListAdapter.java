/*
 * Shows a list of bank cards with one checkbox each. Every getView call inflates a fresh row and
 * records its checkbox in a per-position list. It then lets the callback set up the row with that
 * list and ticks the box when count is 1. Last, it hands the row to SimpleAdapter for its from/to
 * binding.
 */
package xyh.net.index.mine.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;

public class IndexMyCardListAdapter extends SimpleAdapter {

    List<Map<String, Object>> mData;
    private Context content;
    private int resource;
    private OnSetMyView onSetMyView;
    /**
     * Holds the most recently created checkbox for each position; a redraw replaces the entry for
     * its position instead of appending another one.
     */
    private List<CheckBox> radios = new ArrayList<>();
    /**
     * Kept parallel to radios: entry i is the position whose checkbox sits at index i of radios.
     */
    private List<Integer> radioPositions = new ArrayList<>();

    public IndexMyCardListAdapter(Context context, List<Map<String, Object>> data,
                                  int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        mData = data;
        content = context;
        this.resource = resource;
    }

    /**
     * Must be called before the list first draws, because getView calls the callback without a
     * null check.
     */
    public void OnSetMyView(OnSetMyView onSetMyView) {
        this.onSetMyView = onSetMyView;
    }

    /**
     * Appends to the list given at construction and does not notify; the list view changes only
     * after the caller notifies it.
     */
    public void loadMore(List<Map<String, Object>> listMap) {
        mData.addAll(listMap);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(content).inflate(resource, null);
        CheckBox checkBox = itemView.findViewById(R.id.my_bank_select_radio);

        //保存每个checkbox
        int radioIndex = radioPositions.indexOf(position);
        if (radioIndex >= 0) {
            radios.set(radioIndex, checkBox);
        } else {
            radioPositions.add(position);
            radios.add(checkBox);
        }
        // The list passed here already holds this row's checkbox.
        onSetMyView.setMyView(itemView, mData, position, radios);
        // count must be numeric. A count other than 1 leaves the box as the layout inflates it.
        if (Integer.parseInt(mData.get(position).get("count") + "") == 1) {
            checkBox.setChecked(true);
        }

        // SimpleAdapter takes itemView as the convert view and binds the from/to fields onto it.
        return super.getView(position, itemView, parent);
    }

    public interface OnSetMyView {
        void setMyView(View itemView, List<? extends Map<String, ?>> mData, int position,
                       List<CheckBox> radios);
    }


}
