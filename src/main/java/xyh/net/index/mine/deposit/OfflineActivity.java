/*
 * Lets the user copy fixed account details for an offline transfer and then submit the account
 * name and number they paid from. validateAndSubmit rejects empty fields before submit sends both
 * values through api.loginByPassword. A success opens MyDepositActivity_; anything else shows the
 * server message or a generic error. The view fields and api are not assigned in this class.
 */
package xyh.net.index.mine.deposit;

import xyh.net.R;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import xyh.net.base.BaseActivity;

public class OfflineActivity extends BaseActivity {
	TextView titleText;
	Button submitButton,copyButton;
	EditText accountNameEdit,accountNumberEdit;
	View rootView,container;
	
	RemoteApi api;

	public void initTitle() {
		titleText.setText("线下打款");
	}

	public void closeActivity(){
		finish();
	}
	
	public void copyAccountInfo(){
		ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// A fixed three-line text holding the account holder, account number and bank.
		clip.setText("对公账户：示例公司\n"+
					 "对公账号：0000000000000000\n"+
					 "开户银行：示例银行示例支行");
		
		showToast("复制成功","SUCCESS");
	}
	
	public void validateAndSubmit(){
		// Only the exact empty string is rejected; input made of spaces passes.
		if(accountNameEdit.getText().toString().equals("")){
			showToast("账户名不能为空","WARNING");
			return;
		}
		
		if(accountNumberEdit.getText().toString().equals("")){
			showToast("账号不能为空","WARNING");
			return;
		}
		
		submit();
	}
	
	void submit(){
		try {
			showLoading("提交中...",true);
			
			// Both inputs are read again here; the response must carry "msg" and a Boolean
			// "success", or the catch shows the generic error.
			Map<String,Object> result = api.loginByPassword(accountNameEdit.getText().toString(), accountNumberEdit.getText().toString());
			hideLoading();
			
			String msg = result.get("msg").toString();
			
			if((boolean)result.get("success")){
				showToast(msg,"SUCCESS");
				// Starts the deposit screen but leaves this one open beneath it.
				startActivity(new Intent(this,MyDepositActivity_.class));
			}else{
				showToast(msg,"WARNING");
			}
			
		} catch (Exception e) {
			hideLoading();
			showToast("网络请求错误","WARNING");
		}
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
