/*
 * Shows the user's coupons in a pull-to-refresh list and, when an order id is passed in, lets a
 * tapped coupon be dispatched to that order. initView reads the arguments, attaches the adapter to
 * couponList and starts a refresh. The refresh listener calls getDataList, which fetches the whole
 * coupon response from MyService, picks one of its two lists by type and hands it to
 * setAdapterView and setRefresh. Tapping an item's use button either opens the main screen with
 * the coupon id or asks for confirmation and calls getDisCoupon. On success, getDisCoupon returns
 * RESULT_OK to the host activity and closes it. The generated subclass runs the fetch and dispatch
 * methods off the main thread and the view-updating ones on it.
 */
package xyh.net.index.mine.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.mine.coupon.adapter.MineCouponAdapter;
import xyh.net.index.mine.service.MyService;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.utils.dialog.DialogUtils;

public class MineCouponFragment extends Fragment
{

    //视图
    SmartRefreshLayout refreshLayout;
    /**
     * rv_list and the refresh layout above it are assigned by the generated subclass from the
     * inflated layout; they are null before the view exists and again after onDestroyView.
     */
    RecyclerView rv_list;
    /**
     * The list taken from the latest response, before a refresh copies it into couponList.
     */
    List<Map<String, Object>> listData;
    private MineCouponAdapter adapter;
    /**
     * The list the adapter shows; a refresh clears and refills this same instance, so the adapter
     * and the click handler read the same items by position.
     */
    private List<Map<String, Object>> couponList = new ArrayList<>();
    /**
     * Set by the generated subclass in onCreate; it stays null if the base class is created
     * directly.
     */
    MyService myService;


    /**
     * The layout passed to the latest refresh or load-more callback; it is null until one of them
     * runs, which is why setRefresh checks it.
     */
    private RefreshLayout thisRefreshLayout;
    // 是否是下拉刷新 和 上拉加载更多   全局变量
    private static String ON_REFRESH = "onRefresh";
    /**
     * Status tokens passed through getDataList to setAdapterView, which compares them with equals
     * to choose between replacing and appending.
     */
    private static String ON_LOADMORE = "onLoadmore";
    /**
     * Static, so the page counter is shared by every instance of this fragment. Refresh resets it
     * to 1 and load-more increments it, but getDataList never sends it: every request returns the
     * same full list, so initView turns load-more off.
     */
    private static int currentPage = 1;//定义当前是否是第一页 默认为第一页
    private static int pageSize = 20;//定义一页的条目数
    /**
     * Chooses the response list: 0 reads moneyList, any other value reads disCountList.
     */
    private int type = 0;
    /**
     * The order to dispatch a coupon to; empty (the argument default) or null means the list is
     * only for browsing.
     */
    String orderId;

    /**
     * 获取实例  获取的时候需要传参
     *
     * @param ags
     * @return
     */
    public static MineCouponFragment_ newInstance(Bundle ags)
    {
        // Creates the generated subclass, since only it binds the views, creates myService and
        // calls initView and initListener.
        MineCouponFragment_ fragment_ = new MineCouponFragment_();
        fragment_.setArguments(ags);//设置参数
        return fragment_;
    }

    /**
     * 视图块
     */
    public void initView()
    {
        Bundle bd = getArguments();
        if (bd != null) {
            // getInt returns 0 when the key is absent, so type then selects the moneyList entry.
            type = bd.getInt("type");
            orderId = bd.getString("orderId", "");//订单Id
        }

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineCouponAdapter(R.layout.item_mine_coupon, couponList);
        rv_list.setAdapter(adapter);
        // The coupon list comes whole, as in CouponActivity, so there is no next page to load.
        refreshLayout.setEnableLoadmore(false);

        //加载数据
        refreshLayout.autoRefresh();
    }

