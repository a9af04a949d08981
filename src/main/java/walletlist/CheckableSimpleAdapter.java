/*
 * A SimpleAdapter that inflates a new row on every getView call and records the row's checkbox in
 * a list kept by position. It passes the row, the data and that list to the CheckBoxBinder, which
 * must be set through setBinder before any row is drawn. Rows whose count is 1 are then checked,
 * and SimpleAdapter binds the from/to columns into the inflated view.
 */
package walletlist;

import xyh.net.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckableSimpleAdapter extends SimpleAdapter {
    private Context context;
    private int layoutId;

    List<Map<String, Object>> items;
    private CheckBoxBinder binder;
    /**
     * The same list goes to the binder on every call, so it can reach the checkboxes of other rows
     * already drawn.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    public CheckableSimpleAdapter(Context context, List<Map<String, Object>> data,
                                  int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.items = data;
        this.context = context;
        this.layoutId = resource;
    }

    public void setBinder(CheckBoxBinder binder) {
        this.binder = binder;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(layoutId, null);

        final CheckBox checkBox = view.findViewById(R.id.my_bank_select_radio);
        // Checkboxes are kept by position, so a row that is drawn again replaces its earlier entry.
        while (checkBoxes.size() <= position)
            checkBoxes.add(checkBox);
        // For example, with 2 entries and position 4, the loop adds this checkbox at indexes 2 to
        // 4, so the gaps hold this row's box until their own rows are drawn.
        checkBoxes.set(position, checkBox);

        binder.bindCheckBoxes(view, items, position, checkBoxes);


        // count is parsed from its text form, so a missing key throws NumberFormatException. Only
        // 1 checks the box; other values leave whatever state the binder or layout gave it.
        int count = Integer.parseInt(items.get(position).get("count") + "");
        if (count == 1)
            checkBox.setChecked(true);

        // The filled view is passed as convertView, so SimpleAdapter binds the columns into it
        // instead of inflating another.
        return super.getView(position, view, parent);
    }

    /**
     * 自定义绑定方法
     */
    public interface CheckBoxBinder {
        /**
         * 绑定条目视图及已创建的复选框
         */
        void bindCheckBoxes(View view, List<? extends Map<String, ?>> checkBoxes,
                            int position, List<CheckBox> converBox);
    }


}
