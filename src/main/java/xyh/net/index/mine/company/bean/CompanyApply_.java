/*
 * Extends CompanyApply with a stored Android context, and optionally a root fragment. Both
 * constructors are private, so instances come only from the static getInstance_ factories.
 */
package xyh.net.index.mine.company.bean;

import android.content.Context;

public final class CompanyApply_ extends CompanyApply {
    private Context context_;
    private Object rootFragment_;

    private CompanyApply_(Context context) {
        context_ = context;
        init_();
    }

    public static CompanyApply_ getInstance_(Context context) {
        return new CompanyApply_(context);
    }

    private void init_() {
    }

    /**
     * Replaces only the context and keeps any root fragment set at creation.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static CompanyApply_ getInstance_(Context context, Object rootFragment) {
        return new CompanyApply_(context, rootFragment);
    }

    private CompanyApply_(Context context, Object rootFragment) {
        rootFragment_ = rootFragment;
        context_ = context;
        init_();
    }

}
