/*
 * RecyclerView counterpart of the letter-grouped list, for cities: each item map has a "letter"
 * and a "listMap" of cities rendered through a new CityTwoTypeListAdapter in a nested
 * RecyclerView. Clicks in a nested list are forwarded to OnViewClickListener with the outer layout
 * position and the inner position, and getLetterPosition finds the item for an index letter.
 */
package xyh.net.index.mine.certification.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class CityListsAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * The same list object passed to the superclass, so letter lookups follow changes made to that
     * list.
     */
    private List<Map<String, Object>> cityLetterList;
    /**
     * Holds only the city list of the item bound last; it is overwritten on every convert call.
     */
    private List<Map<String, Object>> cityBeans;
    private OnViewClickListener onViewClickListener;

    public CityListsAdapter(int layoutResId, List<Map<String, Object>> data, OnViewClickListener onViewClickListener) {
        super(layoutResId, data);
        this.cityLetterList = data;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, Object> item) {

        helper.setText(R.id.tv_letter_name, "" + item.get("letter"));

        RecyclerView rv_city_list = (RecyclerView) helper.getView(R.id.rv_city_list);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // shows only this item's cities.
        rv_city_list.setLayoutManager(new LinearLayoutManager(this.mContext));

        // "listMap" must hold a List of maps; another type fails the cast.
        cityBeans = (List<Map<String, Object>>) item.get("listMap");

        CityTwoTypeListAdapter twoTypeListAdapter = new CityTwoTypeListAdapter(R.layout.item_city_type_list, cityBeans);
        rv_city_list.setAdapter(twoTypeListAdapter);
        twoTypeListAdapter.setNewData(cityBeans);

        twoTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer position is read from the holder at click time, so it reflects where
                // the row is then; tapping the first city under the third letter gives (view, 2,
                // 0).
                onViewClickListener.onViewClick(view, helper.getLayoutPosition(),position);
            }
        });

        twoTypeListAdapter.notifyDataSetChanged();
    }

    /**
     * 返回item所对应的字母的位置
     */
    public int getLetterPosition(String letter) {
        // Returns the first item whose "letter" equals the argument; with letters A, B, C, "C"
        // gives 2 and an unmatched letter gives 0, the same as a match on the first item. A null
        // letter throws NullPointerException.
        for (int i = 0; i < cityLetterList.size(); i++) {
            if (letter.equals(cityLetterList.get(i).get("letter"))) return i;
        }
        return 0;
    }


    public interface OnViewClickListener {
        void onViewClick(View view, int mPosition1, int mPosition2);
    }

    /**
     * Takes effect for rows already bound too, since each click handler reads this field when the
     * click happens.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
