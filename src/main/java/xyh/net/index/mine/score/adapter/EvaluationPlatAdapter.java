/*
 * Binds one reply row: the company name and a label in bold, followed by the comment, then a
 * nested vertical list of the row's "list" entries shown through ReplyUserDriverAdapter. A new
 * layout manager and child adapter are built on every bind, so a recycled row shows this row's
 * replies rather than those of the row it last held.
 */
package xyh.net.index.mine.score.adapter;

import android.text.Html;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;

public class EvaluationPlatAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {
    /**
     * Overwritten on every bind with the row being bound, so between binds it holds the last bound
     * row's replies.
     */
    private List<Map<String,Object>> list = new ArrayList<>();
    public EvaluationPlatAdapter(int layoutResId, List<Map<String,Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,Object> item) {
        helper.setText(R.id.tv_reply_name, Html.fromHtml("<strong>"+item.get("companyName")+"回复: </strong>"+item.get("comment")));
        //子评论
        RecyclerView rvDriverReplyList = helper.getView(R.id.rv_user_reply_list);
        rvDriverReplyList.setLayoutManager(new LinearLayoutManager(mContext));
        list = (List<Map<String, Object>>) item.get("list");
        ReplyUserDriverAdapter evaluationUserAdapter = new ReplyUserDriverAdapter(R.layout.item_user_driver_reply,list);
        rvDriverReplyList.setAdapter(evaluationUserAdapter);
        evaluationUserAdapter.setNewData(list);
        evaluationUserAdapter.notifyDataSetChanged();
    }
}
