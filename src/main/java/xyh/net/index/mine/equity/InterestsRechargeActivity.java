/*
 * Lets the user pick a membership product from a three-column grid and pay for it with Alipay or
 * WeChat Pay. loadProducts fetches the products, and updateProducts marks the recommended one as
 * checked. The selection is tracked both by selectedIndex and by an isCheck entry in each product
 * map, which the adapter reads to draw it. The commit button calls payWithAlipay or payWithWechat
 * according to payType; each asks the server for an order for the selected product's id and stores
 * its code in orderCode. checkOrderStatus then queries that code and, on success, replaces this
 * screen with MemberRightsActivity_, while Constants.PAY_STATUS decides whether onResume starts
 * that check.
 */
package xyh.net.index.mine.equity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api2.ApiEndpoints;
import api2.DriverApi;
import xyh.net.utils.JumpUtil;
import xyh.net.utils.Constants;
import app.dialog.DialogUtils;
import xyh.net.base.ActivityCollector;
import xyh.net.utils.webview.ebean.WebInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.utils.webview.activity.WebViewActivity_;

public class InterestsRechargeActivity extends BaseActivity {
    ApiEndpoints api;
    DriverApi payService;

    TextView titleView;
    RecyclerView productList;
    CheckBox firstOptionBox;
    CheckBox secondOptionBox;
    TextView priceView;
    TextView detailButton;

    /**
     * Pattern with no grouping and only optional digits, so whole values print without a decimal
     * point and trailing zeros are dropped: 99.50 becomes "99.5" and 100.0 becomes "100". format
     * throws IllegalArgumentException if the value is not a Number.
     */
    DecimalFormat priceFormat = new DecimalFormat("###################.###########");

    private BaseQuickAdapter<Map<String,Object>, BaseViewHolder> productAdapter;
    /**
     * 微信支付参数
     */
    private IWXAPI wxApi;
    /**
     * Built fresh for each WeChat payment in startWechatPay.
     */
    private PayReq payRequest;
    /**
     * 支付流程善后 这里要通过 订单号来 查询接口 重新判断是否支付成功
     */
    private String orderCode;

    //待交费产品列表
    private List<Map<String, Object>> products = new ArrayList<>();
    //选中的产品
    private int selectedIndex;
    //支付类型
    private int payType = 0;

    public void initViews() {
        titleView.setText("会员权益");
        detailButton.setText("明细");

        // The same app id goes to createWXAPI and registerApp, and registration happens here
        // before any sendReq in startWechatPay.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        productList.setLayoutManager(new GridLayoutManager(this, 3));
        productAdapter = new BaseQuickAdapter<Map<String,Object>, BaseViewHolder>(R.layout.item_vip_price, products) {
             @Override
             protected void convert(BaseViewHolder holder, Map<String,Object> item) {
                 TextView originalPriceView = holder.getView(R.id.originalPriceView);
                 // setFlags replaces all paint flags with strike-through alone rather than adding
                 // it to the existing ones.
                 originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                 holder.setText(R.id.productNameView,item.get("productName")+ "");
                 holder.setText(R.id.realPriceView,priceFormat.format(item.get("realPrice")));
                 holder.setText(R.id.originalPriceView,"¥"+priceFormat.format(item.get("originalPrice")));
                 // Objects.equals compares the boxed values, so the original price is hidden only
                 // when both are equal objects of the same type; Integer 100 and Double 100.0
                 // differ, so both prices stay visible.
                 if (Objects.equals(item.get("realPrice"), item.get("originalPrice"))) {
                     holder.getView(R.id.originalPriceView).setVisibility(View.GONE);
                 } else {
                     holder.getView(R.id.originalPriceView).setVisibility(View.VISIBLE);
                 }

                 // The string form is parsed, so a missing isRecommend becomes "null" and throws
                 // NumberFormatException.
                 int type = Integer.parseInt(item.get("isRecommend")+"");
                 if (type == 1) {
                     holder.getView(R.id.recommendTitleView).setVisibility(View.VISIBLE);
                 } else {
                     holder.getView(R.id.recommendTitleView).setVisibility(View.GONE);
                 }

                 // Parsing the string form means a missing isCheck reads as false; updateProducts
                 // and the click listener keep this key in step with selectedIndex.
                 boolean isCheck = Boolean.parseBoolean(item.get("isCheck")+"");
                 if (isCheck) {
                     holder.setBackgroundRes(R.id.checkBox, R.drawable.bg_price_checked);
                 } else {
                     holder.setBackgroundRes(R.id.checkBox, R.drawable.bg_price_unchecked);
                 }
             }
        };
        productList.setAdapter(productAdapter);

        setItemClickListener();
        loadProducts();
    }

    void showLoading(String title,Boolean loading) {
        DialogUtils.showDialog(this, title, R.drawable.ic_loading_circle_white, loading);
    }

