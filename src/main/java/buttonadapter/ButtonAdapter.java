/*
 * Binds each data map to a row through SimpleAdapter, then wires the row's btnOptionType5 button
 * to the ClickListener given at construction. The button's tag holds the row position, so the
 * listener can tell which row was clicked from the view it receives.
 */
package buttonadapter;

import xyh.net.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ButtonAdapter extends SimpleAdapter {

    private ClickListener listener;
    private Context context;

    public ButtonAdapter(Context context, List<? extends Map<String, ?>> data,
                         int resource, String[] from, int[] to, ClickListener eventListener) {
        super(context, data, resource, from, to);
        this.listener = eventListener;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        View v = super.getView(position, view, arg2);

        Button button = v.findViewById(R.id.btnOptionType5);

        // The tag is reset on every bind because SimpleAdapter may hand back a reused row view
        // that still holds an earlier position.
        button.setTag(position);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick5(v);
            }
        });
        return v;
    }

    public interface ClickListener {
        /**
         * 点击选中
         */
        void onClick5(View v);
    }
}
