package xyh.net.index.mine.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import api2.DriverApi;

import app.dialog.DialogUtils;

import xyh.net.R;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.ContractServiceBaseActivity;

/**
 * Account security screen: shows whether a payout account is on file and opens the account entry
 * screen to add or change it.
 */
public class WalletAccountSecurityActivity extends ContractServiceBaseActivity {
	TextView titleView;
	TextView realNameView;
	TextView accountNoView;
	LinearLayout upgradeLayout;
	LinearLayout securedLayout;
	Button actionButton;
	ImageView statusIcon;
	AppConfigPref_ appConfigPref;
	DriverApi securityService;
	private String realName = ""; 
	private String idCard = "";
	private String accountNumber = "";
	private final int accountRequestCode = 8;
	
	
	public void callService() {
		// The customer service number comes from the app config stored as JSON in preferences.
		AppConfig config =AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
		showCallPhoneDialogIfSupported(config.getCompanyInfoVo().getTele400(),"是否拨打客服电话");
	}

	public void loadSecurityInfo() {
		try{
			showLoading("请稍后...", true);
		    Map<String, Object> info = securityService.getWalletInfo();
		    hideLoading();
			String msg= info.get("msg").toString();
			Boolean success= (Boolean) info.get("success");
			// Unlike the wallet screen, a null "success" is treated as failure and shows the
			// server message.
			if(success!=null&&success) {
				fillSecurityInfo(info);
			} else {
				showToast(msg, "WARNING");
			}
		} catch (Exception  e) {
			hideLoading();
			showToast("网络请求错误", "WARNING");
		}
	}
	
	@SuppressWarnings("unchecked")
    public void setupView() {
		initBaseView();
		titleView.setText("账户安全保障");
		loadSecurityInfo();
    }
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
            case R.id.iv_toolbar_left_back:
            	finish();
            	break;
			case R.id.rl_apply_electron_account:
			// Both the upgrade row and the action button open account entry, prefilled with the
			// values from the last successful load.
			case R.id.btn_upgrade:
				intent = new Intent(this, AccountNumberActivity_.class);
				intent.putExtra("realName", realName);
				intent.putExtra("accountNumber", accountNumber);
				intent.putExtra("idCard", idCard);
				startActivityForResult(intent, accountRequestCode);
				break;
			default:
				break;
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == accountRequestCode) {
			loadSecurityInfo();
		}
	}
	void showLoading(String msg,Boolean cancelable){
		DialogUtils.showDialog(this, msg,R.drawable.w_spinner1,cancelable);
	}
	void hideLoading(){
		DialogUtils.dismissDialogBlocking(500,300);
	}
	void showToast(String msg,String iconName){
		DialogUtils.showStatusDialog(this, msg, iconName);
	}
	@SuppressLint("SetTextI18n")
	public void fillSecurityInfo(Map<String, Object> info) {
		// An unchecked cast that throws if "idInfo" is not a map.
		Map<String, Object> idInfo = (Map<String, Object>) info.get("idInfo");
		
		// Each field is kept from its previous value when the response leaves it null.
		if (info.get("realName")!=null)
			realName = info.get("realName")+"";
		if (info.get("idCard")!=null)
		    idCard = info.get("idCard")+"";
		if (info.get("accountNumber")!=null)
		    accountNumber = info.get("accountNumber")+"";
		// An empty or missing accNo means the account is not secured: the upgrade row and an
		// enabled button are shown.
		if(info.get("accNo") == null ||"".equals(info.get("accNo"))) {
			statusIcon.setImageResource(R.mipmap.s_unsecured);
			actionButton.setText("点击升级");
			actionButton.setEnabled(true);
			actionButton.setTextColor(getResources().getColor(R.color.cB04000));
			securedLayout.setVisibility(View.GONE);
			upgradeLayout.setVisibility(View.VISIBLE);
		}else {
			upgradeLayout.setVisibility(View.GONE);
			securedLayout.setVisibility(View.VISIBLE);
			accountNoView.setText(info.get("accNo")+"");
			realNameView.setText(realName);
			
			statusIcon.setImageResource(R.mipmap.s_secured);
			// With an account number on file the button is disabled, so it cannot reopen account
			// entry.
			actionButton.setText("已保障");
			actionButton.setEnabled(false);
			actionButton.setTextColor(Color.parseColor("#665F4010"));
		}
		
	}
}
