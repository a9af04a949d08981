package xyh.net.app.base;

import android.app.Activity;
import android.content.Context;

/**
 * A screen's presenter: BaseActivity attaches it in onCreate and detaches it in onDestroy.
 */
public interface IPresenter {

    void attachView(Context context, Activity view);

    void detachView();
}
