package xyh.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Server;
import testsupport.Ui;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.index.mine.company.bean.CompanyApply;
import xyh.net.index.mine.deposit.bean.DepositSetting;
import xyh.net.index.order.bean.OrderDetail;

/**
 * Every activity in the manifest opens (create, start, resume) with the views its
 * AndroidAnnotations {@code onViewChanged} binds found in the layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /** An order as MyOrderDetailActivity passes it on (its "orderDetail" extra). */
    private static final String ORDER = "{\"orderId\":\"XYH0001\",\"orderType\":1,\"status\":3,\"runTime\":\"2026-01-01 08:00\","
            + "\"howLong\":\"120\",\"yuguTime\":\"3小时\",\"budgetPrice\":1500,\"driverBudgetPrice\":1200,\"startCity\":\"杭州市\","
            + "\"endCity\":\"上海市\",\"startLatitude\":\"30.27\",\"startLongitude\":\"120.15\",\"endLatitude\":\"31.23\","
            + "\"endLongitude\":\"121.47\",\"stopPointList\":[],\"orderReceivePayMethodModel\":{\"driverIncomePrice\":\"1200\","
            + "\"driverIncomePriceDesc\":\"司机收入\",\"driverIncomePriceDescColor\":\"#333333\",\"receivePayByOfflineDesc\":\"线下收款\","
            + "\"receivePayByOfflineDescColor\":\"#333333\",\"receivePayByOfflineTitle\":\"线下\",\"receivePayByOfflineTitleColor\":\"#333333\","
            + "\"receivePayByOnlineDesc\":\"线上收款\",\"receivePayByOnlineDescColor\":\"#333333\",\"receivePayByOnlineTitle\":\"线上\","
            + "\"receivePayByOnlineTitleColor\":\"#333333\",\"sendOrderButtonPayAlertMsg\":\"确认发送账单\","
            + "\"sendOrderButtonPayByOfflineTitle\":\"线下收款\",\"sendOrderButtonPayByOnlineTitle\":\"线上收款\","
            + "\"receivePayByOfflineStatus\":true,\"receivePayByOnlineStatus\":true}}";

    /** Extras that the app's own callers pass, for screens that need them (the caller in the comment). */
    private static Bundle extras(String activity) {
        Bundle b = new Bundle();
        switch (activity.replaceAll(".*\\.", "")) {
            case "PayDepositActivity_": // MyDepositActivity.openPayActivity
                b.putSerializable("depositSetting", JSON.parseObject("{\"needPrice\":2000,\"depositPrice\":2000,\"userDeposit\":0}", DepositSetting.class));
                break;
            case "MoneyOutActivity_": // MyMoneyActivity
            case "WalletCashActivity_": // MeMoneyActivity
                b.putString("outMoney", "100.00");
                b.putString("haveMoney", "150.00");
                b.putString("outMaxMoney", "5000.00");
                b.putString("waitCredit", "50.00");
                break;
            case "SendBillsActivity_": // MyOrderDetailActivity
            case "SeeOrderBillActivity_": // MyOrderDetailActivity
            case "RouteDetailActivity": // MyOrderDetailActivity
            case "NavigateByOrderActivity": // MyOrderDetailActivity
            case "OrderDetailStatusActivity": // MyOrderDetailActivity
            case "SendBillingActivity_": // no caller; SendBillingActivity_ reads the same extra
                b.putSerializable("orderDetail", JSON.parseObject(ORDER, OrderDetail.class));
                break;
            case "CompanyPhotoInfoActivity_": // CompanyBaseInfoActivity
                b.putSerializable("companyApply", JSON.parseObject("{\"name\":\"示例客运有限公司\",\"address\":\"杭州市\",\"publicAccount\":\"6222000000000000\"}", CompanyApply.class));
                break;
            default: // an empty Bundle, as CarsBrandListActivity_'s callers pass
        }
        return b;
    }

    @Test
    public void everyActivityOpensWithItsViews() throws Exception {
        // logged in against the stand-in, as the app is when it opens these screens
        Server.start();
        Ui.login("13800000000", "driver1234");
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        Matcher m = Pattern.compile("<activity android:name=\"([\\w.$]+)\"").matcher(manifest);
        // the app config that WelcomeActivity stores from the server at start (the stand-in's data)
        JSONObject config = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/standin/driver.json")), "UTF-8"))
                .getJSONObject("appConfig").fluentPut("success", true);
        new AppConfigPref_(RuntimeEnvironment.getApplication()).edit().appConfigJsonStr().put(config.toJSONString()).apply();
        // uncaught exceptions of the app's background tasks (which on a device end the app); a late
        // one may show against the next screen
        Map<Thread, Throwable> background = new ConcurrentHashMap<>();
        Thread.setDefaultUncaughtExceptionHandler(background::put);
        List<String> failures = new ArrayList<>();
        int count = 0;
        while (m.find()) {
            String name = m.group(1);
            if (!name.matches(System.getProperty("activities", ".*"))) { // -Dactivities=regex: walk only these
                continue;
            }
            count++;
            background.clear();
            try {
                Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
                intent.putExtras(extras(name));
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                for (int i = 0; i < 3; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                List<String> missing = new ArrayList<>();
                for (int id : boundIds(cls)) {
                    if (activity.findViewById(id) == null) {
                        missing.add(activity.getResources().getResourceEntryName(id));
                    }
                }
                if (!missing.isEmpty()) {
                    failures.add(name + ": views not found " + missing);
                }
                background.values().forEach(t -> failures.add(name + ": in the background " + t));
            } catch (Throwable t) {
                failures.add(name + ": " + t + at(t));
            }
        }
        assertTrue("no activities in the manifest", count > 0);
        assertTrue(failures.size() + " of " + count + " activities fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The ids that the class's onViewChanged (AndroidAnnotations) looks up. */
    private static List<Integer> boundIds(Class<?> cls) throws Exception {
        List<Integer> ids = new ArrayList<>();
        try (InputStream in = cls.getClassLoader().getResourceAsStream(cls.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                    if (!name.equals("onViewChanged")) {
                        return null;
                    }
                    return new MethodVisitor(Opcodes.ASM9) {
                        private Object last;

                        @Override
                        public void visitLdcInsn(Object value) {
                            last = value;
                        }

                        @Override
                        public void visitMethodInsn(int op, String owner, String method, String d, boolean itf) {
                            if (method.equals("internalFindViewById") && last instanceof Integer) {
                                ids.add((Integer) last);
                            }
                            last = null;
                        }
                    };
                }
            }, 0);
        }
        return ids;
    }

    /** Where the exception (or its root cause) was thrown in the app. */
    private static String at(Throwable t) {
        while (t.getCause() != null) {
            t = t.getCause();
        }
        StringBuilder where = new StringBuilder("\n    root " + t);
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            StackTraceElement e = trace[i];
            if (i < 4 || e.getClassName().startsWith("xyh.") && !e.getClassName().equals(ManifestActivitiesTest.class.getName())) {
                where.append("\n    at ").append(e);
            }
        }
        return where.toString();
    }
}
