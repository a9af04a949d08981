package image;

import android.content.Context;

public final class ImageFileHelper_
    extends ImageFileHelper
{

    private Context context_;
    private Object rootFragment_;

    private ImageFileHelper_(Context context) {
        context_ = context;
        init_();
    }

    private ImageFileHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ImageFileHelper_ getInstance_(Context context) {
        return new ImageFileHelper_(context);
    }

    public static ImageFileHelper_ getInstance_(Context context, Object rootFragment) {
        return new ImageFileHelper_(context, rootFragment);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
