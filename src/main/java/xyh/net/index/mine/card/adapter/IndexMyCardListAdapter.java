/*
 * Binds a list of card maps into freshly inflated rows of a SimpleAdapter, letting a
 * caller-supplied OnSetMyView callback adjust each row before SimpleAdapter's own field binding
 * runs. Rows alternate between two card backgrounds by position parity, and a row whose "count"
 * entry parses to 10086 shows the add-card layout in place of the card frame. OnSetMyView must be
 * called before the list draws, because getView calls the callback on every row.
 */
package xyh.net.index.mine.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class IndexMyCardListAdapter extends SimpleAdapter {
    private Context content;
    /**
     * The same list object handed to the superclass, so items appended by loadMore are also seen
     * by SimpleAdapter's own binding.
     */
    List<Map<String, Object>> mData;
    private int resource;
    private OnSetMyView onSetMyView;

    public void OnSetMyView(OnSetMyView onSetMyView) {
        this.onSetMyView = onSetMyView;
    }

    /**
     * Appends to the shared list without notifying, so the list only redraws after
     * notifyDataSetChanged is called.
     */
    public void loadMore(List<Map<String, Object>> listMap) {
        mData.addAll(listMap);
    }

    public IndexMyCardListAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.mData = data;
        this.content = context;
        this.resource = resource;
    }

    public interface OnSetMyView {
        public abstract void setMyView(View view, List<? extends Map<String, ?>> data, int position);
    }


    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so convertView is never reused here.
        View view = LayoutInflater.from(content).inflate(resource, null);
        onSetMyView.setMyView(view, mData, position);
        ImageView backgroundView = view.findViewById(R.id.myCardBackGround);
        String accountName = (String) mData.get(position).get("accountName");
        // "count" must be a String holding an integer; another type fails the cast and non-numeric
        // text throws NumberFormatException.
        int count = Integer.parseInt((String) mData.get(position).get("count"));
        // Odd positions get my_bank_card1 and even ones my_bank_card2, so position 3 shows card1
        // and position 4 shows card2.
        if (position % 2 == 1) {
            backgroundView.setImageResource(R.drawable.my_bank_card1);
        } else {
            backgroundView.setImageResource(R.drawable.my_bank_card2);
        }
        if (count == 10086) {

            LinearLayout addBankCardLayout = view.findViewById(R.id.add_bank_card);
            FrameLayout bankFrameLayout = view.findViewById(R.id.my_bank_frame);
            addBankCardLayout.setVisibility(View.VISIBLE);
            bankFrameLayout.setVisibility(View.GONE);
        }
        // Passing the prepared view as convertView makes SimpleAdapter bind the from/to fields
        // into it instead of inflating its own row.
        return super.getView(position, view, parent);
    }
}
