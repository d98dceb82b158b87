// Stands in for the app's backend (the hosts VolleyHttpUrl names: api/test/pre.ixrono.example), the
// image files it hands out and Qiniu's form-upload hosts. Reached through the JVM HTTP proxy setting,
// so requests arrive in proxy form ("POST http://api.ixrono.example/api/config"). State is in memory;
// catalog data comes from seed.json beside this file.
package com.ixrono.app.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.ixrono.app.datacenter.http.VolleyHttpUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public interface Api { Object call(Req q) throws Exception; }

    /** A business failure: the envelope's code, msg and data. */
    public static class Fail extends RuntimeException {
        final int code; final Object data;
        Fail(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    static Fail fail(int code, String msg) { return new Fail(code, msg, ""); }

    /** One API call: form (or multipart) fields, uploaded files, the logged-in user if any. */
    public static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject user;
        String host;

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k) { String v = s(k); if (v.isEmpty()) throw fail(10009, "缺少参数" + k); return v; }
        int i(String k, int d) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return d; } }
        double d(String k) { try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; } }
        JSONObject obj(String k) { String v = s(k); return v.isEmpty() ? null : JSON.parseObject(v); }
        JSONArray arr(String k) { String v = s(k); return v.isEmpty() ? new JSONArray() : JSON.parseArray(v); }
        long uid() { return user == null ? 0 : user.getLongValue("uid"); }
    }

    static final String[] HEADERS = {"appkey", "s", "t", "d", "v", "p", "ttid", "token", "uid"};

    final Map<String, Api> open = new HashMap<>(), auth = new HashMap<>();
    final JSONObject seed;
    final Random random = new Random();
    long seq = 100000;
    // state
    final Map<String, JSONObject> users = new LinkedHashMap<>();     // mobile -> user
    final Map<String, JSONObject> sessions = new HashMap<>();        // token -> user
    final Map<String, String> smsCodes = new HashMap<>();            // phone -> last code issued
    final Map<String, JSONObject> cars = new LinkedHashMap<>();      // infoCode -> car lookup
    final Map<String, JSONObject> offers = new LinkedHashMap<>();    // offerCode -> offer
    final Map<String, JSONObject> orders = new LinkedHashMap<>();    // orderCode -> order
    final Map<String, JSONObject> renewals = new HashMap<>();        // renewalCode -> renewal data
    final Map<String, Integer> polls = new HashMap<>();              // pending first polls
    final Map<String, byte[]> files = new HashMap<>();               // served under /files/
    final Set<String> qiniuTokens = new HashSet<>();
    String lastSms;
    /** How many polls a new quote answers "still quoting" (40000) before its result: more for a slow insurer. */
    public int quotePolls = 1;
    private HttpServer http;

    BackendServer(JSONObject seed) {
        this.seed = seed;
        CatalogApi.register(this);
        UserApi.register(this);
        CarApi.register(this);
    }

    /** Starts on 127.0.0.1 on a free port, seeded from -Dbackend.seed or the seed.json beside this class (and -Dbackend.files). */
    public static BackendServer start() throws IOException {
        String f = System.getProperty("backend.seed");
        return start(f != null ? new File(f) : null);
    }

    public static BackendServer start(File seedFile) throws IOException {
        String text;
        if (seedFile != null) {
            text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        } else {
            InputStream in = BackendServer.class.getResourceAsStream("seed.json");
            File beside = new File("stubs/server/com/ixrono/app/server/seed.json");
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(beside.toPath()), StandardCharsets.UTF_8);
        }
        BackendServer s = new BackendServer(JSON.parseObject(text));
        // -Dbackend.files=DIR: files published on the file host (e.g. a new version's APK)
        File[] published = new File(System.getProperty("backend.files", "-")).listFiles();
        for (File f : published == null ? new File[0] : published) s.files.put(f.getName(), Files.readAllBytes(f.toPath()));
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Points this JVM's HTTP proxy setting at the server. */
    public BackendServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    // ---- Java API for tests ----

    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** The last code sent to any phone (the start's user reads it off "their phone"). */
    public synchronized String lastSmsCode() { return lastSms; }

    /** The stored user record (live: a test may change it, e.g. put("blocked", true)). */
    public synchronized JSONObject user(String phone) { return users.get(phone); }

    /** Ends the user's session, as a token expiry would: the app's next signed call answers code 2. */
    public synchronized void endSession(String phone) { sessions.remove(users.get(phone).getString("token")); }

    public synchronized JSONObject order(String code) { return orders.get(code); }

    public synchronized JSONObject offer(String code) { return offers.get(code); }

    /** The codes of the user's offers (or orders), oldest first. */
    public synchronized List<String> offers(String phone) { return codes(offers, phone); }

    public synchronized List<String> orders(String phone) { return codes(orders, phone); }

    List<String> codes(Map<String, JSONObject> m, String phone) {
        List<String> r = new ArrayList<>();
        for (JSONObject x : m.values()) if (x.getLongValue("uid") == users.get(phone).getLongValue("uid")) r.add(x.getString("code"));
        return r;
    }

    public synchronized byte[] file(String name) { return files.get(name); }

    /** Puts a file on the file host, as the publisher of a download would. */
    public synchronized void putFile(String name, byte[] data) { files.put(name, data); }

    /** A live part of the seed ("config", "version", ...): a test may change it and must put it back. */
    public synchronized JSONObject seed(String key) { return seed.getJSONObject(key); }

    /** The only way an order becomes paid: state 33 and its policies issued. */
    public synchronized void markPaid(String orderCode) {
        JSONObject o = orders.get(orderCode);
        if (o == null) throw new IllegalArgumentException("no order " + orderCode);
        o.put("payConfirmTime", now());
        o.put("insureTime", String.valueOf(System.currentTimeMillis()));
        if (o.getDoubleValue("bizInsurePremium") > 0) o.put("bizInsurePolicyNo", "B" + orderCode);
        if (o.getDoubleValue("efcInsurePremium") > 0) o.put("efcInsurePolicy", "E" + orderCode);
        o.put("havePolicyUrl", true);
        o.put("state", 33);
    }

    /** Insurer-side decisions the app can't make (manual underwriting done: 10, refused: 54, refunded: 31; 33 = markPaid). */
    public synchronized void setOrderState(String orderCode, int state) {
        JSONObject o = orders.get(orderCode);
        if (state == 33) markPaid(orderCode);
        if (state == 10 && !o.containsKey("invalidTime")) o.put("invalidTime", day(2) - 1000);
        o.put("state", state);
    }

    public synchronized void setOfferState(String offerCode, int state) { offers.get(offerCode).put("state", state); }

    /**
     * For tests that need an order without quoting through the app: a registry car's order (insurer
     * 10, Beijing, compulsory + tax + damage), made by the same calls the quote flow ends in.
     */
    public synchronized String underwrittenOrder(String phone, String carNo) throws Exception {
        JSONObject reg = seed.getJSONObject("registry").getJSONObject(carNo), p = o("name", reg.getString("ownerName"), "idcard", "110101199003077777", "phone", phone,
                "applicantIsOwner", "1", "insuredIsOwner", "2");
        Req q = new Req();
        q.user = users.get(phone);
        q.p.putAll(Map.of("carNo", carNo, "prvID", "10", "areaCode", "110000", "vinCode", reg.getString("vinCode"), "engineNo", reg.getString("engineNo")));
        q.p.put("infoCode", ((JSONObject) auth.get("car_info_add").call(q)).getString("infoCode"));
        q.p.put("infoEntity", JSON.toJSONString(o("vehicleName", carNo, "engineNo", reg.getString("engineNo"), "vinCode", reg.getString("vinCode"),
                "registDate", reg.getString("registDate"), "seat", 5)));
        q.p.put("riskList", JSON.toJSONString(arr(o("code", "JQ01"), o("code", "CC01"), o("code", "ZX01"))));
        q.p.put("applicant", p.toJSONString());
        q.p.put("insured", p.toJSONString());
        q.p.put("carOwner", reg.getString("ownerName"));
        return ((JSONObject) auth.get("car_under_go").call(q)).getString("orderCode");
    }

    /** Life-insurance commission (sold on insurers' pages, outside the app), in yuan: incomeType 1 awaits review, 2 is credited. */
    public synchronized void lifeIncome(String phone, int incomeType, double yuan, String product, double premium) {
        UserApi.list(users.get(phone), "lifeIncome").add(0, o("time", now(), "month", UserApi.month(), "incomeType", incomeType, "integral", yuan,
                "status", incomeType == 1 ? "待审核" : "已到账", "categoryCode", 0, "category", "寿险出单", "productName", product, "premium", premium, "policyCode", "L" + id()));
    }

    /**
     * A life order placed on an insurer's page (outside the app), premium in cents: status 0 awaits
     * payment, 2 is done (its policy, not yet in force, joins the policy list), 4 is closed.
     */
    public synchronized String lifeOrder(String phone, String product, long premium, int status) {
        JSONObject u = users.get(phone);
        String code = "LO" + id(), policyNo = status == 2 ? "LP" + id() : "";
        UserApi.list(u, "lifeOrders").add(0, o("orderCode", code, "orderProductName", product, "orderStatusCode", status,
                "orderStatus", status == 0 ? "待支付" : status == 2 ? "已完成" : "交易关闭", "insuranceRate", premium, "policyNo", policyNo,
                "createUserName", u.getString("nickname"), "orderDealTime", String.valueOf(System.currentTimeMillis())));
        if (status == 2) {
            UserApi.list(u, "lifePolicies").add(0, o("insurancePolicyCode", policyNo, "supplierInsurancePolicyCode", policyNo, "productName", product,
                    "insurancePolicyStatus", 6, "insurancePolicyStatusValue", "待生效", "premium", premium, "insurePayWay", "年缴",
                    "durationPeriodType", 3, "durationPeriodValue", "1年", "coverage", premium * 100));
        }
        return status == 2 ? policyNo : code;
    }

    // ---- HTTP ----

    void serve(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI();
            String host = u.getHost() != null ? u.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).split(":")[0];
            String path = u.getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] f;
                synchronized (this) { f = path.startsWith("/files/") ? files.get(path.substring(7)) : null; }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, f.length > 3 && f[1] == 'P' && f[2] == 'N' ? "image/png" : "image/jpeg", f);
            } else if (!host.endsWith("ixrono.example")) {
                qiniu(ex, body);
            } else if (path.startsWith("/api/")) {
                JSONObject out = api(ex, host, path.substring(5), body);
                send(ex, 200, "application/json; charset=UTF-8",
                        JSON.toJSONString(out, LEFT, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A deadline kept as a time ("invalidTime") goes out as what the app counts down: the ms left, 0 once past. */
    static final ValueFilter LEFT = (x, k, v) -> "invalidTime".equals(k) && v instanceof Long ? Math.max((Long) v - System.currentTimeMillis(), 0) : v;

    JSONObject api(HttpExchange ex, String host, String name, byte[] body) {
        Req q = new Req();
        q.host = host;
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), q);
        else form(new String(body, StandardCharsets.UTF_8), q.p);
        Map<String, String> signed = new HashMap<>(q.p);
        for (String h : HEADERS) {
            String v = ex.getRequestHeaders().getFirst(h);
            // header bytes come as UTF-8 but are read as ISO-8859-1
            if (v != null) signed.put(h, new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        JSONObject env = new JSONObject();
        try {
            checkSign(signed, ex.getRequestHeaders().getFirst("sign"));
            Object data;
            synchronized (this) {
                Api a = auth.get(name);
                boolean login = a != null;
                if (a == null) a = open.get(name);
                if (a == null) throw fail(404, "接口不存在");
                q.user = sessions.get(signed.get("token"));
                String uid = signed.get("uid");
                if (q.user != null && uid != null && !uid.isEmpty() && !uid.equals(q.user.getString("uid"))) q.user = null;
                if (login && q.user == null) throw fail(2, "登录已失效，请重新登录");
                if (login && q.user.getBooleanValue("blocked")) throw fail(50001, "代理账号已到期");
                data = a.call(q);
            }
            env.put("code", 0);
            env.put("msg", "成功");
            env.put("data", data == null ? "" : data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            env.put("data", f.data);
        } catch (Exception e) {
            e.printStackTrace();
            env.put("code", 1);
            env.put("msg", "参数格式错误");
            env.put("data", "");
        }
        return env;
    }

    /**
     * sign = md5(APPSECRET + key+value over params and header fields sorted by key + APPSECRET), null
     * values skipped. A null token arrives as an empty header, so an empty token may be either.
     */
    static void checkSign(Map<String, String> m, String sign) {
        if (!VolleyHttpUrl.APPKEY.equals(m.get("appkey")) || sign == null) throw fail(10002, "签名校验失败");
        if (sign.equals(sign(m))) return;
        if ("".equals(m.get("token"))) {
            Map<String, String> n = new HashMap<>(m);
            n.remove("token");
            if (sign.equals(sign(n))) return;
        }
        throw fail(10002, "签名校验失败");
    }

    static String sign(Map<String, String> m) {
        StringBuilder sb = new StringBuilder(VolleyHttpUrl.APPSECRET);
        for (Map.Entry<String, String> e : new TreeMap<>(m).entrySet()) {
            if (e.getValue() != null) sb.append(e.getKey()).append(e.getValue());
        }
        return md5(sb.append(VolleyHttpUrl.APPSECRET).toString());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu form upload: multipart with token, key and file; answers what the SDK reads as success. */
    void qiniu(HttpExchange ex, byte[] body) throws IOException {
        Req q = new Req();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), q);
        byte[] file = q.files.get("file");
        // With no key, Qiniu names the file by its hash; here a random md5 becomes the key
        // instead.
        String key = q.s("key").isEmpty() ? md5(String.valueOf(System.nanoTime())) : q.s("key");
        ex.getResponseHeaders().add("X-Reqid", md5(key + System.nanoTime()).substring(0, 16));
        synchronized (this) {
            if (!qiniuTokens.contains(q.s("token")) || file == null) {
                send(ex, 401, "application/json", "{\"error\":\"bad token or no file\"}".getBytes());
                return;
            }
            files.put(key, file);
        }
        // This hash is the md5 of the bytes, not Qiniu's own etag, so it won't match what Qiniu
        // gives for the same file.
        send(ex, 200, "application/json", JSON.toJSONString(o("key", key, "hash", md5(new String(file, StandardCharsets.ISO_8859_1)))).getBytes());
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static void form(String body, Map<String, String> p) {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");

    static void multipart(byte[] b, String boundary, Req q) {
        byte[] d = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, d, 0);
        while (i >= 0 && i + d.length + 2 <= b.length && b[i + d.length] != '-') {
            int start = i + d.length + 2;
            int he = indexOf(b, "\r\n\r\n".getBytes(), start);
            int next = he < 0 ? -1 : indexOf(b, d, he + 4);
            if (next < 0) return;
            String head = new String(b, start, he - start, StandardCharsets.UTF_8);
            byte[] part = Arrays.copyOfRange(b, he + 4, next - 2);
            Matcher m = NAME.matcher(head);
            String name = m.find() ? m.group(1) : "";
            if (head.contains("filename=")) q.files.put(name, part);
            else q.p.put(name, new String(part, StandardCharsets.UTF_8));
            i = next;
        }
    }

    static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = from; i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- shared helpers ----

    String id() { return String.valueOf(++seq); }

    String sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        lastSms = code;
        return code;
    }

    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw fail(1, "验证码错误");
    }

    /** A record of the caller's, or a failure naming what was not found. */
    static JSONObject mine(Map<String, JSONObject> m, String code, Req q, String what) {
        JSONObject r = m.get(code);
        if (r == null || r.getLongValue("uid") != q.uid()) throw fail(1, what + "不存在");
        return r;
    }

    JSONObject insurer(String prvId) {
        for (Object o : seed.getJSONArray("insurers")) {
            if (((JSONObject) o).getString("insurerCode").equals(prvId)) return (JSONObject) o;
        }
        return null;
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject copy(Object j) { return (JSONObject) ((JSONObject) j).clone(); }

    static JSONArray arr(Object... x) { return new JSONArray(new ArrayList<>(Arrays.asList(x))); }

    /** Page pn (1-based) of ps rows, as {list, total}. */
    static JSONObject page(List<?> all, Req q, int ps) {
        ps = q.i("ps", ps) <= 0 ? ps : q.i("ps", ps);
        int from = Math.max(q.i("pn", 1) - 1, 0) * ps;
        return o("list", new JSONArray(new ArrayList<Object>(all.subList(Math.min(from, all.size()), Math.min(from + ps, all.size())))),
                "total", all.size());
    }

    static String fmt(String pattern, long ms) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()); }

    /** Midnight n days from today, in ms. */
    static long day(int n) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, n);
        return c.getTimeInMillis();
    }

    static long time(String ymdhms) {
        try {
            return new SimpleDateFormat(ymdhms.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(ymdhms).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** GB 11643 check digit of an 18-digit ID number. */
    static boolean idOk(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Runs it standalone: prints the port and serves until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer s = start();
        System.out.println("backend stand-in on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
