/*
 * Drives the warehouse hand-over screens after a fresh login in each test, and asserts on what is
 * visible: the activity on top, the screen's texts and the last toast. With the looper paused,
 * anything that waits on the app or on StandInServer is polled through d.until with a 5000 ms
 * limit, while checks that follow a step directly read the screen at once. The menu entry opens
 * WarehouseTransferActivity, a tapped warehouse opens TransferScanActivity, and a scanned batch
 * number there opens PackCheckActivity. The records screen (ScanRecordActivity) is reached through
 * the right title button and 扫描记录. Where the path uploads, StandInServer.scans confirms that the
 * server received the waybill.
 */
package pda.cn.sto.sxz.ui.activity.warehouse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.engine.CNBatchDbEngine;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.scan.transfer.PackCheckActivity;
import pda.cn.sto.sxz.ui.activity.scan.transfer.TransferScanActivity;
import pda.cn.sto.sxz.ui.activity.warehouse.transferhistory.BatchDetailActivity;
import pda.cn.sto.sxz.ui.activity.warehouse.transferhistory.ScanRecordActivity;
import pda.cn.sto.sxz.ui.activity.warehouse.transferhistory.WaybillNoDetailActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Warehouse hand-over (task, scan, inspection, records, search, details) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WarehouseTest {

    /** Pick the warehouse, hand over a waybill, inspect its batch and finish. */
    @Test
    public void handOverScanAndInspection() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("仓交接");
        assertTrue(d.until(() -> d.top() instanceof WarehouseTransferActivity, 5000));
        // The unfinished count of 2 comes from the server's task list before anything is scanned.
        assertTrue(d.texts().contains("未完成数量 : 2"));
        d.tap("青浦云仓");
        assertTrue(d.top() instanceof TransferScanActivity);
        d.scan("773000000101");
        assertTrue(d.until(() -> ScreenDriver.toast().contains("上传成功"), 5000));
        assertTrue(d.texts().contains("交接批次号：BT0001"));
        // Checks the server side as well, so a toast alone cannot pass the test.
        assertFalse(StandInServer.scans("773000000101").isEmpty());

        d.scan("BT0009");
        // This toast is compared exactly and at once, without polling, and the scan screen stays
        // on top.
        assertEquals("✖ 批次号信息不存在", ScreenDriver.toast());
        d.scan("BT0001");
        assertTrue(d.top() instanceof PackCheckActivity);
        // 773000000103 is not in batch BT0001, so the inspection asks for a waybill of that batch;
        // 773000000102, the batch's other waybill, then passes.
        d.scan("773000000103");
        assertTrue(d.until(() -> ScreenDriver.toast().contains("请扫描该批次号下的单号"), 5000));
        d.scan("773000000102");
        assertTrue(d.until(() -> d.texts().contains("校验通过"), 5000));
        d.click(R.id.btn_finish_check);
        assertTrue(d.until(() -> d.top() instanceof WarehouseTransferActivity, 5000));
        // Finishing the inspection is what uploads the inspected waybill.
        assertFalse(StandInServer.scans("773000000102").isEmpty());
    }

    /** One waybill of a two-waybill batch handed over waits for the rest: the records' 未上传 tab lists it from the server. */
    @Test
    public void partlyHandedOverBatchIsNotUpdatedYet() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("仓交接");
        assertTrue(d.until(() -> d.top() instanceof WarehouseTransferActivity, 5000));
        d.tap("青浦云仓");
        d.scan("773000000101");
        assertTrue(d.until(() -> ScreenDriver.toast().contains("上传成功"), 5000));
        // Closing the scan screen returns to WarehouseTransferActivity; settle lets the paused
        // looper run that change before the next click.
        d.top().finish();
        d.settle(300);
        d.click(R.id.tv_rightClickBtn);
        d.tap("扫描记录");
        // Passing d.texts() as the message prints the whole screen when the wait fails.
        assertTrue(d.texts(), d.until(() -> d.texts().contains("单号：773000000101") && d.texts().contains("未上传"), 5000));
    }

    /** The 未上传 tab counts the server's rows, and 上传 sends them. */
    @Test
    public void waitingRowsAreCountedAndUploaded() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("仓交接");
        assertTrue(d.until(() -> d.top() instanceof WarehouseTransferActivity, 5000));
        d.tap("青浦云仓");
        d.scan("773000000101");
        assertTrue(d.until(() -> ScreenDriver.toast().contains("上传成功"), 5000));
        d.top().finish();
        d.settle(300);
        d.click(R.id.tv_rightClickBtn);
        d.tap("扫描记录");
        // The row is listed and the 未上传 count is no longer 0, so a later 未上传（0） can only come from
        // the upload.
        assertTrue(d.texts(), d.until(() -> d.texts().contains("单号：773000000101") && !d.texts().contains("未上传（0）"), 5000));
        // an unsent local batch of yesterday, not shown under 今天, stays after the upload
        CNBatchDbEngine local = ScanDbManager.getInstance(d.top()).getDbEngine(CNBatchDbEngine.class);
        // The timestamp 86_400_000 ms (24 hours) earlier places the row in yesterday.
        local.insert(ComRemoteRequest.getCNBatch(d.top(), LoginUserManager.getInstance().getUser(), "BT0001", "773000000102",
                "", "", "", "", 2, "1", System.currentTimeMillis() - 86_400_000L));
        d.tap("上传");
        assertTrue(d.texts(), d.until(() -> d.texts().contains("未上传（0）"), 5000));
        // The inserted row is the one expected to be left in the local table.
        assertEquals(1, local.getCount());
    }

    /** The 未交接 tab's 交接扫描 opens the hand-over scan. */
    @Test
    public void handOverScanFromRecords() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("仓交接");
        assertTrue(d.until(() -> d.top() instanceof WarehouseTransferActivity, 5000));
        d.click(R.id.tv_rightClickBtn);
        d.tap("扫描记录");
        // No warehouse was tapped first, yet the button still opens the scan screen.
        d.tap("交接扫描");
        assertTrue(d.until(() -> d.top() instanceof TransferScanActivity, 5000));
    }

    /** Records tabs, search by batch and by waybill, batch and waybill details. */
    @Test
    public void recordsSearchAndDetails() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("仓交接");
        assertTrue(d.until(() -> d.top() instanceof WarehouseTransferActivity, 5000));
        d.click(R.id.tv_rightClickBtn);
        d.tap("扫描记录");
        assertTrue(d.top() instanceof ScanRecordActivity);
        String tabs = d.texts();
        assertTrue(tabs, tabs.contains("未上传") && tabs.contains("未交接") && tabs.contains("交接失败") && tabs.contains("交接成功"));
        // The search screen takes a scanned batch number or a scanned waybill number.
        d.click(R.id.mrlrightbutton);
        assertTrue(d.top() instanceof SearchActivity);
        d.scan("BT0002");
        assertTrue(d.until(() -> d.texts().contains("批次号：BT0002"), 5000));
        d.tap("批次号：BT0002");
        assertTrue(d.until(() -> d.top() instanceof BatchDetailActivity, 5000));
        // The detail shows BT0002, 2 and 1.5 on consecutive lines of the screen text.
        assertTrue(d.until(() -> d.texts().contains("BT0002\n2\n1.5"), 5000));
        d.top().finish();
        // Back on the search screen, the next scan searches by waybill.
        d.settle(300);
        d.scan("773000000103");
        assertTrue(d.until(() -> d.texts().contains("单号：773000000103"), 5000));
        d.tap("单号：773000000103");
        assertTrue(d.until(() -> d.top() instanceof WaybillNoDetailActivity, 5000));
        assertTrue(d.until(() -> d.texts().contains("773000000103\nBT0002"), 5000));
    }
}
