/*
 * Shows an ad page in a WebView and forwards pause and resume to the MobclickAgent analytics
 * calls. updateTitle sets the header from adInfo. loadAdPage turns on script, stops file URLs from
 * reaching other origins, attaches the page clients, registers this activity as the script object
 * "android", and loads the ad URL.
 */
package xyh.net.main.advertising;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.dialog.DialogUtils;

import com.umeng.analytics.MobclickAgent;

import xyh.net.utils.webview.ebean.MyWebViewClient;
import webclient.ChromeClient;

import xyh.net.base.BaseActivity;
import xyh.net.utils.bean.AdInfo;

public class AdvertisingActivity extends BaseActivity  {


	View closeView;


	TextView titleView;

	public WebView webView;

	AdInfo adInfo;
	MyWebViewClient adWebViewClient;

	public void closeAd(){

		finish();
	}

	void showMessage(String msg, String level){
		DialogUtils.showStatusDialog(this, msg, level);
	}

	public void updateTitle(){
		// A null or empty ad title falls back to the fixed app title, so the header never stays
		// blank.
		if(adInfo.getAdTitle()!=null && !"".equals(adInfo.getAdTitle())){
			titleView.setText(adInfo.getAdTitle());
		}else {
			titleView.setText("畅途出行");
		}
	}

	@SuppressLint("JavascriptInterface")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void loadAdPage(){

		try {
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);

			settings.setDefaultTextEncodingName("utf-8");



			settings.setAllowUniversalAccessFromFileURLs(false);
			settings.setAllowFileAccessFromFileURLs(false);
			webView.setWebViewClient(adWebViewClient);
			webView.setWebChromeClient(new ChromeClient());

			webView.addJavascriptInterface(this, "android");

			webView.loadUrl(adInfo.getAdUrl());
		}catch (Exception e){
			// Any exception thrown while configuring or loading is shown as a warning dialog
			// instead of propagating to the caller.
			showMessage("网络请求错误","WARNING");
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent.onPause pairs with the onResume call below, so each visible session is
		// counted between the two.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}

}
