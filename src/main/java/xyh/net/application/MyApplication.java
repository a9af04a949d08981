package xyh.net.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import app.prefs2.PrefsManager;
import xyh.net.bean.DaoMaster;
import xyh.net.bean.DaoSession;
import xyh.net.bean.UserBean;
import xyh.net.utils.Constants;

public class MyApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "driver";

    private static MyApplication instance;
    private static Context context;
    private static DaoSession daoSession;

    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        PrefsManager.init(this);
        initDatabase();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        // 友盟预初始化不采集信息；同意隐私政策之后才注册推送、初始化统计
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL);
        boolean isFirstRun = getSharedPreferences("share", MODE_PRIVATE).getBoolean("isFirstRun", true);
        if (!isFirstRun) {
            registerPush();
            initUmeng();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 打开用户数据库，并从保存的用户信息恢复登录状态
     */
    private void initDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "user.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        List<UserBean> users = daoSession.getUserBeanDao().loadAll();
        if (users.size() > 0) {
            UserBean user = users.get(0);
            Constants.ACCESS_TOKEN = user.getAccessToken();
            Constants.MOBOLE_PHONE = user.getMobilePhone();
            Constants.USER_UUID = user.getUuid();
        }
    }

    /**
     * 注册阿里云推送（同意隐私政策后调用）
     */
    public void registerPush() {
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("MyApplication", "push register success: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("MyApplication", "push register failed: " + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * 初始化友盟统计（同意隐私政策后调用）
     */
    public void initUmeng() {
        UMConfigure.submitPolicyGrantResult(this, true);
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
