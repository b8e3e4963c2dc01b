package pda.cn.sto.sxz.ui.activity.scan;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.data.BatchHandOverHistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.str;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.uploaded;

/** Dispatch (op 710) and hand-over to station (op 720): its jobs and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class DispatchJobsTest {

    private ScreenDriver open(int typeButton) {
        ScreenDriver d = ScreenDriver.login();
        d.tap("派件");
        d.click(typeButton);
        return d;
    }

    /** The station list groups stations by type; a group opens on a tap. */
    private static void station(ScreenDriver d) {
        d.click(R.id.llSelectStation);
        d.tap("驿站");
        d.tap("张江驿站(A310001001)");
    }

    /** Plain dispatch asks for a dispatcher first, then stores and uploads the scan under him. */
    @Test
    public void dispatchScanWithPickedDispatcherIsUploaded() {
        ScreenDriver d = open(R.id.btnDispatch);
        assertTrue(d.top() instanceof PdaDispatchActivity);
        d.scan("773000000001");
        assertEquals("✖ 请选择派件员", ScreenDriver.toast());

        d.click(R.id.llDispatcher);
        d.tap("张三");
        d.scan("773000000001");
        assertTrue(ScreenDriver.toast() + "\n" + d.texts(), d.until(() -> d.texts().contains("773000000001"), 3000));
        d.click(R.id.ibUpLoad);

        JsonObject r = uploaded(d, "773000000001", "710");
        assertEquals("10001", str(r, "empCode"));
        assertEquals("0", str(r, "replaceOp"));
    }

    /** Area dispatch (areaDispatchMode), area mode: the chosen area's segment code goes with each scan and a row's code can be changed. */
    @Test
    public void areaDispatchStampsChosenSegment() {
        ScreenDriver d = open(R.id.btnAreaDispatch);
        assertTrue(d.texts().contains("片区派件"));
        d.click(R.id.llDispatcher);
        d.tap("张三");
        d.click(R.id.rbArea2);
        d.scan("773000000002");
        assertEquals("✖ 请选择派件区域", ScreenDriver.toast());

        d.click(R.id.llArea);
        d.tap("张江一区");
        d.tap("确定");
        d.scan("773000000002");
        assertTrue(d.until(() -> d.texts().contains("773000000002"), 3000));
        assertTrue(d.texts().contains("01"));

        d.tap("01");
        d.tap("张江二区");
        d.tap("确定");
        assertTrue(d.until(() -> "✔ 段码更新成功".equals(ScreenDriver.toast()), 3000));
        d.click(R.id.ibUpLoad);
        d.tap("确认"); // 773000000002 is freight collect: the upload is confirmed first
        JsonObject r = uploaded(d, "773000000002", "710");
        assertEquals("2", str(r, "replaceOp"));
        assertEquals("02", str(r, "replaceDeliveryCode"));
    }

    /** A dispatcher without real-name certification who is limited cannot be picked. */
    @Test
    public void uncertifiedDispatcherIsRefused() {
        ScreenDriver d = open(R.id.btnDispatch);
        d.click(R.id.llDispatcher);
        d.tap("周七");
        assertTrue(d.texts().contains("未进行实名认证"));
        assertTrue(d.top().getClass().getSimpleName().equals("SelectDispatcherActivity"));
    }

    /** Hand-over to a station needs a station and a three-segment code of 3 characters (or none); the picked station and dispatcher go with the scan (op 720). */
    @Test
    public void handOverToStationIsUploaded() {
        ScreenDriver d = open(R.id.btnStationDispatch);
        assertTrue(d.top() instanceof AddBatchHandOverActivity);
        d.click(R.id.llDispatcher);
        d.tap("张三");
        d.scan("773000000001");
        assertEquals("✖ 请选择驿站", ScreenDriver.toast());
        ((android.widget.EditText) d.top().findViewById(R.id.etThreeCode)).setText("12");
        d.scan("773000000001");
        assertEquals("✖ 请输入正确的三段码", ScreenDriver.toast());
        ((android.widget.EditText) d.top().findViewById(R.id.etThreeCode)).setText("");

        station(d);
        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("773000000001"), 3000));
        d.click(R.id.ibUpLoad);
        JsonObject r = uploaded(d, "773000000001", "720");
        assertEquals("A310001001", str(r, "agentStationCode"));
        assertEquals("10001", str(r, "empCode"));
    }

    /** A dispatcher refresh whose download fails keeps the cached dispatchers. */
    @Test
    public void failedDispatcherRefreshKeepsList() {
        ScreenDriver d = open(R.id.btnDispatch);
        d.click(R.id.llDispatcher);
        String server = System.getProperty("pda.server");
        System.setProperty("pda.server", "http://127.0.0.1:1"); // no server answers
        try {
            d.click(R.id.iv_rightIcon);
            assertTrue(d.until(() -> ScreenDriver.toast().contains("下载失败"), 10000));
        } finally {
            System.setProperty("pda.server", server);
        }
        assertTrue(d.texts(), d.until(() -> d.texts().contains("张三"), 3000));
    }

    /** A collect-on-delivery waybill may not go to a station; it is taken off the list again. */
    @Test
    public void codWaybillIsTakenOffHandOver() {
        ScreenDriver d = open(R.id.btnStationDispatch);
        d.click(R.id.llDispatcher);
        d.tap("张三");
        station(d);
        d.scan("110000000005");
        assertTrue(d.until(() -> d.texts().contains("代收单号，需送货上门且当面收款"), 5000));
        assertEquals(0, ((AddBatchHandOverActivity) d.top()).getAdp().getData().size());
    }

    /** The batch hand-over list (no menu leads to it) shows unsent hand-overs and opens the history. */
    @Test
    public void batchHandOverListShowsUnsentHandOvers() {
        ScreenDriver d = open(R.id.btnStationDispatch);
        d.click(R.id.llDispatcher);
        d.tap("张三");
        station(d);
        d.scan("773000000002");
        d.until(() -> d.texts().contains("773000000002"), 3000);

        d.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), BatchHandOverActivity.class));
        d.settle(1000);
        assertTrue(d.until(() -> d.texts().contains("773000000002"), 3000));
        d.click(R.id.iv_rightIcon);
        assertTrue(d.top() instanceof BatchHandOverHistoryActivity);
    }
}
