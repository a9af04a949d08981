/*
 * Lets the user pay the outstanding deposit held in depositSetting by one of three radio choices.
 * submitPay reads which radio is checked and starts either the WeChat flow (fetch order fields,
 * then send a PayReq), the offline-transfer screen, or the Alipay flow (fetch order info, run
 * PayTask and map its status to a message). The Alipay outcomes counted as paid, and onResume when
 * the shared AppConstants.payResultCode is 0, set result -1 (Activity.RESULT_OK) and finish,
 * answering MyDepositActivity's request code 1. depositSetting, repository and the views must be
 * set before onStart.
 */
package xyh.net.index.mine.deposit;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import app.dialog.DialogUtils;
import xyh.net.utils.Constants;
import app.util.WxInstallChecker;
import app.driver.api2.RemoteApi;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.deposit.bean.DepositSetting;

public class PayDepositActivity extends BaseActivity {
    RemoteApi repository;
    Button payButton;
    TextView txtTitle;
    EditText hintEdit;
    View lyHead, lyChargeDetail;
    LinearLayout wechatLayout, alipayLayout, cardLayout;
    RadioButton alipayRadio, wechatRadio, cardRadio;

    PayReq req;
    WxInstallChecker payHelper;
    private IWXAPI wxApi;
    DepositSetting depositSetting;
	 
	public void setTitleText(){
		txtTitle.setText("缴纳押金");
	}

