/*
 * Adds a call-customer-service flow on top of BaseActivity. showCallPhoneDialog checks the
 * CALL_PHONE permission. If it is missing, the method requests it with code 123. If it is granted,
 * the method builds a CircleDialog that receives servicePhone as its text and a 拨打 listener
 * dialling phone, so the shown text and the dialled number are separate arguments. The result for
 * 123 either reports success, warns, or sends the user to the app's settings page with code 234,
 * and onActivityResult re-checks the permission when they return.
 */
package xyh.net.base;

import xyh.net.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import androidx.core.content.ContextCompat;

import xyh.net.application.MyApplication;

import app.anim2.DensityUtil;
import app.dialog.DialogUtils;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;

/**
 * Extends the raw BaseActivity type, so there is no presenter type argument and presenter is typed
 * as IPresenter.
 */
public class ContractServiceBaseActivity extends BaseActivity {
    /**
     * When the permission is missing, only the request is made. After a later grant the user sees
     * a success status but no call dialog, so they must trigger the call again.
     */
    void showCallPhoneDialog(final String phone, String servicePhone) {
        // 获取权限
        if (ContextCompat.checkSelfPermission(ContractServiceBaseActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 获取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The version guard is needed because requestPermissions exists only from API 23.
                // Below that, the missing-permission branch does nothing.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 123);
            }
        } else {
            // 直接打电话
            new CircleDialog.Builder(ContractServiceBaseActivity.this)
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.padding = new int[]{0, DensityUtil.dpToPx(MyApplication.getContext(), 24f), 0, DensityUtil.dpToPx(MyApplication.getContext(), 24f)};
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46f);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16f);
                        }
                    })
                    .setWidth(0.8f)
                    .setText(servicePhone)
                    .setTextColor(getResources().getColor(R.color.dialog_text))
                    .setCanceledOnTouchOutside(false)
                    .setRadius(DensityUtil.dpToPx(MyApplication.getContext(), 2f))
                    .setPositive("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL places the call directly and needs CALL_PHONE at
                            // runtime. This listener is created only in the branch where the
                            // permission check passed.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            ContractServiceBaseActivity.this.startActivity(intent);
                        }
                    })
                    .configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46f);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16f);
                            params.textColor = getResources().getColor(R.color.dialog_button_blue);
                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textColor = getResources().getColor(R.color.dialog_text);
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46f);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16f);
                        }
                    }).show();
        }
    }

    /**
     * 仅在 Android 6.0 及以上显示拨打电话对话框
     */
    protected void showCallPhoneDialogIfSupported(final String phone, String servicePhone) {
        // Below API 23 this does nothing at all, not even the permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showCallPhoneDialog(phone, servicePhone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 234 is the request code used below when opening the app's settings page. On return, the
        // permission is re-checked and only the outcome is reported; nothing is dialled.
        if (requestCode == 234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 从设置页面跳回
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showStatusDialog(this, "打电话权限获取失败，请重新获取权限", "WARNING");
            } else {
                DialogUtils.showStatusDialog(this, "手动获取打电话权限成功", "SUCCESS");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // BaseActivity's handler reacts only to 127, so request code 123 is handled by this switch
        // alone.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // An empty result array, as on an interrupted request, is handled like a permanent
                // denial: a warning is shown and the settings page is opened.
                if (grantResults.length > 0) {
                    // 获取权限成功
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        DialogUtils.showStatusDialog(this, "获取打电话权限成功", "SUCCESS");
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // After a denial, a false rationale result means the user chose not to
                            // be asked again, so the settings page is the only way left. A true
                            // result means a plain denial: only a warning is shown, and the next
                            // call attempt asks again.
                            boolean boo = shouldShowRequestPermissionRationale(permissions[0]);
                            if (boo) {
                                DialogUtils.showStatusDialog(this, "您还没有获取打电话权限，会影响您的使用", "WARNING");
                            } else {
                                DialogUtils.showStatusDialog(this, "您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                                Intent intent = new Intent();
                                // This action string with a package URI opens this app's details
                                // page in system settings. Using code 234 routes the return back
                                // into onActivityResult.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 234);
                            }
                        }
                    }
                } else {
                    DialogUtils.showStatusDialog(this, "您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 234);
                }
                break;
        }
    }
}
