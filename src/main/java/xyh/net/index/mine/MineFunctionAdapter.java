/*
 * Shows the "mine" function area as up to two section types: type 1 rows use item_mine_tools and
 * list the item's btnList, and type 2 rows use item_mine_more and list its moreList. Each section
 * is drawn as a four-column grid filled by a MineFunTypeAdapter. A tap on a grid cell passes that
 * cell's map to JumpOverlayClass. That method reads keys from the map and either opens the login
 * screen, an H5 page or a native page named by the "android" key, or passes the tap to the
 * registered listener.
 */
package xyh.net.index.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.bean.MineFunctionList;
import xyh.net.main.advertising.H5PayActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;
import xyh.net.utils.JumpUtil;
import app.util.LoginHelper;

public class MineFunctionAdapter extends BaseMultiItemQuickAdapter<MineFunctionList, BaseViewHolder> {
    public interface onViewClickListener {
        void onViewClick(View view);

        void onPayClick(String jumpTitle, String imgCode, int closeType, int jumpTitleType);

        void onMemberClick(View view);
    }

    /**
     * Must be set before any tap that reaches the member, phone or pay branches, because those
     * call it without a null check.
     */
    public onViewClickListener onViewClickListener;

    public void setOnViewClickListener(onViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public MineFunctionAdapter(List<MineFunctionList> data) {
        super(data);
        addItemType(1, R.layout.item_mine_tools);
        addItemType(2, R.layout.item_mine_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFunctionList item) {
        switch (item.getItemType()) {
            case 1:
                RecyclerView recyclerView = helper.getView(R.id.rv_tools_list);
                // convert runs on every bind, so each rebind creates a new layout manager and a
                // new inner adapter for the grid.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                MineFunTypeAdapter mineFunctionAdapter = new MineFunTypeAdapter(R.layout.item_mine_function, item.getBtnList());
                recyclerView.setAdapter(mineFunctionAdapter);
                mineFunctionAdapter.setNewData(item.getBtnList());
                mineFunctionAdapter.notifyDataSetChanged();
                // The click looks up the position in the same btnList that the inner adapter
                // shows, so the index matches the tapped cell.
                mineFunctionAdapter.setOnItemClickListener((adapter, view, position) -> JumpOverlayClass(view, item.getBtnList().get(position)));
                break;
            case 2:
                RecyclerView mRV = helper.getView(R.id.rv_more_list);
                mRV.setLayoutManager(new GridLayoutManager(mContext, 4));
                MineFunTypeAdapter mineFuncAdapter = new MineFunTypeAdapter(R.layout.item_mine_function, item.getMoreList());
                mRV.setAdapter(mineFuncAdapter);
                mineFuncAdapter.setNewData(item.getMoreList());
                mineFuncAdapter.notifyDataSetChanged();
                mineFuncAdapter.setOnItemClickListener((adapter, view, position) -> JumpOverlayClass(view, item.getMoreList().get(position)));
                break;
        }
    }

    /**
     * 模块通用跳转逻辑封装
     */
    private void JumpOverlayClass(View view, Map<String, Object> map) {
        // Whatever the item's settings, a user who is not logged in is always sent to the login
        // screen first.
        if (!LoginHelper.isLoggedIn()) {
            JumpUtil.overlay(mContext, LoginActivity_.class);
        } else if ("equityMember".equals(map.get("android") + "")) {
            //成为会员
            onViewClickListener.onMemberClick(view);
        } else {
            // When a key is missing, jumpTitleType defaults to 0 and jumpType to 1; for example,
            // {"jumpType":"2","android":"callPhone"} reaches onViewClick.
            int jumpTitleType = 0;
            if (map.get("jumpTitleType") != null) {
                jumpTitleType = Integer.parseInt(map.get("jumpTitleType") + "");
            }
            int jumpType = 1;
            if (map.get("jumpType") != null) {
                jumpType = Integer.parseInt(map.get("jumpType") + "");
            }
            // isLogin has no default: a missing key gives "null", which parseInt rejects with
            // NumberFormatException.
            int isLogin = Integer.parseInt(map.get("isLogin") + "");
            if (isLogin == 1 && !LoginHelper.isLoggedIn()) {
                JumpUtil.overlay(mContext, LoginActivity_.class);
            } else if (jumpType == 1) {
                //打开H5页面
                Intent intent = new Intent(mContext, H5PayActivity_.class);
                // Without a "sub" map, goBack stays 1 and subUrl stays empty; with one, its goBack
                // value must parse as an int.
                Map<String, Object> subMap = (Map<String, Object>) map.get("sub");
                // A missing jumpH5Url is passed on as the text "null".
                String url = map.get("jumpH5Url") + "";
                int goBack = 1;
                String subUrl = "";
                if (subMap != null) {
                    goBack = Integer.parseInt(subMap.get("goBack") + "");
                    subUrl = subMap.get("subUrl") + "";
                }
                intent.putExtra("title", map.get("jumpTitle") + "");
                intent.putExtra("linkUrl", url);
                intent.putExtra("jumpTitleType", jumpTitleType);
                intent.putExtra("subUrl", subUrl);
                intent.putExtra("goBack", goBack);
                intent.putExtra("imgCode", map.get("imgCode") + "");
                // closeType is sent as a string here but parsed into an int in the pay branch.
                intent.putExtra("closeType", map.get("closeType") + "");
                mContext.startActivity(intent);
            } else if (jumpType == 2) {
                //原生界面
                if ("callPhone".equals(map.get("android") + "")) {
                    onViewClickListener.onViewClick(view);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.TITLE, map.get("jumpTitle") + "");
                    // The "android" value is passed as a string, together with a bundle carrying
                    // the title under Constants.TITLE.
                    JumpUtil.overlayClass(mContext, map.get("android") + "", bundle);
                }
            } else if (jumpType == 3) {
                //不跳转界面，交给回调处理支付
                onViewClickListener.onPayClick(map.get("jumpTitle") + "", map.get("imgCode") + "",
                        Integer.parseInt(map.get("closeType") + ""), jumpTitleType);
            }
        }
    }
}
