/*
 * Shows one image from imageUrl, loaded with Glide into a PhotoView with gestures and rotation
 * enabled; tapping the image closes the dialog. imageUrl and context are stored before initViews,
 * which reads both.
 */
package ui.dialog;

import xyh.net.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bm.library.PhotoView;

public class ImageDialog extends Dialog {

    private Context context;
    private String imageUrl;

    public ImageDialog(Context context, int theme,String imageUrl) {
        super(context, theme);
         this.imageUrl = imageUrl;
        this.context = context;
        initViews();
    }
    private void initViews(){
        setContentView(R.layout.dialog_image_layout);
        PhotoView imageView = findViewById(R.id.small_iv_avatar);

        // error_img shows as a placeholder while loading. DiskCacheStrategy.ALL keeps both the
        // source data and the decoded result on disk, so reopening the same URL can skip the
        // network.
        RequestOptions imageOptions = new RequestOptions().placeholder(R.mipmap.error_img).diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.enable();
        imageView.enableRotate();
        Glide.with(context).load(imageUrl).apply(imageOptions).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showFullWidth() {
        Window window = getWindow();
        // Without a window the dialog is neither resized nor shown.
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            show();
        }
    }
}
