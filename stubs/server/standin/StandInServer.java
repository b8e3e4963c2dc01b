// Stands in for the PDA's backends (REST face-* host, link gateway, balcony gateway, OSS, file upload/download, RFID host, eBay upload, scan-data SDK uploads) on 127.0.0.1.
package standin;

import com.google.common.base.Charsets;
import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;
import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

/**
 * One HTTP server for every host the app names. {@link #start()} returns {@code http://127.0.0.1:PORT}
 * (once per JVM); give it to the app as system property {@code pda.server}. Seed data: {@code standin/seed/*.json}.
 * Paths are matched by their ending, so any path prefix of a replaced host is accepted.
 */
public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Link secrets of the app's gateways (data_digest = Base64(MD5(content + secret))). */
    static final String[] LINK_SECRETS = {"YOUR_LINK_SECRET_KEY", "YOUR_LINK_SECRET"};
    static final String BLOOM_BUCKET = "sto-practical-intervene", PHOTO_BUCKET = "sto-pda-photo", BUILD_NO = "1";
    static final long TOKEN_TTL = 24L * 3600 * 1000;

    private static HttpServer server;
    /** The chute devices' raw TCP face (socket makers, type "1"), beside the HTTP server. */
    private static ServerSocket chuteSocket;
    private static String base;
    private static JsonArray users;
    private static JsonObject baseData, biz;

    // what the server has been sent
    private static final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private static final List<JsonObject> scans = Collections.synchronizedList(new ArrayList<>());
    private static final List<JsonObject> failures = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, List<JsonElement>> received = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> objectMeta = new ConcurrentHashMap<>();
    private static final Map<String, String> scanDbLinks = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> transferred = new ConcurrentHashMap<>();
    /** Warehouse hand-overs received and accepted (BATCH_WORK records); a batch is transferred once all of it is here. */
    private static final List<JsonObject> handovers = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicLong versions = new AtomicLong(1000);
    /** How far the server's clock is ahead of the JVM's ({@link #later}). */
    private static final AtomicLong ahead = new AtomicLong();

    private static final Map<String, Function<JsonObject, JsonObject>> LINK = new HashMap<>();
    private static final Map<String, Function<Req, JsonObject>> REST = new LinkedHashMap<>();

    private StandInServer() {
    }

    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (base != null) {
            return base;
        }
        try {
            users = seed("users.json").getAsJsonArray();
            baseData = seed("basedata.json").getAsJsonObject();
            biz = seed("business.json").getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            chuteSocket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
            Thread t = new Thread(StandInServer::acceptChute, "stand-in-chute-socket");
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        putObject(BLOOM_BUCKET + "/" + bloomKey(""), bloomFile(""), null);
        JsonObject v = biz.getAsJsonObject("version");
        putObject("files/apk/" + v.get("file").getAsString(), ("stand-in package " + v.get("version").getAsString()).getBytes(StandardCharsets.UTF_8), null);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            try {
                chuteSocket.close();
            } catch (IOException ignored) {
            }
            base = null;
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0)); // the server's dispatcher thread keeps the JVM up
    }

    /** Stored scan records of a waybill (all channels), for tests. */
    public static List<JsonObject> scans(String waybillNo) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (scans) {
            for (JsonObject s : scans) {
                if (waybillNo.equals(str(s, "waybillNo"))) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    /** A stored object ("bucket/key" or "files/..."), for tests; null if absent. */
    public static byte[] object(String path) {
        String k = findObject(path);
        return k == null ? null : objects.get(k);
    }

    /** Port of the chute devices' TCP face on 127.0.0.1 (scan it as the device's ip:port). */
    public static int chuteSocketPort() {
        return chuteSocket.getLocalPort();
    }

    /** Everything else received, by api name or path (device reports, feedback, real-name, ...), for tests. */
    public static List<JsonElement> received(String kind) {
        List<JsonElement> l = received.get(kind);
        return l == null ? Collections.emptyList() : new ArrayList<>(l);
    }

    // ------------------------------------------------------------------ seed & helpers

    private static JsonElement seed(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/seed/" + name);
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/standin/seed", name)); // run from the project root
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.addProperty("respCode", "000");
        o.addProperty("resMessage", "ok");
        o.add("errorCode", JsonNull.INSTANCE);
        o.add("errorMsg", JsonNull.INSTANCE);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        o.addProperty("respCode", code);
        o.addProperty("resMessage", msg);
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject missing(String what) {
        return fail("4001", "缺少参数 " + what);
    }

    /** First non-empty string value among the keys. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return null;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static long num(String s, long def) {
        try {
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ignored) {
                return new JsonArray();
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static List<JsonObject> bizList(String key, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(biz.getAsJsonArray(key))) {
            if (field == null || value != null && value.equals(str(o, field))) {
                l.add(o.deepCopy());
            }
        }
        return l;
    }

    static String time(long ms, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone(pattern.endsWith("'Z'") ? "UTC" : "Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    static String now() {
        return time(clock(), "yyyy-MM-dd HH:mm:ss");
    }

    /** The server's clock: the JVM's, moved on as the device's is (the start's `later`). */
    static long clock() {
        return System.currentTimeMillis() + ahead.get();
    }

    /** Time passes: the server's clock moves on by ms, as the device's does (the start's `later`). */
    public static void later(long ms) {
        ahead.addAndGet(ms);
    }

    static void remember(String kind, JsonElement what) {
        received.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>())).add(what);
    }

    static JsonObject user(String code) {
        for (JsonObject u : list(users)) {
            if (code != null && code.equals(str(u, "code"))) {
                return u;
            }
        }
        return null;
    }

    /** The logged-in user of a token, or null if this server did not issue it or it expired. */
    static JsonObject session(String token) {
        JsonObject u = token == null ? null : tokens.get(token);
        if (u != null && u.get("expireAt").getAsLong() < clock()) {
            tokens.remove(token);
            return null;
        }
        return u;
    }

    static String orgName(String orgCode) {
        for (JsonObject o : list(baseData.getAsJsonArray("ORG"))) {
            if (str(o, "orgCode").equals(orgCode)) {
                return str(o, "orgName");
            }
        }
        return orgCode == null ? "" : orgCode;
    }

    static final Map<String, String> OP_NAMES = new HashMap<>();

    static {
        String[] n = {"110", "收件", "120", "收件", "210", "发件", "215", "转EMS", "216", "转贸易", "220", "袋发件", "221", "装包",
                "222", "封袋", "230", "铅封", "231", "装车", "240", "车辆发车", "310", "航空发件", "330", "航空到件", "340", "集包",
                "410", "问题件", "411", "退回件", "440", "入库", "450", "出库", "510", "车辆到达", "511", "卸车", "520", "到件",
                "710", "派件", "720", "驿站入库", "790", "门店代收", "795", "签收", "887", "快递柜收件", "888", "快递柜派件",
                "889", "快递柜签收", "120T", "仓库转运"};
        for (int i = 0; i < n.length; i += 2) {
            OP_NAMES.put(n[i], n[i + 1]);
        }
    }

    // ------------------------------------------------------------------ scan records

    /** Checks and stores one uploaded scan record; returns an ErrorUploadData for a rejected one, else null. */
    static JsonObject store(JsonObject rec, String source, JsonObject envelope) {
        String waybillNo = str(rec, "waybillNo", "billCode", "billNo");
        String uuid = str(rec, "uuid");
        String opCode = str(rec, "opCode");
        String why = null;
        if (empty(waybillNo)) {
            why = "单号为空";
        } else if (!waybillNo.matches("[A-Za-z0-9-]{6,32}")) {
            why = "单号格式错误";
        } else if (empty(opCode)) {
            why = "操作码为空";
        }
        JsonObject s = rec.deepCopy();
        if (empty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            s.addProperty("uuid", uuid);
        }
        for (String k : new String[]{"orgCode", "userCode", "pdaCode", "opTerminal"}) {
            if (empty(str(s, k)) && !empty(str(envelope, k))) {
                s.addProperty(k, str(envelope, k));
            }
        }
        String version = String.valueOf(versions.incrementAndGet());
        if (why != null) {
            JsonObject e = obj("waybillNo", waybillNo, "uuid", uuid, "opCode", opCode, "errorDescription", why, "versionNo", version);
            JsonObject f = e.deepCopy();
            f.addProperty("pdaCode", str(s, "pdaCode", "opTerminal"));
            f.addProperty("empCode", str(s, "userCode", "empCode", "opUserCode"));
            failures.add(f);
            return e;
        }
        s.addProperty("waybillNo", waybillNo);
        s.addProperty("_source", source);
        s.addProperty("_received", now());
        synchronized (scans) {
            for (JsonObject old : scans) {
                if (uuid.equals(str(old, "uuid"))) {
                    return null; // re-upload of a stored record
                }
            }
            scans.add(s);
        }
        return null;
    }

    static JsonArray storeAll(JsonArray records, String source, JsonObject envelope) {
        JsonArray errors = new JsonArray();
        for (JsonElement r : records) {
            JsonObject e = r.isJsonObject() ? store(r.getAsJsonObject(), source, envelope)
                    : obj("waybillNo", null, "uuid", null, "opCode", null, "errorDescription", "记录格式错误", "versionNo", "0");
            if (e != null) {
                errors.add(e);
            }
        }
        return errors;
    }

    /** Seeded and stored history of a waybill as {opCode, opTime, orgCode, ...}, oldest first. */
    static List<JsonObject> history(String waybillNo) {
        List<JsonObject> h = bizList("traces", "waybillNo", waybillNo);
        h.addAll(scans(waybillNo));
        h.sort(Comparator.comparing(o -> String.valueOf(str(o, "opTime", "scanTime", "_received"))));
        return h;
    }

    static boolean hasOp(List<JsonObject> h, String... ops) {
        for (JsonObject o : h) {
            for (String op : ops) {
                if (op.equals(str(o, "opCode"))) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject order(String billCode) {
        List<JsonObject> l = bizList("orders", "billCode", billCode);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject intercept(String billNo, String orgCode) {
        for (JsonObject i : bizList("intercepts", "waybillNo", billNo)) {
            String org = str(i, "orgCode");
            if (empty(org) || org.equals(orgCode)) {
                return i;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ bloom filter file

    static String bloomKey(String orgCode) {
        return empty(orgCode) ? "bloom/hq/" + BUILD_NO + ".bin" : "bloom/org/" + orgCode + "/" + BUILD_NO + ".bin";
    }

    /** Guava BloomFilter&lt;String&gt; (UTF-8 funnel) over the seeded intercepts of HQ ("") or of one org. */
    static byte[] bloomFile(String orgCode) {
        BloomFilter<CharSequence> f = BloomFilter.create(Funnels.stringFunnel(Charsets.UTF_8), 10000, 0.0001);
        for (JsonObject i : list(biz.getAsJsonArray("intercepts"))) {
            if (orgCode.equals(String.valueOf(str(i, "orgCode")).replace("null", ""))) {
                f.put(str(i, "waybillNo"));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            f.writeTo(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JsonObject bloomAnswer(JsonObject c, boolean hq) {
        String org = hq ? "" : str(c, "orgCode");
        if (!hq && empty(org)) {
            return missing("orgCode");
        }
        String clientBuild = str(c, hq ? "hqBuildNo" : "buildNo");
        long clientVersion = num(str(c, hq ? "hqVersionNo" : "versionNo"), 0);
        long max = 0;
        JsonArray incr = new JsonArray();
        for (JsonObject i : list(biz.getAsJsonArray("intercepts"))) {
            if (org.equals(String.valueOf(str(i, "orgCode")).replace("null", ""))) {
                long v = num(str(i, "versionNo"), 0);
                max = Math.max(max, v);
                if (v > clientVersion) {
                    incr.add(str(i, "waybillNo"));
                }
            }
        }
        boolean full = !BUILD_NO.equals(clientBuild);
        if (full && findObject(BLOOM_BUCKET + "/" + bloomKey(org)) == null) {
            putObject(BLOOM_BUCKET + "/" + bloomKey(org), bloomFile(org), null);
        }
        JsonObject info = obj("ossObjectKey", bloomKey(org), "versionNo", String.valueOf(max), "buildNo", BUILD_NO, "bloomDownloadSpeed", 0L);
        JsonObject d = obj("bloomDistributeData", full ? info : JsonNull.INSTANCE, "versionNo", String.valueOf(max),
                "compressBillNo", "", "bloomDownloadType", c.has("bloomDownloadType") ? c.get("bloomDownloadType") : 0,
                "bloomOnoff", 0, "opCodeExpress", "");
        d.addProperty(hq ? "downloadHqFullFlag" : "downloadOrgFullFlag", full);
        d.add(hq ? "incrWholeNoList" : "incrBillNOList", full ? new JsonArray() : incr);
        if (hq) {
            d.add("waybillnoRangeList", new JsonArray());
        }
        return ok(d);
    }

    // ------------------------------------------------------------------ link gateway handlers

    static {
        LINK.put("WIRESSAPP_UNIFY_LOGIN", StandInServer::login);
        LINK.put("WIRESSAPP_UNIFY_LOGINOUT_V2", c -> {
            String code = str(c, "employeeCode", "userCode");
            if (empty(code)) {
                return missing("employeeCode");
            }
            remember("logout", c); // a report: the token stays until it expires, for a scan login later
            return ok(true);
        });
        LINK.put("WIRESSAPP_QUERY_EMPINFO_BY_IDCARD", c -> {
            String id = str(c, "idCard");
            if (empty(id)) {
                return missing("idCard");
            }
            JsonArray out = new JsonArray();
            for (JsonObject u : list(users)) {
                String card = str(u, "idCard");
                boolean orgOk = empty(str(c, "orgCode")) || str(c, "orgCode").equals(str(u, "companyCode"));
                if (card != null && orgOk && (card.equalsIgnoreCase(id) || card.toUpperCase().endsWith(id.toUpperCase()) && id.length() >= 6)) {
                    out.add(obj("code", str(u, "code"), "empName", str(u, "realName")));
                }
            }
            return ok(out);
        });
        LINK.put("INTERVENE_CONFIG_CLIENT_DISPATCH", c -> {
            JsonObject u = user(str(c, "empCode"));
            if (u == null) {
                return fail("4002", "用户不存在");
            }
            long[] words = new long[3];
            for (JsonElement b : arr(u, "configBits")) {
                int loc = b.getAsInt(); // Helper.isBitTrue(n) tests mask 1 << (n - 1) of word n / 64
                words[loc / 64] |= 1L << (loc % 64 - 1);
            }
            JsonArray configList = new JsonArray();
            for (long w : words) {
                configList.add(w);
            }
            return ok(obj("freeConfig", biz.get("freeConfig"), "config", "", "configList", configList, "signList", biz.get("signList")));
        });
        LINK.put("SYSTEM_SYNC_TIME", c -> ok(now()));
        LINK.put("DEVICE_CENTER_CREATE_PDA", c -> {
            if (empty(str(c, "deviceId")) || empty(str(c, "orgCode"))) {
                return missing("deviceId/orgCode");
            }
            for (JsonElement d : received("DEVICE_CENTER_CREATE_PDA")) {
                if (str(c, "deviceId").equals(str(d.getAsJsonObject(), "deviceId"))) {
                    return ok("设备已注册");
                }
            }
            remember("DEVICE_CENTER_CREATE_PDA", c);
            return ok("注册成功");
        });
        LINK.put("WUTONGSCAN_MANAGEMENT_TIMER_RECORD", c -> record("WUTONGSCAN_MANAGEMENT_TIMER_RECORD", c, "deviceId"));
        LINK.put("PDA_NEED_UPGRADE", c -> {
            boolean need = newer(biz.getAsJsonObject("version").get("version").getAsString(), str(c, "appVersion"));
            return ok(obj("needUpgrade", need, "forceUpgrade", need && biz.getAsJsonObject("version").get("updateType").getAsInt() == 1));
        });
        LINK.put("BASIC_BATCH_DOWNLOAD", StandInServer::baseDataPage);
        LINK.put("IPC_ALL_CATEGORYS", c -> {
            String attrs = str(c, "attribute");
            JsonArray out = new JsonArray();
            for (JsonObject i : list(baseData.getAsJsonArray("ISSUE"))) {
                if (empty(attrs) || attrs.contains(str(i, "attribute"))) {
                    out.add(i);
                }
            }
            return ok(out);
        });
        LINK.put("INTERVENE_HQ_INCRDATA", c -> bloomAnswer(c, true));
        LINK.put("INTERVENE_ORG_INCRDATA", c -> bloomAnswer(c, false));
        LINK.put("INTERVENE_OSS_ACCESS", c -> empty(str(c, "requestId")) ? missing("requestId")
                : ok(obj("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8), "accessKeySecret", UUID.randomUUID().toString(),
                "securityToken", UUID.randomUUID().toString(), "expiration", time(clock() + 3600_000L, "yyyy-MM-dd'T'HH:mm:ss'Z'"))));
        LINK.put("INTERVENE_CENTER_ONLINECHECK", c -> {
            JsonArray bills = arr(c, "billNoList");
            if (bills.size() == 0) {
                return missing("billNoList");
            }
            remember("INTERVENE_CENTER_ONLINECHECK", c);
            JsonObject out = new JsonObject();
            for (JsonElement b : bills) {
                JsonObject i = intercept(b.getAsString(), str(c, "orgCode"));
                String ops = i == null ? null : str(i, "opCodes");
                if (i != null && (empty(ops) || ops.contains(String.valueOf(str(c, "opCode"))))) {
                    JsonObject dir = obj("businessType", str(i, "businessType"), "directionContent", str(i, "directionContent"),
                            "directionElement", i.get("buttons"), "directionFeature", "1", "directionOrder", "1", "directionKey", "INTERCEPT",
                            "voicePrompt", "拦截件", "sound", "1", "uploadRemind", obj(), "extendField", "",
                            "inDbAfterConfirm", empty(str(i, "inDbAfterConfirm")) ? "0" : str(i, "inDbAfterConfirm"),
                            "uuid", UUID.randomUUID().toString());
                    JsonArray dirs = new JsonArray();
                    dirs.add(dir);
                    out.add(b.getAsString(), obj("hasIntervene", true, "desc", str(i, "desc"), "extendField", "", "directionList", dirs));
                } else {
                    out.add(b.getAsString(), obj("hasIntervene", false, "desc", "", "extendField", "", "directionList", new JsonArray()));
                }
            }
            return ok(out);
        });
        LINK.put("STS_TOKEN", c -> empty(str(c, "orgCode")) ? missing("orgCode")
                : ok(obj("endpoint", base, "accessKey", "STS." + UUID.randomUUID().toString().substring(0, 8),
                "accessKeySecret", UUID.randomUUID().toString(), "securityToken", UUID.randomUUID().toString(),
                "expiration", time(clock() + 3600_000L, "yyyy-MM-dd HH:mm:ss"), "filePath", "pda/photo/",
                "bucketName", PHOTO_BUCKET)));
        LINK.put("GALAXY_RECEIVE_SCAN_MESSAGE", c -> {
            JsonObject inner;
            if (!empty(str(c, "tokenId")) && session(str(c, "tokenId")) == null) {
                inner = obj("respCode", "1000", "resMessage", "登录已过期，请重新登录", "data", new JsonArray());
            } else if (arr(c, "records").size() == 0) {
                inner = obj("respCode", "4001", "resMessage", "缺少参数 records", "data", new JsonArray());
            } else {
                inner = obj("respCode", "000", "resMessage", "ok", "data", storeAll(arr(c, "records"), "GALAXY", c));
            }
            return ok(inner);
        });
        LINK.put("STO_CUSTOMS_CLEAR", c -> arr(c, "records").size() == 0 ? missing("records") : ok(storeAll(arr(c, "records"), "CUSTOMS", c)));
        LINK.put("FAIL_FAILRECORD", c -> {
            String pda = str(c, "pdaCode"), emp = str(c, "empCode");
            if (empty(pda) && empty(emp)) {
                return missing("pdaCode");
            }
            long cursor = num(str(c, "versionNo"), 0);
            JsonArray out = new JsonArray();
            synchronized (failures) {
                for (JsonObject f : failures) {
                    if ((empty(pda) || pda.equals(str(f, "pdaCode"))) && (empty(emp) || emp.equals(str(f, "empCode")))
                            && num(str(f, "versionNo"), 0) > cursor) {
                        out.add(obj("waybillNo", str(f, "waybillNo"), "uuid", str(f, "uuid"), "opCode", str(f, "opCode"),
                                "errorDescription", str(f, "errorDescription"), "versionNo", str(f, "versionNo")));
                    }
                }
            }
            return ok(obj("data", out));
        });
        LINK.put("SCAN_CONTROL_CHECK_BY_OPCODE", c -> {
            String bill = str(c, "waybillNo"), op = str(c, "opCode");
            if (empty(bill) || empty(op)) {
                return missing("waybillNo/opCode");
            }
            List<JsonObject> h = history(bill);
            boolean collected = hasOp(h, "110", "120", "887") || order(bill) != null, arrived = hasOp(h, "520"),
                    dispatched = hasOp(h, "710", "888"), signed = hasOp(h, "795", "790", "889");
            String remark = null;
            switch (op) {
                case "210": remark = collected ? null : "1"; break;
                case "221": case "231": remark = collected ? null : "10"; break;
                case "520": remark = signed ? "5" : null; break;
                case "710": remark = signed ? "8" : !arrived ? "7" : null; break;
                case "795": remark = signed ? "4" : !arrived && !dispatched ? "3" : !arrived ? "1" : !dispatched ? "2" : null; break;
                case "110": case "120": case "410": remark = signed ? "9" : null; break;
                default:
            }
            return ok(obj("result", remark == null ? "true" : "false", "remark", remark == null ? "" : remark));
        });
        LINK.put("GET_FRESH_USER_INFO", c -> {
            String u = str(c, "userCode");
            for (JsonElement f : biz.getAsJsonArray("freshUsers")) {
                if (f.getAsString().equals(u)) {
                    return ok(obj("userCode", u, "canScan", true));
                }
            }
            return ok(null);
        });
        LINK.put("EDI_ORDER_SEARCH", c -> {
            JsonArray out = new JsonArray();
            JsonObject o = order(str(c, "billCode"));
            if (o != null) {
                out.add(o);
            }
            return empty(str(c, "billCode")) ? missing("billCode") : ok(out);
        });
        LINK.put("STO_SITE_CODOPERATE_COD_QUERY", c -> {
            JsonElement li = c.get("logisticsInterface");
            JsonObject req = li == null ? null : li.isJsonObject() ? li.getAsJsonObject() : JsonParser.parseString(li.getAsString()).getAsJsonObject();
            JsonArray cods = arr(req, "cods");
            if (cods.size() == 0) {
                return missing("cods");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : cods) {
                String bill = str(e.getAsJsonObject(), "billCode");
                JsonObject o = order(bill);
                double cod = o == null ? 0 : o.get("cod").getAsDouble();
                out.add(obj("billCode", bill, "success", cod > 0 ? "true" : "false", "codAmount", String.valueOf(cod),
                        "reason", o == null ? "运单不存在" : cod > 0 ? "代收货款件" : "非代收货款件"));
            }
            return ok(out);
        });
        LINK.put("AGENTSTATION_LIST_BY_ORGCODE_AND_SEARCH", c -> {
            String search = str(c, "search");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject s : bizList("agentStations", "orgCode", str(c, "orgCode"))) {
                if (!empty(search) && !(str(s, "agentStationName") + str(s, "agentStationCode") + str(s, "agentStationBizCode")).contains(search)) {
                    continue;
                }
                s.remove("orgCode");
                groups.computeIfAbsent(str(s, "agentStationType"), t -> obj("agentStationType", t, "agentStationTypeName",
                        str(s, "agentStationTypeName"), "open", false, "agentStationList", new JsonArray()))
                        .getAsJsonArray("agentStationList").add(s);
            }
            return ok(groups.values());
        });
        LINK.put("TMS_SHIPMENT_GET_STATION", c -> {
            JsonElement st = empty(str(c, "shipmentNo")) ? null : biz.getAsJsonObject("shipments").get(str(c, "shipmentNo"));
            return empty(str(c, "shipmentNo")) ? missing("shipmentNo") : st == null ? fail("4004", "车次不存在") : ok(st);
        });
        LINK.put("HORIZON_PUSH_STATUS_LINK", c -> arr(c, "waybillNo").size() == 0 ? missing("waybillNo") : record("HORIZON_PUSH_STATUS_LINK", c, "empCode"));
        LINK.put("INTERCEPT_PUSH_STATUS_LINK", c -> record("INTERCEPT_PUSH_STATUS_LINK", c, "empCode"));
        LINK.put("JJLAND_VEHICLE_INFO", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : bizList("vehicles", "nodeNo", str(c, "nodeNo"))) {
                out.add(obj("expresscarNo", str(v, "expresscarNo")));
            }
            return ok(out);
        });
        LINK.put("JJLAND_ORDER_INFO", c -> {
            // the orders of the logistics numbers asked for (one number or a list), as JSON text
            String no = str(c, "logisticsNo", "waybillNo", "billCode", "orderNo");
            JsonArray nos = arr(c, "logisticsNos").size() > 0 ? arr(c, "logisticsNos") : arr(c, "waybillNos");
            if (!empty(no)) {
                nos.add(no);
            }
            if (nos.size() == 0) {
                return missing("logisticsNo");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement n : nos) {
                l.addAll(bizList("orders", "billCode", n.getAsString()));
            }
            return ok(GSON.toJson(l));
        });
        LINK.put("JJLAND_RECEIPT_RECEIVE", c -> record("JJLAND_RECEIPT_RECEIVE", c, null));
        LINK.put("STO_TRACE_CONFIG", c -> empty(str(c, "orgCode")) ? missing("orgCode") : ok(""));
        LINK.put("STO_INTERCEPT_UNIFY_VERIFICATION", c -> {
            JsonObject i = intercept(str(c, "waybillNo"), null);
            return ok(obj("waybillNo", str(c, "waybillNo"), "intercept", i != null, "message", i == null ? "" : str(i, "desc")));
        });
        LINK.put("EDGE_SERVER_ADDR", c -> ok(new JsonArray()));
        // warehouse transfer
        LINK.put("BATCH_TRANSFER_WAREHOUSE_TASKS", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : bizList("warehouses", "orgCode", str(c, "orgCode"))) {
                int n = 0;
                for (JsonObject b : batches(str(w, "warehouseCode"))) {
                    n += transferred.containsKey(str(b, "batchNo")) ? 0 : 1;
                }
                out.add(obj("warehouseName", str(w, "warehouseName"), "warehouseCode", str(w, "warehouseCode"), "number", n));
            }
            return ok(out);
        });
        LINK.put("ACCOUNT_ORG_WAREHOUSE", c -> {
            JsonArray content = new JsonArray();
            for (JsonObject w : bizList("warehouses", "orgCode", str(c, "orgCode"))) {
                content.add(obj("warehouseCode", str(w, "warehouseCode"), "warehouseName", str(w, "warehouseName")));
            }
            return ok(obj("content", content));
        });
        LINK.put("BATCH_TRANSFER_MISSIONS", c -> {
            if (empty(str(c, "warehouseCode"))) {
                return missing("warehouseCode");
            }
            int un = 0, done = 0, partial = 0;
            JsonArray dos = new JsonArray();
            for (JsonObject b : batches(str(c, "warehouseCode"))) {
                if (transferred.containsKey(str(b, "batchNo"))) {
                    done++;
                } else {
                    un++;
                    synchronized (handovers) {
                        partial += handovers.stream().anyMatch(h -> str(b, "batchNo").equals(str(h, "batchNo"))) ? 1 : 0;
                    }
                }
                dos.add(b);
            }
            return ok(obj("untransferTask", String.valueOf(un), "transferedTask", String.valueOf(done), "partialTransferedTask", String.valueOf(partial), "batchDos", dos));
        });
        LINK.put("PKGBATCH_SEARCH_BILLDETAIL", c -> {
            JsonObject b = billDetail(str(c, "wayBillNo", "waybillNo"));
            return empty(str(c, "wayBillNo", "waybillNo")) ? missing("wayBillNo") : ok(b);
        });
        LINK.put("BATCH_PKGBATCH_CHECK_BILL", c -> {
            JsonObject b = billDetail(str(c, "waybillNo"));
            boolean same = b != null && str(b, "batchNo").equals(str(c, "batchNo"));
            return ok(obj("batchNo", str(c, "batchNo"), "checkResult", same, "description", same ? "校验通过" : b == null ? "运单不存在" : "运单不属于该批次"));
        });
        LINK.put("BATCH_WORK", c -> {
            JsonArray recs = arr(c, "records");
            if (recs.size() == 0) {
                return missing("records");
            }
            JsonArray errors = storeAll(recs, "BATCH_WORK", c);
            List<String> refused = new ArrayList<>();
            errors.forEach(e -> refused.add(str(e.getAsJsonObject(), "uuid")));
            for (JsonElement r : recs) {
                JsonObject h = r.getAsJsonObject().deepCopy();
                if (empty(str(h, "orgCode"))) {
                    h.addProperty("orgCode", str(c, "orgCode"));
                }
                if (!refused.contains(str(h, "uuid"))) {
                    handovers.add(h);
                }
                // a batch is transferred once each of its waybills (or the batch as a whole) is handed over
                String batch = str(h, "batchNo");
                if (!empty(batch) && !transferred.containsKey(batch) && handedOver(batch)) {
                    transferred.put(batch, obj("outboundTime", now(), "empCode", str(h, "empCode", "userCode"),
                            "empName", str(h, "empName", "userName")));
                }
            }
            return ok(errors);
        });
        LINK.put("BATCH_TRANSFER_SEARCH_TRANSFERRED", c -> {
            // status 0: not handed over, 1: handed over, 3: failed (the stand-in refuses none of a known batch)
            String status = empty(str(c, "status")) ? "1" : str(c, "status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : batches(str(c, "warehouseCode"))) {
                if (transferred.containsKey(str(b, "batchNo")) ? "1".equals(status) : "0".equals(status)) {
                    l.add(b);
                }
            }
            return ok(page(l, (int) num(str(c, "pageNo"), 0), (int) num(str(c, "pageSize"), 50)));
        });
        LINK.put("BATCH_TRANSFER_SEARCH_UNUPDATE", c -> {
            // the org's hand-overs of the warehouse, employee and day (dateType 0 today, 1 yesterday, 2 the day before)
            // whose batch is not complete yet, so the warehouse has not been updated with them
            String day = time(clock() - num(str(c, "dateType"), 0) * 86_400_000L, "yyyy-MM-dd");
            JsonArray out = new JsonArray();
            synchronized (handovers) {
                for (JsonObject h : handovers) {
                    if (!transferred.containsKey(String.valueOf(str(h, "batchNo"))) && same(c, h, "orgCode") && same(c, h, "warehouseCode")
                            && (empty(str(c, "empCode")) || str(c, "empCode").equals(str(h, "empCode", "userCode")))
                            && String.valueOf(str(h, "opTime")).startsWith(day)) {
                        out.add(h);
                    }
                }
            }
            return ok(out);
        });
        LINK.put("BATCH_TRANSFER_SEARCH_LIKE", c -> {
            String no = str(c, "searchNo");
            if (empty(no)) {
                return missing("searchNo");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : list(biz.getAsJsonArray("warehouseBills"))) {
                if (no.equals(str(w, "batchNo")) && !l.isEmpty()) {
                    continue; // a batch is one row (type 0), a waybill one row each (type 1)
                }
                if (no.equals(str(w, "batchNo")) || no.equals(str(w, "wayBillNum"))) {
                    boolean done = transferred.containsKey(str(w, "batchNo"));
                    l.add(obj("status", done ? 1 : 0, "batchNo", str(w, "batchNo"), "weight", str(w, "weight"), "waybillNo", str(w, "wayBillNum"),
                            "outboundTime", done ? str(transferred.get(str(w, "batchNo")), "outboundTime") : "", "volume", str(w, "volume"),
                            "pkgCount", w.get("packageNo").getAsInt(), "type", no.equals(str(w, "batchNo")) ? 0 : 1));
                }
            }
            return ok(page(l, (int) num(str(c, "pageNo"), 0), (int) num(str(c, "pageSize"), 50)));
        });
        LINK.put("BATCH_TRANSFER_SEARCH_BATCHDETAIL", c -> {
            String no = str(c, "batchNo");
            for (JsonObject w : list(biz.getAsJsonArray("warehouses"))) {
                for (JsonObject b : batches(str(w, "warehouseCode"))) {
                    if (str(b, "batchNo").equals(no)) {
                        JsonArray bills = new JsonArray();
                        for (JsonObject x : list(biz.getAsJsonArray("warehouseBills"))) {
                            if (no.equals(str(x, "batchNo"))) {
                                bills.add(billDetail(str(x, "wayBillNum")));
                            }
                        }
                        JsonObject t = transferred.get(no);
                        b.add("bills", bills);
                        b.addProperty("empName", t == null ? "" : str(t, "empName"));
                        b.addProperty("scanTime", t == null ? "" : str(t, "outboundTime"));
                        b.addProperty("updateTime", t == null ? "" : str(t, "outboundTime"));
                        b.addProperty("status", t == null ? "0" : "1");
                        return ok(b);
                    }
                }
            }
            return empty(no) ? missing("batchNo") : fail("4004", "批次不存在");
        });
        LINK.put("STORE_TRANSFER_SEARCH_BILL", c -> {
            String from = str(c, "headwaybillNo"), to = str(c, "endwaybillNo");
            if (empty(from)) {
                return missing("headwaybillNo");
            }
            JsonArray out = new JsonArray();
            for (JsonObject w : bizList("warehouseBills", "warehouseCode", str(c, "warehouseCode"))) {
                String no = str(w, "wayBillNum");
                if (no.compareTo(from) >= 0 && no.compareTo(empty(to) ? from : to) <= 0) {
                    out.add(obj("wareHouseCode", str(w, "warehouseCode"), "bizCode", str(w, "bizCode"), "weight", str(w, "weight"),
                            "wayBillNum", no, "packageNo", w.get("packageNo")));
                }
            }
            return ok(out);
        });
        // pre-sorting
        LINK.put("PRACTICAL_WORK_GET_WAYBILLNO", c -> {
            List<String> l = preWork(c, str(c, "startTime"), str(c, "endTime"));
            int size = (int) num(str(c, "pageSize"), 100);
            return ok(obj("list", l.subList(0, Math.min(size, l.size())), "total", String.valueOf(l.size())));
        });
        LINK.put("PRACTICAL_WORK_GET_COUNT", c -> {
            // the must-out count: due by the first send batch after the request's end time
            String end = empty(str(c, "endTime")) ? now() : str(c, "endTime"), next = end;
            for (String t : batchTimes()) {
                if (t.compareTo(end) > 0) {
                    next = t;
                    break;
                }
            }
            return ok(obj("count", String.valueOf(preWork(c, null, next).size())));
        });
        LINK.put("PRACTICAL_WORK_GET_TIME_CONFIG", c -> empty(str(c, "orgCode")) ? missing("orgCode") : ok(biz.get("preTimeConfig")));
        // unloaders
        LINK.put("BA_GUN_WORKER_INFO_QUERY", c -> {
            String s = str(c, "searchInput");
            JsonArray out = new JsonArray();
            for (JsonObject u : bizList("unloaders", "centerCode", str(c, "centerCode"))) {
                if (empty(s) || (str(u, "empName") + str(u, "empCode") + str(u, "smartWorkCardBarcode") + str(u, "idCardLastEight")).contains(s)) {
                    u.remove("centerCode");
                    out.add(u);
                }
            }
            return ok(out);
        });
        LINK.put("BA_GUN_WORKCARD_SCAN", c -> {
            for (JsonObject u : bizList("unloaders", "smartWorkCardBarcode", str(c, "smartWorkCardBarCode"))) {
                u.remove("centerCode");
                return ok(u);
            }
            return ok(null);
        });
        LINK.put("BA_GUN_STATION_BIND", c -> {
            JsonArray cards = arr(c, "smartWorkCardBarcodes");
            if (cards.size() == 0) {
                return missing("smartWorkCardBarcodes");
            }
            for (JsonElement card : cards) {
                if (bizList("unloaders", "smartWorkCardBarcode", card.getAsString()).isEmpty()) {
                    return fail("4004", "工卡不存在 " + card.getAsString());
                }
            }
            return record("BA_GUN_STATION_BIND", c, null);
        });
        LINK.put("DEVICE_PACKAGE_SERVICE_IP_QUERY", c -> {
            List<JsonObject> l = bizList("devices", "orgCode", str(c, "orgCode"));
            for (JsonObject d : l) {
                d.remove("orgCode");
                d.addProperty("dcsAddress", str(d, "dcsAddress").replace("@SELF", base.substring("http://".length())));
            }
            return ok(l);
        });
        // balcony gateway
        LINK.put("VISION_LINK_STOREHOUSE_QUERY", c -> ok(bizList("storehouses", "siteCode", str(c, "siteCode"))));
        LINK.put("VISION_LINK_PORT_BATCH_QUERY", c -> {
            List<JsonObject> l = bizList("balconies", "siteCode", str(c, "siteCode"));
            l.forEach(b -> b.remove("siteCode"));
            return ok(l);
        });
        LINK.put("VISION_LINK_DEVICE_BIND", c -> record("VISION_LINK_DEVICE_BIND", c, null));
        // link calls whose api_name the tree does not hold: names chosen here
        LINK.put("PDA_WAYBILL_SORTATION_QUERY", c -> {
            JsonArray out = new JsonArray();
            JsonElement s = biz.getAsJsonObject("sortations").get(String.valueOf(str(c, "billCode")));
            if (s != null) {
                out.add(obj("sortation", s));
            }
            return empty(str(c, "billCode")) ? missing("billCode") : ok(out);
        });
        LINK.put("PDA_ONE_SEGMENT_CODE_QUERY", c -> {
            JsonElement l = biz.getAsJsonObject("oneSegmentCodes").get(String.valueOf(str(c, "orgCode")));
            return empty(str(c, "orgCode")) ? missing("orgCode") : ok(l == null ? new JsonArray() : l);
        });
        LINK.put("ELECTRONIC_BAG_LIST_QUERY", c -> {
            String first = str(c, "firstSectionCode");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : list(biz.getAsJsonArray("electronicBags"))) {
                if (empty(first) || first.equals(str(b, "firstSectionCode"))) {
                    l.add(b);
                }
            }
            int p = (int) Math.max(1, num(str(c, "pageNum"), 1)), size = (int) Math.max(1, num(str(c, "pageSize"), 20));
            return ok(obj("total", l.size(), "list", l.subList(Math.min(l.size(), (p - 1) * size), Math.min(l.size(), p * size))));
        });
        LINK.put("ELECTRONIC_BAG_PRINT", c -> {
            if (empty(str(c, "id")) || empty(str(c, "firstSectionCode"))) {
                return missing("id/firstSectionCode");
            }
            for (JsonObject b : list(biz.getAsJsonArray("electronicBags"))) {
                if (str(b, "id").equals(str(c, "id"))) {
                    b.addProperty("printNum", b.get("printNum").getAsInt() + 1);
                    // 23-character bag label: bag number, destination org, control code
                    String code = "90" + String.format("%011d", versions.incrementAndGet()) + str(b, "destinationCode") + "6900";
                    JsonArray out = new JsonArray();
                    out.add(obj("barCode", code, "destinationCode", str(b, "destinationCode"), "destinationName", str(b, "destinationName"),
                            "firstSectionCode", str(c, "firstSectionCode"), "originName", str(b, "originName"),
                            "packageName", str(b, "packageName"), "printTime", now()));
                    remember("ELECTRONIC_BAG_PRINT", out);
                    return ok(out);
                }
            }
            return fail("4004", "包牌不存在");
        });
    }

    static JsonObject record(String kind, JsonObject c, String required) {
        if (required != null && empty(str(c, required))) {
            return missing(required);
        }
        remember(kind, c);
        return ok(true);
    }

    static JsonObject login(JsonObject c) {
        String code = str(c, "userCode", "code", "employeeCode", "empCode", "account", "userName", "loginName");
        String pwd = str(c, "password", "passWord", "pwd", "userPwd", "userPassword");
        String net = str(c, "netCode", "companyCode", "orgCode", "siteCode", "netNum");
        String idCard = str(c, "idCard", "identityCard", "idcardTailNumber");
        if (empty(code)) {
            return missing("userCode");
        }
        JsonObject u = user(code);
        if (u == null) {
            return fail("4002", "用户不存在");
        }
        if (!empty(net) && !net.equals(str(u, "companyCode"))) {
            return fail("4005", "网点编号与用户不符");
        }
        String card = str(u, "idCard");
        if (card != null && !empty(idCard)) {
            if (!card.toUpperCase().endsWith(idCard.toUpperCase())) {
                return fail("4003", "身份证号不符");
            }
        } else if (empty(pwd)) {
            return missing("password");
        } else {
            String plain = str(u, "password");
            String md5 = Hashing.md5().hashString(String.valueOf(plain), StandardCharsets.UTF_8).toString();
            if (empty(plain) || !(pwd.equals(plain) || pwd.equalsIgnoreCase(md5))) {
                return fail("4003", "密码错误");
            }
        }
        JsonObject out = u.deepCopy();
        for (String k : new String[]{"password", "configBits", "idCard"}) {
            out.remove(k);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        out.addProperty("token", token);
        out.addProperty("expireAt", clock() + TOKEN_TTL);
        out.addProperty("isCurrent", 1);
        out.addProperty("avatar", "");
        tokens.put(token, out);
        remember("login", obj("code", code, "pdaCode", str(c, "pdaCode", "deviceCode"), "time", now()));
        return ok(out);
    }

    static JsonObject baseDataPage(JsonObject c) {
        String type = str(c, "dataType");
        if (empty(type)) {
            return missing("dataType");
        }
        JsonArray rows = baseData.getAsJsonArray(type);
        if (rows == null) {
            return fail("4004", "未知数据类型 " + type);
        }
        String org = str(c, "orgCode");
        long cursor = num(str(c, "versionNo"), 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : list(rows)) {
            boolean mine = !"NEXT_STOP".equals(type) && !"CHILD_ORG".equals(type)
                    || org != null && org.equals(str(r, "NEXT_STOP".equals(type) ? "orgCode" : "parentOrgCode"));
            if (mine && (!r.has("versionNo") || num(str(r, "versionNo"), 0) > cursor)) {
                l.add(r);
            }
        }
        l.sort(Comparator.comparingLong(r -> num(str(r, "versionNo"), 0)));
        int size = (int) Math.max(1, num(str(c, "pageSize"), 2500)), p = (int) Math.max(1, num(str(c, "pageNum"), 1));
        return ok(l.subList(Math.min(l.size(), (p - 1) * size), Math.min(l.size(), p * size)));
    }

    static boolean newer(String server, String client) {
        if (empty(client)) {
            return false;
        }
        String[] a = server.replaceAll("[^0-9.]", "").split("\\."), b = client.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? num(a[i], 0) : 0, y = i < b.length ? num(b[i], 0) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** Batches of a warehouse, built from the seeded warehouse bills. */
    static List<JsonObject> batches(String warehouseCode) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject w : bizList("warehouseBills", "warehouseCode", warehouseCode)) {
            String no = str(w, "batchNo");
            JsonObject t = transferred.get(no);
            JsonObject b = m.computeIfAbsent(no, k -> obj("batchNo", k, "warehouseCode", warehouseCode, "warehouseName",
                    warehouseName(warehouseCode), "weight", "0", "volume", "0", "pkgCount", 0, "outboundTime", t == null ? "" : str(t, "outboundTime"),
                    "transferredCount", 0, "failedReason", "", "checkStatus", t == null ? "0" : "1"));
            b.addProperty("weight", String.valueOf(Double.parseDouble(str(b, "weight")) + Double.parseDouble(str(w, "weight"))));
            b.addProperty("volume", String.valueOf(Double.parseDouble(str(b, "volume")) + Double.parseDouble(str(w, "volume"))));
            b.addProperty("pkgCount", b.get("pkgCount").getAsInt() + w.get("packageNo").getAsInt());
            b.addProperty("transferredCount", b.get("transferredCount").getAsInt() + (t == null ? 0 : 1));
        }
        return new ArrayList<>(m.values());
    }

    /** Whether every seeded waybill of the batch (or the batch as a whole) has been handed over. */
    static boolean handedOver(String batchNo) {
        List<String> bills = new ArrayList<>();
        bizList("warehouseBills", "batchNo", batchNo).forEach(w -> bills.add(str(w, "wayBillNum")));
        synchronized (handovers) {
            for (JsonObject h : handovers) {
                if (batchNo.equals(str(h, "batchNo"))) {
                    if (empty(str(h, "waybillNo"))) {
                        return !bills.isEmpty();
                    }
                    bills.remove(str(h, "waybillNo"));
                }
            }
        }
        return bills.isEmpty() && !bizList("warehouseBills", "batchNo", batchNo).isEmpty();
    }

    /** The request leaves the field out, or the record has the same value. */
    static boolean same(JsonObject request, JsonObject record, String field) {
        return empty(str(request, field)) || str(request, field).equals(str(record, field));
    }

    static String warehouseName(String code) {
        List<JsonObject> l = bizList("warehouses", "warehouseCode", code);
        return l.isEmpty() ? "" : str(l.get(0), "warehouseName");
    }

    static JsonObject billDetail(String waybillNo) {
        for (JsonObject w : bizList("warehouseBills", "wayBillNum", waybillNo)) {
            JsonObject t = transferred.get(str(w, "batchNo"));
            int un = 0;
            for (JsonObject b : batches(str(w, "warehouseCode"))) {
                un += transferred.containsKey(str(b, "batchNo")) ? 0 : 1;
            }
            return obj("waybillNo", waybillNo, "batchNo", str(w, "batchNo"), "description", t == null ? "待转运" : "已转运",
                    "empName", t == null ? "" : str(t, "empName"), "scanTime", t == null ? "" : str(t, "outboundTime"),
                    "status", t == null ? "0" : "1", "untransferTask", String.valueOf(un), "volume", str(w, "volume"),
                    "weight", str(w, "weight"), "checkResult", true);
        }
        return null;
    }

    static JsonObject page(List<JsonObject> l, int pageNo, int size) {
        size = Math.max(1, size);
        return obj("content", l.subList(Math.min(l.size(), pageNo * size), Math.min(l.size(), (pageNo + 1) * size)), "size", size,
                "number", pageNo, "totalElements", l.size(), "totalPages", (l.size() + size - 1) / size);
    }

    /** The send batch times (preTimeConfig) of today and tomorrow, ascending, as "yyyy-MM-dd HH:mm:ss". */
    static List<String> batchTimes() {
        JsonObject t = biz.getAsJsonObject("preTimeConfig");
        List<String> l = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            String d = time(clock() + day * 86_400_000L, "yyyy-MM-dd");
            for (String k : new String[]{"sendOneDelivery", "sendTwoDelivery", "sendThreeDelivery"}) {
                if (!empty(str(t, k))) {
                    l.add(d + " " + str(t, k) + ":00");
                }
            }
        }
        return l;
    }

    /**
     * Waybills of a pre-sorting work code not yet scanned in (440, W_PRE_IN*) or out (450, W_PRE_O_*), and for the
     * out codes due after from and by to (either may be empty). A seeded row's dueBatch counts send batches from now:
     * 0 is due with the next batch, 1 with the one after.
     */
    static List<String> preWork(JsonObject c, String from, String to) {
        String org = str(c, "orgCode", "currentOrgCode"), work = str(c, "workCode");
        List<String> times = batchTimes();
        int next = 0;
        while (next < times.size() - 1 && times.get(next).compareTo(now()) <= 0) {
            next++;
        }
        List<String> l = new ArrayList<>();
        for (JsonObject w : bizList("preWork", "orgCode", org)) {
            if (!str(w, "workCode").equals(work) || hasOp(scans(str(w, "waybillNo")), work.startsWith("W_PRE_IN") ? "440" : "450")) {
                continue;
            }
            String due = w.has("dueBatch") ? times.get(Math.min(times.size() - 1, next + w.get("dueBatch").getAsInt())) : null;
            if (due == null || (empty(from) || due.compareTo(from) > 0) && (empty(to) || due.compareTo(to) <= 0)) {
                l.add(str(w, "waybillNo"));
            }
        }
        return l;
    }

    // ------------------------------------------------------------------ REST handlers (path endings)

    static {
        REST.put("face-app/system_version/pda/check", r -> {
            JsonObject v = biz.getAsJsonObject("version");
            String client = r.header("appVersion");
            if (!newer(v.get("version").getAsString(), client)) {
                return fail("6036", "已是最新版本");
            }
            JsonObject nv = obj("version", v.get("version"), "updateType", v.get("updateType"), "updateContent", v.get("updateContent"),
                    "packageUrl", base + "/files/apk/" + v.get("file").getAsString());
            return ok(obj("newest", nv, "now", obj("version", client.replaceFirst("^V", ""), "updateType", 0, "updateContent", "", "packageUrl", "")));
        });
        REST.put("face-app/basicInfo/searchOrganize", r -> {
            int pageNum = (int) Math.max(1, num(r.q("pageNum"), 1)), size = (int) Math.max(1, num(r.q("pageSize"), 20));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : list(baseData.getAsJsonArray("ORG"))) {
                JsonObject d = biz.getAsJsonObject("orgDetails").getAsJsonObject(str(o, "orgCode"));
                if (d != null && (empty(r.q("cityId")) || r.q("cityId").equals(str(d, "cityId")))
                        && (empty(r.q("districtId")) || r.q("districtId").equals(str(d, "districtId")))) {
                    l.add(obj("fullName", str(o, "orgName"), "outerPhone", str(d, "outerPhone"), "address", str(d, "address"),
                            "dispatchRange", str(d, "dispatchRange"), "notDispatchRange", str(d, "notDispatchRange")));
                }
            }
            return ok(obj("list", l.subList(Math.min(l.size(), (pageNum - 1) * size), Math.min(l.size(), pageNum * size))));
        });
        REST.put("face-kdzs/order/getTraceListByWaybillNo", r -> {
            String no = r.q("waybillNo");
            if (empty(no)) {
                return missing("waybillNo");
            }
            List<JsonObject> h = history(no);
            if (h.isEmpty()) {
                return fail("4004", "未查询到运单 " + no + " 的物流信息");
            }
            JsonArray out = new JsonArray();
            for (JsonObject s : h) {
                String op = str(s, "opCode"), org = str(s, "orgCode", "opOrgCode");
                String site = empty(str(s, "orgName")) ? orgName(org) : str(s, "orgName");
                String next = str(s, "nextOrgName", "nextStopOrgName");
                String memo = str(s, "memo");
                if (memo == null) {
                    memo = site + " " + OP_NAMES.getOrDefault(op, "操作" + op) + (empty(next) ? "" : "，下一站 " + next)
                            + (empty(str(s, "userName", "empName")) ? "" : "，操作员 " + str(s, "userName", "empName"));
                }
                out.add(obj("id", str(s, "uuid"), "scanDate", str(s, "opTime", "scanTime", "_received"), "scanType", OP_NAMES.getOrDefault(op, op),
                        "memo", memo, "weight", str(s, "weight"), "uploadSiteName", site, "uploadSiteId", org, "employeeName", str(s, "userName", "empName"),
                        "employeeId", str(s, "userCode", "empCode"), "uploadDate", str(s, "_received", "opTime"), "pdaSn", str(s, "pdaCode", "opTerminal"),
                        "preOrNext", next, "packageNo", str(s, "packageNo", "bagNo"), "carSignCode", str(s, "carNo", "leadSealingNo"),
                        "imageUrl", str(s, "signoffImg", "imgUrl"), "remark", str(s, "remark")));
            }
            return ok(out);
        });
        REST.put("face-sxz/customer/realname", r -> {
            List<JsonObject> l = bizList("customers", "orgCode", r.q("orgCode"));
            l.forEach(o -> o.remove("orgCode"));
            return empty(r.q("orgCode")) ? missing("orgCode") : ok(l);
        });
        REST.put("face-sxz/prepayment/checkPayAccount", r -> {
            for (JsonObject a : bizList("accounts", "siteCode", r.q("siteCode"))) {
                if (str(a, "accountCode").equals(r.q("accountCode"))) {
                    boolean okay = a.get("balance").getAsDouble() > 0;
                    return ok(obj("result", okay, "msg", okay ? "" : "预付款账户余额不足，请充值", "siteResult", true));
                }
            }
            return empty(r.q("siteCode")) ? missing("siteCode") : ok(obj("result", false, "msg", "未开通预付款账户", "siteResult", false));
        });
        REST.put("face-jn/freight/collect/code", r -> {
            JsonObject o = order(r.q("BillCode"));
            if (empty(r.q("BillCode"))) {
                return missing("BillCode");
            }
            double amount = o == null ? 0 : o.get("freightCollect").getAsDouble();
            JsonObject data = obj("BillCode", r.q("BillCode"), "Amount", amount, "SendSiteId", o == null ? "" : str(o, "sendSiteCode"),
                    "SendSiteName", o == null ? "" : orgName(str(o, "sendSiteCode")), "DeliverySiteId", o == null ? "" : str(o, "destSiteCode"),
                    "DeliverySiteName", o == null ? "" : orgName(str(o, "destSiteCode")), "SendTime", "", "SendAmount", amount, "CenterAmount", 0,
                    "Status", o == null ? "0" : "1", "DeliverySiteGis", new JsonArray(), "SendSiteGis", new JsonArray());
            JsonObject bean = obj("Status", o != null, "ResultValue", "", "StatusCode", o == null ? "404" : "200",
                    "StatusMessage", o == null ? "运单不存在" : "ok", "RecordCount", o == null ? 0 : 1, "Data", data);
            JsonObject env = ok(bean); // the caller reads it bare or wrapped: send both shapes
            bean.entrySet().forEach(e -> env.add(e.getKey(), e.getValue()));
            return env;
        });
        REST.put("face-app/delivery/issue/notice/query", r -> {
            List<JsonObject> l = bizList("issueNotice", "companyCode", r.q("companyCode"));
            if (empty(r.q("companyCode"))) {
                return missing("companyCode");
            }
            JsonObject n = l.isEmpty() ? obj("companyCode", r.q("companyCode"), "isBlack", false, "isWhite", false, "dayLimit", "50",
                    "monthLimit", "1000", "isNotice", false, "isUpload", true, "notice", "") : l.get(0);
            int today = 0, month = 0;
            String d = now().substring(0, 10);
            synchronized (scans) {
                for (JsonObject s : scans) {
                    if ("410".equals(str(s, "opCode")) && r.q("companyCode").equals(str(s, "orgCode"))) {
                        month += String.valueOf(str(s, "_received")).startsWith(d.substring(0, 7)) ? 1 : 0;
                        today += String.valueOf(str(s, "_received")).startsWith(d) ? 1 : 0;
                    }
                }
            }
            n.addProperty("dayLeft", String.valueOf(Math.max(0, num(str(n, "dayLimit"), 0) - today)));
            n.addProperty("monthLeft", String.valueOf(Math.max(0, num(str(n, "monthLimit"), 0) - month)));
            return ok(n);
        });
        REST.put("face-sxz/pda/forecast/Info", r -> {
            JsonObject b = r.json();
            JsonArray bills = arr(b, "waybillList");
            if (bills.size() == 0) {
                return missing("waybillList");
            }
            JsonArray errors = new JsonArray();
            for (JsonElement e : bills) {
                String no = e.isJsonObject() ? str(e.getAsJsonObject(), "waybillNo") : e.getAsString();
                if (order(no) == null && history(no).isEmpty()) {
                    errors.add(obj("waybillNo", no, "uuid", null, "opCode", str(b, "business"), "errorDescription", "运单不存在", "versionNo", "0"));
                }
            }
            remember("face-sxz/pda/forecast/Info", b);
            return ok(errors);
        });
        REST.put("face-sxz/scan/messageSiteRounting", r -> {
            JsonObject b = r.json();
            JsonArray recs = arr(b, "records");
            return recs.size() == 0 ? missing("records") : ok(storeAll(recs, "SITE_ROUTING", b));
        });
        REST.put("face-sxz/order/intercept/eventUpload", r -> record("face-sxz/order/intercept/eventUpload", r.json(), "eventType"));
        REST.put("face-order/sxz/order/track/getBillOrder", r -> {
            JsonArray out = new JsonArray();
            JsonObject o = order(r.q("billCode"));
            if (o != null) {
                out.add(o);
            }
            return empty(r.q("billCode")) ? missing("billCode") : ok(out);
        });
        REST.put("face-sxz/realSend/findByMobile", r -> {
            String m = r.q("mobile");
            for (JsonElement e : received("realSend")) {
                if (m != null && m.equals(str(e.getAsJsonObject(), "mobile"))) {
                    JsonObject p = e.getAsJsonObject();
                    return ok(obj("name", str(p, "name"), "sex", "", "valididcardType", str(p, "valididcardType"),
                            "valididcardCode", str(p, "valididcardCode"), "mobilephone", m, "userType", "1"));
                }
            }
            List<JsonObject> l = bizList("realNamePersons", "mobilephone", m);
            return empty(m) ? missing("mobile") : ok(l.isEmpty() ? null : l.get(0));
        });
        REST.put("face-sxz/realSend/findByMailNo", r -> {
            String no = r.q("mailNo");
            for (JsonElement e : received("realSend")) {
                for (JsonElement mail : arr(e.getAsJsonObject(), "mailList")) {
                    if (no != null && no.equals(str(mail.getAsJsonObject(), "waybillNo"))) {
                        return ok(obj("mailNo", no, "name", str(e.getAsJsonObject(), "name")));
                    }
                }
            }
            return empty(no) ? missing("mailNo") : ok(null);
        });
        REST.put("face-sxz/realSend/waybill/individual", r -> {
            JsonObject b = r.json();
            if (empty(str(b, "name")) || empty(str(b, "valididcardCode")) || arr(b, "mailList").size() == 0) {
                return missing("name/valididcardCode/mailList");
            }
            remember("realSend", b);
            return ok(true);
        });
        REST.put("face-sxz/scan/record/upload", r -> {
            if (empty(r.q("fileLink"))) {
                return missing("fileLink");
            }
            scanDbLinks.put(str(r.user, "code"), r.q("fileLink"));
            return ok(true);
        });
        Function<Req, JsonObject> dbDownload = r -> {
            String link = scanDbLinks.get(str(r.user, "code"));
            return ok(obj("download", link == null ? "0" : "1", "linkUrl", link == null ? "" : link));
        };
        REST.put("face-sxz/scan/record/download", dbDownload);
        REST.put("face-sxz/scan/record/com.jaldavo.common.download", dbDownload);
        REST.put("face-sxz/device/info/update", r -> record("face-sxz/device/info/update", r.json(), "deviceId"));
        REST.put("face-sxz/deliveryArea/queryByEmployee", r -> {
            JsonObject b = r.json();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : bizList("deliveryAreas", "siteCode", str(b, "siteCode"))) {
                if (empty(str(b, "employeeCode")) || str(b, "employeeCode").equals(str(a, "employeeCode"))) {
                    a.remove("siteCode");
                    l.add(a);
                }
            }
            return empty(str(b, "siteCode")) ? missing("siteCode") : ok(l);
        });
        REST.put("face-sxz/addressRectify/add", r -> {
            JsonObject b = r.json();
            if (empty(str(b, "billCode")) || empty(str(b, "deliverySite"))) {
                return missing("billCode/deliverySite");
            }
            remember("addressRectify", b);
            return ok("纠错已提交");
        });
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class Req {
        final HttpExchange ex;
        final String path, method;
        final byte[] body;
        final Map<String, String> query;
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            path = ex.getRequestURI().getPath();
            method = ex.getRequestMethod();
            body = ByteStreams.toByteArray(ex.getRequestBody());
            query = form(ex.getRequestURI().getRawQuery());
        }

        String q(String k) {
            String v = query.get(k);
            return empty(v) ? null : v;
        }

        String header(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : obj("records", e);
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                try {
                    m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException ignored) {
                }
            }
        }
        return m;
    }

    private static void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            String p = r.path;
            if (p.endsWith("gateway/link.do")) {
                json(ex, link(form(r.text())));
            } else if (p.startsWith("/sdk/")) {
                sdk(r);
            } else if (p.endsWith("upload/file") || p.endsWith("upload/files") || p.endsWith("upload/picture") || p.endsWith("upload/pictures")) {
                upload(r);
            } else if (p.endsWith("/ebay/message_receiver")) {
                json(ex, ebay(form(r.text())));
            } else if (p.endsWith("/deliverTask/queryBySite") || p.endsWith("/deliverTask/updateStatusById") || p.endsWith("/materialAbnormal/getRfidRepairSites")) {
                json(ex, rfid(r));
            } else if (p.endsWith("pda/scan/regularRules")) {
                json(ex, biz.get("regularRules")); // the bare rule text: rule key -> regex or list of them
            } else if (p.endsWith("/iot/chute-verify") || p.endsWith("/iot/transport") || p.endsWith("/APP/BindBagNO")
                    || p.endsWith("/getchuteinfo") || p.endsWith("/SlotPacketBind")) {
                json(ex, lanDevice(r));
            } else {
                for (Map.Entry<String, Function<Req, JsonObject>> e : REST.entrySet()) {
                    if (p.endsWith(e.getKey())) {
                        r.user = session(r.header("tokenId"));
                        json(ex, r.user == null ? fail("1000", "登录已过期，请重新登录") : e.getValue().apply(r));
                        return;
                    }
                }
                objectStore(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                json(ex, fail("5000", "服务器内部错误: " + e));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static JsonObject link(Map<String, String> f) {
        String api = f.get("api_name"), content = f.get("content"), digest = f.get("data_digest");
        if (empty(api)) {
            return missing("api_name");
        }
        if (content == null) {
            return missing("content");
        }
        if (!empty(digest)) {
            boolean good = false;
            for (String s : LINK_SECRETS) {
                byte[] md5 = Hashing.md5().hashString(content + s, StandardCharsets.UTF_8).asBytes();
                good |= BaseEncoding.base64().encode(md5).equals(digest);
            }
            if (!good) {
                return fail("S02", "data_digest 校验失败");
            }
        }
        Function<JsonObject, JsonObject> h = LINK.get(api);
        if (h == null) {
            return fail("S04", "未知接口 " + api);
        }
        JsonObject c;
        try {
            JsonElement e = content.isEmpty() ? new JsonObject() : JsonParser.parseString(content);
            c = e.isJsonObject() ? e.getAsJsonObject() : obj("records", e);
        } catch (RuntimeException e) {
            return fail("S03", "content 不是 JSON");
        }
        return h.apply(c);
    }

    static JsonObject rfid(Req r) {
        String p = r.path;
        if (p.endsWith("/deliverTask/queryBySite")) {
            JsonObject b = r.json();
            if (empty(str(b, "deliverSiteCode"))) {
                return missing("deliverSiteCode");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : list(biz.getAsJsonArray("rfidTasks"))) {
                if (str(t, "deliverSiteCode").equals(str(b, "deliverSiteCode")) && (empty(str(b, "status")) || str(b, "status").equals(str(t, "status")))) {
                    l.add(t);
                }
            }
            int size = (int) Math.max(1, num(str(b, "size"), 200)), page = (int) Math.max(1, num(str(b, "page"), 1));
            return ok(obj("pagination", obj("current", page, "size", size, "totalItems", l.size(), "totalPages", (l.size() + size - 1) / size,
                    "order", "desc", "orderBy", "id"), "items", l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size))));
        }
        if (p.endsWith("/deliverTask/updateStatusById")) {
            for (JsonObject t : list(biz.getAsJsonArray("rfidTasks"))) {
                if (str(t, "id").equals(r.q("id"))) {
                    t.addProperty("status", r.q("status") == null ? "EXECUTED" : r.q("status"));
                    t.addProperty("stateName", "已执行");
                    return ok(true);
                }
            }
            return empty(r.q("id")) ? missing("id") : fail("4004", "任务不存在");
        }
        List<JsonObject> l = bizList("rfidFixOrgs", null, null);
        return ok(l);
    }

    /** Whether the code matches a rule of the seeded rule text whose key starts with the prefix. */
    static boolean ruleMatch(String keyPrefix, String code) {
        for (Map.Entry<String, JsonElement> e : biz.getAsJsonObject("regularRules").entrySet()) {
            if (code != null && e.getKey().startsWith(keyPrefix)) {
                JsonArray patterns = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray();
                if (e.getValue().isJsonPrimitive()) {
                    patterns.add(e.getValue());
                }
                for (JsonElement p : patterns) {
                    if (code.matches(p.getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Chute devices (/APP/BindBagNO POST JSON or GET, /getchuteinfo, /SlotPacketBind: {status, resMessages, data})
     * and the sorter's /iot/chute-verify (data true = the bag may go to the chute) and /iot/transport
     * ({status, respCode, resMessage, data}). A bag scanned with its 23-character label counts by its first 13.
     */
    static JsonObject lanDevice(Req r) {
        JsonObject b = r.json();
        Map<String, String> f = new HashMap<>(r.query);
        b.entrySet().forEach(e -> f.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        remember(r.path, GSON.toJsonTree(f));
        String why;
        JsonObject o;
        if (r.path.endsWith("/iot/transport")) {
            why = empty(f.get("deviceId")) || empty(f.get("waybillNo")) || empty(f.get("empCode")) ? "缺少参数 deviceId/waybillNo/empCode" : null;
            o = why == null ? ok("上传成功") : fail("4001", why);
        } else {
            String bag = f.get(r.path.endsWith("/iot/chute-verify") ? "bagCode" : "BagNO");
            String chute = f.get(r.path.endsWith("/iot/chute-verify") ? "chuteNo" : "ChuteNO");
            String bag13 = bag != null && bag.length() == 23 ? bag.substring(0, 13) : bag;
            why = chuteWhy(bag, chute);
            if (r.path.endsWith("/iot/chute-verify")) {
                o = empty(bag) || empty(chute) ? fail("4001", why) : ok(why == null);
                o.addProperty("resMessage", why == null ? "校验通过" : why);
            } else {
                o = why == null ? ok(bag13) : fail("4001", why);
            }
        }
        o.addProperty("status", "000".equals(str(o, "respCode")));
        o.addProperty("resMessages", why != null ? why : r.path.startsWith("/iot/") ? str(o, "resMessage") : "绑定成功");
        return o;
    }

    /** Why a bag may not be bound to a chute, null when it may. */
    static String chuteWhy(String bag, String chute) {
        String bag13 = bag != null && bag.length() == 23 ? bag.substring(0, 13) : bag;
        return empty(bag) || empty(chute) ? "缺少参数 包号/格口号" : !ruleMatch("STO_PACKAGE_RULE", bag13) ? "包号无效 " + bag
                : !chute.matches("[a-zA-Z0-9]{1,4}") ? "格口号无效 " + chute : null;
    }

    private static void acceptChute() {
        while (!chuteSocket.isClosed()) {
            try {
                Socket c = chuteSocket.accept();
                server.getExecutor().execute(() -> chuteFrame(c));
            } catch (IOException | RuntimeException e) {
                // closed by stop()
            }
        }
    }

    /**
     * One socket-maker bind: frame 0x02 "CB-1:" bag "," chute 0x03 in, 0x02 "ACK-CB-1:00" 0x03 back when bound
     * (kept as received("CB-1"): {BagNO, ChuteNO}), "ACK-CB-1:01," reason when refused.
     */
    private static void chuteFrame(Socket c) {
        try (Socket s = c) {
            s.setSoTimeout(10000);
            InputStream in = s.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1 && b != 0x03; b = in.read()) {
                if (b != 0x02) {
                    buf.write(b);
                }
            }
            String msg = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            String[] f = msg.startsWith("CB-1:") ? msg.substring(5).split(",", -1) : new String[0];
            String why = f.length != 2 ? "报文格式错误 " + msg : chuteWhy(f[0], f[1]);
            if (why == null) {
                remember("CB-1", obj("BagNO", f[0], "ChuteNO", f[1]));
            }
            s.getOutputStream().write(("\u0002ACK-CB-1:" + (why == null ? "00" : "01," + why) + "\u0003").getBytes(StandardCharsets.UTF_8));
            s.getOutputStream().flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static JsonObject ebay(Map<String, String> f) {
        JsonObject out = obj("respStatus", false, "respCode", "4001", "respMessage", "", "respBody", new JsonArray());
        if (!"PDA".equals(f.get("partnerCode")) || empty(f.get("logisticsInfo"))) {
            out.addProperty("respMessage", "缺少参数 partnerCode/logisticsInfo");
            return out;
        }
        JsonObject info = JsonParser.parseString(f.get("logisticsInfo")).getAsJsonObject();
        JsonArray recs = arr(info, "opRecord");
        JsonArray body = new JsonArray();
        for (JsonElement e : recs) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            if (empty(str(rec, "opCode"))) {
                rec.addProperty("opCode", str(info, "msgType"));
            }
            rec.addProperty("userCode", str(rec, "opUserCode", "empCode"));
            rec.addProperty("orgCode", str(rec, "opOrgCode", "orgCode"));
            rec.addProperty("waybillNo", str(rec, "waybillNo", "containerNo"));
            JsonObject err = store(rec, "EBAY:" + str(info, "msgType"), info);
            body.add(obj("waybillNo", str(rec, "waybillNo"), "success", err == null, "code", err == null ? "000" : "4001",
                    "reason", err == null ? "" : str(err, "errorDescription")));
        }
        if (recs.size() == 0 && !empty(str(info, "batchId"))) {
            // Batch completion and batch sign name the batch (batchId, vehicleId) instead of records.
            remember("EBAY:" + str(info, "msgType"), info);
            recs.add(info);
            body.add(obj("waybillNo", str(info, "batchId"), "success", true, "code", "000", "reason", ""));
        }
        out.addProperty("respStatus", recs.size() > 0);
        out.addProperty("respCode", recs.size() > 0 ? "000" : "4001");
        out.addProperty("respMessage", recs.size() > 0 ? "ok" : "opRecord 为空");
        out.add("respBody", body);
        return out;
    }

    /** The scan-data SDK stand-in's host: POST /sdk/scan/upload, /sdk/rfid/upload (JSON {records:[...]}), /sdk/event, PUT|POST /sdk/file/NAME. */
    static void sdk(Req r) throws IOException {
        if (r.path.startsWith("/sdk/file/")) {
            String key = "sdk/" + r.path.substring("/sdk/file/".length());
            putObject(key, r.body, null);
            remember("sdk/file", obj("key", key, "size", r.body.length));
            json(r.ex, ok(base + "/" + key));
            return;
        }
        JsonObject b = r.json();
        if (r.path.equals("/sdk/event")) {
            json(r.ex, record("sdk/event", b, null));
            return;
        }
        JsonArray recs = arr(b, "records");
        if (recs.size() == 0) {
            json(r.ex, missing("records"));
            return;
        }
        JsonArray errors;
        if (r.path.equals("/sdk/rfid/upload")) {
            errors = new JsonArray();
            for (JsonElement e : recs) {
                JsonObject o = e.getAsJsonObject();
                if (empty(str(o, "rfid")) || empty(str(o, "uuid"))) {
                    errors.add(obj("waybillNo", str(o, "waybillNo"), "uuid", str(o, "uuid"), "opCode", str(o, "operateType"),
                            "errorDescription", "RFID 为空", "versionNo", String.valueOf(versions.incrementAndGet())));
                } else {
                    remember("sdk/rfid", o);
                }
            }
        } else {
            errors = storeAll(recs, "SDK", b);
        }
        json(r.ex, ok(obj("uploadDetaild", obj("success", String.valueOf(recs.size() - errors.size()), "fail", String.valueOf(errors.size())),
                "errors", errors)));
    }

    static void upload(Req r) throws IOException {
        String ct = String.valueOf(r.header("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) {
            json(r.ex, missing("file (multipart)"));
            return;
        }
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0];
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        List<JsonObject> stored = new ArrayList<>();
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) {
                continue;
            }
            String head = part.substring(0, he);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            String name = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            name = name.substring(name.lastIndexOf('/') + 1);
            String data = part.substring(he + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String key = "files/" + UUID.randomUUID().toString().replace("-", "") + "/" + (empty(name) ? "file" : name);
            putObject(key, data.getBytes(StandardCharsets.ISO_8859_1), null);
            String link = base + "/files/" + key.split("/")[1] + "/" + URLEncoder.encode(empty(name) ? "file" : name, "UTF-8").replace("+", "%20");
            stored.add(obj("fileLink", link, "fileThumbnailLink", link));
        }
        if (stored.isEmpty()) {
            json(r.ex, missing("file"));
        } else if (r.path.endsWith("upload/file")) {
            json(r.ex, ok(str(stored.get(0), "fileLink")));
        } else if (r.path.endsWith("upload/picture")) {
            json(r.ex, ok(stored.get(0)));
        } else if (r.path.endsWith("upload/files")) {
            List<String> links = new ArrayList<>();
            stored.forEach(s -> links.add(str(s, "fileLink")));
            json(r.ex, ok(links));
        } else {
            json(r.ex, ok(stored));
        }
    }

    static void putObject(String key, byte[] data, Map<String, String> meta) {
        objects.put(key, data);
        objectMeta.put(key, meta == null ? Collections.emptyMap() : meta);
    }

    /** Key of a stored object for a path "/bucket/key", "/key" or "/files/...", or null. */
    static String findObject(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (objects.containsKey(p)) {
            return p;
        }
        String noBucket = p.substring(p.indexOf('/') + 1);
        for (String k : objects.keySet()) {
            if (k.endsWith("/" + p) || k.substring(k.indexOf('/') + 1).equals(noBucket) && noBucket.contains("/")) {
                return k;
            }
        }
        return null;
    }

    /** OSS GET/PUT/HEAD/DELETE /bucket/key and downloads of uploaded files, with Range. */
    static void objectStore(Req r) throws IOException {
        String key = r.path.substring(1);
        if ("PUT".equals(r.method) || "POST".equals(r.method) && !key.isEmpty()) {
            if (key.isEmpty() || !key.contains("/") && "PUT".equals(r.method)) {
                ossError(r.ex, 400, "InvalidObjectName", "bucket and key required");
                return;
            }
            Map<String, String> meta = new HashMap<>();
            r.ex.getRequestHeaders().forEach((k, v) -> {
                if (k.toLowerCase().startsWith("x-oss-meta-")) {
                    meta.put(k.toLowerCase(), v.get(0));
                }
            });
            putObject(key, r.body, meta);
            remember("oss", obj("key", key, "size", r.body.length, "meta", meta));
            r.ex.getResponseHeaders().set("ETag", "\"" + Hashing.md5().hashBytes(r.body).toString().toUpperCase() + "\"");
            r.ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            r.ex.sendResponseHeaders(200, -1);
            return;
        }
        String k = findObject(r.path);
        if ("DELETE".equals(r.method)) {
            if (k != null) {
                objects.remove(k);
            }
            r.ex.sendResponseHeaders(204, -1);
            return;
        }
        if (k == null) {
            ossError(r.ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        byte[] data = objects.get(k);
        long from = 0, to = data.length - 1;
        String range = r.header("Range");
        boolean partial = range != null && range.startsWith("bytes=") && data.length > 0;
        if (partial) {
            String[] ab = range.substring(6).split("-", 2);
            if (ab[0].isEmpty()) {
                from = Math.max(0, data.length - num(ab[1], 0));
            } else {
                from = num(ab[0], 0);
                to = ab.length > 1 && !ab[1].isEmpty() ? Math.min(to, num(ab[1], to)) : to;
            }
            if (from > to) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                r.ex.sendResponseHeaders(416, -1);
                return;
            }
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        r.ex.getResponseHeaders().set("ETag", "\"" + Hashing.md5().hashBytes(data).toString().toUpperCase() + "\"");
        r.ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        r.ex.getResponseHeaders().set("Content-Type", k.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        objectMeta.getOrDefault(k, Collections.emptyMap()).forEach((mk, mv) -> r.ex.getResponseHeaders().set(mk, mv));
        long len = to - from + 1;
        if ("HEAD".equals(r.method)) {
            r.ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            r.ex.sendResponseHeaders(partial ? 206 : 200, -1);
            return;
        }
        r.ex.sendResponseHeaders(partial ? 206 : 200, len == 0 ? -1 : len);
        r.ex.getResponseBody().write(data, (int) from, (int) len);
    }

    static void ossError(HttpExchange ex, int status, String code, String msg) throws IOException {
        byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    static void json(HttpExchange ex, JsonElement body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
    }
}
