/*
 * Groups banks under index letters in a ListView: each group map carries a "letter" and a
 * "listMap" of banks, and each row shows the letter above a nested RecyclerView driven by a new
 * BankListAdapter. Clicks inside a nested list reach OnViewClickListener with both the group
 * position and the bank position. setData must run before the list first draws, because it creates
 * the LayoutInflater that getView uses, and getLetterPosition maps a letter to the row to scroll
 * to.
 */
package xyh.net.index.mine.certification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;

public class BeLongBankAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until setData supplies groups.
     */
    private List<Map<String, Object>> bankList = new ArrayList<>();
    private OnViewClickListener onViewClickListener;
    private LayoutInflater inflater;

    public BeLongBankAdapter(Context mContext, OnViewClickListener onViewClickListener) {
        this.mContext = mContext;
        this.onViewClickListener = onViewClickListener;
    }


    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return bankList == null ? null : bankList.get(position);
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
     * 返回item所对应的字母的位置
     */
    public int getLetterPosition(String letter) {
        // Linear scan returning the first group whose "letter" equals the argument; with groups A,
        // B, C, "B" returns 1, while an unmatched "Z" returns 0, the same as a match on the first
        // row. A null letter throws NullPointerException.
        for (int i = 0; i < bankList.size(); i++) {
            if (letter.equals(bankList.get(i).get("letter"))) return i;
        }
        return 0;
    }

    public void setData(List<Map<String, Object>> list) {
        // Keeps the caller's list object itself, so later changes to it show up after another
        // notify.
        this.bankList = list;
        // The inflater is created here rather than in the constructor, so getView depends on
        // setData having run first.
        inflater = LayoutInflater.from(mContext);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        // A new row inflates and caches its views in the tag; a reused row reads them back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_belong_bank,
                    parent, false);
            holder = new CityViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_letter_name);
            holder.rv_list = (RecyclerView) convertView.findViewById(R.id.rv_bank_list);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // Concatenation shows a missing letter as "null".
        String cityLetter = bankList.get(position).get("letter") + "";
        holder.letter.setText(cityLetter);

        // A new layout manager is set on every bind, and nested scrolling is turned off so the
        // inner list does not take part in nested scrolling with its parent.
        holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_list.setNestedScrollingEnabled(false);


        // "listMap" must hold a List of maps; another type fails the cast.
        List<Map<String, Object>> list = (List<Map<String, Object>>) bankList.get(position).get("listMap");
        // A new inner adapter is built on every bind, so a reused row always shows this group's
        // banks.
        BankListAdapter adapter = new BankListAdapter(R.layout.item_bank_item, list);
        holder.rv_list.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();

        //item的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int mPosition) {
                // position is the outer row, captured as final; mPosition is the bank index within
                // that group, so the third bank of group 2 reports (view, 2, 2). The listener
                // field is read at click time.
                onViewClickListener.onViewClick(view, position, mPosition);
            }
        });


        return convertView;
    }

    /**
     * Cached views of one group row, stored in the row's tag.
     */
    public static class CityViewHolder {
        TextView letter;
        RecyclerView rv_list;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position1, int mPosition);
    }

    /**
     * Takes effect for rows already bound too, since each click handler reads this field when the
     * click happens.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
