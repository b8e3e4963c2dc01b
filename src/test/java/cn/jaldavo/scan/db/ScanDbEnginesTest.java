/*
 * Checks the scan database engines with Robolectric. Scan records are stored through one helper:
 * each has op code 110, a user, a scan time and a status, where "0" is not uploaded, "1" uploaded
 * and "2" refused. The tests then cover listing and counting by status, user and time, marking an
 * upload batch, deleting history before a cut, finding downloaded base data by keyword, and a
 * batch surviving a parcel round trip.
 */
package cn.jaldavo.scan.db;

import android.os.Parcel;

import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.table.basedata.OrgSite;
import cn.jaldavo.db.table.basedata.Route;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pda.cn.sto.sxz.ScreenDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The database engines' own rules that the scan and picker jobs rest on (the delete-only-if-not-uploaded
 * rule lives in the screens and is tested there).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScanDbEnginesTest {

    /**
     * Four records: a, b and c for user 10001 at 1000, 2000 and 3000, and x for user 10002 at
     * 2000. Only c is refused, so three are not uploaded, two of them user 10001's.
     */
    @Test
    public void scansAreListedByStatusUserAndTime() {
        ExpressReceiveDbEngine engine = engine();
        store("a", "10001", 1000, "0");
        store("b", "10001", 2000, "0");
        store("c", "10001", 3000, "2");
        store("x", "10002", 2000, "0");

        assertEquals(3, engine.getNoUploadCount());
        assertEquals(2, engine.getNoUploadCount("10001"));
        assertEquals(1, engine.getLoadErrorCount("10001"));
        assertEquals("a", engine.getFirstNoUploadEntry().getWaybillNo());
        assertEquals("[b, a]", nos(engine.queryByTime("10001", "0", 1000, 2000)));      // both ends in, newest first
        assertEquals(2, engine.getCurrentStatusCountByTime("0", 1000, 2000));          // (start, now]: b and x
        assertEquals("[c, b, a]", nos(engine.queryNoAndError("10001", 0, 20)));        // other users stay out
        assertEquals(3, engine.queryScanDataCount("", "'0','2'", 1000, 3000));         // (start, end]: b, c, x
        assertTrue(engine.contains("110", "b", 1999));
        assertFalse(engine.contains("110", "b", 2000));                                // only scans after the time repeat
    }

    @Test
    public void uploadedScansAreCountedNoLonger() {
        ExpressReceiveDbEngine engine = engine();
        store("a", "10001", 1000, "0");
        store("b", "10001", 2000, "0");
        store("x", "10002", 3000, "0");

        // Returns the not-uploaded records of one user at a time: here a and b of 10001, while x
        // waits for the next call.
        ReqScanData<ExpressReceive> req = engine.getReqScanData();
        assertEquals(2, req.records.size());                                            // one user's batch
        ErrorUploadData refused = new ErrorUploadData();
        refused.uuid = ((ExpressReceive) req.records.get(1)).getUuid();
        refused.errorDescription = "单号错误";
        // Records listed as refused become status "2" with their error text, and the rest of the
        // batch becomes "1".
        engine.updateScanDataStatusAndLoadTime(req.records, Collections.singletonList(refused), "2024-01-01 10:00:00");

        assertEquals(0, engine.getNoUploadCount(req.userCode));
        assertEquals(1, engine.queryAllByStatus(req.userCode, "1").size());
        assertEquals("单号错误", engine.queryAllByStatus(req.userCode, "2").get(0).getErrorDescription());
        assertEquals("上传失败", engine.getScanDataInfo(refused.uuid).get("上传结果"));
        assertEquals("10002", engine.getReqScanData().userCode);                       // the other user's turn
        // After the second user's batch is marked, nothing is left to upload, so the next request
        // is null.
        engine.updateScanDataStatusAndLoadTime(engine.getReqScanData().records, "2024-01-01 10:01:00");
        assertNull(engine.getReqScanData());
    }

    @Test
    public void historyIsDeletedOnlyBeforeTheCut() {
        // Statuses differ so the test shows deletion goes by time alone; a is uploaded, b pending
        // and c refused.
        ExpressReceiveDbEngine engine = engine();
        store("a", "10001", 1000, "1");
        store("b", "10001", 2000, "0");
        store("c", "10001", 3000, "2");

        // Removes only a, at 1000. b, at exactly the cut, stays and is listed with c newest first.
        engine.deleteHistory(2000);
        assertEquals("[c, b]", nos(engine.queryByPage(0)));
        // b, pending at exactly 2000, is counted, so this count includes the cut time.
        assertEquals(1, engine.getNoUploadCountBeforeTime(2000));
    }

    @Test
    public void pickersFindDownloadedBaseData() {
        // Logging in makes the base data the pickers search available.
        ScreenDriver.login();
        OrgSiteDbEngine orgs = DbEngineUtils.getCommonDbEngine(OrgSiteDbEngine.class);
        RouteDbEngine routes = DbEngineUtils.getCommonDbEngine(RouteDbEngine.class);

        List<String> codes = new ArrayList<>();
        for (OrgSite o : orgs.getListByKeyword("浦东")) {
            codes.add(o.getOrgCode());
        }
        assertEquals("[310001, 310002]", codes.toString());
        List<Route> toNanjing = routes.getListByKeyword("南京");
        assertEquals(1, toNanjing.size());
        assertEquals("320000", routes.getEntityByRouteCode(toNanjing.get(0).getRouteCode()).getDesOrgCode());

        // Adds a site that the following lines show deleteInvalidData treats as invalid. It is
        // still found by keyword until that call.
        orgs.replace(new OrgSite("310009", "停用网点", "1", "0", "1", "9"));
        assertEquals(1, orgs.getListByKeyword("停用").size());
        orgs.deleteInvalidData();                                                       // as the download does after each page
        assertTrue(orgs.getListByKeyword("停用").isEmpty());
    }

    /** The batch that the dispatch list hands to the add screen (as a parcel) keeps its scan role, which is saved again there. */
    @Test
    public void batchDispatchKeepsScanRoleInParcel() {
        BitchDispatch batch = new BitchDispatch();
        batch.setBitchNo("BT0001");
        batch.setScanRole("1");
        // After writing, the read position must go back to 0, or createFromParcel reads past the
        // data.
        Parcel parcel = Parcel.obtain();
        batch.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BitchDispatch handed = BitchDispatch.CREATOR.createFromParcel(parcel);
        // Returns the parcel to the pool; handed already holds its own values.
        parcel.recycle();
        assertEquals("BT0001", handed.getBitchNo());
        assertEquals("1", handed.getScanRole());
    }

    private static ExpressReceiveDbEngine engine() {
        return DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);
    }

    /**
     * The uuid joins number, time and user, so a stored at 1000 by 10001 gets "a100010001" and the
     * same waybill number can be stored for several times or users.
     */
    private static void store(String waybillNo, String userCode, long scanTime, String sendStatus) {
        ExpressReceive rec = engine().getNewEntity();
        rec.setUuid(waybillNo + scanTime + userCode);
        rec.setWaybillNo(waybillNo);
        rec.setUserCode(userCode);
        rec.setOpCode("110");
        rec.setScanTime(scanTime);
        rec.setSendStatus(sendStatus);
        engine().insert(rec);
    }

    /**
     * Gives the waybill numbers in the list's own order, such as "[b, a]", so one string assert
     * checks both content and order.
     */
    private static String nos(List<ExpressReceive> list) {
        List<String> nos = new ArrayList<>();
        for (ExpressReceive r : list) {
            nos.add(r.getWaybillNo());
        }
        return nos.toString();
    }
}
