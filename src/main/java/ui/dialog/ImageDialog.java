package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import b2.e_2;
import e1.c_2;
import k1.i_2;
import xyh.net.utils.photo.PhotoView;

/**
 * Shows one image from a URL in a PhotoView with zoom and rotate enabled. Tapping the image closes
 * the dialog.
 */
public class ImageDialog extends Dialog {

    private Context context;
    private String imageUrl;

    public ImageDialog(Context context, int theme,String imageUrl) {
        super(context, theme);
         // The URL and context must be assigned before initViews(), because the image load starts
         // there.
         this.imageUrl = imageUrl;
        this.context = context;
        initViews();
    }
    private void initViews(){
        setContentView(R.layout.dialog_image_layout);
        PhotoView imageView = findViewById(R.id.small_iv_avatar);

        e_2 imageOptions = new e_2().U(2131689539).h(i_2.a);
        imageView.enableZoom();
        imageView.enableRotate();
        // The load starts at construction, before the dialog is shown.
        c_2.u(context).q(imageUrl).b(imageOptions).l(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Unlike the other dialogs, show() sits inside the null check, so if there is no window
     * nothing is displayed.
     */
    public void showFullWidth() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            show();
        }
    }
}
