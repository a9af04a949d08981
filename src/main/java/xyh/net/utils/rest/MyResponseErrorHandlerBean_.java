package xyh.net.utils.rest;

import android.content.Context;

public final class MyResponseErrorHandlerBean_
    extends MyResponseErrorHandlerBean
{

    private Context context_;
    private Object rootFragment_;

    private MyResponseErrorHandlerBean_(Context context) {
        context_ = context;
        init_();
    }

    private MyResponseErrorHandlerBean_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MyResponseErrorHandlerBean_ getInstance_(Context context) {
        return new MyResponseErrorHandlerBean_(context);
    }

    public static MyResponseErrorHandlerBean_ getInstance_(Context context, Object rootFragment) {
        return new MyResponseErrorHandlerBean_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
