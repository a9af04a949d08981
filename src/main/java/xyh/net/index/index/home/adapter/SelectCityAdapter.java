/*
 * Shows one row per letter group, each holding a nested vertical list of cities fed by the row's
 * "listMap" entry. A tap on a city in an inner list is forwarded through OnViewClickListener with
 * the outer row position and the inner city position.
 */
package xyh.net.index.index.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.certification.adapter.CityTwoTypeListAdapter;

/**
 * 选择城市的适配器
 */

public class SelectCityAdapter extends BaseQuickAdapter<Map<String,Object>,BaseViewHolder> {
    public SelectCityAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_letter_name,"" + item.get("letter"));
        RecyclerView rv_city_list = helper.getView(R.id.rv_city_list);//二级城市列表
        rv_city_list.setLayoutManager(new LinearLayoutManager(mContext));
        // The "listMap" value must be a List of maps, or this unchecked cast fails with
        // ClassCastException when the list is used.
        List<Map<String,Object>> listMap = (List<Map<String, Object>>) item.get("listMap");
        CityTwoTypeListAdapter twoTypeListAdapter = new CityTwoTypeListAdapter(R.layout.item_select_two_city,listMap);
        rv_city_list.setAdapter(twoTypeListAdapter);
        twoTypeListAdapter.setNewData(listMap);
        twoTypeListAdapter.notifyDataSetChanged();
        twoTypeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int mPosition) {
                // getLayoutPosition is read at tap time, so it gives the group's current position;
                // the listener must be set before any tap, or this throws NullPointerException.
                onViewClickListener.onViewClick(view,helper.getLayoutPosition(),mPosition);
            }
        });
    }

    /**
     * layoutPosition indexes the letter group and mPosition the city inside it, so (2, 0) is the
     * first city of the third group.
     */
    public interface OnViewClickListener {
        void onViewClick(View view, int layoutPosition, int mPosition);
    }

    public OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
