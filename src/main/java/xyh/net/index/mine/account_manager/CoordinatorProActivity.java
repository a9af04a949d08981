package xyh.net.index.mine.account_manager;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.rest.spring.annotations.RestService;

import api.ApiService;
import app.dialog.DialogUtils;
import app.network.RetrofitClient;
import crypto.HmacSigner;
import image.ImageFileHelper;
import upload.ImageUploader;
import xyh.net.R;
import xyh.net.app.service.MineService;
import xyh.net.base.BaseActivity;
import xyh.net.index.bean.CoordinatorBean;
import xyh.net.index.mine.certification.AccountOpenBranchActivity_;
import xyh.net.setting.VerifyCodeActivity_;

/**
 * 形象大使认证：填写姓名、身份证、银行卡、开户行、手机号并上传证明图片，短信验证后提交（VerifyCodeActivity type 7）
 */
@EActivity(R.layout.activity_coordiantor_pro)
public class CoordinatorProActivity extends BaseActivity {

    @ViewById(R.id.ll_parent_view)
    LinearLayout container;
    @ViewById(R.id.tv_toolbar_title)
    TextView titleView;
    @ViewById(R.id.identity_name)
    EditText nameEdit;
    @ViewById(R.id.identity_id_card)
    EditText idCardEdit;
    @ViewById(R.id.tv_id_card_fail_des)
    TextView idCardError;
    @ViewById(R.id.identity_id_bank)
    TextView bankBranchEdit;
    @ViewById(R.id.identity_card_number)
    EditText bankCardEdit;
    @ViewById(R.id.identity_phone)
    EditText phoneEdit;
    @ViewById(R.id.identity_confirm)
    Button submitButton;
    @ViewById(R.id.tv_phone_fail_des)
    TextView phoneError;
    @ViewById(R.id.tv_examples)
    TextView noticeText;
    @ViewById(R.id.iv_prove)
    ImageView imageView;
    @ViewById(R.id.iv_delete_prove)
    ImageView deleteImageIcon;
    @ViewsById({R.id.iv_prove})
    List<ImageView> imageViews;

    @Bean
    ImageFileHelper imageHelper;
    @RestService
    ApiService apiClient;

    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_BRANCH = 4;

    //上传后的证明图片地址
    private String imageUrl = "";
    private ImageUploader imageUploader = new ImageUploader();

    @AfterViews
    void initListeners() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCard = idCardEdit.getText().toString().trim();
                idCardError.setVisibility(idCard.length() == 0 || idCard.length() == 15 || idCard.length() == 18 ? View.GONE : View.VISIBLE);
                String phone = phoneEdit.getText().toString().trim();
                phoneError.setVisibility(phone.length() == 0 || phone.length() == 11 ? View.GONE : View.VISIBLE);
                updateSubmitButton();
            }
        };
        nameEdit.addTextChangedListener(watcher);
        idCardEdit.addTextChangedListener(watcher);
        bankCardEdit.addTextChangedListener(watcher);
        phoneEdit.addTextChangedListener(watcher);
    }

    @AfterViews
    void initView() {
        titleView.setText("形象大使认证");
        idCardError.setVisibility(View.GONE);
        phoneError.setVisibility(View.GONE);
        refreshImage();
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        boolean filled = !TextUtils.isEmpty(nameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(idCardEdit.getText().toString().trim())
                && !TextUtils.isEmpty(bankBranchEdit.getText().toString().trim())
                && !TextUtils.isEmpty(bankCardEdit.getText().toString().trim())
                && !TextUtils.isEmpty(phoneEdit.getText().toString().trim());
        submitButton.setEnabled(filled);
    }

    @Click(R.id.iv_prove)
    void selectImageView(ImageView view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Click({R.id.iv_toolbar_left_back, R.id.tv_bank_branch, R.id.identity_confirm, R.id.iv_delete_logo})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left_back:
                finish();
                break;
            case R.id.tv_bank_branch:
                startActivityForResult(new Intent(this, AccountOpenBranchActivity_.class), REQUEST_BRANCH);
                break;
            case R.id.iv_delete_logo:
                imageUrl = "";
                refreshImage();
                break;
            case R.id.identity_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String idCard = idCardEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (idCard.length() != 15 && idCard.length() != 18) {
            idCardError.setVisibility(View.VISIBLE);
            return;
        }
        if (phone.length() != 11) {
            phoneError.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            showToast("请上传证明图片", "WARNING");
            return;
        }
        showLoading("正在发送短信,请稍候...", false);
        //先取签名用的时间戳，再发送验证码
        RetrofitClient.getRetrofit().create(MineService.class).getTimeTamp().enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                submitBankInfo("" + response.body());
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                hideLoading();
                showToast("网络请求错误", "WARNING");
            }
        });
    }

    //发送短信验证码，成功后带上认证信息进入验证码界面
    @Background
    public void submitBankInfo(String bankInfo) {
        try {
            String phone = phoneEdit.getText().toString().trim();
            Map<String, Object> map = apiClient.sendAuthSms(phone, bankInfo, HmacSigner.hmacSha256(bankInfo, "YOUR_SMS_SECRET_KEY"));
            hideLoading();
            String msg = map.get("msg") + "";
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                showToast(msg, "SUCCESS");
                CoordinatorBean bean = new CoordinatorBean();
                bean.setName(nameEdit.getText().toString().trim());
                bean.setIdCard(idCardEdit.getText().toString().trim());
                bean.setBankCard(bankCardEdit.getText().toString().trim());
                bean.setBankCardAddress(bankBranchEdit.getText().toString().trim());
                bean.setBankCardPhone(phone);
                bean.setImgUrl(imageUrl);
                Intent intent = new Intent(this, VerifyCodeActivity_.class);
                intent.putExtra("type", 7);
                intent.putExtra("coordinatorBean", bean);
                intent.putExtra("title", "请输入验证码");
                intent.putExtra("phone", phone);
                intent.putExtra("content", "我们已为你的" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "的手机发送验证码");
                intent.putExtra("smsToken", "" + map.get("sms_token"));
                startActivity(intent);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_BRANCH) {
            bankBranchEdit.setText(data.getStringExtra("bankName") + data.getStringExtra("branchName"));
            updateSubmitButton();
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            String path = imageHelper.getPathFromUri(data.getData());
            if (TextUtils.isEmpty(path)) {
                showToast("获取图片失败", "WARNING");
                return;
            }
            showLoading("正在上传...", false);
            ImageUploader.upload(this, path, "picture/");
            imageUploader.setOnUploadListener(url -> setImageUrl(url));
        }
    }

    @UiThread
    public void setImageUrl(String path) {
        hideLoading();
        imageUrl = path;
        refreshImage();
    }

    //有图片时显示图片和删除按钮，否则显示示例说明
    @UiThread
    public void refreshImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            for (ImageView view : imageViews) {
                view.setImageDrawable(null);
            }
            deleteImageIcon.setVisibility(View.GONE);
            noticeText.setVisibility(View.VISIBLE);
        } else {
            for (ImageView view : imageViews) {
                Glide.with(this).load(imageUrl).into(view);
            }
            deleteImageIcon.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.GONE);
        }
    }

    @UiThread
    void showLoading(String text, Boolean headPortrait) {
        DialogUtils.showDialog(this, text, R.drawable.ic_reload, headPortrait);
    }

    @UiThread
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showToast(String msg, String level) {
        DialogUtils.showStatusDialog(this, msg, level);
    }
}