    /**
     * 监听块
     */
    public void initListener()
    {
        // The use button branches on orderId: without one it opens the main screen with the coupon
        // id as targetId; with one it asks before dispatching that coupon to the order.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_im_used) {
                if (orderId == null || "".equals(orderId)) {
                    Intent intent = new Intent(getContext(), MainActivity_.class);
                    // The item is read from couponList, the adapter's combined list, so the
                    // position matches what is shown after a load-more.
                    intent.putExtra("targetId", ("" + couponList.get(position).get("id")));
                    startActivity(intent);
                } else {
                    disCoupon("" + couponList.get(position).get("id"));
                }
            }
        });
        //下拉监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout)
            {
                thisRefreshLayout = refreshlayout;
                // Resetting here puts the static counter back to 1 after each refresh.
                currentPage = 1;
                getDataList(ON_REFRESH);
            }
        });
        //上拉监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout)
            {
                thisRefreshLayout = refreshlayout;
                ++currentPage;
                getDataList(ON_LOADMORE);
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    public void getDataList(String refreshAndLoadStatus)
    {
        try {
            // Runs on a background thread through the subclass; a thrown exception or a failed
            // cast below ends up in the catch.
            Map<String, Object> rMap = this.myService.getCouponList();
            String msg = "" + rMap.get("msg");
            Boolean isAccess = (Boolean) rMap.get("success");
            if (type == 0) {
                listData = (List<Map<String, Object>>) rMap.get("moneyList");
            } else {
                listData = (List<Map<String, Object>>) rMap.get("disCountList");
            }

            if (isAccess != null && isAccess) {
                if (listData != null) {
                    // Each item gets isOpen set to false before display, overwriting any value the
                    // response carried.
                    for (int i = 0; i < listData.size(); i++) {
                        Map<String, Object> data = listData.get(i);
                        data.put("isOpen", false);
                    }
                    setAdapterView(listData, refreshAndLoadStatus);//判断是否是第一页
                    setRefresh(true);
                }
            } else {
                //刷新失败 或者 加载更多失败
                msg(msg, "WARNING");
                // A false or missing success flag shows the server's msg and closes the refresh as
                // failed.
                setRefresh(false);
            }
        } catch (Exception e) {
            msg("网络错误", "WARNING");
            setRefresh(false);
            // setRefresh also closes the load-more footer; this call marks the load-more as failed.
            setLoadMore(false, null);//失败
        }
    }

    /**
     * 派发优惠卷
     */
    private void disCoupon(final String id)
    {
        // requireNonNull throws if the fragment is no longer attached when the dialog is built.
        new CircleDialog.Builder(Objects.requireNonNull(getActivity())).configText(new ConfigText()
        {
            @Override
            public void onConfig(TextParams params)
            {
                params.textSize = 42;//设置文字大小（单位px）
            }
        }).setTitle("派发优惠券").setText("是否发送优惠券").setTextColor(Color.parseColor("#333333"))
                .setPositive("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // orderId is read from the field, so the order taken from the arguments in
                        // initView goes with the tapped coupon id.
                        getDisCoupon(orderId, id);
                    }
                }).configPositive(new ConfigButton()
        {
            @Override
            public void onConfig(ButtonParams params)
            {
                params.textSize = 42;//设置文字大小（单位px）
                params.textColor = Color.parseColor("#0099FF");//设置按钮文字颜色
            }
        }).setNegative("取消", null).configNegative(new ConfigButton()
        {
            @Override
            public void onConfig(ButtonParams params)
            {
                params.textSize = 42;//设置文字大小（单位px）
                params.textColor = Color.parseColor("#999999");//设置按钮文字颜色
            }
        }).show();
    }

    public void getDisCoupon(String orderId, String couponTempletId)
    {
        try {
            // This method runs in the background, so the subclass posts the loading dialog and the
            // messages to the main thread.
            loadingStart("正在加载...", true);
            Map<String, Object> rMap = this.myService.getDisCoupon(orderId, couponTempletId);
            loadingStop();
            Boolean success = (Boolean) rMap.get("success");
            String msg = "" + rMap.get("msg");
            if (success) {
                Intent intent = new Intent(getContext(), MyOrderDetailActivity_.class);
                // Passes RESULT_OK and the intent back to the activity that started the host, then
                // closes the host.
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                msg(msg, "SUCCESS");
            } else {
                msg(msg, "WARNING");
            }
        } catch (Exception e) {
            loadingStop();
            msg("网络请求错误", "WARNING");
        }
    }

    /**
     * @param listData
     * @param refreshAndLoadStatus void
     * @Description 判断是否是 下拉刷新还是上拉加载更多 并且在主线程更新ui  填充
     */
    public void setAdapterView(List<Map<String, Object>> listData, String refreshAndLoadStatus)
    {
        // Example: a refresh with 3 items clears couponList, adds the 3 and hands the same list to
        // setNewData. A refresh with no items clears it and shows the empty coupon layout instead.
        if (refreshAndLoadStatus.equals(ON_REFRESH)) {
            //是否有数据
            if (listData.isEmpty()) {//没有数据
                couponList.clear();
                if (adapter != null) {
                    adapter.setEmptyView(R.layout.empty_coupon_view);
                    adapter.notifyDataSetChanged();
                }

            } else {
                couponList.clear();
                couponList.addAll(listData);
                adapter.setNewData(couponList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Load-more appends the response; initView keeps it off, as the list comes whole.
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新状态
     *
     * @param loadStatus
     */
    public void setRefresh(Boolean loadStatus)
    {
        // Closes the refresh header as succeeded or failed, then closes the load-more footer with
        // the same status, so whichever gesture started the fetch is ended.
        if (loadStatus) {
            if (thisRefreshLayout != null) thisRefreshLayout.finishRefresh();
        } else {
            if (thisRefreshLayout != null) thisRefreshLayout.finishRefresh(false);
        }
        if (thisRefreshLayout != null) thisRefreshLayout.finishLoadmore(loadStatus);
    }

    /**
     * 上拉加载 加载状态
     *
     * @param loadStatus
     * @param result
     */
    public void setLoadMore(Boolean loadStatus, Map<String, Object> result)
    {
        if (loadStatus) {
            // On success, result must hold a page map with a hasNextPage flag; false marks
            // load-more as finished so the footer stops offering more.
            Map<String, Object> page = (Map<String, Object>) result.get("page");
            Boolean hasNextPage = (Boolean) page.get("hasNextPage");
            thisRefreshLayout.setLoadmoreFinished(!hasNextPage);
        } else {
            thisRefreshLayout.finishLoadmore(false);
        }
        // Both branches end with finishLoadmore, so the footer is closed either way.
        thisRefreshLayout.finishLoadmore();
    }


    /* --------------------- 小框架配置---------------------- */
    void loadingStart(String msg, Boolean isCancel)
    {
        DialogUtils.lodingStart(getActivity(), msg, R.drawable.loding_anim, isCancel);
    }

    void loadingStop()
    {
        DialogUtils.lodingStop(500, 300);
    }

    /**
     * type is a status name such as WARNING or SUCCESS, passed through to DialogUtils.
     */
    void msg(String msg, String type)
    {
        DialogUtils.msg(getActivity(), msg, type);
    }
}
