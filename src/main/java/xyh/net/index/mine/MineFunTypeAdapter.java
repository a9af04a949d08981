package xyh.net.index.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

/**
 * One cell of the "mine" tools / more grids: a map per button, keyed by itemName and itemIcon.
 */
public class MineFunTypeAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public MineFunTypeAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_title, item.get("itemName") + "");
        GlideUtils.displayNetImage(mContext, item.get("itemIcon") + "", (ImageView) helper.getView(R.id.iv_pic), R.mipmap.default_img);
    }
}
