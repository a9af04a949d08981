/*
 * Receives Aliyun push callbacks for notifications. onNotification saves each new notification's
 * push_driver, content and keyParam extras in a JSON object kept by PrefsManager under
 * Constants.NOTIFY_IDS_KEY, keyed by notification id, then may broadcast by push type.
 * onNotificationOpened parses the tapped notification's extras and routes by type: logout clears
 * the static token and phone and broadcasts, fixed tab types open MainActivity_, and h5_ or
 * customize_ types open a web view, the login screen or a class named in the payload. Both paths
 * read the type under Constants.PUSH_TYPE_KEY, and the other callbacks only log.
 */
package xyh.net.utils.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import xyh.net.base.ActivityCollector;
import activities.LoginStateManager;
import xyh.net.utils.Constants;
import app.prefs2.PrefsManager;
import tracking.EventTracker;

import xyh.net.MainActivity_;
import xyh.net.base.NotifyWebViewActivity_;
import xyh.net.bean.NotifyBean;
import xyh.net.main.login.LoginActivity_;

/**
 * 自定义接收器
 */

public class AliMyReceiver extends MessageReceiver {
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Logs the message fields only; custom messages trigger no action here.
        Log.e("a", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:"
                + cPushMessage.getContent());
    }

    /**
     * 收到通知时的回调：记录通知 id，并按推送类型发送广播。
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i("\u6536\u5230\u901a\u77e5",
                "Receive notification, title: " + title + ", summary: " + summary +
                        ", extraMap: " + extraMap);
        // Without the SDK's notification id, nothing is stored or broadcast and the method returns
        // at once.
        String notifyId = extraMap.get("_ALIYUN_NOTIFICATION_ID_");
        Bundle bundle = new Bundle();
        if (notifyId == null) {
            return;
        }
        PrefsManager preferenceStore = PrefsManager.getInstance();

        String notifys = preferenceStore.getString(Constants.NOTIFY_IDS_KEY);

        // An absent or empty store is seeded with an empty HashMap's toString, "{}", which parses
        // as an empty JSON object.
        if (notifys == null || "".equals(notifys)) {

            Map<String, JSONObject> m = new HashMap<String, JSONObject>();
            preferenceStore.putString(Constants.NOTIFY_IDS_KEY, m.toString());
            notifys = m.toString();
        }

        JSONObject messageIdAndNotificationIdJson = JSON.parseObject(notifys);
        // A duplicate id keeps the extras saved first; only unseen ids are added and written back.
        if (!messageIdAndNotificationIdJson.containsKey(notifyId)) {
            Map<String, String> extra = new HashMap<String, String>();
            extra.put("push_driver", extraMap.get("push_driver"));
            extra.put("content", extraMap.get("content"));
            extra.put("keyParam", extraMap.get("keyParam"));
            messageIdAndNotificationIdJson.put(notifyId, extra);
            // 以通知 id 为键存入本地
            preferenceStore.putString(Constants.NOTIFY_IDS_KEY, messageIdAndNotificationIdJson.toString());


        }


        // This bundle carries the raw push_driver and content extras to every broadcast below, and
        // absent keys are stored as null.
        bundle.putString("push_driver", extraMap.get("push_driver"));
        bundle.putString("content", extraMap.get("content"));

        // An empty extra map sends nothing. A missing type key becomes the text "null" and falls
        // to the default case.
        if (!extraMap.isEmpty()) {
            try {
                String push_driver = "" + extraMap.get(Constants.PUSH_TYPE_KEY);
                switch (push_driver) {
                    // Logout push clears the static access token and phone, reports the event,
                    // then sends both broadcast actions with the bundle.
                    case "login_out":
                        Constants.ACCESS_TOKEN = "";
                        Constants.MOBOLE_PHONE = "";
                        String isFirstRun = Constants.EVENT_KEY;
                        EventTracker.reportEvent(context, isFirstRun);
                        Intent intent = new Intent("xyh.net.MESSAGE_RECEIVED_ACTION");
                        intent.putExtras(bundle);
                        context.sendBroadcast(intent);
                        Intent broadcast2 = new Intent();
                        broadcast2.setAction("xyh.net.index.mine.MINE_FRAGMENT");
                        broadcast2.putExtras(bundle);
                        context.sendBroadcast(broadcast2);
                        break;
                    case "check_personal":
                        // Broadcasts only when LoginStateManager.activities holds exactly one
                        // entry; otherwise this type is ignored.
                        if (LoginStateManager.activities.size() == 1) {
                            Intent intent1 = new Intent();
                            intent1.setAction("xyh.net.index.mine.MINE_FRAGMENT");
                            intent1.putExtras(bundle);
                            context.sendBroadcast(intent1);
                        }
                        break;
                    case "check_company":
                        if (LoginStateManager.activities.size() == 1) {
                            Intent intent2 = new Intent();
                            intent2.setAction("xyh.net.index.mine.MINE_FRAGMENT");
                            intent2.putExtras(bundle);
                            context.sendBroadcast(intent2);

                        }
                        break;
                    default:

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击无跳转动作的通知时的回调。
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Logs only; no screen is opened for such a tap.
        Log.e("MyMessageReceiver",
                "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * 通知点击回调，按推送类型跳转到对应页面。
     *
     * @param extraMap 通知消息附属的额外信息（json）
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("\u70b9\u51fb\u901a\u77e5", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);


        //1.把消息的json解析成jsonobject
        JSONObject jsonObject = JSON.parseObject(extraMap);

        //2.获得notification_id
        String notification_id = "" + jsonObject.get("_ALIYUN_NOTIFICATION_ID_");
        //3.在sharedpreference里把notification_id对应的键值对取出来
        PrefsManager preferenceStore = PrefsManager.getInstance();
        // Reads the id-to-extras store that onNotification writes, to look up this notification
        // id.
        String notifys = preferenceStore.getString(Constants.NOTIFY_IDS_KEY);
        JSONObject messageIdAndNotificationIdJson = JSON.parseObject(notifys);
        // The null check covers a store that parses to no JSON object; an unknown id also yields
        // null.
        Map<String, Object> extraInfo = messageIdAndNotificationIdJson == null ? null : (Map) messageIdAndNotificationIdJson.get(notification_id);

        Bundle bundle = new Bundle();
        // Concatenation turns absent fields into the text "null", and keyParam travels on under
        // the key id.
        bundle.putString("push_driver", "" +jsonObject.get("push_driver"));
        bundle.putString("content", "" +jsonObject.get("content"));
        bundle.putString("id", "" + jsonObject.get("keyParam"));


        // An empty payload opens nothing.
        if (!jsonObject.isEmpty()) {
            try {
                String push_driver = "" + jsonObject.get(Constants.PUSH_TYPE_KEY);
                // keyParam is parsed as a NotifyBean; when it is absent, Gson receives the text
                // "null" and returns a null bean.
                NotifyBean notifyBean = new Gson().fromJson("" + jsonObject.get("keyParam"), NotifyBean.class);
                Log.i("NotificationReceiver", "the app process is alive");
                // MainActivity_ intent used for the tab types and the fallback, and as the base
                // screen under another target.
                Intent mainPushIntent = new Intent(context, MainActivity_.class);
                // NEW_TASK is needed because a receiver's context has no activity task to start
                // into.
                mainPushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle);
                Intent mainActIntent = null;
                // The order of tests matters: a type containing login_out wins over every later
                // check.
                if (push_driver.contains("login_out")) {
                    Constants.ACCESS_TOKEN = "";
                    Constants.MOBOLE_PHONE = "";
                    String isFirstRun = Constants.EVENT_KEY;
                    EventTracker.reportEvent(context, isFirstRun);
                    Intent intent = new Intent("xyh.net.MESSAGE_RECEIVED_ACTION");
                    intent.putExtras(bundle);
                    context.sendBroadcast(intent);
                    Intent broadcast2 = new Intent();
                    broadcast2.setAction("xyh.net.index.mine.MINE_FRAGMENT");
                    broadcast2.putExtras(bundle);
                    context.sendBroadcast(broadcast2);
                    return;
                } else if (push_driver.contains("check_personal") || push_driver.contains("check_company")) {
                    if (LoginStateManager.activities.size() == 1) {
                        Intent intent1 = new Intent();
                        intent1.setAction("xyh.net.index.mine.MINE_FRAGMENT");
                        intent1.putExtras(bundle);
                        context.sendBroadcast(intent1);

                    }
                }else if (push_driver.equals("home") || push_driver.equals("order") || push_driver.equals("message") || push_driver.equals("personal_center")) {
                    // These four types need an exact match, and the type is saved under
                    // PUSH_TYPE_KEY before MainActivity_ starts.
                    PrefsManager.getInstance().putString(Constants.PUSH_TYPE_KEY, push_driver);
                    context.startActivity(mainPushIntent);
                    return;
                }
                if (push_driver.contains("h5_")) {
                    mainActIntent = new Intent(context, NotifyWebViewActivity_.class);
                    mainActIntent.putExtra("notifyBean", notifyBean);
                } else if (push_driver.contains("customize_")) {

                    // isLogin 1 with an empty access token caches keyParam under "notify" and
                    // opens LoginActivity_ instead of the target.
                    if(notifyBean.getIsLogin()==1){
                        //需要登录且未登录时先缓存通知参数并跳转登录
                        if (TextUtils.isEmpty(Constants.ACCESS_TOKEN)) {
                            PrefsManager.getInstance().putString("notify", "" + jsonObject.get("keyParam"));
                            mainActIntent = new Intent(context, LoginActivity_.class);
                        } else {
                            // sendType 1 opens the web view. Any other value loads the activity
                            // class named by getAndroid, and a name that cannot be found throws
                            // into the catch below.
                            if (notifyBean.getSendType() == 1) {
                                mainActIntent = new Intent(context, NotifyWebViewActivity_.class);
                                mainActIntent.putExtra("notifyBean", notifyBean);
                            } else {
                                String andro = "" + notifyBean.getAndroid();
                                Class cls = Class.forName(andro);
                                mainActIntent = new Intent(context, cls);
                                // The bean goes into the bundle, which reaches the intent at
                                // putExtras below.
                                bundle.putSerializable("notifyBean", notifyBean);
                            }

                        }
                    }else{
                        if (notifyBean.getSendType() == 1) {
                            mainActIntent = new Intent(context, NotifyWebViewActivity_.class);
                            mainActIntent.putExtra("notifyBean", notifyBean);
                        } else {
                            String andro = "" + notifyBean.getAndroid();
                            Class cls = Class.forName(andro);
                            mainActIntent = new Intent(context, cls);
                            bundle.putSerializable("notifyBean", notifyBean);
                        }
                    }


                } else {

                    context.startActivity(mainPushIntent);
                    return;
                }

                // Flags and extras are applied last, so the bundle includes the bean added in the
                // customize_ branches.
                mainActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActIntent.putExtras(bundle);
                // When ActivityCollector tracks no activity, MainActivity_ is started beneath the
                // target so going back lands on it; otherwise only the target starts.
                if (ActivityCollector.size() <= 0) {
                    context.startActivities(new Intent[]{
                            mainPushIntent, mainActIntent});

                } else {
                    context.startActivities(new Intent[]{
                            mainActIntent});
                }


            } catch (Exception e) {
                // Any exception thrown before a start call is logged, and the tap then opens
                // nothing.
                e.printStackTrace();
                Log.e("MPS:AgooMessageReceiver", "onNotificationOpened: \u629b\u51fa\u5f02\u5e38");
            }

        }

    }

    /**
     * 应用处于前台时通知到达的回调。
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Logs all arguments only; the open type, activity and URL are not acted on.
        Log.e("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary
                + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:"
                + openUrl);
    }

    /**
     * 通知在通知栏被删除时的回调。
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // Logs only; the stored extras for this notification are left in place.
        Log.e("MyMessageReceiver", "onNotificationRemoved");
    }
}
