package upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Map;

import app.driver.api.HttpUploadApi;
import image.ImageFileHelper_;

/**
 * 图片上传：把图片压缩转 Base64 后经 POST /v3/upload/attachmentOss 上传，
 * 成功后在主线程把服务器返回的图片地址（ossUrl）交给最近一次设置的监听。
 */
public class ImageUploader {

    public interface OnUploadListener {
        void onUploaded(String url);
    }

    private static final int MAX_SIZE = 1280;   //上传前按这个尺寸缩小采样

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // 上传在后台线程进行，结果回到主线程时交给这个监听，所以调用处可以在 upload 之后再设置
    private static volatile OnUploadListener uploadListener;

    public void setOnUploadListener(OnUploadListener listener) {
        uploadListener = listener;
    }

    /**
     * @param dir 图片在服务器上的存放目录，如 "picture/"；attachmentOss 接口自行决定存放位置，不接收此参数
     */
    public static void upload(Context context, final String path, String dir) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = null;
                String msg = "上传图片失败";
                try {
                    ImageFileHelper_ imageHelper = ImageFileHelper_.getInstance_(appContext);
                    Bitmap bitmap = imageHelper.decodeBitmap(path, MAX_SIZE, MAX_SIZE);
                    String imageBase64 = imageHelper.encodeBitmap(bitmap);
                    bitmap.recycle();
                    Map<String, Object> result = new HttpUploadApi(appContext).upload(imageBase64);
                    if (result != null && Boolean.TRUE.equals(result.get("success"))) {
                        url = "" + result.get("ossUrl");
                    } else if (result != null && result.get("msg") != null) {
                        msg = "" + result.get("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "上传图片过大或网络连接错误";
                }
                final String uploadedUrl = url;
                final String failMsg = msg;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadedUrl == null) {
                            Toast.makeText(appContext, failMsg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        OnUploadListener listener = uploadListener;
                        if (listener != null) {
                            listener.onUploaded(uploadedUrl);
                        }
                    }
                });
            }
        }).start();
    }
}
