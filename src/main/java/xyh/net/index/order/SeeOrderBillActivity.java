/*
 * Shows the trip bill of an order: id, distance, time span, run time, freight, coupon deduction,
 * driver income and a coloured payment description. The fields are refilled from orderDetail in
 * onStart, so they are redrawn each time the screen becomes visible. A dialog offers to call the
 * customer service number read from the app config JSON in preferences. The call is placed
 * directly when CALL_PHONE is granted; otherwise the user is sent to this app's settings page.
 */
package xyh.net.index.order;

import android.content.pm.PackageManager;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DialogUtils;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.umeng.analytics.MobclickAgent;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;

import androidx.core.content.ContextCompat;

import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.bean.OrderDetail;

public class SeeOrderBillActivity extends BaseActivity {

    AppConfigPref_ appConfigPref;

    /**
     * Must be set before onStart runs, because fillOrderInfo dereferences it and its nested
     * payment model.
     */
    OrderDetail orderDetail;

    TextView titleView;

    TextView serviceLabel;

    TextView orderIdView;

    TextView distanceView;

    TextView timeRangeView;

    TextView runTimeView;

    TextView budgetView;//运费

    TextView couponView;//优惠券抵扣

    TextView incomeView;//实际收入

    TextView payMethodView;

    LinearLayout couponLayout;

    public void showCallDialog(){
        // The number is read from the stored config JSON each time the dialog opens. A null
        // anywhere in the chain throws before the dialog is shown.
        String customerServPhon0 = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get()).getCompanyInfoVo().getTele400();
        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height=100;
                        params.padding=new int[]{0,0,0,50};
                    }
                })
                .setTitle("拨打电话")
                .setText(customerServPhon0)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The anonymous listener captures the number read when the dialog was
                        // built.
                        callPhone(customerServPhon0);
                    }
                }).configPositive(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize=50;
            }
        }).setNegative("取消", null).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize=50;
            }
        }).show();
    }

    //电话
    private void callPhone(String phoneNumber){
        // ACTION_CALL places the call without a dialer confirmation, which is why the CALL_PHONE
        // permission is checked first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // 检查是否获得了权限（Android6.0运行时权限）
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            showToast("请授予拨打电话权限","WARNING");
            //进入到设置标签
            Intent intt = new Intent();
            intt.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intt.setData(uri);
            startActivityForResult(intt,234);
            // The call is not placed on this tap; the user has to start it again after granting
            // the permission.
            return;
        }
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void fillOrderInfo() {
        titleView.setText("行程账单");
        serviceLabel.setText("联系客服");
        orderIdView.setText(""+orderDetail.getOrderId());
        distanceView.setText(orderDetail.getHowLong()+"公里");
        // Both times present give "start~end"; otherwise only the start time is shown, which may
        // itself be empty.
        if(!TextUtils.isEmpty(orderDetail.getStartTimeStr())&&!TextUtils.isEmpty(orderDetail.getEndTimeStr())){
            timeRangeView.setText(orderDetail.getStartTimeStr()+"~"+orderDetail.getEndTimeStr());
        }else {
            timeRangeView.setText(orderDetail.getStartTimeStr());
        }
        runTimeView.setText(""+orderDetail.getRunTime());
        budgetView.setText(""+orderDetail.getBudgetPrice());
        // The coupon row appears only when couponMoney is non-empty and parses above 0. For
        // example, "5.00" shows "抵扣¥5.00", and "0" hides the row. A non-numeric value throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(orderDetail.getCouponMoney())&&(Double.parseDouble(orderDetail.getCouponMoney())>0)){
            couponLayout.setVisibility(View.VISIBLE);
            couponView.setText("抵扣¥"+orderDetail.getCouponMoney());
        }else {
            couponLayout.setVisibility(View.GONE);
        }
        incomeView.setText(""+orderDetail.getDriverRealIncome());
        payMethodView.setText(orderDetail
        .getOrderReceivePayMethodModel().getDriverIncomePriceDesc());
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named colour, and throws
        // IllegalArgumentException otherwise.
        payMethodView.setTextColor(Color.parseColor(orderDetail.getOrderReceivePayMethodModel()
                .getDriverIncomePriceDescColor()));
    }

    //关闭页面
    public void close(){
        finish();
    }

    //显示提示框
    void showToast(String msg,String type){
        DialogUtils.showStatusDialog(this,msg,type);
    }


    /**
     * 友盟统计页面代码
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on every return from the background, such as coming back from the
        // settings page, so the bill is redrawn then too.
        fillOrderInfo();
    }
}
