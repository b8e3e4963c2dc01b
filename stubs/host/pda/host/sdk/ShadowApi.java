// Host side: stands in for the native scan-data library behind api.Api: stores scans (with the waybill order's business type and amount) and RFID records, answers queries, calls back the app, uploads to pda.server.
package pda.host.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import api.Api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import domain.DetailDo;
import domain.DeviceQuotaEvent;
import domain.Domain;
import domain.RFIDDetailDo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowSystem;

@Implements(Api.class)
public class ShadowApi {
    private static final String INTERCEPT_SUCCESS = "INTERCEPT_SUCCESS";
    // record status: not uploaded, uploaded, upload failed
    private static final String NO = "1", YES = "2", ERROR = "3";
    private static final String SCAN_TABLE = "detail_table", RFID_TABLE = "rfid_detail_table", LOG_FILE = "scan_data_sdk.log";
    private static final Gson GSON = new Gson();
    private static final Type RECORD = new TypeToken<LinkedHashMap<String, Object>>() {}.getType();
    private static final Object UPLOAD_LOCK = new Object();

    private static volatile ShadowBuilder env;
    private static final Map<String, Object> device = new LinkedHashMap<>();
    private static final Map<String, String> settings = new HashMap<>();
    private static final Map<String, Map<String, Object>> scans = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> rfids = new LinkedHashMap<>();
    private static SQLiteDatabase db;
    private static ScheduledExecutorService worker;
    private static ScheduledFuture<?> uploadTask, deleteTask;
    private static boolean uploadStarted;
    private static long uploadSeconds = 300;

    @Resetter
    public static synchronized void reset() {
        if (worker != null) {
            worker.shutdownNow();
        }
        worker = null;
        uploadTask = null;
        deleteTask = null;
        uploadStarted = false;
        uploadSeconds = 300;
        if (db != null) {
            db.close();
        }
        db = null;
        env = null;
        device.clear();
        settings.clear();
        scans.clear();
        rfids.clear();
    }

    /* ---------------- environment ---------------- */

    // Builder.build: the callbacks and paths; the records kept at the database path are loaded
    static synchronized void install(ShadowBuilder builder) {
        env = builder;
        if (builder.dbPath.isEmpty()) {
            return;
        }
        if (db != null) {
            db.close();
        }
        new File(builder.dbPath).getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(builder.dbPath, null);
        scans.clear();
        rfids.clear();
        for (String table : new String[]{SCAN_TABLE, RFID_TABLE}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (uuid TEXT PRIMARY KEY, record TEXT)");
            try (Cursor c = db.rawQuery("SELECT uuid, record FROM " + table + " ORDER BY rowid", null)) {
                while (c.moveToNext()) {
                    (table.equals(SCAN_TABLE) ? scans : rfids).put(c.getString(0), GSON.fromJson(c.getString(1), RECORD));
                }
            }
        }
    }

    // EnvBuilder.initDeviceEnv: the given attributes replace the kept ones; then the personal config is fetched
    static void initDevice(Map<String, Object> attributes) {
        synchronized (ShadowApi.class) {
            for (Map.Entry<String, Object> e : attributes.entrySet()) {
                if (!"".equals(e.getValue())) {
                    device.put(e.getKey(), e.getValue());
                }
            }
        }
        worker().execute(ShadowApi::fetchConfig);
    }

    // The intercept settings come from the config centre: an intercept timeout for source BQ switches interception on
    private static void fetchConfig() {
        try {
            Map<String, Object> q = values("empName", dev("userName"), "empCode", dev("userCode"), "orgName", dev("orgName"),
                    "orgCode", dev("orgCode"), "orgType", dev("orgType"), "source", dev("source"), "manufacturer", dev("manufacturer"),
                    "model", dev("model"), "sn", dev("sn"), "opTerminal", dev("opTerminal"), "deviceTypeNew", dev("deviceTypeNew"),
                    "osVersion", dev("osVersion"));
            JsonObject o = answer(link("INTERVENE_CONFIG_CLIENT_DISPATCH", "intervene-config-center", GSON.toJson(q)));
            JsonElement data = o.get("data");
            if (data != null && data.isJsonObject() && data.getAsJsonObject().get("freeConfig") instanceof JsonObject) {
                String timeout = s(data.getAsJsonObject().getAsJsonObject("freeConfig"), "bqInterceptHttpTimeout");
                synchronized (ShadowApi.class) {
                    settings.put("interceptHttpTimeout", timeout);
                    settings.put("interceptFlag", String.valueOf(!timeout.isEmpty()));
                }
            }
        } catch (Exception e) {
            info("config: " + e.getMessage());
        }
    }

