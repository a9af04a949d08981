/*
 * Lists a user's evaluations. Each row shows a star rating, a nickname, the comment, a time and an
 * optional reply button, then two nested lists that are built fresh on every bind. The first is a
 * horizontal strip of pictures through EvaluationTwoAdapter. The second is a vertical list of
 * replies through EvaluationPlatAdapter, which nests ReplyUserDriverAdapter in turn. Taps on the
 * reply button reach the adapter's item-child click listener, and loadMore appends further pages
 * to the rows already shown.
 */
package xyh.net.index.mine.score.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.star.StarRatingView;

public class MeEvaluationAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    /**
     * imgUrlList and commentList are both overwritten on every bind, so afterwards they hold the
     * lists of the last row bound.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private List<Map<String, Object>> commentList = new ArrayList<>();
    private OnViewClickListener onViewClickListener;


    public MeEvaluationAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 keeps the base type, and every later position reports its own index. The
        // RecyclerView therefore reuses a holder only for the same position; for example, row 3
        // never takes row 2's recycled view.
        return position == 0 ? super.getItemViewType(position) : position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, Object> item) {
        final StarRatingView myStarRating = helper.getView(R.id.my_star_rating);
        // The score is read as text, so both 4 and "4.5" parse. A missing score becomes the text
        // "null", and Float.parseFloat throws NumberFormatException on it.
        myStarRating.setSelectedNumber(Float.parseFloat(item.get("score") + ""));
        // The total is the score rounded up, so 4.0 gives 4 stars and 4.5 gives 5 with a half
        // star left unselected.
        myStarRating.setStartTotalNumber((int) Math.ceil(Float.parseFloat(item.get("score") + "")));
        // Each value is joined with an empty string, so a missing key shows the text "null".
        helper.setText(R.id.tv_user_name, item.get("nickname") + "");
        helper.setText(R.id.tv_comment_des, item.get("comment") + "");
        helper.setText(R.id.tv_evaluation_time, item.get("startStr") + "");
        Boolean b = (Boolean) item.get("canReply");
        // The reply button is shown only when canReply is Boolean true. A missing value or false
        // hides it, and a value of any other type fails the cast.
        if (b != null && b) {
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_reply).setVisibility(View.GONE);
        }
        //评价图片
        RecyclerView rvCommentPicList = helper.getView(R.id.rv_comment_pic_list);
        rvCommentPicList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imgUrlList = (List<String>) item.get("imageUrlList");
        if (imgUrlList != null && imgUrlList.size() > 0) {
            rvCommentPicList.setVisibility(View.VISIBLE);
            EvaluationTwoAdapter adapter1 = new EvaluationTwoAdapter(R.layout.item_evaluation_item, imgUrlList);
            rvCommentPicList.setAdapter(adapter1);
            adapter1.setNewData(imgUrlList);
            adapter1.notifyDataSetChanged();
        } else {
            rvCommentPicList.setVisibility(View.GONE);
        }
        //评价
        RecyclerView rvOtherList = helper.getView(R.id.rv_other_list);
        rvOtherList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        commentList = (List<Map<String, Object>>) item.get("list");
        if (commentList != null && commentList.size() > 0) {
            rvOtherList.setVisibility(View.VISIBLE);
            EvaluationPlatAdapter adapter2 = new EvaluationPlatAdapter(R.layout.item_evaluation_two_item, commentList);
            rvOtherList.setAdapter(adapter2);
            adapter2.setNewData(commentList);
            adapter2.notifyDataSetChanged();
        } else {
            rvOtherList.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_reply);

    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int postion, int childPostion);
    }

    public void loadMore(List<Map<String, Object>> listMap) {
        // Appends to the adapter's own backing list and then redraws every row; an empty listMap
        // still triggers the redraw.
        mData.addAll(listMap);
        notifyDataSetChanged();
    }
}
