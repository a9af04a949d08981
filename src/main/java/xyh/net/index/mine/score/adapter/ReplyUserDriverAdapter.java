package xyh.net.index.mine.score.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * One sub-reply per row under a company reply: the replier's name in bold, then the comment.
 */
public class ReplyUserDriverAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public ReplyUserDriverAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_reply_name, Html.fromHtml("<strong>" + item.get("nickname") + "回复: </strong>" + item.get("comment")));
    }
}
