/*
 * Instances are built only through create, which stores the context and target and runs an empty
 * init; the install checks are the static ones inherited from WxInstallChecker.
 */
package app.util;

import android.content.Context;

public final class AppInstallHelper extends WxInstallChecker {

    private Context context;
    private Object target;

    private AppInstallHelper(Context context, Object target)
    {
        this.context = context;
        this.target = target;
        init();
    }

    public static AppInstallHelper create(Context context, Object target)
    {
        return new AppInstallHelper(context, target);
    }

    private void init()
    {

    }



}
