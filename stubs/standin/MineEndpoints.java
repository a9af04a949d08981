/*
 * Stand-in server routes for the mine tab, settings, account security, feedback and account bills, registered by
 * StandInServer's constructor; rows live in the data file's tables:
 *   mineMenu    {section: "btn"|"more", itemName, itemIcon, jumpType, jumpTitle, jumpTitleType, jumpH5Url, android, imgCode, closeType, isLogin}
 *   h5Pages     {code, h5Url, goBack, subUrl}                 (GET /v4/third/party/getH5Url)
 *   incomes     {driver, month "yyyy-MM", income, out}        (the income summary of /v4/driver/myInfo)
 *   scoreRecords, violations {driver, ...}                    (counted by /v4/driver/myInfo)
 *   bills       {driver, orderCode, billMonth "yyyy-MM", status 1 unpaid | 2 paid, needPayMoney, realPayMoney,
 *                settleDate "yyyy-MM-dd", startCityName, startAreaName, startStreet, endCityName, endAreaName, endStreet}
 *   bankCards   {driver, ...}                                 (counted on the account security screen)
 *   suggestions, uploads, h5Visits                            (kept from what the app sends)
 * "driver" is the account's uuid. The account row also keeps score, companyApplyStatus, companyAbbreviation, companyLogo,
 * realName, aliStatus/aliAccount, payPassword, idCard and the three push switches. Settings block "mine": {"today": "yyyy-MM-dd"}
 * fixes the date bills and incomes are reckoned from (today when absent).
 */
package standin;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

final class MineEndpoints {

    /** Keys the app signs these SMS sends with: MobilePhoneActivity/AccountCancelActivity/NewPhoneActivity, VerifyCodeActivity's resend, the bank-card and coordinator screens. */
    static final String[] AUTH_SMS_KEYS = {"APP_SECRET_PLACEHOLDER", "YOUR_SIGN_KEY", "YOUR_SMS_SECRET_KEY"};

