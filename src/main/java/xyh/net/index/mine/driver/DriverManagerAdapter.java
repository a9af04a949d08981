/*
 * Backs a letter-indexed driver list in which each driverList entry is a group map holding a
 * "letter" and a "listMap" of driver maps. For each group row, getView shows the letter and builds
 * a fresh DriverListAdapter inside a non-scrolling RecyclerView. A tap on a driver reports that
 * driver's "id" through OnViewClickListener. setData must come before the first getView because it
 * creates the inflater, and getLetterPosition maps a letter to its group row.
 */
package xyh.net.index.mine.driver;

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

/**
 * 承运人管理
 */
class DriverManagerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until setData supplies groups.
     */
    private List<Map<String, Object>> driverList =new ArrayList<>();
    private OnViewClickListener onViewClickListener;
    private DriverListAdapter adapter;

    public DriverManagerAdapter(Context mContext, OnViewClickListener onViewClickListener) {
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 根据字母 返回位置
     */
    public int getLetterPosition(String letter) {
        // Returns the first group whose "letter" equals the argument; with no match it returns 0,
        // the first group. A null letter throws.
        for (int i = 0; i < driverList.size(); i++) {
            if (letter.equals(driverList.get(i).get("letter"))) {
                return i;
            }
        }
        return 0;
    }

    public void setData(List<Map<String, Object>> bankList) {
        this.driverList = bankList;
        // The inflater is created only here, so getView depends on this having run.
        inflater = LayoutInflater.from(mContext);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        // A new row is inflated once and its views cached in the tag; reused rows read them back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_driver, parent, false);
            holder = new viewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_letter_name);
            holder.rv_list = (RecyclerView) convertView.findViewById(R.id.rv_bank_list);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        final String string = driverList.get(position).get("letter") + "";
        holder.letter.setText(string);


        // Vertical scrolling is disabled so the outer list does all the scrolling.
        holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Unchecked cast: "listMap" must hold a list of driver maps.
        final List<Map<String, Object>> list = (List<Map<String, Object>>) driverList.get(position).get("listMap");

        // A new nested adapter is built on every getView; the field keeps only the latest one.
        adapter = new DriverListAdapter(R.layout.item_driver_manager_list, list);
        holder.rv_list.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int mPosition) {
                // mPosition indexes this group's own list, so the id is read from list, not
                // driverList.
                onViewClickListener.onDriverDetailClick(list.get(mPosition).get("id")+"");
            }
        });

        return convertView;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public static class viewHolder {
        TextView letter;
        LinearLayout llItem;
        RecyclerView rv_list;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position, int childIndex);

        void onDriverDetailClick(String id);
    }
}
