/*
 * Applies fixed text settings to a dialog's TextParams whenever apply is called: c becomes 300, f
 * 45, g 17 and e black.
 */
package xyh.net.index.order;

import android.graphics.Color;

import com.mylhyl.circledialog.params.TextParams;

import callback.TextParamsCallback;

class DialogStyleSetter
    extends TextParamsCallback
{

    final MyOrderDetailActivity activity;

    DialogStyleSetter(MyOrderDetailActivity me) {
        super();
        activity = me;
    }

    @Override
    public void apply(TextParams params) {
        params.c = 300;
        params.f = 45;
        params.e = Color.parseColor("#000000");
        params.g = 17;
    }

}
