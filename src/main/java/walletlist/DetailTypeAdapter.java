package walletlist;

import android.view.View;
import android.widget.ImageView;

import h2.b_2;
import h2.c_2;

import java.util.List;

import xyh.net.index.bean.DetailTypeBean;

public class DetailTypeAdapter extends b_2<DetailTypeBean, c_2> {

    List<DetailTypeBean> items;

    public DetailTypeAdapter(int layoutResId, List<DetailTypeBean> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void q(c_2 helper, DetailTypeBean item) {
        // The bottom divider is hidden only on the last row, and nothing here shows it again on a
        // recycled row.
        if (items.size() - 1 == helper.getLayoutPosition())
            helper.k(R.id.viewBottomLineType2, false);

        helper.i(R.id.tvNameType2, item.getTitle());

        ImageView ivChecked = helper.e(R.id.ivCheckedType2);
        // The check mark is set both ways because views are reused.
        if (item.isCheck())
            ivChecked.setVisibility(View.VISIBLE);
        else
            ivChecked.setVisibility(View.GONE);

    }

}
