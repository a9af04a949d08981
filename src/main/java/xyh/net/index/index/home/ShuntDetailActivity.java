/*
 * Shows one request's detail screen: it loads the request, its car list and, for requestType 1,
 * its application list from RemoteApi, then fills the views and both adapters. The network methods
 * here are plain blocking calls, and ShuntDetailActivity_ overrides them to run as background
 * tasks and overrides the view methods to run on the UI thread, so calls between these methods
 * switch threads automatically. The handle button's label is set by fillDetail and
 * showApplySuccessDialog, and onClick and checkContactStatus read it to choose between applying,
 * calling or doing nothing. The shared dialog field holds the message dialog currently being shown
 * so that its listeners can dismiss it.
 */
package xyh.net.index.index.home;

import xyh.net.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.driver.api2.RemoteApi;
import applyadapter.ApplicationAdapter;
import app.order.adapter.CarAdapter;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import androidx.core.content.ContextCompat;
import ui.dialog.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.certification.CompanyAuthActivity_;

public class ShuntDetailActivity extends BaseActivity{
    /**
     * ShuntDetailActivity_.onViewChanged assigns these view fields before initViews runs, so they are
     * null until the layout is set.
     */
    TextView titleText;
    TextView offShelfText;
    TextView timeText;
    TextView cityText;
    RecyclerView carRecycler;
    TextView remarkText;
    TextView companyNameText;
    TextView phoneText;
    TextView addressText;
    ImageView unappliedImage;
    TextView handleText;
    LinearLayout bottomOperationLayout;
    LinearLayout timeoutLayout;
    LinearLayout submittedLayout;
    LinearLayout handleAreaLayout;
    RecyclerView applicationRecycler;

    /**
     * ShuntDetailActivity_.setupComponents creates this before super.onCreate, so it exists before
     * any load can start.
     */
    RemoteApi dataSource;
    /**
     * requestId and requestType come from the intent extras "id" and "type". requestType stays 0
     * when "type" is absent, which takes the non-1 branches in initViews and fillDetail.
     */
    String requestId;
    int requestType;

    private CarAdapter carAdapter;

    /**
     * The agree, apply-success and off-shelf dialogs all share this field. Each listener dismisses
     * whatever the field holds when it fires, so only the most recently built of these dialogs can
     * be reached through it.
     */
    private MessageDialog dialog;
    /**
     * 回执列表
     */
    private List<Map<String, Object>> applicationList;
    private ApplicationAdapter applicationAdapter;

    /**
     * 认证弹出框
     */
    private MessageDialog authDialog;

    /**
     * The number showCallDialog was asked to call while CALL_PHONE was being requested.
     */
    private String pendingCallPhone;

    /**
     * These are the list objects the two adapters were created with. fillDetail refills them in
     * place with clear and addAll instead of replacing them, so the adapters keep pointing at the
     * same lists.
     */
    private List<Map<String, Object>> carData = new ArrayList<>();
    private List<Map<String, Object>> applicationData = new ArrayList<>();
    Map<String, Object> extraData = new ArrayMap<>();

    /**
     * ShuntDetailActivity_.onViewChanged calls this once the views are found. Both recyclers are set
     * up before bindApplicationClicks because it needs applicationAdapter, and the method ends by
     * starting the first load.
     */
    public void initViews() {
        applyTransparentStatusBar();
        titleText.setText("需求详情");
        carRecycler.setLayoutManager(new LinearLayoutManager(this));
        carAdapter = new CarAdapter(R.layout.item_need_car, carData);
        carRecycler.setAdapter(carAdapter);

        applicationRecycler.setLayoutManager(new LinearLayoutManager(this));
        applicationAdapter = new ApplicationAdapter(R.layout.item_demand_item, applicationData);
        applicationRecycler.setAdapter(applicationAdapter);
        // requestType 1 shows the bottom operation bar with the "下架" action and hides the timeout
        // and submitted layouts. Any other value does the reverse and blanks offShelfText.
        if (requestType == 1) {
            timeoutLayout.setVisibility(View.GONE);
            submittedLayout.setVisibility(View.GONE);
            bottomOperationLayout.setVisibility(View.VISIBLE);
            offShelfText.setText("下架");
        } else {
            timeoutLayout.setVisibility(View.VISIBLE);
            submittedLayout.setVisibility(View.VISIBLE);
            bottomOperationLayout.setVisibility(View.GONE);
            offShelfText.setText("");
        }
        bindApplicationClicks();
        loadDetail();
    }

