/*
 * Login state is read from the shared SessionData token: an empty token means logged out, and
 * clearSession empties both token and id.
 */
package app.util;

import android.content.Context;

import xyh.net.utils.Constants;

public class LoginHelper {

    Context context;

    // 是否有登录Token
    public static Boolean isLoggedIn()
    {
       return Constants.ACCESS_TOKEN.equals("")?false:true;
    }

    // 清空session信息
    public void clearSession()
    {
        Constants.ACCESS_TOKEN = "";
        Constants.MOBOLE_PHONE = "";
    }


}
