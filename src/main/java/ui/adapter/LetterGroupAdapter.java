/*
 * Shows drivers grouped by letter: each outer ListView row is a letter heading over a nested,
 * non-scrolling RecyclerView driven by a new DriverSelectAdapter. Each item map supplies letter
 * and listMap. Child taps in a nested list are reported to the ItemClickListener with both the
 * outer group position and the inner row position. setItems must run before rows are drawn because
 * it creates the inflater that getView uses.
 */
package ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import xyh.net.R;

public class LetterGroupAdapter extends BaseAdapter {
    private List<Map<String, Object>> items = new ArrayList<>();

    private Context context;

    /**
     * Overwritten on every getView, so it only refers to the adapter of the most recently bound
     * group.
     */
    private DriverSelectAdapter innerAdapter;

    /**
     * 填充item
     */
    private LayoutInflater inflater;

    /**
     * Must be non-null whenever a nested child view is tapped, since taps are forwarded to it
     * without a check.
     */
    private ItemClickListener listener;

    public LetterGroupAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * 根据字母判断列表位置
     */
    public int findPositionByLetter(String letter) {
        // Returns the first group whose letter equals the argument, or 0 when none does, which is
        // the same as matching the first group. For example, letters [A, C] with "B" gives 0.
        for (int i = 0; i < items.size(); i++) {
            if (letter.equals(items.get(i).get("letter")))
                return i;
        }
        return 0;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        // The inflater is created here rather than in the constructor, so getView fails if
        // setItems was never called.
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recycle_driver, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holder.listView = (RecyclerView) convertView.findViewById(R.id.driver_rv);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String letter = items.get(position).get("letter") + "";
        holder.titleView.setText(letter);
        // Vertical scrolling is turned off so the nested list is laid out at full height and the
        // outer ListView does the scrolling.
        holder.listView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Unchecked cast: listMap must hold the group's list of driver maps.
        List<Map<String, Object>> mData = (List<Map<String, Object>>) items.get(position).get("listMap");

        innerAdapter = new DriverSelectAdapter(R.layout.domin_contact_item, mData);
        holder.listView.setAdapter(innerAdapter);
        // Resets the adapter to the same list it was just constructed with before notifying it.
        innerAdapter.setNewData(mData);
        innerAdapter.notifyDataSetChanged();
        // Captures the final outer position, so a tap reports which group it came from together
        // with the tapped row inside that group.
        innerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position_temp) {
                listener.onChildClick(view, position, position_temp);
            }
        });

        return convertView;
    }

    /**
     * item 元素
     */
    public static class ViewHolder {
        TextView titleView;
        RecyclerView listView;
        LinearLayout container;
    }

    /**
     * position is the letter group's index in the outer list; position_temp is the tapped row's
     * index inside that group.
     */
    public interface ItemClickListener {
        void onChildClick(View view, int position, int position_temp);
    }

}
