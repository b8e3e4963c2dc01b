package pda.cn.sto.sxz.service;

import android.content.Intent;
import android.view.KeyEvent;

import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.sxz.core.http.upload.UploadCallBack;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.TimeUnit;

import pda.cn.sto.sxz.ScreenDriver;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upload and download work: upload service, periodic upload thread, base-data download, reminder. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadJobsTest {
    /** A bag label: bag number, destination org 320000, control code. */
    private static final String LABEL = "9000000001001" + "320000" + "6900";

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private static BagPackDbEngine bags() {
        return DbEngineUtils.getScanDbEngine(BagPackDbEngine.class);
    }

    /** The stored bag record of this waybill, or null. */
    private static BagPack bag(String waybillNo) {
        return bags().loadAll().stream().filter(b -> waybillNo.equals(b.getWaybillNo())).findFirst().orElse(null);
    }

    /** Bags the waybills on the bag-by-destination screen (op 221, kept in the app's own scan table). */
    private static void bagWaybills(ScreenDriver d, String... waybills) {
        d.route("/scan/bag/load/byDestination");
        d.scan(LABEL);
        for (String w : waybills) {
            d.scan(w);
            assertTrue(d.texts() + ScreenDriver.toast(), d.until(() -> bag(w) != null, 5000));
        }
    }

    private static boolean uploaded(String waybillNo) {
        return !StandInServer.scans(waybillNo).isEmpty() && "1".equals(bag(waybillNo).getSendStatus());
    }

    /** The upload key on a scan page starts the upload service; the bag table goes to the server and success is broadcast. */
    @Test
    public void uploadKeySendsTheBagTableAndBroadcastsSuccess() {
        ScreenDriver d = ScreenDriver.login();
        bagWaybills(d, "773000000401");
        assertEquals("0", bag("773000000401").getSendStatus());
        d.key(KeyEvent.KEYCODE_F1); // the upload key
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith("数据已于后台上传中"));
        assertTrue(d.until(() -> uploaded("773000000401"), 10000));
        assertEquals("221", StandInServer.scans("773000000401").get(0).get("opCode").getAsString());
        Intent done = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> UploadCallBack.SCAN_DATA_UPLOAD_SUCCESS_ACTION.equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals("221", done.getStringExtra(UploadCallBack.OP_CODE_KEY));
        assertEquals(1, done.getIntExtra(UploadCallBack.TOTAL_COUNT_KEY, 0));
    }

    /** The periodic loop's upload tick sends pending rows (table pass), earlier failed rows (batch pass) and SDK drafts. */
    @Test
    public void periodicUploadSendsPendingFailedAndDraftRecords() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ScreenDriver d = ScreenDriver.login();
        bagWaybills(d, "773000000411", "773000000412");
        BagPack failed = bag("773000000412");
        failed.setSendStatus("2"); // its last upload failed
        bags().update(failed);
        d.route("/scan/arrive");
        d.scan("773000000413");
        d.settle(800);
        assertTrue(StandInServer.scans("773000000413").isEmpty());

        clock.triggerActions(); // the loop's first tick: upload thread
        assertTrue(d.until(() -> uploaded("773000000411") && uploaded("773000000412")
                && !StandInServer.scans("773000000413").isEmpty(), 10000));
    }

    /** Base data after login replaces each table with the server's rows for the user's org (a stale next-stop list goes). */
    @Test
    public void baseDataDownloadRefreshesTables() {
        NextOrgSiteDbEngine nextStops = DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class);
        NextOrgSite stale = new NextOrgSite();
        stale.setId("stale");
        stale.setOrgCode("999999");
        stale.setNextStopOrgCode("999998");
        nextStops.insertOrReplace(java.util.Collections.singletonList(stale));
        ScreenDriver.login();
        String org = LoginUserManager.getInstance().getUser().getCompanyCode();
        assertNull(nextStops.getEntityByNextOrgCode("999998"));
        assertTrue(nextStops.getCount() > 0);
        assertTrue(nextStops.getListByKeyword("").stream().allMatch(n -> org.equals(n.getOrgCode())));
    }

    /** After the first scan the page reminds every 10 minutes of records pending for 10 minutes, and offers upload. */
    @Test
    public void reminderAfterTenMinutesOffersUpload() {
        ScreenDriver d = ScreenDriver.login();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock); // the page's timer (the main loop's was set at login)
        bagWaybills(d, "773000000421");
        clock.advanceTimeBy(10, TimeUnit.MINUTES); // the record is younger than 10 minutes: no reminder
        d.settle(300);
        assertNull(d.dialog());

        BagPack b = bag("773000000421");
        b.setScanTime(b.getScanTime() - 10 * 60_000L); // the app reads the JVM's clock (System.currentTimeMillis): the record is now 10 minutes old
        bags().update(b);
        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        assertTrue(d.until(() -> d.dialog() != null));
        assertTrue(d.texts().contains("您有1条单号未上传,请尽快上传"));
        d.tap("一键上传");
        assertTrue(d.until(() -> uploaded("773000000421"), 10000));
    }
}
