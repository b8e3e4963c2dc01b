package cn.jaldavo.sxz.core.manager;

import android.Manifest;

import cn.jaldavo.android.bloom.BloomDataManager;
import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.bloom.domain.BloomConfig;
import cn.jaldavo.android.bloom.domain.CacheDataVo;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.bloom.domain.WaybillNoRange;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.utils.InterceptUtils;

import com.google.common.base.Charsets;
import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldavo.common.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.activity.scan.BaseScanCollectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Intervention prompts (Bloom filter from OSS, online check, Java and scan-data SDK paths, feedback events)
 * and location on the collect screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class InterveneJobsTest {

    /** The seeded intercept (business.json "intercepts"). */
    private static final String HIT = "773000000099";

    private static ScreenDriver open(String path) {
        ScreenDriver d = ScreenDriver.login();
        d.settle(2000);
        d.route(path);
        assertTrue(d.until(() -> d.top() instanceof BaseScanActivity, 5000));
        return d;
    }

    private static int rows(ScreenDriver d) {
        return ((BaseScanActivity) d.top()).getAdp().getData().size();
    }

    /** Intervention events the app reported (the server keeps those of earlier tests too), eventContent unfolded. */
    private static List<JsonObject> events() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StandInServer.received("face-sxz/order/intercept/eventUpload")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject c = JsonParser.parseString(o.get("eventContent").getAsString()).getAsJsonObject();
            c.addProperty("eventType", o.get("eventType").getAsString());
            out.add(c);
        }
        return out;
    }

    /** Online checks asked for this number. */
    private static long checked(String no) {
        return StandInServer.received("INTERVENE_CENTER_ONLINECHECK").stream()
                .filter(c -> c.getAsJsonObject().getAsJsonArray("billNoList").toString().contains(no)).count();
    }

    /** Base data at login loads both filters from OSS; only a number the filter holds is checked online. */
    @Test
    public void filterFromOssDecidesWhichScansAreCheckedOnline() {
        ScreenDriver d = open("/scan/receive");
        InterveneBloomClient client = InterveneBloomClient.getInstance(d.top());
        assertTrue(client.isReady());
        File dir = new File(d.top().getFilesDir(), InterveneBloomClient.INTERVENE_FILE_NAME);
        assertTrue(new File(dir, client.getBloomDataManager().getCacheDataVo().hqOssKey).isFile());
        d.scan("773000000017");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        assertEquals(0, checked("773000000017"));
        long before = checked(HIT);
        d.scan(HIT);
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        assertEquals(before + 1, checked(HIT));
    }

    /** Java path: the prompt is reported (TIPS), then the button chosen (CLICK_TIPS with its key); "取消" counts the scan. */
    @Test
    public void promptAndChoiceAreReported() {
        ScreenDriver d = open("/scan/receive");
        int n = events().size();
        d.scan(HIT);
        assertTrue(d.until(() -> d.dialog() != null && events().size() == n + 1, 5000));
        assertEquals("TIPS", events().get(n).get("eventType").getAsString());
        d.tap("取消");
        assertTrue(d.until(() -> events().size() == n + 2 && rows(d) == 1, 5000));
        JsonObject click = events().get(n + 1);
        assertEquals("CLICK_TIPS", click.get("eventType").getAsString());
        assertEquals(HIT, click.get("billNo").getAsString());
        assertEquals("取消", click.getAsJsonObject("directionElement").get("2").getAsString());
    }

    /** Scan-data SDK path (arrival, 520): the SDK waits for the choice; the direction keeps the number out, scanning goes on. */
    @Test
    public void sdkPathWaitsForTheChoiceAndStoresNothing() {
        ScreenDriver d = open("/scan/arrive");
        int n = events().size();
        d.scan(HIT);
        assertTrue(d.until(() -> d.dialog() != null && events().size() == n + 1, 5000));
        assertTrue(d.texts().contains("该件已被拦截，请退回寄件网点"));
        assertEquals("520", events().get(n).get("opCode").getAsString());
        d.tap("确认拦截");
        d.settle(500);
        assertEquals(0, rows(d));
        d.scan("773000000016");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
    }

    /** Matching: a number outside the filter goes online only in a range, for a forced op code, with the filter off, or as the fixed test number. */
    @Test
    public void matchingRules() throws Exception {
        ScreenDriver.login();
        InterveneBloomClient client = InterveneBloomClient.getInstance(RuntimeEnvironment.getApplication());
        CacheDataVo vo = client.getBloomDataManager().getCacheDataVo();
        assertTrue(check(client, HIT, "110").get(HIT).isHasIntervene());
        assertNull(check(client, "773000000599", "110"));
        WaybillNoRange range = new WaybillNoRange();
        range.bizbillnoStart = "773000000500";
        range.bizbillnoEnd = "773000000599";
        vo.waybillnoRangeList = Collections.singletonList(range);
        assertNotNull(check(client, "773000000599", "110"));
        assertNull(check(client, "773000000600", "110"));
        vo.opCodeExpress = "520,710";
        assertNotNull(check(client, "773000000600", "520"));
        vo.opCodeExpress = "";
        vo.bloomOnoff = 1;
        assertNotNull(check(client, "773000000600", "110"));
        vo.bloomOnoff = 0;
        assertNotNull(check(client, InterveneBloomClient.TempTransportWaybillNo, "110"));
    }

    /** bloomDataLoadTrigger: a failed load is retried every period; when the retries are used up the user is told. */
    @Test
    public void failedLoadIsRetriedThenReported() {
        ScreenDriver d = ScreenDriver.login();
        InterveneBloomClient client = InterveneBloomClient.getInstance(RuntimeEnvironment.getApplication());
        BloomConfig config = new BloomConfig(); // no org code: the server refuses the org data
        config.retryCount = 2;
        config.period = 2000;
        client.init(config, (SxzPdaApp) SxzPdaApp.getAppInstance());
        d.settle(0);
        client.bloomDataLoadTrigger();
        String alert = "拦截数据因网络问题导致连续下载失败";
        d.settle(1000);
        assertFalse(d.texts(), d.texts().contains(alert)); // retries still left
        assertTrue(d.until(() -> d.texts().contains(alert), 8000));
    }

    /** Filters from disk at start: a truncated org file is dropped, the whole-network filter beside it stays. */
    @Test
    public void truncatedOrgFileKeepsHqFilter() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bloom-disk");
        dir.mkdirs();
        BloomFilter<String> hq = BloomFilter.create(Funnels.stringFunnel(Charsets.UTF_8), 100);
        hq.put(HIT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        hq.writeTo(bytes);
        Files.write(new File(dir, "hq.bf").toPath(), bytes.toByteArray());
        Files.write(new File(dir, "org.bf").toPath(), Arrays.copyOf(bytes.toByteArray(), 4));
        CacheDataVo vo = new CacheDataVo();
        vo.bloomOnoff = 0;
        vo.hqOssKey = "hq.bf";
        vo.orgOssKey = "org.bf";
        Files.write(new File(dir, BloomDataManager.CONFIG_NAME).toPath(), GsonUtils.toJson(vo).getBytes(Charsets.UTF_8));
        BloomDataManager manager = new BloomDataManager(RuntimeEnvironment.getApplication(), dir);
        assertEquals("hq.bf", manager.getCacheDataVo().hqOssKey);
        assertTrue(manager.isHit(HIT));
        assertNull(manager.getCacheDataVo().orgOssKey);
    }

    /** A scan checked while the bloom data is being cleared finds no range rather than failing. */
    @Test
    public void clearedManagerIsInNoRange() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bloom-clear");
        dir.mkdirs();
        BloomDataManager manager = new BloomDataManager(RuntimeEnvironment.getApplication(), dir);
        manager.clear();
        assertFalse(manager.isInRange("773000000001"));
    }

    private static Map<String, OnlineCheckResponse> check(InterveneBloomClient client, String no, String op) throws Exception {
        return client.check(InterceptUtils.getOnlineCheckVO(new ScanDataWrapper(no, op)), new HashMap<>());
    }

    /** The collect screen asks for a fix as it opens; with no fix (pda.location none) it says so, and a bill that needs one is refused. */
    @Test
    public void collectWithoutAFix() {
        System.setProperty("pda.location", "none");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScreenDriver d = ScreenDriver.login();
        d.settle(2000);
        d.tap("揽件");
        d.tap("揽件");
        assertTrue(d.until(() -> d.top() instanceof BaseScanCollectActivity && d.dialog() != null, 5000));
        assertTrue(d.texts(), d.texts().contains("定位失败，请检查网络和GPS"));
        d.dialog().dismiss();
        d.scan("775500000001");
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        assertTrue(d.texts().contains("定位失败，请检查网络和GPS"));
        assertEquals(0, rows(d));
        System.clearProperty("pda.location");
    }
}
