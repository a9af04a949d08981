/*
 * Collects a cardholder name, bank card number, bank address and a certificate photo, uploads the
 * photo and then submits a deposit refund request. Tapping the certificate picture stores it in
 * selectedImageView and opens either a camera/gallery sheet or, once it shows an image, a
 * view-or-replace sheet; onActivityResult puts a small thumbnail in the view, records the file
 * path and starts an upload whose callback sets certificatePath. confirmRefund checks all four
 * inputs in order and, after a confirmation dialog, calls submitRefund. A full-screen PhotoView
 * animates out of and back into the tapped thumbnail using previewState. The views, API clients
 * and image helper are assigned by the generated subclass, so they are null until its onCreate and
 * setContentView have run.
 */
package xyh.net.index.mine.deposit;

import android.content.pm.PackageManager;
import android.app.Activity;
import xyh.net.R;
import com.dou361.dialogui.DialogUIUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import app.dialog.DialogUtils;

import image.ImageFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import api2.ApiEndpoints;

import com.dou361.dialogui.bean.TieBean;

import com.dou361.dialogui.listener.DialogUIItemListener;

import upload.ImageUploader;

import app.driver.api.UploadApi;

import xyh.net.base.BaseActivity;
import com.bm.library.Info;
import com.bm.library.PhotoView;