    // Runs on a background thread through ShuntDetailActivity_.
    void loadDetail() {
        try {
            // The subclass posts showLoading and dismissProgress to the UI thread, so this
            // background method can call them directly.
            showLoading("正在加载...", true);

            Map<String, Object> responseData = dataSource.fetchOrderDetail(requestId);

            String message = "" + responseData.get("msg");
            Boolean success = (Boolean) responseData.get("success");
            // If any key holds a value of the wrong type, the cast throws ClassCastException,
            // which lands in the catch and shows the generic network error toast.
            Map<String, Object> df = (Map<String, Object>) responseData.get("transferCar");
            // applicationList is replaced only when the response has an "application" entry.
            // Otherwise the value from an earlier load is passed to fillDetail again; on the first
            // load it stays null, which fillDetail skips.
            if (responseData.get("application") != null) {
                applicationList = (List<Map<String, Object>>) responseData.get("application");
            }

            // A missing "success" counts as failure. The toast then shows "msg", which reads
            // "null" when that key is absent because of the string concatenation.
            if (success != null && success) {
                dismissProgress();
                // The subclass posts fillDetail to the UI thread, so the views are only touched
                // there.
                fillDetail(responseData, applicationList, df);
            } else {
                dismissProgress();
                showToast(message, "WARNING");
            }
        } catch (Exception ex) {
            dismissProgress();
            showToast("网络错误", "WARNING");
        }
    }


    // Runs on the UI thread through ShuntDetailActivity_.
    void showLoading(String text, Boolean flag) {
        DialogUtils.showDialog(this, text, R.drawable.loading_spinner, flag);
    }

