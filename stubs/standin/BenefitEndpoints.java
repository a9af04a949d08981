/*
 * Stand-in server routes for deposit, membership, coupons, scores and evaluations, violations, the exclusive-customer QR code, referrals, registered by
 * StandInServer's constructor; rows live in the data file's tables.
 *
 * Tables (rows keyed by the driver's "phone"): deposits, depositRecords, payOrders, members,
 * memberProducts (no phone), memberPurchases, memberRecharges, coupons, scores, scoreLabels (no
 * phone), violations, exclusive, recommends. A WeChat or Alipay payment only makes an unpaid order
 * here; what a paid one changes is applied when the payment service reports it (POST
 * /v4/pay/notify), which never happens in a run. An offline transfer is recorded as submitted.
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class BenefitEndpoints {

    static final int DEPOSIT_REFUND_FAILED = -1;
    static final int DEPOSIT_REFUNDING = -2;
    static final int DEPOSIT_NOT_REQUIRED = 1;
    static final int DEPOSIT_TO_PAY = 2;
    static final int DEPOSIT_UNDER_REVIEW = 3;
    static final int DEPOSIT_PAID = 4;

    static final int MEMBER_NONE = 0;
    static final int MEMBER_ACTIVE = 1;
    static final int MEMBER_EXPIRED = 2;

    interface AccountHandler {
        Map<String, Object> handle(Request req, Map<String, Object> account) throws Exception;
    }

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
        DataStore store = server.store();
        // deposit
        routes.put("GET /v4/driver/deposit/price", loggedIn(server, (r, a) -> depositPrice(store, a)));
        routes.put("GET /v4/driver/deposit/record", loggedIn(server, (r, a) -> page(r, "currentPage", "list", rows(store, "depositRecords", a))));
        routes.put("POST /v4/driver/deposit/weixin/deposit", loggedIn(server, (r, a) -> depositOrder(store, a, "weixin")));
        routes.put("POST /v4/driver/deposit/ali/deposit", loggedIn(server, (r, a) -> depositOrder(store, a, "ali")));
        routes.put("POST /v4/driver/deposit/offline/deposit", loggedIn(server, (r, a) -> offlineDeposit(store, r, a)));
        routes.put("POST /v4/driver/deposit/refund", loggedIn(server, (r, a) -> refundDeposit(store, a)));
        // membership
        routes.put("GET /v4/member/info", loggedIn(server, (r, a) -> memberInfo(store, a)));
        routes.put("GET /v4/member/productList", loggedIn(server, (r, a) -> list(store.list("memberProducts"))));
        routes.put("POST /v4/member/ali/pay", loggedIn(server, (r, a) -> memberOrder(store, r, a, "ali")));
        routes.put("POST /v4/member/weixin/driverPay", loggedIn(server, (r, a) -> memberOrder(store, r, a, "weixin")));
        routes.put("GET /v4/member/payResult", loggedIn(server, (r, a) -> payResult(store, r, a)));
        routes.put("GET /v4/member/payDetailList", loggedIn(server, (r, a) -> page(r, "currentPage", "list", rows(store, "memberPurchases", a))));
        routes.put("GET /v4/member/recharge", loggedIn(server, (r, a) -> memberRecharge(store, r, a)));
        routes.put("POST /v4/pay/notify", r -> payNotify(store, r));
        // coupons
        routes.put("GET /v4/coupon/driver/list", loggedIn(server, (r, a) -> coupons(store, a)));
        StandInServer.Handler orderSide = routes.get("POST /v4/coupon/driver/sendCoupon"); // MyOrderEndpoints: the order's own checks
        routes.put("POST /v4/coupon/driver/sendCoupon", loggedIn(server, (r, a) -> sendCoupon(store, r, a, orderSide)));
        // scores and evaluations
        routes.put("GET /v4/driver/scoreList", loggedIn(server, (r, a) -> page(r, "pageNum", "result", rows(store, "scores", a))));
        routes.put("GET /v3.1/orderScore/lableList", loggedIn(server, (r, a) -> labels(store, r)));
        routes.put("POST /v4/public/comment", loggedIn(server, (r, a) -> comment(store, r, a)));
        // violations
        routes.put("GET /v3/driver/violation/list", loggedIn(server, (r, a) -> page(r, "currentPage", "recordList", rows(store, "violations", a))));
        // exclusive-customer QR code
        routes.put("GET /v4/exclusive/create/qrCode", loggedIn(server, (r, a) -> exclusiveCode(store, r, a)));
        routes.put("GET /v4/exclusive/create/carLogo", loggedIn(server, (r, a) -> carLogo(store, r, a)));
        routes.put("POST /v4/exclusive/save/emergencyContact", loggedIn(server, (r, a) -> emergencyContact(store, r, a)));
        routes.put("GET /v4/exclusive/image/*", r -> image(store, r));
        // recommend for a reward
        routes.put("GET /v4/recommend/driver/count", loggedIn(server, (r, a) -> recommendCount(store, r, a)));
    }

    private static StandInServer.Handler loggedIn(StandInServer server, AccountHandler h) {
        return req -> {
            Map<String, Object> account = server.currentAccount(req);
            return account == null ? StandInServer.fail(StandInServer.NOT_LOGGED_IN) : h.handle(req, account);
        };
    }

    private static String phone(Map<String, Object> account) {
        return DataStore.text(account.get("phone"));
    }

    private static List<Map<String, Object>> rows(DataStore store, String table, Map<String, Object> account) {
        return store.findAll(table, "phone", phone(account));
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("list", rows);
        return m;
    }

    /** One page of rows under listKey, newest first as stored, with page {hasNextPage, ...}. */
    private static Map<String, Object> page(Request req, String pageParam, String listKey, List<Map<String, Object>> rows) {
        return StandInServer.page(rows, req, pageParam, listKey, "total");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static BigDecimal money(Object v) {
        String s = DataStore.text(v);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    // ------------------------------------------------------------------ deposit

    /** The driver's deposit row, made on first use with the configured price and nothing paid. */
    private static Map<String, Object> deposit(DataStore store, Map<String, Object> account) {
        Map<String, Object> d = store.find("deposits", "phone", phone(account));
        if (d == null) {
            d = new LinkedHashMap<>();
            d.put("phone", phone(account));
            d.put("depositPrice", DataStore.text(store.settings("depositConfig").getOrDefault("depositPrice", "0")));
            d.put("userDeposit", "0");
            d.put("depositStatus", "");
            store.list("deposits").add(d);
        }
        return d;
    }

    /** The status code from the row: a review, refund or refund failure in progress, else from the amounts. */
    private static int depositStatus(Map<String, Object> d) {
        int status = DataStore.intValue(d.get("depositStatus"), 0);
        if (status == DEPOSIT_UNDER_REVIEW || status == DEPOSIT_REFUNDING || status == DEPOSIT_REFUND_FAILED) {
            return status;
        }
        BigDecimal price = money(d.get("depositPrice"));
        if (price.signum() <= 0) {
            return DEPOSIT_NOT_REQUIRED;
        }
        return money(d.get("userDeposit")).compareTo(price) >= 0 ? DEPOSIT_PAID : DEPOSIT_TO_PAY;
    }

    private static BigDecimal needPrice(Map<String, Object> d) {
        return money(d.get("depositPrice")).subtract(money(d.get("userDeposit"))).max(BigDecimal.ZERO).setScale(2);
    }

    /** GET /v4/driver/deposit/price: depositSetting {needPay, needPrice, depositStatus, depositPrice, userDeposit}, alertMsg. */
    private static Map<String, Object> depositPrice(DataStore store, Map<String, Object> account) {
        Map<String, Object> d = deposit(store, account);
        int status = depositStatus(d);
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("needPay", status == DEPOSIT_TO_PAY);
        set.put("needPrice", needPrice(d).toPlainString());
        set.put("depositStatus", status);
        set.put("depositPrice", money(d.get("depositPrice")).setScale(2).toPlainString());
        set.put("userDeposit", money(d.get("userDeposit")).setScale(2).toPlainString());
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("depositSetting", set);
        m.put("alertMsg", DataStore.text(store.settings("depositConfig").getOrDefault("alertMsg", "退还押金后您将无法接单，请确定是否继续退还押金？")));
        return m;
    }

    private static void depositRecord(DataStore store, Map<String, Object> account, String title, String content,
                                      String status, String price) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("phone", phone(account));
        r.put("titleDesc", title);
        r.put("titleDescColor", "#333333");
        r.put("contentDesc", content);
        r.put("contentDescColor", "#999999");
        r.put("statusDesc", status);
        r.put("statusDescColor", "#FF9900");
        r.put("priceDesc", price);
        r.put("priceDescColor", "#333333");
        r.put("timeStr", now());
        r.put("openOrderDetail", false);
        r.put("orderId", "");
        store.list("depositRecords").add(0, r);
    }

    /** An unpaid payment order for what is still owed, with what the channel's SDK is handed. */
    private static Map<String, Object> depositOrder(DataStore store, Map<String, Object> account, String channel) {
        Map<String, Object> d = deposit(store, account);
        if (depositStatus(d) != DEPOSIT_TO_PAY) {
            return StandInServer.fail("当前无需缴纳押金");
        }
        Map<String, Object> order = payOrder(store, account, "deposit", channel, needPrice(d), "");
        return payAnswer(order);
    }

    private static Map<String, Object> payOrder(DataStore store, Map<String, Object> account, String kind, String channel,
                                                BigDecimal amount, String productId) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("code", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        o.put("phone", phone(account));
        o.put("kind", kind);
        o.put("channel", channel);
        o.put("amount", amount.toPlainString());
        o.put("productId", productId);
        o.put("paid", false);
        o.put("createTime", System.currentTimeMillis());
        store.list("payOrders").add(o);
        return o;
    }

    /** WeChat: result {appid, mch_id, prepay_id, nonce_str, timeStamp, sign, code}; Alipay: orderInfo and code. */
    private static Map<String, Object> payAnswer(Map<String, Object> order) {
        String code = DataStore.text(order.get("code"));
        Map<String, Object> m = StandInServer.ok("下单成功");
        m.put("code", code);
        if ("weixin".equals(order.get("channel"))) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", code);
            r.put("appid", "YOUR_WECHAT_APP_ID");
            r.put("mch_id", "0000000000");
            r.put("prepay_id", "wx" + code);
            r.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            r.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.put("sign", StandInServer.md5(code + order.get("amount")).toUpperCase());
            m.put("result", r);
        } else {
            m.put("result", new LinkedHashMap<>());
            m.put("orderInfo", "app_id=0000000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + code
                    + "&total_amount=" + order.get("amount") + "&sign=" + StandInServer.md5(code + order.get("amount")));
        }
        return m;
    }

    /** POST /v4/driver/deposit/offline/deposit (payAccount, payAccountNumber): a transfer to review. */
    private static Map<String, Object> offlineDeposit(DataStore store, Request req, Map<String, Object> account) {
        String name = req.text("payAccount");
        String number = req.text("payAccountNumber");
        if (name.isEmpty() || number.isEmpty()) {
            return StandInServer.fail("请填写打款账户名和账号");
        }
        Map<String, Object> d = deposit(store, account);
        if (depositStatus(d) != DEPOSIT_TO_PAY) {
            return StandInServer.fail("当前无需缴纳押金");
        }
        d.put("depositStatus", DEPOSIT_UNDER_REVIEW);
        d.put("offlineAccount", name);
        d.put("offlineAccountNumber", number);
        depositRecord(store, account, "线下打款", name + " " + number, "审核中", "¥ " + needPrice(d).toPlainString());
        return StandInServer.ok("提交成功，请等待审核");
    }

    /** POST /v4/driver/deposit/refund: refused while orders run or nothing is held. */
    private static Map<String, Object> refundDeposit(DataStore store, Map<String, Object> account) {
        Map<String, Object> d = deposit(store, account);
        int status = depositStatus(d);
        if (status == DEPOSIT_UNDER_REVIEW || status == DEPOSIT_REFUNDING) {
            return StandInServer.fail("押金正在处理中，请勿重复提交");
        }
        if (money(d.get("userDeposit")).signum() <= 0) {
            return StandInServer.fail("暂无可退还的押金");
        }
        if (runningOrders(store, account) > 0) {
            return StandInServer.fail("您还有未完成的订单，暂不能退还押金");
        }
        d.put("depositStatus", DEPOSIT_REFUNDING);
        depositRecord(store, account, "押金退还", "退还至原支付账户", "退还中", "¥ " + money(d.get("userDeposit")).setScale(2).toPlainString());
        return StandInServer.ok("申请成功，押金将退还至原支付账户");
    }

    /**
     * The driver's orders under way, from his orders and the pool orders he took: paid for (200, 已支付保证金)
     * and not yet completed (700, 完成订单), as app.model.OrderStatus2 orders the statuses.
     */
    private static int runningOrders(DataStore store, Map<String, Object> account) {
        int running = 0;
        for (String table : new String[] {"myOrders", "poolOrders"}) {
            for (Map<String, Object> o : store.findAll(table, "driverUuid", DataStore.text(account.get("uuid")))) {
                int status = DataStore.intValue(o.get("status"), 0);
                running += status >= MyOrderEndpoints.PAY_PREPAYMENTS && status < MyOrderEndpoints.SUCCESS ? 1 : 0;
            }
        }
        return running;
    }

    /** POST /v4/pay/notify (code): the payment service reports an order paid; applies what it pays for. */
    private static Map<String, Object> payNotify(DataStore store, Request req) {
        Map<String, Object> o = store.find("payOrders", "code", req.text("code"));
        if (o == null) {
            return StandInServer.fail("订单不存在");
        }
        if (Boolean.TRUE.equals(o.get("paid"))) {
            return StandInServer.ok("已处理");
        }
        o.put("paid", true);
        Map<String, Object> account = store.find("accounts", "phone", DataStore.text(o.get("phone")));
        if ("deposit".equals(o.get("kind"))) {
            Map<String, Object> d = deposit(store, account);
            d.put("userDeposit", money(d.get("userDeposit")).add(money(o.get("amount"))).toPlainString());
            depositRecord(store, account, "缴纳押金", "weixin".equals(o.get("channel")) ? "微信支付" : "支付宝支付", "已到账",
                    "¥ " + money(o.get("amount")).setScale(2).toPlainString());
        } else {
            Map<String, Object> p = store.find("memberProducts", "id", DataStore.text(o.get("productId")));
            Map<String, Object> member = member(store, account);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long start = System.currentTimeMillis();
            long days = p == null ? 30 : DataStore.intValue(p.get("days"), 30);
            member.put("status", MEMBER_ACTIVE);
            member.put("startTimeStr", day.format(new Date(start)));
            member.put("endTimeStr", day.format(new Date(start + days * 24 * 3600 * 1000L)));
            Map<String, Object> buy = new LinkedHashMap<>();
            buy.put("phone", phone(account));
            buy.put("productName", p == null ? "" : p.get("productName"));
            buy.put("createTime", start);
            buy.put("price", o.get("amount"));
            store.list("memberPurchases").add(0, buy);
        }
        return StandInServer.ok("处理成功");
    }

    // ------------------------------------------------------------------ membership

    private static Map<String, Object> member(DataStore store, Map<String, Object> account) {
        Map<String, Object> m = store.find("members", "phone", phone(account));
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put("phone", phone(account));
            m.put("status", MEMBER_NONE);
            m.put("memberPhone", phone(account));
            m.put("startTimeStr", "");
            m.put("endTimeStr", "");
            store.list("members").add(m);
        }
        return m;
    }

    /** GET /v4/member/info: member {status, memberPhone, startTimeStr, endTimeStr}. */
    private static Map<String, Object> memberInfo(DataStore store, Map<String, Object> account) {
        Map<String, Object> row = member(store, account);
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.remove("phone");
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("member", view);
        return m;
    }

    /** POST /v4/member/ali/pay, /v4/member/weixin/driverPay (productId): an unpaid order for the product. */
    private static Map<String, Object> memberOrder(DataStore store, Request req, Map<String, Object> account, String channel) {
        Map<String, Object> p = store.find("memberProducts", "id", req.text("productId"));
        if (p == null) {
            return StandInServer.fail("商品不存在");
        }
        return payAnswer(payOrder(store, account, "member", channel, money(p.get("realPrice")), req.text("productId")));
    }

    /** GET /v4/member/payResult?code=: success only once the payment service reported the order paid. */
    private static Map<String, Object> payResult(DataStore store, Request req, Map<String, Object> account) {
        Map<String, Object> o = store.find("payOrders", "code", req.text("code"));
        if (o == null || !phone(account).equals(DataStore.text(o.get("phone")))) {
            return StandInServer.fail("订单不存在");
        }
        return Boolean.TRUE.equals(o.get("paid")) ? StandInServer.ok("支付成功") : StandInServer.fail("订单未支付");
    }

    /** GET /v4/member/recharge?phone=&type=: the H5 page where an active member uses a right for that phone. */
    private static Map<String, Object> memberRecharge(DataStore store, Request req, Map<String, Object> account) {
        int status = DataStore.intValue(member(store, account).get("status"), MEMBER_NONE);
        if (status != MEMBER_ACTIVE) {
            return StandInServer.fail(status == MEMBER_EXPIRED ? "会员已过期，请续费" : "您还不是会员");
        }
        String phone = req.text("phone");
        if (!phone.matches("1\\d{10}")) {
            return StandInServer.fail("请输入正确的手机号");
        }
        String type = req.text("type");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("phone", phone(account));
        r.put("rechargePhone", phone);
        r.put("type", type);
        r.put("time", now());
        store.list("memberRecharges").add(r);
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("h5Title", "gas".equals(type) ? "加油权益" : "equity".equals(type) ? "会员权益" : "话费权益");
        m.put("h5Url", "https://" + req.host() + "/article/member_" + type);
        return m;
    }

    // ------------------------------------------------------------------ coupons

    /** GET /v4/coupon/driver/list: unused coupons, money ones (type 0) and discount ones (type 1) apart. */
    private static Map<String, Object> coupons(DataStore store, Map<String, Object> account) {
        List<Map<String, Object>> money = new ArrayList<>();
        List<Map<String, Object>> discount = new ArrayList<>();
        for (Map<String, Object> c : rows(store, "coupons", account)) {
            if (DataStore.text(c.get("orderId")).isEmpty()) {
                (DataStore.intValue(c.get("type"), 0) == 1 ? discount : money).add(c);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("hasNextPage", false);
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("moneyList", money);
        m.put("disCountList", discount);
        m.put("page", page);
        return m;
    }

    /**
     * POST /v4/coupon/driver/sendCoupon (orderId, couponTempletId): gives one of the driver's coupons to
     * an order, once the order's own checks (MyOrderEndpoints) pass; other templates go to those alone.
     */
    private static Map<String, Object> sendCoupon(DataStore store, Request req, Map<String, Object> account,
                                                  StandInServer.Handler orderSide) throws Exception {
        String orderId = req.text("orderId");
        Map<String, Object> c = store.find("coupons", "id", req.text("couponTempletId"));
        if (orderId.isEmpty()) {
            return StandInServer.fail("请选择订单");
        }
        if (c == null) {
            return orderSide.handle(req);
        }
        if (!phone(account).equals(DataStore.text(c.get("phone"))) || !DataStore.text(c.get("orderId")).isEmpty()) {
            return StandInServer.fail("优惠券不可用");
        }
        Map<String, Object> sent = orderSide.handle(req);
        if (Boolean.TRUE.equals(sent.get("success"))) {
            c.put("orderId", orderId);
        }
        return sent;
    }

    // ------------------------------------------------------------------ scores and evaluations

    /** GET /v3.1/orderScore/lableList?type=&status=: labels [{id, lable}] for that kind of rating and star count. */
    private static Map<String, Object> labels(DataStore store, Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : store.findAll("scoreLabels", "type", req.text("type"))) {
            if (DataStore.text(l.get("score")).equals(req.text("status"))) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", l.get("id"));
                v.put("lable", l.get("lable"));
                out.add(v);
            }
        }
        return list(out);
    }

    /**
     * POST /v4/public/comment (orderId, score, comment, leableIds, leableContent, replyType, type): the
     * driver rates the passenger of an order that rated them; once per order.
     */
    private static Map<String, Object> comment(DataStore store, Request req, Map<String, Object> account) {
        Map<String, Object> s = null;
        for (Map<String, Object> row : rows(store, "scores", account)) {
            if (DataStore.text(row.get("orderId")).equals(req.text("orderId"))) {
                s = row;
            }
        }
        if (s == null) {
            return StandInServer.fail("订单不存在");
        }
        if (!Boolean.TRUE.equals(s.get("canReply"))) {
            return StandInServer.fail("该订单已评价");
        }
        double score;
        try {
            score = Double.parseDouble(req.text("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score < 1 || score > 5) {
            return StandInServer.fail("请选择评分");
        }
        if (req.text("comment").length() > 300) {
            return StandInServer.fail("内容不得超过300个字符");
        }
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("score", score);
        e.put("comment", req.text("comment"));
        e.put("leableIds", req.text("leableIds"));
        e.put("leableContent", req.text("leableContent"));
        e.put("replyType", req.text("replyType"));
        e.put("type", req.text("type"));
        e.put("time", now());
        s.put("driverEvaluation", e);
        s.put("canReply", false);
        return StandInServer.ok("评价成功");
    }

    // ------------------------------------------------------------------ exclusive-customer QR code

    private static Map<String, Object> exclusive(DataStore store, Map<String, Object> account) {
        return store.find("exclusive", "phone", phone(account));
    }

    /** GET /v4/exclusive/create/qrCode: codeUrl (a PNG this server serves), shareImg, ruleUrl. */
    private static Map<String, Object> exclusiveCode(DataStore store, Request req, Map<String, Object> account) {
        Map<String, Object> e = exclusive(store, account);
        if (e == null) {
            return StandInServer.fail("您还未开通专属客户");
        }
        if (DataStore.text(e.get("code")).isEmpty()) {
            e.put("code", UUID.randomUUID().toString().replace("-", ""));
        }
        String base = "https://" + req.host() + "/v4/exclusive/image/";
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("codeUrl", base + e.get("code") + ".png");
        m.put("shareImg", base + e.get("code") + "-share.png");
        m.put("ruleUrl", "https://" + req.host() + "/article/" + DataStore.text(e.getOrDefault("ruleCode", "exclusiveRule")));
        return m;
    }

    /** GET /v4/exclusive/create/carLogo: carLogo, the vehicle sticker with the driver's code. */
    private static Map<String, Object> carLogo(DataStore store, Request req, Map<String, Object> account) {
        Map<String, Object> m = exclusiveCode(store, req, account);
        if (Boolean.TRUE.equals(m.get("success"))) {
            m.put("carLogo", "https://" + req.host() + "/v4/exclusive/image/" + exclusive(store, account).get("code") + "-car.png");
        }
        return m;
    }

    /** POST /v4/exclusive/save/emergencyContact (contactName, phone): the backup contact. */
    private static Map<String, Object> emergencyContact(DataStore store, Request req, Map<String, Object> account) {
        Map<String, Object> e = exclusive(store, account);
        if (e == null) {
            return StandInServer.fail("您还未开通专属客户");
        }
        if (req.text("contactName").isEmpty() || !req.text("phone").matches("1\\d{10}")) {
            return StandInServer.fail("请输入正确的联系人和手机号");
        }
        e.put("contactName", req.text("contactName"));
        e.put("contactPhone", req.text("phone"));
        return StandInServer.ok("提交成功");
    }

    /** GET /v4/exclusive/image/<code>[-share|-car].png: the QR code of a known code, as a PNG. */
    private static Map<String, Object> image(DataStore store, Request req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        String code = name.replaceAll("(-share|-car)?\\.png$", "");
        if (store.find("exclusive", "code", code) == null) {
            return StandInServer.fail("图片不存在");
        }
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < qr.getWidth(); x++) {
            for (int y = 0; y < qr.getHeight(); y++) {
                img.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__bytes", out.toByteArray());
        m.put("__type", "image/png");
        return m;
    }

    // ------------------------------------------------------------------ recommend for a reward

    /** GET /v4/recommend/driver/count: referral counts and what a share carries. */
    private static Map<String, Object> recommendCount(DataStore store, Request req, Map<String, Object> account) {
        int done = 0;
        int ing = 0;
        List<Map<String, Object>> invited = rows(store, "recommends", account);
        for (Map<String, Object> r : invited) {
            if (DataStore.intValue(r.get("status"), 0) == 1) {
                done++;
            } else {
                ing++;
            }
        }
        String url = "https://" + req.host() + "/article/driverRegisterNote?inviter=" + phone(account);
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("countTotal", invited.size());
        m.put("countDone", done);
        m.put("countIng", ing);
        m.put("title", "推荐司机注册，赢取奖励");
        m.put("titleUrl", url);
        m.put("text", DataStore.text(account.get("name")) + "邀请您加入");
        m.put("ImageUrl", "");
        m.put("url", url);
        m.put("site", "司机端");
        m.put("siteUrl", url);
        return m;
    }

    private BenefitEndpoints() {
    }
}
