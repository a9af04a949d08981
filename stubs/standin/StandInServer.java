/*
 * A stand-in for the app's backend (the real server can't be had): a small HTTPS server on
 * 127.0.0.1 that answers the calls the app makes, in the envelope its callers read
 * ({"success": bool, "msg": "...", <payload keys>}), from in-memory state loaded from a JSON data
 * file. It serves every path regardless of host name (api.*.example), collapses the "//" that the
 * app's base URLs leave after "/api/", and prints each SMS code it "sends" to System.out.
 *
 * Run: java standin.StandInServer <httpsPort> <keystore> <storePassword> <data.json> [httpPort]
 * (driver.json beside this file: phone 13800000000, password "driver1234"; the app sends
 * md5(password) as lowercase hex, which is what "password" holds in the data file).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Text of every not-logged-in answer; the app looks for Constants.LOGIN_FALLSE ("未登录") in msg. */
    public static final String NOT_LOGGED_IN = "未登录或登录已失效，请重新登录";

    /** HMAC keys the app signs each SMS send with (HmacSigner.hmacSha256(timestamp, key)). */
    static final String LOGIN_SMS_KEY = "YOUR_SIGN_KEY";        // LoginActivity, SmsCodeLoginActivity
    static final String PASSWD_SMS_KEY = "YOUR_SMS_SIGN_KEY";   // UpdatePassActivity (forgotten password)

    static final long NONCE_TTL_MS = 5 * 60 * 1000L;
    static final long SMS_TTL_MS = 5 * 60 * 1000L;
    static final long VERIFIED_TTL_MS = 10 * 60 * 1000L;
    static final int SMS_MAX_TRIES = 5;

    static final int STATUS_DISABLED = 0;
    static final int STATUS_NORMAL = 1;
    static final int STATUS_CANCELLING = 2;

    interface Handler {
        Map<String, Object> handle(Request req) throws Exception;
    }

    /** An SMS "sent": its code, the sms_token handed back, and what it may be used for. */
    static final class SmsTicket {
        final String token;
        final String phone;
        final String code;
        final String purpose;
        final long sentAt = System.currentTimeMillis();
        int wrongTries;
        boolean used;

        SmsTicket(String token, String phone, String code, String purpose) {
            this.token = token;
            this.phone = phone;
            this.code = code;
            this.purpose = purpose;
        }
    }

    private final DataStore store;
    private final HttpsServer https;
    private HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-http");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong lastNonce = new AtomicLong();
    private final Map<String, Long> nonces = new ConcurrentHashMap<>();
    private final Map<String, SmsTicket> smsTickets = new ConcurrentHashMap<>();
    /** phone -> time its last SMS code was verified (lets a cancelling account revoke). */
    private final Map<String, Long> verifiedPhones = new ConcurrentHashMap<>();
    /** Access-Token -> account uuid. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private StandInServer(DataStore store, HttpsServer https) {
        this.store = store;
        this.https = https;
        // start-up
        routes.put("GET /v4/login/infoInit", this::infoInit);
        routes.put("GET /v3.1/user/picturemanagement/start", this::startAd);
        routes.put("GET /v3/auth/token/app/auth", this::tokenAuth);
        routes.put("GET /v4/user/article/managemen", this::article);
        routes.put("GET /v3/driver/update", this::versionCheck);
        // login, SMS, registration, password
        routes.put("POST /v3/driver/login", this::passwordLogin);
        routes.put("POST /v3/user/login/send-sms-v2", r -> sendSms(r, "login", LOGIN_SMS_KEY));
        routes.put("POST /v3/passwd/send/sms-v2", r -> sendSms(r, "passwd", PASSWD_SMS_KEY));
        routes.put("POST /v4/user/auth/sms", this::verifySms);
        routes.put("POST /v3/driver/login/sms", this::smsLogin);
        routes.put("POST /v3/driver/register", this::register);
        routes.put("POST /v3/passwd/forget", this::forgetPassword);
        routes.put("POST /v3/passwd/update", this::updatePassword);
        routes.put("POST /v3/login/out", this::logout);
        routes.put("GET /v3/login/update/loginTime", this::updateLoginTime);
        routes.put("POST /v4/user/loginOut/back", this::revokeCancellation);
        // the jobs' areas, one file each
        MainScreenEndpoints.register(this, routes);
        OrderPoolEndpoints.register(this, routes);
        MyOrderEndpoints.register(this, routes);
        FleetEndpoints.register(this, routes);
        WalletEndpoints.register(this, routes);
        BenefitEndpoints.register(this, routes);
        MineEndpoints.register(this, routes);
    }

    // ------------------------------------------------------------------ life cycle

    public static StandInServer start(int httpsPort, File keyStore, String storePassword, File dataJson) throws Exception {
        return start(httpsPort, -1, keyStore, storePassword, dataJson);
    }

    /** As start(httpsPort, ...), plus a plain-HTTP listener on httpPort (0 picks one, -1 none). */
    public static StandInServer start(int httpsPort, int httpPort, File keyStore, String storePassword, File dataJson) throws Exception {
        DataStore store = DataStore.load(dataJson);
        InetAddress loopback = InetAddress.getByName(System.getProperty("standin.host", "127.0.0.1"));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore, storePassword)));
        StandInServer server = new StandInServer(store, https);
        https.createContext("/", server::serve);
        https.setExecutor(server.executor);
        https.start();
        if (httpPort >= 0) {
            server.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            server.http.createContext("/", server::serve);
            server.http.setExecutor(server.executor);
            server.http.start();
        }
        log("stand-in listening on https://" + loopback.getHostAddress() + ":" + server.port()
                + (server.http != null ? " and http://" + loopback.getHostAddress() + ":" + server.httpPort() : "")
                + " with " + store.list("accounts").size() + " account(s)");
        return server;
    }

    public int port() {
        return https.getAddress().getPort();
    }

    /** The plain-HTTP port, or -1 when none was asked for. */
    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** The in-memory state, for tests and for later endpoints. */
    public DataStore store() {
        return store;
    }

    public void stop() {
        https.stop(0);
        if (http != null) {
            http.stop(0);
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: java standin.StandInServer <httpsPort> <keystore> <storePassword> <data.json> [httpPort]");
            System.exit(2);
        }
        int httpPort = args.length > 4 ? Integer.parseInt(args[4]) : -1;
        StandInServer server = start(Integer.parseInt(args[0]), httpPort, new File(args[1]), args[2], new File(args[3]));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private static SSLContext sslContext(File keyStore, String password) throws Exception {
        char[] pw = password == null ? new char[0] : password.toCharArray();
        KeyStore ks = null;
        Exception failure = null;
        for (String type : new String[] {"PKCS12", "JKS"}) {
            try (InputStream in = new FileInputStream(keyStore)) {
                KeyStore candidate = KeyStore.getInstance(type);
                candidate.load(in, pw);
                ks = candidate;
                break;
            } catch (Exception e) {
                failure = e;
            }
        }
        if (ks == null) {
            throw new IOException("cannot read key store " + keyStore, failure);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request req = new Request(ex);
            if (req.method.equals("GET") && req.path.equals("/v4/getTimestamp")) {
                // Retrofit reads this as Call<String> through a lenient Gson: plain text.
                String nonce = issueNonce();
                log(req.method + " " + req.path + " -> " + nonce);
                send(ex, 200, "text/plain; charset=UTF-8", nonce);
                return;
            }
            if (req.method.equals("GET") && req.path.startsWith("/article/")) {
                serveArticlePage(ex, req.path.substring("/article/".length()));
                return;
            }
            Handler h = routes.get(req.method + " " + req.path);
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                // "GET /v4/pool/rush-order/*": the rest of the path is an argument the handler reads
                String key = e.getKey();
                if (h == null && key.endsWith("/*") && (req.method + " " + req.path).startsWith(key.substring(0, key.length() - 1))) {
                    h = e.getValue();
                }
            }
            Map<String, Object> body;
            int status = 200;
            if (h == null) {
                status = 404;
                body = fail("接口不存在: " + req.method + " " + req.path);
            } else {
                synchronized (store) {
                    body = h.handle(req);
                }
            }
            Object token = body.remove("__header_Access-Token");
            if (token != null) {
                ex.getResponseHeaders().set("Access-Token", token.toString());
            }
            Object bytes = body.remove("__bytes");
            if (bytes instanceof byte[]) {
                // a handler's binary answer (an image), sent as it is with its "__type"
                log(req.method + " " + req.path + " -> " + ((byte[]) bytes).length + " bytes");
                ex.getResponseHeaders().set("Content-Type", String.valueOf(body.get("__type")));
                ex.sendResponseHeaders(status, ((byte[]) bytes).length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write((byte[]) bytes);
                }
                return;
            }
            log(req.method + " " + req.path + " " + req.params.keySet() + " -> " + body.get("success") + " " + body.get("msg"));
            send(ex, status, "application/json; charset=UTF-8", DataStore.GSON.toJson(body));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", DataStore.GSON.toJson(fail("服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    static Map<String, Object> ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("msg", msg);
        return m;
    }

    /**
     * One page of the rows (pageParam counts from 1; pageSize, 20 unless given) under key, with
     * page {currentPage, pageSize, totalKey: the row count, hasNextPage}.
     */
    static Map<String, Object> page(List<Map<String, Object>> rows, Request req, String pageParam, String key, String totalKey) {
        int current = Math.max(1, DataStore.intValue(req.text(pageParam), 1));
        int size = Math.max(1, DataStore.intValue(req.text("pageSize"), 20));
        int from = Math.min(rows.size(), (current - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currentPage", current);
        page.put("pageSize", size);
        page.put(totalKey, rows.size());
        page.put("hasNextPage", to < rows.size());
        Map<String, Object> m = ok("获取成功");
        m.put(key, new ArrayList<>(rows.subList(from, to)));
        m.put("page", page);
        return m;
    }

    /** The logged-in account for the request's Access-Token header, or null. */
    Map<String, Object> currentAccount(Request req) {
        String token = req.header("Access-Token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        String uuid = sessions.get(token);
        Map<String, Object> account = uuid == null ? null : store.find("accounts", "uuid", uuid);
        if (account == null || DataStore.intValue(account.get("status"), STATUS_NORMAL) == STATUS_DISABLED) {
            return null;
        }
        return account;
    }

    // ------------------------------------------------------------------ start-up

    /** GET /v4/login/infoInit?platform=1&client=2: the app config (mKey, companyInfoVo, ...) beside success/msg. */
    private Map<String, Object> infoInit(Request req) {
        Map<String, Object> m = ok("获取成功");
        m.putAll(store.settings("appConfig"));
        return m;
    }

    /** GET /v3.1/user/picturemanagement/start?type=2: result.advList[{imgTitl, imgUrl, jumpUrl}]. */
    private Map<String, Object> startAd(Request req) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> ad : store.findAll("ads", "type", req.text("type"))) {
            Map<String, Object> a = new LinkedHashMap<>(ad);
            a.putIfAbsent("imgTitl", "");
            a.putIfAbsent("imgUrl", "");
            a.putIfAbsent("jumpUrl", "#");
            ads.add(a);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("advList", ads);
        Map<String, Object> m = ok("获取成功");
        m.put("result", result);
        return m;
    }

    /** GET /v3/auth/token/app/auth: success while the Access-Token header is a live session. */
    private Map<String, Object> tokenAuth(Request req) {
        Map<String, Object> account = currentAccount(req);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        Map<String, Object> m = ok("授权有效");
        m.put("user", userView(account));
        return m;
    }

    /** GET /v4/user/article/managemen?amCode=...: url (and title) of the article page. */
    private Map<String, Object> article(Request req) {
        String code = req.text("amCode");
        Map<String, Object> a = store.find("articles", "amCode", code);
        if (a == null) {
            return fail("文章不存在");
        }
        String url = DataStore.text(a.get("url"));
        if (url.isEmpty()) {
            url = "https://" + req.host() + "/article/" + code;
        }
        Map<String, Object> m = ok("获取成功");
        m.put("url", url);
        m.put("title", DataStore.text(a.get("title")));
        return m;
    }

    private void serveArticlePage(HttpExchange ex, String code) throws IOException {
        Map<String, Object> a;
        synchronized (store) {
            a = store.find("articles", "amCode", code);
        }
        if (a == null) {
            send(ex, 404, "text/html; charset=UTF-8", "<html><body>文章不存在</body></html>");
            return;
        }
        String title = escape(DataStore.text(a.get("title")));
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><div>" + escape(DataStore.text(a.get("content"))).replace("\n", "<br>") + "</div></body></html>";
        send(ex, 200, "text/html; charset=UTF-8", html);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** GET /v3/driver/update: result {appName, updateUrl, versionCode, versionForced, versionInfo, versionName}. */
    private Map<String, Object> versionCheck(Request req) {
        Map<String, Object> v = new LinkedHashMap<>(store.settings("appVersion"));
        v.putIfAbsent("appName", "司机端");
        v.putIfAbsent("updateUrl", "");
        v.putIfAbsent("versionCode", 86);
        v.putIfAbsent("versionForced", "0");
        v.putIfAbsent("versionInfo", "");
        v.putIfAbsent("versionName", "4.6.0");
        Map<String, Object> m = ok("获取成功");
        m.put("result", v);
        return m;
    }

    // ------------------------------------------------------------------ nonces and SMS

    /** A single-use timestamp nonce (milliseconds, strictly increasing) for the next SMS send. */
    private String issueNonce() {
        long now = System.currentTimeMillis();
        long n = lastNonce.updateAndGet(prev -> Math.max(prev + 1, now));
        String nonce = Long.toString(n);
        nonces.put(nonce, now);
        for (Iterator<Map.Entry<String, Long>> it = nonces.entrySet().iterator(); it.hasNext(); ) {
            if (now - it.next().getValue() > NONCE_TTL_MS) {
                it.remove();
            }
        }
        return nonce;
    }

    /**
     * POST send-sms-v2 (phone, timestamp, sign): sign must be HmacSHA256(timestamp, key) in hex,
     * timestamp a nonce from /v4/getTimestamp not yet used. Answers sms_token (and isNew for login).
     */
    Map<String, Object> sendSms(Request req, String purpose, String key) {
        String phone = req.text("phone");
        String timestamp = req.text("timestamp");
        String sign = req.text("sign");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (timestamp.isEmpty() || sign.isEmpty()) {
            return fail("签名参数缺失");
        }
        String expected = hmacSha256Hex(timestamp, key);
        if (!expected.equalsIgnoreCase(sign)) {
            return fail("签名校验失败");
        }
        Long issued = nonces.remove(timestamp);
        if (issued == null || System.currentTimeMillis() - issued > NONCE_TTL_MS) {
            return fail("请求已过期，请重试");
        }
        Map<String, Object> account = store.find("accounts", "phone", phone);
        if (account != null && DataStore.intValue(account.get("status"), STATUS_NORMAL) == STATUS_DISABLED) {
            return fail("该账号已被禁用");
        }
        if (purpose.equals("passwd") && account == null) {
            return fail("该手机号未注册");
        }
        // a new code replaces any earlier one for the same phone and purpose
        smsTickets.values().removeIf(t -> t.phone.equals(phone) && t.purpose.equals(purpose));
        String code = String.format("%06d", random.nextInt(1_000_000));
        SmsTicket ticket = new SmsTicket(UUID.randomUUID().toString().replace("-", ""), phone, code, purpose);
        smsTickets.put(ticket.token, ticket);
        System.out.println("SMS code for " + phone + ": " + code);
        Map<String, Object> m = ok("验证码已发送");
        m.put("sms_token", ticket.token);
        if (purpose.equals("login")) {
            m.put("isNew", account == null ? 1 : 0);
        }
        return m;
    }

    /**
     * Checks phone/sms_token/code against a live ticket. Returns null when good (and consumes the
     * ticket if asked), else the failure answer. Too many wrong codes kill the ticket.
     */
    Map<String, Object> checkCode(Request req, boolean consume, String... purposes) {
        String phone = req.text("phone");
        String token = req.text("sms_token");
        String code = req.text("code");
        SmsTicket t = smsTickets.get(token);
        if (t == null || t.used || System.currentTimeMillis() - t.sentAt > SMS_TTL_MS) {
            return fail("验证码已失效，请重新获取");
        }
        if (!phone.isEmpty() && !t.phone.equals(phone)) {
            return fail("手机号与验证码不匹配");
        }
        boolean purposeOk = purposes.length == 0;
        for (String p : purposes) {
            purposeOk |= p.equals(t.purpose);
        }
        if (!purposeOk) {
            return fail("验证码已失效，请重新获取");
        }
        if (!t.code.equals(code)) {
            if (++t.wrongTries >= SMS_MAX_TRIES) {
                smsTickets.remove(token);
                return fail("验证码错误次数过多，请重新获取");
            }
            return fail("验证码错误");
        }
        verifiedPhones.put(t.phone, System.currentTimeMillis());
        if (consume) {
            t.used = true;
            smsTickets.remove(token);
        }
        return null;
    }

    /** POST /v4/user/auth/sms (phone, sms_token, code): checks the code without using it up. */
    private Map<String, Object> verifySms(Request req) {
        Map<String, Object> bad = checkCode(req, false);
        return bad != null ? bad : ok("验证成功");
    }

    // ------------------------------------------------------------------ accounts and sessions

    /** The account as the app sees it: no password, phone also as mobilePhone. */
    static Map<String, Object> userView(Map<String, Object> account) {
        Map<String, Object> u = new LinkedHashMap<>(account);
        u.remove("password");
        u.put("mobilePhone", DataStore.text(account.get("phone")));
        u.put("isSetPassword", DataStore.text(account.get("password")).isEmpty() ? 0 : 1);
        return u;
    }

    /** A login answer: body keys Access-Token and user, and the Access-Token response header. */
    private Map<String, Object> loggedIn(Map<String, Object> account, String registId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, DataStore.text(account.get("uuid")));
        if (registId != null && !registId.isEmpty()) {
            account.put("registId", registId);
        }
        account.put("lastLoginTime", System.currentTimeMillis());
        Map<String, Object> m = ok("登录成功");
        m.put("Access-Token", token);
        m.put("user", userView(account));
        m.put("__header_Access-Token", token);
        return m;
    }

    private Map<String, Object> newAccount(String phone, String password) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("phone", phone);
        a.put("password", password == null ? "" : password);
        a.put("name", "");
        a.put("uuid", UUID.randomUUID().toString().replace("-", ""));
        a.put("status", STATUS_NORMAL);
        store.list("accounts").add(a);
        return a;
    }

    /** Status check shared by both logins; null when the account may log in. */
    private static Map<String, Object> statusRefusal(Map<String, Object> account) {
        int status = DataStore.intValue(account.get("status"), STATUS_NORMAL);
        if (status == STATUS_DISABLED) {
            return fail("该账号已被禁用");
        }
        if (status == STATUS_CANCELLING) {
            Map<String, Object> m = fail("该账号正在注销审核中");
            m.put("loginOutIng", 1);
            return m;
        }
        return null;
    }

    /** POST /v3/driver/login (username, password = md5 hex, registId). */
    private Map<String, Object> passwordLogin(Request req) {
        String phone = req.text("username");
        String password = req.text("password");
        if (phone.isEmpty() || password.isEmpty()) {
            return fail("请输入手机号和密码");
        }
        Map<String, Object> account = store.find("accounts", "phone", phone);
        if (account == null) {
            return fail("该手机号未注册");
        }
        String stored = DataStore.text(account.get("password"));
        if (stored.isEmpty()) {
            return fail("该账号未设置密码，请使用验证码登录");
        }
        if (!stored.equalsIgnoreCase(password)) {
            return fail("手机号或密码错误");
        }
        Map<String, Object> refusal = statusRefusal(account);
        return refusal != null ? refusal : loggedIn(account, req.text("registId"));
    }

    /**
     * POST /v3/driver/login/sms (phone, sms_token, code, registId, passWord). An unknown phone gets
     * an account (with passWord as its password when given) and isNew=1 / user.isSetPassword=0.
     */
    private Map<String, Object> smsLogin(Request req) {
        String phone = req.text("phone");
        Map<String, Object> account = store.find("accounts", "phone", phone);
        if (account != null) {
            Map<String, Object> refusal = statusRefusal(account);
            if (refusal != null) {
                // check the code first, so the revoke that follows is backed by a verified phone
                Map<String, Object> bad = checkCode(req, false, "login");
                return bad != null ? bad : refusal;
            }
        }
        Map<String, Object> bad = checkCode(req, true, "login");
        if (bad != null) {
            return bad;
        }
        boolean isNew = account == null;
        if (isNew) {
            account = newAccount(phone, req.text("passWord"));
        }
        Map<String, Object> m = loggedIn(account, req.text("registId"));
        m.put("isNew", isNew ? 1 : 0);
        return m;
    }

    /** POST /v3/driver/register (phone, sms_token, code, password, cmPass; both md5 hex). */
    private Map<String, Object> register(Request req) {
        String phone = req.text("phone");
        String password = req.text("password");
        if (password.isEmpty() || !password.equals(req.text("cmPass"))) {
            return fail("两次输入的密码不一致");
        }
        Map<String, Object> account = store.find("accounts", "phone", phone);
        if (account != null && !DataStore.text(account.get("password")).isEmpty()) {
            return fail("该手机号已注册，请直接登录");
        }
        Map<String, Object> bad = checkCode(req, true, "login", "register");
        if (bad != null) {
            return bad;
        }
        if (account == null) {
            newAccount(phone, password);
        } else {
            account.put("password", password);
        }
        return ok("注册成功");
    }

    /** POST /v3/passwd/forget (phone, sms_token, code, password, cmPass): sets a new password. */
    private Map<String, Object> forgetPassword(Request req) {
        String password = req.text("password");
        if (password.isEmpty() || !password.equals(req.text("cmPass"))) {
            return fail("两次输入的密码不一致");
        }
        Map<String, Object> account = store.find("accounts", "phone", req.text("phone"));
        if (account == null) {
            return fail("该手机号未注册");
        }
        Map<String, Object> bad = checkCode(req, true, "passwd");
        if (bad != null) {
            return bad;
        }
        account.put("password", password);
        return ok("密码重置成功");
    }

    /** POST /v3/passwd/update (oldPass, newPass, comPass; md5 hex), logged in. */
    private Map<String, Object> updatePassword(Request req) {
        Map<String, Object> account = currentAccount(req);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        String newPass = req.text("newPass");
        if (newPass.isEmpty() || !newPass.equals(req.text("comPass"))) {
            return fail("两次输入的密码不一致");
        }
        String stored = DataStore.text(account.get("password"));
        if (!stored.isEmpty() && !stored.equalsIgnoreCase(req.text("oldPass"))) {
            return fail("原密码错误");
        }
        account.put("password", newPass);
        return ok("密码修改成功");
    }

    /** POST /v3/login/out (no fields), logged in: ends the session of the Access-Token. */
    private Map<String, Object> logout(Request req) {
        if (currentAccount(req) == null) {
            return fail(NOT_LOGGED_IN);
        }
        sessions.remove(req.header("Access-Token"));
        return ok("退出成功");
    }

    /** GET /v3/login/update/loginTime, logged in. */
    private Map<String, Object> updateLoginTime(Request req) {
        Map<String, Object> account = currentAccount(req);
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        account.put("lastLoginTime", System.currentTimeMillis());
        return ok("更新成功");
    }

    /**
     * POST /v4/user/loginOut/back (phone): revokes a pending account cancellation. The phone must
     * have passed an SMS code check in the last ten minutes (the SMS login that reported loginOutIng).
     */
    private Map<String, Object> revokeCancellation(Request req) {
        String phone = req.text("phone");
        Map<String, Object> account = store.find("accounts", "phone", phone);
        if (account == null) {
            return fail("该手机号未注册");
        }
        if (DataStore.intValue(account.get("status"), STATUS_NORMAL) != STATUS_CANCELLING) {
            return fail("该账号不在注销审核中");
        }
        Long verified = verifiedPhones.get(phone);
        if (verified == null || System.currentTimeMillis() - verified > VERIFIED_TTL_MS) {
            return fail("请先通过短信验证");
        }
        account.put("status", STATUS_NORMAL);
        return ok("撤销成功，请重新登录");
    }

    // ------------------------------------------------------------------ helpers

    /** Uppercase hex HmacSHA256, as crypto.HmacSigner.hmacSha256 computes it. */
    static String hmacSha256Hex(String content, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lowercase hex MD5, as crypto.Md5Hasher.md5 computes it (the app sends passwords this way). */
    public static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