public class RefundDepositActivity
  extends BaseActivity
{
  /**
   * Refund API whose submitRequest takes the three form strings plus the uploaded certificate path
   * and returns a map read by submitRefund.
   */
  ApiEndpoints refundApi;
  UploadApi depositPresenter;
  ImageView certificateImage;
  EditText cardHolderInput;
  EditText bankCardInput;
  EditText bankAddressInput;
  View backView;

  TextView titleView;
  View rootContainer;
  Button submitButton;
  View photoContainer;


  ImageFileHelper imageFileHelper;

  LinearLayout certificateContainer;
  View previewPanel;

  PhotoView photoPreview;
  /**
   * Local path of the captured or picked certificate image; written only through
   * setFrontImagePath, so it stays null until an image is chosen for the certificate view.
   */
  private String frontImagePath;
  private String imagePath;
  /**
   * Server-side path set by the upload callback; it starts empty so validateInput rejects the form
   * until an upload has finished.
   */
  private String certificatePath = "";
  /**
   * Full-size bitmap shown in the preview; recycleBitmap frees it when the preview closes through
   * back and in onDestroy.
   */
  private Bitmap previewBitmap;
  private ImageUploader uploader = new ImageUploader();

  /**
   * Screen position and size of the tapped thumbnail, captured before the preview opens and used
   * again to animate the preview back into it.
   */
  private Info previewState;
  /**
   * The image view the user last tapped; the path setters and getter below act only when it is the
   * certificate picture view.
   */
  private ImageView selectedImageView;
  private int screenWidth;
  private int screenHeight;
  AlphaAnimation fadeInAnimation;
  AlphaAnimation fadeOutAnimation;

  /**
   * Decodes the chosen image bounded by the screen size rather than the 80x80 thumbnail size,
   * shows it in the PhotoView, then fades in the dark panel and zooms the photo out of the
   * thumbnail's recorded position.
   */
  private void displayPhoto()
  {
    this.previewBitmap = this.imageFileHelper.decodeBitmap(getFrontImagePath(), this.screenWidth, this.screenHeight);

    this.photoPreview.reset();
    this.photoPreview.reset();
    this.photoPreview.setImageBitmap(this.previewBitmap);
    this.photoPreview.setVisibility(View.VISIBLE);

    this.previewState = PhotoView.getImageViewInfo(this.selectedImageView);
    this.previewPanel.startAnimation(this.fadeInAnimation);
    this.previewPanel.setVisibility(View.VISIBLE);
    this.photoContainer.setVisibility(View.VISIBLE);
    this.photoPreview.animaFrom(this.previewState);
  }

  private void showPhotoOptions()
  {
    List<TieBean> items = new ArrayList();
    TieBean item1 = new TieBean("查看大图", 0);
    TieBean item2 = new TieBean("重新选择照片", 1);
    items.add(item1);
    items.add(item2);
    // Position 0 opens the full-size preview and position 1 starts choosing a new photo; the
    // cancel button only closes the sheet.
    DialogUIUtils.showSheet(this, items, "取消", 80, true, true, new DialogUIItemListener()
    {
      public void onBottomBtnClick()
      {
      }

      public void onItemClick(CharSequence text, int position)
      {
        switch (position)
        {
          case 0:
            RefundDepositActivity.this.displayPhoto();
            break;
          case 1:
            RefundDepositActivity.this.showImageSourceDialog();
        }
      }
    }).show();
  }

  // Only the certificate image view keeps a path
  private void setFrontImagePath(String path)
  {
    if (this.selectedImageView.getId() == R.id.my_deposit_certificate_picture) {
      this.frontImagePath = path;
    }
  }

  private void setCertificatePath(String path)
  {
    if (this.selectedImageView.getId() == R.id.my_deposit_certificate_picture) {
      this.certificatePath = path;
    }
  }

  /**
   * Checks run in form order and stop at the first failure, showing one warning per attempt; a
   * value made only of spaces is not equal to "" and so passes.
   */
  private Boolean validateInput()
  {
    if (this.cardHolderInput.getText().toString().equals(""))
    {
      showMessage("请输入持卡人名字", "WARNING");
      return Boolean.valueOf(false);
    }
    if (this.bankCardInput.getText().toString().equals(""))
    {
      showMessage("请输入银行卡号", "WARNING");
      return Boolean.valueOf(false);
    }
    if (this.bankAddressInput.getText().toString().equals(""))
    {
      showMessage("请输入开户行地址", "WARNING");
      return Boolean.valueOf(false);
    }
    if ((this.certificatePath == null) || (this.certificatePath.equals("")))
    {
      showMessage("请先上传凭证", "WARNING");
      return Boolean.valueOf(false);
    }
    return Boolean.valueOf(true);
  }

  /**
   * Returns "" when another view is selected, and null when the certificate view is selected but
   * no image has been chosen yet.
   */
  private String getFrontImagePath()
  {
    if (this.selectedImageView.getId() != R.id.my_deposit_certificate_picture) {
      return "";
    }
    return this.frontImagePath;
  }

  /**
   * Upload callback: closes the loading dialog opened by uploadImage and stores the returned path,
   * which validateInput later requires.
   */
  private void onImageUploaded(String path)
  {
    dismissLoading();
    setCertificatePath(path);
  }

  private void showImageSourceDialog()
  {
    List<TieBean> sources = new ArrayList();
    TieBean item1 = new TieBean("拍照", 0);
    TieBean item2 = new TieBean("相册", 1);
    sources.add(item1);
    sources.add(item2);
    DialogUIUtils.showSheet(this, sources, "取消", 80, true, true, new DialogUIItemListener()
    {
      public void onBottomBtnClick()
      {
      }

      public void onItemClick(CharSequence text, int position)
      {
        boolean storageGranted;
        switch (position)
        {
          case 0:
            // Camera capture needs camera then storage permission; when either is missing the
            // request is made and the method returns without opening the camera, so the user has
            // to pick the option again after granting.
            boolean cameraGranted = ContextCompat.checkSelfPermission(RefundDepositActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
            if (!cameraGranted)
            {
              ActivityCompat.requestPermissions(RefundDepositActivity.this, new String[] { "android.permission.CAMERA" }, 345);
              return;
            }
            storageGranted = ContextCompat.checkSelfPermission(RefundDepositActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (!storageGranted)
            {
              ActivityCompat.requestPermissions(RefundDepositActivity.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 123);
              return;
            }
            String sdCardState = Environment.getExternalStorageState();
            // The camera writes into a new file from imageFileHelper, exposed through a
            // FileProvider whose authority is the package name plus ".fileprovider"; imagePath
            // keeps that file path for onActivityResult with request code 1.
            if (sdCardState.equals("mounted"))
            {
              Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
              imagePath = imageFileHelper.createImagePath();
              intent.putExtra("output", FileProvider.getUriForFile(RefundDepositActivity.this, getPackageName() + ".fileprovider", new File(imagePath)));
              startActivityForResult(intent, 1);
            }
            else
            {
              RefundDepositActivity.this.showMessage("请检查手机是否有足够的存储空间", "WARNING");
            }
            break;
          case 1:
            storageGranted = ContextCompat.checkSelfPermission(RefundDepositActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (!storageGranted)
            {
              ActivityCompat.requestPermissions(RefundDepositActivity.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 123);
              return;
            }
            // Gallery selection needs only storage permission and returns a content Uri under
            // request code 2, which onActivityResult turns back into a file path.
            Intent englishIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            RefundDepositActivity.this.startActivityForResult(englishIntent, 2);
            break;
        }
      }
    }).show();
  }

  /**
   * Opens a loading dialog that cannot be cancelled; it stays up until onImageUploaded, registered
   * here as the uploader field's listener, dismisses it.
   */
  private void uploadImage()
  {
    showLoading("上传中...", Boolean.valueOf(false));
    ImageUploader.upload(this, getFrontImagePath(), "picture/");
    uploader.setOnUploadListener(this::onImageUploaded);
  }

  /**
   * Calls the API synchronously, so it must not run on the UI thread; the generated subclass runs
   * it on a background thread.
   */
  public void submitRefund()
  {
    try
    {
      showLoading("提交中...", Boolean.valueOf(false));
      Map<String, Object> result = this.refundApi.submitRequest(this.cardHolderInput.getText().toString(), this.bankCardInput.getText().toString(), this.bankAddressInput.getText().toString(), this.certificatePath);
      dismissLoading();
      // A missing msg or success key, a non-Boolean success, or any network failure lands in the
      // catch below and shows the same generic network error.
      String logMsg = result.get("msg").toString();
      if (((Boolean)result.get("success")).booleanValue())
      {
        showMessage(logMsg, "SUCCESS");
        // On success the deposit overview screen is opened on top of this one; this activity is
        // not finished here.
        startActivity(new Intent(this, MyDepositActivity_.class));
      }
      else
      {
        showMessage(logMsg, "WARNING");
      }
    }

    catch (Exception e)
    {
      dismissLoading();
      showMessage("网络请求错误", "WARNING");
    }
  }

  /**
   * An empty view means nothing has been chosen yet, so it goes straight to picking a source;
   * otherwise the user can view or replace the image.
   */
  public void onImageClicked(ImageView image)
  {
    this.selectedImageView = image;
    if (image.getDrawable() == null) {
      showImageSourceDialog();
    } else {
      showPhotoOptions();
    }
  }

  public void initTitle()
  {
    this.titleView.setText("退还押金");
  }

  /**
   * Shows the bundled example certificate in the preview, animated out of certificateImage; it
   * also makes that example view the selected view, so the path setters ignore later results until
   * the certificate picture is tapped again.
   */
  public void loadDefaultImage()
  {
    this.selectedImageView = this.certificateImage;
    this.previewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.refund_certificate_placeholder);

    this.photoPreview.reset();
    this.photoPreview.reset();
    this.photoPreview.setImageBitmap(this.previewBitmap);
    this.photoPreview.setVisibility(View.VISIBLE);

    this.previewState = PhotoView.getImageViewInfo(this.selectedImageView);
    this.previewPanel.startAnimation(this.fadeInAnimation);
    this.previewPanel.setVisibility(View.VISIBLE);
    this.photoContainer.setVisibility(View.VISIBLE);
    this.photoPreview.animaFrom(this.previewState);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    try
    {
      // Checks whether permission is now held and reports it; these branches only show a message
      // and then fall through to the result handling below.
      if (requestCode == 234)
      {
        String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE" };
        String permission = permissions[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
          int granted = ContextCompat.checkSelfPermission(this, permission);
          if (granted != 0)
          {
            showMessage("读写权限获取失败，请重新获取权限", "WARNING");
          }
          else
          {
            showMessage("手动获取读写权限成功", "SUCCESS");

          }

        }
      }
      else if (requestCode == 456)
      {
        String[] permissions = { "android.permission.CAMERA" };
        String permission = permissions[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
          int granted = ContextCompat.checkSelfPermission(this, permission);
          if (granted != 0)
          {
            showMessage("拍照权限获取失败，请重新获取权限", "WARNING");
          }
          else
          {
            showMessage("手动获取拍照权限成功", "SUCCESS");

          }

        }
      }
      // A cancelled or failed pick stops here; because this return exits the method, the super
      // call at the end is skipped as well.
      if (resultCode != Activity.RESULT_OK) {
        return;
      }
      // 1: photo taken with the camera, 2: photo picked from the gallery
      if (requestCode == 1)
      {
        // Decodes only an 80x80 thumbnail for the form view; the full-size image is decoded later
        // by displayPhoto.
        this.selectedImageView.setImageBitmap(this.imageFileHelper.decodeBitmap(this.imagePath, 80, 80));
        setFrontImagePath(this.imagePath);
        uploadImage();
      }
      else if (requestCode == 2)
      {
        // A null data intent or an unresolvable Uri throws, which the catch turns into a prompt to
        // choose again.
        Uri imageUri = data.getData();
        this.imagePath = this.imageFileHelper.getPathFromUri(imageUri);

        this.selectedImageView.setImageBitmap(this.imageFileHelper.decodeBitmap(this.imagePath, 80, 80));
        setFrontImagePath(this.imagePath);
        uploadImage();
      }
    }
    catch (Exception e)
    {
      showMessage("选择错误，请重新选择", "WARNING");
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed()
  {
    // While the preview is open, back first animates it back into the thumbnail, hides it and
    // frees its bitmap; only when it is closed does back leave the screen.
    if (this.photoContainer.getVisibility() == View.VISIBLE)
    {
      this.previewPanel.startAnimation(this.fadeOutAnimation);
      this.photoPreview.animaTo(this.previewState, new Runnable()
      {
        @Override
        public void run()
        {
          photoContainer.setVisibility(View.GONE);
          recycleBitmap();
        }
      });
    }
    else
    {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    // Both fades last 300 ms and are reused for every opening and closing of the preview panel.
    this.fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
    this.fadeInAnimation.setDuration(300L);
    this.fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
    this.fadeOutAnimation.setDuration(300L);
    WindowManager wm = getWindowManager();
    // Screen size at creation bounds the decoded preview bitmap in displayPhoto.
    this.screenWidth = wm.getDefaultDisplay().getWidth();
    this.screenHeight = wm.getDefaultDisplay().getHeight();
    this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      @Override
      public void onAnimationStart(Animation animation)
      {
      }

      @Override
      public void onAnimationRepeat(Animation animation)
      {
      }

      @Override
      public void onAnimationEnd(Animation animation)
      {
        // An alpha animation alone does not change visibility, so without this the panel would
        // reappear at full opacity when the fade-out ends.
        previewPanel.setVisibility(View.INVISIBLE);
      }
    });
  }

  @Override
  protected void onDestroy()
  {
    recycleBitmap();
    super.onDestroy();
  }

  public void closePage()
  {
    finish();
  }

  public void confirmRefund()
  {
    try
    {
      if (validateInput().booleanValue())
      {
        // The refund is only submitted from the positive button, after all inputs pass validation;
        // the negative button has no listener and just closes the dialog.
        new CircleDialog.Builder(this)
                .configText(new ConfigText()
                {
                  @Override
                  public void onConfig(TextParams textParams)
                  {
                    textParams.height = 100;
                  }
                })
                .setTitle("温馨提示")
                .setText("退还押金后您将无法接单，请确定是否继续退还押金？").setPositive("退还", new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            RefundDepositActivity.this.submitRefund();
          }
        }).configPositive(new ConfigButton()
        {
          @Override
          public void onConfig(ButtonParams buttonParams)
          {
            buttonParams.textSize = 50;
          }
        }).setNegative("取消", null).configNegative(new ConfigButton()
        {
          @Override
          public void onConfig(ButtonParams buttonParams)
          {
            buttonParams.textSize = 50;
          }
        }).show();
      }
    }
    catch (Exception e)
    {
      showMessage("网络请求错误", "WARNING");
    }
  }

  /**
   * Closes the preview like onBackPressed, but leaves previewBitmap alive until it is replaced or
   * the activity is destroyed.
   */
  public void hidePhotoPanel()
  {
    this.previewPanel.startAnimation(this.fadeOutAnimation);
    this.photoPreview.animaTo(this.previewState, new Runnable()
    {
      @Override
      public void run()
      {
        photoContainer.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Recycles and clears the preview bitmap when one is alive; otherwise it only asks for a garbage
   * collection.
   */
  public void recycleBitmap()
  {
    if ((this.previewBitmap != null) && (!this.previewBitmap.isRecycled())) {
      try
      {
        this.previewBitmap.recycle();
        this.previewBitmap = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    } else {
      System.gc();
    }
  }
  /**
   * The generated subclass overrides this and showMessage to post them to the UI thread, so they
   * can be called from the background submitRefund.
   */
  void showLoading(String content,Boolean isCancel){
    DialogUtils.showDialog(this,content,R.drawable.loading_spinner, isCancel);
  }
  void dismissLoading(){
    DialogUtils.dismissDialogBlocking(500,300);
  }
  void showMessage(String msg, String status){
    DialogUtils.showStatusDialog(this,msg,status);
  }
}
