package xyh.net.utils;

import xyh.net.BuildConfig;

/**
 * 常量与登录会话信息
 */
public class Constants {

    /**
     * 登录后服务器返回的 Access-Token，空串表示未登录
     */
    public static String ACCESS_TOKEN = "";

    /**
     * 登录用户的手机号，空串表示未登录
     */
    public static String MOBOLE_PHONE = "";

    /**
     * 登录用户的 uuid
     */
    public static String USER_UUID = "";

    /**
     * 服务器返回的 msg 中含有此文字时表示登录失效
     */
    public static final String LOGIN_FALLSE = "未登录";

    /**
     * 订单状态筛选，空串表示未选择（按 "all" 查询）
     */
    public static String ORDER_STATUS = "";

    /**
     * 保存所选地址的 SharedPreferences 文件名
     */
    public static final String ADDRESS = "address";

    /**
     * 页面跳转时传递标题、链接的 Bundle 键
     */
    public static final String TITLE = "title";

    public static final String LINK_URL = "linkUrl";

    /**
     * 图片地址前缀
     */
    public static final String IMAGE_BASE_URL = BuildConfig.MAIN_IMG_URL;

    public static final Boolean DEBUG = BuildConfig.DEBUG;

    /**
     * 推送：保存通知 id 的键、推送类型的键
     */
    public static final String NOTIFY_IDS_KEY = "notifys";

    public static final String PUSH_TYPE_KEY = "push_driver";

    /**
     * 友盟统计事件 id
     */
    public static final String EVENT_KEY = "isFirstRun";

    public static final String LOGIN_EVENT = "login";

    /**
     * 支付结果：0 表示支付完成返回，3 表示已处理
     */
    public static int PAY_STATUS = 3;

    /**
     * 评价星级
     */
    public static int EVALUATE_SCORE = 5;

    /**
     * 订单已变更（如取消）
     */
    public static boolean ORDER_CHANGED = false;

    /**
     * 本进程中已弹出强制更新框
     */
    public static boolean FORCE_UPDATE_SHOWN = false;

    /**
     * 本进程中广告已加载
     */
    public static boolean AD_LOADED = false;
}
