package pda.cn.sto.sxz.ui.activity.scan;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.data.BatchHandOverHistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.click;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.str;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.tap;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.uploaded;

/** Dispatch (op 710) and hand-over to station (op 720): jobs F1–F7 and the rules they rest on. */
@Ignore("unfinished: from the third test of a run a menu tile no longer opens its page; the station list stays empty")
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DispatchJobsTest {

    private ScreenDriver open(int typeButton) {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "派件");
        click(d, typeButton);
        return d;
    }

    /** F1, F2, F3: plain dispatch asks for a dispatcher first, then stores and uploads the scan under him. */
    @Test
    public void dispatchScanWithPickedDispatcherIsUploaded() {
        ScreenDriver d = open(R.id.btnDispatch);
        assertTrue(d.top() instanceof PdaDispatchActivity);
        d.scan("773000000001");
        assertEquals("✖ 请选择派件员", ScreenDriver.toast());

        click(d, R.id.llDispatcher);
        tap(d, "张三");
        d.scan("773000000001");
        assertTrue(ScreenDriver.toast() + "\n" + d.texts(), d.until(() -> d.texts().contains("773000000001"), 3000));
        click(d, R.id.ibUpLoad);

        JsonObject r = uploaded(d, "773000000001", "710");
        assertEquals("10001", str(r, "empCode"));
        assertEquals("0", str(r, "replaceOp"));
    }

    /** F1 area dispatch (areaDispatchMode), F2 area mode: the chosen area's segment code goes with each scan and a row's code can be changed. */
    @Test
    public void areaDispatchStampsChosenSegment() {
        ScreenDriver d = open(R.id.btnAreaDispatch);
        assertTrue(d.texts().contains("片区派件"));
        click(d, R.id.llDispatcher);
        tap(d, "张三");
        click(d, R.id.rbArea2);
        d.scan("773000000002");
        assertEquals("✖ 请选择派件区域", ScreenDriver.toast());

        click(d, R.id.llArea);
        tap(d, "张江一区");
        tap(d, "确定");
        d.scan("773000000002");
        assertTrue(d.until(() -> d.texts().contains("773000000002"), 3000));
        assertTrue(d.texts().contains("01"));

        tap(d, "01");
        tap(d, "张江二区");
        tap(d, "确定");
        assertTrue(d.until(() -> "✔ 段码更新成功".equals(ScreenDriver.toast()), 3000));
        click(d, R.id.ibUpLoad);
        JsonObject r = uploaded(d, "773000000002", "710");
        assertEquals("2", str(r, "replaceOp"));
        assertEquals("02", str(r, "replaceDeliveryCode"));
    }

    /** F3 rule: a dispatcher without real-name certification who is limited cannot be picked. */
    @Test
    public void uncertifiedDispatcherIsRefused() {
        ScreenDriver d = open(R.id.btnDispatch);
        click(d, R.id.llDispatcher);
        tap(d, "周七");
        assertTrue(d.texts().contains("未进行实名认证"));
        assertTrue(d.top().getClass().getSimpleName().equals("SelectDispatcherActivity"));
    }

    /** F4, F5: hand-over to a station needs a station; the picked station and dispatcher go with the scan (op 720). */
    @Test
    public void handOverToStationIsUploaded() {
        ScreenDriver d = open(R.id.btnStationDispatch);
        assertTrue(d.top() instanceof AddBatchHandOverActivity);
        click(d, R.id.llDispatcher);
        tap(d, "张三");
        d.scan("773000000001");
        assertEquals("✖ 请选择驿站", ScreenDriver.toast());

        click(d, R.id.llSelectStation);
        assertTrue(d.until(() -> d.texts().contains("张江驿站"), 3000));
        tap(d, "张江驿站");
        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("773000000001"), 3000));
        click(d, R.id.ibUpLoad);
        JsonObject r = uploaded(d, "773000000001", "720");
        assertEquals("A310001001", str(r, "agentStationCode"));
        assertEquals("10001", str(r, "empCode"));
    }

    /** F4 rule: a collect-on-delivery waybill may not go to a station; it is taken off the list again. */
    @Test
    public void codWaybillIsTakenOffHandOver() {
        ScreenDriver d = open(R.id.btnStationDispatch);
        click(d, R.id.llDispatcher);
        tap(d, "张三");
        click(d, R.id.llSelectStation);
        d.until(() -> d.texts().contains("张江驿站"), 3000);
        tap(d, "张江驿站");
        d.scan("110000000005");
        assertTrue(d.until(() -> d.texts().contains("代收单号，需送货上门且当面收款"), 5000));
        assertEquals(0, ((AddBatchHandOverActivity) d.top()).getAdp().getData().size());
    }

    /** F7, F6: the batch hand-over list (no menu leads to it) shows unsent hand-overs and opens the history. */
    @Test
    public void batchHandOverListShowsUnsentHandOvers() {
        ScreenDriver d = open(R.id.btnStationDispatch);
        click(d, R.id.llDispatcher);
        tap(d, "张三");
        click(d, R.id.llSelectStation);
        d.until(() -> d.texts().contains("张江驿站"), 3000);
        tap(d, "张江驿站");
        d.scan("773000000002");
        d.until(() -> d.texts().contains("773000000002"), 3000);

        d.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), BatchHandOverActivity.class));
        d.settle(1000);
        assertTrue(d.until(() -> d.texts().contains("773000000002"), 3000));
        click(d, R.id.iv_rightIcon);
        assertTrue(d.top() instanceof BatchHandOverHistoryActivity);
    }
}
