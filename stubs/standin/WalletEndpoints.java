/*
 * Stand-in server routes for the wallet, withdrawal, the pay password, bank cards and the bank e-account, registered by
 * StandInServer's constructor; rows live in the data file's tables.
 *
 * Tables (rows keyed by the driver's phone): "wallets" (balance haveMoney, withdrawable outMoney, rewardMoney, daily limit
 * outMaxMoney, freezePrice/isShowFreezePrice, realName, idCard, accountNumber, payPassword = md5 of the PIN, aliAccount, imgUrl
 * of the withdrawal agreement, thisWeek/lastWeek counters), "walletRecords" (id, type/payType: 1 income, 2 withdrawal,
 * 3 in-account; category: the records filter 1 order income, 2 in-account, 3 withdrawal, 4 reward, 5 penalty; code/name: the
 * statistics group; money, remark, createTime ms, orderId, outMoneyStatus, handFee, accountNumber; entryTime ms, when an in-account
 * record reaches the balance), "walletCredits" (order
 * income not yet in the balance: id, money, feePrice, remark, entryTimes, isUnusual, status 0 pending / 1 advanced),
 * "bankCards" (id, phone, cardType 1 personal / 2 company, bankType, accountName = bank, accountNumber, accountAdress = branch,
 * bankPhone, cardLogo, isChoose), "bankBranches" (bankName, branchName, cityCode, address). Nothing is paid out.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WalletEndpoints {

    private static final Pattern MONTH = Pattern.compile("(\\d{4})年(\\d{1,2})月");

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
        DataStore store = server.store();
        // phone -> [sms_token, code, sent ms, verified ms, id card checked ms] of the pay password steps
        Map<String, String[]> payPwdSteps = new LinkedHashMap<>();
        // phone -> [sms_token, code, sent ms] of the bank e-account's SMS
        Map<String, String[]> eAccountSms = new LinkedHashMap<>();

        // ---------------------------------------------------------------- wallet, records, statistics
        routes.put("GET /v4/driver/walletInfo", req -> withWallet(server, req, wallet -> {
            Map<String, Object> m = StandInServer.ok("获取成功");
            for (String key : new String[] {"haveMoney", "outMoney", "rewardMoney", "outMaxMoney", "freezePrice"}) {
                m.put(key, number(wallet.get(key)));
            }
            m.put("isShowFreezePrice", DataStore.intValue(wallet.get("isShowFreezePrice"), 0));
            m.put("waitCredit", plain(waitCredit(store, phone(wallet))));
            for (String key : new String[] {"realName", "idCard", "accountNumber"}) {
                m.put(key, DataStore.text(wallet.get(key)));
            }
            m.put("accNo", DataStore.text(wallet.get("accNo")));
            m.put("thisWeek", week(wallet.get("thisWeek")));
            m.put("lastWeek", week(wallet.get("lastWeek")));
            return m;
        }));
        routes.put("GET /v4/driver/wallet/recordList", req -> withWallet(server, req, wallet -> {
            List<Map<String, Object>> inMonth = records(store, phone(wallet), req.text("time"), false);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : inMonth) {
                if (req.text("type").isEmpty() || req.text("type").equals(DataStore.text(r.get("category")))) {
                    rows.add(r);
                }
            }
            Map<String, Object> m = page(rows, req);
            m.put("income", plain(sum(inMonth, "1", "3")));
            m.put("outMoney", plain(sum(inMonth, "2")));
            return m;
        }));
        routes.put("GET /v4/driver/wallet/recordDetail", req -> withWallet(server, req, wallet -> {
            Map<String, Object> r = own(store, "walletRecords", req.text("recordId"), wallet);
            if (r == null) {
                return StandInServer.fail("记录不存在");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("status", DataStore.intValue(r.get("outMoneyStatus"), 1));
            log.put("applyTime", r.get("createTime"));
            if (r.get("finishTime") != null) {
                log.put("finishTime", r.get("finishTime"));
            }
            log.put("money", number(r.get("money")));
            log.put("handFee", number(r.get("handFee")).doubleValue());
            log.put("accountNumber", DataStore.text(r.get("accountNumber")));
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("log", log);
            return m;
        }));
        // time "" is this month; type 1 the income groups, 2 the expense groups
        routes.put("GET /v4/driver/wallet/countByMoney", req -> withWallet(server, req, wallet -> {
            List<Map<String, Object>> inMonth = records(store, phone(wallet), req.text("time"), true);
            boolean income = !"2".equals(req.text("type"));
            BigDecimal total = income ? sum(inMonth, "1", "3") : sum(inMonth, "2");
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> r : inMonth) {
                if (income == !"2".equals(DataStore.text(r.get("payType")))) {
                    Map<String, Object> g = groups.computeIfAbsent(DataStore.text(r.get("code")), code -> {
                        Map<String, Object> n = new LinkedHashMap<>();
                        n.put("code", code);
                        n.put("name", DataStore.text(r.get("name")));
                        n.put("money", BigDecimal.ZERO);
                        return n;
                    });
                    g.put("money", ((BigDecimal) g.get("money")).add(number(r.get("money"))));
                }
            }
            List<Map<String, Object>> infoList = new ArrayList<>();
            for (Map<String, Object> g : groups.values()) {
                BigDecimal money = (BigDecimal) g.get("money");
                g.put("rate", plain(total.signum() == 0 ? BigDecimal.ZERO
                        : money.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP)));
                g.put("money", plain(money));
                infoList.add(g);
            }
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("income", plain(sum(inMonth, "1", "3")));
            m.put("outMoney", plain(sum(inMonth, "2")));
            m.put("infoList", infoList);
            return m;
        }));
        routes.put("GET /v4/driver/wallet/typeList", req -> withWallet(server, req, wallet -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : records(store, phone(wallet), req.text("time"), true)) {
                if (req.text("code").equals(DataStore.text(r.get("code")))) {
                    // the category detail's adapter shows createTime as it is, where the records list formats it
                    r.put("createTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochMilli((Long) r.get("createTime")).atZone(ZoneId.systemDefault())));
                    rows.add(r);
                }
            }
            return page(rows, req);
        }));

        // ---------------------------------------------------------------- withdrawal
        routes.put("GET /v3/driver/userInfo", req -> withWallet(server, req, wallet -> {
            Map<String, Object> m = StandInServer.ok("获取成功");
            String ali = DataStore.text(wallet.get("aliAccount"));
            m.put("aliStatus", ali.isEmpty() ? 0 : 1);
            m.put("aliAccount", ali);
            m.put("imgUrl", DataStore.text(wallet.get("imgUrl")));
            return m;
        }));
        // the driver agreed to the withdrawal agreement shown as imgUrl
        routes.put("POST /v3/driver/updateSureFile", req -> withWallet(server, req, wallet -> {
            if (!req.text("imgUrl").equals(DataStore.text(wallet.get("imgUrl")))) {
                return StandInServer.fail("协议已更新，请重新确认");
            }
            wallet.put("imgUrl", "");
            return StandInServer.ok("确认成功");
        }));
        routes.put("POST /v3.1/driver/out-money/apply", req -> withWallet(server, req, wallet -> {
            Map<String, Object> card = own(store, "bankCards", req.text("cardId"), wallet);
            if (card == null) {
                return StandInServer.fail("请选择收款银行卡");
            }
            String tail = tail(DataStore.text(card.get("accountNumber")));
            return withdraw(store, wallet, req.text("outMoney"), DataStore.text(card.get("accountName")) + "(尾号" + tail + ")", tail);
        }));
        routes.put("POST /v3.1/driver/out-money/aliApply", req -> withWallet(server, req, wallet -> {
            String ali = DataStore.text(wallet.get("aliAccount"));
            if (ali.isEmpty()) {
                return StandInServer.fail("请您先绑定支付宝");
            }
            return withdraw(store, wallet, req.text("outMoney"), "支付宝(" + ali + ")", ali);
        }));
        routes.put("GET /v4/driver/wallet/creditList", req -> withWallet(server, req, wallet -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : store.findAll("walletCredits", "phone", phone(wallet))) {
                if (DataStore.intValue(c.get("status"), 0) == 0) {
                    Map<String, Object> row = new LinkedHashMap<>(c);
                    row.put("money", plain(number(c.get("money"))));
                    row.put("feePrice", plain(number(c.get("feePrice"))));
                    row.putIfAbsent("isUnusual", 0);
                    rows.add(row);
                }
            }
            return page(rows, req);
        }));
        // the chosen in-account incomes go to the card now, less their service fees
        routes.put("POST /v4/driver/wallet/advance/apply", req -> withWallet(server, req, wallet -> {
            Map<String, Object> card = own(store, "bankCards", req.text("cardId"), wallet);
            if (card == null) {
                return StandInServer.fail("请先选择提现方式");
            }
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (String id : req.text("recordIds").split(",")) {
                Map<String, Object> c = own(store, "walletCredits", id.trim(), wallet);
                if (c == null || DataStore.intValue(c.get("status"), 0) != 0) {
                    return StandInServer.fail("流水记录不存在或已提现");
                }
                if (DataStore.intValue(c.get("isUnusual"), 0) != 0) {
                    return StandInServer.fail("该订单为异常订单暂不可提前提现");
                }
                chosen.add(c);
            }
            BigDecimal money = BigDecimal.ZERO;
            BigDecimal fee = BigDecimal.ZERO;
            for (Map<String, Object> c : chosen) {
                money = money.add(number(c.get("money")));
                fee = fee.add(number(c.get("feePrice")));
                c.put("status", 1);
            }
            String tail = tail(DataStore.text(card.get("accountNumber")));
            Map<String, Object> r = record(store, wallet, money.subtract(fee), "提前提现至" + card.get("accountName") + "(尾号" + tail + ")", tail);
            r.put("handFee", plain(fee));
            return StandInServer.ok("提前提现申请已提交");
        }));

        // ---------------------------------------------------------------- pay password
        routes.put("GET /v4/user/password/getInfo", req -> withWallet(server, req, wallet -> {
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("isSetPassword", DataStore.text(wallet.get("payPassword")).isEmpty() ? 0 : 1);
            m.put("phone", phone(wallet));
            m.put("idCard", tail(DataStore.text(wallet.get("idCard"))));
            return m;
        }));
        routes.put("POST /v4/user/password/sendSms", req -> withWallet(server, req, wallet -> sent(payPwdSteps, phone(wallet))));
        routes.put("POST /v4/user/password/verificationSms", req -> withWallet(server, req, wallet -> {
            String[] step = payPwdSteps.get(phone(wallet));
            Map<String, Object> bad = codeRefusal(step, req.text("sms_token"), req.text("code"));
            if (bad != null) {
                return bad;
            }
            step[3] = String.valueOf(System.currentTimeMillis());
            return StandInServer.ok("验证成功");
        }));
        routes.put("POST /v4/user/password/verificationIdCard", req -> withWallet(server, req, wallet -> {
            String[] step = payPwdSteps.get(phone(wallet));
            if (step == null || !fresh(step[3])) {
                return StandInServer.fail("请先完成短信验证");
            }
            String idCard = DataStore.text(wallet.get("idCard"));
            if (idCard.isEmpty() || !idCard.equalsIgnoreCase(req.text("idCard"))) {
                return StandInServer.fail("身份证号与实名信息不一致");
            }
            step[4] = String.valueOf(System.currentTimeMillis());
            return StandInServer.ok("验证成功");
        }));
        routes.put("POST /v4/user/password/setPassword", req -> withWallet(server, req, wallet -> {
            String[] step = payPwdSteps.get(phone(wallet));
            if (step == null || !fresh(step[4])) {
                return StandInServer.fail("请先完成身份验证");
            }
            if (!req.text("password").matches("[0-9a-f]{32}")) {
                return StandInServer.fail("密码格式错误");
            }
            wallet.put("payPassword", req.text("password"));
            payPwdSteps.remove(phone(wallet));
            return StandInServer.ok("设置成功");
        }));
        routes.put("POST /v4/user/password/verification", req -> withWallet(server, req, wallet -> {
            String stored = DataStore.text(wallet.get("payPassword"));
            if (stored.isEmpty()) {
                return StandInServer.fail("请您先设置提现密码");
            }
            if (!stored.equalsIgnoreCase(req.text("password"))) {
                return StandInServer.fail("提现密码错误，请重新输入");
            }
            return StandInServer.ok("验证成功");
        }));

        // ---------------------------------------------------------------- bank cards, real name
        routes.put("GET /v4/driver/cardList", req -> withWallet(server, req, wallet -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : store.findAll("bankCards", "phone", phone(wallet))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", DataStore.text(c.get("id")));
                row.put("type", 1);
                row.put("cardType", DataStore.intValue(c.get("cardType"), 1));
                row.put("bankType", DataStore.intValue(c.get("bankType"), 1));
                row.put("accountName", DataStore.text(c.get("accountName")));
                row.put("shortNumer", tail(DataStore.text(c.get("accountNumber"))));
                row.put("accountAdress", DataStore.text(c.get("accountAdress")));
                row.put("cardLogo", DataStore.text(c.get("cardLogo")));
                row.put("url", DataStore.text(c.get("cardLogo")));
                row.put("isChoose", DataStore.intValue(c.get("isChoose"), 0));
                rows.add(row);
            }
            Map<String, Object> m = page(rows, req);
            Map<String, Object> ali = new LinkedHashMap<>();
            ali.put("type", 2);
            ali.put("isBind", DataStore.text(wallet.get("aliAccount")).isEmpty() ? 0 : 1);
            ali.put("aliAccount", DataStore.text(wallet.get("aliAccount")));
            ali.put("accountName", "支付宝");
            List<Map<String, Object>> aliList = new ArrayList<>();
            aliList.add(ali);
            m.put("aliList", aliList);
            return m;
        }));
        // type 1 a personal card (after the SMS check), 2 the company's account
        routes.put("POST /v4/company/bankCard/save", req -> withWallet(server, req, wallet -> {
            Map<String, Object> bad = cardRefusal(store, req.text("accountNumber"), req.text("accountName"), req.text("accountAdress"));
            if (bad != null) {
                return bad;
            }
            Map<String, Object> card = addCard(store, wallet, req.text("accountNumber"), req.text("accountName"), req.text("accountAdress"), req.text("phone"));
            card.put("cardType", DataStore.intValue(req.text("type"), 1));
            card.put("bankType", DataStore.intValue(req.text("bankType"), 1));
            return StandInServer.ok("添加成功");
        }));
        routes.put("POST /v4/company/bankCard/delete", req -> withWallet(server, req, wallet -> {
            Map<String, Object> card = own(store, "bankCards", req.text("id"), wallet);
            if (card == null) {
                return StandInServer.fail("银行卡不存在");
            }
            store.list("bankCards").remove(card);
            return StandInServer.ok("解绑成功");
        }));
        // the real-name check by bank card (VerifyCodeActivity type 6): the name and id card go on the wallet, the card is bound
        routes.put("POST /v4/guestEnterprise/bankCard/confirm", req -> withWallet(server, req, wallet -> {
            if (req.text("realName").isEmpty() || !req.text("idCard").matches("\\d{15}|\\d{17}[0-9Xx]")) {
                return StandInServer.fail("请填写正确的姓名和身份证号");
            }
            Map<String, Object> bad = cardRefusal(store, req.text("accountNumber"), req.text("accountName"), req.text("accountAdress"));
            if (bad != null) {
                return bad;
            }
            wallet.put("realName", req.text("realName"));
            wallet.put("idCard", req.text("idCard"));
            addCard(store, wallet, req.text("accountNumber"), req.text("accountName"), req.text("accountAdress"), req.text("phone"));
            return StandInServer.ok("认证成功");
        }));
        routes.put("GET /v4/bank/getBankBranchList", req -> {
            if (server.currentAccount(req) == null) {
                return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : store.list("bankBranches")) {
                if (DataStore.text(b.get("branchName")).contains(req.text("keyword")) || DataStore.text(b.get("bankName")).contains(req.text("keyword"))) {
                    rows.add(new LinkedHashMap<>(b));
                }
            }
            return page(rows, req);
        });
        routes.put("GET /v4/bank/subbranchList", req -> {
            if (server.currentAccount(req) == null) {
                return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : store.findAll("bankBranches", "bankName", req.text("bankName"))) {
                if ((req.text("cityCode").isEmpty() || req.text("cityCode").equals(DataStore.text(b.get("cityCode"))))
                        && DataStore.text(b.get("branchName")).contains(req.text("keyword"))) {
                    Map<String, Object> row = new LinkedHashMap<>(b);
                    row.put("bankName", DataStore.text(b.get("branchName")));
                    rows.add(row);
                }
            }
            return page(rows, req);
        });
        // ---------------------------------------------------------------- bank e-account
        routes.put("POST /v3.1/auth/phone/getCode", req -> {
            if (server.currentAccount(req) == null) {
                return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
            }
            return req.text("phone").matches("1\\d{10}") ? sent(eAccountSms, req.text("phone")) : StandInServer.fail("请输入正确的手机号码");
        });
        routes.put("POST /v4/driverInsurance/openAccount", req -> withWallet(server, req, wallet -> {
            Map<String, Object> bad = codeRefusal(eAccountSms.get(req.text("phone")), req.text("codeToken"), req.text("code"));
            if (bad != null) {
                return bad;
            }
            String realName = DataStore.text(wallet.get("realName"));
            if (!realName.isEmpty() && !realName.equals(req.text("realName"))
                    || !req.text("idCard").matches("\\d{17}[0-9Xx]") || !req.text("accountNumber").matches("\\d{12,19}")) {
                return StandInServer.fail("开户信息与实名信息不一致");
            }
            if (!DataStore.text(wallet.get("accNo")).isEmpty()) {
                return StandInServer.fail("电子账户已开通");
            }
            eAccountSms.remove(req.text("phone"));
            String accNo = "6229" + String.format("%012d", Math.abs((long) (req.text("idCard") + req.text("accountNumber")).hashCode()) % 1_000_000_000_000L);
            wallet.put("accNo", accNo);
            wallet.put("accountNumber", req.text("accountNumber"));
            Map<String, Object> m = StandInServer.ok("开户成功");
            m.put("accNo", accNo);
            return m;
        }));
        // the card screens read the real name and the company's name beside the session check
        StandInServer.Handler tokenAuth = routes.get("GET /v3/auth/token/app/auth");
        routes.put("GET /v3/auth/token/app/auth", req -> {
            Map<String, Object> m = tokenAuth.handle(req);
            return Boolean.TRUE.equals(m.get("success")) ? withWallet(server, req, wallet -> {
                m.put("realName", DataStore.text(wallet.get("realName")));
                m.put("companyName", DataStore.text(server.currentAccount(req).get("companyName")));
                return m;
            }) : m;
        });
    }

    // ------------------------------------------------------------------ helpers

    interface WalletHandler {
        Map<String, Object> handle(Map<String, Object> wallet) throws Exception;
    }

    /** Runs the handler on the logged-in driver's wallet row (made empty on first use). */
    private static Map<String, Object> withWallet(StandInServer server, Request req, WalletHandler h) throws Exception {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        String phone = DataStore.text(account.get("phone"));
        Map<String, Object> wallet = server.store().find("wallets", "phone", phone);
        if (wallet == null) {
            wallet = new LinkedHashMap<>();
            wallet.put("phone", phone);
            wallet.put("haveMoney", 0);
            wallet.put("outMoney", 0);
            wallet.put("outMaxMoney", 5000);
            server.store().list("wallets").add(wallet);
        }
        return h.handle(wallet);
    }

    /** Sends a new SMS code to the phone (printed, as StandInServer does), kept in the tickets; answers its sms_token. */
    private static Map<String, Object> sent(Map<String, String[]> tickets, String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        tickets.put(phone, new String[] {token, code, String.valueOf(System.currentTimeMillis()), null, null});
        System.out.println("SMS code for " + phone + ": " + code);
        Map<String, Object> m = StandInServer.ok("验证码已发送");
        m.put("sms_token", token);
        return m;
    }

    /** Null when the code is the live ticket's, else the refusal. */
    private static Map<String, Object> codeRefusal(String[] ticket, String token, String code) {
        if (ticket == null || !ticket[0].equals(token) || System.currentTimeMillis() - Long.parseLong(ticket[2]) > StandInServer.SMS_TTL_MS) {
            return StandInServer.fail("验证码已失效，请重新获取");
        }
        return ticket[1].equals(code) ? null : StandInServer.fail("验证码错误");
    }

    private static String phone(Map<String, Object> wallet) {
        return DataStore.text(wallet.get("phone"));
    }

    /** The row of the table with this id when it belongs to the wallet's driver, else null. */
    private static Map<String, Object> own(DataStore store, String table, String id, Map<String, Object> wallet) {
        Map<String, Object> row = store.find(table, "id", id);
        return row != null && phone(wallet).equals(DataStore.text(row.get("phone"))) ? row : null;
    }

    private static BigDecimal number(Object v) {
        try {
            return new BigDecimal(DataStore.text(v).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A money value as a JSON number: 150 stays a whole number, 12.5 a fraction. */
    private static Number plain(BigDecimal v) {
        BigDecimal s = v.stripTrailingZeros();
        return s.scale() <= 0 ? (Number) s.longValue() : (Number) s.doubleValue();
    }

    private static String tail(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    private static boolean fresh(String millis) {
        return millis != null && System.currentTimeMillis() - Long.parseLong(millis) < StandInServer.VERIFIED_TTL_MS;
    }

    private static Map<String, Object> week(Object counters) {
        Map<String, Object> w = new LinkedHashMap<>();
        Map<?, ?> from = counters instanceof Map ? (Map<?, ?>) counters : Map.of();
        for (String key : new String[] {"totalOrder", "orderCount", "scoreCount", "violationCount", "cancleCount"}) {
            w.put(key, DataStore.intValue(from.get(key), 0));
        }
        return w;
    }

    private static BigDecimal waitCredit(DataStore store, String phone) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> c : store.findAll("walletCredits", "phone", phone)) {
            if (DataStore.intValue(c.get("status"), 0) == 0) {
                total = total.add(number(c.get("money")));
            }
        }
        return total;
    }

    /**
     * The driver's records, newest first, of the month "2026年12月" (time ""; all months, or this
     * month when thisMonthWhenEmpty), as copies the app may change.
     */
    private static List<Map<String, Object>> records(DataStore store, String phone, String time, boolean thisMonthWhenEmpty) {
        YearMonth month = null;
        Matcher m = MONTH.matcher(time);
        if (m.find()) {
            month = YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        } else if (thisMonthWhenEmpty) {
            month = YearMonth.now();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : store.findAll("walletRecords", "phone", phone)) {
            long created = number(r.get("createTime")).longValue();
            if (month == null || YearMonth.from(Instant.ofEpochMilli(created).atZone(ZoneId.systemDefault())).equals(month)) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("createTime", created);
                row.put("money", plain(number(r.get("money"))));
                if ("3".equals(DataStore.text(r.get("payType")))) {
                    row.put("entryTimes", entryTimes(number(r.get("entryTime")).longValue()));
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(r -> -((Long) r.get("createTime"))));
        return rows;
    }

    /** When an in-account record (entryTime ms) reaches the balance, in the credits' words. */
    private static String entryTimes(long entryTime) {
        long days = (long) Math.ceil((entryTime - System.currentTimeMillis()) / 86_400_000.0);
        return days > 0 ? "预计" + days + "天后入账" : "已入账";
    }

    private static BigDecimal sum(List<Map<String, Object>> rows, String... payTypes) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            for (String p : payTypes) {
                if (p.equals(DataStore.text(r.get("payType")))) {
                    total = total.add(number(r.get("money")));
                }
            }
        }
        return total;
    }

    /** One page (currentPage/pageSize) of the rows: list, total and page.hasNextPage. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Request req) {
        Map<String, Object> m = StandInServer.page(rows, req, "currentPage", "list", "total");
        m.put("total", rows.size());
        return m;
    }

    /**
     * A withdrawal of outMoney: a positive amount within the withdrawable balance and what is left
     * of today's limit leaves the balance at once and is kept as a record being processed.
     */
    private static Map<String, Object> withdraw(DataStore store, Map<String, Object> wallet, String outMoney, String to, String tail) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(outMoney);
        } catch (NumberFormatException e) {
            return StandInServer.fail("请填写提现金额");
        }
        if (amount.signum() <= 0) {
            return StandInServer.fail("提现金额不能低于0元");
        }
        if (amount.compareTo(number(wallet.get("outMoney"))) > 0) {
            return StandInServer.fail("提现金额不得超过可提现余额");
        }
        BigDecimal today = BigDecimal.ZERO;
        for (Map<String, Object> r : store.findAll("walletRecords", "phone", phone(wallet))) {
            long created = number(r.get("createTime")).longValue();
            if ("3".equals(DataStore.text(r.get("category")))
                    && Instant.ofEpochMilli(created).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) {
                today = today.add(number(r.get("money")));
            }
        }
        if (today.add(amount).compareTo(number(wallet.get("outMaxMoney"))) > 0) {
            return StandInServer.fail("可提金额超过每日最大提现额度");
        }
        wallet.put("haveMoney", plain(number(wallet.get("haveMoney")).subtract(amount)));
        wallet.put("outMoney", plain(number(wallet.get("outMoney")).subtract(amount)));
        record(store, wallet, amount, "提现至" + to, tail);
        return StandInServer.ok("提现申请已提交");
    }

    /** A new withdrawal record (being processed) of the wallet's driver. */
    private static Map<String, Object> record(DataStore store, Map<String, Object> wallet, BigDecimal amount, String remark, String tail) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        r.put("phone", phone(wallet));
        r.put("type", 2);
        r.put("payType", 2);
        r.put("category", 3);
        r.put("code", "withdraw");
        r.put("name", "提现");
        r.put("money", plain(amount));
        r.put("handFee", 0);
        r.put("remark", remark);
        r.put("createTime", System.currentTimeMillis());
        r.put("outMoneyStatus", 1);
        r.put("accountNumber", tail);
        store.list("walletRecords").add(r);
        return r;
    }

    private static Map<String, Object> cardRefusal(DataStore store, String number, String bank, String branch) {
        if (!number.matches("\\d{12,19}")) {
            return StandInServer.fail("请输入正确的银行卡号");
        }
        if (bank.isEmpty() || branch.isEmpty()) {
            return StandInServer.fail("请选择开户支行");
        }
        if (store.find("bankCards", "accountNumber", number) != null) {
            return StandInServer.fail("该银行卡已绑定");
        }
        return null;
    }

    private static Map<String, Object> addCard(DataStore store, Map<String, Object> wallet, String number, String bank, String branch, String bankPhone) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        card.put("phone", phone(wallet));
        card.put("cardType", 1);
        card.put("bankType", 1);
        card.put("accountName", bank);
        card.put("accountNumber", number);
        card.put("accountAdress", branch);
        card.put("bankPhone", bankPhone);
        card.put("cardLogo", "");
        card.put("isChoose", store.findAll("bankCards", "phone", phone(wallet)).isEmpty() ? 1 : 0);
        store.list("bankCards").add(card);
        return card;
    }

    private WalletEndpoints() {
    }
}
