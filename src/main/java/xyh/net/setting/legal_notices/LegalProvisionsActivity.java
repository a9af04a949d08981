/*
 * Shows a legal-notices screen. Each of its two entries fetches an article record from DriverApi
 * by a type key and opens that record's url in WebViewActivity_ under a fixed title. The back
 * entry closes the screen. A failed or non-success response shows a status dialog instead of
 * opening a page.
 */
package xyh.net.setting.legal_notices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import api2.DriverApi;

import app.dialog.DialogUtils;
import xyh.net.utils.webview.ebean.WebInfo;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.utils.webview.activity.WebViewActivity_;

@EActivity
public class LegalProvisionsActivity extends BaseActivity {
    @ViewById(R.id.driver_title)
    TextView titleView;
    @Bean
    DriverApi api;

    /**
     * Runs on the calling thread. The page opens only when the success flag is true. A false flag,
     * a missing flag or any exception leads to a warning dialog. The message is built by string
     * concatenation, so an absent msg shows as the text null.
     */
    void requestAndOpen(String title, String type){
        try {
            Map result = api.getArticleManagement( type);
            String msg = "" + result.get("msg");
            Boolean success = (Boolean)result.get("success");
            if(success != null && success){
                openWebView(title, result);
            } else {
                showMessage(msg,"WARNING");
            }
        }catch (Exception e){
            // In the failure path this dismisses any open dialog after a delay, on a background
            // thread, before the warning is posted.
            showLoading();
            showMessage("网络请求错误","WARNING");
        }
    }
    @Background(delay = 500)
    void showLoading(){
        DialogUtils.dismissDialogWithDelay(this,500,300);
    }
    @UiThread
    void showMessage(final String msg, final String status){
        DialogUtils.showStatusDialog(this,msg,status);
    }

    /**
     * 转到设定的浏览器
     */
    public void openWebView(String title,Map<String, Object> map){
        Intent intent = new Intent(LegalProvisionsActivity.this, WebViewActivity_.class);
        // The url is read from the same response map. Concatenation turns a missing url into the
        // string null rather than failing.
        intent.putExtra("webInfo",new WebInfo(title,""+ map.get("url")));
        startActivity(intent);
    }
    @Click({
            R.id.driver_back,
            R.id.driver_notice,
            R.id.driver_privacy
    })
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.driver_back:
                finish();
                break;
            case R.id.driver_notice:
                requestAndOpen("客运须知", "driverNote");
                break;
            case R.id.driver_privacy:
                requestAndOpen("隐私政策", "driverLegalNote");
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @EActivity names no layout, so the layout is set here. The generated subclass binds
        // @ViewById fields when setContentView runs, which is why titleView can be used on the
        // next line.
        setContentView(R.layout.activity_legal_provisions);
        titleView.setText("隐私政策");
    }
}
