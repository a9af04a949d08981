package xyh.net.index.mine.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.rest.spring.annotations.RestService;
import org.greenrobot.eventbus.EventBus;

import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.order.event.UpdateBankEvent;

/**
 * 解绑银行卡：显示卡信息，确认后删除该卡
 */
@EActivity(R.layout.activity_my_card_unbundling)
public class MyCardUnbundlingActivity extends BaseActivity {

    @ViewById(R.id.btn_unbundling_back)
    View backButton;
    @ViewById(R.id.tv_unbundling_title)
    TextView titleView;
    @ViewById(R.id.btn_confirm)
    View confirmButton;
    @ViewById(R.id.tv_bank_name)
    TextView bankNameView;
    @ViewById(R.id.tv_card_number)
    TextView cardNumberView;
    @ViewById(R.id.iv_card_icon)
    ImageView cardIconView;

    @Extra("id")
    String cardId;
    @Extra("accountAdress")
    String bankName;
    @Extra("shortNumer")
    String cardNumber;
    //1 个人 2 对公
    @Extra("bankType")
    String cardType;

    @RestService
    RemoteApi cardApi;

    @AfterViews
    void setTitleText() {
        titleView.setText("银行卡");
    }

    @AfterViews
    void showCardInfo() {
        bankNameView.setText(bankName);
        cardNumberView.setText(cardNumber);
        if ("2".equals(cardType)) {
            cardIconView.setImageResource(R.mipmap.icon_card_label_corporate);
        } else {
            cardIconView.setImageResource(R.mipmap.icon_card_label_person);
        }
    }

    @Click({R.id.btn_confirm, R.id.btn_unbundling_back})
    void onBackClick() {
        finish();
    }

    @Click(R.id.btn_unbind)
    void showUnbindDialog() {
        new CircleDialog.Builder(this)
                .setWidth(0.8f)
                .setText("确定解绑该银行卡吗？")
                .setCanceledOnTouchOutside(false)
                .setPositive("解绑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindCard();
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    //删除银行卡，成功后通知卡列表刷新
    @Background
    public void unbindCard() {
        try {
            showLoading("正在解绑...", false);
            Map<String, Object> map = cardApi.fetchMessageCount(cardId);
            DialogUtils.dismissDialogBlocking(500, 300);
            String msg = map.get("msg") + "";
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                EventBus.getDefault().post(new UpdateBankEvent());
                showToast(msg, "SUCCESS");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            DialogUtils.dismissDialogBlocking(500, 300);
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    void showLoading(String msg, Boolean cancel) {
        DialogUtils.showDialog(this, msg, R.drawable.ic_reload, cancel);
    }

    @UiThread
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }
}
