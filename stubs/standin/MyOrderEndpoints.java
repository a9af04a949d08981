/*
 * Stand-in server routes for my orders, the order detail and trip, cancelling, arranging vehicles and drivers, the bill, registered by
 * StandInServer's constructor; rows live in the data file's tables.
 *
 * Tables: myOrders (the driver's orders: id, orderId, driverUuid, orderType, status, prices, places, stopPointList,
 * carsSeat, telephones, cars = the arrangement, cancelFee, serviceRate, userId), cancelReasons (type, reason),
 * arrangeCars (the fleet's vehicles: id, carNum, num seats, carPicOss, model), arrangeDrivers (id, name, phone, imgUrl, letter),
 * carSets (code, title, minSeat, maxSeat), customerCredits (userId, ...), and what the app adds: callLogs, sentCoupons.
 * Routes that the order pool also answers (the detail, quotes, rejects) fall through to the pool's handler for an
 * order that is not in myOrders.
 */
package standin;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MyOrderEndpoints {

    /** Status codes as app.model.OrderStatus2 has them, with the names the list shows. */
    static final int CANCELED = -100, CREATED = 100, WAITING_FOR_ORDERS = 110, WAITING_PAY = 120, PAY_PREPAYMENTS = 200,
            GET_ORDER = 300, ARRANGEMENT_CAR = 400, GET_CLIENT = 500, SEND_BILL = 600, SUCCESS = 700;
    static final int EXCLUSIVE = 7, PERFECT = 8;

    /** The status filter keys of the orders tab's popup (OrderListFragment.initStatusList) and the codes each takes in. */
    static final Map<String, List<Integer>> STATUS_FILTER = new LinkedHashMap<>();

    static {
        STATUS_FILTER.put("waitPay", Arrays.asList(CREATED, WAITING_PAY));
        STATUS_FILTER.put("waitGet", Arrays.asList(WAITING_FOR_ORDERS, PAY_PREPAYMENTS));
        STATUS_FILTER.put("getOrder", Arrays.asList(GET_ORDER));
        STATUS_FILTER.put("arrangementCar", Arrays.asList(ARRANGEMENT_CAR));
        STATUS_FILTER.put("getClient", Arrays.asList(GET_CLIENT));
        STATUS_FILTER.put("sendBill", Arrays.asList(SEND_BILL));
        STATUS_FILTER.put("finish", Arrays.asList(SUCCESS));
    }

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
        MyOrderEndpoints e = new MyOrderEndpoints(server);
        routes.put("GET /v3/driver/myOrder", e::myOrders);
        share(routes, "GET /v4/pool/custom-order/*", e::detail);
        // quote, modify the price, reject
        share(routes, "POST /v4/perfect/send/price", r -> e.quote(r, PERFECT, WAITING_FOR_ORDERS));
        share(routes, "POST /v4/exclusive/send/price", r -> e.quote(r, EXCLUSIVE, WAITING_FOR_ORDERS));
        share(routes, "POST /v4/perfect/send/modifyPrice", r -> e.quote(r, PERFECT, WAITING_PAY));
        share(routes, "POST /v4/perfect/order/refuce", e::reject);
        share(routes, "POST /v4/exclusive/order/refuce", e::reject);
        // the trip
        routes.put("POST /v3/driver/order-getClicent/*", e::pickUp);
        routes.put("GET /v4/driver/orderDetail/getUserPhone/*", e::telephones);
        routes.put("POST /v4/driver/orderDetail/saveCallLog", e::saveCallLog);
        routes.put("GET /v3/driver/share/order-url", e::shareUrl);
        routes.put("GET /v4/user/insurance/shareOrder", e::shareOrder);
        routes.put("POST /v4/coupon/driver/sendCoupon", e::sendCoupon);
        routes.put("GET /v4/bill/driver/getUserAuth", e::customerCredit);
        // cancel
        routes.put("GET /v3.1/user/ordercancel/reasonList", e::cancelReasons);
        routes.put("GET /v3.1/driver/order/get-cancle", e::cancelCheck);
        routes.put("POST /v3.1/driver/order-cancle/*", e::cancel);
        // arrange vehicles and drivers
        routes.put("GET /v4/arrange/showBack", e::arrangement);
        routes.put("GET /v4/arrange/carList", e::carList);
        routes.put("GET /v3.1/order/getCarSet", e::carSets);
        routes.put("GET /v4/arrange/driverList", e::driverList);
        routes.put("POST /v4/arrange/save/orderCar-android", r -> e.arrange(r, GET_ORDER));
        routes.put("POST /v4/arrange/update/orderCar-android", r -> e.arrange(r, ARRANGEMENT_CAR));
        // the bill
        routes.put("GET /v3/driver/send-billing/computer/driver_price_v2/*", e::incomePreview);
        routes.put("POST /v3/driver/send-billing-v2/*", r -> e.sendBill(r, 0));
        routes.put("POST /v4/perfect/sure/price", r -> e.sendBill(r, PERFECT));
        routes.put("POST /v4/exclusive/sure/price", r -> e.sendBill(r, EXCLUSIVE));
    }

    /** Answers for orders in myOrders (a handler gives null for others) and hands the rest to the route's earlier handler. */
    private static void share(Map<String, StandInServer.Handler> routes, String key, StandInServer.Handler mine) {
        StandInServer.Handler earlier = routes.get(key);
        routes.put(key, r -> {
            Map<String, Object> m = mine.handle(r);
            return m != null ? m : earlier != null ? earlier.handle(r) : StandInServer.fail("订单不存在");
        });
    }

    private final StandInServer server;

    private MyOrderEndpoints(StandInServer server) {
        this.server = server;
    }

    // ------------------------------------------------------------------ list and detail

    /** GET /v3/driver/myOrder?currentPage&pageSize&st (status filter)&keyWord&orderType (0: all types): result rows and page. */
    private Map<String, Object> myOrders(Request req) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        List<Integer> statuses = STATUS_FILTER.get(req.text("st"));
        String type = req.text("orderType");
        String keyword = req.text("keyWord");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : server.store().findAll("myOrders", "driverUuid", DataStore.text(account.get("uuid")))) {
            if ((statuses == null || statuses.contains(status(o))) && (type.isEmpty() || type.equals("0") || type.equals(DataStore.text(o.get("orderType"))))
                    && (keyword.isEmpty() || (text(o, "orderId") + text(o, "startStreet") + text(o, "endStreet") + text(o, "startCity") + text(o, "endCity")).contains(keyword))) {
                found.add(row(o));
            }
        }
        return StandInServer.page(found, req, "currentPage", "result", "total");
    }

    /** A list row: the order's own fields, without what only the detail carries. */
    private static Map<String, Object> row(Map<String, Object> o) {
        Map<String, Object> r = new LinkedHashMap<>(o);
        for (String k : new String[] {"driverUuid", "telephones", "cars", "cancelFee", "serviceRate", "stopPointList", "carsSeat"}) {
            r.remove(k);
        }
        r.putIfAbsent("isTravelAgency", 0);
        return r;
    }

    /** GET /v4/pool/custom-order/{id}: result (the order) beside stopPoint, carsSeat, driver, leaveMessage, cancelPrompt. */
    private Map<String, Object> detail(Request req) {
        Map<String, Object> account = server.currentAccount(req);
        Map<String, Object> o = order(account, tail(req));
        if (o == null) {
            return account == null ? StandInServer.fail(StandInServer.NOT_LOGGED_IN) : null;
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        Map<String, Object> result = row(o);
        result.put("stopPointList", list(o, "stopPointList"));
        BigDecimal billed = amount(text(o, "sendPrice"));
        if (status(o) >= SEND_BILL && billed != null) { // the bill sent: the bill view reads its amount and income from here
            result.put("budgetPrice", billed);
            Map<String, Object> payModel = new LinkedHashMap<>(map(o, "orderReceivePayMethodModel"));
            payModel.putAll(incomeOf(billed, o.get("serviceRate")));
            result.put("orderReceivePayMethodModel", payModel);
        }
        m.put("result", result);
        m.put("stopPoint", list(o, "stopPointList"));
        m.put("carsSeat", list(o, "carsSeat"));
        List<Map<String, Object>> cars = list(o, "cars");
        Map<String, Object> driver = null;
        for (Map<String, Object> car : cars) {
            for (Map<String, Object> d : list(car, "driverList")) {
                if (driver == null || "1".equals(text(d, "isMain"))) {
                    driver = new LinkedHashMap<>();
                    driver.put("name", d.get("driverName"));
                    driver.put("phone", d.get("driverPhone"));
                }
            }
        }
        m.put("driver", driver);
        m.put("leaveMessage", list(o, "leaveMessage"));
        m.put("cancelPrompt", cancelAlert(o));
        m.put("orderChange", o.get("orderChange"));
        return m;
    }

    // ------------------------------------------------------------------ quote, reject, the trip

    /** Quote (from WAITING_FOR_ORDERS) or modify (in WAITING_PAY) the price of a premium or exclusive order: orderId, price. */
    private Map<String, Object> quote(Request req, int type, int from) {
        Map<String, Object> account = server.currentAccount(req);
        Map<String, Object> o = order(account, req.text("orderId"));
        if (o == null) {
            return account == null ? StandInServer.fail(StandInServer.NOT_LOGGED_IN) : null;
        }
        if (DataStore.intValue(o.get("orderType"), 0) != type || status(o) != from) {
            return StandInServer.fail("当前订单不可报价");
        }
        BigDecimal price = amount(req.text("price"));
        if (price == null || price.signum() <= 0) {
            return StandInServer.fail("请输入正确的报价金额");
        }
        o.put("budgetPrice", price);
        setStatus(o, WAITING_PAY, "等待用户支付");
        return StandInServer.ok(from == WAITING_PAY ? "改价成功" : "报价成功");
    }

    /** Reject a premium or exclusive order that waits for the driver: orderId. */
    private Map<String, Object> reject(Request req) {
        Map<String, Object> account = server.currentAccount(req);
        Map<String, Object> o = order(account, req.text("orderId"));
        if (o == null) {
            return account == null ? StandInServer.fail(StandInServer.NOT_LOGGED_IN) : null;
        }
        if (status(o) != WAITING_FOR_ORDERS) {
            return StandInServer.fail("当前订单不可拒绝");
        }
        setStatus(o, CANCELED, "已拒绝");
        return StandInServer.ok("拒绝成功");
    }

    /** POST /v3/driver/order-getClicent/{id}: the arranged vehicle has picked up the client. */
    private Map<String, Object> pickUp(Request req) throws Exception {
        return withOrder(req, tail(req), o -> {
            if (status(o) != ARRANGEMENT_CAR) {
                return StandInServer.fail("请先安排车辆");
            }
            setStatus(o, GET_CLIENT, "已接到客户，行驶中");
            o.put("getClientTime", System.currentTimeMillis());
            return StandInServer.ok("已接到客户");
        });
    }

    /** GET /v4/driver/orderDetail/getUserPhone/{orderNid}: listOrderPhone. */
    private Map<String, Object> telephones(Request req) throws Exception {
        return withOrder(req, tail(req), o -> {
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("listOrderPhone", list(o, "telephones"));
            return m;
        });
    }

    /** POST /v4/driver/orderDetail/saveCallLog: orderNid, callName, callPhone. */
    private Map<String, Object> saveCallLog(Request req) throws Exception {
        return withOrder(req, req.text("orderNid"), o -> {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("orderNid", o.get("id"));
            log.put("callName", req.text("callName"));
            log.put("callPhone", req.text("callPhone"));
            log.put("callTime", System.currentTimeMillis());
            server.store().list("callLogs").add(log);
            return StandInServer.ok("保存成功");
        });
    }

    /** GET /v3/driver/share/order-url?id: the order's share link (url), when it has one. */
    private Map<String, Object> shareUrl(Request req) throws Exception {
        return withOrder(req, req.text("id"), o -> {
            if (text(o, "shareUrl").isEmpty()) {
                return StandInServer.fail("该订单暂不支持分享");
            }
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("url", o.get("shareUrl"));
            return m;
        });
    }

    /** GET /v4/user/insurance/shareOrder?id&type: type 1 the mini program page, any other the SMS text. */
    private Map<String, Object> shareOrder(Request req) throws Exception {
        return withOrder(req, req.text("id"), o -> {
            Map<String, Object> share = server.store().settings("insuranceShare");
            Map<String, Object> m = StandInServer.ok("获取成功");
            String title = "订单" + text(o, "orderId") + "（" + text(o, "startCity") + "-" + text(o, "endCity") + "）乘车保险";
            if ("1".equals(req.text("type"))) {
                m.put("path", DataStore.text(share.get("path")) + "?orderId=" + text(o, "orderId"));
                m.put("appletUserName", share.get("appletUserName"));
                m.put("shareUrl", share.get("imgUrl"));
                m.put("shareTitle", title);
            } else {
                m.put("content", title + "，点击购买：" + DataStore.text(share.get("h5Url")) + "?orderId=" + text(o, "orderId"));
            }
            return m;
        });
    }

    /** POST /v4/coupon/driver/sendCoupon: orderId (the order's id), couponTempletId; one coupon an order. */
    private Map<String, Object> sendCoupon(Request req) throws Exception {
        return withOrder(req, req.text("orderId"), o -> {
            if (req.text("couponTempletId").isEmpty()) {
                return StandInServer.fail("请选择优惠券");
            }
            if (status(o) < 0 || status(o) >= SEND_BILL) {
                return StandInServer.fail("该订单不可发放优惠券");
            }
            if (server.store().find("sentCoupons", "orderId", text(o, "id")) != null) {
                return StandInServer.fail("该订单已发放过优惠券");
            }
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("orderId", o.get("id"));
            sent.put("couponTempletId", req.text("couponTempletId"));
            sent.put("userId", o.get("userId"));
            server.store().list("sentCoupons").add(sent);
            return StandInServer.ok("优惠券发放成功");
        });
    }

    /** GET /v4/bill/driver/getUserAuth?userId: the customer's credit (detail). */
    private Map<String, Object> customerCredit(Request req) {
        if (server.currentAccount(req) == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> credit = server.store().find("customerCredits", "userId", req.text("userId"));
        if (credit == null) {
            return StandInServer.fail("该用户暂无信用信息");
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("detail", credit);
        return m;
    }

    // ------------------------------------------------------------------ cancel

    /** GET /v3.1/user/ordercancel/reasonList?type: result rows (reason, isActive false). */
    private Map<String, Object> cancelReasons(Request req) {
        if (server.currentAccount(req) == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : server.store().findAll("cancelReasons", "type", req.text("type"))) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("isActive", false);
            rows.add(row);
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("result", rows);
        return m;
    }

    /** GET /v3.1/driver/order/get-cancle?id: may it be cancelled, and alertMsg with the cancel fee it costs. */
    private Map<String, Object> cancelCheck(Request req) throws Exception {
        return withOrder(req, req.text("id"), o -> {
            if (!cancellable(o)) {
                return StandInServer.fail("订单" + text(o, "statusName") + "，不可取消");
            }
            Map<String, Object> m = StandInServer.ok("可以取消");
            m.put("alertMsg", cancelAlert(o));
            return m;
        });
    }

    /** POST /v3.1/driver/order-cancle/{id}: reasons. */
    private Map<String, Object> cancel(Request req) throws Exception {
        return withOrder(req, tail(req), o -> {
            if (!cancellable(o)) {
                return StandInServer.fail("订单" + text(o, "statusName") + "，不可取消");
            }
            if (req.text("reasons").isEmpty()) {
                return StandInServer.fail("请选择取消原因");
            }
            o.put("cancelReason", req.text("reasons"));
            o.put("cancelOrderTime", System.currentTimeMillis());
            o.put("driverPenalty", fee(o));
            setStatus(o, CANCELED, "已取消");
            return StandInServer.ok("取消订单成功");
        });
    }

    private static boolean cancellable(Map<String, Object> o) {
        int s = status(o);
        return s == PAY_PREPAYMENTS || s == GET_ORDER || s == ARRANGEMENT_CAR;
    }

    private static BigDecimal fee(Map<String, Object> o) {
        BigDecimal fee = amount(text(o, "cancelFee"));
        return fee == null ? BigDecimal.ZERO : fee;
    }

    private static String cancelAlert(Map<String, Object> o) {
        BigDecimal fee = fee(o);
        return fee.signum() > 0 ? "取消该订单需支付违约金" + fee.toPlainString() + "元，确定取消吗？" : "取消后不可撤回，确定取消订单？";
    }

    // ------------------------------------------------------------------ arrange vehicles and drivers

    /** GET /v4/arrange/showBack?orderId: carList, the vehicles (with their driverList) arranged so far. */
    private Map<String, Object> arrangement(Request req) throws Exception {
        return withOrder(req, req.text("orderId"), o -> {
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("carList", list(o, "cars"));
            return m;
        });
    }

    /** GET /v4/arrange/carList?currentPage&pageSize&keyword&model (seat ranges "min-max;", none for all)&orderId&carNumbers: carList, page. */
    private Map<String, Object> carList(Request req) throws Exception {
        return withOrder(req, req.text("orderId"), o -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> car : server.store().list("arrangeCars")) {
                if (text(car, "carNum").contains(req.text("keyword")) && inSeatRanges(DataStore.intValue(car.get("num"), 0), req.text("model"))) {
                    Map<String, Object> c = new LinkedHashMap<>(car);
                    c.put("statusStr", busy(car, "carNum", o));
                    found.add(c);
                }
            }
            return StandInServer.page(found, req, "currentPage", "carList", "total");
        });
    }

    /** Whether the seats lie in one of the ";"-separated "min-max" ranges; no range takes every vehicle. */
    private static boolean inSeatRanges(int seats, String ranges) {
        for (String range : ranges.split(";")) {
            String[] minMax = range.split("-");
            if (minMax.length == 2 && seats >= Integer.parseInt(minMax[0].trim()) && seats <= Integer.parseInt(minMax[1].trim())) {
                return true;
            }
        }
        return ranges.isEmpty();
    }

    /** "已有行程" when another running order has this vehicle (carNum) or driver (driverPhone) arranged, else "". */
    private String busy(Map<String, Object> item, String key, Map<String, Object> order) {
        String value = text(item, key.equals("carNum") ? "carNum" : "phone");
        for (Map<String, Object> other : server.store().list("myOrders")) {
            if (other == order || status(other) != ARRANGEMENT_CAR && status(other) != GET_CLIENT) {
                continue;
            }
            for (Map<String, Object> car : list(other, "cars")) {
                if (key.equals("carNum") && value.equals(text(car, "carNum"))) {
                    return "已有行程";
                }
                for (Map<String, Object> d : list(car, "driverList")) {
                    if (!key.equals("carNum") && value.equals(text(d, "driverPhone"))) {
                        return "已有行程";
                    }
                }
            }
        }
        return "";
    }

    /** GET /v3.1/order/getCarSet?type: list of seat sizes. */
    private Map<String, Object> carSets(Request req) {
        if (server.currentAccount(req) == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("list", server.store().list("carSets"));
        return m;
    }

    /** GET /v4/arrange/driverList?keyword&orderId&phones: listInfo, the fleet's drivers grouped by letter (listMap). */
    private Map<String, Object> driverList(Request req) throws Exception {
        return withOrder(req, req.text("orderId"), o -> {
            Map<String, List<Map<String, Object>>> byLetter = new TreeMap<>();
            for (Map<String, Object> d : server.store().list("arrangeDrivers")) {
                if ((text(d, "name") + text(d, "phone")).contains(req.text("keyword"))) {
                    Map<String, Object> driver = new LinkedHashMap<>(d);
                    driver.put("statusStr", busy(d, "phone", o));
                    byLetter.computeIfAbsent(text(d, "letter"), k -> new ArrayList<>()).add(driver);
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> g : byLetter.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("letter", g.getKey());
                group.put("listMap", g.getValue());
                groups.add(group);
            }
            Map<String, Object> m = StandInServer.ok("获取成功");
            m.put("listInfo", groups);
            return m;
        });
    }

    /**
     * POST /v4/arrange/save/orderCar-android (order waiting for vehicles) and update/orderCar-android (vehicles
     * arranged): listStr, a JSON list of {orderId, carNum, carSeat, carUrl, isMain, driverList}. Every vehicle needs
     * a driver; the order then waits to depart.
     */
    private Map<String, Object> arrange(Request req, int from) throws Exception {
        List<Map<String, Object>> cars = carsOf(req.text("listStr"));
        if (cars == null || cars.isEmpty()) {
            return server.currentAccount(req) == null ? StandInServer.fail(StandInServer.NOT_LOGGED_IN) : StandInServer.fail("请选择车辆");
        }
        return withOrder(req, DataStore.text(cars.get(0).get("orderId")), o -> {
            int s = status(o);
            if (s != from && !(from == GET_ORDER && s == PAY_PREPAYMENTS)) {
                return StandInServer.fail("当前订单不可安排车辆");
            }
            for (Map<String, Object> car : cars) {
                if (list(car, "driverList").isEmpty()) {
                    return StandInServer.fail("车辆" + text(car, "carNum") + "未安排司机");
                }
                car.remove("orderId");
                for (Map<String, Object> d : list(car, "driverList")) {
                    Map<String, Object> known = server.store().find("arrangeDrivers", "phone", text(d, "driverPhone"));
                    if (known != null) {
                        d.put("id", known.get("id"));
                    }
                }
                Map<String, Object> known = server.store().find("arrangeCars", "carNum", text(car, "carNum"));
                if (known != null) {
                    car.put("id", known.get("id"));
                }
            }
            o.put("cars", cars);
            setStatus(o, ARRANGEMENT_CAR, "已安排车，待出发");
            return StandInServer.ok(from == GET_ORDER ? "安排车辆成功" : "更换车辆成功");
        });
    }

    /** The vehicles of an arrangement as the app sends them (a JSON list), or null. */
    private static List<Map<String, Object>> carsOf(String json) {
        try {
            return DataStore.GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ the bill

    /** The driver's income from a bill of this amount: the amount less the order's service rate, two decimals. */
    static BigDecimal income(BigDecimal price, Object rate) {
        BigDecimal r = amount(DataStore.text(rate));
        return price.subtract(price.multiply(r == null ? BigDecimal.ZERO : r)).setScale(2, RoundingMode.HALF_UP);
    }

    /** The income of a bill of this amount as the pay-method model words it: driverIncomePrice, its description and colour. */
    static Map<String, Object> incomeOf(BigDecimal price, Object rate) {
        BigDecimal income = income(price, rate);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("driverIncomePrice", income.toPlainString());
        result.put("driverIncomePriceDesc", "平台服务费" + price.subtract(income).toPlainString() + "元，预计收入" + income.toPlainString() + "元");
        result.put("driverIncomePriceDescColor", "#FF6600");
        return result;
    }

    /** GET /v3/driver/send-billing/computer/driver_price_v2/{id}?order_count_price&payMethod: result (income preview). */
    private Map<String, Object> incomePreview(Request req) throws Exception {
        return withOrder(req, tail(req), o -> {
            BigDecimal price = amount(req.text("order_count_price"));
            if (price == null || price.signum() <= 0) {
                return StandInServer.fail("请输入正确的订单总金额");
            }
            boolean online = "payOnline".equals(req.text("payMethod"));
            Map<String, Object> result = incomeOf(price, o.get("serviceRate"));
            result.put("alertMsg", online ? "账单金额" + price.toPlainString() + "元，客户将在线支付，确定发送吗？"
                    : "账单金额" + price.toPlainString() + "元，请线下向客户收取，确定发送吗？");
            Map<String, Object> m = StandInServer.ok("计算成功");
            m.put("result", result);
            return m;
        });
    }

    /** POST send-billing-v2/{id} (order_count_price) or perfect|exclusive/sure/price (orderId, price): payMethod. */
    private Map<String, Object> sendBill(Request req, int type) throws Exception {
        return withOrder(req, type == 0 ? tail(req) : req.text("orderId"), o -> {
            if (type != 0 && DataStore.intValue(o.get("orderType"), 0) != type) {
                return StandInServer.fail("订单类型不符");
            }
            if (status(o) != GET_CLIENT) {
                return StandInServer.fail("当前订单不可发送账单");
            }
            BigDecimal price = amount(req.text(type == 0 ? "order_count_price" : "price"));
            if (price == null || price.signum() <= 0) {
                return StandInServer.fail("请输入正确的订单总金额");
            }
            String pay = req.text("payMethod");
            if (!pay.equals("payOnline") && !pay.equals("payOffline")) {
                return StandInServer.fail("请选择收款方式");
            }
            o.put("sendPrice", price);
            o.put("realPrice", price);
            o.put("driverRealIncome", income(price, o.get("serviceRate")));
            o.put("payMethodName", pay.equals("payOnline") ? "线上收款" : "线下收款");
            o.put("sendBillingTime", System.currentTimeMillis());
            setStatus(o, SEND_BILL, "已发送账单");
            return StandInServer.ok("账单发送成功");
        });
    }

    // ------------------------------------------------------------------ helpers

    /** The logged-in driver's order with this id, or null. */
    private Map<String, Object> order(Map<String, Object> account, String id) {
        Map<String, Object> o = server.store().find("myOrders", "id", id);
        return account == null || o == null || !DataStore.text(account.get("uuid")).equals(text(o, "driverUuid")) ? null : o;
    }

    interface OrderHandler {
        Map<String, Object> handle(Map<String, Object> order) throws Exception;
    }

    /** Answers with the handler for the logged-in driver's order of this id; refuses without a session or for another's order. */
    private Map<String, Object> withOrder(Request req, String id, OrderHandler handler) throws Exception {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> o = order(account, id);
        return o == null ? StandInServer.fail("订单不存在") : handler.handle(o);
    }

    private static void setStatus(Map<String, Object> o, int status, String name) {
        o.put("status", status);
        o.put("statusName", name);
    }

    private static int status(Map<String, Object> o) {
        return DataStore.intValue(o.get("status"), 0);
    }

    private static String tail(Request req) {
        return req.path.substring(req.path.lastIndexOf('/') + 1);
    }

    private static String text(Map<String, Object> m, String key) {
        return DataStore.text(m.get(key));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