    @Override
    protected void onStart() {
        super.onStart();
        // depositSetting must be non-null here or onStart throws. The amount is shown as a hint,
        // and removing the key listener stops the field from being typed into.
        hintEdit.setHint("需要缴纳金额：" + depositSetting.getNeedPrice() + " 元");
        hintEdit.setKeyListener(null);
        // Recreated on every onStart, so wxApi is replaced each time the screen returns;
        // sendWechatRequest relies on it existing.
        wxApi = WXAPIFactory.createWXAPI(this.getBaseContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    protected void onResume() {
        // A 0 left in the static AppConstants.payResultCode is taken as a finished payment.
        // Resetting it to 3 first stops a later resume from finishing again; 3 is also what
        // payAlipay writes after success.
        if(Constants.PAY_STATUS ==0){
            Constants.PAY_STATUS =3;
            setResult(-1, new Intent());
            finish();
        }
        super.onResume();
    }

	public void finishActivity() {
		finish();
	}

	/**
	 * Each select and check method checks exactly one radio and clears the other two. submitPay
	 * picks the flow only by which radio is checked, not by these method names.
	 */
	public void selectAlipay() {
		cardRadio.setChecked(true);
		alipayRadio.setChecked(false);
		wechatRadio.setChecked(false);
	}

	public void selectWechat() {
		alipayRadio.setChecked(true);
		wechatRadio.setChecked(false);
		cardRadio.setChecked(false);
	}

    public void selectOffline() {
        alipayRadio.setChecked(false);
        wechatRadio.setChecked(true);
        cardRadio.setChecked(false);
    }

	public void checkAlipay() {
		cardRadio.setChecked(true);
		alipayRadio.setChecked(false);
		wechatRadio.setChecked(false);
	}

    public void checkOffline() {
        alipayRadio.setChecked(false);
        wechatRadio.setChecked(true);
        cardRadio.setChecked(false);
    }

	public void checkWechat() {
		alipayRadio.setChecked(true);
		wechatRadio.setChecked(false);
		cardRadio.setChecked(false);
	}

	public void submitPay(){
        // As written, alipayRadio leads to payWechatIfInstalled, wechatRadio to openOffline and
        // cardRadio to payAlipay; with none checked, only the warning shows.
        if(alipayRadio.isChecked()){
            payWechatIfInstalled();
        }else if(wechatRadio.isChecked()){
            openOffline();
        }else if(cardRadio.isChecked()){
            payAlipay();
        }else {
            showToast("请至少选择一种支付方式","WARNING");
        }
	}

    public void payWechatIfInstalled() {
        // The install check comes first, so no order is requested from the server when WeChat is
        // absent.
        if (WxInstallChecker.isWechatInstalled(this)) {
            requestWechatPay();
        } else {
            showToast("请先安装微信","WARNING");
        }
    }

    public void sendWechatRequest(Map<String, Object> result) {
        // Every field comes from the server's "result" map. A missing key throws, and since this
        // method has no catch, the exception reaches requestWechatPay's catch and its network
        // error toast.
        req = new PayReq();
        req.appId = result.get("appid").toString(); // 应用APPID
        req.partnerId = result.get("mch_id").toString(); // 商户号
        req.prepayId = result.get("prepay_id").toString(); // 预支付订单号
        req.packageValue = "Sign=WXPay"; // 固定值Sign=WXPay
        req.nonceStr = result.get("nonce_str").toString(); // 随机字符串
        req.timeStamp = result.get("timeStamp").toString(); // 时间戳
        req.sign = result.get("sign").toString(); // 签名
        System.out.println(req.toString());
        wxApi.sendReq(req);
    }

    public void requestWechatPay() {
        try {
            showLoading("正在调起微信,请稍后...",true);

            // The response must hold "msg", "success" and a nested "result" map whose keys
            // sendWechatRequest reads.
            Map<String, Object> result = repository.fetchConfig();
            hideLoading();

            String msg = result.get("msg").toString();

            if ((boolean) result.get("success")) {
                sendWechatRequest((Map<String, Object>) result.get("result"));
            } else {
                showToast(msg,"WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误","WARNING");
            hideLoading();
        }
    }


    public void payAlipay() {
        try {
            showLoading("正在调起支付宝支付...",true);

            // Unlike requestWechatPay, hideLoading runs inside each branch; on success it runs
            // before payV2 hands control to the Alipay SDK.
            Map<String, Object> result = repository.fetchVersionInfo();
            String msg = result.get("msg").toString();

            if ((boolean) result.get("success")) {
                hideLoading();

                Map<String, Object> map = (Map<String, Object>) result.get("result");
                // orderInfo is read from the top level of the response, not from the nested
                // "result" map.
                String orderInfo = result.get("orderInfo").toString();
                PayTask alipay = new PayTask(this);
                // 调用支付接口，获取支付结果
                Map<String, String> resultMap = alipay.payV2(orderInfo, true);

                // Each branch calls toString on "resultStatus", so a map without that key throws
                // and ends in the generic network error toast.
                if ("6001".equals(resultMap.get("resultStatus").toString())) {
                    showToast("操作已取消","WARNING");
                } else if ("9000".equals(resultMap.get("resultStatus").toString())) {
                    showToast("支付成功","SUCCESS");
                    Constants.PAY_STATUS = 3;
                    setResult(-1, new Intent());
                    finish();
                } else if ("8000".equals(resultMap.get("resultStatus").toString())) {
                    showToast("正在处理中，请稍后在订单详情查看支付结果","SUCCESS");
                    Constants.PAY_STATUS = 3;
                    setResult(-1, new Intent());
                    finish();
                } else if ("4000".equals(resultMap.get("resultStatus").toString())) {
                    showToast("订单支付失败","WARNING");
                } else if ("5000".equals(resultMap.get("resultStatus").toString())) {
                    showToast("请勿重复操作","WARNING");
                } else if ("6002".equals(resultMap.get("resultStatus").toString())) {

                    showToast("网络连接出错","WARNING");
                } else if ("6004".equals(resultMap.get("resultStatus").toString())) {
                    showToast("正在处理中，请稍后在订单详情查看支付结果","SUCCESS");
                    Constants.PAY_STATUS = 3;
                    setResult(-1, new Intent());
                    finish();
                } else {
                    showToast("其他支付错误","WARNING");
                }
            } else {
                hideLoading();
                showToast(msg,"WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误","WARNING");
        }
    }
	
	public void openOffline(){
		// Started with startActivity rather than for a result, so this screen stays open
		// underneath and sets no result.
		startActivity(new Intent(this,OfflineActivity_.class));
	}
	
	void showLoading(String text, Boolean cancelable){
		DialogUtils.showDialog(this,text, R.drawable.loading_spinner,cancelable);
	}
	
	void hideLoading(){
		DialogUtils.dismissDialogBlocking(500,300);
	}

	void showToast(String text, String type){
		DialogUtils.showStatusDialog(this,text,type);
	}
}