    static final String PHONE_TAKEN = "该手机号已被注册,请更换号码并重新输入";

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
        DataStore store = server.store();
        // mine tab
        routes.put("GET /v4/login/status", r -> loggedIn(server, r, a -> {
            a.put("registId", r.text("registId"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("companyApplyStatus", DataStore.intValue(a.get("companyApplyStatus"), 5));
            result.put("score", a.get("score"));
            result.put("loginOut", DataStore.intValue(a.get("status"), StandInServer.STATUS_NORMAL) == StandInServer.STATUS_CANCELLING);
            return with(StandInServer.ok("获取成功"), "result", result);
        }));
        routes.put("GET /v4/driver/myInfo", r -> loggedIn(server, r, a -> myInfo(store, a)));
        StandInServer.Handler adPage = routes.get("GET /v4/third/party/getH5Url"); // MainScreenEndpoints: the banners' pages
        routes.put("GET /v4/third/party/getH5Url", r -> loggedIn(server, r, a -> {
            Map<String, Object> page = store.find("h5Pages", "code", r.text("code"));
            if (page == null) {
                return adPage.handle(r);
            }
            Map<String, Object> m = with(StandInServer.ok("获取成功"), "h5Url", page.get("h5Url"));
            if (page.get("subUrl") != null) {
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("goBack", DataStore.intValue(page.get("goBack"), 1));
                sub.put("subUrl", page.get("subUrl"));
                m.put("sub", sub);
            }
            return m;
        }));
        routes.put("POST /v4/third/party/countData", r -> loggedIn(server, r, a -> {
            Map<String, Object> visit = row(a, "accessUrl", r.text("accessUrl"), "onlyCode", r.text("onlyCode"), "payStatus", r.text("payStatus"), "type", r.text("type"));
            store.list("h5Visits").add(visit);
            return StandInServer.ok("记录成功");
        }));
        // settings: push switches
        routes.put("GET /v4/device/notify", r -> loggedIn(server, r, a -> {
            Map<String, Object> result = new LinkedHashMap<>();
            for (String key : new String[] {"enablePush", "enableContentPush", "enableAdvertisPush"}) {
                result.put(key, DataStore.intValue(a.get(key), 1));
            }
            return with(StandInServer.ok("获取成功"), "result", result);
        }));
        routes.put("PUT /v4/device/notify", r -> loggedIn(server, r, a -> setSwitch(r, a, "enablePush")));
        routes.put("PUT /v4/device/notify/content", r -> loggedIn(server, r, a -> setSwitch(r, a, "enableContentPush")));
        routes.put("PUT /v4/device/notify/advertis", r -> loggedIn(server, r, a -> setSwitch(r, a, "enableAdvertisPush")));
        // account security
        StandInServer.Handler walletInfo = routes.get("GET /v3/driver/userInfo"); // WalletEndpoints: the withdrawal agreement
        routes.put("GET /v3/driver/userInfo", r -> loggedIn(server, r, a -> {
            Map<String, Object> m = walletInfo.handle(r);
            if (!DataStore.text(a.get("aliAccount")).isEmpty()) {
                m.put("aliStatus", DataStore.intValue(a.get("aliStatus"), 0));
                m.put("aliAccount", DataStore.text(a.get("aliAccount")));
            }
            m.put("bankCardNum", store.findAll("bankCards", "phone", DataStore.text(a.get("phone"))).size());
            return m;
        }));
        routes.put("GET /v3/aliLogin/driver/getSign", r -> loggedIn(server, r, a -> {
            String target = UUID.randomUUID().toString().replace("-", "");
            a.put("aliTargetId", target);
            return with(StandInServer.ok("获取成功"), "sign", "apiname=com.alipay.account.auth&auth_type=AUTHACCOUNT&target_id=" + target);
        }));
        routes.put("POST /v3/driver/ali/bindingInfo", r -> loggedIn(server, r, a -> {
            String code = r.text("code");
            if (code.isEmpty() || a.get("aliTargetId") == null) {
                return StandInServer.fail("支付宝授权失败");
            }
            a.remove("aliTargetId");
            a.put("aliStatus", 1);
            a.put("aliAccount", "2088" + String.format("%012d", Math.abs((long) code.hashCode())));
            return StandInServer.ok("支付宝绑定成功");
        }));
        routes.put("POST /v4/untie/sysinfo", r -> loggedIn(server, r, a -> {
            for (Map<String, Object> bill : owned(store, "bills", a)) {
                if (DataStore.intValue(bill.get("status"), 1) == 1) {
                    return StandInServer.fail("您还有未付款的账单，结清后才能注销账号");
                }
            }
            return StandInServer.ok("可以注销");
        }));
        routes.put("POST /v4/user/auth/send-sms", r -> loggedIn(server, r, a -> server.sendSms(r, "auth", signedWith(r))));
        routes.put("POST /v4/user/updatePhone/send-sms", r -> loggedIn(server, r, a -> {
            String phone = r.text("phone");
            if (phone.equals(DataStore.text(a.get("phone")))) {
                return StandInServer.fail("新手机号不能与原手机号相同");
            }
            if (store.find("accounts", "phone", phone) != null) {
                return StandInServer.fail(PHONE_TAKEN);
            }
            return server.sendSms(r, "updatePhone", signedWith(r));
        }));
        routes.put("POST /v4/user/update/phone", r -> loggedIn(server, r, a -> {
            String phone = r.text("phone");
            if (store.find("accounts", "phone", phone) != null) {
                return StandInServer.fail(PHONE_TAKEN);
            }
            Map<String, Object> bad = server.checkCode(r, true, "updatePhone");
            if (bad != null) {
                return bad;
            }
            a.put("phone", phone);
            return StandInServer.ok("手机号修改成功");
        }));
        routes.put("POST /v4/user/loginOut/out", r -> loggedIn(server, r, a -> {
            Map<String, Object> bad = server.checkCode(r, true, "auth");
            if (bad != null) {
                return bad;
            }
            a.put("status", StandInServer.STATUS_CANCELLING);
            return StandInServer.ok("注销申请已提交，请等待审核");
        }));
        // feedback
        // (the screenshots go through FleetEndpoints' POST /v3/upload/attachmentOss)
        routes.put("POST /v3/suggestions/save", r -> loggedIn(server, r, a -> {
            String content = r.text("content").trim();
            if (content.isEmpty()) {
                return StandInServer.fail("反馈内容不能为空");
            }
            if (content.length() > 300) {
                return StandInServer.fail("内容不得超过300个字符");
            }
            store.list("suggestions").add(row(a, "content", content, "contact", r.text("contact"), "imgUrl", r.text("imgUrl")));
            return StandInServer.ok("感谢您的反馈");
        }));
        // account bills
        routes.put("GET /v4/bill/driver/getBill", r -> loggedIn(server, r, a -> {
            double needPay = 0;
            for (Map<String, Object> bill : owned(store, "bills", a)) {
                if (DataStore.intValue(bill.get("status"), 1) == 1) {
                    needPay += number(bill.get("needPayMoney"));
                }
            }
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("nowMonth", today(store).getMonthValue());
            m.put("needPayMoney", money(needPay));
            return m;
        }));
        routes.put("GET /v4/bill/driver/billOrder", r -> loggedIn(server, r, a -> {
            TreeSet<String> months = new TreeSet<>();
            for (Map<String, Object> bill : owned(store, "bills", a)) {
                if (DataStore.text(bill.get("status")).equals(r.text("type"))) {
                    months.add(DataStore.text(bill.get("billMonth")));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String month : months.descendingSet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("billMonth", month);
                rows.add(m);
            }
            return StandInServer.page(rows, r, "currentPage", "listMap", "total");
        }));
        routes.put("GET /v4/bill/driver/extensionOrder", r -> loggedIn(server, r, a -> {
            LocalDate today = today(store);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bill : owned(store, "bills", a)) {
                LocalDate settle = LocalDate.parse(DataStore.text(bill.get("settleDate")));
                if (DataStore.intValue(bill.get("status"), 1) == 1 && settle.isBefore(today)) {
                    Map<String, Object> m = new LinkedHashMap<>(bill);
                    m.put("settleDateStr", DataStore.text(bill.get("settleDate")));
                    m.put("needPay", bill.get("needPayMoney"));
                    m.put("violateDay", ChronoUnit.DAYS.between(settle, today));
                    rows.add(m);
                }
            }
            return StandInServer.page(rows, r, "currentPage", "listMap", "total");
        }));
        routes.put("GET /v4/bill/driver/billDetail", r -> loggedIn(server, r, a -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bill : owned(store, "bills", a)) {
                if (DataStore.text(bill.get("billMonth")).equals(r.text("month")) && DataStore.text(bill.get("status")).equals(r.text("type"))) {
                    rows.add(bill);
                }
            }
            return StandInServer.page(rows, r, "currentPage", "listMap", "total");
        }));
    }

    interface AccountHandler {
        Map<String, Object> handle(Map<String, Object> account) throws Exception;
    }

    /** Runs the handler for the request's logged-in account, else the not-logged-in answer. */
    private static Map<String, Object> loggedIn(StandInServer server, Request r, AccountHandler h) throws Exception {
        Map<String, Object> account = server.currentAccount(r);
        return account == null ? StandInServer.fail(StandInServer.NOT_LOGGED_IN) : h.handle(account);
    }

    private static Map<String, Object> myInfo(DataStore store, Map<String, Object> a) {
        String now = today(store).toString().substring(0, 7);
        String last = today(store).minusMonths(1).toString().substring(0, 7);
        double total = 0;
        double nowIncome = 0;
        double lastIncome = 0;
        double nowOut = 0;
        for (Map<String, Object> in : owned(store, "incomes", a)) {
            String month = DataStore.text(in.get("month"));
            total += number(in.get("income"));
            nowIncome += month.equals(now) ? number(in.get("income")) : 0;
            lastIncome += month.equals(last) ? number(in.get("income")) : 0;
            nowOut += month.equals(now) ? number(in.get("out")) : 0;
        }
        List<Map<String, Object>> btnList = new ArrayList<>();
        List<Map<String, Object>> moreBtnList = new ArrayList<>();
        for (Map<String, Object> item : store.list("mineMenu")) {
            Map<String, Object> m = new LinkedHashMap<>(item);
            m.remove("section");
            ("more".equals(item.get("section")) ? moreBtnList : btnList).add(m);
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("scoreCount", owned(store, "scoreRecords", a).size());
        m.put("violationCount", owned(store, "violations", a).size());
        m.put("sysAccount", StandInServer.userView(a));
        m.put("btnList", btnList);
        m.put("moreBtnList", moreBtnList);
        m.put("totalIncome", money(total));
        m.put("lastMonthIncome", money(lastIncome));
        m.put("nowMonthIncome", money(nowIncome));
        m.put("nowMonthOut", money(nowOut));
        m.put("companyLogo", DataStore.text(a.get("companyLogo")));
        m.put("companyAbbreviation", DataStore.text(a.get("companyAbbreviation")));
        return m;
    }

    private static Map<String, Object> setSwitch(Request r, Map<String, Object> a, String key) {
        String status = r.text("status");
        if (!status.equals("0") && !status.equals("1")) {
            return StandInServer.fail("参数错误");
        }
        a.put(key, Integer.parseInt(status));
        return StandInServer.ok(status.equals("1") ? "已开启" : "已关闭");
    }

    /** The key among AUTH_SMS_KEYS that signed the request (sendSms then checks it), or the first. */
    private static String signedWith(Request r) {
        for (String key : AUTH_SMS_KEYS) {
            if (StandInServer.hmacSha256Hex(r.text("timestamp"), key).equalsIgnoreCase(r.text("sign"))) {
                return key;
            }
        }
        return AUTH_SMS_KEYS[0];
    }

    private static List<Map<String, Object>> owned(DataStore store, String table, Map<String, Object> a) {
        return store.findAll(table, "driver", DataStore.text(a.get("uuid")));
    }

    private static Map<String, Object> row(Map<String, Object> a, String... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("driver", DataStore.text(a.get("uuid")));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put(keyValues[i], keyValues[i + 1]);
        }
        m.put("time", System.currentTimeMillis());
        return m;
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }

    private static LocalDate today(DataStore store) {
        String today = DataStore.text(store.settings("mine").get("today"));
        return today.isEmpty() ? LocalDate.now() : LocalDate.parse(today);
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(DataStore.text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A sum of money as a number: whole amounts as integers, others to the cent. */
    private static Number money(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) (Math.round(v * 100) / 100.0);
    }

    private MineEndpoints() {
    }
}
