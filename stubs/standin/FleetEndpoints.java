/*
 * Stand-in server routes for vehicles, drivers, company certification and base info, the coordinator application, uploads, registered by
 * StandInServer's constructor; rows live in the data file's tables.
 *
 * Tables: vehicles, plateAreas {name}, carBrands {id, name, letter}, drivers, driverInvites,
 * companyApplies (the certification: applyStatus 1 in review, 2 passed, 3 refused), companyInfos
 * (the older base-info application), addresses {id, pId, type province|city|area, name}, uploads,
 * licenceScans {type 1 business licence | 2 driving licence, size "WxH", the fields read off it},
 * coordinatorApplies. An account's companyApplyStatus (5 = never applied) follows its companyApplies row.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

final class FleetEndpoints {

    static final int COMPANY_NOT_APPLIED = 5;
    static final int IN_REVIEW = 1;
    static final int PASSED = 2;

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
        DataStore store = server.store();
        // each account's companyApplyStatus (what /v4/login/status, MineEndpoints, answers) starts as its company application's
        for (Map<String, Object> apply : store.list("companyApplies")) {
            Map<String, Object> account = store.find("accounts", "uuid", DataStore.text(apply.get("accountUuid")));
            if (account != null) {
                account.put("companyApplyStatus", apply.get("applyStatus"));
            }
        }
        // uploads
        routes.put("POST /v3/upload/attachmentOss", loggedIn(server, FleetEndpoints::upload));
        routes.put("GET /v3/upload/file/*", r -> uploadedFile(store, r));
        routes.put("GET /v4/guestEnterprise/img/identify", loggedIn(server, FleetEndpoints::identify));
        // vehicles
        routes.put("GET /v4/guestEnterprise/car/list", certified(server, FleetEndpoints::carList));
        routes.put("GET /v4/guestEnterprise/car/local", loggedIn(server, FleetEndpoints::plateAreas));
        routes.put("GET /v4/guestEnterprise/car/detail", certified(server, FleetEndpoints::carDetail));
        routes.put("POST /v4/guestEnterprise/car/apply", certified(server, FleetEndpoints::carApply));
        routes.put("POST /v3/car/delete/*", certified(server, FleetEndpoints::carDelete));
        routes.put("GET /v3/getAllBrandForFirst", loggedIn(server, FleetEndpoints::brands));
        // drivers
        routes.put("GET /v4/arrange/myDriverList", loggedIn(server, FleetEndpoints::myDrivers));
        routes.put("GET /v4/arrange/driver/driverDetail", loggedIn(server, FleetEndpoints::driverDetail));
        routes.put("POST /v4/arrange/save/driver", loggedIn(server, (srv, r, a) -> saveDriver(srv, r, a, false)));
        routes.put("POST /v4/arrange/update/driver", loggedIn(server, (srv, r, a) -> saveDriver(srv, r, a, true)));
        routes.put("POST /v4/arrange/del/driver", loggedIn(server, FleetEndpoints::deleteDriver));
        routes.put("GET /v4/arrange/update/driverShare", loggedIn(server, FleetEndpoints::driverShare));
        // company certification, base info, addresses
        routes.put("GET /v4/company/info", loggedIn(server, FleetEndpoints::companyApply));
        routes.put("POST /v4/guestEnterprise/confirm", loggedIn(server, FleetEndpoints::companyConfirm));
        routes.put("GET /v3/company", loggedIn(server, FleetEndpoints::companyInfo));
        routes.put("POST /v3/company/apply", loggedIn(server, FleetEndpoints::companyInfoApply));
        routes.put("GET /v3/address/select", r -> addresses(store, r));
        // coordinator application (after the SMS check of /v4/user/auth/sms)
        routes.put("POST /v4/driver/replace", loggedIn(server, FleetEndpoints::coordinatorApply));
    }

    // ------------------------------------------------------------------ uploads

    /** POST /v3/upload/attachmentOss (img = base64 picture): keeps it and answers its URLs. */
    private static Map<String, Object> upload(StandInServer server, Request req, Map<String, Object> account) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(req.text("img"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return StandInServer.fail("请选择要上传的图片");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        String path = "upload/file/" + name;
        String url = "https://" + req.host() + "/v3/" + path;
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("name", name);
        file.put("size", bytes.length);
        file.put("pictureSize", pictureSize(bytes));
        file.put("url", url);
        server.store().list("uploads").add(file);
        StandInServer.log("upload " + name + " " + bytes.length + " bytes " + file.get("pictureSize"));
        Map<String, Object> m = StandInServer.ok("上传成功");
        m.put("imgUrl", path);
        m.put("ossUrl", url);
        return m;
    }

    /** GET /v3/upload/file/{name}: what is kept of an uploaded file. */
    private static Map<String, Object> uploadedFile(DataStore store, Request req) {
        Map<String, Object> file = store.find("uploads", "name", req.path.substring(req.path.lastIndexOf('/') + 1));
        if (file == null) {
            return StandInServer.fail("文件不存在");
        }
        return answer("file", file);
    }

    private static String pictureSize(byte[] bytes) {
        try {
            java.awt.image.BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? "" : image.getWidth() + "x" + image.getHeight();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * GET /v4/guestEnterprise/img/identify?url&type: the fields read off an uploaded licence
     * (type 1 business licence, 2 driving licence), from the licenceScans row of its picture size.
     */
    private static Map<String, Object> identify(StandInServer server, Request req, Map<String, Object> account) {
        Map<String, Object> file = server.store().find("uploads", "url", req.text("url"));
        if (file == null) {
            return StandInServer.fail("图片不存在，请重新上传");
        }
        for (Map<String, Object> scan : server.store().findAll("licenceScans", "type", req.text("type"))) {
            if (DataStore.text(scan.get("size")).equals(DataStore.text(file.get("pictureSize")))) {
                Map<String, Object> m = StandInServer.ok("识别成功");
                m.putAll(scan);
                m.remove("size");
                m.remove("type");
                return m;
            }
        }
        return StandInServer.fail("未能识别证件信息，请手动填写");
    }

    // ------------------------------------------------------------------ vehicles

    /** A route's work for a logged-in account. */
    interface AccountHandler {
        Map<String, Object> handle(StandInServer server, Request req, Map<String, Object> account) throws Exception;
    }

    /** The handler, refusing requests without a logged-in session. */
    static StandInServer.Handler loggedIn(StandInServer server, AccountHandler handler) {
        return req -> {
            Map<String, Object> account = server.currentAccount(req);
            return account == null ? StandInServer.fail(StandInServer.NOT_LOGGED_IN) : handler.handle(server, req, account);
        };
    }

    /** The handler, refusing also accounts whose company is not certified. */
    static StandInServer.Handler certified(StandInServer server, AccountHandler handler) {
        return loggedIn(server, (srv, req, account) -> DataStore.intValue(account.get("companyApplyStatus"), COMPANY_NOT_APPLIED) != PASSED
                ? StandInServer.fail("您还未进行公司认证") : handler.handle(srv, req, account));
    }

    /** A success answer carrying value under key. */
    static Map<String, Object> answer(String key, Object value) {
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put(key, value);
        return m;
    }

    /** GET /v4/guestEnterprise/car/list?pageSize&currentPage&applyStatus (0 all): result, page. */
    private static Map<String, Object> carList(StandInServer server, Request req, Map<String, Object> account) {
        String status = req.text("applyStatus");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> car : owned(server.store(), "vehicles", account)) {
            if (status.isEmpty() || status.equals("0") || status.equals(DataStore.text(car.get("applyStatus")))) {
                Map<String, Object> row = withoutOwner(car);
                row.put("seatsNumbes", car.get("seatsNumber")); // the list rows' name for the seats
                rows.add(row);
            }
        }
        return page(rows, req, "result");
    }

    /** One page of rows (currentPage from 1, pageSize) under key, with page.hasNextPage. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Request req, String key) {
        return StandInServer.page(rows, req, "currentPage", key, "totalCount");
    }

    private static List<Map<String, Object>> owned(DataStore store, String table, Map<String, Object> account) {
        return store.findAll(table, "accountUuid", DataStore.text(account.get("uuid")));
    }

    /** Removes the account's row with this id from the table. */
    private static Map<String, Object> removeOwned(DataStore store, String table, Map<String, Object> account, String id, String missing) {
        Map<String, Object> row = ownedRow(store, table, account, id);
        if (row == null) {
            return StandInServer.fail(missing);
        }
        store.list(table).remove(row);
        return StandInServer.ok("删除成功");
    }

    /** A copy of the row as the app sees it, without the owning account. */
    private static Map<String, Object> withoutOwner(Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.remove("accountUuid");
        return view;
    }

    private static Map<String, Object> ownedRow(DataStore store, String table, Map<String, Object> account, String id) {
        for (Map<String, Object> row : owned(store, table, account)) {
            if (DataStore.text(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** GET /v4/guestEnterprise/car/local: arr, the plate prefixes. */
    private static Map<String, Object> plateAreas(StandInServer server, Request req, Map<String, Object> account) {
        List<String> arr = new ArrayList<>();
        for (Map<String, Object> area : server.store().list("plateAreas")) {
            arr.add(DataStore.text(area.get("name")));
        }
        return answer("arr", arr);
    }

    /** GET /v4/guestEnterprise/car/detail?id: carsManage, with the plate split into carLoacl and carNum. */
    private static Map<String, Object> carDetail(StandInServer server, Request req, Map<String, Object> account) {
        Map<String, Object> car = ownedRow(server.store(), "vehicles", account, req.text("id"));
        if (car == null) {
            return StandInServer.fail("车辆不存在");
        }
        Map<String, Object> view = withoutOwner(car);
        String plate = DataStore.text(car.get("licensePlate"));
        String area = plateArea(server.store(), plate);
        view.put("carLoacl", area);
        view.put("carNum", plate.substring(area.length()));
        return answer("carsManage", view);
    }

    /** The known plate prefix the plate starts with, or "". */
    private static String plateArea(DataStore store, String plate) {
        for (Map<String, Object> area : store.list("plateAreas")) {
            String name = DataStore.text(area.get("name"));
            if (!name.isEmpty() && plate.startsWith(name)) {
                return name;
            }
        }
        return "";
    }

    /**
     * POST /v4/guestEnterprise/car/apply: adds a vehicle (no id) or resubmits one (id); either way
     * it goes (back) to review. The plate is a known prefix and five or six letters or digits.
     */
    private static Map<String, Object> carApply(StandInServer server, Request req, Map<String, Object> account) {
        DataStore store = server.store();
        String plate = req.text("licensePlate").toUpperCase(Locale.ROOT);
        String area = plateArea(store, plate);
        if (area.isEmpty() || !plate.substring(area.length()).matches("[A-Z0-9]{5,6}")) {
            return StandInServer.fail("车牌号码格式不正确");
        }
        String[][] required = {{"brandName", "请选择车辆品牌"}, {"vin", "请输入车辆识别代号"},
                {"xszRegisteredTime", "请选择行驶证注册日期"}, {"seatsNumber", "请输入核载人数"},
                {"insuranceValidTime", "请选择保险有效日期"}, {"xszPicOss", "请上传行驶证照片"},
                {"jqxPicOss", "请上传承运人责任险照片"}};
        for (String[] field : required) {
            if (req.text(field[0]).isEmpty()) {
                return StandInServer.fail(field[1]);
            }
        }
        if (DataStore.intValue(req.text("seatsNumber"), 0) <= 0) {
            return StandInServer.fail("核载人数不正确");
        }
        String id = req.text("id");
        boolean adding = id.isEmpty() || id.equals("null");
        for (Map<String, Object> other : store.list("vehicles")) {
            if (plate.equals(DataStore.text(other.get("licensePlate"))) && (adding || !id.equals(DataStore.text(other.get("id"))))) {
                return StandInServer.fail("该车牌号已存在");
            }
        }
        Map<String, Object> car;
        if (adding) {
            car = new LinkedHashMap<>();
            car.put("id", nextId(store, "vehicles"));
            car.put("accountUuid", DataStore.text(account.get("uuid")));
            store.list("vehicles").add(car);
        } else {
            car = ownedRow(store, "vehicles", account, id);
            if (car == null) {
                return StandInServer.fail("车辆不存在");
            }
        }
        car.put("licensePlate", plate);
        for (String field : new String[] {"brandName", "grade", "vin", "engineNum", "xszRegisteredTime",
                "insuranceValidTime", "xszPicOss", "jqxPicOss", "zcPic1Oss"}) {
            car.put(field, req.text(field));
        }
        car.put("seatsNumber", DataStore.intValue(req.text("seatsNumber"), 0));
        car.put("applyStatus", IN_REVIEW);
        car.remove("failReason");
        return StandInServer.ok("提交成功，请耐心等待审核");
    }

    /** POST /v3/car/delete/{id}. */
    private static Map<String, Object> carDelete(StandInServer server, Request req, Map<String, Object> account) {
        return removeOwned(server.store(), "vehicles", account, req.path.substring(req.path.lastIndexOf('/') + 1), "车辆不存在");
    }

    /** GET /v3/getAllBrandForFirst: brands, a map from each initial letter to its {id, name}s. */
    private static Map<String, Object> brands(StandInServer server, Request req, Map<String, Object> account) {
        Map<String, Object> byLetter = new TreeMap<>();
        for (Map<String, Object> brand : server.store().list("carBrands")) {
            String letter = DataStore.text(brand.get("letter"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", brand.get("id"));
            item.put("name", brand.get("name"));
            @SuppressWarnings("unchecked")
            List<Object> group = (List<Object>) byLetter.computeIfAbsent(letter.isEmpty() ? letterOf(server.store(), DataStore.text(brand.get("name"))) : letter, k -> new ArrayList<>());
            group.add(item);
        }
        return answer("brands", byLetter);
    }

    // ------------------------------------------------------------------ drivers

    /**
     * The letter bar group of a name: its first letter, or the pinyin initial of its first
     * character from the data file's pinyinInitials block ("#" when it has none).
     */
    static String letterOf(DataStore store, String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        String letter = DataStore.text(store.settings("pinyinInitials").get(name.substring(0, 1)));
        return letter.isEmpty() ? "#" : letter;
    }

    /** GET /v4/arrange/myDriverList?keyword: listInfo, the drivers grouped by letter {letter, listMap}. */
    private static Map<String, Object> myDrivers(StandInServer server, Request req, Map<String, Object> account) {
        String keyword = req.text("keyword");
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
        for (Map<String, Object> driver : owned(server.store(), "drivers", account)) {
            String name = DataStore.text(driver.get("name"));
            if (!keyword.isEmpty() && !name.contains(keyword) && !DataStore.text(driver.get("phone")).contains(keyword)) {
                continue;
            }
            Map<String, Object> row = withoutOwner(driver);
            groups.computeIfAbsent(letterOf(server.store(), name), k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> listInfo = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("letter", e.getKey());
            group.put("listMap", e.getValue());
            listInfo.add(group);
        }
        return answer("listInfo", listInfo);
    }

    /** GET /v4/arrange/driver/driverDetail?id: driver. */
    private static Map<String, Object> driverDetail(StandInServer server, Request req, Map<String, Object> account) {
        Map<String, Object> driver = ownedRow(server.store(), "drivers", account, req.text("id"));
        if (driver == null) {
            return StandInServer.fail("司机不存在");
        }
        return answer("driver", withoutOwner(driver));
    }

    /** POST /v4/arrange/save/driver and /update/driver (id): name and an 11-digit phone, unique among the company's drivers. */
    private static Map<String, Object> saveDriver(StandInServer server, Request req, Map<String, Object> account, boolean update) {
        String name = req.text("name");
        String phone = req.text("phone");
        if (name.isEmpty()) {
            return StandInServer.fail("请输入司机姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            return StandInServer.fail("请输入正确的手机号");
        }
        String idCard = req.text("idCard");
        if (!idCard.isEmpty() && !idCard.matches("\\d{15}|\\d{17}[0-9Xx]")) {
            return StandInServer.fail("身份证号格式不正确");
        }
        DataStore store = server.store();
        Map<String, Object> driver = update ? ownedRow(store, "drivers", account, req.text("id")) : null;
        if (update && driver == null) {
            return StandInServer.fail("司机不存在");
        }
        for (Map<String, Object> other : owned(store, "drivers", account)) {
            if (other != driver && phone.equals(DataStore.text(other.get("phone")))) {
                return StandInServer.fail("该手机号的司机已存在");
            }
        }
        if (driver == null) {
            driver = new LinkedHashMap<>();
            driver.put("id", nextId(store, "drivers"));
            driver.put("accountUuid", DataStore.text(account.get("uuid")));
            store.list("drivers").add(driver);
        }
        driver.put("name", name);
        driver.put("phone", phone);
        driver.put("idCard", idCard);
        String imgUrl = req.text("imgUrl");
        driver.put("imgUrl", imgUrl.equals("null") ? "" : imgUrl);
        driver.put("gender", req.text("gender"));
        driver.put("driverType", req.text("driverType"));
        return StandInServer.ok(update ? "修改成功" : "添加成功");
    }

    /** POST /v4/arrange/del/driver (id). */
    private static Map<String, Object> deleteDriver(StandInServer server, Request req, Map<String, Object> account) {
        return removeOwned(server.store(), "drivers", account, req.text("id"), "司机不存在");
    }

    /**
     * GET /v4/arrange/update/driverShare: a single-use invitation for a driver to fill in his own
     * details in the mini program (path, appletUserName, shareUrl, shareTitle).
     */
    private static Map<String, Object> driverShare(StandInServer server, Request req, Map<String, Object> account) {
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("code", UUID.randomUUID().toString().replace("-", ""));
        invite.put("accountUuid", DataStore.text(account.get("uuid")));
        invite.put("used", false);
        server.store().list("driverInvites").add(invite);
        Map<String, Object> share = server.store().settings("driverShare");
        Map<String, Object> m = StandInServer.ok("获取成功");
        m.put("path", DataStore.text(share.getOrDefault("path", "pages/driver/invite")) + "?code=" + invite.get("code"));
        m.put("appletUserName", DataStore.text(share.getOrDefault("appletUserName", "")));
        m.put("shareUrl", DataStore.text(share.getOrDefault("shareUrl", "")));
        m.put("shareTitle", DataStore.text(share.getOrDefault("shareTitle", "")));
        return m;
    }

    // ------------------------------------------------------------------ company

    private static Map<String, Object> named(DataStore store, String id) {
        Map<String, Object> place = store.find("addresses", "id", id);
        return place == null ? new LinkedHashMap<>() : place;
    }

    /** GET /v4/company/info: result.companyApply, the certification with its place names. */
    private static Map<String, Object> companyApply(StandInServer server, Request req, Map<String, Object> account) {
        DataStore store = server.store();
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> apply = store.find("companyApplies", "accountUuid", DataStore.text(account.get("uuid")));
        if (apply != null) {
            Map<String, Object> view = withoutOwner(apply);
            view.put("provinceName", named(store, DataStore.text(apply.get("provinceCode"))).get("name"));
            view.put("cityName", named(store, DataStore.text(apply.get("cityCode"))).get("name"));
            view.put("areaName", named(store, DataStore.text(apply.get("areaCode"))).get("name"));
            result.put("companyApply", view);
        }
        return answer("result", result);
    }

    /**
     * POST /v4/guestEnterprise/confirm: submits (or resubmits) the company for certification.
     * Self-run companies (businessType 1) need the road transport permit; the area must be a known
     * province, city and district.
     */
    private static Map<String, Object> companyConfirm(StandInServer server, Request req, Map<String, Object> account) {
        DataStore store = server.store();
        if (req.text("companyName").isEmpty()) {
            return StandInServer.fail("请输入公司名称");
        }
        if (store.find("addresses", "id", req.text("areaCode")) == null || store.find("addresses", "id", req.text("cityCode")) == null
                || store.find("addresses", "id", req.text("provinceCode")) == null) {
            return StandInServer.fail("请选择所在地区");
        }
        if (req.text("address").isEmpty()) {
            return StandInServer.fail("请输入详细地址");
        }
        if (store.find("uploads", "url", req.text("licenseUrlOss")) == null) {
            return StandInServer.fail("请上传营业执照");
        }
        if (req.text("businessType").equals("1") && store.find("uploads", "url", req.text("roadPermitUrlOss")) == null) {
            return StandInServer.fail("请上传道路运输许可证");
        }
        Map<String, Object> apply = store.find("companyApplies", "accountUuid", DataStore.text(account.get("uuid")));
        if (apply != null && DataStore.intValue(apply.get("applyStatus"), 0) == IN_REVIEW) {
            return StandInServer.fail("公司认证审核中，请勿重复提交");
        }
        if (apply == null) {
            apply = new LinkedHashMap<>();
            apply.put("accountUuid", DataStore.text(account.get("uuid")));
            store.list("companyApplies").add(apply);
        }
        for (String field : new String[] {"companyName", "companyAbbreviation", "businessType", "provinceCode", "cityCode",
                "areaCode", "address", "companyCode", "licenseUrlOss", "roadPermitUrlOss", "companyLogo"}) {
            apply.put(field, req.text(field));
        }
        apply.put("licenseUrl", req.text("licenseUrlOss"));
        apply.put("roadPermitUrl", req.text("roadPermitUrlOss"));
        apply.put("applyStatus", IN_REVIEW);
        apply.remove("failReason");
        account.put("companyApplyStatus", IN_REVIEW);
        return StandInServer.ok("提交成功，我们将尽快为您审核");
    }

    private static final String[] BASE_INFO_FIELDS = {"name", "address", "publicAccount", "publicAccountNumber", "bankAddress",
            "frName", "frIdCard", "fzrName", "fzrIdCard", "licensePhoto", "frIdZm", "frIdFm", "fzrIdZm", "fzrIdFm", "fzrHandIdCard"};

    /** GET /v3/company: result.companyApply, the company base info (every field, "" when unset). */
    private static Map<String, Object> companyInfo(StandInServer server, Request req, Map<String, Object> account) {
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> info = server.store().find("companyInfos", "accountUuid", DataStore.text(account.get("uuid")));
        if (info != null) {
            Map<String, Object> view = new LinkedHashMap<>();
            for (String field : BASE_INFO_FIELDS) {
                view.put(field, DataStore.text(info.get(field)));
            }
            view.put("applyStatus", info.get("applyStatus"));
            result.put("companyApply", view);
        }
        return answer("result", result);
    }

    /** POST /v3/company/apply: the company base info with its six photos, all required. */
    private static Map<String, Object> companyInfoApply(StandInServer server, Request req, Map<String, Object> account) {
        for (String field : BASE_INFO_FIELDS) {
            if (req.text(field).isEmpty()) {
                return StandInServer.fail("请填写完整的公司信息（" + field + "）");
            }
        }
        DataStore store = server.store();
        Map<String, Object> info = store.find("companyInfos", "accountUuid", DataStore.text(account.get("uuid")));
        if (info == null) {
            info = new LinkedHashMap<>();
            info.put("accountUuid", DataStore.text(account.get("uuid")));
            store.list("companyInfos").add(info);
        }
        for (String field : BASE_INFO_FIELDS) {
            info.put(field, req.text(field));
        }
        info.put("applyStatus", IN_REVIEW);
        return StandInServer.ok("提交成功，请等待审核");
    }

    /** GET /v3/address/select?pId&type (province, city, area): rows [{id, name}]. */
    private static Map<String, Object> addresses(DataStore store, Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> place : store.findAll("addresses", "type", req.text("type"))) {
            if (DataStore.text(place.get("pId")).equals(req.text("pId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", DataStore.text(place.get("id")));
                row.put("name", place.get("name"));
                rows.add(row);
            }
        }
        return answer("rows", rows);
    }

    // ------------------------------------------------------------------ coordinator

    /** POST /v4/driver/replace (name, idCard, bankCard, bankCardAddress, bankCardPhone, imgUrl): the application, to review. */
    private static Map<String, Object> coordinatorApply(StandInServer server, Request req, Map<String, Object> account) {
        if (req.text("name").isEmpty()) {
            return StandInServer.fail("请输入姓名");
        }
        if (!req.text("idCard").matches("\\d{15}|\\d{17}[0-9Xx]")) {
            return StandInServer.fail("身份证号格式不正确");
        }
        if (!req.text("bankCard").matches("\\d{12,19}")) {
            return StandInServer.fail("银行卡号格式不正确");
        }
        if (req.text("bankCardAddress").isEmpty()) {
            return StandInServer.fail("请选择开户行");
        }
        if (!req.text("bankCardPhone").matches("1\\d{10}")) {
            return StandInServer.fail("请输入正确的手机号");
        }
        if (server.store().find("uploads", "url", req.text("imgUrl")) == null) {
            return StandInServer.fail("请上传证明图片");
        }
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("accountUuid", DataStore.text(account.get("uuid")));
        for (String field : new String[] {"name", "idCard", "bankCard", "bankCardAddress", "bankCardPhone", "imgUrl"}) {
            apply.put(field, req.text(field));
        }
        apply.put("status", IN_REVIEW);
        server.store().list("coordinatorApplies").add(apply);
        return StandInServer.ok("提交成功，请等待审核");
    }

    // ------------------------------------------------------------------ helpers

    private static long nextId(DataStore store, String table) {
        long max = 0;
        for (Map<String, Object> row : store.list(table)) {
            max = Math.max(max, DataStore.intValue(row.get("id"), 0));
        }
        return max + 1;
    }

    private FleetEndpoints() {
    }
}
