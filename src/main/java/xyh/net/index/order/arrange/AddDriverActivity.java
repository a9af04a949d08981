/*
 * Collects a driver's name and phone number, checks that neither is empty, and then saves the
 * driver through the REST service on a background thread. If the reply's success flag is true, it
 * shows the server message, returns RESULT_OK and closes. Any other reply shows the message as a
 * warning, and any exception shows a network-error warning.
 */
package xyh.net.index.order.arrange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.rest.spring.annotations.RestService;

import app.driver.api.DriverApi;

import app.dialog.DialogUtils;

import java.util.Map;

import xyh.net.R;
import xyh.net.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.activity_add_driver)
public class AddDriverActivity extends BaseActivity {
    @ViewById TextView titleView;
    @ViewById EditText nameEdit, phoneEdit; // 编辑框
    @RestService
    DriverApi api;
    public void close(){ finish(); } // 关闭窗口
    /**
     * validateAndSubmit fills these just before calling addDriver, so the background call sends
     * the values read at submit time.
     */
    private String driverName, driverPhone; // 姓名、联系方式
    @AfterViews
    public void initView() {
        applyTransparentStatusBar();
        titleView.setText("添加司机");
    }
    void showLoading(String text, Boolean cancel){ DialogUtils.showDialog(this, text, R.drawable.ic_loading, cancel); }
    void hideLoading(){ DialogUtils.dismissDialogWithDelay(this, 500, 300);}
    void showToast(String text, String type){ DialogUtils.showStatusDialog(this, text, type); }
    // 校验输入框后添加司机
    public void validateAndSubmit(){
        driverName = nameEdit.getText().toString();
        driverPhone = phoneEdit.getText().toString();
        // Only an exactly empty string is rejected, so a name made of spaces passes.
        if (driverName.equals("")){ // 姓名
            showToast("请填写司机姓名", "WARNING");
        }else if (driverPhone.equals("")){ // 电话
            showToast("请填写司机联系方式", "WARNING");
        }else { addDriver(); }
    }
    @Background
    public void addDriver(){
        try{
            showLoading("正在加载...", false);
            Map<String, Object> result = api.saveDriver(driverName, driverPhone, "", "", "", "");
            String msg = "" + result.get("msg");
            // A missing or non-true success value counts as failure. msg is built by string
            // concatenation, so a missing msg displays as "null".
            Boolean success = (Boolean) result.get("success");
            if (success != null && success){
                hideLoading();
                showToast(msg, "SUCCESS");
                // Reports RESULT_OK to whichever activity started this one for a result.
                setResult(Activity.RESULT_OK);
                finish();
            }else{ hideLoading(); showToast(msg, "WARNING"); }
        }catch (Exception e){ hideLoading(); showToast("网络错误", "WARNING"); }
    }
}
