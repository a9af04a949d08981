/*
 * Adapts a list of maps into rows through SimpleAdapter, and for the row at position 3 rewrites
 * the title text to show the current total cache size from CacheUtils.
 */
package app.ui;

import xyh.net.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import cache.CacheUtils;

public class CacheSizeAdapter extends SimpleAdapter {

	private Context context;
	List<? extends Map<String, ?>> items;
	private int layoutResId;

	public CacheSizeAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		items = data;
		this.context = context;
		layoutResId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and handed to super.getView as the convert view,
		// so SimpleAdapter binds the row's mapped data into this same instance.
		final View view = LayoutInflater.from(context).inflate(layoutResId, null);
		TextView titleTv = view.findViewById(R.id.simple_tv_level_1);
		if (position == 3)
			try {
				String size = CacheUtils.getCacheSize(context);
				// Any other size string goes inside the brackets; that literal shows 0.00M
				// instead. A failing lookup is only printed, and the title keeps the layout's
				// text.
				if (!size.equals("暂无缓存")) {
					titleTv.setText("缓存大小(" + size + ")");
				} else {
					titleTv.setText("缓存大小(0.00M)");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return super.getView(position, view, parent);
	}

}