    @Implementation
    protected static synchronized void switchVersionEnv(String versionEnv) {
        settings.put("versionEnv", versionEnv);
    }

    @Implementation
    protected static synchronized String getInterceptFlag() {
        return nz(settings.get("interceptFlag"));
    }

    @Implementation
    protected static synchronized String getInterceptHttpTimeout() {
        return nz(settings.get("interceptHttpTimeout"));
    }

    @Implementation
    protected static String getIP() {
        return dev("ip");
    }

    /* ---------------- validation ---------------- */

    // "10" waybill, "40" car seal, "20" bag, "" none, by the number rules the app holds from base data
    @Implementation
    protected static String billcodeValidation(String code) {
        if (nz(code).isEmpty()) {
            return "";
        }
        return rule("isWaybillCode", code) ? "10" : rule("isCarSealCode", code) ? "40" : rule("isBagCode", code) ? "20" : "";
    }

    // The app's ScanRuleManager, found by name as native code finds Java classes
    private static boolean rule(String method, String code) {
        try {
            Class<?> c = Class.forName("cn.jaldavo.sxz.core.manager.ScanRuleManager");
            Object manager = c.getMethod("getInstance").invoke(null);
            return (Boolean) c.getMethod(method, String.class).invoke(manager, code);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /* ---------------- scans ---------------- */

    @Implementation
    protected static String doScan(DetailDo detailDo, String mode) {
        Map<String, Object> rec = GoStruct.fieldsOf(detailDo);
        String no = s(rec, "waybillNo");
        if (no.isEmpty()) {
            return "单号为空";
        }
        String type = billcodeValidation(no);
        if (type.isEmpty()) {
            return "【" + no + "】非法条码";
        }
        if (isRepeat(detailDo)) {
            return "【" + no + "】重复扫描";
        }
        if ("10".equals(type)) {
            // the waybill's business type and amount go back in the struct, as Go sets them through the pointer
            Map<String, Object> business = business(no);
            rec.putAll(business);
            GoStruct.fill(detailDo, business);
        }
        ShadowBuilder e = env;
        String direction = e == null || e.bloomInterceptor == null ? "" : nz(e.bloomInterceptor.bloomValidation(detailDo));
        JsonObject first = direction.isEmpty() ? null : firstDirection(direction);
        if (first != null) {
            // blocks until the user has chosen; the record goes in afterwards only when the direction says so
            if (e.feedbackDirection != null) {
                e.feedbackDirection.feedback(direction);
            }
            if ("1".equals(s(first, "inDbAfterConfirm"))) {
                storeScan(GoStruct.fieldsOf(detailDo), type);
            }
            return INTERCEPT_SUCCESS;
        }
        storeScan(rec, type);
        return "";
    }

    // The waybill's order: cash on delivery is "DS" with the cod amount, freight collect "DF" with its amount
    private static Map<String, Object> business(String no) {
        try {
            JsonElement data = answer(link("EDI_ORDER_SEARCH", "sto_edi", GSON.toJson(values("billCode", no)))).get("data");
            if (data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0) {
                JsonObject o = data.getAsJsonArray().get(0).getAsJsonObject();
                if (o.has("cod") && o.get("cod").getAsDouble() > 0) {
                    return values("businessType", "DS", "amountPrice", s(o, "cod"));
                }
                if (o.has("freightCollect") && o.get("freightCollect").getAsDouble() > 0) {
                    return values("businessType", "DF", "amountPrice", s(o, "freightCollect"));
                }
            }
        } catch (Exception e) {
            info("order " + no + ": " + e.getMessage());
        }
        return Collections.emptyMap();
    }

    private static JsonObject firstDirection(String response) {
        try {
            JsonArray list = JsonParser.parseString(response).getAsJsonObject().getAsJsonArray("directionList");
            return list == null || list.size() == 0 ? null : list.get(0).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static synchronized void storeScan(Map<String, Object> rec, String expType) {
        if (s(rec, "uuid").isEmpty()) {
            rec.put("uuid", UUID.randomUUID().toString().replace("-", ""));
        }
        for (String k : new String[]{"orgCode", "userCode", "userName"}) {
            if (s(rec, k).isEmpty()) {
                rec.put(k, dev(k));
            }
        }
        if (s(rec, "expType").isEmpty()) {
            rec.put("expType", expType);
        }
        if (s(rec, "opTime").isEmpty()) {
            rec.put("opTime", now());
        }
        rec.put("recordTime", now());
        rec.put("status", NO);
        rec.put("upFail", "");
        put(SCAN_TABLE, rec);
    }

    // the same op code and number stored within the not-repeat interval (hours)
    @Implementation
    protected static synchronized boolean isRepeat(DetailDo detailDo) {
        Map<String, Object> d = GoStruct.fieldsOf(detailDo);
        String since = repeatSince();
        for (Map<String, Object> r : scans.values()) {
            if (s(r, "opCode").equals(s(d, "opCode")) && s(r, "waybillNo").equals(s(d, "waybillNo"))
                    && s(r, "recordTime").compareTo(since) >= 0) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static synchronized String queryScanDataCount(long page, long count, String userCode, String opCode,
                                                            String status, String startTime, String endTime) {
        return GSON.toJson(values("total", select(scans, userCode, "", opCode, "opCode", status, startTime, endTime).size()));
    }

    @Implementation
    protected static synchronized String fuzzyQueryScanData(long page, long count, String userCode, String keyword,
                                                            String opCode, String status, String startTime, String endTime) {
        return page(select(scans, userCode, keyword, opCode, "opCode", status, startTime, endTime), page, count);
    }

    @Implementation
    protected static synchronized String queryScanByUuid(String uuid) {
        Map<String, Object> r = scans.get(nz(uuid));
        return r == null ? "" : GSON.toJson(r);
    }

    @Implementation
    protected static synchronized String deleteScanDataByUuid(String uuid) {
        return delete(SCAN_TABLE, uuid);
    }

    // the stored record takes the fields given; its status and record time stay
    @Implementation
    protected static synchronized String updateScanData(DetailDo detailDo) {
        Map<String, Object> d = GoStruct.fieldsOf(detailDo);
        Map<String, Object> r = scans.get(s(d, "uuid"));
        if (r == null) {
            return "数据不存在";
        }
        d.remove("status");
        d.remove("recordTime");
        r.putAll(d);
        put(SCAN_TABLE, r);
        return "";
    }

    // the server's list of rejected records [{uuid, errorDescription, ...}]: those records are marked failed
    @Implementation
    protected static String uploadFailHandler(String json) {
        List<Map<String, Object>> failed = new ArrayList<>();
        List<Map<String, Object>> list = GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
        synchronized (ShadowApi.class) {
            for (Map<String, Object> f : list == null ? Collections.<Map<String, Object>>emptyList() : list) {
                Map<String, Object> r = scans.get(s(f, "uuid"));
                if (r != null) {
                    r.put("status", ERROR);
                    r.put("upFail", s(f, "errorDescription"));
                    put(SCAN_TABLE, r);
                    failed.add(new LinkedHashMap<>(r));
                }
            }
        }
        reportFailed(failed);
        return "";
    }

    @Implementation
    protected static synchronized String cleanDB() {
        for (String table : new String[]{SCAN_TABLE, RFID_TABLE}) {
            (table.equals(SCAN_TABLE) ? scans : rfids).clear();
            if (db != null) {
                db.delete(table, null, null);
            }
        }
        return "";
    }

    /* ---------------- RFID records ---------------- */

    @Implementation
    protected static String doRFIDScan(RFIDDetailDo rfidDetailDo) {
        Map<String, Object> rec = GoStruct.fieldsOf(rfidDetailDo);
        if (s(rec, "rfid").isEmpty()) {
            return "RFID为空";
        }
        synchronized (ShadowApi.class) {
            String since = repeatSince();
            for (Map<String, Object> r : rfids.values()) {
                boolean same = s(r, "recordTime").compareTo(since) >= 0;
                for (String k : new String[]{"rfid", "newRfid", "operateType", "packageNo", "waybillNo", "taskId"}) {
                    same &= s(r, k).equals(s(rec, k));
                }
                if (same) {
                    return "RFID【" + s(rec, "rfid") + "】重复扫描";
                }
            }
            if (s(rec, "uuid").isEmpty()) {
                rec.put("uuid", UUID.randomUUID().toString().replace("-", ""));
            }
            for (String k : new String[]{"orgCode", "orgName", "userCode", "userName"}) {
                if (s(rec, k).isEmpty()) {
                    rec.put(k, dev(k));
                }
            }
            if (s(rec, "operateTime").isEmpty()) {
                rec.put("operateTime", now());
            }
            rec.put("opTime", s(rec, "operateTime"));
            rec.put("recordTime", now());
            rec.put("status", NO);
            rec.put("upFail", "");
            put(RFID_TABLE, rec);
        }
        return "";
    }

    @Implementation
    protected static synchronized String fuzzyQueryRFIDScanData(long page, long count, String userCode, String keyword,
                                                                String opCode, String status, String startTime, String endTime) {
        return page(select(rfids, userCode, keyword, opCode, "operateType", status, startTime, endTime), page, count);
    }

    @Implementation
    protected static synchronized String findRFIDScanTaskCount(String taskId, String status) {
        int n = 0;
        for (Map<String, Object> r : select(rfids, "", "", "", "operateType", status, "", "")) {
            n += s(r, "taskId").equals(nz(taskId)) ? 1 : 0;
        }
        return GSON.toJson(values("total", n));
    }

    @Implementation
    protected static synchronized String queryRFIDScanByUuid(String uuid) {
        Map<String, Object> r = rfids.get(nz(uuid));
        return r == null ? "" : GSON.toJson(r);
    }

    @Implementation
    protected static synchronized String deleteRFIDScanDataByUuid(String uuid) {
        return delete(RFID_TABLE, uuid);
    }

    /* ---------------- upload ---------------- */

    @Implementation
    protected static String doUpload(String opCode) throws Exception {
        return upload(false, null, Collections.singletonList(NO), opCode);
    }

    @Implementation
    protected static String reTryDoUpload(String uuids) throws Exception {
        return upload(false, uuidSet(uuids), null, "");
    }

    // drafts: the records not uploaded and the failed ones
    @Implementation
    protected static String reTryFailDoUpload(String opCode) throws Exception {
        return upload(false, null, Arrays.asList(NO, ERROR), opCode);
    }

    @Implementation
    protected static String doRFIDUpload(String operateType) throws Exception {
        return upload(true, null, Collections.singletonList(NO), operateType);
    }

    @Implementation
    protected static String reTryDoRFIDUpload(String uuids) throws Exception {
        return upload(true, uuidSet(uuids), null, "");
    }

    @Implementation
    protected static synchronized void startUpload() {
        uploadStarted = true;
        scheduleUpload();
    }

    @Implementation
    protected static synchronized boolean setUploadSecond(long n, String unit) {
        long seconds = "min".equals(unit) ? n * 60 : "hour".equals(unit) ? n * 3600 : n;
        if (seconds <= 0) {
            return false;
        }
        uploadSeconds = seconds;
        scheduleUpload();
        return true;
    }

    private static synchronized void scheduleUpload() {
        if (!uploadStarted) {
            return;
        }
        if (uploadTask != null) {
            uploadTask.cancel(false);
        }
        uploadTask = worker().scheduleWithFixedDelay(() -> {
            for (boolean rfid : new boolean[]{false, true}) {
                try {
                    upload(rfid, null, Collections.singletonList(NO), "");
                } catch (Exception e) {
                    info("auto upload: " + e.getMessage());
                }
            }
        }, uploadSeconds, uploadSeconds, TimeUnit.SECONDS);
    }

    // Sends the chosen records, one batch per op code; the server's answer marks each uploaded or failed
    private static String upload(boolean rfid, Set<String> uuids, List<String> statuses, String op) throws Exception {
        String opKey = rfid ? "operateType" : "opCode";
        synchronized (UPLOAD_LOCK) {
            Map<String, List<Map<String, Object>>> batches = new LinkedHashMap<>();
            synchronized (ShadowApi.class) {
                for (Map<String, Object> r : (rfid ? rfids : scans).values()) {
                    if ((uuids == null || uuids.contains(s(r, "uuid"))) && (statuses == null || statuses.contains(s(r, "status")))
                            && (nz(op).isEmpty() || op.equals(s(r, opKey)))) {
                        batches.computeIfAbsent(s(r, opKey), k -> new ArrayList<>()).add(new LinkedHashMap<>(r));
                    }
                }
            }
            int ok = 0;
            List<Map<String, Object>> failed = new ArrayList<>();
            Exception error = null;
            for (Map.Entry<String, List<Map<String, Object>>> batch : batches.entrySet()) {
                Map<String, String> rejected;
                try {
                    rejected = send(rfid, batch.getKey(), batch.getValue());
                } catch (Exception e) {
                    error = e;
                    continue;
                }
                synchronized (ShadowApi.class) {
                    for (Map<String, Object> sent : batch.getValue()) {
                        Map<String, Object> r = (rfid ? rfids : scans).get(s(sent, "uuid"));
                        String reason = rejected.get(s(sent, "uuid"));
                        if (r != null) {
                            r.put("status", reason == null ? YES : ERROR);
                            r.put("upFail", nz(reason));
                            put(rfid ? RFID_TABLE : SCAN_TABLE, r);
                            sent.putAll(r);
                        }
                        if (reason == null) {
                            ok++;
                        } else {
                            failed.add(sent);
                        }
                    }
                }
            }
            if (ok + failed.size() == 0 && error != null) {
                throw error;
            }
            String result = GSON.toJson(values("uploadDetaild", values("success", String.valueOf(ok), "fail", String.valueOf(failed.size()))));
            if (!rfid) {
                reportFailed(failed);
            }
            ShadowBuilder e = env;
            if (ok + failed.size() > 0 && e != null && e.postUpload != null) {
                e.postUpload.postUpload(result);
            }
            return result;
        }
    }

    // Returns the uuids the server rejected, with the reason
    private static Map<String, String> send(boolean rfid, String op, List<Map<String, Object>> records) throws Exception {
        Map<String, Object> body;
        if (rfid) {
            body = values("deviceAttribute", values("deviceCode", dev("pdaCode"), "deviceName", dev("deviceName"),
                    "deviceType", dev("deviceType"), "employeeName", dev("userName"), "employeeNo", dev("userCode"),
                    "operateType", op, "siteCode", dev("orgCode"), "siteName", dev("orgName"), "siteType", dev("orgType"),
                    "softVersion", dev("softVersion")), "records", records);
        } else {
            body = values("orgCode", dev("orgCode"), "userCode", dev("userCode"), "clientProgramRole", dev("clientProgramRole"),
                    "deviceType", dev("deviceType"), "appId", "app", "pdaCode", dev("pdaCode"), "opTerminal", dev("opTerminal"),
                    "ip", dev("ip"), "records", records);
        }
        String json = GSON.toJson(body);
        ShadowBuilder e = env;
        String answer;
        if (!rfid && "720".equals(op) && e != null && e.upload != null) {
            // op 720 goes up through the app's own network upload
            answer = e.upload.upload720DetailDos(json);
            if (answer == null) {
                throw new IOException("上传失败");
            }
        } else {
            answer = post(rfid ? "sdk/rfid/upload" : "sdk/scan/upload", "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
        JsonElement data = answer(answer).get("data");
        JsonElement list = data != null && data.isJsonObject() ? data.getAsJsonObject().get(data.getAsJsonObject().has("errors") ? "errors" : "data") : data;
        Map<String, String> rejected = new HashMap<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement f : list.getAsJsonArray()) {
                rejected.put(s(f.getAsJsonObject(), "uuid"), s(f.getAsJsonObject(), "errorDescription"));
            }
        }
        return rejected;
    }

    private static void reportFailed(List<Map<String, Object>> failed) {
        ShadowBuilder e = env;
        if (e != null && e.failUpload != null) {
            for (Map<String, Object> r : failed) {
                e.failUpload.failUploadHandle(GoStruct.fill(new DetailDo(), r));
            }
        }
    }

    /* ---------------- expiry, events, logs and files ---------------- */

    // uploaded records older than deleteDay days (7 when unset) are dropped, now and hourly
    @Implementation
    protected static synchronized void startDelete() {
        if (deleteTask != null) {
            return;
        }
        deleteTask = worker().scheduleWithFixedDelay(() -> {
            long days = devLong("deleteDay");
            String before = time(System.currentTimeMillis() - (days > 0 ? days : 7) * 86_400_000L);
            synchronized (ShadowApi.class) {
                for (String table : new String[]{SCAN_TABLE, RFID_TABLE}) {
                    for (Map<String, Object> r : new ArrayList<>((table.equals(SCAN_TABLE) ? scans : rfids).values())) {
                        if (YES.equals(s(r, "status")) && s(r, "recordTime").compareTo(before) < 0) {
                            remove(table, s(r, "uuid"));
                        }
                    }
                }
            }
        }, 0, 1, TimeUnit.HOURS);
    }

    @Implementation
    protected static void uploadDeviceQuota(DeviceQuotaEvent event) {
        Map<String, Object> q = GoStruct.fieldsOf(event);
        for (String k : new String[]{"opTerminal", "orgCode", "orgName", "orgType", "userCode", "userName", "source", "osVersion"}) {
            if (s(q, k).isEmpty()) {
                q.put(k, dev(k));
            }
        }
        if (s(q, "softwareVersion").isEmpty()) {
            q.put("softwareVersion", dev("softVersion"));
        }
        q.put("opTime", now());
        q.put("id", UUID.randomUUID().toString().replace("-", ""));
        q.put("eventType", Domain.DeviceQuotaEventType);
        worker().execute(() -> event(q));
    }

    @Implementation
    protected static void logCloud(String logType, String logContent) {
        Map<String, Object> ev = values("eventType", Domain.DeviceLogEventType, "opTerminal", dev("opTerminal"), "orgCode", dev("orgCode"),
                "orgName", dev("orgName"), "orgType", dev("orgType"), "userCode", dev("userCode"), "userName", dev("userName"),
                "source", dev("source"), "osVersion", dev("osVersion"), "logType", logType, "logContent", logContent,
                "opTime", now(), "id", UUID.randomUUID().toString().replace("-", ""));
        event(ev);
    }

    private static void event(Map<String, Object> ev) {
        try {
            answer(post("sdk/event", "application/json; charset=UTF-8", GSON.toJson(ev).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            info("event " + ev.get("eventType") + ": " + e.getMessage());
        }
    }

    // appends to the library's log file in the file path
    @Implementation
    protected static synchronized void info(String message) {
        ShadowBuilder e = env;
        if (e == null || e.filePath.isEmpty()) {
            return;
        }
        try (FileWriter w = new FileWriter(new File(e.filePath, LOG_FILE), true)) {
            w.write(now() + " " + message + "\n");
        } catch (IOException ignored) {
            // the log is best effort
        }
    }

    @Implementation
    protected static String uploadFileLog() {
        ShadowBuilder e = env;
        return uploadFile(e == null ? null : new File(e.filePath, LOG_FILE));
    }

    @Implementation
    protected static String uploadFileDB() {
        ShadowBuilder e = env;
        return uploadFile(e == null ? null : new File(e.dbPath));
    }

    // "" when stored, else the reason
    private static String uploadFile(File f) {
        if (f == null || !f.isFile()) {
            return "文件不存在";
        }
        try {
            answer(post("sdk/file/" + dev("pdaCode") + "_" + System.currentTimeMillis() + "_" + f.getName(),
                    "application/octet-stream", Files.readAllBytes(f.toPath())));
            return "";
        } catch (Exception e) {
            return "上传失败: " + e.getMessage();
        }
    }

    /* ---------------- helpers ---------------- */

    // the stand-in server's SDK host (system property pda.server); the library names no host of its own
    private static String post(String path, String type, byte[] body) throws IOException {
        String server = System.getProperty("pda.server");
        if (nz(server).isEmpty()) {
            throw new IOException("网络不可用");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/" + path).openConnection();
        c.setConnectTimeout(15_000);
        c.setReadTimeout(30_000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        if (c.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + c.getResponseCode());
        }
        if (path.endsWith("/upload")) {
            correctLocalTime(c.getDate());
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // an upload answer's server clock (its Date header) more than 5 minutes from the device's: the app is asked to set the device clock
    private static void correctLocalTime(long server) {
        ShadowBuilder e = env;
        if (server > 0 && e != null && e.correctLocalTime != null && Math.abs(server - ShadowSystem.currentTimeMillis()) > 300_000) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            e.correctLocalTime.correctLocalTime(f.format(new Date(server)));
        }
    }

    private static String link(String apiName, String toAppkey, String content) throws IOException {
        String form = "api_name=" + enc(apiName) + "&from_appkey=" + enc(dev("fromAppkey")) + "&from_code=" + enc(dev("fromCode"))
                + "&to_appkey=" + enc(toAppkey) + "&to_code=" + enc(toAppkey) + "&content=" + enc(content);
        return post("gateway/link.do", "application/x-www-form-urlencoded; charset=UTF-8", form.getBytes(StandardCharsets.UTF_8));
    }

    // the answer envelope, or the server's message as an exception
    private static JsonObject answer(String text) throws Exception {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        if (!"true".equals(s(o, "success")) && !"000".equals(s(o, "respCode"))) {
            throw new Exception(s(o, "errorMsg").isEmpty() ? s(o, "resMessage") : s(o, "errorMsg"));
        }
        return o;
    }

    private static List<Map<String, Object>> select(Map<String, Map<String, Object>> table, String userCode, String keyword,
                                                    String ops, String opKey, String status, String start, String end) {
        List<String> opList = split(ops), statusList = split(status);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table.values()) {
            String t = s(r, "opTime");
            boolean hit = nz(keyword).isEmpty();
            for (String k : new String[]{"waybillNo", "rfid", "packageNo"}) {
                hit |= !nz(keyword).isEmpty() && s(r, k).contains(keyword);
            }
            if (hit && (nz(userCode).isEmpty() || userCode.equals(s(r, "userCode")))
                    && (opList.isEmpty() || opList.contains(s(r, opKey))) && (statusList.isEmpty() || statusList.contains(s(r, "status")))
                    && (nz(start).isEmpty() || t.compareTo(start) >= 0) && (nz(end).isEmpty() || t.compareTo(end) <= 0)) {
                out.add(new LinkedHashMap<>(r));
            }
        }
        Collections.reverse(out); // newest first
        return out;
    }

    private static String page(List<Map<String, Object>> all, long page, long count) {
        int from = (int) Math.min(all.size(), Math.max(0, page) * Math.max(0, count));
        int to = (int) Math.min(all.size(), from + Math.max(0, count));
        return GSON.toJson(values("data", all.subList(from, to), "total", all.size()));
    }

    private static String delete(String table, String uuid) {
        Map<String, Object> r = (table.equals(SCAN_TABLE) ? scans : rfids).get(nz(uuid));
        if (r == null) {
            return "数据不存在";
        }
        if (YES.equals(s(r, "status"))) {
            return "数据已上传，不能删除";
        }
        remove(table, uuid);
        return "";
    }

    private static void put(String table, Map<String, Object> rec) {
        (table.equals(SCAN_TABLE) ? scans : rfids).put(s(rec, "uuid"), rec);
        if (db != null) {
            ContentValues v = new ContentValues();
            v.put("uuid", s(rec, "uuid"));
            v.put("record", GSON.toJson(rec));
            db.insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static void remove(String table, String uuid) {
        (table.equals(SCAN_TABLE) ? scans : rfids).remove(uuid);
        if (db != null) {
            db.delete(table, "uuid = ?", new String[]{uuid});
        }
    }

    private static String repeatSince() {
        long hours = devLong("notRepeatUploadInterval");
        return time(System.currentTimeMillis() - (hours > 0 ? hours : 24) * 3_600_000L);
    }

    private static synchronized ScheduledExecutorService worker() {
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "scan-data-sdk");
                t.setDaemon(true);
                return t;
            });
        }
        return worker;
    }

    private static synchronized String dev(String key) {
        Object v = device.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static synchronized long devLong(String key) {
        Object v = device.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private static Set<String> uuidSet(String json) {
        List<String> list = nz(json).isEmpty() ? null : GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
        return list == null ? Collections.emptySet() : new HashSet<>(list);
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : nz(csv).split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static Map<String, Object> values(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String s(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String s(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static String enc(String v) {
        try {
            return java.net.URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
