/*
 * Drives scan screens through ScreenDriver. Each test logs in, opens a route, waits for a
 * BaseScanActivity on top, then feeds scanned codes and checks the screen adapter's row count,
 * toasts, dialog texts and what StandInServer recorded. The main looper runs in Robolectric's
 * paused mode, so delayed work waits until the looper is idled, as later does. Results that arrive
 * asynchronously are polled with until and a timeout in milliseconds.
 */
package pda.cn.sto.sxz.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.jaldavo.db.engine.InterceptExpressRecordDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules every scan screen rests on (BaseScanActivity and its bases), on arrival (scan-data SDK path, op 520)
 * and collect (Java path, op 120).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class ScanRulesTest {

    /** Logs in and opens a scan screen by its route. */
    static ScreenDriver open(String path) {
        ScreenDriver d = ScreenDriver.login();
        d.settle(2000);
        d.route(path);
        // If no BaseScanActivity is on top within 5000 ms, open throws instead of returning, with
        // the top activity, the last toast and the visible texts in the message.
        if (!d.until(() -> d.top() instanceof BaseScanActivity, 5000)) {
            throw new AssertionError(d.top() + " " + ScreenDriver.toast() + " " + d.texts());
        }
        return d;
    }

    /** The same code scanned again is parsed 50 ms later (looper time). */
    static void later() {
        // Idles the main looper for 100 ms, twice the 50 ms delay, so the deferred parse of a
        // repeated code has run before the caller checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static int rows(ScreenDriver d) {
        // Counts the on-screen adapter's rows, not stored records.
        return ((BaseScanActivity) d.top()).getAdp().getData().size();
    }

    private static String unUploaded(ScreenDriver d) {
        // Reads the count shown in tv_rightBtn as text, so callers compare against strings such as
        // "1".
        return ((TextView) d.top().findViewById(R.id.tv_rightBtn)).getText().toString();
    }

    @Test
    public void validNumberIsStoredAndInvalidRefused() {
        ScreenDriver d = open("/scan/arrive");
        d.scan("773000000011");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        // A five-digit code is expected to be refused: the row count stays at 1 and a toast names
        // the code.
        d.scan("12345");
        // A fixed settle instead of until, because the test checks that nothing changes.
        d.settle(1000);
        assertEquals(1, rows(d));
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().contains("【12345】非法条码"));
    }

    @Test
    public void repeatScanIsReported() {
        ScreenDriver d = open("/scan/arrive");
        d.scan("773000000012");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        // The same number again; later lets the delayed parse run before waiting for the duplicate
        // toast, and the row count must stay 1.
        d.scan("773000000012");
        later();
        assertTrue(d.until(() -> ScreenDriver.toast().contains("【773000000012】重复扫描"), 5000));
        assertEquals(1, rows(d));
    }

    @Test
    public void weightLimits() {
        ScreenDriver d = open("/scan/arrive");
        BaseScanActivity a = (BaseScanActivity) d.top();
        // Three weights in turn: 120 is refused with a toast, 0 falls outside the accepted range
        // and is refused, and 45 brings up a confirmation that must be accepted before the row is
        // added carrying weight "45".
        a.getWeight().setText("120");
        d.scan("773000000013");
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().contains("【773000000013】此件已超过100KG，禁止录入"));
        a.getWeight().setText("0");
        d.scan("773000000013");
        later();
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().contains("物品重量值需在0-100.0kg之间"));
        assertEquals(0, rows(d));
        a.getWeight().setText("45");
        d.scan("773000000013");
        later();
        assertTrue(d.texts().contains("【773000000013】此件已超过30KG，请确认重量是否准确"));
        d.tap("确定");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        assertEquals("45", ((cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity) a.getAdp().getData().get(0)).detailDo.getWeight());
    }

    @Test
    public void interceptedNumberPromptsBeforeItCounts() {
        ScreenDriver d = open("/scan/receive");
        d.scan("773000000099");
        // An intercepted number raises a dialog before any row is added.
        assertTrue(d.until(() -> d.dialog() != null, 5000));
        assertTrue(d.texts().contains("该件已被拦截，请退回寄件网点"));
        assertEquals(0, rows(d));
        d.tap("确认拦截"); // the seeded intercept keeps a confirmed number out (inDbAfterConfirm 1) and records it
        // The intercept record is written asynchronously, so it is polled for; the screen's list
        // stays empty after confirming.
        assertTrue(d.until(() -> !DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class).queryAll().isEmpty(), 5000));
        assertEquals("773000000099", DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class).queryAll().get(0).getWaybillNo());
        assertEquals(0, rows(d));
    }

    @Test
    public void unUploadedCountFollowsScansAndUploadMarksThemUploaded() {
        ScreenDriver d = open("/scan/arrive");
        d.scan("773000000014");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        assertEquals("1", unUploaded(d));
        // Clicking upload empties the list at once, while the server receipt and the zero count
        // arrive later and are polled together.
        d.click(R.id.ibUpLoad);
        assertEquals(0, rows(d));
        assertTrue(d.until(() -> !StandInServer.scans("773000000014").isEmpty() && "0".equals(unUploaded(d)), 10000));
        // The arrival screen is expected to send op code 520, the value the class comment gives
        // for arrival.
        assertEquals("520", StandInServer.scans("773000000014").get(0).get("opCode").getAsString());
    }

    @Test
    public void deleteIsRefusedAfterUpload() {
        ScreenDriver d = open("/scan/receive");
        d.scan("773000000015");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        ExpressReceiveDbEngine engine = DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);
        // The row is captured before the upload so its uuid can be looked up in the database
        // afterwards.
        ExpressReceive row = (ExpressReceive) ((BaseScanActivity) d.top()).getAdp().getData().get(0);
        // the background upload (as the timer runs it) while the row stays on screen
        pda.cn.sto.sxz.service.AutoScanDataUploadService.enqueueWork(d.top(), new android.content.Intent());
        // Waits until the server has the scan and the stored row's send status reads "1".
        assertTrue(d.until(() -> !StandInServer.scans("773000000015").isEmpty()
                && "1".equals(engine.load(row.getUuid()).getSendStatus()), 10000));
        // Delete followed by confirm must be refused with a toast, and the row stays listed.
        d.click(R.id.btnDelete);
        d.tap("确定");
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().contains("该订单已上传，不能删除"));
        assertEquals(1, rows(d));
    }

    @Test
    public void exitWithDataAsksToUpload() {
        ScreenDriver d = open("/scan/arrive");
        BaseScanActivity a = (BaseScanActivity) d.top();
        d.scan("773000000016");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        // Only an ACTION_UP back key is dispatched, with no preceding ACTION_DOWN, and the upload
        // prompt is expected after it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        d.settle(300);
        assertTrue(d.texts().contains("是否上传当前界面数据"));
        d.tap("上传");
        // Choosing upload finishes the screen at once, and the server receipt is polled
        // afterwards, so the upload completes after the activity is finishing.
        assertTrue(a.isFinishing());
        assertTrue(d.until(() -> !StandInServer.scans("773000000016").isEmpty(), 10000));
    }
}