    // Runs on the UI thread through ShuntDetailActivity_.
    void dismissProgress() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    // Runs on the UI thread through ShuntDetailActivity_.
    void showToast(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    // Runs on a background thread through ShuntDetailActivity_.
    void checkContactStatus() {
        try {
            // The "status" field of this response decides access: 1 goes on to apply or call, and
            // any other value shows the certification prompt.
            Map<String, Object> responseData = dataSource.logout();
            String message = "" + responseData.get("msg");
            Boolean success = (Boolean) responseData.get("success");
            if (success != null && success) {
                // A missing or non-numeric status makes parseInt throw NumberFormatException,
                // which is reported as the network error toast.
                Integer authStatus = Integer.parseInt("" + responseData.get("status"));
                if (authStatus == 1) {
                    // The current button label decides the action. "申请联系" sends an application;
                    // any other label, which in practice is "立即联系" (the only other label onClick
                    // forwards), opens the call dialog for phoneText.
                    if (handleText.getText().equals("申请联系")) {
                        submitApply();
                    } else {
                        showCallDialog(phoneText.getText().toString());
                    }
                } else {
                    showNotCertifiedDialog();
                }
            } else {
                showToast(message, "WARNING");
            }
        } catch (Exception ex) {
            showToast("网络错误", "WARNING");
        }
    }

    // Runs on a background thread through ShuntDetailActivity_.
    void submitApply() {
        try {
            showLoading("正在加载...", true);

            // Sends requestId. On success, showApplySuccessDialog changes the label to "已申请", and
            // after that onClick ignores further taps on the button.
            Map<String, Object> responseData = dataSource.fetchAreaCode(requestId);

            String message = "" + responseData.get("msg");
            Boolean success = (Boolean) responseData.get("success");
            if (success != null && success) {
                dismissProgress();
                showApplySuccessDialog();
            } else {
                dismissProgress();
                showToast(message, "WARNING");
            }
        } catch (Exception ex) {
            dismissProgress();
            showToast("网络错误", "WARNING");
        }
    }

    // Runs on a background thread through ShuntDetailActivity_.
    public void submitOffShelf() {
        try {
            showLoading("正在下架...", true);

            // Passes requestId with "2". On success the whole detail is reloaded rather than
            // patched, so the state shown afterwards comes from the server's "status".
            Map<String, Object> responseData = dataSource.changePassword(requestId, "2");
            String message = "" + responseData.get("msg");
            Boolean success = (Boolean) responseData.get("success");
            if (success != null && success) {
                dismissProgress();
                // This runs inside a background task, and the subclass's loadDetail still starts a
                // new task with its own loading dialog.
                loadDetail();
            } else {
                dismissProgress();
                showToast(message, "WARNING");
            }
        } catch (Exception ex) {
            dismissProgress();
            showToast("网络错误", "WARNING");
        }
    }

    // Runs on a background thread through ShuntDetailActivity_.
    void rejectApplication(String pkid, int position) {
        try {
            showLoading("正在加载...", true);

            // Sends the application's id with "3". On success only the local row at position is
            // updated; nothing is reloaded.
            Map<String, Object> responseData = dataSource.loginByCode(pkid, "3");
            String message = "" + responseData.get("msg");
            Boolean success = (Boolean) responseData.get("success");
            if (success != null && success) {
                dismissProgress();
                markOffShelf(position);
            } else {
                dismissProgress();
                showToast(message, "WARNING");
            }
        } catch (Exception ex) {
            dismissProgress();
            showToast("网络错误", "WARNING");
        }
    }

    // Runs on the UI thread through ShuntDetailActivity_.
    public void markOffShelf(int position) {
        // position must still index applicationData. The row map is changed in place, and its new
        // "status" of "3" stops the child-click handler from offering the agree dialog for that
        // row, because that dialog needs "1".
        Map<String, Object> entity = applicationData.get(position);
        entity.put("status", "3");
        // setNewData receives the same list object it already holds, and notifyDataSetChanged then
        // redraws every row.
        applicationAdapter.setNewData(applicationData);
        applicationAdapter.notifyDataSetChanged();
    }

    /**
     * Child clicks arrive with the adapter position, which indexes applicationData directly, so
     * the adapter and this list must stay in step.
     */
    private void bindApplicationClicks() {
        applicationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // This child id calls the row's "mobilePhone" through the same
                    // permission-checked call dialog used for the request's phone.
                    case R.id.iv_call_phone:
                        showCallDialog("" + applicationData.get(position).get("mobilePhone"));
                        break;
                    // This child id acts only for rows whose "status" is "1"; every other status
                    // falls through to break.
                    case R.id.tv_agree:
                        String s = "" + applicationData.get(position).get("status");
                        if (s.equals("1")) {
                            dialog = new MessageDialog(ShuntDetailActivity.this, R.style.common_dialog)
                                    .setMessageText("确定同意该公司的申请吗？")
                                    .setCancelTextSize(16)
                                    .setConfirmTextSize(16)
                                    .setConfirmListener(
                                            new MessageDialog.ConfirmListener() {
                                                // Confirming only closes the dialog.
                                                @Override
                                                public void onConfirm() {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setCancelListener(
                                            new MessageDialog.CancelListener() {
                                                // Cancelling closes the dialog and sends
                                                // rejectApplication with the row's "id". The
                                                // position captured here is used again when the
                                                // response arrives.
                                                @Override
                                                public void onCancel() {
                                                    dialog.dismiss();
                                                    rejectApplication("" + applicationData.get(position).get("id"), position);
                                                }
                                            })
                                    .showCentered();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The subclass posts this to the UI thread because checkContactStatus calls it from a
     * background task. "稍后" only dismisses; "去认证" dismisses and opens CompanyAuthActivity_ while
     * this screen stays open underneath.
     */
    public void showNotCertifiedDialog() {
        authDialog = new MessageDialog(this, R.style.common_dialog)
                .setMessageText("该功能仅对认证用户开放")
                .setConfirmText("稍后")
                .setConfirmTextSize(16)
                .setConfirmTextColor(R.color.dialog_text)
                .setCancelText("去认证")
                .setCancelTextSize(16)
                .setCancelTextColor(R.color.button_enabled_bg)
                .setConfirmListener(
                        new MessageDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                authDialog.dismiss();
                            }
                        })
                .setCancelListener(
                        new MessageDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                authDialog.dismiss();
                                Intent intent = new Intent(ShuntDetailActivity.this, CompanyAuthActivity_.class);
                                startActivity(intent);
                            }
                        })
                .showCentered();
    }

    /**
     * Checks run from submitApply's background task, so the subclass posts this to the UI thread.
     * Besides showing the message, it changes the handle button's look.
     */
    public void showApplySuccessDialog() {
        (dialog = new MessageDialog(this, R.style.common_dialog)
                .setMessageText("申请成功，请等待对方确认")
                .setMessageTextSize(16)
                .setMessageTextColor(R.color.dialog_text)
                .setButtonsVisible(false)
                .setCancelText("我知道了")
                .setCancelTextSize(16)
                .setMessageTextColor(R.color.dialog_text)
                .setCancelListener(
                        new MessageDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        }))
                .showCentered();
        // This is the same color resource and label that fillDetail uses for applicationStatus
        // "1", so the screen already looks as it would after a reload.
        handleText.setBackgroundColor(getResources().getColor(R.color.button_disabled_bg));
        handleText.setText("已申请");
    }


    /**
     * ShuntDetailActivity_.onViewChanged wires this to the back view, handleText and offShelfText. The
     * case values match the ids used there to find those views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_left_back:
                finish();
                break;
            // Only the two actionable labels start checkContactStatus; tapping on "已申请" or "已下架"
            // does nothing.
            case R.id.tv_shunt_des:
                String text = handleText.getText().toString();
                if (text.equals("申请联系")) {
                    checkContactStatus();
                } else if (text.equals("立即联系")) {
                    checkContactStatus();
                }
                break;
            // The off-shelf confirmation runs submitOffShelf from its cancel listener; the confirm
            // listener only dismisses.
            case R.id.tv_toolbar_right_text:
                dialog = new MessageDialog(this, R.style.common_dialog)
                        .setMessageText("您确定下架该需求吗?")
                        .setCancelTextColor(R.color.dialog_warning_text)
                        .setCancelListener(new MessageDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                submitOffShelf();
                                dialog.dismiss();
                            }
                        })
                        .setConfirmListener(
                                new MessageDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                    }
                                })
                        .showCentered();
                break;
        }
    }

    /**
     * Handles the CALL_PHONE request that showCallDialog makes with code 123. An empty
     * grantResults, as when the prompt is interrupted, does nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showToast("获取打电话权限成功", "SUCCESS");
                        // After a grant, the call dialog is reopened with the number that was
                        // being called when the permission was requested.
                        showCallDialog(pendingCallPhone != null ? pendingCallPhone : phoneText.getText().toString());
                    } else {
                        // Without a rationale the user has blocked the prompt, so send them to the app settings
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                            if (showRequestPermission) {
                                showToast("您还没有获取打电话权限，会影响您的使用", "WARNING");
                            } else {
                                showToast("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Opens this app's system settings page with request code 234 so
                                // the user can grant the permission there.
                                startActivityForResult(intent, 234);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When CALL_PHONE is missing, this asks for it and shows nothing; onRequestPermissionsResult
     * reopens the dialog after a grant. With the permission held, it builds a CircleDialog whose
     * "呼叫" listener calls callPhone, so ACTION_CALL is only reached once the permission is
     * granted.
     */
    private void showCallDialog(String phone) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            pendingCallPhone = phone;
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else {
            new CircleDialog.Builder(this)
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 200;
                            params.padding = new int[]{0, 0, 0, 30};
                        }
                    })
                    .configTitle(new ConfigTitle() {
                        @Override
                        public void onConfig(TitleParams params) {
                            params.height = 120;
                        }
                    })
                    .setTitle("拨打电话")
                    .setText(phone)
                    .setPositive("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhone(phone);
                        }
                    })
                    .configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 50;
                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 50;
                        }
                    })
                    .show();
        }
    }

    /**
     * ACTION_CALL places the call directly without the dialer's confirmation and needs CALL_PHONE,
     * which showCallDialog checks first. The number is appended to "tel:" as given.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Runs on the UI thread through ShuntDetailActivity_.
     *
     * @param agentList       详情
     * @param applicationList 申请回执列表
     * @param transferCar     需求
     */
    @SuppressLint("SetTextI18n")
    public void fillDetail(Map<String, Object> agentList, List<Map<String, Object>> applicationList, Map<String, Object> transferCar) {
        // transferCar must be non-null here. Each field is concatenated with "", so a missing key
        // shows the text "null".
        timeText.setText("" + transferCar.get("timeStr"));
        cityText.setText("" + transferCar.get("cityStr"));
        remarkText.setText("" + transferCar.get("remark"));
        companyNameText.setText("" + transferCar.get("companyName"));
        phoneText.setText("" + transferCar.get("mobilePhone"));
        addressText.setText("" + transferCar.get("companyAddress"));
        String app_status = "" + agentList.get("applicationStatus");
        // transferCar "status" must parse as an int. 1 is the active state, and any other value is
        // shown as "已下架".
        int status = Integer.parseInt("" + transferCar.get("status"));
        if (requestType == 1) {
            // The application list is shown only for requestType 1, and a null list leaves the
            // current rows untouched.
            if (applicationList != null) {
                applicationData.clear();
                applicationData.addAll(applicationList);
                applicationAdapter.setNewData(applicationData);
                applicationAdapter.notifyDataSetChanged();
            }
        }
        if (status == 1) {
            if (requestType == 1)
                offShelfText.setText("下架");
            // applicationStatus "0" offers "申请联系" and "1" shows "已申请". Any other value, including
            // a missing one read as "null", offers "立即联系" and hides unappliedImage.
            if (app_status.equals("0")) {
                handleText.setBackgroundColor(getResources().getColor(R.color.button_enabled_bg));
                handleText.setText("申请联系");
                unappliedImage.setVisibility(View.VISIBLE);
            } else if (app_status.equals("1")) {
                handleText.setBackgroundColor(getResources().getColor(R.color.button_disabled_bg));
                handleText.setText("已申请");
                unappliedImage.setVisibility(View.VISIBLE);
            } else {
                handleText.setBackgroundColor(getResources().getColor(R.color.button_enabled_bg));
                handleText.setText("立即联系");
                unappliedImage.setVisibility(View.GONE);
            }

        } else {
            // This branch leaves unappliedImage's visibility unchanged, so it keeps the state from
            // the layout or an earlier fill, and the background choice below follows that state.
            if (requestType == 1) {
                offShelfText.setText("");
                timeoutLayout.setVisibility(View.VISIBLE);
            }

            handleText.setBackgroundColor(getResources().getColor(R.color.button_disabled_bg));
            handleText.setText("已下架");

        }
        // handleAreaLayout gets a white background while unappliedImage is visible and a drawable
        // resource otherwise.
        if (unappliedImage.getVisibility() == View.VISIBLE) {
            handleAreaLayout.setBackgroundColor(Color.WHITE);
        } else {
            handleAreaLayout.setBackgroundResource(R.mipmap.icon_company_detail_pic_visible);
        }

        // carInfoList is read from the top-level response, not from transferCar. A missing list
        // keeps the cars from the previous fill.
        List<Map<String, Object>> agentModels = (List<Map<String, Object>>) agentList.get("carInfoList");
        if (agentModels != null) {
            carData.clear();
            carData.addAll(agentModels);
            carAdapter.setNewData(carData);
            carAdapter.notifyDataSetChanged();
        }
    }

}
