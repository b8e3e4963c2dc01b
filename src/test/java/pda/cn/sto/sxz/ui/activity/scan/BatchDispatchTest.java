/*
 * Drives the batch-dispatch, MilaVan batch and batch-forecast screens after a login and checks
 * toasts, on-screen texts, the top activity and what StandInServer recorded. Each screen test
 * starts its own session from ScreenDriver.login(). plate() is the shared step that enters and
 * commits a plate number; it leads from a list screen to its add screen. The first test also reads
 * the local dispatch table through DbEngineUtils to confirm that the signed batch is stored. The
 * last test checks ListUtils.splitList on its own, with no screen.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldavo.common.utils.ListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.bean.BatchReportBean;
import pda.cn.sto.sxz.ui.activity.data.BatchDetailActivity;
import pda.cn.sto.sxz.ui.activity.data.BatchHistoryActivity;
import pda.cn.sto.sxz.ui.activity.data.MilaVanBatchHistoryActivity;
import pda.cn.sto.sxz.ui.activity.data.SelectBatchDispatchActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Batch dispatch (eBay channel, MilaVan) and batch forecast, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchDispatchTest {

    private static void plate(ScreenDriver d) {
        // The keys are tapped one at a time in order, so the committed plate is 沪A123456, which
        // later tests check as the sent vehicleId, the history row and the add screen's text.
        for (String k : new String[]{"沪", "A", "1", "2", "3", "4", "5", "6"}) {
            d.tap(k);
        }
        d.click(R.id.btnCommit);
    }

    /** Plate → bags accepted one by one → finish loading → sign all → history → detail. */
    @Test
    public void ebayBatchIsBuiltSignedAndKeptInHistory() {
        ScreenDriver d = ScreenDriver.login();
        d.route("/scan/batchDispatch");
        d.click(R.id.btnAdd);
        plate(d);
        assertTrue(d.top() instanceof AddBatchDispatchActivity);
        // This number is one digit shorter than the accepted EB00000000001 and is refused with a
        // toast, so nothing is counted.
        d.scan("EB0000000001");
        assertEquals("✖ 包号有误", ScreenDriver.toast());
        d.scan("EB00000000001");
        // The number in the finish-loading label counts the accepted bags, and until polls for up
        // to 5000 ms.
        assertTrue(d.until(() -> d.texts().contains("完成装车(1)"), 5000));
        // On the add screen ibUpLoad finishes loading and returns to the list, where the sign-all
        // label shows one pending batch.
        d.click(R.id.ibUpLoad);
        assertTrue(d.until(() -> d.top() instanceof BatchDispatchActivity, 5000));
        assertTrue(d.texts().contains("全部签收(1)"));

        // The same id on the list screen signs every pending batch, so after the success toast the
        // count drops to 0.
        d.click(R.id.ibUpLoad);
        assertTrue(d.until(() -> ScreenDriver.toast().contains("签收成功"), 5000));
        assertTrue(d.texts().contains("全部签收(0)"));
        // This is the first record received under the sign key, and its vehicleId must carry the
        // plate entered above.
        JsonObject sign = StandInServer.received("EBAY:STO_OPRECORD_BATCH_SIGN").get(0).getAsJsonObject();
        assertEquals("沪A123456", sign.get("vehicleId").getAsString());
        // Page 0 with size 20 of successful rows holds exactly one entry, which is the signed
        // batch kept locally.
        assertEquals(1, DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).querySuccessDataByPage(0, 20).size());

        d.click(R.id.iv_rightIcon);
        assertTrue(d.top() instanceof BatchHistoryActivity);
        assertTrue(d.texts().contains("签收成功"));
        // Tapping the plate row in history opens the detail screen, which lists the one accepted
        // bag.
        d.tap("沪A123456");
        assertTrue(d.top() instanceof BatchDetailActivity);
        assertTrue(d.texts().contains("EB00000000001"));
    }

    /** The kind chooser opens the MilaVan list; its add screen takes a plate, its history opens. */
    @Test
    public void milaVanBatchScreensOpenFromTheKindChooser() {
        ScreenDriver d = ScreenDriver.login();
        // The chooser is started by an explicit Intent, and settle(300) lets the launch finish
        // while the looper is paused.
        d.top().startActivity(new Intent(d.top(), SelectBatchDispatchActivity.class));
        d.settle(300);
        d.click(R.id.btnMilaVanBatch);
        assertTrue(d.top() instanceof MilaVanBatchDispatchActivity);
        d.click(R.id.btnAdd);
        plate(d);
        assertTrue(d.top() instanceof AddMilaVanBatchDispatchActivity);
        assertTrue(d.texts().contains("沪A123456"));
        d.click(R.id.ibUpLoad);
        // Uploading before any bag is scanned is refused with this toast.
        assertEquals("✖ 请先扫入包号", ScreenDriver.toast());
        // Back returns to the MilaVan list, whose right icon opens the MilaVan history.
        d.click(R.id.ibBack);
        d.click(R.id.iv_rightIcon);
        assertTrue(d.top() instanceof MilaVanBatchHistoryActivity);
    }

    /** A bag scanned on the MilaVan add screen is listed. */
    @Test
    public void milaVanBatchListsScannedBags() {
        ScreenDriver d = ScreenDriver.login();
        d.route("/scan/milavanBatchDispatch");
        d.click(R.id.btnAdd);
        plate(d);
        assertTrue(d.top() instanceof AddMilaVanBatchDispatchActivity);
        d.scan("9000000001001");
        // The screen texts are the failure message, so a miss shows what was listed.
        assertTrue(d.texts(), d.until(() -> d.texts().contains("9000000001001"), 3000));
    }

    /** Plate, driver, phone, next station and waybills go to the forecast; rejected bills stay listed. */
    @Test
    public void batchForecastSendsWaybillsAndKeepsRejected() {
        ScreenDriver d = ScreenDriver.login();
        d.route("/scan/batchReport");
        d.scan("773000000001");
        d.scan("773000000555");
        // Both waybills are already scanned, but an upload without a plate is refused first.
        d.click(R.id.ibUpLoad);
        assertEquals("✖ 请录入车牌号", ScreenDriver.toast());
        d.click(R.id.tvCarNo);
        plate(d);
        ((TextView) d.top().findViewById(R.id.etName)).setText("王师傅");
        ((TextView) d.top().findViewById(R.id.etPhone)).setText("13900000000");
        // These clicks pick the next station, and settle(1000) gives the picker time to finish
        // before the upload.
        d.click(R.id.llNextStation);
        d.click(R.id.llStation);
        d.settle(1000);
        d.click(R.id.ibUpLoad);
        // The toast reports a partial upload of batch 1, and the texts and the toast make up the
        // failure message.
        assertTrue(d.texts() + ScreenDriver.toast(), d.until(() -> ScreenDriver.toast().contains("第1批次部分上传成功"), 5000));
        JsonObject sent = StandInServer.received("face-sxz/pda/forecast/Info").get(0).getAsJsonObject();
        assertEquals(2, sent.getAsJsonArray("waybillList").size());
        // The name typed into etName arrives as vehicleInfo.companyName.
        assertEquals("王师傅", sent.getAsJsonObject("vehicleInfo").get("companyName").getAsString());
        // the rejected bill stays listed under the header, the accepted one is gone
        android.support.v7.widget.RecyclerView rv = d.top().findViewById(R.id.rvOrderList);
        // getItemCount counts the header row as well, so 2 means the header plus one bill, while
        // getData holds only the bills.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(new BatchReportBean.WayBillBean("773000000555"),
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0));
    }

    /** The forecast goes out in slices of at most 200 waybills. */
    @Test
    public void forecastSlicesOf200() {
        // 450 items in slices of 200 give 200 + 200 + 50, which is three slices with a short last
        // one.
        List<Integer> bills = new ArrayList<>(Collections.nCopies(450, 0));
        List<List<Integer>> slices = ListUtils.splitList(bills, 200);
        assertEquals(3, slices.size());
        assertEquals(200, slices.get(0).size());
        assertEquals(200, slices.get(1).size());
        assertEquals(50, slices.get(2).size());
        // Exactly 200 items give a single slice and no empty trailing slice.
        assertEquals(1, ListUtils.splitList(bills.subList(0, 200), 200).size());
    }
}
