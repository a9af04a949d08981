/*
 * Shows two coupon lists, taken from the moneyList and disCountList entries of
 * DriverApi.getCouponList, in separate RecyclerViews under a pull-to-refresh layout. initRefresh
 * starts an automatic refresh. Its listener records the RefreshLayout and calls loadCoupons with
 * refreshTag. A successful load marks every entry closed, rebuilds both adapters in updateLists,
 * and finishes the refresh. Tapping an item's open tag either asks to send that coupon to the
 * order in orderId or, with no order, opens MainActivity_ with the coupon id. CouponActivity_ runs
 * the network methods in the background and the view methods on the UI thread.
 */
package xyh.net.index.mine.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api2.DriverApi;

import app.dialog.DialogUtils;

import xyh.net.index.mine.coupon.adapter.CouponAdapter;

import xyh.net.utils.webview.ebean.WebInfo;

import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.MyOrderDetailActivity_;
import xyh.net.utils.webview.activity.WebViewActivity_;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CouponActivity extends BaseActivity {

    RecyclerView couponRecycler, discountRecycler;
    SmartRefreshLayout refreshLayout;

    /**
     * Filled from the intent extra by CouponActivity_. When null or empty, item taps open
     * MainActivity_ instead of the send dialog.
     */
    String orderId;

    DriverApi couponApi;

    /**
     * Set only inside the refresh listener, so finishRefresh depends on a refresh having started
     * first.
     */
    private RefreshLayout refreshHandle;

    private List<Map<String, Object>> moneyList = new ArrayList<>();
    private List<Map<String, Object>> discountList = new ArrayList<>();

    public void closeActivity() {
        finish();
    }

    public void onRuleClick() {
        showCouponRule("driverCouponRule");
    }

    /**
     * Adding "" turns a missing msg or url into the text null instead of throwing. A missing or
     * false success shows msg as a warning, and any exception shows the fixed network error text.
     */
    void showCouponRule(String category) {
        try {
            Map<String, Object> ruleResult = couponApi.getArticleManagement(category);
            String msg = "" + ruleResult.get("msg");
            Boolean success = (Boolean) ruleResult.get("success");
            String url = "" + ruleResult.get("url");
            if (success != null && success) {
                Intent i = new Intent(this, WebViewActivity_.class);
                i.putExtra("webInfo", new WebInfo("优惠券说明", url));
                startActivity(i);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * updateLists rebuilds the adapters only for this tag; any other tag just notifies the
     * adapters it already made.
     */
    private static String refreshTag = "onRefresh";

    /**
     * Needs refreshLayout to be bound already. The autoRefresh at the end fires the listener,
     * which does the first load with refreshTag.
     */
    public void initRefresh() {
        initBaseView();
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshHandle = refreshLayout;
                loadCoupons(refreshTag);
            }
        });
        refreshLayout.setEnableLoadmore(false);
        // 是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //自动刷新
        refreshLayout.autoRefresh();
    }

    void showLoading(String content, Boolean cancelable) {
        DialogUtils.showDialog(this, content, R.mipmap.gif_waiting, cancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    private CouponAdapter couponAdapter;
    private CouponAdapter discountAdapter;

    /**
     * Both list fields are replaced by the lists in the response, not appended to.
     */
    public void loadCoupons(String tag) {
        try {
            Map<String, Object> couponResult = couponApi.getCouponList();
            // A missing msg or success value throws here and lands in the catch, so the user sees
            // the network error text.
            String msg = couponResult.get("msg").toString();
            if ((Boolean) couponResult.get("success")) {
                moneyList = (List<Map<String, Object>>) couponResult.get("moneyList");
                discountList = (List<Map<String, Object>>) couponResult.get("disCountList");
                // Every fetched entry is given isOpen false before display, overwriting any value
                // the server sent.
                for(int i=0; i<moneyList.size(); i++){
                    moneyList.get(i).put("isOpen", false);
                }
                for(int i=0; i<discountList.size(); i++){
                    discountList.get(i).put("isOpen", false);
                }
                updateLists(moneyList, discountList, tag);
                finishRefresh(true);
            } else {
                finishRefresh(false);
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            // On failure the refresh indicator is finished as failed and the loading dialog is
            // dismissed.
            finishRefresh(false);
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * The loading dialog is cancelable and is hidden before the result is checked. On success the
     * activity returns RESULT_OK with an intent that carries no extras, then closes.
     */
    public void sendCoupon(String orderId, String couponId) {
        try {
            showLoading("正在加载...", true);
            Map<String, Object> loadResult = couponApi.sendCoupon(orderId, couponId);
            hideLoading();
            Boolean success = (Boolean) loadResult.get("success");
            String msg = "" + loadResult.get("msg");
            if (success) {
                setResult(Activity.RESULT_OK, new Intent(this, MyOrderDetailActivity_.class));
                finish();
                showMessage(msg, "SUCCESS");
            } else showMessage(msg, "WARNING");
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * The parameters shadow the list fields. The click listeners below use these parameter lists,
     * so a tapped position indexes the lists from the load that built the adapters.
     */
    void updateLists(final List<Map<String, Object>> moneyList,
                     final List<Map<String, Object>> discountList,
                     String tag) {
        if (couponRecycler != null && discountRecycler != null) {
            // Non-refresh tags expect adapters left by an earlier refresh build.
            if (tag.equals(refreshTag)) {
                // When both lists are empty, the rebuilt money adapter shows the no-data layout.
                boolean noCoupons = (moneyList == null || moneyList.isEmpty())
                        && (discountList == null || discountList.isEmpty());
                LinearLayoutManager manager = new LinearLayoutManager(this);
                couponRecycler.setLayoutManager(manager);
                couponAdapter = new CouponAdapter(R.layout.item_coupon, moneyList);
                // The header is inflated with no parent. The money list keeps the layout's own
                // title text; the discount header below has its type_name text replaced.
                View view = LayoutInflater.from(this).inflate(R.layout.item_title, null);
                couponAdapter.addHeaderView(view);
                couponRecycler.setAdapter(couponAdapter);
                if (noCoupons) {
                    couponAdapter.setEmptyView(R.layout.view_no_data);
                }

                LinearLayoutManager manager2 = new LinearLayoutManager(this);
                discountRecycler.setLayoutManager(manager2);
                discountAdapter = new CouponAdapter(R.layout.item_coupon, discountList);
                View view2 = LayoutInflater.from(this).inflate(R.layout.item_title, null);
                ((TextView) view2.findViewById(R.id.type_name)).setText("折扣券");
                discountAdapter.addHeaderView(view2);
                discountRecycler.setAdapter(discountAdapter);

                if (couponAdapter != null) {
                    couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only taps on the item_open_tag child act. With a non-empty orderId
                            // the coupon id goes to the confirm dialog; otherwise MainActivity_ is
                            // started with it in the extra id.
                            if (view.getId() == R.id.item_open_tag) {
                                //发放优惠券
                                if (orderId != null && !"".equals(orderId)) {
                                    if (moneyList != null) {
                                        showSendCouponDialog("" + moneyList.get(position).get("id"));
                                    }
                                } else{
                                    if (moneyList != null) {
                                        Intent i = new Intent(CouponActivity.this, MainActivity_.class);
                                        i.putExtra("id", "" + moneyList.get(position).get("id"));
                                        startActivity(i);
                                    }
                                }
                            }
                        }
                    });
                }

                if (discountAdapter != null) {
                    discountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Same rule as the money list, but the coupon id is read from the
                            // discount entries.
                            if (view.getId() == R.id.item_open_tag) {
                                //发放优惠券
                                if (orderId != null && !"".equals(orderId)) {
                                    if (discountList != null) {
                                        showSendCouponDialog("" + discountList.get(position).get("id"));
                                    }
                                } else{
                                    if (discountList != null) {
                                        Intent i = new Intent(CouponActivity.this, MainActivity_.class);
                                        i.putExtra("id", "" + discountList.get(position).get("id"));
                                        startActivity(i);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                couponAdapter.notifyDataSetChanged();
                discountAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Confirming sends coupon id with this activity's orderId through sendCoupon. The negative
     * button has a null listener, so it only closes the dialog. The body text and both buttons use
     * size 42.
     */
    private void showSendCouponDialog(final String id) {
        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.textSize = 42;
                    }
                })
                .setTitle("派发优惠券")
                .setText("是否发送优惠券")
                .setTextColor(Color.parseColor("#333333"))
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendCoupon(orderId, id);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 42;
                        params.textColor = Color.parseColor("#0099FF");
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 42;
                        params.textColor = Color.parseColor("#999999");
                    }
                })
                .show();
    }


    /**
     * A false argument marks the refresh as failed on the recorded layout.
     */
    public void finishRefresh(Boolean success) {
        if (success) {
            refreshHandle.finishRefresh();
        } else {
            refreshHandle.finishRefresh(false);
        }
    }
}
