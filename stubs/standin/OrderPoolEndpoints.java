/*
 * Stand-in server routes for the home order pool (lists, detail, quote, reject, grab) and shunt demands, registered by
 * StandInServer's constructor; rows live in the data file's tables.
 *
 * Tables: poolOrders {id, orderId, orderType (1 custom, 3 downwind, 4 transit, 7 exclusive, 8 perfect), status
 * (110 waiting for a quote, 120 quoted, 200 deposit paid and waiting, 300 taken), the fields the lists and the
 * detail read, startProvinceCode/startCityCode/startAreaCode (downwind filter), stopPoint, carsSeat, leaveMessage;
 * driverUuid once taken or quoted (sendPrice, the quote), rejectedBy [uuid] for refusals}; shuntDemands {id, ownerUuid, startTime,
 * endTime, dayNum, startCityName, endCityName, carInfo "45座:2;7座:1;", remark, status 1 on shelf | 2 taken down,
 * createTime}; shuntApplications {id, demandId, applicantUuid, status 1 waiting | 2 refused | 3 agreed, createTime};
 * regions {id, pId, type province|city|area, name, letter} (the letter-grouped picker); cities {city, cityCode,
 * letter} (the city chooser, an adcode maps to the city of its first four digits). The account's city
 * (its driving city) picks the custom and transit pool; its companyApplyStatus 2 counts as certified.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class OrderPoolEndpoints {

    static final int WAITING_QUOTE = 110;
    static final int QUOTED = 120;
    static final int WAITING = 200;
    static final int TAKEN = 300;
    static final int CERTIFIED = 2;
    /** The name of each pool status, as app.model.OrderStatus2 words it. */
    static final Map<Integer, String> STATUS_NAMES = Map.of(WAITING_QUOTE, "待接单", QUOTED, "等待用户支付",
            WAITING, "已支付保证金，待接单", TAKEN, "已接单，待安排车");

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
        // the pool, by type
        routes.put("GET /v4/pool/normal/order", r -> pool(server, r, "1", true));
        routes.put("GET /v4/pool/transit-order", r -> pool(server, r, "4", true));
        routes.put("GET /v4/pool/downwind-order/address", r -> pool(server, r, "3", false));
        routes.put("GET /v4/pool/special/order", r -> pool(server, r, r.text("orderType"), false));
        routes.put("GET /v4/pool/custom-order/*", r -> detail(server, r));
        routes.put("POST /v4/pool/rush-order/*", r -> grab(server, r));
        // quotes and refusals of perfect (8) and exclusive (7) orders
        routes.put("POST /v4/perfect/send/price", r -> quote(server, r, "8"));
        routes.put("POST /v4/exclusive/send/price", r -> quote(server, r, "7"));
        routes.put("POST /v4/perfect/order/refuce", r -> refuse(server, r, "8"));
        routes.put("POST /v4/exclusive/order/refuce", r -> refuse(server, r, "7"));
        // shunt demands
        routes.put("GET /v4/driver/certification/status", r -> certification(server, r));
        routes.put("GET /v4/transfer/demandsList", r -> market(server, r));
        routes.put("GET /v4/transfer/myDemands/List", r -> myDemands(server, r));
        routes.put("GET /v4/transfer/myApplication/list", r -> myApplications(server, r));
        routes.put("GET /v4/transfer/demandsDetail", r -> demandDetail(server, r));
        routes.put("POST /v4/transfer/public/demands", r -> publish(server, r));
        routes.put("POST /v4/transfer/application", r -> apply(server, r));
        routes.put("POST /v4/transfer/check/application", r -> check(server, r));
        routes.put("POST /v4/transfer/demands/takeOff", r -> takeOff(server, r));
        // places: the letter-grouped region picker and the city chooser
        routes.put("GET /v3/address/select/char", r -> regions(server, r));
        routes.put("GET /v4/order/perfect/hotCity", r -> cities(server, r));
        routes.put("GET /v4/order/perfect/cityQuery", r -> cityQuery(server, r));
        routes.put("GET /v4/order/perfect/areaToCity", r -> areaToCity(server, r));
    }

    // ------------------------------------------------------------------ the pool

    /**
     * A page of the pool: orders of the type still open (waiting, or waiting for a quote for 7 and 8)
     * or taken by this driver; the custom and transit lists keep to the driver's city, the downwind
     * list to the place chosen (adCode at addressType level: country, province, city or area).
     */
    private static Map<String, Object> pool(StandInServer server, Request req, String orderType, boolean driverCity) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        String me = DataStore.text(account.get("uuid"));
        String city = driverCity ? DataStore.text(account.get("city")) : "";
        String level = req.text("addressType");
        String adCode = req.text("adCode");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : server.store().findAll("poolOrders", "orderType", orderType)) {
            int status = DataStore.intValue(order.get("status"), 0);
            boolean open = status == WAITING || (status == WAITING_QUOTE && !rejectedBy(order).contains(me));
            if (!open && !me.equals(DataStore.text(order.get("driverUuid")))) {
                continue;
            }
            if (status == QUOTED) {
                continue;
            }
            if (!city.isEmpty() && !city.equals(DataStore.text(order.get("startCity")))) {
                continue;
            }
            if (!adCode.isEmpty() && !level.isEmpty() && !level.equals("country")
                    && !adCode.equals(DataStore.text(order.get("start" + Character.toUpperCase(level.charAt(0)) + level.substring(1) + "Code")))) {
                continue;
            }
            rows.add(orderView(order));
        }
        return page(rows, req, "result");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rejectedBy(Map<String, Object> order) {
        Object v = order.get("rejectedBy");
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            order.put("rejectedBy", v);
        }
        return (List<Object>) v;
    }

    /** The order as the lists and the detail read it: its status's name, no lists, no who-did-what. */
    private static Map<String, Object> orderView(Map<String, Object> order) {
        Map<String, Object> o = new LinkedHashMap<>(order);
        o.put("statusName", STATUS_NAMES.getOrDefault(DataStore.intValue(order.get("status"), 0), ""));
        for (String k : new String[] {"stopPoint", "carsSeat", "leaveMessage", "rejectedBy", "driverUuid"}) {
            o.remove(k);
        }
        return o;
    }

    /** The rows of the requested page (currentPage from 1) under key, with page.hasNextPage. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Request req, String key) {
        return StandInServer.page(rows, req, "currentPage", key, "totalCount");
    }

    /** GET /v4/pool/custom-order/{id}: result (the order), leaveMessage, stopPoint, carsSeat. */
    private static Map<String, Object> detail(StandInServer server, Request req) {
        if (server.currentAccount(req) == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> order = server.store().find("poolOrders", "id", lastSegment(req));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("result", orderView(order));
        for (String k : new String[] {"leaveMessage", "stopPoint", "carsSeat"}) {
            m.put(k, order.get(k) instanceof List ? order.get(k) : new ArrayList<>());
        }
        return m;
    }

    private static String lastSegment(Request req) {
        return req.path.substring(req.path.lastIndexOf('/') + 1);
    }

    /** POST /v4/pool/rush-order/{id}: the first driver to grab a waiting order takes it. */
    private static Map<String, Object> grab(StandInServer server, Request req) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> order = server.store().find("poolOrders", "id", lastSegment(req));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (DataStore.intValue(order.get("status"), 0) != WAITING) {
            return StandInServer.fail("手慢了，订单已被抢");
        }
        order.put("status", TAKEN);
        order.put("driverUuid", account.get("uuid"));
        return StandInServer.ok("抢单成功");
    }

    /** The order of this type (orderId), waiting for this driver's quote or refusal; or the refusal. */
    private static Object quotable(StandInServer server, Request req, String orderType) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> order = server.store().find("poolOrders", "id", req.text("orderId"));
        if (order == null || !orderType.equals(DataStore.text(order.get("orderType")))) {
            return StandInServer.fail("订单不存在");
        }
        if (DataStore.intValue(order.get("status"), 0) != WAITING_QUOTE || rejectedBy(order).contains(account.get("uuid"))) {
            return StandInServer.fail("该订单已不能报价");
        }
        return order;
    }

    /** POST .../send/price (orderId, price): a price above zero quotes the order for this driver. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> quote(StandInServer server, Request req, String orderType) {
        Object found = quotable(server, req, orderType);
        if (!(found instanceof Map) || ((Map<String, Object>) found).containsKey("success")) {
            return (Map<String, Object>) found;
        }
        Map<String, Object> order = (Map<String, Object>) found;
        double price;
        try {
            price = Double.parseDouble(req.text("price").trim());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (!(price > 0)) {
            return StandInServer.fail("请输入正确的报价金额");
        }
        order.put("status", QUOTED);
        order.put("sendPrice", req.text("price").trim());
        order.put("driverUuid", server.currentAccount(req).get("uuid"));
        return StandInServer.ok("报价成功");
    }

    /** POST .../order/refuce (orderId): this driver turns the order down; it leaves his pool. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> refuse(StandInServer server, Request req, String orderType) {
        Object found = quotable(server, req, orderType);
        if (!(found instanceof Map) || ((Map<String, Object>) found).containsKey("success")) {
            return (Map<String, Object>) found;
        }
        rejectedBy((Map<String, Object>) found).add(server.currentAccount(req).get("uuid"));
        return StandInServer.ok("拒绝成功");
    }

    // ------------------------------------------------------------------ shunt demands

    /** GET /v4/driver/certification/status: status 1 when the account's company is certified, else 0. */
    private static Map<String, Object> certification(StandInServer server, Request req) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("status", certified(account) ? 1 : 0);
        return m;
    }

    private static boolean certified(Map<String, Object> account) {
        return DataStore.intValue(account.get("companyApplyStatus"), 5) == CERTIFIED;
    }

    /** A page (under "list") of the rows made for the logged-in account's uuid. */
    private static Map<String, Object> listFor(StandInServer server, Request req, Function<String, List<Map<String, Object>>> rows) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        return page(rows.apply(DataStore.text(account.get("uuid"))), req, "list");
    }

    /** GET /v4/transfer/demandsList?startCityName: demands on shelf from that city (all when empty), newest first. */
    private static Map<String, Object> market(StandInServer server, Request req) {
        String city = req.text("startCityName");
        return listFor(server, req, me -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : newestFirst(server.store().findAll("shuntDemands", "status", "1"))) {
                if (city.isEmpty() || city.equals(DataStore.text(d.get("startCityName")))) {
                    rows.add(demandView(server, d));
                }
            }
            return rows;
        });
    }

    /** GET /v4/transfer/myDemands/List: my demands, with the count of waiting applications. */
    private static Map<String, Object> myDemands(StandInServer server, Request req) {
        return listFor(server, req, me -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : newestFirst(server.store().findAll("shuntDemands", "ownerUuid", me))) {
                Map<String, Object> v = demandView(server, d);
                int waiting = 0;
                for (Map<String, Object> a : server.store().findAll("shuntApplications", "demandId", DataStore.text(d.get("id")))) {
                    waiting += DataStore.intValue(a.get("status"), 0) == 1 ? 1 : 0;
                }
                v.put("applicationCount", waiting);
                rows.add(v);
            }
            return rows;
        });
    }

    /** GET /v4/transfer/myApplication/list: the demands I applied for (transferCarId, transferCarStatus). */
    private static Map<String, Object> myApplications(StandInServer server, Request req) {
        return listFor(server, req, me -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(server.store().findAll("shuntApplications", "applicantUuid", me))) {
                Map<String, Object> d = server.store().find("shuntDemands", "id", DataStore.text(a.get("demandId")));
                if (d != null) {
                    Map<String, Object> v = demandView(server, d);
                    v.put("id", a.get("id"));
                    v.put("status", a.get("status"));
                    v.put("transferCarId", d.get("id"));
                    v.put("transferCarStatus", d.get("status"));
                    v.put("createTimeStr", time(a.get("createTime")));
                    rows.add(v);
                }
            }
            return rows;
        });
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> Long.compare(longValue(b.get("createTime")), longValue(a.get("createTime"))));
        return out;
    }

    private static long longValue(Object v) {
        try {
            return Long.parseLong(DataStore.text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String time(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(longValue(millis)));
    }

    /** A demand with the texts the lists and the detail show, and its publisher's company and phone. */
    private static Map<String, Object> demandView(StandInServer server, Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>(d);
        v.remove("ownerUuid");
        v.put("timeStr", DataStore.text(d.get("startTime")) + " 至 " + DataStore.text(d.get("endTime")));
        v.put("dayStr", DataStore.text(d.get("dayNum")) + "天");
        v.put("cityStr", DataStore.text(d.get("startCityName")) + " - " + DataStore.text(d.get("endCityName")));
        StringBuilder cars = new StringBuilder();
        for (Map<String, Object> car : cars(d)) {
            cars.append(cars.length() == 0 ? "" : " ").append(car.get("carName")).append("×").append(car.get("carNum")).append("辆");
        }
        v.put("carStr", cars.toString());
        v.put("createTimeStr", time(d.get("createTime")));
        Map<String, Object> owner = server.store().find("accounts", "uuid", DataStore.text(d.get("ownerUuid")));
        v.put("companyName", owner == null ? "" : company(owner));
        v.put("mobilePhone", owner == null ? "" : DataStore.text(owner.get("phone")));
        v.put("companyAddress", owner == null ? "" : DataStore.text(owner.get("companyAddress")));
        return v;
    }

    private static String company(Map<String, Object> account) {
        String name = DataStore.text(account.get("companyName"));
        return name.isEmpty() ? DataStore.text(account.get("name")) : name;
    }

    /** "45座:2;7座:1;" as [{carName 45座, carNum 2}, ...]. */
    private static List<Map<String, Object>> cars(Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String entry : DataStore.text(d.get("carInfo")).split(";")) {
            String[] parts = entry.split(":");
            if (parts.length == 2) {
                Map<String, Object> car = new LinkedHashMap<>();
                car.put("carName", parts[0]);
                car.put("carNum", parts[1]);
                out.add(car);
            }
        }
        return out;
    }

    /**
     * GET /v4/transfer/demandsDetail?id: transferCar, carInfoList, my applicationStatus (0 none, else my
     * application's status) and, for the publisher, the applications.
     */
    private static Map<String, Object> demandDetail(StandInServer server, Request req) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> d = server.store().find("shuntDemands", "id", req.text("id"));
        if (d == null) {
            return StandInServer.fail("需求不存在");
        }
        String me = DataStore.text(account.get("uuid"));
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("transferCar", demandView(server, d));
        m.put("carInfoList", cars(d));
        List<Map<String, Object>> applications = new ArrayList<>();
        String mine = "0";
        for (Map<String, Object> a : server.store().findAll("shuntApplications", "demandId", DataStore.text(d.get("id")))) {
            Map<String, Object> applicant = server.store().find("accounts", "uuid", DataStore.text(a.get("applicantUuid")));
            Map<String, Object> v = new LinkedHashMap<>(a);
            v.remove("applicantUuid");
            v.put("companyName", applicant == null ? "" : company(applicant));
            v.put("mobilePhone", applicant == null ? "" : DataStore.text(applicant.get("phone")));
            v.put("createTimeStr", time(a.get("createTime")));
            applications.add(v);
            if (me.equals(DataStore.text(a.get("applicantUuid")))) {
                mine = DataStore.text(a.get("status"));
            }
        }
        if (me.equals(DataStore.text(d.get("ownerUuid")))) {
            m.put("application", applications);
        } else {
            m.put("applicationStatus", mine);
        }
        return m;
    }

    /** The logged-in account with a certified company, or the refusal. */
    private static Object certifiedAccount(StandInServer server, Request req) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        if (!certified(account)) {
            return StandInServer.fail("该功能仅对认证用户开放");
        }
        return account;
    }

    /** POST /v4/transfer/public/demands (startTime, endTime, startCityName, endCityName, dayNum, carInfo, remark). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> publish(StandInServer server, Request req) {
        Map<String, Object> account = (Map<String, Object>) certifiedAccount(server, req);
        if (account.containsKey("success")) {
            return account;
        }
        for (String field : new String[] {"startTime", "endTime", "startCityName", "endCityName", "carInfo"}) {
            if (req.text(field).trim().isEmpty()) {
                return StandInServer.fail("请完整填写需求信息");
            }
        }
        if (req.text("endTime").compareTo(req.text("startTime")) < 0) {
            return StandInServer.fail("结束时间不能早于起始时间");
        }
        if (cars(Map.of("carInfo", req.text("carInfo"))).isEmpty()) {
            return StandInServer.fail("请选择车辆");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", nextId(server.store().list("shuntDemands")));
        d.put("ownerUuid", account.get("uuid"));
        for (String field : new String[] {"startTime", "endTime", "startCityName", "endCityName", "dayNum", "carInfo", "remark"}) {
            d.put(field, req.text(field).trim());
        }
        d.put("status", 1);
        d.put("createTime", System.currentTimeMillis());
        server.store().list("shuntDemands").add(d);
        return StandInServer.ok("发布成功");
    }

    private static long nextId(List<Map<String, Object>> rows) {
        long max = 0;
        for (Map<String, Object> row : rows) {
            max = Math.max(max, longValue(row.get("id")));
        }
        return max + 1;
    }

    /** POST /v4/transfer/application (transferCarId): a certified company applies once to another's demand on shelf. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> apply(StandInServer server, Request req) {
        Map<String, Object> account = (Map<String, Object>) certifiedAccount(server, req);
        if (account.containsKey("success")) {
            return account;
        }
        String me = DataStore.text(account.get("uuid"));
        Map<String, Object> d = server.store().find("shuntDemands", "id", req.text("transferCarId"));
        if (d == null) {
            return StandInServer.fail("需求不存在");
        }
        if (me.equals(DataStore.text(d.get("ownerUuid")))) {
            return StandInServer.fail("不能申请自己发布的需求");
        }
        if (DataStore.intValue(d.get("status"), 0) != 1) {
            return StandInServer.fail("该需求已下架");
        }
        for (Map<String, Object> a : server.store().findAll("shuntApplications", "demandId", DataStore.text(d.get("id")))) {
            if (me.equals(DataStore.text(a.get("applicantUuid")))) {
                return StandInServer.fail("您已申请过该需求");
            }
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", nextId(server.store().list("shuntApplications")));
        a.put("demandId", d.get("id"));
        a.put("applicantUuid", me);
        a.put("status", 1);
        a.put("createTime", System.currentTimeMillis());
        server.store().list("shuntApplications").add(a);
        return StandInServer.ok("申请成功");
    }

    /** The demand of this id when the logged-in account published it; else the refusal (with "success"). */
    private static Map<String, Object> owned(StandInServer server, Request req, String demandId, String missing) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> d = demandId == null ? null : server.store().find("shuntDemands", "id", demandId);
        if (d == null || !DataStore.text(account.get("uuid")).equals(DataStore.text(d.get("ownerUuid")))) {
            return StandInServer.fail(missing);
        }
        return d;
    }

    /** POST /v4/transfer/check/application (id, status 2 refuse | 3 agree): the publisher answers a waiting application. */
    private static Map<String, Object> check(StandInServer server, Request req) {
        Map<String, Object> a = server.store().find("shuntApplications", "id", req.text("id"));
        Map<String, Object> d = owned(server, req, a == null ? null : DataStore.text(a.get("demandId")), "申请不存在");
        if (d.containsKey("success")) {
            return d;
        }
        String status = req.text("status");
        if (!status.equals("2") && !status.equals("3")) {
            return StandInServer.fail("审核状态不正确");
        }
        if (DataStore.intValue(a.get("status"), 0) != 1) {
            return StandInServer.fail("该申请已处理");
        }
        a.put("status", Integer.parseInt(status));
        return StandInServer.ok("操作成功");
    }

    /** POST /v4/transfer/demands/takeOff (id, status 2): the publisher takes the demand down. */
    private static Map<String, Object> takeOff(StandInServer server, Request req) {
        Map<String, Object> d = owned(server, req, req.text("id"), "需求不存在");
        if (d.containsKey("success")) {
            return d;
        }
        if (DataStore.intValue(d.get("status"), 0) != 1) {
            return StandInServer.fail("该需求已下架");
        }
        d.put("status", DataStore.intValue(req.text("status"), 2));
        return StandInServer.ok("下架成功");
    }

    // ------------------------------------------------------------------ places

    /** GET /v3/address/select/char?type&pId: rows [{letter, listMap [{id, name}]}] grouped by first letter. */
    private static Map<String, Object> regions(StandInServer server, Request req) {
        Map<String, List<Map<String, Object>>> groups = new java.util.TreeMap<>();
        for (Map<String, Object> place : server.store().findAll("regions", "type", req.text("type"))) {
            if (DataStore.text(place.get("pId")).equals(req.text("pId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", DataStore.text(place.get("id")));
                row.put("name", place.get("name"));
                groups.computeIfAbsent(DataStore.text(place.get("letter")), k -> new ArrayList<>()).add(row);
            }
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("rows", letterGroups(groups));
        return m;
    }

    private static List<Map<String, Object>> letterGroups(Map<String, List<Map<String, Object>>> groups) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("letter", e.getKey());
            group.put("listMap", e.getValue());
            rows.add(group);
        }
        return rows;
    }

    /** GET /v4/order/perfect/hotCity: cityList [{letter, listMap [{city, cityCode}]}]. */
    private static Map<String, Object> cities(StandInServer server, Request req) {
        Map<String, List<Map<String, Object>>> groups = new java.util.TreeMap<>();
        for (Map<String, Object> c : server.store().list("cities")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("city", c.get("city"));
            row.put("cityCode", DataStore.text(c.get("cityCode")));
            groups.computeIfAbsent(DataStore.text(c.get("letter")), k -> new ArrayList<>()).add(row);
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("cityList", letterGroups(groups));
        return m;
    }

    /** GET /v4/order/perfect/cityQuery?keyWord: list [{cityName, adCode}] of the cities whose name holds it. */
    private static Map<String, Object> cityQuery(StandInServer server, Request req) {
        String word = req.text("keyWord").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : server.store().list("cities")) {
            if (!word.isEmpty() && DataStore.text(c.get("city")).contains(word)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cityName", c.get("city"));
                row.put("adCode", DataStore.text(c.get("cityCode")));
                row.put("adName", "");
                row.put("district", "");
                rows.add(row);
            }
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("list", rows);
        return m;
    }

    /** GET /v4/order/perfect/areaToCity?arearCode: cityCode of the city the adcode lies in. */
    private static Map<String, Object> areaToCity(StandInServer server, Request req) {
        String code = req.text("arearCode");
        for (Map<String, Object> c : server.store().list("cities")) {
            String cityCode = DataStore.text(c.get("cityCode"));
            if (code.length() >= 4 && cityCode.startsWith(code.substring(0, 4))) {
                Map<String, Object> m = StandInServer.ok("获取成功");
                m.put("cityCode", cityCode);
                m.put("city", c.get("city"));
                return m;
            }
        }
        return StandInServer.fail("暂未开通该城市");
    }

    private OrderPoolEndpoints() {
    }
}
