package walletlist;

import xyh.net.R;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.index.bean.DetailTypeBean;

public class DetailTypeAdapter extends BaseQuickAdapter<DetailTypeBean, BaseViewHolder> {

    List<DetailTypeBean> items;

    public DetailTypeAdapter(int layoutResId, List<DetailTypeBean> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailTypeBean item) {
        // The bottom divider is hidden only on the last row, and shown again on every other row
        // because views are reused.
        helper.setVisible(R.id.viewBottomLineType2, items.size() - 1 != helper.getLayoutPosition());

        helper.setText(R.id.tvNameType2, item.getTitle());

        ImageView ivChecked = helper.getView(R.id.ivCheckedType2);
        // The check mark is set both ways because views are reused.
        if (item.isCheck())
            ivChecked.setVisibility(View.VISIBLE);
        else
            ivChecked.setVisibility(View.GONE);

    }

}
