/*
 * Lets the user enter a driver's name, contact and plate number for one order and dispatches it
 * through the remote API. The flow runs from submit, which checks the fields, to
 * showConfirmDialog, whose positive button calls dispatchOrder. dispatchOrder picks the API call
 * by actionType, wraps it in a loading dialog, and reports the server's message. On success it
 * hands the order id back to the launching screen and closes.
 */
package xyh.net.index.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.DialogUtils;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.util.Map;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;

import xyh.net.R;
import xyh.net.base.BaseActivity;

import app.driver.api2.RemoteApi;

public class OrderSendSingle  extends BaseActivity {

    //顶部表头信息
    View headerView;
    TextView titleView;
    View footerView;

    String orderId;
    /**
     * Chooses the remote call in dispatchOrder: "send" calls registerVehicle and "to_send" calls
     * registerDriver.
     */
    String actionType;//send 或 to_send

    //填写车辆信息
    EditText driverNameEdit;
    EditText driverContactEdit;
    EditText plateNumberEdit;
    Button submitButton;
    RemoteApi dispatchService;

    /**
     * Fields are checked in the order name, contact, plate, and it stops at the first empty one.
     * Text is not trimmed, so a field holding only spaces passes. The remote call only starts once
     * the user confirms the dialog.
     */
    public void submit(){
        if(driverNameEdit.getText().toString().equals("")){
            showToast("请填写司机姓名","WARNING");
            return;
        }
        if(driverContactEdit.getText().toString().equals("")){
            showToast("请填写司机联系方式","WARNING");
            return;
        }
        if(plateNumberEdit.getText().toString().equals("")){
            showToast("请填写车牌号码","WARNING");
            return;
        }
        //弹框提示
        showConfirmDialog();
    }

    //调派运单记录
    void dispatchOrder(){
        try{
            showLoading();
            // Stays null unless actionType is exactly one of the two values below; a null map then
            // throws at the get below and ends in the catch.
            Map myDisMap = null;
            if(actionType.equals("send")){
                myDisMap = dispatchService.registerVehicle(orderId,driverNameEdit.getText().toString(),driverContactEdit.getText().toString(),plateNumberEdit.getText().toString());
            }

            if(actionType.equals("to_send")){
                myDisMap = dispatchService.registerDriver(orderId,driverNameEdit.getText().toString(),driverContactEdit.getText().toString(),plateNumberEdit.getText().toString());
            }

            //关闭读条框
            dismissLoading();

            // The response map must hold "msg" and a Boolean "success"; a missing key or a wrong
            // type throws and is reported as a network error by the catch.
            String msg = myDisMap.get("msg").toString(); //给出提示
            boolean success = (Boolean) myDisMap.get("success");
            if(success){
                // The result intent carries the order id back to whoever started this screen for a
                // result, with RESULT_OK.
                Intent intent = new Intent(this, MyOrderDetailActivity_.class);
                intent.putExtra("id",orderId);
                setResult(RESULT_OK, intent);
                finish();
                showToast(msg,"SUCCESS");
            }else{
                showToast(msg,"WARNING");
            }
        }catch (Exception e){
            // The loading dialog is closed here as well, because an exception skips the
            // dismissLoading call in the try block.
            dismissLoading();
            showToast("网络请求错误","WARNING");
        }
    }

    public void close(){
        finish();
    }

    //显示等待框
    void showLoading(){
        DialogUtils.showDialog(this,"加载中...",R.drawable.dialog_loading, Boolean.TRUE);
    }

    //隐藏等待框
    void dismissLoading(){
        DialogUtils.dismissDialogBlocking(500,300);
    }

    //显示提示框
    void showToast(String msg,String type){
        DialogUtils.showStatusDialog(this,msg,type);
    }

    //调派确认
    public void showConfirmDialog(){
        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height=100;
                    }
                })
                .setTitle("温馨提示")
                .setText("确定安排车辆吗")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchOrder();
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

    public void initTitle(){
        titleView.setText("安排车辆");
    }
}
