/*
 * Click listener that keeps a context, a list of maps and a row position given when it is created.
 */
package xyh.net.index.mine.cars.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

public class ShowBigImage implements View.OnClickListener {

    int position;
    Context context;
    List<Map<String,Object>> listMap;

    public ShowBigImage(Context context, List<? extends Map<String, ?>> listMap, int position) {
        this.position = position;
        this.context=context;
        // Unchecked cast: the same list object is kept, only its static type widens to Map<String,
        // Object>.
        this.listMap= (List<Map<String, Object>>) listMap;
    }

    @Override
    public void onClick(View v) {

        v.getId();
    }
}
