/*
 * Stand-in server routes for the main screen: version check, pending-order popup, banners, H5 links, push-related calls and system messages, registered by
 * StandInServer's constructor; rows live in the data file's tables.
 *
 * Tables: "remindPictures" (the banner ads: type, jumpType, jumpTitle, jumpUrl, imgTitl, imgUrl,
 * imgCode, isLogin, closeType, jumpTitleType; for an imgCode also h5Url and, optionally, subUrl and
 * goBack), "pendingOrders" (recordId, orderId, driverUuid = the account's uuid, sure: 0 until the
 * driver confirms), "systemMessages" (id, title, content, createTime in epoch milliseconds).
 * The version check and the login-time report are StandInServer's versionCheck and updateLoginTime.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainScreenEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
        DataStore store = server.store();
        routes.put("GET /v3.1/user/picturemanagement/remind", req -> remindPictures(store, req));
        routes.put("GET /v4/third/party/getH5Url", req -> h5Url(server, req));
        routes.put("GET /v4/order/home/checkOrder", req -> checkOrder(server, req));
        routes.put("POST /v4/order/home/sureOrder", req -> sureOrder(server, req));
        routes.put("GET /v3/message/system", req -> systemMessages(server, req));
    }

    /** GET remind?type=2: result.advList, the banner ads of that type, in the data file's order. */
    private static Map<String, Object> remindPictures(DataStore store, Request req) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("remindPictures", "type", req.text("type"))) {
            Map<String, Object> ad = new LinkedHashMap<>(row);
            ad.remove("h5Url");
            ad.remove("subUrl");
            ad.remove("goBack");
            ad.putIfAbsent("jumpUrl", "#");
            ad.putIfAbsent("isLogin", 0);
            ad.putIfAbsent("closeType", 0);
            ads.add(ad);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("advList", ads);
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("result", result);
        return m;
    }

    /** GET getH5Url?code=imgCode, logged in: h5Url of that ad, and a "sub" block when it has a subUrl. */
    private static Map<String, Object> h5Url(StandInServer server, Request req) {
        if (server.currentAccount(req) == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> ad = server.store().find("remindPictures", "imgCode", req.text("code"));
        if (ad == null || DataStore.text(ad.get("h5Url")).isEmpty()) {
            return StandInServer.fail("链接不存在");
        }
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("h5Url", DataStore.text(ad.get("h5Url")));
        if (!DataStore.text(ad.get("subUrl")).isEmpty()) {
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("goBack", DataStore.intValue(ad.get("goBack"), 1));
            sub.put("subUrl", DataStore.text(ad.get("subUrl")));
            m.put("sub", sub);
        }
        return m;
    }

    /** The driver's first order still waiting for confirmation, or null. */
    private static Map<String, Object> pendingOrder(StandInServer server, Map<String, Object> account, String recordId) {
        for (Map<String, Object> row : server.store().findAll("pendingOrders", "driverUuid", DataStore.text(account.get("uuid")))) {
            if (DataStore.intValue(row.get("sure"), 0) == 0 && (recordId == null || recordId.equals(DataStore.text(row.get("recordId"))))) {
                return row;
            }
        }
        return null;
    }

    /** GET checkOrder, logged in: flag 1 with recordId and orderId while an order waits, else flag 0. */
    private static Map<String, Object> checkOrder(StandInServer server, Request req) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> order = pendingOrder(server, account, null);
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("flag", order == null ? 0 : 1);
        if (order != null) {
            m.put("recordId", DataStore.text(order.get("recordId")));
            m.put("orderId", DataStore.text(order.get("orderId")));
        }
        return m;
    }

    /** POST sureOrder (recordId), logged in: confirms the driver's waiting order. */
    private static Map<String, Object> sureOrder(StandInServer server, Request req) {
        Map<String, Object> account = server.currentAccount(req);
        if (account == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        Map<String, Object> order = pendingOrder(server, account, req.text("recordId"));
        if (order == null) {
            return StandInServer.fail("该订单已确认或不存在");
        }
        order.put("sure", 1);
        return StandInServer.ok("确认成功");
    }

    /** GET system?currentPage&pageSize, logged in: result (newest first) and page.hasNextPage. */
    private static Map<String, Object> systemMessages(StandInServer server, Request req) {
        if (server.currentAccount(req) == null) {
            return StandInServer.fail(StandInServer.NOT_LOGGED_IN);
        }
        List<Map<String, Object>> all = new ArrayList<>(server.store().list("systemMessages"));
        all.sort((a, b) -> Long.compare(longValue(b.get("createTime")), longValue(a.get("createTime"))));
        return StandInServer.page(all, req, "currentPage", "result", "total");
    }

    private static long longValue(Object v) {
        try {
            return Long.parseLong(DataStore.text(v).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private MainScreenEndpoints() {
    }
}
