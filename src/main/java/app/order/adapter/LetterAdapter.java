/*
 * Renders a grouped list where each outer row shows a letter heading and hosts a nested vertical
 * list of names from its listMap entry. Each bind gives that nested list a fresh layout manager
 * and a fresh NameAdapter. Taps on a nested name go to the registered ItemClickListener with both
 * the outer row position and the inner position, so setListener must be called before any name is
 * tapped.
 */
package app.order.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.index.R;

public class LetterAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public LetterAdapter(int layoutResId, List<Map<String, Object>> items) {
        super(layoutResId, items);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.letter, "" + item.get("letter"));
        RecyclerView childSele = (RecyclerView) helper.getView(R.id.child_sele);
        childSele.setLayoutManager(new LinearLayoutManager(mContext));
        List<Map<String, Object>> listMap = (List<Map<String, Object>>) item.get("listMap");
        NameAdapter nameAdapter = new NameAdapter(R.layout.list_item_login_name, listMap);
        childSele.setAdapter(nameAdapter);
        nameAdapter.setNewData(listMap);
        nameAdapter.notifyDataSetChanged();
        // 字母父条目子条目点击监听
        nameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                // The outer position is read from the holder at tap time, not captured when the
                // row was bound.
                listener.onItemClick(view, helper.getLayoutPosition(), postion);

            }
        });

    }

    public static interface ItemClickListener {
        void onItemClick(View view, int position, int child_pos);
    }
    /**
     * Public and null until set; the nested click callback dereferences it directly.
     */
    public       ItemClickListener listener;
    public  void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