    void hideLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500 ,300);
    }
    /**
     * A loading dialog is shown around the request; on a false or missing success flag the
     * server's msg is shown and the current list is left unchanged.
     */
    public void loadProducts() {
        try {
            showLoading("正在加载...",true);
            Map<String,Object> result = api.getDashboard();
            String message =result.get("msg") + "";
            Boolean success = (Boolean) result.get("success");
            List<Map<String,Object>> items = (List<Map<String,Object>>) result.get("list");
            if (success != null && success) {
                updateProducts(items);
            } else {
                showToast(message, "WARNING");
            }
            hideLoading();
        } catch (Exception e) {
            hideLoading();
            showToast("网络错误", "WARNING");
        }
    }
    /**
     * 支付宝支付
     */
    public void payWithAlipay() {
        try {
            // The selected product's id is sent as a string; with an empty product list,
            // products.get throws and the catch reports a network error.
            Map<String,Object> result = api.postLogin(products.get(selectedIndex).get("id")+"");
            String message = result.get("msg")+ "";

            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                // 订单信息
                orderCode = result.get("code") + "";
                // A missing orderInfo throws NullPointerException here, which also ends in the
                // catch.
                String orderInfo = result.get("orderInfo").toString();
                // 回调支付结果
                PayTask alipay = new PayTask(this);
                // payV2 blocks until the Alipay flow returns, so this method has to run off the
                // main thread; the true argument asks the SDK to show its own loading indicator.
                Map<String, String> alipayResult = alipay.payV2(orderInfo, true);
                //6001 操作已取消
                //9000 订单支付成功
                //8000 正在处理中，请稍后在订单详情查看支付结果
                //4000 订单支付失败
                //5000 重复请求
                //6002 网络连接出错
                //6004 正在处理中，请稍后在订单详情查看支付结果
                //其它 其他支付错误
                if ("6001".equals(alipayResult.get("resultStatus").toString())) {
                    showToast("操作已取消", "WARNING");
                    return;
                }
                // These are separate ifs, not else-if: the codes are distinct, so at most one
                // specific branch matches, and 9000, 8000 and 6004 fall through to the list check
                // below instead of returning.
                if ("9000".equals(alipayResult.get("resultStatus").toString())) {
                    showToast("支付成功", "SUCCESS");
                    // Setting a non-zero value keeps onResume, which only re-checks when
                    // PAY_STATUS is 0, from starting a second order check.
                    Constants.PAY_STATUS = 3;
                    checkOrderStatus();
                }
                if ("8000".equals(alipayResult.get("resultStatus").toString())) {
                    showToast("正在处理中，请稍后在订单详情查看支付结果", "WARNING");
                    Constants.PAY_STATUS = 3;
                    checkOrderStatus();
                }
                if ("4000".equals(alipayResult.get("resultStatus").toString())) {
                    showToast("订单支付失败", "WARNING");
                    return;
                }
                if ("5000".equals(alipayResult.get("resultStatus").toString())) {
                    showToast("请勿重复操作", "WARNING");
                    return;
                }
                if ("6002".equals(alipayResult.get("resultStatus").toString())) {
                    showToast("网络连接出错", "WARNING");
                    return;
                }
                if ("6004".equals(alipayResult.get("resultStatus").toString())) {
                    showToast("正在处理中，请稍后在订单详情查看支付结果", "WARNING");
                    Constants.PAY_STATUS = 3;
                    checkOrderStatus();
                }
                // Catch-all for codes not handled above. The three codes that already started
                // checkOrderStatus are excluded, so they go on to hideLoading. For example, "6002"
                // returns at its own branch, while "1234" passes every branch and ends here.
                if (!Arrays.asList("9000", "8000", "6004").contains(alipayResult.get("resultStatus").toString())) {
                    showToast("其他支付错误", "WARNING");
                    return;
                }
            } else {
                showToast(message, "WARNING");
            }
            hideLoading();
        } catch (Exception e) {
            hideLoading();
            showToast("网络错误", "WARNING");
        }
    }


    public void payWithWechat() {
        try {
            showLoading("正在调起微信,请稍后...",true);
            // The loading dialog is dismissed as soon as the order request returns, before WeChat
            // is opened.
            Map<String,Object> result = api.submitForm(products.get(selectedIndex).get("id")+"");
            hideLoading();
            String message = result.get("msg")+ "";
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                // This map carries the signed order parameters that startWechatPay copies into the
                // payment request.
                Map<String,Object> orderInfo = (Map<String,Object>) result.get("result");
                startWechatPay(orderInfo);
            } else {
                showToast(message,"WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
            hideLoading();
        }
    }

    public void startWechatPay(Map<String,Object> orderInfo) {
        // Stored before sending so checkOrderStatus can look this order up afterwards.
        orderCode=orderInfo.get("code")+"";

        payRequest = new PayReq();
        payRequest.appId = orderInfo.get("appid")+ "";
        payRequest.partnerId = orderInfo.get("mch_id")+ "";
        payRequest.prepayId = orderInfo.get("prepay_id")+ "";
        // Fixed package value for WeChat's app payment request; the other fields come from the
        // server's signed order, whose keys (mch_id, prepay_id, nonce_str) map onto the PayReq
        // fields.
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = orderInfo.get("nonce_str")+ "";
        payRequest.timeStamp = orderInfo.get("timeStamp")+ "";
        payRequest.sign = orderInfo.get("sign")+ "";
        // sendReq only hands the request to WeChat and does not return the payment outcome; in
        // this class the follow-up is the order check in onResume, driven by Constants.PAY_STATUS.
        wxApi.sendReq(payRequest);
    }

    public void checkOrderStatus() {
        try {
            showLoading("正在加载...",true);
            // Looks up the order saved by the last payment attempt; only success navigates away,
            // and anything else shows the server's msg and stays on this screen.
            Map<String,Object> result= api.getOrderByNo(orderCode);
            String message=result.get("msg")+ "";

            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                navigateToMemberRights();
            } else {
                showToast(message,"WARNING");
            }
            hideLoading();
        } catch (Exception e) {
            hideLoading();
            showToast("网络错误", "WARNING");
        }
    }


    void showToast(String msg, String status) {
        DialogUtils.showStatusDialog(this, msg, status);
    }

    @SuppressLint("SetTextI18n")
    void updateProducts(List<Map<String,Object>> products) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
        // Every product gets an explicit isCheck. If several are recommended, all are drawn
        // checked, but selectedIndex and priceView follow the last one. If none is recommended,
        // selectedIndex keeps its previous value (0 at start) and priceView is not updated.
        for (int i = 0; i < this.products.size(); ++i) {
            int isRecommend = Integer.parseInt(this.products.get(i).get("isRecommend")+"");
            if (isRecommend == 1) {
                this.selectedIndex = i;
                this.products.get(i).put("isCheck", true);
                this.priceView.setText(priceFormat.format(this.products.get(i).get("realPrice")));
            } else {
                this.products.get(i).put("isCheck", false);
            }
        }
        productAdapter.setNewData(this.products);
    }

    public void navigateToMemberRights() {
        finish();
        ActivityCollector.finishActivity(MemberRightsActivity_.class);
        JumpUtil.overlay(this, MemberRightsActivity_.class);
    }

    @SuppressLint("SetTextI18n")
    public void setItemClickListener() {
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The loop clears every flag and asks for a redraw. That redraw happens on a later
            // layout pass, after the tapped item's flag is set below, so only that item shows as
            // checked.
            selectedIndex = position;
            for (int i = 0; i < products.size(); ++i) {
                products.get(i).put("isCheck", false);
                adapter.notifyDataSetChanged();
            }
            products.get(position).put("isCheck", true);
            priceView.setText(priceFormat.format(products.get(position).get("realPrice")));
        });
    }

    void openWebPage(String title,String code) {
        try {
            // The page URL is fetched by code through payService; on success it opens in
            // WebViewActivity_ under the given title.
            Map<String,Object> result=payService.getArticleManagement(code);
            String message = result.get("msg") + "";
            Boolean success = (Boolean) result.get("success");
            String webUrl = result.get("url") + "";
            if (success != null && success) {
                Intent intent = new Intent(this, WebViewActivity_.class);
                intent.putExtra("webInfo", new WebInfo(title, webUrl));
                startActivity(intent);
            } else {
                showToast("手动获取打电话权限成功","WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    @Override
    protected void onResume() {
        // Only the value 0 triggers a check, and setting 3 first stops later resumes from
        // repeating it until PAY_STATUS is 0 again.
        if (Constants.PAY_STATUS == 0) {
            Constants.PAY_STATUS = 3;
            checkOrderStatus();
        }
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.detailButton:
                JumpUtil.overlay(this, EquityDetailActivity_.class);
                break;
            case R.id.explainView:
            case R.id.explainLinkView:
                // Both explanation views open the same page.
                openWebPage("权益说明", "proxy_recharge_power");
                break;
            case R.id.firstOptionView:
                selectPayType(0);
                break;
            case R.id.secondOptionView:
                selectPayType(1);
                break;
            // payType starts at 0, so unless the second option was tapped the commit button pays
            // with Alipay.
            case R.id.commitButton:
                // 支付宝支付：type 返回值为 0
                // 微信支付：type 返回值为 1
                if (payType == 0) {
                    payWithAlipay();
                } else {
                    payWithWechat();
                }
                break;
        }
    }
    private void selectPayType(int index) {
        // Keeps the two checkboxes mutually exclusive and in step with payType; indices other than
        // 0 and 1 change nothing.
        switch (index) {
            case 0:
                this.firstOptionBox.setChecked(true);
                this.secondOptionBox.setChecked(false);
                payType = 0;
                break;
            case 1:
                this.firstOptionBox.setChecked(false);
                this.secondOptionBox.setChecked(true);
                payType = 1;
                break;
        }
    }

}
