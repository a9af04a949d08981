/*
 * Built only through create; init copies the given context into the context field inherited from
 * LoginHelper, so that field is set before create returns.
 */
package app.util;

import android.content.Context;

public final class ComponentFactory extends LoginHelper {

    private Context context3;
    private Object target;

    private ComponentFactory(Context context3, Object target)
    {
        this.context3 = context3;
        this.target = target;
        init();
    }

    public static ComponentFactory create(Context context,Object target)
    {
      return new ComponentFactory(context,target);
    }


    private void init()
    {
         context = context3;
    }
}
