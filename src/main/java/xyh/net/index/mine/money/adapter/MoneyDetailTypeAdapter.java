package xyh.net.index.mine.money.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.R;
import xyh.net.index.bean.DetailTypeBean;

public class MoneyDetailTypeAdapter extends BaseQuickAdapter<DetailTypeBean, BaseViewHolder> {

    List<DetailTypeBean> data;

    public MoneyDetailTypeAdapter(int layoutResId, List<DetailTypeBean> data) {
        super(layoutResId, data);
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, DetailTypeBean item) {
        // The divider is hidden only for the last row and shown again on every other row, so a
        // recycled holder does not keep it hidden.
        helper.setVisible(R.id.view, data.size() - 1 != helper.getLayoutPosition());
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv_tick = helper.getView(R.id.iv_tick);
        if (item.isCheck()) {
            iv_tick.setVisibility(View.VISIBLE);
        } else {
            iv_tick.setVisibility(View.GONE);
        }
    }
}
