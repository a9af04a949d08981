/*
 * Shows each image URL of one evaluation as a thumbnail and opens that URL in a full-width
 * ImageDialog when it is tapped.
 */
package xyh.net.index.mine.score.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.R;
import ui.dialog.ImageDialog;
import xyh.net.utils.GlideUtils.GlideUtils;

public class EvaluationTwoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> data;
    public EvaluationTwoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        GlideUtils.displayNetImage(mContext,item,(ImageView) helper.getView(R.id.iv_comment_pic), R.mipmap.error_img);
        // A new listener is set on every bind and replaces the one from the previous bind, so a
        // recycled thumbnail opens the URL of the row it now shows. item is final so that the
        // listener can capture it.
        helper.getView(R.id.iv_comment_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDialog mbpDialog = new ImageDialog(mContext, R.style.common_dialog_theme, item);
                mbpDialog.showFullWidth();
            }
        });
    }
}
