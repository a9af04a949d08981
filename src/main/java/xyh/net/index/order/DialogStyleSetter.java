/*
 * Applies fixed text settings to a dialog's TextParams whenever onConfig is called: height becomes
 * 300, textSize 45, gravity 17 and textColor black.
 */
package xyh.net.index.order;

import android.graphics.Color;

import com.mylhyl.circledialog.params.TextParams;

import com.mylhyl.circledialog.callback.ConfigText;

class DialogStyleSetter
    implements ConfigText
{

    final MyOrderDetailActivity activity;

    DialogStyleSetter(MyOrderDetailActivity me) {
        super();
        activity = me;
    }

    @Override
    public void onConfig(TextParams params) {
        params.height = 300;
        params.textSize = 45;
        params.textColor = Color.parseColor("#000000");
        params.gravity = 17;
    }

}
