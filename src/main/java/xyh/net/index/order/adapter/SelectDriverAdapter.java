/*
 * Backs a driver picker grouped by letter in a ListView: each row is a map with a "letter" heading
 * and a "listMap" of drivers shown by a nested SelectDriverListAdapter. Child clicks in a nested
 * list are passed to OnViewClickListener with the group position and the driver's position within
 * the group. setData supplies the groups and creates the inflater, so it must run before any row
 * is drawn, and getLetterPosition maps an index letter to its group.
 */
package xyh.net.index.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;

public class SelectDriverAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map<String, Object>> driverList = new ArrayList<>();
    private LayoutInflater inflater;
    private OnViewClickListener onViewClickListener;
    /**
     * Holds only the nested adapter of the row bound most recently, since getView replaces it on
     * every call.
     */
    private SelectDriverListAdapter adapter;


    public SelectDriverAdapter(Context mContext, OnViewClickListener onViewClickListener) {
        this.mContext = mContext;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public int getCount() {
        return driverList.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return driverList == null ? null : driverList.get(position);
    }

    /**
     * Returns the first group whose letter equals the argument, or 0 when none matches, so an
     * unknown letter maps to the first group.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < driverList.size(); i++) {
            if (letter.equals(driverList.get(i).get("letter"))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Keeps the given list itself rather than a copy; later changes to that list appear after the
     * next notify.
     */
    public void setData(List<Map<String, Object>> bankList) {
        driverList = bankList;
        inflater = LayoutInflater.from(mContext);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        viewHolder holder = null;
        // The holder caches the row's views in the tag, so a reused row skips the findViewById
        // lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_driver, parent, false);
            holder = new viewHolder();
            holder.letter = view.findViewById(R.id.tv_letter_name);
            holder.rv_list = view.findViewById(R.id.rv_bank_list);
            holder.llItem = view.findViewById(R.id.ll_item);
            view.setTag(holder);
        } else {

            holder = (viewHolder) view.getTag();
        }
        String letter = driverList.get(position).get("letter") + "";
        holder.letter.setText(letter);
        // Turning off vertical scrolling in the nested list leaves scrolling to the outer
        // ListView.
        holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each group map must hold its drivers under listMap as a list of maps.
        List<Map<String, Object>> listMap = (List<Map<String, Object>>) driverList.get(position).get("listMap");

        adapter = new SelectDriverListAdapter(R.layout.item_driver_list, listMap);
        holder.rv_list.setAdapter(adapter);
        adapter.setNewData(listMap);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int twoPosition) {
                // position is the group index captured for this row, and twoPosition is the
                // driver's index within that group.
                onViewClickListener.onViewClick(view,position,twoPosition);
            }
        });
        return view;
    }

    public static class viewHolder {
        TextView letter;
        RecyclerView rv_list;
        LinearLayout llItem;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener){
        this.onViewClickListener = onViewClickListener;
    }
    public interface OnViewClickListener {
        void onViewClick(View view,int position,int childPosition);
    }
}
